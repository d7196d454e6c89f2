/*
 * A sortable JTable that shows a PlansTableModel with a percent renderer in the progress column.
 * On request it paints the rows found by the plans search in a highlight colour. The constructor
 * hands the table's sorting model to the plans model, so that searches record shown row positions
 * rather than model positions.
 */
package oracle.duma.gui.conversion.plan;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import oracle.duma.gui.common.components.PercentRenderer;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.SortableTable;
import oracle.duma.gui.util.SortableTableModel;

/**
 * The sortable table of the table conversion plans; the rows that match the search are
 * highlighted when asked.
 */
public class PlansTable extends SortableTable
{
  private final PlansTableModel m_model;
  private boolean m_hilightAll;

  public PlansTable(PlansTableModel model)
  {
    super(model);
    m_model = model;
    // getModel returns the sorting model placed over the plans model, which lets
    // PlansTableModel.viewIndex turn model rows into shown rows.
    model.setSorter((SortableTableModel) getModel());
    getColumnModel().getColumn(PlansTableModel.COLUMN_PERCENT).setCellRenderer(new PercentRenderer());
  }

  @Override
  public PlansTableModel getTableModel()
  {
    return m_model;
  }

  /**
   * @return the model that the searches of the plans panel go through
   */
  public PlansTableModel getFilterModel()
  {
    // The same object as getTableModel, because the search state lives in the plans model.
    return m_model;
  }

  public void setEditMode(boolean editMode)
  {
    m_model.setEditMode(editMode);
  }

  public boolean isHilightAll()
  {
    return m_hilightAll;
  }

  public void setHilightAll(boolean hilightAll)
  {
    m_hilightAll = hilightAll;
  }

  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
  {
    Component c = super.prepareRenderer(renderer, row, column);
    // Selected rows keep the selection colour. Every other row is set explicitly, because
    // renderers are reused and would otherwise carry a highlight over to the next row. The row
    // here is a shown row, which matches how the search stores its matches.
    if (!isRowSelected(row))
      c.setBackground(m_hilightAll && m_model.isMatchRow(row) ? GuiUtil.COLOR_FOCUSED_YELLOW : getBackground());
    return c;
  }
}
