// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a field of an object, "o.f".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;

public class FieldExpression extends Expression {
    private final Expression right;
    private final Identifier id;

    public FieldExpression(int where, Expression right, Identifier id) {
        super(where);
        this.right = right;
        this.id = id;
    }

    public void print(SourcePrintStream out) {
        right.print(out);
        out.print('.');
        id.print(out);
    }
}
