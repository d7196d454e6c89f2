// Stand-in for the database driver API (oracle.jdbc.pool.OracleOCIConnectionPool): a pool of sessions of
// one user to one URL, each a StandInSession of the database stand-in on this machine.
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class OracleOCIConnectionPool extends OracleDataSource {
  private final Properties poolConfig = new Properties();
  private int active;
  private boolean closed;

  public OracleOCIConnectionPool(String user, String password, String url, Properties poolConfig)
      throws SQLException {
    setURL(url);
    connectionProperties.put("user", user);
    connectionProperties.put("password", password);
    setPoolConfig(poolConfig);
  }

  public synchronized void setPoolConfig(Properties config) throws SQLException {
    if (config != null)
      poolConfig.putAll(config);
  }

  public synchronized Connection getProxyConnection(String proxyType, Properties props)
      throws SQLException {
    Properties all = new Properties();
    all.putAll(connectionProperties);
    all.putAll(props);
    all.put("proxy_type", proxyType);
    return connect(all);
  }

  protected synchronized Connection connect(Properties props) throws SQLException {
    if (closed)
      throw new SQLException("Connection pool is closed");
    Connection conn = StandInSession.open(url, props);
    active++;
    return conn;
  }

  public synchronized int getActiveSize() {
    return active;
  }

  public synchronized int getPoolSize() {
    return Integer.parseInt(poolConfig.getProperty("connpool_max_limit", "1"));
  }

  public synchronized void close() throws SQLException {
    closed = true;
    active = 0;
  }
}
