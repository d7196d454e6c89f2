/*
 * Wraps a popup menu that remembers the context it was last shown for and opens at the mouse
 * position of that context's event.
 */
package oracle.ide.controller;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import oracle.ide.Context;

/**
 * The popup menu of a view: its items run their actions in the context it was shown for.
 */
public class ContextMenu
{
  private final JPopupMenu _popup = new JPopupMenu();
  private Context _context;

  /** Shows the menu where the context's mouse event happened; a context of no mouse event shows nothing. */
  public void show(Context context)
  {
    _context = context;
    // Contexts without a mouse event and empty menus show nothing, although the context is still
    // stored.
    if (context.getEvent() instanceof MouseEvent && _popup.getComponentCount() > 0)
    {
      MouseEvent e = (MouseEvent) context.getEvent();
      _popup.show((Component) e.getSource(), e.getX(), e.getY());
    }
  }
}
