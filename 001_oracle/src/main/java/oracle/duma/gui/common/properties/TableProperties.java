/*
 * Keeps the settings and status of one table node in a project tree: cell log level, computed or
 * user-chosen conversion method, target tablespace, update thread, split and LONG options, and the
 * counts from the latest scan. It builds ColumnProperties children on demand from the table's
 * owned columns, merging per-column scan status and exclusion flags read from repository tables,
 * and it pushes status changes up through its ancestors. calculateConversionMethod suggests a
 * method from table size and the share of convertible cells. isConversionMethodAcceptable and
 * isCTASAcceptable check catalog conditions before a method is allowed, showing dialogs only when
 * asked and not in test mode. Several setters call firePropertyChange so views refresh; the others
 * only store the value.
 */
package oracle.duma.gui.common.properties;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.cleansing.TableData;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Index;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.TableSpace;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.scan.ScanResult;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.components.label.InfoLabel;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.scan.report.ScanReportColumn;
import oracle.duma.gui.scan.report.ScanReportFilter;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.duma.util.DUMAClientConstant;
import oracle.i18n.text.OraBoot;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Properties of table node
 *
 */
public class TableProperties extends DBObjectProperties {
  
  private DMULogger m_logger = DMULogger.getLogger(TableProperties.class.getName());

  /**
   * Loaded once per class; supplies every dialog text and every CTAS rejection reason used below.
   */
  private static ResourceBundle s_bundle=
    ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations");

  /**
   * Default of updateThreadID; setUpdateThreadID accepts it like any other ID.
   */
  public static final int THREADID_AUTO = -1; //auto
  public static final int SPLIT_DEGREE_UNSPLIT = 1; //no split
  public static final int SPLIT_DEGREE_NA=-1; //not available

  /**
   * Never left at None by construction alone, because the constructor always assigns a level from
   * the table kind.
   */
  private CellLogLevel m_logLevel = CellLogLevel.None;

  //number of rows need to be converted
  protected long convertRowsNumber = 0;
  /**
   * log Information for the table
  */
  private CellLogLevel m_availableLogInfo;

  //conversion method
  private ConversionMethod conversionMethod = ConversionMethod.UNKNOWN;

  /**
   * user customized conversion method
   */
  private ConversionMethod userConversionMethod = ConversionMethod.UNKNOWN;

  //is the conversion method customized
  private boolean m_isMethodCustomized = false;
  
  /**
   * Written only by setLogLevel(level, flag) for non-external tables and by setLogLevelCustomized;
   * nothing in this class reads it except its getter.
   */
  private boolean m_isLogLevelCustomized = false;

  //target tablespace for the conversion
  private String targetTablespace;
  //schedule thread ID for the conversion
  private int updateThreadID = THREADID_AUTO;

  /**
   * Changed only through setPreserveLong, which fires a property change.
   */
  private ExtBoolean preserveLong = ExtBoolean.No;

  /**
   * Changed only through setSplitDegree, which does not fire a property change.
   */
  private int splitDegree = SPLIT_DEGREE_UNSPLIT;

  /**
   * default is split
   */
  private ExtBoolean m_split = ExtBoolean.Yes;

  /**
   * Full table names that calculateConversionMethod keeps off CTAS; it upper-cases the table's
   * full name before the lookup, so entries must be upper-case.
   */
  private static Set<String> s_updateTableSet = new HashSet<String>();

  static {
    s_updateTableSet.add("JTF.JTF_RS_RESOURCE_EXTNS");
  }

    /** Table which only support ASC mark, not other features, e.g.:
     * collect cleanse cell, trim description/semantics,etc.
    */
  private static HashSet<String> ASC_MARK_ONLY_TABLES=null;

   static {
    if (ASC_MARK_ONLY_TABLES==null) {
       ASC_MARK_ONLY_TABLES = new HashSet<String>();
       // Matched exactly against Table.getFullName by isSupportMarkAssumedCharsetTable, so case
       // and the owner prefix must match.
       ASC_MARK_ONLY_TABLES.add("SYS.COM$");
       ASC_MARK_ONLY_TABLES.add("SYS.VIEW$");
       ASC_MARK_ONLY_TABLES.add("SYS.SOURCE$");
       ASC_MARK_ONLY_TABLES.add("SYS.ARGUMENT$");
    }
  }

  /**
   *
   * @param prj Project
   * @param table Table
   */
  public TableProperties(Project prj, Table table) {
    super(prj, table);

    // Later checks override earlier ones: dictionary tables start at All, others at
    // Only_Exception_Cells, special dictionary tables are forced to All, and external tables end
    // at None whatever came before. Example: an external table that is also a dictionary table
    // ends at None.
    if (isDictionaryTable()) {
      m_logLevel = CellLogLevel.All;
    }
    else {
      m_logLevel = CellLogLevel.Only_Exception_Cells;
    }

    if (table.isSpecialDictinaryTable()){
      m_logLevel = CellLogLevel.All;
    }

    if (table.isExternalTable()) {
      m_logLevel = CellLogLevel.None;
    }

  }

  /**
   * The cast holds because the constructor and setDBObject both store a Table.
   */
  @Override
  public Table getDBObject() {
    return (Table)super.getDBObject();
  }

    /**
     * Replaces the wrapped table directly, with no property change and no reload of children.
     */
    public void setDBObject(Table dbO) {
    m_dbobject = dbO;
  }

  public Table getTable() {
    return this.getDBObject();
  }

    public CellLogLevel getLogLevel() {
      return m_logLevel;
    }


    public CellLogLevel getAvailableLogInfo() {
      return m_availableLogInfo;
    }

    /**
     * set the available logging info for this table
     * @param availableLogInfo AvailableLogInfo
      */
    public void setAvailableLogInfo(CellLogLevel availableLogInfo) {
      m_availableLogInfo = availableLogInfo;
    }

    /**
     * refresh the AvailableLogInfo status from repository
     */
    public void refreshAvailabelLogInfo() {
      // Reads the repository column available_logging for this table's object number. null maps to
      // None, 1 to Only_Exception_Cells and 2 to All. Any other value leaves the previous setting
      // in place. An SQLException sets None, and an error while mapping is only logged.
      String objID = getDBObject().getObjID().toPlainString();
      try {
        ConnectionInfo connInfo = this.getProject().getConnectionInfo();
        List<String> parameters = new ArrayList<String>(1);
        parameters.add(objID);
        HashMap result = SQLUtil.getInstance().executeReturnHashMap(connInfo,
                                                                    "select available_logging from system.dum$tables where obj#=?",
                                                                    parameters);
        // The key addresses the AVAILABLE_LOGGING column of the first result row, the same key
        // form used for T_NUM and the cell counts in updateScanResults.
        BigDecimal availabeLogging = (BigDecimal)result.get("0.AVAILABLE_LOGGING");

        try {

          if(availabeLogging == null){
            this.setAvailableLogInfo(CellLogLevel.None);
          }else if(availabeLogging.intValue() == 1) {
            this.setAvailableLogInfo(CellLogLevel.Only_Exception_Cells);
          }else if(availabeLogging.intValue() == 2) {
            this.setAvailableLogInfo(CellLogLevel.All);
          }
        }
        catch (Exception ex) {
          m_logger.logException(Level.SEVERE, ex);
        }
      }
      catch (SQLException ex1) {
        this.setAvailableLogInfo(CellLogLevel.None);
      }
    }


