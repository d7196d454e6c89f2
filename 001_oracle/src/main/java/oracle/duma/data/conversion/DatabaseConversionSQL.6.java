package oracle.duma.data.conversion;

/**
 * SQL query constants used to find and convert database objects, such as
 * PL/SQL objects, views, character-semantic attributes, columns and
 * constraints.
 */
public class DatabaseConversionSQL {

  /**
   * Before preparing, fill the %s slot with String.format;
   * CONVERT_PLSQL_OBJECTS_NONCTAS_TRIGGER_SQL embeds this text, so it needs the same step. The
   * slot sits inside the ds union, so what goes in must be empty or a UNION branch selecting one
   * obj# column. Any other literal percent sign added here must be written as %%. The single ? is
   * the flag passed to fetch_ddl_statements. An exception row_id starting with '*' is decoded to
   * NULL, and ROWID IN (NULL) matches nothing, so such rows are skipped; the CAST is what lets
   * SUBSTR read the row_id. Only the scheduled_* counters are wrapped in NVL, so a NULL in
   * convertible, too_large, over_limit or invalid makes the sum NULL and drops that table. UNION
   * collapses an obj# found in several dictionary tables to one row. Each settings$ lookup is a
   * scalar subquery: it yields NULL when the parameter is absent and fails if it finds two rows.
   * The DECODE type list must match the IN list below, or a type would reach fetch_ddl_statements
   * as NULL.
   */
  public static final String CONVERT_PLSQL_OBJECTS_SQL =
    "SELECT eo.defining_edition, " +
    "eo.obj#, " +
    "eo.type#, \n" +
    "       u.name schema_name, " +
    "eo.flags objflag, \n" +
    "       sys.dbms_duma_sys.fetch_ddl_statements( ?, /* flag */ \n" +
    "             DECODE(eo.type#, 7, 'PROCEDURE', 8, 'FUNCTION', \n" +
    "                              9, 'PACKAGE_SPEC', 11, 'PACKAGE_BODY', \n" +
    "                             12, 'TRIGGER', 14, 'TYPE_BODY', \n" +
    "                             22, 'LIBRARY'), \n" +
    "             u.name, eo.name, eo.defining_edition) ddl_table, \n" +

    "       (SELECT TO_NUMBER(value) \n" +
    "          FROM sys.settings$ s \n" +
    "         WHERE s.obj# = eo.obj# \n" +
    "           AND param = 'plsql_optimize_level')  plsql_optimize_level, \n" +

    "       (SELECT value \n" +
    "          FROM sys.settings$ s \n" +
    "         WHERE s.obj# = eo.obj# \n" +
    "           AND param = 'plsql_code_type')       plsql_code_type, \n" +

    "       (SELECT value \n" +
    "          FROM sys.settings$ s \n" +
    "         WHERE s.obj# = eo.obj# \n" +
    "           AND param = 'plsql_debug')           plsql_debug, \n" +

    "       (SELECT value \n" +
    "          FROM sys.settings$ s \n" +
    "         WHERE s.obj# = eo.obj# \n" +
    "           AND param = 'plsql_warnings')        plsql_warnings, \n" +

    "       (SELECT value \n" +
    "          FROM sys.settings$ s \n" +
    "         WHERE s.obj# = eo.obj# \n" +
    "           AND param = 'nls_length_semantics')  nls_length_semantics, \n" +

    "       (SELECT value \n" +
    "          FROM sys.settings$ s \n" +
    "         WHERE s.obj# = eo.obj# \n" +
    "           AND param = 'plsql_ccflags')         plsql_ccflags, \n" +

