/*
 * Common view of any graph part that carries a value.
 */
package oracle.dbtools.common.graph;

/**
 * A part of a graph that carries a value.
 */
public interface Node<T> {
    T value();
}
