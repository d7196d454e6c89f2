package oracle.duma.data.conversion;

/**
 * Templates with %s or %d are filled by String.format before execution, because identifiers cannot
 * be bound. Templates with ? take JDBC bind parameters in the order they appear.
 */
public class DatabaseConversionSQL {

  //PRE function based indexes:
  public static final String VM_ENABLE_FUNCTIONAL_INDEXES_SQL = 
    "select distinct i.obj#, io.flags OBJFLAG, " +
    " 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL, i.bo# TABLEID " +
    " from sys.ind$ i, sys.obj$ io, sys.user$ iu, system.dum$tables dt, system.dum$columns dc " + 
    "where BITAND(i.property,to_number('00000011','XXXXXXXX')) = to_number('00000010','XXXXXXXX')  " +
    " and i.obj# = io.obj#  " +                                               
    " and io.owner# = iu.user#  " +
    " and i.bo# = dt.obj#  " +
    " and dt.obj# = dc.obj#  " +
    " and dc.dccs_id > 0  " + 
    " and dt.convert_method in (5, 6, 7)";
    
  /**
   * DISTINCT collapses the one row per index column produced by the sys.icol$ join into one row
   * per index. The obj#, OBJFLAG, SQL and TABLEID aliases match the other index queries, so keep
   * them the same.
   */
  public static final String VM_DROP_NON_FUNCTIONAL_INDEXES_SQL =     
    "select distinct i.obj#, io.flags OBJFLAG, " +
    " 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID " +
    " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icol$ ic, " + 
    "system.dum$columns dc, system.dum$database d " +
    "WHERE BITAND(i.property,to_number('00001010','XXXXXXXX'))=0 " +
    "   AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0  " +
    " and i.obj# = io.obj#  " +                                               
    " and iu.user# = io.owner#  " +
    " AND i.bo# = ic.bo#  " +  
    " AND ic.obj# = i.obj#  " +
    " AND dc.obj# = i.bo# and dc.intcol# = ic.intcol#  " +
    " and dc.dccs_id <> d.udbcs_id   " +
    " and dc.dccs_id > 0";

  /**
   * The DDL comes from the live dictionary through dbms_metadata.get_ddl, so run this before
   * dropping any index it covers, or that index's DDL is lost.
   */
  public static final String VM_RECREATE_INDEXES_SQL =    
   "select i.obj#, io.flags OBJFLAG, " +
   " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL, i.bo# TABLEID " +
   " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icol$ ic, " +
   "system.dum$tables dt, system.dum$columns dc, system.dum$database d " +
   "where   " + 
   " BITAND(i.property,to_number('00001000','XXXXXXXX'))=0   " + 
   " and i.obj# = io.obj#  " +
   " and io.owner# = iu.user#  " +
   " and i.bo# = dt.obj#  " +
   " and dt.obj# = dc.obj#  " +
   " and i.bo# = ic.bo#  " + 
   " and i.obj# = ic.obj#  " + 
   " and ic.intcol# = dc.intcol#  " +
   " and dc.dccs_id <> d.udbcs_id  " +  
   " and dc.dccs_id > 0  " +  
   " and BITAND(i.property,to_number('00000001','XXXXXXXX')) = to_number('00000001','XXXXXXXX')   " +
   " and dt.convert_method in (5, 6, 7)";  
  
  /**
   * Sets convert_method 5, one of the values (5, 6, 7) the index queries filter on, for every
   * table with a column whose dccs_id is positive and differs from udbcs_id.
   */
  public static final String VM_SET_ALL_TABLE_CONVERT_METHODS_TO_UPDATEALL_SQL =  
	  "update system.dum$tables dt set dt.convert_method = 5" +
	  "where exists (select dc.obj# from system.dum$columns dc, system.dum$database d where dc.obj# = dt.obj# and dc.dccs_id<>d.udbcs_id" +
	  " and dc.dccs_id > 0)";

  public static final String CLEAR_COLUMN_ASSUMED_CHARACTERSET_SQL =
      "UPDATE SYSTEM.DUM$COLUMNS DC SET DC.DCCS_ID = 0 " + 
      "WHERE DC.DCCS_ID > 0";
  
