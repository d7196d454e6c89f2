/*
 * Command that toggles the log window in the command's context and always reports OK.
 */
package oracle.ide.cmd;

import oracle.ide.controller.Command;
import oracle.ide.log.LogManager;

/**
 * View > Log: shows the log window, or hides it when it is the active view.
 */
public final class LogWindowCommand extends Command
{
  public int doit()
  {
    LogManager.getLogManager().toggleLog(getContext());
    return OK;
  }
}
