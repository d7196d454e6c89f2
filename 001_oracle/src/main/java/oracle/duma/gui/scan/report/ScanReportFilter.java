/*
 * Decides whether a node of the migration properties tree matches the scan-report filter chosen
 * through setFilterType, reading the counts stored in each node's scan result map under
 * ScanReportColumn keys. filter dispatches on the current FilterType to one predicate, and several
 * predicates walk into children, loading children and child scan results on demand. For data
 * dictionary nodes, convertible data that is already accounted for is subtracted or excused, using
 * two maps queried over the connected project's connection and kept in fields after the first
 * successful build. isBlockingConversion builds on isWithIssue, and isOnlyChangeless and
 * isOnlyConvertible re-enter filter for each child, so the filter type must not change during a
 * call.
 */
package oracle.duma.gui.scan.report;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.duma.data.common.Column;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.AggregateMVProperties;
import oracle.duma.gui.common.properties.AggregateTableProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;

/**
 * Holds the selected filter type plus two lazily built query caches; setFilterType replaces only
 * the type, so cached maps survive across filter changes on the same instance.
 */
public class ScanReportFilter {
	
	/**
	 * Each constant has a display label from toString and a predicate chosen in filter; a new
	 * constant needs both switches extended, otherwise filter's default accepts every node.
	 */
	public static enum FilterType {
		ALL, SCANNED, SCAN_FAILED, NOT_SCANNED,
		REQUIRE_NO_CONVERSION, REQUIRE_CONVERSION_WITHOUT_ISSUE, BLOCKING_CONVERSION, WITH_INVALID_REPRESENTATION, EXCEED_DATA_TYPE_LIMIT, EXCEED_COLUMN_LIMIT, WITH_LENGTH_ISSUE, NOT_CHANGELESS, WITH_SOME_ISSUE;
		
		public String toString () {
			switch (this) {
			case ALL:
				return "All";
			case SCANNED:
				return "Scanned";
			case SCAN_FAILED:
				return "Scan Failed";
			case NOT_SCANNED:
				return "Not Scanned";
			case REQUIRE_NO_CONVERSION:
				return "Requiring No Conversion";
			case REQUIRE_CONVERSION_WITHOUT_ISSUE:
				return "Requiring Conversion, Without Issues";
			case WITH_INVALID_REPRESENTATION:
				return "With Invalid Representation";
			case EXCEED_DATA_TYPE_LIMIT:
				return "Exceed Data Type Limit";
			case EXCEED_COLUMN_LIMIT:
				return "Exceed Column Limit";
			case WITH_LENGTH_ISSUE:
				return "With Length Issues";
			case NOT_CHANGELESS:
				return "Not Changeless";
			case WITH_SOME_ISSUE:
				return "With Some Issues";
			case BLOCKING_CONVERSION:
				return "Blocking Conversion";
			default:
				return "";
			}
		}
	}
	
	/**
	 * Starts at ALL so an instance that was never configured passes every node through filter.
	 */
	private FilterType m_filterType = FilterType.ALL;
	/**
	 * Column profile flags keyed by owner, table and column names joined with no separator, the
	 * same way getColumnProfileMap builds its keys; stays null until the first column check and is
	 * only assigned when the query succeeds.
	 */
	private Map<String, Integer> m_columnProfileMap;
	/**
	 * Per-table sums of convertible counts keyed by table object number; null until
	 * getValidConvData4DDTables first runs, then reused for every later call.
	 */
	Map<BigDecimal, Long> m_DDTableMap;

	
	/**
	 * Takes effect for every later filter call, including the recursive ones made from
	 * isOnlyChangeless and isOnlyConvertible.
	 */
	public void setFilterType(FilterType filterType) {
		m_filterType = filterType;
	}
	
