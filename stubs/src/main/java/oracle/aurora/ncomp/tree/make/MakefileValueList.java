// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a list of words, continued over lines.
package oracle.aurora.ncomp.tree.make;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

/**
 * The words are separated by the stream's line break, a backslash continuation by default.
 */
public class MakefileValueList extends Syntax {
    private final Syntax[] values;

    public MakefileValueList(Syntax[] values) {
        this.values = values;
    }

    public void print(SourcePrintStream out) {
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) out.print(out.getLineBreak());
            values[i].print(out);
        }
    }
}
