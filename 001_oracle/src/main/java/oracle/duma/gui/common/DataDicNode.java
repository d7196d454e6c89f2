/*
 * A folder that loads on demand: the properties load their schemas, each becomes a UserNode
 * sharing this folder's project node, and the folder is then marked loaded. Children must be
 * SchemaProperties, because each one is cast to it.
 */
package oracle.duma.gui.common;

import java.sql.SQLException;

import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;

/**
 * The folder of the data dictionary schemas of a connected database.
 */
public class DataDicNode extends FolderNode
{
  private final ProjectNode m_projectNode;
  private final DataDicProperties m_properties;

  public DataDicNode(ProjectNode projectNode, DataDicProperties properties)
  {
    m_projectNode = projectNode;
    m_properties = properties;
  }

  public DataDicProperties getMigrationProperties()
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
