package oracle.duma.data.recovery;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import oracle.duma.data.util.CallOutParameter;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.ide.Ide;
import oracle.sql.ROWID;

/**
 * Recovery class for database related operations.<br>
 * All database operations should put in this class.
 */
public class DatabaseRecovery {

    private ConnectionInfo m_connInfo;

    /**
     * Changed only through setGotLock, which acquireDatabaseLock calls with its result.
     */
    private boolean m_isGotLock = false;

    /**
     * Null until querySessionInfo runs; once set, sid and serial are reused for the life of this
     * object.
     */
    private BigDecimal m_sessionId;

    private BigDecimal m_sessionSerial;

    /**
     * Set only by acquireThreadLock and read by releaseThreadLock; null until a thread lock has
     * been requested.
     */
    private String m_lockHandle; 

    /**
     * migrate by column operations; 
     */
    public static final int MIGRATE_THROUGH_COLUMN = 1;
    
    /**
     * migrate by table operations
     */
    public static final int MIGRATE_THROUGH_TABLE = 2;

    private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());

    private DMULogger m_logger = DMULogger.getLogger(DatabaseRecovery.class.getName());
    
    /**
     * Suppresses only the informational dialogs in recoveryCharToClob; the confirmation and error
     * dialogs are always shown.
     */
    private boolean m_bShowMessage = true;

    /**
     * Constructor
     * 
     * @param connInfo
     *            ConnectionInfo object of current connection.
     */
    public DatabaseRecovery(ConnectionInfo connInfo) {
        m_connInfo = connInfo;
    }

    /**
     * Insert a new action trace entry
     * 
     * @param state
     *            The processing state
     * @throws SQLException
     *             when fail.
     */
    public void storeActionTrace(ProcessingState state) throws SQLException {
        // Sid and serial are fetched once and then cached; every method that needs them fills them
        // lazily the same way.
        if (m_sessionId == null || m_sessionSerial == null) {
            querySessionInfo();
        }

        List<Object> params = new ArrayList<Object>(3);
        params.add(m_sessionId);
        params.add(m_sessionSerial);
        params.add(state.getStateValue());
        
        try {
            SQLUtil.getInstance().execute(m_connInfo, "INSERT INTO system.dum$sessions (SID, SERIAL#, PROCESSING_STATE) VALUES(?, ?, ?)",
                    params);
            // Committed at once, so the trace row persists even if the work that follows fails. On
            // failure the insert is rolled back and the error is rethrown.
            SQLUtil.getInstance().commit(m_connInfo);
        } catch (SQLException e) {
            SQLUtil.getInstance().rollback(m_connInfo);
            throw e;
        }
    }

    /**
     * update current seasson entry.
     * 
     * @param state
     *            The processing state.
     * @throws SQLException
     *             when fail.
     */
    public void updateActionTrace(ProcessingState state) throws SQLException {      
        updateActionTrace(state, 0);
    }
    
    /**
     * update current seasson entry.
     * 
     * @param state
     *            The processing state.
     * @param timeout Query timeout value.
     * @throws SQLException
     *             when fail.
     */
    public void updateActionTrace(ProcessingState state, int timeout) throws SQLException {

        if (m_sessionId == null || m_sessionSerial == null) {
            querySessionInfo();
        }
        
        List<Object> params = new ArrayList<Object>(3);
        // Bind order follows the placeholders: state first, then sid and serial, unlike the
        // insert.
        params.add(state.getStateValue());
        params.add(m_sessionId);
        params.add(m_sessionSerial);
        
        try {
            SQLUtil.getInstance().execute(m_connInfo, timeout, "UPDATE system.dum$sessions SET PROCESSING_STATE = ? WHERE sid= ? AND serial#=?", 
                    params);
            SQLUtil.getInstance().commit(m_connInfo, timeout);
        } catch (SQLException e) {
            SQLUtil.getInstance().rollback(m_connInfo, timeout);
            throw e;
        }
    }

    /**
     * Update current session entry
     * 
     * @param params params to be input to the SQL.
     * @throws SQLException
     *             when fail.
     */
    public void updateActionTrace(List<Object> params) throws SQLException {

        if (m_sessionId == null || m_sessionSerial == null) {
            querySessionInfo();
        }
        
        // Appends sid and serial to the caller's own list. The list must hold exactly the four SET
        // values in placeholder order, and it must not be reused for a second call, which would
        // bind extra values.
        params.add(m_sessionId);
        params.add(m_sessionSerial);
        
        try {
            SQLUtil.getInstance().execute(m_connInfo,
                    "UPDATE system.dum$sessions SET PROCESSING_STATE = ?, PROCESSING_TYPE= ?, PROCESSED_OBJECT=?, ORIGINAL_NAME=? WHERE sid= ? AND serial#=?",
                    params);
            SQLUtil.getInstance().commit(m_connInfo);
        } catch (SQLException e) {
            SQLUtil.getInstance().rollback(m_connInfo);
            throw e;
        }
    }

    /**
     * Execute the given statement with sid and serial of current session as parameters.
     * 
     * @param sStatement the statement to be executed.
     * @throws SQLException when fail.
     */
    public void updateActionTrace(String sStatement) throws SQLException {

        if (m_sessionId == null || m_sessionSerial == null) {
            querySessionInfo();
        }
        
        List<Object> params = new ArrayList<Object>(2);
        params.add(m_sessionId);
        params.add(m_sessionSerial);
        try {
            // sStatement must have exactly two placeholders, bound to sid and then serial.
            SQLUtil.getInstance().execute(m_connInfo, sStatement, params);
            SQLUtil.getInstance().commit(m_connInfo);
        } catch (SQLException e) {
            SQLUtil.getInstance().rollback(m_connInfo);
            throw e;
        }
    }
    
    /**
     * Clean all info in trace table.
     * @throws SQLException when fail.
     */
    public void cleanActionTrace() throws SQLException {
        // TRUNCATE is DDL: it removes every session's rows, not just this session's, commits
        // implicitly and cannot be rolled back.
        SQLUtil.getInstance().execute(m_connInfo, "TRUNCATE TABLE system.dum$sessions");
    }

    /**
     * delete current seasson session entry.
     * 
     * @throws SQLException
     *             when fail.
     */
    public void cleanFootprint() throws SQLException {
        if (m_sessionId == null || m_sessionSerial == null) {
            querySessionInfo();
        }
        
        cleanActionTrace(m_sessionId, m_sessionSerial);
    }

    /**
     * delete specified entry from sessions
     * 
     * @param sid
     *            sid of the entry
     * @param serial
     *            serial of the entry
     * @throws SQLException
     *             when fail.
     */
    public void cleanActionTrace(BigDecimal sid, BigDecimal serial) throws SQLException {

        List<Object> params = new  ArrayList<Object>(2);
        params.add(sid);
        params.add(serial);

        // No commit here; the delete stays pending in the connection's transaction until a later
        // commit or rollback.
        SQLUtil.getInstance().execute(m_connInfo, "Delete from system.dum$sessions WHERE sid= ? AND serial#=?", params);
    }

    /**
     * query sid and serial of current session and update the local members.
     * 
     * @throws SQLException
     *             when fail.
     */
    private void querySessionInfo() throws SQLException {
        
        // USERENV('SID') limits the result to this session. The returned map keys each value as
        // row index, dot, column name, so "0.SID" is the first row's SID.
        Map<String, Object> map = SQLUtil.getInstance().executeReturnHashMap(m_connInfo, "select s.sid, s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)");
        
        m_sessionId = (BigDecimal)map.get("0.SID");
        m_sessionSerial = (BigDecimal)map.get("0.SERIAL#");
    }

    /**
     * Acquire database level lock.
     * 
     * @return true if lock is successfully obtained, otherwise false.
     * @throws SQLException when fail.
     */
    public boolean acquireDatabaseLock() throws SQLException {
        // acquire the lock to determine how many duma instance are running on current DB.
       
        String lockHandle = acquireUniqueLock("ORA$DUMA$INSTANCE");
        
        // The handle is kept only in this local variable, not in m_lockHandle, so
        // releaseThreadLock never releases this lock. REQUEST leaves release-on-commit at its
        // default of false, so the commits made elsewhere in this class do not drop it.
        boolean ret = queryUniqueLock(lockHandle);
        
        setGotLock(ret);
        
        return ret; 
    }
    /**
     * Acquire the thread lock.
     * 
     * @return true if lock is successfully acquired; otherwise false 
     * @throws SQLException when fail.
     */
    public boolean acquireThreadLock() throws SQLException {
        
        m_lockHandle = acquireUniqueLock("ORA$DUMA$THREADS");       
        return queryUniqueLock(m_lockHandle);
        
    }
    
    /**
     * Acquire an unique lock proxy. return the handle of the lock.
     * 
     * @param lockId the id of the lock.
     * @return the handle of the lock.
     * @throws SQLException when fail.
     */
    private String acquireUniqueLock(String lockId) throws SQLException {
        
        List<Object> params = new ArrayList<Object>(2);

        CallOutParameter lockHandle = new CallOutParameter(Types.VARCHAR);

        params.add(lockId);
        params.add(lockHandle);
        // ALLOCATE_UNIQUE maps the name to a handle that is the same for every session using that
        // name, so all sessions contend for one lock. It also commits the current transaction, so
        // any pending work on this connection is committed whenever a lock is acquired.
        SQLUtil.getInstance().executeCallWithMultiOutput(m_connInfo, "{ call SYS.DBMS_LOCK.ALLOCATE_UNIQUE( ?, ? ) }",
                        params);

        return (String) lockHandle.getValue();
    }
    
    /**
     * Queue for unique lock.
     * 
     * @param lockHandle the handle of the lock.
     * @return true if got the lock.
     * @throws SQLException when fail.
     */
    private boolean queryUniqueLock(String lockHandle) throws SQLException {
        
        List<Object> params = new ArrayList<Object>(2);

        CallOutParameter retVal = new CallOutParameter(Types.INTEGER);

        // request the lock
        params.add(retVal);
        params.add(lockHandle);
        SQLUtil.getInstance().executeCallWithMultiOutput(m_connInfo,
                        "{ ? = call SYS.DBMS_LOCK.REQUEST( ?, SYS.DBMS_LOCK.X_MODE, 0 ) }", params);
        
        // REQUEST is called with timeout 0, so it never waits. Only a result of 1, a timeout
        // because another session holds the lock, counts as failure. Every other result counts as
        // acquired, including 4, which the package returns when this session already holds the
        // lock.
        return (Integer)retVal.getValue() != 1;
    }
    
    /**
     * Release the thread lock.
     * 
     * @return true if succeed.
     * @throws SQLException when fail.
     */
    public boolean releaseThreadLock() throws SQLException {
        
        List<Object> params = new ArrayList<Object>(2);

        CallOutParameter retVal = new CallOutParameter(Types.INTEGER);
        
        params.add(retVal);
        params.add(m_lockHandle);
        SQLUtil.getInstance().executeCallWithMultiOutput(m_connInfo, "{ ? = call SYS.DBMS_LOCK.RELEASE (?) }",
                        params);
        // RELEASE returns 0 only on success; any other code, such as the lock not being owned,
        // gives false. acquireThreadLock must have set m_lockHandle first.
        return (Integer)retVal.getValue() == 0;
    }

    /**
     * @return true if there are some dead sessions exist in the dum$session table, otherwise false.
     * <br>This method is never throw exception.
     */
    public boolean checkDeadSessionsExisted() {
      
        boolean ret = false;
        
        try {
            // The count includes this session's own row if it has one, so any row at all counts.
            // Any SQL error gives false.
            Integer existedSessionNum = (Integer)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, "SELECT count(*) FROM system.dum$sessions", Types.INTEGER);
            ret = existedSessionNum.intValue() > 0;
        } catch (SQLException e) {
            
        }
        
        return ret;
    }
    
    /**
     * Return the rowid info (pairs of (intcol#, rowid)) given the object num and intcol_ids of columns from DUM$COLUMNS.
     * 
     * @param intColIds the string contains all columns" intcol# of it.  
     * @param objId the obj# of the table.
     * @return pairs of (intcol#, rowid)
     */
    public Map<BigDecimal, ROWID> getColumnRowidInfo(String intColIds, List<Object> objId) {
        
        List<Map<String, Object>> rowInfos = null;
        String sql = "SELECT rowid, intcol# FROM system.dum$columns WHERE obj#=? AND intcol# in ( %s )";
        // intColIds is spliced into the IN list, so it must be a non-empty comma-separated list of
        // numbers. An empty string makes the statement fail, and that failure, like any other,
        // yields an empty map. objId must hold exactly one value, the obj#.
        sql = String.format(sql, intColIds);
        try {
            rowInfos = SQLUtil.getInstance().executeReturnArrayList(m_connInfo, sql, objId);
        } catch (SQLException e) {
            
        }
        
        Map<BigDecimal, ROWID> retVal = new HashMap<BigDecimal, ROWID>();
        
        if (rowInfos == null) {
            return retVal;
        }
        
        // If the same intcol# appears twice, the later row's rowid wins.
        for (Map<String, Object> rowInfo : rowInfos) {
            ROWID rowid = (ROWID)rowInfo.get("ROWID");
            BigDecimal intColId = (BigDecimal)rowInfo.get("INTCOL#");
            retVal.put(intColId, rowid);
        }
        
        return retVal;
    }

    
    /**
     * Check if there are some previous process seaaons exists and return the processing state of them.
     * 
     * @return the processing state of previous process seasson.
     */
    public ProcessingState getPreviousSessionState() {
        
        Map<String, Object> ret = null;
        
        try {
            ret = SQLUtil.getInstance().executeReturnHashMap(m_connInfo, "SELECT PROCESSING_STATE FROM system.dum$sessions");
        } catch (SQLException e) {           
        }
        
        // Only the first returned row is read. An empty table and a query error both give
        // STATE_IDLE.
        if (ret != null && ret.size() > 0) {
            Integer state = ((BigDecimal)ret.get("0.PROCESSING_STATE")).intValue();
            
            return ProcessingState.getState(state);
        }
        
        return ProcessingState.STATE_IDLE;
    }
    
    /**
     * perform the recovery for scanning operation.<br>
     * The recovery will 
     * 1. update the status of columns that are still in scanning status and set their scan end time.
     * 2. set the scan end time of the tables whose scanning was not finished.
     * 
     * @return true if succeed.
     */
    public boolean doScnningRecovery() {

        boolean ret = true;
        try {
            // Both updates run in one anonymous block, so a single commit or rollback covers them,
            // and end times are stored in UTC. A failed rollback is ignored and the method still
            // returns false.
            String sql = "DECLARE BEGIN "
                    + "  UPDATE system.dum$columns SET scan_status = 2, scan_end = SYS_EXTRACT_UTC(SYSTIMESTAMP) "
                    + "  WHERE scan_status = 4 OR (scan_start IS NOT NULL AND scan_end IS NULL); "
                    + "  UPDATE system.dum$tables  SET scan_end = SYS_EXTRACT_UTC(SYSTIMESTAMP) "
                    + "  WHERE scan_start IS NOT NULL AND scan_end IS NULL; END; ";

            SQLUtil.getInstance().execute(m_connInfo, sql);

            SQLUtil.getInstance().commit(m_connInfo);
        } catch (SQLException e) {
            ret = false;
            try {
                SQLUtil.getInstance().rollback(m_connInfo);
            } catch (SQLException e0) {
                // do nothing
            }

        }
        return ret;

    }
    
    /**
     * Check if the PK of dum$exceptions is enabled 
     * @return true if the PK is enabled; otherwise false; If meet exception, true will be returned.
     */
    private boolean isPKOfExceptionTableEnabled() {

        try {
            String sql = "SELECT c.enabled "
                    + "  FROM sys.cdef$ c, sys.obj$ o, sys.user$ u"
                    + " WHERE c.type# = 2 "
                    + "  and c.obj# = o.obj# "
                    + "  and o.name ='DUM$EXCEPTIONS' "
                    + "  and o.owner# = u.user# "
                    + "  and u.name = 'SYSTEM'";
           return SQLUtil.getInstance().executeReturnTrueIfNonZero(m_connInfo, sql, null);
           
        } catch (SQLException e) {
            
           m_logger.logMessage(Level.SEVERE, "DMU-10071");
            
           // Reporting the key as enabled on error means recoverPKOfException makes no attempt to
           // enable it.
           return true;
           
        }
    }
    
    /**
     * Enabled the PK of dum$exceptions table 
     * @return true if the PK is enabled; otherwise false.
     */
    public boolean recoverPKOfException() {
        
        boolean bSuc = true;
        
        // If the check itself failed, it reports the key as enabled, so nothing is attempted and
        // true is returned. Only the duplicate-key error is handled below; any other failure of
        // the enable goes unreported and true is returned.
        if (! isPKOfExceptionTableEnabled()) {
            
            try {
                m_logger.logMessage(Level.FINE, "DMU-25014", LogMessageType.START);
                long startTime = System.currentTimeMillis();
                SQLUtil.getInstance().execute(m_connInfo, "ALTER TABLE system.dum$exceptions enable CONSTRAINT dum$exceptions_pk");
                m_logger.logMessage(Level.FINE, "DMU-25015", LogMessageType.END, new Object[] { Timer.formatTime(System.currentTimeMillis() - startTime) });
                
            } catch (SQLException e) {
                
                String message = e.getMessage();
                
                // deal with the case of duplicate key error while enabled PK
                if (e.getErrorCode() == 2437 || (message != null && message.indexOf("ORA-02437") >= 0)) {
                    // TRUNCATE must go through EXECUTE IMMEDIATE because PL/SQL cannot run DDL
                    // statically. TRUNCATE commits implicitly, so the rollback below cannot bring
                    // back the deleted exception rows. It can only undo status updates that are
                    // not yet committed.
                    try {
                        String sql = "DECLARE BEGIN "
                                + " execute immediate 'truncate table system.dum$exceptions'; "
                                + " update system.dum$tables set migration_status = 0; "
                                + " update system.dum$columns set scan_status = 0; END;";
                        SQLUtil.getInstance().execute(m_connInfo, sql);
                    
                        SQLUtil.getInstance().commit(m_connInfo);
                    
                        long startTime = System.currentTimeMillis();
                        // With the table empty, no duplicates remain for the second enable. If
                        // this or the reset fails, false is returned.
                        SQLUtil.getInstance().execute(m_connInfo, "ALTER TABLE system.dum$exceptions enable CONSTRAINT dum$exceptions_pk");
                        m_logger.logMessage(Level.FINE, "DMU-25015", LogMessageType.END, new Object[] { Timer.formatTime(System.currentTimeMillis() - startTime) });
                        
                    } catch (SQLException e1) {
                        try {
                            SQLUtil.getInstance().rollback(m_connInfo);
                        } catch (SQLException e2) {
                        }
                        
                        bSuc = false;
                        
                        m_logger.logMessage(Level.SEVERE, "DMU-10072");
                        
                    }
                }
            }  
        }
        
        return bSuc;       
    }
    
    /**
     * Find the smallest step# which are treated as crashed step.
     * @return null if no crashed step found; otherwise a crashed step#  
     * @throws SQLException when fail.
     */
    public Integer getCrashedConversionStep() throws SQLException {

        // MIN over no matching rows still returns one row holding null, so null means no crashed
        // step. A statement marks its step as crashed if it failed with action_on_error 0 or never
        // got a sqlcode.
        String sql = "SELECT MIN(step#) FROM system.dum$sqltext "
                + " WHERE (sqlcode >0 and action_on_error = 0) " +
                    "    or sqlcode is null";

        return (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connInfo, sql, Types.INTEGER);
    }
    
    /**
     * Find the SQL that not executed of the given step
     * @param step the step to be checked.
     * @return A list contains all the SQLs that no state got.
     * @throws SQLException when fail.
     */
    public List<Map<String, Object>> getNotExecutedConversionSQLs(Integer step) throws SQLException {
        // Within the step, this picks for each run_number the lowest order# that has no sqlcode.
        // The step value is bound twice, once per placeholder.
        String sql = "SELECT action_type, obj#, subobj# FROM system.dum$sqltext "
                + " WHERE step# = ? "
                + "   AND order# IN (SELECT MIN(order#) FROM system.dum$sqltext "
                + "                   WHERE sqlcode IS NULL AND step# = ? GROUP BY run_number)";
        
        final List<Object> params = new ArrayList<Object>(2);
        params.add(step);
        params.add(step);
        
        return SQLUtil.getInstance().executeReturnArrayList(m_connInfo, sql, params);
    }
    
    /**
     * check if specified table is exist.
     * 
     * @param owner
     *            the owner of table
     * @param tableName
     *            the table name
     * @return true return true if exist, otherwise false.
     * @throws SQLException
     *             when fail.
     */
    private boolean isTableExist(String owner, String tableName) throws SQLException {

        List<Object> params = new ArrayList<Object>(2);
        params.add(owner);
        params.add(tableName);

        String sql = "select count(*) amount from dba_tables where owner=? and table_name=?";

        List<Map<String, Object>> res = SQLUtil.getInstance().executeReturnArrayList(m_connInfo, sql, params);

        // count(*) always yields exactly one row, so get(0) is present. Names are compared exactly
        // as stored in the dictionary.
        BigDecimal amoumt = (BigDecimal) res.get(0).get("AMOUNT");

        return amoumt.intValue() > 0;
    }

    /**
     * check if specified column is exist.
     * 
     * @param owner
     *            the owner of table
     * @param tableName
     *            the table name
     * @param columnName
     *            the column name
     * @return true return true if exist, otherwise false.
     * @throws SQLException
     *             when fail.
     */
    private boolean isColumnExist(String owner, String tableName, String columnName) throws SQLException {

        List<Object> params = new ArrayList<Object>(3);
        params.add(owner);
        params.add(tableName);
        params.add(columnName);

        // sys.col$ is read directly, so hidden columns are matched too.
        String sql = "select count(*) amount from sys.col$ sc, sys.obj$ o, sys.user$ u where sc.obj#=o.obj# and o.owner#=u.user# and u.name=? and o.name=? and sc.name=?";

        List<Map<String, Object>> res = SQLUtil.getInstance().executeReturnArrayList(m_connInfo, sql, params);

        int amount = ((BigDecimal) res.get(0).get("AMOUNT")).intValue();

        return amount > 0;
    }
    
    /**
     * check if specified colomn is CLOB type.
     * 
     * @param owner
     *            the owner of table
     * @param tableName
     *            the table name
     * @param columnName
     *            the column name
     * @return true return true if clob, otherwise false.
     * @throws SQLException
     *             when fail.
     */
    private boolean isClobColumn(String owner, String tableName, String columnName) throws SQLException {

        List<Object> params = new ArrayList<Object>(3);
        params.add(owner);
        params.add(tableName);
        params.add(columnName);

        String sql = "select count(*) amount from sys.col$ sc, sys.obj$ o, sys.user$ u where sc.obj#=o.obj# and o.owner#=u.user# and u.name=? and o.name=? and sc.name=? and sc.type#=112";
        
        List<Map<String, Object>> res = SQLUtil.getInstance().executeReturnArrayList(m_connInfo, sql, params);

        int amount = ((BigDecimal) res.get(0).get("AMOUNT")).intValue();

        return amount > 0;
    }

    /**
     * Execute DDL to rename a column.
     * @param owner the schema owner
     * @param tableName the table name
     * @param oldColName old column name 
     * @param newColName new column name
     * @throws SQLException when fail.
     */
    private void renameColumn(String owner, String tableName, String oldColName, String newColName) throws SQLException {
        
        // Identifiers cannot be bound, so names are formatted into the DDL. The double quotes keep
        // their exact case, so callers must pass names as stored. Every DDL statement here commits
        // implicitly.
        String ddl = String.format("alter table \"%s\".\"%s\" rename column \"%s\" to \"%s\"", owner, tableName, oldColName, newColName);
        
        SQLUtil.getInstance().execute(m_connInfo, ddl);
    }
    
    /**
     * drop table
     * @param owner the schema owner
     * @param tableName the table name
     * @throws SQLException when fail.
     */
    private void dropTable(String owner, String tableName) throws SQLException {
        
        String ddl = String.format("drop table \"%s\".\"%s\"", owner, tableName);
        
        SQLUtil.getInstance().execute(m_connInfo, ddl);
    }
    
    /**
     * dorp column from table
     * @param owner the schema owner
     * @param tableName the table name
     * @param colName column name to be dropped
     * @throws SQLException when fail.
     */
    private void dropColumn(String owner, String tableName, String colName) throws SQLException {
        
        String ddl = String.format("alter table \"%s\".\"%s\" drop column \"%s\"", owner, tableName, colName);
        
        SQLUtil.getInstance().execute(m_connInfo, ddl);
    }
    
    /**
     * set column unused
     * @param owner the schema owner
     * @param tableName the table name
     * @param colName column name to be set unused
     * @throws SQLException when fail.
     */
    private void setColumnUnused(String owner, String tableName, String colName) throws SQLException {
        
        // Setting the column unused hides it, while its data stays in the table until unused
        // columns are dropped.
        String ddl = String.format("alter table \"%s\".\"%s\" set unused(\"%s\")", owner, tableName, colName);
        
        SQLUtil.getInstance().execute(m_connInfo, ddl);
    }
    
    /**
     * create CLOB column
     * @param owner the schema owner
     * @param tableName the table name
     * @param colName column name 
     * @throws SQLException when fail.
     */
    private void createClobColumn(String owner, String tableName, String colName) throws SQLException {
        
        String ddl = String.format("alter table \"%s\".\"%s\" add (\"%s\" clob)", owner, tableName, colName);
        
        SQLUtil.getInstance().execute(m_connInfo, ddl);
    }
    
    /**
     * Update column to null
     * @param owner the schema owner
     * @param tableName the table name
     * @param colName column name 
     * @throws SQLException when fail.
     */
    private void updateColumnNull(String owner, String tableName, String colName) throws SQLException {
        
        // Updates every row and commits at once. On failure the update is rolled back and the
        // error is rethrown.
        String ddl = String.format("update \"%s\".\"%s\" set \"%s\"=null", owner, tableName, colName);
        
        try {
            SQLUtil.getInstance().execute(m_connInfo, ddl);
            SQLUtil.getInstance().commit(m_connInfo);
        } catch (SQLException e) {
            SQLUtil.getInstance().rollback(m_connInfo);
            throw e;
        
        }
    }

    /**
     * Copy data from source column to target.
     * @param owner the schema owner
     * @param tableName the table name
     * @param targetColName target column name
     * @param sourceColName source column name
     * @throws SQLException when fail.
     */
    private void copyColumnData(String owner, String tableName, String targetColName, String sourceColName) throws SQLException {
        
        String ddl = String.format("update \"%s\".\"%s\" set \"%s\"=\"%s\"", owner, tableName, targetColName, sourceColName);
        
        try {
            SQLUtil.getInstance().execute(m_connInfo, ddl);
            SQLUtil.getInstance().commit(m_connInfo);
        } catch (SQLException e) {
            SQLUtil.getInstance().rollback(m_connInfo);
            throw e;
        }
        
    }

    /**
     * Update dum$columns table mapping with the given rowid of dum$column.<br>
     * The method will first check if its sourceCol|hidden Col exist in sys.col$ of concluding column. if yes then
     * the dum$column will update intcol# to mapping source column.
     * 
     * @param owner schema owner
     * @param tableName table name
     * @param sourceCol the column name to look up in sys.col$
     * @param rowid the rowid of the dum$columns entry
     * @throws SQLException when fail.
     */
    private void updateDumColumn(String owner, String tableName, String sourceCol, ROWID rowid) throws SQLException {
        
        // Looks up sourceCol in the same object as the tracking row at rowid. If no such column
        // exists, the tracking row is deleted, and a failed delete is only rolled back, not
        // reported. Otherwise the row's intcol# is set to the found column's, because the column
        // now carrying that name may have a different intcol# than the one recorded.
        List<Object> params = new ArrayList<Object>(4);
        params.add(owner);
        params.add(tableName);
        params.add(sourceCol);
        params.add(rowid);
        
        String sql = "select sc.intcol# from system.dum$columns dc, sys.col$ sc, sys.obj$ o, sys.user$ u where "
                + "dc.obj#=sc.obj# and dc.obj#=o.obj# and o.owner#= u.user# "
                + "and u.name=? and o.name=? and sc.name=? "
                + "and dc.rowid=? ";
        
        List<Map<String, Object>> res = SQLUtil.getInstance().executeReturnArrayList(m_connInfo, sql, params);
        
        if (res.size() == 0) {

            List<Object> delParam = new ArrayList<Object>(1);
            delParam.add(rowid);

            try {
                SQLUtil.getInstance().execute(m_connInfo, "delete from system.dum$columns where rowid=?", delParam);
                SQLUtil.getInstance().commit(m_connInfo);
            } catch (SQLException e1) {
                // It's ok to discard this exception
                SQLUtil.getInstance().rollback(m_connInfo);
            }

            return;
        }
        
        List<Object> updParam = new ArrayList<Object>(2);
        updParam.add(((BigDecimal) res.get(0).get("INTCOL#")));
        updParam.add(rowid);

        try {
            SQLUtil.getInstance().execute(m_connInfo, "update system.dum$columns set intcol#=? where rowid=?", updParam);
            SQLUtil.getInstance().commit(m_connInfo);
        } catch (SQLException e1) {
            SQLUtil.getInstance().rollback(m_connInfo);
            throw e1;
        }

    }

    
    /**
     * Recover all the un-seasson-end column recover back to original status.
     * @return true if every row was handled; false if an SQL error stopped the recovery.
     */
    public boolean recoveryCharToClob() {
        
        // The outer joins to sys.col$ keep a tracking row even when no column has the recorded
        // intcol# any more. In that case columnName, property and type# are null, and the branches
        // below use that to tell the cases apart. Any SQLException ends the whole loop, so later
        // rows are not processed, while DDL already run stays in effect because DDL commits.
        try {
            // get all records in converting status
            String sql = "select ds.processed_object processed_object, " +
                                "co.name processed_object_name, " +
                                "ds.original_name original_name, " +
                                "ds.processing_type processing_type, " +
                                "dc.intcol# intcol#, " + 
                                "co.property property, " +
                                "co.type# type#, " +
                                "u.name user_name, " +
                                "o.name table_name " + 
                         " from system.dum$columns dc, system.DUM$SESSIONS ds, " + 
                                " sys.col$ co, sys.obj$ o, sys.user$ u " +
                         "where ds.processed_object=dc.rowid " +
                         "and dc.obj#=o.obj# and o.owner#= u.user# " +
                         "and dc.obj#=co.obj#(+) and dc.intcol#= co.intcol#(+) " +
                         "and ds.processing_state=3";
            List<Map<String, Object>> crashedSessionInfos = SQLUtil.getInstance().executeReturnArrayList(m_connInfo, sql);

            for (Map<String, Object> res : crashedSessionInfos) {

                ROWID columnRowid = (ROWID) res.get("PROCESSED_OBJECT");
                String columnName = (String) res.get("PROCESSED_OBJECT_NAME");
                String origColName = (String) res.get("ORIGINAL_NAME");
                // PROCESSING_TYPE 1 matches MIGRATE_THROUGH_COLUMN; any other value, including 2,
                // is handled as table migration.
                String processingType = ((BigDecimal) res.get("PROCESSING_TYPE")).intValue() == MIGRATE_THROUGH_COLUMN ? "MIGRATE_THROUGH_COLUMN"
                        : "MIGRATE_THROUGH_TABLE";
                BigDecimal columnId = ((BigDecimal) res.get("INTCOL#"));
                BigDecimal property = (BigDecimal) res.get("PROPERTY");
                BigDecimal type = (BigDecimal) res.get("TYPE#");
                
                String prefix = "DUM$O$";
                // This rebuilds the name the column was moved to: prefix, at most the first 15
                // characters of the original name, "$", then the recorded intcol#. For example,
                // "CUSTOMER_ADDRESS_LINE" with intcol# 7 gives "DUM$O$CUSTOMER_ADDRES$7", and
                // "NOTE" with intcol# 3 gives "DUM$O$NOTE$3".
                String hiddenColName = String.format("%s%s$%d", prefix, origColName.length() < 15 ? origColName
                        : origColName.substring(0, 15), columnId.intValue());
                
                prefix = "DUM$";
                // The same pattern with the shorter prefix names the temporary column, or the
                // temporary table for table migration. For the example above this is
                // "DUM$CUSTOMER_ADDRES$7".
                String tempColName = String.format("%s%s$%d", prefix, origColName.length() < 15 ? origColName
                        : origColName.substring(0, 15), columnId.intValue());
                
                String owner = (String) res.get("USER_NAME");
                String tableName = (String) res.get("TABLE_NAME");
                
                // Type# 1 and 96 are the dictionary codes for VARCHAR2 and CHAR. If the recorded
                // column still has its original name and a character type, there is nothing to
                // undo.
                if (columnName != null && columnName.equals(origColName)
                        && type != null && (type.intValue() == 96 || type.intValue() == 1)) {
                    // do nothing
                } else if (columnName != null && columnName.equals(hiddenColName)
                        && type != null && (type.intValue() == 96 || type.intValue() == 1)
                        && (processingType.equals("MIGRATE_THROUGH_COLUMN") ? !isColumnExist(owner, tableName,
                                tempColName) : !isTableExist(owner, tempColName))) {
                    
                    // The column sits under the hidden name but no temporary column or table
                    // exists, so renaming it back restores the original layout.
                    renameColumn(owner, tableName, hiddenColName, origColName);
                    if (m_bShowMessage) {
                        String msg = MessageFormat.format(s_bundle.getString("MIGRATE_COLUMN_TO_CLOB_CHANGES_ROLLBACK"),
                                        owner, tableName, origColName);
                        
                        JOptionPane.showMessageDialog(Ide.getMainWindow(), 
                                GuiUtil.createMoreMessage(msg, "DMU000"), 
                                DialogConstants.getString("WARNING"), JOptionPane.INFORMATION_MESSAGE);
                   }
                    
                } else if (columnName != null 
                        && columnName.equals(hiddenColName)
                        && type != null 
                        && (type.intValue() == 96 || type.intValue() == 1) 
                        && property != null 
                        && (property.intValue() & 0x8000) == 0
                        && (processingType.equals("MIGRATE_THROUGH_COLUMN") ? isColumnExist(owner, tableName,
                                tempColName) : isTableExist(owner, tempColName))) {

                    // Both the moved column and the temporary object exist, so the rename is
                    // undone first. Then the temporary table is dropped, or in column mode the
                    // temporary column is only set unused, which is why that case reports hidden
                    // data left behind.
                    renameColumn(owner, tableName, hiddenColName, origColName);

                    if (processingType.equals("MIGRATE_THROUGH_TABLE")) {
                        dropTable(owner, tempColName);
                        if (m_bShowMessage) {
                            String msg = MessageFormat.format(s_bundle
                                    .getString("MIGRATE_COLUMN_TO_CLOB_CHANGES_ROLLBACK"), owner, tableName, origColName);

                            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                    GuiUtil.createMoreMessage(msg, "DMU000"), DialogConstants.getString("WARNING"),
                                    JOptionPane.INFORMATION_MESSAGE);
                        }
                    } else {
                        setColumnUnused(owner, tableName, tempColName);

                        if (m_bShowMessage) {
                            String msg = MessageFormat.format(
                                    s_bundle.getString("MIGRATE_COLUMN_TO_CLOB_HIDDEN_DATA_LEFT"), owner, tableName,
                                    origColName);
                            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                    GuiUtil.createMoreMessage(msg, "DMU000"), DialogConstants.getString("WARNING"),
                                    JOptionPane.INFORMATION_MESSAGE);
                        }
                    }

                }
                
                else if (type != null 
                        && (type.intValue() == 96 || type.intValue() == 1) 
                        && property != null 
                        && (property.intValue() & 0x8000) != 0
                        && processingType.equals("MIGRATE_THROUGH_COLUMN")
                        && isColumnExist(owner, tableName, tempColName)) {
                    
                    // The temporary column takes the original name first, and updateDumColumn then
                    // finds it by that name and re-points the tracking row at it. The order
                    // matters: if the lookup ran before the rename, it would find no column and
                    // delete the tracking row.
                    renameColumn(owner, tableName, tempColName, origColName);
                    
                    updateDumColumn(owner, tableName, origColName, columnRowid);
                    
                    if (m_bShowMessage) {
                        String msg = MessageFormat.format(s_bundle.getString("MIGRATE_COLUMN_TO_CLOB_CONCLUDING_DATATYPE"),
                                        owner, tableName, origColName);
                        JOptionPane.showMessageDialog(Ide.getMainWindow(), 
                                GuiUtil.createMoreMessage(msg, "DMU000"), 
                                DialogConstants.getString("WARNING"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                
                
                else if (columnName == null && !isColumnExist(owner, tableName, origColName)
                        && processingType.equals("MIGRATE_THROUGH_COLUMN")
                        && isColumnExist(owner, tableName, tempColName)) {
                    
                    // This confirmation is shown even when m_bShowMessage is false, like the error
                    // dialog in the last branch. Nothing is changed unless the user answers Yes.
                    String msg = MessageFormat.format(s_bundle.getString("MIGRATE_COLUMN_TO_CLOB_DROP_COLUMN"),
                                    owner, tableName, origColName, tempColName);
                    
                    int ret = JOptionPane.showConfirmDialog(Ide.getMainWindow(), 
                                GuiUtil.createMoreMessage(msg, "DMU000"), 
                                s_bundle.getString("RECOVERY"), JOptionPane.YES_NO_OPTION);
                    
                    if (ret == JOptionPane.YES_OPTION) {
                        if (! isColumnExist(owner, tableName, origColName)) {
                            createClobColumn(owner, tableName, origColName);
                        } else {
                            updateColumnNull(owner, tableName, origColName);
                        }
                        
                        copyColumnData(owner, tableName, origColName, tempColName);
                        
                        dropColumn(owner, tableName, tempColName);
                        
                        renameColumn(owner, tableName, hiddenColName, origColName);
                        
                        updateDumColumn(owner, tableName, origColName, columnRowid);
                    }
                    
                }
                
                else if (columnName == null && isColumnExist(owner, tableName, hiddenColName)
                        && isClobColumn(owner, tableName, hiddenColName)
                        && processingType.equals("MIGRATE_THROUGH_TABLE")
                        && !isTableExist(owner, tempColName)) {
                    
                    // The recorded column is gone, the hidden-named column exists and no temporary
                    // table remains. So the hidden column gets its original name back, and the
                    // tracking row is then re-pointed at it.
                    renameColumn(owner, tableName, hiddenColName, origColName);
                    
                    updateDumColumn(owner, tableName, origColName, columnRowid);
                    
                    if (m_bShowMessage) {
                        String msg = MessageFormat.format(s_bundle.getString("MIGRATE_COLUMN_TO_CLOB_CONCLUDING_DATATYPE"),
                                owner, tableName, origColName);
                        JOptionPane.showMessageDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(msg, "DMU000"),
                                DialogConstants.getString("WARNING"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                
                else if (columnName == null
                        && isColumnExist(owner, tableName, origColName)
                        && isClobColumn(owner, tableName, origColName)
                        && (processingType.equals("MIGRATE_THROUGH_COLUMN") ? !isColumnExist(owner, tableName, hiddenColName)
                                : !isTableExist(owner, hiddenColName))) {

                    // The original name already exists and nothing under the hidden name remains,
                    // so only the tracking row's intcol# has to follow the column now under that
                    // name.
                    updateDumColumn(owner, tableName, origColName, columnRowid);
                    
                } else {
                    
                    // now un-recovery-able or unsupported!
                    String msg = MessageFormat.format(
                            s_bundle.getString("MIGRATE_COLUMN_TO_CLOB_CANNOT_RECOVERY"), owner, tableName, origColName);
                    
                    // Any combination not matched above is reported and left as it is; this dialog
                    // ignores m_bShowMessage.
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), 
                            GuiUtil.createMoreMessage(msg, "DMU000"), 
                            s_bundle.getString("RECOVERY"), JOptionPane.ERROR_MESSAGE);
                }                
            }

        } catch (SQLException e) {
            // The error is logged and reported to the caller as a failed recovery.
            m_logger.logException(Level.SEVERE, e);
            return false;
        }
        return true;
    }
    
    /**
     * returns the flag that indicates if
     * we have the lock or not
     * @return boolean
     */
    public boolean isGotLock() {
        return m_isGotLock;
    }

    /**
     * set the flag that indicates if we got lock or not.
     * @param isGotLock
     */
    public void setGotLock(boolean isGotLock) {
        this.m_isGotLock = isGotLock;
    }
    
    /**
     * If needs to show message.
     * 
     * @param bShowMessage true if needed; otherwise false.
     */
    public void setShowMessage(boolean bShowMessage) {
        m_bShowMessage = bShowMessage;
    }
    
    /**
     * Gets the current flag for showing message
     * 
     * @return true if messages are shown; otherwise false.
     */
    public boolean getShowMessage() {
        return m_bShowMessage;
    }
}
