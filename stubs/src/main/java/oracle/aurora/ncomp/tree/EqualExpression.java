// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the "==" operator.
package oracle.aurora.ncomp.tree;

public class EqualExpression extends BinaryExpression {
    public EqualExpression(int where, Expression left, Expression right) {
        super(" == ", where, left, right);
    }
}
