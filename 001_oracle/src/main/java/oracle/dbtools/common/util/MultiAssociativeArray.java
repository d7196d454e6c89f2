package oracle.dbtools.common.util;

/**
 * Several values per key; iterating gives the keys.
 */
public interface MultiAssociativeArray<K, V> extends Iterable<K>, HasSize {
    /** The values of {@code key}, in the order added, or null when it has none. */
    Iterable<V> values(Object key);
}
