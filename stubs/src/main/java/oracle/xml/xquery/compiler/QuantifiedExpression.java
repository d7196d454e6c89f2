// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a some or every expression.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class QuantifiedExpression extends Expression
{
    public QuantifiedExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
