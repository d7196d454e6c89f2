/*
 * Builds a tree of header groups in which each group carries its text, an optional table column, a
 * link to its parent and a list of child groups. The same text serves as both the display value
 * and the tool tip.
 */
package oracle.duma.gui.common.components.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * A header cell spanning a group of columns; the leaves of the group tree are
 * the columns themselves.
 */
public class ColumnGroup
{
  private final String m_text;
  private final TableColumn m_column;
  private ColumnGroup m_parent;
  /**
   * Child groups in the order they were added; a group may also be added more than once.
   */
  private final List<ColumnGroup> m_children = new ArrayList<ColumnGroup>();

  public ColumnGroup(String text)
  {
    this(text, null, null);
  }

  public ColumnGroup(String text, TableColumn column)
  {
    this(text, column, null);
  }

  /**
   * @param text the header text
   * @param column the table column a leaf stands for, or null
   * @param parent the group this one is part of, or null
   */
  public ColumnGroup(String text, TableColumn column, ColumnGroup parent)
  {
    m_text = text;
    m_column = column;
    m_parent = parent;
  }

  public String getDisplayValue()
  {
    return m_text;
  }

  public String getToolTipText()
  {
    return m_text;
  }

  public void setParent(ColumnGroup parent)
  {
    m_parent = parent;
  }

  /**
   * Appends the group without setting its parent, so callers link the parent separately with
   * setParent.
   */
  public void addColumnGroup(ColumnGroup group)
  {
    m_children.add(group);
  }

  public List<ColumnGroup> getColumnGroups()
  {
    // Returns the live list, so changes made by a caller change this group's children.
    return m_children;
  }
}
