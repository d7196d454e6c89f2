/*
 * Unchecked exception carrying the cycles a graph walk found, as paths. The message lists them by
 * each path's text form, and paths() returns that same list. The list is transient, so a
 * deserialized copy keeps the message but answers null from paths().
 */
package oracle.dbtools.common.graph;

import java.util.List;

/**
 * Reports the cycles found in a graph that may not have any.
 */
public class DirectedGraphCycleException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DirectedGraphCycleException(List<Path<?, ?>> paths) {
        super("Cycles found: " + paths);
        this.paths = paths;
    }

    public List<Path<?, ?>> paths() {
        return paths;
    }

    private final transient List<Path<?, ?>> paths;
}
