package oracle.duma.data.conversion;

// SQL text constants used during database data conversion.
public class DatabaseConversionSQL {
  
  /**
   * No bind variables, so triggers from every schema are listed. Only triggers whose enabled flag
   * is 1 and whose property matches the mask are returned. The SQL column is a complete ALTER
   * TRIGGER ... ENABLE statement. Owner and trigger names are double-quoted so case-sensitive
   * names are kept.
   */
  public static final String ENABLE_DDL_TRIGGERS_SQL ="SELECT reo.defining_edition, r.obj#, r.baseobject, reo.name t_name, \n" +
       "       reo.flags objflag, \n" +
       "     'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql \n" +
       "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru \n" +
       " WHERE r.type# IN (0,2,4) \n" +
       "   AND r.enabled = 1 \n" +
       "   AND reo.obj# = r.obj# \n" +
       "   AND reo.owner# = ru.user# \n" +
       "   AND BITAND(r.property, 1048576+16+8) <> 0 " ;
  
  /**
   * Returns one row per tracked column of type# 8 or 24, not one per table. A table with several
   * such columns repeats its TABLEID.
   */
  public static final String LONG_COLUMN_TABLE_QUERY_SQL = "select c.obj# TABLEID" + 
                                                                       " from sys.col$ c, system.dum$columns dc" + 
                                                                       " where c.obj# = dc.obj#" + 
                                                                       "   and c.intcol# = dc.intcol#" + 
                                                                       "   and c.type# in (8, 24)" ;
    
  // Update DUM_CLOB column for Nested Table
  // Uses the NESTED_TABLE_GET_REFS hint in the update query
  public static final String UPDATE_NESTED_TABLE_SQL = "select 'UPDATE /*+NESTED_TABLE_GET_REFS*/ \"'||u.name||'\".\"'||o.name||'\" A SET " + 
                                                               "       A.'|| decode(bitand(c.property, 1), 0, '\"' || c.name || '\"', (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#))" + 
                                                               "       ||'=SYS_OP_CSCONV(" + 
                                                               "       A.'|| decode(bitand(c.property, 1), 0, '\"' || c.name || '\"', (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#))" + 
                                                               "       ||',''AL16UTF16'''" +
                                                               "       ||decode(dc.dccs_id,0,decode(dd.ddbcs_id,0,'',','''||NLS_CHARSET_NAME(dd.ddbcs_id)||''''),','''||NLS_CHARSET_NAME(dc.dccs_id)||'''')||')' updatesql " + 
                                                               " from sys.col$ c, sys.obj$ o, sys.user$ u, system.dum$columns dc, system.dum$database dd" + 
                                                               " where o.owner# = u.user#" + 
                                                               "   and c.obj# = o.obj#" + 
                                                               "   and c.type# = 112" + 
                                                               "   and c.charsetform = 1" + 
                                                               "   and dc.obj# = c.obj#" + 
                                                               "   and dc.intcol# = c.intcol#" + 
                                                               "   and o.type# = 2" + 
                                                               "   and dc.convertible > 0" + 
                                                               "   and u.name = ?" + 
                                                               "   and o.name in (%s)";
    
