// Stand-in for the XQuery engine (oracle.xml.xquery.operators): the catch clauses of a try/catch expression.
package oracle.xml.xquery.operators;

import java.util.List;
import oracle.xml.xquery.compiler.Expression;

public class TryCatchImplementationDetails extends ImplementationDetails
{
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
