// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a macro definition, "NAME = value".
package oracle.aurora.ncomp.tree.make;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

/**
 * Preceded by its description as a '#' comment; a null value defines the macro as empty.
 */
public class MakefileMacro extends Syntax {
    private final String description;
    private final Identifier name;
    private final Syntax value;

    public MakefileMacro(String description, Identifier name, Syntax value) {
        this.description = description;
        this.name = name;
        this.value = value;
    }

    public void print(SourcePrintStream out) {
        MakefileTargetEntry.comment(out, description);
        out.print(name + " =");
        if (value != null) {
            out.print(' ');
            value.print(out);
        }
        out.print('\n');
    }
}