  /**
   * Filled with String.format in this order: owner, table, column, the same column again, then a
   * charset suffix. The column appears twice because the converted value is read from and written
   * back to the same column. Owner and table are wrapped in double quotes here but the column text
   * goes in as given, so any quoting it needs comes from the caller. The suffix is appended
   * directly after 'AL16UTF16', so it is either empty or starts with a comma. Example: "S", "T",
   * "\"C\"", "\"C\"", ",'X'" gives: update "S"."T" A set A."C" = SYS_OP_CSCONV(A."C", 'AL16UTF16'
   * ,'X').
   */
  public static final String CONVERT_CLOB_COLUMN_SQL = "update \"%s\".\"%s\" A set A.%s = SYS_OP_CSCONV(A.%s, 'AL16UTF16' %s)";    
  /**
   * Plain SQL form of the event, for a direct statement call. The PL/SQL form follows and must
   * carry the same text.
   */
  public static final String EVENT_FOR_DICTCLOB_CONVER = "ALTER SESSION SET EVENTS '22838 TRACE NAME CONTEXT LEVEL 1, FOREVER'";
  /**
   * Same event as EVENT_FOR_DICTCLOB_CONVER, written as a PL/SQL statement for use inside a block.
   * The inner quotes are doubled because the ALTER text is a string literal here. The trailing
   * semicolon means it cannot be run as plain SQL. Keep both constants on the same event text.
   */
  public static final String EVENT_FOR_DICTCLOB_CONVER_PLSQL = "execute immediate 'ALTER SESSION SET EVENTS ''22838 TRACE NAME CONTEXT LEVEL 1, FOREVER''';";
  /**
   * ALTER TABLE ... ENABLE CONSTRAINT validates by default. It fails if duplicate keys were
   * inserted while the key was disabled.
   */
  public static final String ENABLE_DUM$EXCEPTION_PRIMARY_KEY = "ALTER TABLE system.dum$exceptions enable CONSTRAINT dum$exceptions_pk";
  /**
   * Pair with ENABLE_DUM$EXCEPTION_PRIMARY_KEY. Rows inserted while disabled are not checked until
   * the key is enabled again.
   */
  public static final String DISABLE_DUM$EXCEPTION_PRIMARY_KEY = "ALTER TABLE system.dum$exceptions DISABLE CONSTRAINT dum$exceptions_pk";
  
  /**
   * JDBC call escape. The first ? is the function result and must be registered as an out
   * parameter. It is followed by eleven arguments, so twelve binds in total. The count must match
   * the signature of create_ctas.
   */
  public static final String CATS_CREAT_PART = "{ ? = call dbms_duma_sys.create_ctas(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}";
  
  //Returns the columns which need conversion.
  public static final String UPDATE_COLUMNS_BYFORCE = "select dc.obj#, dc.intcol#, sl.name, decode(bitand(sl.property, 1), 0, sl.name," + 
       "        (select tc.name from sys.attrcol$ tc where sl.obj# = tc.obj# and sl.intcol# = tc.intcol#)) QUALIFIED_COL_NAME," + 
       "        sl.type#, sl.property, dc.DCCS_ID, dc.scheduled_type#, dc.scheduled_byte_length, dc.scheduled_property" + 
       "        , decode(bitand(sl.property, 8388608), 0, 'N', 'Y') is_char_semantics" +
       "   from system.dum$columns dc , sys.col$ sl" + 
       " where dc.obj# = sl.obj# and dc.intcol# = sl.intcol#" +
       "    AND DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0" + 
       "    AND dc.obj# = ?";
  
  // Returns the columns scheduled for conversion.
  public static final String UPDATE_COLUMNS = "select dc.obj#, dc.intcol#, sl.name, decode(bitand(sl.property, 1), 0, sl.name," + 
                                                       "        (select tc.name from sys.attrcol$ tc where sl.obj# = tc.obj# and sl.intcol# = tc.intcol#)) QUALIFIED_COL_NAME," + 
                                                       "        sl.type#, sl.property, dc.DCCS_ID, dc.scheduled_type#, dc.scheduled_byte_length, dc.scheduled_property" + 
                                                       "        , decode(bitand(sl.property, 8388608), 0, 'N', 'Y') is_char_semantics" + 
                                                       "   from system.dum$columns dc , sys.col$ sl" + 
                                                       " where dc.obj# = sl.obj# and dc.intcol# = sl.intcol#" + 
                                                       "    and (dc.convertible > 0 or dc.scheduled_convertible > 0 or dc.scheduled_lose_data = 1)" + 
                                                       "    and (dc.scheduled_no_conversion = 0 or dc.scheduled_no_conversion is null)" +
                                                       "    and dc.obj# = ?";

