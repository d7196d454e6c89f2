// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a block of the scripting extension.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class BlockExpression extends Expression
{
    public BlockExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
