/*
 * Runs SQL against Oracle connections through one shared instance. The execute, query, batch and
 * call methods take a ConnectionInfo, or a connection name, plus a connection index. Each fetches
 * the live Connection from ConnectionUtil, runs the work and usually closes its statement before
 * returning; getResultSet and getStatement instead hand back an open object for the caller to
 * close. Parameters are plain Lists, and each element's class picks the setter in the bind
 * methods: NULL_VALUE and the empty string become SQL NULL, and CallOutParameter entries are
 * registered as call outputs. On failure the methods typically call logException, which logs the
 * SQL with its values inlined and may query session and lock details under a lock, then
 * sendConnectionClosed, which uses two static error-code lists to drop dead connections and
 * dispatch events before rethrowing.
 */
package oracle.duma.data.util;

import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.ANYDATA;
import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.RAW;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;

/**
 * Singleton: the constructor is private and the only instance is s_sqlUtil, reached through
 * getInstance.
 */
public class SQLUtil {
    /**
     * Compared by identity with ==, so only this exact object selects the null path. bind and
     * replaceWithBinds treat an empty String the same way, binding a VARCHAR NULL or printing
     * null.
     */
    public static final Object NULL_VALUE = new Object(); // Represents null
    /**
     * Pseudo type code understood by the value readers in executeCall and executeReturnOneValue.
     * It makes them fetch the column or out parameter with getObject instead of a typed getter.
     */
    public static final int ANYDATA_TYPE = 99999;
    /**
     * Pseudo type code that makes the same readers return getBinaryStream for the column or out
     * parameter.
     */
    public static final int INPUTSTREAM_TYPE = 99998;

    public static final int IN_LENGTH_LIMIT = 1000;
    
    /**
     * Searched for inside exception messages after they are upper-cased. Any casing of the phrase
     * therefore counts as a dead connection, alongside the codes in s_connectionErrorCodes.
     */
    private static final String CLOSED_CONNECTION = "CLOSED CONNECTION";
    /**
     * Error code that sendConnectionClosed turns into an insufficient-privilege event; the
     * connection is not removed.
     */
    private static final int INSUFFICIENT_PRIVILEGE_CODE = 1031;

    /**
     * Codes that mark a connection as unusable, checked by logException, sendConnectionClosed and
     * isConnectionCrashed. They are filled only by the constructor and only read afterwards.
     */
    private static ArrayList<Integer> s_connectionErrorCodes = new ArrayList<Integer>();
    /**
     * Codes for which logException also lists the sessions holding locks on objects and logs one
     * line per lock.
     */
    private static ArrayList<Integer> s_lockErrorCodes = new ArrayList<Integer>();

    /**
     * Static initialisers run in source order, so this line must stay below the two code lists
     * that the constructor fills; above them the constructor would find them null. s_logger is
     * still null while the constructor runs, so the constructor must not log.
     */
    private static SQLUtil s_sqlUtil = new SQLUtil();
    private static DMULogger s_logger =
        LogUtil.getInstance().getLogger(SQLUtil.class.getName());
    /**
     * Held as an int so that sql.indexOf(int) searches for the character in replaceWithBinds.
     */
    private static final int QUESTION_MARK = '?';
    
    /**
     * Serialises logException across threads. Because it is reentrant, the lookups that
     * logException runs through executeReturnOneValue can take it again on the same thread when
     * they fail and log, instead of waiting out the five-second timeout.
     */
    private ReentrantLock logLock = new ReentrantLock();
  
    /**
     * Runs once, from the s_sqlUtil initialiser. It fills both static code lists that the error
     * classification relies on.
     */
    private SQLUtil() {
        s_connectionErrorCodes.add(new Integer(17008));
        s_connectionErrorCodes.add(new Integer(17410));
        s_connectionErrorCodes.add(new Integer(17002));
        s_connectionErrorCodes.add(new Integer(1034));
        s_connectionErrorCodes.add(new Integer(12514));
        s_connectionErrorCodes.add(new Integer(28));

        s_lockErrorCodes.add(new Integer(54));       //resource busy
        s_lockErrorCodes.add(new Integer(60));
        s_lockErrorCodes.add(new Integer(4020));
        
    }

    public static SQLUtil getInstance() {
        return s_sqlUtil;
    }

    /**
     * Uses index 0, which sendConnectionClosed reports as the main connection rather than a thread
     * connection.
     */
    public Connection getConnection(ConnectionInfo connInfo) throws SQLException {
        return getConnection(connInfo, 0);
    }
    