    "       (SELECT value \n" +
    "          FROM sys.settings$ s \n" +
    "         WHERE s.obj# = eo.obj# \n" +
    "           AND param = 'plscope_settings')      plscope_settings \n" +
    "  FROM sys.user$ u, sys.dum$obj$ eo, \n" +
    "       (SELECT x.obj# \n" +
    "          FROM sys.source$ x \n" +
    "         WHERE x.ROWID IN \n" +
    "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" +
    "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" +
    "                               1, 1), \n" +
    "                        '*', NULL, e.row_id) \n" +
    "                  FROM system.dum$exceptions e, sys.obj$ o, \n" +
    "                       system.dum$tables dt \n" +
    "                 WHERE e.obj# = o.obj# \n" +
    "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" +
    "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" +
    "                   AND o.name = 'SOURCE$' AND o.owner# = 0) \n" +
    "        UNION \n" +
    "        SELECT x.obj# \n" +
    "          FROM sys.argument$ x \n" +
    "         WHERE x.ROWID IN \n" +
    "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" +
    "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" +
    "                               1, 1), \n" +
    "                        '*', NULL, e.row_id) \n" +
    "                  FROM system.dum$exceptions e, sys.obj$ o, \n" +
    "                       system.dum$tables dt \n" +
    "                 WHERE e.obj# = o.obj# \n" +
    "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" +
    "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" +
    "                   AND o.name = 'ARGUMENT$' AND o.owner# = 0) \n" +
    "        UNION \n" +
    "        SELECT x.obj# \n" +
    "          FROM sys.idl_char$ x \n" +
    "         WHERE x.ROWID IN \n" +
    "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" +
    "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" +
    "                               1, 1), \n" +
    "                        '*', NULL, e.row_id) \n" +
    "                  FROM system.dum$exceptions e, sys.obj$ o, \n" +
    "                       system.dum$tables dt \n" +
    "                 WHERE e.obj# = o.obj# \n" +
    "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" +
    "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" +
    "                   AND o.name = 'IDL_CHAR$' AND o.owner# = 0) \n" +
    "        UNION \n" +
    "        SELECT x.obj# \n" +
    "          FROM sys.procedureinfo$ x \n" +
    "         WHERE x.ROWID IN \n" +
    "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" +
    "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" +
    "                               1, 1), \n" +
    "                        '*', NULL, e.row_id) \n" +
    "                  FROM system.dum$exceptions e, sys.obj$ o, \n" +
    "                       system.dum$tables dt \n" +
    "                 WHERE e.obj# = o.obj# \n" +
    "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" +
    "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" +
    "                   AND o.name = 'PROCEDUREINFO$' AND o.owner# = 0) \n" +
    "        %s \n" +
    "       ) ds \n" +
    " WHERE eo.type# IN (7, 8, 9, 11, 12, 14, 22) \n"+ // procedure, function, package spec, package body, trigger, type body, library
    "   AND eo.owner# = u.user#" +
    " AND eo.obj# = ds.obj# \n"+
    // Leave out objects that have flag bit 128 set
    "   AND BITAND(eo.flags, 128) = 0 ";


     /**
      * Returns the same column names, order and types as CONVERT_PLSQL_OBJECTS_SQL, with the
      * PL/SQL settings cast to typed NULLs, so one reader can handle both result sets. It has one
      * ? flag and no %s slot. DISTINCT keeps one row per view when several of its view$ rows are
      * exceptions.
      */
     public static final String CONVERT_VIEW_OBJECTS_SQL =
     "SELECT eo.defining_edition, " +
     "eo.obj#, " +
     "eo.type#, \n" +
     "       u.name schema_name, " +
     "eo.flags objflag, \n" +
     "       sys.dbms_duma_sys.fetch_ddl_statements( \n" +
     "                    ? /* flag */, 'VIEW', \n" +
     "                    u.name, eo.name, eo.defining_edition) ddl_table, \n" +
     "       CAST(NULL AS NUMBER)                plsql_optimize_level, \n" +
     "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_code_type, \n" +
     "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_debug, \n" +
     "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_warnings, \n" +
     "       CAST(NULL AS VARCHAR2(4000 BYTE))   nls_length_semantics, \n" +
     "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_ccflags, \n" +
     "       CAST(NULL AS VARCHAR2(4000 BYTE))   plscope_settings \n" +
     "  FROM sys.user$ u, sys.dum$obj$ eo, \n" +
     "       (SELECT DISTINCT x.obj# \n" +
     "          FROM sys.view$ x \n" +
       "         WHERE x.ROWID IN \n" +
       "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" +
       "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" +
       "                               1, 1), \n" +
       "                        '*', NULL, e.row_id) \n" +
       "                  FROM system.dum$exceptions e, sys.obj$ o, \n" +
       "                       system.dum$tables dt \n" +
       "                 WHERE e.obj# = o.obj# \n" +
       "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + " +
       "NVL(dt.scheduled_invalid, 0) + " +
       "NVL(dt.scheduled_over_limit, 0) + " +
       "NVL(dt.scheduled_too_large, 0) + " +
       "NVL(dt.scheduled_convertible, 0)) > 0 \n" +
       "                   AND dt.obj# = o.obj# " +
       "AND o.type# = 2 \n" +
       "                   AND o.name = 'VIEW$' " +
       "AND o.owner# = 0) \n" +
     "       ) ds \n" +
     " WHERE eo.type# = 4" + // view
     " AND u.user# = eo.owner#" +
     " AND eo.obj# = ds.obj# ";

