/*
 * Holds, as string constants, the SQL and PL/SQL text that the scan code sends to the database;
 * nothing here runs by itself. Most statements read or write the scan bookkeeping tables
 * SYSTEM.DUM$TABLES, DUM$COLUMNS, DUM$EXCEPTIONS and DUM$TABLE_CHUNKS, joined to the dictionary
 * tables SYS.OBJ$, SYS.COL$, SYS.COLTYPE$, SYS.USER$ and SYS.SNAP$. Statements with ? marks must
 * be bound in placeholder order, and that order often repeats the object number. Statements with
 * %s must be filled by String.format before binding. The state the statements share lives in those
 * tables: start, success and failure blocks write SCAN_STATUS, MIGRATION_STATUS and UTC scan
 * times, and the status and report queries later aggregate them.
 */
package oracle.duma.data.scan;

/**
 * SQL statements used by the database scan.
 */
public class DatabaseScanSQL
{
  //It aims at formating the result sql statement.
  private static final String nl = "\n";

  /**
   * Reads one row per tracked table with five columns in a fixed order: object number, used size,
   * conversion method, required logging and available logging. Callers that read by column index
   * depend on this order, so a new column belongs at the end. There is no WHERE clause, so every
   * row of DUM$TABLES comes back.
   */
  public final static String TABLE_USED_SIZE_QUERY = "select st.obj#, "// one
      + "st.used_size, "// two
      + "st.convert_method, "// three
      + "st.required_logging, "// four
      + "st.available_logging "// five
      + "from system.dum$tables st";

  /**
   * Resets the scan results of every row in DUM$TABLES, since there is no WHERE clause. Unlike the
   * partial variant, it also clears ROW_COUNT and CHANGELESS_ROWS. It sets MIGRATION_STATUS to 0
   * rather than null, so afterwards QUERY_SCAN_FAILED_TABLE_NUMBER counts every table under P_NUM.
   */
  public final static String CLEAR_TABLE_ALL_SCANRESULT = "UPDATE SYSTEM.DUM$TABLES "
      + " set ROW_COUNT = null, CHANGELESS_ROWS = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, "
      + "OVER_LIMIT = null, INVALID = null, ADDED_SIZE = null, SCAN_START = null, SCAN_END = null, MIGRATION_STATUS =0,"
      + "SCHEDULED_CHANGELESS = null, "
      + "SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,"
      + "SCHEDULED_INVALID = null ";

  /**
   * Performs the same reset over all rows as CLEAR_TABLE_ALL_SCANRESULT, except that ROW_COUNT and
   * CHANGELESS_ROWS keep their values. The nl pieces only add line breaks, which the database
   * reads as whitespace, so the statement runs the same with or without them.
   */
  public final static String CLEAR_TABLE_PARTIAL_SCANRESULT = "UPDATE SYSTEM.DUM$TABLES  "// one
      + nl + "set CHANGELESS = null, " + nl + "CONVERTIBLE = null, TOO_LARGE = null, "// 4
      + "OVER_LIMIT = null, INVALID = null, " + nl + "ADDED_SIZE = null, SCAN_START = null, "
      + // five
      "SCAN_END = null, MIGRATION_STATUS =0,"// six
      + "SCHEDULED_CHANGELESS = null, " + nl + "SCHEDULED_CONVERTIBLE = null, "// nine
      + "SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,"// twelve
      + nl + "SCHEDULED_INVALID = null ";

  /**
   * Single-table form of the full reset: the same column list, restricted by its one ? to the
   * table's OBJ#. Binding an object number that has no row updates nothing and raises no error.
   */
  public final static String CLEAR_TABLE_SCANRESULT = "UPDATE SYSTEM.DUM$TABLES "
      + " set ROW_COUNT = null, CHANGELESS_ROWS = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, "
      + "OVER_LIMIT = null, INVALID = null, ADDED_SIZE = null, SCAN_START = null, SCAN_END = null, MIGRATION_STATUS =0,"
      + "SCHEDULED_CHANGELESS = null, "
      + "SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,"
      + "SCHEDULED_INVALID = null " + "where OBJ# = ?";

  /**
   * Single-table form of the partial reset: row count and changeless rows survive, and the one ?
   * takes the OBJ#.
   */
  public final static String CLEAR_TABLE_PARTIAL_SCANRESULT_SPECIFIED = "UPDATE SYSTEM.DUM$TABLES  "
      + nl
      + "set CHANGELESS = null, "
      + nl
      + "CONVERTIBLE = null, TOO_LARGE = null, "
      + "OVER_LIMIT = null, INVALID = null, "
      + nl
      + "ADDED_SIZE = null, SCAN_START = null, "
      + "SCAN_END = null, MIGRATION_STATUS =0,"
      + "SCHEDULED_CHANGELESS = null, "
      + nl
      + "SCHEDULED_CONVERTIBLE = null, "
      + "SCHEDULED_TOO_LARGE = null, SCHEDULED_OVER_LIMIT = null, AVAILABLE_LOGGING = null,"
      + nl
      + "SCHEDULED_INVALID = null "
      + nl
      + "where OBJ# = ?";

  /**
   * Clears the per-column results of every column of every table, puts SCAN_STATUS back to 0 and
   * SCAN_ID to null. Together with CLEAR_TABLE_ALL_SCANRESULT and TRUNCATE_EXEPTION_SCANRESULT, it
   * returns all three levels of results to the unscanned state. Running only one of them leaves
   * the levels disagreeing, for example table totals that still count cells whose column counters
   * are gone.
   */
  public final static String CLEAR_COLUMN_ALL_SCANRESULT = "UPDATE SYSTEM.DUM$COLUMNS set "
      + "SCAN_ID = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, "
      + "INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, ADDED_SIZE = null, LOB_LIMIT = null, "
      + "SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, "
      + "SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null ";

  /**
   * Column reset limited to the columns of one table; the ? is OBJ#. It leaves the state that
   * QUERY_TABLE_SCAN_STATUS counts as not scanned: scan_status 0 with a null scan_end.
   */
  public final static String CLEAR_COLUMN_SCANRESULT_TABLE = "UPDATE SYSTEM.DUM$COLUMNS set "
      + "SCAN_ID = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, "
      + "INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, ADDED_SIZE = null, LOB_LIMIT = null, "
      + "SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, "
      + "SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  " + "where OBJ# = ? ";

  /**
   * Column reset for exactly one column; binds OBJ# then INTCOL#, in that order.
   */
  public final static String CLEAR_COLUMN_SCANRESULT = "UPDATE SYSTEM.DUM$COLUMNS set "
      + "SCAN_ID = null, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, OVER_LIMIT = null, "
      + "INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, ADDED_SIZE = null, LOB_LIMIT = null, "
      + "SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, "
      + "SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  " + "where OBJ# = ?  "
      + "and INTCOL# = ?";

  /**
   * Column reset that also stamps a SCAN_ID instead of nulling it. Statements that filter on
   * SCAN_ID, such as UPDATE_PART_COLUMNS_SCAN_STATUS and UPDATE_TABLE_COLUMNS_SCAN_SUCCESS, then
   * find the column. Binds SCAN_ID, OBJ# and INTCOL#, in that order.
   */
  public final static String CLEAR_COLUMN_OF_CHUNK_SCANRESULT = "UPDATE SYSTEM.DUM$COLUMNS "
      + "   SET SCAN_ID = ?, CHANGELESS = null, CONVERTIBLE = null, TOO_LARGE = null, "
      + "       OVER_LIMIT = null, INVALID = null, MAX_LENGTH = null, MAX_CURRENT_LENGTH = null, "
      + "       ADDED_SIZE = null, LOB_LIMIT = null, SCAN_START = null, SCAN_END = null, SCAN_STATUS = 0, "
      + "       SCHEDULED_CHANGELESS = null, SCHEDULED_CONVERTIBLE = null, SCHEDULED_TOO_LARGE = null, "
      + "       SCHEDULED_OVER_LIMIT = null, SCHEDULED_INVALID = null  WHERE OBJ# = ? AND INTCOL# = ?";

  /**
   * Deletes every exception row recorded for one table, whatever the column; the ? is OBJ#.
   */
  public final static String CLEAR_EXEPTION_SCANRESULT_TABLE = "DELETE FROM SYSTEM.DUM$EXCEPTIONS "
      + "where OBJ# = ? ";

  /**
   * Many-table delete in which String.format fills %s with a parenthesised list; for example,
   * (101, 102, 103) deletes the rows of those three objects. The list goes in as text rather than
   * as a bound value, so it must be a non-empty list of object numbers; in () is not valid Oracle
   * SQL.
   */
  public final static String CLEAR_EXEPTION_SCANRESULT_MANY_TABLES = "DELETE FROM SYSTEM.DUM$EXCEPTIONS "
      + "where OBJ# in %s ";

