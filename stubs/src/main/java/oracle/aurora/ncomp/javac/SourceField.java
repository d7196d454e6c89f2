// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a field or method written as source.
package oracle.aurora.ncomp.javac;

import oracle.aurora.ncomp.java.ClassDefinition;
import oracle.aurora.ncomp.java.Environment;
import oracle.aurora.ncomp.java.FieldDefinition;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.Type;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.documentation.Documentation;

/**
 * A field with its initial value, or a method with its parameter names, exceptions and body; a
 * method without body prints as a declaration.
 */
public class SourceField extends FieldDefinition {
    private final Identifier[] parameters;
    private final Identifier[] exceptions;
    private final Syntax value;

    public SourceField(int where, ClassDefinition clazz, String documentation, int modifiers, Type type,
                       Identifier name, Identifier[] parameters, Identifier[] exceptions, Syntax value) {
        super(documentation, modifiers, type, name);
        this.parameters = parameters;
        this.exceptions = exceptions;
        this.value = value;
    }

    public SourceField(Environment env, ClassDefinition clazz, String documentation, int modifiers, Type type,
                       Identifier name, Identifier[] parameters, Identifier[] exceptions, Syntax value) {
        this(0, clazz, documentation, modifiers, type, name, parameters, exceptions, value);
    }

    private static final String[] MODIFIERS = {"public ", "private ", "protected ", "static ", "final "};

    public void print(SourcePrintStream out) {
        if (documentation != null) new Documentation(documentation).print(out);
        for (int i = 0; i < MODIFIERS.length; i++) {
            if ((modifiers & (1 << i)) != 0 && (!out.isC() || i == 3)) out.print(MODIFIERS[i]);
        }
        if (type.isMethod()) {
            type.getReturnType().print(out);
            out.print(" " + name + "(");
            Type[] types = type.getArgumentTypes();
            for (int i = 0; i < types.length; i++) {
                if (i > 0) out.print(", ");
                types[i].print(out);
                if (parameters != null && i < parameters.length) out.print(" " + parameters[i]);
            }
            out.print(')');
            if (exceptions != null && exceptions.length > 0 && !out.isC()) {
                out.print(" throws ");
                print(out, exceptions);
            }
            if (value == null) {
                out.print(';');
            } else {
                out.print(' ');
                value.print(out);
            }
        } else {
            type.print(out);
            out.print(" " + name);
            if (value != null) {
                out.print(" = ");
                value.print(out);
            }
            out.print(';');
        }
    }
}
