package oracle.duma.data.conversion;

/**
 * SQL text used by the database conversion code.
 */
public class DatabaseConversionSQL
{
  private static final String nl = "\n";

  /**
   * Rows sort by parameter name in binary order, which does not change with the session NLS_SORT.
   * Sorted this way the nine names come out as current_schema, edition, nls_length_semantics, then
   * the six plsql/plscope names, which is the same order as the env_ columns in both insert
   * statements. Parameter names are lowercase so they match v$parameter names.
   */
  public static final String QUERY_SESSION_ENVIRONMENT   =
    "SELECT parameter, value "                                                 + nl +
    "  FROM ( SELECT 'nls_length_semantics' parameter, value "                 + nl +
    "           FROM nls_session_parameters "                                  + nl +
    "          WHERE parameter = 'NLS_LENGTH_SEMANTICS' "                      + nl +
    "         UNION ALL "                                                      + nl +
    "         SELECT 'current_schema' "                                        + nl +
    "              , SYS_CONTEXT('USERENV','CURRENT_SCHEMA') "                 + nl +
    "           FROM dual "                                                    + nl +
    "         UNION ALL "                                                      + nl +
    "         SELECT 'edition' "                                               + nl +
    "              , CASE WHEN sys.dbms_duma_sys.get_db_release >= "           + nl +
    "                          '11.01.00.00.00' "                              + nl +
    "                THEN SYS_CONTEXT('USERENV','SESSION_EDITION_NAME') "      + nl +
    "                ELSE NULL END "                                           + nl +
    "           FROM dual "                                                    + nl +
    "         UNION ALL "                                                      + nl +
    "         SELECT name, value "                                             + nl +
    "           FROM v$parameter "                                             + nl +
    "          WHERE name IN ('plsql_optimize_level', "                        + nl +
    "                         'plsql_code_type', "                             + nl +
    "                         'plsql_debug', "                                 + nl +
    "                         'plsql_warnings', "                              + nl +
    "                         'plsql_ccflags', "                               + nl +
    "                         'plscope_settings') "                            + nl +
    "       ) "                                                                + nl +
    " ORDER BY NLSSORT(parameter,'NLS_SORT=BINARY') ";

  /**
   * sqltext starts as EMPTY_BLOB(), so the 21 columns take 20 binds. The text is written later
   * through a locked select of the same row.
   */
  public static final String SQLTXT_INSERT_SQL        =
    "INSERT INTO system.dum$sqltext( "           + nl +
    "  step#, obj#, order#, action_type, action_obj#, action_subobj#, "  + nl +
    "  action_length, action_schema, action_name, action_subname, "      + nl +
    "  sqltext, objflag, "                       + nl +
    "  env_current_schema, env_edition, env_nls_length_semantics, "      + nl +
    "  env_plscope_settings, env_plsql_ccflags, env_plsql_code_type, "   + nl +
    "  env_plsql_debug, env_plsql_optimize_level, env_plsql_warnings ) "  + nl +
    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, EMPTY_BLOB(), ?, "   + nl +
    "        ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

  /**
   * order# is one more than the rows already stored for this obj# and step#: with two rows present
   * the new one gets 3. Binds run step#, obj#, then obj# and step# for the subquery, then
   * action_type onward, 21 in all.
   */
  public static final String SQLTXT_PRE_INSERT_SQL       =
    "INSERT INTO system.dum$sqltext( "               + nl +
    "  step#, obj#, order#, action_type, action_obj#, action_subobj#, "      + nl +
    "  action_length, action_schema, action_name, action_subname, "          + nl +
    "  sqltext, objflag, "                            + nl +
    "  env_current_schema, env_edition, env_nls_length_semantics, "          + nl +
    "  env_plscope_settings, env_plsql_ccflags, env_plsql_code_type, "       + nl +
    "  env_plsql_debug, env_plsql_optimize_level, env_plsql_warnings ) "      + nl +
    "VALUES (?, ?, (SELECT count(1)+1 FROM system.dum$sqltext "               + nl +
    "                WHERE obj# = ? AND step# = ?), "                         + nl +
    "        ?, ?, ?, ?, ?, ?, ?, EMPTY_BLOB(), ?, "         + nl +
    "        ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

