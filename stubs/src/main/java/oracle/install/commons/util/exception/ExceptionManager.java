// Stand-in for the installer framework's error reporting: logs the error and ends the installer with a failure status.
package oracle.install.commons.util.exception;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ExceptionManager
{
  public static void handle(Exception e)
  {
    Logger.getLogger(ExceptionManager.class.getName()).log(Level.SEVERE, e.toString(), e);
    System.exit(1);
  }
}