  /**
   * %s is the table obj# as text. This also resets SCHEDULED_LOSE_DATA, but only for that table.
   */
  public static final String CLEAR_TABLE_ASSUMED_CHARACTERSET_AND_LOSEDATA_SQL =
      "UPDATE SYSTEM.DUM$COLUMNS DC SET DC.DCCS_ID = 0, DC.SCHEDULED_LOSE_DATA = 0 " + 
      "WHERE DC.DCCS_ID > 0 AND DC.OBJ# = %s";
 
  /**
   * %s is the schema that owns PSSTATUS.
   */
  public static final String UPDATE_PS_UNICODE_ENABLED_SQL =  
          "UPDATE %s.PSSTATUS SET UNICODE_ENABLED=1";

  /**
   * %d needs an integral argument, otherwise String.format throws
   * IllegalFormatConversionException.
   */
  public static final String UPDATE_PS_DATABASE_OPTIONS_SQL =  
          "UPDATE %s.PSSTATUS SET DATABASE_OPTIONS=%d";
  
  /**
   * Binds: table obj#. A null scheduled_no_conversion fails the = 0 test, so such columns are
   * excluded. When bit 1 of sl.property is set, the name comes from sys.attrcol$, and that scalar
   * subquery must return at most one row.
   */
  public static final String VM_UPDATE_COLUMNS =
	  "select dc.obj#, dc.intcol#, sl.name, sl.type#, sl.property, dc.DCCS_ID, dc.scheduled_type#," +  
	  " dc.scheduled_byte_length, dc.scheduled_property, " +   
	  "      decode(bitand(sl.property, 1), 0, sl.name, " + 
	  "(select tc.name from sys.attrcol$ tc where sl.obj# = tc.obj# and sl.intcol# = tc.intcol#)) QUALIFIED_COL_NAME " +  
	  "  from system.dum$columns dc , sys.col$ sl, system.dum$database d" + 
	  " where dc.obj# = sl.obj# and dc.intcol# = sl.intcol# " +  
	  "   and dc.dccs_id<>d.udbcs_id and dc.dccs_id > 0 " + 
	  "   and dc.scheduled_no_conversion = 0 and dc.obj# = ?";
  
  public static final String VM_QUERY_COLUMNS_SET_ASSUMED_CHARSET_SUM =
	  "select count(*) from (select dccs_id from system.dum$columns where dccs_id > 0) dc, system.dum$database dd" + 
	  " where dc.dccs_id <> dd.udbcs_id";
  
  /**
   * Each %s takes a non-empty comma-separated list, since IN () is invalid SQL. SID and SERIAL#
   * are matched independently, not as pairs. Finished scans drop out because SOFAR < TOTALWORK.
   */
  public static final String CONVERSION_LONGOP_MONITOR_QUERY = 
      "SELECT TARGET, SOFAR, TOTALWORK " +
      "  FROM V$SESSION_LONGOPS " +
      " WHERE SID IN (%s) and SERIAL# IN (%s) " +
      "   AND OPNAME = 'Table Scan' " + 
      "   AND UNITS = 'Blocks' AND SOFAR < TOTALWORK";
  
  public static final String QUERY_INDEX_PARTITION_NAME = 
      "select o.subname partition_name from sys.indpart$ ip, sys.obj$ o " +
      "where ip.obj#= o.obj# and ip.bo#=?";   
  
  /**
   * DISTINCT keeps one row per table, because a table with several matching constraints joins once
   * per constraint.
   */
  public static final String QUERY_CTAGS_TABLE_NAME = 
	  "select distinct dt.obj# table_id, u.name user_name, o.name table_name" +  
	  "   from sys.cdef$ cd, system.dum$tables dt, sys.user$ u, sys.obj$ o" + 
	  " where cd.type# in (1,2,3,4) " + 
	  "   and cd.obj# = o.obj# and o.owner# = u.user# " +  
	  "  and o.obj#= dt.obj# " + 
	  "  and dt.convert_method=3 and dt.dictionary = 0";
  
  public static final String ALTER_CURRENT_SCHEMA = 
  	  "alter session set current_schema=%s";
  
  /**
   * Pair with the OFF statement below on every path, so the event does not stay set for the
   * session.
   */
  public static final String ALTER_EVENT_FOR_DROP_QUEUE_TABLES = 
      "ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT LEVEL 1, FOREVER'";
  
  public static final String ALTER_EVENT_FOR_DROP_QUEUE_TABLES_OFF = 
      "ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT OFF, FOREVER'";

  /**
   * Pair with the FALSE statement below on every path.
   */
  public static final String ALTER_SET_ORACLE_SCRIPT = 
     "alter session set \"_oracle_script\"=TRUE";

