// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a replace update.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class ReplaceExpression extends Expression
{
    public ReplaceExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