    // PL/SQL conversion SQL joined with the convert method of each trigger's base table
    public static final String CONVERT_PLSQL_OBJECTS_NONCTAS_TRIGGER_SQL =
    "SELECT po.*, cm.convert_method \n" +
    "  FROM \n" +
    " ( "+CONVERT_PLSQL_OBJECTS_SQL +"\n"+
    " ) po \n" +
    " LEFT JOIN \n" +
    " ( SELECT stg.obj#, sdt.convert_method \n" +
    "     FROM sys.trigger$ stg \n" +
    "    LEFT JOIN system.dum$tables sdt \n" +
    "      ON stg.baseobject = sdt.obj# \n"+
    " ) cm \n"+
    " ON po.obj# = cm.obj# ";


  /**
   * One row per attribute with scheduled type 1, always emitted as VARCHAR2, with its length taken
   * from scheduled_byte_length and declared as CHAR. Attributes whose scheduled_property has bit
   * 0x00800000 set are left out. The type is found by matching toid to obj$.oid$. For example,
   * schema S, type T, attribute A and length 20 give ALTER TYPE "S"."T" MODIFY ATTRIBUTE("A"
   * VARCHAR2(20 CHAR)) CASCADE.
   */
  public static final String ALTER_CHAR_SEMANTIC_OBJECT_ATTRIBUTE = "SELECT da.toid, " +
                                                                    "da.attribute#, " +
                                                                    "o.flags OBJFLAG, " +
                                                                    " 'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" "+
                                                                    "MODIFY ATTRIBUTE(\"'||a.name||'\" " +
                                                                    "VARCHAR2('||da.scheduled_byte_length||' CHAR)) CASCADE' SQL_TXT "+
                                                                    "  FROM system.dum$attributes da, sys.attribute$ a, sys.user$ u, sys.obj$ o " +
                                                                    " WHERE da.toid = a.toid " +
                                                                    "   AND da.attribute# = a.attribute# " +
                                                                    "   AND da.toid = o.oid$ " +
                                                                    "   AND u.user# = o.owner# " +
                                                                    "   AND da.SCHEDULED_TYPE# = 1 "+
                                                                    "   AND bitand(da.scheduled_property," +
                                                                    "to_number('00800000','XXXXXXXX'))=0";


