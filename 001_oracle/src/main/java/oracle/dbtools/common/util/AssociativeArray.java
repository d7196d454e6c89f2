/*
 * Declares a read-only key lookup that also iterates its keys and reports its size.
 */
package oracle.dbtools.common.util;

/**
 * Values found by key; iterating gives the keys.
 */
public interface AssociativeArray<K, V> extends Iterable<K>, HasSize {
    V get(Object key);
}
