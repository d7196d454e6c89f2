/*
 * A leaf node for a column. It is marked loaded when made, and loading again only sets the flag,
 * so it never gains children. Its getters narrow the base class's properties and object to the
 * column types.
 */
package oracle.duma.gui.common;

import oracle.duma.data.common.Column;
import oracle.duma.gui.common.properties.ColumnProperties;

/**
 * The node of a column; it has no children.
 */
public class ColumnNode extends DBObjectNode
{
  public ColumnNode(ProjectNode projectNode, ColumnProperties properties)
  {
    super(projectNode, properties);
    setLoaded(true);
  }

  public ColumnProperties getMigrationProperties()
  {
    return (ColumnProperties) super.getMigrationProperties();
  }

  public Column getDBobject()
  {
    return (Column) super.getDBobject();
  }

  public int getNodeType()
  {
    return COLUMN_NODE;
  }

  protected String getIconKind()
  {
    return "column";
  }

  public boolean isLeaf()
  {
    return true;
  }

  protected void loadChildrenImpl()
  {
    setLoaded(true);
  }
}
