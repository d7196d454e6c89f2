// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a cast, "(T) e".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class CastExpression extends Expression {
    private final Expression type;
    private final Expression value;

    public CastExpression(int where, Expression type, Expression value) {
        super(where);
        this.type = type;
        this.value = value;
    }

    public void print(SourcePrintStream out) {
        out.print('(');
        type.print(out);
        out.print(") ");
        value.print(out);
    }
}
