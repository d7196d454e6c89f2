package oracle.duma.data.util;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;

import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.jdbc.pool.OracleDataSource;

/**
 * This class is responsible for establishing and maintaining JDBC connections.
 * <i>NOTE: Only one OracleDataSource is allowed per connection info.</i>
 */
public class ConnectionUtil {
  
  // Connection Utility
  private static ConnectionUtil s_connectionUtil = new ConnectionUtil();
  // Connection Map
  // ----------------
  // Key = connection info name
  //
  private HashMap<String, HashMap<Integer, Connection>> m_conns;
  
  /**
   * Inner key is the DB thread id, as in m_conns. The two maps are added and removed together, so
   * code that finds an entry in m_conns reads this map without a null check.
   */
  private HashMap<String, HashMap<Integer, TrackedSessionEnvironment>> m_sessionEnvs;
  // Connection Info Map
  // ----------------
  // Key = connection info name
  //
  private HashMap<String, ConnectionInfo> m_connInfos;
  // OracleDataSource
  // ----------------
  private HashMap<String, OracleDataSource> m_dataSources;
  //logger
  private static DMULogger s_logger =
    LogUtil.getInstance().getLogger(ConnectionUtil.class.getName());
  /**
   * Guards m_conns and m_sessionEnvs. Methods holding it also take s_connInfoLock through
   * getConnectionInfo and setConnectionInfo, so taking s_connLock while holding s_connInfoLock
   * would reverse that order.
   */
  private static Object s_connLock = new Object();
  private static Object s_connInfoLock = new Object();

  /**
   * Constructor.
   */
  private ConnectionUtil() {
    m_conns = new HashMap<String, HashMap<Integer, Connection>>();
    m_sessionEnvs = new HashMap<String, HashMap<Integer, TrackedSessionEnvironment>>();
    m_connInfos = new HashMap<String, ConnectionInfo>();
    m_dataSources = new HashMap<String, OracleDataSource>();
  }

  /**
   * Get the instance.
   *
   * @return ConnectionUtil
   */
  static ConnectionUtil getInstance() {
    return s_connectionUtil;
  }

  /**
   * Populate the connection info map with the specified ConnectionInfo
   * object keyed on the ConnectionInfo object's name.
   *
   * @param connInfo
   * @throws SQLException
   */
  void setConnectionInfo(ConnectionInfo connInfo) throws SQLException {
    synchronized (s_connInfoLock) {
      m_connInfos.put(connInfo.getName(), connInfo);
      // Replacing the data source also forgets every cached connection and tracked environment for
      // the name. The connections are not closed here. The next getConnection opens a new one from
      // the new data source.
      m_dataSources.put(connInfo.getName(), getDataSource(connInfo));
      // clear any connections using this name
    	m_conns.remove(connInfo.getName());
    	m_sessionEnvs.remove(connInfo.getName());
    }
  }

  /**
   * Get the ConnectionInfo object associated with the specified
   * connection info name.
   *
   * @param connInfoName
   * @return ConnectionInfo object
   */
  ConnectionInfo getConnectionInfo(String connInfoName) {
    synchronized(s_connInfoLock) {
      return m_connInfos.get(connInfoName);
    }
  }

  /**
   * Create an OracleDataSource object for the given Connection info.
   *
   * @param connInfo
   * @return OracleDataSource object
   * @throws SQLException
   */
  private OracleDataSource getDataSource(ConnectionInfo connInfo) throws SQLException {
    OracleDataSource dataSource = null;
    // Get an OracleDataSource by instantiating and configuring
    dataSource = new OracleDataSource();
    Properties cacheProps = new Properties();
    cacheProps.put("user", connInfo.getUser());
    cacheProps.put("password", connInfo.getPassword());
    // Set the Default connection role if Authorization is DBA
    if(connInfo.getIsDBAUser()) {
      // Opens the session with the SYSDBA role.
      cacheProps.put("internal_logon", "sysdba");
    }
    dataSource.setConnectionProperties(cacheProps);
    // For JDBC type "thin", host db1, port 1521 and service orcl this gives
    // jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=db1)(PORT=1521))(CONNECT_DATA=(UR=A)(SERVICE_NAME=orcl))).
    StringBuffer url = new StringBuffer("jdbc:oracle:");
    url.append(connInfo.getJDBCType()).append(":@(DESCRIPTION=(ADDRESS=")
       .append("(PROTOCOL=TCP)(HOST=").append(connInfo.getHostName())
       .append(")(PORT=").append(connInfo.getDBPort())
       .append("))(CONNECT_DATA=")
       .append("(UR=A)(SERVICE_NAME=").append(connInfo.getDBServiceName())
       .append(")))");
    // Set the JDBC URL property
    dataSource.setURL(url.toString());
    return dataSource;
  }

