package oracle.ide.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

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

  public static Window getMainWindow()
  {
    return Ide.getMainWindow();
  }

  /** The modal dialog on screen that holds the focus, or null. */
  public static Window findActiveModalWindow()
  {
    for (Window w : Window.getWindows())
      if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && w.isActive())
        return w;
    return null;
  }

  /** The encoding of the IDE's files: the "Ide.encoding" property, else the platform's. */
  public static String getIdeEncoding()
  {
    String encoding = Ide.getIdeProperties() != null ? Ide.getProperty("Ide.encoding") : null;
    return encoding != null ? encoding : java.nio.charset.Charset.defaultCharset().name();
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
