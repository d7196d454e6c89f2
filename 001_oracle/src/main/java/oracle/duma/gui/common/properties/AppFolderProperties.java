/*
 * Lists the schemas of the connected database that are not part of the data dictionary, as one
 * folder per project. Loading waits for a cache build already under way, builds the cache itself
 * when it is not readable, and then copies the qualifying schemas out of it in name order.
 * Scan-result requests are passed to the parent, which loads the results of all its children.
 */
package oracle.duma.gui.common.properties;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.dialog.DialogConstants;

/**
 * The "Application Schemas" folder of a database: its schemas outside the data dictionary,
 * taken from the properties cache (built first when it is not ready) and sorted by name. One per
 * project.
 */
public class AppFolderProperties extends MigrationProperties
{
  /**
   * Folders are keyed by project and created on first request; the shown code never removes one.
   */
  private static final Map<Project, AppFolderProperties> s_instances = new HashMap<Project, AppFolderProperties>();

  public static synchronized AppFolderProperties getInstance(Project project)
  {
    AppFolderProperties p = s_instances.get(project);
    if (p == null)
    {
      p = new AppFolderProperties(project);
      s_instances.put(project, p);
    }
    return p;
  }

  private AppFolderProperties(Project project)
  {
    super(project);
  }

  public String getName()
  {
    return DialogConstants.getString("APPLICATION_SCHEMAS");
  }

  public String toString()
  {
    return getName();
  }

  public synchronized void loadChildren() throws SQLException
  {
    if (isChildrenLoaded())
      return;
    PropertiesCache cache = PropertiesCache.getPropertiesCache(getProject());
    // A cache being built is waited for; otherwise it is built here.
    while (cache.isRunning())
    {
      try
      {
        // Polls every 100 ms. An interrupt ends the wait early, and the load then goes on with
        // whatever state the cache is in.
        Thread.sleep(100);
      }
      catch (InterruptedException e)
      {
        break;
      }
    }
    // A cache that is still not readable after this one build on the calling thread makes the load
    // throw SQLException. The folder then stays marked as not loaded, so the next call tries
    // again.
    if (!cache.isReadyForRead())
      cache.refreshCache();
    Collection<SchemaProperties> schemas = cache.getAllSchemas();
    if (!cache.isReadyForRead() || schemas == null)
      throw new SQLException("The schemas of the database could not be read");
    // Clearing first keeps a reload from listing the same schema twice.
    removeAllChildren();
    for (SchemaProperties schema : schemas)
      if (!schema.getDBObject().isDataDictionary())
        addChild(schema);
    sort();
    childStatusUpdate(false);
    setChildrenLoaded(true);
  }

  /** The children are the schemas. */
  public synchronized SchemaProperties getChildAt(int index)
  {
    // loadChildren adds only schemas, which this cast relies on.
    return (SchemaProperties) super.getChildAt(index);
  }

  public void loadScanResult() throws SQLException
  {
    if (getParent() != null)
      getParent().loadChildScanResult();
  }

  public void loadChildScanResult() throws SQLException
  {
    for (MigrationProperties schema : getChildren())
      schema.loadScanResult();
    setChildScanResultLoaded(true);
  }
}