    /**
     * Returns the three-state ExtBoolean rather than a boolean; it defaults to Yes.
     */
    public ExtBoolean isSplitOverHold() {
      return m_split;
    }

    public void setSplitOverHold(ExtBoolean split) {
      m_split = split;
      firePropertyChange();
    }


  public boolean isDictionaryTable(){
    return getDBObject().isDictionaryTable();
  }

    /**
     * Passes false, so a call through this overload clears the customized flag on any non-external
     * table.
     */
    public void setLogLevel(CellLogLevel logLevel) {
        setLogLevel(logLevel, false);
    }

    public void setLogLevel(CellLogLevel logLevel, boolean logLevelCustomized) {
      CellLogLevel oldLevel = m_logLevel;

      // External tables are always forced to None and their customized flag is left untouched.
      // Example: setLogLevel(All, true) on an external table keeps None and fires no event if the
      // level was already None.
      if (getDBObject().isExternalTable()){
        m_logLevel = CellLogLevel.None;
      }
      else {
        m_logLevel = logLevel;
        m_isLogLevelCustomized = logLevelCustomized;
      }
      // An event fires only when the level really changes, so a call that only changes the
      // customized flag notifies no one.
      if (m_logLevel != oldLevel) {
        this.firePropertyChange();
      }
  }

    public boolean isLogLevelCustomized() {
        return m_isLogLevelCustomized;
    }


    /**
     * Stores the flag without firing a property change.
     */
    public void setLogLevelCustomized(boolean logLevelCustomized) {
        m_isLogLevelCustomized = logLevelCustomized;
    }


  /**
   * get converison method for this table
   * @return ConversionMethod
   */
  public ConversionMethod getConversionMethod() {
    return conversionMethod;
  }

    public void setConvertMethod(ConversionMethod method) {
        // Passes false, so setting a method through this overload marks it as not customized.
        setConvertMethod(method, false);
    }

    /**
     * Fires a property change on every call, even when the method is unchanged.
     */
    public void setConvertMethod(ConversionMethod method, boolean methodCustomized){
        conversionMethod = method;
        m_isMethodCustomized = methodCustomized;
        firePropertyChange();
    }


  /**
   * get user customized conversion method for this table
   * @return ConversionMethod
   */
  public ConversionMethod getUserConvertMethod() {
    return this.userConversionMethod;
  }

    /**
     * Kept apart from conversionMethod and stored without an event; within this class only its
     * getter reads it.
     */
    public void setUserConvertMethod(ConversionMethod convertMethod){
        this.userConversionMethod = convertMethod;
  }


  /**
   * does user customize conversion method
   * @return true/false
   */
  public boolean isMethodCustomized() {
    return m_isMethodCustomized;
  }

  /**
   * set user customize flag on conversion method
   * @param customize boolean
   */
  public void setMethodCustomized(boolean customize) {
    m_isMethodCustomized = customize;
  }

  /**
   * get tablespace name of this table
   * @return String
   */
  public String getTablespaceName() {
    TableSpace space = getTable().getTableSpace();
    // A table with no tablespace yields an empty string rather than null.
    return space != null ? space.getName() : "";
  }

  /**
   * get destition tablespace for this table's conversion
   * @return String
   */
  public String getTargetTablespace() {
    // While no target is set, or after it is set back to null, the table's own tablespace is
    // reported. An empty string is returned as it is, without the fallback.
    if (targetTablespace == null) {
      return getTablespaceName();
    }
    return targetTablespace;
  }

  /**
   * set destination tablespace name for the process of table conversion
   * @param spaceName String target tablespace
   */
  public void setTargetTablespace(String spaceName) {
    targetTablespace = spaceName;
    this.firePropertyChange();
  }

  public int getUpdateThreadID() {
    return this.updateThreadID;
  }

  /**
   * THREADID_AUTO (-1) is the value for automatic assignment.
   */
  public void setUpdateThreadID(int threadID) {
    this.updateThreadID = threadID;
    this.firePropertyChange();
  }


  public ExtBoolean getPreserveLong(){
    return preserveLong;
  }

  public void setPreserveLong(ExtBoolean preserve){
    this.preserveLong = preserve;
    this.firePropertyChange();
  }

  public int getSplitDegree(){
    return splitDegree;
  }

  /**
   * Stores the degree without firing a property change.
   */
  public void setSplitDegree(int split){
    this.splitDegree=split;
  }


  /**
   * for MVC use
   * @return String
   */
  public String getTableName() {
    return this.getName();
  }

  public long getConvertRowsNumber(){
    return this.convertRowsNumber;
  }

  public void setConvertRowsNumber(long convertRowsNumber){
    this.convertRowsNumber = convertRowsNumber;
    this.firePropertyChange();
   }


  @Override
  public void setScanStatus(ScanStatus status){
    this.m_scanStatus = status;
    firePropertyChange();
    this.updateAncestor();
  }

  /**
   * update the table node status
   * @param status ScanStatus
   */
  public void updateScanStatus(ScanStatus status){
    // Besides updating the node and its ancestors, this persists the status through the database
    // scanner for this object number and logs the change at FINER.
    this.setScanStatus(status);
    DatabaseScanner md = m_project.getDatabase().getDBScanner();
    md.updateMigrationstatus(this.getDBObject().getObjID(),status);
    m_logger.logMessage(Level.FINER, "DMU-05014", getTable().getFullName());
  }

  /**
   * Unlike setScanStatus, this neither notifies ancestors nor persists anything.
   */
  public void loadScanStatus(ScanStatus status) {
    this.m_scanStatus = status;
    firePropertyChange();
  }

  private void updateAncestor() {
    MigrationProperties ancestor = this.getParent();

    // Goes from the nearest parent up to the root, calling childStatusUpdate on each in turn.
    while (ancestor != null) {
      ancestor.childStatusUpdate();
      ancestor = ancestor.getParent();
    }

  }

  @Override
  public synchronized void loadChildren() {
      // Loads every column with no filter.
      loadChildren(false, null);
  }

