// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a filtered sequence.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class FilterExpression extends Expression
{
    public FilterExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
