/*
 * Callback that renders an edge as text, given the vertex the edge leads to.
 */
package oracle.dbtools.common.graph;

/**
 * Gives the text of an edge leading to {@code destination}.
 */
public interface EdgeFormatter<V, E> {
    String apply(E edge, V destination);
}
