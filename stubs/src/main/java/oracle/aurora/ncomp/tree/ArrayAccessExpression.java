// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): an array element, "a[i]".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class ArrayAccessExpression extends Expression {
    private final Expression array;
    private final Expression index;

    public ArrayAccessExpression(int where, Expression array, Expression index) {
        super(where);
        this.array = array;
        this.index = index;
    }

    public void print(SourcePrintStream out) {
        array.print(out);
        out.print('[');
        index.print(out);
        out.print(']');
    }
}
