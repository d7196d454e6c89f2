/*
 * A JPanel that, as a scroll pane view, stretches to the viewport width and keeps its preferred
 * height, so only vertical scrolling happens.
 */
package oracle.duma.gui.common.components.scroll;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * A panel that, inside a scroll pane, takes the width of the view and scrolls
 * only vertically.
 */
public class VerticalScrollPanel extends JPanel implements Scrollable
{
  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
  {
    // 16 pixels per arrow or wheel step, in either direction.
    return 16;
  }

  public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
  {
    // A page step moves one visible height.
    return visibleRect.height;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    // Width follows the viewport, so content must fit it and no horizontal scrolling occurs.
    return true;
  }

  public boolean getScrollableTracksViewportHeight()
  {
    // Height is not forced to the viewport, so a tall panel scrolls vertically.
    return false;
  }
}
