// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a method call, "o.m(a, b)" or "m(a, b)".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;

public class MethodExpression extends Expression {
    private final Expression right;
    private final Identifier id;
    private final Expression[] args;

    public MethodExpression(int where, Expression right, Identifier id, Expression[] args) {
        super(where);
        this.right = right;
        this.id = id;
        this.args = args;
    }

    public void print(SourcePrintStream out) {
        if (right != null) {
            right.print(out);
            out.print('.');
        }
        id.print(out);
        out.print('(');
        print(out, args);
        out.print(')');
    }
}
