// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): an expression that an instruction evaluates.
package oracle.xml.xquery.update.compiler;

import oracle.xml.xquery.compiler.Expression;

public class ExpressionHandle
{
    private final Expression expression;

    public ExpressionHandle(Expression expression)
    {
        this.expression = expression;
    }
}
