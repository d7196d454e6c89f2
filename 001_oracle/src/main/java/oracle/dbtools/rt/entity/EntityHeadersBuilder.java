/*
 * Gathers headers into a map keyed by lowercased name. A later header of the same name replaces
 * the earlier one but keeps its position. build copies the map, so the builder can go on without
 * changing the headers it built.
 */
package oracle.dbtools.rt.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.dbtools.rt.web.HttpHeader;

/**
 * Builds entity headers; setting a header replaces any value it had.
 */
public final class EntityHeadersBuilder {

    EntityHeadersBuilder() {
    }

    public EntityHeadersBuilder header(String name, Object value) {
        List<String> values = new ArrayList<>();
        // A null value leaves the header present but with no values.
        if (value != null) {
            values.add(value.toString());
        }
        return put(name, values);
    }

    public EntityHeadersBuilder header(String name, Iterable<String> values) {
        List<String> list = new ArrayList<>();
        // The values are copied, so later changes to the source do not reach the header.
        for (String value : values) {
            list.add(value);
        }
        return put(name, list);
    }

    public EntityHeadersBuilder header(HttpHeader name, Object value) {
        return header(name.text(), value);
    }

    /** Adds {@code headers}, replacing those of the same names. */
    public EntityHeadersBuilder headers(EntityHeaders headers) {
        // Null headers add nothing.
        if (headers != null) {
            for (EntityHeader header : headers.all()) {
                // The values are copied because EntityHeader wraps the list it is given without
                // copying.
                put(header.name(), toList(header.values()));
            }
        }
        return this;
    }

    public EntityHeaders build() {
        // A copy, so later calls on this builder do not change the result.
        return new EntityHeaders(new LinkedHashMap<>(headers));
    }

    private EntityHeadersBuilder put(String name, List<String> values) {
        // The key is lowercased to match EntityHeaders lookups; the name keeps its case for
        // output. A null name throws here.
        headers.put(name.toLowerCase(), new EntityHeader(name, values));
        return this;
    }

    private static List<String> toList(Iterable<String> values) {
        List<String> list = new ArrayList<>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }

    private final Map<String, EntityHeader> headers = new LinkedHashMap<>();
}
