// Stand-in for the database driver API (oracle.jdbc.OracleConnection): the members the callers use beside java.sql.Connection.
package oracle.jdbc;

import java.sql.SQLException;
import java.util.Properties;

public interface OracleConnection extends java.sql.Connection {
  boolean getUsingXAFlag();

  void setUsingXAFlag(boolean value);

  String getURL() throws SQLException;

  String getUserName() throws SQLException;

  Properties getOCIHandles() throws SQLException;
}
