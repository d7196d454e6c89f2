// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a class taken into a translation.
package oracle.aurora.ncomp.jvmc;

import oracle.aurora.ncomp.java.ClassDefinition;

public class TranslatedClass {
    private final XrefBinaryClass definition;
    private boolean definers = false;

    public TranslatedClass(XrefBinaryClass definition) {
        this.definition = definition;
    }

    public ClassDefinition getClassDefinition() { return definition; }

    /** Whether the class runs with its definer's rights. */
    public void isDefiners(boolean b) { definers = b; }
}
