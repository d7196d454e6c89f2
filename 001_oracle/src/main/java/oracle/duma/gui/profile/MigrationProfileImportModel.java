/*
 * Runs profile import units on a single background thread and reports progress through property
 * change events. Each unit is wrapped in a worker that fires TASK_FINISH or TASK_FINISH_WITH_ERROR
 * after running it, and these events are fired on the worker thread, not the Swing event thread.
 * One doImport variant blocks until every given unit has run and, for batch jobs, shuts the
 * executor down and fires ALL_FINISH. The other submits the units held in the task unit list and
 * returns at once, leaving their futures in the task list.
 */
package oracle.duma.gui.profile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;

public class MigrationProfileImportModel
{

    public MigrationProfileImportModel(DatabaseProperties dbpro)
    {
        m_taskUnitList = new ArrayList<ProfileImportUnit>();

        m_isImportJobAborted = false;
        m_isImportJobFinished = false;
        m_workerThreadPool = null;
        m_dbpro = dbpro;
        // dbpro must not be null, since its connection info is read here at construction.
        m_connectionInfo = m_dbpro.getConnectionInfo();
        m_propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public DatabaseProperties getDBProperties()
    {
        return m_dbpro;
    }

    public void addPropertyChangeListener(PropertyChangeListener propertychangelistener)
    {
        m_propertyChangeSupport.addPropertyChangeListener(propertychangelistener);
    }

    public void removePropertyChangeListener(PropertyChangeListener propertychangelistener)
    {
        m_propertyChangeSupport.removePropertyChangeListener(propertychangelistener);
    }

    public void firePropertyChange(String s, Object obj, Object obj1)
    {
        m_propertyChangeSupport.firePropertyChange(s, obj, obj1);
    }

    public void doImport(List<ProfileImportUnit> taskList, boolean batchJob)
    {
        // The executor is created lazily and reused across calls; with one thread, units run one
        // at a time in list order.
        if(m_workerThreadPool == null)
        {
            m_workerThreadPool = Executors.newSingleThreadExecutor();
        }
        int size = taskList.size();
        List<CallableWorker> listTask = new ArrayList<CallableWorker>(size);
        for(ProfileImportUnit unit : taskList)
        {
            CallableWorker work = new CallableWorker(unit);
            listTask.add(work);
        }

        try
        {
            // invokeAll blocks the caller until every worker has completed. A worker's exception
            // is kept in its future and not rethrown here, so one failing unit does not stop the
            // rest unless stopAtException, set by an earlier doImport(boolean), triggered a
            // shutdown.
            m_workerThreadPool.invokeAll(listTask);
        }
        catch(InterruptedException e1)
        {
            // On interruption the method returns without shutting the executor down or firing
            // ALL_FINISH.
            return;
        }

        if(batchJob)
        {
            if(m_workerThreadPool != null && !m_workerThreadPool.isTerminated())
            {
                // shutdown lets queued work finish but accepts no new tasks; the field keeps this
                // shut-down executor, so the null check above will not recreate it on a later
                // call.
                m_workerThreadPool.shutdown();
                while(!m_workerThreadPool.isShutdown())
                {
                    try
                    {
                        m_workerThreadPool.awaitTermination(3L, TimeUnit.MINUTES);
                    }
                    catch(InterruptedException e1)
                    {
                        LogUtil.logException(m_logger, e1);
                    }
                }
            }
            // Both values are null, yet PropertyChangeSupport still delivers the event because it
            // only drops events whose old and new values are equal and non-null.
            firePropertyChange("ALL_FINISH", null, null);
        }
    }

    /**
     * synchronized stops two callers from interleaving the rebuild and submission of m_taskList.
     */
    public synchronized void doImport(boolean stopAtException)
    {
        m_stopAtException = stopAtException;
        m_taskList.clear();
        Iterator<ProfileImportUnit> taskIter = getTaskUnitList().iterator();

        while(taskIter.hasNext())
        {

            ProfileImportUnit taskUnit = taskIter.next();
            // Each unit gets a fresh FutureTask so callers can poll or wait on the entries
            // returned by getTaskList; futures from a previous call are dropped.
            m_taskList.add(new FutureTask<Integer>(new CallableWorker(taskUnit)));
        }

        if(m_workerThreadPool == null)
        {
            m_workerThreadPool = Executors.newSingleThreadExecutor();
        }
        Iterator<FutureTask<Integer>> iter = getTaskList().iterator();
        while(iter.hasNext())
        {
            FutureTask<Integer> ftask = iter.next();
            // Submission does not wait; the single thread runs the futures in list order after
            // this method has returned.
            m_workerThreadPool.submit(ftask);
        }
    }

    public List<FutureTask<Integer>> getTaskList()
    {
        return m_taskList;
    }

    public List<ProfileImportUnit> getTaskUnitList()
    {
        // Returns the live list, so callers fill it with units before calling doImport(boolean).
        return m_taskUnitList;
    }

    public void setImportJobFinished(boolean isImportJobFinished)
    {
        m_isImportJobFinished = isImportJobFinished;
    }

    public void shutdownRunningTask()
    {

        // The lock serializes stop requests that can arrive from several threads, including a
        // failing worker.
        synchronized(objectShutdownTask)
        {
            if(m_workerThreadPool != null && !m_workerThreadPool.isTerminated())
            {
                // shutdownNow interrupts the running unit and discards queued ones; when a worker
                // calls this, it interrupts its own thread.
                m_workerThreadPool.shutdownNow();
                while(!m_workerThreadPool.isShutdown())
                {
                    try
                    {
                        m_workerThreadPool.awaitTermination(1000L, TimeUnit.MILLISECONDS);
                    }
                    catch(InterruptedException e1)
                    {
                        LogUtil.logException(m_logger, e1);
                    }
                }
            }
        }

    }

    private boolean isStopAtException()
    {
        return m_stopAtException;
    }

    public void clear()
    {
    }

    private class CallableWorker
    implements Callable<Integer>
    {

        private Callable<Integer> _callable;

        public CallableWorker(Callable<Integer> callable)
        {
            _callable = null;
            _callable = callable;
        }


        public Integer call()
        throws Exception
        {
            Integer result;
            try
            {
                Thread.currentThread().setName("PIWT");
                result = _callable.call();
                // The unit itself is the new value, so listeners can tell which task finished.
                firePropertyChange("TASK_FINISH", null, _callable);
            }
            catch(Exception throwable)
            {
                if(isStopAtException())
                {
                    shutdownRunningTask();
                }
                // The exception travels as the old value and is rethrown so the future, or
                // invokeAll, records the failure.
                firePropertyChange("TASK_FINISH_WITH_ERROR", throwable, _callable);
                throw throwable;
            }
            return result;
        }

    }

    public boolean isImportJobCanceled()
    {
        return m_isImportJobCanceled;
    }

    public void setImportJobCanceled(boolean isImportJobCanceled)
    {
        m_isImportJobCanceled = isImportJobCanceled;
    }

    public static final String TOOL_TIP = "ToolTip";
    private ConnectionInfo m_connectionInfo;
    private DatabaseProperties m_dbpro;
    private PropertyChangeSupport m_propertyChangeSupport;
    private boolean m_isImportJobFinished;
    private ArrayList<ProfileImportUnit> m_taskUnitList;
    private boolean m_isImportJobAborted;
    private ExecutorService m_workerThreadPool;
    private ArrayList<FutureTask<Integer>> m_taskList = new ArrayList<FutureTask<Integer>>();
    private boolean m_isImportJobCanceled = false;
    protected static final DMULogger m_logger = DMULogger.getLogger(MigrationProfileImportModel.class.getName());
    private Object objectShutdownTask = new Object();
    private boolean m_stopAtException = false;


}
