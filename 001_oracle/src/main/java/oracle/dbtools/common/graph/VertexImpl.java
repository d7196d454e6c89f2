/*
 * Vertex holding a value and its outgoing edges, listed in the order add was called. Identity
 * rests on the value alone, so hash sets and maps treat two vertices with equal values as one.
 */
package oracle.dbtools.common.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * A vertex and its outgoing edges. Vertices are equal when their values are.
 */
class VertexImpl<V, E> implements Vertex<V, E> {
    VertexImpl(V value) {
        this.value = value;
    }

    /**
     * Appends without checking, so the same edge can be listed twice.
     */
    void add(Edge<V, E> edge) {
        edges.add(edge);
    }

    @Override
    public Collection<Edge<V, E>> edges() {
        // Returns the live list, so edges added later show up in a collection obtained earlier.
        return edges;
    }

    @Override
    public V value() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // Edges are ignored here, and a vertex of another Vertex implementation never equals this
        // one.
        return obj instanceof VertexImpl && Objects.equals(value, ((VertexImpl<?, ?>) obj).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    private final List<Edge<V, E>> edges = new ArrayList<Edge<V, E>>();
    private final V value;
}
