package oracle.duma.data.conversion;

/**
 * Static SQL text constants used to find and convert database objects and
 * columns.
 */
public class DatabaseConversionSQL {

  /**
   * Make functional indexes on columns to be converted unusable.
   */
  public static final String SINGLE_DISABLE_FUNCTIONAL_INDEXES_SQL =
      "select distinct i.obj#, io.flags OBJFLAG, "
          + " 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" UNUSABLE' SQL, i.bo# TABLEID "
          + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
          + "sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc"
          + " where i.bo# = ? "
          + "  and i.obj# = io.obj# "
          + "  and i.type# != 9 "
          + "  and io.owner# = iu.user# "
          + "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
          + "  AND bitand(i.flags,to_number('00000001','XXXXXXXX'))=0 "
          + "  AND i.bo# = c.obj# "
          + "  AND i.bo# = icd.bo# "
          + "  AND icd.obj# = i.obj# "
          + "  AND icd.intcol# = c.intcol# "
          + "  AND dc.obj# = c.obj# "
          + "  AND dc.intcol# = c.intcol# "
          + "  AND dt.obj# = c.obj# "
          + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 "
          + "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
          + "       AND dc.scheduled_no_conversion = 0 "
          + "       AND dc.scheduled_type# IS NULL "
          + "       AND dt.convert_method in (5,6,7) "
          + "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 "
          + "      )";

  /**
   * Drop non functional indexes on columns to be converted.
   */
  public static final String SINGLE_DROP_NON_FUNCTIONAL_INDEXES_SQL =
      "SELECT distinct i.obj#, io.flags OBJFLAG,  "
          + "'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID "
          + " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, "
          + "system.dum$columns dc "
          + "WHERE BITAND(i.property,to_number('00001010','XXXXXXXX'))=0 "
          + "   AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0"
          + "   AND i.type# != 9"
          + "   AND (i.type# <> 2 or bitand(i.property, 1024)=0)"
          + "   AND i.bo# = ?"
          + "   AND i.obj# = io.obj#"
          + "   AND iu.user# = io.owner#"
          + "   AND i.bo# = c.obj#" + "   AND i.bo# = ic.bo#"
          + "   AND ic.obj# = i.obj#" + "   AND ic.intcol# = c.intcol#"
          + "   AND dc.obj# = c.obj#" + " and dc.intcol# = c.intcol#" + " AND "
          + "(dc.convertible + dc.too_large + dc.over_limit + dc.invalid"
          + " + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0)"
          + " + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ";

  /**
   * Cursor for all char columns that should be expanded due to DBCS
   * conversion
   */
  public static final String SINGLE_LENGTHEN_COLUMN_SQL =
      "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG,"
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" '||"
          + "decode(c.type#,1,'VARCHAR2', "
          + "decode(bitand(dc.scheduled_property,8388608),0,'CHAR', 'VARCHAR2'))"
          + "||'('||LEAST(VARCHAR2_MAX_SIZE, dc.scheduled_byte_length)||' BYTE))' SQL "
          + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
          + "sys.tab$ t, system.dum$columns dc, system.dum$tables dt"
          + " where dc.obj# = ? "
          + "  and dc.obj# = o.obj# "
          + "  and o.owner# = u.user# "
          + "  and o.obj# = c.obj# "
          + "  and dc.intcol# = c.intcol# "
          + "  and bitand(c.property, to_number('00000021', '0XXXXXXX')) = 0 "
          + "  and dc.scheduled_no_conversion=0 " 
          + "  and dc.scheduled_type# in (1,96) "
          + "  and dc.scheduled_type# = c.type# "
          + "  and t.obj# = o.obj# "
          + "  and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0 "
          + "  and o.obj# = dt.obj# "
          + "  and dt.convert_method in (2,5,6,7)";

