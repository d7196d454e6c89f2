// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the environment of a tool run from the command line.
package oracle.aurora.ncomp.javac;

import oracle.aurora.ncomp.java.Environment;

public class BatchEnvironment extends Environment {
    public BatchEnvironment() {}
}
