/*
 * Read-only map contract that narrows the entry, key and value views to immutable types. It adds
 * lookup by key through KeyedLookup and a key ordering through HasOrdering. A map is not changed
 * in place. Instead, modify() yields a Builder whose add, ordering and comparator calls chain, and
 * build() makes a new map.
 */
package oracle.dbtools.common.immutables;

import java.util.Comparator;
import java.util.Map;

import oracle.dbtools.common.util.HasOrdering;
import oracle.dbtools.common.util.KeyedLookup;
import oracle.dbtools.common.util.Ordering;

/**
 * A map that cannot be changed.
 */
public interface ImmutableMap<K, V> extends Map<K, V>, KeyedLookup<K, V>, HasOrdering<K>, Immutable {
    @Override
    ImmutableSet<Map.Entry<K, V>> entrySet();

    @Override
    ImmutableSet<K> keySet();

    @Override
    ImmutableCollection<V> values();

    Builder<K, V> modify();

    interface ImmutableEntry<K, V> extends Map.Entry<K, V>, Immutable {
    }

    interface Builder<K, V> extends Immutable.Builder<ImmutableMap<K, V>>, HasOrdering.Builder<K> {
        /**
         * Each add returns the builder so that calls can chain; the other add overloads take every
         * key of a lookup or a plain map.
         */
        Builder<K, V> add(K key, V value);

        Builder<K, V> add(KeyedLookup<K, V> values);

        Builder<K, V> add(Map<K, V> values);

        @Override
        ImmutableMap<K, V> build();

        @Override
        Builder<K, V> comparator(Comparator<? super K> comparator);

        @Override
        Builder<K, V> ordering(Ordering ordering);
    }
}
