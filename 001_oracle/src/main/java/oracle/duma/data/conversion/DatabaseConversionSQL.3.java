package oracle.duma.data.conversion;

// SQL statements used to find, scan and report the tables and columns
// handled by the character set conversion, and their conversion readiness.
public class DatabaseConversionSQL
{

   /**
    * Get all the character columns need to convert to byte semantic.   
    */
   public static final String ALTER_CONVERTIBLE_CHAR_OR_VARCHAR2_TO_BYTE_SEMANTIC_SQL =
     "select o.obj# TABLEID, c.intcol#, c.type#, o.flags OBJFLAG,"+
     "        LEAST(c.spare3*(select decode(udbcs_id,871,3,4) from system.dum$database), "+
     "DECODE(c.type#,96,2000,VARCHAR2_MAX_SIZE)) length,"+
     "       'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" "+
     "VARCHAR2('||"+
     "       LEAST(c.spare3*(select decode(udbcs_id,871,3,4) from system.dum$database), "+
     "DECODE(c.type#,96,2000,VARCHAR2_MAX_SIZE))||' BYTE))' SQL "+
     " from sys.obj$ o, sys.tab$ t, sys.col$ c, sys.user$ u, system.dum$columns dc, "+
     "system.dum$tables dt "+
     "where dc.obj# = o.obj# "+
     "  and o.owner# = u.user# "+
     "  and o.obj# = t.obj# "+
     "  and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0 "+
     "  and o.obj# = c.obj# "+
     "  and dc.intcol# = c.intcol# "+
     "  and ("+
     "    c.type# = 1 "+
     "       or (c.type# = 96  AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid +"+
     " NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0)"+
     " + NVL(dc.scheduled_convertible, 0)) > 0 )) "+
     "  and bitand(c.property,TO_NUMBER('00800000','XXXXXXXX')) != 0 "+
     "  and dc.scheduled_type# is null "+
     "  and dc.obj# = dt.obj#  "+
     "  and dt.dictionary = 0  "+
     "  and (dt.convert_method is null or dt.convert_method <> 3) "+
     "  and u.name not in (select SCHEMA_NAME from system.dum$schema_profiles)"; 
         
   /**
    * Both ? parameters must be bound to the same step number. The second branch finds tables whose
    * sqltext rows are keyed by old_obj# rather than the current obj#. UNION also removes a table
    * that both branches match.
    */
   public static final String GET_TABLE_REQUIRE_CONVERSION_SQL =
    "SELECT dt.obj#, dt.old_obj#, t.ts#, "+
    "ts.name tablespacename, dt.owner#, dt.TARGET_TABLESPACE, dt.used_size, dt.convert_method, st.objflag  "+
    "OBJFLAG, dt.convert_status "+
    " FROM system.dum$tables dt, sys.tab$ t, sys.ts$ ts, system.dum$sqltext st "+
    " WHERE ts.ts# = t.ts# and t.obj# = dt.obj#  "+
    "  and dt.obj# = st.obj# "+
    "  and st.step# = ? "+
    "UNION "+
    "SELECT dt.obj#, dt.old_obj#, t.ts#, "+
    "ts.name tablespacename, dt.owner#, dt.TARGET_TABLESPACE, dt.used_size, dt.convert_method, st.objflag  "+
    "OBJFLAG, dt.convert_status "+
    " FROM system.dum$tables dt, sys.tab$ t, sys.ts$ ts, system.dum$sqltext st "+
    " WHERE ts.ts# = t.ts# and t.obj# = dt.obj#  "+
    "  and dt.old_obj# = st.obj# "+
    "  and dt.old_obj# is not null "+
    "  and st.step# = ?";
    
