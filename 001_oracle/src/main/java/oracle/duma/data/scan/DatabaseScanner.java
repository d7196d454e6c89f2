/*
 * Runs a parallel data scan of tables, records the results in the SYSTEM.DUM$ bookkeeping tables,
 * and answers status queries against those tables. prepareTableScanPlan sets the plan list and
 * splits the plans into chunks. prepareBeforeScan, clearOldScanResult or clearAllScanResults then
 * reset per-run state, optionally clear stored results, and release the waiting workers. startScan
 * opens one connection per worker and starts the ScanWorkerThread instances. Each worker takes
 * chunks from the shared list under a lock, calls SCAN_TABLE on its own connection, and updates
 * table, column and chunk rows. Observers receive ScanEvents; property listeners receive clearing
 * progress.
 */
package oracle.duma.data.scan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Database;
import oracle.duma.data.common.Table;
import oracle.duma.data.init.Repository;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.duma.gui.scan.plan.TableScanPlanChunk;
import oracle.duma.gui.util.Debugger;
import oracle.duma.util.DMULogger;
import oracle.duma.util.IObservable;
import oracle.duma.util.IObserver;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.LogUtil;
import oracle.duma.util.ProgressEvent;
import oracle.duma.util.SQLLogUtil;
import oracle.i18n.text.OraBoot;
import oracle.ide.Ide;
import oracle.sql.ROWID;

/**
 * Every notifyObservers call in this class follows a setChanged call. Worker threads, the clearing
 * code and UI-side callers all use one instance, so most run-state fields below are read by
 * several threads.
 */
public class DatabaseScanner extends IObservable
{
    /**
     * Milliseconds a suspended worker sleeps in sleepAndWait before it checks m_status again, so a
     * resume is noticed within about one second.
     */
    private static final int                        SLEEPTIME                 = 1000;

    /**
     * Shared run state. The UI side writes it through suspendScan, resumeScan and abortScan, and
     * every worker reads it on each loop pass. volatile makes each write visible to the workers
     * without locking. A worker acts only on RUNNING, SUSPEND and ABORTED.
     */
    private volatile RunStatus                      m_status                  = RunStatus.NOT_START;

    /**
     * Object ids already placed on m_parentOfNTableQueue during this run. storeNestedTables checks
     * this set so that a table reached by several chunks is queued only once. intializeVariables
     * empties it.
     */
    private Set<BigDecimal>                         m_parentNTSet             = new HashSet<BigDecimal>();    // hold's 
    // nestedtables
    // object id
    private LinkedBlockingQueue<Table>              m_parentOfNTableQueue     = new LinkedBlockingQueue<Table>();

    private DMULogger                               m_logger                  = LogUtil.getInstance()
                                                                                      .getLogger(DatabaseScanner.class.getName());

    /**
     * owner.table names whose user-chosen conversion method was not accepted.
     * updateConverMethodAndLogLevel adds to it during the run, intializeVariables empties it, and
     * getTablesWithUnAcceptableMethods returns this same list.
     */
    private List<String>                            tables_with_unacceptable_methods = new ArrayList<String>(16);

    private Project                                 m_project;

    /**
     * Work list of chunks across all plans. Workers never remove entries; getNextPlanChunk walks
     * the list by m_nextChunkIndex. prepareTableScanPlan replaces the list with the one
     * TableSplitWorker produces, and updateTableScanPlanChunks edits it in place when a single
     * plan is re-split.
     */
    private List<TableScanPlanChunk>                m_chunks                  = Collections.synchronizedList(new LinkedList<TableScanPlanChunk>());
    private List<TableScanPlan>                     m_planList;

    /**
     * Position of the next chunk to hand out. It is read and advanced only under
     * m_chunkAccessLock, and intializeVariables resets it to 0, so each index goes to one worker
     * per run.
     */
    private int                                     m_nextChunkIndex          = 0;
    private Object                                  m_chunkAccessLock         = new Object();
    /**
     * Guards m_scanTimeMap and m_scanFailedPlans in setTableColScanStatus. This makes reading and
     * changing a table's chunk counter, and the failure check, a single step when several workers
     * end chunks of the same table.
     */
    private Object                                  m_tableScanStatusChangeLock = new Object();

    /**
     * Split threshold used by the last prepareTableScanPlan call: either the project's customized
     * value or the value TableSplitWorker calculated.
     */
    private long                                    m_threshold;

    private SQLUtil                                 m_sqlUtil;
    /**
     * Connection description passed to every SQLUtil call. Worker calls also pass their thread id
     * (1 to n), so each worker runs on its own connection slot.
     */
    private ConnectionInfo                          m_connectionInfo;
    /**
     * Workers started by startScan. Its size is the number of endings that notifyFinish and
     * notifyAbort count toward. It is null until startScan runs, and isFinished treats null as
     * finished.
     */
    private List<ScanWorkerThread>                  m_workerThreadList;

    /**
     * Number of workers that have ended. notifyFinish and notifyAbort both increment it while
     * holding the scanner's monitor; when it reaches the worker list size, the run is over.
     */
    private int                                     m_finishedCount           = 0;
    /**
     * Upper bound on the worker count, taken from the project's scan process number. startScan
     * uses fewer workers when there are fewer chunks or when opening a connection fails.
     */
    private int                                     m_threadCount;
    /**
     * Scan buffer size, passed as the third SCAN_TABLE argument for every chunk.
     */
    private BigDecimal                              m_scanBuffer;
    /**
     * Numeric id of the project's assumed character set, or null when none is assumed. It is
     * passed as the fourth SCAN_TABLE argument and bound as SQL NULL when null.
     */
    private BigDecimal                              m_charSetId;
    /**
     * Gate for workers. intializeVariables sets it false; a finished reset or prepare step sets it
     * true. It is read and written only while holding the scanner's own monitor, and it is set
     * true together with notifyAll so that workers blocked in waitClearFinished resume.
     */
    private boolean                                 m_clearFinished           = false;

    /**
     * In a full database scan, clearFormerScanResult resets every stored row. executeScan also
     * skips the selected-column path, so no scan id is passed to SCAN_TABLE.
     */
    private boolean                                 m_isFullDatabaseScan      = false;
    /**
     * Receivers of the ProgressEvents that progress fires while results are cleared. They are
     * separate from the observers that notifyProgress informs.
     */
    private List<PropertyChangeListener>            m_listeners               = new ArrayList<PropertyChangeListener>();
    /**
     * Per table name, a counter that starts at 1 when the first chunk of a multi-chunk table
     * starts and rises at each chunk end. When a chunk end finds the counter equal to the table's
     * chunk count, that end is the last one and the entry is removed.
     */
    private Map<String, Integer>                    m_scanTimeMap             = new HashMap<String, Integer>();
    /**
     * Object ids of multi-chunk tables that had at least one failed chunk in this run. It is
     * checked when the last chunk ends, to decide whether the whole table counts as successful.
     */
    private Set<BigDecimal>                         m_scanFailedPlans         = Collections.synchronizedSet(new HashSet<BigDecimal>());

    /**
     * Lazily loaded ids of tables in which every dum$columns row meets the type condition in
     * isAllColumnsNTType. It is loaded once per scanner instance; intializeVariables does not
     * reset it.
     */
    private Set<BigDecimal>                         m_withNTTypeCols;
    private Date                                    m_scanFinishTime;

    /**
     * SID of the session on the default connection. getSessionId fetches it once, and it is then
     * reused as the scan id for every chunk of every multi-chunk table.
     */
    private BigDecimal                              m_sessionID;

    /**
     * When false, updateConverMethodAndLogLevel only derives the plan's logging level from the
     * method already held in the properties, and writes nothing to the database.
     */
    private boolean                                 m_isAssignMethod          = true;

    /**
     * Share of the successfully opened connections that is kept when opening another one fails.
     * Example: if the sixth connection fails, five were open, so max(1, (int)(5 * 0.75)) = 3
     * workers are used.
     */
    private static final float                      SCAN_PROCESSES_RATIO      = 0.75f;

    /**
     * Kept for callers through getFinalScanStatus and setFinalScanStatus.
     */
    private String                                  m_finalScanStatus;

    /**
     * Passed on to TableSplitWorker in prepareTableScanPlan when set.
     */
    private boolean                                 isScanBeforeConversion    = false;

    /**
     * Properties of SYS.SOURCE$, set when computeScanStatus found convertible data in it. After
     * the run, updateScanStatusOfSource checks this table, may raise it to EXCEPTION_FOUND, and
     * then sets the field back to null.
     */
    private TableProperties                         m_sourceTableProp         = null;

    /**
     * Localized texts for the progress messages sent during clearing and plan preparation.
     */
    private static ResourceBundle                   bundle                    = ResourceBundle.getBundle(ScanTranslations.class.getName());
    // preinit for the special table conversion methods, object_id, ConversionMethod
    private Map<BigDecimal, ConversionMethod>       s_tableMethodMap;

    /**
     * Serializes enabling and disabling of the dum$exceptions primary key constraint, so a
     * background enable cannot interleave with a disable.
     */
    private Object                                  m_PKLock                  = new Object();

    /**
     * Lazy cache of object ids for hasIssueData. intializeVariables drops it, so the next call
     * queries again.
     */
    private Set<BigDecimal>                         m_issueTableSet;

    /**
     * @param connectionInfo use to get the data connection
     */
    public DatabaseScanner(ConnectionInfo connectionInfo)
    {
        // The constructor only stores the connection. The project and run settings arrive later
        // through intializeVariables, so a new scanner needs a reset or prepare call before
        // startScan.
        m_connectionInfo = connectionInfo;
        m_sqlUtil = SQLUtil.getInstance();
    }

    /**
     * Needs prepareTableScanPlan to have set m_planList; without it, this returns at once.
     * m_project comes from intializeVariables, which one of prepareBeforeScan, clearOldScanResult
     * or clearAllScanResults runs. Workers block until m_clearFinished is true.
     */
    public void startScan() throws SQLException
    {
        if (m_chunks == null || m_planList == null)
        {
            return;
        }

        // Opens the worker connections and returns how many workers may run. With no chunks the
        // result is 0 and no worker starts.
        int threadNumber = initConnections();

        m_project.getDatabase().recordUsage(m_project.isValidationMode() ? Database.DBMS_DUMA_USAGE_CODE.USAGE_VALIDATION_SCAN
                : Database.DBMS_DUMA_USAGE_CODE.USAGE_MIGRATION_SCAN);

        // Set before any worker starts, because a worker scans only while the status is RUNNING
        // and takes no branch of its loop under NOT_START.
        m_status = RunStatus.RUNNING;
        for (int i = 0; i < threadNumber; i++)
        {
            // Worker ids start at 1 to match the connection slots i + 1 opened by initConnections.
            ScanWorkerThread thread = new ScanWorkerThread(i + 1);
            thread.start();
            m_workerThreadList.add(thread);
        }
        // Logs the database, assumed and migration character sets, then the number of workers
        // started.
        m_logger.logMessage(Level.INFO, "DMU-20000", m_project.getDatabaseCharset(), m_project.getAssumedCharset(), m_project.getMigrationCharsetName());
        m_logger.logMessage(Level.FINE, "DMU-20001", LogMessageType.START, new Object[]
        { threadNumber });

    }

