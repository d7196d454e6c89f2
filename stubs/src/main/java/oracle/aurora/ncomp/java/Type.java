// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): types of fields and methods.
package oracle.aurora.ncomp.java;

import oracle.aurora.ncomp.javac.SourcePrintStream;

/**
 * A primitive type given by its descriptor letter, a class type, an array or a method type.
 */
public class Type {
    private final String primitive;
    private final Identifier className;
    private final Type element;
    private final Type[] arguments;

    private Type(String primitive, Identifier className, Type element, Type[] arguments) {
        this.primitive = primitive;
        this.className = className;
        this.element = element;
        this.arguments = arguments;
    }

    public static Type tType(Identifier className) {
        return new Type(null, className, null, null);
    }

    /**
     * @param descriptor "V", "Z", "B", "C", "S", "I", "J", "F" or "D"
     */
    public static Type tType(String descriptor) {
        String names = "Vvoid Zboolean Bbyte Cchar Sshort Iint Jlong Ffloat Ddouble";
        int i = names.indexOf(descriptor.charAt(0));
        if (descriptor.length() != 1 || i < 0) throw new IllegalArgumentException("not a primitive type: " + descriptor);
        int end = names.indexOf(' ', i);
        return new Type(names.substring(i + 1, end < 0 ? names.length() : end), null, null, null);
    }

    public static Type tArray(Type element) {
        return new Type(null, null, element, null);
    }

    /** A method type; the element is the return type. */
    public static Type tMethod(Type returnType, Type[] arguments) {
        return new Type(null, null, returnType, arguments == null ? new Type[0] : arguments);
    }

    public boolean isMethod() { return arguments != null; }
    public Type getReturnType() { return element; }
    public Type[] getArgumentTypes() { return arguments; }

    /** Class names print in full in Java and without their qualifier in C. */
    public void print(SourcePrintStream out) {
        if (primitive != null) out.print(primitive);
        else if (className != null) out.print(out.isC() ? className.getName() : className);
        else if (!isMethod()) {
            element.print(out);
            out.print("[]");
        }
        else element.print(out);
    }

    public String toString() {
        SourcePrintStream out = new SourcePrintStream();
        print(out);
        return out.toString();
    }
}
