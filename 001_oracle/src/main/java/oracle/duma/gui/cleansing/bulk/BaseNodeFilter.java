/*
 * Each concrete filter answers two questions per kind of node, visibility and selectability. The
 * two dispatch methods route a MigrationProperties node to the right one by its type, passing a
 * schema's User rather than its properties object. Filters work off the shared model, for instance
 * its EBS schema set, and the PeopleSoft check is offered to subclasses as a helper.
 */
package oracle.duma.gui.cleansing.bulk;

import java.sql.SQLException;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.duma.data.common.User;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.util.DMULogger;

/**
 * The rules of a bulk cleansing action on the object selection tree: which schemas, tables and
 * columns are shown at all (accepted), and which of those are shown but may not be selected
 * (display...), with the reason as the node's tool tip under keyName.
 */
public abstract class BaseNodeFilter
{
  protected static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
  protected static final DMULogger m_logger = DMULogger.getLogger(BaseNodeFilter.class.getName());
  /** The key under which a display rule writes the reason a node may not be selected. */
  protected static final String keyName = "ToolTip";

  /**
   * The job's model; isEBSUser reads its EBS set.
   */
  protected BulkCleansingModel m_model;

  public BaseNodeFilter(BulkCleansingModel model)
  {
    m_model = model;
  }

  public abstract boolean acceptedSchemaProperties(User user);

  public abstract boolean acceptedTableProperties(TableProperties prop);

  public abstract boolean acceptedColumnProperties(ColumnProperties prop);

  public abstract boolean displaySchemaProperties(User user, Properties def);

  public abstract boolean displayTableProperties(TableProperties prop, Properties def);

  public abstract boolean displayColumnProperties(ColumnProperties prop, Properties def);

  /** Whether the node is shown in the selection tree; nodes of other kinds are. */
  public boolean isAccepted(MigrationProperties prop)
  {
    // Checked from schema down to column; each test is instanceof, so a subclass of one of these
    // properties types takes that type's branch.
    if (prop instanceof SchemaProperties)
      return acceptedSchemaProperties(((SchemaProperties) prop).getDBObject());
    if (prop instanceof TableProperties)
      return acceptedTableProperties((TableProperties) prop);
    if (prop instanceof ColumnProperties)
      return acceptedColumnProperties((ColumnProperties) prop);
    // A node of any other kind is always shown, and displayButNotForSelections returns false for
    // it.
    return true;
  }

  /** Whether the node is shown but may not be selected; the reason, if any, is put in def. */
  public boolean displayButNotForSelections(MigrationProperties prop, Properties def)
  {
    if (prop instanceof SchemaProperties)
      return displaySchemaProperties(((SchemaProperties) prop).getDBObject(), def);
    if (prop instanceof TableProperties)
      return displayTableProperties((TableProperties) prop, def);
    if (prop instanceof ColumnProperties)
      return displayColumnProperties((ColumnProperties) prop, def);
    return false;
  }

  /** Whether the schema belongs to the EBS application of the database. */
  protected boolean isEBSUser(User user)
  {
    // A membership test on the model's EBS set, so the set must hold the same or equal User
    // objects.
    return m_model.getEBSSet().contains(user);
  }

  /** Whether the schema is a PeopleSoft schema. */
  protected boolean isPS(User user)
  {
    try
    {
      return user.isPeopleSoftSchema();
    }
    catch (SQLException e)
    {
      // If the check fails with an SQLException the schema is treated as not PeopleSoft, so no
      // PeopleSoft rule applies to it.
      return false;
    }
  }
}