  /**
   * Lengthen the column of a typed table by modifying the attribute of its
   * type, cascading to the table data. The new size is given in bytes when the
   * scheduled type is 0 and in characters otherwise.
   */
  public static final String SINGLE_LENGTHEN_COLUMN_IN_TYPED_TABLE_SQL =
      "select o.obj# TABLEID, c.intcol#, c.type#,"
      +  " dc.scheduled_byte_length LENGTH, o.flags OBJFLAG,"
      +  " 'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" MODIFY"
      +  " ATTRIBUTE (\"'||c.name||'\" '"
      +  " ||decode(c.type#,1,'VARCHAR2',"
      +         "decode(bitand(dc.scheduled_property, 8388608), 0, 'CHAR','VARCHAR2')) "
      + " ||'('"
      +  "|| decode(dc.SCHEDULED_TYPE#,0, dc.scheduled_byte_length, dc.scheduled_char_length)"
      +  " ||decode(dc.SCHEDULED_TYPE#,0, '', ' CHAR')"
      + " ||')) cascade including table data'"
      +  "   SQL "
      +  " from sys.obj$ o, sys.dependency$ d, sys.user$ u,"
      +      " sys.col$ c, system.dum$columns dc, system.dum$tables dt"
      + " where dc.obj# = ? "
      + "  and o.obj# = d.p_obj# "
      + "  and dt.dictionary = 0 "
      + "  and d.d_obj# = c.obj# "
      + "  and d.order# = 1 "
      + "  and dc.obj# = d.d_obj# "
      + "  and u.user# = o.owner# "
      + "  and c.intcol# = dc.intcol# "
      + "  and dc.obj# = dt.obj# "
      + "  and d.d_obj# = dc.obj# "
      + "  and o.type# = 13  "
      + "  and dc.scheduled_type# in (1, 96)  "
      + "  and dc.scheduled_type# = c.type# "
      + "  and dt.convert_method in (2,5,6,7)";
  
  /**
   * Migrate CHAR columns to VARCHAR2 columns.
   */
  public static final String SINGLE_MIGRATE_CHAR_TO_VARCHAR2_SQL =
      "select o.obj# TABLEID, c.intcol#, c.type#, "
      + "dc.scheduled_byte_length LENGTH, o.flags OBJFLAG,"
      +          "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'"
      +                 "||c.name||'\" VARCHAR2('"
      +                 "||LEAST(VARCHAR2_MAX_SIZE, dc.scheduled_byte_length)"
      +                 "||' BYTE))' SQL "
      + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
      +           " system.dum$columns dc, system.dum$tables dt, sys.tab$ t"
      + " where dc.obj# = ? "
      + "  and dc.obj# = o.obj# "
      + "  and o.owner# = u.user# "
      + "  and o.obj# = c.obj# "
      + "  and dc.intcol# = c.intcol# "
      + "  and c.type# = 96 "
      + "  and dc.scheduled_no_conversion=0 "
      + "  and dc.scheduled_type# = 1 "
      + "  and dc.obj# = dt.obj# "
      + "  and dt.convert_method in (2,5,6,7) "
      + "  and t.obj# = o.obj# "
      + "  and bitand(t.property, to_number('01', '0x')) = 0";

  /**
   * Migrate char and varchar2 columns into CLOB.
   */
  public static final String SINGLE_MIGRATE_CHAR_OR_VARCHAR2_TO_CLOB_SQL =
      "select o.obj# TABLEID, c.intcol#, c.name, o.flags OBJFLAG,"
          // New, temp CLOB column
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" ADD("
          + "\"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\" CLOB)'"  
          + "    || DECODE(CLOB_STORAGE_CLAUSE, NULL,'', "
          +                "' LOB (DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||') ')"
          + "||NVL(CLOB_STORAGE_CLAUSE, '') "
          + "SQLTEXT1,"
          + "'UPDATE \"'||u.name||'\".\"'||o.name||'\" SET \"'||c.name||'\"="
          + "\"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\"'"
          + " SQLTEXT2,"
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" SET UNUSED(\"'"
          + "||c.name||'\")'"
          + " SQLTEXT3,"
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" RENAME \"DUM$'||"
          + "SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\" TO \"'||c.name"
          + " SQLTEXT4 "
          + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
          + " system.dum$columns dc, system.dum$tables dt"
          + " where dc.obj# = ? "
          + "  and dc.obj# = o.obj# "
          + "  and o.owner# = u.user# "
          + "  and o.obj# = c.obj# "
          + "  and dc.intcol# = c.intcol# "
          + "  and c.type# in (1,96) "
          + "  and dc.scheduled_no_conversion=0 "
          + "  and dc.scheduled_type# = 112 " // scheduled clob
          + "  and dc.obj# = dt.obj# " 
          + "  and dt.convert_method in (2,5,6,7)";