  /**
   * Deletes the exception rows of one column; binds OBJ# then INTCOL#.
   */
  public final static String CLEAR_EXEPTION_SCANRESULT = "DELETE FROM SYSTEM.DUM$EXCEPTIONS "
      + "where OBJ# = ?  and INTCOL# = ?";

  /**
   * Empties DUM$EXCEPTIONS in one step. TRUNCATE is DDL in Oracle: it commits the open transaction
   * first and cannot be rolled back, so any updates already sent on the same connection are
   * committed along with it.
   */
  public final static String TRUNCATE_EXEPTION_SCANRESULT = "TRUNCATE TABLE SYSTEM.DUM$EXCEPTIONS";

  /**
   * Moves one column to a new scan id and leaves its other results untouched, unlike
   * CLEAR_COLUMN_OF_CHUNK_SCANRESULT. Binds SCAN_ID, OBJ# and INTCOL#.
   */
  public final static String UPDATE_SCANID = "UPDATE SYSTEM.DUM$COLUMNS set SCAN_ID = ? "
      + "where OBJ# = ? and INTCOL# = ?";

  // Enables resumable for each scan seesion.
  public static final String ENABL_ESESSION_RESUMABLE = "ALTER SESSION ENABLE RESUMABLE";

  /**
   * Returns the tables whose every tracked column in DUM$COLUMNS matches the COL$ test, type# 122
   * or property bit 4. The inner query counts the matching columns per table, and the outer query
   * keeps a table only when that count equals its total in DUM$COLUMNS. For example, with 3
   * tracked columns, 3 matches keep the table and 2 drop it. A table with no matching column never
   * reaches the inner groups, so it is never returned.
   */
  public static final String TABLES_WITH_ALL_NT_COLS = "select temp.obj#   from (select t.obj#, count(*) ntnum"
      + "        from system.dum$tables t, system.dum$columns sc, sys.col$ c"
      + "        where t.obj# = sc.obj# and sc.obj# = c.obj# and sc.intcol# = c.intcol#"
      + "              and (c.type# = 122 or bitand(c.property,4) = 4)"
      + "        group by t.obj#) temp"
      + "   where temp.ntnum = (select count(*) from system.dum$columns dc where dc.obj# = temp.obj#) ";

  /**************************************
   ** DBMS_DUMA_INTERNAL
   **************************************/
  public static final String SCAN_TABLE = "{ call SYS.DBMS_DUMA_INTERNAL.SCAN_TABLE(?, "// one
      + "?, " // two
      + "?, " // three
      + "?, " // four
      + "?, " // five
      + "?, " // six
      + "?) }"; // seven

  /**
   * Anonymous PL/SQL block sent as one statement, so both updates go in a single round trip. The
   * placeholders take column SCAN_STATUS, OBJ#, table run_number and OBJ# again; the object number
   * must be bound twice. The empty DECLARE is valid PL/SQL, and the string pieces keep the spaces
   * that the keywords need.
   */
  public static final String UPDATE_TABLE_SCAN_START = ""// one
      + "DECLARE "// two
      + "BEGIN"// three
      + "   UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? where obj# = ? ;"// four
      + "   UPDATE SYSTEM.DUM$TABLES SET run_number=? where obj# = ? ;"// five
      + "END ;";// six

  /**
   * Success block for a whole-table scan: it sets the status of every column of the table, then
   * migration_status and available_logging on the table row. Binds SCAN_STATUS, OBJ#,
   * migration_status, available_logging and OBJ#. Unlike UPDATE_TABLE_COLUMNS_SCAN_SUCCESS, it
   * does not touch SCAN_END or the table totals.
   */
  public static final String UPDATE_TABLE_SCAN_SUCCESS = ""// one
      + "DECLARE "// two
      + "BEGIN"// three
      + "   UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? where obj# = ? ;"// four
      + "   UPDATE SYSTEM.DUM$TABLES SET migration_status =? , available_logging = ? WHERE obj# = ? ;"// five
      + "END ;"; // six

  /**
   * Failure counterpart that takes migration_status as a parameter; binds SCAN_STATUS, OBJ#,
   * migration_status and OBJ#. It leaves available_logging as it was, whereas
   * UPDATE_TABLE_COLUMNS_SCAN_FAILED nulls it.
   */
  public static final String UPDATE_TABLE_SCAN_FAILED = ""// two
      + "DECLARE "// three
      + "BEGIN" // four
      + "   UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? where obj# = ? ;"// five
      + "   UPDATE SYSTEM.DUM$TABLES SET migration_status =? WHERE obj# = ? ;"// six
      + "END ;";

  /**
   * Start block for scanning some or all columns of a table. String.format inserts %s before the ?
   * marks are bound, and it must be empty or a predicate ending in AND; for example, INTCOL# IN
   * (2,5) AND limits the status and SCAN_ID change to two columns. Binds SCAN_STATUS, SCAN_ID,
   * OBJ#, run_number and OBJ#. SCAN_START is the current database time converted to UTC, which
   * makes it comparable with the other SYS_EXTRACT_UTC stamps here.
   */
  public static final String UPDATE_TABLE_COLUMNS_SCAN_START = "" + "DECLARE " + "BEGIN"
      + "   UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ?, SCAN_ID = ? WHERE %s OBJ# = ? ;"
      + "   UPDATE SYSTEM.DUM$TABLES SET SCAN_START = SYS_EXTRACT_UTC(systimestamp), run_number=? where obj# = ? ;"
      + "END ;";

  /**
   * Success block for one scan id of a table. It marks that id's columns with the given
   * SCAN_STATUS, then counts the table's columns whose scan_end is still null. Only when none
   * remain does it count the rows of %s, sum the per-column counters and write both into the table
   * row; this block never sets column scan_end itself. The table's SCAN_END is set on every call.
   * String.format fills %s with the table to count, and the ? marks take SCAN_STATUS, SCAN_ID,
   * then OBJ# five times. Sums skip nulls, and an all-null sum stays null.
   */
  public static final String UPDATE_TABLE_COLUMNS_SCAN_SUCCESS = ""// one
      + "DECLARE "// two
      + "  v_count         number := 0;  "// three
      + "  v_changeless    number; "// four
      + "  v_convertible   number; "// five
      + "  v_too_large     number; "// six
      + "  v_over_limit    number; "// seven
      + "  v_invalid       number; "// eight
      + "  v_added_size    number; "// nine
      + "  v_s_changeless  number; "// ten
      + "  v_s_convertible number; "// eleven
      + "  v_s_too_large   number; "// twelve
      + "  v_s_over_limit  number; "// thirteen
      + "  v_s_invalid     number; "// fourteen
      + "BEGIN " // fifteen
      + "  UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? WHERE SCAN_ID=? AND OBJ# = ? ; "// sixteen
      + "  SELECT count(*) INTO v_count FROM system.dum$columns WHERE obj# = ? AND scan_end is null; " // seventeen
      + "  IF v_count <= 0 THEN " // eighteen
      + "    SELECT count(*) INTO v_count FROM %s; " // nineteen
      + "   SELECT sum(CHANGELESS), sum(CONVERTIBLE), sum(TOO_LARGE), sum(OVER_LIMIT), sum(INVALID), sum(ADDED_SIZE), "
      + "           sum(SCHEDULED_CHANGELESS), sum(SCHEDULED_CONVERTIBLE), sum(SCHEDULED_TOO_LARGE), "
      + "           sum(SCHEDULED_OVER_LIMIT), sum(SCHEDULED_INVALID)"// twenty two
      + "       INTO v_changeless, v_convertible, v_too_large, v_over_limit, v_invalid, v_added_size, "// twenty three
      + "           v_s_changeless, v_s_convertible, v_s_too_large, v_s_over_limit, v_s_invalid"// twenty four
      + "       FROM system.dum$columns WHERE obj#= ? ; "// twenty five
      + "    UPDATE SYSTEM.DUM$TABLES SET row_count = v_count, "// twenty six
      + "           changeless = v_changeless, convertible = v_convertible, too_large = v_too_large, " // twenty seven
      + "           over_limit = v_over_limit, invalid = v_invalid, added_size = v_added_size, "// twenty eight
      + "           scheduled_changeless = v_s_changeless, scheduled_convertible = v_s_convertible, "// twenty nine
      + "           scheduled_too_large = v_s_too_large, scheduled_over_limit = v_s_over_limit, scheduled_invalid = v_s_invalid "// thirty
      + "     WHERE obj# = ? ;"// thirty one
      + "  END IF; " // thirty two
      + "  UPDATE SYSTEM.DUM$TABLES SET SCAN_END = SYS_EXTRACT_UTC(systimestamp) WHERE obj# = ? ;"// thirty three
      + "END ;";

