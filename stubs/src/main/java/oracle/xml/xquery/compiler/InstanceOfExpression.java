// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): an instance of test.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class InstanceOfExpression extends Expression
{
    public InstanceOfExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