  /**
   * Get a JDBC Connection for the given ConnectionInfo object.
   *
   * @param connInfo
   * @return Connection object
   * @throws SQLException
   */
  Connection getConnection(ConnectionInfo connInfo) throws SQLException {
	  // Thread id 0 is the main connection. Closing it through closeConnection also drops the map
	  // entries of every other id.
	  return this.getConnection(connInfo, 0);
  }
  
  /**
   * Determine if the connection to be retireved is cached
   * 
   * @param connInfo
   * @param dbThreadId
   * @return true if cached, false otherwise
   */
  boolean isCachedConnection(ConnectionInfo connInfo, int dbThreadId) {
	  // True only when the stored ConnectionInfo equals the given one and a connection is already
	  // open for the id. It never opens one.
	  synchronized(s_connLock) {
		  String connInfoName = connInfo.getName();
		  ConnectionInfo cachedConnInfo = this.getConnectionInfo(connInfoName);
		  if(cachedConnInfo == null || !cachedConnInfo.equals(connInfo)) {
			  return false;
		  }
		  Connection conn = null;
		  HashMap connMap = (HashMap)m_conns.get(connInfoName);
		  if(connMap == null) {
			  return false;
		  }
		  conn = (Connection)connMap.get(new Integer(dbThreadId));
		  if(conn == null) {
			  return false;
		  }
		  return true;
	  }
  }
  
  /**
   * Get a JDBC Connection for the given ConnectionInfo object.
   *
   * @param connInfo
   * @param dbThreadId The DB thread ID - connections are pooled based on this ID
   * @return Connection object
   * @throws SQLException
   */
  Connection getConnection(ConnectionInfo connInfo, int dbThreadId) throws SQLException {
	synchronized(s_connLock) {
		  String connInfoName = connInfo.getName();
		  ConnectionInfo cachedConnInfo = this.getConnectionInfo(connInfoName);
		  // Cache the ConnectionInfo if it is new or has changed
		  if(cachedConnInfo == null || !cachedConnInfo.equals(connInfo)) {
			  // Make a copy & reset connection
			  ConnectionInfo newConnInfo = new ConnectionInfo();
			  newConnInfo.copyFrom(connInfo);
			  this.setConnectionInfo(newConnInfo);
		  }
		  Connection conn = null;
		  HashMap connMap = (HashMap)m_conns.get(connInfoName);
		  HashMap envMap = (HashMap)m_sessionEnvs.get(connInfoName);
		  boolean newmap = false;
		  // The new maps are only put into m_conns and m_sessionEnvs after the connection opens
		  // and both queries succeed. A failed open therefore leaves no empty map behind.
		  if(connMap == null) {
			  connMap = new HashMap();
              envMap = new HashMap();
			  newmap = true;
		  }
		  conn = (Connection)connMap.get(new Integer(dbThreadId));
		  if(conn == null) {
			  s_logger.logMessage(Level.FINER, "DMU-05005",
					  connInfo.toString());
			  OracleDataSource dataSource =
				  m_dataSources.get(connInfoName);
			  // Not null here: a data source is stored in the same step as every ConnectionInfo in
			  // m_connInfos.
			  conn = dataSource.getConnection();
			  // Turn off auto commit mode
			  conn.setAutoCommit(false);
			  // The main connection is logged at INFO and per-thread connections at CONFIG, so
			  // only id 0 shows in normal logs.
			  final Level logLevel = (dbThreadId == 0) ? Level.INFO : Level.CONFIG;
			  
			  s_logger.logMessage(logLevel, "DMU-00000",
					  connInfo.getName(),
					  connInfo.toString());
			  // Log information about the session just opened
			  s_logger.logMessage(Level.CONFIG, "DMU-05006",
					  dbThreadId,
					  ((BigDecimal)SQLUtil.getInstance().executeReturnOneValue(conn,
							  "SELECT USERENV('SID') FROM DUAL", null,
							  3, 1, 0)).toString(),
					  ((BigDecimal)SQLUtil.getInstance().executeReturnOneValue(conn,
							  "SELECT s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)", null,
							  3, 1, 0)).toString());
			  if(newmap) {
				  m_conns.put(connInfoName, connMap);
				  m_sessionEnvs.put(connInfoName, envMap);
			  }
			  connMap.put(new Integer(dbThreadId), conn);
		  }
		  return conn;
	  }
  }

