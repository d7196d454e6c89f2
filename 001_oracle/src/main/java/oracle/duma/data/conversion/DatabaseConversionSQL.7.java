package oracle.duma.data.conversion;

/**
 * This class holds dictionary queries and one PL/SQL block used by the conversion steps. Most
 * queries return TABLEID, OBJFLAG and a SQL column with the statement to run. Identifiers are
 * wrapped in double quotes so mixed-case names survive.
 */
public class DatabaseConversionSQL {

  /**
   * Type 8 and type 9 indexes are left out; domain indexes (type# 9) are selected by the
   * ENABLE_DOMAIN_INDEXS_* queries. The final count subquery drops 0x10 indexes that depend on a
   * column with the 0x00800000 property bit. ENABLE_FUNCTIONAL_INDEXS_COPY_METHOD_SQL selects
   * exactly those.
   */
  public static final String ENABLE_INDEXS_COPY_SQL =
      "select i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, \n" +
      " DBMS_METADATA.GET_DDL('INDEX',io.name,iu.name) SQL \n" +
      "  from sys.ind$ i, sys.obj$ io, sys.tab$ t, sys.user$ iu,  system.dum$tables dt \n" +
      " where i.bo#  = dt.obj# \n" +
      "   and dt.obj# = t.obj# \n" +
      "   and i.obj# = io.obj# \n" + 
      "   and iu.user# = io.owner# \n" +
      "   and dt.convert_method = 3 \n" +
      "   and dt.dictionary = 0 \n" + 
      "   and i.type# != 8 \n" +
      "   and i.type# != 9 \n" +
      "   and (i.type# <> 2 or bitand(i.property, 1024)=0) \n" +
      "   and (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) \n" + 
      "   and bitand(io.flags,128)=0 \n" +
      "   and bitand(t.property,8192) = 0 \n" +
      "   and ( select count(*) from sys.col$ c, sys.icoldep$ icd \n" + 
      "          where i.obj# = icd.obj# \n" +
      "            and icd.bo# = c.obj# \n" +
      "            and icd.intcol# = c.intcol# \n" +
      "            and bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 \n" +
      "            and bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 \n" +
      "       )=0 ";
  
  /**
   * Every index on a table gets a REBUILD row when any of its LONG columns is scheduled to type
   * 112, even if the index does not cover that column. A table with two such columns yields each
   * index twice.
   */
  public static final String REBUILD_INDEXES_LONG_TO_CLOB_SQL = 
      "select i.obj#, i.bo# TABLEID, io.flags OBJFLAG, \n" +
      "    'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL \n" +
      "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, system.dum$columns dc \n" +
      " where i.bo# = dc.obj# \n" +
      "   and i.obj# = io.obj# \n" + 
      "   and iu.user# = io.owner# \n" +
      "   and c.obj# = dc.obj# \n" +
      "   and dc.intcol# = c.intcol# \n" +
      "   and c.type# = 8 \n" + //LONG
      "   and dc.scheduled_type# = 112 ";
  
