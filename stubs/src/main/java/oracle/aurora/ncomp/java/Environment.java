// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the table of classes a tool works on, and its error reporting.
package oracle.aurora.ncomp.java;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Resolves class names to declarations and loads their definitions from the class path; counts the
 * errors reported.
 */
public class Environment {
    private final Hashtable<Identifier, ClassDeclaration> declarations = new Hashtable<>();
    private final List<ClassDefinition> defined = new ArrayList<>();
    private ClassPath classPath = null;
    private Object source = null;
    private int errors = 0;

    public ClassPath getClassPath() {
        if (classPath == null) classPath = new ClassPath(System.getProperty("java.class.path"));
        return classPath;
    }

    public void setClassPath(ClassPath classPath) { this.classPath = classPath; }

    public ClassDeclaration getClassDeclaration(Identifier name) {
        return declarations.computeIfAbsent(name, n -> new ClassDeclaration(n, this));
    }

    /** Records a class defined by a tool; it then resolves without a class file. */
    public void define(ClassDefinition c) {
        getClassDeclaration(c.getName()).setDefinition(c);
        if (!defined.contains(c)) defined.add(c);
    }

    /** The classes defined so far, in order. */
    public List<ClassDefinition> getDefinedClasses() { return defined; }

    /** The class file being loaded. */
    public Object getSource() { return source; }

    protected Class computeBinaryClassLoaderClass() {
        return StandardBinaryClassLoader.class;
    }

    ClassDefinition loadDefinition(ClassDeclaration d) {
        ClassFile file = getClassPath().getFile(d.getName().toString().replace('.', '/') + ".class");
        if (file == null) return null;
        source = file;
        try (InputStream in = file.getInputStream()) {
            StandardBinaryClassLoader loader =
                (StandardBinaryClassLoader) computeBinaryClassLoaderClass().getDeclaredConstructor().newInstance();
            loader.setEnv(this);
            return loader.load(in, (int) file.length());
        } catch (Exception e) {
            error(0, "cant.read", file + ": " + e);
            return null;
        } finally {
            source = null;
        }
    }

    public boolean verbose() { return false; }

    public void output(String s) {
        System.out.println(s);
    }

    public void error(int where, String key) {
        error(where, key, null);
    }

    public void error(int where, String key, Object arg) {
        errors++;
        System.err.println("error: " + key + (arg == null ? "" : ": " + arg));
    }

    public int getErrorCount() { return errors; }
}
