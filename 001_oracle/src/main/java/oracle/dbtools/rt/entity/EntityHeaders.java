/*
 * Looks up headers by lowercased name over a map the builder fills with lowercased keys. The map
 * is wrapped unmodifiable, so the headers cannot change. all() hands the headers back to the
 * builder for merging.
 */
package oracle.dbtools.rt.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.dbtools.rt.web.HttpHeader;

/**
 * The headers of an entity, by name; names are matched without regard to case. Iterating gives
 * the names as first written.
 */
public final class EntityHeaders implements Iterable<String> {

    EntityHeaders(Map<String, EntityHeader> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    public EntityHeader header(String name) {
        // A null name finds nothing; other names are lowercased to match the builder's keys.
        return name == null ? null : headers.get(name.toLowerCase());
    }

    public EntityHeader header(HttpHeader name) {
        return header(name.text());
    }

    @Override
    public Iterator<String> iterator() {
        // The names are copied into a new list, so iterating sees a snapshot in the map's order.
        List<String> names = new ArrayList<>();
        for (EntityHeader header : headers.values()) {
            names.add(header.name());
        }
        return names.iterator();
    }

    Iterable<EntityHeader> all() {
        return headers.values();
    }

    @Override
    public String toString() {
        return headers.values().toString();
    }

    private final Map<String, EntityHeader> headers;

    /**
     * One shared empty instance; it is safe to share because the map cannot change.
     */
    static final EntityHeaders NONE = new EntityHeaders(new LinkedHashMap<String, EntityHeader>());
}