  /**
   * UNION ALL keeps duplicates, so an index matched by both branches, or through several of its
   * columns, appears more than once. The second branch's DDL column takes the name SQL from the
   * first branch.
   */
  public static final String ENABLE_DOMAIN_INDEXS_UPDATE_SQL =
      "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, " +
      " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL " +
      " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, " +
      "      sys.icol$ ic, system.dum$columns dc, system.dum$tables dt, sys.tab$ t " +
      "WHERE i.type# = 9 " + 
      "  AND i.obj# = io.obj# " +
      "  AND iu.user# = io.owner# " +
      "  AND i.bo# = c.obj# " +
      "  AND i.bo# = ic.bo# " + 
      "  AND ic.obj# = i.obj# " + 
      "  AND ic.intcol# = c.intcol# " + 
      "  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# " + 
      "  AND dt.obj# = c.obj# " + 
      "  AND dt.obj# = t.obj# " + 
      "   AND bitand(io.flags,128)=0" +
      "   AND bitand(t.property,8192) = 0 " +
      "   AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 " + 
      "       OR (dc.scheduled_type# is not null AND dt.convert_method != 3) " +
      "       OR (dc.scheduled_no_conversion = 0 " +
      "            AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " +
      "           AND dt.convert_method in (5,6,7)) " +
      "      ) " +
      "UNION ALL " +
      "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, " +
      " dbms_metadata.get_ddl('INDEX',io.name,iu.name) " +
      " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, " +
      "       sys.icoldep$ icd, system.dum$columns dc, system.dum$tables dt " +
      " WHERE i.type# = 9 " +
      "  AND i.obj# = io.obj# " +
      "  AND iu.user# = io.owner# " +
      "  AND i.bo# = c.obj# " +
      "  AND icd.obj# = i.obj# " +
      "  AND icd.intcol# = c.intcol# " +
      "  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# " +
      "  AND dt.obj# = c.obj# " +
      "  AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 " + 
      "       OR (dc.scheduled_type# is not null AND dt.convert_method != 3) " +
      "       OR (dc.scheduled_no_conversion = 0 " +
      "            AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " +
      "           AND dt.convert_method in (5,6,7)) " +
      "      )";

  /**
   * Same shape as ENABLE_DOMAIN_INDEXS_UPDATE_SQL, but it selects only domain indexes (type# 9) on
   * tables whose convert_method is 3, regardless of column state. The same duplicate rows can
   * occur.
   */
  public static final String ENABLE_DOMAIN_INDEXS_CTAS_SQL =
      "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, " + 
      " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL " +
      " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, " +
      "      sys.icol$ ic, system.dum$tables dt, sys.tab$ t "+
      "WHERE i.type# = 9 " +
      "  AND i.obj# = io.obj# " +
      "  AND iu.user# = io.owner# " +
      "  AND i.bo# = c.obj# " + 
      "  AND i.bo# = ic.bo# " +
      "  AND ic.obj# = i.obj# " +
      "  AND ic.intcol# = c.intcol# " + 
      "  AND dt.obj# = c.obj# " + 
      "  AND dt.obj# = t.obj# " + 
      "   AND bitand(io.flags,128)=0" +
      "   AND bitand(t.property,8192) = 0 " +
      "   AND dt.convert_method = 3 " + 
      "UNION ALL " + 
      "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, " +
      " dbms_metadata.get_ddl('INDEX',io.name,iu.name) " +
      " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, " +
      "       sys.icoldep$ icd, system.dum$tables dt " +
      " WHERE i.type# = 9 " +
      "  AND i.obj# = io.obj# " +
      "  AND iu.user# = io.owner# " +
      "  AND i.bo# = c.obj# " +
      "  AND icd.obj# = i.obj# " +
      "  AND icd.intcol# = c.intcol# " +
      "  AND dt.obj# = c.obj# " +
      "  AND dt.convert_method = 3";

  /**
   * An index qualifies when a column it depends on has the 0x00800000 property bit. It also
   * qualifies when the table's method is 2, 5, 6 or 7 with conversion not suppressed and either a
   * scheduled type is set or, for unique indexes only, the column has nonzero conversion counts.
   */
  public static final String ENABLE_FUNCTIONAL_INDEXS_COPY_METHOD_SQL =
      "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, " +
      " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL " +
      " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, " +
      "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc, sys.tab$ t "+
      "WHERE i.obj# = io.obj# " +
      "  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) " +
      "  AND i.type# != 9 " +
      "  AND io.owner# = iu.user# " +
      "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 " + //functional index
      "  AND i.bo# = c.obj# " +
      "  AND i.bo# = icd.bo# " + 
      "  AND icd.obj# = i.obj# " + 
      "  AND icd.intcol# = c.intcol# " + 
      "  AND dc.obj# = c.obj# " + 
      "   AND dc.intcol# = c.intcol# " +
      "  AND dt.obj# = t.obj# " + 
      "   AND bitand(io.flags,128)=0" +
      "   AND bitand(t.property,8192) = 0 " +
      "   AND dt.obj# = c.obj# " +
      "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 " +
      "         OR (dt.convert_method in (2,5,6,7) " +
      "            AND dc.scheduled_no_conversion = 0 " +
      "           AND (dc.scheduled_type# IS NOT NULL " +
      "                 OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " +
      "                    AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0) " + //unique index
      "                ) ) )";

