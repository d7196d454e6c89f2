package oracle.ide.util;

import java.awt.Component;

import oracle.ide.Ide;
import oracle.ide.view.View;

/**
 * Helpers of the IDE.
 */
public final class IdeUtil
{
  private IdeUtil()
  {
  }

  /**
   * Gives the focus back to the component, or, when it is null, to the last active view of the
   * main window.
   */
  public static void tryToRestoreFocus(Component component)
  {
    if (component == null && Ide.getMainWindow() != null)
    {
      View view = Ide.getMainWindow().getLastActiveView();
      component = view != null ? view.getGUI() : null;
    }
    if (component != null)
      component.requestFocusInWindow();
  }
}
