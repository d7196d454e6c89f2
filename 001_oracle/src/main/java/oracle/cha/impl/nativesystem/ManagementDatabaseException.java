/*
 * Checked exception holding the host and connect string of a failure under a fixed message; only
 * this package can construct it.
 */
package oracle.cha.impl.nativesystem;

public class ManagementDatabaseException extends Exception 
{

  private String m_host = null;
  private String m_connstr = null;
  
  ManagementDatabaseException(String host, String connstr)
  {
    super("ManagementDatabaseException");
    m_host = host;
    m_connstr = connstr;
  }
  
  public String getHost() { return m_host; }
  
  public String getConnectStr() { return m_connstr; }
  
}
