/*
 * Callback that a graph walk asks before crossing an edge: true follows the edge from origin to
 * destination, false skips it.
 */
package oracle.dbtools.common.graph;

/**
 * Decides whether a walk of a graph follows an edge.
 */
public interface EdgeChecker<V, E> {
    boolean follow(V origin, E edge, V destination);
}