  /**
   * The first branch uses the current col$ type and its spare3 length, and only for columns with
   * no scheduled type. The second uses the scheduled type and scheduled_char_length, so a column
   * lands in at most one branch. In the first branch a type 1 column always qualifies, while a
   * type 96 column needs a nonzero counter sum or convert_method 3. Both branches require property
   * bit 8388608, which is 0x00800000. They also require dictionary 0 and t.property bit 1 clear,
   * and they exclude schemas listed in dum$schema_profiles. Type 1 becomes VARCHAR2 and anything
   * else CHAR. For example, a type 1 column C on S.T with length 30 gives ALTER TABLE "S"."T"
   * MODIFY("C" VARCHAR2(30 CHAR)). The outer select exists so that the ORDER BY covers the whole
   * union; the rows come back grouped by table in column order. is_encrypted is the string 'TRUE'
   * or 'FALSE'.
   */
  public static final String ALTER_CONVERTIBLE_BYTE_TO_CHAR_SQL = "select * from ( " +
                                                                  "select o.obj# TABLEID, c.intcol#, c.type#, u.name U_NAME, o.name T_NAME, " +
                                                                  "c.name C_NAME, c.spare3 length, o.flags OBJFLAG, " +
                                                                  "       CASE WHEN (bitand(c.property,TO_NUMBER('04000000','XXXXXXXX')) != 0) " +
                                                                  "THEN 'TRUE' ELSE 'FALSE' END AS is_encrypted, " +
                                                                  "       'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" '||" +
                                                                  "decode(c.type#,1,'VARCHAR2','CHAR')||'('||c.spare3||' CHAR))' SQL_TXT " +
                                                                  "  from sys.obj$ o, sys.col$ c, sys.user$ u," +
                                                                  " sys.tab$ t,system.dum$columns dc, system.dum$tables dt" +
                                                                  " where dc.obj# = o.obj# " +
                                                                  "  and o.owner# = u.user# " +
                                                                  "  and o.obj# = c.obj# " +
                                                                  "  and dc.intcol# = c.intcol# " +
                                                                  "  and (    c.type# = 1 " +
                                                                  "       or (c.type# = 96  AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ) " +
                                                                  "       or (c.type# = 96 and dt.convert_method = 3) " +
                                                                  "  \t\t) " +
                                                                  "  and bitand(c.property,8388608)!=0 " +
                                                                  "  and dc.scheduled_type# is null " +
                                                                  "   and dt.obj#=dc.obj# " +
                                                                  "  and dt.dictionary=0 " +
                                                                  "  and t.obj#=o.obj# " +
                                                                  "  and bitand(t.property, to_number('01', '0x')) = 0 " +
                                                                  "  and u.name not in "+
                                                                  "(select SCHEMA_NAME from system.dum$schema_profiles)"+
                                                                  " union " +
                                                                  "select o.obj# TABLEID, c.intcol#, dc.scheduled_type# TYPE#, u.name U_NAME, " +
                                                                  "o.name T_NAME, c.name C_NAME, dc.scheduled_char_length length, o.flags OBJFLAG, " +
                                                                  "        CASE WHEN (bitand(c.property,TO_NUMBER('04000000','XXXXXXXX')) != 0) " +
                                                                  "THEN 'TRUE' ELSE 'FALSE' END AS is_encrypted, " +
                                                                  "        'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" '||" +
                                                                  "decode(dc.scheduled_type#,1,'VARCHAR2','CHAR')||'('||dc.scheduled_char_length||' CHAR))' SQL_TXT " +
                                                                  "  from sys.obj$ o, sys.col$ c, sys.user$ u,sys.tab$ t, system.dum$columns dc, " +
                                                                  "system.dum$tables dt" +
                                                                  " where dc.obj# = o.obj# " +
                                                                  "  and o.owner# = u.user# " +
                                                                  "  and o.obj# = c.obj# " +
                                                                  "  and dc.intcol# = c.intcol# " +
                                                                  "  and dc.scheduled_type# in (1,96) " +
                                                                  "  and bitand(dc.scheduled_property,8388608)!=0 " +
                                                                  "  and dt.obj#=dc.obj# " +
                                                                  "  and dt.dictionary=0 " +
                                                                  "  and t.obj#=o.obj# " +
                                                                  "  and bitand(t.property, to_number('01', '0x')) = 0 " +
                                                                  "  and u.name not in "+
                                                                  "(select SCHEMA_NAME from system.dum$schema_profiles)"+
                                                                  " ) order by TABLEID, intcol#";



