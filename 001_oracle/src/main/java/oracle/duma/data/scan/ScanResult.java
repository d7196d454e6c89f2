/*
 * Turns the per-table and per-column counts in the repository tables and views (system.dum$tables,
 * system.dum$columns, system.dumv$column_scanreport) into report maps keyed by ScanReportColumn,
 * at database, dictionary/application, user, table and column level. getInstance keeps one
 * instance per ConnectionInfo, and every query runs through SQLUtil on that connection. Most
 * report methods run two queries. The first is a summary query whose upper-case column aliases are
 * copied into the map. The second finds type-58 columns that match one of two fixed type OIDs and
 * still have a positive issue count, and it marks those entries with AnydataWithIssue.
 * Column-level rows then go through filterXMLType, which folds hidden columns into one merged
 * entry per reference column.
 */
package oracle.duma.data.scan;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.common.Database;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.gui.scan.report.ScanReportColumn;
import oracle.duma.gui.scan.report.ScanReportFilter;
import oracle.duma.gui.util.Debugger;
import oracle.i18n.text.OraBoot;

/**
 * Instances hold only their connection and cache no results, so each public call sends its queries
 * again and reflects the repository as it is at that moment.
 */
public class ScanResult
{
  /**
   * The connection that every query of this instance runs on; set once in the constructor.
   */
  private ConnectionInfo m_connInfo;
  /**
   * Registry of instances keyed by ConnectionInfo, so lookups depend on that class's equals and
   * hashCode; nothing in this class removes entries, and all access goes through the synchronized
   * getInstance.
   */
  private static HashMap<ConnectionInfo, ScanResult> s_scanResults = new HashMap();

  /**
   * Per-user totals; the first %s adds extra tables to the FROM list and the second adds join
   * predicates, and callers append an owner or dictionary filter plus the GROUP BY;
   * questioncolumns counts columns whose scan_status is not 1 (null included, through the ELSE
   * branch) but no mapper in this class copies it.
   */
  private static String USER_SCAN_RESULT_SQL = "select u.user#, u.name, sum(case c.scan_status when 1 then 0 else 1 end) questioncolumns,        sum(c.changeless) changeless, sum(c.convertible) convertible, sum(c.invalid) invalid, sum(c.too_large) too_large, sum(c.over_limit) over_limit,        sum(c.scheduled_changeless) scheduled_changeless,       sum(c.scheduled_convertible) scheduled_convertible,       sum(c.scheduled_too_large) scheduled_too_large,       sum(c.scheduled_over_limit) scheduled_over_limit,       sum(c.scheduled_invalid) scheduled_invalid  from sys.user$ u, sys.obj$ o, system.dum$tables t, system.dumv$column_scanreport c %s where u.user# = o.owner# and o.obj# = t.obj# and o.obj# = c.obj# %s";

  /**
   * Per-table row with column-level scheduled sums; the three %s slots take extra FROM tables, a
   * join predicate and a filter, and the GROUP BY over every table-level column keeps one row per
   * obj#; the unnamed count(...) column is not read by tableScanResult.
   */
  private static String TABLE_SCAN_RESULT_SQL = "select o.obj#, count(c.scheduled_changeless), o.name, t.row_count, t.changeless_rows, t.changeless, t.convertible, t.invalid, t.too_large, t.over_limit,       sum(c.scheduled_changeless) scheduled_changeless,       sum(c.scheduled_convertible) scheduled_convertible,       sum(c.scheduled_too_large) scheduled_too_large,       sum(c.scheduled_over_limit) scheduled_over_limit,       sum(c.scheduled_invalid) scheduled_invalid,       t.migration_status,       t.convert_method,       t.available_logging   from sys.user$ u, sys.obj$ o, system.dum$tables t, system.dumv$column_scanreport c  %s where u.user# = o.owner# and o.obj# = t.obj# and t.obj# = c.obj# %s  %s group by o.obj#, o.name, t.row_count, t.changeless_rows, t.changeless, t.convertible, t.invalid, t.too_large, t.over_limit,          t.scheduled_changeless, t.scheduled_convertible, t.scheduled_invalid, t.scheduled_too_large, t.scheduled_over_limit,t.migration_status, t.convert_method ,t.available_logging  order by o.name";

  /**
   * Per-user totals over every scanned table with no filter, one row per user.
   */
  private static String LOAD_ALL_USER_SCAN_REPORT = "select u.user#, u.name, sum(case c.scan_status when 1 then 0 else 1 end) questioncolumns,       sum(c.changeless) changeless, sum(c.convertible) convertible, sum(c.invalid) invalid, sum(c.too_large) too_large, sum(c.over_limit) over_limit,       sum(c.scheduled_changeless) scheduled_changeless,       sum(c.scheduled_convertible) scheduled_convertible,       sum(c.scheduled_too_large) scheduled_too_large,       sum(c.scheduled_over_limit) scheduled_over_limit,       sum(c.scheduled_invalid) scheduled_invalid  from sys.user$ u, sys.obj$ o, system.dum$tables t, system.dumv$column_scanreport c where u.user# = o.owner# and o.obj# = t.obj# and o.obj# = c.obj# group by u.user#, u.name";

  /**
   * Outer join to sys.snap$ on table name; s.tname is null keeps only tables whose name has no
   * snap$ match.
   */
  private static String LOAD_ALL_AGGREGATE_TABLE_SCAN_REPORT = "select u.user#, u.name, sum(case c.scan_status when 1 then 0 else 1 end) questioncolumns,       sum(c.changeless) changeless, sum(c.convertible) convertible, sum(c.invalid) invalid, sum(c.too_large) too_large, sum(c.over_limit) over_limit,       sum(c.scheduled_changeless) scheduled_changeless,       sum(c.scheduled_convertible) scheduled_convertible,       sum(c.scheduled_too_large) scheduled_too_large,       sum(c.scheduled_over_limit) scheduled_over_limit,       sum(c.scheduled_invalid) scheduled_invalid  from sys.user$ u, sys.obj$ o, system.dum$tables t, system.dumv$column_scanreport c, sys.snap$ s  where u.user# = o.owner# and o.obj# = t.obj# and o.obj# = c.obj#    and o.name=s.tname(+) and s.tname is null group by u.user#, u.name";

  /**
   * Inner join to sys.snap$ that also requires snap$ sowner to equal the user name, so only tables
   * matched by both name and owner are summed.
   */
  private static String LOAD_ALL_AGGREGATE_MV_SCAN_REPORT = "select u.user#, u.name, sum(case c.scan_status when 1 then 0 else 1 end) questioncolumns,       sum(c.changeless) changeless, sum(c.convertible) convertible, sum(c.invalid) invalid, sum(c.too_large) too_large, sum(c.over_limit) over_limit,       sum(c.scheduled_changeless) scheduled_changeless,       sum(c.scheduled_convertible) scheduled_convertible,       sum(c.scheduled_too_large) scheduled_too_large,       sum(c.scheduled_over_limit) scheduled_over_limit,       sum(c.scheduled_invalid) scheduled_invalid  from sys.user$ u, sys.obj$ o, system.dum$tables t, system.dumv$column_scanreport c, sys.snap$ s  where u.user# = o.owner# and o.obj# = t.obj# and o.obj# = c.obj#    and o.name=s.tname and s.tname is not null   and u.name = s.sowner  group by u.user#, u.name";

  /**
   * Same column list as TABLE_SCAN_RESULT_SQL but with no user join and no filter, so it returns
   * one row for every table in dum$tables that has column report rows.
   */
  private static String LOAD_ALL_TABLE_SCAN_RESULT = "select o.obj#, count(c.scheduled_changeless), o.name, t.row_count, t.changeless_rows, t.changeless, t.convertible, t.invalid, t.too_large, t.over_limit,       sum(c.scheduled_changeless) scheduled_changeless,       sum(c.scheduled_convertible) scheduled_convertible,       sum(c.scheduled_too_large) scheduled_too_large,       sum(c.scheduled_over_limit) scheduled_over_limit,       sum(c.scheduled_invalid) scheduled_invalid,       t.migration_status,       t.convert_method,       t.available_logging   from sys.obj$ o, system.dum$tables t, system.dumv$column_scanreport c  where o.obj# = t.obj# and t.obj# = c.obj#  group by o.obj#, o.name, t.row_count, t.changeless_rows, t.changeless, t.convertible, t.invalid, t.too_large, t.over_limit,          t.scheduled_changeless, t.scheduled_convertible, t.scheduled_invalid, t.scheduled_too_large, t.scheduled_over_limit, t.migration_status, t.convert_method ,t.available_logging  order by o.name";

