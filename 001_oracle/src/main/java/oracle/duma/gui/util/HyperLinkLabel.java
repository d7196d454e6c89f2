/*
 * Makes a label act as a link: it shows a hand cursor and HTML text with an anchor, and keeps its
 * own list of action listeners. The listeners fire on any click on the label, not only on the link
 * word.
 */
package oracle.duma.gui.util;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * A label of which one word is a link: a click on the label fires its action
 * listeners.
 */
public class HyperLinkLabel extends JLabel
{
    private final List<ActionListener> m_listeners = new ArrayList<ActionListener>();

    public HyperLinkLabel()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // The command string is the label's current text, HTML included.
                ActionEvent ae = new ActionEvent(HyperLinkLabel.this, ActionEvent.ACTION_PERFORMED, getText());
                // Iterating over a copy lets a listener add listeners while the event is being
                // sent.
                for (ActionListener l : new ArrayList<ActionListener>(m_listeners))
                    l.actionPerformed(ae);
            }
        });
    }

    /**
     * Shows the text with the first occurrence of the link word underlined as a
     * link.
     */
    public void setContent(String text, String link)
    {
        // For example, text "See the log" with link "log" gives "<html>See the <a
        // href=''>log</a></html>"; a null or absent link makes the whole text the link.
        int i = link == null ? -1 : text.indexOf(link);
        if (i < 0)
            setText("<html><a href=''>" + text + "</a></html>");
        else
            setText("<html>" + text.substring(0, i) + "<a href=''>" + link + "</a>"
                    + text.substring(i + link.length()) + "</html>");
    }

    public void addActionListener(ActionListener l)
    {
        m_listeners.add(l);
    }
}
