// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a cast.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class CastExpression extends Expression
{
    public CastExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
