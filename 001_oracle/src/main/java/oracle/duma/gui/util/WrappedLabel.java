/*
 * Builds a label from an icon JLabel in the west and a word-wrapping, transparent text area in the
 * center of a BorderLayout. The text therefore takes whatever width remains and wraps within it.
 * The icon, the text and the whole panel may each get an empty border from the insets given. Color
 * and font changes on the panel are passed on to the text area.
 */
package oracle.duma.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import oracle.bali.ewt.help.HelpUtils;

/**
 * A label with an optional icon and a text that wraps to the width the layout
 * gives it.
 */
public class WrappedLabel extends JPanel
{
    private final JLabel m_icon = new JLabel();
    private final JTextArea m_text = new JTextArea();

    public WrappedLabel()
    {
        this(null, "", null, null, null, null);
    }

    public WrappedLabel(String text)
    {
        this(null, text, null, null, null, null);
    }

    /**
     * @param icon icon left of the text, or null
     * @param text the text
     * @param font the font, or null for the label font
     * @param iconInsets space around the icon
     * @param textInsets space around the text
     * @param insets space around the whole label
     */
    public WrappedLabel(Icon icon, String text, Font font, Insets iconInsets,
            Insets textInsets, Insets insets)
    {
        super(new BorderLayout());
        setOpaque(false);
        m_text.setEditable(false);
        m_text.setOpaque(false);
        m_text.setLineWrap(true);
        m_text.setWrapStyleWord(true);
        m_text.setFont(font != null ? font : UIManager.getFont("Label.font"));
        m_text.setText(text);
        m_text.setBorder(border(textInsets));
        m_icon.setIcon(icon);
        // Keeps the icon beside the first line of text rather than centered on several lines.
        m_icon.setVerticalAlignment(JLabel.TOP);
        m_icon.setBorder(border(iconInsets));
        // A hidden label takes no space in the west, so a null icon leaves no gap.
        m_icon.setVisible(icon != null);
        setBorder(border(insets));
        add(m_icon, BorderLayout.WEST);
        add(m_text, BorderLayout.CENTER);
    }

    private static javax.swing.border.Border border(Insets i)
    {
        // Null insets give no border at all.
        return i == null ? null : BorderFactory.createEmptyBorder(i.top, i.left, i.bottom, i.right);
    }

    public void setText(String text)
    {
        m_text.setText(text);
    }

    /**
     * @param helpID the help topic that F1 shows over the label
     */
    public void setHelpID(String helpID)
    {
        HelpUtils.setHelpID(this, helpID);
        HelpUtils.setHelpID(m_text, helpID);
    }

    public void setForeground(Color fg)
    {
        super.setForeground(fg);
        // JPanel's constructor installs look-and-feel colors and fonts through these setters
        // before m_text is initialized, hence the null check.
        if (m_text != null)
            m_text.setForeground(fg);
    }

    public void setFont(Font font)
    {
        super.setFont(font);
        if (m_text != null)
            m_text.setFont(font);
    }
}
