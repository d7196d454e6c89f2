// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a type used as an expression, as in a declaration.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.java.Type;
import oracle.aurora.ncomp.javac.SourcePrintStream;

public class TypeExpression extends Expression {
    private final Type type;

    public TypeExpression(int where, Type type) {
        super(where);
        this.type = type;
    }

    public void print(SourcePrintStream out) {
        type.print(out);
    }
}