   /**
    * typeName is set only for column types 58, 111, 121, 122 and 123, and is null for all others.
    * For those types, the name of the synonym object is used when ct.synobj# is set, otherwise the
    * name of the type object. The outer joins keep columns that have no coltype$ row, and toid
    * then comes back null.
    */
   public static final String CHANGED_COLUMNS_QUERY_SQL = 
      "SELECT c.obj#, c.intcol#, c.old_intcol#, co.type#, "+
      " decode(co.type#, 58, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o where o.obj#=ct.synobj#), ot.name),"+
      "                  111, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o where o.obj#=ct.synobj#), ot.name),"+
      "                  121, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o where o.obj#=ct.synobj#), ot.name),"+
      "                  122, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o where o.obj#=ct.synobj#), ot.name),"+
      "                  123, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o where o.obj#=ct.synobj#), ot.name), null) typeName, "+
      " co.property, rawtohex(ct.toid) toid, co.length "+
      "  FROM system.dum$columns c, sys.col$ co, sys.coltype$ ct, sys.obj$ ot "+
      " WHERE ct.toid = ot.oid$(+) and ot.type#(+) = 13 and c.obj#=co.obj# and c.obj#=ct.obj#(+)"+
      "    and co.intcol# = c.intcol# and c.intcol# = ct.intcol#(+)"+
      "    and c.old_intcol# is not null ";
      
   /**
    * Only tables that have an old_obj# are returned, along with their current tablespace.
    */
   public static final String CHANGED_TABLES_QUERY_SQL =
      "SELECT dt.obj#, dt.old_obj#, t.ts#, ts.name tablespacename "+
      "  FROM system.dum$tables dt, sys.tab$ t, sys.ts$ ts "+
      " WHERE ts.ts# = t.ts# and t.obj# = dt.obj# and dt.old_obj# is not null";
                     
   /**
    * DISTINCT is needed because the join yields one row per qualifying column. The parentheses
    * make dt.dictionary = 0 apply to both sides of the OR. Objects with bit 128 of obj$.flags set
    * are excluded.
    */
   public static final String CONVERTIBLE_APPLICATION_TABLE_QUERY_SQL =
      " SELECT distinct dt.obj#, o.owner#, dt.TARGET_TABLESPACE, dt.used_size, dt.convert_method FROM system.dum$tables dt, "+
      "sys.obj$ o, sys.col$ c, system.dum$columns dc WHERE dt.obj# = o.obj#   "+
      "AND bitand(o.flags, 128)=0 "+
      "  AND dt.obj# = dc.obj#"+
      "  AND dc.obj# = c.obj#"+
      "  AND dc.intcol# = c.intcol#"+
      "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0"+
      "  OR "+
      "      dt.convert_method in (2, 3, 5, 6, 7))"+
      "  AND dt.dictionary = 0 ";
      
   /**
    * Get all the user objects created with character semantic ADT columns and 
    * the convert_method = 3 ( use CTAS)
    */
   public static final String TABLE_ADT_CHAR_SEMANTIC_CTAS_SQL =
      "select distinct c.obj#, c2.used_size, c2.convert_method, c2.target_tablespace "+
      "  from sys.col$ c, "+
      "       (select dc.obj#, c.col#, dt.used_size, dt.convert_method, dt.TARGET_TABLESPACE "+
      "          from system.dum$tables dt, system.dum$columns dc, sys.col$ c "+
      "         where dt.obj# = dc.obj# "+
      "           and dc.obj# = c.obj# "+
      "           and dc.intcol# = c.intcol# "+
      "           and bitand(c.property, 8388608) > 0 "+
      "           and dt.dictionary = 0 "+
      "           and dt.convert_method = 3) c2 "+
      " where c.type# = 121 "+
      "and c.intcol# = c2.col# "+
      "and c.obj# = c2.obj#";
      
