package oracle.dbtools.plugin.api.conf;

/**
 * A named set of settings.
 */
public interface Configuration {
    /** The value of a setting, or null when it is not set. */
    String get(String key);

    Iterable<String> propertyNames();

    int size();
}
