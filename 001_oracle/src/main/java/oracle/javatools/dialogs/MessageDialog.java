/*
 * Static wrappers over JOptionPane: message boxes, a yes/no question with a chosen default, a
 * yes/no/cancel question mapped to 1, 0 and -1, and a yes/no question that can be switched off for
 * the rest of the session. Each call blocks until its dialog closes.
 */
package oracle.javatools.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Message boxes of the given type over a parent component; the message is a text or a component.
 */
public final class MessageDialog
{
    public static void error(Component parent, Object message, String title, String helpTopicId)
    {
        show(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void information(Component parent, Object message, String title, String helpTopicId)
    {
        show(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void critical(Component parent, Object message, String title, String helpTopicId)
    {
        show(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Asks a yes/no question; the default button is Yes when defaultYes is set, else No.
     *
     * @return whether the user chose Yes
     */
    public static boolean confirm(Component parent, Object message, String title, String helpTopicId,
                                                                boolean defaultYes)
    {
        // The labels come from the look and feel's UIManager keys, so they match the standard
        // dialogs. Passing them as explicit options is what allows the default button to be
        // chosen.
        Object[] options = { UIManager.getString("OptionPane.yesButtonText"), UIManager.getString("OptionPane.noButtonText") };
        return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                                                                null, options, options[defaultYes ? 0 : 1]) == 0;
    }

    /**
     * Static, so an entry lasts until the JVM exits. The concurrent set lets contains and add run
     * without extra locking.
     */
    private static final java.util.Set<String> _dontAsk = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /**
     * Asks a yes or no question that the user may choose not to be asked again, for the rest of the
     * session: the question of that key is then taken as answered Yes.
     * @return true when the user answers Yes
     */
    public static boolean optionalConfirm(String key, Component parent, String message, String title, String helpTopicId)
    {
        // A key in the set skips the dialog and counts as Yes.
        if (_dontAsk.contains(key))
            return true;
        javax.swing.JCheckBox dontAsk = new javax.swing.JCheckBox(DONT_ASK_AGAIN);
        // Passing the message and the checkbox as an array makes JOptionPane stack them vertically
        // in the dialog.
        boolean yes = JOptionPane.showConfirmDialog(parent, new Object[] { message, dontAsk }, title, JOptionPane.YES_NO_OPTION,
                                                                                                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
        // Only a Yes is remembered. Ticking the box and answering No still asks next time.
        if (yes && dontAsk.isSelected())
            _dontAsk.add(key);
        return yes;
    }

    private static final String DONT_ASK_AGAIN = "Do not ask again";

    public static int confirmOrCancel(Component parent, String message, String title)
    {
        return confirmOrCancel(parent, message, title, null);
    }

    /** Asks a question that may be cancelled: 1 when answered Yes, 0 when No, -1 when cancelled or closed. */
    public static int confirmOrCancel(Component parent, String message, String title, String helpTopicId)
    {
        int answer = JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Cancel and a closed window both map to -1.
        return answer == JOptionPane.YES_OPTION ? 1 : answer == JOptionPane.NO_OPTION ? 0 : -1;
    }

    private static void show(Component parent, Object message, String title, int type)
    {
        JOptionPane.showMessageDialog(parent, message, title, type);
    }
}
