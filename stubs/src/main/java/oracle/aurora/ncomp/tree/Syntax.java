// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the base of its syntax trees.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

/**
 * A node of a syntax tree; it prints itself as source text.
 */
public abstract class Syntax {

    public abstract void print(SourcePrintStream out);

    /** Prints a list, separated by ", ". */
    public static void print(SourcePrintStream out, Syntax[] list) {
        for (int i = 0; list != null && i < list.length; i++) {
            if (i > 0) out.print(", ");
            list[i].print(out);
        }
    }

    /** The node printed as Java source. */
    public String toString() {
        SourcePrintStream out = new SourcePrintStream();
        print(out);
        return out.toString();
    }

    /** A string literal. */
    public static Expression make(String value) {
        return new StringExpression(0, value);
    }

    /** An int literal. */
    public static Expression make(int value) {
        return new IntExpression(value);
    }
}
