/*
 * Defines the node type that DefaultTreeTableModel and DefaultTreeTable cast to for cell values
 * and icons.
 */
package oracle.duma.gui.common.components.treetable;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;

/**
 * A node of a {@link DefaultTreeTableModel}: a tree node with a value in each
 * column and an icon.
 */
public interface TreeTableNode extends MutableTreeNode
{
  Object getValueAt(int column);

  /**
   * Null keeps the renderer's default icon.
   */
  Icon getIcon();
}