  /**
   * Removes the connection for the specified ConnectionInfo object.
   *
   * @param connInfo
   * @param dbThreadId
   */
  void removeConnection(ConnectionInfo connInfo, int dbThreadId) {
	  
	  // A ConnectionInfo without a name has no cache entry, so nothing is removed.
	  if(connInfo.getName() != null) {
		  removeConnection(connInfo.getName(), dbThreadId);
	  }
  }
  
  /**
   * Only forgets the connection and its tracked environment. The connection is not closed.
   */
  void removeConnection(String connInfoName, int dbThreadId) {
	  synchronized(s_connLock) {
		  HashMap connMap = (HashMap)m_conns.get(connInfoName);
		  HashMap envMap = (HashMap)m_sessionEnvs.get(connInfoName);
		  if(connMap != null) {
			  connMap.remove(new Integer(dbThreadId));
			  envMap.remove(new Integer(dbThreadId));
			  if(connMap.size() == 0) {
				  m_conns.remove(connInfoName);
				  m_sessionEnvs.remove(connInfoName);
			  }
		  } else {
			  m_conns.remove(connInfoName);
			  m_sessionEnvs.remove(connInfoName);
		  }
	  }
  }
  
  /**
   * Close the Connection for the given ConnectionInfo object.
   *
   * @param conn
   * @param connInfo
   * @param connId
   * @throws SQLException
   */
  private void closeConnection(Connection conn, ConnectionInfo connInfo,
		  int connId) throws SQLException {
    // The session queries must run before conn.close(), since the closed connection can no longer
    // be queried.
    s_logger.logMessage(Level.CONFIG, "DMU-05007",
			  connInfo.toString());
    // Log information about the session just closed
    s_logger.logMessage(Level.CONFIG, "DMU-05006",
		  connId,
		  ((BigDecimal)SQLUtil.getInstance().executeReturnOneValue(conn,
				  "SELECT USERENV('SID') FROM DUAL", null,
				  3, 1, 0)).toString(),
		  ((BigDecimal)SQLUtil.getInstance().executeReturnOneValue(conn,
				  "SELECT s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)", null,
				  3, 1, 0)).toString());
    conn.close();
    final Level logLevel = (connId == 0) ? Level.INFO : Level.CONFIG;
    s_logger.logMessage(logLevel, "DMU-00001",
		  connInfo.toString());
  }
  
  /**
   * Close all Connections for the given ConnectionInfo name.
   *
   * @param connInfoName
   * @throws SQLException
   */
  void closeConnections(String connInfoName) throws SQLException {
	  synchronized(s_connLock) {
		  HashMap connMap = (HashMap)m_conns.get(connInfoName);
		  if(connMap == null) {
			  return;
		  }
		  Integer connId;
		  Connection conn;
		  // Removing through the iterator avoids a ConcurrentModificationException. If a close
		  // throws, connections already closed have left the map and the rest stay cached.
		  for(Iterator it = connMap.keySet().iterator();
			  it.hasNext();) {
			  // Get the next connection
			  connId = (Integer)it.next();
			  conn = (Connection)connMap.get(connId);
			  
			  ConnectionInfo connInfo = this.getConnectionInfo(connInfoName);
			  this.closeConnection(conn, connInfo, connId.intValue());
			  // remove from list
			  it.remove();
		  }
		  m_conns.remove(connInfoName);
		  HashMap envMap = (HashMap)m_sessionEnvs.get(connInfoName);
		  // Assumed non-null because the env map is created alongside the connection map.
		  envMap.clear();
		  m_sessionEnvs.remove(connInfoName);
	  }
  }
  
  void closeConnections(ConnectionInfo connInfo) throws SQLException {
	  this.closeConnections(connInfo.getName());
  }
  