  /**
   * Columns of the bound table in col#, segcol# order. The outer join to opqtype$ keeps columns
   * that have no opqtype$ row; their flags come back null. Each mask drops a column if any of its
   * bits is set. 514 and 1025 are combined masks, so a column is dropped when either component bit
   * is present.
   */
  public static final String ALL_TABLE_COLUMNS = "select c.name, c.type#, c.SPARE3 length, c.property, c.null$, c.CHARSETFORM, op.flags" + 
                                                        "   from sys.col$ c, sys.opqtype$ op " +
                                                        " where op.obj#(+)=c.obj# and op.intcol#(+)=c.intcol# " + 
                                                        "   and bitand(c.property,256) = 0" + 
                                                        "    and bitand(c.property,514) = 0" + 
                                                        "    and bitand(c.property,1025) = 0" + 
                                                        "    and bitand(c.property,32768)= 0" + 
                                                        "    and c.obj# = ? " + 
                                                        " order by c.col#,c.segcol# ";
  
  /**
   * No bind, so every tab$ row with property bit 1 set is returned.
   */
  public static final String OBJECT_TYPE_TABLES = "select obj# from sys.tab$ where bitand(property, 1) = 1";
  /*start for assist features*/
  public static final String LOGGING_TABLES_QUERY= "select t.obj# from sys.tab$ t, system.dum$tables dt "+
                                                             " where bitand(t.flags, to_number('0020', 'xxxx'))<=0" +
                                                             "   and t.obj#=dt.obj#"+
                                                             "   and dt.convert_method=3"+
                                                             "   and dt.obj# = ?";
  
  /**
   * One row per LOB column of the bound table, limited to tables with convert_method 3.
   * to_number('0209','xxxx') is 521, and a LOB matches when any of those bits is set in l.flags.
   * Hidden columns are excluded by the 0x8000 mask.
   */
  public static final String LOGGING_LOBS_QUERY ="SELECT DT.OBJ#, c.name, l.flags from sys.lob$ l, system.dum$tables dt, sys.col$ c "+
                                                           " where c.intcol#=l.intcol# and c.obj#=l.obj#"+
                                                           "   and bitand(c.property, to_number('8000', 'xxxx')) = 0"+ //No Hidden BLOB
                                                           "   and bitand(l.flags, to_number('0209', 'xxxx'))>0"+
                                                           "   and l.obj#=dt.obj#"+
                                                           "   and dt.convert_method=3"+
                                                           "   and dt.obj#=?";
  
  /**
   * No bind and no filter on dum$tables columns, so indexes of every table present in dum$tables
   * are returned. bitand never yields a negative number, so "<= 0" behaves as "= 0". IDXNAME is
   * the quoted owner and name, ready to place in DDL.
   */
  public static final String LOGGING_INDEX_QUERY ="select i.obj#, '\"'|| u.name ||'\".\"'||o.name ||'\"' IDXNAME " +
                                                           "  from sys.ind$ i, sys.obj$ o, sys.user$ u, system.dum$tables dt "+
                                                           " where u.user#=o.owner# and o.obj#=i.obj# "+    //Only select real INDEX
                                                           "   and bitand(i.flags, to_number('04', 'xx'))<=0 "+ // means "logging" STORAGE
                                                           "   and i.bo#=dt.obj#";
  
