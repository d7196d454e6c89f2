/*
 * Shows a ScanMonitorTableModel as a tree table, with column 2 drawn as progress bars. As a
 * MarkScrollable it gives the scroll bar the model's markers, the number of plans those markers
 * index, and each plan's table name for a tooltip. fireTableDataChanged may be called from any
 * thread and refreshes all the rows on the event thread.
 */
package oracle.duma.gui.scan.monitor;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import oracle.duma.gui.common.components.PercentRenderer;
import oracle.duma.gui.common.components.scroll.MarkScrollable;
import oracle.duma.gui.common.components.scroll.ScrollMarker;
import oracle.duma.gui.common.components.treetable.DefaultTreeTable;

/**
 * The tree table of the scan monitor, with progress bars, whose failed tables are marked on the
 * scroll bar.
 */
public class ScanMonitorTreeTable extends DefaultTreeTable implements MarkScrollable
{
    private final ScanMonitorTableModel m_model;

    public ScanMonitorTreeTable(ScanMonitorTableModel model)
    {
        super(model);
        m_model = model;
        // Column 2 holds the progress values of the model's nodes.
        getColumnModel().getColumn(2).setCellRenderer(new PercentRenderer());
    }

    /**
     * Repaints the rows with their current values, on the event thread.
     */
    public void fireTableDataChanged()
    {
        if (!SwingUtilities.isEventDispatchThread())
        {
            // When called off the event thread, it posts itself to that thread and returns, so the
            // table model is only touched there.
            SwingUtilities.invokeLater(this::fireTableDataChanged);
            return;
        }
        // Skipped for an empty table, where the range 0 to -1 would be empty.
        if (getRowCount() > 0 && getModel() instanceof AbstractTableModel)
            ((AbstractTableModel) getModel()).fireTableRowsUpdated(0, getRowCount() - 1);
        repaint();
    }

    /**
     * Counts only the plans, not the chunk rows, so it has the same range as the marker indexes.
     */
    public int getAllRowCount()
    {
        return m_model.getScanPlanCount();
    }

    public List<ScrollMarker> getMarkers()
    {
        return m_model.getMarkers();
    }

    public String getToolTip(int rowIndex)
    {
        // rowIndex is an index among the root's plans, as the marker rows are, not a visible row.
        Object node = m_model.getRoot().getChildAt(rowIndex);
        return ((TableScanPlanNode) node).getScanPlan().getTableName();
    }
}
