// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the "AddExpression.java AndExpression.java AssignAddExpression.java AssignExpression.java AssignSubtractExpression.java BinaryExpression.java BitAndExpression.java CommaExpression.java DivideExpression.java EqualExpression.java Expression.java GreaterExpression.java LessExpression.java MultiplyExpression.java Node.java Splicer.java Statement.java Syntax.java UnaryExpression.java c cpp documentation make" operator.
package oracle.aurora.ncomp.tree;

public class MultiplyExpression extends BinaryExpression {
    public MultiplyExpression(int where, Expression left, Expression right) {
        super(" * ", where, left, right);
    }
}