  /**
   * Performs the same roll-up as UPDATE_TABLE_COLUMNS_SCAN_SUCCESS for a chunked scan, without the
   * column status update and without the table SCAN_END. The totals are written only once no
   * column's SCAN_END is null, and UPDATE_TABLE_CHUNK_SCAN_SUCCESS is what sets those, so it must
   * run first. %s is the table to count, and all three ? marks take OBJ#. The \n breaks are
   * whitespace only.
   */
  public static final String UPDATE_TABLE_COLUMNS_CHUNK_SCAN_SUCCESS = "DECLARE \n"
      + "  v_count         number := 0;  \n" + "  v_changeless    number; \n"
      + "  v_convertible   number; \n" + "  v_too_large     number; \n"
      + "  v_over_limit    number; \n" + "  v_invalid       number; \n"
      + "  v_added_size    number; \n" + "  v_s_changeless  number; \n"
      + "  v_s_convertible number; \n" + "  v_s_too_large   number; \n"
      + "  v_s_over_limit  number; \n" + "  v_s_invalid     number; \n" + "BEGIN \n"
      + "  SELECT count(*) INTO v_count FROM system.dum$columns WHERE obj# = ? AND scan_end is null; \n"
      + "  IF v_count <= 0 THEN \n"
      + "    SELECT count(*) INTO v_count FROM %s;\n"
      + "    SELECT sum(CHANGELESS), sum(CONVERTIBLE), sum(TOO_LARGE), sum(OVER_LIMIT), sum(INVALID), sum(ADDED_SIZE), \n"
      + "           sum(SCHEDULED_CHANGELESS), sum(SCHEDULED_CONVERTIBLE), sum(SCHEDULED_TOO_LARGE), \n"
      + "           sum(SCHEDULED_OVER_LIMIT), sum(SCHEDULED_INVALID) \n"
      + "      INTO v_changeless, v_convertible, v_too_large, v_over_limit, v_invalid, v_added_size, \n"
      + "           v_s_changeless, v_s_convertible, v_s_too_large, v_s_over_limit, v_s_invalid \n"
      + "      FROM system.dum$columns WHERE obj#= ? ; \n"
      + "    UPDATE SYSTEM.DUM$TABLES SET row_count = v_count, \n"
      + "           changeless = v_changeless, convertible = v_convertible, too_large = v_too_large, \n"
      + "           over_limit = v_over_limit, invalid = v_invalid, added_size = v_added_size, \n"
      + "           scheduled_changeless = v_s_changeless, scheduled_convertible = v_s_convertible, \n"
      + "           scheduled_too_large = v_s_too_large, scheduled_over_limit = v_s_over_limit, scheduled_invalid = v_s_invalid \n"
      + "     WHERE obj# = ? ;\n" + "  END IF; \n" + "END ;";

  /**
   * Failure block for one scan id: it sets the given SCAN_STATUS on that id's columns and writes
   * the fixed migration_status 5, with available_logging null, on the table row.
   * QUERY_SCAN_FAILED_TABLE_NUMBER counts tables with status 5 under F_NUM. Binds SCAN_STATUS,
   * SCAN_ID, OBJ# and OBJ#.
   */
  public static final String UPDATE_TABLE_COLUMNS_SCAN_FAILED = ""// one
      + "DECLARE " // two
      + "BEGIN" // three
      + "   UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? WHERE SCAN_ID=? AND OBJ# = ? ;"// four
      + "   UPDATE SYSTEM.DUM$TABLES SET migration_status =5, available_logging = null where obj# = ? ;"// five
      + "END ;"; // six

  /**
   * Start block for one chunk. The time is read once into start_time, so the table row and the
   * chunk row get the same SCAN_START. The table value is overwritten by each chunk that starts,
   * and the chunk success and failure blocks later copy it to the columns. A chunk is keyed by
   * OBJ# plus min_rowid. Binds OBJ#, run_number, SCAN_STATUS, OBJ# and min_rowid.
   */
  public static final String UPDATE_TABLE_CHUNK_SCAN_START = ""// one
      + "DECLARE"// two
      + "   start_time TIMESTAMP; "// three
      + "BEGIN"// four
      + "   start_time := SYS_EXTRACT_UTC(systimestamp);"// five
      + "   UPDATE SYSTEM.DUM$TABLES SET SCAN_START = start_time where obj# = ?;"// six
      + "   UPDATE system.dum$table_chunks SET scan_start = start_time, run_number=?, SCAN_STATUS = ? where obj# = ? AND min_rowid = ?; " // seven
      + "END ;"; // eight

  /**
   * Chunk-only start: the same as UPDATE_TABLE_CHUNK_SCAN_START but without touching DUM$TABLES.
   * Binds run_number, SCAN_STATUS, OBJ# and min_rowid.
   */
  public static final String UPDATE_CHUNK_SCAN_START = ""// one
      + "UPDATE system.dum$table_chunks SET SCAN_START = SYS_EXTRACT_UTC(systimestamp), "// two
      + "run_number=?, SCAN_STATUS = ? where obj# = ? AND min_rowid = ? ";

  /**
   * Chunk-only end stamp in UTC; binds SCAN_STATUS, OBJ# and min_rowid. Column and table rows keep
   * their values.
   */
  public static final String UPDATE_CHUNK_SCAN_END = ""// one
      + "UPDATE system.dum$table_chunks SET SCAN_END = SYS_EXTRACT_UTC(systimestamp), "// two
      + "SCAN_STATUS = ? where obj# = ? AND min_rowid = ? ";

  /**
   * Success block for one chunk. It reads the table's SCAN_START, takes one end time and writes
   * that pair to the selected columns so that column and table times agree, then closes the chunk
   * row with the same end time. SELECT INTO raises NO_DATA_FOUND if the table row is missing,
   * which fails the whole block. %s follows the rule of UPDATE_TABLE_COLUMNS_SCAN_START. Binds
   * OBJ#, OBJ#, column SCAN_STATUS, OBJ#, chunk SCAN_STATUS, OBJ# and min_rowid. The table's
   * SCAN_END moves forward with each chunk that succeeds.
   */
  public static final String UPDATE_TABLE_CHUNK_SCAN_SUCCESS = ""// two
      + "DECLARE"// three
      + "   start_time TIMESTAMP;"// four
      + "   end_time TIMESTAMP; "// five
      + "BEGIN"// six
      + "   SELECT SCAN_START INTO start_time FROM SYSTEM.DUM$TABLES WHERE obj#=? ;"// seven
      + "  end_time := SYS_EXTRACT_UTC(systimestamp);" // eight
      + "   UPDATE SYSTEM.DUM$TABLES SET SCAN_END = end_time WHERE obj# = ?;"// nine
      + "   UPDATE SYSTEM.DUM$COLUMNS SET SCAN_START = start_time, SCAN_END = end_time, SCAN_STATUS = ? WHERE %s obj# = ? ;" // ten
      + "   UPDATE system.dum$table_chunks SET SCAN_END = end_time, SCAN_STATUS = ? WHERE obj# = ? AND min_rowid = ?; " // eleven
      + "END ;"; // twelve

  /**
   * Failure block for one chunk. It marks the table with migration_status 5 and a null
   * available_logging, gives the selected columns the table's SCAN_START, and sets the chunk's
   * status. It leaves the column and chunk SCAN_END values as they were. Binds OBJ#, OBJ#, column
   * SCAN_STATUS, OBJ# (after the %s predicate), chunk SCAN_STATUS, OBJ# and min_rowid.
   */
  public static final String UPDATE_TABLE_CHUNK_SCAN_FAILED = ""// one
      + "DECLARE"// two
      + "   start_time TIMESTAMP; "// three
      + "BEGIN"// four
      + "   SELECT SCAN_START INTO start_time FROM SYSTEM.DUM$TABLES WHERE obj#=? ;"// five
      + "  UPDATE SYSTEM.DUM$TABLES SET migration_status = "
      + "5, available_logging = null WHERE obj# = ?;"// six
      + "   UPDATE SYSTEM.DUM$COLUMNS SET SCAN_START = start_time, SCAN_STATUS = ? where %s obj# = ? ;"// seven
      + "   UPDATE system.dum$table_chunks SET SCAN_STATUS = ? where obj# = ? AND min_rowid = ?; "// eight
      + "END ;";// nine

  /**
   * Sets one SCAN_STATUS on every column of a table; binds the status, then OBJ#.
   */
  public static final String UPDATE_TABLE_SCAN_STATUS = "UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? "
      + "where obj# = ? ";

  /**
   * Sets the status of a single column; binds the status, OBJ# and INTCOL#.
   */
  public static final String UPDATE_ONE_COLUMNS_SCAN_STATUS = "UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? "
      + "where obj# = ?  and intcol# = ?";

