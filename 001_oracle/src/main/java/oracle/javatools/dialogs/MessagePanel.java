/*
 * Shows a read-only, word-wrapped message with an icon from the look and feel to its left. The
 * constructor builds the layout once, and setMessageType and setMessageText then change only the
 * icon or the text.
 */
package oracle.javatools.dialogs;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A message with the icon of its type beside it.
 */
public class MessagePanel extends JPanel
{
    /**
     * Look-and-feel keys, indexed by the type number that setMessageType takes.
     */
    private static final String[] ICONS =
        { "OptionPane.informationIcon", "OptionPane.errorIcon", "OptionPane.warningIcon", "OptionPane.questionIcon" };

    private final JLabel _icon = new JLabel();
    private final JTextArea _text = new JTextArea();

    public MessagePanel()
    {
        // Leaves a 12-pixel gap between the icon and the text.
        super(new BorderLayout(12, 0));
        _text.setEditable(false);
        _text.setLineWrap(true);
        _text.setWrapStyleWord(true);
        _text.setOpaque(false);
        _text.setColumns(40);
        _icon.setVerticalAlignment(JLabel.TOP);
        add(_icon, BorderLayout.WEST);
        add(_text, BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /** 0 information, 1 error, 2 warning, 3 question. */
    public void setMessageType(int type)
    {
        // A type outside 0 to 3, such as -1 or 4, clears the icon instead of failing.
        Icon icon = type >= 0 && type < ICONS.length ? UIManager.getIcon(ICONS[type]) : null;
        _icon.setIcon(icon);
    }

    public void setMessageText(String text)
    {
        _text.setText(text);
    }
}
