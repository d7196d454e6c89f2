// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a file name in a makefile, "directory/name.extension".
package oracle.aurora.ncomp.tree.make;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

public class MakefileFileReference extends Syntax {
    private final Identifier name;
    private Identifier directory = null;
    private Identifier extension = null;

    public MakefileFileReference(Identifier name) {
        this.name = name;
    }

    public void setDirectory(Identifier directory) { this.directory = directory; }
    public void setExtension(Identifier extension) { this.extension = extension; }

    public void print(SourcePrintStream out) {
        if (directory != null && directory.toString().length() > 0) out.print(directory + "/");
        out.print(name);
        if (extension != null && extension.toString().length() > 0) out.print("." + extension);
    }
}