  /**
   * Rebuilds the column children once; while m_isChildrenLoaded is set, later calls return at
   * once. If the table reports no owned objects, the method returns before clearing the existing
   * children and leaves the loaded flag unset.
   */
  public synchronized void loadChildren(Boolean filtered, ScanReportColumn[] filteredColumns) {
    boolean filterApplied = false;
    if(m_isChildrenLoaded) {
        return;
    }

    Table tb = (Table) m_dbobject;
    // Clears the table's own child objects before asking for its owned objects.
    tb.removeChildren();
    List children = m_dbobject.getOwnedObjects();
    if (children == null)
      return;

    boolean isPostConversionMode = this.getProject().
        isPostConversionMode();
    Map scanStatusResult = null;
      // In post-conversion mode no column scan status is queried. A failed query is logged and
      // leaves the map null, so columns keep their default status.
      if (!isPostConversionMode) {
          try {
              scanStatusResult = this.getProject().getDBScanner().queryColumnScanStatusByTable(this.getTable());
      }
      catch (SQLException ex5) {
          m_logger.logException(Level.SEVERE, ex5);
          }

      }

    // Existing child nodes are dropped so that a reload does not add duplicates.
    this.children.clear();

    // One repository query serves all columns; see getColumnExcludeStatus for the array layout.
    Map<BigDecimal, boolean[]> columnExcludeStatus = getColumnExcludeStatus();
    XMLTypeInfo xmlTypeInfo = XMLTypeInfo.getInstance(this.getProject().getConnectionInfo());

    for (Iterator iter = children.iterator(); iter.hasNext(); ) {
      Column cl = (Column) iter.next();
      ColumnProperties colProperties = new ColumnProperties(m_project, cl);

      if (!isPostConversionMode && scanStatusResult != null) {

          // Columns tied to an XMLType reference take their status from the reference column's
          // number, and all other columns use their own internal column number. Example: if column
          // 3 maps to reference column 5, its status is looked up under 5. A missing entry sets a
          // null status.
          BigDecimal scanStatusKey = xmlTypeInfo.getXMLRefColumn(tb.getObjID(), cl.getInterColumnNum());
          if (scanStatusKey == null) scanStatusKey = cl.getInterColumnNum();
          ScanStatus cStatus = (ScanStatus)scanStatusResult.get(scanStatusKey);

        colProperties.setScanStatus(cStatus);
      }

      // A column without a row in dum$columns, as after a failed query, keeps its defaults. Keys
      // are BigDecimal, and BigDecimal.equals is scale-sensitive, so the internal column number
      // must have the same scale as INTCOL#.
      boolean[] statusOfColumn = columnExcludeStatus.get(cl.getInterColumnNum());
      if (statusOfColumn != null) {
        // Index 0 holds the lose-data flag and index 1 the exclude flag, as built by
        // getColumnExcludeStatus.
        colProperties.setAllowLosingData(statusOfColumn[0]);
        colProperties.setExcludeFromConversion(statusOfColumn[1]);
      }

      // With filtering on, a column that acceptNode rejects is left out, and the load is recorded
      // as partial.
      if (filtered) {
          if (!acceptNode(colProperties, filteredColumns)) {
              filterApplied = true;
              continue;
          }
      }
      this.addChild(colProperties);
    }
    ScanStatus scanStatus = getScanStatusFromChildren();
    
    // The table takes the status derived from its children only when that status has priority over
    // its current one; setScanStatus then spreads it to the ancestors.
    if (scanStatus != null && scanStatus.prior(this.m_scanStatus)) {
    	this.setScanStatus(scanStatus);
    }

    // Only a load that skipped no column counts as complete. After a partial load the node is
    // marked not loaded, so the next call builds it again. Example: a filter that hides 2 of 5
    // columns leaves both flags unset.
    if (filterApplied == false ){
        m_isChildrenLoaded = true;
    } else {
        this.getDBObjectNode().setLoaded(false);
    }
  }
  /**
   * Returns a map from INTCOL# to a two-element array {lose data, no conversion}. A flag is true
   * only when its column holds exactly 1, and null or any other value gives false. Example:
   * SCHEDULED_LOSE_DATA=1 with SCHEDULED_NO_CONVERSION null gives {true, false}. Any exception is
   * logged and yields an empty map.
   */
  public Map<BigDecimal, boolean[]> getColumnExcludeStatus() {
      List parameters = new ArrayList(1);
      parameters.add(this.getTable().getObjID());
      List rs = null;
      try {
      rs = SQLUtil.getInstance().executeReturnArrayList(this
          .getProject().getConnectionInfo(),
          "SELECT dc.intcol#, dc.scheduled_no_conversion, dc.SCHEDULED_LOSE_DATA " + 
          "FROM system.dum$columns dc " + 
          "WHERE dc.obj# =?", 
          parameters);
      }
      catch (Exception ex) {
        // INFO: log the exception and continue with no rows
        m_logger.logException(Level.SEVERE, ex);
        rs = new ArrayList();
      }
    Map result = new HashMap();

      Iterator iter = rs.iterator();
      while(iter.hasNext()) {
          Map row = (Map)iter.next();
          boolean[] statusOfColumn = new boolean[2];
          BigDecimal allowLosingData = (BigDecimal)row.get("SCHEDULED_LOSE_DATA");
          if(allowLosingData != null && allowLosingData.intValue() == 1) {
              statusOfColumn[0] = true;
          }
          else {
              statusOfColumn[0] = false;
          }
          BigDecimal excludeFromConversion = (BigDecimal)row.get("SCHEDULED_NO_CONVERSION");
          if(excludeFromConversion != null && excludeFromConversion.intValue() == 1) {
              statusOfColumn[1] = true;
          }
          else {
              statusOfColumn[1] = false;
          }
          BigDecimal intcolNumber = (BigDecimal)row.get("INTCOL#");
          // If two rows share an INTCOL#, the later row replaces the earlier one.
          result.put(intcolNumber, statusOfColumn);
      }

    return result;
  }

  @Override
  public void loadChildScanResult() throws SQLException {
    ScanResult scanResult = ScanResult.getInstance(this.getProject().getConnectionInfo());

    Map statics = scanResult.getColumnResult(this.getDBObject().getObjID(), ScanReportFilter.FilterType.ALL);
    for (int i = 0; i < this.getChildCount(); i++) {
      ColumnProperties col = (ColumnProperties) this.getChildAt(i);

      BigDecimal columnNum = col.getDBObject().getInterColumnNum();

      if (XMLTypeInfo.getInstance(this.getProject().getConnectionInfo())
          .isXMLTypeTable(this.getDBObject().getObjID())) {
        columnNum = BigDecimal.valueOf(0);
      }
      if (col.getDBObject().isXMLType()) {
        columnNum = col.getDBObject().getRefColumnNum();
      }
      Map result = (Map) statics.get(columnNum);
      col.setScanResult(result);
    }
    // Set only after every child has been given its result; an SQLException thrown above leaves
    // the flag unchanged.
    setChildScanResultLoaded(true);
  }

  /**
   * loadScanResult
   */
  @Override
  public void loadScanResult() throws SQLException{

    // Replaces the cached table-level result without firing a property change.
    ScanResult scanResult = ScanResult.getInstance(this.m_project.getConnectionInfo());
    Map result = scanResult.getOneTableResult(this.getDBObject().getObjID());
    this.m_scanResult = result;

  }


  public boolean isReadOnly() {
    Table table = getTable();
    // Dictionary, external, recycle-bin and isFBAInt tables are all treated as read-only.
    if (table.isDictionaryTable() || table.isExternalTable() ||
        table.isRecycleBin() || table.isFBAInt()) {
      return true;
    }

    return false;
  }


    /**
     * should mark assumed charset for this table ?
     * @return boolean
     */
    public boolean isSupportMarkAssumedCharsetTable() {
        Table table = getTable();
        String tbName = table.getFullName();
        // Exact, case-sensitive match of the full name against the fixed list built in the static
        // block.
        if (ASC_MARK_ONLY_TABLES.contains(tbName)) {
            return true;
        }
        else {
            return false;
        }
    }

  /**
   * is the column support to mark assumed character set
   * @param colProperties ColumnProperties
   * @return boolean
   */
    public boolean isColumnSupportMarkAssumedCharset(ColumnProperties
        colProperties) {
      // Any writable table accepts the mark, while a read-only table accepts it only if it is in
      // ASC_MARK_ONLY_TABLES. The decision depends only on the table.
      if (!isReadOnly()) {
        return true;
      }

      return isSupportMarkAssumedCharsetTable();
  }

