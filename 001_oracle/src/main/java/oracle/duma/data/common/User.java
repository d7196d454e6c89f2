/*
 * Represents one database schema and loads the tables it owns by joining system.dum$tables with
 * the sys dictionary tables through SQLUtil, using the IDatabase set by setDatabase, so that
 * setter must run before any querying method. getTables and getMVContainers both first gather the
 * ids of the owner's tables that have a column with differing encodings, then run a per-owner
 * query and turn each row into a Table through convertToTable. The class also holds the
 * schema-profile permission bits, checks for EBS or PeopleSoft schemas with queries, and caches
 * whether the schema supports long VARCHAR2.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.Project;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;

public class User implements DBObject {
	private TableSpace m_defaultTableSpace;
	private boolean m_isLock;
	private String m_name;
	private BigDecimal m_objID;
	private DBObject m_parent;
	private Project m_project;
	private IDatabase m_database;
	private boolean m_isDataDictionary;
	/**
	 * Default profile = 0
	 * bit 1: data modification prohibited
	 * bit 2: schema modification prohibited
	 */
	private int m_schemaProfile = 0;
	
	public static final String SYS = "SYS";
	private static DMULogger m_logger = LogUtil.getInstance().getLogger(User.class.getName());

	public boolean isDataDictionary() {
		return m_isDataDictionary;
	}

	public void setDataDictionary(boolean isDataDictionary) {
		m_isDataDictionary = isDataDictionary;
	}

	public User(BigDecimal objID, String name) {
		m_objID = objID;
		m_name = name;
	}

	public TableSpace getDefaultTableSpace() {
		return m_defaultTableSpace;
	}

	public void setDefaultTableSpace(TableSpace tableSpace) {
		m_defaultTableSpace = tableSpace;
	}

	public boolean isLocked() {
		return m_isLock;
	}

	public void setIsLocked(boolean b) {
		m_isLock = b;

	}

	/**
	 * Find and Return a table owned by the current schema.
	 * 
	 * @param objID
	 * @return table object , or null if not find.
	 */
	public DBObject findOwnedObject(String objID) {
		/* BigDecimal for compare */
		BigDecimal id = new BigDecimal(objID);
		// new BigDecimal throws NumberFormatException for non-numeric text. The lookup uses
		// BigDecimal.equals, which also compares scale, so "5.0" will not match an id of 5.
		return findOwnedTable(id);
	}

	public Table findOwnedTable(BigDecimal objID) {
		for (DBObject table : getOwnedObjects()) {
			// The cast holds because getOwnedObjects returns the list built by getTables, so every
			// element is a Table.
			if (objID.equals(table.getObjID()))
				return (Table) table;
		}

		return null;
	}

	public BigDecimal getObjID() {
		return m_objID;
	}

	public String getName() {
		return m_name;
	}

	public ArrayList<? extends DBObject> getOwnedObjects() {
		// A SQLException is logged and swallowed, so callers get null instead of an exception.
		try {
			return getTables();
		} catch (SQLException e) {
			LogUtil.logException(m_logger, e);
		}

		return null;
	}

	public ArrayList<Table> getTables() throws SQLException {
		return getTables(0);
	}
	
	/**
	 * mode is passed unchanged to SQLUtil and to isMVContainerTable, and the no-argument overload
	 * uses 0.
	 */
	public ArrayList<Table> getTables(int mode) throws SQLException {
		ArrayList<Object> bind = new ArrayList<Object>();
		bind.add(m_objID);
		ArrayList<Table> tables = new ArrayList<Table>();
		Set<BigDecimal> tableEncodings = getTableADTColDiffEncodeing(bind);
		
		// For 12.2 database, need to get the acdrflags
		String sAcdrflags = getDatabase().isAtLeast("12.2") ? "NVL(t.acdrflags, 0) acdrflags," : "";
		
		// The single bind value is this user's m_objID, matched against owner#. When property
		// equals that one hex constant, decode gives a blank tablespace name. Rows come back
		// sorted by table name.
		String sql = "select o.owner#, dt.obj#, dt.row_count, dt.dictionary, o.name tablename, t.property, t.ts#,  decode(t.property, TO_NUMBER('80000000','XXXXXXXX'), '',ts.name) tablespacename  , t.flags, t.trigflag, %s ts.flags TSFLAGS, o.flags OBJFLAGS   from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.ts$ ts where dt.obj#=o.obj# and dt.obj# = t.obj# and ts.ts# = t.ts#    and o.owner#=? order by tablename";
		sql = String.format(sql, sAcdrflags);
		
		List<Map<String, Object>> data = SQLUtil.getInstance().executeReturnArrayList(getDatabase().getConnectionInfo(), mode, sql, bind);
		for (int i = 0; i < data.size(); i++) {
			Map<String, Object> tableInfo = data.get(i);
			BigDecimal table_objID = (BigDecimal) tableInfo.get("OBJ#");
			// Rows the database reports as MV container tables are left out here, and
			// getMVContainers returns those tables instead.
			if(!getDatabase().isMVContainerTable(table_objID, mode))
				tables.add(convertToTable(tableEncodings, tableInfo));
		}
		
		return tables;
	}
	
	public ArrayList<Table> getMVContainers() throws SQLException {
		return getMVContainers(0);
	}
	
	public ArrayList<Table> getMVContainers(int mode) throws SQLException {
		ArrayList<Object> bind = new ArrayList<Object>();
		bind.add(m_objID);
		ArrayList<Table> mvcontainers = new ArrayList<Table>();
		Set<BigDecimal> tableEncodings = getTableADTColDiffEncodeing(bind);
		
		// For 12.2 database, need to get the acdrflags
		String sAcdrflags = getDatabase().isAtLeast("12.2") ? "NVL(t.acdrflags, 0) acdrflags," : "";
		
		// The extra joins keep only tables whose name equals a snap$ tname whose sowner is this
		// same owner's user name. No isMVContainerTable filter runs on these rows.
		String sql = "select o.owner#, dt.obj#, dt.row_count, dt.dictionary, o.name tablename, t.property, t.ts#,  decode(t.property, TO_NUMBER('80000000','XXXXXXXX'), '',ts.name) tablespacename  , t.flags, t.trigflag, %s ts.flags TSFLAGS, o.flags OBJFLAGS   from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.ts$ ts, sys.snap$ s, sys.user$ u where dt.obj#=o.obj# and dt.obj# = t.obj# and ts.ts# = t.ts#    and s.sowner = u.name    and o.name=s.tname    and u.user# = o.owner#    and o.owner#=? order by tablename";
		sql = String.format(sql, sAcdrflags);
		List<Map<String, Object>> data = SQLUtil.getInstance().executeReturnArrayList(getDatabase().getConnectionInfo(), mode, sql, bind);
		for (int i = 0; i < data.size(); i++) {
			Map<String, Object> tableInfo = data.get(i);
			mvcontainers.add(convertToMV(tableEncodings, tableInfo));
		}
		
		return mvcontainers;
	}

	private Set<BigDecimal> getTableADTColDiffEncodeing(
			ArrayList<Object> bind) throws SQLException {
		// The inner query takes the distinct (obj#, col#, DCCS_ID) triples for the owner's columns
		// with property bit 1 set and dictionary null, 0 or 2. Grouping by obj# and col# with num
		// > 1 keeps a table when any such column has two or more distinct DCCS_ID values.
		String sql1 = "select distinct c.obj#"
				+ "   from (select a.obj#, a.col#, count(*) num "
				+ "        from (select distinct dc.obj#, c.col#, dc.DCCS_ID "
				+ "               from system.dum$tables dt,system.dum$columns dc, sys.col$ c, obj$ o "
				+ "              where dt.obj# = dc.obj# and dc.obj#=c.obj# and dc.intcol#=c.intcol# and o.obj# = c.obj# "
				+ "                     and bitand(c.property,1) = 1"
				+ " and (nvl(dt.dictionary, 0) = 0 or dt.dictionary = 2) "
				+ "                   and o.owner# = ?" + "              ) a"
				+ " group by a.obj#, a.col#" + "        ) c" + "  where c.num > 1 ";

		List<Map<String, Object>> encodingInfo = SQLUtil.getInstance()
				.executeReturnArrayList(
						getDatabase().getConnectionInfo(), sql1, bind);

		Set<BigDecimal> tableEncodings = new HashSet<BigDecimal>();

		for (int i = 0; i < encodingInfo.size(); i++) {
			Map<String, Object> encInfo = encodingInfo.get(i);
			tableEncodings.add((BigDecimal) encInfo.get("OBJ#"));
		}

		return tableEncodings;
	}

	private Table convertToTable(final Set<BigDecimal> tableEncodings,
			Map<String, Object> tableInfo) throws SQLException {
		final BigDecimal objID = (BigDecimal) tableInfo.get("OBJ#");
		final String name = ((String) tableInfo.get("TABLENAME"))
				.replace("\"", "");

		Table table = new Table(objID, name);
		table.setUser(this);

		BigDecimal property = (BigDecimal) tableInfo.get("PROPERTY");
		// The value is 2^32, not 0xFFFFFFFF. Worked example: property = 2^64 + 3*2^32 + 5 gives
		// property1 = 5 and temp = 2^32 + 3, so property2 = 3 and property3 = 1.
		BigDecimal bdFFFFFFFF = new BigDecimal(4294967296L);
		table.setProperty1(property.remainder(bdFFFFFFFF).longValue());
		BigDecimal temp = property.divide(bdFFFFFFFF, 0, RoundingMode.DOWN);
		table.setProperty2(temp.remainder(bdFFFFFFFF).longValue());
		table.setProperty3(temp.divide(bdFFFFFFFF, 0, RoundingMode.DOWN)
				.longValue());
		table.setFlags((BigDecimal) tableInfo.get("FLAGS"));
		table.setObjFlags((BigDecimal) tableInfo.get("OBJFLAGS"));

		boolean b_trigFlag = false;
		// A null TRIGFLAG stores 0 and leaves read-only and internal-trigger false. For trig =
		// 0x200001, bit 0x200000 makes the table read-only and the nonzero low 16 bits set
		// internalTrig.
		BigDecimal trig = (BigDecimal) tableInfo.get("TRIGFLAG");
		if (trig != null) {
			table.setTrigFlag(trig.longValue());
			if ((trig.longValue() & 0x200000l) > 0)
				b_trigFlag = true;
		} else {
			table.setTrigFlag(0);
		}

		table.setReadOnly(b_trigFlag);

		table.setInternalTrig(trig != null
				&& (trig.longValue() & 0xffff) != 0);
		
		// ACDRFLAGS is only selected on 12.2 or later, where NVL makes it non-null. On older
		// versions the value is 0.
		table.setAcdrflags((getDatabase().isAtLeast("12.2") ? (BigDecimal)tableInfo.get("ACDRFLAGS"): new BigDecimal(0)).longValue());
		
		BigDecimal dictionary = (BigDecimal) tableInfo.get("DICTIONARY");
		// Only a DICTIONARY value of exactly 1 marks a dictionary table, and null or any other
		// value gives false.
		table.setisDictionaryTable(dictionary != null && dictionary.intValue() == 1);

		String tsname = (String) tableInfo.get("TABLESPACENAME");

		// When the lookup returns null, the table keeps no tablespace and TSFLAGS is ignored.
		// Otherwise the flags are written onto the TableSpace object that the lookup returned.
		TableSpace ts = getDatabase().getTableSpace(tsname);
		if (ts != null) {
			ts.setFlags((BigDecimal) tableInfo.get("TSFLAGS"));
			table.setTableSpace(ts);
		}

		// A null ROW_COUNT is stored as -1.
		table
				.setRowCount((tableInfo.get("ROW_COUNT") != null) ? ((BigDecimal) tableInfo
						.get("ROW_COUNT")).longValue()
						: -1);

		table.setHasNestedTableColumn(getDatabase()
				.hasNestTableTypeCol(objID));

		// The set was built once per getTables or getMVContainers call, so this is a lookup and
		// not a query.
		if (tableEncodings.contains(objID)) {
			table.setHasDiffAttriEncodings(true);
		} else {
			table.setHasDiffAttriEncodings(false);
		}

		return table;
	}
	
	private Table convertToMV(final Set<BigDecimal> tableEncodings,
			Map<String, Object> tableInfo) throws SQLException {
		// An MV container gets the same conversion as an ordinary table, plus the MV container
		// flag.
		Table table = convertToTable(tableEncodings, tableInfo);
		table.setMVContainerTable(true);

		return table;
	}

	public DBObject getParent() {
		return m_parent;
	}

	public String getType() {
		return "user";
	}

	public void setObjID(BigDecimal objID) {
		m_objID = objID;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setParent(DBObject parent) {
		m_parent = parent;
	}

	public void setProject(Project project) {
		m_project = project;
	}

	public Project getProject() {
		return m_project;
	}

	public IDatabase getDatabase() {
		return m_database;
	}

	public void setDatabase(IDatabase db) {
		m_database = db;
	}
	
	@Override
	public boolean equals(Object user) {
		// Equality requires the same runtime class, an equal object id (BigDecimal.equals, so
		// scale counts) and the same data dictionary flag. The name is ignored.
		if(getClass() != user.getClass())
			return false;
		
		if( ((User)user).getObjID().equals(getObjID()) && ((User)user).m_isDataDictionary == m_isDataDictionary)
			return true;
		return false;
	}
	
	/** Is this user is a EBS users
	 * @throws SQLException 
	 */
	public boolean isEBS() throws SQLException{
		
		// Counts an APPLSYS-owned FND_APPLICATION object of type 2, and only when a user APPS of
		// type 1 exists. A count of 0 makes every user in this database non-EBS.
		String sql="SELECT COUNT(*) "
			    +" FROM SYS.OBJ$ O, SYS.USER$ U "
			    +"WHERE U.NAME = 'APPLSYS' "
			    +"  AND U.USER# = O.OWNER# "
			    +"  AND O.NAME = 'FND_APPLICATION' "
			    +"  AND O.TYPE# = 2 "
			    +"  AND EXISTS(SELECT 1  "
			    +"               FROM SYS.USER$ " 
			    +"              WHERE NAME = 'APPS' " 
			    +"                AND TYPE# = 1)";
		Integer objCount=(Integer) SQLUtil.getInstance().executeReturnOneValue(getDatabase().getConnectionInfo(), sql,4);
		if (objCount==0)
			return false;
		// APPS and APPLSYS are reported as EBS once the first check passes, without querying
		// FND_APPLICATION.
		if (m_name.equals("APPS") || m_name.equals("APPLSYS")) // for some EBS users, can not see
			// 'APPLSYS.'
			return true;
		List<Object> bind=new ArrayList<Object>(1);
		bind.add(m_name);
		// Any other schema is EBS only when its name exactly matches an APPLICATION_SHORT_NAME.
		// The match is case-sensitive, because the name is bound as-is.
		sql="select count(*) from APPLSYS.FND_APPLICATION where APPLICATION_SHORT_NAME=?";
		objCount=(Integer) SQLUtil.getInstance().executeReturnOneValue(getDatabase().getConnectionInfo(), sql,bind,4);
		if (objCount > 0)
			return true;
		return false;
	}
	
	/**
	 * Returns whether this is a PeopleSoft schema or not.
	 * 
	 * @throws SQLException
	 */
	public boolean isPeopleSoftSchema() throws SQLException {
		// A non-PeopleSoft database answers false for every schema without querying. The schema
		// named PS is matched case-insensitively, and other names are looked up in ps.psdbowner.
		if (!getDatabase().isPeopleSoftDB())
			return false;
		if (PS_SCHEMA_NAME.equalsIgnoreCase(getName()))
			return true;

		List<Object> bind = new ArrayList<Object>(1);
		bind.add(getName());
		String sql = "Select count(1) ID_COUNT from ps.psdbowner ps where ps.OWNERID=?";
		Integer objCount = (Integer) SQLUtil.getInstance().executeReturnOneValue(getDatabase().getConnectionInfo(), sql,
				bind, 4);
		// A null count is treated as not PeopleSoft.
		return objCount != null && objCount.intValue() > 0;
	}
	
	public static final String PS_SCHEMA_NAME = "PS";

	/**
	 * Null means not yet checked, and isSupportLongVarchar2 fills it on first use.
	 */
	private Boolean m_isSupportLongVarchar2;
	
	/**
	 * is support long varchar2 type, add a cache
	 * @return true:support, false not support
	 */
	public boolean isSupportLongVarchar2() {
		// The result is computed on the first call and reused afterwards. A SQLException caches
		// false, so later calls on this object never retry the query.
		if (m_isSupportLongVarchar2 == null) {
			try {
				m_isSupportLongVarchar2 = getDatabase().isSupportLongVarchar2(getName());
			} catch (SQLException ex) {
				m_isSupportLongVarchar2 = false;
			}
		}
		return m_isSupportLongVarchar2;
	}

	/**
	 * Sets the schema profile.  It is a bit flag with these values:
	 * <br>Bit 1: data modification prohibited
	 */
	public void setSchemaProfile(int schemaProfile) {
		m_schemaProfile = schemaProfile;
	}
	
	/**
	 * Gets the schema profile.  Default is 0.
	 * <br>Bit 1: data modification prohibited
	 */
	public int getSchemaProfile() {
		return m_schemaProfile;
	}
	
	/**
	 * Bit 1
	 */
	public boolean isDataModificationProhibited() {
		// Example: a profile of 3 makes this method and isSchemaModificationProhibited both true,
		// while a profile of 2 makes only the schema check true.
		return (m_schemaProfile & 0x01) != 0;
	}
	
	/**
	 * Bit 2
	 */
	public boolean isSchemaModificationProhibited() {
		return (m_schemaProfile & 0x02) != 0;
	}
	
}