  /**
   * Move the LOB storage of char and varchar2 columns migrated to CLOB in
   * tables converted with convert method 3.
   */
  public static final String MIGRATE_CHAR_OR_VARCHAR2_TO_CLOB_SQL_CTAS =
      "select o.obj# TABLEID, c.intcol#, c.name,"
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MOVE LOB ('||c.name||') '"  
          + "||NVL(dc.CLOB_STORAGE_CLAUSE, '') "
          + "SQLTEXT1 "
          + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
          + " system.dum$columns dc, system.dum$tables dt"
          + " where dc.obj# = o.obj# "
          + "  and o.owner# = u.user# "
          + "  and o.obj# = c.obj# "
          + "  and dc.intcol# = c.intcol# "
          + "  and c.type# in (1,96) "
          + "  and dc.CLOB_STORAGE_CLAUSE is not null "
          + "  and dc.scheduled_type# = 112 " // scheduled CLOB
          + "  and dc.obj# = dt.obj# " 
          + "  and dt.convert_method = 3 " 
          + "  and dt.obj# = ?";

  /**
   * Make invisible char columns that are scheduled for CLOB migration
   * invisible again.
   */
  public static final String SINGLE_ALTER_COLUMN_TO_INVISIBLE_SQL =
      "select o.obj# TABLEID, c.intcol#, c.name, o.flags OBJFLAG, "
          + " 'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'"
          + "||c.name||'\" INVISIBLE)' SQLTEXT "
          + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
          + " system.dum$columns dc, system.dum$tables dt"
          + " where dc.obj# = ? "
          + "  and dc.obj# = o.obj# "
          + "  and o.owner# = u.user# "
          + "  and o.obj# = c.obj# "
          + "  and dc.intcol# = c.intcol# "
          + "  and bitand(c.property,32) > 0 " //invisible column bit
          + "  and c.type# in (1,96) " // char types
          + "  and dc.scheduled_no_conversion=0 "
          + "  and dc.scheduled_type# = 112 " // scheduled clob
          + "  and dc.obj# = dt.obj# " 
          + "  and dt.convert_method in (2,5,6,7)";

  /**
   * Cursor for all long columns that should be migrated due to DBCS
   * conversion
   */
  public static final String SINGLE_MIGRATE_LONG_TO_CLOB_SQL =
      "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG, "
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||"
          + "'\" MODIFY(\"'||c.name||'\" CLOB)' SQL "
          + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
          + " system.dum$columns dc" + " where dc.obj# = ? "
          + "  and dc.obj# = o.obj# " + "  and o.owner# = u.user# "
          + "  and o.obj# = c.obj# " + "  and dc.intcol# = c.intcol# "
          + "  and c.type# = 8 " // long type
          + "  and dc.scheduled_no_conversion=0 "
          + "  and dc.scheduled_type# = 112"; // scheduled clob

