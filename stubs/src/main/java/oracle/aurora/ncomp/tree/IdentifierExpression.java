// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a name.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;

public class IdentifierExpression extends Expression {
    private final Identifier id;

    public IdentifierExpression(int where, Identifier id) {
        super(where);
        this.id = id;
    }

    public void print(SourcePrintStream out) {
        id.print(out);
    }
}
