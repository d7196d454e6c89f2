/*
 * Sets up a plain table once in its constructor and installs a default renderer for Object columns
 * that also sets each cell's tool tip to its text.
 */
package oracle.duma.gui.util;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The plain table of the DMU screens: single row selection, no column
 * reordering, no grid; a cell's tool tip is its text.
 */
public class NormalJTable extends JTable
{
    public NormalJTable(TableModel model)
    {
        super(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        setShowGrid(false);
        setFillsViewportHeight(true);
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value,
                    boolean isSelected, boolean hasFocus, int row, int column)
            {
                Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The renderer component is shared by all cells, so the tool tip is set on every
                // call, and cleared for a null value.
                setToolTipText(value == null ? null : value.toString());
                return c;
            }
        });
    }

    /**
     * @param normal true to show the cells plainly, without the tool tip of
     *          their text
     */
    public void useNormalCellRenderer(boolean normal)
    {
        // false keeps the current renderer.
        if (normal)
            setDefaultRenderer(Object.class, new DefaultTableCellRenderer());
    }
}
