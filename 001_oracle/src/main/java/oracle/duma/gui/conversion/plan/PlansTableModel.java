/*
 * Adapts a list of TableConversionPlan objects to an eight-column table and records property
 * edits, keyed by table object id, until they are applied. changePlan sets a plan property,
 * records the value it had before its first pending change, and drops the record when the value
 * returns to it. The model also listens to the conversion monitor and repaints all rows on the
 * event thread. It holds the search results that PlansTableModelFilter computes as shown rows,
 * with a cursor that PlansTable and the plans panel use to move through them.
 */
package oracle.duma.gui.conversion.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import oracle.duma.data.conversion.ConversionChangeEvent;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.util.SortableTableModel;

/**
 * The table conversion plans of a conversion, one row each, with the changes of their properties
 * that are not applied yet, and the rows that match the last search of the plans panel.
 */
public class PlansTableModel extends AbstractTableModel implements PropertyChangeListener
{
  /**
   * These indexes must keep the order of TITLES and of the cases in getValueAt.
   */
  public static final int COLUMN_TABLE_NAME = 0;
  public static final int COLUMN_TABLE_SIZE = 1;
  public static final int COLUMN_CONVERSION_METHOD = 2;
  public static final int COLUMN_TABLESPACE = 3;
  public static final int COLUMN_PARALLEL = 4;
  public static final int COLUMN_PRESERVE_LONG = 5;
  public static final int COLUMN_PERCENT = 6;
  public static final int COLUMN_TIME = 7;

  private static final String[] TITLES = { "TABLE_NAME_COLUMN_TITLE", "TABLE_SIZE_COLUMN_TITLE", "CONVERSION_METHOD_COLUMN_TITLE",
      "TABLESPACE_NAME_COLUMN_TITLE", "PARALLEL_EXECUTION_COLUMN_TITLE", "PRESERVE_LONG_COLUMN_TITLE", "PERCENT_COLUMN_TITLE",
      "TIME_COLUMN_TITLE" };
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(ConversionTranslations.class.getName());

  private List<TableConversionPlan> m_plans;
  /**
   * Insertion order keeps tables in the order of their first pending change.
   */
  private final Map<BigDecimal, ConversionChangeEvent> m_changes = new LinkedHashMap<BigDecimal, ConversionChangeEvent>();
  private PlansPanel m_panel;
  private SortableTableModel m_sorter;
  private boolean m_editMode = true;

  /**
   * The shown rows that matched, sorted ascending.
   */
  private List<Integer> m_matches = new ArrayList<Integer>();
  /**
   * The index in m_matches that nextMatch returns next; previousMatch returns the one before it.
   */
  private int m_cursor;
  /**
   * Records whether the last move was backward, because the index of the match last moved to is
   * m_cursor - 1 after nextMatch but m_cursor after previousMatch.
   */
  private boolean m_lastUp;

  @SuppressWarnings("unchecked")
  public PlansTableModel(List<?> plans)
  {
    m_plans = (List<TableConversionPlan>) plans;
  }

  public int getRowCount()
  {
    // With no list, the table has zero rows.
    return m_plans == null ? 0 : m_plans.size();
  }

  public int getColumnCount()
  {
    return TITLES.length;
  }

  @Override
  public String getColumnName(int column)
  {
    return s_bundle.getString(TITLES[column]);
  }

  public Object getValueAt(int row, int column)
  {
    TableConversionPlan plan = m_plans.get(row);
    switch (column)
    {
    case COLUMN_TABLE_NAME:
      return plan.getTableName();
    case COLUMN_TABLE_SIZE:
      return plan.getTableSizeDes();
    case COLUMN_CONVERSION_METHOD:
      return plan.getConversionMethod();
    case COLUMN_TABLESPACE:
      return plan.getTargetTablespaceName();
    case COLUMN_PARALLEL:
      return plan.isUseParallelHint();
    case COLUMN_PRESERVE_LONG:
      return plan.getKeepLongPosition();
    case COLUMN_PERCENT:
      return plan.getProgressValue();
    default:
      // COLUMN_TIME, and any index past it, shows the formatted elapsed time.
      return Timer.getFormatTime(plan.getElapsedTime());
    }
  }

  public List<TableConversionPlan> getData()
  {
    return m_plans;
  }

  public TableConversionPlan getItemByIndex(int row)
  {
    return m_plans.get(row);
  }

  @SuppressWarnings("unchecked")
  public void reloadData(List<?> plans)
  {
    m_plans = (List<TableConversionPlan>) plans;
    // Pending changes and search matches refer to the old plans, so they are dropped with the
    // list.
    m_changes.clear();
    m_matches = new ArrayList<Integer>();
    fireTableDataChanged();
  }

  public boolean isEditMode()
  {
    return m_editMode;
  }

