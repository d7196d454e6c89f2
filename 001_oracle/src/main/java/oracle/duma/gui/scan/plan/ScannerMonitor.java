/*
 * Receives the scanner's events on the scanner's thread and queues them, and its own "SMON" daemon
 * thread takes them one at a time and applies them. Start events set a chunk running, and end and
 * abort events set the chunk's final status. When every chunk of a plan has ended, it fires that
 * plan's "FINISH" once. Other event types go to the listeners under their type names, and they are
 * called on the SMON thread. abort and resume hold and release the loop through this object's
 * monitor.
 */
package oracle.duma.gui.scan.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import oracle.duma.data.scan.ScanEvent;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.util.IObserver;

/**
 * Observes a project's scanner: queues its scan events and turns them, on a thread of its own, into
 * chunk states and the property changes the scan monitor shows ("FINISH" from a plan whose chunks
 * have all ended, "FINISH_ALL", "ABORT_ALL", "CLEAR_ERROR" from the exception, "CLEAR_FINISHED",
 * "COULD_NOT_START"), each plan's "FINISH" once. While held by abort() the events wait until resume().
 */
public class ScannerMonitor implements IObserver
{
	private final Project m_project;
	/**
	 * Unbounded, so update never blocks the scanner's thread.
	 */
	private final LinkedBlockingQueue<ScanEvent> m_events = new LinkedBlockingQueue<ScanEvent>();
	private final PropertyChangeSupport m_support;
	private final Thread m_thread;
	/**
	 * Volatile so that isActive, which is not synchronized, sees the latest value.
	 */
	private volatile boolean m_held = false;
	/**
	 * Compares plans by identity and records those whose FINISH has already been fired.
	 */
	private final Set<TableScanPlan> m_finished = Collections.newSetFromMap(new IdentityHashMap<TableScanPlan, Boolean>());

	public ScannerMonitor(Project project)
	{
		m_project = project;
		m_support = new PropertyChangeSupport(this);
		m_thread = new Thread("SMON")
		{
			public void run()
			{
				try
				{
					while (!isInterrupted())
					{
						// An event taken while the monitor is held stays in hand until resume, and
						// only then is it processed.
						ScanEvent event = m_events.take();
						synchronized (ScannerMonitor.this)
						{
							while (m_held)
								ScannerMonitor.this.wait();
						}
						process(event);
					}
				}
				catch (InterruptedException e)
				{
					// stopped
				}
			}
		};
		// A daemon thread, so a waiting monitor does not keep the JVM running.
		m_thread.setDaemon(true);
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		m_support.addPropertyChangeListener(l);
	}

	/**
	 * Must be called once, after the listeners are added; events that come in before that wait in
	 * the queue.
	 */
	public void start()
	{
		m_thread.start();
	}

	public Thread getEventProcessThread()
	{
		return m_thread;
	}

	/**
	 * Holds the events back, e.g. while the user is asked whether to abort.
	 */
	public synchronized void abort()
	{
		m_held = true;
	}

	public synchronized void resume()
	{
		m_held = false;
		// Wakes the loop blocked in wait so that it processes the event it holds.
		notifyAll();
	}

	public boolean isActive()
	{
		return !m_held;
	}

	/**
	 * Takes the scanner's ScanEvents; its other notices (progress of the preparation) are not the
	 * monitor's.
	 */
	public void update(Observable o, Object arg)
	{
		if (arg instanceof ScanEvent)
			m_events.add((ScanEvent) arg);
	}

	void process(ScanEvent event)
	{
		TableScanPlanChunk chunk = event.getTableScanPlanChunk();
		switch (event.getEventType())
		{
		case START:
			chunk.setStatus(RunStatus.RUNNING);
			break;
		case FINISH:
		case FINISH_WITH_ERROR_IGNORED:
		case ERROR:
			// a worker whose session fails before it has a chunk reports an error of no chunk
			if (chunk == null)
				break;
			// Only running or not-started chunks are updated, so a chunk already aborted or
			// finished keeps its status. ERROR gives FINISHED_WITH_ERROR, and the two finish types
			// give FINISHED.
			if (chunk.getStatus() == RunStatus.RUNNING || chunk.getStatus() == RunStatus.NOT_START)
				chunk.setStatus(event.getEventType() == ScanEvent.EventType.ERROR
						? RunStatus.FINISHED_WITH_ERROR : RunStatus.FINISHED);
			TableScanPlan plan = chunk.getScanPlan();
			RunStatus status = plan.getProgress().getStatus();
			// The plan's progress is recomputed from its chunks. For example, if the last of 3
			// chunks ends, the status is FINISHED or FINISHED_WITH_ERROR, and add returns true
			// only the first time.
			if ((status == RunStatus.FINISHED || status == RunStatus.FINISHED_WITH_ERROR) && m_finished.add(plan))
				fire(plan, "FINISH");
			break;
		case ABORT:
			if (chunk != null && chunk.getStatus() == RunStatus.RUNNING)
				chunk.setStatus(RunStatus.ABORTED);
			break;
		default:
			// Other event types are passed on with the event's source, and the type's name is used
			// as the property name.
			fire(event.getSource(), event.getEventType().name());
		}
	}

	private void fire(Object source, String name)
	{
		// The event is built once and given to every listener in turn, on this thread.
		PropertyChangeEvent e = new PropertyChangeEvent(source, name, null, null);
		for (PropertyChangeListener l : m_support.getPropertyChangeListeners())
			l.propertyChange(e);
	}
}