  /**
   * Migrate CHAR or VARCHAR2 columns to RAW type
   */
  public static final String SINGLE_MIGRATE_CHAR_OR_VARCHAR2_TO_RAW_SQL =
      "select o.obj# TABLEID, c.intcol#, dc.scheduled_byte_length length, o.flags OBJFLAG, "
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||"
          + "   '\" MODIFY(\"'||c.name||'\" RAW('||dc.scheduled_byte_length||"
          + "'))' SQL"
          + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
          + " system.dum$columns dc, system.dum$tables dt"
          + " where dc.obj# = ? "
          + "  and dc.obj# = o.obj# "
          + "  and o.owner# = u.user# "
          + "  and o.obj# = c.obj# "
          + "  and dc.intcol# = c.intcol# "
          + "  and c.type# in (1,96) " // char type
          + "  and dc.scheduled_no_conversion=0 "
          + "  and dc.scheduled_type# = 23 " // raw type
          + "  and dc.obj# = dt.obj# " 
          + "  and dt.convert_method in (2,5,6,7)";
  /**
   * CTAS for  CHAR or VARCHAR2 columns to  RAW created tables
   */
  public static final String MIGRATE_CHAR_OR_VARCHAR2_TO_RAW_FOR_CTAS =
      "select o.obj# TABLEID, c.intcol#, dc.scheduled_byte_length length, "
          + "o.flags OBJFLAG,"
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||"
          + "   '\" MODIFY(\"'||c.name||'\" RAW('||dc.scheduled_byte_length||"
          + "'))' SQL"
          + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
          + " system.dum$columns dc"
          + " where dc.obj# = ? "
          + "  and dc.obj# = o.obj# "
          + "  and o.owner# = u.user# "
          + "  and o.obj# = c.obj# "
          + "  and dc.intcol# = c.intcol# "
          + "  and c.type# in (1,96) " // char type
          + "  and dc.scheduled_no_conversion=0 "
          + "  and dc.scheduled_type# = 23"; // raw type

  /**
   * Cursor for all long columns that should be migrated to long raw
   * type
   */
  public static final String SINGLE_MIGRATE_LONG_TO_LONG_RAW_SQL =
      "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG, "
          + " 'ALTER TABLE \"'||u.name||'\".\"'||o.name||"
          + "        '\" MODIFY(\"'||c.name||'\" LONG RAW)' SQL "
          + " from sys.obj$ o, sys.col$ c, sys.user$ u,"
          + " system.dum$columns dc" + " where dc.obj# = ? "
          + "  and dc.obj# = o.obj# " + "  and o.owner# = u.user# "
          + "  and o.obj# = c.obj# " + "  and dc.intcol# = c.intcol# "
          + "  and c.type# = 8 " // long type
          + "  and dc.scheduled_no_conversion=0 "
          + "  and dc.scheduled_type# = 24"; // long raw type

  /**
   * Cursor for all char columns that should be migrated to byte
   * semantic
   */
  public static final String SINGLE_ALTER_CHAR_OR_VARCHAR2_TO_BYTE_SEMANTIC_SQL =
      "select o.obj# TABLEID, "
          + "c.intcol#, c.type#, o.flags OBJFLAG,"
          + "LEAST(c.spare3*(select decode(udbcs_id,871,3,4) from system.dum$database), "
          + "DECODE(c.type#,96,2000,VARCHAR2_MAX_SIZE)) LENGTH,"
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'"
          + "||c.name||'\" VARCHAR2('"
          + "||LEAST(c.spare3*(select decode(udbcs_id,871,3,4) from system.dum$database), "
          + "DECODE(c.type#,96,2000,VARCHAR2_MAX_SIZE))||"
          + "' BYTE))' SQL "
          + " from sys.obj$ o, sys.tab$ t, sys.col$ c, sys.user$ u,"
          + " system.dum$columns dc, system.dum$tables dt"
          + " where dc.obj# = ? "
          + "  and dc.obj# = o.obj# "
          + "  and o.owner# = u.user# "
          + "  and o.obj# = t.obj# " 
          + "  and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0 "
          + "  and o.obj# = c.obj# "
          + "  and dc.intcol# = c.intcol# "
          + "  and c.type# IN (1, 96) " 
          + "  and bitand(c.property,TO_NUMBER('00800000','XXXXXXXX')) != 0 "
          + "  and bitand(c.property,TO_NUMBER('00000020','XXXXXXXX')) = 0 "
          + "AND"
          + " (dc.convertible + dc.too_large + dc.over_limit + dc.invalid"
          + " + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0)"
          + " + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0  "
          + "  and dc.scheduled_no_conversion=0 " 
          + "  and dc.scheduled_type# is null " 
          + "  and dc.obj# = dt.obj# "
          + "  and dt.convert_method in (2,5,6,7)"; 

