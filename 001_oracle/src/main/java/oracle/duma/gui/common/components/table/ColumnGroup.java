package oracle.duma.gui.common.components.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellRenderer;

/**
 * A header cell spanning a group of columns; the leaves of the group tree are
 * the columns themselves.
 */
public class ColumnGroup
{
  private final String m_text;
  private final TableCellRenderer m_renderer;
  private final ColumnGroup m_parent;
  private final List<ColumnGroup> m_children = new ArrayList<ColumnGroup>();

  public ColumnGroup(String text)
  {
    this(text, null, null);
  }

  /**
   * @param text the header text
   * @param renderer the header renderer, or null for the table's
   * @param parent the group this one is part of, or null
   */
  public ColumnGroup(String text, TableCellRenderer renderer, ColumnGroup parent)
  {
    m_text = text;
    m_renderer = renderer;
    m_parent = parent;
  }

  public String getDisplayValue()
  {
    return m_text;
  }

  public TableCellRenderer getHeaderRenderer()
  {
    return m_renderer;
  }

  public ColumnGroup getParent()
  {
    return m_parent;
  }

  public void addColumnGroup(ColumnGroup group)
  {
    m_children.add(group);
  }

  public List<ColumnGroup> getColumnGroups()
  {
    return m_children;
  }
}
