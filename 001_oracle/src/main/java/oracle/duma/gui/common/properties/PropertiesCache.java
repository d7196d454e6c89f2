/*
 * Keeps one in-memory cache per project of schema and table migration properties, read from the
 * repository tables and the data dictionary, plus a map of scan status per schema. A static
 * instance is handed out and replaced when a different project is requested. loadCache starts two
 * threads. One runs create, which builds SchemaProperties and TableProperties keyed by object id
 * and hangs each table under an aggregation of its schema. The other builds the schema scan status
 * map, and readers that need complete data wait in waitUntilFinish until both are done. As an
 * event handler, the cache rebuilds, clears or refreshes itself on repository, connection,
 * scanning and conversion events.
 */
package oracle.duma.gui.common.properties;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.duma.data.common.DBObject;
import oracle.duma.data.common.IDatabase;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.TableSpace;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.cleansing.cache.TableInfo;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;

public class PropertiesCache implements Runnable, EventHandler
{
  private static DMULogger logger = LogUtil.getInstance()
      .getLogger(PropertiesCache.class.getName());
  
  private Project m_project = null;
  private IDatabase m_database = null;
  /**
   * Set to true when create ends, whether it succeeded or failed. A shutdown, clearCache or a
   * refresh sets it back to false, and waiters in waitUntilFinish keep polling until it is true
   * again.
   */
  private Boolean isFinished = false;
  /**
   * Keyed by the OWNER# value of each row; table_map below is keyed by OBJ#. Many updates of both
   * maps happen inside synchronized(lock).
   */
  private HashMap<BigDecimal, SchemaProperties> user_map;
  private HashMap<BigDecimal, TableProperties> table_map;
  /**
   * Monitor for starting builds, adding rows in create and get-or-create lookups, so one thread
   * cannot start a second build between the check of running and setting it.
   */
  private Object lock = new Object();
  /**
   * Lets initMaps skip allocation once both maps exist; clearCache sets it to false so initMaps
   * allocates fresh maps.
   */
  private boolean mapCreated = false;
  // Schema scanning status etc.
  private HashMap<BigDecimal, ScanStatus> user_status_map;
  private boolean userStatusMapFinished = false;
  /**
   * True while a build is in progress; createCacheInThread, refreshCacheInThread and refreshCache
   * return without doing anything while it is set.
   */
  private boolean running = false;
  /**
   * create checks this in its finally block and querySchemaScanStatus checks it on each row, so
   * results read after a disconnect or uninstall are dropped.
   */
  private boolean shutDown = false;
  private boolean isFailed = false;
  /**
   * Object numbers, as int, of tables where at least one column has more than one distinct
   * DCCS_ID. create fills it before any convertToTable call reads it.
   */
  private HashSet<Integer> m_diff_endcoding_tables;
  /**
   * Holds the values() view of user_map, so schemas added to or removed from the map later show up
   * in it.
   */
  private Collection<SchemaProperties> m_schema_iterator;
  /**
   * Keyed by ColumnProperties, so lookups depend on that class's equals and hashCode; no lock
   * guards it.
   */
  private HashMap<ColumnProperties, String> column_assumedcharset_map = new HashMap<ColumnProperties, String>();
  private static PropertiesCache s_cache = null;
  public static int memorySize = 1024; // 1k
  /**
   * Null means not yet read; getDatabaseCharset reloads it on demand.
   */
  private String m_dbCharset = null;

  /**
   * Creates a new instance when none exists or the stored one belongs to a project that is not
   * equal to this one. The old instance is dropped without being cleared. A new instance has empty
   * maps and starts no build until loadCache or createCacheInThread is called.
   */
  public static synchronized PropertiesCache getPropertiesCache(Project project)
  {
    if (s_cache == null || !s_cache.m_project.equals(project))
    {
      s_cache = new PropertiesCache(project);
    }
    return s_cache;
  }
  
  /**
   * Only drops the static reference, so the next getPropertiesCache call builds a fresh instance;
   * threads started by the old instance keep running.
   */
  public static synchronized void clearAll()
  {
    s_cache = null;
    logger.logMessage(Level.FINE, "DMU-15031");
  }

  public boolean isShutDown()
  {
    return this.shutDown;
  }

  /**
   * Set shutdown flag to true when the operations like uninstall/disconnect are triggered
   */
  public void shutDown(DUMAEvent event)
  {
    // The flag is set only while a build runs, so a shutdown event with no active build changes
    // nothing. Once set, create drops its result and querySchemaScanStatus returns early.
    if (running)
    {
      shutDown = true;
      if (running)
      {
        if (EventID.DB_DISCONNECT.equals(event.getEventID()))
        {
          logger.logMessage(Level.FINE, "DMU-15032");
        }
        if (EventID.PRE_REPOSITORY_UNINSTALL.equals(event.getEventID()))
        {
          logger.logMessage(Level.FINE, "DMU-15033");
        }
      }
    }
  }

  public boolean isUserStatusMapFinished()
  {
    return this.userStatusMapFinished;
  }

  /**
   * Whether it is finished and it doesn't fail to create it.
   */
  public Boolean isReadyForRead()
  {
    return this.isFinished() && !this.isFailed();
  }

  public Boolean isFinished()
  {
    return this.isFinished;
  }

  public Boolean isRunning()
  {
    return this.running;
  }

  public Boolean isFailed()
  {
    return this.isFailed;
  }

  @Override
  public void run()
  {
    // Body of the C001 thread started by createCacheInThread.
    this.create();
  }

