/*
 * Holds SQL text as public static final String constants for the SYSTEM.dum$ repository tables,
 * the SYS data dictionary, v$ views and the dbms_duma_sys packages. The class has no methods or
 * state; callers take a constant and prepare or execute it. Some constants are complete
 * statements, some take JDBC ? binds filled positionally, some are java.util.Formatter patterns
 * (%s, %d) to fill with String.format before execution, and some are JDBC {call} escapes.
 * Select-list fragments such as COLUMN_ACDRFLAGS are built to drop into the %s slots of the table
 * queries. Only GENERATE_KILL_SESSION_SQL calls other code (Translations) while it is built, so
 * loading this class runs that call.
 */
package oracle.duma.data.common;

import oracle.duma.gui.common.Translations;

/**
 * This class contains all system query SQL.
 */
public class DatabaseSQL 
{
	/**
	 * Sizes are in KB: bytes summed and divided by 1024, so two 10,485,760-byte files give
	 * total_size 20480. The (+) outer joins keep tablespaces that lack data-file or free-space
	 * rows, and those get null sizes. The autoextensible column counts files marked YES, because
	 * instr returns 1 for 'YES' and 0 for 'NO'. The join to sys.ts$ on name is an inner join.
	 */
	public static final String TABLE_SPACE_QUERY =
		"select dt.tablespace_name tablespace_name, dt.block_size block_size, ddf.total_size total_size, dfs.free_size free_size, ddf.autoextensible autoextensible, " + 
		"       dt.extent_management extent_management, dt.segment_space_management segment_space_management, dt.MAX_EXTENTS, ts.flags " +
		"  from (select tablespace_name,sum(nvl(bytes,0))/1024 total_size, sum(instr(autoextensible,'YES')) autoextensible from sys.dba_data_files group by tablespace_name) ddf, " +
		"      (select tablespace_name,sum(nvl(bytes,0))/1024 free_size from sys.dba_free_space group by tablespace_name) dfs, " + 
		"       sys.dba_tablespaces dt, sys.ts$ ts " + 
		" where ddf.tablespace_name(+) = dt.tablespace_name and dfs.tablespace_name(+) = dt.tablespace_name " + 
		"   and contents <> 'TEMPORARY' and contents<>'UNDO'   and ts.name = dt.tablespace_name";

	/**
	 * Same text as TABLE_SPACE_QUERY with dt.status = 'ONLINE' added. Keep the two select lists
	 * identical so that positional readers work with either query.
	 */
	public static final String ONLINE_TABLE_SPACE_QUERY =
			"select dt.tablespace_name tablespace_name, dt.block_size block_size, ddf.total_size total_size, dfs.free_size free_size, ddf.autoextensible autoextensible, " + 
			"       dt.extent_management extent_management, dt.segment_space_management segment_space_management, dt.MAX_EXTENTS, ts.flags " +
			"  from (select tablespace_name,sum(nvl(bytes,0))/1024 total_size, sum(instr(autoextensible,'YES')) autoextensible from sys.dba_data_files group by tablespace_name) ddf, " +
			"      (select tablespace_name,sum(nvl(bytes,0))/1024 free_size from sys.dba_free_space group by tablespace_name) dfs, " + 
			"       sys.dba_tablespaces dt, sys.ts$ ts " + 
			" where ddf.tablespace_name(+) = dt.tablespace_name and dfs.tablespace_name(+) = dt.tablespace_name " + 
			"   and contents <> 'TEMPORARY' and contents<>'UNDO'   and ts.name = dt.tablespace_name and dt.status = 'ONLINE' ";
	
	/**
	 * Unlike TABLE_SPACE_QUERY, the total is in bytes, not KB. The join is inner, so tablespaces
	 * without data files add nothing. The sum is null when no row matches.
	 */
	public static final String TABLE_SPACE_TOTAL_SIZE =
		"select sum(nvl(ddf.total_size, 0))" +
		"  from (select tablespace_name, sum(nvl(bytes,0)) total_size from sys.dba_data_files group by tablespace_name) ddf, " +
		"sys.dba_tablespaces dt " +
		" where ddf.tablespace_name = dt.tablespace_name and dt.contents <> 'TEMPORARY' and dt.contents<>'UNDO'";
	
	/**
	 * nvl works per row, so null used_size values count as zero, but an empty table still gives a
	 * null sum.
	 */
	public static final String TOTAL_TABLE_SIZE ="select sum(nvl(used_size, 0)) from system.dum$tables";
	/**
	 * return tablespace extension info
	 */
	public static final String TABLE_SPACE_EXTENSION_SQL = "select ts.TABLESPACE_NAME name , ts.MINIMUM_EXTENSION  MINEXTENSION , ts.MAXIMUM_EXTENSION  MAXEXTENSION  from system.dum$tablespaces ts ";
	
	/**
	 * The single bind is the owner. Only rows for DBMS_DUMA_SYS whose attribute is ERROR are
	 * returned, so warnings are excluded.
	 */
	public static final String QUERY_DBA_ERRORS = 
		"select owner, type, text, attribute from sys.dba_errors where owner = ? and name = 'DBMS_DUMA_SYS' and attribute = 'ERROR'";

	/**
	 * Returns one row with the database character set name as text.
	 */
	public static final String BD_CHARACTER_SET = "select value from sys.nls_database_parameters where parameter = 'NLS_CHARACTERSET'";
    /**
     * Same lookup for the national character set.
     */
    public static final String BDNCHAR_CHARACTERSETSQL 
	= "select value from sys.nls_database_parameters where parameter = 'NLS_NCHAR_CHARACTERSET'";
	/**
	 * Runs SYS_OP_CSCONV on DUAL's one row. Only the success or failure of running this query is
	 * informative, not the converted value.
	 */
	public static final String DUMA_SQL_FUNCTIONS_TEST 
	= "SELECT SYS_OP_CSCONV(DUMMY, 'AL32UTF8') FROM DUAL";
	
	/**
	 * The statement has no WHERE clause, so it writes ddbcs_id on every row of
	 * system.dum$database. The other dum$database updates below behave the same way.
	 */
	public static final String UPDATE_DB_CHARSET = "update system.dum$database d set d.ddbcs_id = ?";
	
	/**
	 * Reads sdbcs_id from every row of dum$database. UPDATE_ORIGINAL_CHARSET_ID writes this same
	 * column.
	 */
	public static final String QUERY_ORIGINAL_CHAESET_ID = "select sdbcs_id from system.dum$database";
	
	public static final String UPDATE_ORIGINAL_CHARSET_ID = "update system.dum$database set sdbcs_id = ?";
	
	/**
	 * Writes data_languages, which QUERY_DB_LANGUAGE reads back.
	 */
	public static final String UPDATE_DB_LANGUAGE = "update system.dum$database d set d.data_languages = ?";
	
	public static final String QUERY_DB_LANGUAGE = "SELECT data_languages FROM system.dum$database d";

	/**
	 * Changes only property and leaves the scan and convert settings as they are.
	 */
	public static final String UPDATE_DB_PROPERTY ="UPDATE system.dum$database SET property = ?";
	
	/**
	 * Takes three binds, in SET order: property, scanning_processes, scan_buffer_size.
	 */
	public static final String UPDATE_DB_SCAN_INFO = 
		"UPDATE system.dum$database "
	   +"   SET property = ?,"
	   +"       scanning_processes = ?,"
	   +"       scan_buffer_size = ?";
	
	/**
	 * Takes ten binds, in the order of the SET list, from property through script_directory. A
	 * bind set in the wrong order silently writes values into the wrong columns.
	 */
	public static final String UPDATE_DB_CONVERT_INFO=
		"UPDATE system.dum$database "
	   +"   SET property = ?,"
	   +"       converting_processes = ?,"
	   +"       parallel_degree = ?,"
	   +"       readonly_mv_action = ?, "
	   +"       updatable_mv_action = ?, "
	   +"       domain_index_action = ?, "
	   +"       mv_error_handling = ?,"
	   +"       di_error_handling = ?,"
	   +"       oi_error_handling = ?,"
	   +"       script_directory = ?";
	
	/**
	 * Fill %s with a column name through String.format before preparing, because a column name
	 * cannot be a JDBC bind. For example, String.format(UPDATE_DB_SINGLE_PROFILE,
	 * "parallel_degree") gives "UPDATE system.dum$database SET parallel_degree = ?".
	 */
	public static final String UPDATE_DB_SINGLE_PROFILE = "UPDATE system.dum$database SET %s = ?";
    /**
     * Column order: ddbcs_id, udbcs_id, sdbcs_id, then the settings written by UPDATE_DB_SCAN_INFO
     * and UPDATE_DB_CONVERT_INFO. This order differs from DATABASE_INFO_SQL, so an index-based
     * reader must match the constant it runs.
     */
    public static final String QUERY_DATABASE_ALL_PROFILE = "select d.ddbcs_id, d.udbcs_id,d.sdbcs_id, d.property, d.scanning_processes, d.scan_buffer_size, d.converting_processes, " +
	    "       d.parallel_degree, d.readonly_mv_action, d.updatable_mv_action, d.domain_index_action, " +
	    "       d.mv_error_handling, d.di_error_handling, d.oi_error_handling, d.script_directory " +
	    "  from system.dum$database d";
	
