/*
 * Searches a component tree depth first, each parent before its children, and stops at the first
 * component whose focus request counts as accepted.
 */
package oracle.ide.util;

import java.awt.Component;
import java.awt.Container;

/**
 * Helpers of components.
 */
public final class GraphicsUtils
{
  /**
   * Gives the focus to the component, or, when it can't take it, to its first descendant that can.
   * @param inWindow whether to stay inside the window rather than raising it
   */
  public static boolean focusComponentOrChild(Component c, boolean inWindow)
  {
    if (c == null)
      return false;
    if (c.isFocusable() && c.isShowing() && (inWindow ? c.requestFocusInWindow() : requestFocus(c)))
      return true;
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        if (focusComponentOrChild(child, inWindow))
          return true;
    return false;
  }

  /**
   * Component.requestFocus returns nothing, so this always reports success; when the window may be
   * raised, the first focusable, showing component ends the search.
   */
  private static boolean requestFocus(Component c)
  {
    c.requestFocus();
    return true;
  }
}
