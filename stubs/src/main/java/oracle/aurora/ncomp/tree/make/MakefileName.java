// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a word of a makefile.
package oracle.aurora.ncomp.tree.make;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

public class MakefileName extends Syntax {
    private final String name;

    public MakefileName(Identifier name) {
        this.name = name.toString();
    }

    public MakefileName(String name) {
        this.name = name;
    }

    public void print(SourcePrintStream out) {
        out.print(name);
    }
}
