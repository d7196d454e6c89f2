// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a sequence of expressions applied in turn.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class ApplyExpression extends Expression
{
    public ApplyExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
