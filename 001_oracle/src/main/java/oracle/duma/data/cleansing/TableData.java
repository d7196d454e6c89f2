/*
 * Reads the cell data of one Oracle table for a cleansing view and records which character set
 * each column is assumed to hold. The generateSQL methods build a SELECT that wraps each column in
 * a database-side function returning raw bytes, joins exception rows from system.dum$exceptions
 * when filtering, and pages with ROWNUM. The binaryQueryReturnList methods run that SQL and turn
 * each row into a map of CellData through getRowData. The paging variant keeps its queries and
 * open result sets in fields between calls, so closeBinaryQuery must run before it can start over.
 * queryExceptions and the update methods read and write the system.dum$ tables directly.
 */
package oracle.duma.data.cleansing;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.ColumnTypeConstant;
import oracle.duma.data.common.Database;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.cache.FilterType;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.gui.util.Debugger;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.CharsetConversionTest;
import oracle.i18n.text.OraBoot;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.ANYDATA;
import oracle.sql.ARRAY;
import oracle.sql.Datum;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;

public class TableData
{
    /**
     * Bit flags combined with bitwise OR in the type argument of queryExceptions; the same numbers
     * appear as TYPE values in system.dum$exceptions, so generateSQL uses the literals 2, 4 and 8
     * for them.
     */
    public static final int EXCEPTION_TYPE_CONVERTIBLE = 1;
    public static final int EXCEPTION_TYPE_TOOLARGE = 2;
    public static final int EXCEPTION_TYPE_OVERLIMIT = 4;
	public static final int EXCEPTION_TYPE_INVALID = 8;
    /**
     * Text that Oracle's DUMP function returns for a null value; getRowData compares the DUMP
     * output against it.
     */
    public static final String NULL = "NULL";
    private String m_schemaName;
    private String m_tableName;
    private BigDecimal m_tableID;
    /**
     * Maximum number of bytes read for each CLOB, LONG or XMLTYPE cell; fetchByteFromStream may
     * cut it shorter so that no character is split.
     */
    private static final int LARGE_OBJECT_FETCH_LENGTH = 40;
    private ConnectionInfo m_connInfo;
    /**
     * These cache the queries, result sets and column split of the paging binaryQueryReturnList,
     * so each call continues from the same open cursors.
     */
    private String m_query_1;
    private String m_query_2;
    private OracleResultSet m_result_1;
    private OracleResultSet m_result_2;
    private Column[] m_columns_1;
    private Column[] m_columns_2; 
    /**
     * When true, getRowData falls back to a DUMP query for character cells whose attribute comes
     * back null.
     */
    boolean isMultiByteDatabase = false;
    boolean isXMLTokenTable = false;
    /**
     * Widest column list placed in one generated query; wider tables are split across two queries
     * whose rows are merged by ROWID.
     */
    private static int COLUMN_LIMIT = 998;

    private static DMULogger s_logger = LogUtil.getInstance().getLogger(
            TableData.class.getName());

    public TableData()
    {

    }

    /**
     * Looks up the database's multibyte flag once here, so this constructor needs a working
     * connection and can throw SQLException.
     */
    public TableData(ConnectionInfo connInfo, String schemaName,
            String tableName, BigDecimal tableID) throws SQLException
    {
        m_connInfo = connInfo;
        m_schemaName = schemaName;
        m_tableName = tableName;
        m_tableID = tableID;
        isMultiByteDatabase = Database.getInstance(m_connInfo).isMultiByteDatabase();
        // Tables with these name prefixes get the XMLTSET_DML_ENABLE hint in every generated
        // query.
        isXMLTokenTable = m_tableName.startsWith("X$NM") || m_tableName.startsWith("X$PT")|| m_tableName.startsWith("X$QN"); 
    }

    /**
     * Sets dccs_id for one column, found by object number and internal column number, and commits
     * at once. The binds follow the placeholder order: character set, obj#, intcol#.
     */
    public void updateAssumedCharacterSet(BigDecimal objectID, BigDecimal colNum, Integer characterSetId) throws SQLException
    {
        final String sql = "update system.dum$columns set dccs_id = ? where obj# = ? and intcol# = ?";
        List list = new ArrayList();
        // A null character set is stored as 0, not as SQL NULL.
        if (characterSetId == null) {
        	list.add(0);
        } else {
        	list.add(characterSetId);
        }
    	list.add(objectID);
    	list.add(colNum);
        SQLUtil.getInstance().executeUpdate(m_connInfo, sql, list);
        // The commit goes through SQLUtil on the same ConnectionInfo, so any other pending work on
        // that connection is committed too.
        SQLUtil.getInstance().commit(m_connInfo);
    }