  /**
   * Sets the status of the columns of one table that share a SCAN_ID; binds the status, OBJ# and
   * SCAN_ID. Columns under another id, or with a null SCAN_ID, keep their status, because null
   * never equals the bound id.
   */
  public static final String UPDATE_PART_COLUMNS_SCAN_STATUS = "UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? "
      + " where obj# = ? and scan_id = ? ";

  /**
   * Marks every column whose SCAN_STATUS is not 0 with status 3; columns at 0 and columns with a
   * null status are skipped, since <> against null is not true. QUERY_TABLE_SCAN_STATUS reports
   * the status-3 columns in its invalid count.
   */
  public final static String INVALIDATE_ALL_COLUMN_SCAN_RESULT = "UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS=3 WHERE SCAN_STATUS<>0";

  /**
   * Table-level counterpart: every table with a migration_status other than 0 gets 4, while tables
   * at 0 or null keep theirs.
   */
  public final static String INVALIDATE_ALL_TABLE_MIGRATION_STATUS = "UPDATE system.dum$tables SET migration_status=4 WHERE migration_status<>0";

  /**
   * Call escape for DBMS_SPACE.UNUSED_SPACE with all eleven arguments given as placeholders in
   * order. The caller binds the inputs and registers the outputs as OUT parameters before
   * executing, then reads them back by the same positions.
   */
  public static final String CALCULATE_TABLE_SIZE_SQL = "{ call dbms_space.unused_space("// one
      + "?, "// two
      + "?, "// three
      + "?, "// four
      + "?, "// five
      + "?, "// six
      + "?, "// seven
      + "?, "// eight
      + "?, "// nine
      + "?, "// ten
      + "?, "// eleven
      + "?) }";// twelve

  // Database scanned status query.
  protected static final String DATABASE_SCANNED_STATUS_QUERY_SQL = "select max(st.migration_status)  max, "
      + "min(st.migration_status) min " + "from system.dum$tables st";

  // Schema scanned status query.
  public static final String SCHEMA_SCANNED_STATUS_QUERY_SQL = "select owner# SCHEMA_ID, "// one
      + "max(migration_status) max, "// two
      + "min(migration_status) min "// three
      + "from system.dum$tables "// four
      + "GROUP BY owner#";// five

  // Data dictionary node scanned status query.
  protected static final String DATA_DICT_NODE_SCANNED_STATUS_QUERY_SQL = "select max(migration_status)  max, "
      + "min(migration_status) min " + "from system.dum$tables " + "where dictionary =1";

  // Application folder node scanned status query.
  protected static final String APP_FOLDER_NODE_SCANNED_STATUS_QUERY_SQL = "select max(migration_status)  max, "
      + "min(migration_status) min " + "from system.dum$tables " + "where dictionary =0";

  // User tables scanned status query.
  public static final String USER_TABLES_SCAN_STATUS_QUERY_SQL = "select obj#, "// one
      + "scan_start, "// two
      + "scan_end, "// three
      + "migration_status  scan_status "// four
      + "from system.dum$tables "// seventh
      + "where owner#=?";// eight

  /**
   * Returns the minimum and maximum migration status of the tracked tables of one owner, found
   * through SYS.OBJ$; the ? is the owner number. When the minimum equals the maximum, every table
   * of the schema shares that status, for example min 1 and max 1. An owner with no tracked tables
   * still yields one row, with both values null, because aggregates without GROUP BY return a row
   * on empty input.
   */
  protected static final String QUERY_SINGLE_SCHEMA_SCANNED_STATUS = "select max(dt.migration_status) max "
      + ",min(dt.migration_status) min " + "from system.dum$tables dt, sys.obj$ o "
      + "where dt.obj#=o.obj# and o.owner#=? ";

  // Table probably lossy and convertible columns count query.
  public static final String QUERY_TABLE_SCAN_STATUS = "select sum(nvl(dcs.too_large,0) + nvl(dcs.over_limit,0) + nvl(dcs.invalid,0)) lossy, "
      + "sum(nvl(dcs.convertible,0))  convertible, "
      + "       (select count(*) from system.dum$columns dc "
      + "where dc.obj#=dcs.obj# and dc.scan_status = 0 and dc.scan_end is null) not_scanned_column, "
      + "       (select count(*) from system.dum$columns dc "
      + "where dc.obj#=dcs.obj# and dc.scan_status=3) invalid   " + "from system.dumv$columns_statistics dcs "
      + " where dcs.obj#=? group by dcs.obj#";

  // Table probably data dictionary convertible column query.
  public static final String QUERY_CONVERTIBLE_COLUMN_IN_PROFILES = "select sum(nvl(dc.convertible,0)) convert  "
      + " from system.dum$columns dc, system.dum$column_profiles dcp, "
      + "      (select u.name uname, o.name oname, c.name cname, o.obj# ,c.intcol# from sys.user$ u, sys.obj$ o, sys.col$ c "
      + "         where u.user# = o.owner# and o.obj# = c.obj# and o.type# = 2  and o.obj# = ? ) s "
      + " where s.uname = dcp.schema_name and s.oname = dcp.table_name and s.cname = dcp.column_name "
      + "   and s.obj# = dc.obj# and s.intcol# = dc.intcol# and s.obj# = ? ";

  /**
   * Sums the convertible counts of columns whose COL$ type# is 112, only in tables flagged
   * dictionary = 1, for one OBJ#. nvl turns each null count into 0, but a table with no such
   * column returns null from the sum, so the caller must treat null as zero.
   */
  public static final String QUERY_CONVERTIBLE_DATA_OF_CLOB = "select sum(nvl(dc.convertible,0)) convert "
      + "from system.dum$tables dt, system.dum$columns dc, sys.col$ c "
      + "where dt.obj# = dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and c.type# =112 and dt.dictionary =1 and dt.obj# = ?";

  // All tables probably data dictionary convertible column query.
  public static final String QUERY_ALL_CONVERTIBLE_COLUMN_IN_PROFILES = "select dc.obj#, sum(nvl(dc.convertible,0)) convert  "
      + " from system.dum$columns dc, system.dum$column_profiles dcp, "
      + "      (select u.name uname, o.name oname, c.name cname, o.obj# ,c.intcol# from sys.user$ u, sys.obj$ o, sys.col$ c "
      + "         where u.user# = o.owner# and o.obj# = c.obj# and o.type# = 2 ) s "
      + " where s.uname = dcp.schema_name and s.oname = dcp.table_name and s.cname = dcp.column_name "
      + "   and s.obj# = dc.obj# and s.intcol# = dc.intcol# " + " group by dc.obj#";

  /**
   * Computes the same sum for all dictionary tables at once, with one row per object number. A
   * table with no matching column has no row at all rather than a zero.
   */
  public static final String QUERY_ALL_CONVERTIBLE_DATA_OF_CLOB = "select dc.obj#, sum(nvl(dc.convertible,0)) convert  "
      + " from system.dum$tables dt, system.dum$columns dc, sys.col$ c "
      + " where dt.obj# = dc.obj# and dc.obj#= c.obj# " + "   and dc.intcol# = c.intcol# and c.type# =112 "
      + "   and dt.dictionary =1" + " group by dc.obj#";

  // Table probably data dictionary large column query.
  public static final String QUERY_COLUMN_IN_PROFILES = "select decode(dcp.flags,null,0,bitand(dcp.flags,1))  flag "
      + "  from system.dum$columns dc ,"
      + "system.dum$column_profiles dcp, "
      + "sys.col$ c "
      + "   where c.obj#= dc.obj# and c.intcol# = dc.intcol# and c.name=dcp.column_name  "
      + "   and dcp.schema_name = ? and dcp.table_name = ? and dc.intcol# = ?";

  // Gets the ids of the tables with conversion issues or scheduled column changes.
  public static final String QUERY_ISSUE_TABLES_SQL = ""// one
      + "SELECT distinct o.obj# "// two
      + "  FROM sys.obj$ o, sys.col$ c, system.dum$columns dc "// three
      + " WHERE bitand(o.flags, 128)=0 "// four
      + "   AND o.obj# = dc.obj#"// five
      + "   AND dc.obj# = c.obj#"// six
      + "   AND dc.intcol# = c.intcol#"// seven
      + "   AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0"
      + "          OR (dc.scheduled_no_conversion = 0 "
      + "AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0)"
      + "        OR dc.scheduled_type# IS NOT NULL" + "        )";

  /**
   * Feeds a lookup keyed by the schema, table and column names run together with no separator, so
   * any lookup key must be built the same way: schema S1, table T1 and column C1 give S1T1C1. The
   * flag is the raw profile flags value, nulls included.
   */
  public static final String QUERY_COLUMN_PROFILE_MAP = "select schema_name || table_name || column_name name, "
      + "flags flag " + "from system.dum$column_profiles";

