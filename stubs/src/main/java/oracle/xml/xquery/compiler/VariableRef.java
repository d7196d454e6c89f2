// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a reference to a variable, by the variable or by its name.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.xdbc.Context;

public class VariableRef extends Expression
{
    private final Variable variable;
    private final QNameToken variableName;

    public VariableRef(Context context, Variable variable)
    {
        super(context);
        this.variable = variable;
        this.variableName = variable.getName();
    }

    public VariableRef(Context context, QNameToken variableName)
    {
        super(context);
        this.variable = null;
        this.variableName = variableName;
    }

    public Variable getVariable()
    {
        return variable;
    }

    public QNameToken getVariableName()
    {
        return variableName;
    }
}
