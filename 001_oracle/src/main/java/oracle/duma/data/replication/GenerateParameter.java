package oracle.duma.data.replication;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.Database;
import oracle.duma.data.util.CallOutParameter;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.util.Debugger;
import oracle.duma.util.DMULogger;
import oracle.i18n.text.OraBoot;

/**
 * Queries the database for the information used to generate replication
 * parameters.
 * 
 */
public class GenerateParameter
{
  static DMULogger s_logger =
      DMULogger.getLogger(GenerateParameter.class.getName());
  ConnectionInfo m_connInfo;

  /**
   * Returns a new GenerateParameter instance.
   * 
   * @param connInfo
   *          The database connection
   */
  public GenerateParameter(ConnectionInfo connInfo)
  {
    this.m_connInfo = connInfo;
  }

  /**
   * Method to return the connectionInfo
   * 
   * @return ConnectionInfo
   */
  public ConnectionInfo getConnectionInfo()
  {
    return m_connInfo;
  }

  /**
   * Returns the NLS_CHARACTERSET
   * 
   * @return String value is the character set name of the database
   * @throws SQLException
   */
  public String getDbCharSet() throws SQLException
  {
    // The logged query only records the lookup in the log; the value itself comes from Database.
    s_logger.logMessage(Level.FINE, "DMU-17001",
                        "select value from sys.nls_database_parameters where parameter = 'NLS_CHARACTERSET'");
    String value =
        Database.getInstance(this.getConnectionInfo()).getDBCharacterSet();

    s_logger.logMessage(Level.FINE, "DMU-17003", value);

    return value;
  }

  /**
   * Returns the character set assigned to a column.
   * 
   * @param objID
   *          The Object ID of the column.
   * @param intcolID
   *          The internal column ID of the column.
   * @return String value is the character set name for the column. If no
   *         character set specified for the column, returns empty string.
   * @throws SQLException
   */
  public String getColCharSet(BigDecimal objID, BigDecimal intcolID)
                                                                    throws SQLException
  {
    // Stays empty when the stored dccs_id is zero, which means no character set was assigned.
    String value = "";
    
    String sql = String.format("SELECT dccs_id FROM " +
                               "system.dum$columns " +
                               "WHERE obj#=? AND intcol# = ?");
    
    //log and save sql before executing it
    String sLogSql = sql + " (obj#=" + objID.toString() + ", intcol#=" + intcolID.toString() + ")";
    s_logger.logMessage(Level.FINE, "DMU-17001", sLogSql);
    //save all params
    List<BigDecimal> params = new ArrayList<BigDecimal>(2);
    // The order must match the placeholders: obj# first, then intcol#.
    params.add(objID);
    params.add(intcolID);
    
    int iID = (Integer)SQLUtil.getInstance().executeReturnOneValue(this.getConnectionInfo(), sql, params, Types.INTEGER);
    // Zero is kept as no character set, so it is never passed to the name lookup.
    if(iID != 0)
    {
      value = OraBoot.getInstance().getCharSetName(Integer.toString(iID));
    }
    params.clear();
    params = null;
    s_logger.logMessage(Level.FINE, "DMU-17000", String.format("getColCharSet() \"%s\"", value));
    return value;
  }

  /**
   * Returns the DB assumed char set name
   * 
   * @return Assumed char set name of the DB from table system.dum$database
   * @throws SQLException
   */
  public String getAssumedDbCharSet() throws SQLException
  {
    BigDecimal charSetid =
        (BigDecimal) Database.getInstance(this.getConnectionInfo())
                             .getDBAssumedCharSet();
    // toPlainString keeps the id free of exponent notation, so 1E+3 is looked up as 1000.
    String value =
        OraBoot.getInstance().getCharSetName(charSetid.toPlainString());

    s_logger.logMessage(Level.FINE, "DMU-17004", value);

    return value;
  }