  // Column scanned status query.
  protected static final String COLUMN_SCANNED_STATUS_QUERY_SQL = "SELECT c.name, "// one
      + "dc.scan_start, "// two
      + "dc.scan_end, "// three
      + "nvl(dc.too_large,0)+nvl(dc.over_limit,0)+nvl(dc.invalid ,0) lossy, "// four
      + "(CASE c.type# WHEN 112 THEN 0 ELSE nvl(dc.convertible,0) END)  convertible ,"// five
      + "dc.scan_status "// six
      + "  FROM system.dum$columns dc, sys.col$ c "// nine
      + " WHERE c.obj#=dc.obj# and c.intcol#=dc.intcol# and dc.obj# = ? and dc.intcol# = ?";// ten

  // Columns scanned status query of table.
  protected static final String QUERY_COLUMNS_SCANNED_STATUS_BY_TABLE = "SELECT dcs.intcol#, "// one
      + "c.name name, "// two
      + "dcs.scan_start, "// three
      + "dcs.scan_end, "// four
      + "(CASE c.type# WHEN 112 THEN 0 ELSE nvl(dcs.convertible,0) " + " END) "// five
      + "convertible, "// six
      + "nvl(dcs.too_large ,0)+nvl(dcs.over_limit ,0)+nvl(dcs.invalid,0) lossy, "// seven
      + "dcs.scan_status "// eight
      + "  FROM system.dumv$columns_statistics dcs , "// nine
      + "sys.col$ c "// ten
      + "WHERE dcs.obj# = c.obj# and dcs.intcol# = c.intcol# "// eleven
      + "and  dcs.obj# = ? ";// twelve

  // Columns scanned status query.
  protected static final String QUERY_COLUMNS_SCANNED_STATUS = "SELECT dcs.obj#, "// one
      + "dcs.intcol#,"// two
      + "c.name name, "// three
      + "dcs.scan_start, "// four
      + "dcs.scan_end, "// five
      + "nvl(dcs.too_large,0)+nvl(dcs.over_limit,0)+nvl(dcs.invalid,0) lossy, "// six
      + "(CASE c.type# WHEN 112 THEN 0 ELSE nvl(dcs.convertible,0) " + "END) "// seven
      + "convertible , "// eight
      + "dcs.scan_status "// ten
      + "FROM system.dumv$columns_statistics dcs , "// eleven
      + "sys.col$ c where dcs.obj# = c.obj# and dcs.intcol# = c.intcol# ";// twelve

  // Scan results query; {0} is the table to aggregate.
  protected static final String SCAN_RESULTS_QUERY_SQL = "SELECT "// one
      + "sum(T.INVALID) INVALID_NUM, "// two
      + "sum(NVL(T.SCHEDULED_INVALID, 0)+T.INVALID) S_INVALID_NUM, "// three
      + "      sum(T.OVER_LIMIT) OVER_LIMIT_NUM, "// four
      + "sum(NVL(T.SCHEDULED_OVER_LIMIT, 0)+T.OVER_LIMIT) S_OVER_LIMIT_NUM, "// five
      + "      sum(T.TOO_LARGE) TOO_LARGE_NUM, "// six
      + "sum(NVL(T.SCHEDULED_TOO_LARGE, 0)+T.TOO_LARGE) S_TOO_LARGE_NUM, "// seven
      + "      sum(T.CONVERTIBLE) CONVERTIBLE_NUM, "// eight
      + "sum(NVL(T.SCHEDULED_CONVERTIBLE, 0)+T.CONVERTIBLE) S_CONVERTIBLE_NUM, "// nine
      + "      sum(T.CHANGELESS) CHANGELESS_NUM, "// ten
      + "sum(NVL(T.SCHEDULED_CHANGELESS, 0)+T.CHANGELESS) S_CHANGELESS_NUM "// eleven
      + " FROM {0} t"; // twelve

  // Scan rows statistics query.
  protected static final String SCAN_ROWS_STATISTICS_QUERY_SQL = "SELECT "// one
      + "SUM(DECODE(t.CONVERTIBLE, NULL, 0, 0, 0, t.ROW_COUNT-t.CHANGELESS_ROWS)) T_NUM "// two
      + "FROM system.dum$tables t";// three

  // Scan table statistics query.
  protected static final String SCAN_TABLE_STATISTICS_QUERY_SQL = "SELECT "// one
      + "SUM(DECODE(t.CONVERTIBLE, NULL, 0, 0, 0, 1)) T_NUM "// two
      + "FROM system.dum$tables t";// three

  // Inserts a selected table into the split tables temp table.
  protected static final String UPDATE_TABLE_SELECTED_SQL = ""// one
      + "insert into system.dum$split_tables_temp"// two
      + "(obj#, manage_type, partition_name, segment_type) "// three
      + "values(?, ?, ?, ?)";// four

  // OBJECT SCAN-REPORT VIEW
  public static final String OBJECT_NOT_SCAN_SQL = "select dt.dictionary, o.owner# userid, dt.obj# tableid "
      + "from system.dum$tables dt,sys.obj$ o, system.dum$columns dc "
      + " where dt.obj#=o.obj# and dc.obj#=dt.obj#" + " and dc.scan_status <>1";

  /**
   * Returns the union of two sets of tables. The first set holds tables with convert_method 6
   * whose count of DUM$EXCEPTIONS rows differs from the sum of their four issue counters; for
   * example, 10 exception rows against 7+2+0+0 = 9 puts a table in. If any counter is null, the
   * sum is null and the table is left out of this half. The second set holds tables with any
   * column whose scan_status is not 1. UNION removes duplicates, so a table found both ways, or
   * through several columns, comes back once.
   */
  public static final String OBJECT_NEED_SCAN_SQL = "select dt.dictionary, o.owner# userid, dt.obj# tableid "
      + "from system.dum$tables dt, sys.obj$ o " + " where dt.obj#=o.obj# and dt.convert_method=6 "
      + "   and (select count(*) from system.dum$exceptions se where se.obj#=dt.obj#)"
      + "<>(dt.CONVERTIBLE+dt.TOO_LARGE+dt.OVER_LIMIT+dt.INVALID) " + " union "
      + "select dt.dictionary, o.owner# userid, dt.obj# tableid "
      + "from system.dum$tables dt,sys.obj$ o, system.dum$columns dc "
      + " where dt.obj#=o.obj# and dc.obj#=dt.obj#" + " and dc.scan_status <>1";

  // Table conversion information query.
  public static final String TABLE_CONVERSION_INFO_QUERY_SQL = "select dt.row_count, "
      + "(dt.row_count-dt.changeless_rows) convertible, " + "dt.convert_method, "
      + "c.no_conversion, " + "c2.cdt_num, " // five
      + "       (NVL(dt.changeless, 0)+ NVL(dt.SCHEDULED_CHANGELESS, 0)) CHANGELESS_CELL, " // six
      + "       (NVL(dt.convertible, 0) "
      + "+ NVL(dt.too_large, 0) + NVL(dt.over_limit, 0) + NVL(dt.invalid, 0) + NVL(dt.SCHEDULED_INVALID, 0)"
      + "+ NVL(dt.SCHEDULED_OVER_LIMIT, 0)"
      + "       + NVL(dt.SCHEDULED_TOO_LARGE, 0)+NVL(dt.SCHEDULED_CONVERTIBLE, 0)) issue_cell "
      + "  from system.dum$tables dt, "
      + "       (select count(*) no_conversion from system.dum$columns where scheduled_no_conversion=0 and obj#=?) c, "
      + "      (select count(*) cdt_num from system.dum$columns where scheduled_type# is not null and obj#=?) c2 "
      + " where dt.obj#=?";

  // Table by table conversion method query.
  public static final String TABLE_CONVERSION_METHOD_QUERY_SQL = "select dt.obj#, tp.convert_method "
      + "  from system.dum$tables dt, sys.obj$ o, sys.user$ u, system.dum$table_profiles tp "
      + "where tp.schema_name=u.name and tp.table_name=o.name and o.owner# = u.user# and o.obj#=dt.obj# "
      + "  and tp.convert_method is not null";

  // Table by table without preassign conversion method query.
  public static final String TABLE_WITHOUT_PREASSIGN_METHOD_SQL = "select o.obj# from sys.obj$ o, sys.user$ u, "
      + "system.dum$table_profiles tp where tp.schema_name=u.name and tp.table_name=o.name and o.owner# = u.user# "
      + "  and tp.convert_method is null";

  // Update table conversion method query.
  public static final String UPDATE_CONVERSION_METHOD_SQL = "update system.dum$tables set convert_method = ?  "
      + "where obj# = ?";

  // Update table supporting user-specified method query.
  public static final String UPDATE_USER_CONVERSION_METHOD_SQL = "update system.dum$tables set "
      + "user_specified_method = ?  " + "where obj# = ?";

