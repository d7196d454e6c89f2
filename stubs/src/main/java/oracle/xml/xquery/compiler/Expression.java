// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): an expression of the compiled query.
package oracle.xml.xquery.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.xdbc.Context;

public class Expression
{
    private final Context context;
    private final List<Object> operands;
    private XQuerySourceLocation sourceLocation;
    private final Map<String, Object> annotations = new HashMap<String, Object>();

    public Expression(Context context, Object... operands)
    {
        this.context = context;
        this.operands = new ArrayList<Object>(Arrays.asList(operands));
    }

    public Context getContext()
    {
        return context;
    }

    public List<Object> getOperands()
    {
        return operands;
    }

    /** 2 for a first order expression, 0 otherwise. */
    public char getExpressionKind()
    {
        return '\0';
    }

    /** The variables referred to in this expression and not bound inside it. */
    public Set<Variable> getFreeVariables()
    {
        Set<Variable> vars = new LinkedHashSet<Variable>();
        for (Object o : operands)
        {
            if (o instanceof VariableRef && ((VariableRef) o).getVariable() != null)
            {
                vars.add(((VariableRef) o).getVariable());
            }
            else if (o instanceof Expression && !(o instanceof Variable))
            {
                vars.addAll(((Expression) o).getFreeVariables());
            }
        }
        return vars;
    }

    public XQuerySourceLocation getSourceLocation()
    {
        return sourceLocation;
    }

    public void setSourceLocation(XQuerySourceLocation sourceLocation)
    {
        this.sourceLocation = sourceLocation;
    }

    public void putAnnotation(String name, Object value)
    {
        annotations.put(name, value);
    }
}