  /**
   * Get the current DB version from product_component_version
   * 
   * @return DB Version
   * @throws SQLException
   */
  public String getDatabaseVersion() throws SQLException
  {
    s_logger.logMessage(Level.FINE, "DMU-17001",
                        "select version from product_component_version where upper(product) like 'ORACLE%'");
    String verResult =
        (String) SQLUtil.getInstance()
                        .executeReturnOneValue(this.getConnectionInfo(),
                                               "select version from product_component_version where upper(product) like 'ORACLE%'",
                                               Types.VARCHAR);

    s_logger.logMessage(Level.FINE, "DMU-17002", verResult);

    return verResult;
  }

  /**
   * Returns the name of the DB's current container
   * 
   * @return String value of the current container
   * @throws SQLException
   */
  public String getPdbContainer() throws SQLException
  {
    s_logger.logMessage(Level.FINE, "DMU-17001",
                        "SELECT SYS_CONTEXT('USERENV', 'CON_NAME') AS CUR_CONTAINER FROM DUAL");
    String value =
        (String) SQLUtil.getInstance()
                        .executeReturnOneValue(this.getConnectionInfo(),
                                               "SELECT SYS_CONTEXT('USERENV', 'CON_NAME') AS CUR_CONTAINER FROM DUAL",
                                               Types.VARCHAR);

    s_logger.logMessage(Level.FINE, "DMU-17002", value);

    return value;

  }

  /**
   * Returns the semantic of the column.
   * 
   * @param owner
   *          Owner sel object
   * @param tableName
   *          object which has the column.
   * @param columnName
   *          Name of the column.
   * @return String value of the semantics. It can be "CHAR" or "BYTE" or NULL
   * @throws SQLException
   */
  public String getColumnSemantics(String owner, String tableName,
                                   String columnName) throws SQLException
  {
    // Any char_used other than B or C yields the text NULL, not a SQL null, so callers compare
    // strings.
    String sql = String.format("SELECT " +
                               "  CASE char_used " +
                               "    WHEN 'B' THEN 'BYTE' " +
                               "    WHEN 'C' THEN 'CHAR' " +
                               "    ELSE 'NULL' " +
                               "  END \"SEMANTICS\" " +
                               "FROM sys.dba_tab_cols " +
                               "WHERE owner = ? " +
                               "AND table_name = ? " +
                               "AND column_name = ?");

    //log and save sql before executing it
    String sLogSql = sql + " (owner=" + owner + ", tableName=" + tableName + ", columnName=" + columnName + ")";
    s_logger.logMessage(Level.FINE, "DMU-17001", sLogSql);
    
    //save all params
    List<String> params = new ArrayList<String>(3);
    // The order must match the placeholders: owner, table name, column name.
    params.add(owner);
    params.add(tableName);
    params.add(columnName);
    
    String value = (String) SQLUtil.getInstance().executeReturnOneValue(this.getConnectionInfo(), sql, params, Types.VARCHAR);

    params.clear();
    params = null;
    
    s_logger.logMessage(Level.FINE, "DMU-17000", String.format("getColumnSemantics() \"%s\"", value));
    return value;
  }