  public static final String ALTER_SET_ORACLE_SCRIPT_OFF = 
     "alter session set \"_oracle_script\"=FALSE";
 
  public static final String ALTER_TABLE_SPACE_MAXEXTENTS = 
	  "ALTER TABLE %s STORAGE(MAXEXTENTS %d)";
  
  /**
   * NVL makes a null count act as zero. Matched rows are mapped from col# to the column c1 with
   * that intcol#, and only c1.type# 121 is returned.
   */
  public static final String CONVERTIBLE_ADT_COLUMNS = 
	"select c1.name, a.dccs_id " +  
	"   from (select distinct dc.obj#, c.col#, dc.DCCS_ID from system.dum$columns dc, sys.col$ c" +
	"         where dc.obj# = c.obj# and dc.intcol# = c.intcol# and bitand(c.property, 1) = 1 " +
	"           and ((NVL(dc.convertible,0)+NVL(dc.too_large,0)+NVL(dc.over_limit,0)+NVL(dc.invalid,0)) > 0 " +
	"               or (NVL(dc.scheduled_convertible,0)+NVL(dc.scheduled_too_large,0)+NVL(dc.scheduled_over_limit,0)+NVL(dc.scheduled_invalid,0)) >0 " +  
	"               or dc.scheduled_type# is not null)  " +
	"          and dc.obj# = ? " +                  
	"        ) a, sys.col$ c1 " +  
	"  where a.obj# = c1.obj# and a.col# = c1.intcol# " +  
	"    and c1.type# = 121 ";
  
  /**
   * Uses the scheduled counts when scheduled_type# is set, otherwise the plain counts. Without
   * NVL, any null count makes the sum null and drops the row.
   */
  public static final String CONVERTIBLE_ADT_COLUMNS_BYFORCE = 
      "select c1.name, a.dccs_id " +  
      "   from (select distinct dc.obj#, c.col#, dc.DCCS_ID from system.dum$columns dc, sys.col$ c" +
      "         where dc.obj# = c.obj# and dc.intcol# = c.intcol# and bitand(c.property, 1) = 1 " +
      "           and DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 " + 
      "          and dc.obj# = ? " +                  
      "        ) a, sys.col$ c1 " +  
      "  where a.obj# = c1.obj# and a.col# = c1.intcol# " +  
      "    and c1.type# = 121 ";
   
  /**
   * Unlike the other checks, this one treats a null scheduled_no_conversion the same as 0.
   */
  public static final String CONVERTIBLE_CLOB_CLUMN_COUNT = 
	"select count(*) from system.dum$columns dc, sys.col$ sc " +  
	" where dc.obj# = sc.obj# and dc.intcol# = sc.intcol# " + 
	"   and dc.convertible > 0 and sc.type# = 112 " +  
    "   and (dc.scheduled_no_conversion is null or dc.scheduled_no_conversion = 0) and dc.obj# = ? ";
             
  /**
   * Pair with READ WRITE on every path, including failures, or the table stays read only.
   */
  public static final String ALTER_TABLE_READ_ONLY =
	"ALTER TABLE %s READ ONLY";  
  
  public static final String ALTER_TABLE_READ_WRITE =
    "ALTER TABLE %s READ WRITE";    
  	  
  /**
   * %s takes a comma-separated list of obj#. SUM returns null, not 0, when no rows match.
   */
  public static final String QUERY_NT_CONVERTIBLE_COUNT = 
	"select sum(NVL(convertible,0)+NVL(invalid,0)+NVL(too_large,0)+NVL(over_limit,0)) from system.dum$columns where obj# in (%s)";

  public static final String RENAME_TABLE_SQL =
    "ALTER TABLE %s RENAME TO %s";
  
  /**
   * The column name is already quoted in the template, so pass it bare and in its exact case.
   */
  public static final String ALTER_TABLE_ADD_NOTNULL = 
    "ALTER TABLE %s MODIFY(\"%s\" NOT NULL)";
  
  public static final String QUERY_TABLE_OID_SQL =
    "select OID$ from sys.obj$ where obj# = ? ";

  /**
   * SET UNUSED hides the column without freeing its space.
   */
  public static final String DROP_ROWID_MAP_SQL = 
    "ALTER TABLE %s SET UNUSED COLUMN DUMA_ROWID_MAP$";
  
