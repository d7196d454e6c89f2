/*
 * Keeps one registered main window as a fallback target for centering windows with
 * setLocationRelativeTo.
 */
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Window;

/**
 * Placement of windows.
 */
public final class WindowUtils
{
  private static Window _registered;

  /** The program's main window, over which windows without a showing parent are centered. */
  public static void registerWindow(Window window)
  {
    _registered = window;
  }

  /** Centers the window over the component, else over the registered window, else on the screen. */
  public static void centerWindow(Window window, Component over)
  {
    if (over == null || !over.isShowing())
      over = _registered != null && _registered.isShowing() ? _registered : null;
    window.setLocationRelativeTo(over);
  }
}
