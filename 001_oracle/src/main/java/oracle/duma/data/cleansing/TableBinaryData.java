/*
 * Reads and writes single cell values of one table row, addressed by ROWID, for character, CLOB,
 * LONG, XMLType, ANYDATA, ANYDATASET and VARRAY columns. Reads enter through queryReturnOneValue,
 * which picks a retrieve helper by type code or type name. Scalar results come back as raw bytes
 * wrapped in a PrimitiveElement. Object values become Element trees built by getElementSubValue,
 * which recurses over STRUCT attributes and ARRAY items. Writes run the other way:
 * transformToJDBCObj turns an edited Element into a Datum, updateSubElementValue splices it into a
 * rebuilt copy of the stored object along the element's path from the root, and the result is
 * written back by an UPDATE or a server procedure call.
 */
package oracle.duma.data.cleansing;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.ColumnTypeConstant;
import oracle.duma.data.common.Database;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.DataChange;
import oracle.duma.gui.cleansing.TableCellData;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.OraBoot;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleResultSetMetaData;
import oracle.sql.ANYDATA;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.BLOB;
import oracle.sql.CHAR;
import oracle.sql.CLOB;
import oracle.sql.CharacterSet;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;
import oracle.sql.TypeDescriptor;

/**
 * One instance serves one table; the owner, table name and optional Column fixed at construction
 * are shared by every query and update below.
 */
public class TableBinaryData{
	
	/**
	 * Owner name; passed unquoted as a procedure argument, and quoted by getTableName when placed
	 * in SQL text.
	 */
	private String m_userName;
	
	/**
	 * Table name; like m_userName, raw for procedure arguments and quoted for SQL text.
	 */
	private String m_tableName;

	private ConnectionInfo m_connInfo;
    /**
     * Set only by the Column constructor; queryReturnOneValue, retrieveXMLType, updateVARRAYCol
     * and updateVarcharCol dereference it, so those need an instance built from a Column.
     */
    private Column m_col;
    
	/**
	 * Shared by all instances; I/O failures in the stream readers are logged here before being
	 * rethrown unchecked.
	 */
	private final static DMULogger s_logger =LogUtil.getInstance().getLogger(TableBinaryData.class.getName());
	/**
	 * Filled lazily by getDBCharacterSet and then reused for every CHAR built by this instance.
	 */
	private CharacterSet m_charSet;
	

	/**
	 * Leaves m_col null, so only the methods that work from the owner and table names alone can be
	 * used.
	 */
	public TableBinaryData(ConnectionInfo connInfo, String sUserName, String sTableName){
		m_connInfo = connInfo;
		m_userName = sUserName;
		m_tableName = sTableName;
	}
	
	/**
	 * Owner and table are taken from the column's own table, so the later procedure calls and the
	 * SQL built from m_col name the same table.
	 */
	public TableBinaryData(ConnectionInfo connInfo, Column col){
		m_connInfo = connInfo;
		m_userName = col.getTable().getUser().getName();
		m_tableName = col.getTable().getName();
		this.m_col = col;
	}
	

    /**
	 * Query the whole value of a column.
	 * 
	 * @throws SQLException 
	 */
	public Element queryReturnOneValue(String sColumnName, int nTypeCode, String sTypeName, ROWID rowid) throws SQLException{
		// An end of 0 tells the range-aware helpers to return the whole value instead of a slice.
		return queryReturnOneValue(sColumnName, nTypeCode, sTypeName, rowid, 0, 0);
	}
	
	
    /**
	 * Query the value of a column, or the byte range from start to end of it when end is not 0.
	 * 
	 * @throws SQLException 
	 */
	public Element queryReturnOneValue(String sColumnName, int nTypeCode, String sTypeName, ROWID rowid, int start, int end) throws SQLException{
	    Element ele = null;
		// Every helper's SELECT aliases the table as "a", so this clause limits each query to the
		// single row with this ROWID.
		String sCondition = String.format(" where a.rowid = '%s' ", rowid.stringValue());
		Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
		// Stays empty when no byte-returning branch matches, so an unhandled type still yields an
		// element with zero bytes.
		byte[] bytes = new byte[0];

		// Uses the table's extended full name for SELECT text, while procedure calls elsewhere
		// receive m_userName and m_tableName separately.
		String sTableName = m_col.getTable().getExtendFullName();
		
		// Type codes are tested before type names; 96 and 1 are the codes translateColType gives
		// to CHAR and VARCHAR, so both go to the character reader.
		if(nTypeCode == 96 || nTypeCode == 1) {
		    bytes = retrieveCharCol(sColumnName, nTypeCode, sCondition, conn, sTableName, start, end);
			
        }else if(nTypeCode == 112) {
        	// 112 is the code translateColType gives to CLOB.
        	bytes = retrieveCLOB(sColumnName, sCondition, sTableName, start, end);
        	
		}else if (nTypeCode == 8) {
            // Code 8 takes the LONG path, which needs the ROWID itself as a bind value and not
            // only the WHERE text.
            bytes = retriveLongCol(sColumnName, sCondition, conn, sTableName, rowid, start, end);
            
		}else if (sTypeName.equals("ANYDATA")) {
		    // The object-typed branches below build a complete element themselves, so ele is
		    // already set when they return.
		    ele = retrieveANYDATACol(sColumnName, sCondition, conn, sTableName);
	            
		}else if (sTypeName.equals("VARRAY")) {
            ele =  retrieveVARRAYCol(sColumnName, sCondition, conn, sTableName);
            
        }else if(sTypeName.equals("ANYDATASET")) { // opaque type of ANYDATASET
            ele = retrieveAnyDataSetCol(sColumnName, rowid, conn, sTableName);
            
		}else if ("XMLTYPE".equals(sTypeName)) {
			ele = retrieveXMLType(sColumnName, sCondition, sTableName, start, end);
		}
		
        // Reached by the byte branches and by any type no branch matches; for example CHAR data
        // gives a PrimitiveElement named by ColumnTypeConstant.getTypeName(96, null) with type 96
        // and the fetched bytes.
        if(ele == null){
        	PrimitiveElement bind = new PrimitiveElement(ColumnTypeConstant.getTypeName(nTypeCode, null));
        	bind.setBytes(bytes);
        	ele = bind;
        	ele.setType(nTypeCode);
        }
		
		return ele;
	}