   /**
    * bitand(property, 0x2001) = 1 keeps only tables with the low bit set and bit 0x2000 clear. The
    * byte-semantic query instead requires both bits clear (= 0). 8388608 is the same bit as
    * to_number('00800000','XXXXXXXX') used elsewhere.
    */
   public static final String TABLE_TYPED_CHAR_SEMANTIC_SQL =
      "select distinct dt.obj#, dt.used_size, dt.convert_method, dt.TARGET_TABLESPACE "+
      "  from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
      " where dt.obj# = dc.obj# "+
      "   and dc.obj# = c.obj# "+
      "   and dc.intcol# = c.intcol# "+
      "   and dt.obj# = t.obj# "+
      "   and bitand(c.property, 8388608) > 0 "+
      "   and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 1 "+
      "   and dt.dictionary = 0 ";
   
   /**
    * The first branch returns parent tables with convert_method 3 whose nested table (ntab#) has a
    * column with property bit 8388608 (0x00800000) set, and whose own tab$ property has bit 0x2000
    * set. The second branch returns those nested tables themselves, also only with convert_method
    * 3. UNION removes rows returned by both branches.
    */
   public static final String TABLE_NEST_CHAR_SEMANTIC_CTAS_SQL =
      "select distinct o.obj# ,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE from sys.ntab$ nt "+
      ",sys.obj$ o, system.dum$tables dt where nt.obj# = o.obj# and dt.obj#= nt.obj#   and dt.convert_method = 3   and nt.ntab# in "+ 
      "     (select c.obj# "+
      "       from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
      "          where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj# "+
      "             and dt.dictionary = 0 "+
      "            and bitand(c.property,8388608)>0 "+
      "            and bitand(t.property, to_number('00002000', '0XXXXXXX')) != 0 "+
      "            and dt.convert_method = 3) "+
      "union "+
      "select distinct dc.obj#,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
      " where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj#   "+
      "  and dt.dictionary = 0   "+
      " and bitand(c.property,8388608)>0   "+
      " and bitand(t.property, to_number('00002000', '0XXXXXXX')) != 0   "+
      " and dt.convert_method = 3 ";
   
   /**
    * Get the nested tables with character semantic columns; unlike the CTAS
    * variant, the second branch does not filter on convert_method.
    */
   public static final String TABLE_NEST_CHAR_SEMANTIC_SQL =
      "select distinct o.obj# ,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE from sys.ntab$ nt "+
      ",sys.obj$ o, system.dum$tables dt where nt.obj# = o.obj# and dt.obj#= nt.obj#   and dt.convert_method = 3   and nt.ntab# in "+ 
      "     (select c.obj# "+
      "       from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
      "          where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj# "+
      "             and dt.dictionary = 0 "+
      "            and bitand(c.property,8388608)>0 "+
      "            and bitand(t.property, to_number('00002000', '0XXXXXXX')) != 0 "+
      "            and dt.convert_method = 3) "+
      "union "+
      "select distinct dc.obj#,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
      " where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj#   "+
      "  and dt.dictionary = 0   "+
      " and bitand(c.property,8388608)>0   "+
      " and bitand(t.property, to_number('00002000', '0XXXXXXX')) != 0";
      
   /**
    * Get the convertible dictionary tables listed in the table profiles.
    */
   public static final String CONVERTIBLE_SYSTEM_TABLE_QUERY_SQL =
      "select distinct dt.obj#, O.OWNER#, dt.TARGET_TABLESPACE, dt.used_size, dt.convert_method "+
      " from system.dum$tables dt, sys.obj$ o, sys.user$ u, system.dum$table_profiles tp"+
      " where tp.schema_name=u.name and tp.table_name=o.name and o.owner# = u.user# "+
      "  and o.obj#=dt.obj# and dt.convertible > 0 and dt.dictionary=1 "+
      "  and (NVL(dt.convert_method, 100)<100 "+
      "        or dt.convert_method = 103)";
      