  /**
   * TABLEID is the first column here and obj# the second, the reverse of most queries in this
   * class. Code that reads by position must follow this order.
   */
  public static final String RECREATE_FUNCTIONAL_INDEXS_ON_CLOB_SQL =
      "SELECT i.bo# TABLEID, i.obj#, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, " +
      " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL " +
      " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.tab$ t, " +
      "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc " +
      "WHERE i.obj# = io.obj# " +
      "  AND i.type# != 9 " +
      "  AND io.owner# = iu.user# " +
      "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 " + //functional index
      "  AND dt.obj# = t.obj#  " + 
      "  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) " +
      "  AND bitand(io.flags,128)=0 " +
      "  AND bitand(t.property,8192) = 0  " +
      "  AND i.bo# = c.obj# " +
      "  AND i.bo# = icd.bo# " +
      "  AND icd.obj# = i.obj# " +
      "  AND icd.intcol# = c.intcol# " +
      "  AND dc.obj# = c.obj# " +
      "  AND dc.intcol# = c.intcol# " + 
      "  AND dt.obj# = c.obj# " + 
      "  AND c.type# = 112 " + //CLOB
      "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 " +
      "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " +
      "       AND dc.scheduled_no_conversion = 0 " +
      "       AND dc.scheduled_type# IS NULL " +
      "       AND dt.convert_method in (5,6,7) " +
      "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 " + //non-unique index
      "      )";

  /**
   * This matches RECREATE_FUNCTIONAL_INDEXS_ON_CLOB_SQL except for c.type# != 112, so each
   * qualifying index falls in one of the two. The partitioned column is 0 or 2, never 1.
   */
  public static final String ENABLE_FUNCTIONAL_INDEXS_UPDATE_METHOD_SQL =
      "SELECT i.bo# TABLEID, i.obj#, io.flags OBJFLAG, " +
      " 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL, bitand(i.property, 2) partitioned " +
      " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.tab$ t, " +
      "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc " +
      "WHERE i.obj# = io.obj# " +
      "  AND i.type# != 9 " +
      "  AND io.owner# = iu.user# " +
      "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 " + //functional index
      "  AND dt.obj# = t.obj#  " + 
      "  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) " +
      "  AND bitand(io.flags,128)=0 " +
      "  AND bitand(t.property,8192) = 0  " +
      "  AND i.bo# = c.obj# " +
      "  AND i.bo# = icd.bo# " +
      "  AND icd.obj# = i.obj# " +
      "  AND icd.intcol# = c.intcol# " +
      "  AND dc.obj# = c.obj# " +
      "  AND dc.intcol# = c.intcol# " + 
      "  AND dt.obj# = c.obj# " + 
      "  AND c.type# != 112 " + //CLOB
      "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 " +
      "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " +
      "       AND dc.scheduled_no_conversion = 0 " +
      "       AND dc.scheduled_type# IS NULL " +
      "       AND dt.convert_method in (5,6,7) " +
      "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 " + //non-unique index
      "      )";

  /**
   * The DISTINCT subquery keeps one row per index. Without it, joining icol$ per column would
   * return a multi-column index once for each matching column. The mask '00001010' is 0x1010 =
   * 4112 = 4096 + 16, so indexes with the 0x10 bit (marked functional elsewhere) or the 4096 bit
   * are never selected.
   */
  public static final String ENABLE_NON_FUNCTIONAL_INDEX_FOR_UPDATE_SQL =
      "SELECT ind.bo# TABLEID, ind.obj#, io.flags OBJFLAG, " +
      " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL " +
      " FROM sys.obj$ io, sys.user$ iu, " + 
      "       (SELECT DISTINCT i.obj#, i.bo# " +
      "         FROM sys.ind$ i, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt " +
      "        WHERE " + 
      "               BITAND(i.property,to_number('00001010','XXXXXXXX'))=0 " +
      "          AND (select count(*) from sys.cdef$ cd where cd.enabled=i.obj#)=0 " +
      "          AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0 " + //unique index
      "          AND i.type# != 9 " +
      "          AND (i.type# <> 2 or bitand(i.property, 1024)=0) " +
      "          AND i.bo# = c.obj# " + 
      "          AND i.bo# = ic.bo# " + 
      "          AND ic.obj# = i.obj# " + 
      "          AND ic.intcol# = c.intcol# " + 
      "          AND dc.obj# = c.obj# and dc.intcol# = c.intcol# "+
      "AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 " + 
      "           AND dc.obj# = dt.obj# and dt.convert_method in (5,6,7) "+
      "          ) ind " +
      "  WHERE ind.obj# = io.obj# AND io.owner# = iu.user#";

