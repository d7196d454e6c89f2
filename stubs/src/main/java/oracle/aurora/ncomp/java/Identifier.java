// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): names, unique per spelling.
package oracle.aurora.ncomp.java;

import java.util.concurrent.ConcurrentHashMap;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

/**
 * A simple or dotted name. There is one instance per spelling, so names compare with ==.
 */
public final class Identifier extends Syntax {
    private static final ConcurrentHashMap<String, Identifier> table = new ConcurrentHashMap<>();

    /** The empty name, qualifier of a name without dots. */
    public static final Identifier idNil = lookup("");

    private final String name;

    private Identifier(String name) {
        this.name = name;
    }

    public static Identifier lookup(String name) {
        return table.computeIfAbsent(name, Identifier::new);
    }

    /** The name "qualifier.name"; a nil qualifier gives the name itself. */
    public static Identifier lookup(Identifier qualifier, Identifier name) {
        return qualifier == idNil ? name : lookup(qualifier.name + "." + name.name);
    }

    /** "a.b" for "a.b.C", {@link #idNil} for "C". */
    public Identifier getQualifier() {
        int i = name.lastIndexOf('.');
        return i < 0 ? idNil : lookup(name.substring(0, i));
    }

    /** "C" for "a.b.C". */
    public Identifier getName() {
        return lookup(name.substring(name.lastIndexOf('.') + 1));
    }

    public void print(SourcePrintStream out) {
        out.print(name);
    }

    public String toString() {
        return name;
    }
}
