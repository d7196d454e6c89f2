// Stand-in for oracle.classloader.util.ClassLoadLogger: the class loader's log.
package oracle.classloader.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ClassLoadLogger
{
  private static final Logger LOG = Logger.getLogger("oracle.classloader");

  public static void log(Level level, String message)
  {
    LOG.log(level, message);
  }
}
