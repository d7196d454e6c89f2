// Stand-in for the XQuery engine (oracle.xml.xquery.operators): the body and catch clauses of a try/catch expression.
package oracle.xml.xquery.operators;

import java.util.List;
import oracle.xml.xquery.compiler.Expression;

public class TryCatchImplementationDetails extends ImplementationDetails
{
    private final Expression body;
    private final List<CatchClause> catchClauses;

    public TryCatchImplementationDetails(Expression body, List<CatchClause> catchClauses)
    {
        this.body = body;
        this.catchClauses = catchClauses;
    }

    public static class CatchClause
    {
        private final List<?> tests;
        private final Expression expression;

        public CatchClause(List<?> tests, Expression expression)
        {
            this.tests = tests;
            this.expression = expression;
        }
    }
}
