package oracle.dbtools.common.graph;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import oracle.dbtools.common.util.HasSize;

/**
 * Walks a graph depth first with an explicit stack of Levels instead of recursion, so the depth of
 * the graph is not limited by the Java call stack. Within one accept call each vertex is handed to
 * the visitor at most once. Every edge that leads back to a vertex still on the stack is recorded
 * as a cycle.
 */
class DepthFirstTraversal<V, E> {

    /**
     * Used for determining whether the {@code Visitor} is to visit a
     * {@code Vertex} before or after visiting its children.
     */
    public static enum VisitOrder {

        /** Used for post-order traversal. */
        POST,

        /** Used for pre-order traversal. */
        PRE
    }

    /**
     * Used for tracking the {@code Vertex vertices} and {@code Edge edges}
     * to traverse.
     */
    private static class Level<V, E> implements HasSize {

        /**
         * Initialises the fields.
         * 
         * @param vertex The {@code Vertex} for this {@code Level}
         */
        Level(Vertex<V, E> vertex) {
            this.vertex = vertex;
            // The edges are added to a deque owned by this Level. Popping them consumes this
            // Level's copy and leaves the vertex's own edges untouched.
            edges.addAll(vertex.edges());
        }

        /**
         * Determines whether this object is equal to another object.
         * 
         * @param obj The object to be compared with this object
         * @return {@code true} if the objects are equal; {@code false} if the
         * objects are not equal
         */
        @Override
        public boolean equals(Object obj) {

            // Equality and hash use only the vertex, never the remaining edges. That is what lets
            // levels.contains in the traversal ask whether a vertex is already on the current
            // stack. Bringing the edges into either method would stop cycles from being detected.
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;

            @SuppressWarnings("rawtypes")
            final Level other = (Level) obj;

            if (vertex == null) {
                if (other.vertex != null)
                    return false;
            }
            else if (!vertex.equals(other.vertex)) {
                return false;
            }
            return true;
        }

        /**
         * Produces a hash code for this object.
         * 
         * @return The hash code for this object
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // For example, a vertex hashing to 7 gives 31 * 1 + 7 = 38, and a null vertex gives
            // 31.
            result = prime * result + ((vertex == null) ? 0 : vertex.hashCode());
            return result;
        }

        /** {@inheritDoc} */
        @Override
        public boolean isEmpty() {
            // This is empty once every edge has been popped, and the traversal then treats the
            // vertex as finished.
            return edges.isEmpty();
        }

        /** {@inheritDoc} */
        @Override
        public int size() {
            return edges.size();
        }

        /**
         * @return A {@code String} representing this object
         */
        @Override
        public String toString() {

            final StringBuilder builder = new StringBuilder();
            builder.append("Level [vertex=");
            builder.append(vertex);
            builder.append(", #edges=");
            builder.append(edges.size());
            builder.append("]");

            return builder.toString();
        }

        /**
         * Retrieves and removes the head of this list.
         * 
         * @return The next {@code Edge} in this list
         */
        Edge<V, E> pop() {
            return edges.pop();
        }

        /**
         * 128 is only the initial capacity; the deque grows for vertices with more edges.
         */
        private final Deque<Edge<V, E>> edges = new ArrayDeque<Edge<V, E>>(DEFAULT_GRAPH_SIZE);
        final Vertex<V, E> vertex;
    }

    /**
     * Used for tracking those vertices which have been visited by this
     * traversal.
     */
    private static class VisitedVertices<V, E> {

        /**
         * Initialises this object.
         * 
         * @param initialCapacity The initial capacity to be used for internal
         * caches
         */
        VisitedVertices(int initialCapacity) {
            // Each vertex is stored as both key and value, so this map serves as a set that relies
            // on Vertex equals and hashCode.
            visited = new HashMap<Vertex<V, E>, Vertex<V, E>>(initialCapacity);
        }

