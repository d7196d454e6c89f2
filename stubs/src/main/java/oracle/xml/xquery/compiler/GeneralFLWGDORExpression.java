// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a FLWOR expression: its clauses and return expression.
package oracle.xml.xquery.compiler;

import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.xdbc.Context;

public class GeneralFLWGDORExpression extends Expression
{
    public GeneralFLWGDORExpression(Context context, List<? extends Clause> clauses, Expression returnExpression)
    {
        super(context, clauses, returnExpression);
    }

    /** A clause of a FLWOR expression. */
    public abstract static class Clause
    {
        /** The variables that the clause binds. */
        public List<Variable> getVariables()
        {
            return new ArrayList<Variable>();
        }
    }

    public static class ForClause extends Clause
    {
        private final ForLetVariable variable;
        private final Variable position;

        public ForClause(ForLetVariable variable, Variable position)
        {
            this.variable = variable;
            this.position = position;
        }

        @Override
        public List<Variable> getVariables()
        {
            List<Variable> vars = new ArrayList<Variable>();
            vars.add(variable);
            if (position != null)
            {
                vars.add(position);
            }
            return vars;
        }
    }

    public static class LetClause extends Clause
    {
        private final ForLetVariable variable;

        public LetClause(ForLetVariable variable)
        {
            this.variable = variable;
        }

        @Override
        public List<Variable> getVariables()
        {
            List<Variable> vars = new ArrayList<Variable>();
            vars.add(variable);
            return vars;
        }
    }

    public static class WhereClause extends Clause
    {
        private final Expression condition;

        public WhereClause(Expression condition)
        {
            this.condition = condition;
        }
    }

    public static class GroupbyClause extends Clause
    {
        private final List<?> bindings;
        private final List<?> collators;
        private final List<?> nonGrouping;
        private final PartitionVariable partition;
        private final boolean ordered;

        public GroupbyClause(List<?> bindings, List<?> collators, List<?> nonGrouping, PartitionVariable partition, boolean ordered)
        {
            this.bindings = bindings;
            this.collators = collators;
            this.nonGrouping = nonGrouping;
            this.partition = partition;
            this.ordered = ordered;
        }
    }

    public static class OrderbyClause extends Clause
    {
        private final Object[] specs;

        public OrderbyClause(Object... specs)
        {
            this.specs = specs;
        }
    }
}
