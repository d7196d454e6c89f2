// Stand-in for the installer library's failure.
package oracle.install.library.util;

public class InstallException extends Exception
{
  public InstallException(String message)
  {
    super(message);
  }
}