	/**
	 * A subset of UPDATE_DB_CONVERT_INFO with three binds: property, converting_processes,
	 * parallel_degree. The MV, index and directory settings are left untouched.
	 */
	public static final String UPDATE_DB_CONVERT_INFO_VALIDATION = 
		"UPDATE system.dum$database "
	   +"   SET property = ?,"
	   +"       converting_processes = ?,"
	   +"       parallel_degree = ?";
	
	/**
	 * Has the same settings as QUERY_DATABASE_ALL_PROFILE, but omits udbcs_id and puts sdbcs_id
	 * before ddbcs_id.
	 */
	public static final String DATABASE_INFO_SQL = 
		"select d. sdbcs_id, d.ddbcs_id, d.property, d.scanning_processes, d.scan_buffer_size, d.converting_processes, " +
	    "       d.parallel_degree, d.readonly_mv_action, d.updatable_mv_action, d.domain_index_action, " +
	    "       d.mv_error_handling, d.di_error_handling, d.oi_error_handling, d.script_directory " +
	    "  from system.dum$database d";
	
	/**
	 * udbcs_id is the id that VM_READONLY_TABLESPACE_HAS_CONVERTIBLE_TABLE compares column dccs_id
	 * values against.
	 */
	public static final String DATABASE_MIGRATION_CHARSET = "select d.UDBCS_ID from system.dum$database d";
    
    /**
     * The operation value is read here, and VM_READONLY_TABLESPACE_HAS_CONVERTIBLE_TABLE tests it
     * for 2.
     */
    public static final String DATABASE_OPERATION_MODE = "select d.OPERATION from system.dum$database d";
	
	/**
	 * Matches every product whose upper-cased name starts with ORACLE, so more than one row can
	 * return.
	 */
	public static final String DATABASE_VERSION = "select version from product_component_version where upper(product) like 'ORACLE%'";
	
	public static final String PLATFORM_NAME = "select platform_name from v$database";

	/**
	 * Returns the single value of sys.dbms_duma_internal.get_property(1) through DUAL.
	 */
	public static final String DUMA_INTERNAL_GET_PROPERTY = "select sys.dbms_duma_internal.get_property(1) from dual";
	
	/**
	 * Counts every row in the repository table list, across all owners.
	 */
	public static final String TABLE_AMOUNT = "select count(*) from system.dum$tables ";

	
	/**
	 * Counts repository column rows across all tables.
	 */
	public static final String COLUMN_AMOUNT = "select count(*) from system.dum$columns";
	
	/**
	 * A select-list fragment with leading and trailing spaces for splicing into SQL that aliases
	 * sys.tab$ as t and sys.ts$ as ts. It matches the decode written inline in TABLES_OF_SCHEMA.
	 * Only a property exactly equal to the hex 80000000 value blanks the name; any other value,
	 * including one with extra bits set, returns ts.name.
	 */
	public static final String TABLE_SPACE_NAME = 
		" decode(t.property, TO_NUMBER('80000000','XXXXXXXX'), '',ts.name) tablespacename ";
	
	/**
	 * Check if object is already exist in sys.obj$  
	 */
	public static final String DB_OBJECT_EXIST = "select obj# from sys.obj$ where obj# = ?";
	
	/**
	 * Check if column is already exist in sys.col$  
	 */
	public static final String COLUMN_EXIST = " select obj# from sys.col$ where obj#= ? and col# = ? ";
	
	/**
	 * Get all user and schema information related with the migration 
	 */
	public static final String GET_ALL_USERS = 
		"select distinct u.user#, u.name, t.dictionary, dts.name tsname, dts.flags TSFLAGS, nvl(sp.flags, 0) SPFLAG " +   
	   	"  from system.dum$tables t, sys.obj$ o, sys.user$ u, sys.ts$ dts, system.dum$schema_profiles sp " +  
	   	"  where u.name = sp.schema_name (+) " + 
	    "         and t.obj#=o.obj# " + 
	    "         and o.owner#=u.user# " +
	    "        and u.datats# = dts.ts# " +
	    "  order by u.name";
	
	/**
	 * Get oracle user for dmu importer
	 */
	public static final String GET_USER_FOR_DMU_IMPORT_FILE_CHECK =
		"select user#, name, type# from sys.user$ where type# <> 0";

	/**
	 * Sums the scan counters per column type#, with nvl turning an all-null sum into 0. The %s
	 * sits at the end of the WHERE clause, so fill it with String.format using "" for all columns,
	 * or with a condition that starts with "and".
	 */
	public static final String QUERY_SCAN_RESULTS_GROUP_BY_TYPE =
			" select c.type# type, nvl(sum(sc.changeless),0) changeless, nvl(sum(convertible),0) convertible, " +
	
			" nvl(sum(sc.invalid),0)  invalid ," +
			" nvl(sum(sc.over_limit),0)  over_limit, nvl(sum(too_large),0) too_large, " +
			" nvl(sum(sc.scheduled_changeless),0) sc_changeless, nvl(sum(sc.scheduled_convertible),0) sc_convertible, " +
			" nvl(sum(sc.scheduled_too_large),0) sc_too_large ," +
			" nvl(sum(sc.scheduled_over_limit),0) sc_over_limit, " +
			" nvl(sum(sc.scheduled_invalid),0) sc_invalid " +
			
			"  from system.dumv$column_scanreport sc, sys.col$ c ,sys.obj$ o  " +
			" where sc.obj#=c.obj# and sc.intcol#=c.intcol# and sc.obj#=o.obj# and c.obj#=o.obj# %s " +
			" group by c.type#";

	/**
	 * The binds are the parent table obj# and the column intcol#. The result is the name and obj#
	 * of the object that ntab$ records as ntab# for that column.
	 */
	public static final String NESTED_TABLE_NAME = "select o.name,o.obj# from sys.ntab$ nt, sys.col$ c, sys.obj$ o  where c.obj# = nt.obj#   " + 
		" and c.col# = nt.col# and c.intcol# = nt.intcol#   " + 
		" and nt.ntab# = o.obj#   " + 
		" and c.obj# = ? and c.intcol# = ? ";

	/**
	 * The reverse of NESTED_TABLE_NAME: bind an ntab# to get the obj# and name of the table that
	 * holds the nested column.
	 */
	public static final String NESTED_TABLE_DEPENDENT_TABLE = "select o.obj#, o.name " +
	 "  from sys.ntab$ nt, sys.obj$ o " + 
	 " where nt.obj# = o.obj# and nt.ntab# = ? ";
	
	/**
	 * The single bind is a parent obj#. Only ntab# values that are also rows in system.dum$tables
	 * are returned, so nested storage tables outside the repository are filtered out.
	 */
	public static final String QUERY_STORAGE_TABLE_OF_NESTED_TABLE = 
		"select nt.ntab# from sys.ntab$ nt, system.dum$tables dt " + 
		 "where nt.obj# = ? and nt.ntab# = dt.obj#";
	
	/**
	 * The single bind is an ntab#. When coltype$.synobj# is set, nvl2 takes the owner and type
	 * name from the synonym object; otherwise they come from the type object matched by toid =
	 * oid$. For an owner whose user$.type# is 2, the owner shown is the first 30 characters of
	 * ext_username.
	 */
	public static final String NESTED_TABLE_TYPE_AND_TOID = 
		"select nvl2(ct.synobj#, " +
		   "  (select decode(u.type#, 2, substr(u.ext_username, 0, 30), u.name) " + 
		  "    from sys.user$ u, sys.obj$ so " + 
		   "     where so.owner#=u.user# and so.obj#=ct.synobj#), " + 
		   "   ut.name) DATA_TYPE_OWNER, " + 
		 " nvl2(ct.synobj#, " + 
		   " (select so.name from sys.obj$ so " + 
		  "     where so.obj#=ct.synobj#), ot.name) DATA_TYPE, " + 
		" ct.toid TOID " + 
		  "  from sys.user$ ut, sys.obj$ ot, sys.coltype$ ct, sys.ntab$ nt " + 
		 " where nt.obj# = ct.obj# and nt.col# = ct.col# " + 
		   "   and nt.intcol# = ct.intcol# and ct.toid = ot.oid$ " +  
		   "   and ot.owner# = ut.user# and nt.ntab#=?";
	
	/**
	 * The single bind is a table obj#, and rows return only when bit 1 of tab$.property is set.
	 * The type object must also be a parent in dependency$, so one table can give several rows if
	 * several coltype$ entries match.
	 */
	public static final String TYPED_TABLE_TYPE_AND_TOID = 
			"select yu.name DATA_TYPE_OWNER, yo.name DATA_TYPE, ct.toid TOID, yo.obj#" +  
			" from sys.tab$ t, sys.coltype$ ct, sys.dependency$ d, sys.obj$ yo, sys.user$ yu" + 
			" where t.obj# = ? and bitand(t.property,1)!=0" + 
			       " and t.obj# = ct.obj# and ct.toid = yo.oid$" + 
			       " and ct.obj# = d.d_obj# and d.p_obj# = yo.obj#" +  
			       " and yo.owner# = yu.user#";

