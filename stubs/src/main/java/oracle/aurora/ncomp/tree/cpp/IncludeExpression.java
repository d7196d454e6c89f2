// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): an include of the file an expression names.
package oracle.aurora.ncomp.tree.cpp;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Expression;
import oracle.aurora.ncomp.tree.Syntax;

public class IncludeExpression extends Syntax {
    private final String description;
    private final Expression file;

    /**
     * @param file a string literal or a macro name
     */
    public IncludeExpression(String description, Expression file) {
        this.description = description;
        this.file = file;
    }

    public void print(SourcePrintStream out) {
        out.print("/* " + description + " */");
        out.newLine();
        out.print("#include ");
        file.print(out);
    }
}
