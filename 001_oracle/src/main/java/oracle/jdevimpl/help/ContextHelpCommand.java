/*
 * Shows the help topic bound to the component that has the keyboard focus, and answers CANCEL when
 * no help is found for it.
 */
package oracle.jdevimpl.help;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.controller.Command;

/**
 * Context help: shows the help topic of the component that has the focus.
 */
public final class ContextHelpCommand extends Command
{
  public int doit()
  {
    Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    try
    {
      HelpUtils.showHelp(focus);
      return OK;
    }
    catch (HelpUnavailableException e)
    {
      // A missing topic is reported only through the return value; no dialog is shown here.
      return CANCEL;
    }
  }
}