	/**
	 * A select-list fragment that ends with a comma, for the %s slot of TABLES_OF_SCHEMA,
	 * MVIEW_CONTAINER_OF_SCHEMA and CACHE_ALL_TABLES_QUERY. nvl reports a null acdrflags as 0.
	 * Passing "" to those formats drops the column, and the SQL stays valid.
	 */
	public static final String COLUMN_ACDRFLAGS = "NVL(t.acdrflags, 0) acdrflags,";
	
	/**
	 * Run String.format first, with COLUMN_ACDRFLAGS or "", then bind the owner#. With "", the
	 * text reads "t.trigflag,  ts.flags TSFLAGS", so the column order after trigflag shifts by
	 * one.
	 */
	public static final String TABLES_OF_SCHEMA = 
			"select o.owner#, dt.obj#, dt.row_count, o.name tablename, t.property, t.ts#, " +
			" decode(t.property, TO_NUMBER('80000000','XXXXXXXX'), '',ts.name) tablespacename " +
			" , t.flags, t.trigflag, %s ts.flags TSFLAGS, o.flags OBJFLAGS " +  
			"  from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.ts$ ts" +  
			" where dt.obj#=o.obj# and dt.obj# = t.obj# and ts.ts# = t.ts# "+ 
			"   and o.owner#=? order by tablename";
	
	/**
	 * Returns the same columns as TABLES_OF_SCHEMA, but only for tables whose owner name and table
	 * name match a snap$ row. A table yields one row for each matching snap$ row.
	 */
	public static final String MVIEW_CONTAINER_OF_SCHEMA = 
		"select o.owner#, dt.obj#, dt.row_count, o.name tablename, t.property, t.ts#, " +
		" decode(t.property, TO_NUMBER('80000000','XXXXXXXX'), '',ts.name) tablespacename " +
		" , t.flags, t.trigflag, %s ts.flags TSFLAGS, o.flags OBJFLAGS " +  
		"  from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.ts$ ts, sys.snap$ s, sys.user$ u" +  
		" where dt.obj#=o.obj# and dt.obj# = t.obj# and ts.ts# = t.ts# "+ 
		"   and s.sowner = u.name " +
		"   and o.name=s.tname " +
		"   and u.user# = o.owner# " + 
		"   and o.owner#=? order by tablename";

	
	/**
	 * Groups the distinct (obj#, col#, DCCS_ID) triples of attribute columns (property bit 1) by
	 * obj# and col#. A table is returned when some col# has more than one DCCS_ID. For example,
	 * intcols 4 and 5 of col# 3 with DCCS_ID 1 and 2 give num 2, so the obj# is returned. Only
	 * tables with dictionary null, 0 or 2 count.
	 */
	public static final String TABLES_DIFF_ATTRS_ENCODING = 
	"select distinct c.obj# " + 
	  "  from (select a.obj#, a.col#, count(*) num " + 
	        "        from (select distinct dc.obj#, c.col#, dc.DCCS_ID " + 
	               "              from system.dum$tables dt,system.dum$columns dc, sys.col$ c, obj$ o " +
	              "             where dt.obj# = dc.obj# and dc.obj#=c.obj# and dc.intcol#=c.intcol# and o.obj# = c.obj# " +  
	                     "                     and bitand(c.property,1) = 1 and (nvl(dt.dictionary, 0) = 0 or dt.dictionary = 2) " +  
	                   "                   and o.owner# = ? " + //queryING SCHEMAS, PARAMS (1)
	             "             ) a group by a.obj#, a.col# " + 
	       "       ) c " + 
	" where c.num > 1 ";
	
	/**
	 * typeName is filled only for type# 58, 111, 121, 122 and 123, and is null otherwise.
	 * QUALIFIED_COL_NAME is the quoted column name when property bit 1 is clear. Otherwise it is
	 * the attrcol$ name, prefixed with the column name and a dot only for type 58 with that fixed
	 * toid. cn outer-joins type# 2 constraints, cm joins column profiles by schema, table and
	 * column name, and MV_DEFINED is 1 when any sumkey$ row references the column.
	 */
	public static final String TABLE_COLUMNS = 
		"select c.intcol#, co.intcol#, co.name, co.type#, " +
		"   decode(co.type#, 58, nvl2(ct.synobj#, (select o.name from obj$ o " + 
		"                                  where o.obj#=ct.synobj#), ot.name), " +
		"                   111, nvl2(ct.synobj#, (select o.name from obj$ o " + 
		"                             where o.obj#=ct.synobj#), ot.name), " + 
		"                   121, nvl2(ct.synobj#, (select o.name from obj$ o " +
		"                             where o.obj#=ct.synobj#), ot.name), " + 
		"                    122, nvl2(ct.synobj#, (select o.name from obj$ o " + 
		"                             where o.obj#=ct.synobj#), ot.name), " + 
		"                   123, nvl2(ct.synobj#, (select o.name from obj$ o " + 
		"                             where o.obj#=ct.synobj#), ot.name),null)  typeName, " + 
		"  co.property, rawtohex(ct.toid) toid, nvl(co.spare3, 0) length, co.null$, cn.type# conType, " + 
		"    decode(bitand(co.property, 1), 0, '\"'||co.name||'\"', " +
		"       (select decode(c1.type#, 58, decode(ct1.toid, '00000000000000000000000000020100', c1.name||'.', ''), '')||tc.name" + 
		" from sys.attrcol$ tc, sys.col$ c1, sys.coltype$ ct1" + 
		" where c1.obj# = tc.obj# and c1.intcol# = tc.intcol#" + 
		" and c1.obj#=c.obj# and c1.intcol#=c.intcol#" + 
		" and c1.obj#=ct1.obj#(+) and c1.intcol#=ct1.intcol#(+)))  QUALIFIED_COL_NAME ," +
		" cm.flags FLAGS," +
		" decode((select count(*) "+ 
		" from sumkey$ skey where skey.detailobj# = c.obj# " + 
		" and skey.detailcol# = c.intcol#) , 0, 0, 1) MV_DEFINED" +
		" from system.dum$columns c, sys.col$ co, sys.coltype$ ct, sys.obj$ ot, " +  
		"      (select cc.obj# obj#, cc.intcol# intcol#, cc.con# con#, cd.type# type# " + 
		      "          from sys.ccol$ cc, sys.cdef$ cd where cc.con#=cd.con# and cd.type# = 2 ) cn," + 
		"      (select cp.SCHEMA_NAME, cp.TABLE_NAME, cp.COLUMN_NAME, cp.flags, u.user#, ot.obj# " + 
		 "          from system.DUM$COLUMN_PROFILES cp, sys.user$ u, sys.obj$ ot " +
		 "         where cp.SCHEMA_NAME = u.NAME and cp.TABLE_NAME = ot.name and ot.TYPE# = 2 and u.user# = ot.owner#) cm" +
		" where c.obj#=co.obj# and c.obj#=ct.obj#(+)" +
		" and c.intcol#=co.intcol# and c.intcol#=ct.intcol#(+) " +
		"    and ct.toid = ot.oid$(+) and ot.type#(+) = 13 " + 
		"    and c.obj# = cn.obj#(+) and c.intcol#=cn.intcol#(+) and c.obj#=?   " + 
		" and cm.COLUMN_NAME(+) = co.name and cm.obj#(+) = co.obj# " +  
		" order by co.intcol# ";  //queryING OBJECT ID (1)
	
	/**
	 * Resolves the owner and type name the same way as NESTED_TABLE_TYPE_AND_TOID, but finds the
	 * column by its name instead of by a nested-table id.
	 */
	public static final String ADT_COLUMN_TYPE = 
		"select nvl2(ct.synobj#, " +
		                     "(select decode(u.type#, 2, substr(u.ext_username, 0, 30), u.name) from sys.user$ u, sys.obj$ so " +  
		     "     where so.owner#=u.user# and so.obj#=ct.synobj#), ut.name) DATA_TYPE_OWNER, " +  
		    " nvl2(ct.synobj#, (select so.name from sys.obj$ so " + 
		      "          where so.obj#=ct.synobj#), ot.name) DATA_TYPE " + 
		  " from sys.obj$ o, sys.user$ ut, " + 
		   " sys.coltype$ ct, sys.col$ c, sys.obj$ ot " + 
		" where o.obj# = c.obj# " + 
		" and c.obj# = ct.obj# and ct.toid = ot.oid$" + 
		 " and ct.intcol# = c.intcol# " + 
		 " and ot.owner# = ut.user# and c.obj# = ? and c.name = ? "; //queryING OBJID (1), COLNAME(2)
	/**
	 *	Get XMLType column's LOB name by its xmltype_objid and xmltype_intcol.
	 */
	public static final String QUERY_LOB_NAME_OF_XMLTYPE_COLUMN = "select c.name from sys.col$ c where obj# = ? and type# = 112 " +
		"and col# = ( " +
		"select col# from sys.col$ where obj# = ? and intcol# = ? " + 
		") ";//queryING XMLTYPE_OBJID (1), XMLTYPE_OBJID (2), XMLTYPE_INTCOL (3)
	/**
	 *	Get LOB's chunk size by its table_name, column_name and owner.
	 */
	public static final String QUERY_LOB_CHUNK_SIZE = 
		"select chunk from dba_lobs where owner = ? and table_name = ? and column_name = ? ";
	