	/**
	 * Works in three steps: a procedure call returns generated SQL and names, that SQL is run,
	 * then a generated function is selected to turn the column into an ARRAY that
	 * getAnydataSetElement expands.
	 */
	private Element retrieveAnyDataSetCol(String sColumnName, ROWID rowid, Connection conn, String sTableName) throws SQLException {
		// Parameters 1 to 4 are inputs (owner, table, column, ROWID); 5 to 10 are VARCHAR outputs
		// read back after execute.
		OracleCallableStatement ocs = (OracleCallableStatement) conn.prepareCall("{ CALL DBMS_DUMA_SYS.ANYDATASET_OP_PROC(?, ? ,?, ?, ?,?, ?, ?, ?, ?) }");
		ocs.setString(1, m_userName);
		ocs.setString(2, m_tableName);
		ocs.setString(3, sColumnName);
		ocs.setROWID(4, rowid);
		ocs.registerOutParameter(5, Types.VARCHAR);
		ocs.registerOutParameter(6, Types.VARCHAR);
		ocs.registerOutParameter(7, Types.VARCHAR);
		ocs.registerOutParameter(8, Types.VARCHAR);
		ocs.registerOutParameter(9, Types.VARCHAR);
		ocs.registerOutParameter(10, Types.VARCHAR);
		ocs.execute();
		// Outputs 9 and 10 are kept on the element so that updateAnyDataSetCol can later create
		// and call the update procedure.
		String sTypeUpdateSql = ocs.getString(9);
		String sTypeUpdateProc = ocs.getString(10);
		
		String sCreateOpOperProcSql = ocs.getString(5);
		String sCreateTypeSql = ocs.getString(6);
		String sGetEntryFuncName = ocs.getString(7);
		ocs.close(); 
		
		// A null first output is taken as an empty value and ends the call early, before any
		// generated SQL is run.
		if(sCreateOpOperProcSql == null ) { //empty data
			return new AnyDataSetElement("ANYDATASET");
		}
		
		Array oArray = null;
		// Both generated statements must run before the SELECT below, because that SELECT calls
		// the function named by output 7.
		SQLUtil.getInstance().execute(m_connInfo, sCreateOpOperProcSql);
		SQLUtil.getInstance().execute(m_connInfo, sCreateTypeSql);
		// The function from output 7 is applied to the column of the one row picked by this ROWID,
		// and its result is read as an ARRAY.
		String sSql = "select " +  getEscapedObjectName(sGetEntryFuncName) + "(a." + getEscapedObjectName(sColumnName) + ") from " + sTableName + " a " + String.format("where a.rowid = '%s'", rowid.stringValue());
		oArray = (Array) SQLUtil.getInstance().executeReturnOneValue(m_connInfo, sSql, Types.ARRAY);
		
		// Unlike the early return above, this empty element also gets type 58.
		if(oArray == null) {//empty data
	        Element ele = new AnyDataSetElement("ANYDATASET");
	        ele.setType(58);
	        return ele;
		}		
		// The ARRAY, its descriptor's type name, the ROWID and the column name are stored so the
		// update path can rebuild the value without querying again.
		AnyDataSetElement element = getAnydataSetElement((ARRAY)oArray, conn);		 
		element.setCreateUpdateProcSql(sTypeUpdateSql);
		element.setUpdateProcName(sTypeUpdateProc);
		element.setRowid(rowid);
		element.setColName(sColumnName);
		element.setJdbcObject((ARRAY)oArray);
		element.setJdbcTypeInt(Types.ARRAY);
		element.setJdbcTypeName(((ARRAY)oArray).getDescriptor().getTypeName());
		
		return element;
	}


	/**
	 * Selects the collection value for the row and expands it into a VArrayElement tree; a null
	 * value gives an empty VArrayElement with type 123.
	 */
	private Element retrieveVARRAYCol(String sColumnName, String sCondition, Connection conn, String sTableName)
			throws SQLException {
	    String sSql = "select a." + getEscapedObjectName(sColumnName) + " from " + sTableName + " a " + sCondition;
	    Array oArray = (Array) SQLUtil.getInstance().executeReturnOneValue(m_connInfo, sSql, Types.ARRAY);
	    if(oArray == null){//empty data
	    	Element ele = new VArrayElement("VARRAY");
            ele.setType(123);        	
            return ele;
	    }
	    return getVArrayElement((ARRAY)oArray, conn);
	}


	/**
	 * executeReturnHashMap keys its results as row index, a dot and the column label, so "0.ADATA"
	 * and "0.ROWID" are the first row's values under the aliases used in this SELECT.
	 */
	private Element retrieveANYDATACol(String sColumnName, String sCondition, Connection conn, String sTableName) throws SQLException {
		String sSqlStat = "select ROWID, a." + getEscapedObjectName(sColumnName) + " ADATA from " + sTableName + " a " + sCondition;
		Map r = SQLUtil.getInstance().executeReturnHashMap(m_connInfo, sSqlStat);
		ANYDATA anydata = (ANYDATA)r.get("0.ADATA");
        ROWID rowid = (ROWID)r.get("0.ROWID");
        // A null ANYDATA gives a childless element of type 58 instead of a parsed tree.
        if(anydata == null){//empty data
        	Element ele = new VArrayElement("ANYDATA");
            ele.setType(58);        	
            return ele;
        }
  // The ROWID passed on is the one read back by the SELECT, and parseAnyData stores it on the
  // elements it builds.
  return parseAnyData(conn, anydata,rowid);
	}


