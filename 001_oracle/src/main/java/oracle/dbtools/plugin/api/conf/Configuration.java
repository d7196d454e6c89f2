/*
 * Reads named string settings. The two-argument get is built on the one-argument get, so an
 * implementation supplies only that, the names and the count.
 */
package oracle.dbtools.plugin.api.conf;

/**
 * A named set of settings.
 */
public interface Configuration {
    /** The value of a setting, or null when it is not set. */
    String get(String key);

    /** The value of a setting, or {@code defaultValue} when it is not set. */
    default String get(String key, String defaultValue) {
        String value = get(key);
        // A null from get counts as unset, so the default is returned in its place.
        return value == null ? defaultValue : value;
    }

    Iterable<String> propertyNames();

    int size();
}