  /**
   * Get the oldest scanning result time for all tables here.
   */
  public static final String OLDEST_SCAN_RESULTS_TIME_4_ALL =
      "select to_char((min(dt.scan_end) - SYS_EXTRACT_UTC(systimestamp) + systimestamp), "
          + "'yyyy-mm-dd HH24:MI:SS') "
          + "  from system.dum$tables dt "
          + " where dt.scan_end is not null order by dt.scan_end";

  /**
   * Get the oldest scanning result time for tables with convert method 6.
   */
  public static final String OLDEST_SCAN_RESULT_TIME_4_UPDATE = 
    "select to_char((min(scan_end) - SYS_EXTRACT_UTC(systimestamp) + systimestamp), "
         + "'yyyy-mm-dd HH24:MI:SS') "
          + "  from system.dum$tables "
          + " where scan_end is not null"
          + "   and migration_status not in(0,2,5)"
          + "   and available_logging = 2" 
          + "   and convert_method = 6" 
          + " order by scan_end";

  /**
   * Convert CLOB column(s) in database.
   */
  public static final String CONVERT_CLOB_SQL =// get nested table clob columns
      "select o.obj# table_id, o.owner#, c.intcol# column_id,"
      + " u.name user_name, o.name table_name, "
      + "c.name column_name, 1 is_nest_storage_table "
      + " from sys.col$ c, sys.obj$ o, sys.user$ u, system.dum$columns dc, "
      + "ALL_NESTED_TABLES n, system.dum$tables dt"
      + " where c.obj# = o.obj# "
      + "  and u.user# = o.owner# "
      + "  and c.charsetform = 1 " // char column
      + "  and bitand(c.property, 128) = 128 " // clob column
      + "  and o.name != 'DEF$_TEMP$LOB' "
      + "  and dc.obj# = c.obj# " 
      + "  and dc.intcol# = c.intcol# "
      + "  and dc.convertible > 0 " 
      + "  and u.name = n.OWNER "
      + "  and o.name = n.TABLE_NAME  "
      + "  and dt.obj# = dc.obj# "
      + "  and dt.dictionary = 1"
      + "union "
      // get user tab clob columns
      + " select o.obj# table_id, o.owner#, c.intcol# intcol#,"
      + " u.name username, o.name table_name, c.name column_name, 0 is_nest_storage_table "
      + "  from sys.col$ c, sys.obj$ o, sys.user$ u, system.dum$columns dc, system.dum$tables dt"
      + "  where c.obj# = o.obj# "
      + "   and u.user# = o.owner# "
      + "   and c.charsetform = 1 " // char column
      + "   and bitand(c.property, 128) = 128 " // clob column
      + "   and o.name <> 'DEF$_TEMP$LOB' "
      + "   and o.name <> 'RULE$' "
      + "   and dc.obj# = c.obj# "
      + "   and dc.intcol# = c.intcol# " 
      + "   and dc.convertible > 0 "
      + "   and not exists(select * from ALL_NESTED_TABLES n"
      +               " where n.owner= u.name and n.table_name=o.name) "
      + "   and dt.obj# = dc.obj# "
      + "   and dt.dictionary = 1";
  
  /**
   * Change database charater set to the specified one.
   */
  public static final String ALTER_DBCS_SQL =
      "ALTER DATABASE CHARACTER SET INTERNAL_USE %s";

  /**
   * UNION clause selecting PL/Scope identifier objects whose rows are listed
   * in the conversion exceptions.
   */
  public static final String CONVERT_OBJECT_IN_PLSCOPE_SQL =
      "UNION \n"
        + "        SELECT x.obj# \n"
        + "          FROM sys.plscope_identifier$ x \n"
        + "         WHERE x.ROWID IN \n"
        + "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n"
        + "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n"
        + "                               1, 1), \n"
        + "                        '*', NULL, e.row_id) \n"
        + "                  FROM system.dum$exceptions e, sys.obj$ o, \n"
        + "                       system.dum$tables dt \n"
        + "                 WHERE e.obj# = o.obj# \n"
        + "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid"
        + " + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0)"
        + " + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n"
        + "                   AND dt.obj# = o.obj# AND o.type# = 2 \n"
        + "                   AND o.name = 'PLSCOPE_IDENTIFIER$' \n"
        + "                   AND o.owner# = 0) ";
  

}
