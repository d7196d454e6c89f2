// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a copy-modify expression.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class TransformExpression extends Expression
{
    public TransformExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