  /**
   * Creates a list of schemas that are supported. System schemas and unsupported
   * schemas are explicitly excluded.
   * @param schemaName schemas that are to be excluded.
   * @return String of schema names excluded (note: names are enclosed in single quotes).
   * @throws SQLException
   */
  public String getSchemaExcludedList(String schemaName) throws SQLException
  {
    // The given schema always comes first, so the list is never empty and NOT IN (...) stays valid
    // SQL.
    String value = "";
    // A quoted name is kept as is, an unquoted one is upper-cased
    if (schemaName.startsWith("\"") && schemaName.endsWith("\""))
    {
      // The quotes are stripped and the case is kept: "Scott" becomes 'Scott', while scott becomes
      // 'SCOTT'.
      schemaName = schemaName.substring(1, schemaName.length() - 1);
      // Doubling single quotes keeps the name one SQL literal, so O'Hara becomes 'O''Hara'.
      value = "'" + schemaName.replace("'", "''") + "'";
    }
    else
    {
      value = "'" + schemaName.toUpperCase().replace("'", "''") + "'";
    }
    
    // Only rows with action 0 are added to the excluded names.
    String sql = "SELECT name FROM system.logstdby$skip_support WHERE action = 0 ORDER BY name";
    s_logger.logMessage(Level.FINE, "DMU-17001", sql);
    
    List<? extends Map> allRows = SQLUtil.getInstance().executeReturnArrayList(this.getConnectionInfo(), sql);

    for (Map row : allRows)
    {
      String sName = (String) row.get("NAME");
      // Each name is appended as a further quoted item, giving 'A', 'B', 'C' for use inside IN
      // (...).
      value = value + ", '" + sName + "'";
    }
    
    // Add the schema names that are always excluded
    for(String schema : IGenParamSQL.EXCLUDED_SCHEMA_NAMES)
    {
      value = value + ", '" + schema + "'";
    }
    
    s_logger.logMessage(Level.FINE, "DMU-17000", String.format("getSchemaExcludedList() List: \"%s\"", value));

    return value;
  }

  /**
   * Show Scan Result for debug mode
   * 
   */
  public void showScanResultHeading()
  {

    // The widths match the row format in getScanResult; change both together or the columns no
    // longer line up.
    Debugger.debug(String.format("\n%-20s  %-20s  %-20s  %-35s  %-20s  %-25s  %-25s  %-13s",
                                "OWNER", 
                                "TABLE_NAME",
                                "COLUMN_NAME",
                                "QUALIFIED_COLUMN_NAME",
                                "ASSUMED_COL_CHARSET",
                                "SOURCE_TYPE",
                                "TARGET_TYPE",
                                "NO_CONVERSION"));
    Debugger.debug(String.format("%-20s  %-20s  %-20s  %-35s  %-20s  %-25s  %-25s  %-13s",
                                 "--------------------", 
                                 "--------------------", 
                                 "--------------------",
                                 "-----------------------------------",
                                 "-------------------",
                                 "------------------------",
                                 "------------------------",
                                 "-------------"));
  }

