// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a switch expression.
package oracle.xml.xquery.compiler;

import java.util.List;
import oracle.xml.xquery.xdbc.Context;

public class SwitchExpression extends Expression
{
    public SwitchExpression(Context context, Expression operand, List<SwitchCaseClause> clauses, Expression defaultReturn)
    {
        super(context, operand, clauses, defaultReturn);
    }

    public static class SwitchCaseClause
    {
        private final List<Expression> cases;
        private final Expression returnExpression;

        public SwitchCaseClause(List<Expression> cases, Expression returnExpression)
        {
            this.cases = cases;
            this.returnExpression = returnExpression;
        }
    }
}
