// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the base of expressions with an operator between two operands.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class BinaryExpression extends Expression {
    private final String operator;
    protected final Expression left;
    protected final Expression right;

    protected BinaryExpression(String operator, int where, Expression left, Expression right) {
        super(where);
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    public void print(SourcePrintStream out) {
        left.print(out);
        out.print(operator);
        right.print(out);
    }
}
