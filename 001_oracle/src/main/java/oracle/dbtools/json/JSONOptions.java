/*
 * Holds media-type parameters in a read-only map under lower-cased names; only escape is read, by
 * escapeNonAscii, which JSONFormatter checks when writing strings.
 */
package oracle.dbtools.json;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.util.AssociativeArray;

/**
 * How JSON is written, from the parameters of the media type the client accepts. The parameter
 * {@code escape=ascii} writes every character outside ASCII as a {@code \\u} escape.
 */
public final class JSONOptions {

    private JSONOptions(Map<String, String> parameters) {
        this.parameters = Collections.unmodifiableMap(parameters);
    }

    public static JSONOptions configure(AssociativeArray<String, String> parameters) {
        // Without parameters the shared default is returned, which has no escape parameter.
        if (parameters == null) {
            return DEFAULT_JSON_OPTIONS;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String name : parameters) {
            // Names are lower-cased and values compared ignoring case, so Escape=ASCII works; of
            // two names differing only in case, the later one wins.
            values.put(name.toLowerCase(), parameters.get(name));
        }
        return new JSONOptions(values);
    }

    public boolean escapeNonAscii() {
        return "ascii".equalsIgnoreCase(parameters.get("escape"));
    }

    private final Map<String, String> parameters;

    public static final JSONOptions DEFAULT_JSON_OPTIONS = new JSONOptions(new LinkedHashMap<String, String>());
}
