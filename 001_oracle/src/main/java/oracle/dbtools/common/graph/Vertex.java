package oracle.dbtools.common.graph;

import java.util.Collection;

/**
 * 
 * A vertex of a graph with its outgoing edges.
 *
 * @param <V> vertex value type
 * @param <E> edge value type
 */
public interface Vertex<V,E> extends Node<V> {
    
    @Override
    V value();
    
    /**
     * 
     * @return the edges of this vertex
     */
    Collection<Edge<V,E>> edges();
}
