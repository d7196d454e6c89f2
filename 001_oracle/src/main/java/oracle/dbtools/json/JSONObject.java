/*
 * Renders as an object between start and end, writing each property's name before its value;
 * iterating it yields the same properties in the same order.
 */
package oracle.dbtools.json;

import java.util.Iterator;
import java.util.List;

/**
 * A JSON object: its properties in order.
 */
public final class JSONObject implements JSONValue<Iterable<JSONProperty>>, Iterable<JSONProperty> {

    JSONObject(List<JSONProperty> properties) {
        this.properties = properties;
    }

    @Override
    public Iterator<JSONProperty> iterator() {
        return properties.iterator();
    }

    @Override
    public Iterable<JSONProperty> value() {
        // The object is its own value, so callers iterate it to read the properties.
        return this;
    }

    @Override
    public void render(JSONFormatter w) {
        w.start();
        for (JSONProperty property : properties) {
            w.name(property.name());
            property.value().render(w);
        }
        w.end();
    }

    private final List<JSONProperty> properties;
}
