// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the reader of class files into class definitions.
package oracle.aurora.ncomp.java;

import java.io.IOException;
import java.io.InputStream;

public class StandardBinaryClassLoader {
    private Environment env = null;

    public StandardBinaryClassLoader() {}

    public void setEnv(Environment env) { this.env = env; }

    /** The environment loading; its source is the class file being read. */
    public Environment getEnv() { return env; }

    public ClassDefinition load(InputStream in, int length) throws IOException {
        return BinaryClass.load(in);
    }
}