  /**
   * updateScanResult
   */
  public void updateScanResults(){
      // Runs two scanner queries for this table's object number, the first for the row count and
      // the second for the cell counts, using the numeric arguments exactly as shown. Each count
      // the result lacks becomes 0, and the S_-prefixed counts feed the SC setters. An exception
      // is logged and stops the sequence, so counts already set keep their new values and the rest
      // keep their old ones.
      List params = new ArrayList();
      params.add(this.getTable().getObjID().toString());
      DatabaseScanner dbScanner = m_project.getDatabase().getDBScanner();
       try {
           Map result = dbScanner.queryStaticsResult(2,3,params);
           BigDecimal num = (BigDecimal)result.get("0.T_NUM");
           // Goes through the setter, so listeners hear about the new row count.
           this.setConvertRowsNumber(num == null? 0 : num.longValue());
           result = dbScanner.getScanResults(2,params);
           num = (BigDecimal) result.get("0.INVALID_NUM");
           this.setInvalideBinaryCells(num == null? 0 : num.longValue());
          num = (BigDecimal) result.get("0.S_INVALID_NUM");
          this.setSCinvalideBinaryCells(num == null? 0 : num.longValue());
           num = (BigDecimal) result.get("0.OVER_LIMIT_NUM");
           this.setOverLimitCells(num == null ? 0 : num.longValue());
          num = (BigDecimal) result.get("0.S_OVER_LIMIT_NUM");
          this.setSCoverLimitCells(num == null ? 0 : num.longValue());
          num = (BigDecimal) result.get("0.TOO_LARGE_NUM");
          this.setTooLargeCells(num == null ? 0 : num.longValue());
          num = (BigDecimal) result.get("0.S_TOO_LARGE_NUM");
          this.setSCtooLargeCells(num == null ? 0 : num.longValue());
           num = (BigDecimal) result.get("0.CONVERTIBLE_NUM");
           this.setConversionCells(num == null ? 0 : num.longValue());
          num = (BigDecimal) result.get("0.S_CONVERTIBLE_NUM");
          this.setSCconversionCells(num == null ? 0 : num.longValue());
           num = (BigDecimal) result.get("0.CHANGELESS_NUM");
           this.setNoConversionCells(num == null ? 0 : num.longValue());
          num = (BigDecimal) result.get("0.S_CHANGELESS_NUM");
          this.setSCnoConversionCells(num == null ? 0 : num.longValue());
       } catch (Exception ex) {
          m_logger.logException(Level.SEVERE, ex);
       }
  }


  public boolean isConversionMethodAcceptable(ConversionMethod mt){
      // Dialogs are on by default.
      return isConversionMethodAcceptable(mt, true);
  }
  
  public boolean isConversionMethodAcceptable(ConversionMethod mt, boolean honorDialogPopup){
      // The row-movement confirmation dialog is on by default.
      return isConversionMethodAcceptable(mt, honorDialogPopup, true);
  }

  /**
   * check whether this conversion Method can apply to this table.
   * @return boolean
   */
  public boolean isConversionMethodAcceptable(ConversionMethod mt, boolean honorDialogPopup, boolean honorMissingIntermediateTableDialog){
    // Runs its checks in a fixed order and returns false at the first failure. A dialog appears
    // only when honorDialogPopup is true and diagnostics are not in test mode. Nested tables
    // reject every method. Queue tables and tables with differing attribute encodings accept only
    // UPDATE_ONLY_CONVERTIBLE. Example: CTAS on a queue table fails at the second check and never
    // reaches the CTAS checks.
    Table table = getTable();
    if(table.isNestedTable()){
    	if (!DiagnosticTraceConfig.isTest() && honorDialogPopup) {
        MessageDialog.error(Ide.getMainWindow(),
                            s_bundle.getString("NESTED_TABLE_CONVERSION_METHOD_CHANGE"),
                            s_bundle.getString("WARNING"), null);
    	}
      return false;
    }

    if ((table.isQueueTable() || table.hasDiffAttriEncodings()) &&
        (!ConversionMethod.UPDATE_ONLY_CONVERTIBLE.equals(mt))){
    	if (!DiagnosticTraceConfig.isTest() && honorDialogPopup) {
        MessageDialog.error(Ide.getMainWindow(),
                            String.format(s_bundle.getString("SPECIAL_TABLE_CONVERSION_METHOD_CHANGE"),
                                          table.getFullName()),
                            s_bundle.getString("WARNING"), null);
    	}
      return false;
    }

    // For CTAS, the first matching reason wins: MV container table, system partitioning, reference
    // partitioning, a failed isCTASAcceptable, or, after isCTASAcceptable passes, a char-semantic
    // ADT column, a primary-key OID, or a dictionary table. Both partitioning cases use the same
    // code.
    if (mt == ConversionMethod.CTAS) {
	  StringBuffer acceptReason = new StringBuffer();
	  String text = null;
      String dcmCode = null;
	  StringBuffer dcmCodeSB = new StringBuffer();
      if (table.isMVContainerTable()) {
          text = s_bundle.getString("CTAS_NOT_ACCEPT_BY_MV_TABLE");
          dcmCode = "DUMAC334";
      } else if (table.isPartitionBySystem(0)) {
        text = s_bundle.getString("NO_CTAS_WITH_SYSTEM_PARTITIONING");
          dcmCode = "DUMAC335";
      } else if (table.isPartitionByReference(0)){
	    text = s_bundle.getString("NO_CTAS_WITH_REFERENCE_PARTITIONING");
        dcmCode = "DUMAC335";
	  } else if (isCTASAcceptable(Integer.valueOf(0), acceptReason, dcmCodeSB,
	                              getProject().considerCTASWithUNamedSeg())){
        if (table.containLengthen2CharSemanticADTCol()) {
          text = s_bundle.getString("CTAS_NOT_ACCEPT_CHAR_SEMANTIC_ADT_COL");
          dcmCode = "DUMAC336";
        } else if (table.containPrimaryKeyOID()) {
          text = s_bundle.getString("CTAS_NOT_ACCEPT_PK_OID_COLUMN");
          dcmCode = "DUMAC337";
        } else if (isDictionaryTable()) {
          text = s_bundle.getString("CTAS_NOT_ACCEPT_DICTIONARY_TABLE");
          dcmCode = "DUMAC338";
        }
      } else {
	    // When isCTASAcceptable fails, its own reason text and code are shown; the code buffer
	    // stays empty for checks that append only text.
	    text = acceptReason.toString();
        dcmCode = dcmCodeSB.toString();
	  }

      // Any reason text means rejection, shown as an error dialog with the code attached.
      if (text != null) {
        if (!DiagnosticTraceConfig.isTest() && honorDialogPopup) {
      	  InfoLabel infoLabel = GuiUtil.createMoreMessage(text, dcmCode);
		  JOptionPane.showMessageDialog(Ide.getMainWindow(),
						infoLabel,
						s_bundle.getString("WARNING"),
						JOptionPane.ERROR_MESSAGE);
        }
      return false;
      } else if (!table.isRowMovementEnable() && ! getProject().considerCTASAtRMDisable()) {
        if (DiagnosticTraceConfig.isTest()) {
          return false;
        }
        String dcmCode2 = null;

        if (!table.isRowMovementEnable() && !getProject().considerCTASAtRMDisable()) {
          dcmCode2 = "DUMAC342";
        }

        if (!DiagnosticTraceConfig.isTest() && honorDialogPopup && honorMissingIntermediateTableDialog) {
          String infoString1 = String.format(s_bundle.getString("CTAS_WITH_ROW_MOVEMENT_DISABLED_INFO"), table.getFullName());
          InfoLabel infoLabel1 = GuiUtil.createMoreMessage(infoString1, dcmCode2);
          int ret = JOptionPane.showConfirmDialog(Ide.getMainWindow(),
					          infoLabel1,
					          s_bundle.getString("WARNING"),
					          JOptionPane.YES_NO_OPTION);
          if (ret != JOptionPane.YES_OPTION) {
            return false;
          }
        }

        // CTAS on a table with row movement enabled, or one the project allows, falls through to
        // the final true.
        return true;
      }
    }

    // External tables cannot use UPDATE_ONLY_CONVERTIBLE.
    if (mt == ConversionMethod.UPDATE_ONLY_CONVERTIBLE && table.isExternalTable()) {
		if (!DiagnosticTraceConfig.isTest() && honorDialogPopup) {
      	MessageDialog.error(Ide.getMainWindow(),
                        s_bundle.getString("UPDATE_ONLY_CONVERTIBLE_NOT_ACCEPTABLE"),
                        s_bundle.getString("WARNING"),
                        null);
		}
      return false;
    }

    // Whether scan-and-update is allowed is decided by the table itself.
    if (mt == ConversionMethod.SCAN_AND_UPDATE_ONLY_CONVERTIBLE && !table.isScanAndUpdateAcceptable()) {
      if (!DiagnosticTraceConfig.isTest() && honorDialogPopup) {
        MessageDialog.error(Ide.getMainWindow(),
                            s_bundle.getString("SCAN_AND_UPDATE_ONLY_CONVERTIBLE_NOT_ACCEPTABLE"),
                            s_bundle.getString("WARNING"),
                            null);
      }
      return false;
    }

      return true;

  }

