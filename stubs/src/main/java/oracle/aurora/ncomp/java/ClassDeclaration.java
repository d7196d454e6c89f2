// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a reference to a class by name, resolved in an environment.
package oracle.aurora.ncomp.java;

public class ClassDeclaration {
    private final Identifier name;
    private Environment env = null;
    private ClassDefinition definition = null;

    public ClassDeclaration(Identifier name) {
        this.name = name;
    }

    ClassDeclaration(Identifier name, Environment env) {
        this(name);
        this.env = env;
    }

    public Identifier getName() { return name; }

    public void setDefinition(ClassDefinition definition) { this.definition = definition; }

    /** The class's definition, loaded through the environment on first use; null when absent. */
    public ClassDefinition getClassDefinition() {
        if (definition == null && env != null) definition = env.loadDefinition(this);
        return definition;
    }

    public String toString() { return name.toString(); }
}
