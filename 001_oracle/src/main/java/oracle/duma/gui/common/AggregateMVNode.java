/*
 * A schema folder that loads its children on demand: loadChildrenImpl has the properties load
 * theirs, wraps each as a TableNode under the same project node, and marks the folder loaded.
 * Every child is cast to TableProperties, so any other kind of child would throw.
 */
package oracle.duma.gui.common;

import java.sql.SQLException;

import oracle.duma.gui.common.properties.AggregateMVProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.TableProperties;

/**
 * The "Materialized Views" folder of a schema: its materialized view container tables.
 */
public class AggregateMVNode extends FolderNode
{
  private final ProjectNode m_projectNode;
  private final AggregateMVProperties m_properties;

  public AggregateMVNode(ProjectNode projectNode, AggregateMVProperties properties)
  {
    m_projectNode = projectNode;
    m_properties = properties;
  }

  public AggregateMVProperties getMigrationProperties()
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