  // Convertible columns query
  public static final String CONVERTIBLE_COLUMNS = "select c.name, dc.obj#, dc.intcol#, c.type#, c.SPARE3 length, c.property, dc.DCCS_ID, dc.scheduled_type#, dc.scheduled_byte_length, dc.scheduled_property, dc.scheduled_no_conversion," +
                                                            "  dc.changeless, dc.convertible, dc.too_large, dc.over_limit" +
                                                            "   from system.dum$columns dc, sys.col$ c" +
                                                            "  where dc.obj#=c.obj# and dc.intcol#=c.intcol# and c.type# not in (121, 122) " +
                                                            "   AND dc.obj# = ? " +
                                                            "   and ((NVL(dc.convertible,0)+NVL(dc.too_large,0)+NVL(dc.over_limit,0)+NVL(dc.invalid,0)) > 0" +
                                                            "        or (NVL(dc.scheduled_convertible,0)+NVL(dc.scheduled_too_large,0)+NVL(dc.scheduled_over_limit,0)+NVL(dc.scheduled_invalid,0)) >0" +
                                                            "        or dc.scheduled_type# is not null)" +
                                                            "    and (dc.scheduled_no_conversion is null or dc.scheduled_no_conversion = 0)";
  
  /**
   * Same select list as CONVERTIBLE_COLUMNS, so rows from either query can be read the same way.
   * The counters summed are the scheduled_* ones when scheduled_type# is set, and the base ones
   * otherwise. There is no NVL, so a single null counter makes the sum null and drops the row.
   * scheduled_no_conversion is not checked here.
   */
  public static final String CONVERTIBLE_COLUMNS_BYFORCE = "select c.name, dc.obj#, dc.intcol#, c.type#, c.SPARE3 length, c.property, dc.DCCS_ID, dc.scheduled_type#, dc.scheduled_byte_length, dc.scheduled_property, dc.scheduled_no_conversion," +
                                                            "  dc.changeless, dc.convertible, dc.too_large, dc.over_limit" +
                                                            "   from system.dum$columns dc, sys.col$ c" +
                                                            "  where dc.obj#=c.obj# and dc.intcol#=c.intcol# and c.type# not in (121, 122) " +
                                                            "   AND DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0" +
                                                            "    AND dc.obj# = ? ";

  // Name, type and length of a column of a nested table
  public static final String NESTEDTABLE_COLUMN = "select c.name, c.type#, c.length " +
                                                           "  from sys.ntab$ nt, sys.col$ c" +
                                                           "  where c.col#=nt.col# and c.intcol# = nt.intcol# " +
                                                           "  and c.obj# = nt.obj# and nt.ntab# = ? and nt.obj# = ? ";
  
  /**
   * Only attribute columns (property bit 1 set) of type# 112 in the bound table. For these rows
   * QUALIFIED_COL_NAME always comes from attrcol$. A row qualifies when convertible or
   * SCHEDULED_CONVERTIBLE is above zero, or when a scheduled type is set.
   */
  public static final String CONVERTIBLE_ADT_CLOB_ATTRIBUTE= "select dc.DCCS_ID, decode( bitand(c.property, 1), 0, c.name," + 
                                                                       "        (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#)) QUALIFIED_COL_NAME" +
                                                                       "  from system.dum$columns dc, sys.col$ c" + 
                                                                       "  where dc.obj#=c.obj# and dc.intcol#=c.intcol# and dc.obj#= ? and c.type#=112 and bitand(c.property,1) = 1" + 
                                                                       "    and (dc.convertible > 0 or dc.SCHEDULED_CONVERTIBLE >0 or dc.scheduled_type# is not null)";
  
  /**
   * Same select list as CONVERTIBLE_ADT_CLOB_ATTRIBUTE. Rows qualify by the scheduled counters
   * when scheduled_type# is set, and by the base counters otherwise. A null counter makes the sum
   * null and excludes the row.
   */
  public static final String CONVERTIBLE_ADT_CLOB_ATTRIBUTE_BYFORCE= "select dc.DCCS_ID, decode( bitand(c.property, 1), 0, c.name," + 
                                                                       "        (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#)) QUALIFIED_COL_NAME" +
                                                                       "  from system.dum$columns dc, sys.col$ c" + 
                                                                       "  where dc.obj#=c.obj# and dc.intcol#=c.intcol# and dc.obj#= ? and c.type#=112 and bitand(c.property,1) = 1" + 
                                                                       "    and DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0";
  
