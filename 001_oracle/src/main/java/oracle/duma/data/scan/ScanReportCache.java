/*
 * Caches scan reports per database connection in a static map, holding at most one instance per
 * connection. initInstance builds an instance: it loads the database node's children, fills the
 * report maps from ScanResult, pushes the reports into the connected project tree, then stores the
 * instance and registers it for events. getScanReport picks a map by the type of the node it is
 * given, and refresh reloads everything. A disconnect or repository-uninstall event empties the
 * whole map, and LoadCache runs initInstance on a background thread.
 */
package oracle.duma.data.scan;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.ColumnKey;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.AggregateMVProperties;
import oracle.duma.gui.common.properties.AggregateTableProperties;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.scan.report.ScanReportColumn;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;

/**
 * This is cache class for scan report, one instance per connection.
 * It is used to get scan report of object associated with migration properties.
 * Aggregate table/MV reports are stored by the ID of their parent schema.
 */
public class ScanReportCache implements EventHandler {    
    

    
    /**
     * Private, so instances are created only by initInstance, which sets m_connInfo before
     * refresh.
     */
    private ScanReportCache() {
    };

    //
    // map for schemaID/ScanReportColumn
    // 
    private HashMap<java.math.BigDecimal, HashMap<ScanReportColumn, Object>> m_schemaScanReport;
    //
    // map for schemaID/ScanReportColumn
    // 
    private HashMap<java.math.BigDecimal, HashMap<ScanReportColumn, Object>> m_aggregateTableScanReport;
    //
    // map for schemaID/ScanReportColumn
    // 
    private HashMap<java.math.BigDecimal, HashMap<ScanReportColumn, Object>> m_aggregateMVScanReport;
    //
    // map for tableID/ScanReportColumn
    // 
    private HashMap<java.math.BigDecimal, HashMap<ScanReportColumn, Object>> m_tableScanReport;
    //
    // map for ColumnKey/ScanReportColumn
    // 
    private HashMap<ColumnKey, HashMap<ScanReportColumn, Object>> m_columnScanReport;
    //
    // map for column/Object
    //
    private Map<ScanReportColumn, Object> m_dbScanReport;

    //
    // map for (schema/dictionaryschema)/Object
    //
    private Map<ScanReportColumn, Object> m_dataDicScanReport;

    //
    // map for (schema/appFolder)/Object
    //
    private Map<ScanReportColumn, Object> m_appFolderScanReport;

    private static DMULogger s_Logger =
        DMULogger.getLogger(ScanReportCache.class.getName());

    /**
     * Connection Information associated with cache
     */
    private ConnectionInfo m_connInfo;
    /**
     * Keyed by ConnectionInfo through its equals and hashCode. It is created lazily by
     * initInstance and only cleared afterwards, so getInstance returns null before the first
     * initInstance.
     */
    private static HashMap<ConnectionInfo, ScanReportCache> s_map = null;

    /**
     * Order matters here. loadProperties loads the children first, and m_connInfo must be set
     * before refresh because init passes it to ScanResult. The instance is stored and registered
     * only after refresh returns, so if refresh throws nothing is cached and a later call tries
     * again. A repeat call for a cached connection does nothing; use refresh to reload.
     */
    public static void initInstance(ConnectionInfo connInfo) throws SQLException {
        if (s_map == null) {
            s_map = new HashMap<ConnectionInfo, ScanReportCache>();
        }
        ScanReportCache instance = s_map.get(connInfo);
        if (instance == null) {
            instance = new ScanReportCache();
            instance.loadProperties();
            instance.m_connInfo = connInfo;
            instance.refresh();
            s_map.put(connInfo, instance);
            
            //register handler
            EventDispatcher.getInstance().registerHandler(instance);
        }
    }