  public void loadCache()
  {
    // The handler is registered after the build threads start, so repository, disconnect, scan and
    // conversion events reach handlEvent from then on.
    createCacheInThread();
    //register listeners
    EventDispatcher dispatcher = EventDispatcher.getInstance();
    dispatcher.registerHandler(this);    
  }
  
  public void createCacheInThread()
  {
    synchronized (this.lock)
    {
      // A finished cache is never rebuilt here; refreshCacheInThread first clears it so that
      // isFinished is false.
      if (running || this.isFinished)
      {
        return;
      }
      this.running = true;
      // Clearing shutDown matters because a flag left over from an earlier disconnect would make
      // the new create discard its results.
      this.shutDown = false;
      this.isFailed = false;
      /*-- Create Property Cache Thread ----------------------------------*/
      // Create object cache
      Thread thread = new Thread(this);
      thread.setName("C001");
      thread.start();

      // Schema scanning status cache thread
      Thread user_status = new Thread()
      {
        public void run()
        {
          createUserStatusMap();
        }
      };
      user_status.setName("C002");
      user_status.start();
      /*-- End Create Property Cache Thread -------------------------------*/
    }
  }

  /**
   * Reads every table whose name is a materialized view container, with decode turning updatable
   * 'Y' into 1 and 'N' or anything else into 0. Only rows whose object id is already in table_map
   * are updated, so create calls this after its loop has filled the map. Example: a row with
   * UPDATABLE 1 sets the container as updatable; 0 or null sets it as not updatable.
   */
  private void updateMVContainerStatus(int task_id) throws SQLException
  {
    String query;
    ArrayList<Map<String, Object>> queryValues;
    BigDecimal obj_id;
    BigDecimal updatable;
    query = "select objects.object_id obj#, "
        + "decode(mv.updatable, 'Y', 1, 'N', 0, 0) updatable from sys.dba_objects objects, "
        + "sys.dba_mviews mv where mv.owner= objects.owner and mv.container_name= objects.object_name "
        + "and objects.object_type='TABLE'";
    queryValues = SQLUtil.getInstance().executeReturnArrayList(this.m_project.getConnectionInfo(), task_id, query);
    Iterator<Map<String, Object>> iter = queryValues.iterator();
    while (iter.hasNext())
    {
      Map<String, Object> values = iter.next();
      // Oracle returns the unquoted aliases obj# and updatable in upper case, which is why the
      // keys read here are OBJ# and UPDATABLE.
      obj_id = (BigDecimal) values.get("OBJ#");
      updatable = (BigDecimal) values.get("UPDATABLE");
      TableProperties mv = table_map.get(obj_id);
      if (mv != null)
      {
        if (updatable != null && updatable.intValue() == 1)
          mv.getDBObject().setUpdatableMVContainer(true);
        else
          mv.getDBObject().setUpdatableMVContainer(false);
      }
    }
  }