  public boolean isConversionMethodChangeable(){
    // Dictionary and nested tables are never changeable. For other tables the method is changeable
    // unless the database already holds a preassigned method for the object, and an SQLException
    // counts as not changeable.
    boolean changeble=false;
    if (!this.getTable().isDictionaryTable()
        && !getTable().isNestedTable()) {
      try {
        changeble = !this.getProject().getDatabase().
            hasPreassignConversionMethod(this.getTable().getObjID());
      }
      catch (SQLException ex) {
        changeble = false;
      }
    }
    return changeble;
  }


  public boolean hasIssueData(){
    // Starts at true, so a failed query reports that the table has issue data.
    boolean hasIssue = true;
    try {
        hasIssue = this.getProject().getDatabase().getDBScanner().
            hasIssueData(this.getTable().getObjID());
    }
    catch (SQLException ex) {
    }

    return hasIssue;
  }

  public ConversionMethod calculateConversionMethod
    (Integer threshold,
      BigDecimal cellSize, BigDecimal convertible, int colNum,
      int problemColNum, BigDecimal noConvertible, BigDecimal interconvertible ) throws SQLException {

     // Takes both CTAS options from the project; the last two counts go to the errorCell and
     // noConvCount parameters by position.
     return calculateConversionMethod(threshold, cellSize, convertible, colNum, problemColNum,
            noConvertible, interconvertible, 
            this.getProject().considerCTASAtRMDisable().booleanValue(),
            this.getProject().considerCTASWithUNamedSeg());
  }
  public ConversionMethod calculateConversionMethod(
    Integer threshold,
    BigDecimal cellSize, BigDecimal convertible, int colNum,
    int problemColNum, BigDecimal errorCell, BigDecimal noConvCount, boolean sctasAtRowmovementDisable, boolean sctasAtNoNameSeg) throws SQLException {
    // Returns null for non-updatable MV containers, external tables and special dictionary tables.
    // With cellSize and convertible known, the rate is convertible divided by cellSize, and a
    // non-positive convertible or column count gives CHANGE_DATA_TYPE when problem columns exist,
    // else null. Otherwise the rate is noConvCount / (errorCell + noConvCount), and a zero
    // noConvCount gives null. Example: 250 of 1000 gives 0.25, and errorCell 30 with noConvCount
    // 10 also gives 10/40 = 0.25.
    double codeRate = 0;
    Table table = this.getTable();
    //System size can not be converted
    if (table.isMVContainerTable() && !table.isUpdatableMVContainer()
        || table.isExternalTable() || table.isSpecialDictinaryTable()) {
		return null;
	}
    if (cellSize != null && convertible != null) {

        long convSize = convertible.longValue();
        if (convSize <= 0) {
            if (problemColNum > 0) {
                return ConversionMethod.CHANGE_DATA_TYPE;
            }
            return null;
        }
        if (colNum <= 0) {
            if (problemColNum > 0) {
                return ConversionMethod.CHANGE_DATA_TYPE;
            }
            return null;
        }

        codeRate = (convSize * 1.0) / cellSize.longValue();

    } else {

        int errorCount = noConvCount.intValue();
        if (errorCount == 0)
            return null;

        codeRate = noConvCount.doubleValue() / (errorCell.doubleValue() + noConvCount.doubleValue());
    }

      //override ctas for queue table, or table with special encodings.
	  if (table.isQueueTable() || table.hasDiffAttriEncodings()){
		  // Queue tables and tables with differing encodings get UPDATE_ONLY_CONVERTIBLE whatever
		  // the rate, before size is considered.
		  return ConversionMethod.UPDATE_ONLY_CONVERTIBLE;
	  }

      //Case 1: update only convertible is by default
      ConversionMethod convMethod = ConversionMethod.UPDATE_ONLY_CONVERTIBLE;
      // Small tables never get CTAS: they get UPDATE_ALL when the rate reaches
      // UPDATE_ALL_THRESHOLD or the table is an IOT, else UPDATE_ONLY_CONVERTIBLE. Larger tables
      // below LT_UPDATE_CONVERTIBLE_THRESHOLD keep UPDATE_ONLY_CONVERTIBLE with no UPDATE_ALL
      // test, even for IOTs.
      if (table.getUsedSize() < DUMAClientConstant.SMALL_TABLE_THRESHOLD) {

          convMethod = ConversionMethod.UPDATE_ONLY_CONVERTIBLE;
          if (codeRate >= DUMAClientConstant.UPDATE_ALL_THRESHOLD  || table.isIOT())
              convMethod = ConversionMethod.UPDATE_ALL;

      } else if (codeRate >= DUMAClientConstant.LT_UPDATE_CONVERTIBLE_THRESHOLD) {
           //Case 2: ctas is by default
           convMethod = ConversionMethod.CTAS;

           // Any one of these conditions moves a larger table from CTAS back to the update
           // methods: dictionary table, row movement disabled unless allowed, partitioned by
           // isPartitionBy(threshold), MV container, listed in s_updateTableSet, security policy,
           // or FBA tracking.
           if (this.isDictionaryTable() ||
              (!sctasAtRowmovementDisable && !table.isRowMovementEnable()) || //CTAS failed for Rowmovement disable
               table.isPartitionBy(threshold) ||
              table.isMVContainerTable() ||
              s_updateTableSet.contains(table.getFullName().toUpperCase()) ||
              table.isHasSecurityPolicy() || table.isFBATracked()) {

              //Case 3: update_all/lazy_update convertible is by default
               convMethod = ConversionMethod.UPDATE_ONLY_CONVERTIBLE;
          if (codeRate >= DUMAClientConstant.UPDATE_ALL_THRESHOLD || table.isIOT())
                  convMethod = ConversionMethod.UPDATE_ALL;

          }

      }

      // A copy method that survived the checks above is tested again against the catalog through
      // isCTASAcceptable, which runs several queries.
      if (convMethod.isCopyMethod()) {
          // do not do ctas for special tables
          if (s_updateTableSet.contains(table.getFullName().toUpperCase()) || !isCTASAcceptable(threshold, sctasAtNoNameSeg)) {
              convMethod = ConversionMethod.UPDATE_ONLY_CONVERTIBLE;

              if (codeRate >= DUMAClientConstant.UPDATE_ALL_THRESHOLD || table.isIOT())
                  convMethod = ConversionMethod.UPDATE_ALL;
          }
      }

      // The table's own CTAS flag overrides every earlier choice. Example: a large IOT with a low
      // rate starts at UPDATE_ONLY_CONVERTIBLE but becomes UPDATE_ALL here when this flag is
      // false, because of the IOT test.
      if ( !getTable().isCTASAcceptable() ) {
          convMethod = ConversionMethod.UPDATE_ONLY_CONVERTIBLE;
          if ( codeRate >= DUMAClientConstant.UPDATE_ALL_THRESHOLD  || table.isIOT())
              convMethod = ConversionMethod.UPDATE_ALL;

      }

    return convMethod;
  }