  /**
   * Each row carries two statements for one LOB of the bound table. SQL0 raises PCTVERSION to 99,
   * and SQL1 restores the value read by this query. SQL1 must be captured before SQL0 is executed.
   * Afterwards pctversion$ is 99, the row fails the "< 70" filter and the original value can no
   * longer be read. Only bitmapped tablespaces are considered, and schemas listed in
   * dum$schema_profiles are left out.
   */
  public static final String ALTER_CLOB_PCTVERSION_SQL = "select l.obj#, l.intcol#, o.flags OBJFLAG," +
                                                    "        'ALTER TABLE \"'||u.name||'\".\"'||o.name ||'\" MODIFY LOB(\"'||c.name||'\") (PCTVERSION 99)' SQL0," + 
                                                    "        'ALTER TABLE \"'||u.name||'\".\"'||o.name ||'\" MODIFY LOB(\"'||c.name||'\") (PCTVERSION '||l.pctversion$||')' SQL1 " + 
                                                    " from sys.lob$ l, sys.ts$ ts, sys.user$ u, sys.obj$ o, sys.col$ c " + 
                                                    " where l.obj# = ? " + 
                                                    "   and bitand(l.property,to_number('0800','XXXX')) = 0" + 
                                                    "    and l.pctversion$ < 70" + 
                                                    "    and l.ts# = ts.ts#" + 
                                                    "    and ts.bitmapped != 0" + 
                                                    "    and u.user# = o.owner#" + 
                                                    "    and o.obj# = l.obj#" + 
                                                    "    and bitand(c.property,to_number('8000','XXXX')) = 0" +
                                                    "   and c.obj# = o.obj# " + 
                                                    "   and c.intcol# = l.intcol#" + 
                                                    "   and u.name not in (select SCHEMA_NAME from system.dum$schema_profiles)";
    
  // Sql to enable/disable row movement
  public static final String ENABLE_TABLE_ROW_MOVEMENT=  "ALTER TABLE %s ENABLE ROW MOVEMENT";
  /**
   * The table name is inserted as is, without added quotes, so the caller supplies it qualified
   * and quoted as needed. Pair with ENABLE_TABLE_ROW_MOVEMENT.
   */
  public static final String DISABLE_TABLE_ROW_MOVEMENT=  "ALTER TABLE %s DISABLE ROW MOVEMENT";
    
  // Sql to update the start/end time of conversion
  public static final String UPDATE_START_CONVERSION_TIME="UPDATE system.dum$tables SET convert_start = SYS_EXTRACT_UTC(systimestamp), convert_status = 1 WHERE obj#=?";
  /**
   * Bind order is the status, then obj#. The time is stored in UTC. Start sets status 1 itself,
   * but the end status comes from the caller.
   */
  public static final String UPDATE_END_CONVERSION_TIME="UPDATE system.dum$tables SET convert_end = SYS_EXTRACT_UTC(systimestamp), convert_status = ? WHERE obj#=?";
  /**
   * Same as UPDATE_END_CONVERSION_TIME but matches rows on old_obj#, so it is for callers that
   * hold the id stored in that column.
   */
  public static final String UPDATE_CTAS_TABLE_END_CONVERSION_TIME="UPDATE system.dum$tables SET convert_end = SYS_EXTRACT_UTC(systimestamp), convert_status = ? WHERE old_obj#=?";

  /**
   * Sql used to update the target table space name in the repository.
   * The table/partition must already exist in dum$tables, otherwise
   * the new target table space is lost.
   */
  public static final String UPDATE_TARGET_TABLESPACE = "update system.dum$tables set target_tablespace = ? where obj# = ? ";
  
