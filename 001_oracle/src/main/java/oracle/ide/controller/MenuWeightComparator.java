/*
 * Compares menu components by their Float weight property; a missing or non-Float weight counts as
 * Float.MAX_VALUE, so such items sort last.
 */
package oracle.ide.controller;

import java.util.Comparator;

import javax.swing.JComponent;

/**
 * Orders menu components by their "menu-weight" client property; unweighted ones come last.
 */
public class MenuWeightComparator implements Comparator<JComponent>
{
  public int compare(JComponent a, JComponent b)
  {
    return Float.compare(weight(a), weight(b));
  }

  static float weight(JComponent c)
  {
    Object w = c.getClientProperty("menu-weight");
    return w instanceof Float ? (Float) w : Float.MAX_VALUE;
  }
}