  public boolean isCTASAcceptable(Integer threshold, boolean considerUNamedSeg){
      // Discards the reason and code, keeping only the verdict.
      return isCTASAcceptable(threshold, new StringBuffer(), new StringBuffer(), considerUNamedSeg);
  }

  /**
   * Only IOTs without an overflow segment are checked, against the first IOT index found. The
   * space limit is blocksize * (1 - pctthreshold/100). Column lengths, using the scheduled byte
   * length once cleansing is done, plus the non-textual length must stay strictly below it.
   * Example: 8192 with pctthreshold 50 gives 4096, and 4000 + 200 = 4200 fails. Non-IOTs and IOTs
   * with no IOT index pass.
   */
  private boolean isCTASAcceptable4IOT() throws SQLException {
    Table table = this.getTable();
    if (table.isIOT() && !table.hasIOTOverflow()) {
      List indexes = table.getProject().getDatabase().getIndexByTable(table.getObjID());
      Iterator iter0 = indexes.iterator();
      while (iter0.hasNext()) {
        Index idx = (Index)iter0.next();
        if (idx.isIOT()) {
          int blocksize = idx.getTs().getBlockSize();
          int pctthreshold = idx.getPctthreshold();
          double maxSpace = blocksize * (1-(pctthreshold/100.0d));
          double ctasColumnsLength = 0;
          Iterator iter1 = Arrays.asList(table.getColumns()).iterator();
          while (iter1.hasNext()) {
            Column col = (Column)iter1.next();
            long colLen = col.getLength();

            ScheduledCleanseDescriptor scanDesc = col.getScheduleCleanseDesc();
            if (scanDesc != null && scanDesc.hasDoneCleansingAction()) {
              colLen = scanDesc.getScheduledByteLength().intValue();
            }

            ctasColumnsLength+=colLen;
          }
          ctasColumnsLength+=table.getLengthofNonTextualColumn();
          // only the first IOT index decides
          return Double.compare(ctasColumnsLength, maxSpace) < 0;
        }
      }
    }

    return true;
  }


