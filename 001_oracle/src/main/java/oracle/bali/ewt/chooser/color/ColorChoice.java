/*
 * A button that holds a selected color, paints it over its face and, when pressed, runs a modal
 * color dialog seeded with that color. setSelectedColor is the one path that changes the
 * selection; it repaints and fires "selectedColor" so listeners can track it. A null selection,
 * meaning the default, is accepted only after setDefaultAllowed(true).
 */
package oracle.bali.ewt.chooser.color;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.help.HelpUtils;

/**
 * A button that shows a color; pressing it lets the user pick another color in a dialog. Each
 * change of the selection fires a "selectedColor" property change.
 */
public class ColorChoice extends JButton
{
    private Color _selected;
    private boolean _defaultAllowed;

    public ColorChoice()
    {
        setPreferredSize(new Dimension(48, 22));
        addActionListener(e -> chooseColor());
    }

    /** Whether no color (null), which stands for the default one, may be selected. */
    public void setDefaultAllowed(boolean allowed)
    {
        _defaultAllowed = allowed;
    }

    /** The selected color, or null when the default is selected. */
    public Color getSelectedColor()
    {
        return _selected;
    }

    /** Selects the color; null selects the default, unless that is not allowed. */
    public void setSelectedColor(Color color)
    {
        if (color == null && !_defaultAllowed)
            return;
        Color old = _selected;
        _selected = color;
        repaint();
        // As with any property change, no event is sent when the old and new colors are equal.
        firePropertyChange("selectedColor", old, color);
    }

    /** Shows the choosing dialog over this button; OK selects the color picked there. */
    void chooseColor()
    {
        Component owner = SwingUtilities.getWindowAncestor(this);
        OLAFDialog dialog = owner instanceof java.awt.Frame ? new OLAFDialog((java.awt.Frame) owner) : new OLAFDialog();
        // With the default selected, the chooser opens on white. Since a chooser always holds a
        // color, OK never selects the default.
        JColorChooser chooser = new JColorChooser(getSelectedColor() != null ? getSelectedColor() : Color.white);
        // the dialog's Help button opens the topic of the page that holds this button
        HelpUtils.setHelpID(chooser, HelpUtils.getHelpID(this));
        dialog.setContent(chooser);
        dialog.setCenterOver(this);
        if (dialog.runDialog())
            setSelectedColor(chooser.getColor());
        // Cancel leaves the selection as it was; the dialog is disposed either way to free its
        // window.
        dialog.dispose();
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Color c = getSelectedColor();
        // With no color, the plain button face painted by super is left showing.
        if (c == null)
            return;
        Insets in = getInsets();
        g.setColor(c);
        // Fills only inside the insets so the button's border stays visible.
        g.fillRect(in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
    }
}