  /**
   * 
   * Scans the columns that are scheduled for a type change, have an assumed
   * character set or are scheduled for no conversion.
   * 
   * @return the scanned tables and the columns to replicate or extract.
   * @throws SQLException
   */
  public ScanResultList getScanResult() throws SQLException
  {
    // Every column is sorted into exactly one of three outcomes: replicated, extracted, or skipped
    // when it needs conversion but has neither a character set nor the no-conversion flag.
    long startTime = System.currentTimeMillis();
    
    ScanResultList scanResult = new ScanResultList();
    
    // Variables for debugging-purposes
    String assmCharSet;
    
    int      counter = 0;
    // Fetched once and used as the character set for every column replicated without conversion.
    int unicodeDBCharsetID = getUnicodeDatabaseCharSet();
    
    List<ColumnOverrideInfo> replicatList = new ArrayList<ColumnOverrideInfo>();
    List<ColumnOverrideInfo> extractList  = new ArrayList<ColumnOverrideInfo>();
    List<String>                   scanTableList = new ArrayList<String>();
    // The outer join on attrcol$ keeps plain columns, whose qualified name then falls back to
    // their own name. Sorting by owner and object name is what lets scanTableList be built without
    // duplicates.
    String sql = String.format("SELECT u.name owner, o.name object_name, o.obj#, c.intcol#, " +
                               " c.name, NVL(ac.name, c.name) qualified_col_name, c.type#, c.length, " +
                               " dc.scheduled_type#, dc.scheduled_byte_length, " +
                               " dc.scheduled_char_length, dc.dccs_id, dc.scheduled_no_conversion " +
                               "FROM system.dum$columns dc " +
                               "   , sys.col$ c " +
                               "   , sys.obj$ o " + 
                               "   , sys.user$ u " +
                               "   , sys.attrcol$ ac " + 
                               "WHERE dc.obj# = c.obj# " +
                               "  AND dc.intcol# = c.intcol# " +
                               "  AND c.obj# = o.obj# " +
                               "  AND c.obj# = ac.obj#(+) " +
                               "  AND o.owner# = u.user# " +
                               "  AND c.intcol# = ac.intcol#(+) " +
                               "  AND (dc.scheduled_type# is not null OR dc.dccs_id > 0 OR " +
                               "       dc.scheduled_no_conversion = 1) " +
                               "ORDER BY 1, 2, 6");
    
    s_logger.logMessage(Level.FINE, "DMU-17001", sql);
    
    List<? extends Map> rowList = SQLUtil.getInstance().executeReturnArrayList(this.getConnectionInfo(), sql);

    // Holds the previous row's table, so sorted rows A.T, A.T, A.U add only A.T and A.U.
    String      ownObjName = "";
    
    for(Map rowMap : rowList){
      
      ScanInfo scanInfo = new ScanInfo();
      
      scanInfo.owner = (String) rowMap.get("OWNER");
      scanInfo.tableName = (String) rowMap.get("OBJECT_NAME");
      scanInfo.obj = (BigDecimal) rowMap.get("OBJ#");
      scanInfo.intcol = (BigDecimal) rowMap.get("INTCOL#");
      scanInfo.columnName = (String) rowMap.get("NAME");
      scanInfo.qualifiedColumnName = (String) rowMap.get("QUALIFIED_COL_NAME");
      
      // A missing number becomes 0, which getTypeNameFromID maps to UNKNOW and which counts as no
      // scheduled type.
      BigDecimal bd = (BigDecimal) rowMap.get("TYPE#");
      scanInfo.type = (bd == null ? 0 : bd.intValue());
      bd = (BigDecimal) rowMap.get("LENGTH");
      scanInfo.length = (bd == null ? 0 : bd.intValue());
      
      bd = (BigDecimal) rowMap.get("SCHEDULED_TYPE#");
      scanInfo.schType = (bd == null ? 0 : bd.intValue());
      bd = (BigDecimal) rowMap.get("SCHEDULED_BYTE_LENGTH");
      scanInfo.schByteLength = (bd == null ? 0 : bd.intValue());
      bd = (BigDecimal) rowMap.get("SCHEDULED_CHAR_LENGTH");
      scanInfo.schCharLength = (bd == null ? 0 : bd.intValue());
      scanInfo.dccsID = ((BigDecimal) rowMap.get("DCCS_ID")).intValue();
      scanInfo.schNoConversion = ((BigDecimal) rowMap.get("SCHEDULED_NO_CONVERSION")).intValue();

      // Tables are keyed as OWNER.TABLE.
      String curOwnObjName = scanInfo.owner + "." + scanInfo.tableName;

      // A table is listed even when none of its columns ends up in either list.
      if (!curOwnObjName.equals(ownObjName))
        scanTableList.add(curOwnObjName);

      ColumnOverrideInfo cinfo;

      cinfo = new ColumnOverrideInfo();
      cinfo.owner           = scanInfo.owner;
      cinfo.tableName       = scanInfo.tableName;
      cinfo.columnName      = scanInfo.columnName;
      cinfo.qualifiedColumnName = scanInfo.qualifiedColumnName;
      cinfo.dccsID          = scanInfo.dccsID;
      
      // Columns that need no conversion are always replicated with the Unicode id and no UDT flag,
      // whatever their dccsID. Columns that need conversion are kept only if they have a character
      // set or the no-conversion flag.
      if(!requiredCharSetConversion(scanInfo)){
        // No character set conversion required, replicate with UDBCS
        cinfo.udtFlag = false;
        cinfo.dccsID = unicodeDBCharsetID;
        replicatList.add(cinfo);
      } else if (cinfo.dccsID > 0 || scanInfo.schNoConversion == 1) {
        
        // If the columnName is different from qualified column name
        // the column should be extracted via UDT parser. Otherwise
        // it should be replicated.
        cinfo.udtFlag =
            !cinfo.columnName.equals(cinfo.qualifiedColumnName);
        //if scheduled no conversion is set, the column is replicated with UDBCS.
        if (scanInfo.schNoConversion == 1)
          cinfo.dccsID = unicodeDBCharsetID;
  
        // Attribute columns, whose qualified name differs, are extracted; all others are
        // replicated.
        if (cinfo.udtFlag)
          extractList.add(cinfo);
        else
          replicatList.add(cinfo);
      }
        
      // Updated before the debug block, whose continue would otherwise skip it and repeat tables
      // in scanTableList.
      ownObjName = curOwnObjName;
      
      //Displaying extra information in debug mode only
      if( Debugger.isDebug())
      {
        // Runs two extra queries per column, so debug mode costs one round trip each for semantics
        // and character set.
        String sourceType = getSourceType(scanInfo);
        String targetType = getTargetType(scanInfo, sourceType);
        assmCharSet = getColCharSet(scanInfo.obj, scanInfo.intcol);
        
        // Unchanged columns with no assumed set and no no-conversion flag are not printed.
        if ((sourceType.equals(targetType) && assmCharSet.length() == 0 && scanInfo.schNoConversion == 0))
          continue;
        
        ++counter;
        
        // The heading repeats every ten printed rows, at rows 1, 11, 21 and so on.
        if(counter % 10 == 1)
          showScanResultHeading();
        
        Debugger.debug(String.format("%-20s  %-20s  %-20s  %-35s  %-20s  %-25s  %-25s  %-13s",
                                     scanInfo.owner, 
                                     scanInfo.tableName,
                                     scanInfo.columnName,
                                     scanInfo.qualifiedColumnName,
                                     assmCharSet,
                                     sourceType,
                                     targetType,
                                     (scanInfo.schNoConversion == 1 ? "YES" : "NO")));

      }
    }
    
    Debugger.debug("");
    
    scanResult.scanTableList = scanTableList;
    scanResult.extractList   = extractList;
    scanResult.replicatList  = replicatList;
    
    // Elapsed time in milliseconds.
    long endTime = System.currentTimeMillis() - startTime;
    
    s_logger.logMessage(Level.FINE, "DMU-17005", Timer.formatTime(endTime));

    return scanResult;
  }

