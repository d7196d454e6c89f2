/*
 * Holds the metadata of one database table: its object id, its name, its owning User, storage
 * figures and raw flag words set from outside, and answers questions about the table by testing
 * bits of those words. Columns are loaded lazily from the owner's database through getOwnedObjects
 * and cached until removeChildren; columns that reference XML data are merged into one synthetic
 * column per referenced id. Other facts, such as nested-table chains, partition type, data type
 * and TOID, dependent table and virtual columns, are read from the SYS and SYSTEM dictionary
 * through SQLUtil on the project's connection, and several are cached in fields after the first
 * query. setUser must be called before any method that reaches the project, the database or the
 * full name. Equality and hashing rest on the object id alone.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.sql.RAW;

/**
 * This class is used to store the info of one table.
 */
public class Table implements DBObject {

    // common property names
    public static final String PSDBOWNER = "PSDBOWNER";
    public static final String PSSTATUS = "PSSTATUS";
    public static final String PSRELEASE = "PSRELEASE";

    /**
     * Binary size steps used by getUsedSizeDesc; for example GB is 1024 * 1024 * 1024 = 1073741824
     * bytes.
     */
    protected static final long KB = 1024;
    protected static final long MB = KB * KB;
    protected static final long GB = MB * KB;
    protected static final long TB = GB * KB;
    
    public static final String SOURCE$ = "SOURCE$";

    /**
     * Owner-qualified names matched against getFullName by isSpecialDictinaryTable, so the match
     * is exact and case-sensitive, and the owner name must be SYS as written.
     */
    private static Set<String> s_needAllRowidTableSet = new HashSet<String>();
    static {
        s_needAllRowidTableSet.add("SYS.SOURCE$");
        s_needAllRowidTableSet.add("SYS.ARGUMENT$");
        s_needAllRowidTableSet.add("SYS.VIEW$");
        s_needAllRowidTableSet.add("SYS.IDL_CHAR$");
        s_needAllRowidTableSet.add("SYS.PROCEDUREINFO$");
        s_needAllRowidTableSet.add("SYS.PLSCOPE_IDENTIFIER$");
        s_needAllRowidTableSet.add("SYS.ERROR$");
    }

    private String m_tableType;
    private User m_user;
    private String m_name;
    /**
     * Identity of the table: equals and hashCode use only this value, and dictionary queries bind
     * it as obj#.
     */
    private BigDecimal m_ObjID;
    private BigDecimal m_oldObjId;
    private TableSpace m_tableSpace;
    /**
     * -1 comes from the constructor and stays until setRowCount is called, so it is distinct from
     * a counted zero.
     */
    private long m_rowCount;
    /**
     * Stays null until setUsedSize is called; while null, getUsedSizeDesc reports the translated
     * NA text.
     */
    private Long m_usedSize;
    /**
     * Boxed so that null can mean unknown; getBlockNum reports 0 for null, and setUsedSize fills
     * it only while it is still null.
     */
    private Integer m_blockNum;
    /**
     * Raw property words; isPartitionedTable, isNestedTable, isTypedTable, isIOT, isExternalTable
     * and similar methods each test one bit mask against them.
     */
    private long m_property1;
    private long m_property2;
    private long m_property3;
    private BigDecimal m_flags;
    private BigDecimal m_objflags;
    private boolean m_isDDTable = false;
    /**
     * Cache for getDependentTable, filled on the first call for a nested table.
     */
    private BigDecimal ntDependentTable;
    private boolean m_hasNestedTableColumn;
    /**
     * Cached result of getPartitionType; null means it has not been fetched yet or the last fetch
     * failed, so the next partition check queries again.
     */
    private BigDecimal m_partitionType;
    /**
     * Column cache: null means not loaded, and isChildrenLoaded reports exactly that.
     */
    private ArrayList<Column> m_columns;
    /**
     * Three states: null until setHasDiffAttriEncodings is called, then true or false.
     */
    private Boolean m_diffAttrEncoding;
    private boolean m_isUpdatableMVContainer;
    private boolean m_isMVContainerTable;
    private boolean m_isReadOnly = false;
    private boolean m_hasInternalTrig = false;
    private long m_trigflag = 0;
    private long m_acdrflags = 0;
    
    
    /**
     * Filled together with m_TOIDOfTable by setDataTypeAndTOID, in the form OWNER.TYPE.
     */
    private String m_dataTypeOfTable;
    private RAW m_TOIDOfTable;
    /**
     * DEFAULT$ texts collected by isVirtualColInTable and exposed live through
     * getDefaultVirtualColArray.
     */
    private ArrayList<String> m_virtualCols = new ArrayList<String>();
    /**
     * Receives the exceptions from failed column loads and failed virtual column queries.
     */
    private static DMULogger s_logger = LogUtil.getInstance().getLogger(Table.class.getName());

