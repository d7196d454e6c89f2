// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the base of expressions.
package oracle.aurora.ncomp.tree;

public abstract class Expression extends Node {
    protected Expression(int where) {
        super(where);
    }
}
