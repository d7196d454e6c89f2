/*
 * Models one table column read from the database dictionary and answers questions about it, mostly
 * by querying dictionary and system.dum$columns rows keyed by the owning table's object id and the
 * column's internal column number. A column is built from a query row map or by getXMLTypeColumn,
 * and must have its table set before any lookup, since every query reaches the connection and
 * database through that table. Many answers are cached lazily in nullable fields on first call.
 * Other methods read or update per-column scan, length and scheduled-cleansing data, or drop
 * indexes and constraints on the column.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.OraBoot;
import oracle.sql.RAW;

/**
 * Identity for equals and hashCode is the owning table's object id plus the internal column
 * number.
 */
public class Column implements DBObject {
	private static DMULogger s_logger = LogUtil.getInstance().getLogger(
			Column.class.getName());

	/**
	 * Parent table; required before any query method, since all parameters and connections come
	 * from it.
	 */
	private Table m_table;
	private String m_dataType;
	private int m_primitiveType;
	/**
	 * Length to read from source
	 */
	private int m_length;
	/**
	 * Maximum length after conversion, cached by queryMaxLength; stays null when the column's scan
	 * did not succeed.
	 */
	private Long m_postMaxLength;
	/**
	 * Maximum current length before conversion, cached together with m_postMaxLength.
	 */
	private Long m_prevMaxLength;
	private Integer m_xmlLength;
	private boolean m_isNull;
	private Integer m_schemaFlags;
	/**
	 * Null means the partition-key lookup has not run yet; otherwise the cached answer.
	 */
	private Boolean m_isPartitionKey = null;
	/**
	 * Null until isLobUnsupportConstraintOn first runs; then holds its cached result.
	 */
	private Boolean isLobUnsupportConstraintOn = null;
	private String m_name;
	private String m_qualifiedName;
	/**
	 * Also serves as the DBObject id: getObjID and setObjID read and write this same field.
	 */
	private BigDecimal m_interColumnNum;
	// Reference Column ID for XMLType Columns. Needed to get the actual column names.
	private BigDecimal m_refColumnNum;
	private String m_actualCloName;
	/**
	 * Lazily filled by getDataType; the constructor may preset it from TYPENAME.
	 */
	private String m_FullDataTypeName;
	private String m_nestedTableName;
	private BigDecimal m_nestedTableID;
	private RAW m_adtTypeId;
	private String m_ADTImmediateTypeName;
	private String m_ADTTypeOwnerName;
	private BigDecimal m_colProperty;
	private Boolean m_isSubPartitionKey = null;
	/**
	 * Quoted type name for ADT attributes, filled by getDataType or getDataTypeQualifiedName and
	 * parsed by getADTTypeName.
	 */
	private String m_FullDataTypeQualifiedName;
	private BigDecimal m_constraintType;
	private boolean isMVDefined = false;
	/**
	 * Bit 1 is read by isSupportConv; the default 0 makes that false.
	 */
	private Integer m_profileFlags = 0;
	
	public Column(){}
	/**
	 * Each value is read from the row map by dictionary column name and cast, so the map must hold
	 * BigDecimal numbers and String text under these keys.
	 */
	public Column(Map<String, Object> colRow){
		// INTCOL# sets the same field twice, through setObjID and through setInterColumnNum.
		this.setObjID((BigDecimal)colRow.get("INTCOL#"));
		this.setInterColumnNum((BigDecimal)colRow.get("INTCOL#"));
	
		String qualified_name = (String)colRow.get("QUALIFIED_COL_NAME");
		this.setQualifiedName(qualified_name);
		
		BigDecimal mvval = (BigDecimal)colRow.get("MV_DEFINED");
		// Any nonzero MV_DEFINED counts as defined; a missing value keeps false.
		if(mvval!=null)
			this.isMVDefined = mvval.intValue() == 0 ? false : true;
		
		String _name = null;
		// Double quotes are stripped from the qualified name, so "\"ABC\"" becomes ABC; a null
		// qualified name gets a fixed placeholder name instead.
		if(qualified_name==null){
			_name = "dum$null";
		}else{
			_name = qualified_name.replace("\"", "");
		}
		this.setName(_name);
		
		BigDecimal colLength = (BigDecimal)colRow.get("LENGTH");
		this.setLength(colLength==null?0:colLength.intValue());

		// PROPERTY must be stored before the type block below, because isADTAttribute reads
		// m_colProperty there.
		this.setColProperty((BigDecimal)colRow.get("PROPERTY"));
		
		BigDecimal flagVal = (BigDecimal)colRow.get("FLAGS");
		if(flagVal!=null){
			this.setProfileFlag(flagVal.intValue());
		}
		
		// A NULL$ of 0 marks the column as nullable, any other number as not null, and a missing
		// value as not null.
		BigDecimal isNullNum = (BigDecimal)colRow.get("NULL$");
		if(isNullNum==null)
			this.setIsNull(false);
		else
			this.setIsNull(isNullNum.intValue()==0);

		this.setConstraintType((BigDecimal)colRow.get("CONTYPE"));
		
		this.setActualCloName((String)colRow.get("NAME"));
		
		String toid = (String)colRow.get("TOID");
		String typeName = (String)colRow.get("TYPENAME");
	
		BigDecimal typeNumber = (BigDecimal)colRow.get("TYPE#");
		
		// Without TYPE# the primitive type stays 0 and the data type stays unset.
		if(typeNumber!=null){
			int type = typeNumber.intValue();
			this.setPrimitiveType(type);
			// The data type name comes from the type number together with the TOID string.
			this.setDataType(ColumnTypeConstant.getTypeName(type, toid));
			// For these three type numbers a non-ADT column takes TYPENAME as its full type name,
			// which getDataType then returns directly.
			if(type==122||type==121||type==123){
				//In case of ADT the typeName should be null
				if(!this.isADTAttribute()){
					this.setFullDataTypeName(typeName);
				}
			}
		
		}
		
		
	}
	public BigDecimal getColProperty() {
		return m_colProperty;
	}
	/**
	 * @param colProperty the colProperty to set
	 */
	public void setColProperty(BigDecimal colProperty) {
		m_colProperty = colProperty;
	}
	
