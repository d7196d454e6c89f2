// Stand-in for the installer framework's setup driver failure.
package oracle.install.commons.base.driver.common;

public class SetupDriverException extends Exception
{
  public SetupDriverException(Exception cause)
  {
    super(cause);
  }
}
