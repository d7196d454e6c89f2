/*
 * Holds the scan monitor's rows as a tree under a RootNode: one child for each TableScanPlan, and
 * below a split plan one child for each chunk. resetModel rebuilds the children and clears the
 * error marks. The root counts progress over its children; updateStatus(plan) also marks a failed
 * table's index in the red ScrollMarker. ScanMonitorTreeTable passes that marker to the scroll
 * bar. The root holds a reference back to the model, which it uses to look up row indexes and to
 * send change events.
 */
package oracle.duma.gui.scan.monitor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import oracle.duma.gui.common.components.scroll.ScrollMarker;
import oracle.duma.gui.common.components.treetable.AbstractTreeTableNode;
import oracle.duma.gui.common.components.treetable.DefaultTreeTableModel;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.duma.gui.util.GuiUtil;

/**
 * The rows of the scan monitor: a root summing up all tables, one row a table scan plan and, for a
 * split table, one row a chunk. Failed tables are marked on the scroll bar.
 */
public class ScanMonitorTableModel extends DefaultTreeTableModel
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    /**
     * Holds the indexes, among the plans, of tables that finished with an error; these match
     * getScanPlanCount, not the visible rows.
     */
    private final ScrollMarker m_errors = new ScrollMarker(Color.RED);
    private final List<ScrollMarker> m_markers = new ArrayList<ScrollMarker>();

    public ScanMonitorTableModel(List<TableScanPlan> plans)
    {
        super(new RootNode(), new String[] { s_bundle.getString("TABLE_NAME"), s_bundle.getString("TABLE_SIZE"),
                s_bundle.getString("PROGRESS") });
        // Must be set before the root's updateStatus(plan) or updateGUI is called, as both go
        // through m_model.
        getRoot().m_model = this;
        m_markers.add(m_errors);
        resetModel(plans);
    }

    public RootNode getRoot()
    {
        return (RootNode) super.getRoot();
    }

    /**
     * A null list leaves only the root. The error marks are cleared because their indexes refer to
     * the old list of plans.
     */
    public void resetModel(List<TableScanPlan> plans)
    {
        RootNode root = getRoot();
        root.removeAllChildren();
        if (plans != null)
            for (TableScanPlan plan : plans)
                root.add(new TableScanPlanNode(plan));
        m_errors.getRows().clear();
        // Tells the tree that the whole structure under the root changed.
        fireTreeStructureChanged(this, new Object[] { root }, null, null);
    }

    public int getScanPlanCount()
    {
        return getRoot().getChildCount();
    }

    /**
     * @return the index of the table's row among the plans, or -1
     */
    public int getNodeIndex(String tableName)
    {
        // A linear search that compares full table names, so the first plan with that name wins.
        for (int i = 0; i < getRoot().getChildCount(); i++)
            if (((TableScanPlanNode) getRoot().getChildAt(i)).getScanPlan().getTableName().equals(tableName))
                return i;
        return -1;
    }

    public List<ScrollMarker> getMarkers()
    {
        return m_markers;
    }

    public void clearMarkers()
    {
        m_errors.getRows().clear();
    }

    /**
     * The summary row: the progress and status over all tables, the total size, the end time.
     */
    public static class RootNode extends AbstractTreeTableNode
    {
        /**
         * Set by the model's constructor right after this node is created.
         */
        private ScanMonitorTableModel m_model;
        private final TableScanPlan.Progress m_progress = new TableScanPlan.Progress();
        private Date m_endTime;
        private boolean m_finish;

        RootNode()
        {
            super(s_bundle.getString("SCAN_DATABASE"), GuiUtil.getIcon("dbconn.png"));
        }

        public Object getValueAt(int column)
        {
            // Column 0 is the label, column 1 the total size and any other column the shared
            // progress object.
            return column == 0 ? getUserObject() : column == 1 ? getTotalSizeDesc() : m_progress;
        }

        public String getTotalSizeDesc()
        {
            long total = 0;
            for (int i = 0; i < getChildCount(); i++)
            {
                Long size = ((TableScanPlanNode) getChildAt(i)).getScanPlan().getTableSize();
                // A table with no known size adds 0 to the total.
                total += size == null ? 0 : size;
            }
            return GuiUtil.getFormatSize(total);
        }

        /**
         * A finished table marks its row if it failed.
         */
        public void updateStatus(TableScanPlan plan)
        {
            int row = m_model.getNodeIndex(plan.getTableName());
            // The contains check keeps a table that is reported again from being marked twice.
            if (row >= 0 && plan.getProgress().getStatus() == RunStatus.FINISHED_WITH_ERROR
                    && !m_model.m_errors.getRows().contains(row))
                m_model.m_errors.add(row);
            updateStatus();
        }

        /**
         * Counts the finished tables into the percent; the status is running until setFinish,
         * then finished, with error if a table failed.
         */
        public void updateStatus()
        {
            int done = 0;
            boolean error = false;
            for (int i = 0; i < getChildCount(); i++)
            {
                RunStatus s = ((TableScanPlanNode) getChildAt(i)).getScanPlan().getProgress().getStatus();
                if (s == RunStatus.FINISHED || s == RunStatus.FINISHED_WITH_ERROR)
                    done++;
                error |= s == RunStatus.FINISHED_WITH_ERROR;
            }
            // For example, with 4 tables of which 3 have finished, with or without error, the
            // result is 3*100/4 = 75. With no tables it is 100.
            m_progress.setPercent(getChildCount() == 0 ? 100 : done * 100 / getChildCount());
            // For example, while one of those tables failed and setFinish has not been called, the
            // status is SUSPEND_WITH_ERROR; after setFinish it is FINISHED_WITH_ERROR.
            m_progress.setStatus(m_finish ? (error ? RunStatus.FINISHED_WITH_ERROR : RunStatus.FINISHED)
                    : error ? RunStatus.SUSPEND_WITH_ERROR : RunStatus.RUNNING);
        }

        public RunStatus getStatus()
        {
            return m_progress.getStatus();
        }

        /**
         * Until this is called the summary never shows a finished status, even when every table
         * has finished.
         */
        public void setFinish()
        {
            m_finish = true;
            updateStatus();
        }

        public void setScanEndTime(Date time)
        {
            m_endTime = time;
        }

        /**
         * Tells the tree that the rows' values changed.
         */
        public void updateGUI()
        {
            m_model.fireTreeNodesChanged(m_model, new Object[] { this }, null, null);
        }
    }
}