	/**
	 * Re-reads the property bits from sys.col$; XMLType columns built by getXMLTypeColumn look up
	 * their reference column number instead of their own number. A failed query is logged and the
	 * old value stays.
	 */
	public void refreshColumnProperty(){
		ArrayList param = new ArrayList();
		param.add(this.getParent().getObjID());
		if(this.isXMLType()){
			param.add(this.getRefColumnNum());
		}else{
			param.add(this.getInterColumnNum());
		}
		try {
			this.setColProperty((BigDecimal)SQLUtil.getInstance().executeReturnOneValue(
					getConnectionInfo(), "select property from sys.col$ where obj#=? and intcol#=?", param, Types.DECIMAL));
		} catch (SQLException e) {
			s_logger.log(Level.SEVERE, "DMU-09999", e.getMessage());
		}
	}
	
	/**
	 * Re-reads the constraint type for this column from the dictionary, keyed the same way as
	 * refreshColumnProperty; errors are logged and the old value is kept.
	 */
	public void refreshColumnConstraint(){
		ArrayList param = new ArrayList();
		param.add(this.getParent().getObjID());
		if(this.isXMLType()){
			param.add(this.getRefColumnNum());
		}else{
			param.add(this.getInterColumnNum());
		}
		try {
			this.setConstraintType((BigDecimal)SQLUtil.getInstance().executeReturnOneValue(
					getConnectionInfo(), "select cd.type# from sys.ccol$ cc, sys.cdef$ cd where cc.con#=cd.con# and cc.obj# = ? and cc.intcol# = ?", param, Types.DECIMAL));
		} catch (SQLException e) {
			s_logger.log(Level.SEVERE, "DMU-09999", e.getMessage());
		}
	}
	
	/**
	 * @return the interColumnNum
	 */
	public BigDecimal getInterColumnNum() {
		return m_interColumnNum;
	}
	/**
	 * @param interColumnNum the interColumnNum to set
	 */
	public void setInterColumnNum(BigDecimal interColumnNum) {
		m_interColumnNum = interColumnNum;
	}
	/**
	 * Returns the cached full type name; on first call an ADT attribute asks the database for its
	 * qualified type and caches it with quotes removed, while other columns reuse m_dataType. A
	 * failed lookup also caches m_dataType, so it is not retried.
	 */
	public String getDataType() {
		if(m_FullDataTypeName==null){
			try {
				if(this.isADTAttribute()){
					m_FullDataTypeQualifiedName = this.getTable().getUser().getDatabase().getADTColumnType(this);
					// The quoted form is kept too, so getDataTypeQualifiedName needs no second
					// query.
					m_FullDataTypeName = m_FullDataTypeQualifiedName.replace("\"", "");
				}else{
					m_FullDataTypeName = m_dataType;
				}
			} catch (SQLException e) {
				m_FullDataTypeName = m_dataType;
			}
		}
		return m_FullDataTypeName;
	}
	
	/**
	 * Only ADT attributes get a value; a failed lookup leaves null and is retried on the next
	 * call.
	 */
	public String getDataTypeQualifiedName() {
		if(m_FullDataTypeQualifiedName==null){
			if(this.isADTAttribute()){
				try {
					m_FullDataTypeQualifiedName = this.getTable().getUser().getDatabase().getADTColumnType(this);
				} catch (SQLException e) {}
			}
		}
		return m_FullDataTypeQualifiedName;
	}
	
	//Qualified
	public String getADTTypeName(){
		// Parses owner and immediate type from the qualified name and caches both. For
		// "\"OWN\".\"TYP\".\"ATTR\"" the outer quotes are cut, splitting on "." quoted gives [OWN,
		// TYP, ATTR], so TYP is the immediate name, OWN the owner, and the result is OWN.TYP. The
		// name needs at least three parts.
		if(this.isADTAttribute()){
			if(m_ADTImmediateTypeName==null|m_ADTTypeOwnerName==null){
				String fullName = this.getDataTypeQualifiedName();
				if(fullName.charAt(0)=='"'){
					fullName = fullName.substring(1, fullName.length()-1);
				}
				String[] n = fullName.split("\"\\.\"");
				m_ADTImmediateTypeName = n[n.length-2];
				m_ADTTypeOwnerName = n[n.length-3];
			}
			return m_ADTTypeOwnerName+"."+m_ADTImmediateTypeName;
		}else{
			return null;
		}
	}
	
	/**
	 * For non-ADT columns the cached owner is cleared and null returned; otherwise getADTTypeName
	 * fills both names at once.
	 */
	public String getADTTypeOwnerName(){
		if(this.isADTAttribute()){
			if(m_ADTTypeOwnerName==null){
				//get both
				getADTTypeName();
				return m_ADTTypeOwnerName;
			}else{
				return m_ADTTypeOwnerName;
			}
		}else{
			m_ADTTypeOwnerName = null;
			return m_ADTTypeOwnerName;
		}
	}
	
	public String getADTImmediateTypeName(){
		if(this.isADTAttribute()){
			if(m_ADTImmediateTypeName==null){
				//get both
				getADTTypeName();
				return m_ADTImmediateTypeName;
			}else{
				return m_ADTImmediateTypeName;
			}
		}else{
			m_ADTImmediateTypeName = null;
			return m_ADTImmediateTypeName;
		}
	}
	
