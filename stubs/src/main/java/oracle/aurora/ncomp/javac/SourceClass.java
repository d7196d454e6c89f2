// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a class written as source.
package oracle.aurora.ncomp.javac;

import java.util.ArrayList;
import java.util.List;

import oracle.aurora.ncomp.java.ClassDeclaration;
import oracle.aurora.ncomp.java.ClassDefinition;
import oracle.aurora.ncomp.java.Environment;
import oracle.aurora.ncomp.java.FieldDefinition;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.Imports;
import oracle.aurora.ncomp.tree.documentation.Documentation;

/**
 * Prints its package and imports when it has them, then the class with its fields and methods.
 */
public class SourceClass extends ClassDefinition {
    private Documentation documentation;
    private final ClassDeclaration superClass;
    private final ClassDeclaration[] interfaces;
    private Imports imports;
    private Identifier classPackage;
    private final List<FieldDefinition> fields = new ArrayList<>();

    public SourceClass(Environment env, int where, ClassDeclaration declaration, Documentation documentation,
                       int modifiers, ClassDeclaration superClass, ClassDeclaration[] interfaces,
                       Imports imports, Identifier classPackage) {
        this.name = declaration.getName();
        this.documentation = documentation;
        this.modifiers = modifiers;
        this.superClass = superClass;
        this.interfaces = interfaces;
        this.imports = imports;
        this.classPackage = classPackage;
    }

    public SourceClass(Environment env, int where, ClassDeclaration declaration, String documentation,
                       int modifiers, ClassDeclaration superClass, ClassDeclaration[] interfaces,
                       Imports imports, Identifier classPackage) {
        this(env, where, declaration, documentation == null ? null : new Documentation(documentation),
             modifiers, superClass, interfaces, imports, classPackage);
    }

    public SourceClass add(Environment env, FieldDefinition field) {
        return add(field);
    }

    public SourceClass add(FieldDefinition field) {
        fields.add(field);
        return this;
    }

    public void setClassPackage(Identifier classPackage) { this.classPackage = classPackage; }
    public void setImports(Imports imports) { this.imports = imports; }
    public void setDocumentation(Documentation documentation) { this.documentation = documentation; }

    /** Completes the class and defines it in the environment. */
    public void finalize(Environment env) {
        env.define(this);
    }

    public void print(SourcePrintStream out) {
        if (classPackage != null && classPackage != Identifier.idNil) {
            out.print("package " + classPackage + ";");
            out.newLine();
            out.newLine();
        }
        if (imports != null) {
            imports.print(out);
            out.newLine();
        }
        if (documentation != null) documentation.print(out);
        if ((modifiers & 1) != 0) out.print("public ");
        out.print("class " + name.getName());
        if (superClass != null) out.print(" extends " + superClass.getName());
        for (int i = 0; interfaces != null && i < interfaces.length; i++) {
            out.print((i == 0 ? " implements " : ", ") + interfaces[i].getName());
        }
        out.print(" {");
        out.indent(1);
        for (FieldDefinition f : fields) {
            out.newLine();
            f.print(out);
        }
        out.indent(-1);
        out.newLine();
        out.print('}');
        out.newLine();
    }
}
