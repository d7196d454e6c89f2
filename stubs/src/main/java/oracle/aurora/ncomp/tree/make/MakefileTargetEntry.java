// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a rule, "target : prerequisites" and its commands.
package oracle.aurora.ncomp.tree.make;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

public class MakefileTargetEntry extends Syntax {
    private final String description;
    private final Syntax target;
    private final Syntax prerequisites;
    private final Syntax[] commands;

    public MakefileTargetEntry(String description, Syntax target, Syntax prerequisites, Syntax[] commands) {
        this.description = description;
        this.target = target;
        this.prerequisites = prerequisites;
        this.commands = commands;
    }

    static void comment(SourcePrintStream out, String description) {
        if (description == null) return;
        for (String line : description.split("\n")) {
            out.print("# " + line + "\n");
        }
    }

    public void print(SourcePrintStream out) {
        comment(out, description);
        target.print(out);
        out.print(" :");
        if (prerequisites != null) {
            out.print(' ');
            prerequisites.print(out);
        }
        out.print('\n');
        for (int i = 0; commands != null && i < commands.length; i++) {
            out.print('\t');
            commands[i].print(out);
            out.print('\n');
        }
    }
}
