package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Window;

/**
 * Placement of windows.
 */
public final class WindowUtils
{
  private WindowUtils()
  {
  }

  /** Centers the window over the component, or on the screen when it is null or not showing. */
  public static void centerWindow(Window window, Component over)
  {
    window.setLocationRelativeTo(over != null && over.isShowing() ? over : null);
  }
}