  /**
   * Runs on the calling thread, either the C001 thread or refreshCache. Every query below uses the
   * same task id, and the finally block closes that task's connection whatever the outcome.
   */
  public void create()
  {
    logger.logMessage(Level.FINE, "DMU-15030");
    long startTime = System.currentTimeMillis();
    int task_id = 9998;
    List<Map<String, Object>> qValues;
    String query;
    // initMaps returns at once when both maps exist, so this allocates only if they are missing.
    this.initMaps(0, 0);
    this.refreshDatabaseCharset();       
    SQLException sqlE = null;
    ConnectionInfo connectionInfo = m_project.getConnectionInfo();
    try
    {
      // XML type information is loaded before the table rows, with the same task id.
      XMLTypeInfo.getInstance(connectionInfo).initXMLTypeInfo(task_id);
      
      //query different encoding columns
      String qString = "select distinct c.obj#  from (select a.obj#, a.col#, count(*) num "
          + "         from (select distinct dc.obj#, c.col#, dc.DCCS_ID "
          + "                 from system.dum$tables dt,system.dum$columns dc, sys.col$ c "
          + "                 where dt.obj# = dc.obj# and dc.obj#=c.obj# and dc.intcol#=c.intcol# "
          + "                  and bitand(c.property,1) = 1 "
          + "              ) a group by a.obj#, a.col# "
          + "      ) c  where c.num > 1";

      // The inner query counts the distinct DCCS_ID values of each column of each table in the
      // repository, and only objects with some column counted above 1 come back.
      qValues = SQLUtil.getInstance().executeReturnArrayList(connectionInfo, task_id, qString);
      logger.logMessage(Level.FINE, "DMU-15044", qValues.size(), Timer.formatTime(System.currentTimeMillis() - startTime));
      m_diff_endcoding_tables = new HashSet<Integer>();
      for (Map<String, Object> values : qValues)
      {
        BigDecimal num = (BigDecimal) values.get("OBJ#");
        m_diff_endcoding_tables.add(num.intValue());
      }

      // convertToTable makes the same version check before it reads ACDRFLAGS, so the column is
      // selected and read under the same condition.
      boolean isAfter12R2 = this.m_database.isAtLeast("12.2");
      String acdrflag_sql = "";
      if (isAfter12R2)
      {
        acdrflag_sql = "NVL(t.acdrflags, 0) acdrflags,";
      }
      
      // The placeholder takes either the acdrflags column or an empty string. The (+) outer join
      // keeps users that have no schema profile, and nvl gives them an SPFLAG of 0.
      query = String.format("select o.owner#, u.name username, dt.obj#, dt.row_count, o.name tablename, t.property, t.ts#, "
          + "decode(t.property, TO_NUMBER('80000000','XXXXXXXX'), '',ts.name) tablespacename      , t.flags, "
          + "t.trigflag, %s dt.required_logging, dt.dictionary, dt.available_logging, dt.over_limit, "
          + "dt.too_large, dt.invalid,       dt.used_size, dt.convert_method, "
          + "dt.user_specified_method, dt.target_tablespace, dt.convert_flags, "
          + "ts.flags TSFLAGS, o.flags OBJFLAGS,        dt.scan_start, dt.scan_end, "
          + "dt.migration_status scan_status, nvl(sp.flags, 0) SPFLAG  from system.dum$tables dt, "
          + "sys.obj$ o, sys.tab$ t, sys.ts$ ts , sys.user$ u, system.dum$schema_profiles sp "
          + "where u.name = sp.schema_name (+)    and o.obj#=dt.obj#    "
          + "and dt.obj# = t.obj#    and ts.ts# = t.ts#    "
          + "and u.user# = o.owner#", acdrflag_sql);

      qValues = SQLUtil.getInstance().executeReturnArrayList(connectionInfo, task_id, query);
      logger.logMessage(Level.FINE, "DMU-15045", qValues.size(), Timer.formatTime(System.currentTimeMillis() - startTime));
      int tableCount = qValues.size();
      // The sizes apply only if initMaps actually allocates. For example, 2000 rows would request
      // 2000 for the user map and 100 for the table map, and 10 rows would give 0 for the table
      // map, which initMaps turns into 100000.
      this.initMaps(tableCount, tableCount / 20);
      Iterator<Map<String, Object>> iter = qValues.iterator();
      while (iter.hasNext())
      {
        // The lock is taken again for each row, so other threads' get-or-create calls can run
        // between rows of a long build.
        synchronized (this.lock)
        {
          Map<String, Object> values = iter.next();
          BigDecimal userId = (BigDecimal) values.get("OWNER#");
          SchemaProperties up = this.getSchemaProperties(userId);
          // Only the first row of an owner creates its SchemaProperties; later rows of the same
          // owner reuse it.
          if (up == null)
          {
            up = this.convertToUser(values, null, null, task_id);
            this.user_map.put(userId, up);
          }

          BigDecimal obj_id = (BigDecimal) values.get("OBJ#");
          TableProperties tabProp = this.getTableProperties(obj_id);
          // If an object id repeats, the first TableProperties built for it is kept and later rows
          // for that id are ignored.
          if (tabProp == null)
          {
            tabProp = this.convertToTable(up.getDBObject(), values, null, null, task_id);
            tabProp.setParent(up);
            updateTableScanResult(values, tabProp);
            this.table_map.put(obj_id, tabProp);
          }
          MigrationProperties aggregation = null;
          // isMVContainerTable was set by convertToTable. The code expects the schema to have two
          // aggregations, at index 0 for ordinary tables and index 1 for MV containers.
          if (tabProp.getDBObject().isMVContainerTable())
          {// Is MV container
            aggregation = up.getChildAt(1);
          }
          else
          {// Not MV container
            aggregation = up.getChildAt(0);
          }
          synchronized (aggregation)
          {
            // A table is added only while the aggregation reports its children as not loaded, so
            // an aggregation whose children were already loaded does not get extra entries.
            if (!aggregation.isChildrenLoaded())
            {
              aggregation.addChild(tabProp);
            }
          }
        }
      }
      // Runs after the loop so that every container table can be found in table_map.
      this.updateMVContainerStatus(task_id);
    }
    catch (SQLException e)
    {
      // The exception is kept so that the finally block can choose the failure path after closing
      // the connection.
      sqlE = e;
    }
    finally
    {
      try
      {
        SQLUtil.getInstance().closeConnection(connectionInfo, task_id);
      }
      catch (SQLException e)
      {}
      // A clean run sets isFinished true, publishes the schema collection and dispatches
      // CACHE_CREATION_FINISHED. A shutdown, with or without an error, leaves isFinished and
      // running false and sends no event, so waitUntilFinish waits for the next build.
      if (sqlE == null || shutDown)
      {
        if (!shutDown)
        {
          logger.logMessage(Level.FINE, "DMU-15036", this.table_map.size(),
              Timer.formatTime(System.currentTimeMillis() - startTime));
        }
        this.isFinished = true;
        this.running = false;
        if (shutDown)
        {
          this.isFinished = false;
          this.running = false;
        }
        else
        {
          this.m_schema_iterator = this.user_map.values();
          DUMAEvent event = new DUMAEvent(EventID.CACHE_CREATION_FINISHED, this);
          EventDispatcher.getInstance().dispath(event);
          logger.logMessage(Level.FINE, "DMU-15046");
        }
      }
      else
      {
        // On failure isFinished is still set, so waiters are released, but isReadyForRead returns
        // false and the failure event carries the SQLException.
        logger.logMessage(Level.SEVERE, "DMU-15034", table_map.size());
        this.isFinished = true;
        this.running = false;
        this.isFailed = true;
        DUMAEvent event = new DUMAEvent(EventID.CACHE_CREATION_FAILED, sqlE);
        EventDispatcher.getInstance().dispath(event);
      }
    }
  }

  public void refreshCacheInThread()
  {
    // While a build runs, refresh requests such as repository events are ignored.
    if (this.running)
    {
      return;
    }
    // The clears reset the maps and flags, so createCacheInThread does not return early because of
    // isFinished.
    clearCache();
    clearScanStatusCache();
    this.isFinished = false;
    createCacheInThread();
  }

