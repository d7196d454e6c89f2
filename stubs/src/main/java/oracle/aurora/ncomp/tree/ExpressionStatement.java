// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): an expression used as a statement; without one, the empty statement.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class ExpressionStatement extends Statement {
    private final Expression expression;

    public ExpressionStatement(int where, Expression expression) {
        super(where);
        this.expression = expression;
    }

    public void print(SourcePrintStream out) {
        if (expression != null) expression.print(out);
        out.print(';');
    }
}
