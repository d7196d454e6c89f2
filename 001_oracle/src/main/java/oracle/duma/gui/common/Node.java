/*
 * Implements a Swing MutableTreeNode on top of the IDE's node type, keeping children in a vector
 * and the parent link on each child. The JTree is set on a top node and found by walking up, so
 * expanding, collapsing and refreshing work for any attached node. Check box status moves down
 * through setStatusDown to checkable, enabled children, and up through childCheckChanged, which
 * each parent recomputes from its children. Subclasses override labels, icons, properties and
 * mouse handlers; preorder and postorder traversals apply an operator to filtered subtrees.
 */
package oracle.duma.gui.common;

import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import oracle.duma.gui.common.properties.MigrationProperties;

/**
 * A node of the DMU's trees (the navigator and the object selection trees),
 * which is also a document the IDE can open in an editor. A node may show a
 * check box: its status is 1 checked, 2 half checked (some children checked)
 * or 3 unchecked; checking a node checks its enabled children, and a parent's
 * status follows its children.
 */
public class Node extends oracle.ide.model.Node implements MutableTreeNode
{
  public static final int CHECKED = 1;
  public static final int HALF_CHECKED = 2;
  public static final int UNCHECKED = 3;

  /** Node types, as the scan wizard is told which kind of node it starts from. */
  public static final int PROJECT_NODE = 0;
  public static final int USER_NODE = 1;
  public static final int TABLE_NODE = 2;
  public static final int COLUMN_NODE = 3;

  /** An operation applied to the nodes of a traversal. */
  public interface NodeOperator
  {
    void operate(Node node);
  }

  /** Chooses the nodes of a traversal; the children of a refused node are skipped too. */
  public interface NodeSelectionFilter
  {
    boolean accept(Node node);
  }

  protected MutableTreeNode m_parent;
  /**
   * Every child must be a Node: insert casts to Node, and the traversals and check logic call Node
   * methods on children.
   */
  protected final Vector<Node> m_children = new Vector<Node>();
  /**
   * Usually null on inner nodes; getTree walks up to the nearest ancestor that has one.
   */
  private JTree m_tree;
  private boolean m_loaded;
  private boolean m_checkAble;
  /**
   * A child whose check box is disabled is neither changed by its parent's check nor counted in
   * the parent's status.
   */
  private boolean m_checkBoxEnabled = true;
  private int m_checkBoxStatus = UNCHECKED;
  private boolean m_scanStatusDisable;
  private String m_toolTipText;

  public String getText()
  {
    return getShortLabel();
  }

  public String getLongLabel()
  {
    return getShortLabel();
  }

  public String getToolTipText()
  {
    // An explicit tip wins; otherwise the long label, which by default is the short label.
    return m_toolTipText != null ? m_toolTipText : getLongLabel();
  }

  public void setToolTipText(String text)
  {
    m_toolTipText = text;
  }

  public Icon getIcon()
  {
    return null;
  }

  public Icon getIcon(boolean expanded)
  {
    return getIcon();
  }

  /**
   * @return the properties this node shows, or null
   */
  public MigrationProperties getMigrationProperties()
  {
    return null;
  }

  public String toString()
  {
    return getText();
  }

  /**
   * @return the name the node shows
   */
  public Object getUserObject()
  {
    // setUserObject ignores its argument, so the user object always follows getText.
    return getText();
  }

  /**
   * Called by a tree before it shows the children of this node.
   */
  public void nodeWillExpand(TreeExpansionEvent event)
  {
  }

  // ---- tree structure

  public Node getChildAt(int index)
  {
    return m_children.get(index);
  }

  public int getChildCount()
  {
    return m_children.size();
  }

  public TreeNode getParent()
  {
    return m_parent;
  }

  public int getIndex(TreeNode node)
  {
    return m_children.indexOf(node);
  }

  public boolean getAllowsChildren()
  {
    return true;
  }

  public boolean isLeaf()
  {
    return getChildCount() == 0;
  }

  public Enumeration<Node> children()
  {
    // Enumerates a copy, so a caller may add or remove children while walking the enumeration.
    return Collections.enumeration(new Vector<Node>(m_children));
  }

  public void insert(MutableTreeNode child, int index)
  {
    // A child of another parent is detached first, and removing it from this list turns a
    // re-insert into a move rather than a duplicate; the index is clamped to the list size.
    // Example: with children A, B, C, inserting B at index 5 removes B, then adds it at min(5, 2),
    // giving A, C, B.
    if (child.getParent() != null && child.getParent() != this)
      child.removeFromParent();
    m_children.remove(child);
    m_children.add(Math.min(index, m_children.size()), (Node) child);
    child.setParent(this);
  }

  public void add(Node child)
  {
    insert(child, getChildCount());
  }

  public void remove(int index)
  {
    // Vector.remove throws for an index outside the list.
    Node child = m_children.remove(index);
    child.setParent(null);
  }

  public void remove(MutableTreeNode child)
  {
    if (m_children.remove(child))
      child.setParent(null);
  }

  public void removeAllChildren()
  {
    // Parent links are cleared so removed nodes no longer climb to this node's tree or root.
    for (Node child : m_children)
      child.setParent(null);
    m_children.clear();
  }

  public void setUserObject(Object object)
  {
  }

  public void removeFromParent()
  {
    // Goes through the parent's remove, so the parent's list and this node's parent link change
    // together.
    if (m_parent != null)
      m_parent.remove(this);
  }

  public void setParent(MutableTreeNode parent)
  {
    m_parent = parent;
  }

  /**
   * @return the top node of this node's tree
   */
  public Node getRoot()
  {
    Node node = this;
    // Stops at the first ancestor that is not a Node, so a node under a plain Swing node counts as
    // its own root.
    while (node.getParent() instanceof Node)
      node = (Node) node.getParent();
    return node;
  }

