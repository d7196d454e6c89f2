/*
 * A menu bar that keeps weights and sections as client properties. Menus are inserted by weight.
 * Adding an item rebuilds the whole menu, sorted by section and then weight, with a separator
 * wherever the section changes.
 */
package oracle.ide.controller;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * The main window's menu bar. Menus stand in the order of their weights; inside a menu, items are
 * grouped in sections, ordered by section and weight, with a separator between sections.
 */
public class Menubar extends JMenuBar
{
  private static final String WEIGHT = "menu-weight";
  private static final String SECTION = "menu-section";

  public JMenuItem createMenuItem(IdeAction action)
  {
    return new JMenuItem(action);
  }

  public JMenuItem createMenuItem(IdeAction action, float weight)
  {
    JMenuItem item = createMenuItem(action);
    item.putClientProperty(WEIGHT, Float.valueOf(weight));
    return item;
  }

  /** A menu whose label may mark its mnemonic with '&'. */
  public JMenu createMenu(String label, Integer mnemonic, float weight)
  {
    JMenu menu = new JMenu(label);
    if (mnemonic != null && mnemonic.intValue() != 0)
      menu.setMnemonic(mnemonic.intValue());
    menu.putClientProperty(WEIGHT, Float.valueOf(weight));
    return menu;
  }

  /** Puts the menu in the bar at the place of its weight. */
  public JMenu add(JMenu menu)
  {
    float w = MenuWeightComparator.weight(menu);
    int i = 0;
    // Stops at the first menu of greater weight, so equal weights keep their insertion order: with
    // weights 1, 3, 3, a new menu of weight 3 goes to index 3.
    while (i < getMenuCount() && getMenu(i) != null && MenuWeightComparator.weight(getMenu(i)) <= w)
      i++;
    super.add(menu, i);
    revalidate();
    return menu;
  }

  /** Puts the item in the given section of the menu. */
  public void add(JComponent item, JMenu menu, float section)
  {
    item.putClientProperty(SECTION, Float.valueOf(section));
    List<JComponent> items = new ArrayList<JComponent>();
    // Existing separators are dropped and made again, so the rebuilt menu has separators exactly
    // at section changes.
    for (Component c : menu.getMenuComponents())
      if (!(c instanceof JSeparator))
        items.add((JComponent) c);
    items.add(item);
    // Collections.sort is stable, so items of equal section and weight keep their previous order,
    // with the new item last among them.
    Collections.sort(items, (a, b) -> {
      int s = Float.compare(section(a), section(b));
      return s != 0 ? s : new MenuWeightComparator().compare(a, b);
    });
    menu.removeAll();
    Float last = null;
    for (JComponent c : items)
    {
      // A separator goes only between items whose sections differ, never at the top; an item
      // without a section counts as section 0.
      if (last != null && last.floatValue() != section(c))
        menu.addSeparator();
      menu.add(c);
      last = section(c);
    }
  }

  private static float section(JComponent c)
  {
    Object s = c.getClientProperty(SECTION);
    return s instanceof Float ? (Float) s : 0.0f;
  }
}