  /**
   * Binds: index name, then owner.
   */
  public static final String QUERY_INDEX_STATUS_SQL = 
    "select di.status, di.DOMIDX_STATUS, di.DOMIDX_OPSTATUS, i.flags, i.type# " + 
    "from sys.ind$ i, sys.obj$ io, sys.dba_indexes di " +
    "where di.index_name=io.name and io.obj# = i.obj# and io.name=? and di.owner=?";

  /**
   * Binds: constraint name, then owner.
   */
  public static final String QUERY_CONSTRAINT_STATUS_SQL =
    "select dc.status, dc.invalid " + 
    "from sys.con$ c, sys.dba_constraints dc " +
    "where dc.constraint_name=c.name and c.name=? and dc.OWNER=?";

  /**
   * %s is the list argument to dbms_mview.refresh and %d the parallelism. Method 'c' requests a
   * complete refresh.
   */
  public static final String REFRESH_MATERIALIZED_VIEW = 
      "DECLARE BEGIN dbms_mview.refresh(list=>'%s', method=>'c', parallelism=>%d); END;";

  /**
   * Binds: owner first, then name, the reverse of the other owner lookups. A non-zero count means
   * a master table has a column with a scheduled type change.
   */
  public static final String MASTER_TABLE_OF_MV_COLUMN_CHANGED =   
	  "SELECT COUNT(*) FROM DBA_DEPENDENCIES dd, system.dum$columns dc, sys.obj$ o, sys.user$ u" +
	  " where o.owner# = u.user# and u.name = dd.referenced_owner and o.name = dd.referenced_name" +
	  " and o.obj# = dc.obj# and o.obj# = dc.obj#" + 
	  " and dc.scheduled_type# is not null and dd.TYPE = 'MATERIALIZED VIEW' and dd.owner = ? and dd.name = ? ";
          
  /**
   * Owner and name are quoted in the template, so pass them bare.
   */
  public static final String DROP_MATERIALIZED_VIEW = 
     "DROP materialized view \"%s\".\"%s\" ";

  /**
   * Binds: name first, then owner, in get_ddl's argument order.
   */
  public static final String GET_MATERIALIZED_VIEW_DDL = "SELECT DBMS_METADATA.GET_DDL('MATERIALIZED_VIEW', ? , ?) from dual";  
     
  /**
   * Each execution advances the sequence.
   */
  public static final String EBS_SEQUENCE_MRP_AP_REFRESH_S =
	  "SELECT mrp.mrp_ap_refresh_s.nextval FROM dual";
  
  public static final String EBS_SEQUENCE_MST_SNP_REFRESH_S = 
	  "SELECT mst.mst_snp_refresh_s.nextval FROM dual";  
  
  public static final String QUERY_DB_UNIQUE_NAME =
    "select value from v$parameter where name='db_unique_name'";

  /**
   * Subtracting bitand(flags, 8) clears only that bit and can be repeated: 13 becomes 5, and 5
   * stays 5. The subquery uses =, so the name and owner binds must identify one index.
   */
  public static final String CLEAR_DOMAIN_INDEX_FLAGS_SQL =    
    "UPDATE sys.ind$ SET flags = flags - bitand(flags, 8) " + 
    " WHERE obj# = (SELECT i.obj# from sys.ind$ i, sys.obj$ o, sys.user$ u" + 
    "                WHERE i.obj#=o.obj# and o.owner# = u.user# " + 
    "                  AND o.name=? and u.name=?)";
  
  public static final String FORCE_DROP_INVALID_DOMAIN_INDEX_SQL =    
    "DROP index \"%s\".\"%s\" FORCE";
  
  public static final String ALTER_SESSION_ENABLE_SKIP_UNUSABLE_INDEXES =
    "ALTER SESSION SET SKIP_UNUSABLE_INDEXES=TRUE";
  
  /**
   * Compares dccs_id with the id derived from NLS_CHARACTERSET, not with udbcs_id.
   */
  public static final String COLUMNS_WITHOUT_LIMIT_CHECKING_WHEN_ALTER_BACK_TO_CHAR_SEMANTICS =
      "select dc.obj#, dc.intcol# " + 
      "  from system.dum$columns dc," + 
      "sys.col$ co, system.dum$database dd " + 
      "where dc.obj# = co.obj# and dc.intcol# = co.intcol# " + 
      "   and dc.scheduled_lose_data=1 " + 
      "   and bitand( co.property, to_number('00800000','0XXXXXXX')) != 0 " + 
      "   and dc.dccs_id !=0 " + 
      "   and dc.dccs_id != (select nls_charset_id(value) from " +
      "sys.nls_database_parameters where parameter='NLS_CHARACTERSET')";
  
