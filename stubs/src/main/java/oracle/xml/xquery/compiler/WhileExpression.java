// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a while loop of the scripting extension.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class WhileExpression extends Expression
{
    public WhileExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
