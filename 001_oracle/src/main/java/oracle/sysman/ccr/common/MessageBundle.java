/*
 * Loads named resource bundles once, caches them by name and turns message IDs into text with
 * MessageFormat, filling in the arguments. Instances come only from getInstance. The static format
 * searches only the bundles cached so far, so a bundle must go through getInstance before its IDs
 * can be found there. A missing ID never throws: it comes back as the ID followed by its
 * arguments.
 */
package oracle.sysman.ccr.common;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the collector, by message ID, from a resource bundle (e.g.
 * oracle/sysman/ccr/common/Common.properties). The IDs are the values of the *MsgID classes.
 */
public class MessageBundle {
    /**
     * Maps each bundle name to its MessageBundle; the synchronized static methods guard it with
     * the class lock.
     */
    private static final HashMap s_bundles = new HashMap();

    private final ResourceBundle m_bundle;

    private MessageBundle(ResourceBundle bundle) {
        m_bundle = bundle;
    }

    public static synchronized MessageBundle getInstance(String name) {
        MessageBundle mb = (MessageBundle) s_bundles.get(name);
        if (mb == null) {
            // ResourceBundle.getBundle throws MissingResourceException for an unknown name, and in
            // that case nothing is cached.
            mb = new MessageBundle(ResourceBundle.getBundle(name));
            s_bundles.put(name, mb);
        }
        return mb;
    }

    public String getMessage(oracle.sysman.ccr.ocmSDK.common.ResourceID msgID, boolean withID) {
        return getMessage(msgID.getID(), withID, null);
    }

    public String getMessage(String msgID, boolean withID) {
        return getMessage(msgID, withID, null);
    }

    /**
     * The message of the ID with its {n} arguments filled in; with withID the ID leads the text.
     * An ID the bundle lacks is returned with its arguments.
     */
    public String getMessage(String msgID, boolean withID, Object[] args) {
        String text;
        try {
            // With null args, MessageFormat leaves placeholders such as {0} as they are; "Copying
            // file {0} to {1}" with {"a","b"} gives "Copying file a to b".
            text = MessageFormat.format(m_bundle.getString(msgID), args);
        } catch (MissingResourceException e) {
            text = unknown(msgID, args);
        }
        return withID ? msgID + ": " + text : text;
    }

    /** Formats an ID of any bundle loaded so far (the logger's messages). */
    public static synchronized String format(String msgID, Object[] args) {
        for (Iterator it = s_bundles.values().iterator(); it.hasNext(); ) {
            MessageBundle mb = (MessageBundle) it.next();
            // Scans each cached bundle's keys one by one, parent keys included; HashMap order is
            // unspecified, so an ID defined in two bundles may resolve to either of them.
            for (Enumeration e = mb.m_bundle.getKeys(); e.hasMoreElements(); ) {
                if (msgID.equals(e.nextElement()))
                    return mb.getMessage(msgID, false, args);
            }
        }
        return unknown(msgID, args);
    }

    /**
     * Fallback text is the ID, a space, then the arguments separated by commas: ("X", {"a","b"})
     * gives "X a, b", and null args give just "X".
     */
    private static String unknown(String msgID, Object[] args) {
        StringBuffer sb = new StringBuffer(msgID);
        for (int i = 0; args != null && i < args.length; i++)
            sb.append(i == 0 ? " " : ", ").append(args[i]);
        return sb.toString();
    }
}
