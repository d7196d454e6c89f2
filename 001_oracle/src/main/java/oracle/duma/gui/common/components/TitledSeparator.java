/*
 * Lays out a title and a horizontal line on one row; the title keeps its natural width and the
 * line stretches over the rest.
 */
package oracle.duma.gui.common.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A section title followed by a horizontal line.
 */
public class TitledSeparator extends JPanel
{
    private final JLabel m_title;

    public TitledSeparator(String title)
    {
        super(new GridBagLayout());
        // Transparent, so the parent's background shows around the title.
        setOpaque(false);
        m_title = new JLabel(title);
        // Weight 0 and a 5 pixel right inset keep the label at its size with a gap before the
        // line.
        add(m_title, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        // Weight 1 with horizontal fill gives the line all spare width.
        add(new JSeparator(), new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }
}
