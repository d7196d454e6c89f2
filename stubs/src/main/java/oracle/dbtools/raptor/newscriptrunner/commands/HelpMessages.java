// Stand-in for the script runner host's help text lookup (oracle.dbtools.raptor.newscriptrunner.commands).
package oracle.dbtools.raptor.newscriptrunner.commands;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The help text of a command, from the bundle of this name that ships with the commands.
 */
public final class HelpMessages {
    private HelpMessages() {
    }

    public static String getString(String key) {
        try {
            return ResourceBundle.getBundle(HelpMessages.class.getName()).getString(key);
        } catch (MissingResourceException e) {
            return "!" + key + "!";
        }
    }
}
