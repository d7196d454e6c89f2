// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the null literal.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class NullExpression extends Expression {
    public NullExpression(int where) {
        super(where);
    }

    public void print(SourcePrintStream out) {
        out.print(out.isC() ? "0" : "null");
    }
}
