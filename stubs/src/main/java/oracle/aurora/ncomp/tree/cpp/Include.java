// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): an include of a header, '#include "name.h"'.
package oracle.aurora.ncomp.tree.cpp;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

public class Include extends Syntax {
    private final String description;
    private final String header;

    /**
     * @param header the header's name without ".h"
     */
    public Include(String description, String header) {
        this.description = description;
        this.header = header;
    }

    public void print(SourcePrintStream out) {
        out.print("/* " + description + " */");
        out.newLine();
        out.print("#include \"" + header + ".h\"");
    }
}
