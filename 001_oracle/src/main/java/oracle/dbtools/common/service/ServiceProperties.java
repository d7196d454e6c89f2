/*
 * Holds the name/value properties declared on a service. A service reads them by name in activate,
 * and lookups match their requested pairs against them.
 */
package oracle.dbtools.common.service;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.service.model.Property;

/**
 * The properties a service was declared with, handed to its {@code activate} method.
 */
public final class ServiceProperties {

    ServiceProperties(Property[] properties) {
        for (Property property : properties) {
            values.put(property.name(), property.value());
        }
    }

    public String get(String name) {
        return values.get(name);
    }

    /**
     * True when every name/value pair of {@code pairs} is among these properties.
     */
    boolean matches(String... pairs) {
        // Pairs are read two at a time, and empty pairs match anything. With {type=jdbc}, the
        // pairs type, jdbc match while type, x do not.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (!pairs[i + 1].equals(values.get(pairs[i]))) {
                return false;
            }
        }
        return true;
    }

    private final Map<String, String> values = new LinkedHashMap<>();
}
