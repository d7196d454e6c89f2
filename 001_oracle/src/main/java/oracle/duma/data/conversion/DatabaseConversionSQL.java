/*
 * Holds the SQL text for a database character set conversion. The queries work against the Oracle
 * data dictionary and a repository of system.dum$ tables, which keep per-table and per-column scan
 * counts and scheduled type changes. Most queries find the constraints, indexes, triggers, columns
 * or PL/SQL objects that a conversion touches and return ready-made DDL in a column such as SQL,
 * SQL_TXT or SQLTEXTn, next to the object id and its flags. The generated statements are stored in
 * system.dum$sqltext under step#, obj# and order#, then loaded, timed and marked as finished or
 * failed by the sqltext constants. Text containing ? takes bind variables, text containing %s or
 * %d is filled by string formatting, and a few fragments such as CONVERT_COLUMN_CLAUSE are spliced
 * into other constants when the class initializes. Where one query builds a DROP and another
 * rebuilds the object through DBMS_METADATA, the rebuild query reads the live dictionary and must
 * run while the object still exists.
 */
package oracle.duma.data.conversion;

/**
 * SQL text used by the database conversion code.
 */
public class DatabaseConversionSQL
{
  /**
   * Separates the lines of the longer statements. Oracle treats the newline as whitespace, so it
   * only changes how the text looks when logged. Removing it where no other space sits between two
   * fragments would fuse two tokens.
   */
  private static final String nl = "\n";

  /**
   * Returns nine rows: nls_length_semantics, current_schema, edition and six PL/SQL compiler
   * parameters, sorted by binary collation. That order is current_schema, edition,
   * nls_length_semantics, plscope_settings, plsql_ccflags, plsql_code_type, plsql_debug,
   * plsql_optimize_level, plsql_warnings. It is the same order as the nine env_ columns of
   * SQLTXT_INSERT_SQL, so the values can be bound in the order they are read. The release check
   * compares text: '10.02.00.00.00' sorts below '11.01.00.00.00', so edition is NULL there. That
   * comparison only works because both sides use the same zero-padded format.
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
   * Inserts one statement row with sqltext set to EMPTY_BLOB(), so there are 20 bind markers for
   * 21 columns. They bind, in order: step#, obj#, order#, action_type, action_obj#,
   * action_subobj#, action_length, action_schema, action_name, action_subname, objflag, then the
   * nine env_ values in the order produced by QUERY_SESSION_ENVIRONMENT. The statement text is
   * written afterwards through the locator that SQLTXT_UPDATE_SQL selects FOR UPDATE on the same
   * key.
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
   * Same row as SQLTXT_INSERT_SQL, except that order# is computed as one more than the rows
   * already stored for that obj# and step#. It has 21 binds: step#, obj#, then obj# and step#
   * again for the subquery (note the swapped order), then the seven action values, objflag and the
   * nine env_ values. Example: with two rows already stored for obj# 42 in step 3, the new row
   * gets order# 3. With none, it gets 1.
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
   * Locks the row given by step#, obj# and order# (bound in that order) and returns its sqltext
   * BLOB locator, so the text can be streamed into the empty BLOB that the insert left behind. The
   * lock lasts until the transaction ends.
   */
  public static final String SQLTXT_UPDATE_SQL            = "SELECT sqltext FROM system.dum$sqltext WHERE STEP#=? AND OBJ#=? AND ORDER#=? FOR UPDATE";

  /**
   * Locks the newest row of an obj# within a step without knowing its order#. The subquery's count
   * equals the order# that SQLTXT_PRE_INSERT_SQL gave the last row: after three inserts the count
   * is 3, which picks order# 3. This holds because the session sees its own uncommitted insert.
   * Binds: step#, obj#, step#, obj#.
   */
  public static final String SQLTXT_UPDATE_WITH_ORDER_SQL = "SELECT sqltext FROM system.dum$sqltext WHERE STEP#=? AND OBJ#=? " +
                                "  AND ORDER#= (SELECT count(1) FROM system.dum$sqltext WHERE step#=? AND obj# = ?) " +
                                "  FOR UPDATE";


  /**
   * Empties the whole statement table. TRUNCATE is DDL in Oracle, so it commits any open
   * transaction and cannot be rolled back, unlike the DELETE variants below.
   */
  public static final String CLEAR_SQLTXT_SQL             =  "TRUNCATE TABLE system.dum$sqltext";

  /**
   * Removes only the statements of one step, bound as the single parameter, so the other steps
   * keep their rows and their run history.
   */
  public static final String CLEAR_STEP_SQLTXT_SQL         =  "DELETE FROM system.dum$sqltext WHERE STEP# = ?";

  /**
   * Removes every step from the bound number upward. Binding 500 clears the same rows that
   * QUERY_TOTAL_SQL_COUNT_FOR_POST counts and POST_SQLTEXT_LOADING_SQL loads.
   */
  public static final String CLEAR_POST_SQLTXT_SQL         =  "DELETE FROM system.dum$sqltext WHERE STEP# >= ?";

  /**
   * Records a failure on one statement row. Binds: sqlcode, action_on_error, sqlmessage, then
   * step#, obj#, order# as the key. The sqlcode written here is what QUERY_STEP_ERROR_INFO later
   * counts, where a value of 1 is counted as an error.
   */
  public static final String SQLTXT_ERROR_UPDATE_SQL      = "UPDATE system.dum$sqltext SET sqlcode=?, action_on_error=?, " +
            "sqlmessage= ? WHERE step#= ? AND obj#= ? AND order#= ?";

  /**
   * Changes only action_on_error on one row and leaves sqlcode and the message untouched. Binds:
   * action_on_error, step#, obj#, order#.
   */
  public static final String SQLTXT_ERROR_ACTION_UPDATE_SQL = "UPDATE system.dum$sqltext SET action_on_error=? " +
                                                              "WHERE step#= ? AND obj#= ? AND order#= ?";
  /**
   * Stamps a statement as started, using the current time converted to UTC so that rows written
   * from sessions in different time zones compare correctly. Binds: run_number, step#, obj#,
   * order#. QUERY_COUNT_OF_STARTED_STATEMENTS counts rows whose time_start was set this way.
   */
  public static final String UPDATE_CONVERSION_SQL_START_TIME = "UPDATE system.dum$sqltext " +
                                "SET time_start = SYS_EXTRACT_UTC(systimestamp), run_number= ? " +
                                "WHERE step#= ? AND obj#= ? AND order#= ? ";
  /**
   * Stamps the UTC end time and sets sqlcode to 0, which moves the row out of the NULL-sqlcode set
   * that QUERY_STEP_UNDO_INFO counts. Binds: step#, obj#, order#.
   */
  public static final String UPDATE_CONVERSION_SQL_FINISH_TIME = "UPDATE system.dum$sqltext " +
                                "SET time_end=SYS_EXTRACT_UTC(systimestamp), sqlcode=0 WHERE step# = ? " +
                                "AND obj#= ? AND order# = ?";
 /**
  * Gives one row per step that has statements with sqlcode 1, with the count in ERROR_NUM. A step
  * without such rows returns no row at all, so callers must read a missing step as zero.
  */
 public static final String QUERY_STEP_ERROR_INFO    =
      "SELECT count(*) ERROR_NUM, t.step#  FROM system.dum$sqltext t " +
      "WHERE t.sqlcode = 1 GROUP BY t.step#";
 /**
  * Counts per step the rows whose sqlcode is still NULL, that is, rows never marked finished by
  * UPDATE_CONVERSION_SQL_FINISH_TIME or given a code by SQLTXT_ERROR_UPDATE_SQL. As with the error
  * query, a step with nothing left returns no row.
  */
 public static final String QUERY_STEP_UNDO_INFO     =
      "SELECT count(*) UNDO_NUM, t.step#  FROM system.dum$sqltext t " +
      "WHERE t.sqlcode is null GROUP BY t.step#";
 /**
  * Returns the total number of statements stored for the bound step#, whatever their state. This
  * total can be set against the per-step error and undo counts.
  */
 public static final String QUERY_TOTAL_SQL_COUNT_BY_STEP =
      "SELECT count(1) TOTAL_COUNT FROM system.dum$sqltext WHERE step# = ?";
 /**
  * Counts every statement from step 500 upward. The threshold is written into the text, so it has
  * to be kept in line with POST_SQLTEXT_LOADING_SQL and the value bound to CLEAR_POST_SQLTXT_SQL.
  */
 public static final String QUERY_TOTAL_SQL_COUNT_FOR_POST =
      "SELECT count(1) TOTAL_COUNT FROM system.dum$sqltext WHERE step# >= 500";

 /**
  * Loads all 26 stored columns for the bound step in order# sequence, which is the order in which
  * the rows were numbered at insert time. The sqltext column is the BLOB filled through
  * SQLTXT_UPDATE_SQL.
  */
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
  * Loads the statements of every step from 500 upward, sorted by step#, then obj#, then order#.
  * Steps run in turn, and within a step each object's statements run in their stored order. The
  * column list matches SQLTEXT_LOADING_BY_STEP_SQL, so both results can be read the same way.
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

  /**
   * Lets only sessions with the RESTRICTED SESSION privilege connect from now on; sessions already
   * connected are not ended. It stays in force until DISABLE_RESTRICTED_SESSION is run.
   */
  public static final String ENABLE_RESTRICTED_SESSION    =  "ALTER SYSTEM ENABLE RESTRICTED SESSION";

  /**
   * Lifts the restriction set by ENABLE_RESTRICTED_SESSION so that ordinary users can connect
   * again.
   */
  public static final String DISABLE_RESTRICTED_SESSION   =  "ALTER SYSTEM DISABLE RESTRICTED SESSION";

  /**
   * Runs an anonymous PL/SQL block that sets the scheduler attribute SCHEDULER_DISABLED to TRUE,
   * which stops scheduler jobs from starting. It is a block, so it goes through a call or execute,
   * not a query.
   */
  public static final String SET_SCHEDULER_ATTRIBUTE      =  "BEGIN DBMS_SCHEDULER.SET_SCHEDULER_ATTRIBUTE('SCHEDULER_DISABLED', 'TRUE'); END;";

  /**
   * Sets JOB_QUEUE_PROCESSES to 0 with SCOPE=MEMORY. Only the running instance changes; the server
   * parameter file keeps the old value, so a restart brings the job processes back.
   */
  public static final String CLEAR_JOB_QUEUE_SQL          =  "ALTER SYSTEM SET JOB_QUEUE_PROCESSES = 0 SCOPE=MEMORY";

  /**
   * Sets AQ_TM_PROCESSES to 0 for the running instance only, like CLEAR_JOB_QUEUE_SQL. A restart
   * restores the configured value.
   */
  public static final String CLEAR_AQ_PROCESS_SQL         =  "ALTER SYSTEM SET AQ_TM_PROCESSES = 0 SCOPE=MEMORY";

  //formatter:off

  public static final String CONVERT_COLUMN_CLAUSE        = " AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid " +
                                                            "+ NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) " +
                                                            "+ NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ";

  /**
   * A fragment beginning with " AND", meant to be appended to a WHERE clause that aliases
   * system.dum$tables as dt. The four base counts are added without NVL and the four scheduled
   * counts through NVL. A NULL scheduled count therefore counts as 0, but a NULL base count makes
   * the whole sum NULL and drops the row. Example: too_large 2, all other counts 0, scheduled
   * counts NULL: the sum is 2 and the row passes.
   */
  public static final String CONVERT_TABLE_CLAUSE         = " AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid " +
                                                            "+ NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) " +
                                                            "+ NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 ";

  /**
   * Lists enabled triggers of type# 0, 2 or 4 that have any of the property bits 1048576, 16 or 8
   * set, with an ALTER TRIGGER ... DISABLE for each. ENABLE_DDL_TRIGGERS_SQL uses the same filter
   * to turn them back on. Owner and trigger names are put in double quotes, so mixed-case names
   * keep their case. defining_edition comes from sys.dum$obj$ so the statement can be run in the
   * right edition.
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
   * Finds enabled type-4 constraints whose referenced key (cc joined through cd.robj# and
   * cd.rcon#) sits in a table with convert_method 5, 6 or 7. At least one referenced column must
   * be non-CHAR (type# not 96), have no scheduled type, and have nonzero counts. The DISABLE is
   * built on the referencing table bo, while all column tests apply to the referenced table.
   * DISTINCT collapses the extra rows a multi-column key would give. ENABLE_FOREIGN_KEY_SQL uses
   * the same filter to enable the constraints again.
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
   * Works like DISABLE_FOREIGN_KEY_SQL, but the tracked column may belong to either the
   * referencing table (cd.obj#) or the referenced one (cd.robj#). The column must carry an assumed
   * charset, dccs_id not 0 and different from the udbcs_id of system.dum$database, with operation
   * 2. CONVERT_COLUMN_CLAUSE is appended last, so its leading " AND" follows the operation test.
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
   * Drops type-4 constraints whose referenced columns are CHAR (type# 96) in tables with
   * convert_method 2, 5, 6 or 7 and nonzero counts. Unlike the disable queries, it does not check
   * cd.enabled or scheduled_type#, so disabled constraints are caught too.
   * CREATE_FOREIGN_KEY_ON_CHAR_COLUMN rebuilds them from DBMS_METADATA.GET_DDL, which only works
   * while the constraint exists, so that query has to be evaluated before these drops run.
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
   * Drops every type-4 constraint whose referenced table (cd.robj#) is converted with
   * convert_method 3, however its columns were scanned. It also returns robj# so the caller can
   * group the drops by parent table.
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

  /**
   * Drops type-4 constraints that reference a non-dictionary table with convert_method 2, 5, 6 or
   * 7, where a referenced column is scheduled to type 1 or 96. ORDER BY cd.obj# keeps the
   * statements for one referencing table together. The matching rebuild text comes from
   * RECREATE_DROPED_FOREIGN_KEY_SQL_FOR_BULK_CLEANSING, which reads the live constraint and so
   * must run before these drops.
   */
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
   * Uses the same filter as DROP_FOREIGN_KEY_SQL_FOR_BULK_CLEANSING and returns each constraint's
   * DDL from DBMS_METADATA.GET_DDL('REF_CONSTRAINT'), converted with TO_CHAR. It joins u to both
   * co.owner# and o.owner#, so only constraints owned by the table's owner are returned.
   * cd.enabled is returned so the caller can tell which constraints were enabled.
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

