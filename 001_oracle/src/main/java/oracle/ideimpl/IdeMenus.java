/*
 * Helpers that look up a menu by id through the menu manager and build a menu item for an action
 * through the IDE menubar, with a given weight.
 */
package oracle.ideimpl;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;

/**
 * The main window's menus and menu items.
 */
final class IdeMenus
{
  static JMenu findOrCreateJMenu(String id)
  {
    return MenuManager.getJMenu(id);
  }

  static JMenuItem createMenuItem(IdeAction action, float weight)
  {
    return Ide.getMenubar().createMenuItem(action, weight);
  }
}