  /**
   * Builds on the caller's thread and sets running, so it does nothing while another build is
   * running and createCacheInThread cannot start a second build at the same time.
   */
  public void refreshCache()
  {
    synchronized (this.lock)
    {
      if (this.running)
      {
        return;
      }
      this.running = true;
    }
    // The maps are not cleared here, so create finds the existing schema and table entries and
    // keeps them unchanged. Only tables not yet cached are converted, and the MV updatable flags
    // are refreshed.
    this.isFinished = false;
    create();
  }

  public void clearScanStatusCache()
  {
    if (this.user_status_map != null)
    {
      // The map is cleared in place, so getSchemaScanStatus returns null for every schema until
      // createUserStatusMap installs a new map.
      this.user_status_map.clear();
    }
    this.userStatusMapFinished = false;
  }

  public void clearCache()
  {
    synchronized (this.lock)
    {
      // The maps are set to null and mapCreated to false first, so the initMaps call below
      // allocates new default-size maps and getters never see null.
      this.user_map = null;
      this.table_map = null;
      this.mapCreated = false;
      this.isFinished = false;
      this.running = false;
      this.initMaps(0, 0);
      this.m_schema_iterator = null;
      m_dbCharset = null;
      logger.logMessage(Level.FINE, "DMU-15037");
    }
  }

  public Collection<SchemaProperties> getAllSchemas()
  {
    // Returns null while a build is not finished. A failed build also sets isFinished, so after a
    // failure the partly filled schemas are returned.
    if (!this.isFinished())
    {
      return null;
    }
    if (this.m_schema_iterator == null)
    {
      m_schema_iterator = this.user_map.values();
    }
    return m_schema_iterator;
  }

  /**
   * Return schema scanning status.
   */
  public ScanStatus getSchemaScanStatus(BigDecimal userId)
  {
    if (this.user_status_map != null)
    {
      // Returns null both before the first status query and after clearScanStatusCache.
      return this.user_status_map.get(userId);
    }
    return null;
  }

  /**
   * Get table scan status
   * 
   * @return ScanStatus
   */
  public ScanStatus getTableScanStatus(BigDecimal table_id)
  {
    if (this.table_map != null)
    {
      // Reads the status stored on the cached TableProperties, not the schema status map.
      TableProperties tabProp = this.table_map.get(table_id);
      return tabProp.getScanStatus();
    }
    return null;
  }

  public SchemaProperties getSchemaProperties(User dbo)
  {
    SchemaProperties result = null;
    // Get-or-create under the lock, so two callers asking for the same user share one
    // SchemaProperties, which later id lookups also find.
    synchronized (this.lock)
    {
      result = this.getSchemaProperties(dbo.getObjID());
      if (result == null)
      {
        result = new SchemaProperties(m_project, dbo);
        this.user_map.put(dbo.getObjID(), result);
      }
    }
    return result;
  }

  /**
   * If cache has the table properties, then return the existing one or else return a new created one.
   * 
   * @param table
   *          the DB Object for this table
   */
  public TableProperties getTableProperties(Table table)
  {
    TableProperties result = null;
    // As with schemas, the new entry is put in table_map under the lock, so later calls with the
    // same object id return it.
    synchronized (this.lock)
    {
      result = this.getTableProperties(table.getObjID());
      if (result == null)
      {
        result = new TableProperties(m_project, table);
        this.table_map.put(table.getObjID(), result);
      }
    }
    return result;
  }

  public SchemaProperties getSchemaProperties(BigDecimal user_id)
  {
    // initMaps allocates both maps whenever either is missing, so a missing user_map also replaces
    // table_map.
    if (this.user_map == null)
    {
      this.initMaps(0, 0);
    }
    return this.user_map.get(user_id);
  }

  public TableProperties getTableProperties(BigDecimal table_id)
  {
    if (this.table_map == null)
    {
      this.initMaps(0, 0);
    }
    return this.table_map.get(table_id);
  }

  public TableProperties getTablePropertiesSafely(BigDecimal table_id)
  {
    // Blocks until both build threads have finished, then looks up the table by object id.
    this.waitUntilFinish();
    return this.getTableProperties(table_id);
  }

  public SchemaProperties updateSchemaProperties(SchemaProperties up)
  {
    // Returns the entry this replaced, or null if the id was new; it runs without the lock.
    return this.user_map.put(up.getDBObject().getObjID(), up);
  }

  public TableProperties updateTableProperties(TableProperties tProp)
  {
    return this.table_map.put(tProp.getTable().getObjID(), tProp);
  }

  public TableProperties removeTableProperties(BigDecimal table_id)
  {
    return this.table_map.remove(table_id);
  }

  public String getAssumedCharacterSet(ColumnProperties col)
  {
    return column_assumedcharset_map.get(col);
  }

  public void setAssumedCharacterSet(ColumnProperties col, String charset)
  {
    column_assumedcharset_map.put(col, charset);
  }

  public void clearAssumedCharsetCache()
  {
    column_assumedcharset_map.clear();
  }

  /**
   * Get database character set
   */
  public String getDatabaseCharset()
  {
    // If the fetch fails the field stays null, so the next call tries the database again.
    if (m_dbCharset == null)
      refreshDatabaseCharset();
    return m_dbCharset;
  }

  /**
   * Refresh the charset
   */
  public void refreshDatabaseCharset()
  {
    // A SQLException is swallowed, so the field and the project keep their previous charset value.
    try
    {
      m_dbCharset = m_database.getDBCharacterSet();
      m_project.setDatabaseCharset(m_dbCharset);
    }
    catch (SQLException e)
    {}
  }
  