  /**
   * Flushes the database result cache.
   * 
   * @throws SQLException
   */
  public void flushCache() throws SQLException
  {
    // Empties the server result cache, so later cached queries are evaluated again.
    String sql = String.format("BEGIN" + 
                               "    dbms_result_cache.flush;" +
                               " END;");

    s_logger.logMessage(Level.FINE, "DMU-17001", sql);
    
    boolean bResult = SQLUtil.getInstance().execute(this.getConnectionInfo(), "BEGIN" + 
                                                                              "    dbms_result_cache.flush;" +
                                                                              " END;");

    s_logger.logMessage(Level.FINE, "DMU-17000", String.format("flushCache() result %s", (bResult ? "true" : "false")));
  }

  /**
   * Returns the names of all user schemas that are not excluded.
   * 
   * @param schemaName
   *          schema to exclude in addition to the unsupported ones
   * @return the names of the remaining schemas.
   * @throws SQLException
   */
  public List<String> getAllSchemas(String schemaName) throws SQLException
  {
    long startTime = System.currentTimeMillis();
    
    List<String> schemas = new ArrayList<String>();

    String schemaExcludedList = getSchemaExcludedList(schemaName);
    // type# = 1 keeps user accounts and leaves out roles. The excluded names are written into the
    // SQL text, so they must already be quoted and escaped.
    String sql = String.format("SELECT name FROM  sys.user$ WHERE type# = 1 and name NOT IN (%s) ORDER BY 1", schemaExcludedList);
    
    s_logger.logMessage(Level.FINE, "DMU-17001", sql);
    List<? extends Map> allRows = SQLUtil.getInstance().executeReturnArrayList(this.getConnectionInfo(), sql);

    for (Map row : allRows)
    {
      String sName = (String) row.get("NAME");
      schemas.add(sName);
    }
    
    long endTime = System.currentTimeMillis() - startTime;
    
    s_logger.logMessage(Level.FINE, "DMU-17006", Timer.formatTime(endTime));

    return schemas;
  }

