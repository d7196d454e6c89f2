/*
 * Builds a grid layout for a panel. Components and their GridBagConstraints are collected in
 * memory while a column and row cursor moves along. They reach a panel only in addToPanel, which
 * also replaces that panel's layout manager. Call nl between rows, or the next controls continue
 * the same row.
 */
package oracle.javatools.columnlayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

/**
 * Lays out controls in rows of a grid: add the controls of a row, then nl() to start the next.
 */
public class LayoutBuilder
{
  /**
   * Insets of 5 on the bottom and right leave gaps between neighbouring controls without padding
   * the panel's outer edge.
   */
  public static final Insets CONTROL_INSETS = new Insets(0, 0, 5, 5);

  private final List<Component> _components = new ArrayList<Component>();
  private final List<GridBagConstraints> _constraints = new ArrayList<GridBagConstraints>();
  private int _x;
  private int _y;

  /**
   * Adds a control to the current row.
   * @param width the number of columns it spans
   * @param growX whether it takes extra width
   * @param growY whether it takes extra height
   */
  public void add(Component c, Insets insets, int width, boolean growX, boolean growY, int anchor, int fill)
  {
    // Each control is one row tall. The weights are only 1.0 or 0.0, so extra space goes only to
    // the columns and rows that hold growing controls.
    GridBagConstraints gbc = new GridBagConstraints(_x, _y, width, 1, growX ? 1.0 : 0.0, growY ? 1.0 : 0.0,
                                                    anchor, fill, insets, 0, 0);
    _components.add(c);
    _constraints.add(gbc);
    // The cursor moves by the span: a control of width 2 at column 0 puts the next one at column
    // 2.
    _x += width;
  }

  public void nl()
  {
    _x = 0;
    _y++;
  }

  /** A row that takes the extra height, keeping the rows above at the top. */
  public void addVFiller()
  {
    // Vertical weight 1 lets this cell take the leftover height, so the rows above stay packed at
    // the top. It should therefore go on its own row, after nl.
    add(Box.createVerticalGlue(), new Insets(0, 0, 0, 0), 1, false, true, GridBagConstraints.NORTH,
        GridBagConstraints.VERTICAL);
  }

  public void addToPanel(Container panel)
  {
    panel.setLayout(new GridBagLayout());
    // The two lists are kept in step, so index i of one always pairs with index i of the other.
    for (int i = 0; i < _components.size(); i++)
      panel.add(_components.get(i), _constraints.get(i));
  }
}
