/*
 * Replaces the basic tabbed pane painting. The defaults set the shared background and a one-pixel
 * top content inset, each tab is filled flat with a gray line on its right, and no focus mark is
 * drawn.
 */
package oracle.javatools.ui.plaf;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

import oracle.javatools.ui.Colors;

/**
 * A tabbed pane look without raised borders: flat tabs on the tab pane
 * background, the selected one white.
 */
public class FlatTabbedPaneUI extends BasicTabbedPaneUI
{
  protected void installDefaults()
  {
    // Runs first so that the base defaults are in place before these two are overridden.
    super.installDefaults();
    tabPane.setBackground(Colors.TAB_PANE_BACKGROUND);
    contentBorderInsets = new Insets(1, 0, 0, 0);
  }

  protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y,
      int w, int h, boolean isSelected)
  {
    g.setColor(isSelected ? java.awt.Color.white : Colors.TAB_PANE_BACKGROUND);
    g.fillRect(x, y, w, h);
  }

  protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y,
      int w, int h, boolean isSelected)
  {
    g.setColor(java.awt.Color.lightGray);
    // Draws in the tab's last pixel column, from two pixels below its top to two pixels above its
    // bottom.
    g.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 2);
  }

  protected void paintFocusIndicator(Graphics g, int tabPlacement, java.awt.Rectangle[] rects,
      int tabIndex, java.awt.Rectangle iconRect, java.awt.Rectangle textRect, boolean isSelected)
  {
  }
}
