/*
 * Runs the table conversion steps for application and dictionary tables against the database. It
 * holds a plan list per step and hands plans one at a time to the worker pool's threads. It
 * executes each conversion SQL while recording its start and end in system.dum$sqltext, and
 * reports to observers. executeTableConversionSQL drives a step: initCountDownLatch sizes the
 * first page of plans, then workers pull plans through getNextAppConversionPlan or
 * getNextSystemConversionPlan. Unless all SQL is already loaded, a timer-driven LoadSQLTask
 * fetches the next page of SQL text each time the latch reaches zero. The class also carries the
 * queries used to find convertible tables, changed objects and scan results.
 */
package oracle.duma.data.conversion;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.DUMAClientConstant;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.SQLLogUtil;

/**
 * Extends Observable so observers receive ConversionEvent objects, for loaded pages and loading
 * errors, through notifyConversionEvent.
 */
public class DBConversion extends Observable implements IDBConversion
{
    private ConnectionInfo m_connectionInfo;

    // application tables Conversion Plan List
    private List<TableConversionPlan> m_appConversionPlanList;

    // system tables Conversion Plan List
    private List<TableConversionPlan> m_systemConversionPlanList;

    /**
     * Guards m_nextPlanIndex so each application plan is handed to exactly one worker thread. A
     * worker that must wait for the next SQL page sleeps while holding it.
     */
    private Object m_planAccessLock = new Object();
    /**
     * Guards m_nextDictClobConvIndex in the same way for the system plan list. Being separate from
     * m_planAccessLock, the two cursors never share a monitor.
     */
    private Object m_dictClobConvertLock = new Object();

    /**
     * Position in the application plan list of the next plan to hand out; set from startIndex when
     * an application step starts.
     */
    private int m_nextPlanIndex = 0;

    /**
     * Row number of the last SQL text row already accounted for in the current step. The
     * background load starts at m_sqlIndex + 1, and both initCountDownLatch and LoadSQLTask
     * advance it by the number of SQLs they cover.
     */
    private int m_sqlIndex = 0;

    /**
     * Number of worker processes taken from the project; refreshed by both initConversionSQL and
     * executeTableConversionSQL.
     */
    private int m_threadCount;

    /**
     * Position in the system plan list of the next plan to hand out; used for every
     * non-application step, not only for dictionary CLOB columns.
     */
    private int m_nextDictClobConvIndex = 0;

    /**
     * Created lazily on the first executeTableConversionSQL call and reused by later steps.
     */
    private ConversionWorkerPool m_workerPool;

    private ConversionSQLGenerator m_sqlGenerator;

    private static DMULogger s_logger = DMULogger.getLogger(DBConversion.class
            .getName());

    // Page size for SQL loading.
    protected final static int SQL_PAGE_NUMBER = DUMAClientConstant.SQL_PAGE_NUMBER;

    /**
     * Maximum number of rows fetched by each background load of SQL text.
     */
    protected final static int SQL_PRELOAD_NUMBER = 5500;

    /**
     * Non-null only while a paged step is executing; the getNext*ConversionPlan methods use it to
     * decide whether to wait for another page.
     */
    private LoadSQLTask m_sqlLoadTask = null;

    /**
     * Counts the plans of the currently loaded page not yet handed out. Each
     * getNext*ConversionPlan call counts it down, and at zero LoadSQLTask loads the next page and
     * installs a new latch. Only its count is read; nothing awaits it.
     */
    private CountDownLatch m_countDownLatch = null;

    /**
     * Constructor.
     *
     * @param connectionInfo
     */
    public DBConversion(ConnectionInfo connectionInfo)
    {
        m_connectionInfo = connectionInfo;
        m_sqlGenerator = new ConversionSQLGenerator(this);
    }

    /**
     * Get SQL generator object.
     *
     * @return
     */
    public ConversionSQLGenerator getSQLGenerator()
    {
        return m_sqlGenerator;
    }

    /**
     * Notifies an observer.
     */
    public void notifyConversionEvent(ConversionEvent event)
    {
        // notify observers
        setChanged();
        // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
        // must come first. Observers run on the calling thread, which for LoadSQLTask is the timer
        // thread.
        notifyObservers(event);
    }

    /**
     * @return the m_threadCount
     */
    @Override
    public int getThreadCount()
    {
        return m_threadCount;
    }

