/*
 * A status bar laid out as a BorderLayout: the message fills the center, and a panel on the east
 * holds the view's cells followed by the fixed cells. Views add cells with add and clear them with
 * resetStatus; cells added with addFixed stay until dispose.
 */
package oracle.ide.controls;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A status bar: a message at the left and a row of cells at the right. The cells of the active
 * view come and go; cells added with addFixed stay.
 */
public class StatusBarControl implements StatusBar
{
  /**
   * The root panel returned by getGUI. Every cell change calls revalidate or validate on this
   * panel.
   */
  private final JPanel _panel = new JPanel(new BorderLayout());
  /**
   * Starts as a single space, not an empty string, so the label keeps its height before any
   * message is set.
   */
  private final JLabel _message = new JLabel(" ");
  private final JPanel _cells = new JPanel();
  private final JPanel _fixed = new JPanel();
  /**
   * Holds the same cells as _cells in the order they were added. It gives getStatusCount and
   * containsStatusItem their answers and never includes the fixed cells.
   */
  private final List<JComponent> _items = new ArrayList<JComponent>();

  public StatusBarControl()
  {
    _cells.setLayout(new BoxLayout(_cells, BoxLayout.X_AXIS));
    _fixed.setLayout(new BoxLayout(_fixed, BoxLayout.X_AXIS));
    JPanel east = new JPanel(new BorderLayout());
    east.add(_cells, BorderLayout.CENTER);
    east.add(_fixed, BorderLayout.EAST);
    _panel.add(_message, BorderLayout.CENTER);
    _panel.add(east, BorderLayout.EAST);
    _panel.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
  }

  public JComponent getGUI()
  {
    return _panel;
  }

  public String getText()
  {
    // The trim undoes setText's substitution. After setText(null) or setText(""), the label holds
    // " ", and this method returns "".
    return _message.getText().trim();
  }

  public void setText(String text)
  {
    // A null or empty message becomes one space, so the label never collapses to zero height.
    _message.setText(text == null || text.length() == 0 ? " " : text);
  }

  public int getStatusCount()
  {
    return _items.size();
  }

  public boolean containsStatusItem(JComponent item)
  {
    return _items.contains(item);
  }

  public void add(JComponent item)
  {
    _items.add(item);
    _cells.add(item);
    // Without the revalidate, the new cell would not be laid out until some other change triggered
    // a layout.
    _panel.revalidate();
  }

  /** An expandable cell takes the spare width of the row. */
  public void setExpandable(JComponent item, boolean expandable)
  {
    // BoxLayout stretches a cell up to its maximum size. With Short.MAX_VALUE as the width, the
    // cell soaks up the spare width at its preferred height. Otherwise the cell is capped at its
    // preferred size and does not grow.
    item.setMaximumSize(expandable ? new java.awt.Dimension(Short.MAX_VALUE, item.getPreferredSize().height)
                                   : item.getPreferredSize());
  }

  public void resetStatus()
  {
    // Clears both the list and the panel so they keep matching. The fixed cells are untouched.
    _items.clear();
    _cells.removeAll();
    _panel.validate();
  }

  /** A cell that stays whatever view is active. */
  public void addFixed(JComponent item)
  {
    _fixed.add(item);
    _panel.revalidate();
  }

  public void dispose()
  {
    // Clears the view cells through resetStatus, then also drops the fixed cells.
    resetStatus();
    _fixed.removeAll();
  }
}