  // Update table conversion method of supporting user-specified method query.
  public static final String UPDATE_USER_CONVERSION_METHOD_AND_TBS_SQL = "update system.dum$tables "
      + "set convert_method = ?, required_logging = ? , user_specified_method = ? , target_tablespace = ?, convert_flags = ?  "
      + "where obj# = ?";

  // Update table conversion method and target tablespace query.
  public static final String UPDATE_CONVERSION_METHOD_AND_TBS_SQL = "update system.dum$tables "
      + "set convert_method = ?, target_tablespace = ?, convert_flags = ? " + "where obj# = ?";

  // Query table conversion method by table id query.
  public static final String QUERY_CONVMETHOD_BY_TABLE_SQL = "select convert_method from system.dum$tables where obj# = ?";

  // Obtains the table available logging level insufficient columns query
  public static final String QUERY_TABLE_INSUFFICIENT_LOGLEVEL_COLUMNS = "select c.intcol# intcol "
      + "  from system.dum$columns c, system.dum$tables dt " + "where c.obj#= dt.obj#  and dt.available_logging is null"
      + "    and c.obj#=? ";

  // Get user tables number by user query.
  public static final String QUERY_TABLE_NUMBER_BY_USER = "select count(*) from system.dum$tables st, sys.obj$ o "
      + "where st.obj# = o.obj# and o.owner# = %s";

  // Truncate table_chunks
  public static final String CLEAR_TABLE_CHUNKS = "truncate table system.dum$table_chunks";

  // Query all table_chunks scanning related information
  public static final String QUERY_ALL_TABLE_CHUNKS = "select * from system.dum$table_chunks";

  /**
   * Call escape to DBMS_DUMA_SYS.SPLIT_TABLES, with its five placeholders bound in order.
   */
  public static final String SPLIT_TABLE_INTO_CHUNK = "{ call DBMS_DUMA_SYS.SPLIT_TABLES(?, "// one
      + "?, "// two
      + "?, "// three
      + "?, "// four
      + "?) }";// five

  /**
   * Turns off parallel query for the rest of the session that runs it; other connections are not
   * affected.
   */
  public static final String DISABLE_SESSION_PARALLEL_QUERY = "ALTER SESSION DISABLE PARALLEL QUERY";

  /**
   * Counts tables by migration_status in one pass. DECODE maps 0 and 2 to 1 for P_NUM, 5 to 1 for
   * F_NUM and everything else to 0, and T_NUM counts all rows. Statuses 0, 2, 5 and 1 give P_NUM
   * 2, F_NUM 1 and T_NUM 4. A null status falls to the default 0 in both sums. With no rows, the
   * two sums are null while T_NUM is 0.
   */
  public static final String QUERY_SCAN_FAILED_TABLE_NUMBER = "SELECT "// one
      + "sum(decode(t.migration_status, 0, 1, 2, 1, 0)) P_NUM, "// two: partial scanned
      + "sum(decode(t.migration_status, 5, 1, 0)) F_NUM, "// three: failed to scan the table
      + "count(*) T_NUM "// four
      + "FROM system.dum$tables t ";// five

  // Query the available logging information of the specified table.
  public static final String QUERY_AVAILABLE_LOG_INFO_BY_TABLE = ""// one
      + "select available_logging from system.dum$tables where obj#=?";// two

  /**
   * Looks up the rowid range or table scan operations that V$SESSION_LONGOPS reports for one
   * target since a given time; binds the target, then the start time. START_TIME there is the
   * server's local date, so it matches a value taken with QUERY_START_TIME (sysdate). The
   * SYS_EXTRACT_UTC stamps in the scan tables are in UTC and can differ from it by the server's
   * offset.
   */
  public static final String QUERY_CHUNK_SQL = "select serial#, message from V$SESSION_LONGOPS where (opname='Rowid Range Scan' or opname='Table Scan') and target=? and start_time>=? ";

  // Query the current start time
  public static final String QUERY_START_TIME = "select sysdate from dual";

  /*
   * Reports the ANYDATA or ANYDATASET issues.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_COLUMN_CONSIDER_EXCLUDED = "SELECT COUNT(*)"
      + " FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT"
      + " WHERE C.OBJ#=DC.OBJ#"
      + " AND C.INTCOL#=DC.INTCOL#"
      + " AND C.OBJ#=CT.OBJ# "
      + " AND C.INTCOL#=CT.INTCOL# "
      + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
      + " AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) " + " AND DC.OBJ# = ? "
      + "  AND DC.INTCOL# =? ";

  /**
   * Counts the one column, bound as OBJ# then INTCOL#, if it has one of the two types marked in
   * the inline comments and has issues. DECODE chooses the counters: with a null SCHEDULED_TYPE#
   * it adds the four scanned counters, otherwise the four scheduled ones. For example, a null type
   * with counters 1, 0, 0, 0 gives 1 > 0 and a count of 1. A null in any chosen counter makes the
   * sum null, so the column is not counted. Unlike the _CONSIDER_EXCLUDED form, it ignores
   * SCHEDULED_NO_CONVERSION and SCHEDULED_LOSE_DATA.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_FOR_COLUMN = "SELECT COUNT(*)"
      + " FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT"
      + " WHERE C.OBJ#=DC.OBJ#"
      + " AND C.INTCOL#=DC.INTCOL#"
      + " AND C.OBJ#=CT.OBJ# "
      + " AND C.INTCOL#=CT.INTCOL# "
      + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
      + " AND DC.OBJ# = ? " + "  AND DC.INTCOL# =? ";

  /**
   * Lists the INTCOL# of each column of one table (the ? is OBJ#) that passes the same type and
   * issue test and also has SCHEDULED_NO_CONVERSION and SCHEDULED_LOSE_DATA both other than 1. A
   * null in either flag makes != 1 unknown, so such a column is not listed.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_FOR_TABLE_CONSIDER_EXCLUDED = "SELECT DC.INTCOL# FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT"
      + " WHERE C.OBJ#=DC.OBJ#"
      + " AND C.INTCOL#=DC.INTCOL#"
      + " AND C.OBJ#=CT.OBJ# "
      + " AND C.INTCOL#=CT.INTCOL# "
      + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
      + " AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) " + " AND DC.OBJ# = ?";

  /**
   * Returns the same list for one table without the two flag conditions, so it includes the
   * columns the flag test above drops.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_FOR_TABLE = "SELECT DC.INTCOL# FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT"
      + " WHERE C.OBJ#=DC.OBJ#"
      + " AND C.INTCOL#=DC.INTCOL#"
      + " AND C.OBJ#=CT.OBJ# "
      + " AND C.INTCOL#=CT.INTCOL# "
      + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
      + " AND DC.OBJ# = ?";

  /**
   * Counts the application or dictionary tables with ANYDATA or ANYDATASET issues.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_APPS_OR_DICS = "SELECT COUNT(DISTINCT(DT.OBJ#))"
      + " FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYSTEM.DUM$TABLES DT"
      + " WHERE C.OBJ#=DC.OBJ#"
      + " AND C.INTCOL#=DC.INTCOL#"
      + " AND C.OBJ#=CT.OBJ# "
      + " AND C.INTCOL#=CT.INTCOL# "
      + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
      + " AND DC.OBJ# = DT.OBJ# " + "  AND DT.DICTIONARY = ?";

  /**
   * Counts the tables of the database with ANYDATA or ANYDATASET issues.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_DATABASE = "SELECT COUNT(DISTINCT(DC.OBJ#))"
      + " FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT"
      + " WHERE C.OBJ#=DC.OBJ#"
      + " AND C.INTCOL#=DC.INTCOL#"
      + " AND C.OBJ#=CT.OBJ# "
      + " AND C.INTCOL#=CT.INTCOL# "
      + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0";

  /**
   * Counts the tables of a schema with ANYDATA or ANYDATASET issues.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_SQL_FOR_SCHEMA = "SELECT COUNT(DISTINCT(DC.OBJ#))"
      + "   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O"
      + " WHERE C.OBJ#=DC.OBJ#"
      + " AND C.INTCOL#=DC.INTCOL#"
      + " AND C.OBJ#=CT.OBJ# "
      + "  AND C.INTCOL#=CT.INTCOL# "
      + "  AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + "   AND O.OBJ# = DC.OBJ#" + "   AND O.OWNER# = ?";

  /**
   * Counts one owner's tables with such issue columns (the ? is the owner number), leaving out
   * tables named in SYS.SNAP$. The (+) outer join combined with S.TNAME IS NULL keeps only tables
   * with no SNAP$ row of the same name. The join is on the name alone, so a SNAP$ entry under
   * another owner also removes a table. Because of GROUP BY, an owner with no matches returns no
   * row rather than a count of 0.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_ORDINAL_FOR_SCHEMA = "SELECT COUNT(DISTINCT(DC.OBJ#))"
      + "   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U"
      + "   WHERE U.USER# = O.OWNER# "
      + "   AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#"
      + "   AND C.INTCOL#=CT.INTCOL#"
      + "   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + "   AND O.OBJ# = DC.OBJ#" + "   AND O.OWNER# = ?" + "   AND O.NAME=S.TNAME(+)"
      + "   AND S.TNAME IS NULL GROUP BY U.USER#, U.NAME";

  /**
   * Counterpart that counts the owner's tables that do have a SYS.SNAP$ row with the same name and
   * owner name. Requiring S.SOWNER = U.NAME and a non-null TNAME makes the outer join act as an
   * inner one. As above, no match gives no row.
   */
  public static final String ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_MV_FOR_SCHEMA = "SELECT COUNT(DISTINCT(DC.OBJ#))"
      + "   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U"
      + "  WHERE U.USER# = O.OWNER# "
      + "   AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#"
      + "   AND C.INTCOL#=CT.INTCOL#"
      + "   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + "   AND O.OBJ# = DC.OBJ#" + "   AND O.OWNER# = ?" + "   AND O.NAME=S.TNAME(+)"
      + "   AND S.SOWNER = U.NAME AND S.TNAME IS NOT NULL GROUP BY U.USER#, U.NAME";