	/**
	 * Reads bit 2 of the property value, so m_colProperty must be set.
	 */
	public boolean isOIDType(){
		return ((m_colProperty.intValue()&2) == 2);
	}
	
	public boolean isNestedTableType(){
		// True when property bit 4 is set or the primitive type is 122.
		return ((m_colProperty.intValue()&4) == 4 || m_primitiveType == 122);
	}
	
	/**
	 * Returns the type name as set by the constructor or setDataType, without the ADT lookup that
	 * getDataType performs.
	 */
	public String getOriginalType(){
		return m_dataType;
	}
	
	
	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(String dataType) {
		m_dataType = dataType;
		
		
	}

	/**
	 * @param fullname the full-name qualified data type to set
	 */
	public void setFullDataTypeName(String fullname){
		m_FullDataTypeName = fullname;
	}
	
	/**
	 * Returns default length for the target. 
	 * If the default length is greater than the max length after conversion,
	 * the max length after conversion will be returned.
	 * 
	 * When there is any exception, it returns zero.
	 */
	public long getDefaultLengthForCleansing() {
		return getDefaultLengthForCleansing( this.getPrimitiveType() );
	}
	
	
	/**
	 * Returns default length for the specified type.
	 * If the default length is greater than the max length after conversion,
	 * the max length after conversion will be returned.
	 * 
	 * When there is any exception, it returns zero.
	 */
	public long getDefaultLengthForCleansing( int primitiveType ) {
		// Picks 4000 for type 1, 2000 for types 96 and 23, 0 otherwise; long VARCHAR2 support
		// lifts types 1 and 23 to 32767 but leaves 96 at 2000. A scanned maximum not above that
		// default wins. Example: type 1 without support and a scanned maximum of 300 gives 300; a
		// maximum of 5000 gives 4000.
		long defaultlen = 0 ;
		// 1: VARCHAR2, 96: CHAR, 23: RAW
		if( primitiveType == 1) {
			defaultlen = 4000l ;
		}
		else if( primitiveType == 96 
				|| primitiveType == 23 ) {
			defaultlen = 2000l ;
		}
		if( isSupportLongVarchar2()
			   && (primitiveType == 1 
			      || primitiveType == 23 )) {
			defaultlen = 32767 ;
		}
		long result = 0;
		try {
			Long MaxLenghtAfterConv = this.getMaxLengthAfterConv();
			// A null maximum means the column was not scanned successfully, so the default is
			// used.
			if( MaxLenghtAfterConv != null && MaxLenghtAfterConv<= defaultlen) {
				result = MaxLenghtAfterConv.intValue();
			}
			else {
				result = defaultlen ;
			}
		} catch (Exception e) {
	
		}
		
		return result ;
	}


	
	
	
	/**
	 * @return the length
	 */
	public long getLength() {
		// 112: CLOB
		if ( this.getPrimitiveType() == 112
				|| isXMLType() ) {
			
			// For CLOB and XMLType columns the length is derived from the LOB chunk size in
			// dba_lobs. A chunk of 8192 gives 4294967295 × 8192 = 35184372080640, the same value
			// as the fallback.
			try {
				String colName = this.getName();
				// An XMLType column looks for the type-112 column of the same table whose col#
				// matches the col# of this column's internal number, and uses its name for the LOB
				// lookup.
				if ( isXMLType() ) {
					List paramJY = new ArrayList(3);
					paramJY.add(this.getTable().getObjID());
					paramJY.add(this.getTable().getObjID());
					paramJY.add(this.getObjID());
					colName = (String) SQLUtil
							.getInstance()
							.executeReturnOneValue(
									this.getConnectionInfo(),
									"select c.name from sys.col$ c where obj# = ? and type# = 112 and col# = ( select col# from sys.col$ where obj# = ? and intcol# = ? ) ",
									paramJY, Types.VARCHAR);
				}
				// No matching LOB column name means the stored length is returned, for example
				// 4000 for columns from getXMLTypeColumn.
				if ( colName == null ) {
					return m_length;
				}

				String qry = "select chunk from dba_lobs "
						+ "where owner = ? and table_name = ? and column_name = ? ";
				List params = new ArrayList(3);
				params.add(this.getTable().getUser().getName());
				params.add(this.getTable().getName());
				params.add(colName);

				BigDecimal result = (BigDecimal) SQLUtil.getInstance()
						.executeReturnOneValue(this.getConnectionInfo(), qry,
								params, Types.DECIMAL);

				if ( result == null ) {
					// no chunk size available: fall back to a fixed maximum
					return 35184372080640L ;
				}
				// maximum LOB length: (4GB - 1) times the chunk size
				return 4294967295L * result.longValue();

			} catch (SQLException e) {
				// After a logged SQL error the method falls through and returns the stored length.
				LogUtil.logException(s_logger, Level.SEVERE, e);
			}
		}else if(this.getPrimitiveType()==8){
			 // for Long: 2GB - 1 byte (2147483647)
			return 2147483647L; 
		}
		
		return m_length;
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(int length) {
		m_length = length;
	}
	/**
	 * @return the isNull
	 */
	public boolean isNull() {
		return m_isNull;
	}
	/**
	 * @param isNull the isNull to set
	 */
	public void setIsNull(boolean isNull) {
		m_isNull = isNull;
	}
	/**
	 * Type 2 in m_constraintType, as set from CONTYPE or refreshColumnConstraint, counts as
	 * primary key; null means false.
	 */
	public boolean isPrimaryKey() {
		if(m_constraintType!=null){
			return ( m_constraintType.intValue()== 2 );
		}else{
			return false;
		}
	}

	/*
	 * Is referencing key of other column or not
	 */
	public boolean isReferenceKey() throws SQLException{
		// Counts type-4 constraints that list this column among their own columns; an empty count
		// or null gives false.
		List param = new ArrayList(2);
		param.add(getTable().getObjID());
		param.add(getInterColumnNum());
		String sql = "select count(*)  from sys.ccol$ cc, sys.cdef$ cd  where cc.con#=cd.con# and cd.type# = 4   and cc.obj# = ? and cc.intcol# = ?";
		Integer count = (Integer)SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
				sql, param, Types.INTEGER);
		
		return count != null && count.intValue() > 0;
	}

