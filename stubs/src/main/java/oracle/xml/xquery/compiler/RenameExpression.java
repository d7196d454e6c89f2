// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a rename update.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class RenameExpression extends Expression
{
    public RenameExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
