// Stand-in for the cluster stack's trace: lines to java.util.logging at FINE.
package oracle.ops.mgmt.trace;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Trace
{
  private static final Logger logger = Logger.getLogger(Trace.class.getName());

  public static void out(String message)
  {
    logger.fine(message);
  }

  public static void out(int level, String message)
  {
    logger.fine(message);
  }

  public static void out(String format, Object... args)
  {
    logger.fine(String.format(format, args));
  }

  public static void out(Throwable t)
  {
    logger.log(Level.FINE, String.valueOf(t), t);
  }
}
