package oracle.dbtools.common.graph;

/**
 * 
 * Callback interface invoked for each visited vertex
 *
 * @param <V> vertex value type
 * @param <E> edge value type
 */
public interface Visitor<V,E> {
    
    /**
     * @param data the vertex being visited
     */
    void visit(Vertex<V,E> data);
}