    /**
     * @param sql
     * @throws SQLException
     */
    @Override
    public void executeConversionSQL(SQLDetailModel sql, int connId,
            int jdbcLogId, int step) throws SQLException
    {
        // update run_number and time_start.
        List params = new ArrayList(4);

        // Parameter order matches the placeholders of s01: run_number, step#, obj#, order#.
        params.add(jdbcLogId);
        params.add(step);

        BigDecimal objId = sql.getObjectId();
        // A missing object id is bound as 0, so the obj# predicate still receives a value.
        params.add(objId == null ? new BigDecimal(0) : objId);

        params.add(sql.getSqlOrder());

        String s01 = "UPDATE system.dum$sqltext SET "
                + "time_start = SYS_EXTRACT_UTC(systimestamp), "
                + "run_number= ? WHERE step#= ? AND obj#= ? AND order#= ? ";

        // time1, time2 and time3 split the elapsed time into the start bookkeeping, the conversion
        // SQL itself and the closing update, for the FINEST log line.
        Long time1 = System.currentTimeMillis();
        // The start record is committed before the conversion SQL runs, so time_start and
        // run_number stay recorded even if that statement throws. In that case time_end and
        // sqlcode are not written by this method.
        SQLUtil.getInstance().execute(m_connectionInfo, connId, s01, params);

        // commit run_number and time_start.
        SQLUtil.getInstance().commit(m_connectionInfo, connId);

        // set current schema/edition setting before each SQL execution if exist.
        SQLUtil.getInstance().adjustSessionEnvironment(m_connectionInfo,
                connId, sql.getSessionEnvironment());

        String conversionSQL = sql.getSql();

        Long time2 = System.currentTimeMillis();
        // Statements flagged as procedure calls go through executeCall; all others run as plain
        // statements.
        if (sql.isCallProc())
        {
            SQLUtil.getInstance().executeCall(m_connectionInfo, connId,
                    conversionSQL);
        }
        else
        {
            SQLUtil.getInstance()
                    .execute(m_connectionInfo, connId, conversionSQL);
        }
        Long time3 = System.currentTimeMillis();

        // drop run_number from the parameters and record time_end.
        params.remove(0);

        // With run_number removed, params is [step, objId, order], matching the three placeholders
        // here; sqlcode 0 marks a successful run.
        String s03 = "UPDATE system.dum$sqltext SET "
                + "time_end=SYS_EXTRACT_UTC(systimestamp), sqlcode=0 "
                + "WHERE step# = ? AND obj#= ? AND order# = ?";
        SQLUtil.getInstance().execute(m_connectionInfo, connId, s03, params);

        SQLUtil.getInstance().commit(m_connectionInfo, connId);

        // The log entry pairs each statement with its duration: s01 with time2 - time1, the
        // conversion SQL with time3 - time2, and s03 plus its commit with the remainder.
        SQLLogUtil
                .getInstance()
                .logMessage(Level.FINEST, "DMU-45015", s01,
                        Timer.formatTime(time2 - time1), conversionSQL,
                        Timer.formatTime(time3 - time2), s03,
                        Timer.formatTime(System.currentTimeMillis() - time3));
    }

    /**
     * Does nothing when no pool was ever created; the field keeps its reference, and
     * executeTableConversionSQL calls initWorkerPool on it before each step.
     */
    public void releaseConversionPool()
    {
        if (m_workerPool != null)
        {
            m_workerPool.releaseWorkerPool();
        }
    }

    /**
     * Initialize the CountDownLatch. Determine how many tables should be
     * processed.
     *
     * @param step
     * @param isAllLoaded
     */
    private void initCountDownLatch(int step, boolean isAllLoaded)
    {
        // A missing plan list, which the system step can have, leaves the current latch unchanged.
        List<TableConversionPlan> planList = getTableConversionPlan(step);
        if (planList == null)
        {
            return;
        }

        // With all SQL already loaded, one latch covers every top-level plan and no background
        // loading follows.
        if (isAllLoaded)
        {
            m_countDownLatch = new CountDownLatch(planList.size());
            return;
        }

        int tableNum = 0;
        int sqlNum = 0;

        // Walks top-level plans and their getNextPlan chains, summing SQL counts until the page
        // size is reached. For example, with a page size of 100 and top-level plans holding 60, 50
        // and 30 SQLs, the loop stops after the second plan with sqlNum 110 and tableNum 2.
        while (sqlNum < SQL_PAGE_NUMBER && tableNum < planList.size())
        {
            TableConversionPlan plan = planList.get(tableNum++);
            while (plan != null)
            {
                int size = plan.getSQLDetailList().size();

                // A chained plan with no SQL ends the count for that chain, but the outer loop
                // still moves on to the next top-level plan.
                if (sqlNum >= SQL_PAGE_NUMBER || size == 0)
                {
                    break;
                }

                sqlNum = sqlNum + size;
                plan = plan.getNextPlan();
            }
        }

        // The SQLs counted here are treated as already loaded, so the background loader continues
        // from the row after them.
        m_sqlIndex = m_sqlIndex + sqlNum;

        // tableNum counts every top-level plan visited, including one whose SQL list is empty, and
        // each handed-out plan counts the latch down once.
        m_countDownLatch = new CountDownLatch(tableNum);
    }

    @Override
    public boolean enableCreateDiag()
    {
        // Without a pool the answer defaults to true.
        if (m_workerPool == null)
        {
            return true;
        }
        return m_workerPool.enableCreateDiag();
    }

