// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a generated C source file.
package oracle.aurora.ncomp.jvmc;

import oracle.aurora.ncomp.javac.SourceFile;
import oracle.aurora.ncomp.javac.SourcePrintStream;

/**
 * Named "name.c"; its trees print as C.
 */
public class CFile extends SourceFile {
    private final String note;

    public CFile(String name, String documentation, String note) {
        super(name.endsWith(".c") ? name : name + ".c", (String) null);
        this.note = documentation + (note == null ? "" : "\n" + note);
    }

    public void print(SourcePrintStream out) {
        out.setC(true);
        out.print("/*");
        for (String line : note.split("\n")) {
            out.newLine();
            out.print(" * " + line);
        }
        out.newLine();
        out.print(" */");
        out.newLine();
        super.print(out);
    }
}
