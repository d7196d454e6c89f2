// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): an assignment of the scripting extension.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class SetExpression extends Expression
{
    public SetExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
