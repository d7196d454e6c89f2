// Stand-in for oracle.sysman.emSDK.common.nls.MessageBundle of the management SDK: numbered messages of a resource bundle.
package oracle.sysman.emSDK.common.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageBundle {
    private final ResourceBundle m_bundle;

    private MessageBundle(ResourceBundle bundle) {
        m_bundle = bundle;
    }

    /** The bundle of that base name (e.g. "Vxa": Vxa.properties on the class path) for the locale. */
    public static MessageBundle getMessageBundle(String name, Locale locale) {
        return new MessageBundle(ResourceBundle.getBundle(name, locale));
    }

    public String getMessage(String id, boolean withID) {
        return getMessage(id, withID, null);
    }

    /** The message of the ID with its {n} arguments; with withID the ID leads it. */
    public String getMessage(String id, boolean withID, Object[] args) {
        String text = MessageFormat.format(m_bundle.getString(id), args);
        return withID ? id + ": " + text : text;
    }
}