	/**
	 * Returns true when the node belongs in the report for the current filter type; nodes without
	 * a scan result are handled differently per predicate, e.g. accepted by REQUIRE_NO_CONVERSION
	 * but rejected by the issue filters.
	 */
	public boolean filter(MigrationProperties properties) {
		
		switch (m_filterType) {
			case ALL:
				return true;
			case SCANNED:
				return isScanned(properties);
			case SCAN_FAILED:
				return isScanFailed(properties);		
			case NOT_SCANNED:
				return isNotScanned(properties);
			case REQUIRE_NO_CONVERSION:
				return isOnlyChangeless(properties);
			case REQUIRE_CONVERSION_WITHOUT_ISSUE:
				return isOnlyConvertible(properties);
			case WITH_INVALID_REPRESENTATION:
				return isContainInvalid(properties);	
			case EXCEED_DATA_TYPE_LIMIT:
				return isExceedTypeLimit(properties);		
			case EXCEED_COLUMN_LIMIT:
				return isExceedColumnLimit(properties);
			case WITH_LENGTH_ISSUE:
				return isWithLengthIssue(properties);
			case NOT_CHANGELESS:
				return isNotChangeless(properties);
			case WITH_SOME_ISSUE:	
				return isWithIssue(properties);
			case BLOCKING_CONVERSION:
				return isBlockingConversion(properties);
			default:
				return true;
		}
		
    }
	

	/*
	 * The valid conversion data for staging tables (with dictionary flag on) are fetched 
	 * by joining dum$columns with dum$column_profiles. The results are stored in m_DDTableMap
	 * keyed by the obj# of the table. The map is built once, in memory.
	 */
	public Map<BigDecimal, Long> getValidConvData4DDTables() {
		
		// Once the map exists it is returned as is, even if a query failed during its build and
		// left it empty or holding only the first query's rows.
		if (m_DDTableMap != null)
			return m_DDTableMap;
		
		m_DDTableMap = new HashMap<BigDecimal, Long>();
		
		try {
			ArrayList<? extends Map> lst;
			// First query: per dictionary-flagged staging table, sums the convertible counts of
			// its columns whose type# is 112, with nvl turning a null count into 0.
			String sqlStr =	"select dc.obj#, sum(nvl(dc.convertible,0)) convert "
				 + "  from system.dum$tables dt, system.dum$columns dc, sys.col$ c "
				 + " where dt.obj# = dc.obj# and dc.obj#= c.obj# "
				 + "   and dc.intcol# = c.intcol# and c.type# =112 "
				 + "   and dt.dictionary =1 "
				 + "group by dc.obj#";
				
			// Each row is a map keyed by the upper-cased column aliases, so the reads below depend
			// on the aliases OBJ# and CONVERT.
			lst = SQLUtil.getInstance().executeReturnArrayList(this.getConnInfo(), sqlStr);
			
			for (Map map : lst) {
				BigDecimal obj = (BigDecimal) map.get("OBJ#");
				BigDecimal sum = (BigDecimal) map.get("CONVERT");
				m_DDTableMap.put(obj, sum.longValue());
			}
			
			// Second query: per table, sums convertible counts of columns that have a column
			// profile row, matching owner, table and column names through sys.obj$ rows with type#
			// 2.
			sqlStr =	"select dc.obj#, sum(nvl(dc.convertible,0)) convert "
						 + "  from system.dum$columns dc, system.dum$column_profiles dcp, "
						 + "       (select u.name uname, o.name oname, c.name cname, o.obj# ,c.intcol# from sys.user$ u, sys.obj$ o, sys.col$ c "
						 + "         where u.user# = o.owner# and o.obj# = c.obj# and o.type# = 2 ) s "
						 + " where s.uname = dcp.schema_name and s.oname = dcp.table_name and s.cname = dcp.column_name "
						 + "   and s.obj# = dc.obj# and s.intcol# = dc.intcol# "						
						 + " group by dc.obj#";
			
			lst = SQLUtil.getInstance().executeReturnArrayList(this.getConnInfo(), sqlStr);
		
			for (Map map : lst) {
				BigDecimal obj = (BigDecimal) map.get("OBJ#");
				BigDecimal sum = (BigDecimal) map.get("CONVERT");
				// Adds onto any sum from the first query; e.g. table 500 with 3 from the first
				// query and 4 from this one ends up mapped to 7.
				Long value = m_DDTableMap.get(obj);
				value = (value == null) ? 0 : value.longValue();
				m_DDTableMap.put(obj, value + sum.longValue());
			}
			
		} catch (SQLException e) {
		}	
		
		return m_DDTableMap;
	}
		
