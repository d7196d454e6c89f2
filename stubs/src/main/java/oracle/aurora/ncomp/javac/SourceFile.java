// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a generated source file.
package oracle.aurora.ncomp.javac;

import java.util.ArrayList;
import java.util.List;

import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.documentation.Documentation;

/**
 * A file name, a leading comment and the classes or other trees the file holds.
 */
public class SourceFile {
    private final String name;
    private final Documentation documentation;
    private final List<Syntax> contents = new ArrayList<>();

    public SourceFile(String name, Documentation documentation) {
        this.name = name;
        this.documentation = documentation;
    }

    public SourceFile(String name, String documentation) {
        this(name, documentation == null ? null : new Documentation(documentation));
    }

    public String getName() { return name; }

    public SourceFile add(Syntax s) {
        contents.add(s);
        return this;
    }

    public void print(SourcePrintStream out) {
        if (documentation != null) documentation.print(out);
        for (Syntax s : contents) {
            s.print(out);
            out.newLine();
        }
    }
}