  /**
   * Returns the distinct object numbers behind
   * ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_ORDINAL_FOR_SCHEMA: the same filters for one owner, with
   * tables that have a same-named SYS.SNAP$ row excluded.
   */
  public static final String ORADINAL_TABLES_CONTAIN_ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_SCHEMA = "SELECT DISTINCT DC.OBJ# "
      + " FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U"
      + "   WHERE U.USER# = O.OWNER# "
      + "   AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#"
      + "   AND C.INTCOL#=CT.INTCOL#"
      + "   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + "   AND O.OBJ# = DC.OBJ#" + "   AND O.OWNER# = ?" + "   AND O.NAME=S.TNAME(+)" + "   AND S.TNAME IS NULL";

  /**
   * Returns the object numbers behind ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_MV_FOR_SCHEMA: one
   * owner's issue tables that match a SNAP$ row by both name and owner name.
   */
  public static final String MVS_CONTAIN_ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_SCHEMA = "SELECT DISTINCT(DC.OBJ#)"
      + "   FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U"
      + "  WHERE U.USER# = O.OWNER# "
      + "   AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#"
      + "   AND C.INTCOL#=CT.INTCOL#"
      + "   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + "   AND O.OBJ# = DC.OBJ#" + "   AND O.OWNER# = ?" + "   AND O.NAME=S.TNAME(+)"
      + "   AND S.SOWNER = U.NAME AND S.TNAME IS NOT NULL";

  /**
   * Returns the owner numbers, across the whole database, that have at least one such issue table
   * with no same-named SYS.SNAP$ row; nothing is bound.
   */
  public static final String SCHEMAS_CONTAIN_ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_ORIDINAL_TABLES = "SELECT DISTINCT O.OWNER# "
      + " FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U"
      + "   WHERE U.USER# = O.OWNER# "
      + "   AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#"
      + "   AND C.INTCOL#=CT.INTCOL#"
      + "   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + "   AND O.OBJ# = DC.OBJ#" + "   AND O.NAME=S.TNAME(+)" + "   AND S.TNAME IS NULL";

  /**
   * Returns the owner numbers of every schema with at least one such issue table, without
   * consulting SNAP$; GROUP BY already makes each owner appear once. The join to SYS.USER$ drops
   * any owner number that has no USER$ row.
   */
  public static final String SCHEMAS_CONTAIN_ANYDATA_OR_ANYDATASET_WITH_ISSUE = ""
      + "SELECT DISTINCT O.OWNER# "
      + " FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.USER$ U"
      + "   WHERE U.USER# = O.OWNER# "
      + "   AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#"
      + "   AND C.INTCOL#=CT.INTCOL#"
      + "   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "     OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + "   AND O.OBJ# = DC.OBJ# GROUP BY O.OWNER#";

  /**
   * Returns the owner numbers with at least one such issue table that matches a SNAP$ row by name
   * and owner name. An owner with both kinds of table appears here and in the ordinary-table list.
   */
  public static final String SCHEMAS_CONTAIN_ANYDATA_OR_ANYDATASET_WITH_ISSUE_IN_MVS = "SELECT DISTINCT O.OWNER# "
      + "  FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYS.SNAP$ S, SYS.USER$ U"
      + "  WHERE U.USER# = O.OWNER# "
      + "   AND C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#"
      + "   AND C.INTCOL#=CT.INTCOL#"
      + "   AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + "   AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + "   AND O.OBJ# = DC.OBJ#" + "   AND O.NAME=S.TNAME(+)" + "   AND S.SOWNER = U.NAME"
      + "   AND S.TNAME IS NOT NULL";

  /**
   * Returns the object numbers of every table with such an issue column, with no owner or SNAP$
   * filter; nothing is bound.
   */
  public static final String TABLES_CONTAIN_ANYDATA_OR_ANYDATASET_WITH_ISSUE = "SELECT DISTINCT DC.OBJ# "
      + "FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT "
      + "WHERE C.OBJ#=DC.OBJ# "
      + "AND C.INTCOL#=DC.INTCOL# "
      + "AND C.OBJ#=CT.OBJ# "
      + " AND C.INTCOL#=CT.INTCOL# "
      + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0";

  /**
   * Template for reading the flagged cells of one column. String.format fills four %s: the first
   * three make the select list and the fourth names the table, read as alias T. Identifiers cannot
   * be ? parameters, so they go in as text. The rows kept are those whose rowid appears in
   * DUM$EXCEPTIONS for that column and issue type; binds the table name, owner name, column name
   * and type. DECODE uses type_scheduled when it is set and type otherwise, so type 2 with
   * type_scheduled 4 matches only a bound 4.
   */
  public static final String QUERY_EXCEPTIONAL_CELL_DATA = "select %s %s, %s from %s T where rowid in ( "
      + "select row_id from system.dum$exceptions e, sys.obj$ o, sys.user$ u, sys.col$ c "
      + " where e.obj# = c.obj# and e.intcol# = c.intcol# and c.obj# = o.obj# and o.name = ? and "
      + "o.owner# = u.user# and u.name=? and c.name=? and decode(e.type_scheduled, null, e.type, e.type_scheduled)=?)";

  /**
   * Variant with a fifth %s that names the DUM$EXCEPTIONS column which must be non-zero, in place
   * of a bound type; binds the table name, owner name and column name.
   */
  public static final String QUERY_EXCEPTIONAL_CELL_DATA_FOR_ANYDATA_AND_ANYDATASET = "select %s %s, %s from %s T where rowid in ( "
      + "select row_id from system.dum$exceptions e, sys.obj$ o, sys.user$ u, sys.col$ c "
      + " where e.obj# = c.obj# and e.intcol# = c.intcol# and c.obj# = o.obj# and o.name = ? and "
      + "o.owner# = u.user# and u.name=? and c.name=? and e.%s != 0)";

  /**
   * Variant that keeps every exception row of the column, provided the column's DUM$COLUMNS
   * counters pass the DECODE issue test. Binds the table name, owner name and column name after
   * the four %s are filled.
   */
  public static final String QUERY_ANYDATA_AND_ANYDATASET = "select %s %s, %s from %s T where rowid in ( "
      + "select row_id from system.dum$exceptions e, sys.obj$ o, sys.user$ u, sys.col$ c, system.dum$columns dc "
      + "where e.obj# = c.obj# and dc.obj#=c.obj# and c.intcol#=dc.intcol# and e.intcol# = c.intcol# and c.obj# = o.obj# and o.name = ? and "
      + "o.owner# = u.user# and u.name=? and c.name=? "
      + "AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0)";