  /**
   * Same as the next query except for convert_method.
   */
  public static final String IS_DATA_EXCLUDE_CONV_IN_DICT =
      "select count(*) " + 
      "  from system.dum$table_profiles dtp, system.dum$columns dc, sys.user$ u, sys.obj$ o " + 
      " where dtp.convert_method = 102 and dc.scheduled_no_conversion = 1 " + 
      "   and dtp.schema_name = u.name and dtp.table_name = o.name " + 
      "   and u.user# = o.owner# and dc.obj# = o.obj# ";
  
  public static final String IS_DATA_EXCLUDE_CONV_IN_VIEW_TABLE =
      "select count(*) " + 
      "  from system.dum$table_profiles dtp, system.dum$columns dc, sys.user$ u, sys.obj$ o " + 
      " where dtp.convert_method = 103 and dc.scheduled_no_conversion = 1 " + 
      "   and dtp.schema_name = u.name and dtp.table_name = o.name " + 
      "   and u.user# = o.owner# and dc.obj# = o.obj# ";
  
  /**
   * Leaves out the current session.
   */
  public static final String QUERY_ACTIVE_JOBS_SQL =    
    "select sid, username, osuser, terminal, program, module " +
    " from v$session where sid in (select indx from sys.x$ksuse " +
    "               where bitand(ksuseflg,2147485715)=1)  " +
    "                 and sid <> sys_context('userenv','sid')";
  
  /**
   * Affects the whole instance, not just this session.
   */
  public static final String FLUSH_SHARED_POOL_SQL =
	  "ALTER SYSTEM FLUSH SHARED_POOL" ;
  
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_SCAN_STATUS =
	  "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$DATABASE D " + 
	  " WHERE C.SCAN_STATUS != 1 " + 
	  "   AND C.DCCS_ID != 0" + 
	  "   AND C.DCCS_ID <> D.UDBCS_ID" + 
	  "   AND D.OPERATION = 2";
  
  /**
   * There is no NVL here, so a null in any of the three counts excludes the column.
   */
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_ADDRESS_STATUS =
    "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$DATABASE D " + 
    " WHERE C.SCHEDULED_LOSE_DATA != 1 " + 
    "   AND (C.TOO_LARGE + C.OVER_LIMIT + C.INVALID) > 0" + 
    "   AND C.DCCS_ID <> 0" + 
    "   AND C.DCCS_ID <> D.UDBCS_ID" + 
    "   AND D.OPERATION = 2" + 
    "   AND SCAN_STATUS = 1";  
   
  /**
   * Differs from the read-only check only in online$.
   */
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_OFFLINE_STATUS = 
	  "SELECT COUNT(*) FROM sys.tab$ t, sys.ts$ ts, system.dum$columns dc, system.dum$database d " + 
	  "where t.ts#=ts.ts# and ts.online$ = 2 and t.obj# = dc.obj# and (dc.convertible + dc.too_large +" +
	  "dc.over_limit + dc.invalid) > 0 and dc.dccs_id <> 0 and dc.dccs_id <> d.udbcs_id and d.operation = 2";                          
    
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_READONLY_STATUS = 
	  "SELECT COUNT(*) FROM sys.tab$ t, sys.ts$ ts, system.dum$columns dc, system.dum$database d " + 
	  "where dc.dccs_id <> 0 and dc.dccs_id <> d.udbcs_id and (dc.convertible + dc.too_large +" + 
	  "dc.over_limit + dc.invalid) > 0 and d.operation = 2 and dc.obj# = t.obj# and t.ts#=ts.ts# and ts.online$ = 4";
  
