/*
 * Builds GridBagConstraints for dialog controls from a cell, an Inset giving the gap above and
 * left of the control, an optional Fill and an optional Spring. Controls anchor at the line start,
 * bottom and right insets are always 0, and no row takes spare height; addVSpring adds a glue row
 * for that.
 */
package oracle.duma.gui.common.components.dialog;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Box;

/**
 * Grid bag constraints of the dialogs' controls: a cell, the gap before it, how it fills its cell
 * and whether it takes the spare width.
 */
public final class GBC
{
  /**
   * Pixels used by every nonzero inset.
   */
  private static final int GAP = 6;

  /** The gap before a control: above it (not on the first line) and on its left. */
  public enum Inset
  {
    NONE(0, 0),
    /**
     * Both first-line entries are equal: no top gap and GAP on the left.
     */
    FIRST_LINE_LABEL2CONTROL_COMP(0, GAP),
    FIRST_LINE_CONTROL2BUTTON_COMP(0, GAP),
    /**
     * A control starting a later row: GAP above, none on the left.
     */
    LINE_START_COMP(GAP, 0),
    /**
     * A control after a label on a later row: Insets(6, 6, 0, 0).
     */
    LINE_LABEL2CONTROL_COMP(GAP, GAP);

    private final int m_top;
    private final int m_left;

    Inset(int top, int left)
    {
      m_top = top;
      m_left = left;
    }
  }

  public enum Fill
  {
    X(GridBagConstraints.HORIZONTAL);

    private final int m_fill;

    Fill(int fill)
    {
      m_fill = fill;
    }
  }

  /** The control takes the spare width of its row. */
  public enum Spring
  {
    X
  }

  public static GridBagConstraints gbc(int x, int y, int width, int height, Inset inset)
  {
    return gbc(x, y, width, height, inset, null, null);
  }

  public static GridBagConstraints gbc(int x, int y, int width, int height, Inset inset, Fill fill)
  {
    return gbc(x, y, width, height, inset, fill, null);
  }

  public static GridBagConstraints gbc(int x, int y, int width, int height, Inset inset, Fill fill, Spring spring)
  {
    // Only Spring.X gives weightx 1, so several springs in a row share the spare width equally; a
    // null fill means NONE, and a null inset throws NullPointerException.
    return new GridBagConstraints(x, y, width, height, spring == Spring.X ? 1.0 : 0.0, 0.0,
                                  GridBagConstraints.LINE_START,
                                  fill == null ? GridBagConstraints.NONE : fill.m_fill,
                                  new Insets(inset.m_top, inset.m_left, 0, 0), 0, 0);
  }

  /** Puts an empty row at y that takes the spare height, so the rows above stay at the top. */
  public static void addVSpring(Container container, int y)
  {
    // REMAINDER spans every column from 0, and weighty 1 makes this row take all extra height when
    // no other row has weight.
    container.add(Box.createGlue(), new GridBagConstraints(0, y, GridBagConstraints.REMAINDER, 1, 0.0, 1.0,
                                                           GridBagConstraints.LINE_START,
                                                           GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
  }
}
