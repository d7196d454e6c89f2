/*
 * Sends feedback messages and exceptions to a java.util.logging logger named after the class, both
 * at WARNING; for an exception, its toString is the message and the throwable is attached for its
 * stack trace.
 */
package oracle.ide.feedback;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects what the IDE reports of its own problems, for the user to send on: here, its log.
 */
public final class FeedbackManager
{
  private static final Logger LOG = Logger.getLogger(FeedbackManager.class.getName());

  private FeedbackManager()
  {
  }

  public static void addFeedback(String message)
  {
    LOG.warning(message);
  }

  public static void reportException(Throwable t)
  {
    LOG.log(Level.WARNING, t.toString(), t);
  }
}
