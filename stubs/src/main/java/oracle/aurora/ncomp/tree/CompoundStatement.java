// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a block, "{ ... }".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class CompoundStatement extends Statement {
    private final Statement[] body;

    public CompoundStatement(int where, Statement[] body) {
        super(where);
        this.body = body;
    }

    public void print(SourcePrintStream out) {
        out.print('{');
        out.indent(1);
        for (int i = 0; body != null && i < body.length; i++) {
            out.newLine();
            body[i].print(out);
        }
        out.indent(-1);
        out.newLine();
        out.print('}');
    }
}