  /**
   * Returns The ORACLE_HOME of the instance
   * 
   * @return ORACLE_HOME of the instance
   * @throws SQLException
   */
  public String getInstanceHome() throws SQLException
  {
    s_logger.logMessage(Level.FINE, "DMU-17001",
                        "{call DBMS_SYSTEM.GET_ENV('ORACLE_HOME', ?)}");

    List<CallOutParameter> params = new ArrayList<CallOutParameter>(1);

    CallOutParameter outParam = new CallOutParameter();
    outParam.setType(Types.VARCHAR);

    params.add(outParam);
    // GET_ENV reads the variable from the database server's environment, not from this client.
    SQLUtil.getInstance()
           .executeCallWithMultiOutput(this.getConnectionInfo(),
                                       "{call DBMS_SYSTEM.GET_ENV('ORACLE_HOME', ?)}",
                                       params);

    s_logger.logMessage(Level.FINE, "DMU-17009", "ORACLE_HOME",
                        (String) outParam.getValue());

    // The out parameter is only filled by the call, so it is read afterwards.
    return (String) outParam.getValue();
  }

  /**
   * Returns The ORACLE_SID of the instance
   * 
   * @return ORACLE_SID of the instance.
   * @throws SQLException
   */
  public String getInstanceName() throws SQLException
  {
    s_logger.logMessage(Level.FINE, "DMU-17001",
                        "{call DBMS_SYSTEM.GET_ENV('ORACLE_SID', ?)}");

    List<CallOutParameter> params = new ArrayList<CallOutParameter>(1);

    CallOutParameter outParam = new CallOutParameter();
    outParam.setType(Types.VARCHAR);

    params.add(outParam);
    // The variable is read from the server environment and returned through the out parameter.
    SQLUtil.getInstance()
           .executeCallWithMultiOutput(this.getConnectionInfo(),
                                       "{call DBMS_SYSTEM.GET_ENV('ORACLE_SID', ?)}",
                                       params);

    s_logger.logMessage(Level.FINE, "DMU-17009", "ORACLE_SID",
                        (String) outParam.getValue());

    return (String) outParam.getValue();
  }
  
  /**
   * Returns a list of all UDT columns in the given schemas.
   * @param owners schemas whose columns are listed.
   * @return List of columns that are of UDT type.
   * @throws SQLException
   */
  public List<ColumnInfo> getAllUDTColumns(List<String> owners) throws SQLException
  {
    long startTime = System.currentTimeMillis();
    
    String ownerList = "";
    List<ColumnInfo> columns = new ArrayList<ColumnInfo>();

    for (Iterator<String> iter = owners.iterator(); iter.hasNext();)
    {
      // String.valueOf turns a null owner into the literal 'null' instead of throwing.
      ownerList += "'" + String.valueOf(iter.next()).replace("'", "''") + "'";
      if (iter.hasNext())
        ownerList += ", ";
    }
    
    // Position 0 in SUBSTR acts as 1, so an attribute name ADDR.STREET yields column ADDR.
    // DISTINCT folds the rows from the col$ join and from sibling attributes into one row per
    // column.
    String sql = String.format("SELECT DISTINCT u.name owner, o.name table_name, " +
                               "       SUBSTR(a.name, 0, instr(a.name, '.') - 1) column_name " +
                               " FROM sys.attrcol$ a " +
                               "   , sys.obj$ o " + 
                               "   , sys.user$ u " +
                               "   , sys.col$ c " +
                               "WHERE o.owner# = u.user# " +
                               "  AND c.obj# = o.obj# " +
                               "  AND a.obj# = o.obj# " +
                               "  AND substr(a.name, 0, 11) <> 'SYS_TYPEID(' " +
                               "  AND substr(a.name, 0, 6) <> 'TREAT(' " +
                               "  AND u.name IN (%s) " +
                               "ORDER BY 1, 2, 3", ownerList);

    List<? extends Map> allRows = SQLUtil.getInstance().executeReturnArrayList(this.getConnectionInfo(), sql);
    
    String owner;
    String tableName;
    String columnName;
    
    for (Map row : allRows)
    {
      owner = (String)row.get("OWNER");
      tableName = (String)row.get("TABLE_NAME");
      columnName = (String)row.get("COLUMN_NAME");
      
      columns.add(new ColumnInfo(owner, tableName, columnName));
    }
    
    long endTime = System.currentTimeMillis() - startTime;
    
    s_logger.logMessage(Level.FINE, "DMU-17007", Timer.formatTime(endTime));

    return columns;
  }
  
