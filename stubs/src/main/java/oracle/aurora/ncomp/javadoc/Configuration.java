// Stand-in for oracle.aurora.ncomp.javadoc.Configuration of the Java-to-C translator library: the command-line option parser its tools share.
package oracle.aurora.ncomp.javadoc;

import java.util.Vector;

import oracle.aurora.ncomp.java.ClassPath;

/**
 * Parses a command line of options, package names and class files. Subclasses read their own
 * options in {@link #parseCommandLineOption()} at index {@link #i}, advancing it past any value.
 */
public class Configuration {

    private final String program;
    private final String[] argv;
    /** Index of the argument being parsed. */
    protected int i;
    private final Vector packages = new Vector();
    private final Vector classes = new Vector();
    private String classPathString = null;
    private ClassPath classPath = null;

    public Configuration(String program, String[] argv) {
        this.program = program;
        this.argv = argv;
    }

    public String getProgram() { return program; }

    public String[] getArgv() { return argv; }

    /** Arguments that are neither options nor class files, in command-line order. */
    public Vector getPackages() { return packages; }

    /** Arguments that name ".java" or ".class" files. */
    public Vector getClasses() { return classes; }

    public ClassPath getClassPath() {
        if (classPath == null) classPath = computeClassPath();
        return classPath;
    }

    /** The "-classpath" value, else the class path of this JVM. */
    protected ClassPath computeClassPath() {
        return new ClassPath(classPathString != null ? classPathString : System.getProperty("java.class.path"));
    }

    public void parseCommandLine() {
        parseCommandLine_primary();
        parseCommandLine_after();
    }

    protected void parseCommandLine_primary() {
        for (i = 0; i < argv.length; i++) {
            String a = argv[i];
            if (parseCommandLineOption()) continue;
            if (a.equals("-classpath") && i + 1 < argv.length) {
                classPathString = argv[++i];
            } else if (a.startsWith("-")) {
                error("invalid flag: " + a);
                usage();
                exit();
            } else if (a.endsWith(".java") || a.endsWith(".class")) {
                classes.addElement(a);
            } else {
                packages.addElement(a);
            }
        }
    }

    /** @return true when the argument at {@link #i} is an option of the subclass */
    protected boolean parseCommandLineOption() { return false; }

    /** Checks made once all arguments are read. */
    protected void parseCommandLine_after() {}

    protected void error(String msg) {
        System.err.println(program + ": " + msg);
    }

    protected void usage() {
        System.err.println("\t-classpath            where to find classes");
    }

    protected void exit() {
        System.exit(1);
    }
}
