/*
 * Collects properties or array elements and turns them into JSONValue trees: JSONObject for
 * objects, the nested JSONArray for arrays and Plain for everything else. p converts its value at
 * once through v, and build returns the tree, which JSONValue.render writes through a
 * JSONFormatter. The options stored in a builder are not read by build; render takes its own
 * options and sets them on the formatter.
 */
package oracle.dbtools.json;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a JSON object ({@link #o}) or array ({@link #a}), and renders values to a
 * {@link JSONFormatter}.
 */
public final class JSONBuilder {

    private JSONBuilder(JSONOptions options, Iterable<JSONValue<?>> elements) {
        this.options = options;
        this.elements = elements;
    }

    /** A builder of an object. */
    public static JSONBuilder o(JSONOptions options) {
        return new JSONBuilder(options, null);
    }

    /** A builder of an array of {@code elements}, which are read when the array is rendered. */
    public static JSONBuilder a(JSONOptions options, Iterable<JSONValue<?>> elements) {
        return new JSONBuilder(options, elements);
    }

    public JSONOptions options() {
        return options;
    }

    public JSONBuilder options(JSONOptions options) {
        this.options = options;
        return this;
    }

    /** Adds the property {@code name}; the value may be a builder, a value or a plain value. */
    public JSONBuilder p(String name, Object value) {
        // A builder passed here is built at this moment, so properties added to it afterwards do
        // not appear.
        properties.add(new JSONProperty(name, v(value)));
        return this;
    }

    public JSONValue<?> build() {
        // A builder made by a always yields an array; any properties added to it are ignored.
        if (elements != null) {
            return new JSONArray(elements);
        }
        // The list is copied, so calling p after build does not change the object already built.
        return new JSONObject(new ArrayList<>(properties));
    }

    /** The value of {@code value}: built if a builder, kept if a value, else a plain value. */
    public static JSONValue<?> v(Object value) {
        if (value instanceof JSONBuilder) {
            return ((JSONBuilder)value).build();
        }
        if (value instanceof JSONValue) {
            return (JSONValue<?>)value;
        }
        return new Plain(value);
    }

    public static void render(JSONFormatter w, JSONOptions options, JSONValue<?> value) {
        w.options(options);
        value.render(w);
    }

    /** Writes {@code properties} into the object {@code w} is writing. */
    public static void render(JSONFormatter w, JSONOptions options, Iterable<JSONProperty> properties) {
        // Writes name-value pairs with no braces, so the caller must already have opened the
        // object with start and must close it.
        w.options(options);
        for (JSONProperty property : properties) {
            w.name(property.name());
            property.value().render(w);
        }
    }

    private static final class Plain implements JSONValue<Object> {
        Plain(Object value) {
            this.value = value;
        }

        @Override
        public Object value() {
            return value;
        }

        @Override
        public void render(JSONFormatter w) {
            w.value(value);
        }

        private final Object value;
    }

    private static final class JSONArray implements JSONValue<Iterable<JSONValue<?>>> {
        JSONArray(Iterable<JSONValue<?>> elements) {
            this.elements = elements;
        }

        @Override
        public Iterable<JSONValue<?>> value() {
            return elements;
        }

        @Override
        public void render(JSONFormatter w) {
            // Elements are read from the iterable only now, so changes made to it before rendering
            // show up.
            w.startArray();
            for (JSONValue<?> element : elements) {
                element.render(w);
            }
            w.endArray();
        }

        private final Iterable<JSONValue<?>> elements;
    }

    private JSONOptions options;
    private final Iterable<JSONValue<?>> elements;
    private final List<JSONProperty> properties = new ArrayList<>();
}
