/*
 * Renders table cells as a 0 to 100 progress bar with text; one instance paints every cell, so
 * each call resets both value and text.
 */
package oracle.duma.gui.common.components;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import oracle.duma.gui.common.Percent;

/**
 * Shows a {@link Percent} cell as a progress bar with its text.
 */
public class PercentRenderer extends JProgressBar implements TableCellRenderer
{
    public PercentRenderer()
    {
        // The bar's model clamps getPercent values outside 0 to 100.
        super(0, 100);
        setStringPainted(true);
        setBorderPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (value instanceof Percent)
        {
            setValue(((Percent) value).getPercent());
            setString(value.toString());
        }
        else
        {
            setValue(0);
            // Other values show their text over an empty bar, and null shows blank.
            setString(value == null ? "" : value.toString());
        }
        // With no border and this background, the bar blends with its row.
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
