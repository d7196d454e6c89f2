/*
 * Adapts a tree of TreeTableNodes to the tree table model: tree structure queries go to the
 * TreeNode methods and cell values go to each node's own getValueAt.
 */
package oracle.duma.gui.common.components.treetable;

import javax.swing.tree.TreeNode;

import oracle.ide.controls.AbstractTreeTableModel;
import oracle.ide.controls.TreeTableModel;

/**
 * A tree table model over {@link TreeTableNode}s with fixed column names; the
 * first column shows the tree.
 */
public class DefaultTreeTableModel extends AbstractTreeTableModel
{
  private final String[] m_columnNames;

  public DefaultTreeTableModel(TreeTableNode root, String[] columnNames)
  {
    super(root);
    m_columnNames = columnNames;
  }

  public int getColumnCount()
  {
    return m_columnNames.length;
  }

  public String getColumnName(int column)
  {
    // An index outside the array given to the constructor throws ArrayIndexOutOfBoundsException.
    return m_columnNames[column];
  }

  public Class<?> getColumnClass(int column)
  {
    // Reporting TreeTableModel.class marks column 0 as the tree column; every other column is a
    // plain Object.
    return column == 0 ? TreeTableModel.class : Object.class;
  }

  public Object getValueAt(Object node, int column)
  {
    // Every node must be a TreeTableNode, since this cast and the TreeNode casts below throw
    // ClassCastException otherwise.
    return ((TreeTableNode) node).getValueAt(column);
  }

  public Object getChild(Object parent, int index)
  {
    return ((TreeNode) parent).getChildAt(index);
  }

  public int getChildCount(Object parent)
  {
    return ((TreeNode) parent).getChildCount();
  }

  public int getIndexOfChild(Object parent, Object child)
  {
    // Returns -1 when child is not a child of parent.
    return ((TreeNode) parent).getIndex((TreeNode) child);
  }
}