  /**
   * decide whethere ctasIsAcceptable
   * @return boolean
   */
  public boolean isCTASAcceptable(Integer threshold, StringBuffer acceptReason, StringBuffer acceptReason_gt_error_code, boolean considerUNamedSeg) {
    // Runs checks in order, and each rejection appends a localized reason, and usually a code,
    // then returns false at once. Every query passes threshold.intValue() and 4 through to
    // executeReturnOneValue. The buffers are appended to, not reset, so a non-empty acceptReason
    // on entry gives false even when every check passes.
    ConnectionInfo connInfo = getProject().getConnectionInfo();
    XMLTypeInfo.getInstance(connInfo);
    BigDecimal objID = getTable().getObjID();
    // This one-element bind list is reused by the queries below; it gains a second entry at the
    // streams check and is reset before the final check.
    List params = new ArrayList(1);
    params.add(objID);
    boolean ret = false;
    Integer count = null;
    try {
      // The IOT space check runs first and gives a reason with no code.
      if (!isCTASAcceptable4IOT()) {
        acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_IOT_WITHOUT_OVERFLOW"));
        return false;
      }

      count = (Integer) SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
          "select count(*) " + " from sys.opqtype$ opq where opq.type=1  "
          + " and bitand(opq.flags, 5) != 0   and opq.obj#=?", params, 4);
      // This rejection appends a reason with no code.
      if (count.intValue() > 0) {
        acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_TABLE_HAS_XMLTYPE"));
        return false;
      }
      count = (Integer) SQLUtil.getInstance().executeReturnOneValue(
          connInfo, threshold.intValue(),
          "SELECT count(*) "
          + "  FROM sys.col$ c "
          + " WHERE c.obj#=? "
          + "   AND bitand(c.property, to_number('00010008','XXXXXXXX'))=to_number('00010008','XXXXXXXX') "
          + "   AND bitand(c.property, to_number('00000100','XXXXXXXX'))=0",
          params, 4);
      // Do not do CTAS if table has user defined column
      if (count.intValue() > 0) {
        acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_USER_DEFINED_COLUMN"));
        acceptReason_gt_error_code.append("DUMAC339");
        return false;
      }
      // Do not do CTAS if columns are in user defined lobsegment
      if (!considerUNamedSeg) {
          // Skipped when the project allows CTAS with unnamed segments.
          count = (Integer) SQLUtil.getInstance().executeReturnOneValue(
              connInfo, threshold.intValue(),
              "select count(*)  " +
              " from sys.lob$ l, sys.obj$ o " +
              " where l.obj# = ? " +
              "   and l.lobj# = o.obj# " +
              "   and bitand(o.flags,to_number('0004','XXXX'))=0",
              params, 4);
          if (count.intValue() > 0) {
              acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_USER_DEFINED_LOBSEGMENT"));
              acceptReason_gt_error_code.append("DUMAC340");
              return false;
          }
      }
      // Do not do CTAS if there are encrypted columns.
      count = (Integer) SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
          "SELECT count(*) FROM sys.col$ c WHERE bitand(c.property, to_number('4000000','XXXXXXXX'))>0 and c.obj#=?",
          params, 4);
      if (count.intValue() > 0) {
        acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_ENCRYPTED_COLUMN"));
        acceptReason_gt_error_code.append("DUMAC341");
        return false;
      }
      count = (Integer)SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
          "SELECT count(*) FROM sys.association$ WHERE obj# = ?",
          params, 4);
      if (count.intValue() > 0) {
        acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_TABLE_HAS_STATISTICS_TYPE_ASSOCIATED_WITH_COLUMNS"));
        acceptReason_gt_error_code.append("DUMAC11118");
        return false;
      }
      if (this.getTable().enabledAutoCDR()) {
    	  acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_TABLE_WITH_AUTO_CDR"));
          acceptReason_gt_error_code.append("DUMAC11162");
          return false;
      }
      if (this.getTable().isTombstoneTable()) {
    	  acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_TOMBSTONE_TABLE"));
          acceptReason_gt_error_code.append("DUMAC11163");
          return false;
      }
      if (this.getTable().hasInteranlTrig()) {
    	  acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_TABLE_WITH_INTERNAL_TRIGGER"));
          acceptReason_gt_error_code.append("DUMAC11115");
          return false;
      }
      if (this.getTable().hasDataRedactionPolicy()) {
    	  acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_TABLE_WITH_RADM_POLICY"));
          acceptReason_gt_error_code.append("DUMAC11161");
          return false;
      }

      // Each query returns a value only when a row exists, so null means no match, and the next
      // query runs only while nothing has been found yet.
      String sql = " SELECT 1 FROM sys.apply$_error_handler WHERE object_number = ? ";
      Object hasReserved = SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
    		  sql, params, 4);
      if (null == hasReserved) {
      	sql = " SELECT 1 FROM sys.streams$_prepare_object WHERE obj# = ? ";
          hasReserved = SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
        		  sql, params, 4);
          if (null == hasReserved) {
          	sql = " SELECT 1 FROM sys.apply$_dest_obj_ops WHERE object_number = ? ";
              hasReserved = SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
            		  sql, params, 4);
              if (null == hasReserved) {
              	sql = " SELECT 1 FROM sys.apply$_dest_obj_ops WHERE object_number = ? ";
                  hasReserved = SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
                		  sql, params, 4);
              }
          }
      }
      // The object number is bound a second time for the two placeholders in the UNION ALL query
      // below; the CDC query also needs both binds.
      params.add(this.getTable().getObjID());
      if (null == hasReserved) {
    	  sql = " SELECT 1 FROM sys.streams$_dest_objs " +
    	  			" WHERE object_number = ? AND dblink IS NULL " +
    	  		" UNION ALL" +
    	  			" SELECT 1 FROM sys.streams$_dest_obj_cols" +
    	  				" WHERE object_number = ? AND dblink IS NULL ";
    	  hasReserved = SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
    			  sql, params, 4);
      }
      // A match in any of the streams or apply tables rejects with one shared reason and code.
      if (null != hasReserved) {
    	  acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_SOURCE_TABLES_INVOLVED_IN_STREAMS_PROCESS"));
          acceptReason_gt_error_code.append("DUMAC11117");
          return false;
      }
      sql = " SELECT 1 FROM sys.cdc_change_tables$ WHERE obj# = ? OR source_table_obj# = ? ";
      hasReserved = SQLUtil.getInstance().executeReturnOneValue(connInfo, threshold.intValue(),
    		  sql, params, 4);
      if (null != hasReserved) {
    	  acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_CDC_TABLES"));
          acceptReason_gt_error_code.append("DUMAC11116");
          return false;
      }
      if (this.getTable().isHasSecurityPolicy()) {
    	  acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_SECURITY_POLICY"));
          acceptReason_gt_error_code.append("DUMAC11119");
          return false;
      }
      if (this.getTable().isFBATracked()) {
    	  acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_FBA_TRACKED"));
          acceptReason_gt_error_code.append("DUMAC11120");
          return false;
      }
      // Supplied tables in a database that reports isPDB are rejected with a reason and no code.
      if (this.getTable().isOracleSupplied() && this.getProject().getDatabase().isPDB()) {
          acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_FOR_PDB_SUPPLIED_TABLE"));
          return false;
      }

      // Back to a single bind for the one-placeholder queries that follow.
      params.clear();
      params.add(objID);
      // Typed tables count flagged columns across the whole table, while other tables count only
      // flagged columns joined to the type# 121 rows; either count above zero rejects with no
      // code.
      if (this.getTable().isTypedTable()) {
             count = (Integer)SQLUtil.getInstance().executeReturnOneValue(
          connInfo,
          threshold.intValue(),
          "select count(*) from sys.col$ "
          + " where obj# = ? and bitand(property, 8388608) != 0 ",
          params, 4);
      } else {
          count = (Integer)SQLUtil.getInstance().executeReturnOneValue(
          connInfo,
          threshold.intValue(),
          "select count(*) from sys.col$ c, "
          + "  (select obj#, col# from sys.col$ "
          + "    where obj# = ? and type# = 121 "
          + "  ) c2 "
          + " where c.obj# = c2.obj# "
          + "   and c.col# = c2.col# "
          + "   and bitand(c.property, 8388608) != 0 ",
          params, 4);
      }
      if (count.intValue() > 0) {
        acceptReason.append(s_bundle.getString("CTAS_NOT_ACCEPT_BY_TABLE_HAS_ADT_CHAR_SEMANTICS"));
        return false;
      }

    }
    catch (SQLException ex) {
      acceptReason.append(ex.getMessage());
    }

    // Acceptance means no reason text was appended. If a query throws SQLException, the checks
    // stop and its message is the reason, so a failure gives false.
    ret = acceptReason.length() <= 0;
    return ret;
  }


  public int compareTo(TableProperties tp) {
      // Orders tables by used size, largest first, with tables of unknown size after all sized
      // ones, and breaks ties by name in ascending order. Example: sizes 500 and 200 give
      // 200.compareTo(500) < 0, so the 500 table sorts first, and two unknown sizes compare by
      // name.
      int ret = 0;
    Table table = getTable();
      Table tableToCompare = tp.getTable();

    if (table.getUsedSize() == null) {
      if (tableToCompare.getUsedSize() != null) {
        return 1;
      }
      else {
        ret = 0;
      }
    }
    else if (tableToCompare.getUsedSize() == null) {
      return -1;
    }
    else {
        ret = tableToCompare.getUsedSize().compareTo(table.getUsedSize());
    }

    if (ret == 0) {
      //compare table name
      return table.getName().compareTo(tableToCompare.getName());
    }

    return ret;
  }


  public CellLogLevel computeCellLogLevel(ConversionMethod convMethod) {
    // UPDATE_ONLY_CONVERTIBLE is tested first, so it gives All even for external tables; other
    // methods give None for external tables, All for dictionary tables and Only_Exception_Cells
    // otherwise.
    if (convMethod == ConversionMethod.UPDATE_ONLY_CONVERTIBLE) {
      return CellLogLevel.All;
    }

    if (getTable().isExternalTable()) {
      return CellLogLevel.None;
    }

    if (this.getTable().isDictionaryTable()) {
      return CellLogLevel.All;
    }

    return CellLogLevel.Only_Exception_Cells;
  }


  public void updateRelatedInformation(List<ColumnProperties> columnProps, EventID event){
      // Columns with a cached assumed charset are gathered before the reload below clears the
      // children, since the cached values would be lost afterwards.
      Set<ColumnProperties> cps = new HashSet();
      for (MigrationProperties mp : this.getChildren()) {
          ColumnProperties cp = (ColumnProperties)mp;
          if (cp.getCachedAssumedCharSet() != null) {
              cps.add(cp);
          }
      }

      BigDecimal updatTable = new BigDecimal(0);
      try {
          // The returned code drives the rest: a positive code with gathered columns writes each
          // column's assumed charset ID, and codes 2 and 3 remove the node. An SQLException is
          // swallowed and leaves the code at 0, so the method goes on to reload.
          updatTable = this.getProject().getDatabase().getRepository().refreshTable(this);
          if (cps.size() != 0 && updatTable != null && updatTable.intValue() > 0) {
              TableData cleanseTD = new TableData(this.getProject().getConnectionInfo(),
                                                  this.getTable().getUser().getName(), this.getTableName(),
                                                  this.getTable().getObjID());
              for (ColumnProperties cp : cps) {
                  OraBoot boot = OraBoot.getInstance();
                  // The charset name is turned into a numeric ID through OraBoot before it is
                  // written for the column.
                  int assumedCSID = Integer.parseInt(boot.getCharSetId(cp.getCachedAssumedCharSet()));
                  cleanseTD.updateAssumedCharacterSetByColumn(this.getTable().getObjID(), cp.getDBObject().getQualifiedName(), assumedCSID);
              }
          }
      } catch (SQLException ex) {
      }

      // The node is removed, and the removal event carries the caller's original column list.
      if (updatTable.intValue() == 2 || updatTable.intValue() == 3) {
          //the table is no longer in the repository, remove current node.
          this.removeFromParent();
          EventDispatcher dispatcher = EventDispatcher.getInstance();
          DUMAEvent evt = new DUMAEvent(EventID.TABLE_REMOVED_FROM_REPOSITORY, columnProps);
          dispatcher.dispath(evt);

      }else {
          // The order matters: the loaded flag must be reset first, or loadChildren would return
          // at once without rebuilding the children just cleared.
          this.setChildrenLoaded(false);
          this.getChildren().clear();
          this.getTable().removeChildren();
          this.loadChildren();
          DUMAEvent evt;
          List<ColumnProperties> refreshedColumnProps = new ArrayList(0);
          try {
              // An SQLException leaves an empty list, so the event below carries no columns.
              refreshedColumnProps = this.updateScanStatus(columnProps, event);
          } catch (SQLException ex) {
          }
          // The incoming event decides which change event goes out: scheduled cleansing, immediate
          // cleansing, or no modification.
          if (event == EventID.CLEANSING_SCHEDULED || event == EventID.CLEANSING_TYPE_SCHEDULED) {
              evt = new DUMAEvent(EventID.TABLE_COLUMN_CHANGED_SCHEDULED, refreshedColumnProps);
          } else if (event == EventID.CLEANSING_IMMEDIATE || event == EventID.CLEANSING_TYPE_IMMEDIATE) {
              evt = new DUMAEvent(EventID.TABLE_COLUMN_CHANGED_IMMEDIATE, refreshedColumnProps);
          } else {
              evt = new DUMAEvent(EventID.TABLE_COLUMN_NOMODIFICATION, refreshedColumnProps);
          }
          EventDispatcher dispatcher = EventDispatcher.getInstance();
          dispatcher.dispath(evt);
      }

  }

    private List<ColumnProperties> updateScanStatus(List<ColumnProperties> columnProps, EventID event) throws SQLException{
        // For no-modification events, each listed column gets back its old status and the table
        // status is recomputed and persisted. Then schema, application-folder and database
        // statuses are written to the ancestors up to four levels, so that chain must exist.
        // Otherwise a table that was never scanned is left alone, and a scanned one is invalidated
        // together with its parent, grandparent and the listed columns.
        List<ColumnProperties> changedColumns = new ArrayList();
        DatabaseScanner ds = this.getProject().getDBScanner();
        if (event == EventID.CLEANSING_NOMODIFICATION || event == EventID.CLEANSING_TYPE_NOMODIFICATION) {
            ColumnProperties cProperties;
            Column col;
            ColumnProperties cp = null;
            for (int i = 0; i < this.getChildCount(); i++) {
                cProperties = (ColumnProperties)this.getChildAt(i);
                col = cProperties.getDBObject();
                Iterator sCp = columnProps.iterator();
                while (sCp.hasNext()) {
                    cp = (ColumnProperties)sCp.next();
                    // Columns match by equals on their internal column numbers, which for
                    // BigDecimal also compares scale.
                    if (cp.getDBObject().getInterColumnNum().equals(col.getInterColumnNum())) {
                        ScanStatus od = ds.queryColumnOldScanStatus(this.getTable(), col.getInterColumnNum());
                        col.updateScanStatus(oracle.duma.data.common.ScanStatus.valueOf(od));
                        cProperties.setScanStatus(od);
                        changedColumns.add(cProperties);
                    }
                }
            }
            this.updateScanStatus(ds.computeScanStatus(this));
            ScanStatus ss = ds.querySingleSchemaScanStatus(this.getTable().getUser().getObjID());
            // Both the parent and the grandparent receive the same schema status.
            this.getParent().setScanStatus(ss);

            this.getParent().getParent().setScanStatus(ss);

            ScanStatus ufs = ds.queryAppFolderNodeScannedStatus();
            this.getParent().getParent().getParent().setScanStatus(ufs);

            ScanStatus db = ds.queryDatabaseScanStatus();
            this.getParent().getParent().getParent().getParent().setScanStatus(db);

        } else if (this.getScanStatus().equals(ScanStatus.NOT_SCANNED)) {
            // nothing to invalidate
        } else {

            this.updateScanStatus(ScanStatus.RESULTS_INVALIDATED);

            this.getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED);
            this.getParent().getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED);

            ColumnProperties cProperties;
            Column col;
            ColumnProperties cp = null;
            for (int i = 0; i < this.getChildCount(); i++) {
                cProperties = (ColumnProperties)this.getChildAt(i);
                col = cProperties.getDBObject();
                Iterator sCp = columnProps.iterator();
                while (sCp.hasNext()) {
                    cp = (ColumnProperties)sCp.next();
                    if (cp.getDBObject().getInterColumnNum().equals(col.getInterColumnNum())) {
                        changedColumns.add(cProperties);
                        cProperties.setScanStatus(ScanStatus.RESULTS_INVALIDATED);
                        col.updateScanStatus(oracle.duma.data.common.ScanStatus.INVALIDATED);
                    }
                }
            }
        }
        // When no listed column matched a child, the caller's list is returned unchanged rather
        // than an empty one.
        if (columnProps.size() > 0 && changedColumns.size() <= 0){
            changedColumns = columnProps;
        }
        return changedColumns;
    }

    private boolean acceptNode(MigrationProperties node, ScanReportColumn[] filteredColumns) {
        // Rejects when no filter is given or when the only filter is ObjectName. The node's scan
        // result is loaded once if missing, and a failed load is logged and tried again for the
        // next column. The node is accepted as soon as one filtered column has a non-null value
        // that is a non-zero BigDecimal or any other type. Example: BigDecimal 0 is ignored and 3
        // accepts.
        boolean accept = false;
        if (filteredColumns == null) {
            return accept;
        }
        for (ScanReportColumn col : filteredColumns) {
            if (ScanReportColumn.ObjectName.equals(col)) {
                continue;
            }
            if (node.getScanResult() == null){
                try {
                    node.loadScanResult();
                }
                catch (Exception ex) {
                    m_logger.logException(Level.SEVERE, ex);
                }
            }
            if (node.getScanResult() != null) {
                if (node.getScanResult().get(col) != null) {
                    Object obj = node.getScanResult().get(col);
                    if (obj instanceof BigDecimal) {
                        // BigDecimal.equals compares scale too, so a value such as 0.00 is treated
                        // as non-zero and accepts the node.
                        if (!BigDecimal.ZERO.equals(obj)) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        }
        return accept;
    }

  @Override
  public boolean hasROWIDCollected() {
    // Only None means no ROWIDs; an available log info that was never set is null and so counts as
    // collected.
    return getAvailableLogInfo() != CellLogLevel.None;
  }
}
