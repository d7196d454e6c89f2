/*
 * Names how a collection orders its elements and tests whether an existing collection already
 * matches a wanted ordering.
 */
package oracle.dbtools.common.util;

import java.util.Comparator;
import java.util.Objects;

/**
 * The order in which a collection gives back its elements.
 */
public enum Ordering {
    UNSPECIFIED, INSERTION, SORTED;

    /**
     * Whether {@code existing} already has the given ordering (and comparator, when sorted).
     */
    public static boolean equals(HasOrdering<?> existing, Ordering ordering, Comparator<?> comparator) {
        if (existing.ordering() != ordering) {
            return false;
        }
        // Comparators matter only for SORTED; for the other orderings, any comparator, including
        // null, matches.
        return ordering != SORTED || Objects.equals(existing.comparator(), comparator);
    }
}