	/**
	 * Sums the cached per-table convertible counts over the grandchildren of the given node that
	 * are TableProperties, treating tables absent from the map as 0; e.g. table grandchildren
	 * mapped to 5 and to nothing give 5. Only children already present in getChildren are visited.
	 */
	public long getValidConvData4Schema (MigrationProperties props) {
		
		long size = 0;
		
		for (Iterator iter = props.getChildren().iterator(); iter.hasNext();) {
			MigrationProperties item = (MigrationProperties) iter.next();
			for (Iterator iter1 = item.getChildren().iterator(); iter1.hasNext();) {
				MigrationProperties item1 = (MigrationProperties) iter1.next();
				if (item1 instanceof TableProperties) {
					Long value = getValidConvData4DDTables().get(((TableProperties)item1).getTable().getObjID());
					value = (value == null) ? 0 : value.longValue();
					size += value;
				}
			}
		}
		
		return size;
		
	}
	
	/*
	 * Checks whether rows of SYS.SOURCE$ that belong to TYPE objects (obj type 13)
	 * were recorded as exceptions by the scan.
	 */	
	private boolean isExistConvType() {
				// Counts SOURCE$ rows of TYPE objects whose rowid is listed in the scan exceptions
				// recorded for SYS.SOURCE$; row ids starting with '*' are decoded to null so they
				// match no rowid.
				String sqlStr = "select count(*) "
					 + "  from sys.source$ s, sys.obj$ o "
					 + " where s.obj# = o.obj# "
					 + "   and o.type# = 13 /* TYPE */ "
					 + "   and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id) "
					 + "                     from system.dum$exceptions e "
					 + "                    where e.obj# = (select o.obj# from sys.obj$ o, sys.user$ u "
					 + "                                    where o.owner# = u.user# "
					 + "                                       and o.name = 'SOURCE$' "
					 + "                                       and u.name ='SYS'))";
				try {
					Integer cnt = (Integer) SQLUtil.getInstance().executeReturnOneValue(this.getConnInfo(), sqlStr, 4);
				
					// A null or non-positive count, like a failed query below, means no such
					// exceptions exist.
					if (cnt == null || cnt.intValue() <= 0) {
						return false;
					}
					
					return true;
				} catch (SQLException e) {
					return false;
				}
	}
	
	/**
	 * NOT_SCANNED never matches and any status other than RESULTS_INVALIDATED always matches; an
	 * invalidated non-column node matches only if some descendant is scanned, e.g. an invalidated
	 * schema with one scanned table matches.
	 */
	private final boolean isScanned(MigrationProperties props) {
		
		if (props.getScanStatus() == ScanStatus.NOT_SCANNED) {
			return false;
		} else if (props.getScanStatus() == ScanStatus.RESULTS_INVALIDATED) {
			if (props instanceof ColumnProperties)
				return false;
			
			try {
				// Children must be loaded before counting them; a load failure makes the whole
				// node not match.
				if (!props.isChildrenLoaded())
					props.loadChildren();
			
				int childToScanCount = props.getChildCount();
				for(int i = 0; i < childToScanCount; i++){
					if (isScanned(props.getChildAt(i))) {
						return true;
						}  
					}
				
					return false;
			} catch (SQLException e) {
				return false;
			}
			
		}				
		
	
		return true;
	}
	
	/**
	 * Matches only the node's own FAILED status, without looking at children.
	 */
	private final boolean isScanFailed(MigrationProperties props) {
		return (props.getScanStatus() == ScanStatus.FAILED);
	}

	/**
	 * A column matches only when it is itself NOT_SCANNED; any other node matches if it is not or
	 * partially scanned and has children, or else if any child matches, e.g. a scanned table
	 * holding one unscanned column matches.
	 */
	private boolean isNotScanned(MigrationProperties props) {
		if (props instanceof ColumnProperties)
			return (props.getScanStatus() == ScanStatus.NOT_SCANNED);

		
		// A failed load is ignored, so the checks below see only the children that are loaded,
		// possibly none.
		if (!props.isChildrenLoaded()) {
			try {
				props.loadChildren();      
			} catch (SQLException e) {           
			}
		}
		
		// a node that is not or partially scanned and has children matches directly; otherwise its children are checked
		if (!(props.getScanStatus() == ScanStatus.NOT_SCANNED || props.getScanStatus() == ScanStatus.PARTIALLY_SCANNED)
				|| props.getChildCount() <= 0)
		{
			int childCount = props.getChildCount();
			for(int i = 0; i < childCount; i++){
				if (isNotScanned(props.getChildAt(i))) {
					return true;
				}
			}
		} else {
			return true;
		}
			
		return false;
	}
	
