// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a typeswitch expression.
package oracle.xml.xquery.compiler;

import java.util.List;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public class TypeswitchExpression extends Expression
{
    private Expression defaultReturn;

    public TypeswitchExpression(Context context, ForLetVariable operand, List<TypeswitchClause> clauses)
    {
        super(context, operand, clauses);
    }

    public void setDefaultReturn(Expression defaultReturn)
    {
        this.defaultReturn = defaultReturn;
    }

    public static class TypeswitchClause
    {
        private final XQueryType type;
        private final Expression returnExpression;

        public TypeswitchClause(XQueryType type, Expression returnExpression)
        {
            this.type = type;
            this.returnExpression = returnExpression;
        }
    }
}
