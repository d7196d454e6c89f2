/*
 * A scan notice for observers. The type is fixed at construction. The chunk, the thread id and the
 * clear time are set afterwards by whoever raises the event, and they stay null or 0 otherwise.
 */
package oracle.duma.data.scan;

import java.util.Date;
import java.util.EventObject;

import oracle.duma.gui.scan.plan.TableScanPlanChunk;

/**
 * What a scan reports to the observers of the scanner: a chunk of a table starting, finishing or
 * failing on a thread, the whole scan finishing or aborting, and the clearing of scan results.
 */
public class ScanEvent extends EventObject {
	public enum EventType {
		START, FINISH, FINISH_WITH_ERROR_IGNORED, ERROR, FINISH_ALL, ABORT, ABORT_ALL, CLEAR_FINISHED,
		CLEAR_ERROR, COULD_NOT_START
	}

	private final EventType m_type;
	private TableScanPlanChunk m_chunk;
	private int m_threadID;
	private Date m_clearFinishedTime;

	/**
	 * The source must not be null, because EventObject rejects a null source with
	 * IllegalArgumentException.
	 */
	public ScanEvent(Object source, EventType type) {
		super(source);
		m_type = type;
	}

	public EventType getEventType() { return m_type; }

	public TableScanPlanChunk getTableScanPlanChunk() { return m_chunk; }

	public void setTableScanPlanChunk(TableScanPlanChunk chunk) { m_chunk = chunk; }

	public void setThreadID(int threadID) { m_threadID = threadID; }

	public void setClearFinishedTime(Date time) { m_clearFinishedTime = time; }
}