  public TreePath getTreePath()
  {
    Vector<Object> path = new Vector<Object>();
    // Prepending each ancestor yields the path from the top down, the order TreePath expects.
    for (TreeNode node = this; node != null; node = node.getParent())
      path.add(0, node);
    return new TreePath(path.toArray());
  }

  // ---- loading

  public boolean isLoaded()
  {
    return m_loaded;
  }

  public void setLoaded(boolean loaded)
  {
    m_loaded = loaded;
  }

  // ---- the tree view

  /**
   * @return the tree showing this node: the one set on it or on an ancestor
   */
  public JTree getTree()
  {
    // A detached node with no tree of its own returns null, and the view methods below then do
    // nothing.
    if (m_tree == null && m_parent instanceof Node)
      return ((Node) m_parent).getTree();
    return m_tree;
  }

  public void setTree(JTree tree)
  {
    m_tree = tree;
  }

  public void expandNode()
  {
    JTree tree = getTree();
    if (tree != null)
      tree.expandPath(getTreePath());
  }

  public void collapseNode()
  {
    JTree tree = getTree();
    if (tree != null)
      tree.collapsePath(getTreePath());
  }

  /**
   * Repaints this node, and shows a change of its children, in its tree.
   */
  public void updateNodeGui()
  {
    JTree tree = getTree();
    if (tree == null)
      return;
    TreeModel model = tree.getModel();
    // nodeStructureChanged makes the view reread this node's children, which matters after they
    // were cleared or reloaded outside the model.
    if (model instanceof DefaultTreeModel)
      ((DefaultTreeModel) model).nodeStructureChanged(this);
    tree.repaint();
  }

  // ---- check boxes

  public boolean isCheckAble()
  {
    return m_checkAble;
  }

  public void setCheckAble(boolean checkAble)
  {
    m_checkAble = checkAble;
  }

  public boolean isCheckBoxEnabled()
  {
    return m_checkBoxEnabled;
  }

  public void setCheckBoxEnabled(boolean enabled)
  {
    m_checkBoxEnabled = enabled;
  }

  public int getCheckBoxStatus()
  {
    return m_checkBoxStatus;
  }

  /**
   * Sets the status of this node and of its checkable children, then has the
   * ancestors follow.
   */
  public void setCheckBoxStatus(int status)
  {
    // A requested half status is stored as checked, so half status is only ever set by
    // childCheckChanged.
    setStatusDown(status == HALF_CHECKED ? CHECKED : status);
    if (m_parent instanceof Node)
      ((Node) m_parent).childCheckChanged();
  }

  private void setStatusDown(int status)
  {
    // This node's status changes even when it is not checkable; only its descendants are filtered.
    m_checkBoxStatus = status;
    for (Node child : m_children)
      if (child.isCheckAble() && child.isCheckBoxEnabled())
        child.setStatusDown(status);
  }

  /**
   * Recomputes this node's status from its checkable children.
   */
  protected void childCheckChanged()
  {
    int checked = 0, unchecked = 0;
    for (Node child : m_children)
    {
      // Only checkable children with enabled boxes count; a half-checked child sets both counts to
      // at least one, so the result is half checked.
      if (!child.isCheckAble() || !child.isCheckBoxEnabled())
        continue;
      if (child.getCheckBoxStatus() == CHECKED)
        checked++;
      else if (child.getCheckBoxStatus() == UNCHECKED)
        unchecked++;
      else
        checked = unchecked = 1;
    }
    // With no counted children the status stays as it is and ancestors are not asked to recompute.
    if (checked + unchecked == 0)
      return;
    // Example: two checked and one unchecked child give HALF_CHECKED; three checked give CHECKED;
    // three unchecked give UNCHECKED.
    m_checkBoxStatus = unchecked == 0 ? CHECKED : checked == 0 ? UNCHECKED : HALF_CHECKED;
    if (m_parent instanceof Node)
      ((Node) m_parent).childCheckChanged();
  }

  /**
   * A click on the check box: a checked node becomes unchecked, any other
   * checked.
   */
  public void checkBoxClicked(MouseEvent e)
  {
    if (isCheckAble() && isCheckBoxEnabled())
      setCheckBoxStatus(getCheckBoxStatus() == CHECKED ? UNCHECKED : CHECKED);
  }

  public boolean isScanStatusDisable()
  {
    return m_scanStatusDisable;
  }

  public void setScanStatusDisable(boolean disable)
  {
    m_scanStatusDisable = disable;
  }

  // ---- mouse, as the trees pass it on

  public void mouseClicked(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mousePressed(MouseEvent e)
  {
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  // ---- traversals

  /**
   * Applies the operator to each accepted node of the subtree, a node before
   * its children.
   */
  public void preorderTraverse(Node root, NodeSelectionFilter filter, NodeOperator operator)
  {
    // The walk starts at the root argument, not at this node; a refused node's whole subtree is
    // skipped, even descendants the filter would accept.
    if (!filter.accept(root))
      return;
    operator.operate(root);
    for (int i = 0; i < root.getChildCount(); i++)
      preorderTraverse(root.getChildAt(i), filter, operator);
  }

  /**
   * Applies the operator to each accepted node of the subtree, a node after
   * its children.
   */
  public void postorderTraverse(Node root, NodeSelectionFilter filter, NodeOperator operator)
  {
    if (!filter.accept(root))
      return;
    // Children are handled first, so the operator sees a node only after its whole accepted
    // subtree was processed.
    for (int i = 0; i < root.getChildCount(); i++)
      postorderTraverse(root.getChildAt(i), filter, operator);
    operator.operate(root);
  }
}