  /**
   * The FOR UPDATE lock on the row lasts until the transaction ends, so the BLOB has to be written
   * before commit.
   */
  public static final String SQLTXT_UPDATE_SQL            = "SELECT sqltext FROM system.dum$sqltext WHERE STEP#=? AND OBJ#=? AND ORDER#=? FOR UPDATE";

  /**
   * Picks the row with the highest order# for this step# and obj#, which is the row the pre-insert
   * just added. The subquery binds step# before obj#, the reverse of the pre-insert subquery.
   */
  public static final String SQLTXT_UPDATE_WITH_ORDER_SQL = "SELECT sqltext FROM system.dum$sqltext WHERE STEP#=? AND OBJ#=? " +
                                "  AND ORDER#= (SELECT count(1) FROM system.dum$sqltext WHERE step#=? AND obj# = ?) " +
                                "  FOR UPDATE";


  /**
   * TRUNCATE is DDL and commits at once, so unlike the DELETE statements below it cannot be rolled
   * back.
   */
  public static final String CLEAR_SQLTXT_SQL             =  "TRUNCATE TABLE system.dum$sqltext";

  public static final String CLEAR_STEP_SQLTXT_SQL         =  "DELETE FROM system.dum$sqltext WHERE STEP# = ?";

  /**
   * Steps 500 and above form the post-conversion group. QUERY_TOTAL_SQL_COUNT_FOR_POST and
   * POST_SQLTEXT_LOADING_SQL hardcode 500, so a different bound here has to match them.
   */
  public static final String CLEAR_POST_SQLTXT_SQL         =  "DELETE FROM system.dum$sqltext WHERE STEP# >= ?";

  public static final String SQLTXT_ERROR_UPDATE_SQL      = "UPDATE system.dum$sqltext SET sqlcode=?, action_on_error=?, " +
            "sqlmessage= ? WHERE step#= ? AND obj#= ? AND order#= ?";

  public static final String SQLTXT_ERROR_ACTION_UPDATE_SQL = "UPDATE system.dum$sqltext SET action_on_error=? " +
                                                              "WHERE step#= ? AND obj#= ? AND order#= ?";
  /**
   * Times are stored in UTC, so they do not depend on the session time zone. Binds are run_number,
   * step#, obj#, order#.
   */
  public static final String UPDATE_CONVERSION_SQL_START_TIME = "UPDATE system.dum$sqltext " +
                                "SET time_start = SYS_EXTRACT_UTC(systimestamp), run_number= ? " +
                                "WHERE step#= ? AND obj#= ? AND order#= ? ";
  /**
   * sqlcode 0 marks a finished statement. NULL means it has not run, and only 1 is counted as an
   * error by the step queries below.
   */
  public static final String UPDATE_CONVERSION_SQL_FINISH_TIME = "UPDATE system.dum$sqltext " +
                                "SET time_end=SYS_EXTRACT_UTC(systimestamp), sqlcode=0 WHERE step# = ? " +
                                "AND obj#= ? AND order# = ?";
 /**
  * A step with no rows where sqlcode is 1 gives no row at all, not a zero count.
  */
 public static final String QUERY_STEP_ERROR_INFO    =
      "SELECT count(*) ERROR_NUM, t.step#  FROM system.dum$sqltext t " +
      "WHERE t.sqlcode = 1 GROUP BY t.step#";
 public static final String QUERY_STEP_UNDO_INFO     =
      "SELECT count(*) UNDO_NUM, t.step#  FROM system.dum$sqltext t " +
      "WHERE t.sqlcode is null GROUP BY t.step#";
 public static final String QUERY_TOTAL_SQL_COUNT_BY_STEP =
      "SELECT count(1) TOTAL_COUNT FROM system.dum$sqltext WHERE step# = ?";
 public static final String QUERY_TOTAL_SQL_COUNT_FOR_POST =
      "SELECT count(1) TOTAL_COUNT FROM system.dum$sqltext WHERE step# >= 500";

 public static final String SQLTEXT_LOADING_BY_STEP_SQL  =
   "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, "          + nl +
   "       sqlmessage, time_start, time_end, action_type, action_obj#, "      + nl  +
   "       action_subobj#, action_length, action_schema, action_name, "       + nl +
   "       action_subname, objflag, env_current_schema, env_edition, "        + nl +
   "       env_nls_length_semantics, env_plscope_settings, "                  + nl +
   "       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, "         + nl +
   "       env_plsql_optimize_level, env_plsql_warnings "                     + nl +
   "  FROM system.dum$sqltext "                                               + nl +
   " WHERE step# = ? "                                                        + nl +
   " ORDER BY order# ";

