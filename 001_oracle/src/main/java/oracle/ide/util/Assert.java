/*
 * Sends developer consistency notes to java.util.logging at the FINE level.
 */
package oracle.ide.util;

import java.util.logging.Logger;

/**
 * Notes of the IDE's consistency checks, for its developers.
 */
public final class Assert
{
  private static final Logger LOG = Logger.getLogger(Assert.class.getName());

  private Assert()
  {
  }

  /** Logs the note at the level that developers' logs show. */
  public static void println(String message)
  {
    // Shown only when the logger's effective level is FINE or finer.
    LOG.fine(message);
  }
}