  /**
   * Drops bitmap join indexes (type# 2 with property bit 1024) built on CHAR or VARCHAR2 columns
   * of the base table i.bo#, when the column has char semantics (bit 0x00800000) or the table has
   * convert_method 2, 5, 6 or 7. Inside the count subquery, the alias c means sys.cdef$, not the
   * outer sys.col$, so c.enabled = i.obj# finds constraints that use the index. DISTINCT keeps one
   * row per index when several columns match.
   */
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
   * Returns the DBMS_METADATA DDL for the same bitmap join indexes that
   * DROP_BITMAP_JOIN_INDEXES_ON_CHAR_SEMANTIC drops, plus those on tables with convert_method 3.
   * It has no DISTINCT, so an index over several matching columns appears once per column. It
   * reads the live index, so it must be evaluated before the drops run.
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
   * Builds an ALTER TYPE ... CASCADE for each attribute scheduled to type 1 without the
   * char-semantic bit, giving the new size in bytes. NVL2 on da.name chooses the form. With a name
   * it modifies that attribute, for example name ADDR and length 200 gives MODIFY ATTRIBUTE
   * ("ADDR" VARCHAR2(200 BYTE)) cascade. With no name it modifies ELEMENT TYPE instead.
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

  /**
   * The char-semantic form of LENGTHEN_VARCHAR2_ATTRIBUTE_BYTE_SQL: it takes attributes with bit
   * 0x00800000 set and sizes them in CHAR from scheduled_char_length. Its select list differs,
   * with no da.name and no LENGTH alias, so callers must read each query's own columns.
   */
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
   * Fetches the object grant DDL, through DBMS_METADATA.GET_DEPENDENT_DDL, for tables converted
   * with convert_method 3. The join to sys.objauth$ limits it to tables that actually have grants.
   * SQL_TXT holds the grant statements for the table.
   */
  public static final String CREATE_GRANT_FOR_CTAS_SQL = "select dt.obj#, o.flags OBJFLAG, dbms_metadata.get_dependent_ddl('OBJECT_GRANT', o.name, u.name ) SQL_TXT " +
                                                         " from system.dum$tables dt, sys.objauth$ oa, sys.obj$ o, sys.user$ u " +
                                                         " where u.user# = o.owner# and oa.obj#=o.obj# and o.type#=2 " +
                                                         "   and o.obj# = dt.obj# and dt.convert_method=3";