  /**
   * Targets tables with t.property bit 1 set and at least one column with scheduled type 1 or 96,
   * skipping nested-table storage listed in ntab$. Every type 1 or 96 column of such a table with
   * bit 0x00800000 set is returned, not only the scheduled ones. The type name comes from the
   * dependency$ row with order# 1. Current type 1 is always VARCHAR2; otherwise the keyword is
   * CHAR when scheduled_property bit 8388608 is clear and VARCHAR2 when it is set. Scheduled type
   * 0 uses the byte length with no CHAR suffix, and any other value uses the char length plus
   * CHAR. For example, scheduled type 1 with char length 40 gives VARCHAR2(40 CHAR)) cascade
   * including table data.
   */
  public static final String ALTER_BYTE_TO_CHAR_SQL_TYPED_TABLE = "select o.obj# TABLEID, c.intcol#, dc.SCHEDULED_TYPE# TYPE#, dc.scheduled_byte_length BYTE_LENGTH, dc.scheduled_char_length CHAR_LENGTH, o.flags OBJFLAG, " +
                                                                  "       'ALTER TYPE \"'||u.name||'\".\"'||d.type_name||'\" MODIFY ATTRIBUTE (\"'||c.name||'\" ' " +
                                                                  "      ||decode(c.type#,1,'VARCHAR2',decode(bitand(dc.scheduled_property, 8388608), 0, 'CHAR','VARCHAR2'))" +
                                                                  "        ||'('|| decode(dc.SCHEDULED_TYPE#,0, dc.scheduled_byte_length, dc.scheduled_char_length)"+
                                                                  "       ||decode(dc.SCHEDULED_TYPE#,0, '', ' CHAR') ||')) cascade including table data'   SQL_TXT " +
                                                                  " from sys.user$ u, sys.obj$ o, sys.col$ c, system.dum$columns dc, system.dum$tables dt, " +
                                                                  "      (select obj.name type_name, de.p_obj# p_obj#, de.d_obj# d_obj# from sys.obj$ obj, sys.dependency$ de where obj.obj#=de.p_obj# and de.order#=1) d" +
                                                                  " where o.obj#=c.obj# " +
                                                                  "  and o.owner#=u.user# "+
                                                                  "  and o.obj#=d.d_obj# "+
                                                                  "  and c.obj#=d.d_obj# "+
                                                                  "  and c.type# in (1,96) "+
                                                                  "  and dc.obj#=dt.obj# " +
                                                                  "  and dc.obj#=o.obj# " +
                                                                  "  and dc.intcol#=c.intcol# " +
                                                                  "  and bitand(c.property, to_number('00800000','xxxxxxxx')) != 0 " +
                                                                  "  and o.obj# in " +
                                                                  "                 (select distinct(dc.obj#)" +
                                                                  "                    from system.dum$columns dc, system.dum$tables dt, sys.obj$ o, sys.tab$ t " +
                                                                  "                  where dc.scheduled_type# in (1,96) " +
                                                                  "                    and dc.obj#=dt.obj# " +
                                                                  "                    and o.obj#= dc.obj# " +
                                                                  "                    and t.obj#=o.obj# "+
                                                                  "                    and bitand(t.property, 1) != 0 "+
                                                                  "                    and t.obj# not in (select ntab# from sys.ntab$))";

  /**
   * Only tables with convert_method 3 that have at least one com$ row are returned, so each row
   * produces comment DDL. get_dependent_ddl takes the table name, then the schema, and returns all
   * of that table's comment statements in one value.
   */
  public static final String  CREATE_COMMENT_FOR_CTAS_SQL = "select dt.obj#, o.flags OBJFLAG, dbms_metadata.get_dependent_ddl('COMMENT', o.name, u.name ) SQL_TXT " +
                                                            " from sys.obj$ o, sys.user$ u, system.dum$tables dt " +
                                                            " where o.type# = 2 and u.user# = o.owner# " +
                                                            "   and o.obj# = dt.obj# and dt.convert_method=3 "+
                                                            "  and dt.obj# in (select distinct t.obj# from sys.com$ c, system.dum$tables t where t.obj#=c.obj#)";



