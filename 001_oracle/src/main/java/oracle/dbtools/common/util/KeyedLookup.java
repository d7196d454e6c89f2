/*
 * A read-only map-like view: key lookup, key set and size.
 */
package oracle.dbtools.common.util;

import java.util.Set;

/**
 * Values found by key.
 */
public interface KeyedLookup<K, V> extends HasSize {
    boolean containsKey(Object key);

    V get(Object key);

    Set<K> keySet();
}
