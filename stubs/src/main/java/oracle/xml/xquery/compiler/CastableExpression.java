// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a castable test.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class CastableExpression extends Expression
{
    public CastableExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