 /**
  * Returns the same columns in the same order as the by-step query, so one reader can map both.
  * Rows are sorted across steps by step#, obj# and order#.
  */
 public static final String POST_SQLTEXT_LOADING_SQL      = "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, "          + nl +
   "       sqlmessage, time_start, time_end, action_type, action_obj#, "      + nl +
   "       action_subobj#, action_length, action_schema, action_name, "       + nl +
   "       action_subname, objflag, env_current_schema, env_edition, "        + nl +
   "       env_nls_length_semantics, env_plscope_settings, "                  + nl +
   "       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, "         + nl +
   "       env_plsql_optimize_level, env_plsql_warnings "                     + nl +
   "  FROM system.dum$sqltext "                                               + nl +
   " WHERE step# >= 500 "                                                     + nl +
   " ORDER BY step#, obj#, order# ";

  public static final String ENABLE_RESTRICTED_SESSION    =  "ALTER SYSTEM ENABLE RESTRICTED SESSION";

  public static final String DISABLE_RESTRICTED_SESSION   =  "ALTER SYSTEM DISABLE RESTRICTED SESSION";

  public static final String SET_SCHEDULER_ATTRIBUTE      =  "BEGIN DBMS_SCHEDULER.SET_SCHEDULER_ATTRIBUTE('SCHEDULER_DISABLED', 'TRUE'); END;";

  /**
   * SCOPE=MEMORY changes only the running instance. The stored parameter value is left as it was.
   */
  public static final String CLEAR_JOB_QUEUE_SQL          =  "ALTER SYSTEM SET JOB_QUEUE_PROCESSES = 0 SCOPE=MEMORY";

  public static final String CLEAR_AQ_PROCESS_SQL         =  "ALTER SYSTEM SET AQ_TM_PROCESSES = 0 SCOPE=MEMORY";

  //formatter:off

  public static final String CONVERT_COLUMN_CLAUSE        = " AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid " +
                                                            "+ NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) " +
                                                            "+ NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ";

  /**
   * Same test as the column clause, written for alias dt.
   */
  public static final String CONVERT_TABLE_CLAUSE         = " AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid " +
                                                            "+ NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) " +
                                                            "+ NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 ";

  /**
   * Names are double-quoted in the generated DDL so mixed case and special characters survive.
   */
  public static final String DISABLE_DDL_TRIGGERS_SQL     =  "SELECT reo.defining_edition, r.obj#, reo.flags objflag, " + nl +
                                                              "    'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql " + nl +
                                                              "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru " + nl +
                                                              " WHERE r.type# IN (0,2,4) " + nl +
                                                              "   AND r.enabled = 1 " + nl +
                                                              "   AND reo.obj# = r.obj# " + nl +
                                                              "   AND reo.owner# = ru.user# " + nl +
                                                              "   AND BITAND(r.property, 1048576+16+8) <> 0 ";

  /**
   * Takes foreign keys whose referenced columns are to be converted. Columns of type# 96 are left
   * out here and handled by the drop query below. DISTINCT is needed because each key column of a
   * constraint gives its own joined row.
   */
  public static final String DISABLE_FOREIGN_KEY_SQL      =
        "select distinct cd.obj#, co.con#, cd.type#, bo.flags OBJFLAG," +
        "'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL  " +
        "from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, " +
        "system.dum$columns dc, sys.col$ c where cd.type# = 4   and cd.enabled is not null   " +
        "and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   " +
        "AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   " +
        "AND dt.convert_method IN (5,6,7)   " +
        "AND cc.obj# = dc.obj#   AND cc.intcol# = dc.intcol#   " +
        "AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   " +
        "AND c.type# != 96 and dc.scheduled_type# is null" + CONVERT_COLUMN_CLAUSE;

