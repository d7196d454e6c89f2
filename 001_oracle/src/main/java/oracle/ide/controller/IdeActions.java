/*
 * Factory methods for the File Close, File Exit and Tools Preferences actions. Each fetches or
 * creates the shared action for a command id that Ide finds or makes by name.
 */
package oracle.ide.controller;

import java.awt.event.KeyEvent;

import oracle.ide.Ide;

/**
 * The IDE's own actions.
 */
public final class IdeActions
{
  /** File > Close: closes the current document; its command is set by the addin that owns documents. */
  public static IdeAction getFileCloseAction()
  {
    // There is no command class here, so the action does nothing until a controller handles it or
    // setCommand gives it a command.
    return IdeAction.get(Ide.findOrCreateCmdID("Close"), null, "Close", "File",
                         Integer.valueOf(KeyEvent.VK_C), null, null, true);
  }

  /** File > Exit: ends the IDE. */
  public static IdeAction getFileExitAction()
  {
    return IdeAction.get(Ide.findOrCreateCmdID("Exit"), "oracle.ide.cmd.ExitCommand", "Exit", "File",
                         Integer.valueOf(KeyEvent.VK_X), null, null, true);
  }

  /** Tools > Preferences: the option pages of the addins. */
  public static IdeAction getToolsPreferencesAction()
  {
    return IdeAction.get(Ide.findOrCreateCmdID("Preferences"), "oracle.ideimpl.config.PreferencesCommand",
                         "Preferences...", "Tools", Integer.valueOf(KeyEvent.VK_P), null, null, true);
  }
}
