// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a treat as expression.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class TreatExpression extends Expression
{
    public TreatExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
