/*
 * Gives properties that are backed by a database object their name and their sort order. Their
 * default loads only set the loaded flags; subclasses that have children override them.
 */
package oracle.duma.gui.common.properties;

import java.sql.SQLException;

import oracle.duma.data.common.DBObject;
import oracle.duma.gui.common.Project;

/**
 * The migration properties of one database object (a schema, table or column),
 * named after it. They sort by name; tables sort as
 * {@link TableProperties#compareTo(TableProperties)} orders them.
 */
public abstract class DBObjectProperties extends MigrationProperties implements Comparable<DBObjectProperties>
{
  /**
   * A null object gives a null name, which sorts last.
   */
  protected DBObject m_dbobject;

  public DBObjectProperties(Project project, DBObject dbobject)
  {
    super(project);
    m_dbobject = dbobject;
  }

  public DBObject getDBObject()
  {
    return m_dbobject;
  }

  public String getName()
  {
    return m_dbobject == null ? null : m_dbobject.getName();
  }

  public String toString()
  {
    return getName();
  }

  /**
   * A leaf object has no children to load.
   */
  public void loadChildren() throws SQLException
  {
    setChildrenLoaded(true);
  }

  /**
   * A leaf object has no children whose scan results to load.
   */
  public void loadChildScanResult() throws SQLException
  {
    setChildScanResultLoaded(true);
  }

  public int compareTo(DBObjectProperties other)
  {
    // Two tables defer to TableProperties, while a table compared with any other kind of object
    // falls through to name order.
    if (this instanceof TableProperties && other instanceof TableProperties)
      return ((TableProperties) this).compareTo((TableProperties) other);
    String name = getName(), otherName = other.getName();
    if (name == null || otherName == null)
      return name == otherName ? 0 : (name == null ? 1 : -1);
    return name.compareTo(otherName);
  }
}
