package oracle.duma.gui.util;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The plain table of the DMU screens: single row selection, no column
 * reordering, no grid.
 */
public class NormalJTable extends JTable
{
  public NormalJTable(TableModel model)
  {
    super(model);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getTableHeader().setReorderingAllowed(false);
    setShowGrid(false);
    setFillsViewportHeight(true);
  }
}
