/*
 * Keeps an icon beside the user object of a DefaultMutableTreeNode, whose string form gives the
 * tree label; subclasses supply getValueAt for every column.
 */
package oracle.duma.gui.common.components.treetable;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree table node holding its name (the user object) and icon; subclasses
 * give the column values.
 */
public abstract class AbstractTreeTableNode extends DefaultMutableTreeNode implements TreeTableNode
{
  /**
   * May be null, in which case DefaultTreeTable keeps its default icon.
   */
  private final Icon m_icon;

  public AbstractTreeTableNode(Object userObject, Icon icon)
  {
    super(userObject);
    m_icon = icon;
  }

  public Icon getIcon()
  {
    return m_icon;
  }

  public abstract Object getValueAt(int column);
}
