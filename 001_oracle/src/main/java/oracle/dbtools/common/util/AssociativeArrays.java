/*
 * Offers static helpers that build read-only associative arrays over insertion-ordered maps,
 * compare them, convert them to Properties and layer one over another. Builder and fromMap copy
 * into a new map before wrapping it, so the arrays they return do not change afterwards. merge
 * instead returns a live view over its two arrays. Base supplies equality, hashing and text for
 * every implementation, using only get, iteration and size.
 */
package oracle.dbtools.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

/**
 * Builds, merges and converts {@link AssociativeArray}s.
 */
public final class AssociativeArrays {
    /** Keys and values taken in turn: key, value, key, value... */
    public static AssociativeArray<String, String> asArray(String... keysAndValues) {
        Builder<String, String> b = builder();
        // A trailing key with no value is ignored, so "a", "1", "b" holds only a=1; a repeated key
        // keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            b.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        return b.build();
    }

    public static Properties asProperties(AssociativeArray<String, String> values) {
        Properties properties = new Properties();
        for (String key : values) {
            String value = values.get(key);
            // Null values are skipped because Properties, being a Hashtable, rejects them.
            if (value != null) {
                properties.setProperty(key, value);
            }
        }
        return properties;
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<K, V>();
    }

    public static <K, V> AssociativeArray<K, V> empty() {
        return new Builder<K, V>().build();
    }

    /** Whether both hold the same keys with equal values; null equals only null. */
    public static <K, V> boolean equals(AssociativeArray<K, V> a, AssociativeArray<K, V> b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Sizes are compared first, so only a's keys need checking.
        if (a.size() != b.size()) {
            return false;
        }
        for (K key : a) {
            if (!Objects.equals(a.get(key), b.get(key))) {
                return false;
            }
        }
        return true;
    }

    public static <K, V> AssociativeArray<K, V> fromMap(Map<K, V> map) {
        // Copied into a LinkedHashMap, keeping the map's iteration order; later changes to map are
        // not seen.
        return new MapArray<K, V>(new LinkedHashMap<K, V>(map));
    }

    /** The values of {@code child}, falling back on those of {@code parent}; either may be null. */
    public static <K, V> AssociativeArray<K, V> merge(final AssociativeArray<K, V> child, final AssociativeArray<K, V> parent) {
        final AssociativeArray<K, V> c = child == null ? AssociativeArrays.<K, V>empty() : child;
        final AssociativeArray<K, V> p = parent == null ? AssociativeArrays.<K, V>empty() : parent;
        return new Base<K, V>() {
            @Override
            public V get(Object key) {
                V value = c.get(key);
                // A null from the child falls through to the parent. Child {a=1} over parent {a=2,
                // b=3} gives a=1 and b=3, with keys [a, b] and size 2.
                return value != null ? value : p.get(key);
            }

            @Override
            public Iterator<K> iterator() {
                return keys().iterator();
            }

            @Override
            public int size() {
                return keys().size();
            }

            // Rebuilt on each call, so iteration and size follow later changes to either array. A
            // shared key appears once, in the child's position.
            private Set<K> keys() {
                Set<K> keys = new LinkedHashSet<K>();
                Iterables.add(keys, c);
                Iterables.add(keys, p);
                return keys;
            }
        };
    }

    public static <K, V> Iterable<V> values(AssociativeArray<K, V> array) {
        List<V> values = new ArrayList<V>();
        for (K key : array) {
            values.add(array.get(key));
        }
        return values;
    }

    /** The common behaviour of associative arrays: emptiness, equality and text. */
    public static abstract class Base<K, V> implements AssociativeArray<K, V> {
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object obj) {
            return obj instanceof AssociativeArray && AssociativeArrays.equals(this, (AssociativeArray<K, V>) obj);
        }

        @Override
        public int hashCode() {
            int hash = 0;
            for (K key : this) {
                // Summing makes the hash independent of key order, matching equals, which also
                // ignores order.
                hash += Objects.hashCode(key) ^ Objects.hashCode(get(key));
            }
            return hash;
        }

        @Override
        public boolean isEmpty() {
            return size() == 0;
        }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder("{");
            for (K key : this) {
                // Any length past the opening brace means an entry is already written, so a
                // separator goes first, giving {a=1, b=2}.
                if (b.length() > 1) {
                    b.append(", ");
                }
                b.append(key).append('=').append(get(key));
            }
            return b.append('}').toString();
        }
    }

    /** An array whose own values stand over those of a parent. */
    public interface MergedArray<K, V> extends AssociativeArray<K, V> {
        AssociativeArray<K, V> child();
    }

    public static class Builder<K, V> {
        public Builder<K, V> add(K key, V value) {
            // A repeated key replaces its value but keeps its first position.
            values.put(key, value);
            return this;
        }

        public AssociativeArray<K, V> build() {
            // Each built array gets its own copy, so the builder can keep adding without changing
            // arrays already built.
            return new MapArray<K, V>(new LinkedHashMap<K, V>(values));
        }

        public V get(Object key) {
            return values.get(key);
        }

        private final Map<K, V> values = new LinkedHashMap<K, V>();
    }

    private static final class MapArray<K, V> extends Base<K, V> {
        MapArray(Map<K, V> values) {
            // Held without copying; build and fromMap pass a fresh map that nothing else holds.
            this.values = values;
        }

        @Override
        public V get(Object key) {
            return values.get(key);
        }

        @Override
        public Iterator<K> iterator() {
            return values.keySet().iterator();
        }

        @Override
        public int size() {
            return values.size();
        }

        private final Map<K, V> values;
    }
}