    /**
     * Same as updateAssumedCharacterSet, but the subquery looks up intcol# in sys.col$ by exact
     * column name. If no column matches, the subquery yields null and no row is updated.
     */
    public void updateAssumedCharacterSetByColumn(BigDecimal objectID, String colName, Integer characterSetId) throws SQLException
    {
        final String sql = "update system.dum$columns dc set dc.dccs_id = ? " +
        		"where dc.obj# = ? and " +
        		"dc.intcol# = (select o.intcol#  " + 
        		"from sys.col$ o  " +
        		"where o.obj# = dc.obj#  " +
        		"and o.name = ?)";
        List list = new ArrayList();
        if (characterSetId == null) {
        	list.add(0);
        } else {
        	list.add(characterSetId);
        }
    	list.add(objectID);
    	list.add(colName);
        SQLUtil.getInstance().executeUpdate(m_connInfo, sql, list);
        SQLUtil.getInstance().commit(m_connInfo);
    }

    /**
     * Turns the database character set name into the numeric id that OraBoot gives for it.
     * Integer.parseInt throws NumberFormatException if OraBoot returns a non-numeric or null id.
     */
    private int getDBCharsetId() throws SQLException
    {
        String db_charset = Database.getInstance(m_connInfo)
                .getDBCharacterSet();
        int db_charset_id = Integer.parseInt(OraBoot.getInstance()
                .getCharSetId(db_charset));
        return db_charset_id;
    }

