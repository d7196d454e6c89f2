/*
 * Draws a panel with a rounded outline and a rounded fill in the background color. The panel is
 * made non-opaque, so Swing paints no square background behind it. paintComponent fills the
 * rounded shape itself, and RoundLineBorder strokes the outline. The border also supplies insets
 * that keep child components away from the curved corners.
 */
package oracle.duma.gui.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;

/**
 * A panel drawn with a rounded line border of the given color.
 */
public class RoundPanel extends JPanel
{
    public RoundPanel(Color color, int arc)
    {
        this(color, 1, arc);
    }

    public RoundPanel(Color color, int thickness, int arc)
    {
        setOpaque(false);
        setBorder(new RoundLineBorder(color, thickness, arc));
    }

    protected void paintComponent(Graphics g)
    {
        // Only a RoundLineBorder supplies the arc, so with any other border nothing is filled
        // here.
        if (getBorder() instanceof RoundLineBorder && getBackground() != null)
        {
            int arc = ((RoundLineBorder) getBorder()).getArc();
            // Drawing on a copy, which is then disposed, keeps the antialiasing hint and color
            // from leaking into later painting with g.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(getBackground());
            // Width and height less one keep the rounded fill inside the component's last pixel
            // column and row.
            g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
            g2.dispose();
        }
        super.paintComponent(g);
    }

    /**
     * A line border with rounded corners.
     */
    public static class RoundLineBorder extends AbstractBorder
    {
        private final Color m_color;
        private final int m_thickness;
        private final int m_arc;

        public RoundLineBorder(Color color, int thickness, int arc)
        {
            m_color = color;
            m_thickness = thickness;
            m_arc = arc;
        }

        public int getArc()
        {
            return m_arc;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
        {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(m_color);
            g2.setStroke(new BasicStroke(m_thickness));
            // A stroke is centered on its path, so the rectangle is pulled in by half the
            // thickness. With thickness 3, h is 1 and the path runs from x+1 to x+width-2, which
            // keeps the line inside the component.
            int h = m_thickness / 2;
            g2.drawRoundRect(x + h, y + h, width - m_thickness, height - m_thickness, m_arc, m_arc);
            g2.dispose();
        }

        public Insets getBorderInsets(Component c)
        {
            // Insets grow with the arc so that children clear the curve. Thickness 1 and arc 12
            // give 1 + 4 = 5 pixels on every side.
            int i = m_thickness + m_arc / 3;
            return new Insets(i, i, i, i);
        }

        public Insets getBorderInsets(Component c, Insets insets)
        {
            Insets i = getBorderInsets(c);
            insets.set(i.top, i.left, i.bottom, i.right);
            return insets;
        }
    }
}
