/*
 * Wraps a JTreeTable over the given model and installs a tree renderer that shows each node's own
 * icon where it has one.
 */
package oracle.duma.gui.common.components.treetable;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import oracle.ide.controls.JTreeTable;

/**
 * A tree table over a {@link DefaultTreeTableModel}, showing each node's name
 * and icon in the tree column.
 */
public class DefaultTreeTable extends JTreeTable
{
  public DefaultTreeTable(DefaultTreeTableModel model)
  {
    super(model);
    getTree().setCellRenderer(new DefaultTreeCellRenderer()
    {
      public Component getTreeCellRendererComponent(JTree tree, Object value,
          boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
      {
        // The superclass label keeps its text and selection colors and only its icon is replaced,
        // so a node with a null icon, or one that is not a TreeTableNode, keeps the default leaf
        // or folder icon.
        JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, sel,
            expanded, leaf, row, hasFocus);
        if (value instanceof TreeTableNode && ((TreeTableNode) value).getIcon() != null)
          label.setIcon(((TreeTableNode) value).getIcon());
        return label;
      }
    });
  }
}
