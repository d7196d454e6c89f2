/*
 * Shows a modal yes/no/cancel question over the IDE main window, with buttons built from texts and
 * mnemonics queued earlier through setButtonText and setMnemonic. The queues are static and
 * shared, so the setters belong right before showConfirmDialog; each showing empties them, and
 * later questions fall back to the look and feel's labels. All methods lock on the class, which
 * keeps the maps consistent but does not tie a caller's setters to its own question.
 */
package oracle.duma.gui.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import oracle.duma.gui.common.Translations;
import oracle.ide.Ide;

/**
 * The yes/no/cancel question of the main window whose buttons may be relabeled: the texts and
 * mnemonics set for an option hold for the next question and are then dropped.
 */
public class MessageDialog
{
    /**
     * Keys are option indexes 0 to 2, which equal JOptionPane's YES_OPTION, NO_OPTION and
     * CANCEL_OPTION.
     */
    private static final Map<Integer, String> s_texts = new HashMap<Integer, String>();
    private static final Map<Integer, Integer> s_mnemonics = new HashMap<Integer, Integer>();

    /** @param option JOptionPane.YES_OPTION, NO_OPTION or CANCEL_OPTION */
    public static synchronized void setButtonText(int option, String text)
    {
        s_texts.put(option, text);
    }

    public static synchronized void setMnemonic(int option, int mnemonic)
    {
        s_mnemonics.put(option, mnemonic);
    }

    /**
     * @return JOptionPane.YES_OPTION, NO_OPTION or CANCEL_OPTION for the button pressed, CLOSED_OPTION
     *         when the dialog is closed
     */
    public static synchronized int showConfirmDialog(Object message)
    {
        // Look-and-feel labels for any option with no queued text, in the same index order.
        String[] defaults = { UIManager.getString("OptionPane.yesButtonText"),
                UIManager.getString("OptionPane.noButtonText"), UIManager.getString("OptionPane.cancelButtonText") };
        final JOptionPane pane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION);
        final JButton[] buttons = new JButton[3];
        for (int option = 0; option < 3; option++)
        {
            final JButton button = new JButton(s_texts.containsKey(option) ? s_texts.get(option) : defaults[option]);
            if (s_mnemonics.containsKey(option))
                button.setMnemonic(s_mnemonics.get(option));
            button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // A custom button does not close the pane by itself; setting the pane's value
                    // closes the dialog and records which button was pressed.
                    pane.setValue(button);
                }
            });
            buttons[option] = button;
        }
        // Emptied before the dialog shows, so the settings apply to this question only, even if
        // creating the dialog fails.
        s_texts.clear();
        s_mnemonics.clear();
        pane.setOptions(buttons);
        JDialog dialog = pane.createDialog(Ide.getMainWindow(), Translations.getProductName());
        dialog.setVisible(true);
        dialog.dispose();
        // The pressed button is matched by identity; closing the dialog from its frame leaves no
        // button as the value, so CLOSED_OPTION is returned.
        for (int option = 0; option < 3; option++)
            if (pane.getValue() == buttons[option])
                return option;
        return JOptionPane.CLOSED_OPTION;
    }
}
