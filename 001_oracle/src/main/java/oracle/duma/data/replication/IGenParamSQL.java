/*
 * Holds the SQL and PL/SQL text used for replication parameter generation: schema lists, scan
 * results for columns that need conversion, charset and length-semantics lookups, instance
 * environment calls, and user-defined-type column lookups. Statements with ? take that many bind
 * values. Statements with %s need a list substituted as text before they are prepared.
 */
package oracle.duma.data.replication;

/**
 * This interface stores all SQL statements which are used for 
 * replication parameter generation.
 */
public interface IGenParamSQL {
    // Some schema names should not be under project.
    static final String[]  EXCLUDED_SCHEMA_NAMES = {
            "AURORA$JIS$UTILITY$",
            "AURORA$ORB$UNAUTHENTICATED",
            "DSSYS",
            "OSE$HTTP$ADMIN",
            "PERFSTAT",
            "REPADMIN",
            "TRACESVR"
        };
    static final String QUERY_IGNORED_SCHEMAS = 
        "SELECT name FROM system.logstdby$skip_support "+
        "WHERE action = 0 ORDER BY name";
    /**
     * Replace %s with a comma-separated list of quoted names, for example 'PERFSTAT','DSSYS'; NOT
     * IN needs at least one name to parse.
     */
    static final String QUERY_ALL_SCHEMAS =
        "SELECT name " + 
        "FROM  sys.user$ " +
        "WHERE type# = 1 and name NOT IN (%s) " +
        "ORDER BY 1";
    /**
     * Returns thirteen columns in the same order as the fields of ScanInfo. The (+) outer joins
     * keep columns that have no attrcol$ row, and NVL then falls back to the plain column name.
     * Only rows with a scheduled type, a charset id above zero or the no-conversion flag are
     * returned, sorted by owner, object name and qualified name.
     */
    static final String QUERY_SCAN_RESULTS =
        "SELECT u.name owner, " +
        "o.name object_name, " +
        "o.obj#, " +
        "c.intcol#, " +
        " c.name, " +
        "NVL(ac.name, c.name) qualified_col_name, " +
        "c.type#, " +
        "c.length, " +
        " dc.scheduled_type#, " +
        "dc.scheduled_byte_length, " +
        " dc.scheduled_char_length, " +
        "dc.dccs_id, " +
        "dc.scheduled_no_conversion " + 
        "FROM system.dum$columns dc " +
        "   , sys.col$ c " +
        "   , sys.obj$ o " +
        "   , sys.user$ u " +
        "   , sys.attrcol$ ac " +
        "WHERE dc.obj# = c.obj# " +
        "  AND dc.intcol# = c.intcol# " +
        "  AND c.obj# = o.obj# " +
        "  AND c.obj# = ac.obj#(+) " + 
        "  AND o.owner# = u.user# " +
        "  AND c.intcol# = ac.intcol#(+) " +
        "  AND (dc.scheduled_type# is not null OR dc.dccs_id > 0 OR " +
             //check for explicitly specified non convertible charset...
        "       dc.scheduled_no_conversion = 1) " +
        "ORDER BY 1, 2, 6";
    /**
     * The concatenation yields "BEGIN    dbms_result_cache.flush; END;"; the leading spaces keep
     * BEGIN apart from the call.
     */
    static final String FLUSH_CACHE = "BEGIN"+
        "    dbms_result_cache.flush; END;";
    static final String QUERY_ASSUMED_CHARSET =
        "SELECT ddbcs_id FROM system.dum$database";
    static final String QUERY_GET_COLCHARSET =
        "SELECT dccs_id " +
        "FROM system.dum$columns " +
        "WHERE obj#=? AND intcol# = ?";
    /**
     * The ELSE branch yields the string 'NULL', not SQL NULL, so a result is never a null value.
     * Binds are owner, table and column name, in that order.
     */
    static final String QUERY_COLUMN_SEMANTIC =
            "SELECT   CASE char_used " +
            "    WHEN 'B' THEN 'BYTE' " +
            "    WHEN 'C' THEN 'CHAR' " +
            "    ELSE 'NULL' " +
            "  END \"SEMANTICS\" " +
            "FROM sys.dba_tab_cols " +
            "WHERE owner = ? AND table_name = ? AND column_name = ?";
    /**
     * JDBC call escape with one OUT parameter; run it through a CallableStatement with parameter 1
     * registered as output.
     */
    static final String QUERY_GET_INSTANCE_HOME = "{call DBMS_SYSTEM.GET_ENV('ORACLE_HOME', ?)}";
    static final String QUERY_GET_INSTANCE_NAME = "{call DBMS_SYSTEM.GET_ENV('ORACLE_SID', ?)}";

    /**
     * SUBSTR from position 0, which is treated as 1, up to the first dot gives the leading part of
     * an attribute name: "ADDR.CITY" gives "ADDR". A name without a dot gets INSTR 0, a length of
     * -1 and a null result. Names starting with "SYS_TYPEID(" (11 characters) or "TREAT(" (6
     * characters) are skipped.
     */
    static final String QUERY_USER_UDT_COLUMNS =
        "SELECT DISTINCT u.name owner, o.name table_name, " +
        "       SUBSTR(a.name, 0, instr(a.name, '.') - 1) column_name " +
        " FROM sys.attrcol$ a " +
        "   , sys.obj$ o " +
        "   , sys.user$ u " +
        "   , sys.col$ c " +
        "WHERE o.owner# = u.user# " +
        "  AND c.obj# = o.obj# " +
        "  AND a.obj# = o.obj# " +
        "  AND substr(a.name, 0, 11) <> 'SYS_TYPEID(' " + 
        "  AND substr(a.name, 0, 6) <> 'TREAT(' " +
        "  AND u.name IN (%s) " +
        "ORDER BY 1, 2, 3";


    /**
     * Binds are owner, table and qualified column name. The subquery finds that column's
     * column_id, and the outer query returns the qualified name of the column in the same table
     * whose internal_column_id equals both its own column_id and that value.
     */
    static final String QUERY_XMLTYPE_COLUMN =        
        "SELECT t1.qualified_col_name FROM sys.dba_tab_cols t1 " +
        "WHERE t1.internal_column_id = t1.column_id " +
        "  AND t1.internal_column_id = " +
        "    (SELECT t2.column_id " + 
        "     FROM sys.dba_tab_cols t2 " +
        "     WHERE t1.owner = t2.owner " +
        "       AND t1.table_name = t2.table_name " +
        "       AND t2.owner = ? " +
        "       AND t2.table_name = ? " +
        "      AND t2.qualified_col_name = ? " +
        "    )";
}