	/**
	 * Reads ALL_TYPE_ATTRS, which lists only the types visible to the connected user, unlike the
	 * sys.* queries here that see every owner.
	 */
	public static final String ADT_COLUMN_ATTR_TYPE = 
		"select ATTR_TYPE_NAME, ATTR_TYPE_OWNER from ALL_TYPE_ATTRS where OWNER = ? and TYPE_NAME = ? and ATTR_NAME = ? "; 
	//queryING TYPE OWNER (1), TYPE NAME (2), ATTR_NAME(3)
	public static final String ADT_COLUMN_ATTR_TOID = " select t.toid TOID from sys.user$ u, sys.obj$ o, sys.type$ t " +
	  "  where u.name = ? and o.name = ? " + 
	   "    and u.user# = o.owner# " + 
	    "    and t.toid =o.oid$ and t.typecode=108 " + 
	      "    and bitand(t.properties, to_number('00040000', '0XXXXXXX')) = 0";//queryING OWNER(1), TYPENAME(2)
	/**
	 * An obj# with no repository row updates zero rows and raises no error.
	 */
	public static final String UPDATE_TABLE_MIGRATION_STATUS = 
		"update system.dum$tables set migration_status =? where obj#=?"; 
//	UPDATING MIGRATION STATUS(1), AND OBJECT ID(2)
	public static final String UPDATE_REQUIRED_LOGGING_SQL = 
	  	"update system.dum$tables set required_logging = ? where obj# = ?";//updating required_logging and OBJECT ID
	/**
	 * Writes both columns in one statement, so status and available_logging change together.
	 */
	public static final String UPDATE_MIGRATION_STATUS_AND_AVAILABLE_LOGGING = 
		"update system.dum$tables set migration_status =? , available_logging = ? where obj#=?"; //UPDATING STATUS (1), AVAILABLE LOGGING (2), OBJECT ID(3)
	public static final String UPDATE_AVAILABLE_LOGGING_SQL = 
		"update system.dum$tables  set available_logging = ?  where obj# = ?";//updating available_logging and OBJECT ID
	/**
	 * The statement has no WHERE clause, so the status is overwritten for every repository table.
	 */
	public static final String UPDATE_ALL_TABLE_MIGRATION_STATUS = 
		"update system.dum$tables set migration_status =?"; //UPDATING MIGRATION STATUS(1)
	
	/**
	 * V$PARAMETER returns value as text, so the CPU count has to be parsed from a string.
	 */
	public static final String CPU_COUNT_QUERY = "SELECT value from sys.V$PARAMETER WHERE name = 'cpu_count'";
	
	//for column's partition key
	public static final String PARTITION_KEY_QUERY =
		"select obj# from sys.partcol$ where obj#=? and intcol#= ?"; //queryING OBJID(1), intcol#(2)
	
	//for column's partition key
	public static final String SUB_PARTITION_KEY_QUERY =
		"select intcol# from sys.subpartcol$ where obj# = ? and intcol# = ?";//queryING OBJID(1), intcol#(2)

	//for table's partition type  
	public static final String PARTITION_TYPE_QUERY =	
		"SELECT parttype FROM sys.partobj$ p WHERE p.obj#=?"; //queryING OBJECTID(1)
	
	public static final String GET_SESSION_ID = "SELECT USERENV('SID') FROM DUAL";
	/**
	 * The nested USERENV('SID') ties the lookup to the current session's row.
	 */
	public static final String GET_SESSION_SERIAL_NUMBER = "SELECT s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)";
	/**
	 * Returns this session's sid and serial# in one row, combining GET_SESSION_ID and
	 * GET_SESSION_SERIAL_NUMBER.
	 */
	public static final String GET_SESSION_INFO = "select s.sid, s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)";
	/**
	 * Fill %s with COLUMN_ACDRFLAGS or "" through String.format; the query takes no binds. It
	 * returns every repository table across owners, with the owner name. migration_status comes
	 * back under the alias scan_status, and the outer join to schema profiles gives SPFLAG 0 when
	 * there is no profile.
	 */
	public static final String CACHE_ALL_TABLES_QUERY =	
		"select o.owner#, u.name username, dt.obj#, dt.row_count, o.name tablename, t.property, t.ts#," +
		" decode(t.property, TO_NUMBER('80000000','XXXXXXXX'), '',ts.name) tablespacename " +
		"     , t.flags, t.trigflag, %s dt.required_logging, dt.dictionary, dt.available_logging, dt.over_limit, dt.too_large, dt.invalid, " +   
		"      dt.used_size, dt.convert_method, dt.user_specified_method, dt.target_tablespace, dt.convert_flags, ts.flags TSFLAGS, o.flags OBJFLAGS, " +  
		"       dt.scan_start, dt.scan_end, dt.migration_status scan_status, nvl(sp.flags, 0) SPFLAG " + 
		" from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.ts$ ts , sys.user$ u, system.dum$schema_profiles sp " +  
		"where u.name = sp.schema_name (+) " + 
	    "   and o.obj#=dt.obj# " +   
		"   and dt.obj# = t.obj# " +   
		"   and ts.ts# = t.ts# " +  
		"   and u.user# = o.owner#";
	
	/**
	 * Takes no binds and updates nothing. It selects the logging and problem counters of every
	 * repository table, and the user$ join only drops objects with no owner row.
	 */
	public static final String UPDATE_TABLE_PROBLEM_DATA_INFO = 
		"select t.obj#, t.available_logging, t.invalid, t.over_limit, t.too_large " +
		" from system.dum$tables t, sys.user$ u, sys.obj$ o where o.owner# = u.user# " + 
		"  and o.obj# = t.obj#";
	
	/**
	 * distinct keeps one obj# per table that matches snap$ by owner name and table name.
	 */
	public static final String QUERY_ALL_MV_SQL =	
		"select distinct(dt.obj#) from system.dum$tables dt, sys.obj$ o, sys.user$ u, sys.snap$ ss " + 
		"where o.obj# = dt.obj# and o.owner# = u.user# and ss.sowner = u.name and ss.tname = o.name";

	/**
	 * The same grouping as TABLES_DIFF_ATTRS_ENCODING, without the owner bind or the dictionary
	 * filter, so it covers all repository tables.
	 */
	public static final String CACHE_ALL_TABLE_WITH_DIFF_ENCODINGS =
		"select distinct c.obj# " + 
		" from (select a.obj#, a.col#, count(*) num " + 
			"         from (select distinct dc.obj#, c.col#, dc.DCCS_ID " + 
			              "                 from system.dum$tables dt,system.dum$columns dc, sys.col$ c " + 
			             "                 where dt.obj# = dc.obj# and dc.obj#=c.obj# and dc.intcol#=c.intcol# " + 
			              "                  and bitand(c.property,1) = 1 " + 
			   "              ) a group by a.obj#, a.col# " + 
			"      ) c " + 
			" where c.num > 1";
	
	/**
	 * Returns the one value of dbms_duma_sys.test_user_defined_aw through DUAL.
	 */
	public static final String OLAP_USED_QUERY = "select dbms_duma_sys.test_user_defined_aw from dual";
	
	/**
	 * A nonzero count means sys.sys_fba_fa holds rows.
	 */
	public static final String FLASHBACK_DATA_ARCHIVE_QUERY = "SELECT COUNT(*) FROM sys.sys_fba_fa";
	
	/**
	 * upper(name) makes the parameter match independent of case. The value comes back as text.
	 */
	public static final String PRIMARY_DB_DATA_GUARD_QUERY = "select value from v$parameter where upper(name)='DG_BROKER_START'";
	
	/**
	 * Counts pairs of a table column and a same-named cluster column, where the table column has
	 * type# 1 or 96, charsetform 1 and property bit 00800000 set. Any nonzero count means at least
	 * one such column exists.
	 */
	public static final String CHAR_SEMANTIC_COLUMN_IN_CLUSTER_TABLE =
		"select count(*) " + 
						   "  from sys.tab$ t, sys.clu$ l, sys.col$ tc, sys.col$ lc " + 
					      " where t.bobj# = l.obj# " + 
					      "   and tc.obj# = t.obj# " + 
					      "   and lc.obj# = l.obj# " +  
					      "   and tc.name = lc.name " + 
					      "   and tc.type# in (1,96) " + 
					      "   and tc.charsetform = 1 " + 
					      "   and bitand(tc.property,to_number('00800000','XXXXXXXX'))!=0";
	/**
	 * Takes no binds. It counts partition-key columns across the whole database that have the same
	 * property bit tested in CHAR_SEMANTIC_COLUMN_IN_CLUSTER_TABLE.
	 */
	public static final String PARTITION_KEY_ON_CHAR_SEMANTIC_COLUMN =
		"select count(*) " + 
						  "  from sys.col$ c, sys.partcol$ pc " + 
						 " where c.obj# = pc.obj# " + 
						 "   and c.intcol# = pc.intcol# " + 
						 "   and bitand(c.property,to_number('00800000','XXXXXXXX'))!=0";
	
	/**
	 * Tablespace Online Status Query
	 */
	public static final String OFFLINE_TABLESPACE_QUERY =	
		"select count(*) from sys.ts$ where online$ = 2";

