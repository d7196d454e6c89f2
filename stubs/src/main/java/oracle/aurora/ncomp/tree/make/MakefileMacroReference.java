// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a macro reference, "$(NAME)".
package oracle.aurora.ncomp.tree.make;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

public class MakefileMacroReference extends Syntax {
    private final Identifier name;

    public MakefileMacroReference(Identifier name) {
        this.name = name;
    }

    public void print(SourcePrintStream out) {
        out.print("$(" + name + ")");
    }
}