    @Override
    public long executeTableConversionSQL(Project project, int step,
            int startIndex, boolean isDictClobColumn, boolean isAllLoaded)
            throws SQLException
    {
        // The latch must be sized before the timer starts, because LoadSQLTask loads only when the
        // latch count is zero.
        initCountDownLatch(step, isAllLoaded);

        java.util.Timer timer = null;
        if (!isAllLoaded)
        {
            // The task runs immediately and then every second, but each run does nothing until the
            // current page's plans have all been handed out.
            timer = new java.util.Timer();
            m_sqlLoadTask = new LoadSQLTask(step);
            timer.scheduleAtFixedRate(m_sqlLoadTask, 0, 1000);
        }

        // elapsedTime the execute SQLs time
        long elapsedTime = 0;

        // elapsedTime2 for time calculation of dispatch, release, etc.
        long elapsedTime2 = System.currentTimeMillis();

        m_threadCount = project.getConvertProcessNumber();

        s_logger.logMessage(Level.CONFIG, "DMU-45014", m_threadCount);

        // Only one cursor is positioned per call. Application steps resume at startIndex; other
        // steps resume at startIndex for dictionary CLOB columns and restart from 0 otherwise.
        if (step == ConversionWorkerPool.APP_CONVERT_STEP)
        {
            m_nextPlanIndex = startIndex;
        }
        // dictionary CLOB conversion continues from the given index.
        else if (isDictClobColumn)
        {
            m_nextDictClobConvIndex = startIndex;
        }
        else
        {
            m_nextDictClobConvIndex = 0;
        }

        if (m_workerPool == null)
        {
            m_workerPool = new ConversionWorkerPool(this);
        }

        m_workerPool.initWorkerPool(project, step);
        // elapsedTime2 covers setup up to here and, for the system step, the pool release. It is
        // kept apart from the execution time returned by startExecute.
        elapsedTime2 = System.currentTimeMillis() - elapsedTime2;

        // dispatch and execute the SQLs
        elapsedTime = m_workerPool.startExecute(step);

        if (!isAllLoaded)
        {
            // The timer is cancelled only after startExecute returns, so pages keep loading while
            // the workers run.
            timer.cancel();
            m_sqlLoadTask = null;
        }

        // The pool is released only after the system step; after the application step it stays for
        // reuse.
        if (step == ConversionWorkerPool.SYSTEM_CONVERT_STEP)
        {
            // release the worker pool if necessary.
            long time = System.currentTimeMillis();
            releaseConversionPool();
            elapsedTime2 = elapsedTime2 + (System.currentTimeMillis() - time);
        }

        return elapsedTime + elapsedTime2;
    }

    @Override
    public void suspendConvert()
    {
        if (m_workerPool != null)
        {
            m_workerPool.suspendConvert();
        }
    }

    @Override
    public void resumeConvert()
    {
        m_workerPool.resumeConvert();
    }

    @Override
    public void resetConversionSQL(Project project, TableConversionPlan table)
            throws SQLException
    {
        // The overload without the flag passes false.
        resetConversionSQL(project, table, false);
    }

    @Override
    public void resetConversionSQL(Project project, TableConversionPlan table,
            boolean reset) throws SQLException
    {
        m_sqlGenerator.resetConversionSQL(project, table, reset);
    }

    @Override
    public void initConversionSQL(Project project, int step,
            List<TableConversionPlan> planList) throws Exception
    {
        // Polls every 500 ms until the project's properties cache reports finished; there is no
        // time limit, so this call can block indefinitely.
        while (!PropertiesCache.getPropertiesCache(project).isFinished())
        {
            sleep(500);
        }

        // Any step other than the application step stores the list as the system plan list.
        if (step == ConversionWorkerPool.APP_CONVERT_STEP)
        {
            setApplicationTableConversionPlan(planList);
        }
        else
        {
            setSystemTableConversionPlan(planList);
        }

        m_threadCount = project.getConvertProcessNumber();

        m_sqlGenerator.initConversionSQL(project, step);
    }

