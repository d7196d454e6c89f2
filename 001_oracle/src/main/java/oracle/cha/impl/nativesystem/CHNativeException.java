/*
 * Checked exception carrying an integer status alongside its message; only this package can
 * construct it.
 */
package oracle.cha.impl.nativesystem;

public class CHNativeException extends Exception
{
  private int m_status = 0;

  CHNativeException(int status, String mesg)
  {
    super(mesg);
    m_status = status;
  }

  public int getStatus()
  {
    return m_status;
  }
}