	/**
	 * Uses the same online$ = 2 test as OFFLINE_TABLESPACE_QUERY. If any of the four counters is
	 * null, the sum is null, the > 0 test is not true and the table is not counted.
	 */
	public static final String OFFLINE_TABSPACE_HAS_CONVERTIBLE_TABLE =	
	    "select count(*) " + 
	     " from system.dum$tables dt, sys.tab$ t, sys.ts$ ts" +  
	     " where dt.obj# = t.obj# " + 
	     "  and t.ts# = ts.ts# " + 
	     "  and ts.online$ = 2 " + 
	     "  and (dt.convertible+dt.too_large+dt.over_limit+dt.invalid)>0";
	
	
	
	/**
	 * Matches tablespaces by name through scheduled_tablespace, not by ts#. The alias C written in
	 * upper case is the same c, because unquoted identifiers ignore case.
	 */
	public static final String OFFLINE_TABLESPACE_WILL_HAVE_CONVERTIBLE_DATA =	
	"select count(*) " + 
	" from system.dum$columns c, sys.ts$ ts" +  
	 " where ts.name = c.scheduled_tablespace " + 
	 "  and ts.online$ = 2 " + 
	 "  and c.scheduled_convertible+C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID>0 " + 

	 "  and c.scheduled_tablespace is not null "+
	 "  and c.scheduled_type# is not null";
	
	
	/**
	 * The string comparison is exact, so only ONLINE_STATUS equal to 'OFFLINE' counts.
	 */
	public static final String OFFLINE_DATAFILE_QUERY =	
	"select count(*)" + 
	  " from dba_data_files where ONLINE_STATUS='OFFLINE'";
	
	
	/**
	 * A table counts once for each file of its tablespace that passes bitand(fe.festa, 18) = 0. A
	 * table in a tablespace with three such files adds 3, so the result counts table-file pairs,
	 * not tables.
	 */
	public static final String OFFLINE_DATAFILE_HAS_CONVERTIBLE_TABLE =	
		"select count(*) " + 
		  "  from system.dum$tables dt, sys.tab$ t, SYS.file$ f, sys.v$dbfile v, sys.x$kccfe fe " + 
		  "where (dt.convertible+dt.too_large+dt.over_limit+dt.invalid)>0 " + 
		  "   and dt.obj# = t.obj# " + 
		  "   and t.ts# = f.ts# " + 
		  "   and f.file#=v.file# " +  
		  "   and v.file#=fe.fenum " + 
		  "   and bitand(fe.festa, 18)=0";

	/**
	 * Tablespace Readonly Status Query
	 */ 
	public static final String READONLY_TABLESPACE_QUERY =	
		"select count(*) from sys.ts$ where online$ = 4";
	
	/**
	 * Returns the option's VALUE as text, one row when the option is listed.
	 */
	public static final String DATABASE_VAULT_IS_ENABLED =	
		"select VALUE from V$OPTION where PARAMETER='Oracle Database Vault'";
	
	/**
	 * The same as OFFLINE_TABSPACE_HAS_CONVERTIBLE_TABLE, but with online$ = 4, and also requires
	 * convert_method to be set and not 1.
	 */
	public static final String READONLY_TABLESPACE_HAS_CONVERTIBLE_TABLE =	
		"select count(*)  " + 
		  " from system.dum$tables dt, sys.tab$ t, sys.ts$ ts " +
		 " where dt.obj# = t.obj# " + 
		 "   and t.ts# = ts.ts# " + 
		 "   and ts.online$ = 4 " + 
		 "   and (dt.convertible+dt.too_large+dt.over_limit+dt.invalid)>0" +
	 	 "   and dt.convert_method != 1 and dt.convert_method is not null";
		
	/**
	 * Extends READONLY_TABLESPACE_HAS_CONVERTIBLE_TABLE with a column test (dccs_id positive and
	 * different from udbcs_id) and operation = 2. The count is per matching column, so one table
	 * with three such columns adds 3.
	 */
	public static final String VM_READONLY_TABLESPACE_HAS_CONVERTIBLE_TABLE =	
		"select count(*)  " + 
		  " from system.dum$tables dt, sys.tab$ t, sys.ts$ ts, system.dum$columns dc, system.dum$database d " +
		 " where dc.dccs_id<> d.udbcs_id and dc.dccs_id > 0" + 
		 "   and d.operation = 2" + 
		 "   and dc.obj# = dt.obj# " + 
		 " and dt.obj# = t.obj# " + 
		 "   and t.ts# = ts.ts# " + 
		 "   and ts.online$ = 4 " + 
		 "   and (dt.convertible+dt.too_large+dt.over_limit+dt.invalid)>0" +
	 	 "   and dt.convert_method != 1 and dt.convert_method is not null";
	
	/**
	 * Returns the parameter value as text. The two ALTER SYSTEM constants below change this same
	 * parameter.
	 */
	public static final String SKIP_UNUSABLE_INDEX_PARAMETER_QUERY =	
		"select value from v$parameter where name = 'skip_unusable_indexes'";
	
	public static final String QUERY_MAX_STRING_SIZE = 
		"select value from v$parameter where name = 'max_string_size'";
	
	public static final String QUERY_GWS_SHARDING_METHOD = 
		"select value from v$parameter where name = '_gws_sharding_method'";
		
	/**
	 * ALTER SYSTEM changes the setting instance-wide, not only for this session, so each use needs
	 * the matching DISABLE statement to restore it.
	 */
	public static final String ENABLE_SKIP_UNUSABLE_INDEX_PARAMETER = "ALTER SYSTEM SET SKIP_UNUSABLE_INDEXES=TRUE";
	public static final String DISABLE_SKIP_UNUSABLE_INDEX_PARAMETER = "ALTER SYSTEM SET SKIP_UNUSABLE_INDEXES=FALSE";
	
	/**
	 * opqtype$ is joined to the column only on obj#, so a table with two type-1 opq rows and one
	 * matching column returns two rows. Expect duplicates per obj#.
	 */
	public static final String QUERY_XMLTYPE_TABLES =
		"SELECT c.obj# obj#, opq.flags " + 
		 " FROM sys.col$ c, sys.coltype$ ct, sys.opqtype$ opq" + 
	   " WHERE opq.obj# = c.obj# " +  
	    "  AND BITAND(c.property,512)=512 " + 
	     "  AND c.obj#=ct.obj# " + 
	     "  AND c.intcol#=ct.intcol# " + 
	     "  AND ct.toid=hextoraw('00000000000000000000000000020100')" + 
	     "   and opq.type=1";
	
	/**
	 * For each type-1 opqtype$ column (sc1), returns every repository column (sc2) in the same
	 * table with the same col#, together with sc1's intcol# and name.
	 */
	public static final String QUERY_XMLTYPE_COLUMNS =
		"select sc2.obj# obj#, sc2.intcol# intcol#, sc1.intcol# ref_intcol#, sc1.name REF_NAME " +  
		" from sys.opqtype$ opq, sys.col$ sc1, sys.col$ sc2, system.dum$columns dc " + 
		"where opq.obj#=sc1.obj# and opq.intcol#=sc1.intcol# and sc1.obj#=sc2.obj# and sc1.col#=sc2.col# " +  
		  "  and sc2.obj#= dc.obj# and sc2.intcol#=dc.intcol# and opq.type=1";

	/**
	 * The two binds are obj# and intcol#. No row returns when the column does not exist.
	 */
	public static final String QUERY_COLUMN_NAME = "select name from sys.col$ where obj#=? and intcol#=?";
	public static final String QUERY_COLUMN_PROPERTY = "select property from sys.col$ where obj#=? and intcol#=?";
	/**
	 * Returns one cd.type# for each constraint that includes the column, so there may be several
	 * rows or none.
	 */
	public static final String QUERY_COLUMN_CONSTRAINT = 
		"select cd.type# from sys.ccol$ cc, sys.cdef$ cd where cc.con#=cd.con# and cc.obj# = ? and cc.intcol# = ?";
	/**
	 * Takes three binds: obj#, the same obj# again, and a column name. It returns the repository
	 * intcol#s that share col# with the named column.
	 */
	public static final String QUERY_XMLTYPE_COLUMNS_BY_NAME =
		"SELECT DC.INTCOL# " + 
	  "  FROM SYSTEM.DUM$COLUMNS DC " +   
	 " WHERE DC.OBJ#=? " + 
	 "   AND DC.INTCOL# IN (SELECT C1.INTCOL# FROM SYS.COL$ C1, SYS.COL$ C2" + 
	     " WHERE C1.OBJ#=C2.OBJ# AND C2.OBJ#=?" + 
	     " AND C1.COL#=C2.COL# AND C2.NAME=?)";
	/**
	 * The bitand with 5 is nonzero when bit 1 or bit 4 of opq.flags is set. The count is per opq
	 * row for the bound obj#.
	 */
	public static final String QUERY_TABLE_HAS_XMLTYPE = 
		"select count(*) " + 
		 " from sys.opqtype$ opq where opq.type=1 " +
		  "  and bitand(opq.flags, 5) != 0" +
		  "   and opq.obj#=?";
	/**
	 * Comparing the bitand with the mask itself requires both bits of 00010008 to be set, not just
	 * one, and bit 00000100 must be clear.
	 */
	public static final String QUERY_USER_DEFINED_COLUMN_COUNT = 
		"SELECT count(*)  " + 
		  " FROM sys.col$ c " +
		 " WHERE c.obj#=? " + 
		 "   AND bitand(c.property, to_number('00010008','XXXXXXXX'))=to_number('00010008','XXXXXXXX') " + 
		 "   AND bitand(c.property, to_number('00000100','XXXXXXXX'))=0";