	/**
	 * Null scan result matches; otherwise the node needs a positive NoChange count. Non-column
	 * nodes then match only if some child passes filter, and columns are rejected if any scheduled
	 * conversion, column limit, type limit or invalid binary count is positive.
	 */
	private final boolean isOnlyChangeless(MigrationProperties props) {
		
		Map scanResult = props.getScanResult();
		if(scanResult == null)
			return true;
		
		Object no_change_obj = scanResult.get(ScanReportColumn.NoChange);
		if (no_change_obj == null || ((BigDecimal)no_change_obj).longValue() == 0)
			return false;

		if (!(props instanceof ColumnProperties)) {
			
			// Table nodes load columns and their scan results first so the child checks see real
			// counts; child scan results are loaded only once.
			if (props instanceof TableProperties) {
				((TableProperties) props).loadChildren();
				if (!props.isChildScanResultLoaded()) {
					try {
						((TableProperties) props).loadChildScanResult();
					} catch (SQLException e) {
						
					}
				}
			}
			
			int childToScanCount = props.getChildCount();
			for(int i = 0; i < childToScanCount; i++){
				// Calls filter rather than this method so the child check follows whatever type is
				// currently selected, which here is REQUIRE_NO_CONVERSION.
				if (filter(props.getChildAt(i)))
					return true;
			}
			
			return false;
		}
		
		if (props instanceof ColumnProperties) {
			Object object = scanResult.get(ScanReportColumn.RequireConversionScheduled);
			if (object != null && ((BigDecimal)object).longValue() > 0)
				return false;
			
			object = scanResult.get(ScanReportColumn.ExceedColumnLimitScheduled);
			if (object != null && ((BigDecimal)object).longValue() > 0)
				return false;

			object = scanResult.get(ScanReportColumn.ExceedTypeLimitScheduled);
			if (object != null && ((BigDecimal)object).longValue() > 0)
				return false;
			
			object = scanResult.get(ScanReportColumn.InvalidBinaryScheduled);
			if (object != null && ((BigDecimal)object).longValue() > 0)
				return false;	
		}
		
		
		return true;
		
	}

	
	/**
	 * Requires a positive scheduled conversion count; non-column nodes then match when any child
	 * passes filter, and columns must have no other issue counts and pass the dictionary and
	 * ANYDATA checks below.
	 */
	private final boolean isOnlyConvertible(MigrationProperties props) {

		Map scanResult = props.getScanResult();
		if(scanResult == null)
			return false;
			
		Object object = scanResult.get(ScanReportColumn.RequireConversionScheduled);
		if (object == null || ((BigDecimal)object).longValue() == 0)
			return false;
		

		if (!(props instanceof ColumnProperties)) {
			
			if (props instanceof TableProperties) {
				((TableProperties) props).loadChildren();
				if (!props.isChildScanResultLoaded()) {
					try {
						((TableProperties) props).loadChildScanResult();
					} catch (SQLException e) {
						
					}
				}
			}
			
			int childCount = props.getChildCount();
			for(int i = 0; i < childCount; i++){	
				if (filter(props.getChildAt(i)))
					return true;
			}
			
			return false;
		}
		
		if (props instanceof ColumnProperties) {

			object = scanResult.get(ScanReportColumn.ExceedColumnLimitScheduled);
			if (object != null && ((BigDecimal)object).longValue() > 0)
				return false;

			object = scanResult.get(ScanReportColumn.ExceedTypeLimitScheduled);
			if (object != null && ((BigDecimal)object).longValue() > 0)
				return false;

			object = scanResult.get(ScanReportColumn.InvalidBinaryScheduled);
			if (object != null && ((BigDecimal)object).longValue() > 0)
				return false;	
			
			/*
			 * Columns of dictionary tables need special handling: SYS.SOURCE$ with
			 * recorded TYPE exceptions, columns without a column profile flag and
			 * ANYDATA/ANYDATASET columns are not treated as convertible without issues.
			 */
			
			boolean isDict = false;
			// Walks up to the DatabaseProperties ancestor and marks the column as dictionary data
			// if any node on the way, itself included, is a DataDicProperties; the loop stops only
			// at a DatabaseProperties.
			MigrationProperties tmpProps = props;
			while (!(tmpProps instanceof DatabaseProperties)) {
				if (tmpProps instanceof DataDicProperties) {
					isDict = true;
				}
				tmpProps = tmpProps.getParent();
				
			}
			
			Integer m_flags = 0;
			int conv_type = 0;
			// The ObjectType count holds the column's type number; it stays 0 when absent, so the
			// 112 comparison below then fails.
			object = scanResult.get(ScanReportColumn.ObjectType);
			if (object != null) {
				conv_type = ((BigDecimal)object).intValue();
			}
			
			Column column =	((ColumnProperties)props).getDBObject();
			String m_tabName = column.getTable().getName();
			String m_owner = column.getTable().getUser().getName();
			String m_colName = column.getName();
			// Mirrors the key built in getColumnProfileMap, e.g. owner HR, table JOBS, column
			// TITLE give HRJOBSTITLE.
			String key = m_owner + m_tabName + m_colName; 

			// SYS.SOURCE$ of the data dictionary is excluded when TYPE sources were recorded as exceptions
			if (isDict && "SYS.SOURCE$".equalsIgnoreCase(column.getTable().getFullName())) {

				if (isExistConvType()) {
					return false;
				}
			}
			
			// Built once and reused; if the query throws, the map stays null, flags stay 0 and the
			// build is retried on the next column.
			if (m_columnProfileMap == null) {
				try {
					m_columnProfileMap = getColumnProfileMap();
					m_flags = m_columnProfileMap.get(key);
				} catch (SQLException e) {
				}
			} else {
				m_flags = m_columnProfileMap.get(key);
			}

			if (m_flags == null)
				m_flags = 0;
			
			// A dictionary column without a profile flag and not of type 112 is not counted as
			// convertible without issues; every other column goes on to the ANYDATA check.
			if (isDict && m_flags == 0 && conv_type != 112) {
				return false;				
			} else {
				// ANYDATA/ANYDATASET columns with scheduled issues are not convertible without issues
				List params = new ArrayList(2);
				// The two values bind the two ? markers in order: table object number, then
				// internal column number.
				params.add(column.getTable().getObjID());
				params.add(column.getInterColumnNum());
				
				String anydataSql = "SELECT COUNT(*) "
				+ "FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT "
				+ "WHERE C.OBJ#=DC.OBJ# "
				+ "AND C.INTCOL#=DC.INTCOL# "
				+ "AND C.OBJ#=CT.OBJ# "
				+ " AND C.INTCOL#=CT.INTCOL# "
				+ " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ " // ANYDATA
				+ "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) " //ANYDATASET
				+ " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), " 
				+ "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
				+ " AND DC.OBJ# = ? "  
				+ " AND DC.INTCOL# =? ";


				try{
					// A positive count means the ANYDATA or ANYDATASET column still has scan
					// issues, so it is rejected; a query failure falls through to the final return
					// true.
					Object size = SQLUtil.getInstance().executeReturnOneValue(this.getConnInfo(), anydataSql, params, 3);
					if( size!= null && ((BigDecimal)size).intValue() > 0 ){  
						return false;
					}
					return true;
				}catch(SQLException e){
					
				}
			}
		}
		
		return true;
	}
		
	
	/**
	 * Loads every column profile row into a map from owner, table and column names joined together
	 * to the integer flags; a later row with the same key replaces an earlier one, and a query
	 * failure propagates to the caller.
	 */
	public Map<String, Integer> getColumnProfileMap() throws SQLException{
		
		Map<String, Integer> map = null;
		
			map = new HashMap<String, Integer>();
			ArrayList<? extends Map> datalist = SQLUtil.getInstance().executeReturnArrayList(
				this.getConnInfo(),
				"select schema_name || table_name || column_name name, flags flag from system.dum$column_profiles");
			
			for (Map data : datalist) {
				Integer flags = Integer.valueOf(((java.math.BigDecimal) data.get("FLAG")).intValue());
				map.put((String) data.get("NAME"), flags);
			}	
		
		return map;
}	
	
