/*
 * Collects tables and individually picked columns first, then turns them into one cleansing unit
 * per column on the first buildUnitList call. The model decides the unit type through
 * ObjectFactory and supplies the filter, so a table's columns pass the same rules as the selection
 * tree.
 */
package oracle.duma.gui.cleansing.bulk;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.duma.data.common.Table;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;

/**
 * A batch of a bulk cleansing job: the selected tables (up to about a hundred) whose columns the
 * job's rules let in, or the columns selected one by one. Its units, one a column, are made when
 * the batch is first needed.
 */
public class BulkCleansingTablesWrapper
{
  private final BulkCleansingModel m_model;
  private final List<Table> m_tables = new ArrayList<Table>();
  private final List<ColumnProperties> m_columns = new ArrayList<ColumnProperties>();
  private final List<BulkCleansingUnit> m_taskUnitList = new ArrayList<BulkCleansingUnit>();
  /**
   * Set only after a complete build, so a build that throws can be repeated from scratch.
   */
  private boolean m_isBuilded;

  public BulkCleansingTablesWrapper(BulkCleansingModel model)
  {
    m_model = model;
  }

  /** A batch of the columns selected one by one. */
  public static BulkCleansingTablesWrapper constructBulkCleansingTablesWrapper(BulkCleansingModel model,
                                                                             List<ColumnProperties> columns)
  {
    BulkCleansingTablesWrapper wrapper = new BulkCleansingTablesWrapper(model);
    // These columns bypass the filter and come before the tables' columns.
    wrapper.m_columns.addAll(columns);
    return wrapper;
  }

  public void addTable(Table table)
  {
    m_tables.add(table);
  }

  public boolean isBuilded()
  {
    return m_isBuilded;
  }

  /** Makes the units of the batch, once: the columns the rules accept and allow to select. */
  public synchronized void buildUnitList() throws SQLException
  {
    if (m_isBuilded)
      return;
    List<ColumnProperties> columns = new ArrayList<ColumnProperties>(m_columns);
    for (Table table : m_tables)
    {
      TableProperties tp = PropertiesCache.getPropertiesCache(m_model.getDBProperties().getProject()).getTableProperties(table);
      // Tables without properties in the project's cache are skipped.
      if (tp == null)
        continue;
      // Children are loaded first, so the column nodes exist to be filtered.
      tp.loadChildren();
      for (int i = 0; i < tp.getChildCount(); i++)
      {
        MigrationProperties child = tp.getChildAt(i);
        // A column is kept only if the tree would show it and allow selecting it; the Properties
        // passed in just catches the tool tip and is thrown away.
        if (child instanceof ColumnProperties && m_model.getNodeFilter().isAccepted(child)
            && !m_model.getNodeFilter().displayButNotForSelections(child, new Properties()))
          columns.add((ColumnProperties) child);
      }
    }
    for (ColumnProperties column : columns)
    {
      // The unit class follows the model's action type at the time of the build.
      m_taskUnitList.add(ObjectFactory.getUnit(m_model, column));
    }
    m_isBuilded = true;
  }

  public List<BulkCleansingUnit> getTaskUnitList()
  {
    // The live list, empty until buildUnitList has run.
    return m_taskUnitList;
  }
}