  //Sql for Virtual Mode
  public static final String VM_QUERY_ALL_COLUMNS_DEFINED_ASSUMED_CHARSET = "select dc.OBJ# OBJ#, ro.owner# OWNER#, dc.INTCOL# column_id, dc.DCCS_ID dccs_id, dt.used_size, dt.convert_method" + 
                                                                                     "   from system.dum$columns dc, system.dum$tables dt, sys.obj$ ro, sys.user$ ru, system.dum$database dd" + 
                                                                                     " where dt.obj# = ro.obj#" + 
                                                                                     "    and ro.owner# = ru.user#" + 
                                                                                     "    and dt.OBJ# = dc.OBJ#" + 
                                                                                     "    and dc.DCCS_ID <> dd.udbcs_id" + 
                                                                                     "    and dc.DCCS_ID > 0";


  /**
   * DISTINCT applies to the whole select list, not just the parenthesised obj#. Each obj# has a
   * single owner#, so this still yields one row per object. Rows with step# 400 are skipped, and
   * so are rows whose OBJ# is zero or negative.
   */
  public static final String VM_RECOVERY_QUERY_ALL_TABLES_DEFINED_CONVERSION_SQL = "select distinct(ds.OBJ#), ro.owner# OWNER# from system.dum$sqltext ds, sys.obj$ ro" + 
                                                                                             " where ds.OBJ# > 0 " + 
                                                                                             " and ds.step# != 400 " +
                                                                                             " and ro.obj# = ds.obj#";    

  /**
   * DISTINCT is needed because the join with dum$columns gives one row per qualifying column of
   * the base table. Only triggers with update$ = 1 and enabled = 1 are listed. Keep the filters
   * identical to VM_ENABLE_DML_TRIGGERS_SQL so both queries select the same triggers.
   */
  public static final String VM_DISABLE_DML_TRIGGERS_SQL = "SELECT DISTINCT reo.defining_edition, r.obj#, reo.flags objflag, \n" +
                                                                     "   'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql, \n" +
                                                                     "       r.baseobject tableid \n" +
                                                                     "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n" +
                                                                     "       system.dum$columns dc, system.dum$database d \n" +
                                                                     " WHERE r.update$ = 1 \n" +
                                                                     "   AND r.enabled = 1 \n" +
                                                                     "   AND r.obj# = reo.obj# \n" +
                                                                     "   AND reo.owner# = ru.user# \n" +
                                                                     "   AND r.baseobject = dc.obj# \n" +
                                                                     "   AND dc.dccs_id <> d.udbcs_id \n" +
                                                                     "   AND dc.dccs_id > 0 ";

  /**
   * Same rows as VM_DISABLE_DML_TRIGGERS_SQL; only the generated statement differs (ENABLE instead
   * of DISABLE). Change the two queries together.
   */
  public static final String VM_ENABLE_DML_TRIGGERS_SQL = "SELECT DISTINCT reo.defining_edition, r.obj#, reo.flags objflag, \n" +
                                                                    "    'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql, \n" +
                                                                    "       r.baseobject tableid \n" +
                                                                    "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n" +
                                                                    "       system.dum$columns dc, system.dum$database d \n" +
                                                                    " WHERE r.update$ = 1 \n" +
                                                                    "   AND r.enabled = 1 \n" +
                                                                    "   AND r.obj# = reo.obj# \n" +
                                                                    "   AND reo.owner# = ru.user# \n" +
                                                                    "   AND r.baseobject = dc.obj# \n" +
                                                                    "   AND dc.dccs_id <> d.udbcs_id \n" +
                                                                    "   AND dc.dccs_id > 0 ";

