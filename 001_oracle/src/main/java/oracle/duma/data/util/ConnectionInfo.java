/*
 * Holds the settings of one database connection and defines its identity. equals compares every
 * setting except the save-password choice, and hashCode uses a subset of those. Objects that
 * differ only in whether the password is saved are therefore interchangeable as map keys. copyFrom
 * overwrites all settings, that choice included.
 */
package oracle.duma.data.util;

import java.util.Objects;

/**
 * The settings of one database connection: its name, where the database listens, the account and
 * the role. Two objects with the same settings are equal, so an equal copy finds the same
 * Database instance and the same pooled data source.
 */
public class ConnectionInfo {
  private String m_name;
  private String m_hostName;
  private String m_dbPort;
  private String m_dbServiceName;
  private String m_user;
  private String m_password;
  /**
   * When true, the connection is logged with AS SYSDBA.
   */
  private boolean m_isDBAUser;
  private boolean m_savePass;
  /**
   * Starts as thin and has no setter; only copyFrom changes it.
   */
  private String m_jdbcType = "thin";

  public ConnectionInfo() {
  }

  public ConnectionInfo(String name, String hostName, String dbPort, String dbServiceName,
                        String user, String password, boolean isDBAUser) {
    m_name = name;
    m_hostName = hostName;
    m_dbPort = dbPort;
    m_dbServiceName = dbServiceName;
    m_user = user;
    m_password = password;
    m_isDBAUser = isDBAUser;
  }

  /**
   * Takes every setting of the other object.
   */
  public void copyFrom(ConnectionInfo other) {
    // Copies every field, including savePass, which equals ignores; a null other throws
    // NullPointerException.
    m_name = other.m_name;
    m_hostName = other.m_hostName;
    m_dbPort = other.m_dbPort;
    m_dbServiceName = other.m_dbServiceName;
    m_user = other.m_user;
    m_password = other.m_password;
    m_isDBAUser = other.m_isDBAUser;
    m_savePass = other.m_savePass;
    m_jdbcType = other.m_jdbcType;
  }

  public String getName() { return m_name; }

  public void setName(String name) { m_name = name; }

  public String getHostName() { return m_hostName; }

  public String getDBPort() { return m_dbPort; }

  public String getDBServiceName() { return m_dbServiceName; }

  public String getUser() { return m_user; }

  public void setUser(String user) { m_user = user; }

  public String getPassword() { return m_password; }

  public void setPassword(String password) { m_password = password; }

  public boolean getIsDBAUser() { return m_isDBAUser; }

  public void setIsDBAUser(boolean isDBAUser) { m_isDBAUser = isDBAUser; }

  public boolean isSavePass() { return m_savePass; }

  public void setSavePass(boolean savePass) { m_savePass = savePass; }

  /** The driver type of the JDBC URL, "thin". */
  public String getJDBCType() { return m_jdbcType; }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof ConnectionInfo))
      return false;
    ConnectionInfo o = (ConnectionInfo) obj;
    // Null fields compare equal to null through Objects.equals. Two objects that differ only in
    // password are not equal, although they hash alike.
    return Objects.equals(m_name, o.m_name) && Objects.equals(m_hostName, o.m_hostName)
      && Objects.equals(m_dbPort, o.m_dbPort) && Objects.equals(m_dbServiceName, o.m_dbServiceName)
      && Objects.equals(m_user, o.m_user) && Objects.equals(m_password, o.m_password)
      && m_isDBAUser == o.m_isDBAUser && Objects.equals(m_jdbcType, o.m_jdbcType);
  }

  @Override
  public int hashCode() {
    // Uses only fields that equals also compares, so equal objects always hash alike; the password
    // and the JDBC type are left out of the hash.
    return Objects.hash(m_name, m_hostName, m_dbPort, m_dbServiceName, m_user, m_isDBAUser);
  }

  /** The connection as it is logged: name, account, role and address, never the password. */
  @Override
  public String toString() {
    // Null fields print as null, e.g. a new ConnectionInfo() gives "null (null@null:null/null)".
    return m_name + " (" + m_user + (m_isDBAUser ? " AS SYSDBA" : "") + "@" + m_hostName + ":"
      + m_dbPort + "/" + m_dbServiceName + ")";
  }
}