  /**
   * The decode adds NOVALIDATE only when bit 4 of defer is clear. The text keeps its own spaces,
   * so the result reads "ENABLE  novalidate  CONSTRAINT", which SQL accepts.
   */
  public static final String ENABLE_CONSTRAINT_UPDATECONV_SQL =
      "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, " +
      "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, ' novalidate ', '') || ' CONSTRAINT \"'||co.name||'\"' SQL " +
      " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt " + 
      "where cd.type# in (2,3) " +
      "  and cd.con# = co.con# " +
      "  and cd.obj# = bo.obj# " +
      "  and bo.owner# = bu.user# " +
      "  and cd.enabled is not null " +
      "  and (select count(*) " +
      "         from sys.ccol$ cc, system.dum$columns dc " + 
      "        where cc.con# = cd.con# " +
      "          and cc.obj# = dc.obj# " + 
      "          and cc.intcol# = dc.intcol# " +
      "          and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0 " +
      "  and dt.obj#=cd.obj# and dt.convert_method in(5,6,7) " + 
      "  and dt.dictionary = 0";
  
  /**
   * The second alternative looks at any column of the table with type# 96 scheduled to 1 or 96.
   * That column need not belong to the check constraint, so every check constraint on such a table
   * is selected.
   */
  public static final String ADD_CHECK_CONSTRAINT_FOR_UPDATECONV_SQL =
      "select cd.obj# TABLEID, co.con#, cd.type#, bu.name U_NAME, bo.name T_NAME, co.name C_NAME, bo.flags OBJFLAG, " +
      "       dbms_metadata.get_ddl('CONSTRAINT',co.name, bu.name) SQL " +
      " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt " + 
      "where cd.type# =1 " +
      "  and cd.con# = co.con# " +
      "  and cd.obj# = bo.obj# " +
      "  and bo.owner# = bu.user# " +
      "  and cd.enabled is not null " +
      "  and dt.obj#=cd.obj#  " +
      "  and dt.convert_method != 3 " +
      "  and ((dt.convert_method in(5,6,7) " +
      "        and (select count(*) " +
      "               from sys.ccol$ cc, system.dum$columns dc " + 
      "              where cc.con# = cd.con# " +
      "                and cc.obj# = dc.obj# " + 
      "                and cc.intcol# = dc.intcol# " +
      "                and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0) " +
      "      or(select count(*) from system.dum$columns dc, sys.col$ c " + 
      "          where dc.obj# = dt.obj#  " + 
      "            and c.obj# = dc.obj# " + 
      "            and c.intcol# = dc.intcol# " +
      "            and c.type# = 96 " +
      "            and dc.scheduled_type# in (1, 96) " + 
      "            and dc.scheduled_no_conversion = 0)>0)";
 
