/*
 * A text area set up to look like a label: not editable, transparent and borderless, in the label
 * font, and wrapping at word breaks.
 */
package oracle.duma.gui.util;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only label whose text wraps at word boundaries, used as the message
 * of option panes.
 */
public class WrapLabel extends JTextArea
{
    private static final int WIDTH_COLUMNS = 50;

    public WrapLabel(String text)
    {
        this(text, WIDTH_COLUMNS);
    }

    /** @param columns the width, in columns, a longer text wraps at */
    public WrapLabel(String text, int columns)
    {
        super(text);
        setEditable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
        setBorder(null);
        // Only text longer than the column count fixes the preferred width. For example, 80
        // characters against 50 columns wrap at about 50; shorter text keeps its one-line width.
        if (text != null && text.length() > columns)
            setColumns(columns);
    }
}
