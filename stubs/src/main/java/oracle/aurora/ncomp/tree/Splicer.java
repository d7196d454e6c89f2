// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a sequence of syntax trees.
package oracle.aurora.ncomp.tree;

import java.util.ArrayList;
import java.util.List;

import oracle.aurora.ncomp.javac.SourcePrintStream;

/**
 * Syntax trees printed one after the other, each on its own line.
 */
public class Splicer extends Syntax {

    private final List<Syntax> parts = new ArrayList<>();

    public Splicer() {}

    public Splicer(Syntax first) {
        add(first);
    }

    public Splicer add(Syntax s) {
        if (s != null) parts.add(s);
        return this;
    }

    public void print(SourcePrintStream out) {
        for (Syntax s : parts) {
            s.print(out);
            out.newLine();
        }
    }
}
