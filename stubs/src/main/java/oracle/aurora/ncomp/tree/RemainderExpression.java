// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the "%" operator.
package oracle.aurora.ncomp.tree;

public class RemainderExpression extends BinaryExpression {
    public RemainderExpression(int where, Expression left, Expression right) {
        super(" % ", where, left, right);
    }
}
