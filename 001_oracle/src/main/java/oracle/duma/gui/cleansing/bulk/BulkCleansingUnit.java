package oracle.duma.gui.cleansing.bulk;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Database;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.OraBoot;
import oracle.sql.CharacterSet;
import oracle.sql.RAW;

/**
 * <p>
 * The Class BulkCleansingUnit.
 * </p>
 */
public abstract class BulkCleansingUnit implements Callable<Integer>
{
	public static final int SLEEPTIME = 1000;
	public static final Integer SUCCESS = 0;
	public static final Integer OTHER_ERROR = 9999999;

	/** The Constant NOT_START. */
	public static final Integer NOT_START = -2;

	/** The Constant RUNNING. */
	public static final Integer RUNNING = -1;

	/** The Constant ABORT. */
	public static final Integer ABORT = -3;

	/** The Constant KEEP_PREVIOUS_SETTING. */
	public static final Integer KEEP_PREVIOUS_SETTING = -3;

	/** The Constant ATTRIBUTE_ALTERED_ALREADY. */
	public static final Integer ATTRIBUTE_ALTERED_ALREADY = -4;
	public static final Integer CANCELED = -5;

	protected ColumnProperties m_columnProperties;

	protected Column m_column;

	/** The error list. */
	protected ArrayList<Exception> m_errorList = new ArrayList<Exception>();

	/** The start time. */
	protected Date m_startTime;

	/** The end time. */
	protected Date m_endTime;

	/** The Bulk cleansing model. */
	protected BulkCleansingModel m_bulkCleansingModel;

	/** The status code. */
	protected Integer m_statusCode = NOT_START;

	/** The SQL. */
	protected String m_sql = "";

	/** true if the unit is ignored. */
	protected boolean m_isIgnored = false;

	protected CharacterSet m_charSet;

	protected boolean m_isNeedRefreshColPro = false;
	
	protected static final DMULogger s_logger = DMULogger.getLogger(BulkCleansingUnit.class.getName());
	protected ConnectionInfo m_connInfo;

	protected String m_userName;
	protected String m_tableName;
	protected String m_columnName;
	protected String m_typeName;
	protected int m_rowsUpdated;
	protected long m_columnLength;
	protected String m_attName="";
	protected boolean m_isADT;
	protected boolean m_columnIsFromTypeTable;
	protected boolean m_isCharSemantic = false;
	protected String m_qualifiedColName;
	
	/**
	 * Instantiates a new bulk cleansing unit.
	 * 
	 * @param columnProperties
	 *            the column properties
	 * @param bulkCleansingModel
	 *            the bulk cleansing model
	 */
	public BulkCleansingUnit(ColumnProperties columnProperties, BulkCleansingModel bulkCleansingModel)
	{
		this.m_columnProperties = columnProperties;
		m_column = m_columnProperties.getDBObject();
		m_isADT = m_column.isADTAttribute();
		m_columnIsFromTypeTable = m_column.getTable().isTypedTable();
		this.m_bulkCleansingModel = bulkCleansingModel;
		 
		m_connInfo = this.m_bulkCleansingModel.getDBProperties().getConnectionInfo();

		// Init table,  column ,type name and attribute name
		setAttributes();		
	}

	/**
	 * Gets the status code.
	 * 
	 * @return the status code
	 */
	public Integer getStatusCode()
	{
		return m_statusCode;
	}

	/**
	 * Is it to override the existing cleansing action.
	 * 
	 * @return true, if is override
	 */
	public boolean isOverride()
	{
		// Keeping the previously scheduled action means not overriding it.
		return !m_bulkCleansingModel.isKeepPreviousScheduledAction();
	}

	/**
	 * Gets the column properties.
	 * 
	 * @return the column properties
	 */
	public ColumnProperties getColumnProperties()
	{
		return m_columnProperties;
	}

	/**
	 * Is it scheduled.
	 * 
	 * @return true, if is scheduled
	 */
	public boolean isScheduled()
	{
		// Anything not run immediately is treated as scheduled.
		return !m_bulkCleansingModel.isImmediateCleansing();
	}