	/**
	 * Matches only when this node's own scheduled invalid binary count is positive; missing counts
	 * mean no match and children are not checked.
	 */
	private final boolean isContainInvalid(MigrationProperties props) {
		Map scanResult = props.getScanResult();
		if(scanResult == null || scanResult.get(ScanReportColumn.InvalidBinaryScheduled) == null)
			return false;
		
		if (((BigDecimal)scanResult.get(ScanReportColumn.InvalidBinaryScheduled)).longValue() > 0)
			return true;
		
		return false;
	}
	
	
	/**
	 * Matches only a positive scheduled column-limit count on this node; missing scan result or
	 * count means no match.
	 */
	private final boolean isExceedColumnLimit(MigrationProperties props) {

		Map scanResult = props.getScanResult();
		if(scanResult == null)
			return false;
		
		Object exceedColumnLimitScheduled_obj = scanResult.get(ScanReportColumn.ExceedColumnLimitScheduled);
		if (exceedColumnLimitScheduled_obj == null)
			return false;
		
		if (((BigDecimal)exceedColumnLimitScheduled_obj).longValue() > 0)
			return true;
		
		return false;
	}
	
	/**
	 * Matches only a positive scheduled type-limit count on this node; missing scan result or
	 * count means no match.
	 */
	private final boolean isExceedTypeLimit(MigrationProperties props) {
		Map scanResult = props.getScanResult();	
		if(scanResult == null)
			return false;
		
		Object exceedTypeLimitScheduled_obj = scanResult.get(ScanReportColumn.ExceedTypeLimitScheduled);
		if (exceedTypeLimitScheduled_obj == null)
			return false;
		
		if (((BigDecimal)exceedTypeLimitScheduled_obj).longValue() > 0)
			return true;
		
		return false;
	}
	