	/*
	 * Does it have other reference Key
	 */
	public boolean isKeyReferenceOnColumn() throws SQLException{
		// Joins cdef$.rcon# to the column's constraint, so it counts type-4 constraints that refer
		// to a constraint containing this column.
		List param = new ArrayList(2);
		param.add(getTable().getObjID());
		param.add(getInterColumnNum());
		String sql =
				"select count(*)   from sys.cdef$ cd, sys.ccol$ cc  where cd.rcon# = cc.con# and cd.type# = 4     and cc.obj# = ? and cc.intcol# = ? ";

		Integer count = (Integer)SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
				sql, param, Types.INTEGER);
		
		return count != null && count.intValue() > 0;

			
	}
	
	public boolean isCharSemantic(){
		// This and isByteSemantic test the same bit with opposite results, so exactly one of them
		// is true for any property value.
		return (m_colProperty.intValue() & 0x00800000) != 0;
	}
	public boolean isByteSemantic(){
		return (m_colProperty.intValue() & 0x00800000) == 0;
	}
   public boolean isHidden(){
     // Reads property bit 0x20.
     return (m_colProperty.intValue() & 0x00000020) != 0;
   
   }

	public boolean isSupportLongVarchar2() {
		return getTable().getUser().isSupportLongVarchar2();
	}
	/**
	 * Synchronized with the setters below, which can preset the cached answer and skip the query.
	 * Any row in sys.partcol$ for this table and column means true; no row means false.
	 */
	public synchronized boolean isPartitionKey() {
		if(m_isPartitionKey==null){
			try {
				List param = new ArrayList(2);
				param.add(getTable().getObjID());
				param.add(getInterColumnNum());
				
				m_isPartitionKey = (Integer)SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
						"select obj# from sys.partcol$ where obj#=? and intcol#= ?", param, Types.INTEGER)==null?false:true;
				
			} catch (SQLException e) {
			}
		}
		return m_isPartitionKey;
	}

	/**
	 * Same caching scheme as isPartitionKey, against sys.subpartcol$.
	 */
	public synchronized boolean isSubPartitionKey(){
		if(m_isSubPartitionKey==null){
			try {
				List param = new ArrayList(2);
				param.add(getTable().getObjID());
				param.add(getInterColumnNum());

				m_isSubPartitionKey = (Integer)SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
						"select intcol# from sys.subpartcol$ where obj# = ? and intcol# = ?", 
						param, Types.INTEGER)==null?false:true;

			} catch (SQLException e) {
			}
		}
		return m_isSubPartitionKey;
	}
	/**
	 * @param isPartitionKey the isPartitionKey to set
	 */
	public synchronized void setIsPartitionKey(boolean isPartitionKey) {
		m_isPartitionKey = isPartitionKey;
	}
	/**
	 * @param isSubPartitionKey the isSubPartitionKey to set
	 */
	public synchronized void setIsSubPartitionKey(boolean isSubPartitionKey) {
		m_isSubPartitionKey = isSubPartitionKey;
	}

	/**
	 * Checks isLOB unsupported constraint on
	 * 
	 * @return the isLOB unsupported constraint
	 */
	public boolean isLobUnsupportConstraintOn() {
		// Cached as false before querying, so a failed query also leaves a cached false. The
		// result is true when the column has an index matching the first query or a constraint of
		// type 2, 3 or 4; the two counts are combined with OR.
		if(isLobUnsupportConstraintOn==null){
			isLobUnsupportConstraintOn = false;
			try {
				List param = null;
				param = new ArrayList(2);
				param.add(m_table.getObjID());
				param.add(getInterColumnNum());
				
				List qryRes = getDatabase().query("select count(*) I_NUM "
						+ "  from sys.ind$ i, sys.icol$ ic"
						+ "  where (i.type# in (1, 2, 3, 9) or bitand(i.property, to_number('00000401','XXXXXXXX'))>0) "
						+ "   and i.obj#=ic.obj# and ic.bo#=? and ic.intcol#=?"
						, param);
				
				if(qryRes!=null && qryRes.size()>0 ){
					BigDecimal count = (BigDecimal)((Map)qryRes.get(0)).get("I_NUM");
					isLobUnsupportConstraintOn = (count!=null && count.intValue()>0);
				}
				
				qryRes = null;
				qryRes = getDatabase().query("select count(*) C_NUM" +
					    " from sys.cdef$ c, sys.ccol$ cc" +
					    "  where c.type# in (2, 3, 4)" +
					    "    and c.con#=cc.con# and cc.obj#=? and cc.intcol#=?", param);
				
				if(qryRes!=null && qryRes.size()>0 ){
					BigDecimal count = (BigDecimal)((Map)qryRes.get(0)).get("C_NUM");
					isLobUnsupportConstraintOn |= (count!=null && count.intValue()>0);
				}
				
			} catch (SQLException e) {
			}
		}
		return isLobUnsupportConstraintOn;
	}

	/**
	 * Database reached through the table's project; the query helpers below use it.
	 */
	private IDatabase getDatabase() {
		return getTable().getProject().getDatabase();
	}
	/**
	 * Gets trigger on the column.
	 * 
	 * @return true if a trigger is created on the column.
	 * 
	 */
	public boolean isTriggerOn() {
		// Parameters go in the order of the placeholders: internal column number first, then table
		// id. Not cached, so every call queries again; a failed query gives false.
		List param = null;
		param = new ArrayList(2);
		param.add( getInterColumnNum() );
		param.add( m_table.getObjID() );
		List qryRes = null;
		try {
			qryRes = getDatabase().query(
					 /* check trigger */		  
					"select count(*) T_NUM " + 
					" from sys.triggercol$ tc, sys.trigger$ t " + 
					" where tc.obj# = t.obj# " + 
					"   and tc.intcol# = ? " + 
					"  and t.baseobject = ?", param);
		} catch (SQLException e) {
		}
		if(qryRes!=null && qryRes.size()>0 ){
			BigDecimal count = (BigDecimal)((Map)qryRes.get(0)).get("T_NUM");
			return (count!=null && count.intValue()>0);
		}
	
		return false;
	}
	
	/**
	 * Gets bitmap join index on the column.
	 * 
	 * @return true if a bitmap join index on the column.
	 * @throws SQLException 
	 */
	public boolean isBitmapJoinIndexOn() throws SQLException {
		// Matches index columns by ic.spare2 against the internal column number and lets SQL
		// errors reach the caller.
		List param = null;
		param = new ArrayList(2);
		param.add( m_table.getObjID() );
		param.add( getInterColumnNum() );
		List qryRes = getDatabase().query("select count(*) I_NUM"
			    + "  from sys.ind$ i, sys.icol$ ic"
			    + "  where i.type# = 2"
			    + "    and bitand(i.property, to_number('00000400','XXXXXXXX'))>0"
			    + "   and i.obj#=ic.obj#"
			    + "    and i.bo#=?"
			    + "    and ic.spare2=?", param);
		
		if(qryRes!=null && qryRes.size()>0 ){
			BigDecimal count = (BigDecimal)((Map)qryRes.get(0)).get("I_NUM");
			return (count!=null && count.intValue()>0);
		}
	
		return false;
	}
	/**
	 * Counts type-9 indexes on this column; a failed query is treated as no index.
	 */
	public boolean isDomainIndexOn() {
		List param = null;
		param = new ArrayList(2);
		param.add(m_table.getObjID());
		param.add(getInterColumnNum());
		List qryRes = null;
		try {
			qryRes = getDatabase().query("select count(*) I_NUM "
			    + "  from sys.ind$ i, sys.icol$ ic"
			    + "  where i.type# = 9"
			    + "    and i.obj#=ic.obj# and ic.bo#=? and ic.intcol#=?"  , param);
		} catch (SQLException e) {
		} 
		
		if(qryRes!=null && qryRes.size()>0 ){
			BigDecimal count = (BigDecimal)((Map)qryRes.get(0)).get("I_NUM");
			return (count!=null && count.intValue()>0);
		}
	
		return false;
	}
	
	/**
	 * Builds one DROP INDEX statement per type-9 index on the column and runs them in order. The
	 * first failure stops the loop and is rethrown wrapped in a SQLException whose message is the
	 * quoted owner and index name, with the driver error chained; indexes already dropped stay
	 * dropped. Returns true when nothing throws, including when the lookup fails or finds nothing.
	 */
	public boolean dropDomainIndex() throws SQLException {
		List param = null;
		param = new ArrayList(2);
		param.add(m_table.getObjID());
		param.add(getInterColumnNum());
		List qryRes = null;
		try {
			qryRes = getDatabase().query("select i.obj#, 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL_TXT, "
		       + "       '\"'||iu.name||'\".\"'||io.name||'\"' C_NAME "
		       + " from sys.ind$ i, sys.icol$ ic, sys.obj$ io, sys.user$ iu "
		       + " where i.type# =9 "
		       + "   and iu.user# = io.owner# and io.obj# = i.obj# "
		       + "  and i.obj#=ic.obj# and ic.bo#=? and ic.intcol#=?", param);
		} catch (SQLException e) {
		} 

		if(qryRes!=null && qryRes.size()>0 ){
			for(Map m : (List<Map>)qryRes){
				String execSql = (String)m.get("SQL_TXT");
				try {
					SQLUtil.getInstance().execute(getConnectionInfo(), execSql);
				} catch (SQLException e) {
					SQLException e1 = new SQLException( (String)m.get("C_NAME"));
					e1.setNextException(e);
					throw e1;
				}
			}
			
			return true;
		}

		return true;
	}
	
	
	/**
	 * Drops indexes first, then type 2, 3 or 4 constraints on the column, using statements
	 * generated by the queries. A failing statement ends the method with a SQLException whose
	 * message is the quoted object name and whose SQLState is INDEX or CONSTRAINT, chaining the
	 * driver error; a failing lookup query just skips that group.
	 */
	public boolean dropLobUnsupportConstraints() throws SQLException {
		List param = new ArrayList(2);
		param.add(getTable().getObjID());
		param.add(getInterColumnNum());
		String[] sqls = {
				"select i.obj#, 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL_TXT, "
					       + "       '\"'||iu.name||'\".\"'||io.name||'\"' C_NAME, 'INDEX' TYPE "
					       + " from sys.ind$ i, sys.icol$ ic, sys.obj$ io, sys.user$ iu "
					       + " where (i.type# in (2, 3, 9) or bitand(i.property, to_number('00000401','XXXXXXXX'))>0) "
					       + "  and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0 "
					       + "  and iu.user# = io.owner# and io.obj# = i.obj# "
					       + "  and i.obj#=ic.obj# and ic.bo#=? and ic.intcol#=?",
				"select distinct cd.obj#, 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP CONSTRAINT  \"'||co.name || '\"'  SQL_TXT, "
					       + "       '\"'||bu.name||'\".\"'||co.name||'\"' C_NAME, 'CONSTRAINT' TYPE "
					       + " FROM sys.cdef$ cd, sys.ccol$ cc, sys.con$ co, sys.obj$ bo, sys.user$ bu "
					       + "where cd.type# in (2, 3, 4) "
					       + "   and cd.con# = co.con# "
					       + "  and cd.obj# = bo.obj# "
					       + "  and bo.owner# = bu.user# "
					       + "  and cd.con#=cc.con# and cc.obj#=? and cc.intcol#=?"
		};
		List qryRes = null;
		
		for(String sql : sqls){
			qryRes = null;
			try {
				qryRes = getDatabase().query(sql,param);
			} catch (SQLException e) {
			}
			if(qryRes!=null && qryRes.size()>0 ){
				for(Map m : (List<Map>)qryRes){
					String execSql = (String)m.get("SQL_TXT");
					try {
						SQLUtil.getInstance().execute(getConnectionInfo(), execSql);
					} catch (SQLException e) {
						SQLException e1 = new SQLException( (String)m.get("C_NAME"), (String)m.get("TYPE"));
						e1.setNextException(e);
						throw e1;
					}
				}
			}
		}

		return true;
	}
	
	

	@Override
	public DBObject findOwnedObject(String name) {
		throw new UnsupportedOperationException("Method findOwnedObject is not supported.");
	}
	@Override
	public BigDecimal getObjID() {
		return m_interColumnNum;
	}
	@Override
	public ArrayList< ? extends DBObject> getOwnedObjects() {
		throw new UnsupportedOperationException("Method getOwnedObjects is not supported.");
	}
	@Override
	public DBObject getParent() {
		return m_table;
	}
	/**
	 * @return the table
	 */
	public Table getTable() {
		return m_table;
	}
	/**
	 * @param table the table to set
	 */
	public void setTable(Table table) {
		m_table = table;
	}
	@Override
	public String getType() {
		return "column";
	}
	@Override
	public void setObjID(BigDecimal colID) {
		m_interColumnNum = colID;
	}
	@Override
	public void setName(String name) {
		m_name = name;
	}
	@Override
	public String getName() {
		return m_name;
	}
	/**
	 * @return the qualifiedName
	 */
	public String getQualifiedName() {
		return m_qualifiedName;
	}
	/**
	 * @param qualifiedName the qualifiedName to set
	 */
	public void setQualifiedName(String qualifiedName) {
		m_qualifiedName = qualifiedName;
	}

	public String getActualCloName() {
		return m_actualCloName;
	}
	public void setActualCloName(String m_actualCloName) {
		this.m_actualCloName = m_actualCloName;
	}
	
	
	/**
	 * Bit 1 of the property value marks an ADT attribute; many getters branch on this, so
	 * m_colProperty must be set first.
	 */
	public boolean isADTAttribute(){
		return ((m_colProperty.intValue()&1) == 1);
	}
	
	/**
	 * Looks up and caches the type id for the owner and immediate type name parsed from the ADT
	 * type; a SQL error leaves null and the next call retries.
	 */
	public RAW getAttributeTypeId(){
		if(isADTAttribute()&&m_adtTypeId==null){
			List param = new ArrayList(2);
			param.add(getADTTypeOwnerName());
			param.add(getADTImmediateTypeName());
			try {
				@SuppressWarnings("rawtypes")
				byte[] temp = (byte[])((Map)SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(),
						" select t.toid TOID" +
							" from sys.user$ u, sys.obj$ o, sys.type$ t " +
							"  where u.name = ?"+
							" and o.name = ? "+
							"    and u.user# = o.owner# "+
							"    and t.toid =o.oid$ and t.typecode=108 "+
							"    and bitand(t.properties, to_number('00040000', '0XXXXXXX')) = 0", param).get(0)).get("TOID");
				// The raw bytes of the TOID column are wrapped as RAW.
				m_adtTypeId = new RAW(temp);
			} catch (SQLException e) {}
		}
		return m_adtTypeId;
	}
	
	/**
	 * Nested table name and id are filled together by one query the first time either getter needs
	 * them; SQL errors leave both null.
	 */
	public BigDecimal getNestedTableObjID(){
		if(isNestedTableType()&&m_nestedTableID==null){
			try {
				setNestedTableNameAndID();
			} catch (SQLException e) {}
		}
		return m_nestedTableID;
	}
	
	/**
	 * Expects at least one row from the sys.ntab$ join and takes the first row's OBJ# and NAME.
	 */
	private void setNestedTableNameAndID()throws SQLException{
		List param = new ArrayList(2);
		param.add(getTable().getObjID());
		param.add(getInterColumnNum());
		List qryRes = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(),
				  "select o.name,o.obj#"+
					    " from sys.ntab$ nt, sys.col$ c, sys.obj$ o "+
					    " where c.obj# = nt.obj#  "+
					    "  and c.col# = nt.col# and c.intcol# = nt.intcol# "+
					    "   and nt.ntab# = o.obj# "+
					    "   and c.obj# = ? and c.intcol# = ? ", param);
		m_nestedTableID = (BigDecimal)((Map)qryRes.get(0)).get("OBJ#");
		m_nestedTableName = (String)((Map)qryRes.get(0)).get("NAME");
		
	}
	
	/**
	 * Gets the character set name that the column is assumed to be stored in.
	 * 
	 * @return the character set name that the column is assumed to be stored in.
	 */
	public String getAssumedCharacterSet() throws SQLException {
		// Reads the stored character set id for this column from system.dum$columns and turns it
		// into a character set name.
		List param = new ArrayList(2);
		param.add(getTable().getObjID());
		param.add(getInterColumnNum());
		Integer charSetId = (Integer) SQLUtil.getInstance()
				.executeReturnOneValue(
						getConnectionInfo(),
						"select DCCS_ID from system.dum$columns where obj# = ? and intcol# = ?",
						param, Types.INTEGER);
		
		return OraBoot.getInstance().getCharSetName(charSetId.toString());
	}
	
	public String getNestedTableName(){
		if(isNestedTableType()&&m_nestedTableName==null){
			try {
				setNestedTableNameAndID();
			} catch (SQLException e) {}
		}
		return m_nestedTableName;
	}
	/**
	 * @return the refColumnNum
	 */
	public BigDecimal getRefColumnNum() {
		return m_refColumnNum;
	}
	/**
	 * @param refColumnNum the refColumnNum to set
	 */
	public void setRefColumnNum(BigDecimal refColumnNum) {
		m_refColumnNum = refColumnNum;
	}
	/**
	 * @return the primitiveType
	 */
	public int getPrimitiveType() {
		return m_primitiveType;
	}
	/**
	 * @param primitiveType the primitiveType to set
	 */
	public void setPrimitiveType(int primitiveType) {
		m_primitiveType = primitiveType;
	}
	/**
	 * @return the schemaFlags
	 */
	public Integer getSchemaFlags() {
		return m_schemaFlags;
	}
	/**
	 * @param schemaFlags the schemaFlags to set
	 */
	public void setSchemaFlags(Integer schemaFlags) {
		m_schemaFlags = schemaFlags;
	}


	public Integer getXmlLength() {
		return m_xmlLength;
	}
	public void setXmlLength(Integer xmlLength) {
		m_xmlLength = xmlLength;
	}

	/**
	 * @return max length before conversion or null if not scanned 
	 * @throws SQLException
	 */
	public Long getMaxLengthPrevConv() throws SQLException{
		// Both length getters share queryMaxLength, which fills both fields at once; while the
		// scan has not succeeded they stay null and each call queries again.
		if(m_prevMaxLength==null)
			queryMaxLength();
		return m_prevMaxLength; 
	}
	
	/**
	 * @return max length after conversion or null if not scanned
	 * @throws SQLException
	 */
	public Long getMaxLengthAfterConv() throws SQLException {
		if(m_postMaxLength==null)
			queryMaxLength();
		return m_postMaxLength; 
	}
	
	/**
	 * Expects one system.dum$columns row; only the SCAN_SUCCESS status fills the cached lengths,
	 * any other status resets both to null.
	 */
	private void queryMaxLength() throws SQLException{
		List param = new ArrayList(2);
		param.add(getTable().getObjID());
		param.add(getInterColumnNum());
		List qryRes = getTable().getUser().getDatabase().query(
				"SELECT scan_status SCAN_STATUS, max_current_length CURR_MAXLENG, max_length POST_MAXLENG FROM system.dum$columns dc WHERE dc.obj#=? and dc.intcol#=?",
				param);

		if(((BigDecimal)((Map)qryRes.get(0)).get("SCAN_STATUS")).intValue()==ScanStatus.SCAN_SUCCESS.getIntValue()){
			m_postMaxLength = ((BigDecimal)((Map)qryRes.get(0)).get("POST_MAXLENG")).longValue();
			m_prevMaxLength = ((BigDecimal)((Map)qryRes.get(0)).get("CURR_MAXLENG")).longValue();
		}else{
			m_postMaxLength = null;
			m_prevMaxLength = null;
		}
	}
	
	
	/**
	 * Connection for all SQLUtil calls, taken from the table's project.
	 */
	private ConnectionInfo getConnectionInfo() {
		return getTable().getProject().getConnectionInfo();
	}
	/**
	 * Returns null when the column has no system.dum$columns row; otherwise the raw scheduled
	 * values are passed unchanged, with this column's primitive type, to the descriptor.
	 */
	public ScheduledCleanseDescriptor getScheduleCleanseDesc() throws SQLException {
		List param = new ArrayList(2);
		param.add(getTable().getObjID());
		param.add(getInterColumnNum());
		List qryRes = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(),
			    "select scheduled_lose_data, scheduled_no_conversion, scheduled_type#, scheduled_byte_length, scheduled_char_length, scheduled_property "
			  + "  from system.dum$columns where obj# = ? and intcol# = ? ", param);
		
		if(qryRes!=null&&qryRes.size()!=0){
			ScheduledCleanseDescriptor desc = null;
			
			Map res = (Map)qryRes.get(0);
			Object scheduled_no_conversion  = res.get("SCHEDULED_NO_CONVERSION");
			Object scheduled_lose_data  = res.get("SCHEDULED_LOSE_DATA");
			Object scheduled_type  = res.get("SCHEDULED_TYPE#");
			Object scheduled_byte_length  = res.get("SCHEDULED_BYTE_LENGTH");
			Object scheduled_char_length  = res.get("SCHEDULED_CHAR_LENGTH");
			Object scheduled_property  = res.get("SCHEDULED_PROPERTY");
			desc = new ScheduledCleanseDescriptor(m_primitiveType, scheduled_no_conversion, scheduled_lose_data, scheduled_type, 
					scheduled_byte_length, scheduled_char_length, scheduled_property);
			return desc;
		}else{
			return null;
		}
		
	}
	/**
	 * Writes the scan status on the given connection index. With isCommit the method commits on
	 * success and rolls back before rethrowing on failure; without it the caller owns the
	 * transaction and must commit or roll back.
	 */
	public void updateScanStatus(ScanStatus status, boolean isCommit, int connIdx)
			throws SQLException {
		List paramJY = new ArrayList(3);
		paramJY.add(status.getIntValue());
		paramJY.add(getTable().getObjID());
		paramJY.add(getInterColumnNum());

		try {
			SQLUtil.getInstance().execute(getConnectionInfo(), connIdx,
					"UPDATE SYSTEM.DUM$COLUMNS SET SCAN_STATUS = ? where obj# = ?  and intcol# = ?",
					paramJY);
			if(isCommit)
				SQLUtil.getInstance().commit(getConnectionInfo(), connIdx);
		} catch (SQLException e) {
			if(isCommit)
				SQLUtil.getInstance().rollback(getConnectionInfo(),connIdx);
			throw e;
		}
	}

	/**
	 * Uses connection index 0 and commits immediately.
	 */
	public void updateScanStatus(ScanStatus status) throws SQLException {
		this.updateScanStatus(status, true, 0);
	}

	/**
	 * Produces column for XMLType
	 */
	public static Column getXMLTypeColumn(Table table, String cloName, BigDecimal colID, BigDecimal refColID){
		Column clo = new Column();
		clo.setTable(table);
		clo.setObjID(colID);
		clo.setInterColumnNum(colID);
		clo.setRefColumnNum(refColID);
		clo.setName(cloName);
		clo.setQualifiedName("\""+cloName+"\"");
		clo.setLength(4000);
		clo.setColProperty(BigDecimal.valueOf(0));
		clo.setIsNull(false);
		clo.setActualCloName(cloName);
		clo.setPrimitiveType(58);
		clo.setDataType("XMLTYPE");
		return clo;
	}
	
	/**
	 * These three checks need both primitive type 58 and an exact, case-sensitive type name.
	 */
	public boolean isXMLType(){
		return 58 == this.getPrimitiveType()
			&& "XMLTYPE".equals(this.getOriginalType());
	}
	public boolean isAnyData(){
		return 58 == this.getPrimitiveType()
		        && "ANYDATA".equals(this.getOriginalType());
			
	}
	public boolean isAnyDataSet(){
		return 58 == this.getPrimitiveType()
		        && "ANYDATASET".equals(this.getOriginalType());
	}
	
	public BigDecimal getConstraintType() {
		return m_constraintType;
	}
	public boolean isCLOBType() {
		return (this.getPrimitiveType()==112);
	}
	public boolean isSupportConv() throws SQLException{
		int val = (((int)0)&1);
		// True only when bit 1 of the FLAGS value from the constructor is set.
		return ( m_profileFlags & 1 )>0;
		
	}
	
	

	public void setConstraintType(BigDecimal constraintType) {
		m_constraintType = constraintType;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines table id and internal column number with factor 31; a null table or number
		// counts as 0, matching the fields compared in equals.
		BigDecimal tableId = (m_table == null) ? null : m_table.getObjID();
		result = prime * result
				+ ((tableId == null) ? 0 : tableId.hashCode());
		result = prime
				* result
				+ ((m_interColumnNum == null) ? 0 : m_interColumnNum.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Column other = (Column) obj;
		// Both columns must have a table with a non-null id here; columns of different tables with
		// the same internal number are unequal.
		if (this.m_table.getObjID().equals(other.getTable().getObjID()) == false )
			return false;
		
		if (m_interColumnNum == null) {
			if (other.m_interColumnNum != null)
				return false;
		} else if (!m_interColumnNum.equals(other.m_interColumnNum))
			return false;
		
		return true;
	}
	
	

	@Override
	public String toString() {
		// Calls getADTTypeName, so printing an ADT attribute may run a database query and parse
		// its type name.
		return "Column [m_table=" + m_table + ", m_dataType=" + m_dataType
				+ ", m_primitiveType=" + m_primitiveType + ", m_length="
				+ m_length + ", m_postMaxLength=" + m_postMaxLength
				+ ", m_prevMaxLength=" + m_prevMaxLength + ", m_xmlLength="
				+ m_xmlLength + ", m_isNull=" + m_isNull + ", m_schemaFlags="
				+ m_schemaFlags + ", m_isPartitionKey=" + m_isPartitionKey
				+ ", isLobUnsupportConstraintOn=" + isLobUnsupportConstraintOn
				+ ", m_name=" + m_name + ", m_qualifiedName=" + m_qualifiedName
				+ ", m_interColumnNum=" + m_interColumnNum + ", m_refColumnNum="
				+ m_refColumnNum + ", m_actualCloName=" + m_actualCloName
				+ ", m_FullDataTypeName=" + m_FullDataTypeName
				+ ", m_nestedTableName=" + m_nestedTableName
				+ ", m_nestedTableID=" + m_nestedTableID + ", m_adtTypeId="
				+ m_adtTypeId + ", m_ADTTypeName=" + getADTTypeName()
				+ ", m_colProperty=" + m_colProperty + ", m_isSubPartitionKey="
				+ m_isSubPartitionKey + ", m_constraintType="
				+ m_constraintType + "]";
	}
	
	
	
	public boolean isVirtualAttribute(){
		try {
			// Any table default-virtual-column entry containing this column's name as a substring
			// counts, so a name ID matches an entry ORDER_ID. Any exception, including a missing
			// table, gives false.
			ArrayList<String> virtaulCol = this.getTable().getDefaultVirtualColArray();
			if(virtaulCol==null||virtaulCol.size()<=0)
				return false;
			else{
				for(int i=0;i<virtaulCol.size();i++){
					if(virtaulCol.get(i).indexOf(m_name)>=0)
						return true;
				}
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}
	public void setProfileFlag(Integer flag) {
		m_profileFlags = flag;
	}
	public boolean isADTColumnORTypeTable() {
	 // True when the column is an ADT attribute or its table is a typed table; the table must be
	 // set.
	 return this.isADTAttribute()||this.getTable().isTypedTable();
	}
	/**
	 * @return the isMVDefined
	 */
	public boolean isMVDefined() {
		// Set only by the constructor from a nonzero MV_DEFINED value.
		return isMVDefined;
	}
	
}
