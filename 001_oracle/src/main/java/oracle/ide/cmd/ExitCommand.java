/*
 * Exits in two passes over the registered hooks: all may veto, then all are told and the main
 * window is closed.
 */
package oracle.ide.cmd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Ide;
import oracle.ide.controller.Command;

/**
 * Ends the IDE: every shutdown hook may stop it; if none does, each is told, and the main window
 * closes, which ends the program.
 */
public class ExitCommand extends Command
{
  private static final List<ShutdownHook> _hooks = new CopyOnWriteArrayList<ShutdownHook>();

  public static void addShutdownHook(ShutdownHook hook)
  {
    _hooks.add(hook);
  }

  public int doit()
  {
    // One veto returns CANCEL before any hook's shutdown runs.
    for (ShutdownHook hook : _hooks)
      if (!hook.canShutdown())
        return CANCEL;
    for (ShutdownHook hook : _hooks)
      hook.shutdown();
    Ide.getMainWindow().close();
    return OK;
  }
}
