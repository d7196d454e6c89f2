package oracle.dbtools.common.graph;

/**
 * Allows access to {@code Path Paths} within a graph between {@code Vertex
 * vertices}.
 * 
 * @see Edge
 * 
 * @param <V> The value type carried by a {@code Vertex}
 * @param <E> The value type carried by an {@code Edge}
 */
public interface GraphPaths<V, E> {

    /**
     * Retrieves a {@code Builder} for a new instance of a {@code Path}; the
     * {@code Path} being built starts from {@code start}.
     * 
     * @param start The {@code value} identifying the starting {@code Vertex}
     * for a {@code Path}
     * @return A {@code Builder} for a new instance of a {@code Path}.
     */
    Path.Builder<V, E> pathBuilder(V start);

    /**
     * Retrieves a {@code Builder} for a new {@code instance} of a {@code Path}.
     * 
     * @param start The {@code Vertex} for the start of the {@code Path}
     * @return A {@code Builder} for a new instance of a {@code Path}.
     */
    Path.Builder<V, E> pathBuilder(Vertex<V, E> start);

    /**
     * Retrieves an {@code Iterator} of possible {@code Paths} between two
     * {@code Vertex vertices}, using the graph's default {@code EdgeChecker}
     * to determine whether an {@code Edge} is to be followed.
     * 
     * @param from The {@code value} in the starting {@code Vertex} that the
     * {@code Path Paths} start from
     * @param to The {@code value} in the ending {@code Vertex} that the
     * {@code Path Paths} end at
     * @return An {@code Iterator} to the found {@code Paths}; may be empty.
     */
    Iterable<Path<V, E>> paths(V from, V to);

    /**
     * Retrieves an {@code Iterator} of possible {@code Paths} between two
     * {@code Vertex vertices}, using the specified {@code EdgeChecker} to
     * determine whether an {@code Edge} is to be followed.
     * 
     * @param from The {@code value} in the starting {@code Vertex} that the
     * {@code Path Paths} start from
     * @param to The {@code value} in the ending {@code Vertex} that the
     * {@code Path Paths} end at
     * @param edgeChecker The {@code EdgeChecker} to be used for determining
     * whether a {@code Path} can be followed
     * @return An {@code Iterator} to the found {@code Paths}; may be empty.
     */
    Iterable<Path<V, E>> paths(V from, V to, EdgeChecker<V, E> edgeChecker);
}
