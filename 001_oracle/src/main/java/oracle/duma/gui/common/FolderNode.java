/*
 * Gives tree nodes lazy child loading: the tree's will-expand listener, or nodeWillExpand, calls
 * loadChildren, which runs the subclass's loadChildrenImpl once a node is unloaded and relies on
 * it setting the loaded flag. Subclasses create child nodes through addChildNode, which goes
 * through the tree's DefaultTreeModel when this node belongs to that tree, so the view receives an
 * insert event. Label and icon come from the node's migration properties when it has any.
 */
package oracle.duma.gui.common;

import java.sql.SQLException;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.util.DUMAIcon;
import oracle.duma.util.DMULogger;

/**
 * A node whose children are loaded when first needed. Children are put in
 * through the model of the node's tree, so that a model may refuse some.
 */
public abstract class FolderNode extends Node
{
  private static final DMULogger s_logger = DMULogger.getLogger(FolderNode.class.getName());

  private boolean m_prohibited;

  public String getShortLabel()
  {
    MigrationProperties p = getMigrationProperties();
    // Falls back to the inherited label when the node has no properties.
    return p == null ? super.getShortLabel() : p.getName();
  }

  public void loadChildren()
  {
    loadChildren(false);
  }

  /**
   * Loads the children unless they are loaded.
   * 
   * @param ignoreRules true when called to load nodes that are not shown yet
   */
  public void loadChildren(boolean ignoreRules)
  {
    // Subclasses set the loaded flag at the end of loadChildrenImpl, so a node whose load failed
    // or returned early is tried again on the next call.
    if (isLoaded())
      return;
    try
    {
      loadChildrenImpl();
    }
    catch (SQLException e)
    {
      // Database errors are logged and swallowed, so callers such as the expansion listener never
      // see them.
      s_logger.logException(Level.SEVERE, e);
    }
  }

  /**
   * Creates the children and adds them with {@link #addChildNode(Node)}, then
   * sets the node loaded.
   */
  protected abstract void loadChildrenImpl() throws SQLException;

  /**
   * Adds a child at the end, through the tree's model when it has one.
   */
  protected void addChildNode(Node child)
  {
    JTree tree = getTree();
    TreeModel model = tree == null ? null : tree.getModel();
    // The root check keeps nodes that are detached, or not under the model's root, out of the
    // model's events; such nodes are inserted directly without any event.
    if (model instanceof DefaultTreeModel && isInTree(model))
      ((DefaultTreeModel) model).insertNodeInto(child, this, getChildCount());
    else
      insert(child, getChildCount());
  }

  private boolean isInTree(TreeModel model)
  {
    return getRoot() == model.getRoot();
  }

  public void nodeWillExpand(TreeExpansionEvent event)
  {
    loadChildren();
  }

  public boolean isLeaf()
  {
    // An unloaded folder reports not leaf so the tree draws an expand handle; only after loading
    // with no children does it become a leaf.
    return isLoaded() && getChildCount() == 0;
  }

  public Icon getIcon(boolean expanded)
  {
    MigrationProperties p = getMigrationProperties();
    return DUMAIcon.getFolderIcon(this, p == null ? null : p.getScanStatus(), expanded);
  }

  public void setProhibited(boolean prohibited)
  {
    m_prohibited = prohibited;
  }
}
