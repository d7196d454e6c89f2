/*
 * A folder that loads on demand: the properties load their schemas, each becomes a UserNode under
 * the same project node, and the folder is marked loaded. Every child is cast to SchemaProperties,
 * so the properties must hold only schemas.
 */
package oracle.duma.gui.common;

import java.sql.SQLException;

import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;

/**
 * The folder of the application schemas of a connected database.
 */
public class AppFolderNode extends FolderNode
{
  private final ProjectNode m_projectNode;
  private final AppFolderProperties m_properties;

  public AppFolderNode(ProjectNode projectNode, AppFolderProperties properties)
  {
    m_projectNode = projectNode;
    m_properties = properties;
  }

  public AppFolderProperties getMigrationProperties()
  {
    return m_properties;
  }

  protected void loadChildrenImpl() throws SQLException
  {
    m_properties.loadChildren();
    for (MigrationProperties p : m_properties.getChildren())
      addChildNode(new UserNode(m_projectNode, (SchemaProperties) p));
    setLoaded(true);
  }
}
