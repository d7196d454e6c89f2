/*
 * Looks each key up in the resource bundle named after this class and never throws for a missing
 * bundle or key. Instead, a missing key x comes back as "!x!".
 */
package oracle.dbtools.versions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The version texts of the product ({@code Versions.properties}).
 */
public final class Versions {
    private Versions() {
    }

    public static String getString(String key) {
        try {
            return ResourceBundle.getBundle(Versions.class.getName()).getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
