/*
 * Joins fields with commas, without quoting them.
 */
package oracle.dbtools.rt.csv;

/**
 * Values written as one comma-separated text.
 */
public final class CommaSeparatedValues {
    public static String string(String... values) {
        // Callers quote the values first; a value that holds a comma would otherwise split into
        // two fields.
        return String.join(",", values);
    }
}