	/**
	 * The > 0 test is true when the column has the single mask bit set.
	 */
	public static final String QUERY_ENCRYPT_COLUMN_COUNT = "SELECT count(*) FROM sys.col$ c WHERE bitand(c.property, to_number('4000000','XXXXXXXX'))>0 and c.obj#=?";
	
	public static final String QUERY_TABLE_HAS_STATISTICS_TYPE_ASSOCIATED_WITH_COLUMNS = "SELECT count(*) FROM sys.association$ WHERE obj# = ?";

	/**
	 * Bind the same obj# twice, once for each OR branch. An empty result means the table is in
	 * neither role.
	 */
	public static final String QUERY_IS_CDC_CHANGE_OR_ASYNCHRONOUS_SOURCE_TABLE = 
			" SELECT 1 FROM sys.cdc_change_tables$ WHERE obj# = ? OR source_table_obj# = ? ";
		    
	/**
	 * Table membership is shown by row presence; the selected 1 carries no information.
	 */
	public static final String QUERY_IS_SOURCE_TABLE_FOR_ASYNCHRONOUS_STREAM_CAPTURE = 
			" SELECT 1 FROM sys.streams$_prepare_object WHERE obj# = ? ";

	public static final String QUERY_TABLE_HAS_DML_HANDLER = 
			" SELECT 1 FROM sys.apply$_dest_obj_ops WHERE object_number = ? ";
	
	/**
	 * Takes two binds, both the same object number, one per UNION ALL branch. UNION ALL keeps rows
	 * from both tables, so the row count is their sum.
	 */
	public static final String QUERY_TABLE_HAS_CONFLICT_RESOLUTION_PARAMETERS = 
			" SELECT 1 FROM sys.streams$_dest_objs " + 
			" WHERE object_number = ? AND dblink IS NULL " + 
			" UNION ALL SELECT 1 FROM sys.streams$_dest_obj_cols WHERE object_number = ? AND dblink IS NULL ";

	/**
	 * Row presence means the object number has an error-handler row.
	 */
	public static final String QUERY_TABLE_HAS_UPDATE_CONFLICT_HANDLER =
			" SELECT 1 FROM sys.apply$_error_handler WHERE object_number = ? ";
	
	/**
	 * Counts LOB segments of the table whose segment object has flag bit 0004 clear.
	 */
	public static final String QUERY_USER_DEFINED_LOB_SEGMENT_NAME =
		"select count(*)  " + 
		  " from sys.lob$ l, sys.obj$ o " + 
		 " where l.obj# = ? "+  
		 "   and l.lobj# = o.obj# " + 
		 "   and bitand(o.flags,to_number('0004','XXXX'))=0";
	
	/**
	 * Takes no binds. convertible is computed as row_count minus changeless_rows, so 1000 rows
	 * with 950 changeless give 50. NVL guards only the scheduled counters, so a null base counter
	 * makes CHANGELESS_CELL or issue_cell null. dictionary = 0 also excludes null dictionary rows,
	 * unlike TABLES_DIFF_ATTRS_ENCODING.
	 */
	public static final String QUERY_ALL_ASSIGNED_METHOD_TABLE =
		"SELECT dt.obj#, o.owner#, dt.TARGET_TABLESPACE, dt.used_size, row_count, (row_count-changeless_rows) convertible, dt.convert_method, " + 
		"       (dt.changeless+ NVL(dt.SCHEDULED_CHANGELESS, 0)) CHANGELESS_CELL, " + 
	    "       (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.SCHEDULED_INVALID, 0)" + 
	    "+ NVL(dt.SCHEDULED_OVER_LIMIT, 0)" + 
           "       + NVL(dt.SCHEDULED_TOO_LARGE, 0)+NVL(dt.SCHEDULED_CONVERTIBLE, 0)) issue_cell " +
		  "  FROM system.dum$tables dt, sys.obj$ o " + 
		 " WHERE o.obj# = dt.obj# " + 
		 "   AND dt.convert_method in (3, 5, 6, 7) " + 
		 "  AND dt.dictionary = 0";
	
	/**
	 * Returns repository tables that have columns in dum$columns and own a nested table whose
	 * storage table is itself a repository table.
	 */
	public static final String QUERY_TABLES_HAS_NEST_TABLE_COLUMN = 
		"select distinct dc.obj# "+
 		  "  from system.dum$columns dc " +
 		 " where dc.obj# in (select nt.obj# from sys.ntab$ nt, system.dum$tables dt where nt.ntab#=dt.obj#) "+
		 "group by dc.obj# having count(dc.obj#)>0";
	
	/**
	 * The count is 0 when SYSTEM has no table named DUM$DATABASE (obj$ type# 2).
	 */
	public static final String QUERY_REPOSITORY_EXIST_SQL =
        "select count(*) from sys.obj$ o, sys.user$ u where o.owner#=u.user# and o.name='DUM$DATABASE' " 
                        + "and o.type#=2 and u.name='SYSTEM' ";
	
	/**
	 * dba_tables keeps names as stored, so the owner and table binds must match that case exactly.
	 */
	public static final String QUERY_TABLE_EXIST_SQL =
		"select count(*) from sys.dba_tables where owner=? AND table_name =?";//owner(1), table name(2)
	
	/**
	 * Counts SYS-owned objects named DBMS_DUMA_INTERNAL with type# 9, returned under the alias
	 * amount.
	 */
	public static final String QUERY_PACKAGE_DUMA_INTERNAL_EXIST  =
		" select count(*) amount from sys.obj$ o, sys.user$ u where o.owner#=u.user# and o.name='DBMS_DUMA_INTERNAL' " +  
		"and u.name='SYS' and o.type#=9";
	
	/**
	 * Counts only VALID registry rows, so an XDB component in any other status gives 0.
	 */
	public static final String QUERY_PACKAGE_XDB_INSTALLED  = 
		" select count(*) from sys.dba_registry where comp_id = 'XDB' and status = 'VALID' ";
	
	/**
	 * The bind is an owner#. The count covers that owner's repository tables only.
	 */
	public static final String QUERY_USER_TABLE_COUNT =
		"select count(*) table_amount from system.dum$tables dt, sys.obj$ o where dt.obj#=o.obj# and o.owner#=?";

	/**
	 * No row returns when the column is not in dum$columns.
	 */
	public static final String QUERY_COLUMN_MAXIMUM_LENGTH = 
		"SELECT scan_status SCAN_STATUS, max_current_length CURR_MAXLENG, max_length POST_MAXLENG " + 
		  "FROM system.dum$columns dc " +  
		 "WHERE dc.obj#=? and dc.intcol#=?"; //queryING object id and internal column id
	
	/**
	 * The compatible setting is returned as text, so comparing versions means parsing it.
	 */
	public static final String QUERY_DATABASE_COMPATIBLE = 
		"SELECT VALUE FROM V$PARAMETER WHERE NAME = 'compatible'"; 
	
	/**
	 * The username is not null filter leaves out background sessions.
	 */
	public static final String QUERY_ALL_SESSIONS_SQL = "select sid, serial#, username, machine, program, module from v$session where username is not null";
	
	/**
	 * The product name is concatenated into a quoted literal once, when this class initializes.
	 * For sid 12 and serial 345, SQL_TXT is ALTER SYSTEM KILL SESSION '12,345' IMMEDIATE. The
	 * current session is excluded by comparing with its own sid and serial#.
	 */
	public static final String GENERATE_KILL_SESSION_SQL = 
		"select v.SID, v.SERIAL#, 'ALTER SYSTEM KILL SESSION '''||v.sid||','||v.serial#||''' IMMEDIATE' SQL_TXT " +  
		" from v$session v " +  
		" where v.username is not null and v.program='" + Translations.getProductName_EN() + "' " + 
	    " and v.serial# <> (SELECT s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL))" +
		"   and v.sid <> (SELECT USERENV('SID') FROM DUAL)";
	
	/**
	 * LIKE with a trailing % matches any module that starts with 'Scanning Thread'. This text must
	 * not go through String.format, because % here is a SQL wildcard.
	 */
	public static final String GENERATE_KILL_SCAN_SESSION_SQL = 
		"select v.SID, v.SERIAL#, 'ALTER SYSTEM KILL SESSION '''||v.sid||','||v.serial#||''' IMMEDIATE' SQL_TXT " +  
		" from v$session v " +  
		" where v.module like 'Scanning Thread%'";
	
	/**
	 * The same session pattern as GENERATE_KILL_SCAN_SESSION_SQL, for modules starting with
	 * 'Converting Thread'.
	 */
	public static final String GENERATE_KILL_CONVERSION_SESSION_SQL = 
		"select v.SID, v.SERIAL#, 'ALTER SYSTEM KILL SESSION '''||v.sid||','||v.serial#||''' IMMEDIATE' SQL_TXT " +  
		" from v$session v " +  
		" where v.module like 'Converting Thread%'";	
	
