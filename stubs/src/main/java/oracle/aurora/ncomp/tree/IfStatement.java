// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): "if (c) s else t".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class IfStatement extends Statement {
    private final Expression condition;
    private final Statement then;
    private final Statement otherwise;

    public IfStatement(int where, Expression condition, Statement then, Statement otherwise) {
        super(where);
        this.condition = condition;
        this.then = then;
        this.otherwise = otherwise;
    }

    public void print(SourcePrintStream out) {
        out.print("if (");
        condition.print(out);
        out.print(") ");
        then.print(out);
        if (otherwise != null) {
            out.print(" else ");
            otherwise.print(out);
        }
    }
}