    /**
     * Init the table object
     *
     * @param objId
     * @param name
     */
    public Table(BigDecimal objId, String name) {
        // Owner, flags and sizes are given later through setters; the row count starts at -1,
        // below any real count.
        m_ObjID = objId;
        m_name = name;
        m_rowCount = -1;
    }

    public long getRowCount() {
        return m_rowCount;
    }

    public void setRowCount(long rowCount) {
        m_rowCount = rowCount;
    }

    public Project getProject() {
        // Goes through the owning user, so setUser must have been called first; the same holds for
        // every method that queries the database.
        return m_user.getProject();
    }

    public DBObject findOwnedObject(String childDBObjectName) {
        throw new UnsupportedOperationException("Not implemented now.");
    }

    public BigDecimal getObjID() {
        return m_ObjID;
    }

    public BigDecimal getOldObjId() {
        return m_oldObjId;
    }

    public void setOldObjId(BigDecimal m_oldObjId) {
        this.m_oldObjId = m_oldObjId;
    }

    public String getName() {
        return m_name;
    }

    public String getFullName() {
        // The owner and name are joined without quotes; this is the form looked up in
        // s_needAllRowidTableSet.
        StringBuilder sb = new StringBuilder(getUser().getName());
        sb.append('.');
        sb.append(m_name);
        return sb.toString();
    }

    /*
     * For a nested table, builds an expression that reaches it through its
     * parent tables with TABLE(...) collection unnesting.
     */
    public String getExtendFullName() throws SQLException {
        return getExtendFullName(0);
    }

    public String getExtendFullName(Integer timeout) throws SQLException {
        // Only a nested table gets the unnesting form; any other table returns its quoted
        // owner.name.
        if (isNestedTable()) {
            List<String[]> allNestedTables = getAllNestedTables(getObjID(), timeout);
            int size = allNestedTables.size();
            // The last pair is the outermost parent. For a chain [(P, C1), (O, C0)], where O holds
            // P through column C0 and P holds this table through C1, the result is "U"."O" t0,
            // TABLE(t0."C0") t1, TABLE(t1."C1"), with U taken from this table's owner.
            String[] pair = allNestedTables.get(size - 1);
            StringBuffer sb =
                new StringBuffer("\"").append(getUser().getName()).append("\".\"").append(pair[0]).append("\" t0").append(
                                                                                                                          ", TABLE(t0.\"").append(pair[1]).append("\")");
            // Walks back toward the immediate parent, giving each step the next alias, so each
            // TABLE(...) reads a column of the row source aliased just before it.
            int index = size - 2;
            int alias = 1;
            while (index >= 0) {
                pair = allNestedTables.get(index);
                sb.append(" t").append(alias).append(", TABLE(t").append(alias).append(".\"").append(pair[1]).append("\")");
                --index;
                ++alias;
            }
            return sb.toString();
        } else {
            return getQuotedFullName();
        }
    }

    /**
     * Finds the table and column that hold the nested table objId, then recurses upward while that
     * parent is itself nested. The list therefore runs from the immediate parent out to the
     * outermost table.
     */
    private List<String[]> getAllNestedTables(BigDecimal objId, Integer timeout) throws SQLException {
        List<String[]> allNestedTables = new ArrayList<String[]>();
        SQLUtil sqlUtil = SQLUtil.getInstance();
        List<BigDecimal> params = new ArrayList<BigDecimal>(1);
        params.add(objId);
        Map<String, Object> results =
            sqlUtil.executeReturnHashMap(getProject().getConnectionInfo(),
                                         timeout,
                                         "SELECT o.name TAB_NAME, c.name COL_NAME, bitand(t.property, to_number(2000, 'xxxx')) NT_FLAG, o.obj#  FROM sys.ntab$ nt, sys.col$ c, sys.obj$ o, sys.tab$ t " +
                                         "WHERE t.obj# = o.obj# and o.obj# = c.obj# " + "   and c.obj#=nt.obj# and c.intcol#=nt.intcol# " + "   and nt.ntab# = ?",
                                         params);
        // Only the first result row is used; its values are read under keys prefixed with 0.
        String[] pair = new String[2];
        pair[0] = (String)results.get("0.TAB_NAME");
        pair[1] = (String)results.get("0.COL_NAME");
        allNestedTables.add(pair);
        // NT_FLAG is the same 0x2000 property bit that isNestedTable tests; the recursion stops at
        // the first parent without it.
        if (((BigDecimal)results.get("0.NT_FLAG")).intValue() > 0) {
            allNestedTables.addAll(getAllNestedTables((BigDecimal)results.get("0.OBJ#"), timeout));
        }
        return allNestedTables;
    }