    /**
     * Sleep the time of specified milliseconds.
     *
     * @param millis
     */
    private void sleep(long millis)
    {
        try
        {
            // An interrupt only ends the wait early; callers re-check their conditions in their
            // own loops.
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        { // do nothing
        }
    }

    private boolean waitSQLLoading()
    {
        // True only while a background loader is still running and every plan of the loaded page
        // has been handed out, meaning the next page has not arrived. Once the loader finishes,
        // this is false and callers fall through to the end-of-list check.
        return (m_sqlLoadTask != null && !m_sqlLoadTask.isFinished() && m_countDownLatch
                .getCount() <= 0);
    }

    /**
     * Get the next <code>TableConversionPlan</code> for application tables.
     *
     * @return next <code>TableConversionPlan</code> object if it exists, otherwise null.
     */
    public TableConversionPlan getNextAppConversionPlan()
    {
        // serialize access to the next application plan index.
        synchronized (m_planAccessLock)
        {
            // The waiting thread sleeps while holding m_planAccessLock, so other workers block on
            // the lock instead of taking plans whose SQL is not loaded. LoadSQLTask does not use
            // this lock, so it can still install the new latch.
            while (waitSQLLoading())
            {
                sleep(500);
            }

            // Null tells the caller the list is exhausted, and it is also returned when no list
            // was ever set.
            if (m_appConversionPlanList == null
                    || m_nextPlanIndex >= m_appConversionPlanList.size())
            {
                return null;
            }

            TableConversionPlan convertTablePlan = m_appConversionPlanList
                    .get(m_nextPlanIndex);

            m_nextPlanIndex++;
            // Counting down after each hand-out makes the latch reach zero exactly when the page's
            // last plan is taken, which triggers the next load.
            m_countDownLatch.countDown();

            return convertTablePlan;
        }
    }

    /**
     * Get the next <code>TableConversionPlan</code> for dictionary conversion.
     *
     * @return next <code>TableConversionPlan</code> object if it exists, otherwise null.
     */
    public TableConversionPlan getNextSystemConversionPlan()
    {
        // serialize access to the next system plan index.
        synchronized (m_dictClobConvertLock)
        {
            // Same page wait as for application plans, under the dictionary lock.
            while (waitSQLLoading())
            {
                sleep(500);
            }

            if (m_systemConversionPlanList == null
                    || m_nextDictClobConvIndex >= m_systemConversionPlanList
                            .size())
            {
                return null;
            }

            TableConversionPlan plan = m_systemConversionPlanList
                    .get(m_nextDictClobConvIndex);

            m_nextDictClobConvIndex++;
            m_countDownLatch.countDown();

            return plan;
        }
    }

    /**
     * @param convertionPlanList
     */
    @Override
    public void setApplicationTableConversionPlan(
            List<TableConversionPlan> convertionPlanList)
    {
        m_appConversionPlanList = convertionPlanList;
    }

    /**
     * return the <code>TableConversionPlan</code> List.
     *
     * @return app list or dictionary list by specified step.
     */
    public List<TableConversionPlan> getTableConversionPlan(int stepNum)
    {
        // Every step other than the application step selects the system list.
        return (stepNum == ConversionWorkerPool.APP_CONVERT_STEP ? getApplicationTableConversionPlan()
                : getSystemTableConversionPlan());
    }

    /**
     * return the application <code>TableConversionPlan</code> List.
     *
     * @return
     */
    @Override
    public List<TableConversionPlan> getApplicationTableConversionPlan()
    {
        // Created on demand, so this getter never returns null, unlike
        // getSystemTableConversionPlan.
        if (m_appConversionPlanList == null)
        {
            m_appConversionPlanList = new ArrayList<TableConversionPlan>();
        }

        return m_appConversionPlanList;
    }

    /**
     * @return
     */
    public List<TableConversionPlan> getSystemTableConversionPlan()
    {
        // May be null until setSystemTableConversionPlan or initConversionSQL stores a list.
        return m_systemConversionPlanList;
    }

    /**
     * @param converterPlanList
     */
    @Override
    public void setSystemTableConversionPlan(
            List<TableConversionPlan> converterPlanList)
    {
        m_systemConversionPlanList = converterPlanList;
    }

    @Override
    public ArrayList<Map<String, Object>> getConvertibleTables(int step,
            boolean isSystemTable, boolean isLoadAllSQL) throws SQLException
    {
        // Get convertible tables
        String s = null;

        // Four queries, tested in this order: system-table columns, all tables with SQL text for
        // the step, dictionary tables for the system step, and otherwise application tables. Only
        // the load-all query binds parameters.
        if (isSystemTable)
        {
            // Selects the columns of tracked tables whose DCCS_ID is positive and differs from the
            // database's udbcs_id.
            s = "select dc.OBJ# OBJ#, ro.owner# OWNER#, " +
                "dc.INTCOL# column_id, dc.DCCS_ID dccs_id, " +
                "dt.used_size, dt.convert_method  " +
                " from system.dum$columns dc, system.dum$tables dt, sys.obj$ ro, sys.user$ ru, system.dum$database dd " +
                "where dt.obj# = ro.obj# " +
                "   and ro.owner# = ru.user# " +
                "   and dt.OBJ# = dc.OBJ# " +
                "   and dc.DCCS_ID <> dd.udbcs_id " +
                "   and dc.DCCS_ID > 0";
        }
        else if (isLoadAllSQL)
        {
            // The UNION matches SQL text stored under either the table's current obj# or its
            // old_obj#, so tables whose SQL sits under the old id are found too. step is bound
            // once per branch, hence the two identical parameters.
            String s01 = "SELECT dt.obj#, dt.old_obj#, t.ts#, ts.name tablespacename, " +
                    "dt.owner#, dt.TARGET_TABLESPACE, dt.used_size, dt.convert_method, st.objflag  OBJFLAG, dt.convert_status  FROM system.dum$tables dt, sys.tab$ t, sys.ts$ ts, system.dum$sqltext st " +
                    " WHERE ts.ts# = t.ts# and t.obj# = dt.obj# " +
                    "   and dt.obj# = st.obj#" +
                    "   and st.step# = ? " +
                    "UNION " +
                    "SELECT dt.obj#, dt.old_obj#, t.ts#, ts.name tablespacename, " +
                    "dt.owner#, dt.TARGET_TABLESPACE, dt.used_size, dt.convert_method, st.objflag  OBJFLAG, dt.convert_status  FROM system.dum$tables dt, sys.tab$ t, sys.ts$ ts, system.dum$sqltext st " +
                    " WHERE ts.ts# = t.ts# and t.obj# = dt.obj# " +
                    "   and dt.old_obj# = st.obj#" +
                    "   and dt.old_obj# is not null" +
                    "   and st.step# = ?";

            List params = new ArrayList();
            params.add(step);
            params.add(step);

            return SQLUtil.getInstance().executeReturnArrayList(
                    m_connectionInfo, s01, params);
        }
        else if (step == ConversionWorkerPool.SYSTEM_CONVERT_STEP)
        {
            // Dictionary tables named in dum$table_profiles with convertible > 0 and a
            // convert_method below 100 or equal to 103. NVL maps a null method to 100, which
            // excludes those rows.
            s = "select distinct dt.obj#, O.OWNER#, dt.TARGET_TABLESPACE, dt.used_size, dt.convert_method " +
                    " from system.dum$tables dt, sys.obj$ o, sys.user$ u, system.dum$table_profiles tp " +
                    "where tp.schema_name=u.name " +
                    "and tp.table_name=o.name " +
                    "and o.owner# = u.user# " +
                    "  and o.obj#=dt.obj# " +
                    "and dt.convertible > 0 " +
                    "and dt.dictionary=1 " +
                    "  and (NVL(dt.convert_method, 100)<100 " +
                    "        or dt.convert_method = 103)";
        }
        else
        {
            // Non-dictionary tables whose o.flags bit 128 is clear and that have a tracked column
            // either with the masked property bit set or in a table whose convert_method is in the
            // listed set. DISTINCT removes the duplicates produced by the column join.
            s = " SELECT distinct dt.obj#, o.owner#, dt.TARGET_TABLESPACE, " +
                "dt.used_size, dt.convert_method" +
                " FROM system.dum$tables dt, sys.obj$ o, sys.col$ c, system.dum$columns dc" +
                " WHERE dt.obj# = o.obj# " +
                "  AND bitand(o.flags, 128)=0 " +
                "  AND dt.obj# = dc.obj# " +
                " AND dc.obj# = c.obj# " +
                " AND dc.intcol# = c.intcol# " +
                " AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 " +
                " OR " +
                "      dt.convert_method in (2, 3, 5, 6, 7)) " +
                " AND dt.dictionary = 0 ";
        }

        return SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,
                s);
    }

