// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a variable declared in a block.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.xdbc.Context;

public class BlockVariable extends Variable
{
    public BlockVariable(Context context, QNameToken name, Expression expression)
    {
        super(context, name, expression);
    }
}
