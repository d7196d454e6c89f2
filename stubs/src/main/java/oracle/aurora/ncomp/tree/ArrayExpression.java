// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): an array initializer, "{a, b}".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class ArrayExpression extends Expression {
    private final Expression[] elements;

    public ArrayExpression(int where, Expression[] elements) {
        super(where);
        this.elements = elements;
    }

    public void print(SourcePrintStream out) {
        out.print('{');
        out.indent(1);
        for (int i = 0; elements != null && i < elements.length; i++) {
            if (i > 0) out.print(',');
            out.newLine();
            elements[i].print(out);
        }
        out.indent(-1);
        out.newLine();
        out.print('}');
    }
}