	/**
	 * The bind is an application short name, matched exactly.
	 */
	public static final String QUERY_EBS_COUNT_BY_OBJID = 
		"select count(*) from APPLSYS.FND_APPLICATION where APPLICATION_SHORT_NAME=?";
	
	/**
	 * Nonzero only when APPLSYS owns a table FND_APPLICATION and a user named APPS with type# 1
	 * exists. Otherwise EXISTS fails and the count is 0.
	 */
	public static final String IS_EBS_SQL = "SELECT COUNT(*) "+
		" FROM SYS.OBJ$ O, SYS.USER$ U WHERE U.NAME = 'APPLSYS'" + 
	    "   AND U.USER# = O.OWNER#" + 
	    "   AND O.NAME = 'FND_APPLICATION'" + 
	    "   AND O.TYPE# = 2" + 
	    "   AND EXISTS(SELECT 1" + 
	    "                FROM SYS.USER$" + 
	    "               WHERE NAME = 'APPS'" + 
	    "                 AND TYPE# = 1)";
	
	
	/**
	 * Takes two binds: base table obj#, then intcol#. Index types 1, 2, 3 and 9 count, as does any
	 * index with a bit of 00000401 in its property.
	 */
	public static final String QUERY_LOB_UNSUPPORT_INDEXES = 
		"select count(*) I_NUM   " + 
		  "from sys.ind$ i, sys.icol$ ic  " +  
		 "where (i.type# in (1, 2, 3, 9) or bitand(i.property, to_number('00000401','XXXXXXXX'))>0) " + 
		 "   and i.obj#=ic.obj# and ic.bo#=? and ic.intcol#=?";

	/**
	 * Counts constraints of type# 2, 3 or 4 that include the bound column.
	 */
	public static final String QUERY_LOB_UNSUPPORT_CONSTRAINTS =
		"select count(*) C_NUM from sys.cdef$ c, sys.ccol$ cc " + 
		 " where c.type# in (2, 3, 4) " + 
		 "   and c.con#=cc.con# and cc.obj#=? and cc.intcol#=?";

	/**
	 * The bind order is intcol# first and base object second, the reverse of the neighboring
	 * column queries.
	 */
	public static final String QUERY_TRIGGER_BY_COLUMN_SQL = 
		"select count(*) T_NUM " + 
		 " from sys.triggercol$ tc, sys.trigger$ t " + 
		" where tc.obj# = t.obj# " + 
		 "   and tc.intcol# = ? "+
		 "  and t.baseobject = ?";

	/**
	 * The second bind is matched against ic.spare2, not ic.intcol#. The first is the base table
	 * obj#.
	 */
	public static final String QUERY_BITMAP_JOIN_INDEX_SQL = 
		"select count(*) I_NUM  from sys.ind$ i, sys.icol$ ic " + 
		 " where i.type# = 2 " +  
		 "   and bitand(i.property, to_number('00000400','XXXXXXXX'))>0" +
		 "   and i.obj#=ic.obj# " +  
		 "   and i.bo#=? " + 
		 "   and ic.spare2=?";
	/**
	 * Counts domain indexes on a column
	 */
	public static final String QUERY_DOMAIN_INDEX_SQL = 
		"select count(*) I_NUM  "
		+ " from sys.ind$ i, sys.icol$ ic "
		+ " where i.type# = 9    and i.obj#=ic.obj# and ic.bo#=? and ic.intcol#=?";
	
	/**
	 * Generates DROP INDEX text such as DROP INDEX "A"."B". It omits type 1 and requires property
	 * bit 00001000 to be clear, so QUERY_LOB_UNSUPPORT_INDEXES can count more indexes than this
	 * returns rows.
	 */
	public static final String DROP_LOB_UNSUPPORT_INDEXES_SQL =
		"select i.obj#, 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL_TXT, "+
		 "       '\"'||iu.name||'\".\"'||io.name||'\"' C_NAME, 'INDEX' TYPE " + 
		" from sys.ind$ i, sys.icol$ ic, sys.obj$ io, sys.user$ iu " + 
		 " where (i.type# in (2, 3, 9) or bitand(i.property, to_number('00000401','XXXXXXXX'))>0) " +  
		"  and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0"+
		"   and iu.user# = io.owner# and io.obj# = i.obj# "+  
		"  and i.obj#=ic.obj# and ic.bo#=? and ic.intcol#=?";

	/**
	 * Builds the ALTER TABLE ... DROP CONSTRAINT text from the owner and the base table name.
	 * C_NAME pairs the table owner with the constraint name, and distinct removes repeated rows.
	 */
	public static final String DROP_LOB_UNSUPPORT_CONSTRAINTS_SQL =
		"select distinct cd.obj#, 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP CONSTRAINT  \"'||co.name || '\"'  SQL_TXT,        '\"'||bu.name||'\".\"'||co.name||'\"' C_NAME, 'CONSTRAINT' TYPE " +
		" FROM sys.cdef$ cd, sys.ccol$ cc, sys.con$ co, sys.obj$ bo, sys.user$ bu where cd.type# in (2, 3, 4) " +  
		"   and cd.con# = co.con# " + 
		"  and cd.obj# = bo.obj# " +  
		"   and bo.owner# = bu.user#  " + 
		" and cd.con#=cc.con# and cc.obj#=? and cc.intcol#=?";

	/**
	 * Like DROP_LOB_UNSUPPORT_INDEXES_SQL, but for type 9 only. It has no property filter and no
	 * TYPE column.
	 */
	public static final String DROP_DOMAIN_INDEX_ON_COLUMN_SQL = 
		"select i.obj#, 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL_TXT, "+
		 "       '\"'||iu.name||'\".\"'||io.name||'\"' C_NAME " + 
		" from sys.ind$ i, sys.icol$ ic, sys.obj$ io, sys.user$ iu " + 
		 " where i.type# =9  " + 
		"  and iu.user# = io.owner# and io.obj# = i.obj# "+  
		"  and i.obj#=ic.obj# and ic.bo#=? and ic.intcol#=?";
	
	/**
	 * distinct removes repeated name-and-path pairs.
	 */
	public static final String QUERY_ALL_DIRECTORIES_SQL = 
		"select distinct DIRECTORY_NAME, DIRECTORY_PATH from dba_directories";
	/**
	 * The single bind is the container id compared with origin_con_id.
	 */
	public static final String QUERY_ALL_DIRECTORIES_SQL_PDB = 
			"select distinct DIRECTORY_NAME, DIRECTORY_PATH from dba_directories  where origin_con_id=?";
	
	public static final String QUERY_OPTIMIZER_FEATURES_ENABLE_SQL =
		"select value from v$system_parameter where name= 'optimizer_features_enable'";

	/**
	 * TRUNCATE is DDL, so Oracle commits the current transaction when it runs.
	 */
	public static final String TRUNCATE_TABLE_DUM_SEGMENTS = " truncate table system.dum$segments ";
	
	public static final String TRUNCATE_TABLE_DUM_TABLESPACES = "truncate table system.dum$tablespaces ";
	
	/**
	 * A JDBC call escape that takes no parameters, run through a CallableStatement.
	 */
	public static final String ENUMERATE_RELEVANT_SEGMENTS = "{call dbms_duma_sys.enumerate_segments}";
	
	public static final String CALCULATE_SEGMENTS_SPACES = "{call dbms_duma_sys.calculate_segments_space}";
	
	/**
	 * Calls calculate_pc_blocks with no arguments; like the other escapes here, it returns nothing
	 * to read.
	 */
	public static final String CALCULATE_POST_CONVERSION_BLOCKS = "{call dbms_duma_sys.calculate_pc_blocks}";
	
	public static final String ENUMERATE_TABLESPACES_SQL = "{call dbms_duma_sys.enumerate_tablespaces}";
	
	/**
	 * Has one IN parameter, bound before execute.
	 */
	public static final String CALCULATE_TABLESPACE_EXTENSION_SQL = "{call dbms_duma_sys.calculate_extensions(?)}";
	
	/**
	 * Fill with String.format, module name first and action second. Both go inside quoted
	 * literals.
	 */
	public static final String LOG_MODULE_ACTION = "{ call DBMS_APPLICATION_INFO.SET_MODULE(module_name => '%s', action_name => '%s') }";
	
