/*
 * Holds one header's name as written and its values, and matches names without regard to case.
 */
package oracle.dbtools.rt.entity;

import java.util.Collections;
import java.util.List;

import oracle.dbtools.rt.web.HttpHeader;

/**
 * A header of an entity: its name and its values, in order.
 */
public final class EntityHeader {

    EntityHeader(String name, List<String> values) {
        this.name = name;
        // The list is wrapped, not copied, so the caller must not change it later; the builder
        // always passes a fresh list.
        this.values = Collections.unmodifiableList(values);
    }

    public String name() {
        return name;
    }

    /** The first value. */
    public String value() {
        // Null when the header has no values.
        return values.isEmpty() ? null : values.get(0);
    }

    public Iterable<String> values() {
        return values;
    }

    public boolean matches(HttpHeader name) {
        return matches(name.text());
    }

    /** True when this header has the name {@code name}, in any case. */
    public boolean matches(String name) {
        return this.name.equalsIgnoreCase(name);
    }

    @Override
    public String toString() {
        // Values are joined with ", ", e.g. "Vary: a, b".
        return name + ": " + String.join(", ", values);
    }

    private final String name;
    private final List<String> values;
}
