/*
 * Checked exception naming the host and instance a failure relates to, plus a message; only this
 * package can construct it.
 */
package oracle.cha.impl.nativesystem;

public class DatabaseReaderException extends Exception
{
  private String m_host = null;
  private String m_inst = null;

  DatabaseReaderException(String host, String inst, String mesg)
  {
    super(mesg);
    m_host = host;
    m_inst = inst;
  }

  public String getHost()
  {
    return m_host;
  }

  public String getInstance()
  {
    return m_inst;
  }

}
