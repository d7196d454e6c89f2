/*
 * Answers a key's text from this class's bundle for the default locale. A missing bundle or key
 * yields the key wrapped in exclamation marks.
 */
package oracle.dbtools.raptor.scriptrunner.commands.editor;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the commands of this package ({@code Messages.properties}).
 */
public final class Messages {
	private Messages() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(Messages.class.getName()).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