  private void initMaps(int userMapSize, int tableMapSize)
  {
    // Keeps the existing maps only while both are present and mapCreated is true.
    if (mapCreated && this.user_map != null && this.table_map != null)
    {
      return;
    }
    // Zero or negative sizes fall back to the defaults of 1000 and 100000.
    userMapSize = (userMapSize <= 0) ? 1000 : userMapSize;
    tableMapSize = (tableMapSize <= 0) ? 100000 : tableMapSize;
    // With load factor 0.65, a requested capacity of 1000 is rounded up to 1024, and the map grows
    // after 665 entries.
    this.user_map = new HashMap<BigDecimal, SchemaProperties>(userMapSize, 0.65f);
    this.table_map = new HashMap<BigDecimal, TableProperties>(tableMapSize, 0.65f);
    this.mapCreated = true;
  }

  /**
   * @param project
   *          The project for which the cache is generated
   */
  private PropertiesCache(Project project)
  {
    // The constructor is private, so instances come only from getPropertiesCache. The database is
    // read from the project once here.
    m_project = project;
    m_database = m_project.getDatabase();
    this.initMaps(0, 0);
  }

  /**
   * create passes null for both dbo and up, so a new User is built from OWNER#, USERNAME and
   * SPFLAG; SPFLAG cannot be null because the query wraps it in nvl. The tablespace name comes
   * from the table row, so a schema's default tablespace is the tablespace of the first table row
   * read for that owner.
   */
  private SchemaProperties convertToUser(Map<String, Object> values, User dbo, SchemaProperties up, int task_id)
      throws SQLException
  {

    if (dbo == null && up != null)
    {
      dbo = up.getDBObject();
    }
    if (dbo == null)
    {
      dbo = new User((BigDecimal) values.get("OWNER#"), (String) values.get("USERNAME"));
      dbo.setProject(m_project);
      dbo.setSchemaProfile(((BigDecimal) values.get("SPFLAG")).intValue());
    }
    dbo.setDatabase(this.m_database);
    BigDecimal num = (BigDecimal) values.get("DICTIONARY");
    // A DICTIONARY value of exactly 1 marks the schema as data dictionary; null or any other value
    // does not.
    dbo.setDataDictionary(num != null && num.intValue() == 1);

    String tsName = (String) values.get("TABLESPACENAME");
    TableSpace ts = dbo.getDatabase().getTableSpace(tsName, task_id);
    if (ts != null)
    {
      ts.setFlags((BigDecimal) values.get("TSFLAGS"));
      dbo.setDefaultTableSpace(ts);
    }
    if (up == null)
    {
      up = new SchemaProperties(m_project, dbo);
    }
    return up;
  }

