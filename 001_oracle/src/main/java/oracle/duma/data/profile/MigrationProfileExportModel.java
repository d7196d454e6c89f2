/*
 * Reads the character-set migration settings held in the repository tables and the data
 * dictionary, and returns them as maps keyed by the profile enums. Every method runs its query
 * through the SQLUtil singleton on the one connection given to the constructor, and the class
 * keeps no other state. Each string-keyed result row is copied field by field into a fresh
 * enum-keyed map, one map per row. getTableProfileNum and getColumnProfileNum repeat the filters
 * of getAllTableProfile and getColumnProfile, so a caller can learn a size first and then fetch
 * column profiles page by page.
 */
package oracle.duma.data.profile;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.duma.data.common.Database;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.i18n.text.OraBoot;

public class MigrationProfileExportModel
{
	/**
	 * Connection used by every query in this class; it is set once in the constructor and never
	 * replaced.
	 */
	private ConnectionInfo m_connectionInfo;
	
	public MigrationProfileExportModel(ConnectionInfo ci) {
		
		m_connectionInfo = ci;
	}
	
	//database profile
	public Map<DatabaseProfile, Object> getAllDatabaseProfile() throws SQLException
	{
		Map<DatabaseProfile, Object> defaultProfile = new HashMap<DatabaseProfile, Object>();
		
		String strBuf = null;
		
		// The original character-set ID is preferred; when it is null, the ID is looked up from
		// the database character-set name through OraBoot instead.
		strBuf =  Database.getInstance(m_connectionInfo).getDBOriginalCharacterSetID();
		if(strBuf == null){
			strBuf = OraBoot.getInstance().getCharSetId(Database.getInstance(m_connectionInfo).getDBCharacterSet());
		}
		defaultProfile.put(DatabaseProfile.SourceCharSet, strBuf);
		
		// Values are read back under keys of the form "0.<COLUMN>", with column names in upper
		// case; a key absent from the map puts null into the profile rather than failing.
		HashMap<String, Object> hm = SQLUtil.getInstance().executeReturnHashMap(m_connectionInfo, 
			"select d.ddbcs_id, d.udbcs_id,"
			+ "d.sdbcs_id, d.property," 
			+ " d.scanning_processes, d.scan_buffer_size," 
			+ " d.converting_processes," 
			+ "        d.parallel_degree," 
			+ " d.readonly_mv_action," 
			+ " d.updatable_mv_action," 
			+ " d.domain_index_action,"
			+ "        d.mv_error_handling," 
			+ " d.di_error_handling," 
			+ " d.oi_error_handling,"
			+ " d.script_directory"
			+ "   from system.dum$database d" );
		
		// DDBCS_ID becomes the assumed character set and UDBCS_ID the target character set; the
		// SourceCharSet entry comes from the lookup above, not from this query.
		defaultProfile.put(DatabaseProfile.AssumedCharset, hm.get("0.DDBCS_ID"));
		defaultProfile.put(DatabaseProfile.TargetCharSet, hm.get("0.UDBCS_ID"));
		defaultProfile.put(DatabaseProfile.Property, hm.get("0.PROPERTY"));
		defaultProfile.put(DatabaseProfile.ScanProcess, hm.get("0.SCANNING_PROCESSES"));
		defaultProfile.put(DatabaseProfile.ScanBufferSize, hm.get("0.SCAN_BUFFER_SIZE"));
		defaultProfile.put(DatabaseProfile.ConvertProcess, hm.get("0.CONVERTING_PROCESSES"));
		defaultProfile.put(DatabaseProfile.ParallelDegree, hm.get("0.PARALLEL_DEGREE"));
		defaultProfile.put(DatabaseProfile.ReadOnlyMVAction, hm.get("0.READONLY_MV_ACTION"));
		defaultProfile.put(DatabaseProfile.UpdatableMVAction, hm.get("0.UPDATABLE_MV_ACTION"));
		defaultProfile.put(DatabaseProfile.DomainIndexAction, hm.get("0.DOMAIN_INDEX_ACTION"));
		defaultProfile.put(DatabaseProfile.MVErrorHandling, hm.get("0.MV_ERROR_HANDLING"));
		defaultProfile.put(DatabaseProfile.DIErrorHandling, hm.get("0.DI_ERROR_HANDLING"));
		defaultProfile.put(DatabaseProfile.OIErrorHandling, hm.get("0.OI_ERROR_HANDLING"));
		
		return defaultProfile;
	}
	
