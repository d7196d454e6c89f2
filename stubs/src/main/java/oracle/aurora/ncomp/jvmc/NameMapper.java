// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the names that translated classes get in C.
package oracle.aurora.ncomp.jvmc;

import oracle.aurora.ncomp.java.ClassDefinition;
import oracle.aurora.ncomp.java.Identifier;

/**
 * A class a.b.C$D is written to the file "a_b_C_D", its method table is set up by the function
 * "jtc_fptr_a_b_C_D", and its library's logical name is "_a_b".
 */
public class NameMapper {

    static String mangle(String name) {
        return name.replace('.', '_').replace('$', '_');
    }

    public String classOutputFileNameString(Identifier className) {
        return mangle(className.toString());
    }

    public Identifier classFptrFunc(ClassDefinition c) {
        return Identifier.lookup("jtc_fptr_" + mangle(c.getName().toString()));
    }

    public Identifier classLibraryLogicalName(ClassDefinition c) {
        return Identifier.lookup("_" + mangle(c.getName().getQualifier().toString()));
    }
}
