/*
 * Holds how one table is to be scanned: the properties of the table, whether all columns are
 * scanned or only the chosen ones, its logging level and its size. It also holds the chunks it is
 * split into, which drive getProgress. Setting the logging level fires a "PLAN" event to the
 * listeners, such as ScanPlansTableModel. Sorting uses the table properties' order.
 */
package oracle.duma.gui.scan.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Percent;
import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RunStatus;

/**
 * What the scanner does with one table: all of its columns or some of them, at a cell logging
 * level, in the chunks the table is split into. Listeners hear of changes to the plan. Plans sort
 * as their tables' properties do.
 */
public class TableScanPlan implements Comparable<TableScanPlan>
{
	private final TableProperties m_props;
	private final boolean m_scanAllColumns;
	/**
	 * Never null, as a null argument becomes an empty list.
	 */
	private final List<Column> m_selectedColumns;
	private CellLogLevel m_loggingLevel;
	/**
	 * Starts as the table's used size; readers treat null as an unknown size.
	 */
	private Long m_tableSize;
	private ExtBoolean m_doneSplit = ExtBoolean.No;
	private List<TableScanPlanChunk> m_chunks = new ArrayList<TableScanPlanChunk>();
	/**
	 * A single Progress object that getProgress overwrites and returns on every call, so holders
	 * of it see the latest values.
	 */
	private final Progress m_progress = new Progress();
	private final PropertyChangeSupport m_support = new PropertyChangeSupport(this);

	public TableScanPlan(TableProperties props, boolean scanAllColumns, List<Column> selectedColumns)
	{
		m_props = props;
		m_scanAllColumns = scanAllColumns;
		m_selectedColumns = selectedColumns == null ? new ArrayList<Column>() : selectedColumns;
		m_loggingLevel = props.getLogLevel();
		m_tableSize = props.getTable().getUsedSize();
	}

	public TableProperties getMigrationProperties()
	{
		return m_props;
	}

	public Table getTable()
	{
		return m_props.getTable();
	}

	/**
	 * @return the table's name qualified by its owner, which tells the plans apart
	 */
	public String getTableName()
	{
		return getTable().getFullName();
	}

	public boolean scanAllColumns()
	{
		return m_scanAllColumns;
	}

	public List<Column> getSelectedColumns()
	{
		return m_selectedColumns;
	}

	public CellLogLevel getLoggingLevel()
	{
		return m_loggingLevel;
	}

	/**
	 * The only setter that notifies the listeners; setTableSize, setChunks and setDoneSplit change
	 * the plan silently.
	 */
	public void setLoggingLevel(CellLogLevel level)
	{
		m_loggingLevel = level;
		firePropertyChanged();
	}

	public Long getTableSize()
	{
		return m_tableSize;
	}

	public void setTableSize(long size)
	{
		m_tableSize = size;
	}

	public int getUsedBlocks()
	{
		return getTable().getBlockNum();
	}

	public ExtBoolean isSplitOverHold()
	{
		return m_props.isSplitOverHold();
	}

	public ExtBoolean isDoneSplit()
	{
		return m_doneSplit;
	}

	public void setDoneSplit(ExtBoolean done)
	{
		m_doneSplit = done;
	}

	public List<TableScanPlanChunk> getChunks()
	{
		return m_chunks;
	}

	public void setChunks(List<TableScanPlanChunk> chunks)
	{
		m_chunks = chunks;
	}

	/**
	 * @return the number of chunks the table is scanned in
	 */
	public int getSplitDegree()
	{
		// Treats a null chunk list as 0 chunks.
		return m_chunks == null ? 0 : m_chunks.size();
	}

	public int compareTo(TableScanPlan o)
	{
		return m_props.compareTo(o.m_props);
	}

	/**
	 * The progress of the table: the share of its blocks (or, with no sizes, of its chunks) in
	 * finished chunks, and the state of the chunks (running while one runs, with error once one
	 * failed).
	 */
	public Progress getProgress()
	{
		long total = 0, done = 0;
		// Weights by size when any chunk has a used size above 0, and counts each chunk as 1
		// otherwise. An empty plan is never finished and shows 0%, NOT_START.
		boolean running = false, error = false, finished = !m_chunks.isEmpty(), bySize = false;
		for (TableScanPlanChunk chunk : m_chunks)
			bySize |= chunk.getUsedSize() > 0;
		for (TableScanPlanChunk chunk : m_chunks)
		{
			long size = bySize ? chunk.getUsedSize() : 1;
			total += size;
			RunStatus s = chunk.getStatus();
			if (s == RunStatus.FINISHED || s == RunStatus.FINISHED_WITH_ERROR)
				done += size;
			else
				finished = false;
			running |= s == RunStatus.RUNNING;
			error |= s == RunStatus.FINISHED_WITH_ERROR;
		}
		// For example, chunks of size 100, 300 and 0 that are FINISHED, RUNNING and NOT_START give
		// 100/400 = 25%, RUNNING. With no sizes the same chunks give 1/3 = 33%.
		m_progress.setPercent(finished ? 100 : total == 0 ? 0 : (int) (done * 100 / total));
		// One failed chunk gives SUSPEND_WITH_ERROR until all chunks have ended, and
		// FINISHED_WITH_ERROR after that. Some work done with nothing running still counts as
		// RUNNING.
		m_progress.setStatus(error ? (finished ? RunStatus.FINISHED_WITH_ERROR : RunStatus.SUSPEND_WITH_ERROR)
				: finished ? RunStatus.FINISHED : running || done > 0 ? RunStatus.RUNNING : RunStatus.NOT_START);
		return m_progress;
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		m_support.addPropertyChangeListener(l);
	}

	/**
	 * Tells the listeners that the plan changed (logging level, chunks).
	 */
	public void firePropertyChanged()
	{
		// Each listener gets a new "PLAN" event whose source and new value are this plan.
		for (PropertyChangeListener l : m_support.getPropertyChangeListeners())
			l.propertyChange(new PropertyChangeEvent(this, "PLAN", null, this));
	}

	/**
	 * How far a table or a chunk is: its percent, its run status, and the error to show.
	 */
	public static class Progress extends Percent
	{
		private RunStatus m_status = RunStatus.NOT_START;
		private String m_error;
		private boolean m_showMessage = true;

		public RunStatus getStatus()
		{
			return m_status;
		}

		public void setStatus(RunStatus status)
		{
			m_status = status;
		}

		public void setDisplayError(String error)
		{
			m_error = error;
		}

		public void setShowMessage(boolean show)
		{
			m_showMessage = show;
		}

		@Override
		public String toString()
		{
			// Shows the error text instead of the percent while the message is to be shown and an
			// error is set.
			return m_showMessage && m_error != null ? m_error : super.toString();
		}
	}
}
