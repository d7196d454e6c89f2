/*
 * A folder that loads on demand: the properties load their children, each becomes a TableNode
 * sharing this folder's project node, and the folder is then marked loaded. Children must be
 * TableProperties, since each one is cast to it.
 */
package oracle.duma.gui.common;

import java.sql.SQLException;

import oracle.duma.gui.common.properties.AggregateTableProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.TableProperties;

/**
 * The "Tables" folder of a schema.
 */
public class AggregateTableNode extends FolderNode
{
  private final ProjectNode m_projectNode;
  private final AggregateTableProperties m_properties;

  public AggregateTableNode(ProjectNode projectNode, AggregateTableProperties properties)
  {
    m_projectNode = projectNode;
    m_properties = properties;
  }

  public AggregateTableProperties getMigrationProperties()
  {
    return m_properties;
  }

  protected void loadChildrenImpl() throws SQLException
  {
    m_properties.loadChildren();
    for (MigrationProperties p : m_properties.getChildren())
      addChildNode(new TableNode(m_projectNode, (TableProperties) p));
    setLoaded(true);
  }
}
