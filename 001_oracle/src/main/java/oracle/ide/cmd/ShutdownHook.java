/*
 * Two-step exit callback: first a veto check, then the notice of shutdown.
 */
package oracle.ide.cmd;

/**
 * Asked before the IDE exits, and told when it does.
 */
public interface ShutdownHook
{
  /** False stops the exit. */
  boolean canShutdown();

  void shutdown();
}