  /**
   * Returns the total of scanned plus scheduled issue counters for one column, bound as OBJ# then
   * INTCOL#, if that column passes the DECODE test. The inner sums run per obj# group and the
   * outer sum adds the groups. Both sets of counters are added whatever SCHEDULED_TYPE# is; for
   * example, convertible 2 and scheduled_convertible 3, with the rest 0, give 5. nvl turns a null
   * outer sum into 0, but a null inner sum first nulls that group's whole share.
   */
  public static final String QUERY_ANYDATA_FROM_COLUMN = "select nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
      + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0)  from "
      + "SYSTEM.DUM$COLUMNS DC "
      + "where "
      + "DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
      + "and DC.OBJ# = ? and DC.INTCOL# = ? " + "group by dc.obj#";

  /**
   * Computes the same total over all columns of the two marked types in one table, where the ? is
   * its OBJ#. The table must have a DUM$TABLES row for the join to match.
   */
  public static final String QUERY_ANYDATA_FROM_TABLE = "select nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
      + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0)  from "
      + "SYSTEM.DUM$COLUMNS DC, "
      + "SYS.OBJ$ O, "
      + "SYS.COL$ C, "
      + "SYS.COLTYPE$ CT, "
      + "SYSTEM.DUM$TABLES T "
      + "where "
      + "o.obj#=dc.obj# "
      + "and o.obj#=T.obj# "
      + "and c.obj#=o.obj# "
      + "and ct.obj#=o.obj# "
      + "and C.INTCOL#=DC.INTCOL# "
      + "and C.INTCOL#=CT.INTCOL# "
      + "and DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 and "
      + "((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
      + "OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + "and T.OBJ# = ? " + "group by o.obj#";

  /**
   * Computes the same total over every such column of every table owned by one user number: the
   * inner sums run per table and the outer sum adds them, so tables at 3 and 4 give 7.
   */
  public static final String QUERY_ANYDATA_FROM_USER = "select nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
      + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0)  from "
      + "SYSTEM.DUM$COLUMNS DC, "
      + "SYS.USER$ U, "
      + "SYS.OBJ$ O, "
      + "SYS.COL$ C, "
      + "SYS.COLTYPE$ CT "
      + "where "
      + "U.USER# = O.OWNER# " + "and o.obj#=dc.obj# " + "and c.obj#=o.obj# " + "and ct.obj#=o.obj# "
      + "and C.INTCOL#=DC.INTCOL# " + "and C.INTCOL#=CT.INTCOL# "
      + "and DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 and "
      + "((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
      + "OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + "and o.owner#=? " + "group by o.obj#";

  /**
   * Per-user total like QUERY_ANYDATA_FROM_USER, except that the NOT IN subquery removes tables
   * whose owner name and table name match a SYS.SNAP$ row. Binds the user number once; the
   * subquery has no parameter and looks across all owners.
   */
  public static final String QUERY_ANYDATA_FROM_AGGREGATE_TABLE_OF_USER = ""
      + "SELECT nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
      + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)"
      + "+sum(DC.SCHEDULED_INVALID)), 0) "
      + " FROM SYS.COL$ C, SYS.COLTYPE$ CT,sys.obj$ o, sys.user$ u, SYSTEM.DUM$COLUMNS DC "
      + " WHERE C.OBJ#=o.obj# " + " AND CT.OBJ#=C.OBJ# " + " AND C.OBJ#=DC.OBJ# "
      + " AND o.owner# = u.user# " + " AND u.user#=? " + " AND C.INTCOL#=CT.INTCOL# "
      + " AND C.INTCOL#=DC.INTCOL# "
      + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
      + " OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
      + " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
      + " AND O.OBJ# NOT IN " + "  (select distinct(dt.obj#) from system.dum$tables dt, sys.obj$ o, "
      + "sys.user$ u, sys.snap$ ss where o.obj# = dt.obj# " + " AND o.owner# = u.user# "
      + " AND ss.sowner = u.name " + " AND ss.tname = o.name) " + " group by o.obj#";

  /**
   * Per-table sums of the ANYDATA and ANYDATASET issues of a user, materialized views excluded.
   */
  public static final String QUERY_ANYDATA_FOR_CHILDREN_NODE_FROM_AGGREGATE_TABLE= "SELECT c.obj#, " 
          + "sum(DC.CONVERTIBLE) AS CONVERTIBLE, " 
          + "sum(DC.TOO_LARGE) AS TOO_LARGE, " 
          + "sum(DC.OVER_LIMIT) AS OVER_LIMIT, " 
          + "sum(DC.INVALID) AS INVALID, " 
          + "sum(DC.SCHEDULED_CONVERTIBLE) AS SCHEDULED_CONVERTIBLE, " 
          + "sum(DC.SCHEDULED_TOO_LARGE) AS SCHEDULED_TOO_LARGE, " 
          + "sum(DC.SCHEDULED_OVER_LIMIT) AS SCHEDULED_OVER_LIMIT, " 
          + "sum(DC.SCHEDULED_INVALID) AS SCHEDULED_INVALID " 
          + " FROM SYS.COL$ C, SYS.COLTYPE$ CT,sys.obj$ o, sys.user$ u, SYSTEM.DUM$COLUMNS DC WHERE C.OBJ#=o.obj# " 
          + "AND CT.OBJ#=C.OBJ# " + "AND C.OBJ#=DC.OBJ# " 
          + "AND o.owner# = u.user# " + "AND u.user#=? " 
          + "AND C.INTCOL#=CT.INTCOL# " + "AND C.INTCOL#=DC.INTCOL# " 
          + "AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ " 
          + "OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) " 
          + "AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), " 
          + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 " 
          + "AND O.OBJ# NOT IN (select distinct(dt.obj#) from system.dum$tables dt, sys.obj$ o, sys.user$ u," 
          + " sys.snap$ ss where o.obj# = dt.obj# AND o.owner# = u.user# AND ss.sowner = u.name " 
          + "AND ss.tname = o.name) " + "group by c.obj#";

  /**
   * ANYDATA and ANYDATASET issues of the application tables.
   */
  public static final String QUERY_ANYDATA_FROM_APPSCHEMA = ""
      + "SELECT nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
      + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0) "
      + " FROM SYS.COL$ C, SYS.COLTYPE$ CT, system.dum$tables dt, SYSTEM.DUM$COLUMNS DC"
      + " WHERE dt.dictionary = 0"
      + " and C.OBJ#=DC.OBJ#"
      + " and C.OBJ#=ct.obj#"
      + " and dt.OBJ#=c.obj#"
      + " and C.INTCOL#=CT.INTCOL#"
      + " and C.INTCOL#=DC.INTCOL#"
      + " and ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + " or (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + " and DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + " group by dt.obj#";

  /**
   * ANYDATA and ANYDATASET issues of the data dictionary tables.
   */
  public static final String QUERY_ANYDATA_FROM_DATADIC = ""
      + "SELECT nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
      + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0) "
      + " FROM SYS.COL$ C, SYS.COLTYPE$ CT, system.dum$tables dt, SYSTEM.DUM$COLUMNS DC"
      + " WHERE dt.dictionary = 1"
      + " and C.OBJ#=DC.OBJ#"
      + " and C.OBJ#=ct.obj#"
      + " and dt.OBJ#=c.obj#"
      + " and C.INTCOL#=CT.INTCOL#"
      + " and C.INTCOL#=DC.INTCOL#"
      + " and ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */"
      + " or (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
      + " and DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
      + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0"
      + " group by dt.obj#";

  /**
   * Scan report of the columns of a table.
   */
  public static final String QUERY_SCAN_COLUMN_RESULT = "select sc.OBJ#, "// one
      + "sc.INTCOL#, "// two
      + "c.name, "// three
      + "c.type#, "// four
      + "sc.SCAN_STATUS, "// five
      + "sc.CHANGELESS, "// six
      + "sc.CONVERTIBLE, "// seven
      + "sc.INVALID, "// eight
      + "sc.TOO_LARGE, "// nine
      + "sc.OVER_LIMIT, "// ten
      + "  (sc.scheduled_changeless) scheduled_changeless, (sc.scheduled_convertible) scheduled_convertible, "
      + "(sc.scheduled_too_large) scheduled_too_large, (sc.scheduled_over_limit) scheduled_over_limit, (sc.scheduled_invalid) scheduled_invalid, "
      + "      sc.SCHEDULED_NO_CONVERSION, sc.SCHEDULED_LOSE_DATA, "// eleven
      + "      sc.SCHEDULED_TYPE#, sc.SCHEDULED_BYTE_LENGTH, sc.SCHEDULED_CHAR_LENGTH, sc.SCHEDULED_PROPERTY, "// twelve
      + "        sc.DCCS_ID  from col$ c, system.dumv$column_scanreport sc "// fifteen
      + "where c.obj# = sc.obj# and c.intcol# = sc.intcol# "// sixteen
      + "      and  c.obj# = ? ";// seventeen

  /**
   * Counts the DUM$EXCEPTIONS rows of one column whose effective type (type_scheduled when set,
   * type otherwise) is 2, 4 or 8. Binds the user number, object number and INTCOL#. If the
   * object's owner is not the bound user, the joins match nothing and the count is 0.
   */
  public static final String QUERY_PROBLEM_DATA_ON_COLUMN = ""
      + "select count(*) "
     + " from system.dum$exceptions e, "
     + "sys.obj$ o, "
     + "sys.user$ u, "
     + "sys.col$ c "
     + "where u.user# = ?"
     + "   and o.obj# = ?"
     + "   and c.intcol# = ?"
     + "   and e.obj# = c.obj#"
     + "   and e.intcol# = c.intcol#"
     + "   and c.obj# = o.obj#"
     + "   and o.owner# = u.user#"
     + "   and decode(e.type_scheduled, null, e.type, e.type_scheduled) in (2,4,8)";
}
