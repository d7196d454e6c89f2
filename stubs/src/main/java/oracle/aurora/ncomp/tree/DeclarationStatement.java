// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a local variable declaration, "T a = 1, b;".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class DeclarationStatement extends Statement {
    private final int modifiers;
    private final Expression type;
    private final Expression[] declarations;

    public DeclarationStatement(int where, int modifiers, Expression type, Expression[] declarations) {
        super(where);
        this.modifiers = modifiers;
        this.type = type;
        this.declarations = declarations;
    }

    public void print(SourcePrintStream out) {
        if ((modifiers & 16) != 0) out.print(out.isC() ? "const " : "final ");
        type.print(out);
        out.print(' ');
        print(out, declarations);
        out.print(';');
    }
}
