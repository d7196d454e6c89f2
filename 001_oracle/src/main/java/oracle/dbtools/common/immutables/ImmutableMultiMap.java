/*
 * Read-only multi-map contract, where one key can hold several values. entries() gives each
 * key-value pair, values(key) the values of one key, and map() each key with its collection, all
 * as immutable types. Changes are gathered in the Builder from modify(), whose calls chain, and
 * build() makes a new multi-map with the chosen ordering or comparator.
 */
package oracle.dbtools.common.immutables;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

import oracle.dbtools.common.util.HasOrdering;
import oracle.dbtools.common.util.KeyedLookup;
import oracle.dbtools.common.util.Ordering;
import oracle.dbtools.plugin.api.collections.MultiMap;

/**
 * A multi-map that cannot be changed.
 */
public interface ImmutableMultiMap<K, V> extends MultiMap<K, V>, HasOrdering<K>, Immutable {
    @Override
    ImmutableCollection<Map.Entry<K, V>> entries();

    @Override
    ImmutableSet<K> keySet();

    @Override
    ImmutableMap<K, Collection<V>> map();

    @Override
    ImmutableCollection<V> values(Object key);

    Builder<K, V> modify();

    interface Builder<K, V> extends Immutable.Builder<ImmutableMultiMap<K, V>>, HasOrdering.Builder<K> {
        Builder<K, V> add(K key, V value);

        Builder<K, V> add(KeyedLookup<K, V> values);

        Builder<K, V> add(Map<K, V> values);

        @Override
        ImmutableMultiMap<K, V> build();

        @Override
        Builder<K, V> comparator(Comparator<? super K> comparator);

        @Override
        Builder<K, V> ordering(Ordering ordering);
    }
}
