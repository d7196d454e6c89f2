// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): "try { ... } catch ...".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class TryStatement extends Statement {
    private final Statement body;
    private final Statement[] catches;

    public TryStatement(int where, Statement body, Statement[] catches) {
        super(where);
        this.body = body;
        this.catches = catches;
    }

    public void print(SourcePrintStream out) {
        out.print("try ");
        body.print(out);
        for (int i = 0; catches != null && i < catches.length; i++) {
            out.print(' ');
            catches[i].print(out);
        }
    }
}
