// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the "&" operator.
package oracle.aurora.ncomp.tree;

public class BitAndExpression extends BinaryExpression {
    public BitAndExpression(int where, Expression left, Expression right) {
        super(" & ", where, left, right);
    }
}
