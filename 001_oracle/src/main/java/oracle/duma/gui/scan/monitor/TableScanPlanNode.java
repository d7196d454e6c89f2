/*
 * Makes a tree row for one TableScanPlan, or for one chunk of it, and gives the values for the
 * name, size and progress columns. A plan's node adds one child node for each chunk when the plan
 * has more than one chunk. A chunk node keeps both the chunk and its plan, so getScanPlan works
 * for either kind of row.
 */
package oracle.duma.gui.scan.monitor;

import oracle.duma.gui.common.components.treetable.AbstractTreeTableNode;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.duma.gui.scan.plan.TableScanPlanChunk;
import oracle.duma.gui.util.GuiUtil;

/**
 * A row of the scan monitor: a table scan plan, or one chunk of it under the plan's row. The icons
 * are images, as the HTML export of the rows copies them.
 */
public class TableScanPlanNode extends AbstractTreeTableNode
{
    private final TableScanPlan m_plan;
    private final TableScanPlanChunk m_chunk;

    public TableScanPlanNode(TableScanPlan plan)
    {
        super(plan.getTableName(), GuiUtil.getIcon("table.png"));
        m_plan = plan;
        m_chunk = null;
        // A plan with one chunk, or none, has no child rows; its own row is enough.
        if (plan.getChunks() != null && plan.getChunks().size() > 1)
            for (TableScanPlanChunk chunk : plan.getChunks())
                add(new TableScanPlanNode(chunk));
    }

    private TableScanPlanNode(TableScanPlanChunk chunk)
    {
        // A chunk row is labelled with its number, for example "#3".
        super("#" + chunk.getChunkNo(), GuiUtil.getIcon("scantabledata_ena.png"));
        m_plan = chunk.getScanPlan();
        m_chunk = chunk;
    }

    public TableScanPlan getScanPlan()
    {
        return m_plan;
    }

    /**
     * Columns: name, size, progress (a chunk's own, or the table's over its chunks).
     */
    public Object getValueAt(int column)
    {
        switch (column)
        {
        case 0:
            return getUserObject();
        case 1:
            // A chunk shows its used size as a plain number, while a table shows a formatted size,
            // or an empty cell when its size is unknown.
            if (m_chunk != null)
                return String.valueOf(m_chunk.getUsedSize());
            return m_plan.getTableSize() == null ? "" : GuiUtil.getFormatSize(m_plan.getTableSize());
        default:
            // A chunk gives its own progress, and a table gives the progress getProgress
            // recomputes over its chunks.
            return m_chunk != null ? m_chunk.getProgress() : m_plan.getProgress();
        }
    }
}
