/*
 * Returns the menu-bar menu tagged with an id, or creates it. Standard ids get weights 1 to 8 in
 * their listed order, other ids get 9, and the mnemonic comes from the id's first character.
 */
package oracle.ide.controller;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;

import oracle.ide.Ide;

/**
 * Finds the main window's standard menus by id, making each on first use.
 */
public final class MenuManager
{
  private static final String[] STANDARD = { "File", "Edit", "View", "Navigate", "Run", "Tools", "Window", "Help" };

  public static JMenu getJMenu(String id)
  {
    Menubar bar = Ide.getMenubar();
    for (int i = 0; i < bar.getMenuCount(); i++)
    {
      JMenu m = bar.getMenu(i);
      if (m != null && id.equals(m.getClientProperty("menu-id")))
        return m;
    }
    int index = java.util.Arrays.asList(STANDARD).indexOf(id);
    // For example, View is at index 2 and gets weight 3, while an unknown id such as Debug gets 9,
    // after every standard menu.
    float weight = index >= 0 ? index + 1 : STANDARD.length + 1;
    JMenu menu = bar.createMenu(id, Integer.valueOf(KeyEvent.getExtendedKeyCodeForChar(id.charAt(0))), weight);
    menu.putClientProperty("menu-id", id);
    bar.add(menu);
    return menu;
  }
}
