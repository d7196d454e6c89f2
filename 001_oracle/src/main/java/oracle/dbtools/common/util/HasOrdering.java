/*
 * A contract for collections that report their Ordering and comparator, with a builder side for
 * setting both.
 */
package oracle.dbtools.common.util;

import java.util.Comparator;

/**
 * A collection with a known {@link Ordering}.
 */
public interface HasOrdering<V> {
    Comparator<? super V> comparator();

    Ordering ordering();

    interface Builder<V> {
        Builder<V> comparator(Comparator<? super V> comparator);

        Builder<V> ordering(Ordering ordering);
    }
}