    /**
     * Returns null when no instance exists for this connection, both before any initInstance and
     * after clearCache.
     */
    public static ScanReportCache getInstance(ConnectionInfo info) {
        if (s_map == null) {
            return null;
        }
        return s_map.get(info);
    }

    
    /**
     * Loads the seven reports in turn, each through a new ScanResult.getInstance call, and logs at
     * FINE how long each step took, measured between consecutive timestamps. A SQLException in any
     * step stops the remaining loads, and later maps keep their previous contents.
     */
    private void init() throws SQLException {
        Date start = new Date();  
        m_schemaScanReport =
            ScanResult.getInstance(m_connInfo).loadUserReport();
        Date afterUser = new Date();
        s_Logger.logMessage(Level.FINE, "DMU-25022",
                            GuiUtil.getElapsedTime(start, afterUser));
        m_tableScanReport =
            ScanResult.getInstance(m_connInfo).loadTableReport();
        Date afterTable = new Date();
        s_Logger.logMessage(Level.FINE, "DMU-25023",
                            GuiUtil.getElapsedTime(afterUser, afterTable));
        m_aggregateTableScanReport =
            ScanResult.getInstance(m_connInfo).loadAggregateTableReport();
        Date afterAggTable = new Date();
        s_Logger.logMessage(Level.FINE, "DMU-25024",
                            GuiUtil.getElapsedTime(afterTable, afterAggTable));
        m_aggregateMVScanReport =
            ScanResult.getInstance(m_connInfo).loadAggregateMVReport();
        Date afterAggMV = new Date();
        s_Logger.logMessage(Level.FINE, "DMU-25025",
                            GuiUtil.getElapsedTime(afterAggTable, afterAggMV));
        m_dbScanReport = ScanResult.getInstance(m_connInfo).getDatabaseResult();
        Date afterDb = new Date();
        s_Logger.logMessage(Level.FINE, "DMU-25026", 
                            GuiUtil.getElapsedTime(afterAggMV, afterDb));
        m_dataDicScanReport =
            ScanResult.getInstance(m_connInfo).getDictionarySchemaResult();
        Date afterDataDic = new Date();
        s_Logger.logMessage(Level.FINE, "DMU-25027", 
                            GuiUtil.getElapsedTime(afterDb, afterDataDic));
        m_appFolderScanReport =
            ScanResult.getInstance(m_connInfo).getAppSchemaResult();
        Date afterAppFolder = new Date();
        s_Logger.logMessage(Level.FINE, "DMU-25028", 
                            GuiUtil.getElapsedTime(afterDataDic, afterAppFolder));
    }
    
    /**
     * get scan report of a object associated with migration properties 
     * @param properties
     * @return the cached report, or null if none is cached for the properties type
     */
    public Map<ScanReportColumn, Object> getScanReport(MigrationProperties properties) {
        // The first instanceof match wins, so reordering the branches changes which map a type
        // that extends another gets. A column's key combines its parent table's object id with its
        // own, and the cast requires a TableProperties parent.
        if (properties instanceof ColumnProperties) {
            ColumnProperties columnProperties = (ColumnProperties) properties;
            TableProperties tableProperties = (TableProperties)columnProperties.getParent();
            ColumnKey colKey = new ColumnKey(tableProperties.getDBObject().getObjID(), 
                                            columnProperties.getDBObject().getObjID());
            // Returns null while the column map is null; getColumnCount reports 0 in the same
            // case.
            if (m_columnScanReport == null) {
                return null;
            }
            return m_columnScanReport.get(colKey);
        }
        else if (properties instanceof TableProperties) {
            TableProperties tableProperties = (TableProperties) properties;
            return m_tableScanReport.get(tableProperties.getDBObject().getObjID());
        }
        else if (properties instanceof SchemaProperties) {
            SchemaProperties schemaProperties = (SchemaProperties) properties;
            return m_schemaScanReport.get(schemaProperties.getDBObject().getObjID());
        }
        else if (properties instanceof DatabaseProperties) {
            return m_dbScanReport;
        }
        else if (properties instanceof AppFolderProperties) {
            return m_appFolderScanReport;
        }
        else if (properties instanceof DataDicProperties) {
            return m_dataDicScanReport;
        } else if (properties instanceof AggregateTableProperties) {
            // Aggregate reports are keyed by the parent schema's id, so each aggregate node under
            // one schema gets that schema's map.
            java.math.BigDecimal schemaID = ((SchemaProperties)((AggregateTableProperties)properties).getParent()).getDBObject().getObjID();
            return m_aggregateTableScanReport.get(schemaID);
        } else if (properties instanceof AggregateMVProperties) {
            java.math.BigDecimal schemaID = ((SchemaProperties)((AggregateMVProperties)properties).getParent()).getDBObject().getObjID();
            return m_aggregateMVScanReport.get(schemaID);
        }
        // Column, table and schema lookups also return null when the id has no entry.
        return null;
    }
    
    /**
     * Loads only the database node's direct children, and only those not already loaded, so
     * repeating the call reloads nothing.
     */
    private void  loadProperties() throws SQLException {
        DatabaseProperties databaseProperties = ProjectTree.getProjectTree().getConnectedProjectNode().getDatabaseMigrationProperties();
        for (int i = 0; i < databaseProperties.getChildCount(); i++) {
            if (!databaseProperties.getChildAt(i).isChildrenLoaded()) {
                databaseProperties.getChildAt(i).loadChildren();
            }
        }
    }
    