  /**
   * Close the Connection for the given ConnectionInfo name.
   *
   * @param connInfoName
   * @throws SQLException
   */
  void closeConnection(String connInfoName) throws SQLException {
	  this.closeConnection(connInfoName, 0);
  }
  
  /**
   * Close the Connection for the given ConnectionInfo object.
   *
   * @param connInfo
   * @throws SQLException
   */
  void closeConnection(ConnectionInfo connInfo) throws SQLException {
	  this.closeConnection(connInfo.getName(), 0);
  }
  
  /**
   * Close the Connection for the given ConnectionInfo name.
   *
   * @param connInfoName
   * @param connId
   * @throws SQLException
   */
  void closeConnection(String connInfoName, int connId) throws SQLException {
	  synchronized(s_connLock) {
		  HashMap connMap = (HashMap)m_conns.get(connInfoName);
		  if(connMap == null) {
			  return;
		  }
		  Connection conn = (Connection)connMap.get(new Integer(connId));
		  if(conn == null) {
			  return;
		  }
		  
		  ConnectionInfo connInfo = this.getConnectionInfo(connInfoName);
		  this.closeConnection(conn, connInfo, connId);
		  
		  HashMap envMap = (HashMap)m_sessionEnvs.get(connInfoName);
		  
		  // Id 0 closes only the main connection but drops the entries of all other ids without
		  // closing them.
		  if(connId == 0) {
			  // Remove all pooled connection info for the ConnectionInfo
			  connMap.clear();
			  envMap.clear();
			  m_conns.remove(connInfoName);
			  m_sessionEnvs.remove(connInfoName);
		  } else {
			  // Remove just the specific connnection
			  connMap.remove(new Integer(connId));
			  envMap.remove(new Integer(connId));
			  if(connMap.size() == 0) {
				  m_conns.remove(connInfoName);
				  m_sessionEnvs.remove(connInfoName);
			  }
		  }
	  }
  }
  
  /**
   * Close the Connection for the given ConnectionInfo object.
   *
   * @param connInfo
   * @param connId
   * @throws SQLException
   */
  void closeConnection(ConnectionInfo connInfo, int connId) throws SQLException {
	  this.closeConnection(connInfo.getName(), connId);
  }
  
  /**
   * Adjust session environment as needed by statement
   * @param connInfo
   * @param connId
   * @param sesEnv - adjusted session as determined by statement
   * @throws SQLException
   */
  void adjustSessionEnvironment(ConnectionInfo connInfo,
		  int connId, SQLSessionEnvironment sesEnv) throws SQLException {
	  
	  // The map is read and written under s_connLock. getConnection must have been called for this
	  // name first, or this throws.
	  TrackedSessionEnvironment tracked;
	  synchronized(s_connLock) {
		  HashMap envMap = (HashMap)m_sessionEnvs.get(connInfo.getName());
		  if(envMap == null) {
			  throw new IllegalArgumentException("Internal: attempt to adjust " +
			      "environment of a non-initialized connInfo");
		  }
		  tracked =
			  (TrackedSessionEnvironment)envMap.get(new Integer(connId));
		  // The state before any adjustment is captured only once per connection, so restore returns
		  // to the original settings even after several adjustments.
		  if(tracked == null) {
			  // capture current session information before any adjustments
			  tracked = TrackedSessionEnvironment.capture(connInfo, connId);
			  envMap.put(new Integer(connId), tracked);
		  }
	  }
	  
	  tracked.adjust(connInfo, connId, sesEnv);
  }
  
  /**
   * Restore tracked session information that may have been
   * needed to be modified by a statement
   * @param connInfo
   * @param connId
   * @throws SQLException
   */
  void restoreSessionEnvironment(ConnectionInfo connInfo,
		  int connId) throws SQLException {
	  
	  TrackedSessionEnvironment tracked;
	  synchronized(s_connLock) {
		  HashMap envMap = (HashMap)m_sessionEnvs.get(connInfo.getName());
		  if(envMap == null) {
			  throw new IllegalArgumentException("Internal: attempt to restore " +
			      "environment of a non-initialized connInfo");
		  }
		  tracked =
			  (TrackedSessionEnvironment)envMap.get(new Integer(connId));
	  }
	  // No adjustment was made on this connection, so there is nothing to undo.
	  if(tracked == null) {
		  // None captured before, so no need to restore
		  return;
	  }
	  
	  tracked.restore(connInfo, connId);
  }
}
