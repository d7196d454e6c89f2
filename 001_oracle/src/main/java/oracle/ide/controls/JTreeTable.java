/*
 * A table that paints one tree as its tree column. An adapter maps each visible tree row to a
 * table row, and the renderer tree is shifted for each row so that only that row's slice is
 * painted. A cell editor forwards mouse clicks to the tree so that its handles expand and
 * collapse. A shared selection model keeps the tree and the table on the same single row, and both
 * use the same row height.
 */
package oracle.ide.controls;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * A table whose tree column shows a {@link JTree}: each shown tree row is a
 * table row, and the other columns show the node values of a
 * {@link TreeTableModel}.
 */
public class JTreeTable extends JTable
{
  protected TreeTableCellRenderer tree;

  public JTreeTable(TreeTableModel model)
  {
    tree = new TreeTableCellRenderer(model);
    // The tree is built first because the adapter reads the row count and the paths from it.
    super.setModel(new TreeTableModelAdapter(model, tree));
    // Row selection of the table and the tree move together.
    ListToTreeSelectionModel selection = new ListToTreeSelectionModel();
    tree.setSelectionModel(selection);
    // The table uses the list selection model inside the tree selection model, so both see one
    // selection.
    setSelectionModel(selection.getListSelectionModel());
    setDefaultRenderer(TreeTableModel.class, tree);
    setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());
    setShowGrid(false);
    // The row height is the larger of the tree's height and 18 pixels, copied back to the tree so
    // that the rows line up.
    setRowHeight(Math.max(tree.getRowHeight(), 18));
    tree.setRowHeight(getRowHeight());
  }

  public JTree getTree()
  {
    return tree;
  }

  /**
   * @return the tree node shown in the row, or null
   */
  public Object nodeForRow(int row)
  {
    TreePath path = tree.getPathForRow(row);
    return path == null ? null : path.getLastPathComponent();
  }

  /**
   * Scrolls the table so that the cell is shown.
   */
  public void scrollToVisible(int row, int column)
  {
    // A negative row is ignored, and a negative column is treated as 0.
    if (row < 0)
      return;
    Rectangle rect = getCellRect(row, Math.max(column, 0), true);
    scrollRectToVisible(rect);
  }

  public void updateUI()
  {
    super.updateUI();
    // The JTable constructor calls this before tree is assigned, hence the null check;
    // setRowHeight below needs the same guard for the same reason.
    if (tree != null)
      tree.updateUI();
  }

  public void setRowHeight(int height)
  {
    super.setRowHeight(height);
    if (tree != null && tree.getRowHeight() != height)
      tree.setRowHeight(height);
  }

  /** The tree selection, kept in step with the table's row selection. */
  protected class ListToTreeSelectionModel extends DefaultTreeSelectionModel
  {
    /** Set while one side updates the other, so the update does not come back. */
    private boolean m_updating;

    ListToTreeSelectionModel()
    {
      setSelectionMode(SINGLE_TREE_SELECTION);
      listSelectionModel.addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent e)
        {
          // Guards against re-entry, because changing the tree selection updates the list
          // selection, which would call back here.
          if (m_updating)
            return;
          m_updating = true;
          try
          {
            int row = listSelectionModel.getMinSelectionIndex();
            // A row with no path, or an empty selection (index -1), clears the tree selection.
            TreePath path = row < 0 ? null : tree.getPathForRow(row);
            if (path == null)
              clearSelection();
            else
              setSelectionPath(path);
          }
          finally
          {
            m_updating = false;
          }
        }
      });
    }

    public void resetRowSelection()
    {
      // Skipped while the list listener drives the change, so the tree does not rewrite the list
      // selection that started it.
      if (m_updating)
        return;
      m_updating = true;
      try
      {
        super.resetRowSelection();
      }
      finally
      {
        m_updating = false;
      }
    }

    ListSelectionModel getListSelectionModel()
    {
      return listSelectionModel;
    }
  }

  /** The tree, painted as the renderer of the tree column. */
  protected class TreeTableCellRenderer extends JTree implements TableCellRenderer
  {
    /**
     * The row being rendered; getTableCellRendererComponent sets it, and paint uses it to choose
     * the slice.
     */
    private int visibleRow;

    TreeTableCellRenderer(TreeTableModel model)
    {
      super(model);
      setRootVisible(false);
      setShowsRootHandles(true);
    }

    public void setBounds(int x, int y, int w, int h)
    {
      // Keeps the tree at the full table height with y at 0, whatever bounds the table asks for,
      // so all rows are laid out and paint can pick one.
      super.setBounds(x, 0, w, JTreeTable.this.getHeight());
    }

    public void paint(Graphics g)
    {
      // Shifts the drawing up by the row times the row height: row 3 at a height of 18 moves it up
      // 54 pixels, so row 3 lands in the cell.
      g.translate(0, -visibleRow * getRowHeight());
      super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column)
    {
      setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
      visibleRow = row;
      return this;
    }
  }

  /** Passes clicks in the tree column to the tree, to expand and collapse. */
  protected class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
  {
    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int r, int c)
    {
      return tree;
    }

    public Object getCellEditorValue()
    {
      return null;
    }

    public boolean isCellEditable(EventObject e)
    {
      if (e instanceof MouseEvent)
      {
        MouseEvent me = (MouseEvent) e;
        for (int column = 0; column < getColumnCount(); column++)
        {
          if (getColumnClass(column) == TreeTableModel.class)
          {
            // Only the tree column's x offset is needed, and row 0 serves because a column's x
            // does not depend on the row.
            Rectangle cell = getCellRect(0, column, true);
            // The click is sent again to the tree with x shifted into tree coordinates; y stays
            // relative to the table, which works because the tree spans the full table height from
            // y 0.
            MouseEvent ne = new MouseEvent(tree, me.getID(), me.getWhen(),
                me.getModifiersEx() & ~InputEvent.BUTTON1_DOWN_MASK | me.getModifiersEx(),
                me.getX() - cell.x, me.getY(), me.getClickCount(), me.isPopupTrigger());
            tree.dispatchEvent(ne);
            break;
          }
        }
      }
      // Always false: the tree has already handled the click, and the table never enters edit
      // mode.
      return false;
    }
  }

  /** The table view of the shown tree rows. */
  protected static class TreeTableModelAdapter extends AbstractTableModel
  {
    private final JTree m_tree;
    private final TreeTableModel m_model;

    public TreeTableModelAdapter(TreeTableModel model, JTree tree)
    {
      m_tree = tree;
      m_model = model;
      // Expanding or collapsing changes which rows are visible, so the whole table is refreshed at
      // once.
      tree.addTreeExpansionListener(new TreeExpansionListener()
      {
        public void treeExpanded(TreeExpansionEvent e)
        {
          fireTableDataChanged();
        }

        public void treeCollapsed(TreeExpansionEvent e)
        {
          fireTableDataChanged();
        }
      });
      // Model changes refresh the table later on the event thread, so the refresh runs after the
      // tree has handled the same event and updated its rows.
      model.addTreeModelListener(new TreeModelListener()
      {
        public void treeNodesChanged(TreeModelEvent e)
        {
          later();
        }

        public void treeNodesInserted(TreeModelEvent e)
        {
          later();
        }

        public void treeNodesRemoved(TreeModelEvent e)
        {
          later();
        }

        public void treeStructureChanged(TreeModelEvent e)
        {
          later();
        }
      });
    }

    private void later()
    {
      javax.swing.SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          fireTableDataChanged();
        }
      });
    }

    public int getColumnCount()
    {
      return m_model.getColumnCount();
    }

    public String getColumnName(int column)
    {
      return m_model.getColumnName(column);
    }

    public Class<?> getColumnClass(int column)
    {
      return m_model.getColumnClass(column);
    }

    public int getRowCount()
    {
      return m_tree.getRowCount();
    }

    protected Object nodeForRow(int row)
    {
      TreePath path = m_tree.getPathForRow(row);
      return path == null ? null : path.getLastPathComponent();
    }

    public Object getValueAt(int row, int column)
    {
      Object node = nodeForRow(row);
      return node == null ? null : m_model.getValueAt(node, column);
    }

    public boolean isCellEditable(int row, int column)
    {
      Object node = nodeForRow(row);
      return node != null && m_model.isCellEditable(node, column);
    }

    public void setValueAt(Object value, int row, int column)
    {
      Object node = nodeForRow(row);
      if (node != null)
        m_model.setValueAt(value, node, column);
    }
  }
}
