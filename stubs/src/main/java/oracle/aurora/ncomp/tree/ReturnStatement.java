// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): "return e;".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class ReturnStatement extends Statement {
    private final Expression value;

    public ReturnStatement(int where, Expression value) {
        super(where);
        this.value = value;
    }

    public void print(SourcePrintStream out) {
        out.print("return");
        if (value != null) {
            out.print(' ');
            value.print(out);
        }
        out.print(';');
    }
}