  /**
   * Private so that instances come only from getInstance and stay one per ConnectionInfo key.
   */
  private ScanResult(ConnectionInfo connInfo)
  {
    m_connInfo = connInfo;
  }

  /**
   * Returns the cached instance for info and creates it on the first request; synchronized so two
   * threads asking with equal keys receive the same object and the map is not corrupted by
   * concurrent puts.
   */
  public static synchronized ScanResult getInstance(ConnectionInfo info)
  {
    ScanResult instance = s_scanResults.get(info);
    if (instance == null) {
      instance = new ScanResult(info);
      s_scanResults.put(info, instance);
    }
    return instance;
  }

  /**
   * Database-wide totals from scanResult(0), plus AssumedCharacterSet when the repository records
   * a nonzero assumed character-set id.
   */
  public Map<ScanReportColumn, Object> getDatabaseResult()
    throws SQLException
  {
    Map result = scanResult(0);
    String sql = "select ddbcs_id from system.dum$database";
    SQLUtil sqlUtil = SQLUtil.getInstance();

    // ddbcs_id comes back as a BigDecimal; a value of 0 leaves AssumedCharacterSet absent from the
    // map rather than mapping it to a name.
    BigDecimal charSetId = (BigDecimal)sqlUtil.executeReturnOneValue(this.m_connInfo, sql, 3);
    if (charSetId.intValue() != 0)
    {
      OraBoot oraBoot = OraBoot.getInstance();
      // OraBoot looks up the character-set name from the numeric id passed in string form, for
      // example an id of 871 is passed as "871".
      String charSetName = oraBoot.getCharSetName(charSetId.toString());
      result.put(ScanReportColumn.AssumedCharacterSet, charSetName);
    }
    return result;
  }

  // tableType: 1 = application tables, 2 = dictionary tables, anything else = all tables
  private Map<ScanReportColumn, Object> scanResult(int tableType)
    throws SQLException
  {
    // Two inline aggregates, one over dum$tables and one over the column report, cross-joined;
    // each yields exactly one row even when nothing matches (the sums are then null), so the query
    // always returns a single row. Example: tables with row_count 10, 20 and 30 give ROW_COUNT 60.
    String sql = "select * from " + " (select nvl(sum(t.row_count),null) row_count, " + " nvl(sum(t.changeless_rows),null) changeless_rows, nvl(sum(t.changeless),null) changeless, " + " nvl(sum(t.convertible),null) convertible, " + " nvl(sum(t.invalid),null) invalid, " + " nvl(sum(t.too_large),null) too_large, " + " nvl(sum(t.over_limit),null) over_limit" + " from system.dum$tables t %s) part1," + " (select " + " nvl(sum(c.scheduled_changeless), null) scheduled_changeless," + " nvl(sum(c.scheduled_convertible), null) scheduled_convertible," + " nvl(sum(c.scheduled_too_large), null) scheduled_too_large," + " nvl(sum(c.scheduled_over_limit), null) scheduled_over_limit," + " nvl(sum(c.scheduled_invalid), null) scheduled_invalid" + " from system.dumv$column_scanreport c %s) part2";

    // The first %s filters dum$tables by the dictionary flag; the second joins the column report
    // to dum$tables so the scheduled sums use the same flag.
    if (tableType == 1)
      sql = String.format(sql, new Object[] { " where t.dictionary=0", 
        ", system.dum$tables t where t.obj#=c.obj# and t.dictionary=0" });
    else if (tableType == 2)
      sql = String.format(sql, new Object[] { " where t.dictionary=1 ", 
        ", system.dum$tables t where t.obj#=c.obj# and t.dictionary=1 " });
    else {
      // Any tableType other than 1 or 2 fills both slots with empty text, so the totals cover
      // every table.
      sql = String.format(sql, new Object[] { "", "" });
    }

    List scanReport = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql);
    // Index 0 always exists because the cross join of two single-row aggregates returns exactly
    // one row.
    Map entry = (Map)scanReport.get(0);

    Map result = new HashMap();

    // Map keys are the upper-case column aliases from the query; values stay as returned, so a sum
    // over no rows is stored as null.
    result.put(ScanReportColumn.NoChange, entry.get("CHANGELESS"));

    BigDecimal convertible = (BigDecimal)entry.get("CONVERTIBLE");
    result.put(ScanReportColumn.RequireConversion, convertible);

    BigDecimal invalid = (BigDecimal)entry.get("INVALID");
    result.put(ScanReportColumn.InvalidBinary, invalid);

    BigDecimal tooLarge = (BigDecimal)entry.get("TOO_LARGE");
    result.put(ScanReportColumn.ExceedColumnLimit, tooLarge);

    BigDecimal overLimit = (BigDecimal)entry.get("OVER_LIMIT");
    result.put(ScanReportColumn.ExceedTypeLimit, overLimit);

    result.put(ScanReportColumn.NoChangeScheduled, entry.get("SCHEDULED_CHANGELESS"));

    result.put(ScanReportColumn.RequireConversionScheduled, entry.get("SCHEDULED_CONVERTIBLE"));

    BigDecimal scheduledInvalid = (BigDecimal)entry.get("SCHEDULED_INVALID");
    result.put(ScanReportColumn.InvalidBinaryScheduled, scheduledInvalid);

    BigDecimal scheduledTooLarge = (BigDecimal)entry.get("SCHEDULED_TOO_LARGE");
    result.put(ScanReportColumn.ExceedColumnLimitScheduled, scheduledTooLarge);

    BigDecimal scheduledOverLimit = (BigDecimal)entry.get("SCHEDULED_OVER_LIMIT");
    result.put(ScanReportColumn.ExceedTypeLimitScheduled, scheduledOverLimit);

    BigDecimal rowNum = (BigDecimal)entry.get("ROW_COUNT");
    result.put(ScanReportColumn.RowNumber, rowNum);

    BigDecimal changelessRows = (BigDecimal)entry.get("CHANGELESS_ROWS");
    // RowsToBeConverted is set only when both counts exist: 60 rows with 45 changeless rows gives
    // 15, and if either count is null the key is left out.
    if ((null != rowNum) && (null != changelessRows)) {
      result.put(ScanReportColumn.RowsToBeConverted, rowNum.subtract(changelessRows));
    }
    Object countObj = null;

    // Application and dictionary totals need a count limited by the dictionary flag, which is why
    // this branch joins dum$tables and binds a parameter.
    if ((tableType == 1) || (tableType == 2))
    {
      // Counts distinct tables that have a column of type 58 matching either fixed type OID
      // (labelled in the SQL) with a positive issue sum; DECODE uses the scheduled counts once
      // SCHEDULED_TYPE# is set and the scanned counts otherwise.
      sql = "SELECT COUNT(DISTINCT(DT.OBJ#)) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYSTEM.DUM$TABLES DT WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)  AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0  AND DC.OBJ# = DT.OBJ#   AND DT.DICTIONARY = ?";

      ArrayList queryParam = new ArrayList(1);
      // tableType - 1 maps 1 to dictionary flag 0 and 2 to flag 1, the same flags used in the
      // first query.
      queryParam.add(Integer.valueOf(tableType - 1));

      countObj = SQLUtil.getInstance().executeReturnOneValue(this.m_connInfo, sql, queryParam, 
        3);
    }
    else
    {
      // Same count with no dictionary filter, covering every table for the database-wide total.
      sql = "SELECT COUNT(DISTINCT(DC.OBJ#)) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)  AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0";

      countObj = SQLUtil.getInstance().executeReturnOneValue(this.m_connInfo, sql, 
        3);
    }

    // When the count query returns no value, AnydataWithIssue is stored as 0, so this key is
    // always present in the returned map.
    BigDecimal count = new BigDecimal(0);
    if (countObj != null) {
      count = (BigDecimal)countObj;
    }
    result.put(ScanReportColumn.AnydataWithIssue, count);

