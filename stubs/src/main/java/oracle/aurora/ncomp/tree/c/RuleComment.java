// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a comment line in generated C.
package oracle.aurora.ncomp.tree.c;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

public class RuleComment extends Syntax {
    private final String text;

    public RuleComment(String text) {
        this.text = text;
    }

    public void print(SourcePrintStream out) {
        out.print("/* " + text + " */");
    }
}