        /**
         * Determines whether the specified {@code Object} is "equal to" this
         * {@code VisitedVertices}.
         * <p>
         * Note that as {@code VisitedVertices} internally caches {@code Vertex
         * vertices} the equality check is based on the contents of the internal
         * caches.
         * 
         * @param obj The object to compare with this {@code VisitedVertices}
         * @return {@code true} if the objects are "equal to" each other; {@code
         * false} otherwise.
         */
        @SuppressWarnings("rawtypes")
        @Override
        public boolean equals(Object obj) {

            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;

            final VisitedVertices other = (VisitedVertices) obj;

            if (visited == null) {
                if (other.visited != null)
                    return false;
            }
            else if (!visited.equals(other.visited)) {
                return false;
            }
            return true;
        }

        /**
         * @return A hash code value for this object
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((visited == null) ? 0 : visited.hashCode());
            return result;
        }

        /**
         * @return A {@code String} representing this object
         */
        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append("VisitedVertices [visited=");
            builder.append(visited);
            builder.append("]");
            return builder.toString();
        }

        /**
         * Determines whether the specified {@code Vertex} has already been
         * visited during traversal of the graph.
         * 
         * @param vertex The {@code Vertex} to check
         * @return {@code true} if the {@code Vertex} has been visited;
         * otherwise, {@code false}.
         */
        boolean contains(Vertex<V, E> vertex) {
            return visited.containsKey(vertex);
        }

        /**
         * Adds the specified {@code Vertex} to the collection of visited
         * {@code Vertex vertices}.
         * 
         * @param vertex The {@code Vertex} to be recorded as visited
         */
        void push(Vertex<V, E> vertex) {
            visited.put(vertex, vertex);
        }