    /**
     * Delegates to ConnectionUtil. On a SQLException it asks ConnectionUtil to remove the entry at
     * connIndex before rethrowing, so a later call does not get the failed entry back. Unlike most
     * methods here, it dispatches no connection event.
     */
    public Connection getConnection(ConnectionInfo connInfo, 
                                    int connIndex) throws SQLException {
        try {
            return ConnectionUtil.getInstance().getConnection(connInfo, connIndex);
        } catch (Exception e) {
            // connInfo is passed as null, so logException skips the session and lock queries,
            // which would need the very connection that just failed.
            logException(null, 0, e, null, null);
            if (e instanceof SQLException) {
                ConnectionUtil.getInstance().removeConnection(connInfo, connIndex);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }

    /**
     * Closes through ConnectionUtil by name. A SQLException is logged, then given to
     * sendConnectionClosed with index 0 before it is rethrown.
     */
    public void closeConnections(String connectionName) throws SQLException {
        try {
            ConnectionUtil.getInstance().closeConnections(connectionName);
        } catch (Exception e) {
            logException(null, 0, e, null, null);
            if (e instanceof SQLException) {
                // Index 0 is passed, so a dead-connection code here is reported as
                // MAIN_CONNECTION_DEAD and the main entry for the name is removed.
                sendConnectionClosed(connectionName, 0,(SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }

    /**
     * Same flow as the name-based version, but keyed by ConnectionInfo. A listed error code
     * removes the index-0 entry for that info.
     */
    public void closeConnections(ConnectionInfo info) throws SQLException {
        try {
            ConnectionUtil.getInstance().closeConnections(info);
        } catch (Exception e) {
            logException(null, 0, e, null, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(info, 0, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }


    /**
     * Closes one connection by name through ConnectionUtil. Failures are logged without session
     * lookups and reported for index 0.
     */
    public void closeConnection(String connectionName) throws SQLException {
        try {
            ConnectionUtil.getInstance().closeConnection(connectionName);
        } catch (Exception e) {
            logException(null, 0, e, null, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(connectionName, 0,(SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }


    /**
     * ConnectionInfo form of the single close. Errors are handled as in closeConnections, with
     * index 0.
     */
    public void closeConnection(ConnectionInfo info) throws SQLException {
        try {
            ConnectionUtil.getInstance().closeConnection(info);
        } catch (Exception e) {
            logException(null, 0, e, null, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(info, 0, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }
    
    /**
     * Passes connIndex to logging and to sendConnectionClosed. A failure on an index other than 0
     * is reported as a THREAD event.
     */
    public void closeConnection(String connectionName, int connIndex) throws SQLException {
        try {
            ConnectionUtil.getInstance().closeConnection(connectionName, connIndex);
        } catch (Exception e) {
            logException(null, connIndex, e, null, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(connectionName, connIndex,(SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }

        /**
         * Looks up the connection at connIndex and commits it. Because connInfo is passed to
         * logException here, a failed commit may trigger session id and serial lookups on the same
         * connection before sendConnectionClosed decides whether to drop it.
         */
        public void commit(ConnectionInfo info, int connIndex) throws SQLException {
        try {
            Connection conn = ConnectionUtil.getInstance().getConnection(info, connIndex);
            conn.commit();
        } catch (Exception e) {
            logException(info, connIndex, e, null, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(info, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }
    
    /**
     * Commits the main connection (index 0).
     */
    public void commit(ConnectionInfo info) throws SQLException {
        commit(info, 0);
    }

    /**
     * Rolls back the connection at connIndex, with the same logging and event handling as commit.
     */
    public void rollback(ConnectionInfo info, int connIndex) throws SQLException {
        try {
            Connection conn = ConnectionUtil.getInstance().getConnection(info, connIndex);
            conn.rollback();
        } catch (Exception e) {
            logException(info, connIndex, e, null, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(info, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }
    
    /**
     * Rolls back the main connection (index 0).
     */
    public void rollback(ConnectionInfo info) throws SQLException {
        rollback(info, 0);
    }


    

    /**
     * Unlike commit and rollback, logException gets a null connInfo here. No session queries are
     * therefore run against a connection that is being closed.
     */
    public void closeConnection(ConnectionInfo connInfo, int connIndex) throws SQLException {
        try {
           ConnectionUtil.getInstance().closeConnection(connInfo, connIndex);
        } catch (Exception e) {
            logException(null, connIndex, e, null, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }

    
    /**
     * Null params select the plain Statement path of the four-argument execute, on connection
     * index 0.
     */
    public boolean execute(ConnectionInfo info, String sql) throws SQLException {
        return execute(info, 0, sql, null);
    }
    
    /**
     * Plain Statement execution on the given connection index.
     */
    public boolean execute(ConnectionInfo info, int connIndex, String sql) throws SQLException {
        return execute(info, connIndex, sql, null);
    }

    /**
     * Resolves the name through the name-based execute, on index 0, with no parameters.
     */
    public boolean execute(String connectionName, String sql) throws SQLException {
        return execute(connectionName, 0, sql, null);
    }

    /**
     * Name-based execute with no parameters, on the given index.
     */
    public boolean execute(String connectionName, int connIndex, String sql) throws SQLException {
        return execute(connectionName, connIndex, sql, null);
    }

    /**
     * Builds a readable copy of sql for logs by replacing each '?' in order with the text of the
     * matching parameter; nothing is executed. After each replacement the consumed prefix is cut
     * off, so the next search only sees the rest. Example: "UPDATE t SET a=? WHERE b=?" with ["x",
     * 5] gives "UPDATE t SET a='x' WHERE b=5".
     */
    public String replaceWithBinds(String sql, List<?> params) throws SQLException {
        String strTemp = "";
        StringBuffer sb = new StringBuffer();
        int markIndex = 0;
        if (params != null) {
            Object obj = null;
            int paramSize = params.size();

            for (int i=0; i<paramSize; i++) {
                obj = params.get(i);

                // Same null rule as bind: NULL_VALUE and "" both print the bare word null, without
                // quotes.
                if (obj == NULL_VALUE || 
                    (obj instanceof String &&
                    ((String) obj).equals(""))) {
                    strTemp = "null";
                } else if (obj instanceof String) {
                    // Strings are wrapped in single quotes so they read like SQL literals in the
                    // log. Numbers, dates and driver types are printed bare.
                    strTemp = "'" + ((String) obj).toString() + "'";
                } else if (obj instanceof BigDecimal) {
                    strTemp = ((BigDecimal)obj).toString();
                } else if (obj instanceof Date) {
                    strTemp = ((Date)obj).toString();
                } else if (obj instanceof Integer) {
                    strTemp = ((Integer)obj).toString();
                } else if (obj instanceof ROWID) {
                    strTemp = ((ROWID)obj).stringValue();
                } else if (obj instanceof TIMESTAMP) {
                    strTemp = ((TIMESTAMP)obj).stringValue();
                } else if (obj instanceof RAW) {
                    strTemp = ((RAW)obj).stringValue();
                } else if (obj instanceof ARRAY) {
                    strTemp = ((ARRAY)obj).getArray().toString();
                } else if (obj instanceof ANYDATA) {
                    strTemp = ((ANYDATA)obj).toString();
                } else if (obj instanceof STRUCT) {
                    strTemp = ((STRUCT)obj).toString();
                } else if (obj instanceof CallOutParameter) {
                    // An out parameter has no input value, so a fixed label is printed at its
                    // position.
                    strTemp = "[Out Parameter]";
                }
                
                // When no further mark is found, the current parameter is not inserted. Whatever
                // SQL is left is appended once, after the loop.
                if ((markIndex = sql.indexOf(QUESTION_MARK)) > 0) {
                    sb.append(sql.substring(0, markIndex)).append(strTemp);
                    sql = sql.substring(markIndex + 1);
                }
            }
        }
        sb.append(sql);
        return sb.toString();
    }
    
    /**
     * Skips building the bound text unless the logger lets FINEST through. Level values rise with
     * severity, so a FINEST value below the configured level's value means the message would be
     * filtered out anyway.
     */
    private void logSQL(String sql, List<?> params) throws SQLException {
        if (Level.FINEST.intValue() < s_logger.getLevel().intValue()) return;
 
        // May throw a SQLException when an ARRAY parameter's contents cannot be read, and that
        // escapes to the caller.
        String boundSQL = replaceWithBinds(sql, params);
     

        s_logger.logMessage(Level.FINEST, "DMU-05000", boundSQL);
    }
    
    /**
     * Defaults query to true. Session id and serial number are then looked up whenever connInfo is
     * set and the error does not point to a dead connection.
     */
    private void logException(ConnectionInfo connInfo, int connIndex,
                              Exception e, String sql, List<?> params) throws SQLException {
        logException(connInfo, connIndex, e, sql, params, true);
    }

    /**
     * Writes one SQL-exception log entry with the bound SQL, connection index, error code, session
     * id and serial number. Whatever extra details can be gathered are collected first, while
     * holding logLock, so concurrent failures do not interleave their lookups and messages.
     */
    private void logException(ConnectionInfo connInfo, int connIndex,
                             Exception e, String sql, List<?> params, boolean query)  throws SQLException {
        try {
            String boundSQL = "";
            BigDecimal sessionID = null;
            BigDecimal serialNumber = null;
            Integer errorCode = null;
   
            // Waits at most five seconds for the lock. If the lock is not obtained, this exception
            // is not logged at all and the method returns normally.
            if (logLock.tryLock(5, TimeUnit.SECONDS)) {
                try {
                    if (sql != null) {
                        boundSQL = replaceWithBinds(sql, params);
                    }

                    // The lookups need both a connection to query and a SQL error code. Without
                    // connInfo, or for a non-SQL exception, only the plain entry is written.
                    if (connInfo != null && 
                        e instanceof SQLException) {
                        errorCode = new Integer(((SQLException) e).getErrorCode());
                    
                        
                        // A dead connection cannot answer the lookups, so a listed code or a
                        // closed-connection message turns them off. The same test appears in
                        // sendConnectionClosed and isConnectionCrashed.
                        if (s_connectionErrorCodes.contains(errorCode) || 
                            e.getMessage().toUpperCase().indexOf(CLOSED_CONNECTION) >= 0) {
                            query = false;
                        }
                
                        if (query) {
                            // The query=false argument stops a failing lookup from starting its
                            // own lookups when it logs its failure. That nested logException
                            // re-enters the lock already held by this thread.
                            sessionID = (BigDecimal) executeReturnOneValue(connInfo, connIndex,
                                                                           "SELECT USERENV('SID') FROM DUAL",
                                                                           Types.DECIMAL, false);
                            // Reads SERIAL# for the current SID from v$session. If the view cannot
                            // be read, the SQLException lands in the catch below and the values
                            // gathered so far are still logged.
                            serialNumber = (BigDecimal) executeReturnOneValue(connInfo, connIndex,
                                                                              "SELECT s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)",
                                                                              Types.DECIMAL, false);
                            
                        } 
                                            
                        // For lock-related codes, lists locked objects together with their owning
                        // session, program, block status and lock mode. It queries
                        // v$locked_object, dba_objects, v$lock and v$session.
                        if (s_lockErrorCodes.contains(new Integer(((SQLException) e).getErrorCode()))) {
                            // Runs through the two-argument overload, so the listing query always
                            // uses connection index 0, whatever connIndex failed.
                            ArrayList<Map<String, Object>> lockedSessionsArray = 
                                executeReturnArrayList(connInfo, 
                                                                                        "select oracle_username || ' (' || s.osuser || ')' username," + 
                                                                                        " s.sid || ',' || s.serial# sess_id," + 
                                                                                        " program," + 
                                                                                        " owner || '.' || object_name object," + 
                                                                                        " object_type," + 
                                                                                        " decode( l.block, 0, 'Not Blocking', 1, 'Blocking', 2, 'Global') status," + 
                                                                                        " decode(v.locked_mode, 0, 'None', 1, 'Null', 2, 'Row-S (SS)', 3, 'Row-X (SX)', 4, 'Share'," + 
                                                                                        " 5, 'S/Row-X (SSX)', 6, 'Exclusive', TO_CHAR(lmode)) mode_held" + 
                                                                                        " from  v$locked_object v, dba_objects d, v$lock l, v$session s" + 
                                                                                        " where v.object_id = d.object_id and" + 
                                                                                        "   v.object_id = l.id1 and" + 
                                                                                        "   v.session_id = l.sid and" + 
                                                                                        "   v.session_id = s.sid" + 
                                                                                        " order by oracle_username, session_id");
                            Map<String, Object> lock = null;
                            Iterator it = lockedSessionsArray.iterator();
                            while (it.hasNext()) {
                                // Unquoted column aliases come back in upper case from Oracle,
                                // which is why the keys below are USERNAME, SESS_ID and so on.
                                lock = (Map<String, Object>) it.next();
                                s_logger.logMessage(Level.INFO, "DMU-00009", 
                                                    lock.get("USERNAME"),
                                                    lock.get("SESS_ID"),
                                                    lock.get("PROGRAM"),
                                                    lock.get("OBJECT"),
                                                    lock.get("OBJECT_TYPE"),
                                                    lock.get("STATUS"),
                                                    lock.get("MODE_HELD")
                                );
                            }
                        }
                    }
                } catch (SQLException ex) {
                    // session and lock details are optional; the original exception is still logged below
                } finally {
                    // In finally, so the original exception is logged and the lock released even
                    // when a lookup throws. Fields never reached keep their starting values: an
                    // empty boundSQL or a null code, session id or serial.
                    s_logger.logSQLException(e,
                                             boundSQL, 
                                             connIndex,
                                             errorCode,
                                             sessionID,
                                             serialNumber);
                    logLock.unlock();
                }
            }   
        } catch (InterruptedException e2) {
            // Interrupted while waiting for the lock. The original exception is still logged
            // through LogUtil, without the bound SQL or session details.
            LogUtil.logException(s_logger, e);

        }
    }

    /**
     * Executes with parameters on connection index 0.
     */
    public boolean execute(ConnectionInfo info, String sql, List<?> params) throws SQLException {
        return execute(info, 0, sql, params);
    }

    /**
     * Runs one statement of any kind and returns true on success; failures surface only as a
     * rethrown exception after logging and connection checks.
     */
    public boolean execute(ConnectionInfo connInfo, int connIndex, String sql, List<?> params) throws SQLException {
        PreparedStatement ps = null;
        Statement s = null;
        try {
            logSQL(sql, params);
            // A non-null list, even an empty one, uses a PreparedStatement and bind. Null runs sql
            // as a plain Statement, so any '?' in it is left unbound.
            if (params != null) {
                ps = ConnectionUtil.getInstance().getConnection(connInfo, connIndex).prepareStatement(sql);
                bind((OraclePreparedStatement) ps, params);

                ps.execute();
                // Returns true whatever ps.execute reported. Whether the statement produced a
                // result set is not passed on.
                return true;
            } else {
                s = ConnectionUtil.getInstance().getConnection(connInfo, connIndex).createStatement();
                s.execute(sql);
                return true;
            }
        } catch (Exception e) {
            logException(connInfo, connIndex, e, sql, params);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        } finally {
            // Only one of ps and s is ever created. Closing the other raises a
            // NullPointerException, which the empty catch absorbs, as it does any close failure.
            try {
                ps.close();
            } catch (Exception e) { }
            try {
                s.close();
            } catch (Exception e) { }
        }
    }

    /**
     * Runs sql on a statement the caller supplies, for example one from getStatement. The
     * statement is closed in finally whether or not execution succeeds, so it cannot be reused
     * afterwards.
     */
    public boolean execute(ConnectionInfo connInfo,
                           int connIndex,
                           OracleStatement st,
                           String sql) throws SQLException {
        try {
            logSQL(sql, null);
            st.execute(sql);
            return true;
        } catch (Exception e) {
            logException(connInfo, connIndex, e, sql, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        } finally {
            try {
                st.close();
            } catch (Exception e) { }
        }
    }

    /**
     * Name-based execute with parameters on index 0.
     */
    public boolean execute(String connectionName, String sql, List<?> params) throws SQLException {
        return execute(connectionName, 0, sql, params);
    }

    /**
     * Returns an open statement that the caller must close, either directly or by passing it to
     * the execute overload that takes an OracleStatement.
     */
    public OracleStatement getStatement(ConnectionInfo connInfo,
                                        int connIndex) throws SQLException {
        OracleStatement s = null;
        try {
            s = (OracleStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).createStatement();
        } catch (Exception e) {
                logException(connInfo, connIndex, e, null, null);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
        return s;
    }

   /*
    * Reports a SQLException through the event mechanism.
    * When the error shows the connection is gone, the connection is removed
    * from the pool and a connection-dead event is dispatched; an
    * insufficient-privilege error dispatches its own event instead.
    */
    public void sendConnectionClosed(ConnectionInfo connInfo, int connIndex, SQLException e, Object source) {
        // connectionName is passed as null, so removal goes by ConnectionInfo.
        sendConnectionClosed(connInfo, null, connIndex, e, source);
    }

    public void sendConnectionClosed(String connInfo, int connIndex, SQLException e, Object source) {
        // connInfo is passed as null, which makes the private overload remove by name.
        sendConnectionClosed(null, connInfo, connIndex, e, source);
    }

    /**
     * Exactly one of connInfo and connectionName is expected to be set; a null connInfo selects
     * removal by name. Errors matching neither branch dispatch nothing, and the caller still
     * rethrows them.
     */
    private void sendConnectionClosed(ConnectionInfo connInfo, String connectionName, int connIndex, SQLException e, Object source) {
        DUMAEvent event;
       
        // Same dead-connection test as logException and isConnectionCrashed: a listed code, or the
        // closed-connection phrase anywhere in the upper-cased message.
        if ((s_connectionErrorCodes.contains(new Integer(e.getErrorCode()))) ||
                      e.getMessage().toUpperCase().indexOf(CLOSED_CONNECTION) >= 0) {
                      if (connInfo == null) {
                          ConnectionUtil.getInstance().removeConnection(connectionName, connIndex);
                      } else {
                          ConnectionUtil.getInstance().removeConnection(connInfo, connIndex);
                      }
            
            // Index 0 is the main connection and any other index a thread connection. For example,
            // connIndex 0 dispatches MAIN_CONNECTION_DEAD and connIndex 2 dispatches
            // THREAD_CONNECTION_DEAD, both after the entry has been removed.
            event = new DUMAEvent(connIndex == 0? EventID.MAIN_CONNECTION_DEAD:EventID.THREAD_CONNECTION_DEAD, 
                                  source);
            EventDispatcher.getInstance().dispath(event);
        } else if (e.getErrorCode() == INSUFFICIENT_PRIVILEGE_CODE) {
            event = new DUMAEvent(connIndex == 0? EventID.MAIN_INSUFFICIENT_PRIVILEGE_ERROR:EventID.THREAD_INSUFFICIENT_PRIVILEGE_ERROR, 
                                  source);
            EventDispatcher.getInstance().dispath(event);

        }
    }

    /**
     * Reports against index 0, the main connection.
     */
    public void sendConnectionClosed(ConnectionInfo connInfo, SQLException e, Object source) {
        sendConnectionClosed(connInfo, 0, e, source);
    }

    /**
     * Name-based report against index 0.
     */
    public void sendConnectionClosed(String connInfo, SQLException e, Object source) {
        sendConnectionClosed(connInfo, 0, e, source);
    }

    /**
     * Resolves the name to its ConnectionInfo through ConnectionUtil, then continues as the
     * ConnectionInfo version.
     */
    public boolean execute(String connectionName, int connIndex, String sql, List<?> params) throws SQLException {
        ConnectionInfo info = ConnectionUtil.getInstance().getConnectionInfo(connectionName);
        return execute(info, connIndex, sql, params);
    }

    /**
     * Batch on connection index 0.
     */
    public int[] executeBatch(ConnectionInfo info, 
                              String sql,
                              ArrayList<List<Object>> batch) throws SQLException {
        return executeBatch(info, 0, sql, batch);
    }
    
    
    /**
     * Prepares sql once, binds each list in batch and adds it as one batch entry, then executes
     * all entries together. The result holds the driver's update count for each entry. A null list
     * adds an entry without binding anything new.
     */
    public int[] executeBatch(ConnectionInfo connInfo, 
                              int connIndex, 
                              String sql,
                              ArrayList<List<Object>> batch) throws SQLException {
        PreparedStatement ps = null;
        List<Object> params = null;
        try {
            ps = ConnectionUtil.getInstance().getConnection(connInfo, connIndex).prepareStatement(sql);
            // params is still null at this point, so the log line shows sql with its marks
            // unreplaced.
            logSQL(sql, params);

            Iterator it = batch.iterator();
            while (it.hasNext()) {
                params = (List<Object>) it.next();
                if (params != null) {
                    bind((OraclePreparedStatement)ps, params);
                }
                ((OraclePreparedStatement)ps).addBatch();
            }
            return ((OraclePreparedStatement)ps).executeBatch();

        } catch (Exception e) {
            // params holds the last list taken from batch before the failure, so the logged SQL
            // shows that entry's values.
            logException(connInfo, connIndex, e, sql, params);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        } finally {
            try {
                ps.close();
            } catch (Exception e) { }
        }
    }

    /**
     * Runs a list of complete SQL strings as one batch on index 0.
     */
    public int[] executeBatch(ConnectionInfo info, 
                              ArrayList<String> sqls) throws SQLException {
        return executeBatch(info, 0, sqls);
    }

    /**
     * Adds each non-null string to a single Statement batch and executes it, returning the
     * driver's update counts.
     */
    public int[] executeBatch(ConnectionInfo connInfo, int connIndex, ArrayList<String> sqls) throws SQLException {
        Statement st = null;
        int[] ranges = null;
        try {
            st = ConnectionUtil.getInstance().getConnection(connInfo, connIndex).createStatement();
            
            Iterator it = sqls.iterator();
            String sql = null;
            while (it.hasNext()) {
                sql = (String) it.next();

                // Each entry is logged, including null ones; nulls are then left out of the batch.
                logSQL(sql, null);

                if (sql != null) {
                    st.addBatch(sql);
                }
            }
            return st.executeBatch();    
        } catch (Exception e) {
            // The length of the update-count array is used as a position in sqls. When the array
            // holds one count per statement that ran before the failure, three statements with the
            // second failing give length 1, so sqls.get(1), the failing one, is logged. Other
            // exceptions log the first entry.
            if (e instanceof BatchUpdateException) {
                ranges = ((BatchUpdateException)e).getUpdateCounts();
            } 
            logException(connInfo, connIndex, e, sqls.get(ranges == null? 0: ranges.length), null);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        } finally {
            try {
                st.close();
            } catch (Exception e) { }
        }
    }

    /**
     * Runs a call with inputs on index 0. Out parameters are registered but not read back
     * (returnType 0).
     */
    public boolean executeCall(ConnectionInfo connInfo, 
                               String sql,
                               List<?> callParams) throws SQLException {
        return executeCall(connInfo, 0, sql, callParams, 0);
    }

    /**
     * Call with inputs on the given index, with outputs not read back.
     */
    public boolean executeCall(ConnectionInfo connInfo, 
                               int connIndex, 
                               String sql,
                               List<?> callParams) throws SQLException {
        return executeCall(connInfo, connIndex, sql, callParams, 0);
    }
    
    /**
     * Call with no parameters on index 0.
     */
    public boolean executeCall(ConnectionInfo connInfo, String sql) throws SQLException {
        return executeCall(connInfo, 0, sql, null, 0);
    }
    
    /**
     * Call with no parameters on the given index.
     */
    public boolean executeCall(ConnectionInfo connInfo, int connIndex, String sql) throws SQLException {
        return executeCall(connInfo, connIndex, sql, null, 0);
    }

    /**
     * Runs a callable statement. With returnType 1, every CallOutParameter in callParams receives
     * its value after execution, so the caller reads results back from the same list. Returns true
     * or throws.
     */
    private boolean executeCall(ConnectionInfo connInfo,
                               int connIndex, 
                               String sql,
                               List<?> callParams, 
                               int returnType) throws SQLException {

        OracleCallableStatement cst = null;
        ArrayList<Integer> outIndexes = null;
        ResultSet rsOut = null;
        List<Map<String, Object>> arrayList = null;
        Map<String, Object> record = null;
        int outSize;
        CallOutParameter callOut = null;
        try {
            
            cst = (OracleCallableStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).prepareCall(sql);

            logSQL(sql, callParams);

            if (callParams != null) {
                // bind registers out parameters either way. returnType 0 discards the positions it
                // returns, and 1 keeps them for the reading loop.
                if (returnType == 0) {
                    bind(cst, callParams);
                } else {
                    outIndexes = bind(cst, callParams);
                }
            }
            cst.execute();

            //Handle out params.
            if (returnType == 1) {
                outSize = outIndexes.size();
                int paramIndex, sqlType;
                
                for (int i=0; i<outSize; i++) {
                    paramIndex = outIndexes.get(i).intValue();
                    callOut = (CallOutParameter) callParams.get(paramIndex - 1);
                    sqlType = callOut.getType();

                    if (sqlType == Types.VARCHAR || sqlType == Types.CHAR) {
                        callOut.setValue(cst.getString(paramIndex));
                    } else if (sqlType == Types.DECIMAL || sqlType == Types.NUMERIC || sqlType == Types.DOUBLE) {
                        callOut.setValue(cst.getBigDecimal(paramIndex));
                    } else if (sqlType == Types.DATE) {
                        callOut.setValue(cst.getDate(paramIndex));
                    } else if (sqlType == Types.INTEGER) {
                        // getInt turns SQL NULL into 0, so an INTEGER output never comes back as
                        // null.
                        callOut.setValue(cst.getInt(paramIndex));
                    } else if (sqlType == Types.ROWID) {
                        callOut.setValue(cst.getROWID(paramIndex));
                    } else if (sqlType == Types.TIMESTAMP) {
                        callOut.setValue(cst.getTIMESTAMP(paramIndex));
                    } else if (sqlType == Types.CLOB) {
                        callOut.setValue(cst.getCLOB(paramIndex));
                    } else if (sqlType == Types.ARRAY) {
                        callOut.setValue(cst.getArray(paramIndex));
                    } else if (sqlType == Types.BINARY) {
                        callOut.setValue(cst.getRAW(paramIndex));
                    } else if (sqlType == SQLUtil.ANYDATA_TYPE) {
                        callOut.setValue(cst.getObject(paramIndex));
                    } else if (sqlType == Types.STRUCT) {
                        callOut.setValue(cst.getSTRUCT(paramIndex));
                    } else if (sqlType == SQLUtil.INPUTSTREAM_TYPE) {
                        callOut.setValue(cst.getBinaryStream(paramIndex));
                    } else if (sqlType == OracleTypes.BFILE) {
                        callOut.setValue(cst.getBFILE(paramIndex));
                    } else if (sqlType == OracleTypes.CURSOR) {
                        // A cursor output is read completely into a list of column-name maps, one
                        // per row, because the cursor and its statement are closed in finally.
                        rsOut = (ResultSet) cst.getObject(paramIndex);
                        arrayList = new ArrayList<Map<String, Object>>();
                        record = null;
                        while(rsOut.next()) {
                            record = new HashMap<String, Object>();
                            for (int j=0; j<rsOut.getMetaData().getColumnCount(); j++) {
                                record.put(rsOut.getMetaData().getColumnName(j+1), rsOut.getObject(j+1));
                            }
                            arrayList.add(record);
                        }
                        callOut.setValue(arrayList);
                    } 
                }
            }
            return true;
        } catch (Exception e) {
            logException(connInfo, connIndex, e, sql, callParams);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        } finally {
            try {
                // The cursor's statement and result set are closed before the call statement. A
                // close failure skips the remaining closes, because all of them share one empty
                // catch.
                if (rsOut != null) {
                    rsOut.getStatement().close();
                    rsOut.close();
                }
                cst.close();
            } catch (Exception e) { }
        }
    }
    
   
    /**
     * Returns an open result set. The caller owns it and its statement and closes both through
     * rs.getStatement(). On failure it closes whatever it opened and reports to
     * sendConnectionClosed, but does no logging; its callers log the rethrown exception
     * themselves.
     */
    private OracleResultSet executeQuery(ConnectionInfo connInfo,
                                        int connIndex,
                                        String sql,
                                        List<?> params) throws SQLException {
        OracleResultSet rs = null;
        Statement s = null;
        try {
            logSQL(sql, params);
            if (params != null) {
                s = (OraclePreparedStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).prepareStatement(sql);
                bind((OraclePreparedStatement) s, params);
                rs = (OracleResultSet) ((OraclePreparedStatement) s).executeQuery();    
            } else {
                s = (OracleStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).createStatement();
                rs = (OracleResultSet) ((OracleStatement) s).executeQuery(sql);
            }
            
            return rs;
        } catch (Exception e) {
            
            try {
                if (s != null) {
                    s.close();
                }
            } catch (Exception ex) { }
            
            try {
                if (rs != null) {
                    rs.close();
                
                }
            } catch (Exception ex) { }
            
            if (e instanceof SQLException) {
                    sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                    throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }
    

    /**
     * Reads column 1 of the first row as a BigDecimal. For example, a COUNT of 3 gives true; 0, no
     * row or a NULL value gives false.
     */
    public boolean executeReturnTrueIfNonZero(ConnectionInfo info, String sql, List<?> params) throws SQLException {
        BigDecimal rowCount = (BigDecimal)executeReturnOneValue(info, sql, params, Types.DECIMAL);
        return rowCount != null && rowCount.intValue() > 0;
    }

    /**
     * Row list on connection index 0.
     */
    public ArrayList<Map<String,Object>> executeReturnArrayList(ConnectionInfo info, String sql, List<?> params) throws SQLException {
        return executeReturnArrayList(info, 0, sql, params);
    }
    
    /**
     * Returns one HashMap per row, in row order, keyed by the column names from the metadata. An
     * empty result gives an empty list. If two columns share a name, the later one's value
     * replaces the earlier in that row's map.
     */
    public ArrayList<Map<String,Object>> executeReturnArrayList(ConnectionInfo connInfo, int connIndex, String sql, List<?> params) throws SQLException {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
        OracleResultSet rs = null;
        try {
            rs = executeQuery(connInfo, connIndex, sql, params);
            Map<String, Object> record = null;
            while (rs.next()) {
                record = new HashMap<String, Object>();
                for (int i=0; i<rs.getMetaData().getColumnCount(); i++) {
                    record.put(rs.getMetaData().getColumnName(i+1), rs.getObject(i+1));
                }
                arrayList.add(record);
            }
        } catch(Exception e) {
            logException(connInfo, connIndex, e, sql, params);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
        finally {
            // rs is null when executeQuery failed. The NullPointerException that follows is
            // absorbed here, after the original error has already been rethrown.
            try {
                rs.getStatement().close();
                rs.close();
            } catch (Exception e) { }
        }
        return arrayList;
    }

    /**
     * Returns the rows at positions offset to offset+count-1 of the result, counted from 0.
     * Earlier rows are still fetched from the driver and then skipped.
     */
    public ArrayList<Map<String,Object>> executeReturnArrayList(ConnectionInfo connInfo, 
                                                           int connIndex, 
                                                           String sql, 
                                                           List<?> params, 
                                                           int offset, 
                                                           int count) throws SQLException {
        ArrayList<Map<String, Object>> arrayList = null;
        // The count is used as the initial capacity only when it is positive. With count 0 or
        // below, the first row at or past offset hits the break, so the list comes back empty.
        if (count <= 0) {
            arrayList = new ArrayList<Map<String, Object>>();
        } else {
            arrayList = new ArrayList<Map<String, Object>>(count);    
        }
        
        OracleResultSet rs = null;
        try {
            int i =-1;
            int size  = 0;
            rs = executeQuery(connInfo, connIndex, sql, params);
            Map<String, Object> record = null;
            while (rs.next()) {
                i++;
                // Example: offset 2 and count 3 skip rows 0 and 1, keep rows 2, 3 and 4, and stop
                // when row 5 is reached.
                if (i < offset) continue;
                if (i >= offset + count) break;
                
                size = rs.getMetaData().getColumnCount();
                record = new HashMap<String, Object>(size);
                for (int j=0; j< size; j++) {
                    record.put(rs.getMetaData().getColumnName(j+1), rs.getObject(j+1));
                }
                arrayList.add(record);
            }
            return arrayList;
        } catch(Exception e) {
            logException(connInfo, connIndex, e, sql, params);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
        finally {
            try {
                rs.getStatement().close();
                rs.close();
            } catch (Exception e) { }
        }
    }
    

   /*
    * Prepares and executes a query and returns its result set without
    * reading it. The caller is responsible for closing the result set and
    * its statement, e.g. with close(ResultSet).
    */
    public ResultSet getResultSet(ConnectionInfo info, String sql) throws SQLException {
        // Uses connection index 0 and no parameters, so sql runs as a plain Statement.
        return getResultSet(info, 0, sql, null);
    }
    
    public ResultSet getResultSet(ConnectionInfo info, int connIndex, String sql) throws SQLException {
        // Unbound query on the given connection index.
        return getResultSet(info, connIndex, sql, null);
    }


    /**
     * Same statement choice as execute: a non-null params list is prepared and bound, while null
     * runs sql as a plain Statement. The open result set is returned for the caller to close.
     */
    public ResultSet getResultSet(ConnectionInfo connInfo, int connIndex, String sql, List<?> params) throws SQLException {
        ResultSet rs = null;
        Statement s = null;
        try {
            logSQL(sql, params);
            if (params != null) {
                s = ConnectionUtil.getInstance().getConnection(connInfo, connIndex).prepareStatement(sql);
                bind((OraclePreparedStatement) s, params);
                rs = ((PreparedStatement) s).executeQuery();    
            } else {
                s = ConnectionUtil.getInstance().getConnection(connInfo, connIndex).createStatement();
                rs = (OracleResultSet) s.executeQuery(sql);
            }
            
            return rs;
        } catch (Exception e) {
                // Unlike executeQuery, this method logs the failure itself before closing what it
                // opened.
                logException(connInfo, connIndex, e, sql, params);
            try {
                if (s != null) {
                    s.close();
                }
            } catch (Exception ex) { }
            
            try {
                if (rs != null) {
                    rs.close();
                
                }
            } catch (Exception ex) { }
            
            if (e instanceof SQLException) {
                    sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                    throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
    }


    /**
     * Row list on index 0 without parameters.
     */
    public ArrayList<Map<String,Object>> executeReturnArrayList(ConnectionInfo info, String sql) throws SQLException {
        return executeReturnArrayList(info, 0, sql, null);
    }
    
    /**
     * Row list on the given index without parameters.
     */
    public ArrayList<Map<String,Object>> executeReturnArrayList(ConnectionInfo info, int connIndex, String sql) throws SQLException {
        return executeReturnArrayList(info, connIndex, sql, null);
    }
    
    /**
     * Flattened-row map on index 0.
     */
    public HashMap<String,Object> executeReturnHashMap(ConnectionInfo info, String sql, List<?> params) throws SQLException {
        return executeReturnHashMap(info, 0, sql, params);
    }

    /**
     * Flattens all rows into one map whose keys are the row number, a dot and the column name,
     * such as "0.NAME" and "1.NAME". An empty result gives an empty map. The caller recovers row
     * boundaries from the key prefix.
     */
    public HashMap<String,Object> executeReturnHashMap(ConnectionInfo connInfo, int connIndex, String sql, List<?> params) throws SQLException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        OracleResultSet rs = null;
        int index = 0;
        try {
            rs = executeQuery(connInfo, connIndex, sql, params);
            while (rs != null && rs.next()) {
                for (int i=0; i<rs.getMetaData().getColumnCount(); i++) {
                    map.put(index + "." + rs.getMetaData().getColumnName(i+1), rs.getObject(i+1));
                }
                index++;
            }
        } catch(Exception e) {
            logException(connInfo, connIndex, e, sql, params);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        }
        finally {
            try {
                rs.getStatement().close();
                rs.close();
            } catch (Exception e) { }
        }
        return map;
    }

    /**
     * Flattened map on index 0 without parameters.
     */
    public HashMap<String,Object> executeReturnHashMap(ConnectionInfo info, String sql) throws SQLException {
        return executeReturnHashMap(info, 0, sql, null);
    }

    /**
     * Flattened map on the given index without parameters.
     */
    public HashMap<String,Object> executeReturnHashMap(ConnectionInfo info, int connIndex, String sql) throws SQLException {
        return executeReturnHashMap(info, connIndex, sql, null);
    }
    
    
    /**
     * callType 0 runs sql as a query and reads column colNum of the first row only. callType 1
     * runs it as a call and reads out-parameter position colNum, which needs a CallOutParameter at
     * that place in params to be registered. A type matching no branch, an unknown callType or an
     * empty result returns null. query is forwarded to logException.
     */
    private Object executeReturnOneValue(ConnectionInfo connInfo, int connIndex,
                                         String sql, List<?> params,
                                         int type, int colNum, int callType,
                                         boolean query) throws SQLException {
        Object retValue = null;
        OracleStatement st = null;
        OracleResultSet rs = null;
        logSQL(sql, params);
        try {
            if (callType == 0) { //query                    
                if (params != null) {
                    st = (OraclePreparedStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).prepareStatement(sql);
                    bind((OraclePreparedStatement) st, params);
                    rs = (OracleResultSet) ((OraclePreparedStatement) st).executeQuery();
                } else {
                    st = (OracleStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).createStatement();
                    rs = (OracleResultSet) st.executeQuery(sql);
                }
    
                // Only the first row is read; further rows are left unfetched and are discarded
                // when rs is closed.
                if (rs.next()) {
                    if (type == Types.VARCHAR) {
                        retValue = rs.getString(colNum);
                    } else if (type == Types.DECIMAL) {
                        retValue = rs.getBigDecimal(colNum);
                    } else if (type == Types.DATE) {
                        retValue = rs.getDate(colNum);
                    } else if (type == Types.INTEGER) {
                        // getInt returns 0 for SQL NULL, so once a row exists INTEGER never yields
                        // null.
                        retValue = new Integer(rs.getInt(colNum));
                    } 
                    else if (type == Types.ROWID) {
                        retValue = rs.getROWID(colNum);
                    } else if (type == Types.TIMESTAMP) {
                        retValue = rs.getTIMESTAMP(colNum);
                    } else if (type == Types.CLOB) {
                        retValue = rs.getClob(colNum);
                    } else if (type == Types.BLOB) {
                        retValue = rs.getBLOB(colNum);
                    } else if (type == Types.ARRAY) {
                        retValue = rs.getArray(colNum);
                    } else if (type == Types.BINARY) {
                        retValue = rs.getRAW(colNum);
                    } else if (type == SQLUtil.ANYDATA_TYPE) {
                        retValue = rs.getObject(colNum);
                    } else if (type == Types.STRUCT) {
                        retValue = rs.getSTRUCT(colNum);
                    } else if (type == SQLUtil.INPUTSTREAM_TYPE) {
                        retValue = rs.getBinaryStream(colNum);
                    } else if (type == OracleTypes.BFILE) {
                        retValue = rs.getBFILE(colNum);
                    }
                }
            } else if (callType == 1) { //call
                // For calls there is no result set; the value is read from the statement's out
                // parameter after execute.
                st = (OracleCallableStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).prepareCall(sql);

                if (params != null) {
                    bind((OracleCallableStatement) st, params);
                }

                ((OracleCallableStatement) st).execute();

                if (type == Types.VARCHAR) {
                    retValue = ((OracleCallableStatement) st).getString(colNum);
                } else if (type == Types.DECIMAL) {
                    retValue = ((OracleCallableStatement) st).getBigDecimal(colNum);
                } else if (type == Types.DATE) {
                    retValue = ((OracleCallableStatement) st).getDate(colNum);
                } else if (type == Types.INTEGER) {
                    retValue = new Integer(((OracleCallableStatement) st).getInt(colNum));
                } else if (type == Types.ROWID) {
                    retValue = ((OracleCallableStatement) st).getROWID(colNum);
                } else if (type == Types.TIMESTAMP) {
                    retValue = ((OracleCallableStatement) st).getTIMESTAMP(colNum);
                } else if (type == Types.CLOB) {
                    retValue = ((OracleCallableStatement) st).getClob(colNum);
                } else if (type == Types.ARRAY) {
                    retValue = ((OracleCallableStatement) st).getArray(colNum);
                } else if (type == Types.BINARY) {
                    retValue = ((OracleCallableStatement) st).getRAW(colNum);
                } else if (type == SQLUtil.ANYDATA_TYPE) {
                    retValue = ((OracleCallableStatement) st).getObject(colNum);
                } else if (type == Types.STRUCT) {
                    retValue = ((OracleCallableStatement) st).getSTRUCT(colNum);
                } else if (type == SQLUtil.INPUTSTREAM_TYPE) {
                    retValue = ((OracleCallableStatement) st).getBinaryStream(colNum);
                } else if (type == OracleTypes.BFILE) {
                    retValue = ((OracleCallableStatement) st).getBFILE(colNum);
                } else if(type == Types.BLOB) {
                    retValue = ((OracleCallableStatement) st).getBLOB(colNum);
                }
            }
            return retValue;
        } catch (Exception e) {
            logException(connInfo, connIndex, e, sql, params, query);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        } finally {
            // rs is closed before its statement. Each close has its own catch, so a failure on one
            // does not prevent the other.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) { }
            try {
                st.close();
            } catch (Exception e) { }
        }
    }

    /**
     * Same logic as the private version, but on a Connection the caller supplies and keeps. Only
     * the statement and result set are closed here.
     */
    Object executeReturnOneValue(Connection conn,
                                 String sql, List<?> params,
                                 int type, int colNum, int callType) throws SQLException {
        Object retValue = null;
        OracleStatement st = null;
        OracleResultSet rs = null;
        logSQL(sql, params);
        try {
            if (callType == 0) { //query                    
                if (params != null) {
                    st = (OraclePreparedStatement) conn.prepareStatement(sql);
                    bind((OraclePreparedStatement) st, params);
                    rs = (OracleResultSet) ((OraclePreparedStatement) st).executeQuery();
                } else {
                    st = (OracleStatement) conn.createStatement();
                    rs = (OracleResultSet) st.executeQuery(sql);
                }
        
                if (rs.next()) {
                    if (type == Types.VARCHAR) {
                        retValue = rs.getString(colNum);
                    } else if (type == Types.DECIMAL) {
                        retValue = rs.getBigDecimal(colNum);
                    } else if (type == Types.DATE) {
                        retValue = rs.getDate(colNum);
                    } else if (type == Types.INTEGER) {
                        retValue = new Integer(rs.getInt(colNum));
                    } 
                    else if (type == Types.ROWID) {
                        retValue = rs.getROWID(colNum);
                    } else if (type == Types.TIMESTAMP) {
                        retValue = rs.getTIMESTAMP(colNum);
                    } else if (type == Types.CLOB) {
                        retValue = rs.getClob(colNum);
                    } else if (type == Types.BLOB) {
                        retValue = rs.getBLOB(colNum);
                    } else if (type == Types.ARRAY) {
                        retValue = rs.getArray(colNum);
                    } else if (type == Types.BINARY) {
                        retValue = rs.getRAW(colNum);
                    } else if (type == SQLUtil.ANYDATA_TYPE) {
                        retValue = rs.getObject(colNum);
                    } else if (type == Types.STRUCT) {
                        retValue = rs.getSTRUCT(colNum);
                    } else if (type == SQLUtil.INPUTSTREAM_TYPE) {
                        retValue = rs.getBinaryStream(colNum);
                    } else if (type == OracleTypes.BFILE) {
                        retValue = rs.getBFILE(colNum);
                    }
                }
            } else if (callType == 1) { //call
                st = (OracleCallableStatement) conn.prepareCall(sql);

                if (params != null) {
                    bind((OracleCallableStatement) st, params);
                }

                ((OracleCallableStatement) st).execute();

                if (type == Types.VARCHAR) {
                    retValue = ((OracleCallableStatement) st).getString(colNum);
                } else if (type == Types.DECIMAL) {
                    retValue = ((OracleCallableStatement) st).getBigDecimal(colNum);
                } else if (type == Types.DATE) {
                    retValue = ((OracleCallableStatement) st).getDate(colNum);
                } else if (type == Types.INTEGER) {
                    retValue = new Integer(((OracleCallableStatement) st).getInt(colNum));
                } else if (type == Types.ROWID) {
                    retValue = ((OracleCallableStatement) st).getROWID(colNum);
                } else if (type == Types.TIMESTAMP) {
                    retValue = ((OracleCallableStatement) st).getTIMESTAMP(colNum);
                } else if (type == Types.CLOB) {
                    retValue = ((OracleCallableStatement) st).getClob(colNum);
                } else if (type == Types.ARRAY) {
                    retValue = ((OracleCallableStatement) st).getArray(colNum);
                } else if (type == Types.BINARY) {
                    retValue = ((OracleCallableStatement) st).getRAW(colNum);
                } else if (type == SQLUtil.ANYDATA_TYPE) {
                    retValue = ((OracleCallableStatement) st).getObject(colNum);
                } else if (type == Types.STRUCT) {
                    retValue = ((OracleCallableStatement) st).getSTRUCT(colNum);
                } else if (type == SQLUtil.INPUTSTREAM_TYPE) {
                    retValue = ((OracleCallableStatement) st).getBinaryStream(colNum);
                } else if (type == OracleTypes.BFILE) {
                    retValue = ((OracleCallableStatement) st).getBFILE(colNum);
                }
            }
            return retValue;
        } catch (Exception e) {
            // A null connInfo means no session lookups. No sendConnectionClosed call is made
            // either, because there is no pooled entry to remove.
            logException(null, 0, e, sql, params);
            if (e instanceof SQLException) {
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) { }
            try {
                st.close();
            } catch (Exception e) { }
        }
    }

    /**
     * Column 1 of the first row, connection index 0, no parameters, session lookups allowed on
     * failure.
     */
    public Object executeReturnOneValue(ConnectionInfo info, String sql, int type) throws SQLException{
        return executeReturnOneValue(info, 0, sql, null, type, 1, 0, true);
    }
    
    /**
     * Column 1 of the first row on the given index.
     */
    public Object executeReturnOneValue(ConnectionInfo info, int connIndex, String sql, int type) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, null, type, 1, 0, true);
    }

    /**
     * Chosen column of the first row on index 0.
     */
    public Object executeReturnOneValue(ConnectionInfo info, String sql, int type, int colNum) throws SQLException{
        return executeReturnOneValue(info, 0, sql, null, type, colNum, 0, true);
    }
    
    /**
     * Chosen column of the first row on the given index.
     */
    public Object executeReturnOneValue(ConnectionInfo info, int connIndex, String sql, int type, int colNum) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, null, type, colNum, 0, true);
    }

    /**
     * Used by logException with query=false, so a failing lookup does not start lookups of its
     * own.
     */
    private Object executeReturnOneValue(ConnectionInfo info, int connIndex, String sql, int type, boolean query) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, null, type, 1, 0, query);
    }


    /**
     * Bound query on index 0, reading column 1.
     */
    public Object executeReturnOneValue(ConnectionInfo info, String sql, List<?> params, int type) throws SQLException{
        return executeReturnOneValue(info, 0, sql, params, type, 1, 0, true);
    }

    /**
     * Bound query on the given index, reading column 1.
     */
    public Object executeReturnOneValue(ConnectionInfo info, int connIndex, String sql, List<?> params, int type) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, params, type, 1, 0, true);
    }

    /**
     * Bound query on index 0, reading the chosen column.
     */
    public Object executeReturnOneValue(ConnectionInfo info, String sql, List<?> params, int type, int colNum) throws SQLException{
        return executeReturnOneValue(info, 0, sql, params, type, colNum, 0, true);
    }

    /**
     * Bound query on the given index, reading the chosen column.
     */
    public Object executeReturnOneValue(ConnectionInfo info, int connIndex, String sql, List<?> params, int type, int colNum) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, params, type, colNum, 0, true);
    }


    /**
     * callType 1 with colNum 1: the first '?' of the call must be a CallOutParameter in params so
     * that it is registered before the value is read.
     */
    public Object executeCallReturnOneValue(ConnectionInfo info, String sql, List<?> params, int type) throws SQLException{
        return executeReturnOneValue(info, 0, sql, params, type, 1, 1, true);
    }

    /**
     * Call on the given index, reading out position 1.
     */
    public Object executeCallReturnOneValue(ConnectionInfo info, int connIndex, String sql, List<?> params, int type) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, params, type, 1, 1, true);
    }

    /**
     * Call on index 0, reading out position colNum.
     */
    public Object executeCallReturnOneValue(ConnectionInfo info, String sql, List<?> params, int type, int colNum) throws SQLException{
        return executeReturnOneValue(info, 0, sql, params, type, colNum, 1, true);
    }
    
    /**
     * Call on the given index, reading out position colNum.
     */
    public Object executeCallReturnOneValue(ConnectionInfo info, int connIndex, String sql, List<?> params, int type, int colNum) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, params, type, colNum, 1, true);
    }

    /**
     * Call with no parameter list on index 0, reading position 1.
     */
    public Object executeCallReturnOneValue(ConnectionInfo info, String sql, int type) throws SQLException{
        return executeReturnOneValue(info, 0, sql, null, type, 1, 1, true);
    }

    /**
     * Call with no parameter list on the given index.
     */
    public Object executeCallReturnOneValue(ConnectionInfo info, int connIndex, String sql, int type) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, null, type, 1, 1, true);
    }

    /**
     * Call with no parameter list on index 0, reading position colNum.
     */
    public Object executeCallReturnOneValue(ConnectionInfo info, String sql, int type, int colNum) throws SQLException{
        return executeReturnOneValue(info, 0, sql, null, type, colNum, 1, true);
    }

    /**
     * Call with no parameter list on the given index, reading position colNum.
     */
    public Object executeCallReturnOneValue(ConnectionInfo info, int connIndex, String sql, int type, int colNum) throws SQLException{
        return executeReturnOneValue(info, connIndex, sql, null, type, colNum, 1, true);
    }

    /**
     * returnType 1: after the call, each CallOutParameter in callParams holds its output, which
     * the caller reads from the same list.
     */
    public boolean executeCallWithMultiOutput(ConnectionInfo info, String sql, List<?> callParams) throws SQLException {
        return executeCall(info, 0, sql, callParams, 1);   
    }
    
    /**
     * Multi-output call on the given connection index.
     */
    public boolean executeCallWithMultiOutput(ConnectionInfo info, int connIndex, String sql, List<?> callParams) throws SQLException {
        return executeCall(info, connIndex, sql, callParams, 1);   
    }
  

    /**
     * Update on index 0.
     */
    public int executeUpdate(ConnectionInfo info, String sql, List<?> params) throws SQLException {
        return executeUpdate(info, 0, sql, params);
    }

    /**
     * Returns the driver's affected-row count. The statement choice follows the same rule as
     * execute: a non-null list is prepared and bound, while null runs sql directly.
     */
    public int executeUpdate(ConnectionInfo connInfo, int connIndex, String sql, List<?> params) throws SQLException {
        OracleStatement st = null;
        try {
            logSQL(sql, params);
            if (params != null) {
                st = (OraclePreparedStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).prepareStatement(sql);
                bind((OraclePreparedStatement) st, params);
                return ((OraclePreparedStatement) st).executeUpdate();    
            } else {
                st = (OracleStatement) ConnectionUtil.getInstance().getConnection(connInfo, connIndex).createStatement();
                return st.executeUpdate(sql);
            }
        } catch (Exception e) {
            logException(connInfo, connIndex, e, sql, params);
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            } else {
                throw (RuntimeException) e;
            }
        } finally {
            try {
                st.close();
            } catch (Exception e) { }
        }
    }

    /**
     * Unbound update on index 0.
     */
    public int executeUpdate(ConnectionInfo info, String sql) throws SQLException {
        return executeUpdate(info, 0, sql, null);
    }

    /**
     * Unbound update on the given index.
     */
    public int executeUpdate(ConnectionInfo info, int connIndex, String sql) throws SQLException {
        return executeUpdate(info, connIndex, sql, null);
    }


    /**
     * Sets each list element on the statement by its class. CallOutParameter is not handled here,
     * so such an element leaves its position unset.
     */
    private void bind(OraclePreparedStatement ps, 
                      List<?> params) throws SQLException {
        int paramSize = 0;
        Object obj = null;
        paramSize = params.size();
        
        // i is the 1-based JDBC position and advances for every element. An element of an
        // unhandled class, such as Long or a plain null, leaves its position unbound but keeps
        // later positions aligned.
        int i = 1;
        for (int j=0; j<paramSize; j++) {
            obj = params.get(j);
            // Checked before the String branch, so an empty string is bound as a VARCHAR NULL
            // rather than as "".
            if (obj == NULL_VALUE || 
                (obj instanceof String &&
                 ((String) obj).equals(""))) {
                ps.setNull(i, Types.VARCHAR);
            } else if (obj instanceof String) {
                ps.setString(i, (String) obj);
            } else if (obj instanceof BigDecimal) {
                ps.setBigDecimal(i, (BigDecimal) obj);
            } else if (obj instanceof Date) {
                ps.setDate(i, (Date) obj);
            } else if (obj instanceof Integer) {
                ps.setInt(i, ((Integer) obj).intValue());
            } else if (obj instanceof ROWID) {
                ps.setROWID(i, (ROWID) obj);
            } else if (obj instanceof TIMESTAMP) {
                ps.setTIMESTAMP(i, (TIMESTAMP) obj);
            } else if (obj instanceof RAW) {
                ps.setRAW(i, (RAW) obj);
            } else if (obj instanceof ARRAY) {
                ps.setArray(i, (ARRAY) obj);
            } else if (obj instanceof DATE) {
                ps.setDATE(i, (DATE) obj);
            } else if (obj instanceof CLOB) {
                ps.setCLOB(i, (CLOB) obj);
            } else if (obj instanceof BLOB) {
                ps.setBLOB(i, (BLOB) obj);
            } else if (obj instanceof ANYDATA) {
                ps.setObject(i, (ANYDATA) obj);
            } else if (obj instanceof STRUCT) {
                ps.setSTRUCT(i, (STRUCT) obj);
             }
            i++;
        }
    }

    /**
     * Binds inputs like the prepared version and registers CallOutParameter entries as outputs. It
     * returns the 1-based positions it registered, for example [2] for ["a", out, 5], so
     * executeCall can read them back after execution.
     */
    private ArrayList<Integer> bind(OracleCallableStatement cs, 
                                    List<?> params) throws SQLException {
        ArrayList<Integer> ret = new ArrayList<Integer>();
        int paramSize = 0;
        Object obj = null;
        paramSize = params.size();
        
        int i = 1;
        for (int j=0; j<paramSize; j++) {
            obj = params.get(j);
            if (obj == NULL_VALUE || 
                (obj instanceof String &&
                 ((String) obj).equals(""))) {
                cs.setNull(i, Types.VARCHAR);
            }else if (obj instanceof String) {
                cs.setString(i, (String) obj);
            } else if (obj instanceof BigDecimal) {
                cs.setBigDecimal(i, (BigDecimal) obj);
            } else if (obj instanceof Date) {
                cs.setDate(i, (Date) obj);
            } else if (obj instanceof Integer) {
                cs.setInt(i, ((Integer) obj).intValue());
            } else if (obj instanceof ROWID) {
                cs.setROWID(i, (ROWID) obj);
            } else if (obj instanceof TIMESTAMP) {
                cs.setTIMESTAMP(i, (TIMESTAMP) obj);
            } else if (obj instanceof RAW) {
                cs.setRAW(i, (RAW) obj);
            } else if (obj instanceof ARRAY) {
                cs.setArray(i, (ARRAY) obj);
            } else if (obj instanceof ANYDATA) {
                cs.setObject(i, (ANYDATA) obj);
            } else if (obj instanceof CLOB) {
                cs.setCLOB(i, (CLOB) obj);
            } else if (obj instanceof BLOB) {
                cs.setBLOB(i, (BLOB) obj);
            } else if (obj instanceof STRUCT) {
                cs.setSTRUCT(i, (STRUCT) obj);
            } else if (obj instanceof CallOutParameter) {
                // When getElementType is set, the three-argument registerOutParameter is used and
                // receives it; otherwise only the type code is registered.
                if (((CallOutParameter) obj).getElementType() != null) {
                    cs.registerOutParameter(i, 
                                            ((CallOutParameter) obj).getType(), 
                                            ((CallOutParameter) obj).getElementType());
                } else {
                    cs.registerOutParameter(i, 
                                            ((CallOutParameter) obj).getType());
                }
                ret.add(new Integer(i));
            }
            i++;
        }
        return ret;
    }

    /**
     * Closes the statement and passes any SQLException on unchanged.
     */
    public void close(Statement st) 
        throws SQLException {
        try {
            st.close();
        }
        catch (SQLException e) {
            throw e;
        }
    }

    /*
     * The method close the resultset also the associated statement.
     */
    public void close(ResultSet rs) 
        throws SQLException {
        // The statement is closed first, which by JDBC also closes rs. The following rs.close() on
        // an already closed set does nothing.
        try {
            rs.getStatement().close();
            rs.close();
        } catch (SQLException e) {
            throw e;
        }
    }

    /*
     * Execute the statement passed through parameters.
     * It closes the statment. No need to close it from the calling
     * location.
    */
    private boolean execute(ConnectionInfo connInfo,
                           int connIndex,
                           PreparedStatement ps) throws SQLException {
        // No logging here: a failure goes only to sendConnectionClosed before it is rethrown.
        // queryOK is returned only on success, so the method yields true or throws.
        boolean queryOK = true;
        try {
            ps.execute();
        } catch (Exception e) {
            queryOK = false;
            if (e instanceof SQLException) {
                sendConnectionClosed(connInfo, connIndex, (SQLException) e, this);
                throw (SQLException) e;
            }
            else {
                throw (RuntimeException) e;
            }
        } finally {
            try {
                ps.close();
            } catch (Exception e) { }
        }
        return queryOK;
    }


    /**
     * Returns false for null. Otherwise it applies the same dead-connection test used by
     * sendConnectionClosed; for example, a message containing "closed connection" in any case
     * returns true. The int code is boxed so contains compares Integers.
     */
    public boolean isConnectionCrashed(SQLException e) {
        if (e == null) return false;
        int errorCode = e.getErrorCode();
        return (s_connectionErrorCodes.contains(errorCode) ||
                e.getMessage().toUpperCase().indexOf(CLOSED_CONNECTION) >= 0);
    }



    /**
     * Delegates to ConnectionUtil for the connection at connIndex, with no logging or event
     * handling here.
     */
    public void adjustSessionEnvironment(ConnectionInfo connInfo, int connIndex, SQLSessionEnvironment env) throws SQLException {
        ConnectionUtil.getInstance().adjustSessionEnvironment(connInfo, connIndex, env);
    }
    
    /**
     * Delegates the restore to ConnectionUtil for the same connection index.
     */
    public void restoreSessionEnvironment(ConnectionInfo connInfo, int connIndex) throws SQLException {
        ConnectionUtil.getInstance().restoreSessionEnvironment(connInfo, connIndex);
    }

}
