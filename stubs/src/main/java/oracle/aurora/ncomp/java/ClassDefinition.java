// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a class, from source or from a class file.
package oracle.aurora.ncomp.java;

import oracle.aurora.ncomp.tree.Syntax;

public abstract class ClassDefinition extends Syntax {
    protected Identifier name;
    protected int modifiers;

    public Identifier getName() { return name; }

    public String toString() { return name.toString(); }
}
