// Stand-in for oracle.sysman.oii.oiix.OiixResourceBundle of the installer: its messages by bundle and key.
package oracle.sysman.oii.oiix;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiixResourceBundle {
    /** The text of the key, or the key itself when the bundle lacks it. */
    public static String getString(String bundle, String key) {
        try {
            return ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public static String getString(String bundle, String key, Object[] args) {
        return MessageFormat.format(getString(bundle, key), args);
    }
}
