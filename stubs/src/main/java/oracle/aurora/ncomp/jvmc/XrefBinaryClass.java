// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a class read from its class file by name.
package oracle.aurora.ncomp.jvmc;

import java.util.Hashtable;

import oracle.aurora.ncomp.java.BinaryClass;
import oracle.aurora.ncomp.java.ClassDeclaration;
import oracle.aurora.ncomp.java.ClassDefinition;
import oracle.aurora.ncomp.java.Environment;
import oracle.aurora.ncomp.java.Identifier;

public class XrefBinaryClass extends BinaryClass {
    private static final Hashtable<ClassDeclaration, XrefBinaryClass> table = new Hashtable<>();

    private XrefBinaryClass(BinaryClass c) {
        super(c);
    }

    /** The class's definition from the class path of the declaration's environment, or null. */
    public static XrefBinaryClass lookup(ClassDeclaration declaration) {
        XrefBinaryClass r = table.get(declaration);
        if (r == null) {
            ClassDefinition d = declaration.getClassDefinition();
            if (!(d instanceof BinaryClass)) return null;
            r = d instanceof XrefBinaryClass ? (XrefBinaryClass) d : new XrefBinaryClass((BinaryClass) d);
            table.put(declaration, r);
        }
        return r;
    }

    public static XrefBinaryClass lookup(String className, Environment env) {
        return lookup(env.getClassDeclaration(Identifier.lookup(className)));
    }
}
