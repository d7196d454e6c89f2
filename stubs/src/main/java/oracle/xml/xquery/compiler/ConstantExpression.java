// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a constant value.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.xdbc.Context;

public class ConstantExpression extends Expression
{
    private final Token value;

    public ConstantExpression(Context context, Token value)
    {
        super(context);
        this.value = value;
    }

    public Token getValue()
    {
        return value;
    }
}