  /**
   * One row per primary key (type# 2) on a table without property bit 64. The correlated count
   * keeps a constraint when at least one of its columns has a dccs_id above zero that differs from
   * udbcs_id. The count is evaluated per constraint, so the outer query gives one row per
   * constraint without DISTINCT.
   */
  public static final String VM_DISABLE_PRIMARY_KEY_SQL = "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG," + 
                                                                    "  'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL" + 
                                                                    "  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.tab$ t where cd.type# = 2 /* primary key constraint */" + 
                                                                    "   and bitand(t.property, 64) = 0" + 
                                                                    "   and cd.con# = co.con#" + 
                                                                    "   and cd.obj# = bo.obj#" + 
                                                                    "   and bo.owner# = bu.user#" + 
                                                                    "   and bo.obj# = t.obj#" +
                                                                    "   and (select count(*) from sys.ccol$ cc, system.dum$columns dc, system.dum$database d" +
                                                                    "         where cc.con# = cd.con#" +
                                                                    "           and cc.obj# = dc.obj#" +
                                                                    "           and cc.intcol# = dc.intcol#" +
                                                                    "           and dc.dccs_id <> d.udbcs_id " +
                                                                    "           and dc.dccs_id >0 )>0";

  //This sql should only be used for VM mode. It enables the constraints that were enabled before
  //the conversion.
  public static final String VM_ENABLE_CONSTRAINT_SQL = "select distinct co.con#, cd.type#, cd.obj# TABLEID, bo.flags OBJFLAG,"+ 
                                                                  "        'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, ' novalidate ', '') || ' CONSTRAINT \"'||co.name||'\"' SQL" + 
                                                                  "  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt where cd.type# in (1,2,3)" + 
                                                                  "   and cd.con# = co.con#" + 
                                                                  "   and cd.obj# = bo.obj#" + 
                                                                  "   and bo.owner# = bu.user#" + 
                                                                  "   and cd.enabled is not null" + 
                                                                  "   and (select count(*) " +
                                                                  "         from sys.ccol$ cc, system.dum$columns dc " +
                                                                  "        where cc.con# = cd.con# " +
                                                                  "          and cc.obj# = dc.obj# " + 
                                                                  "          and cc.intcol# = dc.intcol# " +
                                                                  "          and dc.dccs_id >0)>0" + 
                                                                  "   and dt.obj#=cd.obj# and dt.convert_method in(5,6,7)" +
                                                                  "   and dt.dictionary = 0";
  
  /**
   * Same shape and column filter as VM_DISABLE_PRIMARY_KEY_SQL, for type# 3 (unique). There is no
   * tab$ join, so no table property check is applied.
   */
  public static final String VM_DISABLE_UNIQUE_CONSTRAINT_SQL = "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG," + 
                                                                       "  'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL" + 
                                                                       "  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu where cd.type# = 3 /* unique constraint */" + 
                                                                       "   and cd.con# = co.con#" + 
                                                                       "   and cd.obj# = bo.obj#" + 
                                                                       "   and bo.owner# = bu.user#" +
                                                                       "   and (select count(*) from sys.ccol$ cc, system.dum$columns dc, system.dum$database d" +
                                                                       "         where cc.con# = cd.con#" +
                                                                       "           and cc.obj# = dc.obj#" + 
                                                                       "           and cc.intcol# = dc.intcol#" + 
                                                                       "           and dc.dccs_id <> d.udbcs_id " + 
                                                                       "           and dc.dccs_id > 0 )>0";