  /**
   * UNION removes duplicate obj#, so a table found by both branches counts once. The second branch
   * covers columns referenced by an enabled constraint of another partitioned table.
   */
  public static final String VM_CONVERTIBLE_DATA_IN_PARTITION_BY_REFERENCE_SQL =
      "select count(*) from (" + 
      "  select dc.obj# " + 
      "   from sys.partobj$ po, sys.partcol$ pc, system.dum$columns dc, system.dum$database d " + 
      "  where po.parttype = 5 " + 
      "    and pc.intcol# = dc.intcol# " + 
      "    and pc.obj# = dc.obj# " + 
      "    and po.obj# = pc.obj# " + 
      "    and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0 " + 
      "    and dc.dccs_id <> 0 " + 
      "    and dc.dccs_id <> d.udbcs_id " + 
      "    and d.operation = 2 " + 
      " union " + 
      " select dc.obj# " + 
      "   from sys.partobj$ po, sys.partcol$ pc, system.dum$columns dc, system.dum$database d, sys.ccol$ cc, sys.cdef$ cd " + 
      "  where po.parttype = 5 " + 
      "    and cd.type# = 4 " + 
      "    and cd.enabled is not null " + 
      "    and dc.scheduled_type# is null " + 
      "    and cc.obj# = dc.obj# " + 
      "    and cc.obj# = cd.robj# " + 
      "    and cc.con# = cd.rcon# " + 
      "    and cc.intcol# = dc.intcol# " + 
      "    and pc.intcol# = dc.intcol# " + 
      "    and pc.obj# = cd.obj# " + 
      "    and po.obj# = pc.obj# " + 
      "    and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0 " + 
      "    and dc.dccs_id <> 0 " + 
      "    and dc.dccs_id <> d.udbcs_id " + 
      "    and d.operation = 2)";
  
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_PRIMARYKEY_OID_STATUS =                           
	  "SELECT COUNT(*) FROM system.dum$columns dc, sys.tab$ t, system.dum$database d " + 
	  "WHERE bitand(t.property, 4096) != 0 AND t.obj# = dc.obj# AND dc.convertible + dc.too_large + " + 
	  "dc.over_limit + dc.invalid > 0 AND dc.dccs_id <> 0 AND dc.dccs_id <> d.udbcs_id AND d.operation = 2";  
  
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_ANYDATA_STATUS =   
	  "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT,SYSTEM.DUM$DATABASE D " + 
	  "WHERE C.OBJ# = DC.OBJ# AND C.INTCOL# = DC.INTCOL# AND C.OBJ# = CT.OBJ# " + 
	  "AND C.INTCOL# = CT.INTCOL# AND ((C.TYPE# = 58 AND CT.TOID = HEXTORAW('00000000000000000000000000020011')) " + 
	  "OR (C.TYPE#= 58 AND CT.TOID = HEXTORAW('00000000000000000000000000020012'))) AND (DC.CONVERTIBLE + DC.TOO_LARGE + " + 
	  "DC.OVER_LIMIT + DC.INVALID) > 0 AND DC.DCCS_ID <> D.UDBCS_ID AND DC.DCCS_ID > 0 AND D.OPERATION = 2";
  
  public static final String CONVERTIBLE_PARTITION_TABLE_QUERY_VMODE =
      "select count(*) " + 
      "  from system.dum$columns dc, sys.partcol$ pc, sys.tab$ t, system.dum$database d " + 
      " where dc.obj# = pc.obj# " + 
      "   and dc.intcol# = pc.intcol# " + 
      "   and dc.obj# = t.obj# " + 
      "   and bitand(t.flags,to_number('00020000','XXXXXXXX'))=0 " + 
      "   and (DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID) > 0 " + 
      "   and d.operation = 2 " + 
      "   and dc.dccs_id <> d.udbcs_id " + 
      "   and dc.dccs_id <> 0 ";
  
  // Counts from the scheduled columns are used when a scheduled type is set.
  public static final String MIG_ALL_CHARACTER_CONVERTIBLE_COLUMN_PRIMARYKEY_OID_STATUS =                           
	  "SELECT COUNT(*) FROM system.dum$columns dc, sys.tab$ t " + 
	  " WHERE bitand(t.property, 4096) != 0 " + 
	  "  AND t.obj# = dc.obj# " + 
	  "  AND dc.scheduled_no_conversion = 0 " + 
	  "  AND DECODE(DC.SCHEDULED_TYPE#, NULL,(DC.CONVERTIBLE+ DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID)," + 
	  "(DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 ";

  public static final String QUERY_COUNT_OF_STARTED_STATEMENTS =
     "select count(*) from system.dum$sqltext where TIME_START is not null and step# = ?"; 

  /**
   * In LIKE, $ is literal and % matches any run of characters.
   */
  public static final String TRIGGERS_CREATED_BY_DOMAIN_INDEXES =
    "select secondary_object_name from DBA_SECONDARY_OBJECTS where secondary_object_name LIKE 'DR$%$I'";  
}
