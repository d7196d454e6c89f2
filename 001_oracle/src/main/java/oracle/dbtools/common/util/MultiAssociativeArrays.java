/*
 * Collects values under keys in a builder and then freezes them into a read-only
 * MultiAssociativeArray. Keys keep their first-insertion order and values keep their add order.
 * build copies every list, so the builder can go on adding or setting values without changing
 * arrays already built.
 */
package oracle.dbtools.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds {@link MultiAssociativeArray}s.
 */
public final class MultiAssociativeArrays {
    public static <K, V> Builder<K, V> builder() {
        return new Builder<K, V>();
    }

    public static class Builder<K, V> {
        /** Adds {@code value} to those of {@code key}. */
        public Builder<K, V> add(K key, V value) {
            // The list for a key is created on its first value. Duplicate values are kept.
            List<V> values = this.values.get(key);
            if (values == null) {
                values = new ArrayList<V>();
                this.values.put(key, values);
            }
            values.add(value);
            return this;
        }

        /** Adds every value of {@code existing}. */
        public Builder<K, V> add(MultiAssociativeArray<K, V> existing) {
            for (K key : existing) {
                // Keys and values come in the existing array's order, so order is kept when
                // merging.
                for (V value : existing.values(key)) {
                    add(key, value);
                }
            }
            return this;
        }

        public MultiAssociativeArray<K, V> build() {
            Map<K, List<V>> copy = new LinkedHashMap<K, List<V>>();
            for (Map.Entry<K, List<V>> e : values.entrySet()) {
                // Each list is copied, not only the map, so later calls to add on the builder
                // cannot reach the built array.
                copy.put(e.getKey(), new ArrayList<V>(e.getValue()));
            }
            return new ListArray<K, V>(copy);
        }

        public boolean contains(K key, V value) {
            List<V> values = this.values.get(key);
            return values != null && values.contains(value);
        }

        /** Makes {@code value} the only value of {@code key}. */
        public Builder<K, V> set(K key, V value) {
            // Removing the key before adding it back moves it to the end of the key order. With
            // keys a then b, set(a, x) leaves the order b, a.
            values.remove(key);
            return add(key, value);
        }

        private final Map<K, List<V>> values = new LinkedHashMap<K, List<V>>();
    }

    /**
     * Wraps the copied map without copying it again; only build creates it.
     */
    private static final class ListArray<K, V> implements MultiAssociativeArray<K, V> {
        ListArray(Map<K, List<V>> values) {
            this.values = values;
        }

        @Override
        public boolean isEmpty() {
            return values.isEmpty();
        }

        @Override
        public Iterator<K> iterator() {
            return values.keySet().iterator();
        }

        @Override
        public int size() {
            return values.size();
        }

        @Override
        public Iterable<V> values(Object key) {
            // A key with no values gives null, not an empty Iterable.
            return values.get(key);
        }

        @Override
        public boolean equals(Object obj) {
            // Map equality ignores key order, but list equality does not, so the same values added
            // in a different order are unequal.
            return obj instanceof ListArray && values.equals(((ListArray<?, ?>) obj).values);
        }

        @Override
        public int hashCode() {
            return values.hashCode();
        }

        @Override
        public String toString() {
            return values.toString();
        }

        private final Map<K, List<V>> values;
    }
}
