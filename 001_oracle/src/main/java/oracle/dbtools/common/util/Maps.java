/*
 * Builds insertion-ordered maps, either from alternating string arguments or through a Builder.
 * The Builder hands back an unmodifiable copy typed as the caller asks.
 */
package oracle.dbtools.common.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small maps built in place.
 */
public final class Maps {
    public static Builder builder() {
        return new Builder();
    }

    /** Keys and values taken in turn: key, value, key, value... */
    public static Map<String, String> toMap(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // An odd trailing key is dropped, so ("a","1","b") gives {a=1}. A repeated key keeps its
        // first position but takes the later value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Collects entries of any type; the map built has the types its receiver expects. */
    public static final class Builder {
        public Builder add(Object key, Object value) {
            map.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <K, V> Map<K, V> build() {
            // The copy lets the builder keep adding without changing maps already built. The
            // unchecked cast means a wrong key or value type fails with ClassCastException only
            // when an entry is read.
            return (Map<K, V>) Collections.unmodifiableMap(new LinkedHashMap<Object, Object>(map));
        }

        private final Map<Object, Object> map = new LinkedHashMap<Object, Object>();
    }
}
