/*
 * Implemented by JSONObject and by JSONBuilder's array and plain values; value returns what each
 * one holds.
 */
package oracle.dbtools.json;

/**
 * A JSON value: an object, an array, or a string, number, boolean or null.
 */
public interface JSONValue<T> {

    T value();

    /** Writes this value to {@code w}. */
    void render(JSONFormatter w);
}
