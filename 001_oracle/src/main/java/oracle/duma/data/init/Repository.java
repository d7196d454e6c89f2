/*
 * Manages a database-side repository of SYSTEM.DUM$ tables. It installs, upgrades, archives,
 * uninstalls, checks and refreshes that repository, and it measures table sizes. Install, upgrade
 * and uninstall each build an ordered list of Task steps. Each step reads the shared cancel flag
 * before it runs, so cancelInstallation between steps stops the sequence with a CancelException.
 * Database work goes through the SQLUtil singleton, SQLScriptExecutor or the Database, using the
 * ConnectionInfo taken at construction. Size calculation runs on its own thread under the static
 * m_lock and flips the static m_isDone flag. checkRepository chains existence, version and
 * completeness checks, and getRepositoryStatus caches the outcome.
 */
package oracle.duma.data.init;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.Database;
import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.data.util.CallOutParameter;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.duma.util.DUMAClientConstant;
import oracle.duma.util.LogUtil;
import oracle.jdbc.OracleStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.BFILE;

/**
 * Abstract of Repository operations
 */
public class Repository {
    /**
     * Taken from the Database at construction and handed to every SQLUtil and SQLScriptExecutor
     * call in this class, so all of them address the same target.
     */
    private ConnectionInfo m_connectionInfo; // Use to get connection

    private Database m_database; // The database that the repository stored to

    private List<PropertyChangeListener> m_listeners; // Property change listeners
    /**
     * Reset at the start of install and upgrade, and set when either fails with an SQLException
     * (or, for install, an IOException). updateActionTrace writes the finished state only while
     * this is false.
     */
    private boolean m_isError = false; // Is error happened
    /**
     * Static, so one value is shared by every Repository instance. calculateTableSizeImpl sets it
     * to false on entry and back to true at the very end of its finally block. isDone() reads it.
     */
    private static boolean m_isDone = true;
    /**
     * Public static monitor. The size thread holds it for the whole calculation and calls
     * notifyAll when done, which wakes any thread waiting on this object. It also keeps two
     * calculations from overlapping.
     */
    public static Object m_lock = new Object();
    public final static int CHARSET_UTF8 = 871;
    public final static int CHARSET_AL32UTF8 = 873;
    /**
     * Operation mode codes. installRepository stores the mode in dum$database.operation and
     * records usage as migration only for MODE_CODE_MIGRATION. checkModeConsistency groups 1, 4
     * and 6 as migration modes and 2 and 5 as validation modes.
     */
    public static final int MODE_CODE_MIGRATION = 1;
    public static final int MODE_CODE_VALIDATION = 2;
    public static final int UNINSTALL_REPOSITORY = 3;
    public static final int UPGRADE_REPOSITORY_MIGRATION = 4;
    public static final int UPGRADE_REPOSITORY_VALIDATION = 5;
    public static final int MODE_CODE_MIGRATION_PROFILE = 6;
    /**
     * Cached by getRepositoryStatus after the first check. null means no check has run yet, and
     * setRepositoryStatus can overwrite it or reset it to null.
     */
    private RepositoryStatus m_repositoryStatus = null;
    /**
     * Set by checkVersionCompatibility. A value above 1000 marks an archived repository whose real
     * version is the value minus 1000, e.g. 1006.0 means an archived 6.0. upgradeRepositoryTables
     * uses it to pick the script.
     */
    private double m_versionInDB = 0;
    /**
     * Turned true by any call to checkRepositoryReadyForUpgrade, whether or not a script is found.
     * upgradeRepositoryTables does nothing while it is false.
     */
    private boolean m_isRepositoryChanged = false;
    private static final String CREATE_REPOSITORY_SCRIPT_NAME = "create_repository.sql";
    private static final String DROP_REPOSITORY_SCRIPT_NAME = "drop_repository.sql";
    private static final String DROP_REPOSITORY_WITHOUT_ARCHIVED_SCRIPT = "drop_repository_without_archived_tables.sql";
    private static final String ARCHIVE_REPOSITORY_SCRIPT_NAME = "archive_repository.sql";
    private static final String DROP_ARCHIVED_REPOSITORY_SCRIPT_NAME = "drop_archived_repository.sql";
    private static final String DUMASYS_SCRIPT_NAME = "dumasys.plb";
    /**
     * Prefix of the upgrade script name. The version name from
     * DUMAClientConstant.getDMUVersionName and ".sql" are appended, so the script chosen depends
     * on the stored version.
     */
    private static final String UPGRADE_REPOSITORY_SCRIPT_NAME = "upgrade_repository_from_";
    
    private static DMULogger m_logger = LogUtil.getInstance().getLogger(Repository.class.getName());
    
    /**
     * Holds the statement obtained by the most recent execute or executeSilently call. Every such
     * call overwrites it, and getStatement exposes it.
     */
    private OracleStatement statement = null;

    /**
     * Calls getConnectionInfo on the argument, so database must not be null. The listener list
     * starts empty.
     */
    public Repository(Database database) {
        m_connectionInfo = database.getConnectionInfo();
        m_database = database;

        m_listeners = new ArrayList<PropertyChangeListener>(1);
    }

    /**
     * Package-visible flag that every Task reads before its step. install, uninstall and upgrade
     * clear it at their start, so only a cancel requested while their steps run has an effect.
     * cancelInstallation sets it.
     */
    boolean cancel = false;

