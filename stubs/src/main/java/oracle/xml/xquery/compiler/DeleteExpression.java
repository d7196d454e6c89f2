// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a delete update.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class DeleteExpression extends Expression
{
    public DeleteExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