  // Fetches the table DDL with its constraints as separate ALTER statements and strips the leading CREATE TABLE statement
  public static final String ENABLE_CONSTRAINT_COPYCONV_SQL = 
      "declare " +
      "  v_retrieval_handle integer; " + 
      "  v_transform_handle integer; " + 
      "  v_doc clob; " + 
      "begin " +
      "  v_retrieval_handle := DBMS_METADATA.OPEN('TABLE'); " +
      "  DBMS_METADATA.SET_FILTER(v_retrieval_handle,'SCHEMA',?); " + 
      "  DBMS_METADATA.SET_FILTER(v_retrieval_handle,'NAME',?); " +
      "  v_transform_handle := DBMS_METADATA.ADD_TRANSFORM(v_retrieval_handle,'DDL'); " +
      "  DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'SEGMENT_ATTRIBUTES',false); " +  
      "  DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'CONSTRAINTS_AS_ALTER',true); " + 
      "  DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'SQLTERMINATOR',true); " +
      "  v_doc := DBMS_METADATA.FETCH_CLOB(v_retrieval_handle); " +
      "  ? := REGEXP_REPLACE(v_doc, '^.*?;', '', 1, 1, 'mn'); " +
      "  dbms_metadata.close(v_retrieval_handle); " +
      "end;";
  
  /**
   * r.obj# is selected twice. Unquoted aliases such as tableid and sql are reported in upper case,
   * as in the other queries.
   */
  public static final String ENABLE_DML_TRIGGER_UPDATECONV_SQL =
      "SELECT reo.defining_edition, r.obj#, r.baseobject tableid, r.obj#, \n" +
      "       reo.name t_name, reo.flags objflag, \n" +
      "     'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql \n" +
      "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n" +
      "       system.dum$tables dt \n" +
      " WHERE r.update$ = 1 \n" +
      "   AND r.obj# = reo.obj# \n" +
      "   AND reo.owner# = ru.user# \n" +
      "   AND r.baseobject = dt.obj# \n" +
      "   AND r.enabled = 1 \n" +
      "   AND dt.convert_method IN (2,5,6,7) \n" + 
      "   AND dt.dictionary = 0 ";
  
  /**
   * The single bind is the flag passed to fetch_ddl_statements. Each settings$ subquery yields
   * NULL when the trigger has no such parameter row. It raises an error if there are two rows. The
   * property mask is 1048576 + 16 + 8 = 1048600, and a trigger is skipped if any of those bits is
   * set.
   */
  public static final String ENABLE_DML_TRIGGER_COPYCONV_SQL =
      "SELECT reo.defining_edition, r.obj#, r.baseobject tableid, \n" +
      "       ru.name schema_name, reo.name trigger_name, reo.flags objflag, \n" +
      "       sys.dbms_duma_sys.fetch_ddl_statements( \n" +
      "             ? /* flag */, 'TRIGGER', \n" +
      "             ru.name, reo.name, reo.defining_edition) ddl_table, \n" +
      "       (SELECT TO_NUMBER(value) \n" +
      "          FROM sys.settings$ s \n" +
      "         WHERE s.obj# = reo.obj# \n" +
      "           AND param = 'plsql_optimize_level')  plsql_optimize_level, \n" + 
      "       (SELECT value \n" +
      "          FROM sys.settings$ s \n" +
      "         WHERE s.obj# = reo.obj# \n" + 
      "           AND param = 'plsql_code_type')       plsql_code_type, \n" +
      "       (SELECT value \n" +
      "          FROM sys.settings$ s \n" + 
      "         WHERE s.obj# = reo.obj# \n" +
      "           AND param = 'plsql_debug')           plsql_debug, \n" +
      "       (SELECT value \n" +
      "          FROM sys.settings$ s \n" +
      "         WHERE s.obj# = reo.obj# \n" + 
      "           AND param = 'plsql_warnings')        plsql_warnings, \n" +
      "       (SELECT value \n" +
      "          FROM sys.settings$ s \n" +
      "         WHERE s.obj# = reo.obj# \n" + 
      "           AND param = 'nls_length_semantics')  nls_length_semantics, \n" +
      "       (SELECT value \n" +
      "          FROM sys.settings$ s \n" +
      "         WHERE s.obj# = reo.obj# \n" + 
      "           AND param = 'plsql_ccflags')         plsql_ccflags, \n" +
      "       (SELECT value \n" +
      "          FROM sys.settings$ s \n" +
      "         WHERE s.obj# = reo.obj# \n" + 
      "           AND param = 'plscope_settings')      plscope_settings \n" +
      "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n" +
      "       system.dum$tables dt \n" +
      " WHERE BITAND(r.property, 1048576+16+8) = 0 \n" +
      "   AND r.baseobject = dt.obj# \n" +
      "   AND r.obj# = reo.obj# \n" +
      "   AND reo.owner# = ru.user# \n" +
      "   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
      "   AND dt.convert_method = 3 ";

