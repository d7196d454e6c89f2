/*
 * Edge that pairs a value with the vertex it leads to and cannot change after construction. Two
 * edges are equal when their values and destinations are equal, and hashCode combines the same two
 * fields, so edges work as hash keys.
 */
package oracle.dbtools.common.graph;

import java.util.Objects;

/**
 * An edge carrying a value to a destination vertex.
 */
class EdgeImpl<V, E> implements Edge<V, E> {
    EdgeImpl(E value, Vertex<V, E> destination) {
        this.value = value;
        this.destination = destination;
    }

    @Override
    public Vertex<V, E> destination() {
        return destination;
    }

    @Override
    public E value() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null, so equals(null) is false.
        if (!(obj instanceof EdgeImpl)) {
            return false;
        }
        EdgeImpl<?, ?> other = (EdgeImpl<?, ?>) obj;
        // Destinations are compared by the vertex's own equals, which for VertexImpl compares
        // values only. So edges to distinct vertex objects with equal values match.
        return Objects.equals(value, other.value) && Objects.equals(destination, other.destination);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, destination);
    }

    @Override
    public String toString() {
        return value + " -> " + destination;
    }

    private final Vertex<V, E> destination;
    private final E value;
}
