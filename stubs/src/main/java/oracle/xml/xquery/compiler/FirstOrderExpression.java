// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the application of an operator to its arguments.
package oracle.xml.xquery.compiler;

import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.xdbc.Context;
import oracle.xml.xquery.operators.Operator;

public class FirstOrderExpression extends Expression
{
    private final Operator operator;

    public FirstOrderExpression(Context context, Operator operator, Object... args)
    {
        super(context, flatten(args));
        this.operator = operator;
    }

    private static Object[] flatten(Object[] args)
    {
        List<Object> list = new ArrayList<Object>();
        for (Object a : args)
        {
            if (a instanceof List)
            {
                list.addAll((List<?>) a);
            }
            else
            {
                list.add(a);
            }
        }
        return list.toArray();
    }

    public Operator getOperator()
    {
        return operator;
    }

    @Override
    public char getExpressionKind()
    {
        return '\u0002';
    }
}
