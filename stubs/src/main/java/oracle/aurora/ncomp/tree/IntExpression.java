// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): an int literal.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class IntExpression extends Expression {
    private final int value;

    public IntExpression(int value) {
        super(0);
        this.value = value;
    }

    public void print(SourcePrintStream out) {
        out.print(value);
    }
}