    /**
     * Closes each result set's statement and then the result set, ignoring every error. The fields
     * are left set, so this does not by itself make the paging query open new cursors.
     */
    public void closeBinaryQuery()
    {
        try
        {
            if (m_result_1 != null)
            {
                m_result_1.getStatement().close();
                m_result_1.close();
            }
            if (m_result_2 != null)
            {
                m_result_2.getStatement().close();
                m_result_2.close();
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Returns at most LARGE_OBJECT_FETCH_LENGTH bytes from a single read call. It returns an empty
     * array for a null stream or a read of 0 or fewer bytes, and turns an IOException into a
     * RuntimeException after logging it.
     */
    private byte[] fetchByteFromStream(InputStream input)
    {
        if (input == null)
        {
            return new byte[0];
        }
        try
        {
            byte[] buffer = new byte[LARGE_OBJECT_FETCH_LENGTH];
            // Only one read is made. A shorter result is used as it is, and only a full 40-byte
            // buffer is trimmed below.
            int returnLength = input.read(buffer);
            if (returnLength > 0)
            {
                // A full buffer may end partway through a multibyte character, so it is cut back
                // to the last whole character in the database character set.
                if (returnLength == LARGE_OBJECT_FETCH_LENGTH)
                {
                    try
                    {
                        String strDBCharSet = Database.getInstance(m_connInfo)
                                .getDBCharacterSet();
                        CharsetConversionTest charsetTool = CharsetConversionTest
                                .getInstance(
                                        Database.getInstance(m_connInfo)
                                                .getMigrationCharset(),
                                        strDBCharSet);
                        int i = 0;
                        int charlen = 1;
                        String strCharSetID = OraBoot.getInstance().getCharSetId(
                                strDBCharSet);
                        String strDBCCSR = OraBoot.getInstance().getCharsetMaxCharLen(
                                strCharSetID);
                        // With no known maximum character length, the exception is thrown and at
                        // once caught below, so the full 40 bytes are kept untrimmed.
                        if (strDBCCSR == null)
                        {
                            throw new UnsupportedCharsetException(strDBCharSet);
                        }
                        // cut the buffer at the last complete character
                        while (i <= LARGE_OBJECT_FETCH_LENGTH)
                        {
                            // Single-byte sets step one byte at a time and end with i = 40. For
                            // 3-byte characters i goes 0, 3, …, 39, and at 39 the next character
                            // would reach 42 > 40, so the loop stops and 39 bytes are kept.
                            if (Integer.parseInt(strDBCCSR) == 1)
                                charlen = 1;
                            else
                                charlen = charsetTool.getCharLenSurrPairs(
                                        strDBCharSet, buffer, i);
                            // A length of 0 means no valid character starts at i, so the bytes
                            // from i on are dropped.
                            if (charlen == 0
                                    || i + charlen > LARGE_OBJECT_FETCH_LENGTH)
                                break;
                            else if (i + charlen >= LARGE_OBJECT_FETCH_LENGTH)
                            {
                                i += charlen;
                                break;
                            }
                            i += charlen;
                        }
                        // Any exception during trimming skips this assignment, so returnLength
                        // stays 40.
                        returnLength = i;
                    }
                    catch (Exception e)
                    {
                    }
                }
                byte[] returnBuffer = new byte[returnLength];
                System.arraycopy(buffer, 0, returnBuffer, 0, returnLength);
                return returnBuffer;
            }
            else
            {
                return new byte[0];
            }
        }
        catch (IOException e)
        {
            s_logger.logException(Level.SEVERE, e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Logs message DMU-05000 with the failing SQL, then the stack trace, both at SEVERE.
     */
    private void logException(Exception e, String sql)
    {
        s_logger.logMessage(Level.SEVERE, "DMU-05000", sql);
        s_logger.logException(Level.SEVERE, e);
    }

    /**
     * Returns the exception rows of one column of this table. Example: type 5 (CONVERTIBLE |
     * OVERLIMIT) with two ROWIDs gives " and ( TYPE = 1 or  TYPE = 4)  and row_id in ( ? , ? ) ",
     * bound with table id, intcol#, rowid1, rowid2.
     */
    public List<Map<String, Object>> queryExceptions(int type,
            ColumnProperties pro, List<ROWID> rowIDList) throws SQLException
    {
        List parameterList = new ArrayList();
        parameterList.add(m_tableID);
        parameterList.add(pro.getDBObject().getInterColumnNum());
        String sql = "";
        StringBuilder sqlShiftBuffer = new StringBuilder(
                "select intcol#, ROWIDTOCHAR(row_id), type from system.dum$exceptions where obj#=? and intcol#=? ");
        // With type 0 neither the TYPE filter nor rowIDList is used, so every exception row of the
        // column comes back.
        if (type != 0)
        {
            sqlShiftBuffer.append(" and (");
            boolean hasConstraints = false;
            if ((type & EXCEPTION_TYPE_CONVERTIBLE) != 0)
            {
                hasConstraints = true;
                sqlShiftBuffer.append(" TYPE = ").append(
                        EXCEPTION_TYPE_CONVERTIBLE);
            }
			// Flags are added in the order CONVERTIBLE, INVALID, OVERLIMIT, TOOLARGE. Since they
			// are joined with or, the order does not change the result.
			if ((type & EXCEPTION_TYPE_INVALID) != 0)
            {
                if (hasConstraints)
                    sqlShiftBuffer.append(" or ");
                else
                    hasConstraints = true;
                sqlShiftBuffer.append(" TYPE = ").append(
                        EXCEPTION_TYPE_INVALID);
            }
            if ((type & EXCEPTION_TYPE_OVERLIMIT) != 0)
            {
                if (hasConstraints)
                    sqlShiftBuffer.append(" or ");
                else
                    hasConstraints = true;
                sqlShiftBuffer.append(" TYPE = ").append(
                        EXCEPTION_TYPE_OVERLIMIT);
            }
            if ((type & EXCEPTION_TYPE_TOOLARGE) != 0)
            {
                if (hasConstraints)
                    sqlShiftBuffer.append(" or ");
                else
                    hasConstraints = true;
                sqlShiftBuffer.append(" TYPE = ").append(
                        EXCEPTION_TYPE_TOOLARGE);
            }
            sqlShiftBuffer.append(") ");
            // One placeholder is added for each ROWID, and the list itself is appended to the
            // binds, so its order must match.
            sqlShiftBuffer.append(" and row_id in (");
            for (int i = 0; i < rowIDList.size(); i++)
            {
                sqlShiftBuffer.append(" ? ,");
            }
            if (rowIDList.size() > 0)
            {
                // Removes the last comma, turning " ? , ? ," into " ? , ? ".
                sqlShiftBuffer.delete(sqlShiftBuffer.length() - 1,
                        sqlShiftBuffer.length());
            }
            sqlShiftBuffer.append(" ) ");
            parameterList.addAll(rowIDList);
        }
        sql = sqlShiftBuffer.toString();
        Debugger.debug(sql);
        List<Map<String, Object>> res = SQLUtil.getInstance()
                .executeReturnArrayList(m_connInfo, sql, parameterList);
        return res;
    }

    /**
     * Builds the SELECT used by both binaryQueryReturnList methods. The result columns are RNUM,
     * then RID, then one expression per column in array order, which is the layout getRowData
     * expects. sql is added right after the table alias, so it must be empty or start with its own
     * WHERE clause.
     */
    public String generateSQL(Column[] columns, String sql,
            boolean negativeCondition, FilterType condition,
            boolean containRNUM) throws SQLException
    {
        StringBuffer queryBuffer = new StringBuffer();
        // The hint always asks for RESULT_CACHE, and for XMLTSET_DML_ENABLE as well on X$NM, X$PT
        // and X$QN tables.
        queryBuffer.append(String.format("select /*+ %s %s*/", "RESULT_CACHE",(isXMLTokenTable ? "XMLTSET_DML_ENABLE":"")));
        // With containRNUM the query is nested so ROWNUM can be filtered on both sides: the inner
        // level keeps ROWNUM < first bind, the outer level RNUM >= second bind. Without it, ROWNUM
        // and ROWID are selected directly with no paging.
        if (containRNUM)
        {
            queryBuffer.append(" * from (select ROWNUM RNUM, T.* from (select A.ROWID RID,");
        }
        else
        {
            queryBuffer.append("ROWNUM RNUM, A.ROWID RID,");
        }
        for (int i = 0; i < columns.length; i++)
        {
            String columnItem = null;
            Column col = columns[i];
            String columnName = col.getQualifiedName();
            // getRowData reads these type-1 and type-96 columns with getSTRUCT, so GET_VARCHAR2
            // must return an object whose first attribute holds the bytes.
            if (col.getPrimitiveType() == 1)
            {
                columnItem = "DBMS_DUMA_SYS.GET_VARCHAR2(A." + columnName + ")";
            }
            else if (col.getPrimitiveType() == 96)
            {
            	// Type 96 is trimmed before conversion, so trailing blanks are not part of the
            	// returned bytes.
            	columnItem = "DBMS_DUMA_SYS.GET_VARCHAR2(trim(A." + columnName + "))";
            }
            else if (col.getPrimitiveType() == 112)
            {
                columnItem = "DBMS_DUMA_SYS.READ_CLOB_TO_BLOB(A." + columnName
                        + ")";
            }
            else if (col.getPrimitiveType() == 8)
            {
            	// This function is passed the schema, table and column names as string literals,
            	// with single quotes doubled, plus the row's ROWID. A name like O'X is passed as
            	// 'O''X'.
            	columnItem = new StringBuilder("DBMS_DUMA_INTERNAL.READ_LONG_TO_BLOB(")
                .append("'" + m_schemaName.replace("'","''") + "', ")
                .append("'" + m_tableName.replace("'","''") + "', ")
                .append("'" + col.getName().replace("'","''") + "', ").append("A.ROWID)").toString();
            }
            else if (col.getPrimitiveType() == 121
                    || col.getPrimitiveType() == 122
                    || col.getOriginalType().equals("ANYDATASET"))
            {
                // These types are selected as is; getRowData skips types 121 and 122 and decodes
                // the others through TableBinaryData.
                columnItem = "A." + columnName;
            }
            else if (col.getOriginalType().equals("ANYDATA"))
            {
                columnItem = "A." + columnName;
            }
            else if (col.getOriginalType().equals("VARRAY"))
            {
                columnItem = "A." + columnName;
            }
            else
            {
                // XMLType support

                if (col.getOriginalType().equals("XMLTYPE"))
                {
                    // An XMLType table keeps its value in SYS_NC_ROWINFO$.
                    int db_charset_id = getDBCharsetId();
                    BigDecimal tableID = col.getTable().getObjID();
                    if (XMLTypeInfo.getInstance(m_connInfo).isXMLTypeTable(
                            tableID))
                    {
                        columnItem = "DBMS_DUMA_SYS.READ_XMLTYPE_TO_BLOB(A.SYS_NC_ROWINFO$, "
                                + db_charset_id + ")";
                    }
                    else
                    {
                        String columnXMLItem = "DBMS_DUMA_SYS.READ_XMLTYPE_TO_BLOB(A."
                                + columnName + ", " + db_charset_id + ")";
                        // nvl2 and decode together call READ_XMLTYPE_TO_BLOB only when the column
                        // is not null, and yield null otherwise.
                        columnItem = "decode(nvl2(A." + columnName + " ,'NOT NULL', null),'NOT NULL',"
                                + columnXMLItem + ",null)";
                    }
                }
                else
                {
                    // Any column type not handled above stops the whole query from being built.
                    throw new UnsupportedDataTypeException("column type:"
                            + col.getDataType());
                }
            }
            queryBuffer.append(columnItem).append(",");
        }
        String tempSql = queryBuffer.toString();
        // Drops the trailing comma after the last column expression.
        String query = tempSql.substring(0, tempSql.length() - 1) + " from ";
        // When filtering by exception, the query joins a derived table DE of distinct ROW_IDs
        // recorded for this table. Any condition not matched below keeps rows that have an
        // exception of any type.
        if (negativeCondition && !condition.equals(FilterType.ALL))
        {
            query = query + " (select ROW_ID from system.dum$exceptions where OBJ# ="
                    + m_tableID.toString();
            // A row matches when its current TYPE or its TYPE_SCHEDULED equals the value for the
            // chosen filter.
            switch (condition)
            {
                case EXCEEDING_COLUMN_LIMIT:
                    query = query
                            + " and (TYPE = 2 or TYPE_SCHEDULED = 2) ";
                    break;
                case EXCEEDING_DATA_LIMIT:
                    query = query
                            + " and (TYPE = 4 or TYPE_SCHEDULED = 4) ";
                    break;
				case INVALID_BINARY:
                    query = query
                            + " and (TYPE = 8 or TYPE_SCHEDULED = 8) ";
                    break;
                default:
                    break;
            }
            query = query + " group by ROW_ID ) DE, ";
        }
        // The schema and table are double-quoted, so the names must already be in their stored
        // case.
        query = query + getEscapedObjectName(m_schemaName) + "." + getEscapedObjectName(m_tableName)
                + "  A " + sql;
        if (negativeCondition && !condition.equals(FilterType.ALL))
        {
            // An sql of length 0 or 1 counts as having no WHERE clause, so the join starts one;
            // otherwise it is added to the caller's clause with and.
            if (null == sql || sql.length()<=1) query = query + " where A.ROWID = DE.ROW_ID ";
            else query = query + " and A.ROWID = DE.ROW_ID ";
        }
        if (containRNUM)
        {
            // The binds are the exclusive upper ROWNUM and then the inclusive lower RNUM, the
            // order binaryQueryReturnList sets them.
            query = query + " ) T where ROWNUM < ? ) where RNUM >= ? ";
        }
        return query;
    }

    /**
     * Builds a query for a fixed set of ROWIDs, with the same column layout and RNUM numbering as
     * the other generateSQL but no binds. The ROWIDs are written into the SQL as quoted literals.
     */
    public String generateSQL(Column[] columns, String sql, ROWID[] rowIDArray)
            throws SQLException
    {
        StringBuffer queryBuffer = new StringBuffer();
        queryBuffer.append(String.format("select /*+ %s %s*/ * from (select ROWNUM RNUM, T.* from (select A.ROWID RID,", "RESULT_CACHE",(isXMLTokenTable ? "XMLTSET_DML_ENABLE":"")));
        for (int i = 0; i < columns.length; i++)
        {
            String columnItem = null;
            Column col = columns[i];
            String columnName = col.getQualifiedName();
            if (col.getPrimitiveType() == 1)
            {
                columnItem = "DBMS_DUMA_SYS.GET_VARCHAR2(A." + columnName + ")";
            }
            else if (col.getPrimitiveType() == 96)
            {
            	columnItem = "DBMS_DUMA_SYS.GET_VARCHAR2(trim(A." + columnName + "))";
            }
            else if (col.getPrimitiveType() == 112)
            {
                columnItem = "DBMS_DUMA_SYS.READ_CLOB_TO_BLOB(A." + columnName
                        + ")";
            }
            else if (col.getPrimitiveType() == 8)
            {
                columnItem = new StringBuilder("DBMS_DUMA_INTERNAL.READ_LONG_TO_BLOB(")
				.append("'" + m_schemaName.replace("'","''") + "', ")
				.append("'" + m_tableName.replace("'","''") + "', ")
				.append("'" + col.getName().replace("'","''") + "', ").append("A.ROWID)").toString();
            }
            else if (col.getPrimitiveType() == 121
                    || col.getPrimitiveType() == 122
                    || col.getOriginalType().equals("ANYDATASET"))
            {
                columnItem = "A." + columnName;
            }
            else if (col.getOriginalType().equals("ANYDATA"))
            {
                columnItem = "A." + columnName;
            }
            else if (col.getOriginalType().equals("VARRAY"))
            {
                columnItem = "A." + columnName;
            }
            else
            {
                // XMLType support

                if (col.getOriginalType().equals("XMLTYPE"))
                {
                    // An XMLType table keeps its value in SYS_NC_ROWINFO$.
                    int db_charset_id = getDBCharsetId();
                    BigDecimal tableID = col.getTable().getObjID();
                    if (XMLTypeInfo.getInstance(m_connInfo).isXMLTypeTable(
                            tableID))
                    {
                        columnItem = "DBMS_DUMA_SYS.READ_XMLTYPE_TO_BLOB(A.SYS_NC_ROWINFO$, "
                                + db_charset_id + ")";
                    }
                    else
                    {
                        String columnXMLItem = "DBMS_DUMA_SYS.READ_XMLTYPE_TO_BLOB(A."
                                + columnName + ", " + db_charset_id + ")";
                        columnItem = "decode(nvl2(A." + columnName + " ,'NOT NULL', null),'NOT NULL',"
                                + columnXMLItem + ",null)";
                    }
                }
                else
                {
                    throw new UnsupportedDataTypeException("column type:"
                            + col.getDataType());
                }
            }
            queryBuffer.append(columnItem).append(",");
        }
        String tempSql = queryBuffer.toString();
        String query = tempSql.substring(0, tempSql.length() - 1) + " from ";
        query = query + getEscapedObjectName(m_schemaName) + "." + getEscapedObjectName(m_tableName)
                + "  A " + sql;
        // A non-empty sql is treated as already holding a WHERE clause, so the ROWID list is
        // joined to it with and.
        if (null != sql && !"".equals(sql))
            query = query + "  and ";
        else
            query = query + " where ";
        query = query + " A.ROWID in (";
        for (ROWID cID:rowIDArray)
        {
            // Each ROWID adds "'<value>' ,". With two ROWIDs this gives "'r1' ,'r2' ,", and the
            // substring below cuts the last two characters to leave "'r1' ,'r2'".
            query = query + "'" + cID.stringValue() + "' ,";
        }
        if (rowIDArray.length > 0)
        {
            query = query.substring(0, query.length() - 2);
        }
        query = query + " ) ";
        // Closes the T subquery and the ROWNUM level opened in the leading format string.
        query = query + " ) T ) ";
        return query;
    }

    /**
     * Runs sql, normally from generateSQL with containRNUM, and returns every row as a map from
     * getRowData. Each call uses a new statement that is closed before it returns.
     */
    public List<Map<String, Object>> binaryQueryReturnList(final Column[] columns,
            String sql, BigInteger beginRownum, BigInteger endRownum) throws SQLException
    {
        // Switching the trace event on and off around the query is done only for tables with a
        // type-8 column; see enableTraceEvent.
        enableTraceEvent(columns, true);
        List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
        Connection con = SQLUtil.getInstance().getConnection(m_connInfo);
        OraclePreparedStatement stmt = (OraclePreparedStatement)con.prepareStatement(sql);
        // Binds are set only when beginRownum is given, and then endRownum must also be set.
        // Example: begin 1 and end 51 return ROWNUM 1 to 50.
        if (beginRownum != null)
        {
            stmt.setBigDecimal(1, new BigDecimal(endRownum));
            stmt.setBigDecimal(2, new BigDecimal(beginRownum));
        }

        OracleResultSet rs = null;
        try
        {
            rs = (OracleResultSet)stmt.executeQuery();
            while (rs.next())
            {
                Map<String, Object> eachRow = getRowData(rs, columns);
                res.add(eachRow);
            }
        }
        catch (Exception e)
        {
            logException(e, sql);
            if (e instanceof SQLException)
            {
                // Before the SQLException is thrown again, SQLUtil is told about it together with
                // this object.
                SQLUtil.getInstance().sendConnectionClosed(m_connInfo,
                        (SQLException)e, this);
                throw (SQLException)e;
            }
            throw (RuntimeException)e;
        }
        finally
        {
            // Closing is best effort. Errors, including the case where rs was never assigned, are
            // ignored.
            try
            {
                rs.getStatement().close();
                rs.close();
            }
            catch (Exception e)
            {
            	
            }
        }
        enableTraceEvent(columns, false);
        return res;
    }

    /**
     * Turns the current row into a map holding ROWNUM, ROWID and one CellData per column name. It
     * reads column 1 as the row number and column 2 as the ROWID, then the remaining columns in
     * the order of the columns array.
     */
    public Map<String, Object> getRowData(OracleResultSet rs, Column[] columns)
            throws SQLException
    {
        Map<String, Object> row = new HashMap<String, Object>();
        // column 1 is ROWNUM, column 2 the ROWID
        BigDecimal rn = rs.getBigDecimal(1);
        row.put("ROWNUM", rn.toBigInteger());

        // ROWID
        CellData data = new CellData();
        ROWID rowID = null;
        // colID tracks the result set position. It is 3 after a successful ROWID read, so data
        // columns start right after RID.
        int colID = 2;
        try
        {
            rowID = rs.getROWID(colID);
            data.setDataType("ROWID");
            data.setJDBCValue(rowID);
            row.put("ROWID", data);
            colID++;
        }
        catch (Exception e)
        {
        	// If column 2 cannot be read as a ROWID, data columns are read from position 2, and
        	// rowID stays null for the lookups below.
        	colID = 2;
        }

        for (int i = 0; i < columns.length; i++, colID++)
        {
            Column col = columns[i];
            byte[] cellData = new byte[0];
            // GET_VARCHAR2 returns a structured value. Its first attribute holds the raw bytes,
            // read without any character set conversion.
            if (col.getPrimitiveType() == 1 || col.getPrimitiveType() == 96)
            {
                STRUCT struct = rs.getSTRUCT(colID);
                Datum datum = null;
                if (struct != null)
                {
                    datum = struct.getOracleAttributes()[0];
                    if (datum != null)
                    {
                        cellData = datum.getBytes();
                    }
                    else if (isMultiByteDatabase)
                    {
                        String colName = col.getName();
                        if (col.isADTAttribute()) colName = col.getActualCloName();
                        String fullName = col.getTable().getFullName();
                        String fqSql = String.format("select dump(%s) dump_value from %s where rowid='%s'", colName, fullName, rowID.stringValue());
                        // Rows in nested tables need the NESTED_TABLE_GET_REFS hint to be queried
                        // by ROWID on their own.
                        if (col.getTable().isNestedTable()) 
                        {
                            fqSql = String.format("select /*+NESTED_TABLE_GET_REFS*/ dump(%s) dump_value from %s where rowid='%s'", colName, fullName, rowID.stringValue());
                        } 
                        try {
                            String s = (String)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, fqSql, Types.VARCHAR);
                            if (NULL.equals(s))
                            {
                                cellData = new byte[0];
                            }
                            else
                            {	
                                /* parse the byte values out of the DUMP output. */
                                StringTokenizer tokenizer = new StringTokenizer(s, ":");
                                tokenizer.nextToken();
                                String[] values = tokenizer.nextToken().split(",");
                                cellData = new byte[values.length];
                                for(int index=0;index<cellData.length;index++)
                                {
                                    // Masking with 0xff keeps only the low byte before the cast,
                                    // so 200 becomes the signed byte -56.
                                    cellData[index]=(byte)((Integer.parseInt(values[index].trim(),10))&0xff);
                                }
                            }
                        } catch (SQLException e) {
                        } catch (Exception e) {
                            s_logger.logException(Level.WARNING, e);
                            cellData = new byte[0];
                        }
                    }
                }
                data = new CellData(ColumnTypeConstant.getTypeName(col
                        .getPrimitiveType(), null), cellData);
                // The JDBC value is the raw attribute, so it stays null when the bytes came from
                // DUMP.
                data.setJDBCValue(datum);
            }
            else if (col.getPrimitiveType() == 112)
            {
                // CLOB and XMLTYPE cells arrive as BLOBs from the SQL functions, so they are read
                // as byte streams limited to LARGE_OBJECT_FETCH_LENGTH.
                cellData = fetchByteFromStream(rs.getBinaryStream(colID));
                data = new CellData("CLOB", cellData);
            }
            else if (col.getPrimitiveType() == 8)
            {
            	// A null LONG value gives an empty byte array, not a null cell.
            	Blob blob = rs.getBlob(colID);
            	if (blob!=null)
            	{
            		cellData = fetchByteFromStream(blob.getBinaryStream());
            	}
                data = new CellData("LONG", cellData);
            }
            else if (col.getPrimitiveType() == 121
                    || col.getPrimitiveType() == 122)
            {
                // Types 121 and 122 still take up a result set position, because the for update
                // still moves colID forward, but no map entry is added for them.
                continue;
            }
            else if (col.getOriginalType().equals("ANYDATASET"))
            {
                // ANYDATASET values are fetched again by column name and ROWID through
                // TableBinaryData, not taken from this result set.
                TableBinaryData anyDataAssistor = new TableBinaryData(
                        m_connInfo, col);
                Element element = anyDataAssistor.queryReturnOneValue(col
                        .getName(), 58, "ANYDATASET", rowID);
                element.setColumn(col);
                data = new CellData("ANYDATASET", null);
                data.setJDBCValue(element);
            }
            else if (col.getOriginalType().equals("ANYDATA"))
            {	
                // The ANYDATA parser can return null; the cell then holds a null JDBC value.
                ANYDATA anydata = (ANYDATA) rs.getObject(colID);
                TableBinaryData assistor = new TableBinaryData(m_connInfo, col);
                Element element = assistor.parseAnyData(SQLUtil.getInstance()
                        .getConnection(m_connInfo), anydata, rowID);
                if (element!=null)
                {
                	element.setColumn(col);
                }
                data = new CellData("ANYDATA", null);
                data.setJDBCValue(element);
            }
            else if (col.getOriginalType().equals("VARRAY"))
            {
                ARRAY array = rs.getARRAY(colID);
                // A null VARRAY still gets an element, with type 123, so callers always find a
                // VArrayElement.
                if (array == null)
                {
                    VArrayElement element = new VArrayElement("VARRAY");
                    data = new CellData("VARRAY", null);
                    element.setType(123);
                    data.setJDBCValue(element);
                }
                else
                {
                    TableBinaryData assistor = new TableBinaryData(m_connInfo,
                            col);
                    Element element = assistor.getVArrayElement(array,
                            SQLUtil.getInstance().getConnection(m_connInfo));
                    data = new CellData("VARRAY", null);
                    data.setJDBCValue(element);
                }
            }
            else if (col.getOriginalType().endsWith("XMLTYPE"))
            {
                cellData = fetchByteFromStream(rs.getBinaryStream(colID));
                data = new CellData("XMLTYPE", cellData);
            }
            row.put(col.getName(), data);
        }
        // The RNUM column is read again here, and this replaces the BigInteger stored under ROWNUM
        // at the start of the method.
        row.put("ROWNUM", rs.getObject("RNUM"));
        return row;
    }

    /**
     * If any column has type 8, calls setTraceEventEnabled once for that column's table and owner
     * and then stops. The other columns are not looked at.
     */
    private void enableTraceEvent(Column[] columns, boolean flag)
            throws SQLException
    {
        for (Column col : columns)
            if (col.getPrimitiveType() == 8)
            {
                Table table = col.getTable();
                table.getProject().getDatabase().setTraceEventEnabled(table.getUser().getName(), table.getName(), 0, flag);
                break;
            }
    }

    /**
     * Returns the next offSet rows of a cursor held open between calls. The first call builds and
     * caches the queries from its arguments; later calls reuse them and ignore new columns, sql or
     * filters.
     */
    public List<Map<String, Object>> binaryQueryReturnList(final Column[] columns,
            String sql, boolean negativeCondition, FilterType condition, int offSet) throws SQLException
    {
        if (m_query_1 == null)
        {
            // Example: 1200 columns split into 998 for the first query and 202 for the second.
            // Each query selects RNUM and RID, so getRowData can match the two halves by ROWID.
            if (columns.length >= COLUMN_LIMIT)
            {
            	m_columns_1 = new Column[COLUMN_LIMIT];
            	m_columns_2 = new Column[columns.length-COLUMN_LIMIT];
                System.arraycopy(columns, 0, m_columns_1, 0, COLUMN_LIMIT);
                System.arraycopy(columns, COLUMN_LIMIT, m_columns_2, 0, columns.length-COLUMN_LIMIT);
                m_query_1 = generateSQL(m_columns_1, sql, negativeCondition,
                        condition, false);
                m_query_2 = generateSQL(m_columns_2, sql, negativeCondition,
                        condition, false);
            }
            else
            {
            	m_columns_1=columns;
                m_query_1 = generateSQL(columns, sql, negativeCondition,
                        condition, false);
            }
        }
        
        enableTraceEvent(columns, true);
        // The cursors are opened only once. Later calls keep reading from where the last call
        // stopped.
        if (m_result_1 == null)
        {

            Debugger.debug("SQL :" + m_query_1);
            final Connection conn_1 = SQLUtil.getInstance().getConnection(m_connInfo);
            final PreparedStatement ps_1 = conn_1.prepareStatement(m_query_1,
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            PreparedStatement ps_2 = null;
            if (m_query_2 != null)
            {
                // The second query runs on a connection of its own, with its own forward-only,
                // read-only cursor.
                final Connection conn_2 = SQLUtil.getInstance().getConnection(m_connInfo);
                ps_2 = conn_2.prepareStatement(m_query_2,
                        ResultSet.TYPE_FORWARD_ONLY,
                        ResultSet.CONCUR_READ_ONLY);
            }
            m_result_1 = (OracleResultSet)ps_1.executeQuery();
            if (ps_2 != null)
            {
                m_result_2 = (OracleResultSet)ps_2.executeQuery();
            }
        }
        List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
        // offSet is the number of rows to fetch in this call. Fewer come back when the first
        // cursor runs out.
        for (int i = 0; i < offSet; i++)
        {
            if (!m_result_1.next())
            {
                break;
            }
            Map<String, Object> eachRow = getRowData(m_result_1, m_columns_1);

            if (m_result_2 != null)
            {
                // Both cursors advance together and rows are paired by position. Only mergeRow's
                // ROWID check decides whether the second half is added.
                m_result_2.next();
                Map<String, Object> eachRow_temp = getRowData(m_result_2, m_columns_2);
                mergeRow(eachRow, eachRow_temp);
            }
            res.add(eachRow);
        }
        enableTraceEvent(columns, false);
        return res;
    }

    /**
     * Wraps the name in double quotes, padded with spaces, so it can be pasted between other SQL
     * text as a case-sensitive identifier.
     */
    private String getEscapedObjectName(String name)
    {
        return " \"" + name + "\" ";
    }

    /**
     * Copies the second half of a split row into the first only when both carry equal ROWID cells.
     * Otherwise the first map is left without those columns.
     */
    private void mergeRow(Map<String, Object> r1, Map<String, Object> r2)
    {
        if (r1.get("ROWID").equals(r2.get("ROWID")))
        {
            r1.putAll(r2);
        }
    }

    /**
     * Closes any open paging cursors when the object is garbage collected.
     */
    @Override
    protected void finalize() throws Throwable
    {
        closeBinaryQuery();
        super.finalize();
    }

    /**
     * Returns this row's ROWID as text by casting it to VARCHAR2(4000) in SQL. It returns null
     * when no row has that ROWID.
     */
    public String queryIOTRowidString(ROWID rowID) throws SQLException
    {
        String rowidString = null;
        String sql = "select CAST(rowid AS VARCHAR2(4000)) rowidstring from " + getEscapedObjectName(m_schemaName) + "."
                + getEscapedObjectName(m_tableName) + " where ROWID = ?";
        Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
        OraclePreparedStatement stmt = (OraclePreparedStatement)conn
                .prepareStatement(sql);
        // The ROWID is passed as a bind, unlike the ROWIDs written into the SQL by generateSQL.
        stmt.setRowId(1, rowID);
        OracleResultSet rs = null;
        try
        {
            rs = (OracleResultSet)stmt.executeQuery();
            // ROWID is unique, so only the first row is read.
            if (rs.next())
            {
                rowidString = rs.getString(1);
            }
        }
        catch (Exception e)
        {
            logException(e, sql);
            if (e instanceof SQLException)
            {
                SQLUtil.getInstance().sendConnectionClosed(m_connInfo,
                        (SQLException)e, this);
                throw (SQLException)e;
            }
            throw (RuntimeException)e;
        }
        finally
        {
            try
            {
                rs.getStatement().close();
                rs.close();
            }
            catch (Exception qe)
            {
            }
        }
        return rowidString;
    }
}
