/*
 * Starts from every known value and strikes out each one reported as modified, so that what
 * remains is the set to remove, in the order first given.
 */
package oracle.dbtools.common.util;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells which of a known set of values were not reported as modified, so are to be removed.
 */
public final class ChangeSet<T> {
    /**
     * The removed field is initialised before this constructor body runs, even though it is
     * declared below.
     */
    private ChangeSet(Iterable<T> existing) {
        Iterables.add(this.removed, existing);
    }

    public static <T> ChangeSet<T> changeSet(Iterable<T> existing) {
        return new ChangeSet<T>(existing);
    }

    public ChangeSet<T> modified(T value) {
        // Reporting a value twice, or one that was never known, changes nothing.
        removed.remove(value);
        return this;
    }

    public Iterable<T> removed() {
        return removed;
    }

    private final Set<T> removed = new LinkedHashSet<T>();
}