    public String getQuotedFullName() {
        // Both parts are quoted, which keeps mixed-case or special identifiers intact in generated
        // SQL.
        return "\"" + getUser().getName() + "\".\"" + m_name + "\"";
    }

    /*
     * Looks up the name of the column with the given internal column number
     * (intcol#) in sys.col$ for this table.
     */
    private String queryColumnName(BigDecimal intColumnId) throws SQLException {
        // Binds the table's obj# first and the internal column number second, in the order of the
        // placeholders.
        List<BigDecimal> params = new ArrayList<BigDecimal>(2);
        params.add(getObjID());
        params.add(intColumnId);
        String name =
            (String)SQLUtil.getInstance().executeReturnOneValue(getProject().getConnectionInfo(), "select name from sys.col$ where obj#=? and intcol#=?",
                                                                params, Types.VARCHAR);
        return name;
    }

    /**
     * Splits the columns into plain columns and columns for which XMLTypeInfo reports a referenced
     * id. Each referenced id is then turned into a single synthetic column from
     * Column.getXMLTypeColumn, and the whole list is sorted by name.
     */
    private ArrayList<Column> filterXMLType(Column[] allColumns) throws SQLException {
        ArrayList<Column> listColumns = new ArrayList<Column>();
        HashSet<Column> xmlRefColumn = new HashSet<Column>();
        XMLTypeInfo ref = XMLTypeInfo.getInstance(getProject().getConnectionInfo());

        for (int i = 0; i < allColumns.length; ++i) {
            if (ref.getXMLRefColumn(m_ObjID, allColumns[i].getInterColumnNum()) == null) {
                listColumns.add(allColumns[i]);
            } else {
                xmlRefColumn.add(allColumns[i]);
            }
        }

        String realColumnName = null;
        BigDecimal refObjectObjID = null;
        Set<BigDecimal> xmlRefIDSet = new HashSet<BigDecimal>();

        for (Iterator<Column> iterator = xmlRefColumn.iterator(); iterator.hasNext(); ) {
            Column column = iterator.next();

            refObjectObjID = ref.getXMLRefColumn(m_ObjID, column.getInterColumnNum());
            // Some tables are typed tables created by XMLType.
            // For typed table, its columns will have type type XMLType, with different column name
            // but they must point into one same primary col, with name "XMLData".
            // Just ignore this kind of columns.  Only consider the "XMLData" column.
            if (ref.isXMLTypeTable(m_ObjID)) {
                realColumnName = "XMLDATA";
            } else {
                // For a table that is not an XMLType table, the referenced value is looked up as
                // an internal column number of this table to find the real column name.
                realColumnName = queryColumnName(refObjectObjID);
            }
            // Deduplicates by referenced id, so several columns pointing at the same id yield only
            // one synthetic column.
            if (!xmlRefIDSet.contains(refObjectObjID)) {
                listColumns.add(Column.getXMLTypeColumn(this, realColumnName, column.getInterColumnNum(), refObjectObjID));
            }
            xmlRefIDSet.add(refObjectObjID);
        }
        xmlRefIDSet.clear();
        xmlRefIDSet = null;

        // Plain String.compareTo order, which is case-sensitive; callers receive the columns in
        // this order.
        Collections.sort(listColumns, new Comparator<Column>() {
                             public int compare(Column arg0, Column arg1) {
                                 return arg0.getName().compareTo(arg1.getName());
                             }});
        return listColumns;
    }

    public ArrayList<? extends DBObject> getOwnedObjects() {
        // Returns the cached list itself, not a copy, so removeChildren later empties the list
        // held by any caller.
        if (m_columns != null) {
            return m_columns;
        }
        try {
            // The columns are returned sorted by column name.
            m_columns = filterXMLType(getUser().getDatabase().getColumnsByTable(this));
        } catch (SQLException ex) {
            // After a failure m_columns stays null, so this call returns null and the next call
            // tries the load again.
            LogUtil.logException(s_logger, ex);
        }
        return m_columns;
    }

    public boolean isChildrenLoaded() {
        return m_columns != null;
    }

    public Column[] getColumns() {
        ArrayList<? extends DBObject> columns = getOwnedObjects();
        // Passes on the null from a failed load; otherwise copies the cached list into a new
        // array.
        return columns != null ? columns.toArray(new Column[0]) : null;
    }