   /**
    * Check if we need to do second phase scan job
    */         
   public static final String NEED_SECOND_PHASE_SCAN_SQL = 
     "select count(*) from system.dum$columns dc, system.dum$tables dt "+
     "where dc.obj#=dt.obj# and "+
     "((dt.convert_method=6 and "+
     "DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+dc.OVER_LIMIT+dc.INVALID),"+
     "(dc.SCHEDULED_CONVERTIBLE+dc.SCHEDULED_TOO_LARGE+dc.SCHEDULED_OVER_LIMIT+dc.SCHEDULED_INVALID))>0"+
     ") or dc.SCAN_STATUS != 1)";
     
   /**
    * Get the objects that need to be rescanned: their exception count does not
    * match the scan results, the scan is at least the given number of minutes
    * old, or some of their columns are not fully scanned.
    */
   public static final String OBJECT_NEED_RESCAN_SQL = 
     "select dt.dictionary, o.owner# userid, dt.obj# tableid from system.dum$tables dt, sys.obj$ o "+
     "  where o.obj#=dt.obj# "+
     "    and (((select count(*) from system.dum$exceptions se where dt.obj#=se.obj#)"+
     "<>(dt.CONVERTIBLE+dt.TOO_LARGE+dt.OVER_LIMIT+dt.INVALID))       "+
     "   or ((substr((SYS_EXTRACT_UTC(systimestamp)-scan_end),instr((SYS_EXTRACT_UTC(systimestamp)-scan_end),' ')+4,2)"+
     "+substr((SYS_EXTRACT_UTC(systimestamp)-scan_end),instr((SYS_EXTRACT_UTC(systimestamp)-scan_end),' ')+1,2)*60"+
     "+trunc(to_number(substr((SYS_EXTRACT_UTC(systimestamp)-scan_end),1,instr(SYS_EXTRACT_UTC(systimestamp)-scan_end,' '))))*24*60)>= ?))"+
     "     and dt.convert_method=6   "+
     "union "+
     " select dt.dictionary, o.owner# userid, dt.obj# tableid from system.dum$tables dt, sys.obj$ o, system.dum$columns dc "+
     "  where o.obj#=dt.obj#  "+
     "   and dt.obj# = dc.obj# "+
     "   and dc.scan_status != 1";
     
   /**
    * Bind in this order: new flag value, object id, then column id.
    */
   public static final String COL_LOSE_DATA_UPDATE_SQL=
     "UPDATE SYSTEM.DUM$COLUMNS C SET C.SCHEDULED_LOSE_DATA= ? WHERE C.OBJ#=? AND C.INTCOL#=?";
     
   /**
    * Bind in this order: new flag value, object id, then column id.
    */
   public static final String COL_NO_CONVERSION_UPDATE_SQL=
     "UPDATE system.dum$columns c "+
     "SET c.scheduled_no_conversion = ? "+
     "WHERE c.obj#=? and c.intcol# = ?";
    
   /**
    * Returns one row per recorded column of the table bound to the single parameter.
    */
   public static final String TAB_EXCLUDE_STATUS_QUERY=
     "SELECT dc.intcol#, dc.scheduled_no_conversion, dc.SCHEDULED_LOSE_DATA FROM system.dum$columns dc "+
     "WHERE dc.obj# =?";
  
   /**
    * Same columns as the table-level query, restricted to the column identified by the second
    * parameter.
    */
   public static final String COL_EXCLUDE_STATUS_QUERY=
     "SELECT dc.intcol#, dc.scheduled_no_conversion, dc.SCHEDULED_LOSE_DATA FROM system.dum$columns dc "+
     "WHERE dc.obj# =? and dc.intcol# =?";
    
   /**
    * Both current and scheduled counts are returned. The caller picks between them by whether
    * SCHEDULED_TYPE# is null, as the count queries do.
    */
   public static final String COL_READINESS_QUERY=
     "SELECT C.SCAN_STATUS, C.CONVERTIBLE, C.SCHEDULED_LOSE_DATA, TOO_LARGE, OVER_LIMIT, INVALID, "+
     "C.SCHEDULED_TYPE#, C.SCHEDULED_CONVERTIBLE, C.SCHEDULED_TOO_LARGE, C.SCHEDULED_OVER_LIMIT, C.SCHEDULED_INVALID "+
     "FROM SYSTEM.DUM$COLUMNS C WHERE C.OBJ#=? AND INTCOL#=?";
  
