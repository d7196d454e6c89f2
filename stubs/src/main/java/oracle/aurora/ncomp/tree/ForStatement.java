// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): "for (init; cond; inc) body".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class ForStatement extends Statement {
    private final Statement init;
    private final Expression condition;
    private final Expression increment;
    private final Statement body;

    public ForStatement(int where, Statement init, Expression condition, Expression increment, Statement body) {
        super(where);
        this.init = init;
        this.condition = condition;
        this.increment = increment;
        this.body = body;
    }

    public void print(SourcePrintStream out) {
        out.print("for (");
        if (init != null) init.print(out); else out.print(';');
        out.print(' ');
        if (condition != null) condition.print(out);
        out.print("; ");
        if (increment != null) increment.print(out);
        out.print(") ");
        body.print(out);
    }
}