    /**
     * Check char semantic and CLOB usage in nested tables and ADT columns.
     *
     * @return false when both char semantic and CLOB columns are found, or
     *         for an XML token table
     */
    public boolean isCTASAcceptable() {
        // The two flags are never reset between the nested-table phase and the ADT phase. For
        // example, a char-semantic column in a nested table plus a CLOB column among the table's
        // own columns, in a table that has an ADT column, returns false at the second check.
        boolean hasCharSemantic = false;
        boolean hasCLOB = false;
        if (hasNestedTableColumn()) {
            for (BigDecimal tableObjID : getNestedTables()) {
                // Each nested table's columns come from the project's PropertiesCache, keyed by
                // the nested table's object id.
                for (Column column : PropertiesCache.getPropertiesCache(getProject()).getTablePropertiesSafely(tableObjID)
                        .getDBObject().getColumns()) {
                    if (column.isCharSemantic()) {
                        hasCharSemantic = true;
                    }
                    if (column.isCLOBType()) {
                        hasCLOB = true;
                    }
                }
                // Checked after each nested table, but the flags build up across tables, so char
                // semantics in one nested table and a CLOB in another also give false.
                if (hasCharSemantic && hasCLOB) {
                    return false;
                }
            }
        }

        if (hasADTColumn()) {
            for (Column column : getColumns()) {
                if (column.isCharSemantic()) {
                    hasCharSemantic = true;
                }
                if (column.isCLOBType()) {
                    hasCLOB = true;
                }
            }
            if (hasCharSemantic && hasCLOB) {
                return false;
            }
        }

        if (isXMLTokenTable()) {
            return false;
        }
        return true;
    }

    public Set<BigDecimal> getNestedTables() {
        return getNestedTables(0);
    }

    public Set<BigDecimal> getNestedTables(int timeout) {
        return getNestedTablesImpl(getObjID(), timeout);
    }

    /**
     * Depth-first walk that collects every nested-table descendant of objID. Only nested tables
     * that also appear in system.dum$tables are kept, because the query joins on that table.
     */
    public Set<BigDecimal> getNestedTablesImpl(BigDecimal objID, int timeout) {

        Set<BigDecimal> nestedTables = new HashSet<BigDecimal>();
        ConnectionInfo conInfo = getUser().getDatabase().getConnectionInfo();
        List<BigDecimal> params = new ArrayList<BigDecimal>(1);
        params.add(objID);
        try {
            ArrayList<Map<String,Object>> map =
                SQLUtil.getInstance().executeReturnArrayList(conInfo, timeout,
                                                             "select nt.ntab# from sys.ntab$ nt, system.dum$tables dt where nt.obj# = ? and nt.ntab# = dt.obj#",
                                                             params);
            // Each child's own descendants are added recursively with the same timeout.
            for (Map<String,Object> value : map) {
                BigDecimal nestedTableObjID = (BigDecimal)value.get("NTAB#");
                nestedTables.add(nestedTableObjID);
                nestedTables.addAll(getNestedTablesImpl(nestedTableObjID, timeout));
            }
        } catch (SQLException e) {
            // If error occurs, just ignore, return the tables found so far.
            return nestedTables;
        }

        return nestedTables;
    }

    public DBObject getParent() {
        return m_user;
    }

    public User getUser() {
        return m_user;
    }

    public String getType() {
        return "table";
    }

