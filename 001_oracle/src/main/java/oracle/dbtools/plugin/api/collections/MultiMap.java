/*
 * Extends keyed lookup to keys that hold several values, giving them as flat entries, as a map of
 * collections, or per key.
 */
package oracle.dbtools.plugin.api.collections;

import java.util.Collection;
import java.util.Map;

import oracle.dbtools.common.util.KeyedLookup;

/**
 * Several values per key; {@link #get} gives the first.
 */
public interface MultiMap<K, V> extends KeyedLookup<K, V> {
    Collection<Map.Entry<K, V>> entries();

    Map<K, Collection<V>> map();

    Collection<V> values(Object key);
}