  public void setEditMode(boolean editMode)
  {
    m_editMode = editMode;
  }

  public void setPlansPanel(PlansPanel panel)
  {
    m_panel = panel;
  }

  /**
   * @return the changes not applied yet, by the object id of the plan's table
   */
  public Map<BigDecimal, ConversionChangeEvent> getChangePlanMap()
  {
    return m_changes;
  }

  /**
   * Sets a property of the plan and keeps the change until it is applied or cancelled. A change
   * back to the value before the first change drops it.
   * 
   * @param property "conversionMethod", "keepLongPosition", "enableParallel" or "tablespaceName"
   */
  public void changePlan(TableConversionPlan plan, String property, Object oldValue, Object newValue)
  {
    // A value equal to the current one records nothing and fires no update.
    if (Objects.equals(oldValue, newValue))
      return;
    if ("conversionMethod".equals(property))
      plan.setConversionMethod((oracle.duma.gui.common.properties.ConversionMethod) newValue);
    else if ("keepLongPosition".equals(property))
      plan.setKeepLongPosition((oracle.duma.gui.common.ExtBoolean) newValue);
    else if ("enableParallel".equals(property))
      plan.setUseParallelHint((Boolean) newValue);
    else if ("tablespaceName".equals(property))
      plan.setTargetTablespaceName((String) newValue);

    // Changes are keyed by the table's object id, so several edits to the same table share one
    // event.
    BigDecimal key = plan.getTable().getObjID();
    ConversionChangeEvent event = m_changes.get(key);
    if (event == null)
    {
      event = new ConversionChangeEvent(plan, new HashMap<String, Object[]>());
      m_changes.put(key, event);
    }
    // Each entry holds {value before the first change, latest value}. For example, A to B stores
    // [A, B]; B to C makes it [A, C]; C back to A removes it.
    Object[] change = event.getChangedPropertiesMap().get(property);
    if (change == null)
      event.getChangedPropertiesMap().put(property, new Object[] { oldValue, newValue });
    else if (Objects.equals(change[0], newValue))
      event.getChangedPropertiesMap().remove(property);
    else
      change[1] = newValue;
    // A table whose every property is back to its first value has no entry left at all.
    if (event.getChangedPropertiesMap().isEmpty())
      m_changes.remove(key);

    int row = m_plans.indexOf(plan);
    // A plan that is not in the current list changes no row.
    if (row >= 0)
      fireTableRowsUpdated(row, row);
    if (m_panel != null)
      m_panel.updateUI();
  }

  /**
   * The progress of running plans moved on.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Events arrive on the monitor's worker thread, so the repaint of all rows is moved to the
    // event thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        if (getRowCount() > 0)
          fireTableRowsUpdated(0, getRowCount() - 1);
      }
    });
  }

  // == search ==

  void setSorter(SortableTableModel sorter)
  {
    m_sorter = sorter;
  }

  /**
   * @return the shown row of a row of this model
   */
  int viewIndex(int row)
  {
    // Without a sorter, model rows and shown rows are the same.
    return m_sorter == null ? row : m_sorter.viewIndex(row);
  }

  /**
   * Takes the rows (as shown) that the last search matched, in order; the next match is the first.
   */
  void setMatchRows(List<Integer> rows)
  {
    // The given list is used as it is and must hold shown rows in ascending order. The cursor
    // restarts at the first match.
    m_matches = rows;
    m_cursor = 0;
    m_lastUp = false;
  }

  boolean isMatchRow(int viewRow)
  {
    return m_matches.contains(viewRow);
  }

  /**
   * @return the next matched row, or -1 after the last one
   */
  int nextMatch()
  {
    m_lastUp = false;
    // With matches [2, 5, 9], the first three calls return 2, 5 and 9, and the fourth returns -1,
    // leaving the cursor at 3.
    return m_cursor < m_matches.size() ? m_matches.get(m_cursor++) : -1;
  }

  /**
   * @return the matched row before the cursor, or -1 before the first one
   */
  int previousMatch()
  {
    m_lastUp = true;
    return m_cursor > 0 ? m_matches.get(--m_cursor) : -1;
  }

  public int getMatchValueNum()
  {
    return m_matches.size();
  }

  /**
   * @return true when a match follows the one last moved to
   */
  public boolean hasNext()
  {
    // After nextMatch, another match exists when the cursor is below the size. After
    // previousMatch, it exists when m_cursor + 1 is below the size.
    return (m_lastUp ? m_cursor + 1 : m_cursor) < m_matches.size();
  }

  /**
   * @return true when a match comes before the one last moved to
   */
  public boolean hasPrevious()
  {
    // A match before the current one exists only when the current one's index is above 0.
    return (m_lastUp ? m_cursor : m_cursor - 1) > 0;
  }
}