	/**
	 * Turns block codes 0, 1 and 2 and lock modes 0 to 6 into labels; any other mode falls back to
	 * TO_CHAR(lmode). Because v$lock is joined per lock row, one locked object can appear more
	 * than once.
	 */
	public static final String LOCK_QUERY =
		"select oracle_username || ' (' || s.osuser || ')' username, s.sid || ',' || s.serial# sess_id, program, owner || '.' || object_name object, object_type, "
			+ "decode( l.block, 0, 'Not Blocking', 1, 'Blocking', 2, 'Global') status, "
			+ "decode(v.locked_mode, 0, 'None', 1, 'Null', 2, 'Row-S (SS)', 3, 'Row-X (SX)', 4, 'Share', 5, 'S/Row-X (SSX)', 6, 'Exclusive', TO_CHAR(lmode))"
			+ " mode_held from  v$locked_object v, dba_objects d, v$lock l, v$session s "
			+ "where v.object_id = d.object_id and   "
			+ "v.object_id = l.id1 and   "
			+ "v.session_id = l.sid and   "
			+ "v.session_id = s.sid "
			+ "order by oracle_username, session_id";
	/**
	 * NVL returns 0 when CON_ID is null. QUERY_CONTAINER_ID reads the same value without NVL.
	 */
	public static final String QUERY_CDB_CONTAINER_ID = "SELECT NVL(SYS_CONTEXT('USERENV','CON_ID'),0) FROM DUAL";

	
	//QUERY COLUMN DEFAULT INFO
	public static final String DEFAULT_QUERY =
		"select DEFAULT$ from sys.col$ where obj# = ? and bitand(PROPERTY,65536) > 0 and bitand(PROPERTY, 256) = 0";

	
	//QUERY TABLE INDEX INFO
	public static final String QUERY_INDEX_BY_TABLE =
		"select i.obj#, i.type#, i.pctthres$, ts.name TSNAME# " + 
		 " from sys.ind$ i, sys.ts$ ts where ts.ts# = i.ts# " + 
		"  and i.bo# = ?";

	/**
	 * Bind the same obj# twice. The opqtype$ outer join does not filter rows. The sum is null when
	 * no column qualifies.
	 */
	public static final String QUERY_LENGTH_OF_NON_TEXTUAL_COLUMN =
		"select sum(c.length) total_length  " + 
		 " from sys.col$ c, sys.opqtype$ op " + 
		 " where op.obj#(+)=c.obj# and op.intcol#(+)=c.intcol#" + 
		"    and bitand(c.property,256) = 0 " + 
		"   and bitand(c.property,1025) = 0 " + 
		"   and bitand(c.property,32768)= 0 " + 
		"   and c.obj# = ? " + 
		"  and c.intcol# not in (select intcol# from system.dum$columns where obj#= ?)";

	/**
	 * Counts type 4 constraints that include the bound column.
	 */
	public static final String QUERY_IS_COLUMN_REFERENCE_KEY =
		"select count(*) " + 
		 " from sys.ccol$ cc, sys.cdef$ cd " + 
		" where cc.con#=cd.con# and cd.type# = 4 " + 
		 "  and cc.obj# = ? and cc.intcol# = ?";
	
	/**
	 * Counts type 4 constraints whose rcon# is a constraint that includes the bound column.
	 */
	public static final String QUERY_IS_KEY_REFERENCE_ON_COLUMN = 
			"select count(*)  " + 
			  " from sys.cdef$ cd, sys.ccol$ cc " + 
			 " where cd.rcon# = cc.con# and cd.type# = 4  " +   
			 "   and cc.obj# = ? and cc.intcol# = ? ";
	
	/**
	 * The single bind is an ntab#. The 'xxxx' format makes to_number read the digits 2000 as
	 * hexadecimal before the bitand.
	 */
	public static final String QUERY_NESTED_COL_NAME_AND_TAB_NAME = 
		    "SELECT o.name TAB_NAME, c.name COL_NAME, bitand(t.property, to_number(2000, 'xxxx')) NT_FLAG, o.obj# " + 
		    " FROM sys.ntab$ nt, sys.col$ c, sys.obj$ o, sys.tab$ t WHERE t.obj# = o.obj# and o.obj# = c.obj# " + 
			   "   and c.obj#=nt.obj# and c.intcol#=nt.intcol# " +  
			   "   and nt.ntab# = ?";
	
	/**
	 * Fill %d with an integer through String.format; level 4 gives '62029 trace name context
	 * forever, level 4'.
	 */
	public static final String ENABLE_SERVER_SIDE_TRACE_EVENT = 
		"ALTER SESSION SET EVENTS '62029 trace name context forever, level %d'";
	
	/**
	 * Turns off the event that ENABLE_SERVER_SIDE_TRACE_EVENT sets, at any level.
	 */
	public static final String DISABLE_SERVER_SIDE_TRACE_EVENT =
		"ALTER SESSION SET EVENTS '62029 trace name context off'";
	/**
	 * Pairs with DISABLE_SET_EVENT_FOR_CONTAINER_CHANGE, which switches event 24968 off again.
	 */
	public static final String ALTER_SET_EVENT_FOR_CONTINER_CHANGE = "ALTER SESSION SET EVENTS '24968 trace name context forever, level 1'";
	public static final String DISABLE_SET_EVENT_FOR_CONTAINER_CHANGE = "ALTER SESSION SET EVENTS '24968 trace name context off'";
	/**
	 * Fill %s with a container name through String.format. The name is not quoted.
	 */
	public static final String ALERT_ROOT_CONTAINER = "ALTER SESSION SET CONTAINER = %s";
	/**
	 * Returns the current container name under the alias CUR_CONTAINER.
	 */
	public static final String QUERY_PDB_CONTAINER="SELECT SYS_CONTEXT('USERENV', 'CON_NAME') AS CUR_CONTAINER FROM DUAL" ;
	/**
	 * Gives 1 when a user named PS exists and 0 otherwise, because user names are unique.
	 */
	public static final String QUERY_PS_SCHEMA_NUMBER = "SELECT count(1) FROM sys.user$ WHERE name = 'PS'";
	public static final String QUERY_PS_OWNERID = "SELECT ownerid FROM PS.PSDBOWNER";
	/**
	 * Fill %s with a schema name to qualify PSSTATUS.
	 */
	public static final String QUERY_TOOL_VERSION = "SELECT toolsrel FROM %s.PSSTATUS";
	/**
	 * Fill %s with a schema name to qualify PSRELEASE.
	 */
	public static final String QUERY_RELEASE_VERSION = "SELECT releaselabel FROM %s.PSRELEASE";
	/**
	 * Fill with String.format, sid first and serial# second, giving for example '12,345'.
	 */
	public static final String KILL_SESSION_BY_SID_SERIAL = "alter system kill session '%s,%s' immediate";
	/**
	 * USERENV('LANGUAGE') returns language_territory.characterset as one string.
	 */
	public static final String QUERY_USER_ENV_CHARSET = "SELECT USERENV('LANGUAGE') FROM DUAL";
	/**
	 * Reads the character set from SYS.PROPS$ instead of the NLS view used by BD_CHARACTER_SET.
	 */
	public static final String QUERY_DATABASE_CHARSET = "SELECT VALUE$ FROM SYS.PROPS$ WHERE NAME='NLS_CHARACTERSET'";
	public static final String QUERY_CONTAINER_ID = "SELECT SYS_CONTEXT('USERENV', 'CON_ID') FROM DUAL";
	/**
	 * Returns APPLICATION_NAME from the USERENV context as one row.
	 */
	public static final String QUERY_APPLICATION_NAME = "SELECT SYS_CONTEXT('USERENV','APPLICATION_NAME') FROM DUAL";
	/**
	 * NVL maps a null function result to the text 'FALSE'.
	 */
	public static final String QUERY_MULTIPLE_CHAR_SET_CDB = "SELECT NVL(DBMS_DUMA_SYS.GET_MULTIPLE_CHAR_SET_CDB, 'FALSE') FROM DUAL";
	public static final String HINT_NESTED_TABLE_GET_REFS = "NESTED_TABLE_GET_REFS";
	public static final String HINT_XMLTSET_DML_ENABLE = "XMLTSET_DML_ENABLE";
	public static final String HINT_RESULT_CACHE = "RESULT_CACHE";
	/**
	 * Returns CDB_CHARSET from the USERENV context as one row.
	 */
	public static final String QUERY_CDB_CHARSET = "SELECT SYS_CONTEXT('USERENV','CDB_CHARSET') FROM DUAL";
	/**
	 * Sets event 14533 at level 1 for the session; DISABLE_SERVER_SIDE_TRACE_EVENT_14533 switches
	 * it off again.
	 */
	public static final String ENABLE_SERVER_SIDE_TRACE_EVENT_14533 = 
			"ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT LEVEL 1, FOREVER'";
			
	public static final String DISABLE_SERVER_SIDE_TRACE_EVENT_14533 =
			"ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT OFF'";
			
	/**
	 * Sets event 14535 at level 1 for the rest of the session.
	 */
	public static final String ENABLE_SERVER_SIDE_TRACE_EVENT_14535 = 
			"ALTER SESSION SET EVENTS '14535 TRACE NAME CONTEXT LEVEL 1, FOREVER'";
			
	/**
	 * Count single typed table having columns containing char semantic data
	 */
	public static final String TYPED_TABLE_CHAR_SEMANTIC_SQL = 
				"select count(*) from sys.col$ " + 
				 " where obj# = ? and bitand(property, 8388608) != 0 ";
			

	/**
	 * Count tables having adt columns containing char semantic data
	 */
	public static final String TABLE_ADT_CHAR_SEMANTIC_SQL = 
				"select count(*) from sys.col$ c, " + 
				 "  (select obj#, col# from sys.col$ " + 
				 "    where obj# = ? and type# = 121  " + 
				 " ) c2 " + 
				 " where c.obj# = c2.obj#   " +  
				 " and c.col# = c2.col#   " +  
				 " and bitand(c.property, 8388608) != 0 ";			
}
