// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the expression printed as "++x".
package oracle.aurora.ncomp.tree;

public class PreIncExpression extends UnaryExpression {
    public PreIncExpression(int where, Expression operand) {
        super("++", "", where, operand);
    }
}