  /**
   * DISTINCT is needed because ccol$ has one row per key column, so a multi-column key would
   * otherwise come back several times. The columns tested belong to the referenced table
   * (cd.robj#), not the child. The NVL calls keep NULL scheduled_* counts from turning the whole
   * sum NULL, which would make "> 0" false and drop the row. The decode adds NOVALIDATE only when
   * bit 4 of defer is clear; defer = 4 gives a plain ENABLE.
   */
  public static final String ENABLE_FOREIGN_KEY_SQL =
      "select distinct cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, " +
      "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, 'NOVALIDATE ', '') || ' CONSTRAINT \"'||co.name||'\"' SQL " +
      " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu" +
      ", sys.ccol$ cc, system.dum$tables dt" +
      ", system.dum$columns dc, sys.col$ c " +
      "where cd.type# = 4 " +
      "  and cd.enabled is not null " +
      "  and cd.con# = co.con# " +
      "  and cd.obj# = bo.obj# " +
      "  and bo.owner# = bu.user# " +
      "  AND cc.obj# = cd.robj# " +
      "  AND cc.con# = cd.rcon# " +
      "  AND cc.obj# = dt.obj# " +
      "  AND dt.convert_method IN (5,6,7) " + 
      "  AND cc.obj# = dc.obj# " + 
      "  AND cc.intcol# = dc.intcol# " +
      "  AND cc.obj# = c.obj# " +
      "  AND cc.intcol# = c.intcol# " +
      "  AND c.type# != 96 and dc.scheduled_type# is null "+
      "AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ";
  
  /**
   * This complements ENABLE_FOREIGN_KEY_SQL: here the referenced column has type# 96, there it
   * does not. There is no DISTINCT, so a key with several matching columns returns one row per
   * column.
   */
  public static final String CREATE_FOREIGN_KEY_ON_CHAR_COLUMN =
      "select cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, bu.name U_NAME, cd.enabled, bo.flags OBJFLAG, " +
      "         dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, bu.name) SQL " +
      " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu" +
      ", sys.ccol$ cc, system.dum$tables dt" +
      ", system.dum$columns dc, sys.col$ c " +
      "where cd.type# = 4 " +
      "  and cd.con# = co.con# " +
      "  and cd.obj# = bo.obj# " +
      "  and bo.owner# = bu.user# " +
      "  AND cc.obj# = cd.robj# " +
      "  AND cc.con# = cd.rcon# " +
      "  AND cc.obj# = dt.obj# " +
      "  AND dt.convert_method IN (2,5,6,7) " +
      "  AND cc.obj# = dc.obj# " +
      "  AND cc.intcol# = dc.intcol# " +
      "  AND cc.obj# = c.obj# " +
      "  AND cc.intcol# = c.intcol# " +
      "  AND c.type# = 96 AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ";

  /**
   * The count subqueries select a foreign key once when either the child or the referenced table
   * is a non-dictionary table with convert_method 3. Joining both would duplicate the key when
   * both tables match.
   */
  public static final String CREATE_FOREIGN_KEY_SQL =
      "select cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, bu.name U_NAME, cd.enabled, bo.flags OBJFLAG, " + 
      "      dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, bu.name) SQL " +
      " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu " +
      "where cd.type# = 4 " +
      "  and cd.con# = co.con# " +
      "  and cd.obj# = bo.obj# " +
      "  and bo.owner# = bu.user# " +
      "  and ((select count(*) from system.dum$tables t where t.obj# = cd.robj# and t.dictionary = 0 and t.convert_method = 3)>0 " +
      "     or (select count(*) from system.dum$tables t where t.obj# = cd.obj# and t.dictionary = 0 and t.convert_method = 3)>0)";

}