  /**
   * Returns the qualifed column name of an XMLTYPE column, given its column name.
   * @param owner
   * @param tableName
   * @param columnName
   * @return The qualified column name of an xmltype column
   * @throws SQLException
   */
  public String getXMLTypeColumn(String owner, String tableName, String columnName) throws SQLException
  {
    // This picks the row in the same table whose internal id equals its own column id and the
    // column id of the row matching the given qualified name.
    String sql = "SELECT t1.qualified_col_name " +
                 "FROM sys.dba_tab_cols t1 " +
                 "WHERE t1.internal_column_id = t1.column_id " +
                 "  AND t1.internal_column_id = " +
                 "    (SELECT t2.column_id " +
                 "     FROM sys.dba_tab_cols t2 " +
                 "     WHERE t1.owner = t2.owner " +
                 "       AND t1.table_name = t2.table_name " +
                 "       AND t2.owner = ? " +
                 "       AND t2.table_name = ? " +
                 "      AND t2.qualified_col_name = ? " +
                 "    )";
    //log and save sql before executing it
    String sLogSql = sql + " (owner=" + owner + ", tableName=" + tableName + ", columnName=" + columnName + ")";
    s_logger.logMessage(Level.FINE, "DMU-17001", sLogSql);
    
    //save all params
    List<String> params = new ArrayList<String>(3);
    params.add(owner);
    params.add(tableName);
    params.add(columnName);
    
    String value = (String)SQLUtil.getInstance().executeReturnOneValue(this.getConnectionInfo(), sql, params, Types.VARCHAR);
    
    // When nothing matches, the name passed in is returned unchanged.
    if(value == null) value = columnName;
    
    params.clear();
    params = null;
    s_logger.logMessage(Level.FINE, "DMU-17000", String.format("getXMLTypeColumn() \"%s\"", value));
    return value;
  }
  
  /**
   * Return the column source type as text.
   * @param  : ScanInfo object set.
   * @return : String column's source type.
   */ 
  public String getSourceType( ScanInfo scanInfo) throws SQLException
  {
    String sourceType;
    String semantics;
    // Each call queries the column semantics.
    String typeName = getTypeNameFromID(scanInfo.type);

    semantics = getColumnSemantics(scanInfo.owner, scanInfo.tableName, scanInfo.columnName);

    // Only character types get a size: VARCHAR2 of length 40 shows as VARCHAR2 (40 CHAR) under
    // char semantics and as VARCHAR2 (40) otherwise.
    if (!typeName.equals("CHAR") && !typeName.equals("VARCHAR") && !typeName.equals("VARCHAR2"))
      sourceType = typeName;
    else if (semantics.equals("CHAR"))
      sourceType =   typeName + " (" + scanInfo.length + " "  +  semantics + ")";
    else
      sourceType = typeName + " (" + scanInfo.length + ")";
    
    return sourceType;
  }
      
