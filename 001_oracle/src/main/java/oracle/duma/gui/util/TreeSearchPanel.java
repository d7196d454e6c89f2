/*
 * Adds a text field that finds tree nodes by case-insensitive substring. Enter in the field, or F3
 * on the tree or on any registered owner component, runs search with the field's text. search
 * walks the visible rows starting after the lead selection and wraps around. It selects and
 * scrolls to the first match.
 */
package oracle.duma.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A search field above a tree: Enter (or F3) selects the next shown node whose
 * text holds the typed text, ignoring case, wrapping at the end.
 */
public class TreeSearchPanel extends JPanel
{
    private final JTree m_tree;
    /**
     * One key listener shared by the tree and every owner component, so F3 on any of them runs the
     * same search.
     */
    private final KeyAdapter m_f3;
    private final JTextField m_field = new JTextField();

    public TreeSearchPanel(JTree tree)
    {
        this(null, tree);
    }

    /**
     * @param owner the component whose F3 key also searches, or null
     * @param tree the tree searched
     */
    public TreeSearchPanel(JComponent owner, JTree tree)
    {
        super(new BorderLayout());
        m_tree = tree;
        setOpaque(false);
        add(m_field, BorderLayout.CENTER);
        m_field.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                search(m_field.getText());
            }
        });
        m_f3 = new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_F3)
                    search(m_field.getText());
            }
        };
        m_tree.addKeyListener(m_f3);
        if (owner != null)
            owner.addKeyListener(m_f3);
    }

    /**
     * @param owner a component whose F3 key also searches
     */
    public void setParent(JComponent owner)
    {
        // Adds the F3 listener to one more component; earlier owners keep theirs.
        owner.addKeyListener(m_f3);
    }

    public void setStyleForeground(Color color)
    {
        m_field.setForeground(color);
    }

    /**
     * Selects the next shown node after the selected one whose text holds the
     * given text.
     * 
     * @return the path selected, or null when no node matches
     */
    public TreePath search(String text)
    {
        // Null or blank text leaves the selection as it is.
        if (text == null || text.trim().length() == 0)
            return null;
        String key = text.trim().toUpperCase();
        int rows = m_tree.getRowCount();
        // The lead row is -1 when nothing is selected, so the scan then starts at row 0.
        int start = m_tree.getLeadSelectionRow();
        for (int i = 1; i <= rows; i++)
        {
            // With 5 rows and row 3 selected, rows 4, 0, 1, 2 and then 3 are tried, so the
            // selected row is checked last. With no rows the loop does not run.
            int row = (start + i) % rows;
            TreePath path = m_tree.getPathForRow(row);
            Object node = path.getLastPathComponent();
            // The node's toString is what gets matched, which is the text a default tree cell
            // renderer shows.
            String s = String.valueOf(node);
            if (s != null && s.toUpperCase().contains(key))
            {
                m_tree.setSelectionPath(path);
                m_tree.scrollPathToVisible(path);
                return path;
            }
        }
        return null;
    }
}