  /**
   * Unlike the plain variant, a converted column on either the child or the parent table
   * qualifies. Rows also depend on system.dum$database, whose row is filtered but not joined to
   * the other tables.
   */
  public static final String VM_DISABLE_FOREIGN_KEY_SQL =
        "select distinct cd.obj#, co.con#, cd.type#, bo.flags OBJFLAG," +
        "'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL  " +
        "from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, " +
        "system.dum$columns dc, sys.col$ c, system.dum$database d where cd.type# = 4   and cd.enabled is not null   " +
        "and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   " +
        "AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   " +
        "AND dt.convert_method IN (5,6,7)   " +
        "AND (dc.obj# = cd.obj# or dc.obj# = cd.robj#)   " +
        "AND cc.intcol# = dc.intcol#   AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   " +
        "AND c.type# != 96 and dc.scheduled_type# is null   " +
        "AND dc.dccs_id <> 0   " +
        "AND dc.dccs_id <> d.udbcs_id   " +
        "AND d.operation = 2" + CONVERT_COLUMN_CLAUSE;

  /**
   * There is no enabled filter, so disabled constraints are dropped too.
   */
  public static final String DROP_FOREIGN_KEY_ON_CHAR_COLUMN = 
        "select distinct cd.obj#, co.con#, cd.type#, bo.flags OBJFLAG," +
        "'ALTER TABLE \"'|| bu.name ||'\".\"'||bo.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL  " +
        "from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, " +
        "system.dum$columns dc, sys.col$ c where cd.type# = 4   " +
        "and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   " +
        "AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   " +
        "AND dt.convert_method IN (2,5,6,7)   " +
        "AND cc.obj# = dc.obj#   AND cc.intcol# = dc.intcol#   " +
        "AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   " +
        "AND c.type# = 96" + CONVERT_COLUMN_CLAUSE;

  /**
   * When the parent table uses method 3, every foreign key pointing to it is dropped whatever its
   * columns. robj# is returned so rows can be grouped by parent.
   */
  public static final String DROP_FOREIGN_KEY_SQL         =
        "SELECT distinct cd.obj#, co.con#, cd.type#, cd.robj#, bo.flags OBJFLAG, " +
        "'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL  " +
        "FROM sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt " +
        "WHERE cd.type# = 4 " +
        "  and cd.con# = co.con# " +
        "  and cd.obj# = bo.obj# " +
        "  and bo.owner# = bu.user# " +
        "  AND dt.obj# = cd.robj# " +
        "  AND dt.convert_method = 3";

  public static final String DROP_FOREIGN_KEY_SQL_FOR_BULK_CLEANSING =
        "select distinct cd.obj#, co.con#, cd.type#, o.flags OBJFLAG," +
        "'ALTER TABLE \"'|| u.name ||'\".\"'||o.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL  " +
        "from sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, sys.ccol$ cc," +
        "system.dum$tables dt, system.dum$columns dc " +
        "where cd.type#=4 " +
        "  and cd.con# = co.con# " +
        "  and cd.obj#=o.obj# " +
        "  and o.owner#=u.user# " +
        "  and cc.obj# = cd.robj# " +
        "  and cc.con# = cd.rcon# " +
        "  and cc.obj#=dt.obj# " +
        "  and cc.obj#=dc.obj# " +
        "  and cc.intcol#=dc.intcol# " +
        "  and dt.dictionary=0  " +  // no conversion for dictionary tables
        "  and dc.scheduled_type# in (1,96)  " + // varchar2/char changed
        "  and dt.convert_method in (2,5,6,7)  order by cd.obj#";      // May care char semanic column, table re-create

  /**
   * Uses the same filters as the bulk-cleansing drop query, so it yields DDL for the same
   * constraints. dbms_metadata reads the live dictionary, so this must run before those
   * constraints are dropped or it returns nothing for them.
   */
  public static final String RECREATE_DROPED_FOREIGN_KEY_SQL_FOR_BULK_CLEANSING  =
        "select distinct cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, u.name U_NAME, " +
        "cd.enabled, o.flags OBJFLAG, " +
        "      to_char(dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, u.name)) SQL   " +
        "from sys.cdef$ cd, sys.con$ co, sys.user$ u, sys.ccol$ cc," +
        "system.dum$tables dt, system.dum$columns dc, sys.obj$ o " +
        "where cd.type#=4 " +
        "  and cd.con# = co.con# " +
        "  and co.owner#=u.user# " +
        "  and cd.obj# = o.obj# " +
        "  and o.owner# = u.user# " +
        "  and cc.obj# = cd.robj# " +
        "  and cc.con# = cd.rcon# " +
        "  and cc.obj#=dt.obj# " +
        "  and cc.obj#=dc.obj# " +
        "  and cc.intcol#=dc.intcol# " +
        "  and dt.dictionary=0  " +  // no conversion for dictionary tables
        "  and dc.scheduled_type# in (1,96)  " + // varchar2/char changed
        "  and dt.convert_method in (2,5,6,7)  order by cd.obj#";      // May care char semanic column, table re-create