   /**
    * A result above 0 means the column holds data needing work. Scheduled counts are used instead
    * of the current ones when SCHEDULED_TYPE# is set.
    */
   public static final String COL_CONVERTIBLE_NUMBER_QUERY=
     "SELECT count(*) C_NUM FROM system.dum$columns c  WHERE "+
     "DECODE(C.SCHEDULED_TYPE#, NULL,(c.convertible+C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "+
     "(c.scheduled_convertible+C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 "+
     "  AND c.obj# =? and c.intcol#=?";
      
   /**
    * The string is filled with String.format, so the object id must be an integer. Any nonzero
    * count means the table is not fully scanned.
    */
   public static final String TABLE_READINESS_SCAN_STATUS_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C WHERE C.SCAN_STATUS != 1 AND OBJ#= %d";  
    
   /**
    * Only exception counts (too large, over limit, invalid) are summed; convertible rows alone do
    * not count. The scheduled counts replace them whenever SCHEDULED_TYPE# is set.
    */
   public static final String TABLE_READINESS_EXCEPTION_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C WHERE C.SCHEDULED_LOSE_DATA!=1 AND C.SCHEDULED_NO_CONVERSION=0 "+
       "AND DECODE(C.SCHEDULED_TYPE#, NULL,(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "+
       "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 "+
       "AND OBJ#= %d";
       
   /**
    * Both %d placeholders must receive the same object id when the string is formatted. The outer
    * join to column profiles keeps columns that have no profile row (DCP.FLAGS is null). A column
    * is skipped only when its profile sets bit 1 of FLAGS.
    */
   public static final String TABLE_READINESS_DICT_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$COLUMN_PROFILES DCP, "+
       "    (SELECT O.OBJ#, C.INTCOL#, C.TYPE# CTYPE#, U.NAME UNAME, O.NAME ONAME, C.NAME CNAME "+
       "       FROM SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C "+
       "     WHERE U.USER# = O.OWNER# AND C.OBJ# = O.OBJ# AND O.TYPE# = 2 AND O.OBJ# = %d)S "+
       " WHERE S.UNAME = DCP.SCHEMA_NAME(+) "+
       "   AND S.ONAME = DCP.TABLE_NAME(+) "+
       "   AND S.CNAME = DCP.COLUMN_NAME(+) "+
       "   AND (DCP.FLAGS IS NULL OR BITAND(DCP.FLAGS,1) = 0) "+
       "   AND DT.OBJ# = S.OBJ# "+
       "   AND DC.OBJ#= DT.OBJ# "+
       "   AND DC.INTCOL#= S.INTCOL# "+
       "   AND S.CTYPE# != 112 "+
       "   AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) "+
       "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "+
       "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "+
       "   AND S.OBJ# = %d "+
       "   AND DT.CONVERT_METHOD != 1 ";
 
   /**
    * Columns are matched by type 58 plus one of the two TOIDs labelled ANYDATA and ANYDATASET.
    * Formatting with %d requires an integer object id. If any count in the chosen sum is null, the
    * sum is null and the column is not counted.
    */
   public static final String TABLE_READINESS_ANYDATA_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT "+
       "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ# " + 
       " AND C.INTCOL#=CT.INTCOL# " +
       " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "+
       "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) " +
       "/* ANYDATASET */) "+ 
       " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "+
       "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "+
       " AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) "+
       " AND DC.OBJ# = %d";
       