    public void setObjID(BigDecimal objID) {
        m_ObjID = objID;
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setUser(User user) {
        m_user = user;
    }

    public String getTableType() {
        return m_tableType;
    }

    public void setTableType(String tabType) {
        m_tableType = tabType;
    }

    public TableSpace getTableSpace() {
        return m_tableSpace;
    }

    public void setTableSpace(TableSpace space) {
        m_tableSpace = space;
    }

    public BigDecimal getFlags() {
        return m_flags;
    }

    public BigDecimal getObjFlags() {
        return m_objflags;
    }

    public void setFlags(BigDecimal flags) {
        m_flags = flags;
    }

    public void setObjFlags(BigDecimal objflags) {
        m_objflags = objflags;
    }

    public boolean isOracleSupplied() {
        // A null word is treated as the bit being clear; the mask fits in an int, so intValue
        // keeps it.
        if (m_objflags != null) {
            return (m_objflags.intValue() & 0x400000) != 0;
        }
        return false;
    }

    public boolean isRecycleBin() {
        // Tests bit 0x80 of the object flags word.
        return (m_objflags.longValue() & 0x80L) > 0;
    }

    public boolean isFBAInt() {
        return (m_property2 & 0x02L) > 0;
    }

    public boolean isRowMovementEnable() {
        // A null flags word is treated as the bit being clear.
        if (m_flags == null) {
            return false;
        } else {
            return (m_flags.longValue() & 0x20000L) > 0;
        }
    }

    public boolean isPartitionedTable() {
        // Bit 0x20 of the first property word; the partition-type methods below query the database
        // only when this bit is set.
        return (m_property1 & 0x20L) > 0;
    }

    /**
     * True for partition type 3 or 5, the two values that isPartitionBySystem and
     * isPartitionByReference test one at a time. All three methods share the m_partitionType
     * cache.
     */
    public boolean isPartitionBy(int timeout) {
        if (isPartitionedTable()) {
            // The first call fetches the type and caches it; a failed fetch leaves null, so later
            // calls fetch again.
            if (m_partitionType == null) {
                m_partitionType = getPartitionType(timeout);
            }
            if (m_partitionType != null) {
                return m_partitionType.intValue() == 3 || m_partitionType.intValue() == 5;
            }
        }
        return false;
    }

    public boolean isPartitionBySystem() {
        return isPartitionBySystem(0);
    }

    public boolean isPartitionBySystem(int timeout) {
        if (isPartitionedTable()) {
            if (m_partitionType == null) {
                m_partitionType = getPartitionType(timeout);
            }
            if (m_partitionType != null) {
                return m_partitionType.intValue() == 3;
            }
        }
        return false;
    }

    public boolean isPartitionByReference(int timeout) {
        if (isPartitionedTable()) {
            if (m_partitionType == null) {
                m_partitionType = getPartitionType(timeout);
            }
            if (m_partitionType != null) {
                return m_partitionType.intValue() == 5;
            }
        }
        return false;
    }

    /**
     * The query result is not cached here; the isPartition* methods store it in m_partitionType.
     */
    public BigDecimal getPartitionType(int timeout) {
        BigDecimal partitionType = null;
        try {
            partitionType = getProject().getDatabase().queryPartitionTypeByTable(m_ObjID, timeout);
        } catch (SQLException ex) {
            // Ignored; null is returned.
        }
        return partitionType;
    }

    public boolean isQueueTable() {
        return (m_property1 & 0x20000L) > 0;
    }

    public boolean isClusterTable() {
        return (m_property1 & 0x400L) > 0;
    }

    public boolean isXMLTypeTable() {
        return XMLTypeInfo.getInstance(getProject().getConnectionInfo()).isXMLTypeTable(m_ObjID);
    }

    public boolean isXMLTokenTable() {
        // Case-sensitive prefix test on the table name.
        return getName().startsWith("X$NM") || getName().startsWith("X$PT") || getName().startsWith("X$QN");
    }

    public boolean isSupportLongVarchar2() {
        return getUser().isSupportLongVarchar2();
    }

    public Long getUsedSize() {
        return m_usedSize;
    }

    /**
     * Uses integer division, so values are rounded down: 1610612736 bytes (1.5 GB) gives "1 G".
     * Values below 1024 are returned with a trailing space and no unit. A missing size or an
     * external table gives the translated NA text.
     */
    public String getUsedSizeDesc() {
        if (m_usedSize == null || isExternalTable()) {
            ResourceBundle resource = ResourceBundle.getBundle(Translations.class.getName());
            return resource.getString("NA");
        }
        long usedSize = m_usedSize;
        if (usedSize >= TB) {
            return usedSize / TB + " T";
        } else if (usedSize >= GB) {
            return usedSize / GB + " G";
        } else if (usedSize >= MB) {
            return usedSize / MB + " M";
        } else if (usedSize >= KB) {
            return usedSize / KB + " K";
        }
        return usedSize + " ";
    }

    public void setUsedSize(Long usedSize) {
        m_usedSize = usedSize;
        // The block count is derived only once, and only if the tablespace is already set, so
        // setTableSpace must come first. For example, 81920 bytes with an 8192-byte block size
        // gives 10.
        if (m_blockNum == null && usedSize != null && m_tableSpace != null) {
            m_blockNum = (int)(m_usedSize / getTableSpace().getBlockSize());
        }
    }

    public String getDataTypeOfTable() throws SQLException {
        // Only typed or nested tables ever get a value. For other tables this stays null, and each
        // call repeats the cheap bit test without running a query.
        if (m_dataTypeOfTable == null) {
            setDataTypeAndTOID();
        }
        return m_dataTypeOfTable;
    }

    public RAW getTOIDOfTable() {
        if (m_TOIDOfTable == null) {
            setDataTypeAndTOID();
        }
        return m_TOIDOfTable;
    }

    /**
     * Runs one of two dictionary queries: the typed-table query goes through coltype$ and
     * dependency$, and the nested-table query finds the type through ntab$ and follows a synonym
     * when ct.synobj# is set. Only the first row is read.
     */
    private void setDataTypeAndTOID() {

        if (isTypedTable() || isNestedTable()) {
            try {
                String ownerName;
                String typeName;
                byte[] toidBytes;
                List<BigDecimal> params = new ArrayList<BigDecimal>(1);
                params.add(getObjID());
                List<Map<String,Object>> list =
                    SQLUtil.getInstance().executeReturnArrayList(getProject().getConnectionInfo(),
                                                                 isTypedTable() ?
                                                                 "select yu.name DATA_TYPE_OWNER, yo.name DATA_TYPE, ct.toid TOID, yo.obj# from sys.tab$ t, " +
                                                                 "sys.coltype$ ct, sys.dependency$ d, sys.obj$ yo, sys.user$ yu " +
                                                                 "where t.obj# = ? and bitand(t.property,1)!=0 and t.obj# = ct.obj# and ct.toid = yo.oid$ " +
                                                                 "and ct.obj# = d.d_obj# and d.p_obj# = yo.obj# and yo.owner# = yu.user#" :
                                                                 "select nvl2(ct.synobj#,   (select decode(u.type#, 2, substr(u.ext_username, 0, " +
                                                                 "30), u.name)     from sys.user$ u, sys.obj$ so      where so.owner#=u.user# and so.obj#=ct.synobj#),    ut.name) DATA_TYPE_OWNER,  " +
                                                                 "nvl2(ct.synobj#,  (select so.name from sys.obj$ so      where so.obj#=ct.synobj#), ot.name) DATA_TYPE,  ct.toid TOID   " +
                                                                 "from sys.user$ ut, sys.obj$ ot, sys.coltype$ ct, sys.ntab$ nt  " +
                                                                 "where nt.obj# = ct.obj# and nt.col# = ct.col#    and nt.intcol# = ct.intcol# and ct.toid = ot.oid$    and ot.owner# = ut.user# and nt.ntab#=?",
                                                                 params);
                ownerName = (String)list.get(0).get("DATA_TYPE_OWNER");
                typeName = (String)list.get(0).get("DATA_TYPE");
                m_dataTypeOfTable = ownerName + "." + typeName;
                toidBytes = (byte[])list.get(0).get("TOID");
                m_TOIDOfTable = new RAW(toidBytes);
            } catch (SQLException e) {
            }
        }
    }

    public BigDecimal getDependentTable() throws SQLException {
        return getDependentTable(0);
    }

    public BigDecimal getDependentTable(int timeout) throws SQLException {
        // Only nested tables run the query, and the result is cached; any other table gets null.
        if (isNestedTable() && ntDependentTable == null) {
            List<BigDecimal> params = new ArrayList<BigDecimal>(1);
            params.add(getObjID());
                ntDependentTable =
                    (BigDecimal)SQLUtil.getInstance().executeReturnOneValue(getProject().getConnectionInfo(),
                                                                            timeout,"select o.obj#, o.name " +
                                                                            "  from sys.ntab$ nt, sys.obj$ o " +
                                                                            " where nt.obj# = o.obj# and nt.ntab# = ? ",
                                                                            params, Types.DECIMAL);
        }
        return ntDependentTable;
    }

    /**
     * Check if the table is one of the special SYS dictionary tables.
     *
     * @return true if table is special SYS table
     *
     */
    public boolean isSpecialDictinaryTable() {
        // Both conditions must hold: the dictionary-table flag, and an exact owner.name match in
        // the fixed set.
        return (isDictionaryTable() && s_needAllRowidTableSet.contains(getFullName()));
    }

    public boolean isScanAndUpdateAcceptable() {
        //If one of columns contains VARRAY, ANYDATA, ANYDATASET or LONG, the table are not acceptable.
        Column[] tColumns = getColumns();
        for (Column column : tColumns) {
            String dataType = column.getOriginalType();
            if (dataType.equals("VARRAY") || dataType.equals("ANYDATA") || dataType.equals("ANYDATASET") || dataType.equals("LONG")) {
                return false;
            }
        }
        return true;
    }

    public boolean containLengthen2CharSemanticADTCol() {
        try {
            for (Column tColumn : getColumns()) {
                // Matches only VARCHAR attributes of an ADT column whose cleanse schedule
                // lengthens them to char semantics.
                if (tColumn.isADTAttribute() && tColumn.getOriginalType().equals("VARCHAR") &&
                    tColumn.getScheduleCleanseDesc().isLengthen2CharSemantic()) {
                    return true;
                }
            }
        } catch (SQLException e) {
            // A failure while reading a cleanse schedule is reported as no match.
            return false;
        }
        return false;
    }

    public boolean containPrimaryKeyOID() {
        for (Column tColumn : getColumns()) {
            // Only ADT attributes count; the attribute must be both a primary key and of OID type.
            if (tColumn.isADTAttribute()) {
                if (tColumn.isPrimaryKey() && tColumn.isOIDType()) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getBlockNum() {
        return m_blockNum == null ? 0 : m_blockNum;
    }

    public void setBlockNum(int blockNum) {
        m_blockNum = blockNum;
    }

    public boolean isNestedTable() {
        // The same 0x2000 bit that getAllNestedTables reads as NT_FLAG from sys.tab$.
        return (m_property1 & 0x2000L) > 0;
    }

    public boolean isTypedTable() {
        return (m_property1 & 0x01L) > 0;
    }

    public boolean hasNestedTableColumn() {
        return m_hasNestedTableColumn;
    }

    public boolean hasADTColumn() {
        // Calls getColumns, which loads the columns on the first use.
        Column[] tColumns = getColumns();
        for (Column tColumn : tColumns) {
            if (tColumn.isADTAttribute()) {
                return true;
            }
        }
        return false;
    }

    public void setHasNestedTableColumn(boolean hasNestedTableColumn) {
        m_hasNestedTableColumn = hasNestedTableColumn;
    }

    public boolean hasLongColumn() {
        try {
            // Membership test of the object id against the database-wide set of tables with LONG
            // columns.
            return getProject().getDatabase().getTablesWithLongColumn().contains(m_ObjID);
        } catch (SQLException e) {
            // In this case, we consider it as no LONG column is found
            return false;
        }
    }

    public long getProperty1() {
        return m_property1;
    }

    public long getProperty2() {
        return m_property2;
    }

    public long getProperty3() {
        return m_property3;
    }

    public void setProperty1(long m_property1) {
        this.m_property1 = m_property1;
    }

    public void setProperty2(long m_property2) {
        this.m_property2 = m_property2;
    }

    public void setProperty3(long m_property3) {
        this.m_property3 = m_property3;
    }

    public boolean isExternalTable() {
        // The mask is a long literal, so bit 31 stays positive after the AND and the > 0 test
        // holds when the bit is set.
        return (m_property1 & 0x80000000L) > 0;
    }

    public boolean hasDataRedactionPolicy() {
        return (m_property2 & 0x2000L) > 0;
    }
    public boolean isDictionaryTable() {
        return m_isDDTable;
    }

    public void setisDictionaryTable(boolean value) {
        m_isDDTable = value;
    }

    public boolean isIOT() {
        return (m_property1 & 0x40L) > 0;
    }

    public boolean hasIOTOverflow() {
        return (m_property1 & 0x80L) > 0;
    }

    public void setHasDiffAttriEncodings(boolean value) {
        m_diffAttrEncoding = value;
    }

    public Boolean hasDiffAttriEncodings() {
        return m_diffAttrEncoding;
    }

    public boolean isReadOnly() {
        return m_isReadOnly;
    }

    public void setReadOnly(boolean b) {
        m_isReadOnly = b;
    }

    public boolean hasInteranlTrig() {
        return m_hasInternalTrig;
    }

    public void setInternalTrig(boolean b) {
        m_hasInternalTrig = b;
    }

    public void setUpdatableMVContainer(boolean m_isUpdatableMVContainer) {
        this.m_isUpdatableMVContainer = m_isUpdatableMVContainer;
    }

    public boolean isUpdatableMVContainer() {
        return m_isUpdatableMVContainer;
    }

    public void setMVContainerTable(boolean m_isMVContainerTable) {
        this.m_isMVContainerTable = m_isMVContainerTable;
    }

    public boolean isMVContainerTable() {
        return m_isMVContainerTable;
    }

    public boolean isHasSecurityPolicy() {

        if (m_flags == null) {
            return false;
        } else {
            // True when any bit of the 0x7000800 mask is set in the flags word.
            return (m_flags.longValue() & 0x7000800L) > 0;
        }
    }

    public boolean removeChildren() {
        // Clears the same list object that getOwnedObjects handed out, then drops it, so the next
        // getOwnedObjects call reloads from the database.
        if (m_columns != null) {
            m_columns.clear();
            m_columns = null;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only the object id, matching equals. Calling setObjID on a table held in a
        // hash-based collection leaves it filed under the old hash.
        result = prime * result + ((m_ObjID == null) ? 0 : m_ObjID.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // Table.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Table other = (Table)obj;
        if (m_ObjID == null) {
            if (other.m_ObjID != null) {
                return false;
            }
        } else if (!m_ObjID.equals(other.m_ObjID)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Table [m_name=" + m_name + ", m_tableType=" + m_tableType + ", m_ObjID=" + m_ObjID + ", oldObjId=" + m_oldObjId + ", m_tableSpace=" +
            m_tableSpace + ", m_rowCount=" + m_rowCount + ", m_usedSize=" + m_usedSize + ", m_blockNum=" + m_blockNum + ", m_property1=" + m_property1 +
            ", m_property2=" + m_property2 + ", m_property3=" + m_property3 + ", m_flags=" + m_flags + ", m_objflags=" + m_objflags + 
            ", m_isDDTable=" + m_isDDTable + ", ntDependentTable=" + ntDependentTable + ", m_hasNestedTableColumn=" + m_hasNestedTableColumn + 
            ", m_partitionType=" + m_partitionType + ", m_diffAttrEncoding=" +
            m_diffAttrEncoding + ", m_isUpdatableMVContainer=" + m_isUpdatableMVContainer + ", m_isMVContainerTable=" + m_isMVContainerTable + 
            ", m_isReadOnly=" + m_isReadOnly + ", m_hasInternalTrig=" + m_hasInternalTrig + 
            ", m_dataTypeOfTable=" + m_dataTypeOfTable + ", m_TOIDOfTable=" + m_TOIDOfTable + "]";
    }

    public boolean isVirtualColInTable() {

        // The list is emptied and refilled on every call, so getDefaultVirtualColArray reflects
        // only the latest call.
        m_virtualCols.clear();
        try {
            List<BigDecimal> params = new ArrayList<BigDecimal>(1);
            params.add(m_ObjID);
            List<Map<String,Object>> map =
                SQLUtil.getInstance().executeReturnArrayList(getProject().getConnectionInfo(),
                                                             "select DEFAULT$ from sys.col$ where obj# = ? and bitand(PROPERTY,65536) > 0 and bitand" +
                                                             "(PROPERTY, 256) = 0",
                                                             params);
            if (map == null || map.size() <= 0) {
                return false;
            } else {
                for (int i = 0; i < map.size(); i++) {
                    String defaultVal = (String)map.get(i).get("DEFAULT$");
                    m_virtualCols.add(defaultVal);
                }
            }
        } catch (SQLException e) {
            // After an error the list stays empty, since it was cleared first, and the method
            // returns false.
            LogUtil.logException(s_logger, e);
        }

        return m_virtualCols.size() > 0;

    }
    public ArrayList<String> getDefaultVirtualColArray() {
        // Returns the live list, which the next isVirtualColInTable call clears.
        return m_virtualCols;
    }

    public int getLengthofNonTextualColumn() throws SQLException {

        List<BigDecimal> params = new ArrayList<BigDecimal>(2);
        // The object id is bound twice: once for the column filter and once for the
        // system.dum$columns subquery.
        params.add(m_ObjID);
        params.add(m_ObjID);
        // Sums col$ lengths for the table's columns that have none of the excluded property bits
        // and are not listed in system.dum$columns for this table.
        Integer totalLen =
            (Integer)SQLUtil.getInstance().executeReturnOneValue(getProject().getConnectionInfo(),
                                                                 "select sum(c.length) total_length " +
                                                                 "  from sys.col$ c, sys.opqtype$ op " +
                                                                 " where op.obj#(+)=c.obj# and op.intcol#(+)=c.intcol# " +
                                                                 "   and bitand(c.property,256) = 0 " +
                                                                 "   and bitand(c.property,1025) = 0 " +
                                                                 "   and bitand(c.property,32768)= 0 " +
                                                                 "   and c.obj# = ? " +
                                            // exclude the columns listed in system.dum$columns for this table
                                                                 "  and c.intcol# not in (select intcol# from system.dum$columns where obj#= ?)",
                                                                 params, Types.INTEGER);

        // SUM over no rows yields SQL NULL, which is reported as 0.
        if (totalLen == null) {
            return 0;
        }
        return totalLen;
    }

    public long getTrigFlag() {
        return this.m_trigflag;
    }

    public void setTrigFlag(long flag) {
        this.m_trigflag = flag;
    }

    public long getAcdrflags() {
        return this.m_acdrflags;
    }

    public void setAcdrflags(long flag) {
        this.m_acdrflags = flag;
    }

    public boolean enabledAutoCDR() {
        // Bit 0x01 of the auto-CDR flags word.
        return (this.m_acdrflags & 0x01) > 0;
    }
    
    public boolean isTombstoneTable() {
        // Bit 0x04 of the same auto-CDR flags word.
        return (this.m_acdrflags & 0x04) > 0;
    }
    
    public boolean isFBATracked() {
        // Long mask on the trigger flag, so bit 31 tests positive.
        return ((this.m_trigflag & 0x80000000L) > 0);
    }
    
    public boolean isAnydataORAnyDatasetTable() {
    	
    	Column[] columns = getColumns();
    	for (int i = 0; i < columns.length; i++) {
    		Column col = columns[i];
    		// Compares the data type case-insensitively, unlike isScanAndUpdateAcceptable, which
    		// matches the original type exactly.
    		if (col.getDataType().equalsIgnoreCase("ANYDATA") || 
    		    col.getDataType().equalsIgnoreCase("ANYDATASET")) {
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Set from outside through setIsCollected; nothing else in this class reads or changes it.
     */
    private boolean m_isCollected = false;

    /**
     * @return the m_isCollected
     */
    public boolean getIsCollected() {
        return m_isCollected;
    }

    /**
     * @param isCollected the isCollected to set
     */
    public void setIsCollected(boolean isCollected) {
        this.m_isCollected = isCollected;
    }

    public boolean isEDLTable() {
        // The mask lies above bit 31, so the word is read with longValue; a null word counts as
        // clear.
        return (m_objflags != null) && ((m_objflags.longValue() & 0x100000000L) != 0);
    }

}