  public static final String DROP_BITMAP_JOIN_INDEXES_ON_CHAR_SEMANTIC =
        "SELECT distinct i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, " +
        "io.flags OBJFLAG, 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL  " +
        "FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, " +
        "sys.icol$ ic, system.dum$tables dt " +
        "WHERE i.obj# = io.obj# " +
        "  AND i.type# = 2 and bitand(i.property, 1024)>0 " +
        "  AND io.owner# = iu.user# " +
        // Index is bitmap join index and it`s not used as enable key.
        "  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) " +
        "  AND ic.obj# = i.obj#   AND i.bo# = c.obj# " +
        "  AND ic.intcol# = c.intcol# " +
        "  AND c.type# in (1, 96) " + // character and varchar2
        "  AND dt.obj# = i.bo# " +
        "  AND (" +
        "   bitand(c.property,to_number('00800000','XXXXXXXX'))<>0" +
        "        OR dt.convert_method in (2,5,6,7)" +   // May care char semanic column, table re-create
        "       )";

  /**
   * get_ddl needs the index to still exist, so run this before the matching drop. Unlike the drop
   * query, method 3 is included here.
   */
  public static final String RECREATE_BITMAP_JOIN_INDEXS_ON_CHAR_SEMANTIC =
        "SELECT i.obj#, ic.bo# TABLEID, io.name I_NAME, iu.name U_NAME, " +
        "io.flags OBJFLAG, DBMS_METADATA.GET_DDL('INDEX',io.name,iu.name) SQL  " +
        "FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, " +
        "sys.icol$ ic, system.dum$tables dt " +
        "WHERE i.obj# = io.obj# " +
        "  AND i.type# = 2 and bitand(i.property, 1024)>0 " +
        "  AND io.owner# = iu.user# " +
        // Index is bitmap join index and it`s not used as enable key.
        "  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) " +
        "  AND ic.obj# = i.obj#   AND i.bo# = c.obj# " +
        "  AND ic.intcol# = c.intcol# " +
        "  AND c.type# in (1, 96) " + // character and varchar2
        "  AND dt.obj# = i.bo# " +
        "  AND (" +
        "   bitand(c.property,to_number('00800000','XXXXXXXX'))<>0" +
        "        OR dt.convert_method in (2,3,5,6,7)" +   // May care char semanic column, table re-create
        "       )";

  /**
   * to_number('00800000','XXXXXXXX') is 8388608, bit 23. This query takes attributes with that bit
   * clear and the char query takes those with it set, so each attribute falls in at most one of
   * them. A NULL name means a collection element, which gets MODIFY ELEMENT TYPE. For attribute
   * ENAME with length 40 the text is MODIFY ATTRIBUTE ("ENAME" VARCHAR2(40 BYTE)) cascade.
   */
  public static final String LENGTHEN_VARCHAR2_ATTRIBUTE_BYTE_SQL =
        "select o.obj#, da.attribute#, da.toid, da.name, da.scheduled_byte_length length, " +
        "o.flags OBJFLAG, " +
        "       'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" MODIFY '|| " +
        "nvl2(da.name, 'ATTRIBUTE (\"'||da.name||'\" VARCHAR2('||da.scheduled_byte_length||' BYTE)) cascade', " +
        "'ELEMENT TYPE VARCHAR2('||da.scheduled_byte_length||' BYTE) cascade') SQL " +
        "  FROM system.dum$attributes da, sys.user$ u, sys.obj$ o " +
        " WHERE da.toid = o.oid$ " +
        "   AND u.user# = o.owner# " +
        "   AND da.SCHEDULED_TYPE# = 1 " +
        "   AND bitand(da.scheduled_property,to_number('00800000','XXXXXXXX'))=0";  // bit 23 mean schar

