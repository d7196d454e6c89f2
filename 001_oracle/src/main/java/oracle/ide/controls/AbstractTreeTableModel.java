/*
 * Base for tree table models: it holds the root and a listener list, and derives leaf status and
 * child indices from the subclass's child accessors. Its helpers fire changed and structure events
 * to every registered listener.
 */
package oracle.ide.controls;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * A base for tree table models: keeps the root and the listeners, and fires
 * the tree events.
 */
public abstract class AbstractTreeTableModel implements TreeTableModel
{
  protected Object root;
  protected EventListenerList listenerList = new EventListenerList();

  public AbstractTreeTableModel(Object root)
  {
    this.root = root;
  }

  public Object getRoot()
  {
    return root;
  }

  public boolean isLeaf(Object node)
  {
    // A node is a leaf exactly when it has no children, so an empty folder also shows as a leaf.
    return getChildCount(node) == 0;
  }

  /**
   * Edits made through the tree are ignored by default.
   */
  public void valueForPathChanged(TreePath path, Object newValue)
  {
  }

  public int getIndexOfChild(Object parent, Object child)
  {
    // A linear scan that compares with equals and returns -1 when the child is absent; each call
    // costs time in proportion to the child count.
    for (int i = 0; i < getChildCount(parent); i++)
      if (getChild(parent, i).equals(child))
        return i;
    return -1;
  }

  public void addTreeModelListener(TreeModelListener l)
  {
    listenerList.add(TreeModelListener.class, l);
  }

  public void removeTreeModelListener(TreeModelListener l)
  {
    listenerList.remove(TreeModelListener.class, l);
  }

  public Class<?> getColumnClass(int column)
  {
    return Object.class;
  }

  /**
   * Only the tree column is editable, so that its clicks reach the tree.
   */
  public boolean isCellEditable(Object node, int column)
  {
    // Marking the tree column editable lets JTreeTable's cell editor pass clicks on to the tree;
    // the other columns stay read-only unless overridden.
    return getColumnClass(column) == TreeTableModel.class;
  }

  public void setValueAt(Object value, Object node, int column)
  {
  }

  private TreeModelEvent event(Object source, Object[] path, int[] indices, Object[] children)
  {
    return new TreeModelEvent(source, path, indices, children);
  }

  protected void fireTreeNodesChanged(Object source, Object[] path, int[] indices, Object[] children)
  {
    TreeModelEvent e = event(source, path, indices, children);
    // The listeners are fetched as a new array, so a listener may remove itself while it is being
    // notified.
    for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class))
      l.treeNodesChanged(e);
  }

  protected void fireTreeStructureChanged(Object source, Object[] path, int[] indices, Object[] children)
  {
    TreeModelEvent e = event(source, path, indices, children);
    for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class))
      l.treeStructureChanged(e);
  }
}
