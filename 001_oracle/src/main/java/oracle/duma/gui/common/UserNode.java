/*
 * Represents one schema in the navigator tree. Loading asks its SchemaProperties to load their
 * children and wraps the aggregate table and materialized view properties in child nodes. A popup
 * trigger, whether it arrives on press or on release, shows the schema's popup menu.
 */
package oracle.duma.gui.common;

import java.awt.event.MouseEvent;
import java.sql.SQLException;

import javax.swing.JTree;

import oracle.duma.gui.common.properties.AggregateMVProperties;
import oracle.duma.gui.common.properties.AggregateTableProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.menu.UserNodePopup;

/**
 * The node of a schema: its children are the "Tables" and "Materialized
 * Views" folders. A right click shows the schema's menu.
 */
public class UserNode extends DBObjectNode
{
  public UserNode(ProjectNode projectNode, SchemaProperties properties)
  {
    super(projectNode, properties);
  }

  public SchemaProperties getMigrationProperties()
  {
    return (SchemaProperties) super.getMigrationProperties();
  }

  public int getNodeType()
  {
    return USER_NODE;
  }

  protected String getIconKind()
  {
    return "schema";
  }

  protected void loadChildrenImpl() throws SQLException
  {
    // The properties must load their children before the next line reads them.
    getMigrationProperties().loadChildren();
    for (MigrationProperties p : getMigrationProperties().getChildren())
    {
      // Children of any other property type get no node.
      if (p instanceof AggregateTableProperties)
        addChildNode(new AggregateTableNode(getProjectNode(), (AggregateTableProperties) p));
      else if (p instanceof AggregateMVProperties)
        addChildNode(new AggregateMVNode(getProjectNode(), (AggregateMVProperties) p));
    }
    // Set only after every child node is added; an SQLException from loading skips it and leaves
    // the node unloaded.
    setLoaded(true);
  }

  public void mouseReleased(MouseEvent e)
  {
    // The menu needs a tree to be placed in; a node outside a tree shows nothing.
    if (e.isPopupTrigger() && getTree() != null)
      UserNodePopup.getUserNodePopup().show(this, getTree(), e);
  }

  public void mousePressed(MouseEvent e)
  {
    // Platforms differ in whether the popup trigger comes with the press or the release, so both
    // events go through the same check.
    mouseReleased(e);
  }
}