    return result;
  }

  /**
   * Totals for non-dictionary tables (dictionary flag 0) only.
   */
  public Map<ScanReportColumn, Object> getAppSchemaResult()
    throws SQLException
  {
    return scanResult(1);
  }

  /**
   * Totals for dictionary tables (dictionary flag 1) only.
   */
  public Map<ScanReportColumn, Object> getDictionarySchemaResult()
    throws SQLException
  {
    return scanResult(2);
  }

  /**
   * One map per user for non-dictionary (type 0) or dictionary (type 1) tables; any other type
   * returns null, and any filterType other than ALL returns an empty list without querying.
   */
  public List<Map<ScanReportColumn, Object>> getUserResultGroup(int type, ScanReportFilter.FilterType filterType)
    throws SQLException
  {
    List resultList = null;
    if ((type != 0) && (type != 1)) {
      return null;
    }

    resultList = new ArrayList();
    if (filterType == ScanReportFilter.FilterType.ALL) {
      String userScanResultSQL = String.format(USER_SCAN_RESULT_SQL, new Object[] { "", "" });
      // type is written straight into the SQL as the dictionary flag, and the rows are grouped by
      // user and ordered by user name.
      String sql = String.format("%s and t.dictionary=%s group by u.user#, u.name order by u.name ", new Object[] { userScanResultSQL, Integer.valueOf(type) });

      // No bind parameters are needed because the only variable value is already in the text.
      resultList = scanResult(sql, new ArrayList());
    }

    return resultList;
  }

  /**
   * Totals for one owner, limited to tables without a snap$ name match (type 0) or tables matched
   * in snap$ by name and owner (type 1), plus an AnydataWithIssue count.
   */
  public Map<ScanReportColumn, Object> getUserTableGroupScanResult(BigDecimal userId, int type)
    throws SQLException
  {
    // The (+) outer join keeps tables with no snap$ row and leaves their s.tname null, so the
    // type-specific predicate below can pick either group.
    String userScanResultSQL = String.format(USER_SCAN_RESULT_SQL, new Object[] { " ,sys.snap$ s ", " and o.name=s.tname(+)" });

    String sql = userScanResultSQL;

    // Both branches bind the owner with o.owner#=? and group by user, so the query returns at most
    // one row.
    if (type == 0) {
      sql = String.format("%s and o.owner#=? and %s group by u.user#, u.name", new Object[] { sql, "s.tname is null" });
    }
    else if (type == 1) {
      sql = String.format("%s and o.owner#=? and %s group by u.user#, u.name", new Object[] { sql, "s.sowner = u.name and s.tname is not null" });
    }

    // The same one-element list is bound to the count query as well, because that query also has a
    // single owner placeholder.
    ArrayList params = new ArrayList(1);
    params.add(userId);
    List scanReport = scanResult(sql, params);

    Object countObj = null;

    if (type == 0) {
      // Counts tables that have a type-58 column with an outstanding issue for this owner, among
      // tables without a snap$ match; GROUP BY makes this return no row when there are none, and
      // that case becomes 0 below.
      sql = "SELECT COUNT(DISTINCT(DC.OBJ#))   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U   WHERE U.USER# = O.OWNER#    AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#   AND C.INTCOL#=CT.INTCOL#   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),             (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0   AND O.OBJ# = DC.OBJ#   AND O.OWNER# = ?   AND O.NAME=S.TNAME(+)   AND S.TNAME IS NULL GROUP BY U.USER#, U.NAME";
    }
    else {
      // Same count restricted to tables whose snap$ entry matches both name and owner.
      sql = "SELECT COUNT(DISTINCT(DC.OBJ#))   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U  WHERE U.USER# = O.OWNER#    AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#   AND C.INTCOL#=CT.INTCOL#   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),             (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0   AND O.OBJ# = DC.OBJ#   AND O.OWNER# = ?   AND O.NAME=S.TNAME(+)   AND S.SOWNER = U.NAME AND S.TNAME IS NOT NULL GROUP BY U.USER#, U.NAME";
    }

    countObj = SQLUtil.getInstance().executeReturnOneValue(this.m_connInfo, sql, params, 
      3);

    // When the owner has no rows, the result is a new map that holds only AnydataWithIssue.
    Map result = new HashMap();
    if ((scanReport != null) && (scanReport.size() > 0)) {
      result = (Map)scanReport.get(0);
    }

    BigDecimal count = new BigDecimal(0);
    if (countObj != null) {
      count = (BigDecimal)countObj;
    }
    result.put(ScanReportColumn.AnydataWithIssue, count);

    return result;
  }

  /**
   * Converts user-level rows into report maps, with ObjectId taken from USER# and ObjectName from
   * NAME; rows stay in query order, and no rows gives an empty list, never null.
   */
  private List<Map<ScanReportColumn, Object>> scanResult(String sql, ArrayList<Object> params) throws SQLException
  {
    List resultList = new ArrayList();

    List scanReport = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql, params);

    if (scanReport.size() > 0) {
      int length = scanReport.size();
      for (int i = 0; i < length; i++) {
        Map tables = (Map)scanReport.get(i);
        Map result = new HashMap();

        result.put(ScanReportColumn.ObjectId, tables.get("USER#"));
        result.put(ScanReportColumn.ObjectName, tables.get("NAME"));

        result.put(ScanReportColumn.NoChange, tables.get("CHANGELESS"));

        BigDecimal convertible = (BigDecimal)tables.get("CONVERTIBLE");
        result.put(ScanReportColumn.RequireConversion, convertible);

        BigDecimal invalid = (BigDecimal)tables.get("INVALID");
        result.put(ScanReportColumn.InvalidBinary, invalid);

        BigDecimal tooLarge = (BigDecimal)tables.get("TOO_LARGE");
        result.put(ScanReportColumn.ExceedColumnLimit, tooLarge);

        BigDecimal overLimit = (BigDecimal)tables.get("OVER_LIMIT");
        result.put(ScanReportColumn.ExceedTypeLimit, overLimit);

        result.put(ScanReportColumn.NoChangeScheduled, tables.get("SCHEDULED_CHANGELESS"));

        result.put(ScanReportColumn.RequireConversionScheduled, tables.get("SCHEDULED_CONVERTIBLE"));

        BigDecimal scheduledInvalid = (BigDecimal)tables.get("SCHEDULED_INVALID");
        result.put(ScanReportColumn.InvalidBinaryScheduled, scheduledInvalid);

        BigDecimal scheduledTooLarge = (BigDecimal)tables.get("SCHEDULED_TOO_LARGE");
        result.put(ScanReportColumn.ExceedColumnLimitScheduled, scheduledTooLarge);

        BigDecimal scheduledOverLimit = (BigDecimal)tables.get("SCHEDULED_OVER_LIMIT");
        result.put(ScanReportColumn.ExceedTypeLimitScheduled, scheduledOverLimit);

        resultList.add(result);
      }

    }

    return resultList;
  }

  /**
   * Totals over all tables of one user, including dictionary tables, plus the count of that user's
   * tables with type-58 column issues.
   */
  public Map<ScanReportColumn, Object> getUserResult(BigDecimal userId)
    throws SQLException
  {
    String userScanResultSQL = String.format(USER_SCAN_RESULT_SQL, new Object[] { "", "" });

    // The user is bound as a parameter, and grouping by user gives at most one row.
    String sql = String.format("%s and u.user# =  ? group by u.user#, u.name", new Object[] { userScanResultSQL });
    ArrayList params = new ArrayList(1);
    params.add(userId);
    List scanReport = scanResult(sql, params);

    // This count has no GROUP BY, so it always returns one row, 0 when nothing matches; it reuses
    // params for its single owner placeholder.
    sql = "SELECT COUNT(DISTINCT(DC.OBJ#))   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#   AND C.INTCOL#=CT.INTCOL#   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),             (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0   AND O.OBJ# = DC.OBJ#   AND O.OWNER# = ?";
    Object countObj = SQLUtil.getInstance().executeReturnOneValue(this.m_connInfo, sql, params, 
      3);

    // An owner with no rows gets a fresh map that holds only AnydataWithIssue.
    Map result = new HashMap();
    if ((scanReport != null) && (scanReport.size() > 0)) {
      result = (Map)scanReport.get(0);
    }

    BigDecimal count = new BigDecimal(0);
    if (countObj != null) {
      count = (BigDecimal)countObj;
    }
    result.put(ScanReportColumn.AnydataWithIssue, count);

    return result;
  }

  /**
   * Maps each table row to a report map keyed by OBJ#; because the result is a HashMap, the ORDER
   * BY o.name of the query is not kept.
   */
  private Map<BigDecimal, Map<ScanReportColumn, Object>> tableScanResult(String sql, List<Object> params)
    throws SQLException
  {
    Map resultList = new HashMap();

    List scanReport = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql, params);

    if (scanReport.size() > 0) {
      for (Iterator iterator = scanReport.iterator(); iterator.hasNext(); ) { Map tables = (Map)iterator.next();
        Map result = new HashMap();
        BigDecimal objId = (BigDecimal)tables.get("OBJ#");
        result.put(ScanReportColumn.ObjectId, objId);
        result.put(ScanReportColumn.ObjectName, tables.get("NAME"));

        BigDecimal changeless = (BigDecimal)tables.get("CHANGELESS");
        BigDecimal convertible = (BigDecimal)tables.get("CONVERTIBLE");
        BigDecimal invalid = (BigDecimal)tables.get("INVALID");
        BigDecimal tooLarge = (BigDecimal)tables.get("TOO_LARGE");
        BigDecimal overLimit = (BigDecimal)tables.get("OVER_LIMIT");
        BigDecimal scheduledChangeless = (BigDecimal)tables.get("SCHEDULED_CHANGELESS");
        BigDecimal scheduledConvertible = (BigDecimal)tables.get("SCHEDULED_CONVERTIBLE");
        BigDecimal scheduledInvalid = (BigDecimal)tables.get("SCHEDULED_INVALID");
        BigDecimal scheduledTooLarge = (BigDecimal)tables.get("SCHEDULED_TOO_LARGE");
        BigDecimal scheduledOverLimit = (BigDecimal)tables.get("SCHEDULED_OVER_LIMIT");

        // Only when MIGRATION_STATUS is 1 are null counts replaced by zero; for any other status a
        // null count stays null in the map. A null MIGRATION_STATUS makes the unboxing throw.
        if (((BigDecimal)tables.get("MIGRATION_STATUS")).intValue() == 1)
        {
          // BigDecimal is immutable, so one zero object can stand in for every missing count.
          BigDecimal tmpInteger = new BigDecimal(0);
          if (null == changeless) {
            changeless = tmpInteger;
          }
          if (null == convertible) {
            convertible = tmpInteger;
          }
          if (null == invalid) {
            invalid = tmpInteger;
          }
          if (null == tooLarge) {
            tooLarge = tmpInteger;
          }
          if (null == overLimit) {
            overLimit = tmpInteger;
          }
          if (null == scheduledChangeless) {
            scheduledChangeless = tmpInteger;
          }
          if (null == scheduledConvertible) {
            scheduledConvertible = tmpInteger;
          }
          if (null == scheduledInvalid) {
            scheduledInvalid = tmpInteger;
          }
          if (null == scheduledTooLarge) {
            scheduledTooLarge = tmpInteger;
          }
          if (null == scheduledOverLimit) {
            scheduledOverLimit = tmpInteger;
          }
        }

        result.put(ScanReportColumn.NoChange, changeless);
        result.put(ScanReportColumn.RequireConversion, convertible);
        result.put(ScanReportColumn.InvalidBinary, invalid);
        result.put(ScanReportColumn.ExceedColumnLimit, tooLarge);
        result.put(ScanReportColumn.ExceedTypeLimit, overLimit);
        result.put(ScanReportColumn.NoChangeScheduled, scheduledChangeless);
        result.put(ScanReportColumn.RequireConversionScheduled, scheduledConvertible);
        result.put(ScanReportColumn.InvalidBinaryScheduled, scheduledInvalid);
        result.put(ScanReportColumn.ExceedColumnLimitScheduled, scheduledTooLarge);
        result.put(ScanReportColumn.ExceedTypeLimitScheduled, scheduledOverLimit);

        BigDecimal rowNum = (BigDecimal)tables.get("ROW_COUNT");
        BigDecimal changelessRows = (BigDecimal)tables.get("CHANGELESS_ROWS");
        // Example: ROW_COUNT 1000 and CHANGELESS_ROWS 990 give RowsToBeConverted 10; RowNumber is
        // stored even when it is null.
        if ((null != rowNum) && (null != changelessRows)) {
          BigDecimal rowsToConvert = rowNum.subtract(changelessRows);
          result.put(ScanReportColumn.RowsToBeConverted, rowsToConvert);
        }
        result.put(ScanReportColumn.RowNumber, rowNum);

        BigDecimal convertMethod = (BigDecimal)tables.get("CONVERT_METHOD");

        String convertMethodName = "";
        // The conversion method name is filled only when a method is recorded and the scanner
        // reports issue data for this obj#; otherwise ConversionMethod is an empty string.
        if ((convertMethod != null) && 
          (Database.getInstance(this.m_connInfo).getDBScanner().hasIssueData(
          (BigDecimal)tables.get("OBJ#")))) {
          convertMethodName = ConversionMethod.getInstance(convertMethod).toString();
        }
        result.put(ScanReportColumn.ConversionMethod, convertMethodName);

        BigDecimal availableLogging = (BigDecimal)tables.get("AVAILABLE_LOGGING");

        String availableLoggingLabel = "";
        // AVAILABLE_LOGGING 1 maps to Only_Exception_Cells, 2 maps to All, and any other value or
        // null maps to None.
        if (availableLogging != null)
        {
          if (availableLogging.intValue() == 1)
            availableLoggingLabel = CellLogLevel.Only_Exception_Cells.toString();
          else if (availableLogging.intValue() == 2) {
            availableLoggingLabel = CellLogLevel.All.toString();
          }
          else availableLoggingLabel = CellLogLevel.None.toString(); 
        }
        else
        {
          availableLoggingLabel = CellLogLevel.None.toString();
        }
        result.put(ScanReportColumn.AvailableCellInfo, availableLoggingLabel);

        // The GROUP BY on obj# gives one row per table, so each key is written once.
        resultList.put(objId, result);
      }

    }

    return resultList;
  }

  /**
   * Table-level results for one owner's tables with no snap$ name match; tables with an
   * outstanding type-58 column issue get AnydataWithIssue 1.
   */
  public Map<BigDecimal, Map<ScanReportColumn, Object>> getUserOrdinaryTableScanResult(BigDecimal userId) throws SQLException
  {
    // The three slots add sys.snap$ to FROM, outer-join it on name, and keep the owner's tables
    // whose s.tname is null.
    String result = String.format(TABLE_SCAN_RESULT_SQL, new Object[] { " , sys.snap$ s  ", 
      " and o.name=s.tname(+)", 
      " and o.owner#=? and s.tname is null " });

    ArrayList params = new ArrayList();
    params.add(userId);

    Map tablesResult = tableScanResult(result, params);

    // Lists the distinct obj# values with issues, using the same owner and snap$ filter as the
    // table query, so each one is expected to be a key in tablesResult.
    String sql = "SELECT DISTINCT DC.OBJ#  FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U   WHERE U.USER# = O.OWNER#    AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#   AND C.INTCOL#=CT.INTCOL#   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),             (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0   AND O.OBJ# = DC.OBJ#   AND O.OWNER# = ?   AND O.NAME=S.TNAME(+)   AND S.TNAME IS NULL";
    List anydataIssuesResults = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql, params);
    for (Iterator iterator = anydataIssuesResults.iterator(); iterator.hasNext(); ) { Map map = (Map)iterator.next();
      // The lookup uses BigDecimal.equals, which also compares scale; tables missing from this
      // list get no AnydataWithIssue key at all, not a 0.
      Map objResult = (Map)tablesResult.get((BigDecimal)map.get("OBJ#"));
      objResult.put(ScanReportColumn.AnydataWithIssue, BigDecimal.valueOf(1L)); }

    return tablesResult;
  }

  /**
   * Table-level results for one owner's tables that snap$ matches by name and owner, marked for
   * type-58 column issues in the same way.
   */
  public Map<BigDecimal, Map<ScanReportColumn, Object>> getUserMVContainerTableScanResult(BigDecimal userId)
    throws SQLException
  {
    // Unlike the ordinary-table variant this is an inner join, and the filter also requires snap$
    // sowner to equal the user name.
    String result = String.format(TABLE_SCAN_RESULT_SQL, new Object[] { " , sys.snap$ s  ", 
      " and o.name=s.tname ", 
      "  and o.owner#=? and s.sowner = u.name and s.tname is not null" });

    ArrayList params = new ArrayList(1);
    params.add(userId);

    Map tablesResult = tableScanResult(result, params);

    // Issue tables under the same owner and snap$ match as the table query, so their obj# values
    // are expected among the keys of tablesResult.
    String sql = "SELECT DISTINCT(DC.OBJ#)   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U  WHERE U.USER# = O.OWNER#    AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#   AND C.INTCOL#=CT.INTCOL#   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),             (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0   AND O.OBJ# = DC.OBJ#   AND O.OWNER# = ?   AND O.NAME=S.TNAME(+)   AND S.SOWNER = U.NAME AND S.TNAME IS NOT NULL";
    List anydataIssuesResults = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql, params);
    for (Iterator iterator = anydataIssuesResults.iterator(); iterator.hasNext(); ) { Map map = (Map)iterator.next();
      Map objResult = (Map)tablesResult.get((BigDecimal)map.get("OBJ#"));
      objResult.put(ScanReportColumn.AnydataWithIssue, BigDecimal.valueOf(1L)); }

    return tablesResult;
  }

  /**
   * The single table's entry from tableScanResult, or null when the table has no rows in the
   * column report.
   */
  public Map<ScanReportColumn, Object> getOneTableResult(BigDecimal objectId) throws SQLException
  {
    String sql = String.format(TABLE_SCAN_RESULT_SQL, new Object[] { "", "", 
      " and o.obj#=? " });

    // The formatted SQL is passed to Debugger before execution.
    Debugger.debug(sql);
    ArrayList params = new ArrayList(1);
    params.add(objectId);
    Map tablesResult = tableScanResult(sql, params);
    Map entry = (Map)tablesResult.get(objectId);
    return entry;
  }

  /**
   * Result for one column of a table, with AnydataWithIssue always present as 0 or 1.
   */
  public Map<ScanReportColumn, Object> getOneColumnResult(BigDecimal objectId, BigDecimal colId) throws SQLException
  {
    Map result = scanColumnResult(objectId, colId);

    // For an XMLType table, filterXMLType stores one merged entry under key 0, so that key is read
    // instead of colId.
    if (XMLTypeInfo.getInstance(this.m_connInfo).isXMLTypeTable(objectId)) {
      Map entry = (Map)result.get(BigDecimal.valueOf(0L));
      return entry;
    }

    // A hidden column that filterXMLType folded into its reference column is stored under the
    // reference column's id, so looking it up by its own id yields null.
    return (Map)result.get(colId);
  }

  /**
   * All column results of a table keyed by column id, after XMLType folding; any filterType other
   * than ALL gives an empty map without querying.
   */
  public Map<BigDecimal, Map<ScanReportColumn, Object>> getColumnResult(BigDecimal tabId, ScanReportFilter.FilterType filterType) throws SQLException
  {
    Map resultList = new HashMap();
    if (filterType == ScanReportFilter.FilterType.ALL)
    {
      resultList = scanColumnResult(tabId, null);
    }

    return resultList;
  }

  /**
   * Adds a BigDecimal count to a running long total and skips nulls; longValue drops any fraction.
   * Example: sum(5, 3) is 8 and sum(5, null) is 5.
   */
  private final long sum(long sum, Object value)
  {
    return value == null ? sum : sum + ((BigDecimal)value).longValue();
  }

  /**
   * Builds one entry that totals the counts of several column entries, with ObjectType fixed at
   * 58; an empty list returns null. Example: NoChange values 4, null and 6 total 10.
   */
  private Map<ScanReportColumn, Object> mergeXMLTypeResult(BigDecimal owner, BigDecimal obj, String name, List<Map<ScanReportColumn, Object>> cols)
  {
    Map ret = new HashMap();
    if (cols.size() == 0) {
      return null;
    }

    ret.put(ScanReportColumn.ObjectId, obj);
    ret.put(ScanReportColumn.ObjectName, name);
    ret.put(ScanReportColumn.ObjectType, new BigDecimal(58));

    long nochange = 0L;
    long conversion = 0L;
    long invalid = 0L;
    long tooLarge = 0L;
    long overLimit = 0L;

    long scheduledNochange = 0L;
    long scheduledConversion = 0L;
    long scheduledInvalid = 0L;
    long scheduledTooLarge = 0L;
    long scheduledOverLimit = 0L;
    // AvailableCellInfo is overwritten on each pass, so the merged entry carries the value of the
    // last column in iteration order.
    String availableCellInfo = null;

    for (Map map : cols)
    {
      nochange = sum(nochange, map.get(ScanReportColumn.NoChange));

      conversion = sum(conversion, map.get(ScanReportColumn.RequireConversion));

      invalid = sum(invalid, map.get(ScanReportColumn.InvalidBinary));

      tooLarge = sum(tooLarge, map.get(ScanReportColumn.ExceedColumnLimit));

      overLimit = sum(overLimit, map.get(ScanReportColumn.ExceedTypeLimit));

      scheduledNochange = sum(scheduledNochange, map.get(ScanReportColumn.NoChangeScheduled));

      scheduledConversion = sum(scheduledConversion, map.get(ScanReportColumn.RequireConversionScheduled));

      scheduledInvalid = sum(scheduledInvalid, map.get(ScanReportColumn.InvalidBinaryScheduled));

      scheduledTooLarge = sum(scheduledTooLarge, map.get(ScanReportColumn.ExceedColumnLimitScheduled));

      scheduledOverLimit = sum(scheduledOverLimit, map.get(ScanReportColumn.ExceedTypeLimitScheduled));

      availableCellInfo = (String)map.get(ScanReportColumn.AvailableCellInfo);
    }

    // All ten totals are stored as BigDecimal values, never null, unlike the per-column entries,
    // which can hold null.
    ret.put(ScanReportColumn.NoChange, BigDecimal.valueOf(nochange));
    ret.put(ScanReportColumn.RequireConversion, BigDecimal.valueOf(conversion));
    ret.put(ScanReportColumn.InvalidBinary, BigDecimal.valueOf(invalid));
    ret.put(ScanReportColumn.ExceedColumnLimit, BigDecimal.valueOf(tooLarge));
    ret.put(ScanReportColumn.ExceedTypeLimit, BigDecimal.valueOf(overLimit));

    ret.put(ScanReportColumn.NoChangeScheduled, BigDecimal.valueOf(scheduledNochange));
    ret.put(ScanReportColumn.RequireConversionScheduled, BigDecimal.valueOf(scheduledConversion));
    ret.put(ScanReportColumn.InvalidBinaryScheduled, BigDecimal.valueOf(scheduledInvalid));
    ret.put(ScanReportColumn.ExceedColumnLimitScheduled, BigDecimal.valueOf(scheduledTooLarge));
    ret.put(ScanReportColumn.ExceedTypeLimitScheduled, BigDecimal.valueOf(scheduledOverLimit));

    ret.put(ScanReportColumn.AvailableCellInfo, availableCellInfo);

    return ret;
  }

  /**
   * Folds column entries by XMLType structure: for an XMLType table every column collapses into a
   * single entry under key 0 named XMLDATA; otherwise columns that have a reference column are
   * grouped and merged under that column's id.
   */
  private Map<BigDecimal, Map<ScanReportColumn, Object>> filterXMLType(BigDecimal owner, Map<BigDecimal, Map<ScanReportColumn, Object>> cols)
  {
    Map ret = new HashMap();
    if (XMLTypeInfo.getInstance(this.m_connInfo).isXMLTypeTable(owner)) {
      List map = new ArrayList(cols.values());

      // mergeXMLTypeResult needs a non-empty list here; the caller only reaches this point when at
      // least one column row exists.
      Map merged = mergeXMLTypeResult(owner, BigDecimal.valueOf(0L), "XMLDATA", map);
      ret.put(BigDecimal.valueOf(0L), merged);

      return ret;
    }

    // group hidden columns by the XMLType column they belong to
    Map tmp = new HashMap();
    for (Map c : cols.values()) {
      BigDecimal obj = (BigDecimal)c.get(ScanReportColumn.ObjectId);

      BigDecimal ref = XMLTypeInfo.getInstance(this.m_connInfo).getXMLRefColumn(owner, obj);
      // A column with no reference column passes through unchanged under its own id.
      if (ref == null)
      {
        ret.put(obj, c);
        continue;
      }
      List list = (List)tmp.get(ref);

      if (list == null) {
        list = new ArrayList();
        tmp.put(ref, list);
      }

      list.add(c);
    }

    // A merged entry is put after the pass-through entries, so it replaces any entry already
    // stored under the same id.
    for (BigDecimal ref : (Set<BigDecimal>)tmp.keySet())
    {
      // When no name is recorded for the reference column, the merged entry is labelled XMLDATA.
      String refName = XMLTypeInfo.getInstance(this.m_connInfo).getXMLRefName(owner, ref);
      if (refName == null)
      {
        refName = "XMLDATA";
      }
      Map merged = mergeXMLTypeResult(owner, ref, refName, (List)tmp.get(ref));

      ret.put(ref, merged);
    }
    return ret;
  }

  /**
   * Reads per-column scan rows for one table, or one column when intcol is non-null, and converts
   * them into report maps keyed by INTCOL#, then applies XMLType folding.
   */
  private Map<BigDecimal, Map<ScanReportColumn, Object>> scanColumnResult(BigDecimal objectId, BigDecimal intcol)
    throws SQLException
  {
    StringBuilder sb = new StringBuilder("select sc.OBJ#, sc.INTCOL#, c.name, c.type#, sc.SCAN_STATUS, sc.CHANGELESS, sc.CONVERTIBLE, sc.INVALID, sc.TOO_LARGE, sc.OVER_LIMIT,   (sc.scheduled_changeless) scheduled_changeless, (sc.scheduled_convertible) scheduled_convertible, (sc.scheduled_too_large) scheduled_too_large, (sc.scheduled_over_limit) scheduled_over_limit, (sc.scheduled_invalid) scheduled_invalid,       sc.SCHEDULED_NO_CONVERSION, sc.SCHEDULED_LOSE_DATA,       sc.SCHEDULED_TYPE#, sc.SCHEDULED_BYTE_LENGTH, sc.SCHEDULED_CHAR_LENGTH, sc.SCHEDULED_PROPERTY,         sc.DCCS_ID  from col$ c, system.dumv$column_scanreport sc where c.obj# = sc.obj# and c.intcol# = sc.intcol#       and  c.obj# = ? ");

    List sqlArgs = new ArrayList();
    sqlArgs.add(objectId);

    // The column filter is appended as a second bind parameter, so sqlArgs must keep the same
    // order as the placeholders.
    if (intcol != null) {
      sb.append(" and sc.intcol# = ? ");
      sqlArgs.add(intcol);
    }

    List scanReport = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, 
      sb.toString(), 
      sqlArgs);

    // The type-58 issue lookup always covers the whole table, even when intcol narrows the main
    // query; its INTCOL# values go into a set for membership checks.
    String sql = "SELECT DC.INTCOL# FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)  AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0  AND DC.OBJ# = ?";
    ArrayList params = new ArrayList(1);
    params.add(objectId);
    List anydataIssueRows = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql, params);
    Set anydataIssuesSet = new HashSet();
    for (Iterator iterator = anydataIssueRows.iterator(); iterator.hasNext(); ) { Map issues = (Map)iterator.next();
      anydataIssuesSet.add((BigDecimal)issues.get("INTCOL#")); }

    Map resultList = new HashMap();

    if (scanReport.size() > 0) {
      int length = scanReport.size();

      for (int i = 0; i < length; i++) {
        Map column = (Map)scanReport.get(i);
        Map result = new HashMap();
        BigDecimal colId = (BigDecimal)column.get("INTCOL#");
        result.put(ScanReportColumn.ObjectId, colId);
        result.put(ScanReportColumn.ObjectName, column.get("NAME"));
        result.put(ScanReportColumn.ObjectType, column.get("TYPE#"));

        // SCAN_STATUS must be non-null here; as with tables, null counts are turned into zeros
        // only when the status is 1.
        int scanStatus = ((BigDecimal)column.get("SCAN_STATUS")).intValue();

        BigDecimal changeless = (BigDecimal)column.get("CHANGELESS");
        BigDecimal convertible = (BigDecimal)column.get("CONVERTIBLE");
        BigDecimal invalid = (BigDecimal)column.get("INVALID");
        BigDecimal tooLarge = (BigDecimal)column.get("TOO_LARGE");
        BigDecimal overLimit = (BigDecimal)column.get("OVER_LIMIT");

        BigDecimal scheduledChangeless = (BigDecimal)column.get("SCHEDULED_CHANGELESS");
        BigDecimal scheduledConvertible = (BigDecimal)column.get("SCHEDULED_CONVERTIBLE");
        BigDecimal scheduledInvalid = (BigDecimal)column.get("SCHEDULED_INVALID");
        BigDecimal scheduledTooLarge = (BigDecimal)column.get("SCHEDULED_TOO_LARGE");
        BigDecimal scheduledOverLimit = (BigDecimal)column.get("SCHEDULED_OVER_LIMIT");

        if (scanStatus == 1)
        {
          BigDecimal tmpInteger = new BigDecimal(0);
          if (null == changeless) {
            changeless = tmpInteger;
          }
          if (null == convertible) {
            convertible = tmpInteger;
          }
          if (null == invalid) {
            invalid = tmpInteger;
          }
          if (null == tooLarge) {
            tooLarge = tmpInteger;
          }
          if (null == overLimit) {
            overLimit = tmpInteger;
          }
          if (null == scheduledChangeless) {
            scheduledChangeless = tmpInteger;
          }
          if (null == scheduledConvertible) {
            scheduledConvertible = tmpInteger;
          }
          if (null == scheduledInvalid) {
            scheduledInvalid = tmpInteger;
          }
          if (null == scheduledTooLarge) {
            scheduledTooLarge = tmpInteger;
          }
          if (null == scheduledOverLimit) {
            scheduledOverLimit = tmpInteger;
          }
        }
        result.put(ScanReportColumn.NoChange, changeless);
        result.put(ScanReportColumn.RequireConversion, convertible);
        result.put(ScanReportColumn.InvalidBinary, invalid);
        result.put(ScanReportColumn.ExceedColumnLimit, tooLarge);
        result.put(ScanReportColumn.ExceedTypeLimit, overLimit);
        result.put(ScanReportColumn.NoChangeScheduled, scheduledChangeless);

        result.put(ScanReportColumn.RequireConversionScheduled, scheduledConvertible);
        result.put(ScanReportColumn.InvalidBinaryScheduled, scheduledInvalid);
        result.put(ScanReportColumn.ExceedColumnLimitScheduled, scheduledTooLarge);
        result.put(ScanReportColumn.ExceedTypeLimitScheduled, scheduledOverLimit);

        BigDecimal scheduledNoConversion = (BigDecimal)column.get("SCHEDULED_NO_CONVERSION");
        Object scheduledType = column.get("SCHEDULED_TYPE#");

        // A scheduled cleansing action is described only when SCHEDULED_NO_CONVERSION is 0 and a
        // scheduled type is set; otherwise the key is left out. SCHEDULED_NO_CONVERSION must be
        // non-null.
        if ((scheduledNoConversion.intValue() == 0) && (null != scheduledType)) {
          // The descriptor combines the column's current TYPE# with the scheduled type, lengths
          // and property, and CleanseAction turns that into display text.
          ScheduledCleanseDescriptor scheduledDesc = new ScheduledCleanseDescriptor(((BigDecimal)column.get("TYPE#")).intValue(), scheduledNoConversion, column.get("SCHEDULED_LOSE_DATA"), scheduledType, column.get("SCHEDULED_BYTE_LENGTH"), column.get("SCHEDULED_CHAR_LENGTH"), column.get("SCHEDULED_PROPERTY"));

          CleanseAction scheduledCleanseAction = CleanseAction.getScheduledCleansingAction(scheduledDesc);
          result.put(ScanReportColumn.ScheduledCleansingAction, scheduledCleanseAction.getCleansingActionDesc());
        }

        // Column entries always carry AnydataWithIssue: 1 when INTCOL# is in the issue set, else
        // 0.
        BigDecimal anydataIssues = new BigDecimal(0);
        if (anydataIssuesSet.contains(column.get("INTCOL#"))) {
          anydataIssues = new BigDecimal(1);
        }
        result.put(ScanReportColumn.AnydataWithIssue, anydataIssues);

        resultList.put(colId, result);
      }
      // Folding runs only when rows exist, so a table without report rows returns an empty map
      // with no XMLType lookups.
      resultList = filterXMLType(objectId, resultList);
    }

    return resultList;
  }

  /**
   * Marks each owner returned by sql with AnydataWithIssue 1; each OWNER# is expected to be a key
   * in userReport, and the same map object is returned.
   */
  private HashMap<BigDecimal, HashMap<ScanReportColumn, Object>> loadAnyDataWithIssue(String sql, HashMap<BigDecimal, HashMap<ScanReportColumn, Object>> userReport)
    throws SQLException
  {
    List anydataIssuesResults = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql);
    for (Iterator iterator = anydataIssuesResults.iterator(); iterator.hasNext(); ) { Map map = (Map)iterator.next();
      HashMap objResult = (HashMap)userReport.get((BigDecimal)map.get("OWNER#"));
      objResult.put(ScanReportColumn.AnydataWithIssue, BigDecimal.valueOf(1L)); }

    return userReport;
  }

  /**
   * Per-user totals over all tables, with AnydataWithIssue set to 1 for users owning a table with
   * an outstanding type-58 column issue; other users have no such key.
   */
  public HashMap<BigDecimal, HashMap<ScanReportColumn, Object>> loadUserReport()
    throws SQLException
  {
    // GROUP BY O.OWNER# returns each owner once, so each user is marked at most once.
    String sql = "SELECT DISTINCT O.OWNER#  FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.USER$ U   WHERE U.USER# = O.OWNER#    AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#   AND C.INTCOL#=CT.INTCOL#   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),             (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0   AND O.OBJ# = DC.OBJ# GROUP BY O.OWNER#";

    return loadAnyDataWithIssue(sql, loadUserReport(LOAD_ALL_USER_SCAN_REPORT));
  }

  /**
   * Per-user totals limited to tables with no snap$ name match, marked for type-58 issues on those
   * same tables.
   */
  public HashMap<BigDecimal, HashMap<ScanReportColumn, Object>> loadAggregateTableReport()
    throws SQLException
  {
    HashMap tableReport = loadUserReport(LOAD_ALL_AGGREGATE_TABLE_SCAN_REPORT);

    // Same snap$ outer-join filter as the totals query, so each owner found here also appears in
    // tableReport.
    String sql = "SELECT DISTINCT O.OWNER#  FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U   WHERE U.USER# = O.OWNER#    AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#   AND C.INTCOL#=CT.INTCOL#   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),             (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0   AND O.OBJ# = DC.OBJ#   AND O.NAME=S.TNAME(+)   AND S.TNAME IS NULL";

    return loadAnyDataWithIssue(sql, tableReport);
  }

  /**
   * Per-user totals limited to tables that snap$ matches by name and owner, marked in the same
   * way.
   */
  public HashMap<BigDecimal, HashMap<ScanReportColumn, Object>> loadAggregateMVReport()
    throws SQLException
  {
    String sql = "SELECT DISTINCT O.OWNER#   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U  WHERE U.USER# = O.OWNER#    AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#   AND C.INTCOL#=CT.INTCOL#   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),             (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0   AND O.OBJ# = DC.OBJ#   AND O.NAME=S.TNAME(+)   AND S.SOWNER = U.NAME   AND S.TNAME IS NOT NULL";

    return loadAnyDataWithIssue(sql, loadUserReport(LOAD_ALL_AGGREGATE_MV_SCAN_REPORT));
  }

  /**
   * Runs a user-level totals query and keys each row's report map by USER#; an empty result gives
   * an empty map.
   */
  private HashMap<BigDecimal, HashMap<ScanReportColumn, Object>> loadUserReport(String sql)
    throws SQLException
  {
    HashMap resultMap = new HashMap();

    List scanReport = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql);

    if (scanReport.size() > 0) {
      int length = scanReport.size();

      for (int i = 0; i < length; i++) {
        Map user = (Map)scanReport.get(i);
        HashMap result = new HashMap();

        result.put(ScanReportColumn.ObjectId, user.get("USER#"));
        result.put(ScanReportColumn.ObjectName, user.get("NAME"));

        result.put(ScanReportColumn.NoChange, user.get("CHANGELESS"));

        BigDecimal convertible = (BigDecimal)user.get("CONVERTIBLE");
        result.put(ScanReportColumn.RequireConversion, convertible);

        BigDecimal invalid = (BigDecimal)user.get("INVALID");
        result.put(ScanReportColumn.InvalidBinary, invalid);

        BigDecimal tooLarge = (BigDecimal)user.get("TOO_LARGE");
        result.put(ScanReportColumn.ExceedColumnLimit, tooLarge);

        BigDecimal overLimit = (BigDecimal)user.get("OVER_LIMIT");
        result.put(ScanReportColumn.ExceedTypeLimit, overLimit);

        result.put(ScanReportColumn.NoChangeScheduled, user.get("SCHEDULED_CHANGELESS"));

        result.put(ScanReportColumn.RequireConversionScheduled, user.get("SCHEDULED_CONVERTIBLE"));

        BigDecimal scheduledInvalid = (BigDecimal)user.get("SCHEDULED_INVALID");
        result.put(ScanReportColumn.InvalidBinaryScheduled, scheduledInvalid);

        BigDecimal scheduledTooLarge = (BigDecimal)user.get("SCHEDULED_TOO_LARGE");
        result.put(ScanReportColumn.ExceedColumnLimitScheduled, scheduledTooLarge);

        BigDecimal scheduledOverLimit = (BigDecimal)user.get("SCHEDULED_OVER_LIMIT");
        result.put(ScanReportColumn.ExceedTypeLimitScheduled, scheduledOverLimit);

        resultMap.put((BigDecimal)user.get("USER#"), result);
      }

    }

    return resultMap;
  }

  /**
   * Report maps for every table keyed by OBJ#, using the same mapping rules as tableScanResult,
   * followed by AnydataWithIssue 1 for tables with an outstanding type-58 column issue.
   */
  public HashMap<BigDecimal, HashMap<ScanReportColumn, Object>> loadTableReport()
    throws SQLException
  {
    HashMap resultMap = new HashMap();

    List scanReport = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, LOAD_ALL_TABLE_SCAN_RESULT);

    if (scanReport.size() > 0) {
      int length = scanReport.size();

      for (int i = 0; i < length; i++) {
        Map tables = (Map)scanReport.get(i);
        HashMap result = new HashMap();

        // MIGRATION_STATUS is unboxed directly, so every row must carry a value.
        int migrationStatus = ((BigDecimal)tables.get("MIGRATION_STATUS")).intValue();

        result.put(ScanReportColumn.ObjectId, tables.get("OBJ#"));
        result.put(ScanReportColumn.ObjectName, tables.get("NAME"));

        BigDecimal changeless = (BigDecimal)tables.get("CHANGELESS");
        BigDecimal convertible = (BigDecimal)tables.get("CONVERTIBLE");
        BigDecimal invalid = (BigDecimal)tables.get("INVALID");
        BigDecimal tooLarge = (BigDecimal)tables.get("TOO_LARGE");
        BigDecimal overLimit = (BigDecimal)tables.get("OVER_LIMIT");

        BigDecimal scheduledChangeless = (BigDecimal)tables.get("SCHEDULED_CHANGELESS");
        BigDecimal scheduledConvertible = (BigDecimal)tables.get("SCHEDULED_CONVERTIBLE");
        BigDecimal scheduledInvalid = (BigDecimal)tables.get("SCHEDULED_INVALID");
        BigDecimal scheduledTooLarge = (BigDecimal)tables.get("SCHEDULED_TOO_LARGE");
        BigDecimal scheduledOverLimit = (BigDecimal)tables.get("SCHEDULED_OVER_LIMIT");

        if (migrationStatus == 1)
        {
          BigDecimal tmpInteger = new BigDecimal(0);
          if (null == changeless) {
            changeless = tmpInteger;
          }
          if (null == convertible) {
            convertible = tmpInteger;
          }
          if (null == invalid) {
            invalid = tmpInteger;
          }
          if (null == tooLarge) {
            tooLarge = tmpInteger;
          }
          if (null == overLimit) {
            overLimit = tmpInteger;
          }
          if (null == scheduledChangeless) {
            scheduledChangeless = tmpInteger;
          }
          if (null == scheduledConvertible) {
            scheduledConvertible = tmpInteger;
          }
          if (null == scheduledInvalid) {
            scheduledInvalid = tmpInteger;
          }
          if (null == scheduledTooLarge) {
            scheduledTooLarge = tmpInteger;
          }
          if (null == scheduledOverLimit) {
            scheduledOverLimit = tmpInteger;
          }
        }

        result.put(ScanReportColumn.NoChange, changeless);
        result.put(ScanReportColumn.RequireConversion, convertible);
        result.put(ScanReportColumn.InvalidBinary, invalid);
        result.put(ScanReportColumn.ExceedColumnLimit, tooLarge);
        result.put(ScanReportColumn.ExceedTypeLimit, overLimit);
        result.put(ScanReportColumn.NoChangeScheduled, scheduledChangeless);

        result.put(ScanReportColumn.RequireConversionScheduled, scheduledConvertible);
        result.put(ScanReportColumn.InvalidBinaryScheduled, scheduledInvalid);
        result.put(ScanReportColumn.ExceedColumnLimitScheduled, scheduledTooLarge);
        result.put(ScanReportColumn.ExceedTypeLimitScheduled, scheduledOverLimit);

        BigDecimal rowNum = (BigDecimal)tables.get("ROW_COUNT");
        BigDecimal changelessRows = (BigDecimal)tables.get("CHANGELESS_ROWS");
        if ((null != rowNum) && (null != changelessRows)) {
          BigDecimal rowsToConvert = rowNum.subtract(changelessRows);
          result.put(ScanReportColumn.RowsToBeConverted, rowsToConvert);
        }
        result.put(ScanReportColumn.RowNumber, rowNum);

        BigDecimal convertMethod = (BigDecimal)tables.get("CONVERT_METHOD");

        String convertMethodName = "";

        // As in tableScanResult, the conversion method name is only shown for tables the scanner
        // reports as having issue data.
        if ((convertMethod != null) && 
          (Database.getInstance(this.m_connInfo).getDBScanner().hasIssueData(
          (BigDecimal)tables.get("OBJ#")))) {
          convertMethodName = ConversionMethod.getInstance(convertMethod).toString();
        }

        result.put(ScanReportColumn.ConversionMethod, convertMethodName);

        BigDecimal availableLogging = (BigDecimal)tables.get("AVAILABLE_LOGGING");
        String availableLoggingLabel = "";

        if (availableLogging != null) {
          if (availableLogging.intValue() == 1)
            availableLoggingLabel = CellLogLevel.Only_Exception_Cells.toString();
          else if (availableLogging.intValue() == 2) {
            availableLoggingLabel = CellLogLevel.All.toString();
          }
          else availableLoggingLabel = CellLogLevel.None.toString();
        }
        else
        {
          // For a null AVAILABLE_LOGGING, the label here comes from CellLogLevel.getDescription,
          // while the other branches use toString.
          availableLoggingLabel = CellLogLevel.getDescription(CellLogLevel.None);
        }
        result.put(ScanReportColumn.AvailableCellInfo, availableLoggingLabel);

        resultMap.put((BigDecimal)tables.get("OBJ#"), result);
        // release the processed row
        scanReport.set(i, null);
      }
    }

    // Database-wide list of distinct tables with outstanding type-58 column issues; each OBJ# is
    // expected to be a key in resultMap.
    String sql = "SELECT DISTINCT DC.OBJ# FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)  AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0";
    List anydataIssuesResults = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, sql);
    for (Iterator iterator = anydataIssuesResults.iterator(); iterator.hasNext(); ) { Map map = (Map)iterator.next();
      HashMap objResult = (HashMap)resultMap.get((BigDecimal)map.get("OBJ#"));
      objResult.put(ScanReportColumn.AnydataWithIssue, BigDecimal.valueOf(1L)); }

    return resultMap;
  }

  /**
   * Totals grouped by column type# within the scope of mp (whole database, one owner, one table or
   * one column), with nvl turning empty sums into 0.
   */
  public List<Map<String, Object>> queryScanResultByType(MigrationProperties mp)
    throws Exception
  {
    String queryScanResult = " select c.type# type, nvl(sum(sc.changeless),0) changeless, nvl(sum(convertible),0) convertible,  nvl(sum(sc.invalid),0)  invalid , nvl(sum(sc.over_limit),0)  over_limit, nvl(sum(too_large),0) too_large,  nvl(sum(sc.scheduled_changeless),0) sc_changeless, nvl(sum(sc.scheduled_convertible),0) sc_convertible,  nvl(sum(sc.scheduled_too_large),0) sc_too_large , nvl(sum(sc.scheduled_over_limit),0) sc_over_limit,  nvl(sum(sc.scheduled_invalid),0) sc_invalid   from system.dumv$column_scanreport sc, sys.col$ c ,sys.obj$ o   where sc.obj#=c.obj# and sc.intcol#=c.intcol# and sc.obj#=o.obj# and c.obj#=o.obj# %s  group by c.type#";

    if ((mp instanceof DatabaseProperties))
    {
      // Database scope needs no extra predicate, so the slot gets a blank.
      queryScanResult = String.format(queryScanResult, new Object[] { " " });
    } else if ((mp instanceof SchemaProperties)) {
      // The owner id is written into the SQL text and not bound as a parameter.
      queryScanResult = String.format(queryScanResult, new Object[] { "and o.owner# =" + ((SchemaProperties)mp).getDBObject().getObjID() });
    } else if ((mp instanceof TableProperties)) {
      queryScanResult = String.format(queryScanResult, new Object[] { "and sc.obj# =" + ((TableProperties)mp).getDBObject().getObjID() });
    } else if ((mp instanceof ColumnProperties)) {
      // Column scope reads the table id from mp's parent, so that parent must be a TableProperties
      // or the cast throws.
      queryScanResult = String.format(queryScanResult, new Object[] { "and sc.obj# = " + ((TableProperties)mp.getParent()).getDBObject().getObjID() + " and sc.intcol#=" + ((ColumnProperties)mp).getDBObject().getObjID() });
    }

    // Rows are returned as SQLUtil produces them, keyed by the upper-case aliases such as TYPE,
    // CHANGELESS and SC_CONVERTIBLE.
    return SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, queryScanResult);
  }

  /**
   * Distinct column type# values within the same scopes as queryScanResultByType, read from
   * system.dum$columns and returned as Integers.
   */
  public List<Integer> queryDataTypeList(MigrationProperties mp)
    throws Exception
  {
    String distinctTypes = " select distinct c.type# type   from system.dum$columns sc, sys.col$ c ,sys.obj$ o   where sc.obj#=c.obj# and sc.intcol#=c.intcol# and sc.obj#=o.obj# and c.obj#=o.obj# %s  group by c.type#";

    String queryTypes = distinctTypes;
    List typeList = new ArrayList();
    if ((mp instanceof DatabaseProperties))
    {
      queryTypes = String.format(queryTypes, new Object[] { " " });
    } else if ((mp instanceof SchemaProperties)) {
      queryTypes = String.format(queryTypes, new Object[] { "and o.owner# =" + ((SchemaProperties)mp).getDBObject().getObjID() });
    } else if ((mp instanceof TableProperties)) {
      queryTypes = String.format(queryTypes, new Object[] { "and sc.obj# =" + ((TableProperties)mp).getDBObject().getObjID() });
    } else if ((mp instanceof ColumnProperties)) {
      queryTypes = String.format(queryTypes, new Object[] { "and sc.obj# = " + ((TableProperties)mp.getParent()).getDBObject().getObjID() + " and sc.intcol#=" + ((ColumnProperties)mp).getDBObject().getObjID() });
    }

    List resultList = SQLUtil.getInstance().executeReturnArrayList(this.m_connInfo, queryTypes);
    for (int i = 0; i < resultList.size(); i++) {
      // The TYPE alias comes back as a BigDecimal and is narrowed with intValue before boxing.
      typeList.add(Integer.valueOf(((BigDecimal)((Map)resultList.get(i)).get("TYPE")).intValue()));
    }
    return typeList;
  }
}