  private TableProperties convertToTable(User dbo, Map<String, Object> values, Table table, TableProperties tProp,
      int task_id) throws SQLException
  {
    BigDecimal obj_id = (BigDecimal) values.get("OBJ#");
    String table_name = (String) values.get("TABLENAME");
    // Double quotes are stripped from the name before the Table is created.
    table_name = table_name.replace("\"", "");

    if (table == null && tProp != null)
    {
      table = tProp.getDBObject();
    }
    if (table == null)
    {
      table = new Table(obj_id, table_name);
    }
    table.setUser(dbo);
    BigDecimal property = (BigDecimal) values.get("PROPERTY");
    // PROPERTY is split into three 32-bit words, lowest first. Example: 3·2^32 + 5 gives property1
    // = 5, property2 = 3 and property3 = 0, with division rounded down.
    BigDecimal BIG_VALUE = new BigDecimal(1l << 32);
    table.setProperty1(property.remainder(BIG_VALUE).longValue());
    BigDecimal rem = property.divide(BIG_VALUE, 0, RoundingMode.DOWN);
    table.setProperty2(rem.remainder(BIG_VALUE).longValue());
    table.setProperty3(rem.divide(BIG_VALUE, 0, RoundingMode.DOWN).longValue());
    table.setFlags((BigDecimal) values.get("FLAGS"));
    table.setObjFlags((BigDecimal) values.get("OBJFLAGS"));
    BigDecimal trigFlag = (BigDecimal) values.get("TRIGFLAG");
    if (trigFlag != null)
    {
      table.setTrigFlag(trigFlag.longValue());
      boolean readonly = false;
      if ((trigFlag.longValue() & 0x200000L) > 0)
      {// Read Only Table
        readonly = true;
      }
      table.setReadOnly(readonly);
    }

    // Internal triggers are flagged when any of the low 16 bits of trigflag is set; a null
    // trigflag gives false.
    table.setInternalTrig(trigFlag != null && (trigFlag.longValue() & 0xffffL) != 0l);

    long db_Acdrflags = 0;
    boolean isAfter12R2 = dbo.getDatabase().isAtLeast("12.2");
    if (isAfter12R2)
    {
      // Before 12.2 the value stays 0. From 12.2 on, the query's NVL guarantees a non-null number
      // here.
      db_Acdrflags = ((BigDecimal) values.get("ACDRFLAGS")).longValue();
    }
    table.setAcdrflags(db_Acdrflags);
    // The dictionary flag comes from the owning schema, which convertToUser set from the
    // DICTIONARY column.
    table.setisDictionaryTable(dbo.isDataDictionary());

    String tsName = (String) values.get("TABLESPACENAME");
    TableSpace tsObj = dbo.getDatabase().getTableSpace(tsName, task_id);
    if (tsObj != null)
    {
      tsObj.setFlags((BigDecimal) values.get("TSFLAGS"));
      table.setTableSpace(tsObj);
    }
    // A null ROW_COUNT is stored as -1.
    table.setRowCount(values.get("ROW_COUNT") != null ? ((BigDecimal) values.get("ROW_COUNT")).longValue() : -1);
    // These two calls go to the database for each table, while create holds the lock for that row.
    table.setHasNestedTableColumn(dbo.getDatabase().hasNestTableTypeCol(obj_id, task_id));
    table.setMVContainerTable(dbo.getDatabase().isMVContainerTable(obj_id, task_id));

    BigDecimal usedSizeObj = (BigDecimal) values.get("USED_SIZE");
    if (usedSizeObj != null)
    {
      table.setUsedSize(usedSizeObj.longValue());
    }
    // Reads the set filled at the start of create, which must therefore be filled before this
    // method runs.
    if (m_diff_endcoding_tables.contains(obj_id.intValue()))
    {
      table.setHasDiffAttriEncodings(true);
    }
    else
    {
      table.setHasDiffAttriEncodings(false);
    }

    if (tProp == null)
    {
      tProp = new TableProperties(m_project, table);
    }

    ScanStatus ss = ScanStatus.NOT_SCANNED;
    // Status is IN_PROGRESS when a scan start time exists without an end time. Otherwise
    // SCAN_STATUS is parsed, and it must not be null in that case.
    if (values.get("SCAN_START") != null && values.get("SCAN_END") == null)
    {
      // Scan in progress
      ss = ScanStatus.IN_PROGRESS;
    }
    else
    {
      ss = ScanStatus.parseInt(((BigDecimal) values.get("SCAN_STATUS")).intValue());
    }

    tProp.setScanStatus(ss);

    BigDecimal convert_method = (BigDecimal) values.get("CONVERT_METHOD");
    BigDecimal user_spscified_method = (BigDecimal) values.get("USER_SPECIFIED_METHOD");

    if (convert_method != null)
    {
      tProp.setConvertMethod(ConversionMethod.getInstance(convert_method));
    }

    if (user_spscified_method != null)
    {
      tProp.setUserConvertMethod(ConversionMethod.getInstance(user_spscified_method));
    }
    // This check runs even when the value is null. The customized flag is only ever set to true
    // here, never reset.
    if (ConversionMethod.getInstance(user_spscified_method) != ConversionMethod.UNKNOWN)
    {
      tProp.setMethodCustomized(true);
    }

    BigDecimal convert_flags = (BigDecimal) values.get("CONVERT_FLAGS");
    tProp.setTargetTablespace((String) values.get("TARGET_TABLESPACE"));

    if (convert_flags != null)
    {
      int convert_flag = convert_flags.intValue();
      // A CONVERT_FLAGS value of 1 gives Yes, any other non-null value gives No, and null leaves
      // the current setting.
      tProp.setPreserveLong(convert_flag == 1 ? ExtBoolean.Yes : ExtBoolean.No);
    }

    BigDecimal required_logging = (BigDecimal) values.get("REQUIRED_LOGGING");
    // CellLogLevel
    if (required_logging != null)
    {
      // A value of 1 logs only exception cells and 2 logs all cells; other non-null values leave
      // the log level unchanged.
      if (required_logging.intValue() == 1)
      {
        tProp.setLogLevel(CellLogLevel.Only_Exception_Cells);
      }
      if (required_logging.intValue() == 2)
      {
        tProp.setLogLevel(CellLogLevel.All);
      }
    }
    else
    {
      tProp.setLogLevel(CellLogLevel.None);
    }
    return tProp;
  }

  /**
   * Get schema scan status
   * 
   * @throws SQLException
   */
  private HashMap<BigDecimal, ScanStatus> querySchemaScanStatus(int task_id) throws SQLException
  {
    long startTime = System.currentTimeMillis();
    // Gives one row per owner with the largest and smallest migration status over its tables.
    String query = "select owner# SCHEMA_ID, " + "max(migration_status) max, min(migration_status) min "
        + "from system.dum$tables " + "GROUP BY owner#";
    HashMap<BigDecimal, ScanStatus> status_map = new HashMap<BigDecimal, ScanStatus>();
    List<Map<String, Object>> qValues = SQLUtil.getInstance().executeReturnArrayList(this.m_project.getConnectionInfo(),
        task_id, query);
    Iterator<Map<String, Object>> iter = qValues.iterator();
    while (iter.hasNext())
    {
      // After a shutdown the rows read so far are returned, and createUserStatusMap still installs
      // that partial map.
      if (this.shutDown)
      {
        return status_map;
      }
      Map<String, Object> values = iter.next();
      BigDecimal user_id = (BigDecimal) values.get("SCHEMA_ID");
      int max = ((BigDecimal) values.get("MAX")).intValue();
      // Example: an owner with statuses 1 and 0 has max 1 and min 0, so PARTIALLY_SCANNED. An
      // owner whose statuses are all 1 is SCANNED. If max is not 1, max itself is parsed.
      if (max == 1)
      { // Max is SCANNED
        int min = ((BigDecimal) values.get("MIN")).intValue();
        if (min == 1)
        { // Min is SCANNED
          status_map.put(user_id, ScanStatus.SCANNED);
        }
        else
        {
          status_map.put(user_id, ScanStatus.PARTIALLY_SCANNED);
        }
      }
      else
      {
        status_map.put(user_id, ScanStatus.parseInt(max));
      }
    }
    logger.logMessage(Level.FINE, "DMU-15038", Timer.formatTime(System.currentTimeMillis() - startTime));
    qValues = null;
    return status_map;
  }