  /**
   * Disables the enabled triggers with update$ = 1 on tables converted with convert_method 2, 5, 6
   * or 7, and returns the base table id as tableid so the statements can be grouped by table.
   * ENABLE_DML_TRIGGER_UPDATECONV_SQL selects the same set, further limited to non-dictionary
   * tables.
   */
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
   * Disables primary keys (type# 2) that are enabled on tables with convert_method 5, 6 or 7 and
   * whose tab$.property has bit 64 clear. The key must have at least one column with nonzero
   * counts. CONVERT_COLUMN_CLAUSE begins with a space and " AND", which is what lets it follow
   * "dc.intcol#" directly inside the correlated count.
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
   * Disables enabled unique constraints (type# 3) on tables with convert_method 5, 6 or 7 when any
   * constraint column has nonzero counts. It does not join sys.tab$, so there is no property bit
   * test as in the primary key query.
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

  /**
   * Constant SQL statements used to find and rewrite constraints, indexes, and columns during a
   * data conversion.
   */

	public final static String DROP_CHECK_CONSTRAINT_SQL =
		  "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG,        'ALTER TABLE "
						+ "\""
						+ "'||bu.name||'"
						+ "\""
						+ ".\""
						+ "'||bo.name||'"
						+ "\""
						+ " DROP CONSTRAINT "
						+ "\""
						+ "'||co.name||'"
						+ "\""
						+ "' SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt where cd.type# = 1 /* check constraint */ "
						+ "  and cd.enabled is not null   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   and bo.obj# = dt.obj#   and ((dt.convert_method in (5, 6, 7)         and (select count(*)                from sys.ccol$ cc, system.dum$columns dc               where cc.con# = cd.con#                 and cc.obj# = dc.obj#                 and cc.intcol# = dc.intcol#                 and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0)       or (select count(*) from system.dum$columns dc, sys.col$ c            where dc.obj# = dt.obj#               and c.obj# = dc.obj#              and c.intcol# = dc.intcol#              and c.type# = 96              and dc.scheduled_type# in (1, 96)              and dc.scheduled_no_conversion = 0)>0)";
	/**
	 * Drops type 7 and 11 constraints on non-dictionary tables with convert_method 5, 6 or 7, for
	 * columns whose property bits 0x0120 are clear, in two cases. The first is enabled with no
	 * defer bit 4, where the counts summed over every intcol# sharing the column's col# exceed 0.
	 * The second is disabled with defer bit 4 set. If none of those columns is tracked, SUM gives
	 * NULL, NULL > 0 is not true, and the first case does not match.
	 */
	public final static String DROP_NOTNULL_NOVALIDATE_CONSTRAINT_SQL = 
	      "select cd.obj# TABLEID, co.con#, cd.type#, o.flags OBJFLAG ,       'ALTER TABLE "
				  + "\""
				  + "'||u.name||'"
				  + "\""
				  + ".\""
				  + "'||o.name||'"
				  + "\""
				  + " DROP CONSTRAINT "
				  + "\""
				  + "'||co.name||'"
				  + "\""
				  + "'"
				  + " SQL "
				  + " from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt where o.owner# = u.user#"
				  + "   and dt.obj# = o.obj# and dt.convert_method in (5,6,7)   and dt.dictionary = 0   and c.obj# = o.obj#"
				  + "   and bitand(c.property, to_number('0120','XXXX')) = 0   and cc.obj# = c.obj#   and cc.intcol# = c.intcol#"
				  + "   and cc.con# = cd.con#   and cc.obj# = cd.obj#   and co.con# = cd.con#   and cd.type# in (7,11)   and ("
				  + "            (cd.enabled is not null and (cd.defer is null or bitand(cd.defer,4)=0)            and "
				  + "(select sum(dc.convertible + dc.too_large + dc.over_limit + dc.invalid)                   from system.dum$columns dc                  where dc.obj# = c.obj#"
				  + "                    and dc.intcol# in (select c2.intcol#                                         from sys.col$ c2                                        where c2.obj# = c.obj#                                          and c2.col# = c.col#)) > 0)"
				  + "        or           (cd.enabled is null and bitand(cd.defer,4)=4)" + "       )";
	/**
	 * Returns GET_DDL('CONSTRAINT') for the constraints that
	 * DROP_NOTNULL_NOVALIDATE_CONSTRAINT_SQL drops, plus a UNION ALL branch for tables with
	 * convert_method 3. In that branch an enabled constraint needs bitand(cd.defer,4)=0, and
	 * because BITAND of NULL is NULL, a NULL defer does not qualify there. Disabled ones match
	 * when bit 4 is set, or when the column is type# 121 and defer is NULL or bit 4 is clear. It
	 * must be evaluated before the drops.
	 */
	public final static String ADD_NOTNULL_NOVALIDATE_CONSTRAINT_SQL = 
	      "select cd.obj# TABLEID, co.con#, cd.type#, u.name U_NAME, o.name T_NAME, co.name C_NAME, o.flags OBJFLAG,        "
				  + "dbms_metadata.get_ddl('CONSTRAINT',co.name, u.name) SQL  from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, "
				  + "sys.obj$ o, sys.user$ u, system.dum$tables dt where o.owner# = u.user#   and dt.obj# = o.obj# and dt.convert_method in (5,6,7)"
				  + "   and dt.dictionary = 0   and c.obj# = o.obj#   and bitand(c.property, to_number('0120','XXXX')) = 0   and cc.obj# = c.obj#"
				  + "   and cc.intcol# = c.intcol#   and cc.con# = cd.con#   and cc.obj# = cd.obj#   and co.con# = cd.con#   and cd.type# in (7,11)"
				  + "   and (            (cd.enabled is not null and (cd.defer is null or bitand(cd.defer,4)=0)"
				  + "            and (select sum(dc.convertible + dc.too_large + dc.over_limit + dc.invalid)                   from system.dum$columns dc"
				  + "                  where dc.obj# = c.obj#                    and dc.intcol# in "
				  + "(select c2.intcol#                                         from sys.col$ c2"
				  + "                                        where c2.obj# = c.obj#"
				  + "                                          and c2.col# = c.col#)) > 0)        or"
				  + "           (cd.enabled is null and bitand(cd.defer,4)=4)       ) "
				  + "union all select cd.obj# TABLEID, co.con#, cd.type#, u.name U_NAME, o.name T_NAME, co.name C_NAME, "
				  + "o.flags OBJFLAG,        dbms_metadata.get_ddl('CONSTRAINT',co.name, u.name) SQL  from sys.col$ c, "
				  + "sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt "
				  + "where o.owner# = u.user#   and dt.obj# = o.obj# and dt.convert_method = 3   and dt.dictionary = 0"
				  + "   and c.obj# = o.obj#   and bitand(c.property, to_number('0120','XXXX')) = 0   and cc.obj# = c.obj#"
				  + "   and cc.intcol# = c.intcol#   and cc.con# = cd.con#   and cc.obj# = cd.obj#   and co.con# = cd.con#"
				  + "   and cd.type# in (7, 11)    and (          (cd.enabled is not null and bitand(cd.defer,4)=0)      or "
				  + "(cd.enabled is null and bitand(cd.defer,4)=4)      or (c.type# = 121 "
				  + "and (cd.enabled is null and (cd.defer is null or bitand(cd.defer,4)=0)))       )";
	/**
	 * Drops domain indexes (type# 9) in two UNION ALL branches. The first finds indexed columns
	 * through sys.icol$ and skips convert_method 3; NVL turns a NULL method into 0, so such tables
	 * are kept. The second finds columns the index depends on through sys.icoldep$. A column
	 * qualifies if it has char semantics, or has a scheduled type on a non-CTAS table, or is a
	 * converted column with counts under method 5, 6 or 7. There is no DISTINCT, so an index
	 * matching several columns or both branches yields several DROP rows.
	 */
	public final static String DROP_DOMAIN_INDEXES_SQL =
	      "SELECT i.obj#, io.flags OBJFLAG,  'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt "
				  + "WHERE i.type# = 9   "
				  + "AND i.obj# = io.obj#   "
				  + "AND iu.user# = io.owner#   "
				  + "AND i.bo# = c.obj#   "
				  + "AND i.bo# = ic.bo#   "
				  + "AND ic.obj# = i.obj#   "
				  + "AND ic.intcol# = c.intcol#   "
				  + "AND dc.obj# = c.obj# "
				  + "   AND dc.intcol# = c.intcol#   "
				  + "AND dt.obj# = c.obj#   "
				  + "AND NVL(dt.convert_method, 0) != 3    "
				  + "AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0        "
				  + "OR (dc.scheduled_type# is not null AND dt.convert_method != 3)        "
				  + "OR (dc.scheduled_no_conversion = 0             "
				  + "AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0            "
				  + "AND dt.convert_method in (5,6,7))       )  "
				  + "UNION ALL SELECT i.obj#, io.flags OBJFLAG,  'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$columns dc, system.dum$tables dt  "
				  + "WHERE i.type# = 9   "
				  + "AND i.obj# = io.obj#   "
				  + "AND iu.user# = io.owner#   "
				  + "AND i.bo# = c.obj#   "
				  + "AND icd.obj# = i.obj#   "
				  + "AND icd.intcol# = c.intcol#   "
				  + "AND dc.obj# = c.obj# "
				  + "   AND dc.intcol# = c.intcol# "
				  + "  AND dt.obj# = c.obj# "
				  + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0        OR "
				  + "(dc.scheduled_type# is not null AND dt.convert_method != 3)        OR "
				  + "(dc.scheduled_no_conversion = 0   "
			      + "          AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0            AND dt.convert_method in (5,6,7))       )";

	/**
	 * Marks indexes UNUSABLE instead of dropping them. It takes non-domain, non-unique functional
	 * indexes (property bit 0x10 set, bit 0x1 clear, ind$.flags bit 0x1 clear) that depend on a
	 * byte-semantic, non-CLOB column. That column must have counts, no exclusion and no scheduled
	 * type, under method 5, 6 or 7. Leaving only non-unique indexes unusable lets DML continue
	 * under ALTER_SESSION_ENABLE_SKIP_UNUSABLE_INDEXES. ENABLE_FUNCTIONAL_INDEXS_UPDATE_METHOD_SQL
	 * rebuilds the same kind of index.
	 */
	public final static String DISABLE_FUNCTIONAL_INDEXES_SQL =
	      "select distinct i.obj#, io.flags OBJFLAG,  'ALTER INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + " UNUSABLE' SQL, i.bo# TABLEID  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc "
				  + "where i.obj# = io.obj#   and i.type# != 9   and io.owner# = iu.user#   "
				  + "AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0   "
				  + "AND bitand(i.flags,to_number('00000001','XXXXXXXX'))=0   AND i.bo# = c.obj#   AND i.bo# = icd.bo#   AND icd.obj# = i.obj#"
				  + "   AND icd.intcol# = c.intcol#   AND dc.obj# = c.obj#   AND dc.intcol# = c.intcol#   AND dt.obj# = c.obj#  "
				  + " AND c.type# != 112   AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0        "
				  + "AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0        "
				  + "AND dc.scheduled_no_conversion = 0        AND dc.scheduled_type# IS NULL        AND dt.convert_method in (5,6,7)        AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0       )";
	// Functional indexes on CLOB columns (type 112)
	public final static String DROP_FUNCTIONAL_INDEXES_ON_CLOB_SQL =
	      "select distinct i.obj#, io.flags OBJFLAG,  'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc "
				  + "where i.obj# = io.obj#   and i.type# != 9   and io.owner# = iu.user#   and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0   AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0"
				  + "   AND bitand(i.flags,to_number('00000001','XXXXXXXX'))=0   "
				  + "AND i.bo# = c.obj#   "
				  + "AND i.bo# = icd.bo#   "
				  + "AND icd.obj# = i.obj#   "
				  + "AND icd.intcol# = c.intcol#   "
				  + "AND dc.obj# = c.obj# "
				  + "  AND dc.intcol# = c.intcol#   "
				  + "AND dt.obj# = c.obj#   "
				  + "AND c.type# = 112 "
				  + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0        "
				  + "AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0        " + "AND dc.scheduled_no_conversion = 0       " + " AND dc.scheduled_type# IS NULL       "
				  + " AND dt.convert_method in (5,6,7)        " + "AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0       )";

	// Functional indexes on columns of any type
	public final static String DROP_FUNCTIONAL_INDEXES_SQL =
	      "select distinct i.obj#, io.flags OBJFLAG, 'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
				  + "sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc "
				  + "where i.obj# = io.obj#   and i.type# != 9   and io.owner# = iu.user# "
				  + "  and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0"
				  + "    AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
				  + "  AND i.bo# = c.obj# "
				  + "   AND i.bo# = icd.bo#   "
				  + "AND icd.obj# = i.obj#   "
				  + "AND icd.intcol# = c.intcol#   "
				  + "AND dc.obj# = c.obj# "
				  + "   AND dc.intcol# = c.intcol# "
				  + "  AND dt.obj# = c.obj#   "
				  + "AND NVL(dt.convert_method, 0) != 3    "
				  + "AND (   "
				  + "bitand(c.property,to_number('00800000','XXXXXXXX'))!=0         "
				  + "OR (dt.convert_method in (2,5,6,7)            "
				  + "AND dc.scheduled_no_conversion = 0            "
				  + "AND (   dc.scheduled_type# IS NOT NULL"
				  + "                  OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0"
				  + "                      AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0)"
				  + "                 )))";

	/**
	 * Drops unique, non-functional, non-domain indexes (property bits 0x1010 clear and bit 0x1
	 * set) that are not bitmap join indexes, when an indexed column has nonzero counts under
	 * convert_method 5, 6 or 7. DISTINCT gives one DROP per index.
	 * ENABLE_NON_FUNCTIONAL_INDEX_FOR_UPDATE_SQL fetches their DDL and must run before these
	 * drops.
	 */
	public final static String DROP_NON_FUNCTIONAL_INDEXES_SQL =
	      "SELECT distinct i.obj#, io.flags OBJFLAG,  'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt "
				  + "WHERE BITAND(i.property,to_number('00001010','XXXXXXXX'))=0  "
				  + "  AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0   "
				  + "AND i.type# != 9   "
				  + "AND (i.type# <> 2 or bitand(i.property, 1024)=0)   "
				  + "AND i.obj# = io.obj#   " + "AND iu.user# = io.owner#   " + "AND i.bo# = ic.bo#   " + "AND ic.obj# = i.obj# "
				  + "  AND i.bo# = dc.obj# and dc.intcol# = ic.intcol# AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + "
				  + "NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
				  + "   AND dc.obj# = dt.obj# " + "  AND dt.convert_method in (5,6,7)";

	/**
	 * Builds a column widening for CHAR or VARCHAR2 columns whose scheduled type equals their
	 * current type. The statement is VARCHAR2 when c.type# is 1. For a CHAR column it stays CHAR
	 * unless scheduled_property has 8388608 set, which is the same bit as '00800000'. The size
	 * slot in the generated text is the literal token LENGTH_PLACEHOLDER, and the number comes
	 * back separately in LENGTH. Example: a CHAR column with that bit set gives MODIFY("C"
	 * VARCHAR2(LENGTH_PLACEHOLDER BYTE)).
	 */
	public final static String LENGTHEN_COLUMN_SQL =
	      "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME,"
				  + "'ALTER TABLE "
				  + "\""
				  + "'||u.name||'"
				  + "\""
				  + ".\""
				  + "'||o.name||'"
				  + "\""
				  + " MODIFY(\""
				  + "'||c.name||'"
				  + "\""
				  + " '||decode(c.type#"
				  + ",1,'VARCHAR2', "
				  + "decode(bitand(dc.scheduled_property,8388608),0,'CHAR', "
				  + "'VARCHAR2'))||'(LENGTH_PLACEHOLDER BYTE))' SQL  "
				  + "from sys.obj$ o, sys.tab$ t, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where "
				  + "dc.obj# = o.obj#   and o.owner# = u.user#   "
				  + "and o.obj# = t.obj#   and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0   "
				  + "and o.obj# = c.obj#   and dc.intcol# = c.intcol#   "
				  + "and bitand(c.property, 1) = 0   "
				  + "and dc.scheduled_type# in (1,96)   "
				  + "and dc.scheduled_type# = c.type#   "
				  + "and dc.obj# = dt.obj#   "
				  + "and dt.convert_method in (2,5,6,7)";

	// Columns of typed tables are lengthened through the attribute of their object type
	public final static String LENGTHEN_COLUMN_IN_TYPED_TABLE_SQL =
	      "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME,"
				  + "'ALTER TYPE "
				  + "\""
				  + "'||u.name||'"
				  + "\""
				  + ".\""
				  + "'||o.name||'"
				  + "\""
				  + " MODIFY ATTRIBUTE (\""
				  + "'||c.name||'"
				  + "\""
				  + " '||decode(c.type#,1,'VARCHAR2',"
				  + "decode(bitand(dc.scheduled_property, 8388608), 0, 'CHAR','VARCHAR2')) ||'('|| decode("
				  + "dc.SCHEDULED_TYPE#,0, dc.scheduled_byte_length, dc.scheduled_char_length)||decode(dc.SCHEDULED_TYPE#,0, '', ' CHAR') ||')) cascade including table data'   SQL  from sys.obj$ o, "
				  + "sys.dependency$ d, sys.user$ u, sys.col$ c, system.dum$columns dc, system.dum$tables dt "
				  + "where o.obj# = d.p_obj# "
				  + "  and dt.dictionary = 0 "
				  + "  and d.d_obj# = c.obj# "
				  + "  and d.order# = 1 "
				  + "  and dc.obj# = d.d_obj# "
				  + "  and u.user# = o.owner#   "
				  + "and c.intcol# = dc.intcol# "
				  + "  and dc.obj# = dt.obj#   "
				  + "and d.d_obj# = dc.obj#   "
				  + "and o.type# = 13  "
				  + "  and dc.scheduled_type# in (1, 96)  "
				  + "  and dc.scheduled_type# = c.type# " + "  and dt.convert_method in (2,5,6,7)";

	// CHAR to VARCHAR2

	public final static String MIGRATE_CHAR_TO_VARCHAR2_SQL =
	   "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME,"
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " "
				+ "VARCHAR2"
				+

				"(LENGTH_PLACEHOLDER BYTE))' SQL  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt, sys.tab$ t where"
				+

				" dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   "
				+ "and dc.intcol# = c.intcol#   "
				+ "and c.type# = 96   and dc.scheduled_type# = 1   and dc.obj# = dt.obj#  "
				+ " and dt.convert_method in (2,5,6,7)   "
				+ "and t.obj# = o.obj#  "
				+ " and bitand(t.property, to_number('01', '0x')) = 0";

	// CHAR or VARCHAR2 to CLOB: add a new CLOB column, copy the data, set the old column unused and
	// rename the new column to the old name
	public final static String MIGRATE_CHAR_OR_VARCHAR2_TO_CLOB_SQL =
	   "select o.obj# TABLEID, c.intcol#, c.name, 'DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol# new_name, o.flags OBJFLAG, "
				+ "'ALTER TABLE "

				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " ADD(\""
				+ "DUM$"
				+ "'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'" + "\"" + " CLOB)'" + "      || DECODE(CLOB_STORAGE_CLAUSE, NULL,'', ' LOB ("
				+ "DUM$"
				+ "'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'" + ") ')||NVL(CLOB_STORAGE_CLAUSE, '') "
				+ "SQLTEXT1,"

				+ "'UPDATE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " SET " + "\"" + "DUM$" + "'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'" + "\"" + "=" + "\"" + "'||c.name||'" + "\"" + "'"
				+ " SQLTEXT2,"
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " SET UNUSED(" + "\"" + "'||c.name||'" + "\"" + ")'" + " SQLTEXT3,"
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " RENAME COLUMN "
				+ "\""
				+ "DUM$"
				+ "'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'" + "\"" + " TO " + "\"" + "'||c.name||'" + "\""

				+ "'"

				+ " SQLTEXT4  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj#   and o.owner# = u.user#"
				+ "   and o.obj# = c.obj#   and dc.intcol# = c.intcol#"
				+ "   and c.type# in (1,96)"
				+ "   and dc.scheduled_type# = 112   and dc.obj# = dt.obj#   and dt.convert_method in (2,5,6,7)";

	/**
	 * Produces MODIFY ... INVISIBLE for CHAR or VARCHAR2 columns that have col$.property bit 32
	 * set and are scheduled to CLOB. The column name used is the original one, which SQLTEXT4 of
	 * the CLOB migration gives to the new column. The generated statement therefore applies to the
	 * new column once that rename has run.
	 */
	public final static String ALTER_COLUMN_TO_INVISIBLE_SQL =
	   "select o.obj# TABLEID, c.intcol#, c.name, o.flags OBJFLAG,  "
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " INVISIBLE)' SQLTEXT  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   and dc.intcol# = c.intcol#   and bitand(c.property,32) > 0   and c.type# in (1,96)   and dc.scheduled_type# = 112   and dc.obj# = dt.obj#   and dt.convert_method in (2,5,6,7)";

	/**
	 * Format arguments, in order: the column name (placed inside the single quotes), the table
	 * obj#, and the old intcol#. Both SET expressions see the row's values from before the update,
	 * so old_intcol# receives the previous intcol#. If no column of that name exists, intcol#
	 * becomes NULL; if more than one does, the update fails. Example: ("NOTES", 1234, 5) re-points
	 * the row obj# 1234, intcol# 5.
	 */
	public final static String UPDATE_COLID_CHAR_TO_CLOB = "UPDATE system.dum$columns dc SET dc.old_intcol#=dc.intcol#, dc.intcol# =" + " (SELECT "
	      + "c.intcol# FROM sys.col$ c WHERE c.obj#= dc.obj# AND c.name='%s') "
				+ " WHERE dc.obj#=%s AND dc.intcol#=%s";

	/**
	 * Format arguments: the new table name, then the current obj#. It moves the repository row to
	 * the table with that name under the same owner and object type, and keeps the previous id in
	 * old_obj#. The leading spaces and trailing semicolon suit it for use as a statement inside a
	 * PL/SQL block. It has to run before UPDATE_NEW_COLID_TO_REPOSITORY, which finds the new table
	 * through old_obj#.
	 */
	public final static String UPDATE_NEW_TABID_TO_REPOSITORY = "  UPDATE system.dum$tables dt SET dt.old_obj# =dt.obj#, dt.obj# = "
	      + "(SELECT o_new.obj# FROM sys.obj$ o_old, sys.obj$ o_new WHERE o_old.obj# = dt.obj# "
				+ "AND o_new.name ='%s' AND o_old.owner# = o_new.owner# AND o_old.type# = o_new.type#) WHERE dt.obj# = %s;";

	/**
	 * Format argument: the old table obj#. Each column row is matched by name to the column of the
	 * table whose old_obj# equals the old id, that is, the row rewritten by
	 * UPDATE_NEW_TABID_TO_REPOSITORY. intcol# and obj# are then replaced and the old column number
	 * kept. All SET expressions read pre-update values, so the lookups still use the old obj# and
	 * intcol#.
	 */
	public final static String UPDATE_NEW_COLID_TO_REPOSITORY = "  UPDATE system.dum$columns dc SET dc.old_intcol# = dc.intcol#, dc.intcol# = "
	      + "(SELECT c_new.intcol# FROM sys.col$ c_old, sys.col$ c_new "
				+ "WHERE c_old.intcol# = dc.intcol# AND c_old.name = c_new.name AND c_old.obj# = dc.obj# "
				+ "AND c_new.obj# = (SELECT dt.obj# FROM system.dum$tables dt WHERE dt.old_obj# = c_old.obj#)), "
				+ "dc.obj#=(SELECT dt.obj# FROM system.dum$tables dt WHERE dt.old_obj# = dc.obj#)"
				+ "WHERE dc.obj# = %s;";

	// LONG to CLOB
	public final static String MIGRATE_LONG_TO_CLOB_SQL =
	   "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG, "
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " CLOB)' SQL  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc where "
				+ "dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   "
				+ "and dc.intcol# = c.intcol#   and c.type# = 8   and dc.scheduled_type# = 112";

	// CHAR or VARCHAR2 to RAW
	public final static String MIGRATE_CHAR_OR_VARCHAR2_TO_RAW_SQL =
	   "select o.obj# TABLEID, c.intcol#, dc.scheduled_byte_length length, o.flags OBJFLAG, "
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||   '"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " RAW('||dc.scheduled_byte_length||'))' SQL  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where "
				+ "dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   "
				+ "and dc.intcol# = c.intcol#   and c.type# in (1,96)  "
				+ " and dc.scheduled_type# = 23   "
				+ "and dc.obj# = dt.obj#   "
				+ "and dt.convert_method in (2,5,6,7)";

	// LONG to LONG RAW
	public final static String MIGRATE_LONG_TO_LONG_RAW_SQL =
	   "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG,  "
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " LONG RAW)' SQL  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc where "
				+ "dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   "
				+ "and dc.intcol# = c.intcol#   and c.type# = 8   and dc.scheduled_type# = 24";

  // SQL statements used to find, scan and report the tables and columns
  // handled by the character set conversion, and their conversion readiness.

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
    * Binds step# twice. The first branch finds repository tables whose current obj# has statements
    * in that step. The second finds tables whose old_obj#, the id before a table was re-created
    * and remapped, has them. UNION removes duplicate rows, so a table with many statements appears
    * once unless its rows differ in objflag.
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
    * Lists column rows that were remapped, identified by a non-NULL old_intcol#. For col$.type#
    * 58, 111, 121, 122 and 123 it resolves a type name: the synonym's object name when
    * coltype$.synobj# is set, otherwise the TYPE object named by the toid. The outer joins keep
    * columns that have no coltype$ row; their typeName and toid come back NULL.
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
    * Lists the tables that were remapped to a new object id, that is, rows with old_obj# set. It
    * returns each table's current tablespace number and name from sys.tab$ and sys.ts$.
    */
   public static final String CHANGED_TABLES_QUERY_SQL =
      "SELECT dt.obj#, dt.old_obj#, t.ts#, ts.name tablespacename "+
      "  FROM system.dum$tables dt, sys.tab$ t, sys.ts$ ts "+
      " WHERE ts.ts# = t.ts# and t.obj# = dt.obj# and dt.old_obj# is not null";
                     
   /**
    * Selects non-dictionary repository tables that are not in the recycle bin (obj$.flags bit 128
    * clear, the 0x80 that CONVERTIBLE_DATA_IN_RECYCLE_BIN_SQL marks as recycled). A table
    * qualifies when any tracked column has char semantics or the table's convert_method is 2, 3,
    * 5, 6 or 7. DISTINCT folds the one-row-per-column join back to one row per table.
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
    * Returns tables with at least one char-semantic column whose tab$.property has bit 0x1 set and
    * bit 0x2000 clear; masking with 0x2001 and requiring the result 1 tests both bits at once. It
    * has no convert_method filter. LENGTHEN_COLUMN_SQL excludes exactly these tables by requiring
    * the same mask to equal 0.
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
    * The first branch returns parent tables (ntab$.obj#) with convert_method 3 whose nested
    * storage tables (ntab$.ntab#) have a char-semantic column, property bit 0x2000 set and
    * convert_method 3. The second branch returns those nested tables themselves. UNION merges the
    * two without duplicates.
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
    * Sets scheduled_lose_data on one column. Binds: the new value, obj#, intcol#.
    */
   public static final String COL_LOSE_DATA_UPDATE_SQL=
     "UPDATE SYSTEM.DUM$COLUMNS C SET C.SCHEDULED_LOSE_DATA= ? WHERE C.OBJ#=? AND C.INTCOL#=?";
     
   /**
    * Sets scheduled_no_conversion on one column. Binds: the new value, obj#, intcol#. Many queries
    * here skip a column only when this equals 1, while others require it to be 0.
    */
   public static final String COL_NO_CONVERSION_UPDATE_SQL=
     "UPDATE system.dum$columns c "+
     "SET c.scheduled_no_conversion = ? "+
     "WHERE c.obj#=? and c.intcol# = ?";
    
   /**
    * Returns the exclusion state of every tracked column of the bound table, one row per intcol#,
    * so a caller can read a whole table in one trip.
    */
   public static final String TAB_EXCLUDE_STATUS_QUERY=
     "SELECT dc.intcol#, dc.scheduled_no_conversion, dc.SCHEDULED_LOSE_DATA FROM system.dum$columns dc "+
     "WHERE dc.obj# =?";
  
   /**
    * Same columns as TAB_EXCLUDE_STATUS_QUERY for a single column. Binds: obj#, intcol#.
    */
   public static final String COL_EXCLUDE_STATUS_QUERY=
     "SELECT dc.intcol#, dc.scheduled_no_conversion, dc.SCHEDULED_LOSE_DATA FROM system.dum$columns dc "+
     "WHERE dc.obj# =? and dc.intcol# =?";
    
   /**
    * Returns scan status and both sets of counts for one column. Binds: obj#, intcol#. Some
    * columns have no C. prefix; they resolve to the same table because it is the only one in the
    * FROM list.
    */
   public static final String COL_READINESS_QUERY=
     "SELECT C.SCAN_STATUS, C.CONVERTIBLE, C.SCHEDULED_LOSE_DATA, TOO_LARGE, OVER_LIMIT, INVALID, "+
     "C.SCHEDULED_TYPE#, C.SCHEDULED_CONVERTIBLE, C.SCHEDULED_TOO_LARGE, C.SCHEDULED_OVER_LIMIT, C.SCHEDULED_INVALID "+
     "FROM SYSTEM.DUM$COLUMNS C WHERE C.OBJ#=? AND INTCOL#=?";
  
   /**
    * Gives 1 when the bound column has work left and 0 otherwise. DECODE matches a NULL
    * scheduled_type# and then sums the base counts; otherwise it sums the scheduled counts.
    * Example: scheduled_type# 1 with all scheduled counts 0 gives 0 even if convertible is 5.
    * Binds: obj#, intcol#.
    */
   public static final String COL_CONVERTIBLE_NUMBER_QUERY=
     "SELECT count(*) C_NUM FROM system.dum$columns c  WHERE "+
     "DECODE(C.SCHEDULED_TYPE#, NULL,(c.convertible+C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "+
     "(c.scheduled_convertible+C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 "+
     "  AND c.obj# =? and c.intcol#=?";
      
   /**
    * Format argument %d is the table obj#. It counts tracked columns whose scan_status is not 1; a
    * NULL scan_status is not counted, because != on NULL is not true.
    */
   public static final String TABLE_READINESS_SCAN_STATUS_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C WHERE C.SCAN_STATUS != 1 AND OBJ#= %d";  
    
   /**
    * Format argument %d is the table obj#. It counts columns still holding exception data: only
    * too_large, over_limit and invalid are summed (convertible is left out), through the same
    * DECODE choice between scheduled and base counts. Columns marked to lose data or excluded from
    * conversion are skipped.
    */
   public static final String TABLE_READINESS_EXCEPTION_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C WHERE C.SCHEDULED_LOSE_DATA!=1 AND C.SCHEDULED_NO_CONVERSION=0 "+
       "AND DECODE(C.SCHEDULED_TYPE#, NULL,(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "+
       "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 "+
       "AND OBJ#= %d";
       
   /**
    * The same obj# fills both %d markers, so the format call must pass it twice. The outer join to
    * column profiles keeps columns that have no profile and drops those whose profile has flag bit
    * 1. CLOB columns (type# 112), excluded columns, lose-data columns and tables with
    * convert_method 1 are also left out.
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
    * Format argument %d is the table obj#. It counts type-58 columns whose coltype$ toid is one of
    * the two marked ANYDATA and ANYDATASET, that still have counts and are neither excluded nor
    * marked to lose data.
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
    * Format argument %d is an owner user#. It counts that schema's tracked columns not yet fully
    * scanned.
    */
   public static final String SCHEMA_READINESS_SCAN_STATUS_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, sys.obj$ O WHERE C.SCAN_STATUS != 1 AND C.OBJ#=O.OBJ# AND O.OWNER#= %d";
       
   /**
    * Format argument %d is an owner user#. It is the schema-wide form of
    * TABLE_READINESS_EXCEPTION_QUERY, but it has no scheduled_no_conversion test. It leaves out
    * tables with convert_method 1 through the join to system.dum$tables.
    */
   public static final String SCHEMA_READINESS_EXCEPTION_QUERY=
       "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, sys.obj$ O, SYSTEM.DUM$TABLES T WHERE C.SCHEDULED_LOSE_DATA!=1   "+
       "AND DECODE(C.SCHEDULED_TYPE#, NULL,(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "+
       "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 AND C.OBJ#=O.OBJ# "+
       "AND O.OWNER#= %d AND T.CONVERT_METHOD != 1 AND T.OBJ#=C.OBJ#";
       
   /**
    * Both %d markers take the same owner user#. The alias O inside the S subquery is separate from
    * the outer O, which joins the column rows to owning objects. Apart from the scope, the filters
    * match TABLE_READINESS_DICT_QUERY.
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
    * Format argument %d is an owner user#. It is the schema-wide form of
    * TABLE_READINESS_ANYDATA_QUERY and also skips tables with convert_method 1.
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
    * Counts columns still taking part in conversion (scheduled_no_conversion 0) that are not fully
    * scanned, across the whole database. Zero means every such column was scanned.
    */
   public static final String ALL_CHARACTER_COLUMN_SCAN_STATUS_SQL=
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C "+
        "WHERE C.SCHEDULED_NO_CONVERSION =0 AND C.SCAN_STATUS != 1";  
         
   /**
    * Adds to ALL_CHARACTER_COLUMN_SCAN_STATUS_SQL the condition that the column has an assumed
    * charset (dccs_id not 0) different from the database udbcs_id, with operation 2.
    */
   public static final String ALL_CHARACTER_COLUMN_SCAN_STATUS_SQL_VMODE=
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$DATABASE D "+
        " WHERE C.SCHEDULED_NO_CONVERSION =0 AND C.SCAN_STATUS != 1 "+
        "   AND C.DCCS_ID != 0"+
        "   AND C.DCCS_ID <> D.UDBCS_ID"+
        "   AND D.OPERATION = 2";
       

  /**
   * Holds SQL query and statement string constants used to check and convert database data
   * before conversion.
   */
    /** Query to count all not cleansed data of DUM_EXCEPTION_DATA type. */
    public static final String ALL_NOT_CLEANSED_EXCEPTION_DATA_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$TABLES DT "
        + " WHERE C.SCHEDULED_NO_CONVERSION!=1 AND C.SCHEDULED_LOSE_DATA!=1 "
        + "   AND DECODE(C.SCHEDULED_TYPE#, NULL,"
        + "(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "
        + "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 "
        + "   AND C.OBJ# = DT.OBJ# "
        + "   AND DT.DICTIONARY=0 "
        + "   AND DT.CONVERT_METHOD != 1" // DUM_CONVERT_EXCHANGE = 1
    ;

    /**
     * Query to count all not cleansed data of DUM_EXCEPTION_DATA type if operated in DMO
     * virtualization mode.
     */
    public static final String ALL_NOT_CLEANSED_EXCEPTION_DATA_SQL_VMODE =
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$TABLES DT, SYSTEM.DUM$DATABASE D "
        + " WHERE C.SCHEDULED_NO_CONVERSION!=1 AND C.SCHEDULED_LOSE_DATA!=1 "
        + "   AND DECODE(C.SCHEDULED_TYPE#, NULL,"
        + "(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "
        + "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 "
        + "   AND C.OBJ# = DT.OBJ# "
        + "   AND C.DCCS_ID != 0 "
        + "   AND C.DCCS_ID <> D.UDBCS_ID"
        + "   AND D.OPERATION = 2"
        + "   AND SCAN_STATUS = 1 "
        + "   AND DT.DICTIONARY = 0 "
        + "   AND DT.CONVERT_METHOD != 1"; // DUM_CONVERT_EXCHANGE = 1


    /** Query to count all not cleansed data of DUM_EXCEPTION_CLOB_IN_DICT type.*/
    public static final String EXCEPTION_CLOB_IN_DICT_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$TABLES DT, SYS.COL$ C "
        + "WHERE DT.DICTIONARY=1 "
        + " AND DT.OBJ#=DC.OBJ# "
        + " AND DC.OBJ#=C.OBJ# "
        + " AND DC.INTCOL#=C.INTCOL# "
        + " AND C.TYPE#=112 "                       // CLOB
        + " AND C.CHARSETFORM=1 "                   // SQLCS_IMPLICIT
        + " AND (DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "  AND DT.CONVERT_METHOD != 1" // DUM_CONVERT_EXCHANGE = 1
        + "  AND DC.SCHEDULED_LOSE_DATA = 0"
    ;


    /** Query to check whether there is not cleansed exception data in dictionary tables */
    public static final String EXCEPTION_DATA_IN_DICT_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, " 
        + " SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C "
        + " WHERE DT.DICTIONARY=1 "
        + "   AND U.USER#=O.OWNER# "
        + "   AND O.OBJ#=C.OBJ# "
        + "   AND DT.OBJ#=O.OBJ# "
        + "   AND DC.OBJ#=DT.OBJ# "
        + "   AND DC.INTCOL#=C.INTCOL# "
        + "   AND (DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "   AND DT.CONVERT_METHOD != 1" // DUM_CONVERT_EXCHANGE = 1
        + "   AND DC.SCHEDULED_NO_CONVERSION = 0 "
        + "  AND DC.SCHEDULED_LOSE_DATA = 0"
        ;

    /** Query to count all convertible but not cleansed exception data in dictionary */
    public static final String CONVERTIBLE_DATA_IN_DICT_SQL =
        "SELECT COUNT(*) "
        + "  FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, "
        + "SYSTEM.DUM$COLUMN_PROFILES DCP, "
        + "       (SELECT O.OBJ#, C.INTCOL#, C.TYPE# CTYPE#, U.NAME UNAME, O.NAME ONAME, C.NAME CNAME "
        + "          FROM SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C "
        + "         WHERE C.OBJ# = O.OBJ# AND O.OWNER# = U.USER#) S "
        + " WHERE DT.DICTIONARY=1 "
        + "   AND DC.scheduled_no_conversion = 0 "
        + "   AND S.UNAME=DCP.SCHEMA_NAME(+) "
        + "   AND S.ONAME=DCP.TABLE_NAME(+) "
        + "   AND S.CNAME=DCP.COLUMN_NAME(+) "
        + "   AND (DCP.FLAGS IS NULL OR BITAND(DCP.FLAGS,1)=0) "
        + "   AND DT.OBJ#=S.OBJ# "
        + "   AND DC.OBJ#=DT.OBJ# "
        + "   AND DC.INTCOL#=S.INTCOL# "
        + "   AND S.CTYPE#!=112 "                 // CLOB
        + "   AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "   AND DT.CONVERT_METHOD != 1 "
    ;

    /** Query to count all convertible data in TYPE sources of the given exception object. */
    public static final String QUERY_CONVERTIBLE_DATA_IN_TYPE_SQL =
        "select count(*) " 
        + "  from sys.source$ s, sys.obj$ o "
        + " where s.obj# = o.obj# "
        + "   and o.type# = 13 /* TYPE */ "
        + "   and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id) "
        + "                     from system.dum$exceptions e "
        + "                    where e.obj# = ?)";

    /** Query to count all convertible data in TYPE sources. */
    public static final String CONVERTIBLE_DATA_IN_TYPE_SQL =
        "select count(*) " 
        + "  from sys.source$ s, sys.obj$ o "
        + " where s.obj# = o.obj# "
        + "   and o.type# = 13 /* TYPE */ "
        + "   and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id) "
        + "                     from system.dum$exceptions e "
        + "                    where e.obj# = (select o.obj# from sys.obj$ o, sys.user$ u "
        + "                                    where o.owner# = u.user# "
        + "                                       and o.name = 'SOURCE$' "
        + "                                       and u.name ='SYS'))";

    /** Query to count all convertible data in recycle bin. */
    public static final String CONVERTIBLE_DATA_IN_RECYCLE_BIN_SQL = 
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.OBJ$ O " //NOPMD
        + " WHERE O.OBJ# = DT.OBJ# "
        + "   AND BITAND(O.FLAGS, TO_NUMBER('80','XX')) != 0 "           // recycled table
        + "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 "
        +"   AND DT.CONVERT_METHOD != 1" // DUM_CONVERT_EXCHANGE = 1
    ; 

    /** Query to count all convertible data in recycle bin if operated in virtualized DMO mode. */
    public static final String VMODE_CONVERTIBLE_DATA_IN_RECYCLE_BIN_SQL = 
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.OBJ$ O,SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$DATABASE D "
        + "WHERE O.OBJ# = DT.OBJ# "
        + "   AND BITAND(O.FLAGS, TO_NUMBER('80','XX')) != 0 "           // recycled table
        + "   AND DC.DCCS_ID <> 0 AND DC.DCCS_ID <> D.UDBCS_ID"
        + "   AND D.OPERATION = 2"
        + "   AND DC.OBJ# = DT.OBJ#"
        + "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 "
        + "   AND DT.CONVERT_METHOD IS NOT NULL";

    /** Query to count all convertible data in external table. */
    public static final String CONVERTIBLE_DATA_IN_EXTERNAL_TABLE_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.TAB$ T "
        + " WHERE T.OBJ# = DT.OBJ# "
        + "   AND BITAND(T.PROPERTY, TO_NUMBER('80000000','XXXXXXXX')) != 0 "
        + "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 ";

    /** Query to count all convertible data in external table if operated in virtualized DMO mode.  */
    public static final String VMODE_CONVERTIBLE_DATA_IN_EXTERNAL_TABLE_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.TAB$ T,SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$DATABASE D "
        + " WHERE T.OBJ# = DT.OBJ# "
        + "   AND BITAND(T.PROPERTY, TO_NUMBER('80000000','XXXXXXXX')) != 0 "
        + "   AND DC.DCCS_ID <> 0 AND DC.DCCS_ID <> D.UDBCS_ID"
        + "   AND D.OPERATION = 2"
        + "   AND DC.OBJ# = DT.OBJ#"
        + "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 "
        + "   AND DT.CONVERT_METHOD IS NOT NULL";

    /** Query to count all columns of ANYDATA or ANYDATASET types. */
    public static final String CONVERTIBLE_ANYDATA_OR_ANYDATASET_SQL = 
        "SELECT COUNT(*) "
        + "FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYSTEM.DUM$TABLES DT "
        + "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# "
        + "AND C.OBJ#=CT.OBJ#  "
        + "AND C.INTCOL#=CT.INTCOL#  "
        + "AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
        + "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */"
        + ") "
        + " AND DC.SCHEDULED_NO_CONVERSION = 0 "
        + " AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "  AND DC.OBJ# = DT.OBJ# "
        + "  AND DT.CONVERT_METHOD != 1"; //DUM_CONVERT_EXCHANGE = 1
    
    /** Query to count all columns of ANYDATA or ANYDATASET types if operated in virtualized DMO mode.  */
    public static final String VMODE_CONVERTIBLE_ANYDATA_OR_ANYDATASET_SQL = 
        "SELECT COUNT(*) "
        + "FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYSTEM.DUM$TABLES DT, system.dum$database d "
        + "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# "
        + "AND C.OBJ#=CT.OBJ#  "
        + "AND C.INTCOL#=CT.INTCOL#  "
        + "AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
        + "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */"
        + ") "
        + " AND DC.SCHEDULED_NO_CONVERSION = 0  And DC.DCCS_ID<>D.UDBCS_ID"
        + " AND DC.DCCS_ID > 0 "
        + " AND D.operation = 2 "
        + " AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "  AND DC.OBJ# = DT.OBJ# "
        + "  AND DT.CONVERT_METHOD != 1"; //DUM_CONVERT_EXCHANGE = 1

    /** Query to count all columns of scheduled convertible data in reference partitions. */
    public static final String CONVERTIBLE_DATA_IN_PARTITION_BY_REFERENCE_SQL =
        "SELECT COUNT(*) "
        + "  FROM SYS.PARTOBJ$ PO, SYS.PARTCOL$ PC, SYSTEM.DUM$COLUMNS DC "
        + " WHERE PO.PARTTYPE = 5 " // PARTTYPE_REFERENCE = 5;
        + "   AND PO.OBJ# = PC.OBJ# "
        + "   AND PC.OBJ# = DC.OBJ# "
        + "   AND PC.INTCOL# = DC.INTCOL# "
        + "   AND DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID > 0";

    /** Query to count all columns of scheduled convertible data in range partitions. */
    public static final String CONVERTIBLE_DATA_IN_PARTITION_BY_RANGE_SQL =
        "SELECT COUNT(*) "
        + "  FROM SYS.PARTOBJ$ PO, SYS.PARTCOL$ PC, SYSTEM.DUM$COLUMNS DC "
        + " WHERE PO.PARTTYPE = 1 " // PARTTYPE_RANGE = 1;
        + "   AND PO.OBJ# = PC.OBJ# "
        + "   AND PC.OBJ# = DC.OBJ# "
        + "   AND PC.INTCOL# = DC.INTCOL# "
        + "   AND DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID > 0";


    /** Query to determine whether current database is in exclusive mode. */
    public static final String DATABASE_IN_EXCLUSIVE_MODE_SQL = 
        "SELECT parallel FROM v$instance";

    /** Query to count unexpected connections. */
    public static final String QUERY_UNEXPECTED_SESSION_SQL =
        "select count(*) from v$session \n where sid in (select indx from sys.x$ksuse \n "
        + "               where bitand(ksuseflg,2147485715)=1) \n "
        + "                 and sid <> sys_context('userenv','sid') ";

    /** Query for checking force logging is enabled in the database or not. */
    public static final String FOCE_LOGGING_QUERY =
        "select force_logging from v$database";

    /** SQL for ddl operation: alter table xxx logging */
    public static final String ALTER_TABLE_LOGGING_SQL =
        "ALTER TABLE %s LOGGING";

    /** SQL for ddl operation, alter lob (xxx) (nologging) */
    public static final String ALTER_LOB_LOGGING_SQL =
        "ALTER TABLE %s MODIFY LOB(\"%s\") (%s)";

    /** Query for checking force logging is enabled at tablespace level. */
    public static final String FOCE_LOGGING_ENABLE_ON_TABLESPACE_QUERY =
        "select name from sys.ts$ where bitand(dflogging, 2)!=0";

    /** Query to count all convertible partition table columns.*/
    public static final String CONVERTIBLE_PARTITION_TABLE_QUERY =
        "select count(*) "
        + "  from system.dum$columns dc, sys.partcol$ pc, sys.tab$ t "
        + " where dc.obj# = pc.obj# "
        + "   and dc.intcol# = pc.intcol# "
        + "   and dc.obj# = t.obj# "
        + "   and bitand(t.flags,to_number('00020000','XXXXXXXX'))=0 "
        + " AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0))"
        + " > 0 "
        + "   and dc.scheduled_no_conversion!=1";

    /**
     * Query to list all DML triggers that managed by DUMA on given table. 
     */
    public static final String SINGLE_DISABLE_DML_TRIGGERS_SQL =
        "SELECT reo.defining_edition, r.obj#, reo.flags objflag, \n"
        + "   'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql, \n"
        + "       r.baseobject tableid \n"
        + "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n"
        + "       system.dum$tables dt \n"
        + " WHERE r.update$ = 1 \n"
        + "   AND r.obj# = reo.obj# \n"
        + "   AND reo.owner# = ru.user# \n"
        + "   AND r.baseobject = ? \n"
        + "   AND r.baseobject = dt.obj# \n"
        + "   AND r.enabled = 1 \n"
        + " AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0))"
        + " > 0 ";

    /** Query to list all primary key constraints that managed by DUMA. */
    public static final String SINGLE_DISABLE_PRIMARY_KEY_SQL =
        "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG,"
        + " 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE "
        + "CONSTRAINT \"'||co.name||'\"' SQL "
        + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, "
        + "sys.tab$ t "
        + "where cd.type# = 2 /* primary key constraint */ "
        +"  and cd.enabled is not null "
        +"  and bitand(t.property, 64) = 0 "
        +"  and cd.obj# = ? "
        +"  and cd.con# = co.con# "
        +"  and cd.obj# = bo.obj# "
        +"  and bo.owner# = bu.user# "
        +"  and bo.obj# = t.obj# "
        +"  and (select count(*) "
        +"         from sys.ccol$ cc, system.dum$columns dc "
        +"        where cc.con# = cd.con# "
        +"          and cc.obj# = dc.obj# "
        +"          and cc.intcol# = dc.intcol# AND "
        + "(dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0))"
        + " > 0 "
        +"       )>0"
        ;

    /** Query to list all unique constraint that managed by DUMA and has associated columns
      * with exception data. */
    public static final String SINGLE_DISABLE_UNIQUE_CONSTRAINT_SQL =
        "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG,"
        +" 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE "
        +"CONSTRAINT \"'||co.name||'\"' SQL "
        +" from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu "
        +"where cd.type# = 3 /* unique constraint */ "
        +"  and cd.enabled is not null "
        +"  and cd.obj# = ? "
        +"  and cd.con# = co.con# "
        +"  and cd.obj# = bo.obj# "
        +"  and bo.owner# = bu.user# "
        +"  and (select count(*) "
        +"         from sys.ccol$ cc, system.dum$columns dc "
        +"        where cc.con# = cd.con# "
        +"          and cc.obj# = dc.obj# "
        +"          and cc.intcol# = dc.intcol# AND "
        + "(dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0))"
        + " > 0 "
        +"       )>0"
    ;

    /** Query to list all managed check constraints that has associated columns 
     * with exception data. */
    public static final String SINGLE_DROP_CHECK_CONSTRAINT_SQL =
        "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
            +"      'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP "
            +"CONSTRAINT \"'||co.name||'\"' SQL "
            +" from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, "
            +"system.dum$tables dt "
            +"where cd.type# = 1 /* check constraint */ "
            +"  and cd.enabled is not null "
            +"  and cd.obj# = ? "
            +"  and cd.con# = co.con# "
            +"  and cd.obj# = bo.obj# "
            +"  and bo.owner# = bu.user# "
            +"  and bo.obj# = dt.obj# "
            +"  and ((dt.convert_method in (5, 6, 7) "
            +"        and (select count(*) "
            +"               from sys.ccol$ cc, system.dum$columns dc "
            +"              where cc.con# = cd.con# "
            +"                and cc.obj# = dc.obj# "
            +"                and cc.intcol# = dc.intcol# "
            +"                and dc.convertible + dc.too_large + dc.over_limit "
            +"+ dc.invalid > 0)>0) "
            +"      or (select count(*) from system.dum$columns dc, sys.col$ c "
            +"           where dc.obj# = dt.obj# "
            +"              and c.obj# = dc.obj# "
            +"              and c.intcol# = dc.intcol# "
            +"              and c.type# = 96 "
            +"              and dc.scheduled_type# in (1, 96) "
            +"              and dc.scheduled_no_conversion = 0)>0)";

    /** Query to list all managed not null check/validate constraints that has associated
      * columns with exception data. */
    public static final String SINGLE_DROP_NOTNULL_NOVALIDATE_CONSTRAINT_SQL =
            "select cd.obj# TABLEID, co.con#, cd.type#, o.flags OBJFLAG, "
            +"       'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" "
            +"DROP CONSTRAINT \"'||co.name||'\"' SQL "
            +" from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, "
            +"sys.obj$ o, sys.user$ u, system.dum$tables dt"
            +" where o.owner# = u.user# "
            +"  and dt.obj# = ? "
            +"  and dt.obj# = o.obj# and dt.convert_method in (5,6,7) "
            +"  and dt.dictionary = 0 "
            +"  and c.obj# = o.obj# "
            +"  and bitand(c.property, to_number('0120','XXXX')) = 0 "
            +"  and cc.obj# = c.obj# "
            +"  and cc.intcol# = c.intcol# "
            +"  and cc.con# = cd.con# "
            +"  and cc.obj# = cd.obj# "
            +"  and co.con# = cd.con# "
            +"  and cd.type# in (7,11) "
            +"  and ( "
                +"           (cd.enabled is not null and (cd.defer is null "
                +"or bitand(cd.defer,4)=0) "
                +"           and (select sum(dc.convertible + dc.too_large "
                +"+ dc.over_limit + dc.invalid) "
                +"                  from system.dum$columns dc "
                +"                 where dc.obj# = c.obj# "
                +"                   and dc.intcol# in (select c2.intcol# "
                +"                                        from sys.col$ c2 "
                +"                                       where c2.obj# = c.obj# "
                +"                                         and c2.col# = c.col#)) > 0) "
        +"       or " 
        + "          (cd.enabled is null and bitand(cd.defer,4)=4) " 
        +"      )";

    /** Query to list all managed domain indexes that has associated columns
      * with exception data. */
    public static final String SINGLE_DROP_DOMAIN_INDEXES_SQL =
        "select i.obj#, io.flags OBJFLAG, "
        +      "'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, "
        +      "i.bo# TABLEID "
        + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
        +      "sys.icol$ ic, system.dum$columns dc, system.dum$tables dt "
        +"where i.type# = 9 "
        +"  and i.bo# = ? "
        +"  and i.obj# = io.obj# "
        +"  and iu.user# = io.owner# " 
        +"  AND i.bo# = c.obj# "
        +"  AND i.bo# = ic.bo# "
        +"  AND ic.obj# = i.obj# "
        +"  AND ic.intcol# = c.intcol# "
        +"  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# "
        +"  AND dt.obj# = c.obj# "
        +"  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
        +"       OR (dc.scheduled_no_conversion = 0 "
        +"       AND dc.scheduled_type# IS NOT NULL "
        +"       AND dt.convert_method in (5,6,7)) " // DUM_CONVERT_MANUAL_REBUILD
        +"       OR(bitand(c.property,to_number('00800000','XXXXXXXX'))=0 AND "
        + "(dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0))"
        + " > 0 "
        +"        AND dc.scheduled_no_conversion = 0 "
        +"       AND dc.scheduled_type# IS NULL "
        +"       AND dt.convert_method in (5,6,7)))" // DUM_CONVERT_MANUAL_REBUILD
        ;

    /** Query to list all managed functional indexes that has associated columns
      * with exception data. */
    public static final String SINGLE_DROP_FUNCTIONAL_INDEXES_SQL =
        "select distinct i.obj#, io.flags OBJFLAG, "
        +  " 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, "
        +  "i.bo# TABLEID "
        + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
        +      "sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc"
        +" where i.bo# = ? "
        + "  and i.obj# = io.obj# "
        +"  and i.type# != 9 "
        + "  and io.owner# = iu.user# " 
        +" "
        +"  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
        +"  AND i.bo# = c.obj#  "
        +"  AND i.bo# = icd.bo# "
        +"  AND icd.obj# = i.obj# "
        +"  AND icd.intcol# = c.intcol# "
        +"  AND dc.obj# = c.obj#  "
        +"  AND dc.intcol# = c.intcol# "
        +"  AND dt.obj# = c.obj# "
        + "  AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
        +"        OR (dt.convert_method in (2,5,6,7) " // DUM_CONVERT_MANUAL_REBUILD
        +"            AND dc.scheduled_no_conversion = 0 "
        +"            AND (   dc.scheduled_type# IS NOT NULL "
        +"                 OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
        +"                     AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0) "
        +"                )))";

  /**
   * Static SQL text constants used to find and convert database objects and
   * columns.
   */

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
          + "'UPDATE \"'||u.name||'\".\"'||o.name||'\" SET "
          + "\"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\"=\"'||c.name||'\"'"
          + " SQLTEXT2,"
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" SET UNUSED(\"'"
          + "||c.name||'\")'"
          + " SQLTEXT3,"
          + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" RENAME COLUMN \"DUM$'||"
          + "SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\" TO \"'||c.name||'\"'"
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
          + " where dt.scan_end is not null order by min(dt.scan_end)";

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
          + " order by min(scan_end)";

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
  


  /**
   * SQL query constants used to find and convert database objects, such as
   * PL/SQL objects, views, character-semantic attributes, columns and
   * constraints.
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
      * Has one bind, the flag passed to fetch_ddl_statements. The select list has the same names
      * and order as CONVERT_PLSQL_OBJECTS_SQL, with the seven setting columns cast to NULL, so
      * both results can be read alike. Exception rows whose row_id starts with '*' are turned into
      * NULL by DECODE and match no ROWID, so only real row ids of SYS-owned VIEW$ count. DISTINCT
      * gives each view once.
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
   * Builds ALTER TYPE ... MODIFY ATTRIBUTE ... CASCADE for attributes scheduled to type 1 whose
   * scheduled_property lacks bit 0x00800000. The size in the statement is scheduled_byte_length
   * written with a CHAR unit; for example, a length of 100 produces VARCHAR2(100 CHAR).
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
   * The outer SELECT * lets ORDER BY apply to the whole UNION. The first branch returns
   * char-semantic columns with no scheduled type, sized from spare3: all VARCHAR2 columns, and
   * CHAR columns that have counts or sit in a convert_method 3 table. The second branch returns
   * columns scheduled to 1 or 96 with the scheduled char-semantic bit, sized from
   * scheduled_char_length. Example: VARCHAR2 with spare3 20 gives MODIFY("C" VARCHAR2(20 CHAR)).
   * is_encrypted is 'TRUE' when col$.property bit 0x04000000 is set.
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
   * Handles char-semantic CHAR/VARCHAR2 columns of tables that have tab$.property bit 1 and are
   * not nested tables, where some column is scheduled to type 1 or 96. The ALTER TYPE targets the
   * object the table depends on with dependency order# 1. The size is the byte length with no unit
   * when SCHEDULED_TYPE# is 0, otherwise the char length followed by CHAR; for example type 1 with
   * char length 30 gives VARCHAR2(30 CHAR).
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
   * GET_DEPENDENT_DDL raises an error when the object has no dependent objects of the requested
   * kind. The IN subquery on sys.com$ therefore limits the call to convert_method 3 tables that
   * actually carry comments.
   */
  public static final String  CREATE_COMMENT_FOR_CTAS_SQL = "select dt.obj#, o.flags OBJFLAG, dbms_metadata.get_dependent_ddl('COMMENT', o.name, u.name ) SQL_TXT " +
                                                            " from sys.obj$ o, sys.user$ u, system.dum$tables dt " +
                                                            " where o.type# = 2 and u.user# = o.owner# " +
                                                            "   and o.obj# = dt.obj# and dt.convert_method=3 "+
                                                            "  and dt.obj# in (select distinct t.obj# from sys.com$ c, system.dum$tables t where t.obj#=c.obj#)";



  /**
   * Generates renames from 'DUM$' plus the first 15 bytes of the constraint name, '$' and con#,
   * back to co.name. Example: name EMPLOYEE_NAME_NOT_NULL with con# 77 gives
   * DUM$EMPLOYEE_NAME_N$77. Each statement succeeds only on a table whose constraint currently has
   * that derived name. The type 7 branch also accepts disabled constraints with defer 0; the type
   * 11 branch needs enabled ones.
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



  /**
   * Fetches the DDL of indexes on non-dictionary convert_method 3 tables. It skips: type# 8 and 9
   * indexes, bitmap join indexes, indexes an enabled constraint relies on, recycled indexes (flags
   * bit 128), tables with property bit 8192, and functional indexes that depend on a char-semantic
   * column. In the count subquery the alias c means sys.cdef$. The DDL comes from the live index,
   * so it must be fetched before that index is gone.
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
   * Produces a REBUILD for every index on a table that has a LONG column scheduled to CLOB. ALTER
   * TABLE ... MODIFY from LONG to CLOB leaves the table's indexes unusable. Without DISTINCT, a
   * table with two such columns lists each index twice.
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
   * Fetches the DDL for the domain indexes selected by DROP_DOMAIN_INDEXES_SQL. The first branch
   * also skips recycled indexes and tables with property bit 8192. The second branch's DDL column
   * has no alias; in a UNION ALL the column names come from the first branch, so it is still read
   * as SQL. It must be evaluated before the drops run.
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
   * Returns the DDL of every domain index on convert_method 3 tables, whatever the scan counts.
   * Both branches are joined per column and neither uses DISTINCT, so an index over several
   * columns appears once per column.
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
   * Fetches DDL for functional, non-domain indexes that depend on a char-semantic column, or,
   * under method 2, 5, 6 or 7, on a non-excluded column that has a scheduled type or, for unique
   * indexes, has counts. It skips indexes an enabled constraint relies on, recycled indexes and
   * tables with property bit 8192. The c in the cdef$ subquery shadows the outer col$ alias.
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
   * Fetches DDL for non-unique functional indexes on byte-semantic CLOB columns (type# 112). The
   * column must have counts, no exclusion and no scheduled type, under method 5, 6 or 7. It
   * carries the same recycle-bin, property and constraint-use exclusions as
   * ENABLE_FUNCTIONAL_INDEXS_COPY_METHOD_SQL. TABLEID comes first in its select list.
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
   * Rebuilds the non-unique functional indexes on non-CLOB columns that
   * DISABLE_FUNCTIONAL_INDEXES_SQL makes unusable. The partitioned column is bitand(property, 2),
   * so it is 0 or 2. Oracle rejects ALTER INDEX ... REBUILD on a partitioned index as a whole, so
   * a nonzero value means the index must be rebuilt per partition; QUERY_INDEX_PARTITION_NAME
   * lists the partitions.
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
   * The inner DISTINCT reduces the per-column join to one row per index before the outer query
   * calls GET_DDL, so DBMS_METADATA runs once per index. It matches the unique indexes dropped by
   * DROP_NON_FUNCTIONAL_INDEXES_SQL, but also leaves out indexes named in any cdef$.enabled. It
   * must be evaluated before those drops.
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
   * Re-enables primary keys and unique constraints (type# 2 and 3) of non-dictionary tables with
   * method 5, 6 or 7 whose columns have counts. When defer bit 4 is clear the statement gets
   * NOVALIDATE; otherwise it is a plain ENABLE, which validates. Example: defer 0 gives 'ALTER
   * TABLE "U"."T" ENABLE  novalidate  CONSTRAINT "PK"'; the extra spaces do no harm.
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
   * Fetches GET_DDL for enabled check constraints on tables not converted by convert_method 3. The
   * table must have method 5, 6 or 7 with counted constraint columns, or any CHAR column scheduled
   * to 1 or 96 and not excluded. U_NAME, T_NAME and C_NAME come back beside the DDL. It reads live
   * constraints, so it runs before any drop.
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
   * Returns r.obj# twice, so column lookup by that name is ambiguous; read by position or alias.
   * Apart from the added dictionary = 0, the trigger filter matches DISABLE_DML_TRIGGERS_SQL, and
   * it builds the matching ENABLE with the trigger name as t_name.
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
   * Selects the triggers not matched by the property bits 1048576, 16 and 8 that
   * DISABLE_DDL_TRIGGERS_SQL selects, on convert_method 3 tables with counts, whether enabled or
   * not. It has one bind, the fetch_ddl_statements flag. The seven scalar subqueries return NULL
   * when a setting is missing, and give the same columns, in the same order, as
   * CONVERT_PLSQL_OBJECTS_SQL.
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
   * Uses the same filter as DISABLE_FOREIGN_KEY_SQL and generates ENABLE with NOVALIDATE when
   * defer bit 4 is clear, so existing rows are not checked. With bit 4 set it is a plain ENABLE,
   * which validates. DISTINCT keeps one row per constraint when the key spans several columns.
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
   * Fetches REF_CONSTRAINT DDL for type-4 constraints whose referenced CHAR columns have counts
   * under method 2, 5, 6 or 7. These match the constraints that DROP_FOREIGN_KEY_ON_CHAR_COLUMN
   * drops, so it must run first. cd.enabled comes back so that disabled constraints can be told
   * apart. With no DISTINCT, a multi-column key repeats.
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
   * Fetches REF_CONSTRAINT DDL for any type-4 constraint when either its referenced table (robj#)
   * or its own table (obj#) is a non-dictionary convert_method 3 table. That covers more than
   * DROP_FOREIGN_KEY_SQL, which looks only at the referenced side.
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


  // SQL text constants used during database data conversion.
  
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
   * Lists tracked columns of col$.type# 8 or 24 (LONG and LONG RAW, as the migration queries label
   * them), giving only the table id. A table with several such columns appears once per column.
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
   * Format arguments: schema, table, the column expression twice, then a trailing argument that is
   * either empty or a leading comma with a quoted charset name, as UPDATE_NESTED_TABLE_SQL builds
   * it. The column is written without quotes here, so the caller supplies quotes or the attribute
   * path. Example: ("HR","DOCS","\"BODY\"","\"BODY\"","") gives update "HR"."DOCS" A set A."BODY"
   * = SYS_OP_CSCONV(A."BODY", 'AL16UTF16' ).
   */
  public static final String CONVERT_CLOB_COLUMN_SQL = "update \"%s\".\"%s\" A set A.%s = SYS_OP_CSCONV(A.%s, 'AL16UTF16' %s)";    
  /**
   * Sets session event 22838 at level 1 with FOREVER, so it stays in force for the rest of the
   * session unless switched off.
   */
  public static final String EVENT_FOR_DICTCLOB_CONVER = "ALTER SESSION SET EVENTS '22838 TRACE NAME CONTEXT LEVEL 1, FOREVER'";
  /**
   * The same event as EVENT_FOR_DICTCLOB_CONVER, wrapped in EXECUTE IMMEDIATE with the inner
   * quotes doubled and a closing semicolon, so it can be placed inside a PL/SQL block.
   */
  public static final String EVENT_FOR_DICTCLOB_CONVER_PLSQL = "execute immediate 'ALTER SESSION SET EVENTS ''22838 TRACE NAME CONTEXT LEVEL 1, FOREVER''';";
  /**
   * Re-enables the exceptions primary key. ENABLE validates by default, so it fails if duplicate
   * keys were inserted while the constraint was disabled.
   */
  public static final String ENABLE_DUM$EXCEPTION_PRIMARY_KEY = "ALTER TABLE system.dum$exceptions enable CONSTRAINT dum$exceptions_pk";
  /**
   * Disables the exceptions primary key, so rows can be loaded without key checks until
   * ENABLE_DUM$EXCEPTION_PRIMARY_KEY is run.
   */
  public static final String DISABLE_DUM$EXCEPTION_PRIMARY_KEY = "ALTER TABLE system.dum$exceptions DISABLE CONSTRAINT dum$exceptions_pk";
  
  /**
   * JDBC call escape syntax: the first ? is the function result and has to be registered as an out
   * parameter; the eleven that follow are inputs to create_ctas.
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
   * Bind: table obj#. It returns the columns for which col$.property has none of the bits in 256,
   * 514 (512+2), 1025 (1024+1) or 32768. They are ordered by col# then segcol#, which gives column
   * order. The outer join to sys.opqtype$ leaves op.flags NULL for columns without an opaque type
   * row.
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
   * Returns every table whose tab$.property has bit 1 set, the same bit
   * ALTER_BYTE_TO_CHAR_SQL_TYPED_TABLE tests. There is no bind and no repository filter.
   */
  public static final String OBJECT_TYPE_TABLES = "select obj# from sys.tab$ where bitand(property, 1) = 1";
  /*start for assist features*/
  public static final String LOGGING_TABLES_QUERY= "select t.obj# from sys.tab$ t, system.dum$tables dt "+
                                                             " where bitand(t.flags, to_number('0020', 'xxxx'))<=0" +
                                                             "   and t.obj#=dt.obj#"+
                                                             "   and dt.convert_method=3"+
                                                             "   and dt.obj# = ?";
  
  /**
   * Bind: table obj#, which must have convert_method 3. It returns each LOB of that table whose
   * lob$.flags has any of the bits 0x0209 set, skipping columns with property bit 0x8000 (the
   * hidden BLOB case).
   */
  public static final String LOGGING_LOBS_QUERY ="SELECT DT.OBJ#, c.name, l.flags from sys.lob$ l, system.dum$tables dt, sys.col$ c "+
                                                           " where c.intcol#=l.intcol# and c.obj#=l.obj#"+
                                                           "   and bitand(c.property, to_number('8000', 'xxxx')) = 0"+ //No Hidden BLOB
                                                           "   and bitand(l.flags, to_number('0209', 'xxxx'))>0"+
                                                           "   and l.obj#=dt.obj#"+
                                                           "   and dt.convert_method=3"+
                                                           "   and dt.obj#=?";
  
  /**
   * Lists, for all tracked tables, the indexes whose ind$.flags bit 0x04 is clear, as an
   * owner-qualified, quoted IDXNAME. It has no bind. BITAND of non-negative numbers is never
   * negative, so "<= 0" means the bit is 0.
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
   * Unlike CONVERTIBLE_COLUMNS, it does not consider scheduled_no_conversion, so excluded columns
   * are returned. It uses the DECODE choice between scheduled and base counts and requires that
   * sum to be positive. Types 121 and 122 are left out. Bind: table obj#.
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
   * Returns CLOB attribute columns (type# 112 with property bit 1) of the bound table that are
   * convertible, scheduled convertible or have a scheduled type. Because bit 1 is required, the
   * DECODE always takes the attrcol$ branch, so QUALIFIED_COL_NAME is the attribute path.
   */
  public static final String CONVERTIBLE_ADT_CLOB_ATTRIBUTE= "select dc.DCCS_ID, decode( bitand(c.property, 1), 0, c.name," + 
                                                                       "        (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#)) QUALIFIED_COL_NAME" +
                                                                       "  from system.dum$columns dc, sys.col$ c" + 
                                                                       "  where dc.obj#=c.obj# and dc.intcol#=c.intcol# and dc.obj#= ? and c.type#=112 and bitand(c.property,1) = 1" + 
                                                                       "    and (dc.convertible > 0 or dc.SCHEDULED_CONVERTIBLE >0 or dc.scheduled_type# is not null)";
  
  /**
   * Same CLOB attribute columns as CONVERTIBLE_ADT_CLOB_ATTRIBUTE, chosen instead by the DECODE
   * sum of scheduled or base counts being positive. Bind: table obj#.
   */
  public static final String CONVERTIBLE_ADT_CLOB_ATTRIBUTE_BYFORCE= "select dc.DCCS_ID, decode( bitand(c.property, 1), 0, c.name," + 
                                                                       "        (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#)) QUALIFIED_COL_NAME" +
                                                                       "  from system.dum$columns dc, sys.col$ c" + 
                                                                       "  where dc.obj#=c.obj# and dc.intcol#=c.intcol# and dc.obj#= ? and c.type#=112 and bitand(c.property,1) = 1" + 
                                                                       "    and DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0";
  
  /**
   * Bind: table obj#. It returns two statements for each LOB with pctversion$ below 70 in a
   * bitmapped tablespace: SQL0 raises PCTVERSION to 99 and SQL1 puts back the current value.
   * Example: pctversion$ 10 gives SQL0 with 99 and SQL1 with 10. SQL1 records the value read
   * before SQL0 changes it.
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
   * Format argument: the table name, already quoted or qualified by the caller. It reverses
   * ENABLE_TABLE_ROW_MOVEMENT.
   */
  public static final String DISABLE_TABLE_ROW_MOVEMENT=  "ALTER TABLE %s DISABLE ROW MOVEMENT";
    
  // Sql to update the start/end time of conversion
  public static final String UPDATE_START_CONVERSION_TIME="UPDATE system.dum$tables SET convert_start = SYS_EXTRACT_UTC(systimestamp), convert_status = 1 WHERE obj#=?";
  /**
   * Binds: final convert_status, then obj#. UPDATE_START_CONVERSION_TIME sets the status to 1, and
   * this statement replaces it together with the UTC end time.
   */
  public static final String UPDATE_END_CONVERSION_TIME="UPDATE system.dum$tables SET convert_end = SYS_EXTRACT_UTC(systimestamp), convert_status = ? WHERE obj#=?";
  /**
   * Like UPDATE_END_CONVERSION_TIME, but keyed on old_obj#, the id a re-created table had before
   * UPDATE_NEW_TABID_TO_REPOSITORY re-pointed obj#. Binds: convert_status, old obj#.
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
   * Lists the objects with stored statements outside step 400 that still exist in sys.obj$, with
   * their owner. The inner join drops ids that are no longer in the dictionary, and the obj# > 0
   * test skips rows stored with a zero or negative id.
   */
  public static final String VM_RECOVERY_QUERY_ALL_TABLES_DEFINED_CONVERSION_SQL = "select distinct(ds.OBJ#), ro.owner# OWNER# from system.dum$sqltext ds, sys.obj$ ro" + 
                                                                                             " where ds.OBJ# > 0 " + 
                                                                                             " and ds.step# != 400 " +
                                                                                             " and ro.obj# = ds.obj#";    

  /**
   * Disables the enabled update$ = 1 triggers on tables that have any column with an assumed
   * charset different from the database's. The join to dum$columns gives one row per such column,
   * and DISTINCT collapses them.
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
   * Uses the same filter as VM_DISABLE_DML_TRIGGERS_SQL, including r.enabled = 1, and generates
   * ENABLE statements for those triggers.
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
   * Disables primary keys on tables whose tab$.property has bit 64 clear, when a key column has an
   * assumed charset different from the database's. Unlike DISABLE_PRIMARY_KEY_SQL, it does not
   * test cd.enabled or convert_method.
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
   * Disables unique constraints that have at least one column with an assumed charset different
   * from the database's, whatever their enabled state or the table's convert_method.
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
   * Disables check constraints, where the non-VM path drops them. They can then be re-enabled by
   * the VM constraint query, which covers types 1, 2 and 3.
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
   * Drops unique, non-functional indexes (bits 0x1010 clear, bit 0x1 set) that have a column with
   * an assumed charset different from the database's. DISTINCT folds multiple matching columns
   * into one statement.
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
   * Fetches DDL for unique indexes (bit 0x1 set, bit 0x1000 clear) with an assumed-charset column
   * on tables with method 5, 6 or 7. That covers those removed by both
   * VM_DROP_NON_FUNCTIONAL_INDEXES_SQL and VM_DROP_FUNCTIONAL_INDEXES_SQL on such tables. It has
   * no DISTINCT and must be evaluated before the drops.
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
   * Sets convert_method to 5 on every repository table that has a column with an assumed charset
   * different from the database's. This moves those tables into the 5, 6, 7 range that most VM
   * queries require.
   */
  public static final String VM_SET_ALL_TABLE_CONVERT_METHODS_TO_UPDATEALL_SQL =  
	  "update system.dum$tables dt set dt.convert_method = 5" +
	  "where exists (select dc.obj# from system.dum$columns dc, system.dum$database d where dc.obj# = dt.obj# and dc.dccs_id<>d.udbcs_id" +
	  " and dc.dccs_id > 0)";

  /**
   * Resets every positive assumed charset id to 0, which takes those columns out of all
   * dccs_id-based VM filters. Rows with 0 or negative ids are left as they are.
   */
  public static final String CLEAR_COLUMN_ASSUMED_CHARACTERSET_SQL =
      "UPDATE SYSTEM.DUM$COLUMNS DC SET DC.DCCS_ID = 0 " + 
      "WHERE DC.DCCS_ID > 0";
  
  /**
   * Format argument: the table obj#. For that table only, it clears the assumed charset and
   * scheduled_lose_data together.
   */
  public static final String CLEAR_TABLE_ASSUMED_CHARACTERSET_AND_LOSEDATA_SQL =
      "UPDATE SYSTEM.DUM$COLUMNS DC SET DC.DCCS_ID = 0, DC.SCHEDULED_LOSE_DATA = 0 " + 
      "WHERE DC.DCCS_ID > 0 AND DC.OBJ# = %s";
 
  /**
   * Format argument: the schema that owns PSSTATUS. It updates every row of that table.
   */
  public static final String UPDATE_PS_UNICODE_ENABLED_SQL =  
          "UPDATE %s.PSSTATUS SET UNICODE_ENABLED=1";

  /**
   * Format arguments: the schema, then the integer value for DATABASE_OPTIONS, formatted with %d.
   */
  public static final String UPDATE_PS_DATABASE_OPTIONS_SQL =  
          "UPDATE %s.PSSTATUS SET DATABASE_OPTIONS=%d";
  
  /**
   * Bind: table obj#. It returns the non-excluded columns with an assumed charset different from
   * the database's, with QUALIFIED_COL_NAME taken from attrcol$ when property bit 1 is set.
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
  
  /**
   * Counts columns whose positive assumed charset differs from the database udbcs_id. Zero means
   * no column needs virtual-mode conversion.
   */
  public static final String VM_QUERY_COLUMNS_SET_ASSUMED_CHARSET_SUM =
	  "select count(*) from (select dccs_id from system.dum$columns where dccs_id > 0) dc, system.dum$database dd" + 
	  " where dc.dccs_id <> dd.udbcs_id";
  
  /**
   * Both %s markers take comma-separated lists, of SIDs and of serial numbers. It returns table
   * scans measured in blocks that are still running (SOFAR below TOTALWORK); progress is
   * SOFAR/TOTALWORK, for example 250 of 1000 blocks gives 25 percent.
   */
  public static final String CONVERSION_LONGOP_MONITOR_QUERY = 
      "SELECT TARGET, SOFAR, TOTALWORK " +
      "  FROM V$SESSION_LONGOPS " +
      " WHERE SID IN (%s) and SERIAL# IN (%s) " +
      "   AND OPNAME = 'Table Scan' " + 
      "   AND UNITS = 'Blocks' AND SOFAR < TOTALWORK";
  
  /**
   * Bind: the index obj#, matched against indpart$.bo#. It returns the partition names to use when
   * a partitioned index must be rebuilt partition by partition.
   */
  public static final String QUERY_INDEX_PARTITION_NAME = 
      "select o.subname partition_name from sys.indpart$ ip, sys.obj$ o " +
      "where ip.obj#= o.obj# and ip.bo#=?";   
  
  /**
   * Lists non-dictionary convert_method 3 tables that carry any constraint of type# 1 to 4, with
   * owner and name. DISTINCT gives each table once.
   */
  public static final String QUERY_CTAGS_TABLE_NAME = 
	  "select distinct dt.obj# table_id, u.name user_name, o.name table_name" +  
	  "   from sys.cdef$ cd, system.dum$tables dt, sys.user$ u, sys.obj$ o" + 
	  " where cd.type# in (1,2,3,4) " + 
	  "   and cd.obj# = o.obj# and o.owner# = u.user# " +  
	  "  and o.obj#= dt.obj# " + 
	  "  and dt.convert_method=3 and dt.dictionary = 0";
  
  /**
   * Format argument: the schema name. It changes name resolution for unqualified objects in the
   * rest of the session.
   */
  public static final String ALTER_CURRENT_SCHEMA = 
  	  "alter session set current_schema=%s";
  
  /**
   * Sets event 10851 for the session with FOREVER. ALTER_EVENT_FOR_DROP_QUEUE_TABLES_OFF turns it
   * off again.
   */
  public static final String ALTER_EVENT_FOR_DROP_QUEUE_TABLES = 
      "ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT LEVEL 1, FOREVER'";
  
  /**
   * Turns event 10851 off, undoing ALTER_EVENT_FOR_DROP_QUEUE_TABLES for the session.
   */
  public static final String ALTER_EVENT_FOR_DROP_QUEUE_TABLES_OFF = 
      "ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT OFF, FOREVER'";

  /**
   * Sets the hidden parameter _oracle_script to TRUE for the session; its name is double-quoted
   * because it starts with an underscore. ALTER_SET_ORACLE_SCRIPT_OFF undoes it.
   */
  public static final String ALTER_SET_ORACLE_SCRIPT = 
     "alter session set \"_oracle_script\"=TRUE";

  /**
   * Sets _oracle_script back to FALSE, undoing ALTER_SET_ORACLE_SCRIPT for the session.
   */
  public static final String ALTER_SET_ORACLE_SCRIPT_OFF = 
     "alter session set \"_oracle_script\"=FALSE";
 
  /**
   * Format arguments: the table name (%s), then the integer MAXEXTENTS value (%d).
   */
  public static final String ALTER_TABLE_SPACE_MAXEXTENTS = 
	  "ALTER TABLE %s STORAGE(MAXEXTENTS %d)";
  
  /**
   * The inner query maps each tracked attribute column (property bit 1) with counts or a scheduled
   * type to its col#. The outer query then finds the parent column whose intcol# equals that col#
   * and whose type# is 121. DISTINCT folds several attributes of one parent into one row, unless
   * their dccs_id differ. Bind: table obj#.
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
   * Same parent-column mapping as CONVERTIBLE_ADT_COLUMNS, with attributes chosen by the DECODE
   * sum of scheduled or base counts. Bind: table obj#.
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
   * Bind: table obj#. It counts that table's CLOB columns with convertible > 0 and a NULL or 0
   * no-conversion flag.
   */
  public static final String CONVERTIBLE_CLOB_CLUMN_COUNT = 
	"select count(*) from system.dum$columns dc, sys.col$ sc " +  
	" where dc.obj# = sc.obj# and dc.intcol# = sc.intcol# " + 
	"   and dc.convertible > 0 and sc.type# = 112 " +  
    "   and (dc.scheduled_no_conversion is null or dc.scheduled_no_conversion = 0) and dc.obj# = ? ";
             
  /**
   * Format argument: the table name. It blocks DML on the table until ALTER_TABLE_READ_WRITE is
   * run.
   */
  public static final String ALTER_TABLE_READ_ONLY =
	"ALTER TABLE %s READ ONLY";  
  
  /**
   * Format argument: the table name. It allows DML again after ALTER_TABLE_READ_ONLY.
   */
  public static final String ALTER_TABLE_READ_WRITE =
    "ALTER TABLE %s READ WRITE";    
  	  
  /**
   * Format argument: a comma-separated list of obj# values. Each count is passed through NVL, so a
   * NULL count adds 0; if no rows match, SUM returns NULL rather than 0.
   */
  public static final String QUERY_NT_CONVERTIBLE_COUNT = 
	"select sum(NVL(convertible,0)+NVL(invalid,0)+NVL(too_large,0)+NVL(over_limit,0)) from system.dum$columns where obj# in (%s)";

  /**
   * Format arguments: the current table name, then the new name.
   */
  public static final String RENAME_TABLE_SQL =
    "ALTER TABLE %s RENAME TO %s";
  
  /**
   * Format arguments: the table name, then the bare column name; the template adds the double
   * quotes around the column.
   */
  public static final String ALTER_TABLE_ADD_NOTNULL = 
    "ALTER TABLE %s MODIFY(\"%s\" NOT NULL)";
  
  /**
   * Bind: obj#. It returns that object's OID$ value from sys.obj$.
   */
  public static final String QUERY_TABLE_OID_SQL =
    "select OID$ from sys.obj$ where obj# = ? ";

  /**
   * Format argument: the table name. The column name is unquoted, so it resolves in upper case as
   * DUMA_ROWID_MAP$.
   */
  public static final String DROP_ROWID_MAP_SQL = 
    "ALTER TABLE %s SET UNUSED COLUMN DUMA_ROWID_MAP$";
  
  /**
   * Binds: the index name, then its owner. It joins sys.ind$ to DBA_INDEXES by name and owner to
   * return both the view's status columns and the raw flags and type#.
   */
  public static final String QUERY_INDEX_STATUS_SQL = 
    "select di.status, di.DOMIDX_STATUS, di.DOMIDX_OPSTATUS, i.flags, i.type# " + 
    "from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.dba_indexes di " +
    "where di.index_name=io.name and io.obj# = i.obj# and io.owner# = iu.user# and iu.name = di.owner and io.name=? and di.owner=?";

  /**
   * Binds: the constraint name, then the owner. It returns status and invalid from
   * DBA_CONSTRAINTS.
   */
  public static final String QUERY_CONSTRAINT_STATUS_SQL =
    "select dc.status, dc.invalid " + 
    "from sys.con$ c, sys.dba_constraints dc " +
    "where dc.constraint_name=c.name and c.name=? and dc.OWNER=?";

  /**
   * Format arguments: the materialized view list (%s) and the parallelism (%d). method 'c' asks
   * for a complete refresh.
   */
  public static final String REFRESH_MATERIALIZED_VIEW = 
      "DECLARE BEGIN dbms_mview.refresh(list=>'%s', method=>'c', parallelism=>%d); END;";

  /**
   * Binds: the materialized view owner, then its name. A nonzero count means a master table it
   * depends on has a column with a scheduled type change.
   */
  public static final String MASTER_TABLE_OF_MV_COLUMN_CHANGED =   
	  "SELECT COUNT(*) FROM DBA_DEPENDENCIES dd, system.dum$columns dc, sys.obj$ o, sys.user$ u" +
	  " where o.owner# = u.user# and u.name = dd.referenced_owner and o.name = dd.referenced_name" +
	  " and o.obj# = dc.obj# and o.obj# = dc.obj#" + 
	  " and dc.scheduled_type# is not null and dd.TYPE = 'MATERIALIZED VIEW' and dd.owner = ? and dd.name = ? ";
          
  /**
   * Format arguments: the owner, then the materialized view name; both are placed inside double
   * quotes, so they must be passed in their exact case.
   */
  public static final String DROP_MATERIALIZED_VIEW = 
     "DROP materialized view \"%s\".\"%s\" ";

  /**
   * Binds: the view name first, then the schema, following GET_DDL's name-then-schema argument
   * order.
   */
  public static final String GET_MATERIALIZED_VIEW_DDL = "SELECT DBMS_METADATA.GET_DDL('MATERIALIZED_VIEW', ? , ?) from dual";  
     
  /**
   * Reads the next value of sequence mrp.mrp_ap_refresh_s. Each execution uses up one value.
   */
  public static final String EBS_SEQUENCE_MRP_AP_REFRESH_S =
	  "SELECT mrp.mrp_ap_refresh_s.nextval FROM dual";
  
  /**
   * Reads the next value of sequence mst.mst_snp_refresh_s. Each execution uses up one value.
   */
  public static final String EBS_SEQUENCE_MST_SNP_REFRESH_S = 
	  "SELECT mst.mst_snp_refresh_s.nextval FROM dual";  
  
  /**
   * Returns the db_unique_name parameter value from v$parameter as one row.
   */
  public static final String QUERY_DB_UNIQUE_NAME =
    "select value from v$parameter where name='db_unique_name'";

  /**
   * Binds: the index name, then the owner name. Subtracting bitand(flags, 8) clears that one bit
   * and leaves the rest: 13 becomes 5, and 5 stays 5. The subquery must find exactly one index, or
   * the update changes nothing or fails.
   */
  public static final String CLEAR_DOMAIN_INDEX_FLAGS_SQL =    
    "UPDATE sys.ind$ SET flags = flags - bitand(flags, 8) " + 
    " WHERE obj# = (SELECT i.obj# from sys.ind$ i, sys.obj$ o, sys.user$ u" + 
    "                WHERE i.obj#=o.obj# and o.owner# = u.user# " + 
    "                  AND o.name=? and u.name=?)";
  
  /**
   * Format arguments: the owner, then the index name, both placed inside double quotes. FORCE lets
   * the domain index be dropped even when it is in an invalid state.
   */
  public static final String FORCE_DROP_INVALID_DOMAIN_INDEX_SQL =    
    "DROP index \"%s\".\"%s\" FORCE";
  
  /**
   * Lets DML and queries in the session carry on past unusable non-unique indexes. That is why
   * DISABLE_FUNCTIONAL_INDEXES_SQL only makes non-unique indexes unusable.
   */
  public static final String ALTER_SESSION_ENABLE_SKIP_UNUSABLE_INDEXES =
    "ALTER SESSION SET SKIP_UNUSABLE_INDEXES=TRUE";
  
  /**
   * Returns columns marked to lose data that have col$.property bit 0x00800000 set, and whose
   * nonzero assumed charset differs from the charset id of the database's NLS_CHARACTERSET.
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
   * Counts excluded columns (scheduled_no_conversion 1) of tables whose table profile has
   * convert_method 102, matched by schema and table name.
   */
  public static final String IS_DATA_EXCLUDE_CONV_IN_DICT =
      "select count(*) " + 
      "  from system.dum$table_profiles dtp, system.dum$columns dc, sys.user$ u, sys.obj$ o " + 
      " where dtp.convert_method = 102 and dc.scheduled_no_conversion = 1 " + 
      "   and dtp.schema_name = u.name and dtp.table_name = o.name " + 
      "   and u.user# = o.owner# and dc.obj# = o.obj# ";
  
  /**
   * Like IS_DATA_EXCLUDE_CONV_IN_DICT, but for table profiles with convert_method 103.
   */
  public static final String IS_DATA_EXCLUDE_CONV_IN_VIEW_TABLE =
      "select count(*) " + 
      "  from system.dum$table_profiles dtp, system.dum$columns dc, sys.user$ u, sys.obj$ o " + 
      " where dtp.convert_method = 103 and dc.scheduled_no_conversion = 1 " + 
      "   and dtp.schema_name = u.name and dtp.table_name = o.name " + 
      "   and u.user# = o.owner# and dc.obj# = o.obj# ";
  
  /**
   * Uses the same session filter as QUERY_UNEXPECTED_SESSION_SQL and the same exclusion of the
   * current SID. It returns each session's details instead of a count, so the caller can show
   * which sessions are connected.
   */
  public static final String QUERY_ACTIVE_JOBS_SQL =    
    "select sid, username, osuser, terminal, program, module " +
    " from v$session where sid in (select indx from sys.x$ksuse " +
    "               where bitand(ksuseflg,2147485715)=1)  " +
    "                 and sid <> sys_context('userenv','sid')";
  
  /**
   * Empties the shared pool, which forces later statements to be parsed again.
   */
  public static final String FLUSH_SHARED_POOL_SQL =
	  "ALTER SYSTEM FLUSH SHARED_POOL" ;
  
  /**
   * Counts columns with an assumed charset different from the database's, under operation 2, that
   * are not fully scanned. Unlike ALL_CHARACTER_COLUMN_SCAN_STATUS_SQL_VMODE, it does not filter
   * on scheduled_no_conversion.
   */
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_SCAN_STATUS =
	  "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$DATABASE D " + 
	  " WHERE C.SCAN_STATUS != 1 " + 
	  "   AND C.DCCS_ID != 0" + 
	  "   AND C.DCCS_ID <> D.UDBCS_ID" + 
	  "   AND D.OPERATION = 2";
  
  /**
   * Counts fully scanned columns (scan_status 1) with an assumed charset different from the
   * database's that still have too_large, over_limit or invalid data and are not marked to lose
   * data.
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
   * Counts columns with an assumed charset and counts whose table sits in a tablespace with
   * online$ 2.
   */
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_OFFLINE_STATUS = 
	  "SELECT COUNT(*) FROM sys.tab$ t, sys.ts$ ts, system.dum$columns dc, system.dum$database d " + 
	  "where t.ts#=ts.ts# and ts.online$ = 2 and t.obj# = dc.obj# and (dc.convertible + dc.too_large +" +
	  "dc.over_limit + dc.invalid) > 0 and dc.dccs_id <> 0 and dc.dccs_id <> d.udbcs_id and d.operation = 2";                          
    
  /**
   * Same as ALL_CHARACTER_CONVERTIBLE_COLUMN_OFFLINE_STATUS, but for tablespaces with online$ 4.
   */
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_READONLY_STATUS = 
	  "SELECT COUNT(*) FROM sys.tab$ t, sys.ts$ ts, system.dum$columns dc, system.dum$database d " + 
	  "where dc.dccs_id <> 0 and dc.dccs_id <> d.udbcs_id and (dc.convertible + dc.too_large +" + 
	  "dc.over_limit + dc.invalid) > 0 and d.operation = 2 and dc.obj# = t.obj# and t.ts#=ts.ts# and ts.online$ = 4";
  
  /**
   * count(*) is taken over a UNION, so it counts distinct obj# values. The first branch takes
   * counted assumed-charset columns of tables with parttype 5. The second takes parent columns
   * referenced through an enabled type-4 constraint from such a table, where the child's partition
   * key intcol# equals the parent column's intcol#.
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
  
  /**
   * Counts assumed-charset columns with counts in tables whose tab$.property has bit 4096 set,
   * under operation 2.
   */
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_PRIMARYKEY_OID_STATUS =                           
	  "SELECT COUNT(*) FROM system.dum$columns dc, sys.tab$ t, system.dum$database d " + 
	  "WHERE bitand(t.property, 4096) != 0 AND t.obj# = dc.obj# AND dc.convertible + dc.too_large + " + 
	  "dc.over_limit + dc.invalid > 0 AND dc.dccs_id <> 0 AND dc.dccs_id <> d.udbcs_id AND d.operation = 2";  
  
  /**
   * Counts type-58 columns with the toids marked ANYDATA and ANYDATASET that have counts and an
   * assumed charset different from the database's, under operation 2. It does not filter on
   * exclusion or lose-data flags.
   */
  public static final String ALL_CHARACTER_CONVERTIBLE_COLUMN_ANYDATA_STATUS =   
	  "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT,SYSTEM.DUM$DATABASE D " + 
	  "WHERE C.OBJ# = DC.OBJ# AND C.INTCOL# = DC.INTCOL# AND C.OBJ# = CT.OBJ# " + 
	  "AND C.INTCOL# = CT.INTCOL# AND ((C.TYPE# = 58 AND CT.TOID = HEXTORAW('00000000000000000000000000020011')) " + 
	  "OR (C.TYPE#= 58 AND CT.TOID = HEXTORAW('00000000000000000000000000020012'))) AND (DC.CONVERTIBLE + DC.TOO_LARGE + " + 
	  "DC.OVER_LIMIT + DC.INVALID) > 0 AND DC.DCCS_ID <> D.UDBCS_ID AND DC.DCCS_ID > 0 AND D.OPERATION = 2";
  
  /**
   * The virtual-mode form of CONVERTIBLE_PARTITION_TABLE_QUERY. It sums only the base counts and
   * requires an assumed charset different from the database's, with operation 2.
   */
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

  /**
   * Bind: step#. It counts that step's statements stamped by UPDATE_CONVERSION_SQL_START_TIME,
   * including ones that later finished or failed.
   */
  public static final String QUERY_COUNT_OF_STARTED_STATEMENTS =
     "select count(*) from system.dum$sqltext where TIME_START is not null and step# = ?"; 

  /**
   * In LIKE, % matches any run of characters and $ is literal, so the pattern takes names that
   * begin with DR$ and end with $I, such as DR$MYIDX$I.
   */
  public static final String TRIGGERS_CREATED_BY_DOMAIN_INDEXES =
    "select secondary_object_name from DBA_SECONDARY_OBJECTS where secondary_object_name LIKE 'DR$%$I'";  
}