	/**
	 * Both limit counts must be present; then a positive count in either one matches, e.g. column
	 * limit 0 and type limit 2 match.
	 */
	private final boolean isWithLengthIssue(MigrationProperties props) {

		Map scanResult = props.getScanResult();
		if(scanResult == null)
			return false;
		
		Object exceedColumnLimitScheduled_obj = scanResult.get(ScanReportColumn.ExceedColumnLimitScheduled);
		Object exceedTypeLimitScheduled_obj = scanResult.get(ScanReportColumn.ExceedTypeLimitScheduled);

		if (exceedColumnLimitScheduled_obj == null || exceedTypeLimitScheduled_obj == null)
			return false;
		
		if (exceedColumnLimitScheduled_obj != null && ((BigDecimal)exceedColumnLimitScheduled_obj).longValue() > 0)
			return true;
		
		if (exceedTypeLimitScheduled_obj != null && ((BigDecimal)exceedTypeLimitScheduled_obj).longValue() > 0)
			return true;
		
		return false;
	}
	
	/**
	 * Matches when any one of the four scheduled counts is positive; a missing count is treated as
	 * zero.
	 */
	private final boolean isNotChangeless(MigrationProperties props) {
		Map scanResult = props.getScanResult();
		if(scanResult == null)
			return false;

		Object requireConversionScheduled_obj = scanResult.get(ScanReportColumn.RequireConversionScheduled);
		if (requireConversionScheduled_obj != null && ((BigDecimal)requireConversionScheduled_obj).longValue() > 0)
			return true;
		
		Object exceedColumnLimitScheduled_obj = scanResult.get(ScanReportColumn.ExceedColumnLimitScheduled);
		if (exceedColumnLimitScheduled_obj != null && ((BigDecimal)exceedColumnLimitScheduled_obj).longValue() > 0)
			return true;
		
		Object exceedTypeLimitScheduled_obj = scanResult.get(ScanReportColumn.ExceedTypeLimitScheduled);
		if (exceedTypeLimitScheduled_obj != null && ((BigDecimal)exceedTypeLimitScheduled_obj).longValue() > 0)
			return true;
		
		Object invalidBinaryScheduled_obj = scanResult.get(ScanReportColumn.InvalidBinaryScheduled);
		if (invalidBinaryScheduled_obj != null && ((BigDecimal)invalidBinaryScheduled_obj).longValue() > 0)
			return true;
		
		return false;
	}
	
