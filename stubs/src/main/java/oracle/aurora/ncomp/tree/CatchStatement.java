// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): "catch (T e) { ... }".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;

public class CatchStatement extends Statement {
    private final Expression type;
    private final Identifier name;
    private final Statement body;

    public CatchStatement(int where, Expression type, Identifier name, Statement body) {
        super(where);
        this.type = type;
        this.name = name;
        this.body = body;
    }

    public void print(SourcePrintStream out) {
        out.print("catch (");
        type.print(out);
        out.print(' ');
        name.print(out);
        out.print(") ");
        body.print(out);
    }
}
