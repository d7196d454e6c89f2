// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the base of expressions with an operator before or after one operand.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class UnaryExpression extends Expression {
    private final String prefix;
    private final String suffix;
    protected final Expression operand;

    protected UnaryExpression(String prefix, String suffix, int where, Expression operand) {
        super(where);
        this.prefix = prefix;
        this.suffix = suffix;
        this.operand = operand;
    }

    public void print(SourcePrintStream out) {
        out.print(prefix);
        operand.print(out);
        out.print(suffix);
    }
}
