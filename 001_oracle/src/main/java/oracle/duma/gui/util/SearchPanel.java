/*
 * Lays out a search bar and turns each user action on it into calls on one SearchActionListener.
 * Enter in the field runs a new search, shows the returned count and refreshes the arrow buttons.
 * The arrows step through matches and then refresh themselves. The toggle asks for all matches to
 * be highlighted. Every handler does nothing while no listener is set.
 */
package oracle.duma.gui.util;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * A search bar: a field, next/previous buttons, a highlight-all toggle and the
 * count of matches. The work is done by its {@link SearchActionListener}.
 */
public class SearchPanel extends JPanel
{
    private final JTextField m_field = new JTextField(20);
    private final JButton m_next = new JButton("\u25bc");
    private final JButton m_previous = new JButton("\u25b2");
    private final JToggleButton m_hilightAll = new JToggleButton("*");
    private final JLabel m_count = new JLabel();
    private SearchActionListener m_listener;

    public SearchPanel()
    {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        setOpaque(false);
        add(m_field);
        add(m_previous);
        add(m_next);
        add(m_hilightAll);
        add(m_count);
        m_field.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_listener != null)
                {
                    // The count shown is whatever doSearch returns, for example 3 for three
                    // matches. Afterwards the listener also receives the field's own action event.
                    int n = m_listener.doSearch();
                    m_count.setText(String.valueOf(n));
                    updateButtons();
                    m_listener.actionPerformed(e);
                }
            }
        });
        m_next.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_listener != null)
                {
                    m_listener.doNext();
                    updateButtons();
                }
            }
        });
        m_previous.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_listener != null)
                {
                    m_listener.doPrevious();
                    updateButtons();
                }
            }
        });
        m_hilightAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_listener != null)
                    m_listener.doHilightAll();
            }
        });
        // With no listener yet, both arrow buttons start disabled.
        updateButtons();
    }

    private void updateButtons()
    {
        // Each arrow is enabled only when a listener is set and reports a match in that direction.
        // For example, next turns off on the last match once hasNext returns false.
        m_next.setEnabled(m_listener != null && m_listener.hasNext());
        m_previous.setEnabled(m_listener != null && m_listener.hasPrevious());
    }

    public void setSearchActionListener(SearchActionListener listener)
    {
        // Setting the listener does not refresh the arrows; they change on the next search or
        // step.
        m_listener = listener;
    }

    public JTextField getSearchField()
    {
        return m_field;
    }
}