  public static final String LENGTHEN_VARCHAR2_ATTRIBUTE_CHAR_SQL =
        "select o.obj#, da.attribute#, da.toid, da.scheduled_char_length, o.flags OBJFLAG, " +
        "       'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" MODIFY '|| " +
        "nvl2(da.name, 'ATTRIBUTE (\"'||da.name||'\" VARCHAR2('||da.scheduled_char_length||' CHAR)) cascade', " +
        "'ELEMENT TYPE VARCHAR2('||da.scheduled_char_length||' CHAR) cascade') SQL " +
        "  FROM system.dum$attributes da, sys.user$ u, sys.obj$ o " +
        " WHERE da.toid = o.oid$ " +
        "   AND u.user# = o.owner# " +
        "   AND da.SCHEDULED_TYPE# = 1 " +
        "   AND bitand(da.scheduled_property,to_number('00800000','XXXXXXXX'))<>0";  // bit 23 mean schar

  /**
   * Returns one row per object grant on the table, and each row holds the full grant DDL from
   * get_dependent_ddl.
   */
  public static final String CREATE_GRANT_FOR_CTAS_SQL = "select dt.obj#, o.flags OBJFLAG, dbms_metadata.get_dependent_ddl('OBJECT_GRANT', o.name, u.name ) SQL_TXT " +
                                                         " from system.dum$tables dt, sys.objauth$ oa, sys.obj$ o, sys.user$ u " +
                                                         " where u.user# = o.owner# and oa.obj#=o.obj# and o.type#=2 " +
                                                         "   and o.obj# = dt.obj# and dt.convert_method=3";

  public static final String DISABLE_DML_TRIGGERS_SQL     =  "SELECT reo.defining_edition, r.obj#, reo.flags objflag, " + nl +
                                                             "   'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql, " + nl +
                                                             "       r.baseobject tableid " + nl +
                                                             "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, " + nl +
                                                             "       system.dum$tables dt " + nl +
                                                             " WHERE r.update$ = 1 " + nl +
                                                             "   AND r.obj# = reo.obj# " + nl +
                                                             "   AND reo.owner# = ru.user# " + nl +
                                                             "   AND r.baseobject = dt.obj# " + nl +
                                                             "   AND r.enabled = 1 " + nl +
                                                             "   AND dt.convert_method IN (2, 5, 6, 7) ";

  /**
   * A primary key qualifies only if at least one of its columns passes the convert-column test.
   */
  public static final String DISABLE_PRIMARY_KEY_SQL      =
        "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, " +
        "'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL  " +
        "from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.tab$ t, system.dum$tables dt " +
        "where cd.type# = 2 /* primary key constraint */ " +
        "  and bitand(t.property, 64) = 0 " +
        "  and cd.con# = co.con# " +
        "  and cd.enabled is not null " +
        "  and cd.obj# = bo.obj# " +
        "  and bo.owner# = bu.user# " +
        "  and bo.obj# = t.obj# " +
        "  and t.obj# = dt.obj# " +
        "  and dt.convert_method in (5, 6, 7) " +
        "  and (select count(*) " +
        "         from sys.ccol$ cc, system.dum$columns dc " +
        "        where cc.con# = cd.con# " +
        "          and cc.obj# = dc.obj# " +
        "          and cc.intcol# = dc.intcol#" +
        CONVERT_COLUMN_CLAUSE +
        "       )>0";

  /**
   * Same test as the primary-key query, for unique constraints and without the sys.tab$ join.
   */
  public static final String DISABLE_UNIQUE_CONSTRAINT_SQL =  "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, " +
       "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL " +
       " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt" +
       " where cd.type# = 3 /* unique constraint */" +
       "   and cd.enabled is not null" +
       "   and cd.con# = co.con#" +
       "   and cd.obj# = bo.obj#" +
       "   and bo.owner# = bu.user#" +
       "   and bo.obj# = dt.obj#" +
       "   and dt.convert_method in (5, 6, 7)" +
       "   and (select count(*) " +
       "         from sys.ccol$ cc, system.dum$columns dc" +
       "         where cc.con# = cd.con#" +
       "           and cc.obj# = dc.obj#" +
       "           and cc.intcol# = dc.intcol#" +
       CONVERT_COLUMN_CLAUSE +
       "        )>0";

  //formatter:on
}