  /**
   * Return the column target type as text.
   * @param  : ScanInfo object set and column's source type
   * @return : String column's target type
   */ 
  public String getTargetType( ScanInfo scanInfo, String sourceType) 
  {
    String targetType;
    
    // A schType of 0, meaning no scheduled type, maps to UNKNOW here.
    String typeName = getTypeNameFromID(scanInfo.schType);
    
    // UNKNOW reuses the source type, so the debug filter can skip the column. RAW is sized as
    // well; equal lengths such as 100 and 100 give (100), while 400 bytes with 100 chars give (100
    // CHAR).
    if (typeName.equals("UNKNOW"))
      targetType = sourceType;
    else if (!typeName.equals("CHAR") && !typeName.equals("VARCHAR") && !typeName.equals("VARCHAR2") && !typeName.equals("RAW"))
      targetType = typeName;
    else if (scanInfo.schByteLength == scanInfo.schCharLength)
        targetType = typeName + " (" + scanInfo.schByteLength + ")";
    else 
      targetType = typeName + " (" + scanInfo.schCharLength + " CHAR)";

    return targetType;
  }

  /**
   * Returns the column type as text
   * @param : Column type ID
   * @return : String        Column type text
   */ 
  public String getTypeNameFromID(int type)
  {
    // The ids match those tested in requiredCharSetConversion; keep both in step.
    String  typeName = "";
    switch(type)
    {
      case 1   : 
      {
          typeName = "VARCHAR2";
          break;
      }
      case 12 :
      {
          typeName = "VARCHAR";
          break;
      }
      case 96 : 
      {
          typeName = "CHAR";
          break;
      }
      case 23 :
      {
          typeName = "RAW";
          break;

      } 
      case 8  :
      case -1 :
      {
          typeName = "LONG";
          break;
      }        
      case 112 :
      {
        typeName = "CLOB";
        break;
      }        
      case 24 :
      {
          typeName = "LONG RAW";
          break;
      }        
      default : 
      {
          // getTargetType compares against this exact spelling, so any change must be made there
          // too.
          typeName = "UNKNOW";
          break;
      }        

    }
    
    return typeName;
  }
  
  /**
   * Returns the Database's UDBCS Charset ID
   * @return: UnicodeDBCharsetID
   * @throws SQLException
   */
  public int getUnicodeDatabaseCharSet() throws SQLException
  {
    s_logger.logMessage(Level.FINE, "DMU-17001",
                        "select d.UDBCS_ID from system.dum$database d");
    Integer value =
        (Integer) SQLUtil.getInstance()
                        .executeReturnOneValue(this.getConnectionInfo(),
                                               "select d.UDBCS_ID from system.dum$database d",
                                               Types.INTEGER);

    // The name is only used for the log; the raw id is returned.
    String dbCharSet = OraBoot.getInstance().getCharSetName(value.toString());
    s_logger.logMessage(Level.FINE, "DMU-17008", dbCharSet);

    return value;
  }
  
  /**
   * Returns true if character set conversion is required.
   * @param scanInfo
   * @return  boolean value 
   */
  public boolean requiredCharSetConversion(ScanInfo scanInfo)
  {
    // Conversion is assumed unless the column is one of three pairs: 96 to 23, 1 to 23, or 8 to
    // 24.
    boolean requiredCharSetConversion = true;
    
    // CHAR or VARCHAR2 to RAW, and LONG to LONG RAW need no conversion
    if( ( (scanInfo.type == 96)  && (scanInfo.schType == 23) ) 
        ||  ((scanInfo.type == 1 ) && (scanInfo.schType == 23)) 
        || ((scanInfo.type == 8 ) && (scanInfo.schType == 24)) )
    requiredCharSetConversion = false;
    
    return requiredCharSetConversion;
  }
}
