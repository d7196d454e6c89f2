/*
 * Describes one chunk of a table scan, with a fixed ROWID range and block size, plus a worker
 * thread id, session serial and progress that change as the scan runs. setStatus is the one
 * mutator that reaches back to the owning plan: it updates the chunk's own Progress, then asks the
 * plan to notify its listeners. compareTo gives the largest-first order.
 */
package oracle.duma.gui.scan.plan;

import java.math.BigDecimal;

import oracle.duma.gui.common.status.RunStatus;
import oracle.sql.ROWID;

/**
 * A part of a table that one scan worker scans in one call: the rows between two ROWIDs (both null
 * for the whole table). Chunks sort largest first, so that the long ones start early.
 */
public class TableScanPlanChunk implements Comparable<TableScanPlanChunk>
{
	private final TableScanPlan m_plan;
	private final int m_chunkNo;
	private final ROWID m_minROWID;
	private final ROWID m_maxROWID;
	private final long m_usedSize;
	/**
	 * Stays 0 until setThreadId is called.
	 */
	private int m_threadId;
	private BigDecimal m_sessionSerial;
	/**
	 * Each chunk owns its Progress; getStatus and setStatus go through it rather than through a
	 * field of the chunk.
	 */
	private final TableScanPlan.Progress m_progress = new TableScanPlan.Progress();

	/**
	 * @param chunkNo 0 for a whole-table chunk, else the number of the part from 1
	 * @param usedSize the blocks the chunk covers
	 */
	public TableScanPlanChunk(TableScanPlan plan, int chunkNo, ROWID minROWID, ROWID maxROWID, long usedSize)
	{
		m_plan = plan;
		m_chunkNo = chunkNo;
		m_minROWID = minROWID;
		m_maxROWID = maxROWID;
		m_usedSize = usedSize;
	}

	public TableScanPlan getScanPlan()
	{
		return m_plan;
	}

	public int getChunkNo()
	{
		return m_chunkNo;
	}

	public ROWID getMinROWID()
	{
		return m_minROWID;
	}

	public ROWID getMaxROWID()
	{
		return m_maxROWID;
	}

	public long getUsedSize()
	{
		return m_usedSize;
	}

	public RunStatus getStatus()
	{
		return m_progress.getStatus();
	}

	/**
	 * A finished chunk is at 100 percent; the plan's listeners hear of every change.
	 */
	public void setStatus(RunStatus status)
	{
		m_progress.setStatus(status);
		// A chunk that ends with an error also shows 100 percent, since it will scan no further
		// rows.
		if (status == RunStatus.FINISHED || status == RunStatus.FINISHED_WITH_ERROR)
			m_progress.setPercent(100);
		// Fired after both status and percent are set, so listeners never see a finished status
		// with an old percent.
		m_plan.firePropertyChanged();
	}

	public TableScanPlan.Progress getProgress()
	{
		return m_progress;
	}

	public int getThreadId()
	{
		return m_threadId;
	}

	public void setThreadId(int threadId)
	{
		m_threadId = threadId;
	}

	public void setSessionSerial(BigDecimal sessionSerial)
	{
		m_sessionSerial = sessionSerial;
	}

	public int compareTo(TableScanPlanChunk o)
	{
		// Arguments are swapped to sort descending: chunks of 500 and 200 blocks give compare(200,
		// 500) < 0 for the 500 one, so it comes first; equal sizes compare as 0.
		return Long.compare(o.m_usedSize, m_usedSize);
	}
}