    /**
     * Load needed/selected scan report from cache to scan result of migration properties
     * @param properties
     */
    private void loadScanReportFromCache(MigrationProperties properties) {
        if (properties instanceof TableProperties) {
            
            // A table with no entry gets a null result. Child results are reloaded only if they
            // were loaded before, so columns never loaded stay unloaded. A SQLException during
            // that reload is dropped, and the table keeps its new result.
            java.math.BigDecimal tableID = ((TableProperties)properties).getDBObject().getObjID();
            properties.setScanResult(m_tableScanReport.get(tableID));
            try {
                if (properties.isChildScanResultLoaded()) {
                    properties.loadChildScanResult();
                }
            } catch (SQLException e) {
                // ignored
            }
        }
        else if (properties instanceof AggregateTableProperties) {
            AggregateTableProperties aggregateTableProperties = (AggregateTableProperties) properties;
            java.math.BigDecimal schemaID = ((SchemaProperties)aggregateTableProperties.getParent()).getDBObject().getObjID();
            aggregateTableProperties.setScanResult(m_aggregateTableScanReport.get(schemaID));
        }
        else if (properties instanceof AggregateMVProperties) {
            AggregateMVProperties aggregateMVProperties = (AggregateMVProperties) properties;
            java.math.BigDecimal schemaID = ((SchemaProperties)aggregateMVProperties.getParent()).getDBObject().getObjID();
            aggregateMVProperties.setScanResult(m_aggregateMVScanReport.get(schemaID));
        }
        else if (properties instanceof SchemaProperties) {
            java.math.BigDecimal schemaID = ((SchemaProperties)properties).getDBObject().getObjID();
            properties.setScanResult(m_schemaScanReport.get(schemaID));
        }
        else if (properties instanceof AppFolderProperties) {
            properties.setScanResult(m_appFolderScanReport);
        }
        else if (properties instanceof DataDicProperties) {
            properties.setScanResult(m_dataDicScanReport);
        }
        else if (properties instanceof DatabaseProperties) {
            properties.setScanResult(m_dbScanReport);
        }        
    }
    
    /**
     * Reset scan result of a node and its descendants
     * @param properties
     */
    private void resetScanResult(MigrationProperties properties) {   
        // Walks the tree depth-first but stops at tables, whose columns are refreshed through
        // loadChildScanResult in loadScanReportFromCache.
        loadScanReportFromCache(properties);
        if (properties instanceof TableProperties) {
            return;
        }
        for (int i = 0; i < properties.getChildCount(); i++) {
            resetScanResult(properties.getChildAt(i));
        }
    }
    
    /**
     * Reloads every map, then reapplies them from the connected project's database node down; the
     * elapsed milliseconds are logged through Timer.formatTime.
     */
    public void refresh() throws SQLException {
        long startTime = System.currentTimeMillis();
        s_Logger.logMessage(Level.FINE, "DMU-20011", LogMessageType.START);
        init();
        resetScanResult(ProjectTree.getProjectTree().getConnectedProjectNode().getDatabaseMigrationProperties());
        long endTime = System.currentTimeMillis();
        s_Logger.logMessage(Level.INFO, "DMU-20012", LogMessageType.END, 
                            new Object[]{Timer.formatTime(endTime - startTime)});
    }
   
    
    /**
     * Empties the map for every connection, not just one; getInstance then returns null until
     * initInstance runs again.
     */
    public static void clearCache() {
        if (s_map != null) {
            s_map.clear();
        }
    }   
    
    public int getColumnCount() {
        if (m_columnScanReport == null) {
            return 0;
        }
        return m_columnScanReport.size();
    }
    
    public static void startLoadCache() {
        // getLoadCacheThread returns a new thread on each call, so each call here starts one load
        // and records it as the running thread for canceloadCache.
        LoadCache loadCacheThread = LoadCache.getLoadCacheThread();
        if (!loadCacheThread.isAlive()) {
            loadCacheThread.start();
            LoadCache.setRunning(loadCacheThread);
        }
    }


   @Override
   public int handlEvent(DUMAEvent event) {
       EventID id = event.getEventID();
       switch (id) {
       case DB_DISCONNECT:
       case REPOSITORY_UNINSTALLED:
           clearCache();
           break;
       }
       return 0;
   }
    /**
     * Interrupts the thread last recorded by startLoadCache if it is still alive. An interrupt
     * only requests a stop, so the load ends early only if the running code checks for it.
     */
    public static void canceloadCache() {
        LoadCache loadCacheThread = LoadCache.getRunning();
        if (loadCacheThread.isAlive()) {
            loadCacheThread.interrupt();
        }
    }
    
    public static class LoadCache extends Thread {
        /**
         * Field initializers run when the thread object is constructed, so project and connInfo
         * reflect the connection at construction time, not when run starts; constructing one needs
         * a connected project node.
         */
        Project project = ProjectTree.getProjectTree().getConnectedProjectNode().getProject();
        ConnectionInfo connInfo = project.getConnectionInfo();
        /**
         * Static, so it holds only the most recently started thread.
         */
        private static LoadCache loadCache;
        
        public static void setRunning(LoadCache loadCache) {
            LoadCache.loadCache = loadCache;
        }
        
        public static LoadCache getRunning() {
            return loadCache;
        }
        
        public static LoadCache getLoadCacheThread() {
            return new LoadCache();
        }
        
        public void run() {
            try { 
                // The SQLException is dropped, so a failed load leaves no instance in the map and
                // getInstance keeps returning null.
                ScanReportCache.initInstance(connInfo);
            } catch (SQLException s) {
                // ignored
            }
        }
    }




}
