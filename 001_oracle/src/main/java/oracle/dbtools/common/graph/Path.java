/*
 * Models a path through a graph as a start vertex plus a deque of the edges followed, with the
 * newest edge at the head, so walking from the start means iterating the deque in descending
 * order. Paths are created or extended through the nested Builder, which checks that each pushed
 * edge leaves the current end vertex; build then hands a copy of its deque to a new Path. Equality
 * and hashing both go through the text produced by the TextRenderer, so two paths that render to
 * the same string count as equal.
 */
package oracle.dbtools.common.graph;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.MaybeEmpty;

/**
 * 
 * Immutable graph path
 *
 * @param <V> vertex value type
 * @param <E> edge value type
 */
public class Path<V, E> implements MaybeEmpty {
    private final TextRenderer<V, E> textRenderer;
    /**
     * Head is the last edge followed and tail is the edge leaving start, because Builder adds
     * edges with push.
     */
    private final Deque<Edge<V, E>> edges;
    private final Vertex<V, E> start;

    
    
    Path(Vertex<V,E> start, Deque<Edge<V,E>> edges, TextRenderer<V, E> textRenderer) {
        this.start = start;
        this.edges = edges;
        this.textRenderer = textRenderer;
    }
    
    /**
     * @param edgeChecker
     * @return true if the edge checker accepts every edge along this path,
     * walked from the start vertex onwards
     */
    boolean direct(EdgeChecker<V,E> edgeChecker) {
        Vertex<V,E> from = start;
        // Descending order visits the edge leaving start first; each check sees the vertex reached
        // so far, the edge and its destination, and a path with no edges passes.
        for (Iterator<Edge<V,E>> edges = this.edges.descendingIterator();edges.hasNext();) {
            Edge<V,E> using = edges.next();
            Vertex<V,E> to = using.destination();
            if (!edgeChecker.follow(from.value(), using.value(), to.value())) {
                return false;
            }
            from = to;
        }
        return true;
    }
    
    public Iterable<E> edges() {
        List<E> values = new ArrayList<>(edges.size());
        // The deque holds the last edge at its head, so reversing it yields edge values in walk
        // order from start.
        for (Edge<V,E> edge : Iterables.reverse(edges)) {
             values.add(edge.value());
        }
        return values;
    }
    
    public E peek() {
        // The head holds the most recently added edge, so this returns that edge's value, or null
        // for a path with no edges.
        if (edges.isEmpty()) {
            return null;
        }
        return edges.peek().value();
    }
    
    public Builder<V,E> modify() {
        return new Builder<V, E>(this);
    }
    
    public Vertex<V,E> end() {
        // Returns null, not start, when the path has no edges.
        if (edges.size() > 0) {
            return edges.peek().destination();
        }
        return null;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Compares rendered text, so equality depends on the renderer and formatters in use;
        // hashCode hashes the same text to stay consistent with it.
        return toString().equals(obj.toString());
    }
    
    @Override
    public int hashCode() {
        return toString().hashCode();
    }
    
    @Override
    public boolean isEmpty() {
        return edges.isEmpty();
    }
    
    public Vertex<V,E> start() {
        return start;
    }
    
    @Override
    public String toString() {
        // A fresh visitor per call keeps separate renderings from sharing state.
        Visitor<V, E> renderer = textRenderer.renderer();
        if (this.edges.isEmpty()) {
            // A path with no edges still renders its start as a lone vertex.
            renderer.visit(new VertexImpl<V, E>(start.value()));
        }
        else {
            Iterator<Edge<V, E>> edges = this.edges.descendingIterator();
            // Each visited vertex is a new copy holding only the edge taken from it, so the
            // renderer sees the path rather than the whole graph; the final destination appears
            // only through the last edge.
            VertexImpl<V, E> vertex = new VertexImpl<V, E>(start.value());
            while (edges.hasNext()) {
                Edge<V,E> edge = edges.next();
                vertex.add(edge);
                renderer.visit(vertex);
                vertex = new VertexImpl<V, E>(edge.destination().value());
            }            
        }
        return renderer.toString();
    }

    public static class Builder<V,E> {
        Builder(Vertex<V,E> start, TextRenderer<V, E> textRenderer) {
            this.start = start;
            this.textRenderer = textRenderer;
        }
        
        Builder(Path<V,E> existing) {
            this(existing.start, existing.textRenderer);
            // ArrayDeque.addAll keeps the existing head-first order, so the copy continues from
            // the same end vertex.
            this.edges.addAll(existing.edges);
        }
            
        public Path<V,E> build() {
            // Copying lets the builder keep changing without altering paths already built.
            Deque<Edge<V, E>> edges = new ArrayDeque<>(this.edges);
            return new Path<V,E>(start, edges, this.textRenderer);
        }
        
        public boolean contains(V value) {
            // True when value equals the start value or the destination of any edge pushed so far.
            if (this.start.value().equals(value)) {
                return true;
            }
            for (Edge<V,E> edge : edges) {
                if (edge.destination().value().equals(value)) {
                    return true;
                }
            }
            return false;
        }
        
        public Builder<V,E> pop() {
            // Drops the most recent edge; on an empty builder ArrayDeque.pop throws
            // NoSuchElementException.
            edges.pop();
            return this;
        }
        
        public Builder<V,E> push(E value) {
            // The end is start until an edge is pushed, then the head edge's destination. E.g.
            // start A with edge x to B: push(x) stores that edge, and the next push searches B's
            // edges.
            Vertex<V, E> end = this.start;
            if (edges.size() > 0) {
                end = peek().destination();
            }
            boolean found = false;
            for (Edge<V,E> edge : end.edges()) {
                if (edge.value().equals(value)) {
                    found = true;
                    edges.push(edge);
                    break;
                }
            }
            if (!found) {
                throw new IllegalArgumentException(value + " is not an edge of: " + end.value());
            }
            return this;
        }
        
        public Builder<V,E> push(Edge<V,E> edge) {
            Vertex<V, E> end = this.start;
            if (edges.size() > 0) {
                end = peek().destination();
            }
            // Membership uses the edge collection's contains, so the edge must equal one of the
            // end vertex's outgoing edges.
            if (end.edges().contains(edge)) {
                edges.push(edge);
                return this;
            }
            throw new IllegalArgumentException();
        }
        
        @Override
        public String toString() {
            return build().toString();
        }
        
        private Edge<V,E> peek() {
            return edges.peek();
        }
        
        private final Deque<Edge<V,E>> edges = new ArrayDeque<>();
        private final Vertex<V,E> start;
        private final TextRenderer<V, E> textRenderer;
    }
}