    /**
     * Install the Repository tables, Refresh package, Scan package in repository
     * 
     * @param tableSpace The table space to install repository
     * @param migrationCharsetID The migration character set id
     * @param operationMode Migration mode or Validation mode
     * @throws SQLException
     * @throws IOException
     * @throws CancelException
     */
    public void installRepository(final String tableSpace, final int migrationCharsetID,
            final int operationMode) throws SQLException, IOException, CancelException {
        // Steps run in list order: create tables and views, install the package script, record
        // usage, rebuild the enumeration, start the size calculation, then gather statistics. An
        // empty final task gives one more cancel checkpoint.
        m_logger.logMessage(Level.FINER, "DMU-15000");

        // Cleared so that a failure from an earlier run does not suppress the finished-state trace
        // written by the size thread.
        m_isError = false;
        Date d1, d2;
        d1 = new Date();

        // Obtained before the try so the catch handlers can roll it back. Cancel handling inside
        // Task.doWork(conn) also rolls it back, and it is committed once after every task has run.
        Connection conn = SQLUtil.getInstance().getConnection(m_connectionInfo);
        try {
            cancel = false;

            ArrayList<Task> array = new ArrayList<Task>();
            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {
                    // Besides the tables, this stores the installing state trace, creates both
                    // views and inserts the single dum$database row.
                    installRepositoryTables(tableSpace, migrationCharsetID, operationMode);
                }

            });

            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {
                    installRefreshPackage();

                }
            });

            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {
                    // Any mode other than MODE_CODE_MIGRATION, including
                    // MODE_CODE_MIGRATION_PROFILE, is recorded as validation usage.
                    Database db = Database.getInstance(m_connectionInfo);
                    db.recordUsage(operationMode == MODE_CODE_MIGRATION ? Database.DBMS_DUMA_USAGE_CODE.USAGE_MIGRATION
                            : Database.DBMS_DUMA_USAGE_CODE.USAGE_VALIDATION);
                }

            });

            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {

                    // Empties dum$tables, dum$columns and dum$exceptions, then repopulates them
                    // through refresh_repository, so the size step that follows sees a fresh table
                    // list.
                    enumarationRepository();

                }
            });

            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {
                    // installScanPackage only starts the TABS thread and returns at once.
                    // Statistics gathering and the commit below can therefore run while sizes are
                    // still being calculated.
                    installScanPackage();
                }
            });

            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {
                    // Gathers statistics on DUM$TABLES and DUM$COLUMNS after enumeration has
                    // filled them.
                    refreshStatistics();
                }
            });
            // Does no work itself. Its only effect is one more cancel check after statistics, so a
            // cancel arriving that late still triggers uninstall and rollback.
            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {
                }
            });

            // doWork(conn) returns true only when cancel is set, after it has already uninstalled
            // the repository and rolled back conn; the loop turns that into CancelException. A
            // step in progress always finishes: a cancel set during step 3 is seen before step 4.
            for (Task task : array) {
                if (task.doWork(conn)) {
                    throw new CancelException();
                }
            }

            // Resets PROCESSING_STATE to 0 for the session row matched by sid and serial#, leaving
            // a row whose state is 10 unchanged. It runs before the commit.
            m_database.getDBRecovery().updateActionTrace("UPDATE system.dum$sessions SET PROCESSING_STATE=0 WHERE sid= ? AND "
                    + "serial#=? AND PROCESSING_STATE<>10");
            conn.commit();
        } catch (SQLException e) {
            // Both handlers flag the error, log it, roll back conn and rethrow the original
            // exception. CancelException is not caught here, since its rollback already happened
            // inside Task.doWork(conn).
            m_isError = true;
            m_logger.logMessage(Level.SEVERE, "DMU-10042", e.getMessage());

            conn.rollback();
            throw e;
        } catch (IOException e) {
            m_isError = true;
            m_logger.logMessage(Level.SEVERE, "DMU-10042", e.getMessage());

            conn.rollback();
            throw e;
        }

        // Elapsed time from d1 to d2 is logged only when every step succeeded.
        d2 = new Date();
        // repository installing is successful and finished
        m_logger.logMessage(Level.INFO, "DMU-10015", new Object[] { GuiUtil.getElapsedTimeDesc(d1, d2) });
    }

    /**
     * Install refresh package
     * 
     * @throws SQLException
     * @throws IOException
     */
    private void installRefreshPackage() throws SQLException, IOException {
        // Runs the dumasys.plb script through SQLScriptExecutor. upgradeRepository reuses this
        // step after upgrading the tables.
        SQLScriptExecutor sqlExe = new SQLScriptExecutor();
        sqlExe.installDumsSys(m_connectionInfo, DUMASYS_SCRIPT_NAME);
    }

    /**
     * Two separate calls on the shared connection info; an SQLException from the first stops the
     * second and propagates to the install task.
     */
    private void refreshStatistics() throws SQLException {

        SQLUtil.getInstance().execute(
                m_connectionInfo,
                "{call dbms_stats.gather_table_stats('SYSTEM','DUM$TABLES', "
                        + "no_invalidate=>false, force=>true)}");
        SQLUtil.getInstance().execute(
                m_connectionInfo,
                "{call dbms_stats.gather_table_stats('SYSTEM','DUM$COLUMNS', "
                        + "no_invalidate=>false, force=>true)}");
    }

    /**
     * Adds a PropertyChangeListener to the listener list.
     * 
     * @param listener : The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Backed by an ArrayList, so the same listener added twice is notified twice, and remove
        // takes out only the first occurrence.
        m_listeners.add(listener);
    }

    /**
     * Reports a bound property update to any registered listeners.
     * 
     * @param evt - The PropertyChangeEvent
     */
    protected void firePropertyChange(PropertyChangeEvent evt) {
        // Listeners are notified in registration order on the caller's thread; a runtime exception
        // from one stops notification of the rest.
        for (PropertyChangeListener listener : m_listeners) {
            listener.propertyChange(evt);
        }
    }

    /**
     * Removes a PropertyChangeListener from the listener list. This removes a PropertyChangeListener that was
     * registered for all properties.
     * 
     * @param listener : The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        m_listeners.remove(listener);
    }

    /**
     * Makes sure dum$segs exists, is empty and has its obj# index in the unusable state before the
     * size PL/SQL fills it. A failed existence check is treated as "absent" and creation is
     * attempted. On creation failure, code 955 leads to cleaning the existing table, and any other
     * code is ignored.
     */
    private void createTempTable4CalculateProc(int connID) {
        boolean bExisted = false;
        try {
            bExisted = m_database.isTableExist("SYSTEM", "DUM$SEGS");
        } catch (SQLException e) {
            bExisted = false;
        }
        if(bExisted) {
            cleanTempTable(connID);
        }
        else {
            try {
                // The index is created unusable. Together with SKIP_UNUSABLE_INDEXES set to TRUE
                // by checkSkipUnusableIndex, this lets the inserts in the PL/SQL proceed without
                // maintaining it. The PL/SQL rebuilds the index before the summing update.
                SQLUtil.getInstance().execute(m_connectionInfo, connID,
                    "create table system.dum$segs(obj# number,used_size number)");
                SQLUtil.getInstance().execute(m_connectionInfo, connID,
                    "create index system.dum_seg$objindex on system.dum$segs(obj#) unusable");
            } catch (SQLException e) {
                // The system.dum$segs already exists.
                if(e.getErrorCode() == 955){
                    cleanTempTable(connID);
                }
            }
        }
    }

    /**
     * Truncates silently, then marks the index unusable again. Code 1418 recreates the index in
     * the unusable state, and any other failure is ignored.
     */
    private void cleanTempTable(int connID) {
        executeSilently("truncate table system.dum$segs", connID);
        try {
            SQLUtil.getInstance().execute(m_connectionInfo, connID,
                "alter index system.dum_seg$objindex unusable");
        } catch (SQLException e) {
            // Create the empty index again if the index does not exist.
            if(e.getErrorCode() == 1418) {
                executeSilently("create index system.dum_seg$objindex on system.dum$segs(obj#) unusable", connID);
            }
        }
    }

    /**
     * Starts a full, non-refresh size calculation on a background thread and returns without
     * waiting, so any SQLException from the calculation is handled there and never reaches the
     * install task.
     */
    private void installScanPackage() throws SQLException {
        calculateTableSize(false);
    }

    /**
     * Writes a trace only for STATE_REP_FINISHED_WITHOUT_SIZE and only when no install error was
     * flagged. A successful calculation sets STATE_IDLE, so nothing is written then. Trace
     * failures are ignored.
     */
    private void updateActionTrace(ProcessingState state, int connID) {
        if (state == ProcessingState.STATE_REP_FINISHED_WITHOUT_SIZE && !m_isError) {
            try {
                m_database.getDBRecovery().updateActionTrace(state, connID);
            } catch (SQLException e) {
                // do nothing;
            }
        }
    }
    
    /**
     * Runs calculateTableSizeImpl on a thread named TABS. Because the thread holds m_lock, a
     * second call's thread blocks until the first calculation ends. notifyAll sits in finally, so
     * waiters wake even if the calculation throws a runtime exception.
     */
    public void calculateTableSize(final boolean isRefresh) {
        Thread tablesToProfileThread = new Thread() {

            @Override
            public void run() {
                synchronized (m_lock) {
                    try {
                        calculateTableSizeImpl(isRefresh);
                    } finally {
                        m_lock.notifyAll();
                    }
                }
            }
        };

        tablesToProfileThread.setName("TABS");
        tablesToProfileThread.start();
    }

    /**
     * Every statement here uses connection ID 9999 instead of the ID 0 used by the one-argument
     * execute helpers. That connection is closed in the finally block, and isRefresh limits work
     * to tables whose used_size is still null.
     */
    public void calculateTableSizeImpl(boolean isRefresh) {
        int connID = 9999;
        long time1 = System.currentTimeMillis();
        // Starts as true so that, if checkSkipUnusableIndex is never reached, the finally block
        // leaves the system parameter alone.
        boolean originalSkipUnusable = true;

        // Becomes STATE_IDLE only after both the PL/SQL and the total-size query succeed; the
        // finally block passes it to updateActionTrace.
        ProcessingState state = ProcessingState.STATE_REP_FINISHED_WITHOUT_SIZE;
        try {
            m_isDone = false;
            // Must run before the temp table is created, so the unusable index it creates does not
            // block the inserts.
            originalSkipUnusable = checkSkipUnusableIndex(connID);

            /* create temp segs table */
            createTempTable4CalculateProc(connID);

            // Cursor unions five branches over dum$tables: table segments matched by header block,
            // file and tablespace, IOT indexes, LOBs, partitions and subpartitions, each filtered
            // by a tab$.property bitmask. Per row, DBMS_SPACE.UNUSED_SPACE yields total and unused
            // bytes, and their difference goes into dum$segs. A failure on one segment is
            // swallowed and the loop continues. Example: one obj# with 8 MB/2 MB unused and 4 MB/1
            // MB unused gets used_size 9 MB.
            String saPLSql = "DECLARE cursor cur_seg is "
                    // tables
                    + "select dt.obj#, s.owner, s.segment_name, s.segment_type, s.partition_name "
                    + "  from system.dum$tables dt, sys.tab$ t, sys_dba_segs s "
                    + " where s.header_block = t.block# "
                    + "   and s.relative_fno = t.file# "
                    + "   and s.tablespace_id = t.ts# "
                    + "   and bitand(t.property,to_number('000003E0','XXXXXXXX'))=0 "
                    + "   and t.obj# = dt.obj# "
                    + ((isRefresh) ? "   and dt.used_size is null " : " ") + "union all"

                    + "/* iot */ "
                    + "select dt.obj#, NVL(u.name, 'SYS') owner, o.name segment_name, "
                    + "'INDEX' segment_type, o.subname partition_name "
                    + "  from system.dum$tables dt, sys.tab$ t, sys.ind$ i, sys.obj$ o, sys.user$ u "
                    + " where o.owner#=u.user#(+) and o.obj# = i.obj# " + "   and i.bo# = dt.obj# "
                    + ((isRefresh) ? "   and dt.used_size is null " : " ") + "   and dt.obj# = t.obj#"
                    + "   and bitand(t.property,to_number('000003C0','XXXXXXXX'))!=0 " + "union all"

                    + "/* lob */ "
                    + "select dt.obj#, NVL(u.name, 'SYS') owner, o.name segment_name, "
                    + "'LOB' segment_type, o.subname PARTITION_NAME "
                    + "  from system.dum$tables dt, sys.tab$ t, sys.lob$ l, sys.obj$ o, sys.user$ u "
                    + " where o.owner#=u.user#(+) and o.obj# =l.lobj# " + "   and l.obj# = dt.obj# "
                    + ((isRefresh) ? "   and dt.used_size is null " : " ") + "   and dt.obj# = t.obj#"
                    + "   and bitand(t.property,to_number('00000020','XXXXXXXX'))= 0 " + "union all"

                    + "/* partition */ "
                    + "select dt.obj#, NVL(u.name, 'SYS') owner, o.name SEGMENT_NAME, "
                    + "'TABLE PARTITION' segment_type, o.subname PARTITION_NAME "
                    + "  from system.dum$tables dt, sys.tab$ t, sys.tabpart$ p, sys.obj$ o, sys.user$ u "
                    + " where o.owner#=u.user#(+) and o.obj# = p.obj# " + "   and p.bo#=dt.obj# "
                    + ((isRefresh) ? "   and dt.used_size is null " : " ") + "   and dt.obj# = t.obj#"
                    + "   and bitand(t.property,to_number('00000020','XXXXXXXX'))!=0 "
                    + "union all"

                    + "/* subpartition */ "
                    + "select dt.obj#, NVL(u.name, 'SYS') owner, o.name SEGMENT_NAME, "
                    + "'TABLE SUBPARTITION' SEGMENT_TYPE, o.subname PARTITION_NAME "
                    + "  from system.dum$tables dt, sys.tab$ t,sys.obj$ o, sys.user$ u, sys.tabcompart$ c, sys.tabsubpart$ p "
                    + " where o.owner#=u.user#(+) and o.obj#=p.obj# and p.pobj#=c.obj# and c.bo#=dt.obj# "
                    + ((isRefresh) ? "   and dt.used_size is null " : " ") + "   and dt.obj#=t.obj#"
                    + "   and bitand(t.property,to_number('00000020','XXXXXXXX'))!=0; "
                    + "v_obj# number; " + "v_used_size number; v_ts# number; v_file# number; "
                    + "v_block# number; v_segment_owner varchar2(30); v_segment_name varchar2(81); "
                    + "v_segment_type varchar2(18); v_partition_name varchar2(30); "
                    + "v_total_blocks number; v_total_bytes number; v_unused_blocks number; "
                    + "v_unused_bytes number; v_last_used_extent_file_id number; "
                    + "v_last_used_extent_block_id number; v_last_used_block number; " + "begin "
                    + "open cur_seg; " + "loop " + "BEGIN " + "fetch cur_seg into v_obj#, "
                    + "v_segment_owner, v_segment_name, v_segment_type, v_partition_name; "
                    + "exit when cur_seg%notfound; " + "if v_segment_type = 'LOBSEGMENT' then "
                    + "v_segment_type := 'LOB'; " + "elsif v_segment_type = 'LOBINDEX' then "
                    + "v_segment_type := 'INDEX'; " + "elsif v_segment_type = 'NESTED TABLE' then "
                    + "v_segment_type := 'TABLE'; " + "end if; " + "DBMS_SPACE.UNUSED_SPACE"
                    + "(v_segment_owner, v_segment_name, v_segment_type, v_total_blocks, "
                    + "v_total_bytes, v_unused_blocks, v_unused_bytes, v_last_used_extent_file_id, "
                    + "v_last_used_extent_block_id, v_last_used_block, v_partition_name); "
                    + "v_used_size := v_total_bytes - v_unused_bytes; "
                    + "INSERT INTO system.dum$segs VALUES(v_obj#, v_used_size); " + "EXCEPTION "
                    + " WHEN others THEN " + "   null; " + "END; " + "end loop; " + "close cur_seg; "
                    + "commit; " + "execute immediate 'alter index system.dum_seg$objindex rebuild'; "
                    + "update system.dum$tables a set a.used_size = (select sum(b.used_size) from system.dum$segs b where b.obj# = a.obj#)"
                    + (isRefresh ? " WHERE a.obj# in (select obj# from system.dum$segs)" : "") + "; "
                    + "commit; " + "END; ";

            // Without isRefresh, every dum$tables row is updated, and one with no collected
            // segment gets null. With isRefresh, each branch keeps only rows whose used_size is
            // null and the update touches only obj# values present in dum$segs. The block commits
            // after the inserts and after the update.
            SQLUtil.getInstance().executeCall(m_connectionInfo, connID, saPLSql);
            long time2 = System.currentTimeMillis();
            // The logged total treats null sizes as 0, and the time includes the setup steps since
            // time1 was taken before them.
            m_logger.logMessage(Level.FINE, "DMU-15002", getTotalTableSize(connID), Timer.formatTime(time2
                    - time1));
            state = ProcessingState.STATE_IDLE;
        } catch (SQLException e) {
            // Logged and not rethrown, so the thread ends normally and the finished-without-size
            // trace can be written.
            m_logger.logMessage(Level.SEVERE, "DMU-10084", e.getMessage());
        } finally {
            // The temp index and table are dropped on every path, success or failure, with errors
            // ignored.
            executeSilently("drop index system.dum_seg$objindex", connID);
            executeSilently("drop table system.dum$segs purge", connID);

            // The parameter is set back to FALSE only when it was not TRUE originally, which
            // includes the case where reading it failed.
            if (!originalSkipUnusable) {
                executeSilently("ALTER SYSTEM SET SKIP_UNUSABLE_INDEXES=FALSE", connID);
            }

            updateActionTrace(state, connID);
            try {
                SQLUtil.getInstance().closeConnection(m_connectionInfo, connID);
            } catch (SQLException e) {
                m_logger.logMessage(Level.SEVERE, "DMU-10084", e.getMessage());
            }
            // Set last, after the connection is closed, so isDone() turns true only once cleanup
            // is over.
            m_isDone = true;
        }
    }

    /**
     * Sums used bytes (total minus unused from DBMS_SPACE.UNUSED_SPACE) of fourteen fixed SYSTEM
     * repository tables in one anonymous block returning through a single out bind. A table whose
     * call fails adds nothing. Any SQLException is logged and 0 is returned, so 0 can also mean
     * failure.
     */
    public long calculateRepositorySize() {
        long time1 = System.currentTimeMillis();
        long totalTableSize = 0;
        try {
            String saPLSql = // repositoryTableSize
            "declare v_segment_name varchar2(30); "
                    + "TYPE table_name_list IS TABLE OF VARCHAR2(30); "
                    + "v_table_names table_name_list := table_name_list('DUM$DATABASE', 'DUM$SESSIONS', "
                    + "   'DUM$SCHEMA_PROFILES', 'DUM$TABLE_PROFILES', 'DUM$COLUMN_PROFILES', 'DUM$TABLES', "
                    + "   'DUM$TABLE_CHUNKS', 'DUM$COLUMNS', 'DUM$ATTRIBUTES', 'DUM$EXCEPTIONS', 'DUM$SQLTEXT', "
                    + "   'DUM$INDEXES', 'DUM$SEGMENTS', 'DUM$TABLESPACES' ); v_used_size number; "
                    + "v_segment_owner varchar2(30) := 'SYSTEM'; v_segment_type varchar2(18) := 'TABLE'; "
                    + "v_total_blocks number; v_total_bytes number; v_unused_blocks number; "
                    + "v_unused_bytes number; v_last_used_extent_file_id number; "
                    + "v_last_used_extent_block_id number; v_last_used_block number; v_total_size number := 0; "
                    + "begin " + "  for i in 1..v_table_names.count loop " + "  begin "
                    + "    v_segment_name := v_table_names(i); "
                    + "    DBMS_SPACE.UNUSED_SPACE(v_segment_owner, v_segment_name, v_segment_type, "
                    + "         v_total_blocks, v_total_bytes, v_unused_blocks, v_unused_bytes, "
                    + "         v_last_used_extent_file_id, v_last_used_extent_block_id, "
                    + "         v_last_used_block); "
                    + "    v_used_size := v_total_bytes - v_unused_bytes; "
                    + "    v_total_size := v_total_size + v_used_size; " + "    EXCEPTION " + "  WHEN others THEN "
                    + "   null; " + "  end; " + "  end loop; " + "  ? := v_total_size; " + "end; ";

            // One DECIMAL out parameter matching the single "?" that receives v_total_size; index
            // 1 below reads it back.
            List<CallOutParameter> lop = new ArrayList<CallOutParameter>(1);
            CallOutParameter cop1 = new CallOutParameter(OracleTypes.DECIMAL);

            lop.add(cop1);
            BigDecimal ret = (BigDecimal) SQLUtil.getInstance().executeCallReturnOneValue(m_connectionInfo,
                    saPLSql, lop, OracleTypes.DECIMAL, 1);
            totalTableSize = ret.longValue();
            long time2 = System.currentTimeMillis();
            m_logger.logMessage(Level.FINE, "DMU-15005", totalTableSize, Timer.formatTime(time2 - time1));
        } catch (SQLException e) {
            m_logger.logMessage(Level.SEVERE, "DMU-10044", e.getMessage());
        }
        return totalTableSize;
    }

    /**
     * Rows whose used_size is still null count as 0. The sum is returned as a display string from
     * GuiUtil.getFormatSize.
     */
    private String getTotalTableSize(int connID) throws SQLException {
        BigDecimal totalSize = (BigDecimal) SQLUtil.getInstance().executeReturnOneValue(
                m_connectionInfo, connID, "select sum(nvl(used_size, 0)) from system.dum$tables",
                OracleTypes.DECIMAL);
        return GuiUtil.getFormatSize(totalSize.longValue());
    }

    /**
     * Returns whether skip_unusable_indexes was TRUE, compared case-insensitively, and forces it
     * to TRUE system-wide if not. If the v$parameter query fails, skip stays "FALSE", so the
     * parameter is set to TRUE and later restored to FALSE.
     */
    private boolean checkSkipUnusableIndex(int connID) {
        String skip = "FALSE";
        try {
            skip = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, connID,
                    "select value from v$parameter where name = 'skip_unusable_indexes'", OracleTypes.VARCHAR);
        } catch (SQLException e) {

        }
        boolean originalToUnusable = "TRUE".equalsIgnoreCase(skip);
        if (!originalToUnusable) {
            executeSilently("ALTER SYSTEM SET SKIP_UNUSABLE_INDEXES=TRUE", connID);
        }

        return originalToUnusable;
    }

    /**
     * @return true if the action is finished, otherwise false
     */
    public static boolean isDone() {
        // Static read of m_isDone; true before any calculation has ever started.
        return m_isDone;
    }

    /**
     * Uninstall repository without parameter
     * 
     * @throws CancelException
     * @throws IOException
     * @throws SQLException
     */
    public void uninstallRepository() throws SQLException, IOException, CancelException {
        // Same as uninstallRepository(false): the dropping state is traced and drop_repository.sql
        // is run.
        uninstallRepository(false);
    }

    /**
     * Uninstall the repository
     * 
     * @param isDropArchivedRep : true to drop the dum$* tables only; false to drop both tables of dum$* and dum$$*
     * @throws SQLException
     * @throws IOException
     * @throws CancelException
     */
    public void uninstallRepository(final boolean isDropArchivedRep) throws SQLException, IOException, CancelException {
        // Drop steps collect their failures instead of stopping, so every drop is tried once the
        // tasks start.
        m_logger.logMessage(Level.FINER, "DMU-15003");

        // Cleared here, so only a cancel set while the two tasks run stops them, and after this
        // call the flag reads false.
        cancel = false;
        m_database.killSessions(6);

        // The dropping state is traced only for a full drop; a failure writing it is ignored.
        if (!isDropArchivedRep) {
            try {
                m_database.getDBRecovery().updateActionTrace(ProcessingState.STATE_REP_DROPPING);
            } catch (SQLException e) {
            }

        }

        ArrayList<Task> array = new ArrayList<Task>();
        array.add(new Task() {

            @Override
            public void doWorkImp() throws SQLException, IOException {
                // Runs first, and any error while dropping the cleansing objects is swallowed.
                uninstallCleansingPackage();
            }

        });

        array.add(new Task() {

            @Override
            public void doWorkImp() throws SQLException, IOException {

                // An empty SQLException serves as the chain head. Each failure is appended with
                // setNextException and the remaining steps still run. At the end, the first
                // collected failure is thrown, linked to any later ones.
                SQLException eChain = new SQLException();
                try {
                    // execute ignores error codes 942 and 4043, so those do not enter the chain.
                    execute("drop package sys.dbms_duma_sys");
                } catch (SQLException e) {
                    m_logger.logMessage(Level.SEVERE, "DMU-10037");
                    eChain.setNextException(e);
                }

                SQLScriptExecutor sqlExe = new SQLScriptExecutor();
                // true selects the script named for keeping archived tables; false runs
                // drop_repository.sql.
                if (isDropArchivedRep) {
                    m_logger.logMessage(Level.FINE, "DMU-15006");
                    try {
                        sqlExe.dropRepository(m_connectionInfo, DROP_REPOSITORY_WITHOUT_ARCHIVED_SCRIPT);
                    } catch (SQLException e) {
                        m_logger.logMessage(Level.SEVERE, "DMU-10036");
                        eChain.setNextException(e);
                    }

                    m_logger.logMessage(Level.FINE, "DMU-15008");
                }
                else {
                    try {
                        sqlExe.dropRepository(m_connectionInfo, DROP_REPOSITORY_SCRIPT_NAME);
                    } catch (SQLException e) {
                        m_logger.logMessage(Level.SEVERE, "DMU-10036");
                        eChain.setNextException(e);
                    }
                }

                try {
                    execute("drop view SYSTEM.DUMV$COLUMNS_STATISTICS");
                } catch (SQLException e) {
                    eChain.setNextException(e);
                }

                try {
                    execute("drop view SYSTEM.DUMV$COLUMN_SCANREPORT");
                } catch (SQLException e) {
                    eChain.setNextException(e);
                }

                // Nothing is thrown when every step succeeded or failed only with an ignored code.
                if (eChain.getNextException() != null) {
                    throw eChain.getNextException();
                }
            }

        });

        // doWork() without a connection only reports the cancel. No uninstall or rollback happens
        // here, and the success message is logged only after both tasks ran.
        for (Task task : array) {
            if (task.doWork()) {
                throw new CancelException();
            }

        }

        // repository uninstalling is successful
        m_logger.logMessage(Level.INFO, "DMU-10016");
    }

    /**
     * Drop the cleansing package
     * 
     * @throws SQLException
     */
    private void uninstallCleansingPackage() throws SQLException {
        // drops the DUM$CLS$ procedures, functions and types
        String strScriptSQL = " declare "
                + "   cursor updateobj is select name from obj$ where " + "name like 'DUM$CLS$%UPD' and type# = 7; "
                + "   cursor queryobj is select name from obj$ where " + "name like 'DUM$CLS$%QUE' and type# = 8; "
                + "   cursor arrayobj is select name from obj$ where " + "name like 'DUM$CLS$%ARR' and type# = 13; "
                + "    objname varchar2(40); " + " begin " + "   open updateobj; " + "   loop "
                + "     fetch updateobj into objname; " + "       exit when updateobj%NOTFOUND; "
                + "     dbms_output.put_line('drop procedure ' || objname); "
                + "     execute immediate 'drop procedure ' || objname; " + "       end loop; "
                + "     close updateobj; " + "        " + "        open queryobj; " + "    loop "
                + "     fetch queryobj into objname; " + "       exit when queryobj%NOTFOUND; "
                + "     dbms_output.put_line('drop function ' || objname); "
                + "     execute immediate 'drop function ' || objname; " + "      " + "  end loop; "
                + "    close queryobj; " + "       " + "   open arrayobj; " + "   loop "
                + "     fetch arrayobj into objname; " + "      exit when arrayobj%NOTFOUND; "
                + "     dbms_output.put_line('drop type ' || objname); "
                + "          execute immediate 'drop type ' || objname; " + "          " + "  end loop; "
                + "   close arrayobj; " + " end; ";

        // Drops, in this order, procedures named like DUM$CLS$%UPD, functions like DUM$CLS$%QUE
        // and types like DUM$CLS$%ARR, selected from obj$ by name and type#. Any error is
        // swallowed by executeSilently.
        executeSilently(strScriptSQL);

    }

    /**
     * Uses connection ID 0, the same default that executeSilently(String) uses.
     */
    private void execute(String sql) throws SQLException {
        execute(sql, 0);

    }

    /**
     * A null statement means nothing runs and nothing is reported. Errors 942 and 4043 are
     * swallowed, and any other error code is logged with the SQL text and rethrown.
     */
    private void execute(String sql, int connID) throws SQLException {
        try {
            statement = SQLUtil.getInstance().getStatement(m_connectionInfo, connID);
            if (statement != null) {
                SQLUtil.getInstance().execute(m_connectionInfo, connID, statement, sql);
            }
        } catch (SQLException e) {
            if (e.getErrorCode() != 942 && e.getErrorCode() != 4043) {
                m_logger.logMessage(Level.SEVERE, "DMU-10043", new Object[] { sql, e.getMessage() });
                throw e;
            }
        }
    }

    /**
     * Declares SQLException, but the delegate swallows every exception, so nothing is thrown from
     * here.
     */
    private void executeSilently(String sql) throws SQLException {
        executeSilently(sql, 0);
    }

    /**
     * Returns whatever statement the last execute or executeSilently call obtained, or null before
     * any call.
     */
    public OracleStatement getStatement() {
        return statement;
    }

    /**
     * Catches every Exception, including runtime ones, so callers cannot tell whether the SQL ran.
     */
    private void executeSilently(String sql, int connID) {
        try {
            statement = SQLUtil.getInstance().getStatement(m_connectionInfo, connID);
            if (statement != null) {
                SQLUtil.getInstance().execute(m_connectionInfo, connID, statement, sql);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Install the tables. Execute the sql script in the create_repository.sql
     * 
     * @param tableSpace
     * @param migrationCharsetID
     * @param operationMode
     * @throws SQLException
     * @throws IOException
     */
    private void installRepositoryTables(String tableSpace, int migrationCharsetID, int operationMode)
            throws SQLException, IOException {
        // Order is script, state trace, two views, then the dum$database row. The views and the
        // insert read or write tables the script creates.
        SQLUtil sql = SQLUtil.getInstance();
        SQLScriptExecutor sqlScripExe = new SQLScriptExecutor();
        /*
         * Installing repository tables from sql script
         */
        sqlScripExe.installRepository(m_connectionInfo, CREATE_REPOSITORY_SCRIPT_NAME, tableSpace);

        // After the trace, dumv$columns_statistics is built with four branches over dum$columns.
        // The first branch covers unscanned-3 rows without scheduling and no type (raw counters);
        // the second covers such rows with SCHEDULED_TYPE# set (scheduled_* counters). The third
        // branch covers rows with NO_CONVERSION or LOSE_DATA set, using scheduled counts and
        // zeros; the last covers scan_status 3 rows, which get nulls.
        m_database.getDBRecovery().storeActionTrace(ProcessingState.STATE_REP_INSTALLING);

        // create view for columns statistics
        sql
                .execute(
                        m_connectionInfo,
                        "create or replace view "
                                + " system.dumv$columns_statistics "
                                + " as "
                                + " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#,"
                                + " scan_status,"
                                + "scan_start, scan_end, changeless, convertible, too_large, over_limit, invalid"
                                + " from system.dum$columns where "
                                + " scan_status<>3 "
                                + "and SCHEDULED_NO_CONVERSION=0 and SCHEDULED_LOSE_DATA=0 and SCHEDULED_TYPE# is null "
                                + " union all"
                                + " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#,"
                                + " scan_status,"
                                + "scan_start, scan_end,  scheduled_changeless changeless, scheduled_convertible convertible, "
                                + "scheduled_too_large too_large, scheduled_over_limit over_limit, scheduled_invalid invalid"
                                + " from system.dum$columns where"
                                + " scan_status<>3 "
                                + "and SCHEDULED_NO_CONVERSION=0"
                                + " and SCHEDULED_LOSE_DATA=0"
                                + " and SCHEDULED_TYPE# is not null "
                                + " union all"
                                + " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#,"
                                + " scan_status,"
                                + "scan_start, scan_end,  scheduled_changeless changeless, scheduled_convertible convertible, "
                                + "0 too_large, 0 over_limit, 0 invalid"
                                + " from system.dum$columns where"
                                + " SCHEDULED_NO_CONVERSION<>0 or SCHEDULED_LOSE_DATA<>0"
                                + " union all"
                                + " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#,"
                                + " scan_status,"
                                + "scan_start, scan_end,  null changeless, null convertible, "
                                + "null too_large, null over_limit, null invalid"
                                + " from system.dum$columns where"
                                + " scan_status=3 "
                                + "and SCHEDULED_NO_CONVERSION=0 and SCHEDULED_LOSE_DATA=0");

        // create view for raw column scan report
        sql.execute(
        /*
         * dumv$column_scanreport for raw column scan report
         */
        m_connectionInfo,
                "  create or replace view " + " system.dumv$column_scanreport "
                        + " as "
                        + " select obj#, intcol#, dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#,"
                        + " scan_status,"
                        + "scan_start, scan_end, scheduled_property, scheduled_char_length, scheduled_byte_length, "
                        + "changeless, convertible, too_large, over_limit, invalid "
                        + ",changeless scheduled_changeless,"
                        + "convertible scheduled_convertible,too_large scheduled_too_large,over_limit scheduled_over_limit,"
                        + " invalid scheduled_invalid " + " from system.dum$columns " + " where "
                        + " scan_status<>3 " + "  and SCHEDULED_TYPE# is null  "
                        + " union all"
                        + " select obj#, intcol#, dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#,"
                        + " scan_status,"
                        + "scan_start, scan_end, " + " scheduled_property, scheduled_char_length, scheduled_byte_length,"
                        + " changeless, "
                        + " convertible, "
                        + " too_large, "
                        + " over_limit, "
                        + " invalid "
                        + " ,"
                        + "scheduled_changeless, scheduled_convertible, scheduled_too_large, scheduled_over_limit, scheduled_invalid "
                        + " from system.dum$columns" + " where"
                        + " scan_status<>3 "
                        + "and SCHEDULED_TYPE# is not null "
                        + " union all "

                        + "select obj#, intcol#, dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#,"
                        + " scan_status,"
                        + "scan_start, scan_end, scheduled_property, scheduled_char_length, scheduled_byte_length, "
                        + "null changeless, null convertible, null too_large, null over_limit, null invalid "

                        + " ,null scheduled_changeless, null scheduled_convertible, null scheduled_too_large, "
                        + "null scheduled_over_limit, null scheduled_invalid " + " from system.dum$columns " + " where"
                        + " scan_status=3 ");

        // Insert a record to system.dum$database table
        String insertDatabase = MessageFormat
                .format(
                        "insert into system.dum$database(version, dbid, ddbcs_id, operation, udbcs_id) values({0}, (select dbid from v$database), 0, {1}, {2})",
                        "7.0", operationMode + "", migrationCharsetID + "");
        // The row gets version 7.0, the dbid from v$database, ddbcs_id 0, the mode and the charset
        // ID. Both numbers were turned into strings first, so MessageFormat adds no grouping; mode
        // 2 with ID 873 gives "..., 0, 2, 873)". Commit on success; rollback and rethrow on
        // failure.
        try {
            sql.execute(m_connectionInfo, insertDatabase);
            sql.commit(m_connectionInfo);
        } catch (SQLException e) {
            sql.rollback(m_connectionInfo);
            throw e;
        }
    }

    /**
     * Archives the current repository by running archive_repository.sql. An already archived repository is dropped
     * first.
     * 
     * @throws Exception
     */
    public void archiveExistingRepository() throws Exception {
        m_logger.logMessage(Level.FINE, "DMU-15009");

        // An existing archive is dropped first; a failure there propagates and nothing is
        // archived.
        if (archivedRepExists()) {
            deleteArchivedRepository();
        }

        // set Archived to database table
        try {
            m_logger.logMessage(Level.FINER, "DMU-15010");

            // Stamps the archive time in UTC on the dum$database row before the archive script
            // runs.
            SQLUtil.getInstance().execute(m_connectionInfo,
                    "update system.dum$database set archived = SYS_EXTRACT_UTC(systimestamp)");
            SQLUtil.getInstance().commit(m_connectionInfo);

            m_logger.logMessage(Level.FINE, "DMU-15011");
        } catch (SQLException e1) {
            // rollback the update
            SQLUtil.getInstance().rollback(m_connectionInfo);
            // A failed stamp is rolled back and only logged; archiving still goes ahead.
            m_logger.logMessage(Level.SEVERE, "DMU-10038");
        }

        Date d1, d2;
        // The logged time covers only the archive script, not the drop or the stamp.
        d1 = new Date();

        SQLScriptExecutor sqlExe = new SQLScriptExecutor();
        try {
            sqlExe.archiveRepository(m_connectionInfo, ARCHIVE_REPOSITORY_SCRIPT_NAME);
        } catch (Exception e) {
            m_logger.logMessage(Level.SEVERE, "DMU-10039", e.getMessage());
            throw e;
        }

        d2 = new Date();
        // repository archiving is successful
        m_logger.logMessage(Level.INFO, "DMU-10017", new Object[] { GuiUtil.getElapsedTimeDesc(d1, d2) });
    }

    /**
     * Drop the archived repository by running drop_archived_repository.sql
     * 
     * @throws Exception
     */
    public void deleteArchivedRepository() throws Exception {
        m_logger.logMessage(Level.FINER, "DMU-15013");
        try {
            SQLScriptExecutor sqlExe = new SQLScriptExecutor();
            // Any failure, checked or not, is logged and rethrown unchanged.
            sqlExe.dropRepository(m_connectionInfo, DROP_ARCHIVED_REPOSITORY_SCRIPT_NAME);
        } catch (Exception e) {
            m_logger.logMessage(Level.SEVERE, "DMU-10040", e.getMessage());
            throw e;
        }
        m_logger.logMessage(Level.FINE, "DMU-15014");
    }

    /**
     * Removes <prefix>.dmp and then <prefix>.log from a database directory through
     * utl_file.fremove, e.g. prefix exp1 targets exp1.dmp then exp1.log. A bfilename lookup skips
     * a file that is null or absent. If the lookup itself fails, removal is still tried. A failed
     * removal throws, leaving the later file in place.
     */
    public void deleteCreatedDiagnosticFiles(String directory, String prefixName) throws SQLException {
        List<String> filenames = new ArrayList<String>();
        filenames.add(prefixName + ".dmp");
        filenames.add(prefixName + ".log");
        for (int i = 0; i < filenames.size(); i++) {
            try {
                List<Object> fileArgs = new ArrayList<Object>(2);
                fileArgs.add(directory);
                fileArgs.add(filenames.get(i));
                BFILE object = (BFILE) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
                        "select bfilename(?, ?) from dual", fileArgs,
                        OracleTypes.BFILE);
                if (object == null) {
                    continue;
                }
                else if (!object.fileExists()) {
                    continue;
                }
            } catch (SQLException e) {
            }
            List<Object> args = new ArrayList<Object>(2);
            args.add(directory);
            args.add(filenames.get(i));
            SQLUtil.getInstance().executeCall(m_connectionInfo, "{call utl_file.fremove(?, ?)}", args);
            m_logger.logMessage(Level.FINE, "DMU-15015", new Object[] { directory, filenames.get(i) });
        }
    }

    private void enumarationRepository() throws SQLException {
        // Existing enumeration rows, columns and exceptions are discarded before the refresh
        // rebuilds them.
        SQLUtil.getInstance().execute(m_connectionInfo, "truncate table system.dum$tables");
        SQLUtil.getInstance().execute(m_connectionInfo, "truncate table system.dum$columns");
        SQLUtil.getInstance().execute(m_connectionInfo, "truncate table system.dum$exceptions");

        refreshRepository();
    }

    /**
     * Clears the Database's MV set, then calls refresh_repository with null as the second
     * argument. The third argument is false on a multibyte database and true otherwise, so a
     * single-byte one gets "{call dbms_duma_sys.refresh_repository(?, null, true)}". The INTEGER
     * out value is returned.
     */
    public int refreshRepository() throws SQLException {
        m_logger.logMessage(Level.FINER, "DMU-15016");
        long time1 = System.currentTimeMillis();
        m_database.clearMVSet();
        List<CallOutParameter> args = new ArrayList<CallOutParameter>(1);
        CallOutParameter arg1 = new CallOutParameter();
        arg1.setType(OracleTypes.INTEGER);
        args.add(arg1);
        String saPLSql;
        if (m_database.isMultiByteDatabase()) {
            saPLSql = String.format("{call dbms_duma_sys.refresh_repository(?, null, %s)}", false);
        }
        else {
            saPLSql = String.format("{call dbms_duma_sys.refresh_repository(?, null, %s)}", true);
        }

        // NOTE : Executing the statement is time consuming.
        SQLUtil.getInstance().executeCallWithMultiOutput(m_connectionInfo, saPLSql, args);
        long time2 = System.currentTimeMillis();
        m_logger.logMessage(Level.FINE, "DMU-15017", Timer.formatTime(time2 - time1));
        return (Integer) arg1.getValue();
    }

    /**
     * Refresh user
     * 
     * @param schema The schema to refresh
     * @return the value returned by refresh_repository; on 1 the children of the schema are reloaded
     * @throws SQLException
     */
    public int refreshUser(SchemaProperties schema) throws SQLException {
        // Same call as refreshRepository, but the schema's object ID fills the second placeholder.
        // An out value of 1 reloads the schema's children before the timing is logged.
        String name = schema.getName();
        m_logger.logMessage(Level.FINER, "DMU-15018", name);
        long time1 = System.currentTimeMillis();
        m_database.clearMVSet();
        // Position 1 is the INTEGER out parameter and position 2 the schema object ID, matching
        // the two placeholders.
        List<Object> args = new ArrayList<Object>(2);
        CallOutParameter arg1 = new CallOutParameter();
        arg1.setType(OracleTypes.INTEGER);
        args.add(arg1);
        args.add(schema.getDBObject().getObjID());
        String saPLSql;
        if (m_database.isMultiByteDatabase()) {
            saPLSql = String.format("{call dbms_duma_sys.refresh_repository(?, ?, %s)}", false);
        }
        else {
            saPLSql = String.format("{call dbms_duma_sys.refresh_repository(?, ?, %s)}", true);
        }

        // NOTE : Executing the statement is time consuming.
        SQLUtil.getInstance().executeCallWithMultiOutput(m_connectionInfo, saPLSql, args);
        int newVal = (Integer) arg1.getValue();
        if (newVal == 1) {
            schema.reloadChildren();
        }
        long time2 = System.currentTimeMillis();
        m_logger.logMessage(Level.FINE, "DMU-15019", name, Timer.formatTime(time2 - time1));

        return newVal;
    }

    /**
     * Refresh table
     * 
     * @param tableProperties The table to refresh
     * @return the value returned by refresh_table for that table.
     * @throws SQLException
     */
    public BigDecimal refreshTable(TableProperties tableProperties) throws SQLException {
        // Calls refresh_table with the table's object ID and the same multibyte-dependent flag.
        // The NUMERIC out value is read back from the first argument as a BigDecimal.
        String name = tableProperties.getName();
        m_logger.logMessage(Level.FINER, "DMU-15092", name);
        long time1 = System.currentTimeMillis();
        m_database.clearMVSet();
        ArrayList<Object> args = new ArrayList<Object>(2);
        CallOutParameter arg1 = new CallOutParameter(OracleTypes.NUMERIC);
        args.add(arg1);
        args.add(tableProperties.getDBObject().getObjID());
        String saPLSql;
        if (m_database.isMultiByteDatabase()) {
            saPLSql = String.format("{call dbms_duma_sys.refresh_table(?, ?, %s)}", false);
        }
        else {
            saPLSql = String.format("{call dbms_duma_sys.refresh_table(?, ?, %s)}", true);
        }

        // NOTE : Executing the statement is time consuming.
        SQLUtil.getInstance().executeCallWithMultiOutput(m_connectionInfo, saPLSql, args);
        long time2 = System.currentTimeMillis();
        m_logger.logMessage(Level.FINE, "DMU-15093", name, Timer.formatTime(time2 - time1));

        return (BigDecimal) ((CallOutParameter) args.get(0)).getValue();
    }

    /**
     * Check repository completeness and version
     * 
     * @return current date
     * @throws NotInstalledException
     * @throws SQLException
     * @throws InvalidRepositoryException
     */
    public Date checkRepository() throws NotInstalledException, InvalidRepositoryException, SQLException {
        // Throws NotInstalledException when no DUM$ tables exist.
        checkReposiTableExistence();

        // Throws InvalidRepositoryException for any version other than a plain 7.0.
        checkVersionCompatibility();

        // Compares the column count for 7.0. The returned Date is the client's clock, not the
        // database's.
        checkReposiCompleteness(7.0);
        // get system current time
        return new Date();
    }

    /**
     * Counts the columns of sixteen named SYSTEM tables and requires exactly the count in
     * DUMAClientConstant.ALL_COLUMNS_COUNT for the given version; a missing or extra column fails.
     * Then every ERROR row in dba_errors for DBMS_DUMA_SYS owned by the connecting user is logged,
     * and any such row fails the check.
     */
    public void checkReposiCompleteness(double versionInRepository) throws SQLException, InvalidRepositoryException {
        // first check if all tables/columns is created in repository
        Integer colCount = (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
                ("SELECT COUNT(*) FROM all_tab_columns "
                        + " WHERE owner='SYSTEM' "
                        + "   AND table_name IN ('DUM$DATABASE', 'DUM$SESSIONS', "
                        + "'DUM$SCHEMA_PROFILES', 'DUM$TABLES', 'DUM$TABLE_PROFILES', "
                        + "'DUM$COLUMN_PROFILES', 'DUM$TABLE_CHUNKS', 'DUM$COLUMNS', 'DUM$ATTRIBUTES', "
                        + "'DUM$EXCEPTIONS', 'DUM$SQLTEXT',"
                        + "'DUM$TYPES', 'DUM$INDEXES', 'DUM$SEGMENTS', 'DUM$TABLESPACES', "
                        + "'DUM$SESSION_HISTORY')"), OracleTypes.INTEGER);

        if (colCount.intValue() != DUMAClientConstant.ALL_COLUMNS_COUNT.get(versionInRepository).intValue()) {
            throw new InvalidRepositoryException(DialogConstants.getString("MIGRATION_REPOSITORY_CORRUPTED"),
                    RepositoryStatus.ERROR);
        }

        // All of repository tables is created. Then check the validation of DBMS_DUMA_SYS
        List<Object> args = new ArrayList<Object>();
        // The owner bound is the connection's user, so errors on a DBMS_DUMA_SYS owned by another
        // user are not seen.
        args.add(m_connectionInfo.getUser());
        List<Map<String, Object>> errors = SQLUtil
                .getInstance()
                .executeReturnArrayList(
                        m_connectionInfo,
                        "select owner, type, text, attribute from sys.dba_errors where owner = ? and name = 'DBMS_DUMA_SYS' and attribute = 'ERROR'",
                        args);
        for (int i = 0; i < errors.size(); i++) {
            String err = (String) errors.get(i).get("TEXT");
            m_logger.logMessage(Level.SEVERE, "DMU-10042", err);
        }

        if (errors.size() > 0) {
            throw new InvalidRepositoryException(DialogConstants.DBMS_DMUA_SYS_INSTALLED_ERROR);
        }
    }

    /**
     * Any count above zero of DUM$ tables, excluding archived DUM$$ ones, counts as installed. A
     * null count or a failed query is reported as not installed.
     */
    private void checkReposiTableExistence() throws SQLException, NotInstalledException {
        try {
            Integer colCount = (Integer) SQLUtil.getInstance().executeReturnOneValue(
                    m_connectionInfo,
                    "select count(*) from dba_tables where owner='SYSTEM' AND table_name like 'DUM$%' and table_name not like 'DUM$$%'",
                    OracleTypes.INTEGER);
            if (colCount == null || colCount.intValue() <= 0) {
                throw new NotInstalledException(DialogConstants.REPOSITORY_NOT_INSTALLED);
            }
        } catch (SQLException e) {
            throw new NotInstalledException(DialogConstants.REPOSITORY_NOT_INSTALLED);
        }
    }

    /**
     * true when at least one SYSTEM table starts with DUM$$; a null count or a failed query gives
     * false.
     */
    public boolean archivedRepExists() {
        boolean archived = false;
        try {
            Integer colCount = (Integer) SQLUtil
                    .getInstance()
                    .executeReturnOneValue(
                            m_connectionInfo,

                            "select count(*) from dba_tables where owner='SYSTEM' AND table_name like 'DUM$$%'",
                            OracleTypes.INTEGER);
            if (colCount != null && colCount.intValue() > 0) {
                archived = true;
            }
        } catch (SQLException e) {
            archived = false;
        }
        return archived;
    }

    /**
     * Returns silently only for exactly 7.0. For example, 7.5 gives VERSION_TOO_NEW and 4.0 gives
     * VERSION_TOO_OLD_NOT_UPGRADE. For 6.0, a found script and passing completeness give
     * VERSION_TOO_OLD, a found script with failing completeness gives ERROR, and no script gives
     * NOT_UPGRADE.
     */
    private void checkVersionCompatibility() throws InvalidRepositoryException {
        try {
            m_versionInDB = getRepositoryVersionFromDB();

            // Archived values always throw. Even 1007.0 (base 7.0) takes this branch and ends in
            // VERSION_TOO_OLD or ERROR, depending only on whether an upgrade script exists.
            if (m_versionInDB > 1000) // Repository is archived.
            {
                if (m_versionInDB - 1000 > 7.0) {
                    throw new InvalidRepositoryException(DialogConstants.REPOSITORY_HAS_HIGHER_VERSION,
                            RepositoryStatus.VERSION_TOO_NEW);
                }

                // This call also sets m_isRepositoryChanged, which later lets
                // upgradeRepositoryTables run.
                boolean bUpgraded = checkRepositoryReadyForUpgrade(m_versionInDB - 1000);

                if (bUpgraded) {
                    throw new InvalidRepositoryException(DialogConstants.REPOSITORY_HAS_LOWER_VERSION,
                            RepositoryStatus.VERSION_TOO_OLD);
                }
                else {
                    throw new InvalidRepositoryException(DialogConstants.REPOSITORY_HAS_LOWER_VERSION,
                            RepositoryStatus.ERROR);
                }

            }
            else if (m_versionInDB > 7.0) {
                throw new InvalidRepositoryException(DialogConstants.REPOSITORY_HAS_HIGHER_VERSION,
                        RepositoryStatus.VERSION_TOO_NEW);
            }
            else if (m_versionInDB < 7.0) {
                if (m_versionInDB >= 5.0) {
                    boolean bUpgraded = checkRepositoryReadyForUpgrade(m_versionInDB);

                    if (bUpgraded) {
                        try {
                            // The completeness check uses the stored version's column count; a
                            // failure here becomes ERROR instead of VERSION_TOO_OLD.
                            checkReposiCompleteness(m_versionInDB);
                        } catch (InvalidRepositoryException exc) {
                            throw new InvalidRepositoryException(DialogConstants
                                    .getString("MIGRATION_REPOSITORY_CORRUPTED"), RepositoryStatus.ERROR);
                        }
                        throw new InvalidRepositoryException(DialogConstants.REPOSITORY_HAS_LOWER_VERSION,
                                RepositoryStatus.VERSION_TOO_OLD);
                    }
                    else {
                        throw new InvalidRepositoryException(DialogConstants.REPOSITORY_HAS_LOWER_VERSION,
                                RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE);
                    }

                }
                else {
                    throw new InvalidRepositoryException(DialogConstants.REPOSITORY_HAS_LOWER_VERSION,
                            RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE);
                }

            }
        } catch (SQLException e) {
            // Reached by SQLExceptions from the completeness check. A message containing both
            // ORA-06550 and PLS-00201 is reported as the package not being installed; any other as
            // a corrupted repository.
            String msg = e.getMessage();
            if (msg.indexOf("ORA-06550") >= 0 && msg.indexOf("PLS-00201") >= 0) {
                throw new InvalidRepositoryException(DialogConstants.DBMS_DMUA_SYS_NOTINSTALLED);
            }
            else {
                throw new InvalidRepositoryException(DialogConstants.getString("MIGRATION_REPOSITORY_CORRUPTED"),
                        RepositoryStatus.ERROR);
            }
        }
    }

    public java.util.Date getRefreshedTime() throws SQLException {
        // Reads the refreshed column of dum$database, which the version check expects to hold
        // exactly one row.
        return (java.util.Date) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
                "select refreshed from system.dum$database", OracleTypes.DATE);
    }

    /**
     * Computed once and cached, so later calls return the same value until setRepositoryStatus
     * changes it. VERSION_TOO_NEW and any other status not named below map to ERROR, and an
     * SQLException maps to not installed.
     */
    public RepositoryStatus getRepositoryStatus() {
        if (m_repositoryStatus == null) {
            try {
                checkRepository();
                m_repositoryStatus = RepositoryStatus.INSTALLED;
            } catch (NotInstalledException e) {
                m_repositoryStatus = RepositoryStatus.NOT_INLSTALLED;
            } catch (InvalidRepositoryException e) {
                if (e.getRepositoryStatus() == RepositoryStatus.VERSION_TOO_OLD) {
                    m_repositoryStatus = RepositoryStatus.VERSION_TOO_OLD;
                }
                else if (e.getRepositoryStatus() == RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE) {
                    m_repositoryStatus = RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE;
                }
                else {
                    m_repositoryStatus = RepositoryStatus.ERROR;
                }
            } catch (SQLException e) {
                m_repositoryStatus = RepositoryStatus.NOT_INLSTALLED;
            }
        }

        return m_repositoryStatus;
    }

    public void setRepositoryStatus(RepositoryStatus status) {
        this.m_repositoryStatus = status;
    }

    public HashMap<BigDecimal, HashMap<BigDecimal, BigDecimal>> fetchTableConversionStatus() throws SQLException {
        List<Map<String, Object>> rst;

        // Only rows with convert_status 3 are fetched.
        rst = SQLUtil.getInstance().executeReturnArrayList(
                m_connectionInfo,
                "select  t.owner#,  t.obj#,  t.convert_status "
                        + "from system.dum$tables t where t.convert_status = 3");

        // Nested map of owner# to obj# to status. Rows (owner 5, obj 100) and (owner 5, obj 101)
        // give {5: {100: 3, 101: 3}}; a repeated obj# under one owner keeps the last row read.
        HashMap<BigDecimal, HashMap<BigDecimal, BigDecimal>> converseStatus =
                new HashMap<BigDecimal, HashMap<BigDecimal, BigDecimal>>();
        for (Map<String, Object> row : rst) {
            BigDecimal ownerID = (BigDecimal) row.get("OWNER#");
            BigDecimal objectID = (BigDecimal) row.get("OBJ#");
            BigDecimal status = (BigDecimal) row.get("CONVERT_STATUS");
            if (status != null) {
                HashMap<BigDecimal, BigDecimal> objs = converseStatus.get(ownerID);
                if (objs == null) {
                    objs = new HashMap<BigDecimal, BigDecimal>();
                    converseStatus.put(ownerID, objs);
                }
                objs.put(objectID, status);
            }
        }

        return converseStatus;
    }

    public String getTableSpaceOfRepository() {
        String tableSpaceName = null;
        try {
            // Matches DUM$DATABASE by table name only. A failed query leaves the result null, and
            // upgradeRepositoryTables passes that on to the script.
            tableSpaceName = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
                    "select tablespace_name from dba_tables where table_name = 'DUM$DATABASE'", OracleTypes.VARCHAR);
        } catch (SQLException e) {
            // do nothing;
        }
        return tableSpaceName;
    }

    public void exportRepositoryTables(String jobName, String directory, String filePrefix, int exportMode)
            throws SQLException {
        // exportMode: 1 for DUM$% only, 2 for DUM$$% only, or 3 Both of them.
        // export statement of plsql

        List<Object> parameters = new ArrayList<Object>(4);
        // Bound in the order of the four placeholders: job name, file prefix, directory, export
        // mode.
        parameters.add(jobName);
        parameters.add(filePrefix);
        parameters.add(directory);
        parameters.add(exportMode);

        // Opens a table-mode Data Pump export of SYSTEM writing <prefix>.dmp and <prefix>.log.
        // Mode 1 keeps DUM$ tables but not DUM$$, mode 2 only DUM$$, and mode 3 every DUM$ table;
        // any other mode raises -20098. Table and index statistics are excluded. start_job then
        // detach returns without waiting for the job to end; other failures detach and raise
        // -20097 with SQLERRM.
        String err_msg = "declare "
                + "  handle number; "
                + "  job_name varchar2(100) := ?; "
                + "  file_name varchar2(100) := ?; "
                + "  directory varchar2(100) := ?; "
                + "  export_mode number := ?; "
                + "  invalid_para exception; "
                + "begin "
                + " handle := -1; "
                + " if export_mode not in (1, 2, 3) "
                + " then "
                + "    raise invalid_para;   "
                + " end if; "
                + " handle:=dbms_datapump.open('EXPORT', 'TABLE', null, job_name, 'COMPATIBLE');"
                + " dbms_datapump.add_file(handle, file_name||'.dmp', directory, null, DBMS_DATAPUMP.KU$_FILE_TYPE_DUMP_FILE);"
                + " dbms_datapump.add_file(handle, file_name||'.log', directory, null, DBMS_DATAPUMP.KU$_FILE_TYPE_LOG_FILE);"
                + " dbms_datapump.metadata_filter (handle, 'SCHEMA_EXPR',  'IN(''SYSTEM'')');"

                + " if export_mode = 1 then "
                + "    dbms_datapump.metadata_filter (handle, 'NAME_EXPR', 'LIKE ''DUM$%'''); "
                + "    dbms_datapump.metadata_filter (handle, 'NAME_EXPR', 'NOT LIKE ''DUM$$%'''); "
                + " elsif export_mode = 2 then "
                + "    dbms_datapump.metadata_filter (handle, 'NAME_EXPR', 'LIKE ''DUM$$%'''); "
                + " elsif export_mode = 3 then "
                + "    dbms_datapump.metadata_filter (handle, 'NAME_EXPR', 'LIKE ''DUM$%'''); "
                + " end if; "

                + " dbms_datapump.metadata_filter (handle, 'EXCLUDE_PATH_EXPR', "
                + "'like''%/INDEX/STATISTICS/INDEX_STATISTICS''');"
                + " dbms_datapump.metadata_filter (handle, 'EXCLUDE_PATH_EXPR', "
                + "'like''%/TABLE/STATISTICS/TABLE_STATISTICS''');"
                + " dbms_datapump.start_job(handle); "
                + " dbms_datapump.detach(handle);"
                + " exception "
                + "    when invalid_para then "
                + "        raise_application_error(-20098, 'Invalid parameter export_mode'); "
                + "    when OTHERS then "
                + "        dbms_datapump.detach(handle);"
                + "        raise_application_error(-20097, 'An error was encountered'||CHR(10)||SQLERRM);" + " end;" + "";
        // Logs the mode together with the error, then rethrows it.
        try {
            SQLUtil.getInstance().execute(m_connectionInfo, err_msg, parameters);
        } catch (SQLException e) {
            m_logger.logMessage(Level.SEVERE, "DMU-10041", new Object[] { exportMode, e.getMessage() });
            throw e;
        }

    }

    /**
     * Cancels the installation.
     */
    public void cancelInstallation() {
        // repository installation is cancelled
        cancel = true;
    }

    public boolean isInstallationCancelled() {
        // Reports the raw flag; install, uninstall and upgrade clear it when they start.
        return cancel;
    }

    /**
     * Runs two tasks, the table upgrade then the dumasys.plb package, with the connection-free
     * doWork: a cancel throws CancelException without uninstall or rollback. Only SQLException
     * sets the error flag and rolls back; IOException and CancelException pass straight through.
     */
    public void upgradeRepository() throws SQLException, IOException, CancelException {
        m_logger.logMessage(Level.FINER, "DMU-15095");

        m_isError = false;
        Date d1, d2;
        d1 = new Date();
        try {
            cancel = false;

            ArrayList<Task> array = new ArrayList<Task>();
            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {
                    upgradeRepositoryTables();
                }

            });

            array.add(new Task() {

                @Override
                public void doWorkImp() throws SQLException, IOException {
                    installRefreshPackage();

                }
            });

            for (Task task : array) {
                if (task.doWork()) {
                    throw new CancelException();
                }
            }
            // Commits through the connection info rather than a local connection as install does.
            SQLUtil.getInstance().commit(m_connectionInfo);
        } catch (SQLException e) {
            m_isError = true;
            m_logger.logMessage(Level.SEVERE, "DMU-10081", e.getMessage());
            SQLUtil.getInstance().rollback(m_connectionInfo);
            throw e;

        }

        d2 = new Date();
        // repository upgrading is successful and finished
        m_logger.logMessage(Level.INFO, "DMU-10082", new Object[] { GuiUtil.getElapsedTimeDesc(d1, d2) });
    }

    /**
     * Upgrade the Repository tables from old version
     * 
     * @throws SQLException
     * @throws IOException
     */
    private void upgradeRepositoryTables() throws SQLException, IOException {
        // Does nothing unless checkRepositoryReadyForUpgrade has run on this instance. The script
        // name strips 1000 from archived versions, so a stored 1006.0 and 6.0 choose the same
        // script. The repository's current tablespace is reused and may be null.
        SQLUtil sql = SQLUtil.getInstance();
        SQLScriptExecutor sqlScripExe = new SQLScriptExecutor();
        if (!m_isRepositoryChanged) {
            return;
        }
        /*
         * Upgrading repository tables from sql script
         */
        String scriptName;
        if (m_versionInDB > 1000) {
            // It's archived version

            scriptName = UPGRADE_REPOSITORY_SCRIPT_NAME + DUMAClientConstant.getDMUVersionName(m_versionInDB - 1000)
                    + ".sql";
        }
        else {
            scriptName = UPGRADE_REPOSITORY_SCRIPT_NAME + DUMAClientConstant.getDMUVersionName(m_versionInDB) + ".sql";
        }

        String tablescace = getTableSpaceOfRepository();

        try {
            // After the script, both views are recreated with the install-time text.
            // dumv$column_scanreport has three branches: non-3 rows with no SCHEDULED_TYPE# copy
            // the raw counters into the scheduled_* columns too; non-3 rows with a type keep both
            // sets; scan_status 3 rows get nulls for all counters.
            sqlScripExe.upgradeRepository(m_connectionInfo, scriptName, tablescace);
            // create view for columns statistics

            sql
                    .execute(
                            m_connectionInfo,
                            "create or replace view "
                                    + " system.dumv$columns_statistics "
                                    + " as "
                                    + " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#,"
                                    + " scan_status,"
                                    + "scan_start, scan_end, changeless, convertible, too_large, over_limit, invalid"
                                    + " from system.dum$columns where "
                                    + " scan_status<>3 "
                                    + "and SCHEDULED_NO_CONVERSION=0 and SCHEDULED_LOSE_DATA=0 and SCHEDULED_TYPE# is null "
                                    + " union all"
                                    + " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#,"
                                    + " scan_status,"
                                    + "scan_start, scan_end,  scheduled_changeless changeless, scheduled_convertible convertible, "
                                    + "scheduled_too_large too_large, scheduled_over_limit over_limit, scheduled_invalid invalid"
                                    + " from system.dum$columns where"
                                    + " scan_status<>3 "
                                    + "and SCHEDULED_NO_CONVERSION=0"
                                    + " and SCHEDULED_LOSE_DATA=0"
                                    + " and SCHEDULED_TYPE# is not null "
                                    + " union all"
                                    + " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#,"
                                    + " scan_status,"
                                    + "scan_start, scan_end,  scheduled_changeless changeless, scheduled_convertible convertible, "
                                    + "0 too_large, 0 over_limit, 0 invalid"
                                    + " from system.dum$columns where"
                                    + " SCHEDULED_NO_CONVERSION<>0 or SCHEDULED_LOSE_DATA<>0"
                                    + " union all"
                                    + " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#,"
                                    + " scan_status,"
                                    + "scan_start, scan_end,  null changeless, null convertible, "
                                    + "null too_large, null over_limit, null invalid"
                                    + " from system.dum$columns where"
                                    + " scan_status=3 "
                                    + "and SCHEDULED_NO_CONVERSION=0 and SCHEDULED_LOSE_DATA=0");

            // create view for raw column scan report
            sql.execute(
            /*
             * dumv$column_scanreport for raw column scan report
             */
            m_connectionInfo,
                    "  create or replace view "
                            + " system.dumv$column_scanreport "
                            + " as "
                            + " select obj#, intcol#, dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#,"
                            + " scan_status,"
                            + "scan_start, scan_end, scheduled_property, scheduled_char_length, scheduled_byte_length, "
                            + "changeless, convertible, too_large, over_limit, invalid "
                            + ",changeless scheduled_changeless,"
                            + "convertible scheduled_convertible,too_large scheduled_too_large,over_limit scheduled_over_limit,"
                            + " invalid scheduled_invalid " + " from system.dum$columns " + " where "
                            + " scan_status<>3 " + "  and SCHEDULED_TYPE# is null  "
                            + " union all"
                            + " select obj#, intcol#, dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#,"
                            + " scan_status,"
                            + "scan_start, scan_end, " + " scheduled_property, scheduled_char_length, scheduled_byte_length,"
                            + " changeless, "
                            + " convertible, "
                            + " too_large, "
                            + " over_limit, "
                            + " invalid "
                            + " ,"
                            + "scheduled_changeless, scheduled_convertible, scheduled_too_large, scheduled_over_limit, scheduled_invalid "
                            + " from system.dum$columns" + " where"
                            + " scan_status<>3 "
                            + "and SCHEDULED_TYPE# is not null "
                            + " union all "

                            + "select obj#, intcol#, dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#,"
                            + " scan_status,"
                            + "scan_start, scan_end, scheduled_property, scheduled_char_length, scheduled_byte_length, "
                            + "null changeless, null convertible, null too_large, null over_limit, null invalid "

                            + " ,null scheduled_changeless, null scheduled_convertible, null scheduled_too_large, "
                            + "null scheduled_over_limit, null scheduled_invalid " + " from system.dum$columns " + " where"
                            + " scan_status=3 ");

            // Commit covers the view creation; an SQLException from the script or either view is
            // rolled back and rethrown.
            sql.commit(m_connectionInfo);
        } catch (SQLException e) {
            sql.rollback(m_connectionInfo);
            throw e;
        }
    }

    /**
     * The version is bound as an int, so 7.0 is stored as 7 and a fractional value such as 6.5
     * would be stored as 6.
     */
    public void updateVersion(double version) throws SQLException {
        SQLUtil sql = SQLUtil.getInstance();
        List<Object> arg = new ArrayList<Object>(1);
        arg.add((int) version);

        try {
            sql.execute(m_connectionInfo, "update system.dum$database set version= ?", arg);
            sql.commit(m_connectionInfo);
        } catch (SQLException e) {
            sql.rollback(m_connectionInfo);
            throw e;
        }
    }

    /**
     * Migration modes 1, 4 and 6 fail on AL32UTF8 unless isADCSBegin reports a started step, and
     * pass on any other charset. Validation modes 2 and 5 require AL32UTF8 or UTF8. Any other
     * mode, such as 3, passes. A failed charset lookup counts as inconsistent.
     */
    public void checkModeConsistency(int operMode) throws InvalidRepositoryException {
        boolean bConsistent = true;
        try {
            String charSet = m_database.getDBCharacterSet();
            if (operMode == MODE_CODE_MIGRATION || operMode == MODE_CODE_MIGRATION_PROFILE
                    || operMode == UPGRADE_REPOSITORY_MIGRATION) {

                // A started step leaves bConsistent true whatever the charset is.
                if (isADCSBegin()) {

                }
                else if ("AL32UTF8".equalsIgnoreCase(charSet)) {
                    bConsistent = false;
                }
            }
            else if (operMode == MODE_CODE_VALIDATION || operMode == UPGRADE_REPOSITORY_VALIDATION) {
                if ("AL32UTF8".equalsIgnoreCase(charSet) || "UTF8".equalsIgnoreCase(charSet)) {

                }
                else {
                    bConsistent = false;
                }
            }
        } catch (SQLException e) {
            bConsistent = false;
        }

        if (!bConsistent) {
            throw new InvalidRepositoryException(DialogConstants.getString("MODE_INCONSISTENT_FOR_DB"),
                    RepositoryStatus.ERROR);
        }
    }

    /**
     * true when dum$sqltext has at least one row with step# 400 and a non-null TIME_START. A
     * failed query gives false.
     */
    public boolean isADCSBegin() {
        boolean bBegin = false;
        List<Object> arg = new ArrayList<Object>(1);
        arg.add(400);

        try {
            Integer iRst =
                    (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
                            "select count(*) from system.dum$sqltext where TIME_START is not null and step# = ?", arg,
                            OracleTypes.INTEGER);
            if (iRst.intValue() > 0) {
                bBegin = true;
            }

        } catch (SQLException e) {
            bBegin = false;
        }

        return bBegin;
    }

    /**
     * Sets m_isRepositoryChanged on every call, then looks for the upgrade script as a file in the
     * SQL script directory. Archived values above 1000 are reduced first, so 1006.0 and 6.0 check
     * the same file. Returns whether that file exists.
     */
    public boolean checkRepositoryReadyForUpgrade(double version) {
        boolean blTmp = false;
        m_isRepositoryChanged = true;
        double tmpver = version;
        if (version > 1000) {
            tmpver = version - 1000;
        }

        String scriptName = UPGRADE_REPOSITORY_SCRIPT_NAME + DUMAClientConstant.getDMUVersionName(tmpver) + ".sql";
        SQLScriptExecutor sqlScripEx = new SQLScriptExecutor();
        File sqlScriptFile = new File(sqlScripEx.getSQLScriptDir() + scriptName);
        if (sqlScriptFile.exists()) {
            blTmp = true;
        }
        return blTmp;
    }

    /**
     * Requires exactly one dum$database row with a non-null version. Zero rows or a null version
     * mean corrupted, and more than one row means inconsistent. SQLExceptions map the same way as
     * in checkVersionCompatibility.
     */
    public double getRepositoryVersionFromDB() throws InvalidRepositoryException {
        double version = 0;
        try {
            List<Map<String, Object>> versions =
                    SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,
                            "select version from system.dum$database");
            if (versions.size() == 0) {
                throw new InvalidRepositoryException(DialogConstants.getString("MIGRATION_REPOSITORY_CORRUPTED"),
                        RepositoryStatus.ERROR);
            }
            else if (versions.size() > 1) {
                throw new InvalidRepositoryException(DialogConstants.REPOSITORY_INCONSISTENT + "\n"
                        + DialogConstants.REPOSITORY_REINSTALL_NOTE);
            }
            else {
                BigDecimal verInDB = (BigDecimal) versions.get(0).get("VERSION");
                if (verInDB != null) {
                    version = verInDB.doubleValue();
                }
                else {
                    throw new InvalidRepositoryException(DialogConstants.getString("MIGRATION_REPOSITORY_CORRUPTED"),
                            RepositoryStatus.ERROR);
                }

            }
        } catch (SQLException e) {
            String msg = e.getMessage();
            if (msg.indexOf("ORA-06550") >= 0 && msg.indexOf("PLS-00201") >= 0) {
                throw new InvalidRepositoryException(DialogConstants.DBMS_DMUA_SYS_NOTINSTALLED);
            }
            else {
                throw new InvalidRepositoryException(DialogConstants.getString("MIGRATION_REPOSITORY_CORRUPTED"),
                        RepositoryStatus.ERROR);
            }
        }
        return version;
    }

    /**
     * Signals that an install, uninstall or upgrade stopped because the cancel flag was set
     * between steps.
     */
    public static class CancelException extends Exception {
        public CancelException() {
        }

        public CancelException(String message, Throwable cause) {
            super(message, cause);
        }

        public CancelException(String message) {
            super(message);
        }

        public CancelException(Throwable cause) {
            super(cause);
        }

    }

    /**
     * Base for the step objects. Each anonymous subclass overrides doWorkImp, and both doWork
     * variants read the enclosing instance's cancel flag first, returning true instead of running
     * the step when it is set.
     */
    private class Task {
        public boolean doWork() throws SQLException, IOException, CancelException {
            if (cancel) {
                return true;
            }
            doWorkImp();
            return false;
        }

        /**
         * On cancel, this variant first uninstalls the repository, which clears the cancel flag,
         * and then rolls back the given connection. An exception from either propagates instead of
         * the true result.
         */
        public boolean doWork(Connection conn) throws SQLException, IOException, CancelException {
            if (cancel) {
                uninstallRepository();
                conn.rollback();

                return true;
            }
            doWorkImp();
            return false;
        }

        /**
         * Default does nothing; the list entry after refreshStatistics relies on this to act as a
         * pure cancel checkpoint.
         */
        public void doWorkImp() throws SQLException, IOException {
        }
    }

}
