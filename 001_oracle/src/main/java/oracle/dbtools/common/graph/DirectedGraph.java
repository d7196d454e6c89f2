package oracle.dbtools.common.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.dbtools.common.builder.BuilderBase;
import oracle.dbtools.common.builder.Version;
import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.common.util.HasSize;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.MultiAssociativeArray;
import oracle.dbtools.common.util.MultiAssociativeArrays;
import oracle.dbtools.common.util.Pair;
import oracle.dbtools.common.util.Transform;

/**
 * A {@code DirectedGraph} represents a graph data structure that is
 * directed; meaning the {@code Vertex vertices} connected by {@code Edges} are
 * not symmetric. In other words, given two vertices A and B, an {@code Edge
 * from A to B} does not represent an {@code edge} from {@code B to A}.
 * <p>
 * The {@code DirectedGraph} can include cycles; due to the nature of cycles it
 * is possible to traverse the graph indefinitely.
 * <p>
 * A {@code DirectedGraph} can only be created or modified by a
 * {@code Builder}. The {@code DirectedGraph} is the subject of the
 * {@code DirectedGraph.Builder} pattern, allowing for complex logic needed to
 * create and update a {@code DirectedGraph} to be hidden.
 * 
 * @see DirectedGraph.Builder
 * 
 * @param <V> The value to be stored in a {@code Vertex}
 * @param <E> The value to be stored in an {@code Edge}
 */
public class DirectedGraph<V, E> implements Iterable<Vertex<V, E>>, HasSize, GraphPaths<V, E> {

    /**
     * An {@code EdgeChecker} which always returns {@code true} for following a
     * {@code vertex} from its {@code Edge}.
     * 
     * @param <V>
     * @param <E>
     * @return A new instance of a {@code AlwaysFollow EdgeChecker}
     */
    public static final <V, E> EdgeChecker<V, E> alwaysFollow() {
        // Returns a new instance on each call; the checker holds no state.
        return new AlwaysFollow<V, E>();
    }

    /**
     * Creates a new instance of a {@code DirectedGraph.Builder} for building a
     * graph from scratch.
     * 
     * @param <V>
     * @param <E>
     * @return A new instance of a {@code DirectedGraph.Builder}
     */
    public static <V, E> Builder<V, E> builder() {
        // A null existing graph makes the builder start from an empty state.
        return new Builder<V, E>(null);
    }

    /**
     * Creates a new instance of a {@code DirectedGraph.Builder}, basing this on
     * the specified {@code DirectedGraph}.
     * 
     * @param <V>
     * @param <E>
     * @param graph The {@code DirectedGraph} to base the
     * {@code Builder} on
     * @return A new instance of a {@code DirectedGraph.Builder}
     */
    public static <V, E> Builder<V, E> builder(DirectedGraph<V, E> graph) {
        return new Builder<V, E>(graph);
    }

    /**
     * Constructor.
     * 
     * @param vertices The {@code Vertex vertices} making up this {@code
     * DirectedGraph}
     * @param roots The {@code vertices} at the root of this
     * {@code DirectedGraph}; may be empty
     * @param textRenderer The {@code TextRenderer} to be used for rendering
     * {@code vertices}
     */
    DirectedGraph(AssociativeArray<V, Vertex<V, E>> vertices, Set<Vertex<V, E>> roots,
            TextRenderer<V, E> textRenderer) {

        this.vertices = vertices;
        this.roots = roots;
        this.textRenderer = textRenderer;
    }

    /**
     * Causes a {@code Visitor} to visit {@code Vertex vertices} in a depth-
     * first order.
     * 
     * @param visitor The {@code Visitor} to handle the {@code Vertex vertices}
     * @param start The {@code Vertex} to start visiting
     * @throws IllegalArgumentException if {@code visitor} is {@code null}, or
     * if {@code start} isn't part of {@code this graph}.
     */
    public void accept(Visitor<V, E> visitor, V start) {

        // The lookup comes first, so a value absent from the graph and a null visitor are reported
        // the same way: an IllegalArgumentException with no message.
        final Vertex<V, E> vertex = internalVertex(start);

        if (visitor == null || vertex == null) {
            throw new IllegalArgumentException();
        }
        // Uses post-order, so descendants reach the visitor before the vertex itself.
        new DepthFirstTraversal<V, E>(visitor, textRenderer).accept(vertex);
    }

