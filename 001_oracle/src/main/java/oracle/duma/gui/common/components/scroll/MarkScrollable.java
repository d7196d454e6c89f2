/*
 * Lets a view supply marked rows, its row count and tool tips to a MarkScrollPane, and react when
 * a mark is clicked; tables scroll to the row by default.
 */
package oracle.duma.gui.common.components.scroll;

import java.util.List;

import javax.swing.JTable;

/**
 * A view whose rows a {@link MarkScrollPane} marks on its scroll bar.
 */
public interface MarkScrollable
{
  /**
   * @return the number of rows the marker rows count in
   */
  int getAllRowCount();

  List<ScrollMarker> getMarkers();

  /**
   * @return the tool tip of a marked row
   */
  String getToolTip(int rowIndex);

  /**
   * A click on the row's mark: a table scrolls to the row.
   */
  default void rowClicked(int rowIndex)
  {
    // Rows past the table's row count are ignored; the cell rect of column 0, with spacing, is
    // scrolled into view.
    if (this instanceof JTable && rowIndex < ((JTable) this).getRowCount())
      ((JTable) this).scrollRectToVisible(((JTable) this).getCellRect(rowIndex, 0, true));
  }
}