	/**
	 * The trace event is switched on for the table before the read and switched off afterwards, so
	 * the two setTraceEventEnabled calls bracket the server read.
	 */
	private byte[] retriveLongCol(String sColumnName, String sCondition,
			Connection conn, String sTableName, ROWID rowid, int start, int end)
			throws SQLException {
	    Database.getInstance(m_connInfo).setTraceEventEnabled(m_userName, sTableName, 0, true);
	    
	    // The four placeholders are bound in order from sp: owner, table, column and ROWID; the
	    // FROM and WHERE text come from the caller.
	    String hsql = String.format("select DBMS_DUMA_INTERNAL.READ_LONG_TO_BLOB(?, ?, ?, ?) from %s a %s", sTableName, sCondition);
	    ArrayList sp = new ArrayList();
	    sp.add(m_userName);
	    sp.add(m_tableName);
	    sp.add(sColumnName);
	    sp.add(rowid);
	    
	    BLOB b = (BLOB)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, hsql, sp, Types.BLOB);
	    InputStream is = null;
	    // A null BLOB leaves the stream null, and both readers then return an empty array.
	    if(b != null) {
	        is = b.getBinaryStream();
	   }
	    byte[] bytes =null;
	    // An end of 0 reads the whole BLOB; otherwise only bytes start to end-1 are returned
	    // through readBytes.
	    if(end == 0){
	    	bytes = fetchByteFromStream(is);
	    }else{
	    	bytes = readBytes(is, start, end);
	    }
	    Database.getInstance(m_connInfo).setTraceEventEnabled(m_userName, sTableName, 0, false);
	    return bytes;
	}


	/**
	 * Reads a window of the XMLType value as bytes in the database character set, and caches the
	 * schema flags and total length on m_col.
	 */
	private Element retrieveXMLType(String sColumnName, String sCondition, String sTableName, int start, int end) throws SQLException {
		// An end of 0 becomes start, so the length argument sent below is 0.
		if(end == 0){
			end = start;
		}
		int charsetId = getDBCharsetId();
		BigDecimal objId = m_col.getTable().getObjID();
		// For an XMLType table the document lives in the SYS_NC_ROWINFO$ column, so the caller's
		// column name is replaced.
		if(XMLTypeInfo.getInstance(m_connInfo).isXMLTypeTable(objId)){//SYS_NC_ROWINFO$ for XMLType table
			sColumnName = "SYS_NC_ROWINFO$";
		}
	    // Server positions are 1-based, so start 0 and end 4096 are sent as offset 1 and length
	    // 4096.
	    String sFetchXMLSqlTmp = String.format("select DBMS_DUMA_SYS.READ_XMLTYPE_TO_BLOB(a.%s, %d, %d, %d) from %s a", getEscapedObjectName(sColumnName), charsetId, start + 1, end - start, sTableName);
	    String sFetchXMLSql = sFetchXMLSqlTmp + sCondition;
	    InputStream is = (InputStream)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, sFetchXMLSql, SQLUtil.INPUTSTREAM_TYPE);
	    byte[] bytes = fetchByteFromStream(is);
	    XMLTypeElement xmlTypeEle = new XMLTypeElement("XMLTYPE");
	    xmlTypeEle.setBytes(bytes);
	    xmlTypeEle.setType(58);
	    
	    // The flags are queried only while m_col holds none; a failed query stores null, so it is
	    // tried again on the next read.
	    if(m_col.getSchemaFlags() == null){
	    	m_col.setSchemaFlags(queryXMLTypeSchemaFlag(m_col));
	    }
	    xmlTypeEle.setSchemaFlags(m_col.getSchemaFlags());
	   
	    // The total length is cached on m_col in the same way, so later page reads of the same
	    // column skip this query.
	    if(m_col.getXmlLength() ==null){
	    	Integer length = queryXMLTypeLength(charsetId, sTableName, sColumnName, sCondition);
	    	m_col.setXmlLength(length);
	    }
	    
	    xmlTypeEle.setXmlLength(m_col.getXmlLength());
	    return xmlTypeEle;
	}


	/**
	 * Reads the flags row of sys.opqtype$ for the table object id and the column's internal
	 * number, keeping only rows with bit 1 of type set; any SQLException gives null.
	 */
	private Integer queryXMLTypeSchemaFlag(Column col) {
		Integer num = null;
		String sql = String.format("select t.flags from sys.opqtype$ t where bitand(t.type, 1)>0 and t.obj#= %d and t.intcol#= %d", m_col.getTable().getObjID().intValue(), col.getInterColumnNum().intValue());
    	try {
			num = (Integer)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, sql, Types.INTEGER);
		} catch (SQLException e) {
			num = null;
		}
		return num;
	}


	/**
	 * Asks the server for the XMLType length in the given character set for the one row in
	 * sCondition; any SQLException gives null, which the caller caches.
	 */
	private Integer queryXMLTypeLength(int charsetId, String sTableName, String sColumnName, String sCondition) {
		Integer length = null;
		String s = String.format("select DBMS_DUMA_SYS.GET_XMLTYPE_LENGTH(a.%s, %d) from %s a", getEscapedObjectName(sColumnName), charsetId, sTableName);
		String sql = s + sCondition;
    	try {
			length = (Integer)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, sql, Types.INTEGER);
		} catch (SQLException e) {
			length = null;
		}
		return length;
	}


	/**
	 * The CLOB is converted to a BLOB on the server and read as a stream; an end of 0 returns all
	 * of it, otherwise bytes start to end-1.
	 */
	private byte[] retrieveCLOB(String sColumnName, String sCondition,
			String sTableName, int start, int end) throws SQLException {
	    String sSQLTemp = String.format("select DBMS_DUMA_SYS.READ_CLOB_TO_BLOB(a.%s) clobc2b from %s a ", getEscapedObjectName(sColumnName), sTableName);
	    String hsql = sSQLTemp + sCondition;
	    InputStream is = (InputStream)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, hsql, SQLUtil.INPUTSTREAM_TYPE); 
	   if(end == 0){
	    	return fetchByteFromStream(is);
	    }else{
	    	return readBytes(is, start, end);
	    }
	}

	

	/**
	 * Parse anyData info to an element tree.
	 * 
	 * @param anydata
	 * @return the root node of the tree.
	 * @throws SQLException
	 */
	public Element parseAnyData(Connection conn, ANYDATA anydata, ROWID rowid) throws SQLException {
		// Always wraps the result in an AnyDataElement of type 58 and fills its single child by
		// the stored type code; a null ANYDATA gives null.
		if (anydata == null) {
			return null;
		}
		AnyDataElement element = null;
		
		TypeDescriptor td = anydata.getTypeDescriptor();
        int nTypeCode = td.getTypeCode();
        
        // Codes 96, 1 and 9 all become a PrimitiveElement of raw bytes; only 96 keeps its own
        // code, so 1 and 9 both map to 1.
        if(nTypeCode == 96 || nTypeCode == 1 || nTypeCode == 9){
        	byte[] abyte = anydata.getData();
    		element = new AnyDataElement("ANYDATA");
    		element.setType(58);

    		int nType = nTypeCode == 96 ? 96 : 1;
    		PrimitiveElement bind = new PrimitiveElement(ColumnTypeConstant.getTypeName(nType, null));
    		bind.setType(nType);
    		bind.setBytes(abyte);
    		
			element.setElement(bind);
			element.setROWID(rowid);
	        return element;
 		
        }else if(nTypeCode == Types.STRUCT) {
        	element = new AnyDataElement("ANYDATA");
			element.setType(58);
			
			STRUCT jdbcObj = (STRUCT) anydata.accessDatum();

			StructDescriptor structDesc = jdbcObj.getDescriptor();
			String sTypeName = jdbcObj.getDescriptor().getTypeName();
			StructElement structEle = new StructElement(sTypeName);
			structEle.setType(121);
			structEle.setParent(element);
			// The ROWID is set on both the wrapper and the struct here, while the ARRAY branch
			// below sets none.
			element.setROWID(rowid);
			structEle.setROWID(rowid);
			
			Element[] subEle = getElementSubValue(jdbcObj, structDesc, conn, structEle);
			structEle.setSubElements(subEle);
			element.setElement(structEle);
			return element;
        	
        }else if(nTypeCode == Types.ARRAY){
        	element = new AnyDataElement("ANYDATA");
			element.setType(58);
			
			ARRAY jdbcObj = (ARRAY) anydata.accessDatum();

			ArrayDescriptor arrayDesc = (ArrayDescriptor) jdbcObj.getDescriptor();
			String sTypeName = arrayDesc.getTypeName();
			
			VArrayElement arrayEle = new VArrayElement(sTypeName);
			arrayEle.setType(123);
			arrayEle.setParent(element);
			Element[] subEle = getElementSubValue(jdbcObj, arrayDesc, conn, arrayEle);
			arrayEle.setSubElements(subEle);
			element.setElement(arrayEle);
			return element;
        }
        
        // Any other type gets a generic Element named by the type code name, keeping both the raw
        // bytes and the JDBC object for later use.
        byte[] abyte = anydata.getData();
		element = new AnyDataElement("ANYDATA");
		element.setType(58);

		String osColType = td.getTypeCodeName();
		Element bind = new Element(osColType);
		bind.setType(nTypeCode);
		bind.setBytes(abyte);

		bind.setJdbcObject(anydata.accessDatum().toJdbc());
		bind.setJdbcTypeInt(nTypeCode);
		bind.setJdbcTypeName(osColType);
		element.setElement(bind);
		return element;
	}


	/**
	 * Builds the ANYDATASET root of type 58, named "ANYDATASET" instead of by the array's type
	 * name, with the array's items as children.
	 */
	private AnyDataSetElement getAnydataSetElement(ARRAY jdbcObj, Connection conn) throws SQLException {
		ArrayDescriptor arrayDesc = (ArrayDescriptor) jdbcObj.getDescriptor();			
		
		AnyDataSetElement arrayEle = new AnyDataSetElement("ANYDATASET");
		arrayEle.setType(58);					
		Element[] subEle = getElementSubValue(jdbcObj, arrayDesc, conn, arrayEle);
		arrayEle.setSubElements(subEle);

		return arrayEle;
	}
	
	/**
	 * Expands a collection into a VArrayElement of type 123 named after the array type, with each
	 * non-null item as a child.
	 */
	public Element getVArrayElement(ARRAY jdbcObj, Connection conn) throws SQLException {
		ArrayDescriptor arrayDesc = (ArrayDescriptor) jdbcObj.getDescriptor();			
		String sTypeName = arrayDesc.getTypeName();
		
		Element arrayEle = new VArrayElement(sTypeName);
		arrayEle.setType(123);					
		Element[] subEle = getElementSubValue(jdbcObj, arrayDesc, conn, arrayEle);
		arrayEle.setSubElements(subEle);

		return arrayEle;
	}


	/**
	 * Recursively turns a STRUCT's attributes or an ARRAY's items into child elements of element,
	 * picking the branch by the descriptor's class; any other descriptor, null included, gives an
	 * empty array.
	 */
	private Element[] getElementSubValue(Object jdbcObj, TypeDescriptor td, Connection conn, Element element) throws SQLException {
		List<Element> subEles = new ArrayList<Element>();
		
		if (td instanceof StructDescriptor) {//structArr
			Datum[] eleAttibs = ((STRUCT) jdbcObj).getOracleAttributes();
			StructDescriptor structDesc = (StructDescriptor)td;		
			// Attribute metadata is 1-based, so attribute i of the Datum array is described by
			// column i + 1.
			OracleResultSetMetaData metaData = (OracleResultSetMetaData) structDesc.getMetaData();
			int nAttirCount = eleAttibs.length;

			for (int i = 0; i < nAttirCount; i++) {
			    Datum oArributeDatum = eleAttibs[i];
			    
				String sAttriName = metaData.getColumnName(i + 1);
				int nAttriType = metaData.getColumnType(i + 1);
				String sAttriClsName = metaData.getColumnClassName(i + 1);
				String sAttriJDBCTypeName = metaData.getColumnTypeName(i + 1);
				
				
				Element subEle = null;
				Object oJdbcObj = null;
				if(oArributeDatum != null) {
				    oJdbcObj = oArributeDatum.toJdbc();
				}
				
				// A null nested collection or object still gets an element so the attribute shows,
				// but with no children, because there is no descriptor to recurse with.
				if (nAttriType == Types.ARRAY) {//varrayArr
					ArrayDescriptor desc = oJdbcObj == null ? null : (ArrayDescriptor)((ARRAY)oJdbcObj).getDescriptor();
					
					subEle = new VArrayElement(sAttriClsName);
					subEle.setType(123);
					subEle.setParent(element);
					if(oJdbcObj != null) {
					    Element[] eles = getElementSubValue(oJdbcObj, desc, conn, subEle);
					    subEle.setSubElements(eles);
					}
				} else if (nAttriType == Types.STRUCT) {//struct
					StructDescriptor desc = oJdbcObj == null ? null : (StructDescriptor)((STRUCT) oJdbcObj).getDescriptor();

					subEle = new StructElement(sAttriClsName);
					subEle.setType(121);
					subEle.setParent(element);

					if(oJdbcObj != null) {
					    Element[] eles = getElementSubValue(oJdbcObj, desc, conn, subEle);

					    subEle.setSubElements(eles);
					}
					
				} else if(nAttriType == Types.CLOB) {		
				    subEle = new AnyDataClobElement(sAttriClsName);
					subEle.setType(112);
					subEle.setParent(element);
					subEle.setDefineTypeName(sAttriJDBCTypeName);
					((AnyDataClobElement)subEle).setConnectionInfo(m_connInfo);
				}else{
					// A null scalar attribute gets zero bytes instead of null.
					byte[] abyte = new byte[0];
					if(oArributeDatum != null) {
					    abyte = eleAttibs[i].getBytes();
					}
					subEle = new PrimitiveElement(sAttriClsName);
					subEle.setParent(element);
					subEle.setType(translateColType(nAttriType));
					((PrimitiveElement)subEle).setBytes(abyte);
					subEle.setDefineTypeName(sAttriJDBCTypeName);
					subEle.setDefineLength((long) metaData.getColumnDisplaySize(i + 1));
				}
				
				// These settings run for every attribute, so each child records its attribute
				// name, its JDBC type and object, and that it came from a struct.
				subEle.setJdbcTypeInt(nAttriType);
				subEle.setJdbcTypeName(sAttriClsName);
				subEle.setJdbcObject(oJdbcObj);
				subEle.setIsStructAttrib(true);
				subEle.setAttribName(sAttriName);
				subEles.add(subEle);
			}
		} else if (td instanceof ArrayDescriptor) {//varray
			ARRAY array = (ARRAY) jdbcObj;
			int nBaseColType = array.getBaseType();
			String sBaseColType = array.getBaseTypeName();
			Datum[] eleArrays = array.getOracleArray();
			int nArrayCount = eleArrays.length;
			for (int i = 0; i < nArrayCount; i++) {
			    // Null items are left out, so the result can be shorter than the collection.
			    if(eleArrays[i] == null) {
			        continue;
			    }
				Object oJdbcObj = eleArrays[i].toJdbc();

				Element subEle = null;
				
				if (nBaseColType == Types.ARRAY) {//varrayArr					
					ArrayDescriptor desc = ArrayDescriptor.createDescriptor(sBaseColType, conn);			
					
					subEle = new VArrayElement(sBaseColType);
					subEle.setType(123);
					subEle.setParent(element);
					Element[] eles = getElementSubValue(oJdbcObj, desc, conn, subEle);
					
					subEle.setSubElements(eles);
	                
				} else if (nBaseColType == Types.STRUCT) {//struct
					StructDescriptor desc = StructDescriptor.createDescriptor(sBaseColType, conn);
					
					subEle = new StructElement(sBaseColType);
					subEle.setType(121);
					subEle.setParent(element);
	
					Element[] eles = getElementSubValue(oJdbcObj, desc, conn, subEle);
	
					subEle.setSubElements(eles);
					
				} else { 
					// Scalar items keep their raw bytes, with the JDBC type code turned into the
					// codes used by this class.
					subEle = new PrimitiveElement(sBaseColType);
					subEle.setType(translateColType(nBaseColType));
					subEle.setParent(element);

					byte[] abyte = eleArrays[i].getBytes();
					((PrimitiveElement)subEle).setBytes(abyte);
					subEle.setDefineTypeName(sBaseColType);
				}
				subEle.setJdbcTypeInt(nBaseColType);
				subEle.setJdbcTypeName(sBaseColType);
				subEle.setJdbcObject(oJdbcObj);
				subEles.add(subEle);
	        }
        }
		
		return subEles.toArray(new Element[0]);
	}

	/**
	 * Turns the JDBC CHAR, VARCHAR and CLOB constants into 96, 1 and 112, the codes the rest of
	 * this class tests; any other value, such as Types.NUMERIC, comes back unchanged.
	 */
	private static int translateColType(int type) {
		if(type == oracle.jdbc.OracleTypes.CHAR) {
			type = 96;
		}else if(type == oracle.jdbc.OracleTypes.VARCHAR) {
			type = 1;
		}else if(type == oracle.jdbc.OracleTypes.CLOB){
			type = 112;
		}
		return type;
	}

	/**
	 * Drains the stream in chunks of up to 10240 bytes until read returns -1; a null stream gives
	 * an empty array, and an IOException is logged and rethrown as a RuntimeException.
	 */
	private byte[] fetchByteFromStream(InputStream is) {
		if(is == null) {
			return new byte[0];
		}
       	ByteArrayOutputStream bout = new ByteArrayOutputStream();
            
        try {
    		byte[] byteBuffer = new byte[10240];
            int offset = -1;
            while((offset = is.read(byteBuffer)) != -1){
                bout.write(byteBuffer, 0, offset);
            }
		} catch (IOException e) {
			s_logger.logException(Level.SEVERE, e);
			throw new RuntimeException(e.getMessage(), e);
		}
        return bout.toByteArray();
	}


	/**
	 * The server function returns a STRUCT whose first attribute holds the value; a null struct or
	 * a null first attribute gives an empty array.
	 */
	private byte[] retrieveCharCol(String sColumnName, int nTypeCode,
			String sCondition, Connection conn, String sTableName, int start, int end)
			throws SQLException {
		byte[] bytes = new byte[0];
		
        // For CHAR columns the value is wrapped in trim() before it is read.
        String hsql = String.format("select DBMS_DUMA_SYS.GET_VARCHAR2(trim(a.%s)) dump from %s a ", getEscapedObjectName(sColumnName), sTableName) + sCondition;
        
        // For VARCHAR2 columns the query is rebuilt without trim, so the stored value is read as
        // it is.
        if(nTypeCode == 1) {
            hsql = String.format("select DBMS_DUMA_SYS.GET_VARCHAR2(a.%s) dump from %s a ", getEscapedObjectName(sColumnName), sTableName);
            hsql = hsql + sCondition;
        }
        STRUCT oracleStruct = (STRUCT)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, hsql, Types.STRUCT);
        
        if(oracleStruct != null) {
            Datum[] datums = oracleStruct.getOracleAttributes();
            
            if(datums[0] != null) {
            	// An end of 0 returns the attribute's bytes whole; otherwise only start to end-1
            	// are read from its binary stream.
            	if(end == 0){
            		 bytes = datums[0].getBytes();
            	}else{
            		bytes = readBytes(datums[0].binaryStreamValue(), start, end);
            	}
            }
        }
		return bytes;
	}
	
	
	

	/**
	 * Returns at most end - start bytes after skipping start bytes, using one read call; a null
	 * stream gives an empty array.
	 */
	private byte[] readBytes(InputStream is, int start, int end) {
		if(is == null) {
			return new byte[0];
		}
		try {
			int length = end - start;
			byte[] bytes = new byte[length];			
			is.skip(start);
			int bytesRead = is.read(bytes);
			byte[] result = bytes;
			// A short read is cut down to what arrived; for example start 100 and end 300 make a
			// 200-byte buffer, and a read of 150 returns a 150-byte copy, while a read of 0 or -1
			// returns an empty array.
			if(length > bytesRead){
				if(bytesRead > 0){
					result = new byte[bytesRead];
					System.arraycopy(bytes, 0, result, 0, bytesRead);
				}else{
					result = new byte[0];
				}
			};
			return result;
		} catch (IOException e) {
			s_logger.logException(Level.SEVERE, e);
			throw new RuntimeException(e.getMessage(), e);
		}
	}


	/**
	 * Update a LONG column's data.
	 * 
	 * @param sColumnName name of the modified column.
	 * @param eleArr the changed pieces of the data.
	 * @param rowid 
	 * @throws SQLException 
	 */
	public void updateLongCol(String sColumnName, LongUpdateElement[] eleArr, ROWID rowid) throws SQLException{
		// The connection is needed only by the multi-piece branch, where descriptors and temporary
		// BLOBs are created on it.
		Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
		// A single piece with no bytes is taken to mean clearing the value: the column is set to
		// NULL and committed right away.
		if(eleArr.length == 1 && eleArr[0].getBytes().length == 0) {
            String sql = "update " + this.getTableName() + " A set A." + getEscapedObjectName(sColumnName) + " = NULL where ROWID = '" + rowid.stringValue() + "'";
            SQLUtil.getInstance().execute(m_connInfo, sql);
            SQLUtil.getInstance().commit(m_connInfo);
		}else{
	        Datum[] updateInfos = new Datum[eleArr.length];
	        
	        // Each piece becomes a four-field SYSTEM.DUM$LONG_UPDATE_INFO struct holding begin
	        // position, modified length, data and data length, all sent in one array.
	        StructDescriptor  structDesc = StructDescriptor.createDescriptor("SYSTEM.DUM$LONG_UPDATE_INFO", conn);
	        for(int i = 0; i < eleArr.length; ++i){
	            LongUpdateElement updateEle = eleArr[i];
	            Datum[] structObjInfo = new Datum[4];
	            structObjInfo[0] = new NUMBER(updateEle.getBeginPos());
	            structObjInfo[1] = new NUMBER(updateEle.getModifyLen());
	            
	            // Only the slice from offset to offset + len is sent; for example offset 10 and
	            // len 5 copy bytes 10 to 14.
	            byte[] bytes = new byte[updateEle.getLen()];
	            System.arraycopy(updateEle.getBytes(), updateEle.getOffset(), bytes, 0, updateEle.getLen());
	            
	            // The data travels as a temporary BLOB of session duration, written from position
	            // 1.
	            BLOB byteVal = BLOB.createTemporary(conn, true, BLOB.DURATION_SESSION);
	            byteVal.setBytes(1, bytes);
	            structObjInfo[2] = byteVal;
	            
	            structObjInfo[3] = new NUMBER(updateEle.getLen());
	            updateInfos[i] = new STRUCT(structDesc, conn, structObjInfo);
	        }
	        
	        ArrayDescriptor arrDesc = ArrayDescriptor.createDescriptor("SYSTEM.DUM$LONG_UPDATE_INFO_ARRAY", conn);	        
	        Array array = new ARRAY(arrDesc, conn, updateInfos);
	        // The procedure gets owner, table, column, the piece array and the ROWID; unlike the
	        // NULL branch, this method does not commit.
	        String sql = String.format("{ CALL DBMS_DUMA_SYS.UPDATE_LONG(?, ?, ?, ?, ?)}");
	        OracleCallableStatement ocs = (OracleCallableStatement)conn.prepareCall(sql);
	        ocs.setString(1, m_userName);
	        ocs.setString(2, m_tableName);
	        ocs.setString(3, sColumnName);
	        ocs.setARRAY(4, (oracle.sql.ARRAY)array);
	        ocs.setROWID(5, rowid);
	        ocs.execute();
	        ocs.close();
		}
	}
	
	/**
	 * Sends CLOB edits as an array of three-field structs (begin position, modified length, data)
	 * and lets the procedure commit only when bCommit is true.
	 */
	public void updateClobCol(String sColumnName, CLOBUpdateElement[] eleArr, ROWID rowid, boolean bCommit) throws SQLException{
	    Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
	    Datum[] updateInfos = new Datum[eleArr.length];
        
        StructDescriptor  structDesc = StructDescriptor.createDescriptor("SYSTEM.DUM$CLOB_UPDATE_INFO", conn);
        for(int i = 0; i < eleArr.length; ++i){
            CLOBUpdateElement updateEle = eleArr[i];
            Datum[] structObjInfo = new Datum[3];
            structObjInfo[0] = new NUMBER(updateEle.getBeginPos());
            structObjInfo[1] = new NUMBER(updateEle.getModifyLen());               
            
            BLOB byteVal = BLOB.createTemporary(conn, true, BLOB.DURATION_SESSION);
            // Unlike the LONG path, each piece's whole byte array is sent with no offset slice.
            byteVal.setBytes(1, updateEle.getBytes());
            structObjInfo[2] = byteVal;
            
            updateInfos[i] = new STRUCT(structDesc, conn, structObjInfo);
        }
        
        ArrayDescriptor arrDesc = ArrayDescriptor.createDescriptor("SYSTEM.DUM$CLOB_UPDATE_INFO_ARRAY", conn);          
        
        Array array = new ARRAY(arrDesc, conn, updateInfos);
        String sql = String.format("{ CALL DBMS_DUMA_SYS.UPDATE_CLOB(?, ?, ?, ?, ?, ?, ?)}");
        OracleCallableStatement ocs = null;
        try{
        	ocs = (OracleCallableStatement)conn.prepareCall(sql);
        	ocs.setString(1, m_userName);
        	ocs.setString(2, m_tableName);
        	ocs.setString(3, sColumnName);
        	ocs.setARRAY(4, (ARRAY)array);
        	// The database character set id goes with the data so the procedure can read the raw
        	// bytes as characters.
        	ocs.setNUMBER(5, new NUMBER(getDBCharsetId()));
        	ocs.setROWID(6, rowid);
        	// The commit choice is passed to the procedure as 0 or 1.
        	if(bCommit == false) {
        		ocs.setNUMBER(7, new NUMBER(0));
        	}else {
        		ocs.setNUMBER(7, new NUMBER(1));
        	}
        	ocs.execute();
        }finally{
        	try{
        		if(ocs != null ) {
        			ocs.close();
        		}
        	}catch(Exception e){
        		
        	}
        }
	}

	
    /**
     * commit a long column's data
     * 
     * @param sColumnName
     * @param beginPos
     * @param modifyLen
     * @param bytes
     * @param off
     * @param length
     * @param rowid
     * @throws SQLException
     */
    public void updateLongCol(String sColumnName, int beginPos, int modifyLen, byte[] bytes, int off, int length, ROWID rowid) throws SQLException{
        // Wraps one edit in a single LongUpdateElement; zero-length data goes to the NULL branch
        // of the array version.
        LongUpdateElement ele = new LongUpdateElement(beginPos, modifyLen, bytes, off, length);
        LongUpdateElement[] longUpdateElements = new LongUpdateElement[] {ele};
        updateLongCol(sColumnName, longUpdateElements, rowid);
    }
    
    
    /**
     * Reads the row's current ANYDATA, builds the edited value from it and the changed element,
     * then writes it back wrapped as ANYDATA; nothing is committed here.
     */
    public void updateAnydataCol(String sColumnName, Element ele, ROWID rowid) throws SQLException {
    	
		Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
	    String sTableName = getTableName();
    	PreparedStatement ps = conn.prepareStatement(String.format("select A.%s from %s A where rowid = ?", getEscapedObjectName(sColumnName), sTableName));
	    ps.setObject(1, rowid);
	    ANYDATA any =  ANYDATA.convertDatum(getUpdatedAnydata((OracleResultSet)ps.executeQuery(), ele));
	    OraclePreparedStatement otp = (OraclePreparedStatement)conn.prepareStatement(String.format("update %s A set A.%s = ? where rowid = ?", sTableName, getEscapedObjectName(sColumnName)));
	    otp.setObject(1, any);
	    otp.setROWID(2, rowid);
	    otp.execute();
	}
	

	/**
	 * Returns null when the row is gone; otherwise builds the new datum from the edited element
	 * and, for STRUCT or ARRAY content, splices it into a copy of the stored object.
	 */
	private Datum getUpdatedAnydata(OracleResultSet ors, Element element) throws SQLException {
	    Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
	    if(ors.next()) {
	    	ANYDATA data = (ANYDATA)ors.getObject(1);
	    	Datum oNewObj = transformToJDBCObj(element, conn);
    	
	    	TypeDescriptor tdsrc = data.getTypeDescriptor();
	    	if(tdsrc.getTypeCode() == Types.STRUCT) {
	        	List<String> eleSubRefs =  element.getPathFromRoot();
	        	// The first path entry names the ANYDATA wrapper itself, which
	        	// updateSubElementValue must not see.
	        	eleSubRefs.remove(0);//remove the top element
	        	STRUCT obj = (STRUCT)data.accessDatum();
	            oNewObj = updateSubElementValue(eleSubRefs, obj, obj.getDescriptor(), oNewObj);
	        } else if(tdsrc.getTypeCode() == Types.ARRAY) {
	        	List<String> eleSubRefs =  element.getPathFromRoot();
	        	eleSubRefs.remove(0);//remove the top element
	        	ARRAY obj = (ARRAY)data.accessDatum();
	            oNewObj = updateSubElementValue(eleSubRefs, obj, obj.getDescriptor(), oNewObj);
	        }
	        // For scalar content the new datum replaces the whole stored value.
	        return oNewObj;
	    }else {
	    	return null;
	    }
	}


	/**
	 * All elements are taken to share the root of the first one; each edit is applied to the ARRAY
	 * from the previous step, so the changes build up in one value.
	 */
	public void updateAnyDataSetCol(Element[] elements) throws SQLException {
		if(elements == null || elements.length == 0) { //nothing to update
			return;
		}
		
		Element topele = elements[0];
		while(topele.getParent() != null) {//get top element
			topele = topele.getParent();
		}
		
		AnyDataSetElement ele = (AnyDataSetElement)topele;
		ARRAY array = (ARRAY)ele.getJdbcObject();
		for(int i = 0; i < elements.length; ++i) {
		    array = (ARRAY)getUpdatedVARRAY(array, elements[i]);
		}
		OracleCallableStatement ocs = null;
		try{
			// The stored SQL that creates the update procedure runs before each call, so the
			// procedure named on the element exists when it is called.
			SQLUtil.getInstance().execute(m_connInfo, ele.getCreateUpdateProcSql()); // create the update procedure
			
			// The procedure gets owner, table, column, the ROWID saved when the value was read,
			// and the rebuilt ARRAY.
			String sSql = String .format("{ call %s (?, ?, ?, ?, ?) }", getEscapedObjectName(ele.getUpdateProcName()));
			ocs = (OracleCallableStatement)SQLUtil.getInstance().getConnection(m_connInfo).prepareCall(sSql);
			ocs.setString(1, m_userName);
			ocs.setString(2, m_tableName);
			ocs.setString(3, ele.getColName());
			ocs.setROWID(4, ele.getRowid());
			ocs.setARRAY(5, array);
			ocs.execute();
		}finally {
			if(ocs != null) {
				try{
					ocs.close();
				}catch(Exception e) {
					
				}
			}
		}
		
		
	}

	/**
	 * Reads the current collection, splices in the edited element and writes the whole collection
	 * back; nothing is committed here.
	 */
	public void updateVARRAYCol(String sColumnName, Element element, ROWID rowid) throws SQLException {
	    Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
	    String sTableName = getTableName();

	    String sql = null;
	    // For a nested table the NESTED_TABLE_GET_REFS hint is added to both the SELECT and the
	    // UPDATE.
	    if(m_col.getTable().isNestedTable()) {//for nested table
	    	sql = String.format("select /*+ NESTED_TABLE_GET_REFS */ A.%s from %s A where rowid = ?", getEscapedObjectName(sColumnName), sTableName);
	    }else {
	    	sql = String.format("select A.%s from %s A where rowid = ?", getEscapedObjectName(sColumnName), sTableName);
	    }
	    PreparedStatement ps = conn.prepareStatement(sql);
	    ps.setObject(1, rowid);
	    Object oNewData = getUpdatedVARRAY((OracleResultSet)ps.executeQuery(), element);//new ARRAY data
	    
	    if(m_col.getTable().isNestedTable()) {//for nested table
	    	sql = String.format("update /*+ NESTED_TABLE_GET_REFS */ %s A set A.%s = ? where rowid = ?", sTableName, getEscapedObjectName(sColumnName));
	    }else{
	    	sql = String.format("update %s A set A.%s = ? where rowid = ?", sTableName, getEscapedObjectName(sColumnName));
	    }
	    
	    OraclePreparedStatement otp = (OraclePreparedStatement)conn.prepareStatement(sql);
	    otp.setObject(1, oNewData);
	    otp.setROWID(2, rowid);
	    otp.execute();
	}

	/**
	 * Gives the owner-qualified table name with each part double-quoted, for example
	 * "SCOTT"."EMP".
	 */
	private String getTableName() {
		return getEscapedObjectName(m_userName) + "." + getEscapedObjectName(m_tableName);
	}

	/**
	 * Double quotes make the database match the name exactly, case included.
	 */
	private String getEscapedObjectName(String sName) {
		return "\"" + sName + "\"";
	}


    /**
     * The array descriptor comes from the result column's type name, and the element's full path
     * from the root is used, unlike the ANYDATA path, which drops its first entry.
     */
    private Object getUpdatedVARRAY(OracleResultSet ors, Element element) throws SQLException {
        Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
        if(ors.next()) {
            ResultSetMetaData rsmd = ors.getMetaData();
            ArrayDescriptor arrDesc = ArrayDescriptor.createDescriptor(rsmd.getColumnTypeName(1), conn);
            ARRAY array = (ARRAY)ors.getARRAY(1);
            Datum oNewObj = transformToJDBCObj(element, conn);
            return updateSubElementValue(element.getPathFromRoot(), array, arrDesc, oNewObj);
        }else {
            return null;
        }
    }
	
	/**
	 * Same as the result-set version, but it works on an ARRAY already in memory and takes the
	 * descriptor from it.
	 */
	private Object getUpdatedVARRAY(ARRAY array, Element element) throws SQLException {
	    Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
		Datum oNewObj = transformToJDBCObj(element, conn);
		ArrayDescriptor arrDesc =  (ArrayDescriptor)array.getDescriptor();
		return updateSubElementValue(element.getPathFromRoot(), array, arrDesc, oNewObj);
	}
	
	/**
	 * Only character types (96, 1) and CLOB (112) can be written; any other type throws
	 * UnsupportedDataTypeException.
	 */
	private Datum transformToJDBCObj(Element element, Connection conn) throws SQLException {
		Datum oNewObj = null;
		int type = element.getType();
		byte[] bytes = element.getBytes();
		if(type == 96 || type == 1){
			// The element's bytes are taken as already encoded in the database character set.
			CharacterSet charSet = getDBCharacterSet();
			oNewObj = new CHAR(bytes,charSet);
		}else{
			if(type == 112){
				try {
					// The CLOB is a temporary one of call duration, filled through its ASCII
					// stream from position 1.
					CLOB clb = CLOB.createTemporary(conn, true, CLOB.DURATION_CALL);
					OutputStream os = clb.setAsciiStream(1);
					os.write(bytes);
					os.close();
					return clb;
				} catch (IOException ioe) {
					// After an IOException is logged, control falls through to the
					// unsupported-type exception below.
					s_logger.logException(Level.SEVERE, ioe);
				}
			}
			throw new UnsupportedDataTypeException("unsupported data type. elemment type:" + element.getType() + ", element type name:" + element.getTypeName());
		}
		return oNewObj;
	}

    /**
     * Consumes the head of eleSubRefs at each level, so the caller's list is changed; for example
     * path [ADDR, 2] on a STRUCT finds attribute ADDR, recurses into that VARRAY with [2],
     * replaces item 2, and puts the rebuilt ARRAY back as ADDR.
     */
    private Datum updateSubElementValue(List<String> eleSubRefs, Object obj, TypeDescriptor td, Datum oNewObj) throws SQLException {
        Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
        if(td instanceof StructDescriptor) {
            String sAttriName = eleSubRefs.get(0);
            eleSubRefs.remove(0);
            
            Datum[] elementDatums = ((STRUCT)obj).getOracleAttributes();
            StructDescriptor oStructDesc = (StructDescriptor)td;
            OracleResultSetMetaData rsmd = (OracleResultSetMetaData)oStructDesc.getMetaData();

            for(int i = 0; i < elementDatums.length; ++i) {
              	String sColumnName =  rsmd.getColumnName(i + 1);
               	// Attribute names are matched case-insensitively against the struct metadata; a
               	// name that matches no attribute throws IllegalArgumentException.
               	if(sColumnName.equalsIgnoreCase(sAttriName)) {
                   	int colType = rsmd.getColumnType(i + 1);                   	
                   	                   	
                    Datum oSubObj = elementDatums[i];
                    if(colType  == Types.ARRAY) {
                    	oNewObj = updateSubElementValue(eleSubRefs, oSubObj, ((ARRAY)oSubObj).getDescriptor(), oNewObj);
                    }else if(colType == Types.STRUCT) {
                    	oNewObj = updateSubElementValue(eleSubRefs, oSubObj, ((STRUCT)oSubObj).getDescriptor(), oNewObj);
                    }
                    // Every other attribute is copied as it is; only the matched position gets the
                    // new value, and the struct is rebuilt with the same descriptor.
                    Object[] newAttributes = new Object[elementDatums.length];
                    int  j = 0;
                    for(Datum d : elementDatums) {
                    	if(j == i){
                    		newAttributes[j++] = oNewObj;
                    	}else{
                    		newAttributes[j++] = d;
                    	}
                    }
                    return new STRUCT(oStructDesc, conn, newAttributes);
                }
            }
            throw new IllegalArgumentException("invalid element attribute: sAttriName:" + sAttriName + ", stuct type name:" + oStructDesc.getTypeName());
        }else if(td instanceof ArrayDescriptor) {
        	// For a collection the path entry must be an index; a non-numeric entry throws
        	// NumberFormatException.
        	int nIndex = Integer.parseInt(eleSubRefs.get(0));
        	eleSubRefs.remove(0);
        	
            ARRAY array = (ARRAY)obj;
        	int nBaseColType = array.getBaseType();
			String sBaseColType = array.getBaseTypeName();
			Datum[] eleArrays = array.getOracleArray();			
			
			Datum oSubObj = eleArrays[nIndex];
			ArrayDescriptor arrDesc = (ArrayDescriptor)td;
			
			Datum oNewSubObj = null;
			if(nBaseColType == Types.ARRAY) {
				ArrayDescriptor arrayDescSub = ArrayDescriptor.createDescriptor(sBaseColType, conn);
				oNewSubObj  = updateSubElementValue(eleSubRefs, oSubObj, arrayDescSub, oNewObj);
			}else if(nBaseColType == Types.STRUCT) {
				StructDescriptor structDesc = StructDescriptor.createDescriptor(sBaseColType, conn);
				oNewSubObj = updateSubElementValue(eleSubRefs, oSubObj, structDesc, oNewObj);
			}else {
				oNewSubObj = oNewObj;
			}
			// Other items are turned back into JDBC objects and nulls are kept, so the rebuilt
			// ARRAY has the same length as the stored one.
			Object[] newAttributes = new Object[eleArrays.length];
			int j = 0;
			for(Datum d : eleArrays) {
				if(j == nIndex){
					newAttributes[j++] = oNewSubObj;
				}else{
					newAttributes[j++] = d == null ? null : d.toJdbc();
				}
			}
			return new ARRAY(arrDesc, conn, newAttributes);
        }
        // With a descriptor of neither kind, null included, the new value is returned as it is.
        return oNewObj;
    }

    /**
     * With bUseOtherUser a new connection is opened for the given user and password, with the
     * password not saved and no DBA flag; otherwise the shared connection is used and "SYS" is
     * passed as the user name.
     */
    public int updateXMLTypeCol(ColumnProperties col, List<DataChange> list, ROWID rowid, boolean bUseOtherUser, String sUserName, String sPasswd) throws SQLException {
		Connection conn = null;
		
		if(bUseOtherUser) {
			ConnectionInfo connInfo = new ConnectionInfo();
			connInfo.copyFrom(m_connInfo);
			connInfo.setUser(sUserName);
			connInfo.setPassword(sPasswd);
			connInfo.setSavePass(false);
			connInfo.setIsDBAUser(false);
			// The connection name gets the user name added so it is kept apart from the shared
			// connection's entry.
			connInfo.setName(m_connInfo.getName() + sUserName);
			int updatedCount = 0;
			conn = SQLUtil.getInstance().getConnection(connInfo);
			try{
				return updateXMLTypeCol(conn, col, sUserName, list, rowid);
			}finally{
				// The extra connection is closed afterwards except when the user is SYS.
				if(!"SYS".equalsIgnoreCase(sUserName)){
					SQLUtil.getInstance().closeConnections(connInfo);			
				}
			}
		}else {
			conn = SQLUtil.getInstance().getConnection(m_connInfo);
			return updateXMLTypeCol(conn, col, "SYS", list, rowid);
		}
	}
    
    /**
     * Update XMLType value
     * @param conn
     * @param col column properties
     * @param sUserName
     * @param list data changes
     * @param rowid
     * @return
     * @throws SQLException
     */

    public int updateXMLTypeCol(Connection conn, ColumnProperties col, String sUserName, List<DataChange> list, ROWID rowid) throws SQLException{
        // Acts only when the column's primitive type is 58; otherwise nothing is sent, and 1 is
        // returned either way.
        String sCol = col.getDBObject().getName();
        BigDecimal objid = col.getDBObject().getTable().getObjID();
        
        //SYS_NC_ROWINFO$ for XMLType table 
        
        if(XMLTypeInfo.getInstance(m_connInfo).isXMLTypeTable(objid)) {
        	// XMLType tables keep the document in SYS_NC_ROWINFO$, matching the read path.
        	sCol = "SYS_NC_ROWINFO$";
        }
        if(col.getDBObject().getPrimitiveType() == 58){
            CharacterSet charSet = getDBCharacterSet();
            List<Datum> updateDatums = new ArrayList<Datum>(list.size());
            
            StructDescriptor  structDesc = StructDescriptor.createDescriptor("SYSTEM.DUM$XMLTYPE_UPDATE_INFO", conn);
            for(DataChange dc : list) {
                // Data longer than a page is split into count equal pieces over the changed range;
                // for example 10000 new bytes over start 0 and end 10000 that need 3 pages give
                // size 3334 and structs (1, 3335), (3335, 6669), (6669, 10000).
                if(dc.getNewData().length > TableCellData.DEFAULT_PAGE_SIZE){
                	int count = (dc.getNewData().length + TableCellData.DEFAULT_PAGE_SIZE - 1)/TableCellData.DEFAULT_PAGE_SIZE;
                	int size = (int)(dc.getEnd() - dc.getStart() + count)/count;
                	long begin = dc.getStart() + 1;
                	long end = begin;
                	for(int i = 0; i < count; i++){
                		// The last piece takes only what is left, and its end is capped at the
                		// change's end.
                		int len = Math.min(size, dc.getNewData().length - i * size);
                		byte[] bytes = new byte[len];
                		System.arraycopy(dc.getNewData(), i * size, bytes, 0, len);
                		end += size;
                		if(end > dc.getEnd()) {
                			end = dc.getEnd();
                		}
                		oracle.sql.CHAR val = new CHAR(bytes, charSet);
                		NUMBER b = new NUMBER(begin);
                        NUMBER endLen = new NUMBER(end);
                        Datum[] structObjInfo = {b, endLen, val};
                        updateDatums.add(new STRUCT(structDesc, conn, structObjInfo));
                        begin += size;
                	}
                }else{
                	// A change that fits one page becomes a single struct with a 1-based begin and
                	// the change's end.
                	oracle.sql.CHAR val = new CHAR(dc.getNewData(), charSet);
                    
                    NUMBER b = new NUMBER(dc.getStart() + 1);
                    NUMBER endLen = new NUMBER(dc.getEnd());
                    Datum[] structObjInfo = {b, endLen, val};
                    
                    updateDatums.add(new STRUCT(structDesc, conn, structObjInfo));
                }
            }
            
            ArrayDescriptor arrDesc = ArrayDescriptor.createDescriptor("SYSTEM.DUM$XMLTYPE_UPDATE_INFO_ARRAY", conn);
            Array array = (Array)new ARRAY(arrDesc, conn, updateDatums.toArray());
            
            OracleCallableStatement ocs = null;
            try{
                // Argument order here is table, then owner, then column, the change array, the
                // character set id and the ROWID.
                ocs = (OracleCallableStatement)conn.prepareCall("{ CALL DBMS_DUMA_SYS.UPDATE_XMLTYPE(?, ?, ?, ?, ?, ?) }");
                ocs.setString(1, m_tableName);
                ocs.setString(2, m_userName);
                ocs.setString(3, sCol);
                ocs.setArray(4, array);
                ocs.setInt(5, getDBCharsetId());
                ocs.setROWID(6, rowid);
		ocs.execute();
            }finally{
            	if(ocs != null){
            		ocs.close(); 
            	}                	
            }
        }
        return 1;
    }
		
        /**
         * Acts only for columns of type 96 or 1: the bytes are wrapped as CHAR in the database
         * character set inside a one-field SYSTEM.DUM$ADT_VARCHAR2 struct, sent to the server
         * procedure, then committed.
         */
        public void updateVarcharCol(byte[] bytes, ROWID rowid) throws SQLException{
	    	int type = m_col.getPrimitiveType();
	    	
	    	if(type == 96 || type == 1){
	    		Connection conn = SQLUtil.getInstance().getConnection(m_connInfo);
    			StructDescriptor structDesc = StructDescriptor.createDescriptor("SYSTEM.DUM$ADT_VARCHAR2", conn);
    			CharacterSet charSet = getDBCharacterSet();
    			CHAR chars = new CHAR(bytes, charSet);
    			
    			Datum[] structObjInfo = {chars};
    			Datum stuct = new STRUCT(structDesc, conn, structObjInfo);
    			// Unlike the other procedure calls, owner and table are passed quoted here.
    			String sOwner = getEscapedObjectName(m_userName);
    			String sTable = getEscapedObjectName(m_tableName);
    			String sColumn;
    			// An attribute of an object column is addressed by its qualified name; a plain
    			// column by its quoted name.
    			if(m_col.isADTAttribute()){
    				sColumn = m_col.getQualifiedName();
    			}else{
    				sColumn = getEscapedObjectName(m_col.getName());
    			}
    			
    			String sql 	= "{ CALL DBMS_DUMA_SYS.UPDATE_VARCHAR2(?, ?, ?, ?, ?)}";
    			                				
    			List paramList = new ArrayList(1);
    			paramList.add(sOwner);
    			paramList.add(sTable);
    			paramList.add(sColumn);
    			paramList.add(stuct);
    			paramList.add(rowid.stringValue());
    			SQLUtil.getInstance().executeCall(m_connInfo, sql, paramList);
				SQLUtil.getInstance().commit(m_connInfo);
	    	}
	    }


	/**
	 * The CharacterSet is built once from the database's id and kept in m_charSet for later calls.
	 */
	private CharacterSet getDBCharacterSet() throws SQLException {
	        if(m_charSet == null) {
	            m_charSet = CharacterSet.make(getDBCharsetId());
	        }
	        return m_charSet;
	    }


	/**
	 * Turns the database character set name into its numeric id through the OraBoot lookup; the id
	 * is not cached by this method.
	 */
	private int getDBCharsetId() throws SQLException {
        String charSet = Database.getInstance(m_connInfo).getDBCharacterSet();
		return Integer.parseInt(OraBoot.getInstance().getCharSetId(charSet));
	}
	
    /**
     * Query Clob Length.
     * 
     * @param sColumn
     * @param rowid
     * @return
     * @throws SQLException 
     */
    public Map<String, Object> queryClobSize(String sColumn, ROWID rowid) throws SQLException {
        // The column appears twice in the CLEANSING_CLOB_LENGTH template, then the quoted table
        // and the ROWID text; the result map is returned as it is.
        String hsql = String.format (DatabaseCleansingSQL.CLEANSING_CLOB_LENGTH, getEscapedObjectName(sColumn), getEscapedObjectName(sColumn), getTableName(), rowid.stringValue());
        return SQLUtil.getInstance().executeReturnHashMap(m_connInfo, hsql);
    }
	
	
	/**
	 * Wraps the length query in the same trace-event switch as retriveLongCol; a null result gives
	 * 0.
	 */
	public int queryLongSize(String sColumn, ROWID rowid) throws SQLException{
		Database.getInstance(m_connInfo).setTraceEventEnabled(m_userName, m_tableName, 0, true);
		ArrayList params = new ArrayList();
		
	    params.add(m_userName);
	    params.add(m_tableName);
	    params.add(sColumn);
	    params.add(rowid);
	   
		BigDecimal length = (BigDecimal)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, DatabaseCleansingSQL.CLEANSING_LONG_LENGTH, params, Types.DECIMAL);
		Database.getInstance(m_connInfo).setTraceEventEnabled(m_userName, m_tableName, 0, false);
		return length == null ? 0: length.intValue();
	}
	
	/**
	 * Same binds as queryLongSize but no trace-event switch; a null result gives 0.
	 */
	public int queryLongCharacterSize(String sColumn, ROWID rowid) throws SQLException{
		ArrayList params = new ArrayList();
		
	    params.add(m_userName);
	    params.add(m_tableName);
	    params.add(sColumn);
	    params.add(rowid);
	   
		BigDecimal length = (BigDecimal)SQLUtil.getInstance().executeReturnOneValue(m_connInfo, DatabaseCleansingSQL.CLEANSING_LONG_CHARACTER_LENGTH, params, Types.DECIMAL);
	
		return length == null ? 0: length.intValue();
	}
}