  /**
   * Body of the C002 and C004 threads. It uses its own task id, different from create's, and
   * closes that task's connection at the end.
   */
  private void createUserStatusMap()
  {
    logger.logMessage(Level.FINE, "DMU-15028");
    int task_id = 9997;

    HashMap<BigDecimal, ScanStatus> result = null;
    try
    {

      this.userStatusMapFinished = false;
      result = this.querySchemaScanStatus(task_id);
      // On a SQLException this assignment is skipped and the previous map stays in place.
      this.user_status_map = result;
    }
    catch (SQLException e)
    {

    }
    finally
    {
      // Set to true even after a failure, so waitUntilFinish never waits on a failed status query.
      this.userStatusMapFinished = true;
      try
      {
        SQLUtil.getInstance().closeConnection(this.m_project.getConnectionInfo(), task_id);
      }
      catch (SQLException e)
      {}
    }
  }

  public ArrayList<TableProperties> getAllTableProperties()
  {
    // Copying into a new list means later changes to table_map do not affect the list a caller
    // iterates.
    ArrayList<TableProperties> result = new ArrayList<TableProperties>();
    result.addAll(this.table_map.values());
    return result;
  }
  
  public ArrayList<TableProperties> getTableProperties(Set<BigDecimal> object_ids) 
  {
    // Checks every cached table against the set, so the cost grows with the cache size, not with
    // the number of ids.
    waitUntilFinish();
    logger.logMessage(Level.FINER, "DMU-15041", object_ids.size());
    ArrayList<TableProperties> tables = new ArrayList<TableProperties>();    
    for (TableProperties table_prop : table_map.values()) 
    {
      if (object_ids.contains(table_prop.getTable().getObjID())) 
      {
        tables.add(table_prop);
      }
    }
    logger.logMessage(Level.FINE, "DMU-15042", tables.size());
    return tables;
  }
  
  public List<TableProperties> getTableProperties(DBObject.DBObjectFilter filter)
  {
    // Waits for both builds, then keeps the tables whose Table the filter accepts.
    waitUntilFinish();
    List<TableProperties> tables = new ArrayList<TableProperties>();  
    for (TableProperties table_prop : table_map.values()) 
    {
      if (filter.accept(table_prop.getTable()))
      {
        tables.add(table_prop);
      }
    }
    return tables;
  }

  private void waitUntilFinish()
  {
    // Wait and make sure the cache other than the newly refreshed table cache are ready.
    while (!this.isFinished() || !userStatusMapFinished)
    {
      try
      {
        Thread.sleep(100);
      }
      catch (InterruptedException e)
      {
        break;
      }
    }
    logger.logMessage(Level.FINEST, "DMU-15043");
  }

  @Override
  public int handlEvent(DUMAEvent event)
  {
    EventID id = event.getEventID();
    switch (id)
    {
    case REPOSITORY_INSTALLED:
    case REPOSITORY_REFHRESHED:
    {
      logger.logMessage(Level.FINE, "DMU-15029", id == EventID.REPOSITORY_INSTALLED ? "REPOSITORY_INSTALLED" : "REPOSITORY_REFHRESHED");
      // Ignored while a build is running; otherwise the maps and scan status are cleared and both
      // threads restart.
      this.refreshCacheInThread();
      break;
    }
    case REPOSITORY_UNINSTALLED:
    case DB_DISCONNECT:
    case PRE_REPOSITORY_UNINSTALL:
    {
      // set the shutdown flag to true
      shutDown(event);
      clearCache();
      clearScanStatusCache();
      clearAssumedCharsetCache();
      m_dbCharset = null;
      break;
    }
    case SCANNING_FINISH_ALL:
    {
      // refresh user scan status
      Thread user_status = new Thread()
      {
        @Override
        public void run()
        {
          PropertiesCache.this.refreshTableScanResult();
          PropertiesCache.this.createUserStatusMap();
        }
      };
      user_status.setName("C004");
      user_status.start();
      break;
    }
    case CONVERSION_FINISH:
    {      
      // In validation mode the assumed charsets and the database charset are kept.
      if(!this.m_project.isValidationMode())
      {
        clearAssumedCharsetCache();
        this.refreshDatabaseCharset();
      }
      break;
    }
    }
    return 0;
  }

  /**
   * Null counts are stored as 0. An AVAILABLE_LOGGING of 1 or 2 gives exception cells or all
   * cells, null gives None, and any other value leaves the previous setting.
   */
  public void updateTableScanResult(Map<String, Object> values, TableProperties tProp)
  {
    // invalid
    BigDecimal invalid_value = (BigDecimal) values.get("INVALID");
    if (invalid_value == null)
    {
      tProp.setInvalideBinaryCells(0l);
    }
    else
    {
      tProp.setInvalideBinaryCells(invalid_value.longValue());
    }
    // OverLimit
    BigDecimal over_limit_value = (BigDecimal) values.get("OVER_LIMIT");
    if (over_limit_value == null)
    {
      tProp.setOverLimitCells(0l);
    }
    else
    {
      tProp.setOverLimitCells(over_limit_value.longValue());
    }
    // TooLarge
    BigDecimal too_large_value = (BigDecimal) values.get("TOO_LARGE");
    if (too_large_value == null)
    {
      tProp.setTooLargeCells(0l);
    }
    else
    {
      tProp.setTooLargeCells(too_large_value.longValue());
    }
    // AvailableLog
    BigDecimal available_logging = (BigDecimal) values.get("AVAILABLE_LOGGING");
    if (available_logging == null)
    {
      tProp.setAvailableLogInfo(CellLogLevel.None);
    }
    else if (available_logging.intValue() == 1)
    {
      tProp.setAvailableLogInfo(CellLogLevel.Only_Exception_Cells);
    }
    else if (available_logging.intValue() == 2)
    {
      tProp.setAvailableLogInfo(CellLogLevel.All);
    }
  }
  
