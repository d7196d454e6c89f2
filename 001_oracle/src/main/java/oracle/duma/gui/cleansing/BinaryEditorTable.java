/*
 * Shows a BinaryEditorTableModel as a grid whose selection is one range of cells. The offset
 * column is coloured like the header and over-limit bytes are coloured as issues. Edits go to the
 * model first and are then reported as property changes to any listener.
 */
package oracle.duma.gui.cleansing;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.duma.gui.common.preferences.CleansingEditorPreferences;

/**
 * The hex view of a cell's bytes in the data editor. An edited byte is announced as the property
 * DATA_VALUE_CHANGED (new value: the cell as Point(row, column)); emptying a byte, which would
 * make a null, as NULL_DATA_VALUE.
 */
public class BinaryEditorTable extends JTable
{
  public BinaryEditorTable(BinaryEditorTableModel model)
  {
    super(model);
    setCellSelectionEnabled(true);
    setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    // The renderer passes view columns to isOverLimit and tests for column 0, so the columns must
    // stay in model order.
    getTableHeader().setReorderingAllowed(false);
    setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
    {
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                     int row, int column)
      {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells keep the selection colours; only unselected cells are tinted.
        if (!isSelected)
          setBackground(getModel().isOverLimit(row, column) ? CleansingEditorPreferences.COLOR_ISSUE_BG
              : column == 0 ? table.getTableHeader().getBackground() : table.getBackground());
        return this;
      }
    });
  }

  @Override
  public BinaryEditorTableModel getModel()
  {
    return (BinaryEditorTableModel) super.getModel();
  }

  @Override
  public void setValueAt(Object value, int row, int column)
  {
    // A null or blank entry never reaches the model; only NULL_DATA_VALUE is fired for it.
    if (value == null || value.toString().trim().isEmpty())
    {
      // The old value is null and the new one a Point, so the event is always delivered.
      firePropertyChange("NULL_DATA_VALUE", null, new Point(row, column));
      return;
    }
    super.setValueAt(value, row, column);
    // The event fires after the model call whether or not the model accepted the text as hex.
    firePropertyChange("DATA_VALUE_CHANGED", null, new Point(row, column));
  }

  /** Shows the data as it is now, the rows and the marks included. */
  public void repaintTable()
  {
    // revalidate lets a change in row count resize the table before it repaints.
    revalidate();
    repaint();
  }
}