    @Override
    public List<Map<String, Object>> getChangedObjectsByConversion(
            int typeCode) throws SQLException
    {
        String s = null;
        // Get old objects by convert steps
        if (typeCode == 2)
        {
            // Only type codes 2 and 4 build a query here. Code 2 selects tables that received a
            // new object id, together with the tablespace of their current table.
            s = "SELECT dt.obj#, dt.old_obj#, t.ts#, ts.name tablespacename " +
                "  FROM system.dum$tables dt, sys.tab$ t, sys.ts$ ts " +
                " WHERE ts.ts# = t.ts# and t.obj# = dt.obj# and dt.old_obj# is not null";
        }
        else if (typeCode == 4)
        {

            // Columns that received a new internal column number. For the listed column type
            // codes, the type name comes from the synonym object when ct.synobj# is set, otherwise
            // from the type object joined through the toid; other types get null.
            s = "SELECT c.obj#, c.intcol#, c.old_intcol#, co.type#, " +
                " decode(co.type#, 58, nvl2(ct.synobj#, (select o.name from obj$ o where o.obj#=ct.synobj#), ot.name)," +
                "                  111, nvl2(ct.synobj#, (select o.name from obj$ o where o.obj#=ct.synobj#), ot.name)," +
                "                  121, nvl2(ct.synobj#, (select o.name from obj$ o where o.obj#=ct.synobj#), ot.name)," +
                "                  122, nvl2(ct.synobj#, (select o.name from obj$ o where o.obj#=ct.synobj#), ot.name)," +
                "                  123, nvl2(ct.synobj#, (select o.name from obj$ o where o.obj#=ct.synobj#), ot.name), null) typeName, " +
                " co.property, rawtohex(ct.toid) toid, co.length " +
                "  FROM system.dum$columns c, sys.col$ co, sys.coltype$ ct, sys.obj$ ot " +
                " WHERE ct.toid = ot.oid$(+) and ot.type#(+) = 13 and " +
                "c.obj#=co.obj# and c.obj#=ct.obj#(+)" +
                "    and co.intcol# = c.intcol# and c.intcol# = ct.intcol#(+)" +
                "    and c.old_intcol# is not null ";
        }

        return SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,
                s);
    }

    @Override
    public ArrayList<Map<String, Object>> generateConversionSQL(String sql)
            throws SQLException
    {
        return generateConversionSQL(sql, null);
    }

    @Override
    public ArrayList<Map<String, Object>> generateConversionSQL(String sql,
            List<Object> params) throws SQLException
    {
        // Null and empty parameter lists both use the overload that binds nothing.
        if (params == null || params.size() == 0)
        {
            return SQLUtil.getInstance().executeReturnArrayList(
                    m_connectionInfo, sql);
        }
        else
        {
            return SQLUtil.getInstance().executeReturnArrayList(
                    m_connectionInfo, sql, params);
        }
    }

    @Override
    public int queryExceptionData(String sql) throws SQLException
    {
        Object s = SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, sql, new ArrayList(0), Types.DECIMAL);

        // A null result counts as 0, and BigDecimal.intValue drops any fraction.
        return (s == null) ? 0 : ((BigDecimal)s).intValue();
    }

    @Override
    public String queryOldestScanResultsDate(ConversionMethod method)
            throws SQLException
    {
        // min(scan_end) is stored in UTC; subtracting the current UTC time and adding systimestamp
        // shifts it into the database host's time zone. For example, a 10:00 UTC scan end on a
        // host at UTC+2 formats as 12:00.
        String s = "select to_char((min(dt.scan_end) - SYS_EXTRACT_UTC(systimestamp) + systimestamp), 'yyyy-mm-dd HH24:MI:SS') " +
                "  from system.dum$tables dt " +
                " where dt.scan_end is not null order by min(dt.scan_end)";

        // The UPDATE_ONLY_CONVERTIBLE variant narrows the search to tables with convert_method 6
        // and the listed migration and logging states.
        if (method == ConversionMethod.UPDATE_ONLY_CONVERTIBLE)
        {
            s = "select to_char((min(scan_end) - SYS_EXTRACT_UTC(systimestamp) + systimestamp), 'yyyy-mm-dd HH24:MI:SS') " +
                    "  from system.dum$tables " +
                    " where scan_end is not null " +
                    "  and migration_status not in(0,2,5) " +
                    "  and available_logging = 2 " +
                    "  and convert_method = 6" +
                    " order by min(scan_end)";
        }

        Object o = SQLUtil.getInstance().executeReturnOneValue(
                m_connectionInfo, s, Types.VARCHAR);

        // When no scan result exists, UPDATE_ONLY_CONVERTIBLE gets null and every other method
        // gets the translated TIME_NOW text.
        if (o == null)
        {
            if (method == ConversionMethod.UPDATE_ONLY_CONVERTIBLE)
            {
                return null;
            }

            return ResourceBundle.getBundle(
                    ConversionTranslations.class.getName())
                    .getString("TIME_NOW");
        }
        else
        {
            return o.toString();
        }
    }

    public ConnectionInfo getConnectionInfo()
    {
        return m_connectionInfo;
    }

    @Override
    public void updateTargetTableSpace(BigDecimal objId, String targetTSName)
            throws SQLException
    {
        // Bound in placeholder order: tablespace name first, then obj#.
        List params = new ArrayList(2);
        params.add(targetTSName);
        params.add(objId);

        String sql = "update system.dum$tables set target_tablespace = ? where obj# = ? ";
        try
        {
            SQLUtil.getInstance().execute(m_connectionInfo, sql, params);
            SQLUtil.getInstance().commit(m_connectionInfo);
        }
        catch (SQLException e)
        {
            // Rolls back the failed update before rethrowing, so the connection is not left
            // holding the uncommitted change.
            SQLUtil.getInstance().rollback(m_connectionInfo);
            throw e;
        }
    }

    @Override
    public boolean isNeedSecondPhaseScan() throws SQLException
    {
        // Counts columns that either belong to convert_method 6 tables with a nonzero sum of issue
        // counters, or have a SCAN_STATUS other than 1. DECODE sums the SCHEDULED_* counters when
        // SCHEDULED_TYPE# is set and the plain counters otherwise.
        Integer c = (Integer)SQLUtil
                .getInstance()
                .executeReturnOneValue(
                        m_connectionInfo,
                        "select count(*) from system.dum$columns dc, system.dum$tables dt " +
    "where dc.obj#=dt.obj# "
    +
    "and ((dt.convert_method=6 "
    +
    "and DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+dc.OVER_LIMIT+dc.INVALID),"
    +
    "(dc.SCHEDULED_CONVERTIBLE+dc.SCHEDULED_TOO_LARGE+dc.SCHEDULED_OVER_LIMIT+dc.SCHEDULED_INVALID))>0) "
    +
    "or dc.SCAN_STATUS != 1)",
                        Types.INTEGER);

        // Any positive count means a second scan pass is needed; a null or zero count means it is
        // not.
        if (c == null || c.intValue() <= 0)
        {
            return false;
        }

        return true;
    }

    /**
     * @param step
     * @param connId
     * @param start
     * @param fetchSize
     * @return
     * @throws SQLException
     * @throws IOException
     */
    @Override
    public SQLDefaultCachePage LoadSQLFromDatabase(int step, int connId,
            int start, int fetchSize) throws SQLException, IOException
    {
        List sqlDetailList = new ArrayList();

        Map map = LoadSQLFromDBImpl(step, connId, start, fetchSize);

        TableConversionPlan plan = null;

        BigDecimal objId = null;

        List<SQLDetailModel> detailList = null;

        // Every top-level plan and each plan chained through getNextPlan is matched against the
        // loaded rows, so sqlDetailList follows plan-list order rather than order#.
        Iterator listIt = getTableConversionPlan(step).iterator();
        while (listIt.hasNext())
        {
            plan = (TableConversionPlan)listIt.next();

            while (plan != null)
            {
                objId = null;

                // Uses the same id rule as getSQLObjectId.
                if (plan.isCopyMethod())
                {
                    objId = plan.getTable().getOldObjId();
                }

                if (objId == null)
                {
                    objId = plan.getTable().getObjID();
                }

                detailList = (List<SQLDetailModel>)map.get(objId);

                // Plans with no rows in this page keep whatever detail list they already had.
                if (detailList != null && detailList.size() > 0)
                {
                    plan.setSQLDetailList(detailList);
                    sqlDetailList.addAll(detailList);
                }

                plan = plan.getNextPlan();
            }
        }

        map.clear();

        SQLDefaultCachePage page = new SQLDefaultCachePage(step);
        page.setStartRowNumber(start);
        // Rows are numbered from start. For example, start 1 with 250 SQLs spans rows 1 to 250,
        // and an empty page ends at start - 1.
        page.setEndRowNumber(start + sqlDetailList.size() - 1);
        page.setSQLDetailModelList(sqlDetailList);

        return page;
    }

    /**
     * Load SQL statements of the given step from the database server, grouped
     * by table object id.
     *
     * @param step
     * @throws SQLException
     * @throws IOException
     */
    private Map<BigDecimal, List<SQLDetailModel>> LoadSQLFromDBImpl(int step,
            int connId, int start, int fetchSize) throws SQLException,
            IOException
    {
        String s = "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n"
                +

                "       sqlmessage, time_start, time_end, action_type, action_obj#, \n"
                +
                "       action_subobj#, action_length, action_schema, action_name, \n"
                +
                "       action_subname, objflag, env_current_schema, env_edition, \n"
                +
                "       env_nls_length_semantics, env_plscope_settings, \n" +
                "       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n"
                +
                "       env_plsql_optimize_level, env_plsql_warnings \n" +
                "  FROM system.dum$sqltext \n" +
                " WHERE step# = ? \n" +
                " ORDER BY order# ";

        List params = new ArrayList(1);
        params.add(step);

        // start is a 1-based row number, passed as start - 1 together with fetchSize to page the
        // result.
        List rows = SQLUtil.getInstance().executeReturnArrayList(
                getConnectionInfo(), connId, s, params, start - 1, fetchSize);

        // No rows yields an empty map, so callers attach nothing to any plan.
        if (rows == null || rows.size() <= 0)
        {
            return new HashMap<BigDecimal, List<SQLDetailModel>>(0);
        }

        SQLDetailModel detailModel = null;

        List<SQLDetailModel> list = null;

        Map<BigDecimal, List<SQLDetailModel>> result = new HashMap<BigDecimal, List<SQLDetailModel>>();
        BigDecimal objId = null;
        int index = 0;
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            Map row = (Map)it.next();

            objId = (BigDecimal)row.get("OBJ#");

            list = result.get(objId);
            // Past SQL_PAGE_NUMBER rows, rows of objects already in the map are still added, until
            // the first row of a new object ends the page. Rows after that break are left for the
            // next load.
            if (list == null && index >= SQL_PAGE_NUMBER)
            {
                break;
            }

            if (list == null)
            {
                list = new ArrayList<SQLDetailModel>();
                result.put(objId, list);
            }

            detailModel = SQLDetailModel.createInstance(row);
            // Indexes continue from start, so the third row of a page starting at 501 gets 503.
            detailModel.setSqlIndex(start + index++);
            // In the application step, only statements starting with update or UPDATE are marked
            // as conversion SQL; other spellings are left as created.
            if (step == ConversionWorkerPool.APP_CONVERT_STEP
                    && (detailModel.getSql().startsWith("update") || detailModel
                            .getSql().startsWith("UPDATE")))
            {
                detailModel.setSqlType(SQLDetailModel.SQLType.CONVERSION_SQL);
            }
            list.add(detailModel);
        }

        return result;
    }

    /**
     * Returns the object id under which the plan's SQL is stored: the old id for copy-method
     * plans when it is set, otherwise the current id.
     */
    private BigDecimal getSQLObjectId(TableConversionPlan plan)
    {
        BigDecimal objId = null;
        if (plan.isCopyMethod())
        {
            objId = plan.getTable().getOldObjId();
        }
        if (objId == null)
        {
            objId = plan.getTable().getObjID();
        }
        return objId;
    }

    // Load SQLs task
    private class LoadSQLTask extends TimerTask
    {
        private int stepValue = 0;

        /**
         * Set once a load finds no more rows or counts none; waitSQLLoading then stops making
         * workers wait.
         */
        private boolean m_isFinished = false;

        private LoadSQLTask(int step)
        {
            this.stepValue = step;
        }

        @Override
        public void run()
        {
            // Names the timer thread by step: ALOAD for application, SLOAD otherwise.
            if (stepValue == ConversionWorkerPool.APP_CONVERT_STEP)
            {
                Thread.currentThread().setName("ALOAD");
            }
            else
            {
                Thread.currentThread().setName("SLOAD");
            }

            // Loads only when every plan of the previous page has been handed out; otherwise this
            // run does nothing and the timer retries a second later.
            if (m_countDownLatch.getCount() == 0)
            {
                int size = 0;
                int tableNum = 0;

                try
                {
                    Map map = null;
                    List detailList = null;
                    List sqlDetailList = new ArrayList();

                    // Reads on connection id 0, starting at the row after the last one accounted
                    // for and fetching up to SQL_PRELOAD_NUMBER rows.
                    map = LoadSQLFromDBImpl(stepValue, 0, m_sqlIndex + 1,
                            SQL_PRELOAD_NUMBER);

                    // No rows left: the task marks itself finished and cancels, which releases
                    // workers waiting in waitSQLLoading.
                    if (map == null || map.size() == 0)
                    {
                        m_isFinished = true;
                        cancel();
                        return;
                    }

                    // set SQLDetails to TabelConversionPlan
                    List<TableConversionPlan> planList = getTableConversionPlan(stepValue);
                    // Only top-level plans with SQL in this page add to tableNum, because the
                    // latch is counted down once per top-level plan handed out. Chained plans
                    // receive their lists without being counted.
                    for (TableConversionPlan plan : planList)
                    {
                        // Copy-method plans are looked up by the old object id when it is set.
                        detailList = (List)map.get(getSQLObjectId(plan));
                        if (detailList != null && detailList.size() > 0)
                        {
                            plan.setSQLDetailList(detailList);
                            sqlDetailList.addAll(detailList);
                            tableNum++;
                        }

                        plan = plan.getNextPlan();

                        while (plan != null)
                        {
                            detailList = (List)map.get(getSQLObjectId(plan));
                            if (detailList != null && detailList.size() > 0)
                            {
                                plan.setSQLDetailList(detailList);
                                sqlDetailList.addAll(detailList);
                            }

                            plan = plan.getNextPlan();
                        }
                    }

                    size = sqlDetailList.size();

                    SQLDefaultCachePage page = new SQLDefaultCachePage(
                            stepValue);
                    // The page covers rows m_sqlIndex + 1 to m_sqlIndex + size, for example 501 to
                    // 800 when 500 SQLs were loaded before and 300 now.
                    page.setStartRowNumber(m_sqlIndex + 1);
                    page.setEndRowNumber(m_sqlIndex + size);
                    page.setSQLDetailModelList(sqlDetailList);

                    // Notify observers that a page of SQLs has been loaded.
                    ConversionEvent event = new ConversionEvent(page,
                            ConversionEvent.EventType.LOADING);
                    event.setConversionStep(stepValue);
                    notifyConversionEvent(event);

                    s_logger.logMessage(
                            Level.FINER,
                            "DMU-45037",
                            LogMessageType.END,
                            new Object[] { size,
                                    Integer.valueOf(stepValue) });
                }
                catch (Exception e)
                {
                    // log the error and notify observers of the loading failure.
                    s_logger.logMessage(Level.SEVERE, "DMU-40039",
                            LogMessageType.ABORT, new Object[] { e.getMessage() });

                    // The error event carries the task itself as its source instead of a page.
                    ConversionEvent event = new ConversionEvent(this,
                            ConversionEvent.EventType.LOADING_ERROR);
                    event.setConversionStep(stepValue);
                    notifyConversionEvent(event);
                }

                // A load that fails before its rows are counted, or attaches none, leaves size at
                // 0. The task then ends, so waiting workers are released.
                if (size == 0)
                {
                    m_isFinished = true;
                    cancel();
                    return;
                }

                // update sql index
                m_sqlIndex = m_sqlIndex + size;

                // Installing a latch sized to the new page's plan count ends waitSQLLoading for
                // the worker holding the plan lock.
                m_countDownLatch = new CountDownLatch(tableNum);
            }
        }

        public boolean isFinished()
        {
            return m_isFinished;
        }
    }
}
