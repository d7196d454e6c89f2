/*
 * A color and a list of row indexes kept in the order added, duplicates included.
 */
package oracle.duma.gui.common.components.scroll;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A set of marked rows, shown in one color on the scroll bar of a
 * {@link MarkScrollPane}.
 */
public class ScrollMarker
{
  /** The marked rows, in the order they were added. */
  public List<Integer> rows = new ArrayList<Integer>();
  private final Color m_color;

  public ScrollMarker(Color color)
  {
    m_color = color;
  }

  public Color getColor()
  {
    return m_color;
  }

  public void add(int row)
  {
    rows.add(row);
  }

  public List<Integer> getRows()
  {
    // Returns the live list, so rows added later show on the scroll bar's next repaint.
    return rows;
  }
}
