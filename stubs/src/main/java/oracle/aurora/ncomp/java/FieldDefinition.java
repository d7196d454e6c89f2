// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a field or method of a class.
package oracle.aurora.ncomp.java;

import oracle.aurora.ncomp.tree.Syntax;

public abstract class FieldDefinition extends Syntax {
    protected final String documentation;
    protected final int modifiers;
    protected final Type type;
    protected final Identifier name;

    protected FieldDefinition(String documentation, int modifiers, Type type, Identifier name) {
        this.documentation = documentation;
        this.modifiers = modifiers;
        this.type = type;
        this.name = name;
    }
}
