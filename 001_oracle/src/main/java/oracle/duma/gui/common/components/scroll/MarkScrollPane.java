/*
 * Puts a MarkScrollBar on the view, painting each ScrollMarker's rows as colored ticks and mapping
 * mouse positions back to rows. Painting and hit testing both place rows with tickY, so a tick is
 * found where it is drawn. A view that is not a MarkScrollable, or has no markers or rows, gets a
 * plain bar.
 */
package oracle.duma.gui.common.components.scroll;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * A scroll pane whose vertical scroll bar shows the marked rows of a
 * {@link MarkScrollable} view as colored ticks; a click on a tick hands its row
 * to the view and the tick's tool tip is the row's.
 */
public class MarkScrollPane extends JScrollPane
{
  /**
   * Tick height in pixels, and also the hit tolerance above and below a tick.
   */
  private static final int TICK = 3;

  public MarkScrollPane(Component view)
  {
    super(view);
    // Always shown, so ticks stay visible when everything fits.
    setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
    setVerticalScrollBar(new MarkScrollBar());
  }

  private MarkScrollable getMarkable()
  {
    Component view = getViewport().getView();
    return view instanceof MarkScrollable ? (MarkScrollable) view : null;
  }

  /**
   * @return the marked row at the height y of the scroll bar, or -1
   */
  int rowAt(int y, int height)
  {
    MarkScrollable m = getMarkable();
    // A zero row count would divide by zero in tickY.
    if (m == null || m.getAllRowCount() <= 0 || m.getMarkers() == null)
      return -1;
    // The first row within TICK pixels wins, so overlapping ticks resolve to the earlier marker.
    for (ScrollMarker marker : m.getMarkers())
      for (Integer row : marker.getRows())
        if (Math.abs(tickY(row, m.getAllRowCount(), height) - y) <= TICK)
          return row;
    return -1;
  }

  private static int tickY(int row, int count, int height)
  {
    // Scales into height minus TICK so the last tick stays inside: row 50 of 200 on a 403 pixel
    // bar lands at 50 * 400 / 200 = 100; the long product avoids int overflow.
    return (int) ((long) row * (height - TICK) / count);
  }

  private class MarkScrollBar extends JScrollBar
  {
    MarkScrollBar()
    {
      super(VERTICAL);
      // An empty tool tip registers the bar with the tool tip manager, which then asks
      // getToolTipText(MouseEvent) per position.
      setToolTipText("");
      addMouseListener(new MouseAdapter()
      {
        public void mousePressed(MouseEvent e)
        {
          int row = rowAt(e.getY(), getHeight());
          if (row >= 0)
          {
            // Not null here, since rowAt returns -1 without a MarkScrollable view.
            getMarkable().rowClicked(row);
            e.consume();
          }
        }
      });
    }

    public String getToolTipText(MouseEvent e)
    {
      int row = rowAt(e.getY(), getHeight());
      return row < 0 ? null : getMarkable().getToolTip(row);
    }

    public void paint(Graphics g)
    {
      // Ticks are drawn after the bar, so they sit on top of track and thumb.
      super.paint(g);
      MarkScrollable m = getMarkable();
      if (m == null || m.getAllRowCount() <= 0 || m.getMarkers() == null)
        return;
      for (ScrollMarker marker : m.getMarkers())
      {
        g.setColor(marker.getColor());
        for (Integer row : marker.getRows())
          g.fillRect(1, tickY(row, m.getAllRowCount(), getHeight()), getWidth() - 2, TICK);
      }
    }
  }
}
