// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the base of statements.
package oracle.aurora.ncomp.tree;

public abstract class Statement extends Node {
    protected Statement(int where) {
        super(where);
    }
}
