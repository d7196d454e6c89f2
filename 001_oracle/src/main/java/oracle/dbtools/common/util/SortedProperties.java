/*
 * Presents keys and entries in key order by copying all entries into a fresh TreeMap on every keys
 * or entrySet call.
 */
package oracle.dbtools.common.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Properties that are listed and saved in the order of their keys.
 */
public class SortedProperties extends java.util.Properties {
    private static final long serialVersionUID = 1L;

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(sorted().keySet());
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return sorted().entrySet();
    }

    private TreeMap<Object, Object> sorted() {
        // The copy is a snapshot: changes to the returned set do not reach these properties, and
        // keys that are not mutually comparable make TreeMap throw ClassCastException.
        TreeMap<Object, Object> sorted = new TreeMap<Object, Object>();
        for (Map.Entry<Object, Object> e : super.entrySet()) {
            sorted.put(e.getKey(), e.getValue());
        }
        return sorted;
    }
}