  /**
   * Builds renames from the temporary name DUM$<first 15 bytes of the constraint name>$<con#> back
   * to co.name. For example, constraint NN_ORDERS_CUSTOMER_ID with con# 4711 gives
   * DUM$NN_ORDERS_CUSTO$4711. SUBSTRB counts bytes, not characters. The C_NAME expression and the
   * name inside SQL_TXT must stay identical in both branches. Only tables with convert_method 3
   * and dictionary 0 are read. Branch one takes type# 7 when defer is null, when defer is 0 and
   * enabled is null, or when defer has bit 0x04 set, bit 0x08 clear and enabled set. Branch two
   * takes type# 11 only when enabled is set, and defer is null or has 0x04 set with 0x08 clear.
   */
  public static final String RENAME_NOT_NULL_CONSTRAINT_SQL =   "select cd.obj# TABLEID, "+
                                                                "iu.name U_NAME, "+
                                                                "'DUM$'"+
                                                                "||SUBSTRB(co.name, 1, 15)"+
                                                                "||'$'||cd.con# C_NAME, "+
                                                                "io.flags OBJFLAG, "+
                                                                "       'ALTER TABLE \"'|| "+
                                                                "iu.name"+
                                                                " ||'\".\"'"+
                                                                "||io.name"+
                                                                " || '\" RENAME CONSTRAINT \"DUM$'"+
                                                                "||SUBSTRB(co.name, 1, 15)"+
                                                                "||'$'||cd.con#"+
                                                                " ||'\" TO \"'"+
                                                                "||co.name"+
                                                                "||'\"' SQL_TXT "+
                                                                " from sys.cdef$ cd, sys.con$ co, system.dum$tables dt, sys.obj$ io, sys.user$ iu"+
                                                                " where iu.user# = io.owner# "+
                                                                "  and io.obj# = cd.obj# "+
                                                                "  and co.con# = cd.con# "+
                                                                "  and cd.obj# = dt.obj# "+
                                                                "   and dt.convert_method = 3 "+
                                                                "   and dt.dictionary = 0 "+
                                                                "  and (   cd.defer is null "+
                                                                "      or (cd.defer = 0 and cd.enabled is null) "+
                                                                "       or (bitand(cd.defer, to_number('04', 'XX')) != 0 "+
                                                                "           and bitand(cd.defer, to_number('08', 'XX')) = 0 "+
                                                                "          and cd.enabled is not null) "+
                                                                "      ) "+
                                                                "  and cd.type# =7"+
                                                                " union "+
                                                                "select cd.obj# TABLEID, "+
                                                                "iu.name U_NAME, "+
                                                                "'DUM$'"+
                                                                "||SUBSTRB(co.name, 1, 15)"+
                                                                "||'$'||cd.con# C_NAME, "+
                                                                "io.flags OBJFLAG, "+
                                                                "       'ALTER TABLE \"'|| "+
                                                                "iu.name"+
                                                                " ||'\".\"'"+
                                                                "||io.name"+
                                                                " || '\" RENAME CONSTRAINT \"DUM$'"+
                                                                "||SUBSTRB(co.name, 1, 15)"+
                                                                "||'$'||cd.con#"+
                                                                " ||'\" TO \"'"+
                                                                "||co.name"+
                                                                "||'\"' SQL_TXT "+
                                                                " from sys.cdef$ cd, sys.con$ co, system.dum$tables dt, sys.obj$ io, sys.user$ iu"+
                                                                " where iu.user# = io.owner# "+
                                                                "  and io.obj# = cd.obj# "+
                                                                "  and co.con# = cd.con# "+
                                                                "  and cd.obj# = dt.obj# "+
                                                                "   and dt.convert_method = 3 " +
                                                                "   and dt.dictionary = 0 "+
                                                                "  and cd.enabled is not null "+
                                                                "  and (   cd.defer is null "+
                                                                "      or (bitand(cd.defer, to_number('04', 'XX')) != 0 "+
                                                                "           and bitand(cd.defer, to_number('08', 'XX')) = 0)"+
                                                                "       )"+
                                                                "   and cd.type# = 11";

    }