	/**
	 * Checks if is ignored.
	 * 
	 * @return true, if is ignored
	 */
	public boolean isIgnored()
	{
		return m_isIgnored;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		if (m_isADT || m_columnIsFromTypeTable )
			return prime * result + ((m_attName == null) ? 0 : m_attName.hashCode());
		result = prime * result + ((m_userName == null) ? 0 : m_userName.hashCode());
		result = prime * result + ((m_tableName == null) ? 0 : m_tableName.hashCode());
		result = prime * result + ((m_columnName == null) ? 0 : m_columnName.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BulkCleansingUnit other = (BulkCleansingUnit) obj;

		// ADT attributes and typed-table columns are identified by type-qualified attribute name
		// only. Units on different tables that share the attribute compare equal.
		if (m_isADT || m_columnIsFromTypeTable )
			return m_attName.equals(other.m_attName);
		
		return m_userName.equals(other.m_userName) && m_tableName.equals(other.m_tableName)
				&& m_columnName.equals(other.m_columnName);
	}

	/**
	 * Gets the error list.
	 * 
	 * @return the error list
	 */
	public List<Exception> getErrorList()
	{
		return m_errorList;
	}

	/**
	 * Gets the start time.
	 * 
	 * @return the start time
	 */
	public Date getStartTime()
	{
		return m_startTime;
	}

	/**
	 * Gets the end time.
	 * 
	 * @return the end time
	 */
	public Date getEndTime()
	{
		return m_endTime;
	}

	
	public long getColumnLength()
	{
		return m_columnLength;
	}
	
	
	public int getColumnType()
	{
		return getColumnProperties().getDBObject().getPrimitiveType();
	}
	
	/**
	 * Gets the SQL.
	 * 
	 * @return the SQL
	 */
	synchronized public String getSQL()
	{
		return m_sql;
	}

	/**
	 * Sets the SQL.
	 * 
	 * @param action
	 *            the new SQL
	 */
	synchronized public void setSQL(String action)
	{
		this.m_sql = action;
	}

	@Override
	/**
	 * to String format.
	 */
	public String toString()
	{
		String result = "Cleansing unit "
				+ (this.getColumnProperties() != null ? this.getColumnProperties().getName()
						: (m_isADT || m_columnIsFromTypeTable) ? m_attName : m_columnName) + " ";

		BulkCleansingModel.ActionType actionType = this.m_bulkCleansingModel.getActionType();
		result += "Bulk Cleansing Action:" + this.m_bulkCleansingModel.getActionType().toString() + " ";
		if (actionType == BulkCleansingModel.ActionType.CHAR_SEMANTIC)
		{
			// if it is character semantic action, scheduled or immediate is
			// needed to be noted
			result += isScheduled() ? " scheduled " : " immediate ";
		}

		for (Exception exception : this.getErrorList())
		{
			result += exception.getMessage() + " ";
		}
		// m_endTime may still be null while the unit has started but not finished.
		result += m_startTime == null ? "" : m_startTime + " - " + m_endTime;
		return result;
	}

	/**
	 * the call entry point.
	 * 
	 * @return one of the status code.
	 */
	@Override
	public Integer call() throws Exception
	{
		// Runs until callImpl() returns a final status. RUNNING or ABORT means "try again"; any
		// other code ends the loop and is returned as it is.
		try
		{
			// While the job is paused, the loop polls once per SLEEPTIME (1000 ms). A cancel is
			// checked both while paused and before each attempt, so a paused job can still be
			// aborted.
			while (true)
			{
				if (m_bulkCleansingModel.isCleansingJobPaused())
				{
					// if the cleansing job is canceled, return canceled.
					if (m_bulkCleansingModel.isCleansingJobCanceled())
						return ABORT;
					sleeping();
				}
				else
				{
					// if the cleansing is canceled, return at the start.
					if (m_bulkCleansingModel.isCleansingJobCanceled())
						return ABORT;

					// set the status to RUNNING
					m_statusCode = RUNNING;

					// If the connection is lost, reconnect
					if (!m_bulkCleansingModel.isSessionAlive())
						m_bulkCleansingModel.initSessionInfo();

					try
					{
						// to be overridden
						m_statusCode = callImpl();
					}
					// if it is exception thrown because of the lost or crash connection
					catch (SQLException sqlException)
					{
						// if the main connection is not available, then rethrow the exception
						if (!DUMAContext.getContext().isMainConnectionAvailable())
							throw sqlException;

						// if it is an exception because of connection crash, then abort this attempt.
						if (SQLUtil.getInstance().isConnectionCrashed(sqlException))
							m_statusCode = ABORT;
						else
							throw sqlException;
					}

					// if the status code is still RUNNING or ABORT, try again
					if (m_statusCode != RUNNING && m_statusCode != ABORT)
						return m_statusCode;
				}
			}
		}
		catch (Exception e)
		{
			// The failure is recorded on the unit and then rethrown, so the Future of this
			// Callable also completes with the exception.
			LogUtil.logException(s_logger, e);
			m_errorList.add(e);
			m_statusCode = OTHER_ERROR;

			throw e;
		}
		finally
		{
			// update the scan status once the unit has finished
			refreshScanStatus(10);
			// After this the unit cannot be run again or report its column properties. The name
			// fields are kept for equals() and the getters.
			clear();
		}
	}

	/**
	 * Call implement.
	 * 
	 * @return the integer
	 */
	protected Integer callImpl() throws SQLException
	{
		// This is set on each attempt, so after a retry the start time is that of the last
		// attempt.
		this.m_startTime = new Date();
		return doWork();
	}

	/**
	 * Does the work.
	 * 
	 * @return the integer
	 * @throws SQLException
	 */
	abstract protected Integer doWork() throws SQLException;

	/**
	 * Finds the column properties that share the type and attribute name of
	 * the given column. For a plain column of a nested table, or if the
	 * dictionary cannot be read, the given column itself is included.
	 * 
	 * @return list of the dependent column properties
	 */
	protected List<ColumnProperties> getDependentColumns(ColumnProperties columnProperties)
	{
		List<ColumnProperties> dependentColumns = new ArrayList<ColumnProperties>();
		Project project = columnProperties.getProject();
		Column column = columnProperties.getDBObject();

		Table table = column.getTable();
		// unless it is a plain column of a nested table, look up the columns by type
		if ( !table.isNestedTable() || column.isADTAttribute() || table.isTypedTable() )
		{
			RAW typeTOID = null;
			if(column.isADTAttribute())
			{
				typeTOID = column.getAttributeTypeId(); 
			}
			else if(table.isTypedTable() || table.isNestedTable() )
			{
				typeTOID = table.getTOIDOfTable();
			}
			if(typeTOID==null)
			{
				// The type cannot be found, so the result is empty. The given column is not
				// included in this case.
				return dependentColumns;
			}
			
			Set<BigDecimal> tableObjNumSet = new HashSet<BigDecimal>();
			String colStringToCompare = columnProperties.getColumnName();
		
			// Only the last dot-separated segment is compared, e.g. "ADDR.STREET" becomes
			// "STREET". A leading dot (position 0) is kept.
			int dotPosition = colStringToCompare.lastIndexOf(".");
			if(dotPosition > 0) colStringToCompare = colStringToCompare.substring(dotPosition + 1);
			
			// Get the obj# of the tables that use the type
			try
			{	
				Set<RAW> typeTOIDList = new HashSet<RAW>();
				
				// Get all the TOID by this and its children
				List<RAW> params = new ArrayList();
				typeTOIDList.add(typeTOID);
				params.add(typeTOID);
				String tempTypeToidSQL = 
						  "select a.toid " +
						  "from sys.attribute$ a, sys.type$ t  " +
						  " where a.toid = t.toid " +
						  "    and bitand(t.properties, to_number('00040000', '0XXXXXXX')) = 0  " +
						  " start with a.attr_toid = ? " +
						  "  connect by prior a.toid = a.attr_toid";
            	List<Map<String, Object>> resultList = SQLUtil.getInstance().executeReturnArrayList( columnProperties.getProject().getConnectionInfo(), tempTypeToidSQL, params );
				for(Map<String,Object> tempResult: resultList)
				{
					typeTOIDList.add(new RAW( (byte[]) tempResult.get("TOID") ) );
				}
				
				// For each toid, get all the table ref it
				for(RAW tempToid: typeTOIDList)
				{
					params = new ArrayList();
					params.add(tempToid);
					List<Map<String, Object>> tempResult = SQLUtil.getInstance().executeReturnArrayList( columnProperties.getProject().getConnectionInfo(), 
							"select o.obj#, u.name USER_NAME, o.name TABLE_NAME " +
							"  from sys.user$ u, sys.obj$ o, sys.tab$ t, sys.coltype$ ct " +
							" where u.user# = o.owner# and o.obj# = t.obj# " +
							"and ct.obj# = t.obj# " +
							"   and ct.toid = ?", params );
					for(Map tempM:tempResult)
					{
						tableObjNumSet.add((BigDecimal)tempM.get("OBJ#") );
					}
				}
			}
			catch (SQLException sqlException)
			{
				// in case the user does not have the privilege to access the sys tables
				dependentColumns.add(columnProperties);
			}
			
			// Translate the obj# to column properties
			for(BigDecimal obj_num: tableObjNumSet)
			{
				TableProperties tableProperties;
				tableProperties = PropertiesCache.getPropertiesCache(project).getTableProperties(obj_num);
				
				// Children are loaded on demand, so this may query the database.
				if(!tableProperties.isChildrenLoaded())
				{
					tableProperties.loadChildren();
				}
				
				
				// Get all ColumnProperties from the tableProperties, find those whose type is the same as the column type
				List<MigrationProperties> children = tableProperties.getChildren();
				RAW attributeTypeId=null;
				for(MigrationProperties node: children)
				{
					if(node instanceof ColumnProperties)
					{
						Column childColumn = ((ColumnProperties)node).getDBObject();
						// child column is an ADT attribute
						if(childColumn.isADTAttribute())
						{
							try
							{
								attributeTypeId = childColumn.getAttributeTypeId();
							}
							catch(Exception e)
							{
								// Not ADT type attr, not refreshable
								continue;
							}
						}
						// child column is not an ADT attribute
						else 
						{
							Table childTable = childColumn.getTable();
							if(childTable.isTypedTable() || childTable.isNestedTable()) 
							{
								attributeTypeId = childTable.getTOIDOfTable();
							}
						}
						
						// Make sure they belong to the same type
						if(typeTOID!=null && typeTOID.equals(attributeTypeId))
						{
							String colOriginalString = ((ColumnProperties)node).getColumnName();

							int index = colOriginalString.lastIndexOf(".");
							if(index > 0) colOriginalString = colOriginalString.substring(index + 1);
							
							// The name should be the same
							if(colOriginalString.equals(colStringToCompare))
								dependentColumns.add((ColumnProperties) node);
						}
					}
				}
				
			}
			
		}
		// else it must be a nested table, so return from itself
		else
		{
			dependentColumns.add(columnProperties);
		}
		return dependentColumns;

	}

	/**
	 * Gets the rows updated.
	 * 
	 * @return the rows updated
	 */
	protected int getRowsUpdated()
	{
		return m_rowsUpdated;
	}

	/**
	 * get the db charSetId
	 * 
	 * @return
	 * @throws SQLException
	 */
	protected int getDBCharsetId() throws SQLException
	{
		String charSetName = Database.getInstance(m_connInfo).getDBCharacterSet();
		// The database character set name is mapped to its numeric id, which is returned as an
		// int.
		String charSetId = OraBoot.getInstance().getCharSetId(charSetName);
		return Integer.parseInt(charSetId);
	}

	public void clear()
	{
		this.m_columnProperties = null;
		this.m_column = null;
		this.m_qualifiedColName = null;
	}

	
	/*===============Access Methods================ */
	public String getTableName(){
		return m_tableName;
	}
	public String getColumnName(){
		return m_columnName;
	}
	public String getTypeName(){
		return m_typeName;
	}
	public String getAttName(){
		return m_attName;
	}
	public boolean isNeedRefreshColumnProperties(){
		return m_isNeedRefreshColPro;
	}
	public void setNeedRefreshColPro(boolean needRefresh){
		m_isNeedRefreshColPro = needRefresh;
	}
	
	
	/*===============Private Methods==============*/
	private void setAttributes()
	{
		//Attributes from the Column
		Table table = m_column.getTable();
		
		// m_userName is the owner of the table, taken from the table's parent object.
		m_userName = table.getParent().getName();
		if (!m_column.isADTAttribute() && !m_column.getTable().isTypedTable())
		{
			m_tableName = table.getFullName();
			m_columnName = m_column.getName();
			String columnType = m_column.getDataType();
			// Drops any schema qualifier from the type name, e.g. "OWNER.ADDR_T" gives "ADDR_T".
			m_typeName = columnType.substring(columnType.lastIndexOf('.')+1);
		}
		else if(table.isTypedTable())
		{
			try
			{
				// m_attName starts as "", so this yields "<table type>.<column>". If a lookup
				// fails, it falls back to the bare column name.
				m_attName += table.getDataTypeOfTable();
				
				m_attName+="."+ m_column.getName();
				m_typeName = m_column.getOriginalType();
			}
			catch(Exception e)
			{
				m_attName = m_column.getName();
			}
		}
		else
		{
			// for top level column, col.getTable will give you the child table
			// so I have to use getTypeName for the qualified col name
			String fullName = m_column.getDataType();
			// ADT attribute: the data type's qualifier plus the column's last name segment, dot
			// included. For example, data type "U.ADDR_T" with column "C.STREET" gives type
			// "ADDR_T" and attribute "U.STREET".
			int pos = fullName.lastIndexOf('.');
			m_typeName = fullName.substring(pos+1);

			String pref = fullName.substring(0, pos);
			String postf = m_column.getName();
			pos = postf.lastIndexOf(".");
			if(pos != -1) postf = postf.substring(pos);
			
			m_attName = pref + postf;
		}
		m_columnLength = m_column.getLength();
		this.setCharSemantic(m_column.isCharSemantic());
	}
	

	private void refreshScanStatus(int timeOut)
	{
		// Columns never scanned keep their status, but their table is still added to the success
		// list below.
		if (this.m_columnProperties.getScanStatus() != ScanStatus.NOT_SCANNED)
		{
			if (this.m_bulkCleansingModel.isReplacement())
			{
				boolean succeed = true;
				// Without autocommit, the change is not yet committed, so dependent columns are
				// marked as not succeeded.
				if(!m_bulkCleansingModel.isAutoCommit()) succeed = false; //need commit too
				
				// Set every adoptable columns
				DataUtil.setColumnsScanStatus(m_columnProperties, ScanStatus.RESULTS_INVALIDATED, succeed, timeOut);
				
				m_columnProperties.setScanStatus(ScanStatus.RESULTS_INVALIDATED);
				m_columnProperties.getParent().childStatusUpdate(false);
				
			}
			else if (this.m_bulkCleansingModel.isConvertWithIssue())
			{
				boolean isForce = m_bulkCleansingModel.isSetColumnsConvertWithIssuesToYes();

				// Excluded columns count as scanned whatever was found.
				if (this.m_columnProperties.isExcludeFromConversion())
				{
					this.m_columnProperties.setScanStatus(ScanStatus.SCANNED);
					this.m_columnProperties.getParent().childStatusUpdate(true);

				}
				else if (isForce)
				{
					// Forcing clears EXCEPTION_FOUND but leaves other states unchanged.
					if (this.m_columnProperties.getScanStatus() == ScanStatus.EXCEPTION_FOUND)
						this.m_columnProperties.setScanStatus(ScanStatus.SCANNED);
					this.m_columnProperties.getParent().childStatusUpdate(true);
				}
				else
				{
					if (this.m_columnProperties.getScanStatus() == ScanStatus.SCANNED)
						this.m_columnProperties.refreshScanStatusConvertWithIssue(isForce);
				}
			}
			else if(m_bulkCleansingModel.isCharacterSemantic())
			{
				DataUtil.setColumnsScanStatus(m_columnProperties, ScanStatus.RESULTS_INVALIDATED, true, timeOut);
				this.m_columnProperties.setScanStatus(ScanStatus.RESULTS_INVALIDATED);
			}		

		}
		
		// Assumes the column's parent is always a TableProperties.
		TableProperties parentTableProperties = (TableProperties) this.m_columnProperties.getParent();
		//Add into the success Table list 
		m_bulkCleansingModel.getSuccessTableProList().add(parentTableProperties);
	}


	private void sleeping()
	{
		try
		{
			// An interrupt is only logged. The interrupt flag is cleared and the caller keeps
			// polling.
			Thread.sleep(SLEEPTIME);
		}
		catch (InterruptedException e)
		{
			LogUtil.logException(s_logger, e);
		}
	}

	public boolean isCharSemantic()
	{
		return this.m_isCharSemantic;
	}
	
	public void setCharSemantic(boolean isCharSemantic)
	{
		this.m_isCharSemantic = isCharSemantic;
	}	
	
}