    /**
     * Determines whether this {@code DirectedGraph} contains the specified
     * {@code value}.
     * 
     * @param value The {@code value} to search for in this
     * {@code DirectedGraph}
     * @return {@code true} if the {@code value} is found; {@code false}
     * otherwise.
     */
    public boolean contains(V value) {
        return vertex(value) != null;
    }

    /**
     * Determines whether this object is equal to the specified object.
     * <p>
     * Note that as this object contains {@code vertices} the equality check is
     * based on the contents of the vertices.
     * 
     * @param obj The object to compare with this object.
     * @return {@code true} if the objects are equal; {@code false} otherwise.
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

        final DirectedGraph other = (DirectedGraph) obj;

        // Only the vertices are compared; roots and the text renderer are ignored, and hashCode
        // matches that.
        if (vertices == null) {
            if (other.vertices != null)
                return false;
        }
        else if (!vertices.equals(other.vertices)) {
            return false;
        }
        return true;
    }

    /**
     * Generates a hash code value for this object.
     * <p>
     * Note that as this object contains {@code vertices} the hash code
     * generated is based on the contents of the vertices.
     * 
     * @return A hash code value for this object.
     */
    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + ((vertices == null) ? 0 : vertices.hashCode());

        return result;
    }

    /**
     * Determines whether the {@code DirectedGraph} is empty.
     * 
     * @return {@code true} if the {@code DirectedGraph} contains no vertices;
     * {@code false} otherwise.
     */
    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Retrieves an {@code Iterator} to {@code Vertex vertices} which are the
     * entry points into the calculation of paths between vertices.
     * 
     * @return An {@code Iterator} for accessing the root {@code Vertex
     * vertices}; may be empty.
     */
    @Override
    public Iterator<Vertex<V, E>> iterator() {
        // Iterates the roots only, not every vertex. A graph whose vertices all lie on cycles has
        // no roots, so this can be empty while size is above zero.
        return roots().iterator();
    }

    /** {@inheritDoc} */
    @Override
    public Path.Builder<V, E> pathBuilder(V start) {
        // A value not in the graph gives a null start vertex, which is passed on as is.
        return pathBuilder(internalVertex(start));
    }

    /** {@inheritDoc} */
    @Override
    public Path.Builder<V, E> pathBuilder(Vertex<V, E> start) {
        Vertex<V, E> vertex = start;
        return new Path.Builder<V, E>(vertex, textRenderer);
    }

    /** {@inheritDoc} */
    @Override
    public Iterable<Path<V, E>> paths(V from, V to) {
        return paths(from, to, textRenderer.edgeChecker());
    }

    /** {@inheritDoc} */
    @Override
    public Iterable<Path<V, E>> paths(V from, V to, EdgeChecker<V, E> edgeChecker) {

        final List<Path<V, E>> paths = new ArrayList<Path<V, E>>();

        final Vertex<V, E> start = internalVertex(from);
        final Vertex<V, E> finish = internalVertex(to);

        if (start != null && finish != null) {
            final Path.Builder<V, E> currentPath = pathBuilder(start);
            paths(paths, currentPath, start, finish, edgeChecker);
        }

        // NO_PATHS is returned when either end is absent. Otherwise the list is returned, and it
        // is empty when no route passes the edge checker.
        return start == null || finish == null ? NO_PATHS : paths;
    }

    /**
     * Retrieves the {@code Vertex vertices} which are the entry points into the
     * calculation of paths between vertices.
     * 
     * @return A {@code Set} of all those {@code Vertex vertices} which are
     * roots into the structure; may be empty.
     */
    public Set<Vertex<V, E>> roots() {
        return roots;
    }

    /** {@inheritDoc} */
    @Override
    public int size() {
        return vertices.size();
    }

    /**
     * Retrieves the {@code TextRenderer} which is used to render {@code Vertex
     * vertices} and {@code Edge edges}.
     * 
     * @return The {@code TextRenderer}
     */
    public TextRenderer<V, E> textRenderer() {
        return textRenderer;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {

        // The renderer is the visitor that accumulates the text. The traversal starts from every
        // vertex, not only the roots, so cycles that no root leads into are still rendered.
        final Visitor<V, E> renderer = textRenderer.renderer();
        final DepthFirstTraversal<V, E> traversal = new DepthFirstTraversal<V, E>(renderer, textRenderer);

        traversal.accept(AssociativeArrays.values(vertices));

        return renderer.toString();
    }

    /**
     * Retrieves the {@code Vertex} in this {@code DirectedGraph} associated
     * with the specified {@code value}.
     * 
     * @param value The {@code value} associated with the requested
     * {@code Vertex}
     * @return The requested {@code Vertex}; may be {@code null}
     */
    public Vertex<V, E> vertex(V value) {
        return internalVertex(value);
    }

    /**
     * Retrieves the {@code Vertex vertices} composing this
     * {@code DirectedGraph}.
     * 
     * @return An {@code Iterable} over the {@code Vertex vertices} composing
     * the {@code DirectedGraph}; may be empty.
     */
    public Iterable<Vertex<V, E>> vertices() {
        return AssociativeArrays.values(vertices);
    }

    /**
     * Retrieves the {@code Vertex} associated with the specified {@code value}.
     * 
     * @param value The {@code value} who's {@code Vertex} is to be retrieved;
     * may be {@code null}
     * @return The {@code Vertex} associated with the {@code value}; may be
     * {@code null}
     */
    Vertex<V, E> internalVertex(V value) {
        // A direct lookup, giving null for a value never added to the graph.
        return vertices.get(value);
    }

    /**
     * Recursively collects into {@code paths} every path from {@code start}
     * to {@code finish} whose edges are accepted by {@code edgeChecker}.
     */
    private void paths(List<Path<V, E>> paths, Path.Builder<V, E> current,
            Vertex<V, E> start, Vertex<V, E> finish, EdgeChecker<V, E> edgeChecker) {

        for (Edge<V, E> edge : start.edges()) {

            // The checker is consulted before the cycle test, so it sees every outgoing edge,
            // including ones that are then skipped.
            if (edgeChecker.follow(start.value(), edge.value(), edge.destination().value())) {

                final Vertex<V, E> target = edge.destination();

                // Skipping destinations already on the current path limits the results to simple
                // paths and keeps the recursion finite on cyclic graphs. Recursion depth grows
                // with path length.
                if (current.contains(target.value())) {
                    continue;
                }

                // Reaching finish ends the branch; no path continues through finish.
                if (finish.equals(target)) {
                    paths.add(current.push(edge).build());
                    // Popping the edge just pushed restores the builder for the next edge of
                    // start.
                    current.pop();
                }
                else {

                    // The finally keeps push and pop paired even if the recursion or the checker
                    // throws. This keeps the builder that all levels share in step with the
                    // recursion.
                    try {
                        current.push(edge);
                        paths(paths, current, target, finish, edgeChecker);
                    }
                    finally {
                        current.pop();
                    }
                }
            }
        }
    }

    /**
     * Every value stored for the vertex is checked, and each is compared by identity with the
     * shared NOTHING marker. An ordinary pair of nulls created by connect is therefore not
     * mistaken for it.
     */
    private static <V, E> boolean isConnectedToNothing(MultiAssociativeArray<V, E> vertices, V vertex) {
        for (E value : vertices.values(vertex)) {
            if (NOTHING != value) {
                return false;
            }
        }
        return true;
    }

    /* internal state. */
    private final AssociativeArray<V, Vertex<V, E>> vertices;
    /**
     * One empty result is shared by every lookup with a missing end.
     */
    private final Iterable<Path<V, E>> NO_PATHS = Iterables.empty();
    private final Set<Vertex<V, E>> roots;
    private final TextRenderer<V, E> textRenderer;

    /**
     * Marker stored against a {@code V vertex} which has been added without
     * any connections.
     */
    private static final Pair<?, ?> NOTHING = Pair.pair(null, null);

    /**
     * Specifies whether to check for cycles that may occur in a
     * {@code DirectedGraph}.
     */
    public static enum CyclePolicy {

        /** Used to ignore any cycles. */
        IGNORE,

        /**
         * Used to perform a check for cycles and report occurrences when
         * constructing the {@code DirectedGraph}.
         */
        REPORT;
    }

    /**
     * A {@code Builder} pattern for the construction of a {@code DirectedGraph}
     * .
     * <p>
     * A {@code Builder} is used to create a {@code DirectedGraph}. The method
     * {@linkplain DirectedGraph#builder builder} provides access to a
     * {@code Builder}; a newly constructed {@code Builder} allows for a graph
     * to be constructed from scratch, and passing an existing
     * {@code DirectedGraph} to {@code builder} will provide a {@code Builder}
     * to modify the existing {@code DirectedGraph}.
     * 
     * @param <V> The value type of a {@code Vertex}
     * @param <E> The value type of an {@code Edge}
     */
    public static class Builder<V, E> extends BuilderBase<DirectedGraph<V, E>, BuilderState<V, E>> {

        /**
         * Constructor.
         * 
         * @param existing The {@code DirectedGraph} to base this
         * {@code Builder} on; may be {@code null}
         */
        private Builder(DirectedGraph<V, E> existing) {
            super(existing);
        }

        /**
         * Connects two {@code Vertex vertices} via an {@code Edge}, who's
         * direction is from {@code from} to {@code to}, containing an
         * {@code Edge} value.
         * 
         * @param from The {@code value} which a {@code Vertex} is connected
         * from
         * @param to The {@code value} which a {@code Vertex} is connected to
         * @param using The {@code value} to be stored in an {@code Edge}
         * @return This {@code Builder} for method chaining
         */
        public Builder<V, E> connect(V from, V to, E using) {
            state().connect(from, to, using);
            modified();
            return this;
        }

        /**
         * Determines whether this {@code DirectedGraph} contains the specified
         * {@code value}.
         * 
         * @param value The {@code value} to search for in this
         * {@code DirectedGraph}
         * @return {@code true} if the {@code value} is found; {@code false}
         * otherwise.
         */
        public boolean contains(V value) {
            return current().contains(value);
        }

        /**
         * Specifies the cycle policy to be used for checking the current
         * {@code DirectedGraph} for cycles.
         * 
         * @param cyclePolicy The policy to be used for cycles in the
         * {@code DirectedGraph}
         * @return This {@code Builder} for method chaining
         */
        public Builder<V, E> cyclePolicy(CyclePolicy cyclePolicy) {
            state().cyclePolicy = cyclePolicy;
            modified();
            return this;
        }

        /**
         * Specifies the {@code EdgeChecker} to be used by the current
         * {@code DirectedGraph}. If this method is not called an
         * {@code AlwaysFollow EdgeChecker} is implicitly used.
         * 
         * @param edgeChecker The {@code EdgeChecker} to be used by the current
         * {@code DirectedGraph}
         * @return This {@code Builder} for method chaining
         */
        public Builder<V, E> edgeChecker(EdgeChecker<V, E> edgeChecker) {
            state().edgeChecker = edgeChecker;
            modified();
            return this;
        }

        /**
         * Specifies the {@code EdgeFormatter} to be used by the current
         * {@code DirectedGraph}.
         * 
         * @param edgeFormatter The {@code EdgeFormatter} to be used by the
         * current {@code DirectedGraph}; may be {@code null}
         * @return This {@code Builder} for method chaining
         */
        public Builder<V, E> edgeFormatter(EdgeFormatter<V, E> edgeFormatter) {
            state().edgeFormatter = edgeFormatter;
            modified();
            return this;
        }

        /**
         * Specifies a {@code Vertex} with no connections to it; this will be
         * used as a root if specified by itself.
         * 
         * @param value The value to be used for a {@code Vertex}
         * @return This {@code Builder} for method chaining
         */
        public Builder<V, E> vertex(V value) {
            state().vertex(value);
            modified();
            return this;
        }

        /**
         * Specifies the {@code Transform} to be used by the current
         * {@code DirectedGraph}.
         * 
         * @param vertexFormatter The {@code Transform} to be used by the
         * current {@code DirectedGraph}; may be {@code null}
         * @return This {@code Builder} for method chaining
         */
        public Builder<V, E> vertexFormatter(Transform<V, String> vertexFormatter) {
            state().vertexFormatter = vertexFormatter;
            modified();
            return this;
        }

        @Override
        protected BuilderState<V, E> existingState(DirectedGraph<V, E> instance) {
            // Vertices and connections are carried over, because BuilderState replays each vertex
            // and edge. The cycle policy is not copied and falls back to IGNORE.
            final BuilderState<V, E> existing = new BuilderState<V, E>(instance.vertices);
            existing.edgeChecker = instance.textRenderer.edgeChecker();
            existing.edgeFormatter = instance.textRenderer.edgeFormatter();
            existing.vertexFormatter = instance.textRenderer.vertexFormatter();
            return existing;
        }

        @Override
        protected DirectedGraph<V, E> newInstance(BuilderState<V, E> state, Version version) {

            // The renderer is always a GraphVizDiagram built from the current checker and
            // formatters.
            final TextRenderer<V, E> textRenderer = new GraphVizDiagram<V, E>(state.edgeChecker,
                    state.edgeFormatter, state.vertexFormatter);

            final Pair<AssociativeArray<V, Vertex<V, E>>, Set<Vertex<V, E>>> verticesAndRoots = vertices(state);
            final AssociativeArray<V, Vertex<V, E>> vertices = verticesAndRoots.first();
            final Set<Vertex<V, E>> roots = verticesAndRoots.second();

            // The check runs on the finished vertices and throws before any graph is returned.
            if (CyclePolicy.REPORT.equals(state.cyclePolicy)) {
                checkForCycles(vertices, roots, state.edgeChecker, textRenderer);
            }

            return new DirectedGraph<V, E>(vertices, roots, textRenderer);
        }

        private void checkForCycles(AssociativeArray<V, Vertex<V, E>> vertices, Set<Vertex<V, E>> roots,
                EdgeChecker<V, E> edgeChecker, TextRenderer<V, E> textRenderer) {

            // Starting from every vertex rather than from the roots reaches cycles that no root
            // leads into.
            final Iterable<Vertex<V, E>> start = AssociativeArrays.values(vertices);
            // The visitor does nothing; only the cycles collected during the walk are wanted.
            final DepthFirstTraversal<V, E> traverser = new DepthFirstTraversal<V, E>(new Visitor<V, E>() {

                @Override
                public void visit(Vertex<V, E> vertex) {
                    // do nothing
                }
            }, textRenderer);

            traverser.accept(start);

            final List<Path<?, ?>> cycles = new ArrayList<Path<?, ?>>();
            for (Path<V, E> cycle : traverser.cycles()) {
                // A cycle is kept only when cycle.direct(edgeChecker) holds; the rest are dropped.
                final Path<V, E> verified = checkPath(cycle, edgeChecker);
                if (null != verified) {
                    cycles.add(verified);
                }
            }

            // All qualifying cycles are reported together in one exception.
            if (!cycles.isEmpty()) {
                throw new DirectedGraphCycleException(cycles);
            }
        }

        private Path<V, E> checkPath(Path<V, E> cycle, EdgeChecker<V, E> edgeChecker) {
            return cycle.direct(edgeChecker) ? cycle : null;
        }

        @Override
        protected BuilderState<V, E> newState(BuilderState<V, E> existing) {

            // With no prior state the builder starts from an empty graph.
            if (existing == null) {
                return new BuilderState<V, E>(AssociativeArrays.<V, Vertex<V, E>> empty());
            }

            // The existing connections are turned into vertices and then replayed into a fresh
            // BuilderState. As in existingState, cyclePolicy is left at IGNORE.
            final BuilderState<V, E> newState = new BuilderState<V, E>(vertices(existing).first());
            newState.edgeChecker = existing.edgeChecker;
            newState.edgeFormatter = existing.edgeFormatter;
            newState.vertexFormatter = existing.vertexFormatter;

            return newState;
        }

        /**
         * Turns the recorded connections into vertices and edges. A vertex becomes a root when it
         * is first seen as an origin or as an isolated value. It stops being one once an edge
         * points at it, so the roots are exactly the vertices no edge points to. For example,
         * connect(a, b), connect(c, b) and vertex(d) give roots a, c and d, kept in first-seen
         * order.
         */
        private Pair<AssociativeArray<V, Vertex<V, E>>, Set<Vertex<V, E>>> vertices(BuilderState<V, E> state) {

            final AssociativeArrays.Builder<V, Vertex<V, E>> vertices = AssociativeArrays.builder();
            final Set<Vertex<V, E>> roots = new LinkedHashSet<Vertex<V, E>>();
            final MultiAssociativeArray<V, Pair<V, E>> connections = state.vertices.build();

            for (V from : connections) {

                if (isConnectedToNothing(connections, from)) {
                    // Every vertex in this map is created here as a VertexImpl, which the casts
                    // rely on.
                    VertexImpl<V, E> origin = (VertexImpl<V, E>) vertices.get(from);
                    // An isolated value already created as some edge's destination stays a
                    // non-root.
                    if (origin == null) {
                        origin = new VertexImpl<V, E>(from);
                        vertices.add(from, origin);
                        roots.add(origin);
                    }
                } else {
                    final Iterable<Pair<V, E>> targets = connections.values(from);
                    for (Pair<V, E> target : targets) {
                        if (target == NOTHING) {
                            continue;
                        }
                        V to = target.first();
                        E using = target.second();

                        VertexImpl<V, E> origin = (VertexImpl<V, E>) vertices.get(from);
                        if (origin == null) {
                            origin = new VertexImpl<V, E>(from);
                            vertices.add(from, origin);
                            roots.add(origin);
                        }

                        // A self-loop finds its own origin here and so removes it from the roots
                        // as well.
                        Vertex<V, E> destination = vertices.get(to);
                        if (destination == null) {
                            destination = new VertexImpl<V, E>(to);
                            vertices.add(to, destination);
                        }
                        else {
                            // destination is not a root
                            roots.remove(destination);
                        }

                        final EdgeImpl<V, E> edge = new EdgeImpl<V, E>(using, destination);
                        origin.add(edge);
                    }
                }
            }

            return Pair.pair(vertices.build(), roots);
        }
    }

    /**
     * Stateless, so one instance per call costs nothing beyond the allocation.
     */
    private static final class AlwaysFollow<V, E> implements EdgeChecker<V, E> {

        @Override
        public boolean follow(V origin, E edge, V destination) {
            return true;
        }
    }

    /**
     * The Builder's mutable record of connections. Each value maps to (destination, edge value)
     * pairs, or to the NOTHING marker for a vertex added on its own.
     */
    private static class BuilderState<V, E> {

        private BuilderState(AssociativeArray<V, Vertex<V, E>> existing) {

            // Replays each existing vertex, and each of its edges as a connection.
            for (V from : existing) {

                final Vertex<V, E> vertex = existing.get(from);
                vertex(from);

                for (Edge<V, E> edge : vertex.edges()) {
                    connect(from, edge.destination().value(), edge.value());
                }
            }
        }

        /**
         * Connects two {@code Vertex vertices} via an {@code Edge}, who's
         * direction is from {@code from} to {@code to}, containing an
         * {@code Edge} value.
         * 
         * @param from The {@code value} which a {@code Vertex} is connected
         * from
         * @param to The {@code value} which a {@code Vertex} is connected to
         * @param using The {@code value} to be stored in an {@code Edge}; may
         * be {@code null}
         */
        void connect(V from, V to, E using) {
            vertices.add(from, Pair.pair(to, using));
        }

        /**
         * Specifies a {@code Vertex} with no connections to it; this will be
         * used as a root if specified by itself.
         * 
         * @param value The value to be used for a {@code Vertex}
         */
        @SuppressWarnings("unchecked")
        void vertex(V value) {
            // Every isolated value shares this one marker instance, and isConnectedToNothing
            // relies on that identity.
            final Pair<V, E> nothing = (Pair<V, E>) NOTHING;
            vertices.add(value, nothing);
        }

        /**
         * Defaults: cycles are ignored, every edge is followed and there are no formatters.
         */
        private CyclePolicy cyclePolicy = CyclePolicy.IGNORE;
        private EdgeChecker<V, E> edgeChecker = new AlwaysFollow<V, E>();
        private EdgeFormatter<V, E> edgeFormatter;
        private Transform<V, String> vertexFormatter;

        private final MultiAssociativeArrays.Builder<V, Pair<V, E>> vertices = MultiAssociativeArrays.builder();
    }
}
