// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a documentation comment.
package oracle.aurora.ncomp.tree.documentation;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

/**
 * Printed as a block comment, one " * " line per line of its text.
 */
public class Documentation extends Syntax {
    private final String text;

    public Documentation(String text) {
        this.text = text;
    }

    public void print(SourcePrintStream out) {
        out.print("/**");
        for (String line : text.split("\n", -1)) {
            out.newLine();
            out.print(" * " + line.trim());
        }
        out.newLine();
        out.print(" */");
        out.newLine();
    }
}
