/*
 * Searches every cell of a PlansTableModel for a case-insensitive substring and stores the
 * matching rows in the model, as shown rows in ascending order. getNextRow and getPreviousRow then
 * move through them with the model's cursor, and PlansTable uses the same list to highlight the
 * rows.
 */
package oracle.duma.gui.conversion.plan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Searches the rows of a plans table for a text: a row matches when the text of one of its cells
 * holds the searched text, whatever the case. The matches are then gone through as shown, forward
 * and backward.
 */
public class PlansTableModelFilter
{
  private final PlansTableModel m_model;

  public PlansTableModelFilter(PlansTableModel model)
  {
    m_model = model;
  }

  /**
   * Finds the rows that match the text; an empty text matches none.
   */
  public void doSearching(String text)
  {
    List<Integer> rows = new ArrayList<Integer>();
    // Lower-casing with the root locale keeps the user's locale rules from changing which cells
    // match.
    String key = text.toLowerCase(Locale.ROOT);
    // An empty text skips the loop, so the match list is emptied and the highlights are cleared.
    for (int row = 0; key.length() > 0 && row < m_model.getRowCount(); row++)
      for (int column = 0; column < m_model.getColumnCount(); column++)
      {
        Object value = m_model.getValueAt(row, column);
        // Matching uses each cell's toString, so an enum's text, "true" or "false", and the
        // formatted time can all match.
        if (value != null && value.toString().toLowerCase(Locale.ROOT).contains(key))
        {
          // Each row is stored once, at its shown position, as soon as one cell matches.
          rows.add(m_model.viewIndex(row));
          break;
        }
      }
    // Sorting makes the next and previous moves follow the shown order, which differs from model
    // order once the table is sorted.
    Collections.sort(rows);
    m_model.setMatchRows(rows);
  }

  /**
   * @return the shown row of the next match, or -1 after the last
   */
  public int getNextRow()
  {
    return m_model.nextMatch();
  }

  /**
   * @return the shown row of the match before, or -1 before the first
   */
  public int getPreviousRow()
  {
    return m_model.previousMatch();
  }
}
