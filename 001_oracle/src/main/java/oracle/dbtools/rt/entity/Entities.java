/*
 * Makes entities from a body and headers, and builds headers through EntityHeadersBuilder, whose
 * keys ignore case. The overloads cover single headers, alternating pairs, an iterator that merges
 * repeated names, and merging extra headers onto an entity. SimpleEntity holds the body and
 * headers and closes the body.
 */
package oracle.dbtools.rt.entity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.dbtools.rt.web.HttpHeader;

/**
 * Makes entities and their headers.
 */
public abstract class Entities {

    public static Entity entity(InputStream body, EntityHeaders headers) {
        // Null headers become the shared empty set, so headers() never returns null.
        return new SimpleEntity(body, headers == null ? EntityHeaders.NONE : headers);
    }

    public static EntityHeadersBuilder headers() {
        return new EntityHeadersBuilder();
    }

    public static EntityHeaders headers(String name, Object value) {
        return headers().header(name, value).build();
    }

    /** The headers of the names and values that alternate in {@code namesAndValues}. */
    public static EntityHeaders headers(String... namesAndValues) {
        EntityHeadersBuilder b = headers();
        // The loop needs both a name and its value, so an odd count drops the last name: ("a",
        // "1", "b") gives only a.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            b.header(namesAndValues[i], namesAndValues[i + 1]);
        }
        return b.build();
    }

    public static EntityHeaders headers(HttpHeader name, Object value) {
        return headers().header(name, value).build();
    }

    public static EntityHeader header(String name, Object value) {
        // A null value gives a header with no values rather than a null value.
        return new EntityHeader(name, value == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(value.toString())));
    }

    /** The headers that {@code headers} gives; the values of several headers of one name are kept in order. */
    public static EntityHeaders headers(Iterator<EntityHeader> headers) {
        EntityHeadersBuilder b = headers();
        Map<String, List<String>> values = new HashMap<>();
        while (headers.hasNext()) {
            EntityHeader header = headers.next();
            // The key is lowercased, so "Vary" and "vary" gather into one list.
            List<String> all = values.computeIfAbsent(header.name().toLowerCase(), name -> new ArrayList<>());
            header.values().forEach(all::add);
            // Each call replaces the earlier header of that name with a copy of all values so far,
            // so the last call holds them all. "Vary: a" then "vary: b" gives one header named
            // "vary" with [a, b].
            b.header(header.name(), all);
        }
        return b.build();
    }

    /** The entity with {@code headers} added to its own, replacing those of the same names. */
    public static Entity merge(Entity entity, EntityHeaders headers) {
        // The entity's own headers go in first, so the given ones replace those with the same
        // names. The new entity shares the body stream object, and closing either entity closes
        // it.
        return entity(entity.body(), headers().headers(entity.headers()).headers(headers).build());
    }

    private static final class SimpleEntity implements Entity {
        SimpleEntity(InputStream body, EntityHeaders headers) {
            this.body = body;
            this.headers = headers;
        }

        @Override
        public InputStream body() {
            return body;
        }

        @Override
        public EntityHeaders headers() {
            return headers;
        }

        @Override
        public void close() throws IOException {
            // An entity with no body closes without error.
            if (body != null) {
                body.close();
            }
        }

        private final InputStream body;
        private final EntityHeaders headers;
    }
}