        /* internal state. */
        private final Map<Vertex<V, E>, Vertex<V, E>> visited;
    }

    /**
     * Constructor using post-order traversal.
     * 
     * @param visitor The {@code Visitor} used for the traversal of the {@code
     * Vertex vertices}
     * @param textRenderer The {@code TextRenderer} used for rendering the
     * {@code Vertex vertices}
     */
    DepthFirstTraversal(Visitor<V, E> visitor, TextRenderer<V, E> textRenderer) {
        // Post-order by default: a vertex reaches the visitor only after its descendants have.
        this(visitor, textRenderer, VisitOrder.POST);
    }

    /**
     * Constructor.
     * 
     * @param visitor The {@code Visitor} used for the traversal of the {@code
     * Vertex vertices}
     * @param textRenderer The {@code TextRenderer} used for rendering the
     * {@code Vertex vertices}
     * @param ordering The {@code VisitOrder} indicating whether visiting the
     * {@code Vertex vertices} are to be done before or after the {@code
     * Vertex's} children are visited.
     */
    DepthFirstTraversal(Visitor<V, E> visitor, TextRenderer<V, E> textRenderer, VisitOrder ordering) {
        this.visitor = visitor;
        this.textRenderer = textRenderer;
        this.ordering = ordering;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("DepthFirstTraversal [visitor=");
        builder.append(visitor);
        builder.append(", ordering=");
        builder.append(ordering);
        builder.append("]");

        return builder.toString();
    }

    /**
     * Used for performing the traversal of the specified {@code Vertex
     * vertices} using the specified {@code Visitor}.
     * 
     * @param vertices The {@code Vertex vertices} to be traversed
     */
    void accept(Iterable<Vertex<V, E>> vertices) {

        // One visited set is shared by all start vertices, so a vertex reachable from several
        // starts still reaches the visitor once in total.
        final VisitedVertices<V, E> visited = visitedVertices();

        for (Vertex<V, E> vertex : vertices) {
            accept(visited, vertex, visitor);
        }
    }

    /**
     * Used for performing the traversal of the specified {@code Vertex} using
     * the specified {@code Visitor}.
     * 
     * @param vertex The {@code Vertex} to be traversed
     */
    void accept(Vertex<V, E> vertex) {
        // Each call gets a fresh visited set, so vertices seen by an earlier call are visited
        // again.
        final VisitedVertices<V, E> visited = visitedVertices();
        accept(visited, vertex, visitor);
    }

    /**
     * Retrieves the cycles within the graph that have been traversed.
     * 
     * @return A collection of {@code Path Paths} representing those pieces of
     * the traversals that lead to cycles in the graph; may be empty.
     */
    Collection<Path<V, E>> cycles() {
        // Returns the live deque with the newest cycle first. Cycles accumulate over every accept
        // call made on this instance and are never cleared.
        return cycles;
    }

    /**
     * Used for traversing the specified {@code Vertex} with the specified
     * {@code visitor}.
     * 
     * @param visited The collection of visited {@code Vertex vertices}
     * @param start The {@code Vertex} to start traversing from
     * @param visitor The {@code Visitor} to be used for the traversal
     */
    private void accept(VisitedVertices<V, E> visited, Vertex<V, E> start, Visitor<V, E> visitor) {

        // The path mirrors the stack: it holds one edge for each Level above the start Level.
        final Path.Builder<V, E> path = new Path.Builder<V, E>(start, textRenderer);
        final Deque<Level<V, E>> levels = new ArrayDeque<Level<V, E>>();

        levels.push(new Level<V, E>(start));

        while (!levels.isEmpty()) {

            final Level<V, E> currentLevel = levels.peek();
            final Vertex<V, E> currentVertex = currentLevel.vertex;

            // This runs every time the Level comes back to the top of the stack, once per
            // remaining edge. Only the visited check inside visit limits the visitor to the first
            // of these.
            if (VisitOrder.PRE == ordering) {
                visit(visited, currentVertex, visitor);
            }

            if (currentLevel.isEmpty()) {
                final Level<V, E> completed = levels.pop();
                // The start Level pushed no edge onto the path, so only the Levels above it pop
                // one.
                if (!levels.isEmpty()) {
                    path.pop();
                }
                if (VisitOrder.POST == ordering) {
                    visit(visited, completed.vertex, visitor);
                }
            }
            else {
                final Edge<V, E> edge = currentLevel.pop();
                final Level<V, E> level = new Level<V, E>(edge.destination());

                // A destination already on the stack closes a cycle back to an ancestor. The
                // current path plus this edge is recorded, and the edge is not descended, which
                // keeps the walk finite. A vertex finished earlier on another branch is not on the
                // stack and is walked again. Shared descendants are therefore re-traversed, though
                // visited only once, and the same cycle can be recorded more than once.
                if (levels.contains(level)) {
                    final Path.Builder<V, E> cycle = new Path.Builder<V, E>(path.build()).push(edge);
                    cycles.push(cycle.build());
                }
                else {
                    path.push(edge);
                    levels.push(level);
                }
            }
        }
    }

    /**
     * Used for visiting the specified {@code Vertex} if necessary with the
     * specified {@code visitor}.
     * 
     * @param visited The collection of visited {@code Vertex vertices}
     * @param vertex The {@code vertex} to visit, if necessary
     * @param visitor The {@code Visitor} to use in visiting the
     * {@code vertex}
     */
    private void visit(VisitedVertices<V, E> visited, Vertex<V, E> vertex, Visitor<V, E> visitor) {
        // The vertex is recorded only after the visitor returns, so a vertex whose visit throws
        // stays unrecorded.
        if (!visited.contains(vertex)) {
            visitor.visit(vertex);
            visited.push(vertex);
        }
    }

    /**
     * @return A collection for caching those {@code Vertex vertices} visited
     * during traversal.
     */
    private VisitedVertices<V, E> visitedVertices() {
        return new VisitedVertices<V, E>(DEFAULT_GRAPH_SIZE);
    }

    /* internal state. */
    private final VisitOrder ordering;
    private final Visitor<V, E> visitor;
    private final TextRenderer<V, E> textRenderer;
    private final Deque<Path<V, E>> cycles = new ArrayDeque<Path<V, E>>();

    private static final int DEFAULT_GRAPH_SIZE = 128;
}