   /**
    * The owner number is filled in with String.format. Columns of every object owned by that user
    * are counted.
    */
   public static final String SCHEMA_READINESS_SCAN_STATUS_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, sys.obj$ O WHERE C.SCAN_STATUS != 1 AND C.OBJ#=O.OBJ# AND O.OWNER#= %d";
       
   /**
    * This is the per-owner exception count. Columns marked SCHEDULED_LOSE_DATA = 1 and tables with
    * convert_method 1 are left out.
    */
   public static final String SCHEMA_READINESS_EXCEPTION_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, sys.obj$ O, SYSTEM.DUM$TABLES T WHERE C.SCHEDULED_LOSE_DATA!=1   "+
       "AND DECODE(C.SCHEDULED_TYPE#, NULL,(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "+
       "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 AND C.OBJ#=O.OBJ# "+
       "AND O.OWNER#= %d AND T.CONVERT_METHOD != 1 AND T.OBJ#=C.OBJ#";
       
   /**
    * Both %d placeholders take the same owner number. The outer O alias is separate from the O
    * inside the inline view. Profile handling matches the table-level dictionary query.
    */
   public static final String SCHEMA_READINESS_DICT_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$COLUMN_PROFILES DCP, SYS.OBJ$ O, "+
       "    (SELECT O.OBJ#, C.INTCOL#, C.TYPE# CTYPE#, U.NAME UNAME, O.NAME ONAME, C.NAME CNAME "+
       "       FROM SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C "+
       "     WHERE U.USER# = O.OWNER# AND C.OBJ# = O.OBJ# AND O.TYPE# = 2 AND O.OWNER# = %d)S "+
       " WHERE S.UNAME = DCP.SCHEMA_NAME(+) "+
       "   AND S.ONAME = DCP.TABLE_NAME(+) "+
       "   AND S.CNAME = DCP.COLUMN_NAME(+) "+
       "   AND (DCP.FLAGS IS NULL OR BITAND(DCP.FLAGS,1) = 0) "+
       "   AND DT.OBJ# = S.OBJ# "+
       "   AND DC.OBJ#= DT.OBJ# "+
       "   AND DC.OBJ#= O.OBJ# "+
       "   AND DC.INTCOL#= S.INTCOL# "+
       "   AND S.CTYPE# != 112 "+
       "   AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) "+
       "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "+
       "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "+
       "   AND O.OWNER# = %d "+
       "   AND DT.CONVERT_METHOD != 1 ";
       
   /**
    * This is the per-owner form of the ANYDATA count, and it also leaves out tables with
    * convert_method 1.
    */
   public static final String SCHEMA_READINESS_ANYDATA_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYSTEM.DUM$TABLES T "+
       "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ# AND C.OBJ#=O.OBJ# AND T.OBJ# = C.OBJ# "+
       " AND C.INTCOL#=CT.INTCOL# " + 
       " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "+
       "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) " +
       "/* ANYDATASET */) "+ 
       " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "+
       "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "+
       " AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) "+
       " AND T.CONVERT_METHOD != 1 "+
       " AND O.OWNER# = %d";
       
   /**
    * A result of 0 means every column not excluded from conversion has scan status 1.
    */
   public static final String ALL_CHARACTER_COLUMN_SCAN_STATUS_SQL=
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C "+
        "WHERE C.SCHEDULED_NO_CONVERSION =0 AND C.SCAN_STATUS != 1";  
         
   /**
    * Only columns whose nonzero DCCS_ID differs from the database UDBCS_ID are counted, and only
    * when the database row has OPERATION = 2. Any other operation yields 0.
    */
   public static final String ALL_CHARACTER_COLUMN_SCAN_STATUS_SQL_VMODE=
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$DATABASE D "+
        " WHERE C.SCHEDULED_NO_CONVERSION =0 AND C.SCAN_STATUS != 1 "+
        "   AND C.DCCS_ID != 0"+
        "   AND C.DCCS_ID <> D.UDBCS_ID"+
        "   AND D.OPERATION = 2";
       
}
