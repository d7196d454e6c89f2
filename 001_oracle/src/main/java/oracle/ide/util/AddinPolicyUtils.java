/*
 * Keeps a process-wide flag for warning when addins start threads.
 */
package oracle.ide.util;

/**
 * Policies of what addins may do; a warning is logged when an addin starts a thread, unless
 * switched off.
 */
public final class AddinPolicyUtils
{
  private static boolean _warnWhenCreatingThreads = true;

  /** Sets the policy and gives the previous one. */
  public static synchronized boolean setWarnWhenCreatingThreads(boolean warn)
  {
    // Synchronized, so concurrent setters each see the value the other replaced.
    boolean old = _warnWhenCreatingThreads;
    _warnWhenCreatingThreads = warn;
    return old;
  }
}
