// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the base of expressions and statements.
package oracle.aurora.ncomp.tree;

/**
 * An expression or statement, with the source position it stands for.
 */
public abstract class Node extends Syntax {
    protected final int where;

    protected Node(int where) {
        this.where = where;
    }
}