    /**
     * Opens one connection per planned worker, where the plan is min(m_threadCount, number of
     * chunks). It stops at the first failure and keeps SCAN_PROCESSES_RATIO of the connections
     * that did open, at least one. Example: 8 workers and 20 chunks, with slot 5 failing (i = 4).
     * Four slots opened, max(1, 3) = 3 workers remain, the project's process number becomes 3, and
     * slots 4 and 5 are closed.
     */
    private int initConnections() throws SQLException
    {
        ScanEvent event;
        final String ERR_MSG;

        int threadNumber;
        // Never more workers than chunks, since a worker that gets no chunk would end at once.
        threadNumber = Math.min(m_threadCount, m_chunks.size());

        m_workerThreadList = new ArrayList<DatabaseScanner.ScanWorkerThread>();

        int localMaxNumber = 0;
        int maxNumber = 0;
        SQLException ex = null;
        for (int i = 0; i < threadNumber; i++)
        {
            try
            {
                SQLUtil.getInstance().getConnection(m_connectionInfo, i + 1);
            }
            catch (SQLException e)
            {
                localMaxNumber = i + 1;
                maxNumber = Math.max(1, (int) (i * SCAN_PROCESSES_RATIO));
                ex = e;
                break;
            }
        }

        // Only a reduction below the planned count changes anything here. The project setting is
        // lowered, so intializeVariables reads the smaller number in later runs. The user is told,
        // and the extra connections are closed.
        if (maxNumber > 0 && maxNumber < threadNumber)
        {
            m_project.setScanProcessNumber(maxNumber);
            ERR_MSG = String.format(DialogConstants.SCAN_MAX_PROCESSES_INFO, maxNumber);
            // invokeLater builds the dialog on the Swing event thread, so the scan start is not
            // held up. ERR_MSG is final so the anonymous Runnable can capture it.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), ERR_MSG, DialogConstants.SCAN_FINISH_DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE);
                }
            });
            // Closes slots maxNumber + 1 through localMaxNumber and keeps the first maxNumber open
            // for the workers.
            for (int i = maxNumber; i < localMaxNumber; i++)
            {
                SQLUtil.getInstance().closeConnection(m_connectionInfo, i + 1);
            }
        }
        else if (ex != null && maxNumber == 0)
        {
            JOptionPane.showMessageDialog(Ide.getMainWindow(), ex.getMessage(), DialogConstants.SCAN_FINISH_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
            event = new ScanEvent(this, ScanEvent.EventType.COULD_NOT_START);
            this.setChanged();
            notifyObservers(event);
        }
        else
        {
            // Reached when no connection failed, or when the reduced count is not below the plan;
            // the full planned count of workers is used.
            maxNumber = threadNumber;
        }
        return maxNumber;
    }

    /**
     * Null until startScan has run.
     */
    public List<ScanWorkerThread> getThreadList()
    {
        return m_workerThreadList;
    }

    /**
     * @return the m_isAssignMethod
     */
    public boolean isAssignMethod()
    {
        return m_isAssignMethod;
    }

    /**
     * @param is_assignMethod the is_assignMethod to set
     */
    public void setAssignMethod(boolean is_assignMethod)
    {
        this.m_isAssignMethod = is_assignMethod;
    }

    private void setConversionMethodForNt(Table table, Integer connectionId) throws SQLException
    {

        // Only a CTAS result is acted on. Any other result, including null, leaves the stored
        // methods unchanged.
        ConversionMethod method = calculateConvMethod(table, connectionId);
        if (ConversionMethod.CTAS == method)
        {
            updateNTConversionMethod(table, method, connectionId);
        }
    }

    /**
     * Walks the nested-table tree depth first. CTAS stored for the table itself, or found anywhere
     * below it, is returned at once. A table without nested tables yields null. Otherwise the
     * result of the last child visited is returned; for example, two children returning null give
     * null.
     */
    private ConversionMethod calculateConvMethod(Table table, Integer connectionId) throws SQLException
    {
        ConversionMethod childrenMethod = null;
        ConversionMethod comparedMethod = getConvMethod(table.getObjID(), connectionId);
        if (comparedMethod == ConversionMethod.CTAS)
        {
            return ConversionMethod.CTAS;
        }
        Set<BigDecimal> ntObjIDSet = table.getNestedTables(connectionId);
        if (ntObjIDSet == null || ntObjIDSet.size() == 0)
        {
            return null;
        }
        PropertiesCache cache = PropertiesCache.getPropertiesCache(table.getProject());
        for (BigDecimal ntObjID : ntObjIDSet)
        {
            // Relies on the properties cache holding an entry for every nested table id returned
            // by getNestedTables.
            childrenMethod = calculateConvMethod(cache.getTableProperties(ntObjID).getDBObject(), connectionId);
            if (childrenMethod == ConversionMethod.CTAS)
            {
                return ConversionMethod.CTAS;
            }
        }
        return childrenMethod;
    }

    /**
     * Stores the conversion method for the table and, recursively, for its nested tables.
     */
    private void updateNTConversionMethod(Table table, ConversionMethod method, Integer connectionId) throws SQLException
    {
        // Each table's write commits on its own, so an error partway through leaves the tables
        // already visited updated.
        updateConversionMethod(connectionId, table.getObjID(), method);
        Set<BigDecimal> ntObjIDSet = table.getNestedTables(connectionId);
        if (ntObjIDSet == null || ntObjIDSet.size() == 0)
        {
            return;
        }
        PropertiesCache cache = PropertiesCache.getPropertiesCache(table.getProject());
        for (BigDecimal ntObjID : ntObjIDSet)
        {
            updateNTConversionMethod(cache.getTableProperties(ntObjID).getDBObject(), method, connectionId);
        }
    }

    /**
     * Returns the live list, which the next reset empties.
     */
    public List<String> getTablesWithUnAcceptableMethods()
    {
        return tables_with_unacceptable_methods;
    }

    /**
     * Synchronized so that the m_parentNTSet check and the enqueue happen as one step when several
     * workers reach the same table. The id is recorded only after the put succeeds, so an
     * interrupted put leaves the table neither queued nor recorded.
     */
    private synchronized void storeNestedTables(Table table)
    {
        if (m_parentNTSet.contains(table.getObjID()))
        {
            return;
        }
        try
        {
            m_parentOfNTableQueue.put(table);
            m_parentNTSet.add(table.getObjID());
        }
        catch (InterruptedException e)
        {
            LogUtil.logException(m_logger, e);
        }
    }

    /**
     * Resets the in-memory status of each plan's properties and of their children. Stored rows are
     * cleared separately, by clearFormerScanResult.
     */
    private void clearScanStatus()
    {
        for (TableScanPlan plan : m_planList)
        {
            plan.getMigrationProperties().setScanStatus(ScanStatus.NOT_SCANNED);
            for (MigrationProperties props : plan.getMigrationProperties().getChildren())
            {
                props.setScanStatus(ScanStatus.NOT_SCANNED);
            }
        }
    }

    /**
     * Resets per-run state from the project. The order matters on failure: getCharSetID can throw
     * UnsupportedCharsetException, which leaves every counter, map and the gate below it with
     * values from the previous run.
     */
    private void intializeVariables(Project project)
    {
        m_status = RunStatus.NOT_START;
        this.m_project = project;
        m_threadCount = project.getScanProcessNumber();
        m_scanBuffer = new BigDecimal(project.getScanBufferSize());
        m_charSetId = getCharSetID(project);
        m_nextChunkIndex = 0;
        m_finishedCount = 0;
        m_scanTimeMap.clear();
        m_scanFailedPlans.clear();
        m_isFullDatabaseScan = project.isFullDatabaseScan();
        m_parentNTSet.clear();
        m_parentOfNTableQueue.clear();
        tables_with_unacceptable_methods.clear();
        // Closes the gate under the scanner's monitor, the same lock waitClearFinished uses.
        // Workers started after this wait for the next clear or prepare step to finish.
        synchronized (this)
        {
            m_clearFinished = false;
        }
        // The map is dropped and rebuilt at once. initConversionMethod4SpecialTable installs a new
        // empty map before it queries, and its SQLException is ignored here. A failed query
        // therefore leaves an empty map, and calcConvMethod falls back to computing methods.
        if (s_tableMethodMap != null)
        {
            s_tableMethodMap.clear();
            s_tableMethodMap = null;
        }
        try
        {
            initConversionMethod4SpecialTable(project);
        }
        catch (SQLException e)
        {
        }

        if (m_issueTableSet != null)
        {
            m_issueTableSet.clear();
            m_issueTableSet = null;
        }
    }

    /**
     * Hands out chunks in list order under m_chunkAccessLock, each index once. Returns null when
     * the list is absent or used up, which ends a worker's chunk phase.
     */
    private TableScanPlanChunk getNextPlanChunk()
    {
        synchronized (m_chunkAccessLock)
        {
            if (m_chunks == null || m_nextChunkIndex >= m_chunks.size())
            {
                return null;
            }
            TableScanPlanChunk chunk = m_chunks.get(m_nextChunkIndex);
            m_nextChunkIndex++;
            return chunk;
        }
    }

    /**
     * Maps the assumed charset name to its numeric id through OraBoot. A null or empty name means
     * no assumed charset and gives null. A name OraBoot cannot map throws
     * UnsupportedCharsetException, which is unchecked.
     */
    private BigDecimal getCharSetID(Project project)
    {
        String charSetName = project.getAssumedCharset();
        if (isNull(charSetName))
        {
            return null;
        }
        String charSetId = OraBoot.getInstance().getCharSetId(charSetName);
        if (isNull(charSetId))
        {
            throw new UnsupportedCharsetException(charSetName);
        }
        return new BigDecimal(charSetId);
    }

    /**
     * Readies a run without touching stored results. It resets state, orders the chunk list by
     * TableScanPlanChunk's natural ordering, opens the gate for workers and fires CLEAR_FINISHED.
     * It does nothing when no plan has been prepared.
     */
    public void prepareBeforeScan(Project project)
    {
        if (m_chunks == null || m_planList == null)
        {
            return;
        }
        intializeVariables(project);
        sortChunksBySize();
        // The gate is opened under the monitor the workers wait on; notifyAll wakes any worker
        // already blocked in waitClearFinished.
        synchronized (this)
        {
            m_clearFinished = true;
            this.notifyAll();
        }
        ScanEvent event = new ScanEvent(this, ScanEvent.EventType.CLEAR_FINISHED);
        event.setClearFinishedTime(new Date(System.currentTimeMillis()));
        setChanged();
        notifyObservers(event);
    }

    /**
     * Resets state and marks each planned table and its children NOT_SCANNED in memory. It then
     * clears stored results only for the planned tables and columns, or for all tables in a full
     * database scan.
     */
    public void clearOldScanResult(Project project)
    {
        if (m_chunks == null || m_planList == null)
        {
            return;
        }
        intializeVariables(project);
        clearScanStatus();
        clearFormerScanResult(false);
    }

    /**
     * Resets state and wipes every stored scan result. With is_clear_all true,
     * clearFormerScanResult takes its whole-database branch whatever the plan holds.
     */
    public void clearAllScanResults(Project project)
    {
        if (m_chunks == null || m_planList == null)
        {
            return;
        }
        intializeVariables(project);
        clearFormerScanResult(true);
    }

    /**
     * Clears stored scan results. For a partial run that is not clear-all, it batches table and
     * column resets for the planned tables and flushes when the running column total is a multiple
     * of 500. Otherwise it resets all rows and truncates DUM$EXCEPTIONS. One commit follows. An
     * exception aborts the run and sends CLEAR_ERROR. The finally block opens the worker gate and
     * sends CLEAR_FINISHED in either case.
     */
    private void clearFormerScanResult(final boolean is_clear_all)
    {
        long tableTime = 0L;
        long columnTime = 0L;
        long NTTime = 0L;
        long exceptionTime = 0L;
        try
        {
            // Batch rows. tParams holds one table id. colParams holds table id and column number
            // for single-chunk plans. colParams2 holds scan id, table id and column number for
            // multi-chunk plans. NTParams holds one table id for plans scanning all columns.
            // exceptionParams holds table id and column number for exception deletes.
            ArrayList<List<Object>> tParams = new ArrayList<List<Object>>();
            ArrayList<List<Object>> colParams = new ArrayList<List<Object>>();
            ArrayList<List<Object>> colParams2 = new ArrayList<List<Object>>();
            ArrayList<List<Object>> NTParams = new ArrayList<List<Object>>();
            ArrayList<List<Object>> exceptionParams = new ArrayList<List<Object>>();
            ArrayList<Object> exceptionWhereParams = new ArrayList<Object>();

            // Ids of all-columns plans. deleteTablesExceptions deletes their exception rows
            // table-wide after the loop.
            ArrayList<Object> colTabParam = new ArrayList<Object>();
            if (!m_isFullDatabaseScan && !is_clear_all)
            {
                int colNum = 0;
                int i = 0;
                int j = m_planList.size();
                for (; i < j; i++)
                {
                    TableScanPlan plan = m_planList.get(i);
                    BigDecimal tableId = plan.getTable().getObjID();
                    List<Object> row = new ArrayList<Object>(1);
                    row.add(tableId);
                    tParams.add(row);
                    // An all-columns plan counts as one column toward the flush total. Its column
                    // rows are reset table-wide, and its exceptions are deleted table-wide later.
                    if (plan.scanAllColumns())
                    {
                        colNum++;
                        row = new ArrayList<Object>(1);
                        row.add(tableId);
                        NTParams.add(row);
                        colTabParam.add(tableId);
                    }
                    else
                    {
                        List<Column> cols = plan.getSelectedColumns();
                        for (int k = 0; k < cols.size(); k++)
                        {
                            colNum++;
                            BigDecimal intcolNum = cols.get(k).getInterColumnNum();
                            row = new ArrayList<Object>(3);
                            // While clearing, multi-chunk tables get SCAN_ID set to the default
                            // session's SID, the same id getSessionId later gives their chunks.
                            // Single-chunk tables have SCAN_ID set to null.
                            if (plan.getChunks().size() > 1)
                            {
                                row.add(getSessionId(0));
                                row.add(tableId);
                                row.add(intcolNum);
                                colParams2.add(row);
                            }
                            else
                            {
                                row.add(tableId);
                                row.add(intcolNum);
                                colParams.add(row);
                            }
                            row = new ArrayList<Object>(1);
                            row.add(tableId);
                            row.add(intcolNum);
                            exceptionParams.add(row);
                        }
                    }
                    // A flush happens only when the running total is exactly a multiple of 500
                    // after a whole plan. Example: totals of 498 and then 503 skip it, leaving the
                    // batch for a later exact multiple or the final flush. A plan that adds
                    // nothing while the total is still 0 also flushes.
                    if (colNum % 500 != 0)
                    {
                        ;
                    }
                    else
                    {
                        long startTime = System.currentTimeMillis();
                        if (is_clear_all)
                        {
                            SQLUtil.getInstance().executeBatch(m_connectionInfo,
                                                               "UPDATE SYSTEM.DUM$TABLES  "
                                                                               + "set ROW_COUNT = null, CHANGELESS_ROWS = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, ADDED_SIZE = null, "
                                                                               + "SCAN_START = null, SCAN_END = null, MIGRATION_STATUS =0,"
                                                                               + "SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,"
                                                                               + "SCHEDULED_INVALID = null where OBJ# = ?", tParams);
                        }
                        else
                        {
                            SQLUtil.getInstance().executeBatch(m_connectionInfo,
                                                               "UPDATE SYSTEM.DUM$TABLES  \n"
                                                                               + "set CHANGELESS = null, \n"
                                                                               + "CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, \n"
                                                                               + "ADDED_SIZE = null, SCAN_START = null, SCAN_END = null, MIGRATION_STATUS =0,"
                                                                               + "SCHEDULED_CHANGELESS = null, \n"
                                                                               + "SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,\n"
                                                                               + "SCHEDULED_INVALID = null \n"
                                                                               + "where OBJ# = ?", tParams);
                        }
                        tParams.clear();
                        tableTime += System.currentTimeMillis() - startTime;
                        startTime = System.currentTimeMillis();
                        SQLUtil.getInstance().executeBatch(
                                                           m_connectionInfo,
                                                           "UPDATE SYSTEM.DUM$COLUMNS    SET SCAN_ID = ?, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null,"
                                                                           + "        OVER_LIMIT = null, INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null,"
                                                                           + "        ADDED_SIZE = null, LOB_LIMIT = null, SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0,"
                                                                           + "        SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null,"
                                                                           + "        SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  WHERE OBJ# = ? AND INTCOL# = ?",
                                                           colParams2);
                        colParams2.clear();
                        SQLUtil.getInstance().executeBatch(
                                                           m_connectionInfo,
                                                           "UPDATE SYSTEM.DUM$COLUMNS set SCAN_ID = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, ADDED_SIZE = null, LOB_LIMIT = null, SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  where OBJ# = ?  and INTCOL# = ?",
                                                           colParams);
                        colParams.clear();
                        SQLUtil.getInstance().executeBatch(
                                                           m_connectionInfo,
                                                           "UPDATE SYSTEM.DUM$COLUMNS set SCAN_ID = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, ADDED_SIZE = null, LOB_LIMIT = null, SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  where OBJ# = ? ",
                                                           NTParams);
                        NTParams.clear();
                        columnTime += System.currentTimeMillis() - startTime;

                        // Maps the plan position to a progress band. tmpCount is i * 50 / j; the
                        // first event reports 2 * tmpCount - 1, at least 1, and the second reports
                        // 2 * tmpCount. Example: i = 100 of j = 200 gives 25, then reports 49 and
                        // 50.
                        int tmpCount = i * 50 / j;
                        int colCount = 2 * tmpCount - 1 <= 0 ? 1 : 2 * tmpCount - 1;
                        progress(colCount, bundle.getString("CLEAR_EXCEPTION_RESULT"));

                        startTime = System.currentTimeMillis();
                        SQLUtil.getInstance().executeBatch(m_connectionInfo,
                                                           "DELETE FROM SYSTEM.DUM$EXCEPTIONS where OBJ# = ?  and INTCOL# = ?",
                                                           exceptionParams);
                        exceptionParams.clear();
                        exceptionTime += System.currentTimeMillis() - startTime;
                        progress(i * 50 / j * 2, bundle.getString("CLEAR_FINISHED"));
                    }
                }
                // Flushes what is left when the total did not end on a multiple of 500. A total
                // that ends on a multiple was already flushed inside the loop.
                if (colNum % 500 != 0)
                {
                    long startTime = System.currentTimeMillis();
                    if (is_clear_all)
                    {
                        SQLUtil.getInstance().executeBatch(m_connectionInfo,
                                                           "UPDATE SYSTEM.DUM$TABLES  "
                                                                           + "set ROW_COUNT = null, CHANGELESS_ROWS = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, ADDED_SIZE = null, "
                                                                           + "SCAN_START = null, SCAN_END = null, MIGRATION_STATUS =0,"
                                                                           + "SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,"
                                                                           + "SCHEDULED_INVALID = null where OBJ# = ?", tParams);
                    }
                    else
                    {
                        SQLUtil.getInstance().executeBatch(m_connectionInfo,
                                                           "UPDATE SYSTEM.DUM$TABLES  \n"
                                                                           + "set CHANGELESS = null, \n"
                                                                           + "CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, \n"
                                                                           + "ADDED_SIZE = null, SCAN_START = null, SCAN_END = null, MIGRATION_STATUS =0,"
                                                                           + "SCHEDULED_CHANGELESS = null, \n"
                                                                           + "SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,\n"
                                                                           + "SCHEDULED_INVALID = null \n"
                                                                           + "where OBJ# = ?", tParams);
                    }
                    tableTime += System.currentTimeMillis() - startTime;
                    startTime = System.currentTimeMillis();
                    SQLUtil.getInstance().executeBatch(
                                                       m_connectionInfo,
                                                       "UPDATE SYSTEM.DUM$COLUMNS    SET SCAN_ID = ?, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null,"
                                                                       + "        OVER_LIMIT = null, INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null,"
                                                                       + "        ADDED_SIZE = null, LOB_LIMIT = null, SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0,"
                                                                       + "        SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null,"
                                                                       + "        SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  WHERE OBJ# = ? AND INTCOL# = ?",
                                                       colParams2);
                    colParams2.clear();

                    SQLUtil.getInstance().executeBatch(
                                                       m_connectionInfo,
                                                       "UPDATE SYSTEM.DUM$COLUMNS set SCAN_ID = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, ADDED_SIZE = null, LOB_LIMIT = null, SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  where OBJ# = ?  and INTCOL# = ?",
                                                       colParams);
                    SQLUtil.getInstance().executeBatch(
                                                       m_connectionInfo,
                                                       "UPDATE SYSTEM.DUM$COLUMNS set SCAN_ID = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, ADDED_SIZE = null, LOB_LIMIT = null, SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  where OBJ# = ? ",
                                                       NTParams);
                    columnTime += System.currentTimeMillis() - startTime;

                    int tmpCount = i * 50 / j;
                    int colCount = 2 * tmpCount - 1 <= 0 ? 1 : 2 * tmpCount - 1;
                    progress(colCount, bundle.getString("CLEAR_EXCEPTION_RESULT"));

                    startTime = System.currentTimeMillis();
                    SQLUtil.getInstance().executeBatch(m_connectionInfo,
                                                       "DELETE FROM SYSTEM.DUM$EXCEPTIONS where OBJ# = ?  and INTCOL# = ?",
                                                       exceptionParams);
                    exceptionTime += System.currentTimeMillis() - startTime;
                    progress(2 * colCount, bundle.getString("CLEAR_FINISHED"));
                }
                // Runs before the single commit below, after every batch for the planned tables.
                deleteTablesExceptions(colTabParam);
                colTabParam.clear();
            }
            else
            {
                // Whole-database reset: three statements, with fixed progress steps of 1, 20, 50
                // and 100.
                progress(1, bundle.getString("CLEAR_TABLE_RESULT"));

                long startTime = System.currentTimeMillis();

                SQLUtil.getInstance().execute(m_connectionInfo,
                                              "UPDATE SYSTEM.DUM$TABLES  "
                                                              + "set ROW_COUNT = null, CHANGELESS_ROWS = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, ADDED_SIZE = null, "
                                                              + "SCAN_START = null, SCAN_END = null, MIGRATION_STATUS =0,"
                                                              + "SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,"
                                                              + "SCHEDULED_INVALID = null ");
                tableTime += System.currentTimeMillis() - startTime;

                progress(20, bundle.getString("CLEAR_COLUMN_RESULT"));
                startTime = System.currentTimeMillis();
                SQLUtil.getInstance().execute(m_connectionInfo,
                                              "UPDATE SYSTEM.DUM$COLUMNS set SCAN_ID = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, ADDED_SIZE = null, LOB_LIMIT = null, SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null ");
                columnTime += System.currentTimeMillis() - startTime;

                progress(50, bundle.getString("CLEAR_COLUMN_RESULT"));
                startTime = System.currentTimeMillis();
                // TRUNCATE removes every exception row in one statement instead of deleting them
                // per table.
                SQLUtil.getInstance().execute(m_connectionInfo, "TRUNCATE TABLE SYSTEM.DUM$EXCEPTIONS");
                exceptionTime += System.currentTimeMillis() - startTime;
                progress(100, bundle.getString("CLEAR_COLUMN_RESULT"));
            }
            // One commit on the default connection after all resets.
            SQLUtil.getInstance().commit(m_connectionInfo);
            m_logger.logMessage(Level.FINE, "DMU-25018", Timer.formatTime(tableTime));
            m_logger.logMessage(Level.FINE, "DMU-25019", Timer.formatTime(columnTime));
            m_logger.logMessage(Level.FINE, "DMU-25020", Timer.formatTime(NTTime));
            m_logger.logMessage(Level.FINE, "DMU-25021", Timer.formatTime(exceptionTime));
        }
        catch (Exception e)
        {
            // logException ignores SQLExceptions, so database errors here are reported only
            // through the CLEAR_ERROR event. The run status becomes ABORTED.
            logException(e);
            abortScan();
            ScanEvent event = new ScanEvent(e, ScanEvent.EventType.CLEAR_ERROR);
            this.setChanged();
            notifyObservers(event);
        }
        finally
        {
            // Runs after success and after failure. It opens the worker gate and sends
            // CLEAR_FINISHED, so workers are not left blocked after a failed clear.
            synchronized (this)
            {
                m_clearFinished = true;
                this.notifyAll();
            }
            ScanEvent event = new ScanEvent(this, ScanEvent.EventType.CLEAR_FINISHED);
            event.setClearFinishedTime(new Date(System.currentTimeMillis()));
            this.setChanged();
            this.notifyObservers(event);
        }

    }

    /**
     * Deletes all exception rows for the given table ids, using literal IN lists. No list holds
     * more than 1000 entries: up to 999 ids are joined with commas and the 1000th closes the list.
     * Example: 2500 ids give lists of 1000, 1000 and 500. Exceptions other than SQLException are
     * logged; none are rethrown.
     */
    private void deleteTablesExceptions(ArrayList<Object> tablesIds)
    {
        try
        {
            ArrayList<String> sqlList = new ArrayList<String>();

            StringBuffer sql = new StringBuffer();
            String deleteSql1 = "DELETE FROM SYSTEM.DUM$EXCEPTIONS where OBJ# in %s ";

            sql.append("(");

            int inLimit = 999;
            int cursor = 0;
            for (Iterator<Object> iter = tablesIds.iterator(); iter.hasNext();)
            {
                Object tableObjId = iter.next();
                if (cursor < inLimit)
                {
                    sql.append(tableObjId);
                    if (iter.hasNext())
                    {
                        sql.append(",");
                    }
                    cursor++;
                }
                else
                {
                    sql.append(tableObjId);
                    sql.append(")");
                    sqlList.add(sql.toString());
                    sql = new StringBuffer();
                    sql.append("(");
                    cursor = 0;
                }
            }

            // Closes a last, shorter list. With no ids at all nothing is added, and the batch is
            // empty.
            if (cursor > 0)
            {
                sql.append(")");
                sqlList.add(sql.toString());
            }

            ArrayList<String> sqlsArray = new ArrayList<String>();
            for (String table : sqlList)
            {
                if (table != null)
                {
                    sqlsArray.add(String.format(deleteSql1, table));
                }
            }

            SQLUtil.getInstance().executeBatch(m_connectionInfo, sqlsArray);
        }
        catch (Exception e)
        {
            logException(e);
        }
    }

    /**
     * Clearing progress goes to property change listeners, not to observers.
     */
    private void progress(int process, String message)
    {
        ProgressEvent progressEvent = new ProgressEvent(this, process, message);
        this.firePropertyChangeEvent(progressEvent);
    }

    /**
     * SERIAL# of the session behind connection slot threadID; each worker stores it as its own
     * scan id.
     */
    private BigDecimal getSessionSerial(ConnectionInfo connectionInfo, int threadID) throws SQLException
    {
        return (BigDecimal) SQLUtil
                                   .getInstance()
                                   .executeReturnOneValue(
                                                          connectionInfo,
                                                          threadID,
                                                          "SELECT s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)",
                                                          3);
    }

    /**
     * SID of the session on the default connection, queried once and cached for the scanner's
     * lifetime; the threadID argument does not affect the query. Every multi-chunk table shares
     * this id, so rows that different workers write for its chunks match one SCAN_ID.
     */
    private BigDecimal getSessionId(int threadID) throws SQLException
    {
        if (m_sessionID == null)
        {
            String sql = "select s.sid, s.SERIAL# "
                                 + "from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)";
            m_sessionID = (BigDecimal) SQLUtil.getInstance().executeReturnHashMap(m_connectionInfo, sql).get("0.SID");
        }
        return m_sessionID;
    }

    /**
     * Synchronized so only one worker builds the cache. The query counts, per table, the
     * dum$columns rows that meet the type condition. It keeps the tables where that count equals
     * all their dum$columns rows. The cache is built once per scanner instance.
     */
    private synchronized boolean isAllColumnsNTType(Table tableInfo) throws SQLException
    {
        if (m_withNTTypeCols == null)
        {
            m_withNTTypeCols = new HashSet<BigDecimal>();
            StringBuffer buf = new StringBuffer().append(
                                                         "select temp.obj#  ").append(
                                                                                      " from (select t.obj#, count(*) ntnum       ").
                    append(
                           " from system.dum$tables t, system.dum$columns sc, sys.col$ c       ").
                    append(
                           " where t.obj# = sc.obj# and sc.obj# = c.obj# and sc.intcol# = c.intcol#             ").
                    append(
                           " and (c.type# = 122 or bitand(c.property,4) = 4)       ").append(
                                                                                              " group by t.obj#) temp  ").
                    append(
                           " where temp.ntnum = (select count(*) from system.dum$columns dc where dc.obj# = temp.obj#) ");

            ArrayList<Map<String, Object>> data = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, buf.toString());

            for (int i = 0, j = data.size(); i < j; i++)
            {
                m_withNTTypeCols.add((BigDecimal) (data.get(i)).get("OBJ#"));
            }

            data = null;
        }
        return m_withNTTypeCols.contains(tableInfo.getObjID());
    }

    /**
     * Builds the column filter placed before OBJ# in a WHERE clause, or an empty string when all
     * columns are scanned. It lists the shorter side: more than half selected gives a not-in list
     * of the unselected columns, otherwise an in list of the selected ones. Example: 10 columns
     * with 7 selected gives a not-in list of 3. XMLType columns contribute the values from
     * getXMLTypeColumns; other columns contribute getObjID().
     */
    private String generateUpdateScanColsClause(TableScanPlan plan)
    {
        if (plan.scanAllColumns())
        {
            return "";
        }

        String template = "INTCOL# not in (%s) AND";
        XMLTypeInfo typeinfo = XMLTypeInfo.getInstance(m_connectionInfo);
        StringBuffer sb = new StringBuffer();

        List<Column> selects = plan.getSelectedColumns();
        Column[] columns = plan.getTable().getColumns();

        if (selects.size() * 2 > columns.length)
        {
            if (selects != null && selects.size() > 0)
            {
                for (Column column : columns)
                {
                    if (selects.indexOf(column) < 0)
                    {
                        if (column.isXMLType())
                        {
                            // obtain the columns backing the XMLType column
                            BigDecimal tableObjID = plan.getTable().getObjID();
                            String xmlRefName = typeinfo.getXMLRefName(tableObjID, column.getRefColumnNum());
                            try
                            {
                                List<BigDecimal> xmlColumns = typeinfo.getXMLTypeColumns(tableObjID, xmlRefName);
                                for (Iterator<BigDecimal> iter = xmlColumns.iterator(); iter.hasNext();)
                                {
                                    // If looking up the backing columns fails, the XMLType column
                                    // adds nothing to the list.
                                    sb.append(iter.next().toPlainString()).append(",");
                                }
                            }
                            catch (SQLException e)
                            {
                            }
                        }
                        else
                        {
                            sb.append(column.getObjID().toPlainString()).append(",");
                        }
                    }
                }
                // Drops the trailing comma.
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        else
        {
            template = "INTCOL# in (%s) AND";

            if (selects != null && selects.size() > 0)
            {
                for (Column column : selects)
                {
                    if (column.isXMLType())
                    {
                        // obtain the columns backing the XMLType column
                        BigDecimal tableObjID = plan.getTable().getObjID();
                        String xmlRefName = typeinfo.getXMLRefName(tableObjID, column.getRefColumnNum());
                        try
                        {
                            List<BigDecimal> xmlColumns = typeinfo.getXMLTypeColumns(tableObjID, xmlRefName);
                            for (Iterator<BigDecimal> iter = xmlColumns.iterator(); iter.hasNext();)
                            {
                                sb.append(iter.next().toPlainString()).append(",");
                            }
                        }
                        catch (SQLException e)
                        {
                        }
                    }
                    else
                    {
                        sb.append(column.getObjID().toPlainString()).append(",");
                    }
                }
                sb.deleteCharAt(sb.length() - 1);
            }

        }
        // get the update_clause template to generate the where condition.          
        return String.format(template, sb.toString());
    }

    /**
     * Updates the columns' scan status only when the table is scanned in more than one chunk;
     * the commit is always done.
     */
    private void updateColScanStatus(TableScanPlan plan, Integer threadID, Integer val, BigDecimal sessionId) throws SQLException
    {
        // A null id means slot 0.
        if (threadID == null)
        {
            threadID = 0;
        }
        List<Object> params = new ArrayList<Object>(3);
        params.add(val);
        params.add(plan.getTable().getObjID());

        // Single-chunk plans skip the update, and only the commit runs. With a sessionId, only the
        // columns tagged with that scan id change.
        if (plan.getChunks().size() > 1)
        {
            if (sessionId != null)
            {
                params.add(sessionId);
                SQLUtil.getInstance()
                       .execute(m_connectionInfo, threadID,
                                "UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? "
                                                + " where obj# = ? and scan_id = ? ", params);
            }
            else
            {
                SQLUtil.getInstance()
                       .execute(m_connectionInfo, threadID,
                                "UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? "
                                                + "where obj# = ? ", params);
            }
        }
        SQLUtil.getInstance().commit(m_connectionInfo, threadID);
    }

    /**
     * Sets the plan's logging level and stores the conversion method after a table scan. Without
     * method assignment, only the level is derived. A customized method that props accepts is
     * stored on the default connection and sets the level. A rejected one is listed, and the
     * method is recalculated, as for tables without a customized method. The recalculation paths
     * leave the plan's logging level unchanged.
     */
    private void updateConverMethodAndLogLevel(TableScanPlan plan, Integer threadID) throws SQLException
    {
        TableProperties props = plan.getMigrationProperties();
        if (!isAssignMethod())
        {
            plan.setLoggingLevel(getLogLevel(props.getConversionMethod()));
        }
        else if (props.isMethodCustomized())
        {
            if (props.isConversionMethodAcceptable(props.getUserConvertMethod(), false))
            {
                plan.setLoggingLevel(getLogLevel(props.getUserConvertMethod()));
                updateConversionMethod(null, props.getDBObject().getObjID(), props.getUserConvertMethod());
            }
            else
            {
                tables_with_unacceptable_methods.add(props.getTable().getUser().getName() + "." + props.getTableName());
                calcConvMethod(plan, threadID);
            }
        }
        else
        {
            calcConvMethod(plan, threadID);
        }
    }

    /**
     * Stores a method on the default connection and commits.
     */
    public void updateConversionMethod(BigDecimal objID, ConversionMethod method) throws SQLException
    {
        updateConversionMethod(null, objID, method);
    }

    public void updateConversionMethod(BigDecimal objID, ConversionMethod method, String tablespace, Integer flags)
                                                                                                                   throws SQLException
    {
        updateConversionMethod(null, objID, method, tablespace, flags);
    }

    /**
     * Writes convert_method for one table and commits. A null method is written as SQL NULL. A
     * null threadID selects the default connection; otherwise the worker's own slot is used, and
     * the commit also covers that worker's other pending changes.
     */
    public void updateConversionMethod(Integer threadID, BigDecimal objID, ConversionMethod method) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(2);
        String sql = "update system.dum$tables set convert_method = ? "
                             + " where obj# = ?";

        if (method == null)
        {
            params.add(SQLUtil.NULL_VALUE);
        }
        else
        {
            params.add(method.getConversionMethodValue());
        }
        params.add(objID);

        if (threadID != null)
        {
            SQLUtil.getInstance().execute(m_connectionInfo, threadID, sql, params);
            SQLUtil.getInstance().commit(m_connectionInfo, threadID);
        }
        else
        {
            SQLUtil.getInstance().execute(m_connectionInfo, sql, params);
            SQLUtil.getInstance().commit(m_connectionInfo);
        }
    }

    /**
     * Stores the user-specified method, writing a method value of 0 as SQL NULL. method must not
     * be null.
     */
    public void updateUserConversionMethod(BigDecimal objID, ConversionMethod method) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(2);
        String sql = "update system.dum$tables set user_specified_method = ? "
                             + " where obj# = ?";

        if (method.getConversionMethodValue().intValue() == 0)
        {
            params.add(SQLUtil.NULL_VALUE);
        }
        else
        {
            params.add(method.getConversionMethodValue());
        }
        params.add(objID);
        SQLUtil.getInstance().execute(m_connectionInfo, sql, params);
        SQLUtil.getInstance().commit(m_connectionInfo);
    }

    /**
     * Writes method, required logging, user method, tablespace and flags in one update, then
     * commits. Only method and tablespace map null to SQL NULL. logLevel and userMethod must not
     * be null, and flags is bound as given.
     */
    public void updateUserConversionMethod(BigDecimal objID, ConversionMethod method, CellLogLevel logLevel,
                                           ConversionMethod userMethod, String tablespace, Integer flags)
                                                                                                         throws SQLException
    {
        List<Object> params = new ArrayList<Object>(6);
        String sql = "update system.dum$tables set convert_method = ?, required_logging = ? , user_specified_method = ? , target_tablespace = ?, convert_flags = ? "
                             + " where obj# = ?";
        if (method == null)
        {
            params.add(SQLUtil.NULL_VALUE);
        }
        else
        {
            params.add(method.getConversionMethodValue());
        }
        params.add(logLevel.getValue());
        params.add(userMethod.getConversionMethodValue());
        if (tablespace == null)
        {
            params.add(SQLUtil.NULL_VALUE);
        }
        else
        {
            params.add(tablespace);
        }

        params.add(flags);
        params.add(objID);

        SQLUtil.getInstance().execute(m_connectionInfo, sql, params);
        SQLUtil.getInstance().commit(m_connectionInfo);
    }

    /**
     * Like the three-argument version, but also writes the target tablespace and flags. A null
     * method or tablespace becomes SQL NULL.
     */
    public void updateConversionMethod(Integer threadID, BigDecimal objID, ConversionMethod method, String tablespace,
                                       Integer flags) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(4);
        String sql = "update system.dum$tables set convert_method = ?, target_tablespace = ?, convert_flags = ? "
                             + "where obj# = ?";
        if (method == null)
        {
            params.add(SQLUtil.NULL_VALUE);
        }
        else
        {
            params.add(method.getConversionMethodValue());
        }
        if (tablespace == null)
        {
            params.add(SQLUtil.NULL_VALUE);
        }
        else
        {
            params.add(tablespace);
        }

        params.add(flags);

        params.add(objID);

        if (threadID != null)
        {
            SQLUtil.getInstance().execute(m_connectionInfo, threadID, sql, params);
            SQLUtil.getInstance().commit(m_connectionInfo, threadID);
        }
        else
        {
            SQLUtil.getInstance().execute(m_connectionInfo, sql, params);
            SQLUtil.getInstance().commit(m_connectionInfo);
        }
    }

    /**
     * Logging level derived from the method stored for the table, read on slot 0.
     */
    public CellLogLevel getScanLogLevel(Table table) throws SQLException
    {
        ConversionMethod convMethod = getConvMethod(table.getObjID());
        return getLogLevel(convMethod);
    }

    private CellLogLevel getLogLevel(ConversionMethod convMethod)
    {
        return CellLogLevel.getCellLogLevel(convMethod);
    }

    public ConversionMethod getConvMethod(BigDecimal objID) throws SQLException
    {
        return getConvMethod(objID, 0);
    }

    /**
     * Reads convert_method for one table on the given slot, or slot 0 when null, and maps the
     * number through ConversionMethod.getInstance.
     */
    public ConversionMethod getConvMethod(BigDecimal objID, Integer threadID) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(1);
        params.add(objID);
        if (threadID == null)
        {
            threadID = 0;
        }
        BigDecimal value = (BigDecimal) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, threadID,
                                                                                      "select convert_method from system.dum$tables where obj# = ?",
                                                                                      params, Types.DECIMAL);
        return ConversionMethod.getInstance(value);
    }

    public ConversionMethod calcConvMethod(TableScanPlan plan, Integer threadID) throws SQLException
    {
        if (plan == null)
        {
            return null;
        }
        return calcConvMethod(plan.getMigrationProperties(), threadID);
    }

    /**
     * Chooses the conversion method. External tables and non-updatable MV containers get null
     * without any write. A method from the table profiles is used unless it is UNKNOWN. Otherwise
     * props.calculateConversionMethod computes one from stored scan counts. The result is set on
     * props and written to the database only when it differs from the stored method.
     */
    public ConversionMethod calcConvMethod(TableProperties props, Integer threadID) throws SQLException
    {
        if (props == null)
        {
            return null;
        }
        ConversionMethod method = null;
        Table dbObject = props.getDBObject();
        if (dbObject.isExternalTable())
        {
            // if it is an external table, no migration is considered
            return null;
        }
        if (dbObject.isMVContainerTable() && !dbObject.isUpdatableMVContainer())
        {
            // if it is an unupdatable MV container, no migration is conisdered
            return null;
        }

        // A profile method is set on props, and nothing is written to the database for it.
        method = getConversionMethod(props.getProject(), dbObject.getObjID());
        if (method != null && !ConversionMethod.UNKNOWN.equals(method))
        {
            props.setConvertMethod(method);
            return method;
        }

        if (threadID == null)
        {
            threadID = 0;
        }
        // The same object id is bound three times, in this order: the no_conversion subquery, the
        // cdt_num subquery, and the final dt.obj# filter.
        List<Object> params = new ArrayList<Object>(3);
        params.add(dbObject.getObjID());
        params.add(dbObject.getObjID());
        params.add(dbObject.getObjID());
        StringBuffer sql = new StringBuffer();
        sql.append("select dt.row_count, (dt.row_count-dt.changeless_rows) convertible, ").append(
                                                                                                 "dt.convert_method, c.no_conversion, c2.cdt_num, ").append(
                                                                                                                                                            "       (NVL(dt.changeless, 0)+ NVL(dt.SCHEDULED_CHANGELESS, 0)) CHANGELESS_CELL, ").append(
                                                                                                                                                                                                                                                "       (NVL(dt.convertible, 0) + NVL(dt.too_large, 0) + NVL(dt.over_limit, 0) + NVL(dt.invalid, 0) + NVL(dt.SCHEDULED_INVALID, 0)").append(
                                                                                                                                                                                                                                                                                                                                    "+ NVL(dt.SCHEDULED_OVER_LIMIT, 0)       + NVL(dt.SCHEDULED_TOO_LARGE, 0)+NVL(dt.SCHEDULED_CONVERTIBLE, 0)) issue_cell   ").
                append(
                       " from system.dum$tables dt, ").append("       (select count(*) no_conversion ").append(
                                                                                                               " from system.dum$columns where scheduled_no_conversion=0 and obj#=?) c, ").
                append(
                       "      (select count(*) cdt_num ").append(
                                                                 "from system.dum$columns where scheduled_type# is not null and obj#=?) c2 ").
                append(
                       " where dt.obj#=?");

        // Results are keyed by row index and column name, so the first row comes back under keys
        // such as 0.ROW_COUNT. The table needs a dum$tables row: without one the join returns
        // nothing, and the intValue calls below need values.
        Map<String, Object> data = SQLUtil
                                          .getInstance()
                                          .executeReturnHashMap(m_connectionInfo, threadID, sql.toString(),
                                                                params);

        BigDecimal rowCount = (BigDecimal) data.get("0.ROW_COUNT");
        BigDecimal convertible = (BigDecimal) data.get("0.CONVERTIBLE");
        BigDecimal oldConvertMethod = (BigDecimal) data.get("0.CONVERT_METHOD");
        int notSupportCol = ((BigDecimal) data.get("0.NO_CONVERSION"))
                                                                      .intValue();
        int cdtNum = ((BigDecimal) data.get("0.CDT_NUM")).intValue();
        BigDecimal changelessCell = (BigDecimal) data.get("0.CHANGELESS_CELL");
        BigDecimal issueCell = (BigDecimal) data.get("0.ISSUE_CELL");

        method = props.calculateConversionMethod(threadID, rowCount, convertible, notSupportCol, cdtNum,
                                                 changelessCell, issueCell);
        props.setConvertMethod(method);
        // && binds tighter than ||. The write happens when the new method is null but one is
        // stored, or when the new method is not null and equalMethod reports it differs from the
        // stored value.
        if (method == null && oldConvertMethod != null || method != null
                && !method.equalMethod(oldConvertMethod))
        {
            updateConversionMethod(threadID, dbObject.getObjID(), method);
        }
        return method;

    }

    /**
     * Empty strings count as null.
     */
    private boolean isNull(String str)
    {
        return str == null || str.length() == 0;
    }

    /**
     * Builds the flag string passed as the last SCAN_TABLE argument. The plan's logging level is
     * forced to All for special dictionary tables, then to None for external tables, so an
     * external table ends at None. All gives VE, Only_Exception_Cells gives E, and any other level
     * gives null. Validation mode with isReportDEF prefixes R, and a UTF8 migration charset
     * prefixes O. Example: All with reporting and UTF8 gives ORVE.
     */
    private String getScanFlag(TableScanPlanChunk chunk)
    {
        String scanFlag = null;
        CellLogLevel level = chunk.getScanPlan().getLoggingLevel();

        // for the special dictionary table, change the required logging level to be all
        if (chunk.getScanPlan().getTable().isSpecialDictinaryTable())
        {
            level = CellLogLevel.All;
        }
        if (chunk.getScanPlan().getTable().isExternalTable())
        {
            level = CellLogLevel.None;
        }
        if (level == CellLogLevel.All)
        {
            scanFlag = "VE";
        }
        else if (level == CellLogLevel.Only_Exception_Cells)
        {
            scanFlag = "E";
        }

        if (m_project.isValidationMode() && m_project.isReportDEF())
        {
            scanFlag = "R" + (scanFlag == null ? "" : scanFlag);
        }
        // The migration charset name must not be null here; the match ignores case.
        if (m_project.getMigrationCharsetName().equalsIgnoreCase("UTF8"))
        {
            scanFlag = "O" + (scanFlag == null ? "" : scanFlag);
        }
        return scanFlag;
    }

    /**
     * Replaces the profile method map with one entry per table whose profile, matched by schema
     * and table name, sets a conversion method. The query uses the project's connection info. The
     * new empty map is installed before the query, so a failure leaves it empty rather than null.
     */
    public void initConversionMethod4SpecialTable(Project project) throws SQLException
    {
        s_tableMethodMap = new HashMap<BigDecimal, ConversionMethod>();
        String sql = "select dt.obj#, tp.convert_method  "
                             + " from system.dum$tables dt, sys.obj$ o, sys.user$ u, system.dum$table_profiles tp "
                             + "where tp.schema_name=u.name and tp.table_name=o.name and o.owner# = u.user# and o.obj#=dt.obj#   and tp.convert_method is not null";
        ArrayList<Map<String, Object>> data = SQLUtil
                                                     .getInstance()
                                                     .executeReturnArrayList(project.getConnectionInfo(), sql);
        for (Map<String, Object> row : data)
        {
            BigDecimal objID = (BigDecimal) row.get("OBJ#");
            BigDecimal convMethod = (BigDecimal) row.get("CONVERT_METHOD");
            s_tableMethodMap.put(objID, ConversionMethod.getInstance(convMethod));
        }
    }

    /**
     * Fills the map on first use. After that call the map is set even if the query failed, so the
     * lookup runs on an empty map and returns null.
     */
    private ConversionMethod getConversionMethod(Project project, BigDecimal objID)
    {
        if (s_tableMethodMap == null)
        {
            try
            {
                initConversionMethod4SpecialTable(project);
            }
            catch (SQLException e)
            {
            }
        }
        return s_tableMethodMap.get(objID);
    }

    /**
     * Enables the primary key of the dum$exceptions table in a background thread (inline in test mode),
     * then updates the scan status of SYS.SOURCE$.
     */
    private void enablePrimaryKeyInBackground()
    {
        Runnable task = new Runnable()
        {
            @Override
            public void run()
            {
                Thread.currentThread().setName("EXPP");
                enablePrimaryKey();
                updateScanStatusOfSource();
            }
        };
        // In test mode the task runs inline, so the key is enabled and SYS.SOURCE$ is checked
        // before notifyFinish continues. Otherwise a separate thread does the work while observers
        // receive FINISH_ALL.
        if (DiagnosticTraceConfig.isTest())
        {
            task.run();
        }
        else
        {
            new Thread(task).start();
        }

    }

    /**
     * Synchronized with notifyAbort so concurrent workers cannot lose a count. The call that
     * brings the count to the worker total, which also counts aborted workers, enables the
     * exceptions key, marks the run FINISHED, stamps the finish time and sends FINISH_ALL.
     * Example: with 4 workers, one failure followed by three finishes ends the run at the third
     * finish.
     */
    private synchronized void notifyFinish()
    {
        m_finishedCount++;
        if (m_finishedCount >= m_workerThreadList.size())
        {
            enablePrimaryKeyInBackground();
            m_status = RunStatus.FINISHED;
            m_scanFinishTime = new Date();
            ScanEvent event = new ScanEvent(this, ScanEvent.EventType.FINISH_ALL);
            this.setChanged();
            notifyObservers(event);
        }
    }

    /**
     * Raises SYS.SOURCE$ to EXCEPTION_FOUND when its exception rows point at source rows of
     * objects of type 13, marked TYPE in the query. Row ids starting with '*' are turned into NULL
     * so they match nothing. The field is copied to a local first and cleared at the end. A query
     * failure leaves the status as computeScanStatus set it.
     */
    private void updateScanStatusOfSource()
    {
        if(m_sourceTableProp == null)
        {
            return;
        }
        m_logger.logMessage(Level.FINE, "DMU-25029");
        long startTime = System.currentTimeMillis();
        TableProperties m_sourceTableProp = this.m_sourceTableProp;
        try
        {
            List<Object> params = new ArrayList<Object>(1);
            params.add(m_sourceTableProp.getTable().getObjID());
            String sql = "select count(*) "
                    + "  from sys.source$ s, sys.obj$ o " 
                    +" where s.obj# = o.obj# "
                    +"   and o.type# = 13 /* TYPE */ " 
                    +"   and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id) "
                    +"                     from system.dum$exceptions e" 
                    +"                    where e.obj# = ?)";
            Integer count = (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, sql,
                                                                                             params,Types.INTEGER);
            // target scan status is exception found if value of count is more than 0
            if(count != null && count.intValue() > 0)
            {
                m_sourceTableProp.updateScanStatus(ScanStatus.EXCEPTION_FOUND);
            }
        }
        catch (SQLException e)
        {
        }
        
        this.m_sourceTableProp = null;
        long endTime = System.currentTimeMillis();
        m_logger.logMessage(Level.FINE, "DMU-25030", Timer.formatTime(endTime - startTime));
    }

    /**
     * Disables the exceptions primary key under m_PKLock and ignores errors. enablePrimaryKey is
     * reached only through notifyFinish.
     */
    public void disablePrimaryKey()
    {
        synchronized (m_PKLock)
        {
            try
            {
                SQLUtil.getInstance().execute(m_connectionInfo,
                                              "ALTER TABLE system.dum$exceptions DISABLE CONSTRAINT dum$exceptions_pk");
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * Re-enables the key under the same lock and logs the time taken. A failure is ignored apart
     * from that timing log.
     */
    private void enablePrimaryKey()
    {
        synchronized (m_PKLock)
        {
            m_logger.logMessage(Level.FINE, "DMU-25014");
            long startTime = System.currentTimeMillis();
            try
            {
                SQLUtil.getInstance().execute(m_connectionInfo,
                                              "ALTER TABLE system.dum$exceptions enable CONSTRAINT dum$exceptions_pk");
            }
            catch (SQLException e)
            {
            }
            long endTime = System.currentTimeMillis();
            m_logger.logMessage(Level.FINE, "DMU-25015", Timer.formatTime(endTime - startTime));
        }
    }

    /**
     * Counts the worker as ended and sends ABORT for its chunk, which may be null. isFinished is
     * also true whenever m_status is ABORTED, so after a user abort every aborting worker also
     * sends ABORT_ALL. After a worker failure, ABORT_ALL is sent only if this call completes the
     * count.
     */
    private synchronized void notifyAbort(TableScanPlanChunk chunk)
    {
        m_finishedCount++;
        ScanEvent event = new ScanEvent(this, ScanEvent.EventType.ABORT);
        event.setTableScanPlanChunk(chunk);
        this.setChanged();
        notifyObservers(event);
        if (this.isFinished())
        {
            event = new ScanEvent(this, ScanEvent.EventType.ABORT_ALL);
            this.setChanged();
            notifyObservers(event);
        }
    }

    /**
     * True before startScan, once every worker has ended, or as soon as the run is aborted, even
     * while workers are still stopping.
     */
    public boolean isFinished()
    {
        return m_workerThreadList == null || m_finishedCount >= m_workerThreadList.size()
                || m_status == RunStatus.ABORTED;
    }

    /**
     * Only sets the flag. Workers notice it between chunks, and a chunk already inside SCAN_TABLE
     * runs to its end.
     */
    public void suspendScan()
    {
        m_status = RunStatus.SUSPEND;
    }

    /**
     * Workers sleeping in sleepAndWait see RUNNING within SLEEPTIME and continue with the chunk
     * they hold.
     */
    public void resumeScan()
    {
        m_status = RunStatus.RUNNING;
    }

    /**
     * Workers still running stop at their next status check: each sends ABORT and exits without
     * notifyFinish.
     */
    public void abortScan()
    {
        m_status = RunStatus.ABORTED;
    }

    /**
     * Progress from plan preparation goes to observers, unlike progress, which goes to property
     * listeners.
     */
    private void notifyProgress(int process, String message)
    {
        setChanged();
        notifyObservers(new ProgressEvent(this, process, message));
    }

    /**
     * Orders the chunks by TableScanPlanChunk's compareTo. prepareBeforeScan calls it, so workers
     * take chunks in that order.
     */
    public void sortChunksBySize()
    {
        if (m_chunks != null)
            Collections.sort(m_chunks);
    }

    /**
     * Replaces one plan's chunks in place. The old chunks are removed, and the new ones go where
     * the last old one was found (position taken after the earlier removals), or at the end when
     * there were none. Example: in [A1, B1, B2, C1], re-splitting B removes B1 and B2, both found
     * at index 1, and inserts the new B chunks at 1. An empty new chunk list only removes.
     */
    public void updateTableScanPlanChunks(TableScanPlan plan)
    {
        if (plan == null)
        {
            return;
        }
        int index = m_chunks.size();
        for (Iterator<TableScanPlanChunk> iterator = m_chunks.iterator(); iterator.hasNext();)
        {
            TableScanPlanChunk chunk = iterator.next();
            if (chunk.getScanPlan().equals(plan))
            {
                index = m_chunks.indexOf(chunk);
                iterator.remove();
            }
        }
        if (plan.getChunks() == null || plan.getChunks().size() <= 0)
            return;
        m_chunks.addAll(index, plan.getChunks());
    }

    public Map<String, Object> getScanResults(int level) throws Exception
    {
        return getScanResults(level, null);
    }

    /**
     * Issue-count sums at one level. Level 1 covers one owner, with the owner id in values[0].
     * Level 2 covers one table's columns, with the object id in values[0]. Level 4 covers one
     * column, with object id and column number in values[0] and values[1]. Any other level covers
     * all tables. The S_ sums add the scheduled counts.
     */
    public Map<String, Object> getScanResults(int level, List<String> values) throws Exception
    {
        String table = "SYSTEM.DUM$TABLES";
        StringBuilder sb = null;
        List<Object> params = new ArrayList<Object>(2);
        String sql = "SELECT sum(T.INVALID) INVALID_NUM, sum(NVL(T.SCHEDULED_INVALID, 0)+T.INVALID) S_INVALID_NUM, "
                             + "      sum(T.OVER_LIMIT) OVER_LIMIT_NUM, sum(NVL(T.SCHEDULED_OVER_LIMIT, 0)+T.OVER_LIMIT) S_OVER_LIMIT_NUM, "
                             + "      sum(T.TOO_LARGE) TOO_LARGE_NUM, sum(NVL(T.SCHEDULED_TOO_LARGE, 0)+T.TOO_LARGE) S_TOO_LARGE_NUM, "
                             + "      sum(T.CONVERTIBLE) CONVERTIBLE_NUM, sum(NVL(T.SCHEDULED_CONVERTIBLE, 0)+T.CONVERTIBLE) S_CONVERTIBLE_NUM, "
                             + "      sum(T.CHANGELESS) CHANGELESS_NUM, sum(NVL(T.SCHEDULED_CHANGELESS, 0)+T.CHANGELESS) S_CHANGELESS_NUM "
                             + " FROM {0} t";

        if (level == 1)
        {
            sb = new StringBuilder(sql);
            sb.append(", SYS.OBJ$ o WHERE  t.OBJ# = o.OBJ# AND o.owner# = ?");
            params.add(values.get(0));
            sql = sb.toString();
        }
        else if (level == 2)
        {
            table = "SYSTEM.DUM$COLUMNS";
            sql = sql + " WHERE OBJ# = ?";
            params.add(values.get(0));
        }
        else if (level == 4)
        {
            table = "SYSTEM.DUM$COLUMNS";
            sql = sql + " WHERE OBJ# = ? and INTCOL# = ?";
            params.add(values.get(0));
            params.add(values.get(1));
        }
        // MessageFormat replaces {0} with the table name. The SQL contains no quotes, which
        // MessageFormat would treat specially.
        sql = MessageFormat.format(sql, (Object[]) new String[]
        { table });
        if (params.isEmpty())
        {
            return m_sqlUtil.executeReturnHashMap(m_connectionInfo, sql);
        }
        return m_sqlUtil.executeReturnHashMap(m_connectionInfo, sql, params);
    }

    /**
     * caseValue 2 counts tables with non-zero convertible; caseValue 3 sums their row_count minus
     * changeless_rows. Level 1 restricts to one owner and level 2 to one object; other levels
     * cover all tables.
     */
    public Map<String, Object> queryStaticsResult(int level, int caseValue, List<String> values) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        List<Object> params = new ArrayList<Object>(1);
        if (caseValue == 2)
        {
            sb.append("SELECT SUM(DECODE(t.CONVERTIBLE, NULL, 0, 0, 0, 1)) T_NUM FROM system.dum$tables t");
        }
        else
        {
            if (caseValue == 3)
            {
                sb.append(
                          "SELECT SUM(DECODE(t.CONVERTIBLE, NULL, 0, 0, 0, t.ROW_COUNT-t.CHANGELESS_ROWS)) T_NUM ").append(
                                                                                                                           "FROM system.dum$tables t");
            }
        }
        if (level == 1)
        {
            sb.append(", SYS.OBJ$ o WHERE t.OBJ#= o.OBJ# AND o.owner# = ?");
            params.add(values.get(0));
        }
        else if (level == 2)
        {
            sb.append(" WHERE T.OBJ# =?");
            params.add(values.get(0));
        }

        Debugger.debug(sb.toString());
        if (params.isEmpty())
        {
            return m_sqlUtil.executeReturnHashMap(m_connectionInfo, sb.toString());
        }
        return m_sqlUtil.executeReturnHashMap(m_connectionInfo, sb.toString(), params);
    }

    public long getThreshold()
    {
        return m_threshold;
    }

    /**
     * Per owner, folds the min and max migration_status. Max 1 with min 1 is SCANNED, max 1 with
     * another min is PARTIALLY_SCANNED, and anything else is ScanStatus.parseInt of the max.
     * Example: statuses 0 and 1 give PARTIALLY_SCANNED; 1 and 4 give the status for 4.
     */
    public Map<BigDecimal, ScanStatus> querySchemaScanStatus() throws SQLException
    {
        HashMap<BigDecimal, ScanStatus> schemaScanStatusMap = new HashMap<BigDecimal, ScanStatus>();
        String sql = "select owner# SCHEMA_ID, max(migration_status) max, min(migration_status) min from system.dum$tables GROUP BY owner#";
        ArrayList<Map<String, Object>> data = m_sqlUtil.executeReturnArrayList(m_connectionInfo, sql);
        for (Map<String, Object> row : data)
        {
            BigDecimal schemaId = (BigDecimal) row.get("SCHEMA_ID");
            BigDecimal max = (BigDecimal) row.get("MAX");
            BigDecimal min = (BigDecimal) row.get("MIN");
            if (max.intValue() == 1)
            {
                if (min.intValue() == 1)
                {
                    schemaScanStatusMap.put(schemaId, ScanStatus.SCANNED);
                }
                else
                {
                    schemaScanStatusMap.put(schemaId, ScanStatus.PARTIALLY_SCANNED);
                }
            }
            else
            {
                schemaScanStatusMap.put(schemaId, ScanStatus.parseInt(max.intValue()));
            }
        }
        data = null;
        return schemaScanStatusMap;
    }

    /**
     * Same folding for one owner. With no tables the aggregates are null, and the result is
     * NOT_SCANNED.
     */
    public ScanStatus querySingleSchemaScanStatus(BigDecimal ownerID) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(1);
        params.add(ownerID);
        String sql = "select max(dt.migration_status) max ,min(dt.migration_status) min from system.dum$tables dt, sys.obj$ o where dt.obj#=o.obj# and o.owner#=? ";
        Map<String, Object> row = m_sqlUtil.executeReturnHashMap(m_connectionInfo, sql, params);
        BigDecimal maxVal = (BigDecimal) row.get("0.MAX");
        BigDecimal minVal = (BigDecimal) row.get("0.MIN");
        if (maxVal == null || minVal == null)
        {
            return ScanStatus.NOT_SCANNED;
        }
        int max = maxVal.intValue();
        int min = minVal.intValue();
        ScanStatus status = ScanStatus.NOT_SCANNED;
        if (max == 1)
        {
            if (min == 1)
            {
                status = ScanStatus.SCANNED;
            }
            else
            {
                status = ScanStatus.PARTIALLY_SCANNED;
            }
        }
        else
        {
            status = ScanStatus.parseInt(max);
        }
        return status;
    }

    public ScanStatus computeScanStatus(TableProperties props) throws SQLException
    {
        return computeScanStatus(props, 0);
    }

    /**
     * Derives a table's scan result from stored counts. Any column with scan_status 3 gives
     * RESULTS_INVALIDATED. For other tables, EXCEPTION_FOUND comes from issue-carrying ANYDATA or
     * ANYDATASET columns, from lossy data, or, for dictionary tables, from convertible counts
     * beyond the exempt ones. After that, unscanned columns give PARTIALLY_SCANNED; otherwise the
     * result is SCANNED.
     */
    private ScanStatus computeScanStatus(TableProperties props, Integer threadId) throws SQLException
    {
        Table table = props.getTable();
        SQLUtil util = SQLUtil.getInstance();
        List<Object> params = new ArrayList<Object>();
        params.add(table.getObjID());
        String cstr = "SELECT DC.INTCOL# FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT " +
                "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  " +
                "AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ " +
                "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */" +
                ") " + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID)," +
                "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 " +
                " AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) " +
                " AND DC.OBJ# = ?";
        // The query selects a column number, not a count; only whether the result is above zero is
        // used.
        Object o = util.executeReturnOneValue(m_connectionInfo, cstr, params, Types.DECIMAL);
        int anydataCols = o == null ? 0 : ((BigDecimal)o).intValue();
        long dictSpecConverColCount = 0L;

        // For dictionary tables, sums the convertible counts that do not count as issues: those of
        // type# 112 columns and those of columns with a column profile. The sum is subtracted from
        // the table's convertible total below.
        if (table.isDictionaryTable())
        {
            Map<String, Object> map = util.executeReturnHashMap(m_connectionInfo, threadId,
                    "select sum(nvl(dc.convertible,0)) convert from system.dum$tables dt, system.dum$columns dc, sys.col$ c where dt.obj# = dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and c.type# =112 and dt.dictionary =1 and dt.obj# = ?",
                    params);
            if (map != null)
            {
                BigDecimal d = (BigDecimal) map.get("0.CONVERT");
                if (d != null)
                {
                    dictSpecConverColCount = d.longValue();
                }
            }
            // The object id is bound twice, once for the inner obj$ filter and once for the outer
            // filter.
            params.add(table.getObjID());
            map = util.executeReturnHashMap(m_connectionInfo, threadId,
                    "select sum(nvl(dc.convertible,0)) convert "
                            + "  from system.dum$columns dc, system.dum$column_profiles dcp, "
                            + "      (select u.name uname, o.name oname, c.name cname, o.obj# ,c.intcol# from sys.user$ u, sys.obj$ o, sys.col$ c "
                            + "         where u.user# = o.owner# and o.obj# = c.obj# and o.type# = 2  and o.obj# = ? ) s "
                            + " where s.uname = dcp.schema_name and s.oname = dcp.table_name and s.cname = dcp.column_name "
                            + "   and s.obj# = dc.obj# and s.intcol# = dc.intcol# and s.obj# = ? ", params);
            if (map != null)
            {
                BigDecimal d = (BigDecimal) map.get("0.CONVERT");
                if (d != null)
                {
                    dictSpecConverColCount += d.longValue();
                }
            }
        }
        // Resets params to the single id that the statistics query binds.
        params.clear();
        params.add(table.getObjID());
        String sql = "select sum(nvl(dcs.too_large,0) + nvl(dcs.over_limit,0) + nvl(dcs.invalid,0)) lossy, sum(nvl(dcs.convertible,0))  convertible, "
                + "       (select count(*) from system.dum$columns dc where dc.obj#=dcs.obj# and dc.scan_status = 0 and dc.scan_end is null) not_scanned_column, "
                + "       (select count(*) from system.dum$columns dc where dc.obj#=dcs.obj# and dc.scan_status=3) invalid  "
                + "  from system.dumv$columns_statistics dcs " + " where dcs.obj#=? group by dcs.obj#";

        ArrayList<Map<String, Object>> data = SQLUtil.getInstance().executeReturnArrayList(
                m_connectionInfo, threadId, sql, params);

        Iterator<Map<String, Object>> iter = data.iterator();
        Map<String, Object> row;
        while (iter.hasNext())
        {
            row = iter.next();
            if (row.get("INVALID") != null && ((BigDecimal) row.get("INVALID")).longValue() > 0)
            {
                return ScanStatus.RESULTS_INVALIDATED;
            }
            // For SYS.SOURCE$, convertible data records props for updateScanStatusOfSource and
            // still returns SCANNED here. Lossy data without convertible data returns
            // EXCEPTION_FOUND.
            if ("SYS.SOURCE$".equalsIgnoreCase(table.getFullName()))
            {
                if (row.get("CONVERTIBLE") != null && ((BigDecimal) row.get("CONVERTIBLE")).longValue() > 0L)
                {
                    m_sourceTableProp = props;
                }
                else if (row.get("LOSSY") != null && ((BigDecimal) row.get("LOSSY")).longValue() > 0L)
                {
                    return ScanStatus.EXCEPTION_FOUND;
                }
                return ScanStatus.SCANNED;
            }
            else
            {
                // Example: a dictionary table with convertible 10 and exempt 10 leaves 0, so it is
                // an exception only through lossy data or ANYDATA issues.
                if (anydataCols > 0
                        || (table.isDictionaryTable()
                                && row.get("CONVERTIBLE") != null 
                                && ((BigDecimal) row.get("CONVERTIBLE")).longValue() - dictSpecConverColCount > 0)
                        || (row.get("LOSSY") != null && ((BigDecimal) row.get("LOSSY")).longValue() > 0L))
                {
                    return ScanStatus.EXCEPTION_FOUND;
                }
                else if (row.get("NOT_SCANNED_COLUMN") != null && ((BigDecimal) row.get("NOT_SCANNED_COLUMN")).longValue() > 0)
                {
                    return ScanStatus.PARTIALLY_SCANNED;
                }
            }
        }
        // A table with no statistics row also counts as SCANNED.
        return ScanStatus.SCANNED;
    }

    public Map<BigDecimal, ScanStatus> queryUserTableScanStatus(Object ownerID) throws SQLException
    {
        return queryUserTableScanStatus(ownerID, 0);
    }

    public Map<BigDecimal, ScanStatus> queryUserTableScanStatus(Object ownerID, int threadID) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(1);
        params.add(ownerID);
        String sql = "select obj#, scan_start, scan_end, migration_status  scan_status from system.dum$tables where owner#=?";
        return queryTablesScanStatus(sql, params, threadID);
    }

    public Map<BigDecimal, ScanStatus> queryUserMVScanStatus(Object ownerID) throws SQLException
    {
        return queryUserMVScanStatus(ownerID, 0);
    }

    public Map<BigDecimal, ScanStatus> queryUserMVScanStatus(Object ownerID, int threadID) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(1);
        params.add(ownerID);
        String sql = "select obj#, scan_start, scan_end, migration_status  scan_status from system.dum$tables where owner#=?";
        return queryTablesScanStatus(sql, params, threadID);

    }

    /**
     * Maps each object id to a status. A start without an end shows IN_PROGRESS only while the
     * connected project is scanning, and NOT_SCANNED otherwise. Every other row goes through
     * ScanStatus.parseInt of migration_status, with null read as 0.
     */
    private Map<BigDecimal, ScanStatus> queryTablesScanStatus(String sql, List<Object> params, int threadID)
                                                                                                             throws SQLException
    {
        Map<BigDecimal, ScanStatus> statusMap = new HashMap<BigDecimal, ScanStatus>();
        Map<String, Object> mapRow;
        ArrayList<Map<String, Object>> dataList = m_sqlUtil.executeReturnArrayList(m_connectionInfo, threadID, sql,
                                                                                   params);
        for (Iterator<Map<String, Object>> iterator = dataList.iterator(); iterator.hasNext();)
        {
            mapRow = iterator.next();
            int status = 0;
            ScanStatus initStatus = ScanStatus.NOT_SCANNED;
            if (mapRow.get("SCAN_START") != null && mapRow.get("SCAN_END") == null)
            {
                if (ProjectTree.getProjectTree().getConnectedProjectNode().getProject().isScanning())
                {
                    initStatus = ScanStatus.IN_PROGRESS;
                }
            }
            else
            {
                if (((BigDecimal) mapRow.get("SCAN_STATUS")) != null)
                {
                    status = ((BigDecimal) mapRow.get("SCAN_STATUS")).intValue();
                }

                initStatus = ScanStatus.parseInt(status);
            }
            statusMap.put((BigDecimal) mapRow.get("OBJ#"), initStatus);
        }
        return statusMap;
    }

    /**
     * Returns every column number of the table when its available_logging is null, and an empty
     * list otherwise.
     */
    public ArrayList<Integer> queryInsufficientLogLevelColumns(BigDecimal objID) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(1);
        params.add(objID);
        ArrayList<Integer> columnList = new ArrayList<Integer>();
        Map<String, Object> mapRow;
        ArrayList<Map<String, Object>> dataList = m_sqlUtil
                                                           .executeReturnArrayList(
                                                                                   m_connectionInfo,
                                                                                   "select c.intcol# intcol " +
                                                                                                   "  from system.dum$columns c, system.dum$tables dt where c.obj#= dt.obj# " +
                                                                                                   " and dt.available_logging is null  " +
                                                                                                   "  and c.obj#=? ",
                                                                                   params);
        for (Iterator<Map<String, Object>> iterator = dataList.iterator(); iterator.hasNext();)
        {
            mapRow = iterator.next();
            if (mapRow.get("INTCOL") != null)
            {
                columnList.add(Integer.valueOf(((BigDecimal) mapRow.get("INTCOL")).intValue()));
            }
        }

        return columnList;
    }

    /**
     * Same min/max folding over all tables. An empty table list gives NOT_SCANNED.
     */
    public ScanStatus queryDatabaseScanStatus() throws SQLException
    {
        String sql = "select max(st.migration_status)  max, min(st.migration_status) min from system.dum$tables st";
        Map<String, Object> row = m_sqlUtil.executeReturnHashMap(m_connectionInfo, sql);
        BigDecimal max = (BigDecimal) row.get("0.MAX");
        BigDecimal min = (BigDecimal) row.get("0.MIN");
        ScanStatus status = ScanStatus.NOT_SCANNED;
        if (max == null || min == null)
        {
            return status;
        }
        if (max.intValue() == 1)
        {
            if (min.intValue() == 1)
            {
                status = ScanStatus.SCANNED;
            }
            else
            {
                status = ScanStatus.PARTIALLY_SCANNED;
            }
        }
        else
        {
            status = ScanStatus.parseInt(max.intValue());
        }
        return status;
    }

    /**
     * Same folding, over dictionary tables only.
     */
    public ScanStatus queryDataDictNodeScannedStatus() throws SQLException
    {
        String sql = "select max(migration_status)  max, min(migration_status) min from system.dum$tables where dictionary =1";
        Map<String, Object> row = m_sqlUtil.executeReturnHashMap(m_connectionInfo, sql);
        BigDecimal max = (BigDecimal) row.get("0.MAX");
        BigDecimal min = (BigDecimal) row.get("0.MIN");
        ScanStatus status = ScanStatus.NOT_SCANNED;
        if (max == null || min == null)
        {
            return status;
        }
        if (max.intValue() == 1)
        {
            if (min.intValue() == 1)
            {
                status = ScanStatus.SCANNED;
            }
            else
            {
                status = ScanStatus.PARTIALLY_SCANNED;
            }
        }
        else
        {
            status = ScanStatus.parseInt(max.intValue());
        }
        return status;
    }

    /**
     * Same folding over non-dictionary tables, but no rows or null aggregates give null instead of
     * NOT_SCANNED.
     */
    public ScanStatus queryAppFolderNodeScannedStatus() throws SQLException
    {
        String sql = "select max(migration_status)  max, min(migration_status) min from system.dum$tables where dictionary =0";
        Map<String, Object> row = m_sqlUtil.executeReturnHashMap(m_connectionInfo, sql);
        if (row == null || row.size() <= 0)
        {
            return null;
        }
        BigDecimal max = (BigDecimal) row.get("0.MAX");
        BigDecimal min = (BigDecimal) row.get("0.MIN");

        if (max == null || min == null)
        {
            return null;
        }

        ScanStatus status = ScanStatus.NOT_SCANNED;
        if (max.intValue() == 1)
        {
            if (min.intValue() == 1)
            {
                status = ScanStatus.SCANNED;
            }
            else
            {
                status = ScanStatus.PARTIALLY_SCANNED;
            }
        }
        else
        {
            status = ScanStatus.parseInt(max.intValue());
        }
        return status;
    }

    /**
     * One column's status from stored rows. No scan start gives NOT_SCANNED, and a start without
     * an end gives FAILED. Next, EXCEPTION_FOUND covers an issue-carrying ANYDATA or ANYDATASET
     * column, lossy data, or convertible data in a dictionary-table column without a profile flag.
     * Anything else is SCANNED. Convertible data of type# 112 columns counts as 0.
     */
    public ScanStatus queryColumnOldScanStatus(Table table, BigDecimal intcolNum) throws SQLException
    {
        // check whether it is an anydata column with issues
        List<Object> params = new ArrayList<Object>(2);
        params.add(table.getObjID());
        params.add(intcolNum);
        String cstr = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT " +
                "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  " +
                "AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ " +
                "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */" +
                ") " + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID)," +
                "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 " +
                " AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) " +
                " AND DC.OBJ# = ? " +
                "  AND DC.INTCOL# =? ";
        
        Object o = SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,cstr,params,Types.DECIMAL);
        int anydataNum = o == null ? 0 : ((BigDecimal)o).intValue();
        
        // query column scan status
        String sql = "SELECT c.name, dc.scan_start, dc.scan_end, nvl(dc.too_large,0)+nvl(dc.over_limit,0)+nvl(dc.invalid ,0) lossy, " +
                        " (CASE c.type# WHEN 112 THEN 0 ELSE nvl(dc.convertible,0) END)  convertible ,dc.scan_status " +
                        "  FROM system.dum$columns dc, sys.col$ c " +
                        " WHERE c.obj#=dc.obj# and c.intcol#=dc.intcol# and dc.obj# = ? and dc.intcol# = ?";
        
        Map<String, Object> map = SQLUtil.getInstance().executeReturnHashMap(m_connectionInfo, sql, params);
        Integer dictionaryColumnFlag = 0;
        boolean isDictionaryTable = table.isDictionaryTable();
        if (isDictionaryTable)
        {
            // Profile flags are keyed by owner, table and column names joined without separators,
            // the same concatenation getColumnProfileMap selects. Example: owner HR, table T1 and
            // column C give HRT1C. A name with no entry counts as flag 0.
            HashMap<String, Integer> flags = getColumnProfileMap();
            String columnName = (String) map.get("0.NAME");
            dictionaryColumnFlag = flags.get(table.getUser().getName() + table.getName() + columnName);
            dictionaryColumnFlag = dictionaryColumnFlag == null ? 0 : dictionaryColumnFlag;
        }
        
        ScanStatus columnStatus = ScanStatus.NOT_SCANNED;
        if(map != null)
        {
            if (map.get("0.SCAN_START") == null)
            {
                columnStatus = ScanStatus.NOT_SCANNED;
            }
            else if (map.get("0.SCAN_END") == null)
            {
                columnStatus = ScanStatus.FAILED;
            }
            else if (anydataNum > 0                                                                        // anydata columns
                     || (isDictionaryTable                                                                 // dictionary columns
                             && dictionaryColumnFlag == 0 
                             && map.get("0.CONVERTIBLE") != null 
                             && ((BigDecimal) map.get("0.CONVERTIBLE")).longValue() > 0)
                     || (map.get("0.LOSSY") != null && ((BigDecimal) map.get("0.LOSSY")).longValue() > 0))
            {
                columnStatus = ScanStatus.EXCEPTION_FOUND;
            }
            else
            {
                columnStatus = ScanStatus.SCANNED;
            }
        }
        
        return columnStatus;
    }
    
    /**
     * Column statuses for one table. ANYDATA and ANYDATASET columns with open issues are marked
     * EXCEPTION_FOUND first and skipped later. Each other column is tested in order: NOT_SCANNED
     * with no start, no end and status 0; IN_PROGRESS with a start but no end; RESULTS_INVALIDATED
     * at status 3; EXCEPTION_FOUND for lossy data or unflagged dictionary convertible data;
     * SCANNED at status 1; otherwise NOT_SCANNED.
     */
    public Map<BigDecimal, ScanStatus> queryColumnScanStatusByTable(Table table) throws SQLException
    {
        List<Object> params = new ArrayList<Object>(1);
        params.add(table.getObjID());
        String sql = "SELECT dcs.intcol#, c.name name, dcs.scan_start, dcs.scan_end, (CASE c.type# WHEN 112 THEN 0 ELSE nvl(dcs.convertible,0)  END) convertible, "
                + " nvl(dcs.too_large ,0)+nvl(dcs.over_limit ,0)+nvl(dcs.invalid,0) lossy, dcs.scan_status  "
                + " FROM system.dumv$columns_statistics dcs , sys.col$ c "
                + "WHERE dcs.obj# = c.obj# and dcs.intcol# = c.intcol# and  dcs.obj# = ? ";

        ScanStatus colStatus = ScanStatus.NOT_SCANNED;
        Map<String, Object> mapRow;
        List<Map<String, Object>> dataList = m_sqlUtil.executeReturnArrayList(m_connectionInfo, sql, params);
        Map<BigDecimal, ScanStatus> colStatusMap = new HashMap<BigDecimal, ScanStatus>();

        // anydata/anydataset columns with issues are marked as exceptions
        String cstr = "SELECT DC.INTCOL# FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT " +
                                "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  " +
                                "AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ " +
                                "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */" +
                                ") " + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID)," +
                                "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 " +
                                " AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) " +
                                " AND DC.OBJ# = ?";
        ArrayList<Map<String, Object>> anydataList = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, cstr, params);
        Set<BigDecimal> anydataColIds = new HashSet<BigDecimal>();
        for (Map<String,Object> row : anydataList)
        {
            BigDecimal col = (BigDecimal)row.get("INTCOL#");
            colStatusMap.put(col,ScanStatus.EXCEPTION_FOUND);
            anydataColIds.add(col);
        }
        
        Integer dictionaryColumnFlag = 0;
        boolean isDictionaryTable = table.isDictionaryTable();
        HashMap<String, Integer> flags = isDictionaryTable ? getColumnProfileMap() : null;
        if (dataList != null)
        {
            for (Iterator<Map<String, Object>> iterator = dataList.iterator(); iterator.hasNext();)
            {
                mapRow = iterator.next();
                colStatus = ScanStatus.NOT_SCANNED;
                BigDecimal col = (BigDecimal) mapRow.get("INTCOL#");
                
                // anydata columns are already marked as exceptions above
                boolean isAnydataColumn = anydataColIds.contains(col);
                if(isAnydataColumn)
                {
                    continue;
                }
                
                if (isDictionaryTable)
                {
                    String columnName = (String) mapRow.get("NAME");
                    String name = table.getUser().getName() + table.getName() + columnName;
                    // The SOURCE column of SYS.SOURCE$ ignores its profile flag when exception
                    // rows point at TYPE source rows, so its convertible data then counts as an
                    // exception.
                    if ("SOURCE".equals(columnName) && "SYS.SOURCE$".equalsIgnoreCase(table.getFullName()))
                    {
                        ArrayList<BigDecimal> param = new ArrayList<BigDecimal>(1);
                        param.add(table.getObjID());
                        String str = "select count(*) "
                                + "  from sys.source$ s, sys.obj$ o " 
                                +" where s.obj# = o.obj# "
                                +"   and o.type# = 13 /* TYPE */ " 
                                +"   and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id) "
                                +"                     from system.dum$exceptions e" 
                                +"                    where e.obj# = ?)";
                        Integer count = (Integer) m_sqlUtil.executeReturnOneValue(m_connectionInfo, str, params,
                                                                                  Types.INTEGER);
                        if (count != null && count.intValue() > 0)
                        {
                            dictionaryColumnFlag = 0;
                        }
                        else
                        {
                            dictionaryColumnFlag = flags.get(name);
                            dictionaryColumnFlag = dictionaryColumnFlag == null ? 0 : dictionaryColumnFlag;
                        }
                    }
                    else
                    {
                        dictionaryColumnFlag = flags.get(name);
                        dictionaryColumnFlag = dictionaryColumnFlag == null ? 0 : dictionaryColumnFlag;
                    }

                }

                BigDecimal tempStatus = (BigDecimal) mapRow.get("SCAN_STATUS");
                BigDecimal tempLossy = (BigDecimal) mapRow.get("LOSSY");
                if (mapRow.get("SCAN_END") == null && mapRow.get("SCAN_START") == null && tempStatus.longValue() == 0)
                {
                    colStatus = ScanStatus.NOT_SCANNED;
                }
                else if (mapRow.get("SCAN_END") == null && mapRow.get("SCAN_START") != null)
                {
                    colStatus = ScanStatus.IN_PROGRESS;
                }
                else if (tempStatus != null && tempStatus.longValue() == 3)
                {
                    colStatus = ScanStatus.RESULTS_INVALIDATED;
                }
                else if ((isDictionaryTable && dictionaryColumnFlag != 1 && mapRow.get("CONVERTIBLE") != null && ((BigDecimal) mapRow
                                                                                                                    .get("CONVERTIBLE"))
                                                                                                                    .longValue() > 0)
                         || (tempLossy != null && tempLossy.longValue() > 0))
                {
                    colStatus = ScanStatus.EXCEPTION_FOUND;
                }
                else if (tempStatus != null && tempStatus.longValue() == 1)
                {
                    if (tempLossy == null || tempLossy.longValue() == 0L)
                    {
                        colStatus = ScanStatus.SCANNED;
                    }
                }
                else if (tempStatus != null && tempStatus.longValue() == 0)
                {
                    colStatus = ScanStatus.NOT_SCANNED;
                }

                colStatusMap.put(col, colStatus);
            }
        }

        // The parts of each XMLType column are folded into its reference column before returning.
        return mergeScanStatus(colStatusMap, table.getObjID());
    }
    
    /*
     * Merges the statuses of the columns that belong to an XMLType column into the status of
     * its reference column, keeping the prior status.
     */
    private Map<BigDecimal, ScanStatus> mergeScanStatus(Map<BigDecimal, ScanStatus> colStatus, BigDecimal tableId)
    {
        Map<BigDecimal, ScanStatus> mergedMap = new HashMap<BigDecimal, ScanStatus>();
        XMLTypeInfo typeinfo = XMLTypeInfo.getInstance(m_connectionInfo);
        for (BigDecimal intcolnum : colStatus.keySet())
        {
            // A column that backs an XMLType column maps to that column's reference column. Other
            // columns get null and keep their own entry.
            BigDecimal minintcolnum = typeinfo.getXMLRefColumn(tableId, intcolnum);
            if (minintcolnum == null)
            {
                mergedMap.put(intcolnum, colStatus.get(intcolnum));
                continue;
            }
            ScanStatus status = mergedMap.get(minintcolnum);
            ScanStatus newstatus = colStatus.get(intcolnum);
            // The first status seen is stored. A later one replaces it unless the stored status
            // reports prior over it.
            if (status == null)
            {
                mergedMap.put(minintcolnum, newstatus);
            }
            else if (!status.prior(newstatus))
            {
                mergedMap.put(minintcolnum, newstatus);
            }
        }
        return mergedMap;
    }

    /**
     * Loads every column profile flag, keyed by schema, table and column names concatenated
     * without separators. A repeated key keeps the last row's flag.
     */
    public HashMap<String, Integer> getColumnProfileMap() throws SQLException
    {
        HashMap<String, Integer> flags = new HashMap<String, Integer>();
        String sql = "select schema_name || table_name || column_name name, flags flag from system.dum$column_profiles";

        ArrayList<Map<String, Object>> data = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, sql);
        String name;
        int flag;
        for (Map<String, Object> row : data)
        {
            name = (String) row.get("NAME");
            flag = ((BigDecimal) row.get("FLAG")).intValue();
            flags.put(name, flag);
        }

        return flags;
    }

    /**
     * SQLExceptions pass here without being logged; other exceptions go to the logger.
     */
    private void logException(Exception e)
    {
        if (e instanceof SQLException)
        {
            return;
        }
        LogUtil.logException(m_logger, e);
    }

    /*
     * Property change listeners receive the progress events of this scanner.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_listeners.add(listener);
    }

    public void clearPropertyChangeListener()
    {
        m_listeners.clear();
    }

    /**
     * Listeners run on the calling thread, in the order they were added.
     */
    public void firePropertyChangeEvent(PropertyChangeEvent evt)
    {
        for (PropertyChangeListener listener : m_listeners)
        {
            listener.propertyChange(evt);
        }
    }

    /**
     * Builds the chunks of the plan: a single chunk if the table is not split, otherwise the chunks
     * computed by a TableSplitWorker.
     * @param threshold the threshold to split large tables into chunks
     */
    public void generateChunk(TableScanPlan plan, long threshold, int threadCount, boolean isSplitTableNum)
    {
        if (plan == null)
        {
            return;
        }
        ExtBoolean isOverhold = plan.getMigrationProperties().isSplitOverHold();
        // No builds one chunk covering the table, with null ROWID bounds and the plan's used
        // blocks, and marks the split NA. Yes lets TableSplitWorker split by the threshold. Any
        // other value leaves the plan and the chunk list unchanged.
        if (isOverhold == ExtBoolean.No)
        {
            TableScanPlanChunk chunk = new TableScanPlanChunk(plan, 0, null, null, plan.getUsedBlocks());
            List<TableScanPlanChunk> planChunks = new ArrayList<TableScanPlanChunk>(1);
            planChunks.add(chunk);
            plan.setChunks(planChunks);
            plan.setDoneSplit(ExtBoolean.NA);
            updateTableScanPlanChunks(plan);
        }
        else if (isOverhold == ExtBoolean.Yes)
        {
            // The worker is released right after splitting. Observers registered on it receive its
            // progress.
            TableSplitWorker worker = new TableSplitWorker(m_connectionInfo, plan, threadCount, isSplitTableNum);
            IObserver observer = getIObserver();
            if (observer != null)
            {
                worker.addObserver(observer);
            }
            worker.executeSplit(threshold, false);
            worker.release();
            updateTableScanPlanChunks(plan);
        }
    }

    /**
     * Blocks until Repository reports that its calculations are done. wait releases
     * Repository.m_lock, so another thread can take it while this one waits. Interrupts are logged
     * and the wait resumes.
     */
    private void waitCalculation()
    {
        synchronized (Repository.m_lock)
        {
            this.notifyProgress(2, bundle.getString("CALCULATE_TABLE_SIZES"));
            while (!Repository.isDone())
            {
                try
                {
                    Repository.m_lock.wait();
                }
                catch (InterruptedException e)
                {
                    LogUtil.logException(m_logger, e);
                }
            }
        }
    }

    /**
     * One plan per properties entry, in input order.
     */
    public List<TableScanPlan> generateScanPlans(List<TableProperties> propertiesList)
    {
        List<TableScanPlan> planList = new LinkedList<TableScanPlan>();
        for (TableProperties tableProperties : propertiesList)
        {
            planList.add(new TableScanPlan(tableProperties, true, null));
        }

        return planList;
    }

    /**
     * Sets the plan list, waits for Repository, computes the split threshold, and splits every
     * plan into chunks that replace m_chunks. A customized project keeps its stored threshold
     * unless the calculated one is 0. Otherwise the calculated value is used and saved to the
     * project. Example: customized with 500 stored and 800 calculated uses 500; a calculated 0
     * uses 0 and stores it.
     */
    public void prepareTableScanPlan(final Project project, final List<TableScanPlan> planList, final Set<BigDecimal> denyList,
                                     final Set<BigDecimal> newList,final boolean clearFormHistory)
    {
        if (planList == null || planList.size() == 0)
        {
            return;
        }
        m_planList = planList;
        this.notifyProgress(1, bundle.getString("CALCULATE_SPLIT_THRESHOLD"));
        TableSplitWorker worker = new TableSplitWorker(m_connectionInfo, planList, project.getScanProcessNumber());
        if (isScanBeforeConversion())
        {
            worker.setScanBeforeConversion(true);
        }
        IObserver observer = getIObserver();
        if (observer != null)
        {
            worker.addObserver(observer);
        }
        // Waits after the worker is built, so startCalculate runs only once Repository is done.
        waitCalculation();
        long time = System.currentTimeMillis();
        boolean isFullDatabaseScan = project.isFullDatabaseScan();
        worker.startCalculate(isFullDatabaseScan, denyList, newList, clearFormHistory);
        long threshold = worker.getSplitThreshold();
        if (project.isCustomized() && threshold != 0)
        {
            m_threshold = project.getTableSplitThreshhold();
        }
        else
        {
            m_threshold = threshold;
            project.setTableSplitThreshhold(threshold);
        }

        m_logger.logMessage(Level.FINE, "DMU-20009", Timer.formatTime(System.currentTimeMillis() - time));
        time = System.currentTimeMillis();
        m_chunks = worker.executeSplit(m_threshold, isFullDatabaseScan);
        worker.release();
        m_logger.logMessage(Level.FINE, "DMU-20010", m_planList.size(),
                            Timer.formatTime(System.currentTimeMillis() - time));

    }

    public Date getScanFinishTime()
    {
        return m_scanFinishTime;
    }

    /**
     * Marks every scanned column with status 3 and every table with a non-zero status with 4, then
     * commits. Column status 3 is what computeScanStatus and queryColumnScanStatusByTable read as
     * RESULTS_INVALIDATED.
     */
    public void invalidateScanResult() throws SQLException
    {
        SQLUtil.getInstance().execute(m_connectionInfo,
                                      "UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS=3 WHERE SCAN_STATUS<>0");
        SQLUtil.getInstance().execute(m_connectionInfo,
                                      "UPDATE system.dum$tables SET migration_status=4 WHERE migration_status<>0");
        SQLUtil.getInstance().commit(m_connectionInfo);
    }

    /**
     * Loads the ids of objects whose columns meet the query's conditions: a property bit, issue
     * counts with scheduled_no_conversion 0, or a scheduled type change. The set is kept until the
     * next reset.
     */
    public boolean hasIssueData(BigDecimal objID) throws SQLException
    {
        if (m_issueTableSet == null)
        {
            m_issueTableSet = new HashSet<BigDecimal>();
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT distinct o.obj# ").append("  FROM sys.obj$ o, sys.col$ c, system.dum$columns dc ").append(
                                                                                                                       " WHERE bitand(o.flags, 128)=0 ").
                    append("   AND o.obj# = dc.obj# ").append("  AND dc.obj# = c.obj# ").append("  AND dc.intcol# = c.intcol# ").
                    append("  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 ").append(
                                                                                                   "         OR (dc.scheduled_no_conversion = 0 AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0)").
                    append("       OR dc.scheduled_type# IS NOT NULL ").append("       )");
            ArrayList<Map<String, Object>> data = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, sb.toString());
            for (Iterator<Map<String, Object>> iterator = data.iterator(); iterator.hasNext();)
            {
                Map<String, Object> mapRow = iterator.next();
                m_issueTableSet.add((BigDecimal) mapRow.get("OBJ#"));
            }
        }
        return m_issueTableSet.contains(objID);
    }

    public String getFinalScanStatus()
    {
        return m_finalScanStatus;
    }

    public void setFinalScanStatus(String m_finalScanStatus)
    {
        this.m_finalScanStatus = m_finalScanStatus;
    }

    /**
     * Errors are swallowed without logging.
     */
    public void updateRequiredLogging(BigDecimal objID, CellLogLevel logLevel)
    {
        List<Object> params = new ArrayList<Object>(2);
        params.add(logLevel.getValue());
        params.add(objID);
        try
        {
            SQLUtil.getInstance().executeUpdate(m_connectionInfo,
                                                "update system.dum$tables set required_logging = ? where obj# = ?",
                                                params);
            SQLUtil.getInstance().commit(m_connectionInfo);
        }
        catch (SQLException e)
        {
        }
    }

    /**
     * @return the isScanBeforeConversion
     */
    public boolean isScanBeforeConversion()
    {
        return isScanBeforeConversion;
    }

    /**
     * @param isScanBeforeConversion the isScanBeforeConversion to set
     */
    public void setScanBeforeConversion(boolean isScanBeforeConversion)
    {
        this.isScanBeforeConversion = isScanBeforeConversion;
    }

    /**
     * The method is to update the table's migration status to indicate the table is scanned or not
     */
    public void updateMigrationstatus(BigDecimal objID, ScanStatus scanStatus) {
        // Errors are ignored without logging.
        List<Object> params = new ArrayList<Object>(2);
        params.add(scanStatus.getValue());
        params.add(objID);

        try
        {
            SQLUtil.getInstance().executeUpdate(m_connectionInfo,
                                                "update system.dum$tables set migration_status =? where obj#=?",
                                                params);
            SQLUtil.getInstance().commit(m_connectionInfo);
        }
        catch (SQLException e)
        {
        }
    }

    public RunStatus getStatus()
    {
        return m_status;
    }

    /**
     * One worker per connection slot. It scans chunks on connection m_threadId, then settles
     * queued nested tables, reading the outer scanner's shared state.
     */
    public class ScanWorkerThread extends Thread
    {
        private int m_threadId;
        private BigDecimal m_sessionSerial;
        private Date startTime;
        private Date finishTime;

        public ScanWorkerThread(int threadId)
        {
            this.m_threadId = threadId;
            // Thread names are S followed by the zero-padded id, for example S007 for id 7.
            this.setName(String.format("S%03d", threadId));
        }

        /**
         * Prepares the worker's session before its first chunk. It records the session serial,
         * which becomes the scan id for single-chunk tables, turns off parallel query, sets a
         * session event, and labels the session Scanning Thread n through DBMS_APPLICATION_INFO.
         */
        private void initSessionInfo() throws SQLException
        {
            m_sessionSerial = DatabaseScanner.this.getSessionSerial(m_connectionInfo, m_threadId);
            SQLUtil.getInstance().execute(m_connectionInfo, m_threadId, "ALTER SESSION DISABLE PARALLEL QUERY");
            SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);

            SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
                                          "ALTER SESSION SET EVENTS '14535 TRACE NAME CONTEXT LEVEL 1, FOREVER'");

            String sql = String.format(
                                       "{ call DBMS_APPLICATION_INFO.SET_MODULE(module_name => '%s', action_name => '%s') }",
                                       "Scanning Thread " + m_threadId, "Scanning");
            SQLUtil.getInstance().execute(m_connectionInfo, m_threadId, sql);
            SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);
        }

        /**
         * Worker loop. It waits for the clear or prepare gate, then takes chunks until none
         * remain, acting on m_status on each pass: RUNNING scans, SUSPEND sleeps, and ABORTED
         * sends ABORT and returns. It then drains the nested-table queue the same way. A
         * SQLException from session setup rolls back, sends ERROR and ends as an abort. The
         * finally block closes the connection and reports the worker's ending.
         */
        @Override
        public void run()
        {
            TableScanPlanChunk currentChunk = null;
            SQLException failedException = null;
            boolean isSuspend = false;
            // begin to scan 
            waitClearFinished();
            startTime = new Date();
            try
            {
                // The chunk is taken before session setup, so a setup failure still names that
                // chunk in the ERROR and ABORT events.
                currentChunk = getNextPlanChunk();
                initSessionInfo();
                while (currentChunk != null)
                {
                    if (m_status == RunStatus.RUNNING)
                    {
                        // Resuming after a suspend that interrupted this chunk: the chunk is
                        // marked running again and its messages are hidden before the retry.
                        if (isSuspend)
                        {
                            currentChunk.setStatus(RunStatus.RUNNING);
                            currentChunk.getProgress().setShowMessage(false);
                            currentChunk.getScanPlan().getProgress().setShowMessage(false);
                            isSuspend = false;
                        }
                        currentChunk.setThreadId(m_threadId);
                        currentChunk.setSessionSerial(m_sessionSerial);
                        notifyObserversScanEvent(currentChunk, ScanEvent.EventType.START);
                        ScanEvent.EventType eventType = ScanEvent.EventType.FINISH;
                        Table table = currentChunk.getScanPlan().getTable();
                        try
                        {
                            table.getProject().getDatabase().setTraceEventEnabled(table.getUser().getName(),
                                                                                  table.getName(), m_threadId, true);
                            // A failure inside executeScan is reported as ERROR, or as
                            // FINISH_WITH_ERROR_IGNORED for error code 29913, and the worker moves
                            // on to the next chunk; the worker itself keeps running.
                            executeScan(m_threadId, currentChunk);
                        }
                        catch (Exception e)
                        {
                            logException(e);
                            eventType = ScanEvent.EventType.ERROR;
                            if (e instanceof SQLException && ((SQLException) e).getErrorCode() == 29913)
                            {
                                eventType = ScanEvent.EventType.FINISH_WITH_ERROR_IGNORED;
                            }
                            // If the run was suspended when the chunk failed, the chunk is kept
                            // and retried after the resume instead of being skipped.
                            if (m_status == RunStatus.SUSPEND)
                            {
                                isSuspend = true;
                            }
                        }
                        finally
                        {
                            // Tracing is switched off and the outcome event is sent whether or not
                            // the scan succeeded.
                            table.getProject().getDatabase().setTraceEventEnabled(table.getUser().getName(),
                                                                                  table.getName(), m_threadId, false);
                            notifyObserversScanEvent(currentChunk, eventType);
                        }
                        if (!isSuspend)
                        {
                            currentChunk = getNextPlanChunk();
                        }
                    }
                    else if (m_status == RunStatus.SUSPEND)
                    {
                        sleepAndWait();
                    }
                    else if (m_status == RunStatus.ABORTED)
                    {
                        // Returning here still runs the finally block, which closes the
                        // connection. notifyFinish is skipped because the status is ABORTED.
                        notifyAbort(currentChunk);
                        return;
                    }
                }

                // The queue is shared, so any worker may settle a table that another worker
                // queued. Tables queued after this worker found the queue empty are not seen by
                // this worker.
                Table nt = getNextNestedTable();
                while (nt != null)
                {
                    if (m_status == RunStatus.RUNNING)
                    {
                        isSuspend = false;
                        try
                        {
                            // A failure is passed only to logException, which drops SQLExceptions.
                            // Unless the run is suspended, the worker moves to the next table.
                            setConversionMethodForNt(nt, m_threadId);
                        }
                        catch (SQLException e)
                        {
                            logException(e);
                            if (m_status == RunStatus.SUSPEND)
                            {
                                isSuspend = true;
                            }
                        }
                        finally
                        {
                            if (!isSuspend)
                            {
                                nt = getNextNestedTable();
                            }
                        }
                    }
                    else if (m_status == RunStatus.SUSPEND)
                    {
                        sleepAndWait();
                    }
                    else if (m_status == RunStatus.ABORTED)
                    {
                        // break leaves the nested-table loop; the finally block then skips
                        // notifyFinish because the status is ABORTED.
                        notifyAbort(currentChunk);
                        break;
                    }
                }
            }
            catch (SQLException e)
            {
                try
                {
                    // Rollback errors are ignored. The exception is kept so the worker is reported
                    // as aborted below.
                    SQLUtil.getInstance().rollback(m_connectionInfo);
                }
                catch (SQLException e1)
                {
                    // just try, no log information for this exception.
                }
                failedException = e;
                logException(e);
                notifyObserversScanEvent(currentChunk, ScanEvent.EventType.ERROR);
            }
            finally
            {
                try
                {
                    SQLUtil.getInstance().closeConnection(m_connectionInfo, m_threadId);
                }
                catch (SQLException e2)
                {
                    // ignore the exception
                }
                // A worker whose session setup did not throw counts as finished, unless the run
                // was aborted. A worker whose setup threw counts as aborted.
                if (failedException == null)
                {
                    if (m_status != RunStatus.ABORTED)
                    {
                        notifyFinish();
                    }
                }
                else
                {
                    notifyAbort(currentChunk);
                }

                finishTime = new Date();
                if (failedException == null)
                {
                    m_logger.logMessage(Level.INFO, "DMU-20021", m_threadId, Timer.formatTime(System.currentTimeMillis()
                            - startTime.getTime()));
                }
                else
                {
                    m_logger.logMessage(Level.SEVERE, "DMU-20022", m_threadId,
                                        Timer.formatTime(System.currentTimeMillis() - startTime.getTime()));
                }
            }
        }

        public Date getStartTime()
        {
            return startTime;
        }

        public Date getFinishTime()
        {
            return finishTime;
        }

        public int getThreadId()
        {
            return m_threadId;
        }

        /**
         * Sleeps at least once, then keeps sleeping while the status stays SUSPEND. An interrupt
         * is logged and returns control to the caller's loop, which checks the status again.
         */
        private void sleepAndWait()
        {
            try
            {
                do
                {
                    sleep(DatabaseScanner.SLEEPTIME);
                }
                while (m_status == RunStatus.SUSPEND);
            }
            catch (InterruptedException e)
            {
                logException(e);
            }
        }

        /**
         * Non-blocking poll that returns null when the queue is empty, which ends the nested-table
         * phase.
         */
        private synchronized Table getNextNestedTable()
        {
            return m_parentOfNTableQueue.poll();
        }

        /**
         * Blocks on the scanner's monitor until m_clearFinished is true. Interrupts are ignored
         * and the wait continues.
         */
        private void waitClearFinished()
        {
            synchronized (DatabaseScanner.this)
            {
                while (!m_clearFinished)
                {
                    try
                    {
                        DatabaseScanner.this.wait();
                    }
                    catch (InterruptedException e)
                    {

                    }
                }
            }
        }

        /**
         * Events carry the chunk and this worker's id. They go out through the outer scanner's
         * observers, on the worker thread.
         */
        private void notifyObserversScanEvent(TableScanPlanChunk chunk, ScanEvent.EventType type)
        {
            ScanEvent event = new ScanEvent(DatabaseScanner.this, type);
            event.setTableScanPlanChunk(chunk);
            event.setThreadID(m_threadId);
            setChanged();
            notifyObservers(event);
        }

        /**
         * Returns the serial recorded by initSessionInfo, fetching it when it is null.
         */
        private BigDecimal getScanId(Integer threadID) throws Exception
        {
            if (m_sessionSerial == null)
            {
                m_sessionSerial = getSessionSerial(m_connectionInfo, threadID);
            }
            return m_sessionSerial;
        }

        /**
         * Scans one chunk. Tables whose columns are all nested-table columns are queued for the
         * nested-table phase and not scanned. Otherwise it binds seven SCAN_TABLE arguments,
         * records the start, runs the call on the worker's slot and commits. It then records the
         * end and, for a single-chunk table, the conversion method. Failures are recorded, the
         * chunk is marked FINISHED_WITH_ERROR, and the exception is rethrown.
         */
        private void executeScan(Integer threadID, TableScanPlanChunk chunk) throws Exception
        {
            try
            {
                BigDecimal sessionId = null;
                TableScanPlan plan = chunk.getScanPlan();
                plan.getMigrationProperties().setScanStatus(ScanStatus.IN_PROGRESS);
                Table table = plan.getTable();
                int chunkNum = plan.getChunks().size();

                // When all columns are scanned, no scan id is used: sessionId stays null and
                // column rows are updated table-wide.
                if (m_isFullDatabaseScan || plan.scanAllColumns())
                {
                    if (isAllColumnsNTType(table))
                    {
                        storeNestedTables(table);
                        // Status 1 for the columns is written only for multi-chunk tables; for
                        // others only a commit runs.
                        updateColScanStatus(plan, threadID, new Integer(1), null);
                        return;
                    }
                }
                else
                {
                    int nestedTableNum = 0;
                    Column[] columns = table.getColumns();
                    if (columns == null || columns.length == 0)
                    {
                        return;
                    }
                    // Counts the leading nested-table columns and stops at the first other column,
                    // so the shortcut below applies only when every column is of nested-table
                    // type. A table with no columns returns without writing any status.
                    for (int k = 0; k < columns.length; k++)
                    {
                        if (!columns[k].isNestedTableType())
                            break;
                        nestedTableNum++;
                    }
                    if (nestedTableNum == columns.length)
                    {
                        storeNestedTables(table);
                        updateColScanStatus(plan, threadID, new Integer(1), null);
                        return;
                    }

                    // Multi-chunk tables use the shared SID, so all of their chunks carry one scan
                    // id. Single-chunk tables use this worker's serial.
                    if (chunkNum > 1)
                    {
                        sessionId = getSessionId(threadID);
                    }
                    else
                    {
                        sessionId = getScanId(threadID);
                    }
                }

                // The binding order is object id, scan id, buffer size, charset id, min ROWID, max
                // ROWID, scan flag; nulls are bound as SQLUtil.NULL_VALUE. Chunks built without
                // bounds, such as the one generateChunk makes, pass NULL for both ROWIDs.
                List<Object> params = new ArrayList<Object>(7);
                params.add(table.getObjID());
                params.add(sessionId == null ? SQLUtil.NULL_VALUE : sessionId);
                params.add(m_scanBuffer);
                BigDecimal charSetId = m_charSetId;
                params.add(charSetId == null ? SQLUtil.NULL_VALUE : charSetId);
                ROWID minRowId = chunk.getMinROWID();
                params.add(minRowId == null ? SQLUtil.NULL_VALUE : minRowId);
                ROWID maxRowId = chunk.getMaxROWID();
                params.add(maxRowId == null ? SQLUtil.NULL_VALUE : maxRowId);
                String scanFlag = getScanFlag(chunk);
                params.add(isNull(scanFlag) ? SQLUtil.NULL_VALUE : scanFlag);

                // Start bookkeeping differs by chunk count. Multi-chunk tables go through
                // setTableColScanStatus; single-chunk tables go directly to updateTableScanInfo
                // with scanStatus 0.
                if (chunkNum > 1)
                {
                    setTableColScanStatus(chunk, threadID, "start", sessionId, true);
                }
                else
                {
                    updateTableScanInfo(plan, threadID, null, 0,
                                        oracle.duma.data.common.ScanStatus.SCAN_PROGRESS, sessionId);
                }
                chunk.setStatus(RunStatus.RUNNING);
                try
                {
                    long time = System.currentTimeMillis();
                    SQLUtil.getInstance().executeCall(m_connectionInfo, threadID,
                                                      "{ call SYS.DBMS_DUMA_INTERNAL.SCAN_TABLE(?, ?, ?, ?, ?, ?, ?) }",
                                                      params);
                    SQLLogUtil.getInstance().logMessage(
                                                        Level.FINEST,
                                                        "DMU-25006",
                                                        plan.getTableName(),
                                                        table.getObjID().toString(),
                                                        sessionId == null ? "NULL" : sessionId.toString(),
                                                        m_scanBuffer.toString(),
                                                        charSetId == null ? "NULL" : charSetId.toPlainString(),
                                                        minRowId == null ? "NULL" : minRowId.toString(),
                                                        maxRowId == null ? "NULL" : maxRowId.toString(),
                                                        (isNull(scanFlag) ? "NULL" : "'" + scanFlag + "'"),
                                                        Timer.formatTime(System.currentTimeMillis() - time));
                    // Commits the worker's slot after the call, so the scan's results persist
                    // before the end bookkeeping runs.
                    SQLUtil.getInstance().commit(m_connectionInfo, threadID);
                }
                catch (SQLException e)
                {
                    try
                    {
                        // Rolls back the worker's uncommitted work before the failure is recorded.
                        SQLUtil.getInstance().rollback(m_connectionInfo, threadID);
                    }
                    catch (SQLException e1)
                    {
                        // just try, no log
                    }
                    // Error code 29913 is stored as a successful end. The chunk is still marked
                    // FINISHED_WITH_ERROR and the exception rethrown, which run reports as
                    // FINISH_WITH_ERROR_IGNORED. For single-chunk tables the conversion method is
                    // not set on this path.
                    if (e.getErrorCode() == 29913)
                    {
                        if (chunkNum > 1)
                        {
                            setTableColScanStatus(chunk, threadID, "end", sessionId, true);
                        }
                        else
                        {
                            updateTableScanInfo(plan, threadID, null, 3,
                                                oracle.duma.data.common.ScanStatus.SCAN_SUCCESS, sessionId);
                        }
                    }
                    else
                    {
                        if (chunkNum > 1)
                        {
                            setTableColScanStatus(chunk, threadID, "end", sessionId, false);
                        }
                        else
                        {
                            updateTableScanInfo(plan, threadID, null, 3,
                                                oracle.duma.data.common.ScanStatus.SCAN_FAILED, sessionId);
                        }
                    }
                    chunk.setStatus(RunStatus.FINISHED_WITH_ERROR);
                    chunk.getProgress().setDisplayError(e.getMessage());
                    throw e;
                }

                chunk.setStatus(RunStatus.FINISHED);
                // Successful end. Multi-chunk tables go through setTableColScanStatus, which sets
                // the method after the last chunk. Single-chunk tables record the table end and
                // then set the method and logging level here.
                if (chunkNum > 1)
                {
                    setTableColScanStatus(chunk, threadID, "end", sessionId, true);
                }
                else
                {
                    updateTableScanInfo(plan, threadID, null, 3, oracle.duma.data.common.ScanStatus.SCAN_SUCCESS,
                                        sessionId);
                    updateConverMethodAndLogLevel(plan, threadID);
                }
            }
            catch (SQLException e)
            {
                // Covers failures in the bookkeeping and the exception rethrown from the call. It
                // rolls back, marks the chunk failed, shows the message on the plan's progress and
                // rethrows.
                try
                {
                    SQLUtil.getInstance().rollback(m_connectionInfo, threadID);
                }
                catch (SQLException e1)
                {
                    // just try, no log
                }
                chunk.setStatus(RunStatus.FINISHED_WITH_ERROR);
                chunk.getScanPlan().getProgress().setDisplayError(e.getMessage());
                throw e;
            }
        }

        /**
         * Bookkeeping for multi-chunk tables, serialized by m_tableScanStatusChangeLock. The first
         * start writes table and chunk start (0); later starts write only the chunk start (1).
         * Each end raises the counter: an end that is not the last writes the chunk end (2), and
         * the last writes the table results (3) and removes the counter. Example with 3 chunks:
         * starts write 0, 1, 1; ends find 1, 2, 3 and write 2, 2, 3.
         */
        private void setTableColScanStatus(TableScanPlanChunk chunk, Integer threadID, String status,
                                           BigDecimal sessionId, boolean isSuccess) throws Exception
        {
            int scanStatus = 0;
            boolean isTableSuccess = true;
            TableScanPlan plan = chunk.getScanPlan();
            int totalScanTime = plan.getChunks().size();
            String tableName = plan.getTableName();
            Integer times = null;
            oracle.duma.data.common.ScanStatus scan_status = oracle.duma.data.common.ScanStatus.NOTSCANNED;

            synchronized (m_tableScanStatusChangeLock)
            {
                times = m_scanTimeMap.get(tableName);
                // Only the counter lookup and update hold the lock; the database writes run after
                // it is released. An end arriving with no counter writes nothing.
                if ((times == null) && (status.equalsIgnoreCase("start")))
                {
                    scan_status = oracle.duma.data.common.ScanStatus.SCAN_PROGRESS;
                    scanStatus = 0;
                    times = Integer.valueOf(1);
                    m_scanTimeMap.put(tableName, times);
                }
                else if ((times != null) && (status.equalsIgnoreCase("end")))
                {
                    BigDecimal objID = plan.getTable().getObjID();
                    if (!isSuccess)
                    {
                        m_scanFailedPlans.add(objID);
                    }
                    scan_status = isSuccess ? oracle.duma.data.common.ScanStatus.SCAN_SUCCESS : oracle.duma.data.common.ScanStatus.SCAN_FAILED;
                    if (times.intValue() == totalScanTime)
                    {
                        scanStatus = 3;
                    }
                    else
                    {
                        scanStatus = 2;
                    }
                    if (times.intValue() < totalScanTime)
                    {
                        m_scanTimeMap.put(tableName, Integer.valueOf(times.intValue() + 1));
                    }
                    else
                    {
                        m_scanTimeMap.remove(tableName);
                        // The table counts as successful only if none of its chunks failed during
                        // this run.
                        isTableSuccess = !(m_scanFailedPlans.contains(objID));
                    }
                }
                else if ((times != null) && (status.equalsIgnoreCase("start")))
                {
                    scan_status = oracle.duma.data.common.ScanStatus.SCAN_PROGRESS;
                    scanStatus = 1;
                }
                else
                {
                    return;
                }
            }
            updateTableScanInfo(plan, threadID, chunk, scanStatus, scan_status, sessionId, isTableSuccess);
            // times holds the counter as read under the lock, so this matches only the last
            // chunk's end. A successful last end sets the conversion method and the logging level.
            if (times.intValue() == totalScanTime && oracle.duma.data.common.ScanStatus.SCAN_SUCCESS.equals(scan_status))
            {
                updateConverMethodAndLogLevel(chunk.getScanPlan(), threadID);
            }
        }

        private void updateTableScanInfo(TableScanPlan plan, Integer threadID, TableScanPlanChunk chunk, int scanStatus,
                                         oracle.duma.data.common.ScanStatus status, BigDecimal sessionId)
                                                                                                         throws SQLException
        {
            updateTableScanInfo(plan, threadID, chunk, scanStatus, status, sessionId, true);
        }

        /**
         * Writes scan bookkeeping. With a chunk, scanStatus selects the statements (0 table and
         * chunk start, 1 chunk start, 2 chunk end, 3 table end), and the chunk's min ROWID is
         * bound last. Without a chunk, the column and table rows are updated directly, with or
         * without a scan id filter. status is the data-layer ScanStatus written as an integer,
         * separate from the result ScanStatus that computeScanStatus returns.
         */
        private void updateTableScanInfo(TableScanPlan plan, Integer threadID, TableScanPlanChunk chunk, int scanStatus,
                                         oracle.duma.data.common.ScanStatus status, BigDecimal sessionId, boolean isTableSuccess)
                                                                                                                                 throws SQLException
        {
            Integer statusVal = status.getIntValue();
            if (threadID == null)
            {
                threadID = 0;
            }
            String sql = null;
            BigDecimal obj_id = plan.getTable().getObjID();
            List<Object> params = new ArrayList<Object>(10);
            if (chunk != null)
            {
                // Table and chunk share one UTC start timestamp. Bound values: object id, run
                // number, status, object id, then min ROWID.
                if (scanStatus == 0)
                {
                    params.add(obj_id);
                    params.add(threadID);
                    params.add(statusVal);
                    params.add(obj_id);
                    sql = "DECLARE "
                                  + "  start_time TIMESTAMP;"
                                  + " BEGIN "
                                  + "  start_time := SYS_EXTRACT_UTC(systimestamp);  "
                                  + "  UPDATE SYSTEM.DUM$TABLES SET SCAN_START = start_time where obj# = ?;  "
                                  + "  UPDATE system.dum$table_chunks SET scan_start = start_time, run_number=?, SCAN_STATUS = ? where obj# = ? AND min_rowid = ?; END ;";
                }
                else if (scanStatus == 1)
                {
                    params.add(threadID);
                    params.add(statusVal);
                    params.add(obj_id);
                    sql = "UPDATE system.dum$table_chunks SET SCAN_START = SYS_EXTRACT_UTC(systimestamp), run_number=?, SCAN_STATUS = ? where obj# = ? AND min_rowid = ? ";
                }
                else if (scanStatus == 2)
                {
                    params.add(statusVal);
                    params.add(obj_id);
                    sql = "UPDATE system.dum$table_chunks SET SCAN_END = SYS_EXTRACT_UTC(systimestamp), SCAN_STATUS = ? where obj# = ? AND min_rowid = ? ";
                }
                else if (scanStatus == 3)
                {
                    // Table end. The table's SCAN_START is copied to its columns, restricted to
                    // this scan id when one exists. Columns get status 1 on success or 2 on
                    // failure. On failure, migration_status becomes 5, available_logging is
                    // cleared, and no end time is written.
                    sql = String.format(
                                        isTableSuccess ? "DECLARE "
                                                               + " start_time TIMESTAMP; "
                                                               + "  end_time TIMESTAMP;"
                                                               + " BEGIN "
                                                               + "  SELECT SCAN_START INTO start_time FROM SYSTEM.DUM$TABLES WHERE obj#=? ; "
                                                               + " end_time := SYS_EXTRACT_UTC(systimestamp);  "
                                                               + " UPDATE SYSTEM.DUM$TABLES SET SCAN_END = end_time WHERE obj# = ?;   "
                                                               + " UPDATE SYSTEM.DUM$COLUMNS SET SCAN_START = start_time, SCAN_END = end_time, SCAN_STATUS = ? WHERE %s obj# = ? ;   "
                                                               + " UPDATE system.dum$table_chunks SET SCAN_END = end_time, SCAN_STATUS = ? WHERE obj# = ? AND min_rowid = ?; END ;"
                                                      : "DECLARE  start_time TIMESTAMP;  BEGIN  "
                                                              + " SELECT SCAN_START INTO start_time FROM SYSTEM.DUM$TABLES WHERE obj#=? ; "
                                                              + " UPDATE SYSTEM.DUM$TABLES SET migration_status = 5, available_logging = null WHERE obj# = ?;   "
                                                              + " UPDATE SYSTEM.DUM$COLUMNS SET SCAN_START = start_time, SCAN_STATUS = ? where %s obj# = ? ;"
                                                              + "   UPDATE system.dum$table_chunks SET SCAN_STATUS = ? where obj# = ? AND min_rowid = ?; END ;",
                                        sessionId == null ? "" : "scan_id = ? AND");
                    if (!isTableSuccess)
                    {
                        plan.getMigrationProperties().setScanStatus(ScanStatus.FAILED);
                    }
                    params.add(obj_id);
                    params.add(obj_id);
                    params.add(isTableSuccess ? 1 : 2);
                    if (sessionId != null)
                    {
                        params.add(sessionId);
                    }
                    params.add(obj_id);
                    params.add(statusVal);
                    params.add(obj_id);
                }
                params.add(chunk.getMinROWID());
                SQLUtil.getInstance().execute(m_connectionInfo, threadID, sql, params);
                SQLUtil.getInstance().commit(m_connectionInfo, threadID);

                // After a successful table end, totals are rebuilt only when no column still lacks
                // scan_end. row_count comes from counting the scanned table itself, and the other
                // totals from summing its column rows. The result status and the logging level are
                // then stored.
                if (scanStatus == 3 && isTableSuccess) // success to calculate scan_status
                {
                    params.clear();
                    params.add(obj_id);
                    params.add(obj_id);
                    params.add(obj_id);
                    sql = String
                                .format(
                                        "DECLARE \n"
                                                + "  v_count         number := 0; "
                                                + " \n"
                                                + "  v_changeless    number; \n"
                                                + "  v_convertible   number; \n"
                                                + "  v_too_large     number; \n"
                                                + "  v_over_limit    number; \n"
                                                + "  v_invalid       number; \n"
                                                + "  v_added_size    number; \n"
                                                + "  v_s_changeless  number; \n"
                                                + "  v_s_convertible number; \n"
                                                + "  v_s_too_large   number; \n"
                                                + "  v_s_over_limit  number; \n"
                                                + "  v_s_invalid     number; \n"
                                                + "BEGIN \n"
                                                + "  SELECT count(*) INTO v_count FROM system.dum$columns WHERE obj# = ? AND scan_end is null; \n"
                                                + "  IF v_count <= 0 THEN \n" // sum up the column results once every column has finished
                                                + "    SELECT count(*) INTO v_count FROM %s;"
                                                + "\n    SELECT sum(CHANGELESS), sum(CONVERTIBLE), sum(TOO_LARGE), sum(OVER_LIMIT), sum(INVALID), sum(ADDED_SIZE), \n"
                                                + "           sum(SCHEDULED_CHANGELESS), sum(SCHEDULED_CONVERTIBLE), sum(SCHEDULED_TOO_LARGE), \n"
                                                + "           sum(SCHEDULED_OVER_LIMIT), sum(SCHEDULED_INVALID) \n"
                                                + "      INTO v_changeless, v_convertible, v_too_large, v_over_limit, v_invalid, v_added_size, \n"
                                                + "           v_s_changeless, v_s_convertible, v_s_too_large, v_s_over_limit, v_s_invalid \n"
                                                + "      FROM system.dum$columns WHERE obj#= ? ; \n"
                                                + "    UPDATE SYSTEM.DUM$TABLES SET row_count = v_count, \n"
                                                + "           changeless = v_changeless, convertible = v_convertible, too_large = v_too_large, \n"
                                                + "           over_limit = v_over_limit, invalid = v_invalid, added_size = v_added_size, \n"
                                                + "           scheduled_changeless = v_s_changeless, scheduled_convertible = v_s_convertible, \n"
                                                + "           scheduled_too_large = v_s_too_large, scheduled_over_limit = v_s_over_limit, scheduled_invalid = v_s_invalid \n"
                                                + "     WHERE obj# = ? ;\n"
                                                + "  END IF; \n"
                                                + "END ;",
                                        plan.getTable().getExtendFullName(threadID));

                    SQLUtil.getInstance().execute(m_connectionInfo, threadID, sql, params);
                    SQLUtil.getInstance().commit(m_connectionInfo, threadID);

                    params.clear();
                    ScanStatus tableStatus = computeScanStatus(plan.getMigrationProperties(), threadID);
                    plan.getMigrationProperties().setScanStatus(tableStatus);
                    params.add(tableStatus.getValue());
                    params.add(plan.getLoggingLevel().getValue());
                    params.add(obj_id);
                    SQLUtil
                           .getInstance()
                           .execute(
                                    m_connectionInfo,
                                    threadID,
                                    "update system.dum$tables set migration_status =? , available_logging = ? where obj#=?",
                                    params);

                    SQLUtil.getInstance().commit(m_connectionInfo, threadID);
                }
            }
            else
            {
                // Single-chunk table without a scan id, meaning all columns were scanned: every
                // column row of the table is updated.
                if (sessionId == null)
                {
                    params.add(statusVal);
                    params.add(obj_id);

                    //begin status is update columns status where scan_id iS null
                    if (scanStatus == 0)
                    {
                        // The start also stores the worker's id as the table's run number.
                        params.add(threadID);
                        sql = "DECLARE BEGIN "
                                      + "  UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? where obj# = ? ; "
                                      + " UPDATE SYSTEM.DUM$TABLES SET run_number=? where obj# = ? ;" + "END ;";
                    }
                    else if (oracle.duma.data.common.ScanStatus.SCAN_FAILED == status)
                    {
                        // The failure path binds ScanStatus.FAILED's value as the table's
                        // migration_status.
                        params.add(ScanStatus.FAILED.getValue());
                        //failed status is updated columns status and table status
                        sql = "DECLARE " + " BEGIN " + "  UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? where obj# = ? ;   "
                                      + " UPDATE SYSTEM.DUM$TABLES SET migration_status =? WHERE obj# = ? ;" + "END ;";
                        plan.getMigrationProperties().setScanStatus(ScanStatus.FAILED);
                    }
                    else
                    {
                        // On success the result status is computed first, then stored together
                        // with the plan's logging level.
                        ScanStatus tableStatus = computeScanStatus(plan.getMigrationProperties(), threadID);
                        plan.getMigrationProperties().setScanStatus(tableStatus);
                        params.add(tableStatus.getValue());
                        params.add(plan.getLoggingLevel().getValue());
                        //successful status is updated columns status and table status
                        sql = "DECLARE "
                                      + " BEGIN "
                                      + "  UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? where obj# = ? ;   "
                                      + " UPDATE SYSTEM.DUM$TABLES SET migration_status =? , available_logging = ? WHERE obj# = ? ;"
                                      + "END ;";
                    }
                    params.add(obj_id);
                    SQLUtil.getInstance().execute(m_connectionInfo, threadID, sql, params);
                    SQLUtil.getInstance().commit(m_connectionInfo, threadID);
                }
                else
                {
                    // Single-chunk table with a scan id. At start, only the columns chosen by
                    // generateUpdateScanColsClause are tagged; later updates filter on SCAN_ID.
                    params.add(statusVal);
                    params.add(sessionId);
                    // begin to update the table scan status
                    if (scanStatus == 0)
                    {
                        params.add(obj_id);
                        params.add(threadID);
                        params.add(obj_id);
                        // update the columns status and scan_id
                        sql = String.format("DECLARE " + " BEGIN "
                                                    + "  UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ?, SCAN_ID = ? WHERE %s OBJ# = ? ;"
                                                    + "   UPDATE SYSTEM.DUM$TABLES SET SCAN_START = SYS_EXTRACT_UTC(systimestamp), "
                                                    + "    run_number=? where obj# = ? ;" + "END ;",
                                            generateUpdateScanColsClause(plan));
                        SQLUtil.getInstance().execute(m_connectionInfo, threadID, sql, params);
                        SQLUtil.getInstance().commit(m_connectionInfo, threadID);
                    }
                    else
                    {
                        params.add(obj_id);
                        params.add(obj_id);
                        // Failure: this scan id's columns get the status, and the table's
                        // migration_status becomes 5 with available_logging cleared.
                        if (oracle.duma.data.common.ScanStatus.SCAN_FAILED == status) // table is scanned failed
                        {
                            sql = "DECLARE "
                                          + " BEGIN "
                                          + "  UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? WHERE SCAN_ID=? AND OBJ# = ? ;   "
                                          + " UPDATE SYSTEM.DUM$TABLES SET migration_status =5, available_logging = null where obj# = ? ;"
                                          + "END ;";
                            plan.getMigrationProperties().setScanStatus(ScanStatus.FAILED);
                        }
                        else
                        {
                            params.add(obj_id);
                            params.add(obj_id);
                            params.add(obj_id);
                            // Success: updates this scan id's columns, rebuilds totals when no
                            // column lacks scan_end, and stamps the table's SCAN_END in either
                            // case.
                            sql = String
                                        .format(
                                                "DECLARE \n"
                                                        + "  v_count         number := 0; "
                                                        + " \n"
                                                        + "  v_changeless    number; \n"
                                                        + "  v_convertible   number; \n"
                                                        + "  v_too_large     number; \n"
                                                        + "  v_over_limit    number; \n"
                                                        + "  v_invalid       number; \n"
                                                        + "  v_added_size    number; \n"
                                                        + "  v_s_changeless  number; \n"
                                                        + "  v_s_convertible number; \n"
                                                        + "  v_s_too_large   number; \n"
                                                        + "  v_s_over_limit  number; \n"
                                                        + "  v_s_invalid     number; \n"
                                                        + "BEGIN \n"
                                                        + "  UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? WHERE SCAN_ID=? AND OBJ# = ? ; \n"
                                                        + "  SELECT count(*) INTO v_count FROM system.dum$columns WHERE obj# = ? AND scan_end is null; \n"
                                                        + "  IF v_count <= 0 THEN \n" // sum up the column results once every column has finished
                                                        + "    SELECT count(*) INTO v_count FROM %s; \n"
                                                        + "    SELECT sum(CHANGELESS), sum(CONVERTIBLE), sum(TOO_LARGE), sum(OVER_LIMIT), sum(INVALID), sum(ADDED_SIZE), \n"
                                                        + "           sum(SCHEDULED_CHANGELESS), sum(SCHEDULED_CONVERTIBLE), sum(SCHEDULED_TOO_LARGE), \n"
                                                        + "           sum(SCHEDULED_OVER_LIMIT), sum(SCHEDULED_INVALID) \n"
                                                        + "      INTO v_changeless, v_convertible, v_too_large, v_over_limit, v_invalid, v_added_size, \n"
                                                        + "           v_s_changeless, v_s_convertible, v_s_too_large, v_s_over_limit, v_s_invalid \n"
                                                        + "      FROM system.dum$columns WHERE obj#= ? ; \n"
                                                        + "    UPDATE SYSTEM.DUM$TABLES SET row_count = v_count, \n"
                                                        + "           changeless = v_changeless, convertible = v_convertible, too_large = v_too_large, \n"
                                                        + "           over_limit = v_over_limit, invalid = v_invalid, added_size = v_added_size, \n"
                                                        + "           scheduled_changeless = v_s_changeless, scheduled_convertible = v_s_convertible, \n"
                                                        + "           scheduled_too_large = v_s_too_large, scheduled_over_limit = v_s_over_limit, scheduled_invalid = v_s_invalid \n"
                                                        + "     WHERE obj# = ? ;\n" + "  END IF; \n"
                                                        + "   UPDATE SYSTEM.DUM$TABLES SET SCAN_END = SYS_EXTRACT_UTC(systimestamp) WHERE obj# = ? ;"
                                                        + "END ;",
                                                plan.getTable().getExtendFullName(threadID));
                        }

                        SQLUtil.getInstance().execute(m_connectionInfo, threadID, sql, params);
                        SQLUtil.getInstance().commit(m_connectionInfo, threadID);

                        // Only after success is the result status computed and stored with the
                        // logging level, in a separate commit.
                        if (oracle.duma.data.common.ScanStatus.SCAN_SUCCESS == status)
                        {
                            params.clear();
                            ScanStatus tableStatus = computeScanStatus(plan
                                                                                        .getMigrationProperties(),
                                                                                    threadID);
                            plan.getMigrationProperties().setScanStatus(tableStatus);
                            params.add(tableStatus.getValue());
                            params.add(plan.getLoggingLevel().getValue());
                            params.add(obj_id);
                            SQLUtil
                                   .getInstance()
                                   .execute(
                                            m_connectionInfo,
                                            threadID,
                                            "update system.dum$tables set migration_status =? , available_logging = ? where obj#=?",
                                            params);
                            SQLUtil.getInstance().commit(m_connectionInfo, threadID);
                        }
                    }

                }
            }
        }
    }
}
