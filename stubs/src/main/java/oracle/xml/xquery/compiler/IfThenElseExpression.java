// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a conditional.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class IfThenElseExpression extends Expression
{
    public IfThenElseExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
