/*
 * Pairs a name with a JSONValue, both fixed at construction; JSONObject and JSONBuilder.render
 * write the name, then the value.
 */
package oracle.dbtools.json;

/**
 * A named member of a JSON object.
 */
public final class JSONProperty {

    public JSONProperty(String name, JSONValue<?> value) {
        this.name = name;
        this.value = value;
    }

    public String name() {
        return name;
    }

    public JSONValue<?> value() {
        return value;
    }

    private final String name;
    private final JSONValue<?> value;
}