	/**
	 * Every query in this class runs against the project of the currently connected node in the
	 * shared project tree.
	 */
	private Project getProject() {
		ProjectTree tree = ProjectTree.getProjectTree();
		return tree.getConnectedProjectNode().getProject();
	}
	
	
	private ConnectionInfo getConnInfo(){
		
		return this.getProject().getConnectionInfo();
	}	
	
	
	/**
	 * Decides whether a node has scan issues. Dictionary nodes excuse conversion that is already
	 * accounted for and add checks for TYPE sources and column profiles; other nodes ignore pure
	 * conversion counts and also match on EXCEPTION_FOUND status. A missing scan result is loaded
	 * first; loading errors mean no match.
	 */
	private final boolean isWithIssue(MigrationProperties props) {

		Map scanResult = props.getScanResult();
		if(scanResult == null) {
			try {
				props.loadScanResult();
				scanResult = props.getScanResult();
				if (scanResult == null)
					return false;
				
			} catch (SQLException e1) {
				return false;
				
			}
		}

		Object object = null;
		boolean isDict = false;
		MigrationProperties tmpProps = props;
		// Same ancestor walk as in isOnlyConvertible; the database node itself is then forced onto
		// the dictionary branch.
		while (!(tmpProps instanceof DatabaseProperties)) {
			if (tmpProps instanceof DataDicProperties) {
				isDict = true;
			}
			tmpProps = tmpProps.getParent();			
		}
		
		if (props instanceof DatabaseProperties) {
			isDict = true;
		}
		
		Object exceedColumnLimitScheduled_obj = scanResult.get(ScanReportColumn.ExceedColumnLimitScheduled);
		Object exceedTypeLimitScheduled_obj = scanResult.get(ScanReportColumn.ExceedTypeLimitScheduled);
		Object invalidBinaryScheduled_obj = scanResult.get(ScanReportColumn.InvalidBinaryScheduled);
		Object requireConversionScheduled_obj = scanResult.get(ScanReportColumn.RequireConversionScheduled);
		Object anydataWithIssue_obj = scanResult.get(ScanReportColumn.AnydataWithIssue);

		// All four scheduled counts must be present to judge the node; only AnydataWithIssue may
		// be missing and then counts as 0.
		if (exceedColumnLimitScheduled_obj == null || exceedTypeLimitScheduled_obj == null ||
				invalidBinaryScheduled_obj == null || requireConversionScheduled_obj == null) {
			return false;
		}

		long exceedColumnLimitScheduled = ((BigDecimal)exceedColumnLimitScheduled_obj).longValue();
		long exceedTypeLimitScheduled = ((BigDecimal)exceedTypeLimitScheduled_obj).longValue();
		long invalidBinaryScheduled = ((BigDecimal)invalidBinaryScheduled_obj).longValue();
		long requireConversionScheduled = ((BigDecimal)requireConversionScheduled_obj).longValue();
		long anydataWithIssue = (anydataWithIssue_obj == null) ? 0 : ((BigDecimal)anydataWithIssue_obj).longValue();
		
		if (isDict) {
		if (props instanceof DatabaseProperties) {

			if (exceedColumnLimitScheduled > 0 || exceedTypeLimitScheduled > 0
					|| invalidBinaryScheduled > 0 || requireConversionScheduled > 0 || anydataWithIssue > 0)
				return true;
			else
				return false;
		} else {   
			
			// Convertible data already accounted for is subtracted from the scheduled conversion
			// count, e.g. 12 scheduled minus 10 fixed leaves 2 and matches, while 10 minus 10 does
			// not.
			long fixed = 0;
			if (props instanceof DataDicProperties || props instanceof SchemaProperties) {
	
				if (props instanceof DataDicProperties) {
					for (Iterator iter = props.getChildren().iterator(); iter.hasNext();) {
						MigrationProperties schemaProperties = (MigrationProperties) iter.next();
	
						fixed += getValidConvData4Schema(schemaProperties);
					}
				} else {
					fixed = getValidConvData4Schema(props);
				}
				
				if (exceedColumnLimitScheduled > 0 || exceedTypeLimitScheduled > 0
						|| invalidBinaryScheduled > 0 || (requireConversionScheduled - fixed) > 0 || anydataWithIssue > 0) {
					return true;
				} else {
					boolean isExistConvType = false;
					// Only the SYS schema or the whole dictionary node can hold SYS.SOURCE$, so
					// only they run the TYPE source exception query.
					if ((props instanceof SchemaProperties && "SYS".equalsIgnoreCase(((SchemaProperties)props).getName())) || props instanceof DataDicProperties) {
						isExistConvType = isExistConvType();
					}
					
					if (isExistConvType) {
						return true;
					} else
						return false;
				}
				
			}  
			
			else if (props instanceof TableProperties) {
				
				// Tables take their fixed amount from the per-table cache rather than summing
				// schemas.
				BigDecimal tab_id = ((TableProperties)props).getDBObject().getObjID();
				Long fixedObj = getValidConvData4DDTables().get(tab_id);
				
				fixed = (fixedObj == null) ? 0 : fixedObj.longValue();
			
				if (anydataWithIssue > 0 || exceedColumnLimitScheduled > 0 || exceedTypeLimitScheduled > 0 
						|| invalidBinaryScheduled > 0 || (requireConversionScheduled - fixed) > 0)
					return true;
				else {
					// A dictionary SOURCE$ table with no counted issue still matches when TYPE
					// sources were recorded as exceptions.
					if("SYS.SOURCE$".equalsIgnoreCase(((TableProperties)props).getDBObject().getFullName())){
						boolean isExistConvType = isExistConvType();
						if( isExistConvType ) {
							return true;
						}
					}
					return false;
				}
				
			} 
			else if (props instanceof AggregateTableProperties ||
					props instanceof AggregateMVProperties) {
				
				// Aggregate nodes get no subtraction, so any scheduled conversion counts as an
				// issue.
				if (exceedColumnLimitScheduled > 0 || exceedTypeLimitScheduled > 0 || invalidBinaryScheduled > 0 ||
						requireConversionScheduled > 0)
					return true;
				else
					return false;
			}
			else if (props instanceof ColumnProperties) {
	
				object = scanResult.get(ScanReportColumn.ObjectType);
				int conv_type = 0;
				if (object != null) {
					conv_type = ((BigDecimal)object).intValue();
				}
		
				Column column =	((ColumnProperties)props).getDBObject();
				String m_tabName = column.getTable().getName();
				String m_owner = column.getTable().getUser().getName();
				String m_colName = column.getName();
				String key = m_owner + m_tabName + m_colName;
			
				// SYS.SOURCE$ of the data dictionary has issues when TYPE sources were recorded as exceptions
				if (isDict && "SYS.SOURCE$".equalsIgnoreCase(column.getTable().getFullName())) {
	
					if (isExistConvType()) {
						return true;
					}
				}
	
				Integer m_flags = 0;
				if (m_columnProfileMap == null) {
					try {
						m_columnProfileMap = getColumnProfileMap();
						m_flags = m_columnProfileMap.get(key);
					} catch (SQLException e) {
					}
				} else {
					m_flags = m_columnProfileMap.get(key);
				}
				
				if (m_flags == null) {
					m_flags = 0;
				}
				// Scheduled conversion counts for a column only when it has no profile flag and is
				// not of type 112; e.g. flag 0, type 1 and 5 scheduled matches, while flag 4 with
				// the same counts does not.
				if (exceedColumnLimitScheduled > 0 || exceedTypeLimitScheduled > 0 
						|| invalidBinaryScheduled > 0 
						|| (m_flags == 0 && requireConversionScheduled > 0 && conv_type != 112)) {
					return true;
				} else {
					return false;
				}
			}
		}
		}
		
		// Reached by non-dictionary nodes and by dictionary node kinds not handled above;
		// scheduled conversion alone is not an issue here, but EXCEPTION_FOUND status is.
		if (exceedColumnLimitScheduled > 0 || exceedTypeLimitScheduled > 0
				|| invalidBinaryScheduled > 0 || anydataWithIssue > 0 ||
				props.getScanStatus() == ScanStatus.EXCEPTION_FOUND)
			return true;
		else
			return false;
	}
	
	/**
	 * A node blocks conversion only if it has issues; a column then blocks unless it allows losing
	 * data or is excluded from conversion, and any other node blocks when some child blocks.
	 */
	private final boolean isBlockingConversion(MigrationProperties props) {

		if (!isWithIssue(props))
			return false;
		
		if (props instanceof ColumnProperties) {
			if (((ColumnProperties)props).isAllowLosingData() || ((ColumnProperties)props).isExcludeFromConversion())
				return false;
			else
				return true;
		} else {
			
			// Children and their scan results are loaded before the recursion; any exception is
			// ignored and only the children loaded so far are checked.
			if (!props.isChildScanResultLoaded()) {
				try {
					if (!props.isChildrenLoaded())
						props.loadChildren();
					props.loadChildScanResult();
				} catch (Exception e) {
					// ignore
				}
			}
			
			Iterator iter = props.getChildren().iterator();
			
			while(iter.hasNext()){
				MigrationProperties data = (MigrationProperties) iter.next();
				if (isBlockingConversion(data)){
					return true;
				}
			}
		}
		
		return false;
	}
}