  /**
   * Same shape and column filter as VM_DISABLE_UNIQUE_CONSTRAINT_SQL, for type# 1 (check).
   */
  public static final String VM_DISABLE_CHECK_CONSTRAINT_SQL = "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG," + 
                                                                       "  'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL" + 
                                                                       "  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu where cd.type# = 1 /* check constraint */" + 
                                                                       "   and cd.con# = co.con#" + 
                                                                       "   and cd.obj# = bo.obj#" + 
                                                                       "   and bo.owner# = bu.user#" +
                                                                       "   and (select count(*) from sys.ccol$ cc, system.dum$columns dc, system.dum$database d" +
                                                                       "         where cc.con# = cd.con#" +
                                                                       "           and cc.obj# = dc.obj#" + 
                                                                       "           and cc.intcol# = dc.intcol#" + 
                                                                       "           and dc.dccs_id <> d.udbcs_id " + 
                                                                       "           and dc.dccs_id > 0 )>0";
  /* Start For Domain Index */
  public static final String VM_DROP_DOMAIN_INDEXES_SQL = "select distinct i.obj#, io.flags OBJFLAG," + 
                                                                     "  'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID" + 
                                                                     "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$database d" + 
                                                                     " where i.type# = 9" +
                                                                     "   and i.obj# = io.obj#" + 
                                                                     "   and iu.user# = io.owner#" +
                                                                     "   AND i.bo# = c.obj#" +
                                                                     "   AND i.bo# = ic.bo#" +
                                                                     "   AND ic.obj# = i.obj#" + 
                                                                     "   AND ic.intcol# = c.intcol#" + 
                                                                     "   AND dc.obj# = c.obj# " + 
                                                                     "   AND dc.intcol# = c.intcol#" +
                                                                     "   AND dc.dccs_id <> d.udbcs_id " + 
                                                                     "   AND dc.dccs_id >0";
  // Gets the DDL text of the index
  public static final String VM_ENABLE_DOMAIN_INDEXES_SQL = "select i.obj#, io.flags OBJFLAG," + 
                                                                     "  dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL, i.bo# TABLEID" + 
                                                                     "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$database d" + 
                                                                     " where i.type# = 9" +
                                                                     "   and i.obj# = io.obj#" + 
                                                                     "   and iu.user# = io.owner#" +
                                                                     "   AND i.bo# = c.obj#" +
                                                                     "   AND i.bo# = ic.bo#" +
                                                                     "   AND ic.obj# = i.obj#" + 
                                                                     "   AND ic.intcol# = c.intcol#" + 
                                                                     "   AND dc.obj# = c.obj# " + 
                                                                     "   AND dc.intcol# = c.intcol#" +
                                                                     "   AND dc.dccs_id <> d.udbcs_id " + 
                                                                     "   AND dc.dccs_id >0";
  //Disable indexes
  public static final String VM_DISABLE_FUNCTIONAL_INDEXES_SQL = "select distinct i.obj#, io.flags OBJFLAG," +
                                                                           "  'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" UNUSABLE' SQL, i.bo# TABLEID" +
                                                                           "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$columns dc, system.dum$database d" +
                                                                           " where i.obj# = io.obj#" +
                                                                           "   and io.owner# = iu.user#" +
                                                                           "   AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0" + //IND_FUNCIDX
                                                                           "   AND i.bo# = c.obj#" +
                                                                           "   AND i.bo# = icd.bo#" +
                                                                           "   AND icd.obj# = i.obj#" +
                                                                           "   AND icd.intcol# = c.intcol#" +
                                                                           "   AND dc.obj# = c.obj#" +
                                                                           "   AND dc.intcol# = c.intcol#" +
                                                                           "   AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 " +
                                                                           "   and dc.dccs_id <> d.udbcs_id " +
                                                                           "   and dc.dccs_id > 0";
  // Drop solution
  public static final String VM_DROP_FUNCTIONAL_INDEXES_SQL = "select distinct i.obj#, io.flags OBJFLAG," +
                                                                       "  'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID" +
                                                                       "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$columns dc, system.dum$database d" +
                                                                       " where i.obj# = io.obj#" +
                                                                       "   and io.owner# = iu.user#" +
                                                                       "   and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0 " +
                                                                       "   AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0" + //IND_FUNCIDX
                                                                       "   AND i.bo# = c.obj# " +
                                                                       "   AND i.bo# = icd.bo#" +
                                                                       "   AND icd.obj# = i.obj#" +
                                                                       "   AND icd.intcol# = c.intcol#" +
                                                                       "   AND dc.obj# = c.obj# " +
                                                                       "   AND dc.intcol# = c.intcol#" +
                                                                       "   AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0 " +
                                                                       "   and dc.dccs_id <> d.udbcs_id " +
                                                                       "   and dc.dccs_id > 0";
  /* End For Domain Index */
}