  public void refreshTableScanResult()
  {
    String query = "select t.obj#, t.available_logging, t.invalid, t.over_limit, t.too_large "
        + " from system.dum$tables t, sys.user$ u, sys.obj$ o where o.owner# = u.user# "
        + "  and o.obj# = t.obj#";
    List<Map<String, Object>> qValues = null;
    try
    {
      // This call passes no task id. A SQLException leaves qValues null and the method returns
      // without changing anything.
      qValues = SQLUtil.getInstance().executeReturnArrayList(this.m_project.getConnectionInfo(), query);
    }
    catch (SQLException e)
    {}
    if (qValues == null)
    {
      return;
    }
    Iterator<Map<String, Object>> iter = qValues.iterator();
    while (iter.hasNext())
    {
      Map<String, Object> values = iter.next();
      BigDecimal obj_id = (BigDecimal) values.get("OBJ#");
      TableProperties tProp = this.getTableProperties(obj_id);
      // Rows for tables not in the cache are skipped; this method never adds entries.
      if (tProp != null)
      {
        this.updateTableScanResult(values, tProp);
      }
    }
  }

  /**
   * Refresh schema properties.
   * 
   * @param up
   *          The schema properties to refresh
   * @throws SQLException
   */
  public synchronized void refreshUser(SchemaProperties up) throws SQLException
  {
    BigDecimal userId = up.getDBObject().getObjID();
    Iterator<MigrationProperties> aggregations = up.getChildren().iterator();
    while (aggregations.hasNext())
    {
      MigrationProperties aggregation = aggregations.next();
      Iterator<MigrationProperties> tables = aggregation.getChildren().iterator();
      while (tables.hasNext())
      {
        MigrationProperties mp = tables.next();
        if (mp instanceof TableProperties)
        {
          TableProperties tp = (TableProperties) mp;
          synchronized (this.lock)
          {
            // Each old table entry is removed from table_map and TableInfo before the schema's
            // children are detached.
            this.table_map.remove(tp.getDBObject().getObjID());
          }
          TableInfo.remove(tp);
        }
      }
    }
    up.removeAllChildren();

    Project project =  m_project;
    int tabCount = project.getDatabase().queryUserTableCount(userId);

    // With no tables left, the schema leaves both the map and its parent in the tree, and no
    // refresh event is sent.
    if (tabCount == 0)
    {
      synchronized (this.lock)
      {
        this.user_map.remove(userId);
      }
      up.removeFromParent();
      return;
    }

    // tables
    AggregateTableProperties tables = new AggregateTableProperties(m_project);
    up.addChild(tables);
    ArrayList<Table> userTables = up.getDBObject().getTables();
    Map<BigDecimal, ScanStatus> scanStatusMap = m_project.getDBScanner().queryUserTableScanStatus(userId);
    for (int i = 0; i < userTables.size(); i++)
    {
      Table table = userTables.get(i);
      table.setisDictionaryTable(up.getDBObject().isDataDictionary());
      // Tables removed above are no longer in table_map, so this get-or-create makes a new
      // TableProperties for them.
      TableProperties tp = this.getTableProperties(table);
      tp.setDBObject(table);
      // MV containers in this list are kept out of the tables aggregation, but they are still put
      // in table_map.
      if (!table.isMVContainerTable())
      {
        tables.addChild(tp);
        tp.setScanStatus(scanStatusMap.get(tp.getDBObject().getObjID()));
      }
      synchronized (this.lock)
      {
        this.table_map.put(tp.getDBObject().getObjID(), tp);
      }
    }

    // MV
    AggregateMVProperties mvs = new AggregateMVProperties(m_project);
    up.addChild(mvs);
    ArrayList<Table> MVs = up.getDBObject().getMVContainers();
    Map<BigDecimal, ScanStatus> scanStatusMapMV = m_project.getDBScanner().queryUserMVScanStatus(userId);
    for (int i = 0; i < MVs.size(); i++)
    {
      Table table = MVs.get(i);
      table.setisDictionaryTable(up.getDBObject().isDataDictionary());
      TableProperties tp = this.getTableProperties(table);
      tp.setDBObject(table);
      if (table.isMVContainerTable())
      {
        mvs.addChild(tp);
        tp.setScanStatus(scanStatusMapMV.get(tp.getDBObject().getObjID()));
        tp.setScanStatus(scanStatusMap.get(tp.getDBObject().getObjID()));
      }
      synchronized (this.lock)
      {
        this.table_map.put(tp.getDBObject().getObjID(), tp);
      }
    }
    // The schema is marked as loaded before listeners are told, so they see the new children.
    up.setChildrenLoaded(true);
    up.firePropertyChange(new PropertyChangeEvent(up, "MIGRATION_PROPERTIES_REFRESHED", this, this));

    DUMAEvent event = new DUMAEvent(EventID.MIGRATION_PROPERTIES_REFRESHED, up);
    EventDispatcher.getInstance().askOperationImmediately(event);

    // Update cache
    synchronized (this.lock)
    {
      // The schema is put back under its id at the end, replacing whatever entry was there.
      this.user_map.put(userId, up);
    }
  }
}