	//schema information
	public List<Map<String, Object>> getAllSchemaInfo() throws SQLException
	{
		// Rows are returned as the helper builds them, keyed by the selected column names; users
		// whose type# is 0 are left out.
		List<Map<String, Object>> vec = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,
			"select user#, name, type# from sys.user$ where type# <> 0");
		
		return vec;
	}
	
	//table profile
	public List<Map<TableProfile, Object>> getAllTableProfile() throws SQLException
	{
		// A table is listed in three cases. The first is when the property bit tested by the mask
		// is clear and required_logging does not clash with dictionary (dictionary 1 excludes
		// logging 2, dictionary 0 excludes logging 1, and null passes both). The second is when
		// that bit is set and required_logging is not null. The third is when a user-specified
		// method exists.
		List<Map<String, Object>> vec = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, 
			"select o.obj#, u.name USERNAME,o.name TABLENAME, dt.dictionary, dt.required_logging, dt.user_specified_method, dt.convert_flags, dt.target_tablespace "
			+ " from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.user$ u   "
			+ "where dt.obj# = o.obj# "
			+ " and dt.obj# = t.obj# "
			+ " and u.user# = o.owner# "
			+ " and ((bitand(t.property,to_number('80000000','xxxxxxxx')) = 0 "
			+ " and ((dt.dictionary = 1 and (dt.required_logging != 2 or dt.required_logging is null)) "
			+ "  or (dt.dictionary = 0 and (dt.required_logging != 1 or dt.required_logging is null)))) "	
			+ "  or (bitand(t.property,to_number('80000000','xxxxxxxx'))!= 0 and dt.required_logging is not null) "
			+ " or dt.user_specified_method is not null) ");
		
		List<Map<TableProfile, Object>> tableProfileVec = new ArrayList<Map<TableProfile, Object>>();
		// The map keys must match the SQL aliases USERNAME and TABLENAME and the upper-case column
		// names; a mismatch silently yields null values.
		int iRow = vec.size();
		for(int i = 0; i < iRow; i++)
		{
			Map<String, Object> profile = vec.get(i);
			Map<TableProfile, Object> tableProfile = new HashMap<TableProfile, Object>();
			tableProfile.put(TableProfile.UserName, profile.get("USERNAME"));
			tableProfile.put(TableProfile.TableName, profile.get("TABLENAME"));
			tableProfile.put(TableProfile.RequiredLogging, profile.get("REQUIRED_LOGGING"));
			tableProfile.put(TableProfile.UserPreferredMethod, profile.get("USER_SPECIFIED_METHOD"));
			tableProfile.put(TableProfile.ConvertFlags, profile.get("CONVERT_FLAGS"));
			tableProfile.put(TableProfile.TargetTableSpace, profile.get("TARGET_TABLESPACE"));
			
			tableProfileVec.add(tableProfile);
		}
		
		return tableProfileVec;
	}
	
	//get number of column profile need to dump
	public int getColumnProfileNum() throws SQLException
	{
		// This predicate must stay identical to the inner query of getColumnProfile, or page
		// bounds derived from this count will not cover the same rows.
		String sql = "SELECT count(*) " +
				"FROM sys.user$ u, " +
				"system.dum$columns dc," +
				"sys.col$ co, " +
				"sys.obj$ o, " +
				"system.dum$tables dt  " +
				"where co.obj# = dc.obj# " +
				"AND dc.intcol# = co.intcol# " +
				"AND o.owner# = u.user# " +
				"AND dt.obj# = o.obj# " +
				"AND dc.obj# = dt.obj#  " +
				"AND(dc.dccs_id != 0 " +
				"OR dc.scheduled_no_conversion != 0 " +
				"OR dc.scheduled_lose_data != 0 " +
				"OR dc.scheduled_type# is not null " +
				"OR dc.scheduled_byte_length is not null " +
				"OR dc.scheduled_char_length is not null " +
				"OR dc.scheduled_property is not null)";
		
		// The result is unboxed to int, so a null value from the helper would throw
		// NullPointerException here.
		return (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, sql, java.sql.Types.INTEGER);
	}
	
	//get number of table profile need to dump
	public int getTableProfileNum() throws SQLException
	{
		// This WHERE clause repeats the one in getAllTableProfile, so the count equals that list's
		// size only while both are edited together.
		String sql = "select count(*)  " +
					"from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.user$ u   " +
					"where dt.obj# = o.obj#  " +
					"and dt.obj# = t.obj# " +
					" and u.user# = o.owner#  " +
					"and ((bitand(t.property,to_number('80000000','xxxxxxxx')) = 0  " +
					"and ((dt.dictionary = 1 and (dt.required_logging != 2 or dt.required_logging is null))  " + 
					" or (dt.dictionary = 0 and (dt.required_logging != 1 or dt.required_logging is null))))  " + 
					" or (bitand(t.property,to_number('80000000','xxxxxxxx'))!= 0 and dt.required_logging is not null)  " +
					"or dt.user_specified_method is not null) ";
		return (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, sql, java.sql.Types.INTEGER);
	}
	
	//get number of attribute profile need to dump
	public int getAttributeProfileNum() throws SQLException  {		
		
		// Every dum$attributes row is counted, with no join. getAttributeProfile inner-joins to
		// obj$ and user$, so its list can be shorter when a toid matches no object.
		return (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
				"select count(*) from system.dum$attributes ", java.sql.Types.INTEGER);
	}
	
	//column profile
	public List<Map<ColumnProfile, Object>> getColumnProfile(int startIndex, int endIndex) throws SQLException
	{
		List<Map<ColumnProfile, Object>> columnProfileVec = new ArrayList<Map<ColumnProfile, Object>>();
		
		// The two bounds bind in order to the two placeholders, giving the half-open range id >=
		// startIndex and id < endIndex. Because rownum starts at 1, startIndex 1 and endIndex 101
		// return at most 100 rows (ids 1 to 100), and the next page uses 101 and 201.
		ArrayList<Integer> param = new ArrayList<Integer>(2);
		param.add(startIndex);
		param.add(endIndex);
		// Rownum is given the alias id inside the subquery and filtered outside it. A direct
		// rownum >= n test with n above 1 matches no rows, because rownum is assigned only as rows
		// pass the filter.
		List<Map<String, Object>> vec = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,
				"Select * from ( "
				+	"SELECT rownum id, u.name USERNAME, o.name TABLENAME, co.name COLUMNAME, dc.dccs_id, dc.hash, dc.scheduled_no_conversion, dc.scheduled_lose_data, dc.scheduled_type#, dc.scheduled_byte_length , dc.scheduled_char_length, dc.scheduled_property, dc.clob_storage_clause, dc.scheduled_tablespace "
				+	"FROM sys.user$ u, "
				+	"system.dum$columns dc,"
				+	"sys.col$ co, "
				+	"sys.obj$ o, "
				+	"system.dum$tables dt  "
				+	"where co.obj# = dc.obj# " 
				+	"AND dc.intcol# = co.intcol# "
				+	"AND o.owner# = u.user# "
				+	"AND dt.obj# = o.obj# "
				+	"AND dc.obj# = dt.obj#  "
				+	"AND(dc.dccs_id != 0 "
				+	"OR dc.scheduled_no_conversion != 0 "
				+	"OR dc.scheduled_lose_data != 0 "
				+	"OR dc.scheduled_type# is not null "
				+	"OR dc.scheduled_byte_length is not null "
				+	"OR dc.scheduled_char_length is not null "
				+	"OR dc.scheduled_property is not null)) where id >= ? and id < ?",
				param);
		
		int iRow = vec.size();
		Map<ColumnProfile, Object> columnProfile = null;
		Map<String, Object> profile = null;
		for(int i = 0; i < iRow; i++){
			columnProfile = new HashMap<ColumnProfile, Object>();
			profile = vec.get(i);
			columnProfile.put(ColumnProfile.UserName, profile.get("USERNAME"));
			columnProfile.put(ColumnProfile.TableName,  profile.get("TABLENAME"));
			// The key is the alias COLUMNAME exactly as spelled in the query above; renaming one
			// without the other leaves ColumnName null.
			columnProfile.put(ColumnProfile.ColumnName,  profile.get("COLUMNAME"));
			columnProfile.put(ColumnProfile.Hash,  profile.get("HASH"));
			columnProfile.put(ColumnProfile.AssumedCharSet, profile.get("DCCS_ID"));
			columnProfile.put(ColumnProfile.AllowLoseData, profile.get("SCHEDULED_LOSE_DATA"));
			columnProfile.put(ColumnProfile.ExcludeFromConversion, profile.get("SCHEDULED_NO_CONVERSION"));
			columnProfile.put(ColumnProfile.ScheduledType, profile.get("SCHEDULED_TYPE#"));
			columnProfile.put(ColumnProfile.SchBytelength, profile.get("SCHEDULED_BYTE_LENGTH"));
			columnProfile.put(ColumnProfile.SchCharlength, profile.get("SCHEDULED_CHAR_LENGTH"));
			columnProfile.put(ColumnProfile.SchProperty, profile.get("SCHEDULED_PROPERTY"));
			columnProfile.put(ColumnProfile.ClobStorageClause, profile.get("CLOB_STORAGE_CLAUSE"));
			columnProfile.put(ColumnProfile.SchTableSpace, profile.get("SCHEDULED_TABLESPACE"));
			columnProfileVec.add(columnProfile);
		}
		return columnProfileVec;
	}
	
	//attribute profile
	public List<Map<AttributeProfile, Object>> getAttributeProfile() throws SQLException
	{
		List<Map<AttributeProfile, Object>> attributeProfileVec = new ArrayList<Map<AttributeProfile, Object>>();
		 
		// The type's owner and name come from joining the attribute's toid to obj$.oid$ and then
		// to user$.
		List<Map<String, Object>> vec = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,
				"select ut.name USERNAME,ot.name TYPENAME, da.name ATTRIBUTENAME,da.attribute#, da.hash,"
				+ "da.scheduled_type#,da.scheduled_byte_length,da.scheduled_char_length,da.scheduled_property "
				+ "from system.dum$attributes da, sys.obj$ ot, sys.user$ ut "
				+ "where da.toid = ot.oid$ and ut.user# = ot.owner# ");
		int iRow = vec.size();
		Map<AttributeProfile, Object> attributeProfile = null;
		Map<String, Object> profile = null;
		for(int i = 0; i < iRow; i++){
			attributeProfile = new HashMap<AttributeProfile, Object>();
			profile = vec.get(i);
			attributeProfile.put(AttributeProfile.UserName, profile.get("USERNAME"));
			attributeProfile.put(AttributeProfile.TypeName,  profile.get("TYPENAME"));
			attributeProfile.put(AttributeProfile.AttributeName,  profile.get("ATTRIBUTENAME"));
			attributeProfile.put(AttributeProfile.Hash,  profile.get("HASH"));
			attributeProfile.put(AttributeProfile.ScheduledType, profile.get("SCHEDULED_TYPE#"));
			attributeProfile.put(AttributeProfile.SchBytelength, profile.get("SCHEDULED_BYTE_LENGTH"));
			attributeProfile.put(AttributeProfile.SchCharlength, profile.get("SCHEDULED_CHAR_LENGTH"));
			attributeProfile.put(AttributeProfile.SchProperty, profile.get("SCHEDULED_PROPERTY"));

			attributeProfileVec.add(attributeProfile);
		}
		return attributeProfileVec;
	}
}
