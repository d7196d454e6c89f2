package oracle.dbtools.common.graph;

/**
 * The {@code Edge} represents the link between {@code Nodes} in a graph.
 * 
 * @see Vertex
 * 
 * @param <V> The value type carried by a {@code Vertex}
 * @param <E> The value type carried by an {@code Edge}
 */
public interface Edge<V, E> extends Node<E> {

    /**
     * Retrieves the {@code Vertex} to which the {@code Edge} is
     * <strong>directed</strong>.
     * 
     * @return The {@code Vertex} to which this {@code Edge} is directed
     */
    Vertex<V, E> destination();

    /** {@inheritDoc} */
    @Override
    E value();
}
