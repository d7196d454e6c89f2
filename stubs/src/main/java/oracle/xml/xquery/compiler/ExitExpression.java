// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): an exit of the scripting extension.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class ExitExpression extends Expression
{
    public ExitExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
