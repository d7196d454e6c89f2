// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a try/catch expression.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class TryCatchExpression extends Expression
{
    public TryCatchExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
