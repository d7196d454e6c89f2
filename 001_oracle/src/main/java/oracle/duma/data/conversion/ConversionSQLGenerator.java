/*
 * Builds the conversion statements for table conversion plans and appends them to each plan as SQL
 * detail models in the order they must run. A copy conversion creates a temp table from a select
 * over the source, drops the source, renames the temp table and adds follow-up statements; an
 * in-place conversion instead builds an UPDATE that wraps each converted column in SYS_OP_CSCONV.
 * Column facts come from the dictionary tables and the system.dum$ tables, with one connection
 * slot per thread id. initConversionSQL loads the charset settings, then starts worker threads
 * that pull plans from a shared index under a lock. Those workers share a stop flag, the first
 * error and a lazily built set of object table ids.
 */
package oracle.duma.data.conversion;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;

import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Database;
import oracle.duma.data.common.IDatabase;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.CallOutParameter;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModel.SQLType;
import oracle.duma.util.DMULogger;
import oracle.duma.util.StringUtil;
import oracle.i18n.text.OraBoot;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.RAW;

/**
 * Generates the S-CTAS or U-SQL conversion statements of the table conversion plans,
 * using one worker thread per conversion process.
 */
public class ConversionSQLGenerator
{
	/**
	 * Source of the connection info and of the plan lists that initConversionSQL hands out.
	 */
	private DBConversion m_conversion;
	
    /**
     * Degree written into every PARALLEL(A,n) hint; initConversionPara sets it from the project.
     */
    private int m_pDMLNumber;
    /**
     * Volatile because one worker sets it and the others read it in their loop condition;
     * initConversionSQL also checks it after the joins to decide whether to throw.
     */
    private volatile boolean m_stopSQLGenerThread = false;
    /**
     * First error that stopped generation; it is only read and written through the synchronized
     * accessors, so workers see one consistent value.
     */
    private Exception m_SQLGeneratingException;

	/**
	 * Separator written after every select or SET expression; each builder then cuts the last two
	 * characters to drop the trailing one.
	 */
	private static String s_colSeperator = ", ";

	/**
	 * Numeric id of the project's assumed charset, or null; a null or zero value means no assumed
	 * charset, so getColCharSetID skips it.
	 */
	private BigDecimal m_assumedDbCharSet;
	/**
	 * Charset name given as the SYS_OP_CSCONV target for non-CLOB columns; getTargetCharSet
	 * switches to AL16UTF16 for CLOBs.
	 */
	private String m_migrationCharset;
	/**
	 * Database charset name, used as the source charset when neither the column nor the assumed
	 * charset gives an id.
	 */
	private String m_databaseCharset;
	private ConnectionInfo m_connectionInfo;
	/**
	 * Plans shared by all workers; only getNextConversionPlan reads it, under the instance lock.
	 */
	private List<TableConversionPlan> m_conversionPlanList;
    
    private DMULogger m_logger = DMULogger.getLogger(ConversionSQLGenerator.class.getName());
    
	/**
	 * DEFAULT is 1M
	 */
    private static BigDecimal DEFAULT_BUFFER_SIZE = new BigDecimal(1024000);
    
    /**
     * Cursor into the shared plan list; initConversionSQL resets it to zero and
     * getNextConversionPlan advances it under the lock.
     */
    private int m_planIndex;

	public int getPDMLNumber()
    {
        return m_pDMLNumber;
    }

    public void setPDMLNumber(int p_DMLNumber)
    {
        this.m_pDMLNumber = p_DMLNumber;
    }
	
	public void setAssumedDbCharSet(BigDecimal assumedDbCharSet){
        m_assumedDbCharSet = assumedDbCharSet;
    }
	
	/**
	 * Stores the connection info once, so every statement the generator runs uses the conversion's
	 * connection, keyed by thread id.
	 */
	public ConversionSQLGenerator(DBConversion conversion){
		m_planIndex=0;
		
		m_objectTypeTableSet = null;
		m_conversion = conversion;
		m_connectionInfo = conversion.getConnectionInfo();
	}
	
	/**
	 * Regenerates one plan's conversion statements on thread slot 0. Existing CONVERSION_SQL
	 * entries are removed first and entries of other SQL types are kept. The branches are tested
	 * in order: a nested table that must be updated with useKeyword gets only the char-semantics
	 * update, any other update or table-error plan gets the full UPDATE, and a copy plan gets the
	 * CTAS sequence.
	 */
	public void resetConversionSQL(Project project, TableConversionPlan plan, boolean useKeyword) throws SQLException{
		// Reloads the charset and degree settings from the project and empties the object table
		// cache, so the statements reflect the current project state.
		initConversionPara(project);
		
		//should remove old conversion sql
		Iterator<SQLDetailModel> iter = plan.getSQLDetailList().iterator();
		SQLDetailModel sqlDetail;
		while(iter.hasNext()){
			sqlDetail = iter.next();
			
			if(sqlDetail.getSqlType() == SQLType.CONVERSION_SQL){
				// Removal goes through the iterator so the list can be changed while it is being
				// walked.
				iter.remove();
			}
		}
		
		
		//just generate the table conversion SQL
		if(isUseUpdateConvMethod(plan) && plan.getTable().isNestedTable() && useKeyword){
			getUpdateNestCharSemanticConversionSQL(plan, 0);
		}
		else if(isUseUpdateConvMethod(plan) || plan.getConversionMethod().isTableErrorMethod()){
			generateUpdateConversionSQL(plan, 0, useKeyword);
		}
		else if(plan.isCopyMethod()){
			generateCTASConversionSQL(plan, 0, useKeyword);
		}
		
	}
	
	/**
	 * Copies the migration and database charset names and the parallel degree from the project. It
	 * maps the assumed charset name to its numeric id through OraBoot; a missing name or an empty
	 * id leaves m_assumedDbCharSet null, which getColCharSetID treats as no assumed charset.
	 */
	private void initConversionPara(Project project) throws SQLException
	{
		m_migrationCharset = project.getMigrationCharsetName(); 
		m_databaseCharset = project.getDatabase().getDBCharacterSet();
		this.setPDMLNumber(project.getPDMLNumber());
		
		BigDecimal db_charset = null; 
		if(project.getAssumedCharset() != null){
			String tmp = OraBoot.getInstance().getCharSetId(project.getAssumedCharset());
			if(tmp != null && tmp.length() > 0){
				db_charset = new BigDecimal(tmp);
			}
		}
		setAssumedDbCharSet(db_charset);
		
		// Drops the cached object table ids so the next isObjectTypeTable call queries sys.tab$
		// again.
		m_objectTypeTableSet = null;
	}
	
	/**
	 * Generates statements for every plan of the given conversion type in parallel and blocks
	 * until all workers finish. The stop flag and index are reset before any thread starts,
	 * because the workers read them at once.
	 */
	public void initConversionSQL(Project project, int convertType) throws Exception
	{
		m_planIndex=0;
		m_stopSQLGenerThread = false;
		
    	initConversionPara(project);		
		int nThreadCount = 0;
		
		m_conversionPlanList = m_conversion.getTableConversionPlan(convertType);

		// One worker per plan at most. For example, 8 processes and 3 plans give 3 workers, and an
		// empty plan list starts no thread, so the method returns at once.
		nThreadCount = Math.min(project.getConvertProcessNumber(), m_conversionPlanList.size());
		
		List<SQLGeneratorWorker> thSQLGenerList = new ArrayList<SQLGeneratorWorker>();
		for(int i=0; i<nThreadCount; i++)
		{
            // Worker ids run from 1 to n and pick each worker's connection slot and its thread
            // name, such as G001; resetConversionSQL uses slot 0.
            SQLGeneratorWorker sqlGener = new SQLGeneratorWorker(i + 1);
            thSQLGenerList.add(sqlGener);
			sqlGener.start();
		}
		
		for(int i=0; i<thSQLGenerList.size(); i++)
		{
			try
			{
				// Every worker is joined even if an earlier join is interrupted; the interruption
				// is only logged.
				thSQLGenerList.get(i).join();
			} 
			catch (InterruptedException e)
			{
                m_logger.logException(Level.SEVERE, e);
			}
		}
        
        // An error is rethrown only when a worker set the stop flag; when stopping on error is
        // off, failed plans are logged and the rest still get their statements.
        if(m_stopSQLGenerThread){
            throw this.getSQLGeneratingException();
        }
	}
	
	/**
	 * Returns true for plans marked for update and also for queue tables and tables whose
	 * attributes have different encodings, so those tables are updated in place even when the plan
	 * asks for a copy.
	 */
	private boolean isUseUpdateConvMethod(TableConversionPlan plan){
		Table table = plan.getTable();
		
		if(plan.isUpdateMethod() || table.isQueueTable()
		        || table.hasDiffAttriEncodings()){
			return true;
		}
		
		return false;
	}
    
 	/**
 	 * Read on every failure, so a change to the diagnostic setting affects the running generation.
 	 */
 	private boolean isStopAtSQLGenerError(){
 		return DiagnosticTraceConfig.getInstance().isStopAtSQLGenerError();
 	}
    
    private synchronized void notifySQLGeneratingError(Exception e){
        this.m_SQLGeneratingException = e;
    }
    
    private synchronized Exception getSQLGeneratingException(){
        return m_SQLGeneratingException;
    }
	
	/**
	 * Synchronized so each plan goes to exactly one worker; it returns null once the index passes
	 * the end of the list, which ends the worker's loop.
	 */
	private synchronized TableConversionPlan getNextConversionPlan(){
	    if(m_planIndex >= m_conversionPlanList.size()){
	        return null;
	    }
	    
	    return m_conversionPlanList.get(m_planIndex++);
	}
	
	/**
	 * Thread that keeps taking plans from the shared list until the list is used up or the stop
	 * flag is set, then closes its own connection slot.
	 */
	class SQLGeneratorWorker extends Thread
	{
		private int m_threadId;
		SQLGeneratorWorker(int threadId)
		{
			m_threadId = threadId;
			// The name is the id padded to three digits, for example G007 for id 7.
			setName(String.format("G%03d", threadId));
		}
		
		public void run()
		{
            try
            {
                // The stop flag is checked before each new plan, so one worker's failure stops the
                // others at their next plan, not in the middle of one.
                for(TableConversionPlan plan = getNextConversionPlan(); 
                    plan != null && !m_stopSQLGenerThread; 
                    plan = getNextConversionPlan()){
                    
                    TableConversionPlan curPlan = plan;
                    // Chained plans are processed one after another in the same worker, following
                    // getNextPlan until it returns null.
                    while (curPlan != null) {
                        try{
                            // Same dispatch as resetConversionSQL without its nested
                            // char-semantics branch, and useKeyword is always false here.
                            if(isUseUpdateConvMethod(curPlan) || curPlan.getConversionMethod().isTableErrorMethod()){
                                generateUpdateConversionSQL(curPlan, m_threadId);
                            }
                            else if(curPlan.isCopyMethod()){
                                generateCTASConversionSQL(curPlan, m_threadId, false);
                            }
                        }
                        catch(Exception e){
                            //log error
                            m_logger.logException(Level.SEVERE, e);
                            
                            // When stopping on error is off, the failed plan keeps whatever
                            // statements were already added and the chain goes on with the next
                            // plan.
                            if(isStopAtSQLGenerError()){
                                //stop all conversion
                                m_stopSQLGenerThread = true;
                                notifySQLGeneratingError(e);
                                // The break only leaves the chain loop; the outer loop then sees
                                // the stop flag and ends the worker.
                                break;
                            }
                        }
                        
                        curPlan = curPlan.getNextPlan();
                    }
                }
            }
            finally{
                try
                {
                    // In a finally block so the slot is closed even when a RuntimeException ends
                    // the loop; a failure to close is ignored.
                    SQLUtil.getInstance().closeConnection(m_connectionInfo, m_threadId);
                }
                catch (SQLException e)
                {
                    //do nothing
                }
            }
		}
	}
	
	/**
	 * Builds the copy sequence for one table and adds the models in run order: CTAS create, then
	 * the flashback archive ALTER, the long column steps and the hidden CLOB updates.
	 * dropRenameUpdateTabOID follows with the dum$ id update, drop, rename, char to raw changes,
	 * logging restore and OID copy. Last come the ROWID map column drop, the NOT NULL restores,
	 * the nested table renames, the nested and object attribute CLOB updates, MAXEXTENTS and the
	 * MOVE LOB statements.
	 */
	public void generateCTASConversionSQL(TableConversionPlan plan, Integer threadId, boolean useKeyword) throws SQLException
	{
	    Table table = plan.getTable();
	    
		//a nested table is transferred together with its parent table
		if(table.isNestedTable()){
			return;
		}
	    
		// These names are read before the rename, so later statements that use quaFullTabName hit
		// the original name, which by then belongs to the converted copy.
		BigDecimal objId = table.getObjID();
		String tableName = table.getName();
		String uName = table.getUser().getName();
		String quaFullTabName = table.getQuotedFullName();
		
		Map<String, BigDecimal> adtColMap = new HashMap<String, BigDecimal>();
		List<SQLDetailModel> lobColumnList = new ArrayList<SQLDetailModel>();
		List<SQLDetailModel> postSQLList = new ArrayList<SQLDetailModel>();
		// Columns that need a conversion expression, keyed by column name or XML reference name;
		// createTablePartOfCTAS also adds the parent columns of nested tables that have
		// convertible rows.
		Map<String, Map<String, Object>> updateColMap = this.normalConvertibleCols(threadId, plan);
		
		
		List<String> tableExtents = new ArrayList<String>(1);
		
		StringBuilder fbaSql = new StringBuilder();
		// The server builds the CREATE TABLE part; this call also fills postSQLList with the
		// nested table renames, lobColumnList with nested CLOB updates and tableExtents with a
		// MAXEXTENTS statement.
		String ctasSql = this.createTablePartOfCTAS(
		                threadId, 
		                plan,
		                updateColMap, 
		                postSQLList, 
		                lobColumnList, 
		                tableExtents);
		// May move the FLASHBACK ARCHIVE clause into fbaSql so it runs as a separate ALTER after
		// the create.
		ctasSql = this.processFBA(table, ctasSql, fbaSql);
		
		StringBuilder sqlBuf = new StringBuilder(ctasSql);

		//process XMLType table, XMLType column, packaged XMLType column and parked XMLType column
		List<SQLDetailModel> adtUpdateList = processADTColumns(plan, threadId, adtColMap);
		
		//other column must select from column list
		ArrayList<BigDecimal> list = new ArrayList<BigDecimal> ();
		list.add(objId);
		// Reads the columns that go into the select list; columns with any of the listed property
		// bits are left out, and the ordering keeps the select list in the table's column order.
		List<Map<String, Object>> colList = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId,
			    "select c.name, c.type#, c.SPARE3 length, c.property, c.null$, c.CHARSETFORM, op.flags" +
			    "   from sys.col$ c, sys.opqtype$ op " +
			    " where op.obj#(+)=c.obj# and op.intcol#(+)=c.intcol# " +
			    "   and bitand(c.property,256) = 0 " +
			    "   and bitand(c.property,514) = 0 " +
			    "   and bitand(c.property,1025) = 0 " +
			    "   and bitand(c.property,32768)= 0 " + //remove encrypted columns no need to process
			    "   and c.obj# = ? " +
			    " order by c.col#,c.segcol# ", list);
		
		StringBuilder sqlqbuf = new StringBuilder();
		boolean bFlag = false;
		Map<String, Object> colMap;
		String colName; 
		BigDecimal testFlag, noteFlag, property, length, charsetForm;
		SQLDetailModel alterNotNullModel = null;
		List<SQLDetailModel> longModeList = new ArrayList<SQLDetailModel>();
		List<SQLDetailModel> alterNotNullList = new ArrayList<SQLDetailModel>();
		List<SQLDetailModel> clobUpdateList = new ArrayList<SQLDetailModel>();
		String sqlValue;
		int nType;
		for(int i=0; i<colList.size(); i++)
		{			
			colMap = colList.get(i);
			colName = (String)colMap.get("NAME");
			testFlag = (BigDecimal)colMap.get("TYPE#");
			length = (BigDecimal)colMap.get("LENGTH");
			property = (BigDecimal)colMap.get("PROPERTY");
			noteFlag = (BigDecimal)colMap.get("NULL$");
			charsetForm = (BigDecimal)colMap.get("CHARSETFORM");
			nType = testFlag.intValue();
			
	        // Types other than 8 and 24 stay in the select. Only type 58 columns marked not null
	        // get a NOT NULL restore here, which is queued in alterNotNullList and added after the
	        // rename.
	        if(nType != 8 && nType != 24) {
	           if(nType == 58){
	                if(noteFlag!=null && noteFlag.intValue() > 0){
	                    String alterNotNullSql = String.format("ALTER TABLE %s MODIFY(\"%s\" NOT NULL)", quaFullTabName, colName);
	                    SQLDetailModel opaqueNotNullModel = new SQLDetailModel(objId,alterNotNullSql,SQLType.CONVERSION_SQL);
	                    opaqueNotNullModel.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_ADD_NOTNULL);
	                    opaqueNotNullModel.setActionObj(objId);
	                    opaqueNotNullModel.setActionSchema(uName);
	                    opaqueNotNullModel.setActionName(tableName);
	                    opaqueNotNullModel.setActionSubname(colName);
	                    alterNotNullList.add(opaqueNotNullModel);
	                }
	                
	            }
	        }
	        else {
    			// get not null as only one key for long and long raw
    			bFlag = true; 
    			if (noteFlag != null && noteFlag.intValue() > 0) {
    				String alterNotNullSql = String.format("ALTER TABLE %s MODIFY(\"%s\" NOT NULL)",quaFullTabName, colName);
    				alterNotNullModel = new SQLDetailModel(objId, alterNotNullSql,SQLType.CONVERSION_SQL);
    				alterNotNullModel.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_ADD_NOTNULL);
    				alterNotNullModel.setActionObj(objId);
    				alterNotNullModel.setActionSchema(uName);
    				alterNotNullModel.setActionName(tableName);
    				alterNotNullModel.setActionSubname(colName);
    			}
    		}			
			
			//if column has been cleansed, it should use conversion expression
			if(updateColMap.keySet().contains(colName)){
			    Map<String, Object> col = updateColMap.get(colName);
			    if(nType == 58){
			        BigDecimal flag = (BigDecimal)colMap.get("FLAGS");
			        // Bit 0x04 of the opaque flags marks a hidden CLOB, which gets a PL/SQL update
			        // on the temp table. The type and flags are copied into the column map because
			        // getColumnValueExpr reads them from there.
			        if(flag != null && (flag.intValue() & 0x04) > 0){
			            //hidden clob
			            clobUpdateList.add(this.generateUpdateHiddenClobColumnSQL(plan, colName));
			        }
			        
			        col.put("TYPE#", testFlag);
			        col.put("FLAGS", flag);
			    }
			    
			    sqlValue = getColumnValueExpr(colName, col, plan, longModeList, useKeyword);
			    
                // A null or empty expression means the column is not in the select, for example a
                // long that is added after the copy, so no separator is written either.
                if(sqlValue == null || sqlValue.length() == 0)
                {
                    continue;//no process - add nothing
                }
                
                sqlqbuf.append(sqlValue);
			    
			}
			else if(adtColMap.keySet().contains(colName)){
			    sqlqbuf.append(constructADTColumn(adtColMap.get(colName), colName, useKeyword));
			}
			else if(testFlag.intValue() == 8) {
			    // With the long position kept, a one-byte NULL placeholder holds the column's
			    // place and is later modified to LONG. Otherwise the column is left out of the
			    // select, added at the end with ADD, and filled by CONVERT_LONG in both cases.
			    if(isPreserveLongPosition(plan)){
			        sqlqbuf.append("CAST(NULL as CHAR(1 BYTE))");
			        longModeList.add(modifyOrAddLongCol(plan, colName, false, true));
			    }
			    else{
			        longModeList.add(modifyOrAddLongCol(plan, colName, true, true));
			        longModeList.add(convertLongColumn(plan, colName, null, null, null, true));
			        // Skips the separator because nothing was added to the select for this column.
			        continue;
			    }
				//use CONVERT_LONG
	            longModeList.add(convertLongColumn(plan, colName, null, null, null, true));
			}
			else if(testFlag.intValue() == 24) {
                // Same as the long case, but with a RAW(1) placeholder and LONG RAW as the
                // modified or added type.
                if(isPreserveLongPosition(plan)){
                    sqlqbuf.append("CAST(NULL as RAW(1))");
                    longModeList.add(modifyOrAddLongCol(plan, colName, false, false));
                }
                else{
                    longModeList.add(modifyOrAddLongCol(plan, colName, true, false));
                    longModeList.add(convertLongColumn(plan, colName, null, null, null, true));
                    continue;
                }
				//modify long raw
                longModeList.add(convertLongColumn(plan, colName, null, null, null, true));
			}
			else if(charsetForm.intValue() == 2)
			{ // if it is nchar type, do not handle on length
				// Columns with charset form 2 are copied as they are, with no cast and no length
				// change.
				sqlqbuf.append("A.").append(getQuotedName(colName));
			}			
			else
			{
				// CHAR and VARCHAR2 columns are cast to a byte length from getCastLength, which
				// widens char-semantics columns for the migration charset.
				if(testFlag.intValue() == 96){
					sqlqbuf.append(this.getCharExpression(colName, property, length, table.isSupportLongVarchar2()));
				}
				else if(testFlag.intValue() == 1){
					sqlqbuf.append(this.getVarcharExpression(colName, property, length, table.isSupportLongVarchar2()));
				}
				else{					
					sqlqbuf.append("A.").append(getQuotedName(colName));
				}				
			}
			sqlqbuf.append(s_colSeperator);
		}
		
		//append the ROWID pseudo-column if long or long raw columns exist
		if(bFlag && !this.isLongScheduledToOtherType(table)){
		    // When the table has long columns and none is scheduled to another type, the source
		    // ROWID is added to the select; under the same condition, the DUMA_ROWID_MAP$ column
		    // is later set unused on the renamed table.
		    sqlqbuf.append("A.ROWID").append(s_colSeperator);
		}		
		
		//hint
		StringBuilder hint = new StringBuilder();
		if(isObjectTypeTable(threadId, table.getObjID())){
			hint.append("/*+ PRESERVE_OID");
		}
		if(table.isXMLTokenTable())
        {
            if(hint.length() == 0){
                hint.append("/*+");
            }
            hint.append(" XMLTSET_DML_ENABLE");
        }
		// Cluster tables never get the PARALLEL hint here.
		if(plan.isUseParallelHint() && !table.isClusterTable()){
		    if(hint.length() == 0){
		        hint.append("/*+");
		    }
		    hint.append(" PARALLEL").append("(A").append(",").append(this.getPDMLNumber()).append(")");
		}
		
		if(hint.length() > 0){
			hint.append("*/ ");
		}
		
		// Cuts the two-character separator left after the last column.
		sqlqbuf.delete(sqlqbuf.length() - s_colSeperator.length(), sqlqbuf.length()); 
		
		// Produces "<create part> as select <hint><columns> from <table> A ", with the source
		// always aliased as A to match the column expressions.
		sqlBuf.append(" as select ").append(hint).append(sqlqbuf);
		sqlBuf.append(" from ").append(quaFullTabName).append(" A ");
		
		SQLDetailModel sqlDetail = new SQLDetailModel(objId,sqlBuf.toString(),SQLType.CONVERSION_SQL);
		sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_CREATE);
		sqlDetail.setActionObj(objId);
		sqlDetail.setActionSchema(uName);
		// The action names the temp table, because the create makes that table and not the source.
		sqlDetail.setActionName(getTempTableName(table));
		
		plan.addSQLDetailModel(sqlDetail);
		
		// The separate flashback archive ALTER is added right after the create, because it changes
		// the temp table.
		if(fbaSql.length() > 0){
		    plan.addSQL(fbaSql.toString(), SQLType.CONVERSION_SQL);
		}
		
		// Long steps run before the rename, because they target the temp table by its DUM$ name.
		if(bFlag &&	longModeList.size()>0){
		    plan.addSQLDetailModelList(longModeList);
		}
		
		//update the hidden clob columns
		plan.addSQLDetailModelList(clobUpdateList);
		
		//drop the source table and rename the temp table
		dropRenameUpdateTabOID(plan, threadId);
		
		// These run after the rename, so quaFullTabName now names the converted copy.
		if(bFlag){
			if(!this.isLongScheduledToOtherType(table)){
				String dropHiddenSql = String.format("ALTER TABLE %s SET UNUSED COLUMN DUMA_ROWID_MAP$", quaFullTabName.toString());
				SQLDetailModel dropHiddenColModel = new SQLDetailModel(objId,dropHiddenSql,SQLType.CONVERSION_SQL);
		        dropHiddenColModel.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_DROP);
		        dropHiddenColModel.setActionObj(objId);
		        plan.addSQLDetailModel(dropHiddenColModel);
			}
			
			if(alterNotNullModel != null){
				plan.addSQLDetailModel(alterNotNullModel);
			}
		}
		// NOT NULL restores for type 58 columns, queued while the select list was built.
		plan.addSQLDetailModelList(alterNotNullList);
		
		plan.addSQLDetailModelList(postSQLList);
		plan.addSQLDetailModelList(lobColumnList);
		plan.addSQLDetailModelList(adtUpdateList);
		
		//to add allowed storage statements
		if(tableExtents.size() > 0 && this.isAlterExtentAllowed(plan.getTableProperty(), threadId)){
		    plan.addSQL(tableExtents.get(0), SQLType.CONVERSION_SQL);
		}
		
		//move the lobs of the columns scheduled to clob
		String sql = "select o.obj# TABLEID, c.intcol#, c.name," +
					 "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MOVE LOB ('||c.name||') '||NVL(dc.CLOB_STORAGE_CLAUSE, '') SQLTEXT1 " +
                     " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt" +
                     " where dc.obj# = o.obj#" +
                     "   and o.owner# = u.user#" +
                     "   and o.obj# = c.obj#" +
                     "   and dc.intcol# = c.intcol#" +
                     "   and c.type# in (1,96)" +
                     "   and dc.CLOB_STORAGE_CLAUSE is not null" +
                     "   and dc.scheduled_type# = 112" +
                     "   and dc.obj# = dt.obj#" +
                     "   and dt.convert_method = 3" +
                     "   and dt.obj# = ?";
		
		// Reuses the parameter list that holds only this table's object id.
		colList = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, sql, list);
		SQLDetailModel subSqlDetail;
		BigDecimal subObjId;
		List<SQLDetailModel> lobList = new ArrayList<SQLDetailModel>();
		for(Map<String, Object> map : colList){
		    subObjId = (BigDecimal)map.get("TABLEID");
		    subSqlDetail = new SQLDetailModel(subObjId, (String)map.get("SQLTEXT1"));
		    subSqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CHAR_TO_CLOB_ADD);
		    subSqlDetail.setActionObj(subObjId);
            
		    lobList.add(subSqlDetail);
		}
		
		plan.addSQLDetailModelList(lobList);
	}
	
	/**
	 * Adds one ALTER ... MODIFY(... RAW(n)) per CHAR or VARCHAR2 column scheduled to type 23 and
	 * not marked no-conversion, with n taken from the scheduled byte length. It is called after
	 * the rename, so the statements change the converted table; each model carries the internal
	 * column id, length and object flags.
	 */
	private void migrateCharOrVarcharToRaw(TableConversionPlan plan, Integer threadId) throws SQLException{
	    BigDecimal objId = plan.getTable().getObjID();
	    SQLDetailModel subSqlDetail = null;
	    
	    List<BigDecimal> list = new ArrayList<BigDecimal>(1);
	    list.add(objId);
	    BigDecimal subObjId, objFlag;
	    String sql;
	    List<SQLDetailModel> modelList = new ArrayList<SQLDetailModel>();
	    sql = "select o.obj# TABLEID, c.intcol#, dc.scheduled_byte_length length, o.flags OBJFLAG," +
                    "'ALTER TABLE \"'||u.name||'\".\"'||o.name|| " +
                    "  '\" MODIFY(\"'||c.name||'\" RAW('||dc.scheduled_byte_length||'))' SQL" +
                    " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc" +
                    " where dc.obj# = ?" +
                    "   and dc.obj# = o.obj#" +
                    "   and o.owner# = u.user#" +
                    "   and o.obj# = c.obj#" +
                    "   and dc.intcol# = c.intcol#" +
                    "   and c.type# in (1,96)" +
                    "   and dc.scheduled_no_conversion=0" +
                    "   and dc.scheduled_type# = 23";

        for(Map<String, Object> map : SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, sql, list)){
            // Every model is tied to the plan's table id, even though the query also returns
            // TABLEID.
            subObjId = objId;
            sql = (String)map.get("SQL");
            objFlag = (BigDecimal)map.get("OBJFLAG");
            
            int len = ((BigDecimal)map.get("LENGTH")).intValue();
            
            subSqlDetail = new SQLDetailModel(subObjId, sql);
            subSqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CHAR_TO_RAW);
            subSqlDetail.setActionObj(subObjId);
            subSqlDetail.setActionSubobj((BigDecimal)map.get("INTCOL#"));
            subSqlDetail.setActionLength(len);
            subSqlDetail.setObjFlag(objFlag);
            
            modelList.add(subSqlDetail);
        }
        
        plan.addSQLDetailModelList(modelList);
	}
	
	/**
	 * Returns false only when the target tablespace's extent management type is 1 and the source
	 * tablespace's is 0; every other pair allows the MAXEXTENTS statement.
	 */
	private boolean isAlterExtentAllowed(TableProperties tableProperty, Integer threadId) throws SQLException{
	    Project project = tableProperty.getProject();
	    IDatabase database = project.getDatabase();
	    
	    //the extent management types of the target and source tablespaces decide whether MAXEXTENTS may be altered
	    return database.getTableSpace(tableProperty.getTargetTablespace(), threadId).getExtentMngType() != 1 ||
	            tableProperty.getTable().getTableSpace().getExtentMngType() != 0;
	}
	
	/**
	 * Builds a PL/SQL block that looks up, at run time, the hidden type 112 column sharing col#
	 * with the named column on the temp table, then updates it with SYS_OP_CSCONV to AL16UTF16
	 * through dynamic SQL. The lookup happens at run time because the hidden name exists only once
	 * the temp table has been created.
	 */
	private SQLDetailModel generateUpdateHiddenClobColumnSQL(TableConversionPlan plan, String colName){
	    BigDecimal objId = plan.getTable().getObjID();
	    
	    StringBuilder sql = new StringBuilder();
	    sql.append("DECLARE \n").
	        append("  v_hidden_name varchar2(100); \n").
            append("BEGIN \n");
	        
        String uName = plan.getTable().getUser().getName();
        String tableName = getTempTableName(plan.getTable());
        
        // Names are single-quote escaped because they sit inside SQL string literals in the block.
        sql.append("  SELECT c2.name INTO v_hidden_name").
            append(" FROM sys.col$ c1, sys.col$ c2, sys.obj$ o, sys.user$ u ").
            append("WHERE c2.obj# = c1.obj# AND c2.col# = c1.col# AND c2.intcol# != c1.intcol#").
            append("  AND c2.type# = 112 AND c1.name = '").append(StringUtil.EscapeSingleQuotation(colName)).append("'").
            append("  AND c1.obj#= o.obj# AND o.name = '").append(StringUtil.EscapeSingleQuotation(tableName)).append("'").
            append("  AND u.user# = o.owner# AND u.name = '").append(StringUtil.EscapeSingleQuotation(uName)).append("';").
            append(" \n");
        
        // The schema and table names are escaped again because they sit inside the string given to
        // execute immediate; the doubled quotes around AL16UTF16 are for the same reason.
        sql.append("  execute immediate 'UPDATE ").append(StringUtil.EscapeSingleQuotation(getQuotedName(uName))).append(".").
                append(StringUtil.EscapeSingleQuotation(getQuotedName(tableName))).append(" SET \"").
                append("'||v_hidden_name||'\" = SYS_OP_CSCONV(\"").
                append("'||v_hidden_name||'\",").append(" ''")
                .append("AL16UTF16''")
                .append(")'").append(";").
                append(" \n");
        sql.append("END;");
        
        SQLDetailModel model = new SQLDetailModel(objId,sql.toString(),SQLType.CONVERSION_SQL);
        model.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_UPDATE_CLOBS);
        model.setActionObj(objId);
        
        return model;
	}
	
	/**
	 * Builds the UPDATE for a nested table's char-semantics columns. It covers the columns that
	 * generateUpdateConversionSQL skips for nested tables, and adds no model when no column
	 * qualifies.
	 */
	public void getUpdateNestCharSemanticConversionSQL(TableConversionPlan plan, Integer threadId) throws SQLException
	{
		Table table = plan.getTable();
		String quaFullTableName = table.getQuotedFullName();
		SQLDetailModel subSqlDetail = null;
		boolean hasChar = false;
		StringBuilder sql = new StringBuilder("update ");
		BigDecimal csid, decnew, dectype, csproperty;
		String colName;
		StringBuilder hint = new StringBuilder();
		//to use the NESTED_TABLE_GET_REFS
		hint.append(String.format(" /*+ %s ", "NESTED_TABLE_GET_REFS"));
        
		if(plan.isUseParallelHint()){
		    if(hint.length() == 0){
		        hint.append(" /*+ ");
		    }
		    hint.append("PARALLEL").append("(A").append(",").append(this.m_pDMLNumber).append(")");
		}
		
        if(hint.length() > 0){
            hint.append("*/ ");
            sql.append(hint);
        }
		
		sql.append(quaFullTableName).append(" A ");
		
		sql.append(" set ");
		
		StringBuilder sWhere = new StringBuilder(" WHERE ");
		StringBuffer sqlbuf = new StringBuffer();
		sqlbuf.append("select dc.obj#, dc.intcol#, sl.name, decode(bitand(sl.property, 1), 0, sl.name,")
			 .append("        (select tc.name from sys.attrcol$ tc where sl.obj# = tc.obj# and sl.intcol# = tc.intcol#)) ")
			 .append("QUALIFIED_COL_NAME,")
	         .append("        sl.type#, sl.property, dc.DCCS_ID, dc.scheduled_type#, dc.scheduled_byte_length, dc.scheduled_property")
	         .append("        , decode(bitand(sl.property, 8388608), 0, 'N', 'Y') is_char_semantics ")
	         .append("  from system.dum$columns dc , sys.col$ sl where dc.obj# = sl.obj# and dc.intcol# = sl.intcol#");
         
		// Under forced conversion, any column with a nonzero problem count qualifies, using the
		// scheduled counts when a type is scheduled; otherwise only convertible or lose-data
		// columns that are not marked no-conversion qualify.
		if(DiagnosticTraceConfig.getInstance().isForceConversion()){
		    sqlbuf.append("    AND DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0")
		          .append("    AND dc.obj# = ?");
		}
		else{
		    sqlbuf.append("    and (dc.convertible > 0 or dc.scheduled_convertible > 0 or dc.scheduled_lose_data = 1)")
		          .append("    and (dc.scheduled_no_conversion = 0 or dc.scheduled_no_conversion is null)")
		          .append("    and dc.obj# = ?");
		}
		
		List<BigDecimal> list = new ArrayList<BigDecimal>(1);
		list.add(table.getObjID());
		List<Map<String, Object>> colList = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, sqlbuf.toString(), list);
		for(int i=0;i<colList.size();i++)
		{
			Map<String,Object> col = colList.get(i);
			dectype=(BigDecimal)col.get("TYPE#");
			decnew=(BigDecimal)col.get("SCHEDULED_TYPE#");
			
			csproperty=(BigDecimal)col.get("PROPERTY");
			csid=(BigDecimal)col.get("DCCS_ID");
			colName= (String)col.get("NAME");
			// Only char-semantics columns that isExcludeFromUpate does not drop get a SET clause.
			if(!isCharSemantics(csproperty) ||  //only handle char semantics columns
					isExcludeFromUpate(dectype, decnew, csproperty)){
			    continue;
			}
			
			hasChar = true;
								
			String newPrep = "A.\"" + colName + "\"";

			String qualifiedColName = newPrep;
			sql.append(qualifiedColName).append(" = ");
			
			String sSrcCs = this.getColCharSet(csid);
            
			// On a multibyte database with a known column charset, the value is right-trimmed
			// before conversion; the WHERE test uses the same trimmed expression.
			if(sSrcCs != null && this.isMultiByteDBCharSet()){
				newPrep = "RTRIM(A.\"" + colName + "\")";
			}
			
			String gcs = "SYS_OP_CSCONV(";
			
			if(gcs.length()>0)
			{
				sql.append(gcs).append(newPrep);
				String sDestCs = this.getTargetCharSet(dectype, decnew);				
				sql.append(", '").append(sDestCs).append("'");
				
				// The source charset comes from the column or assumed id; failing that, it comes
				// from the assumed id again by name, or else from the database charset, so this
				// update always passes three arguments to SYS_OP_CSCONV.
				if(sSrcCs != null )
				{
					sql.append(", '").append(sSrcCs).append("'");
				}
				else
				{
					if((m_assumedDbCharSet != null) && (m_assumedDbCharSet.intValue() != 0)){
					    sSrcCs = OraBoot.getInstance().getCharSetName(m_assumedDbCharSet.toPlainString());
					}
					else{
					    sSrcCs = m_databaseCharset;
					}
					
					sql.append(", '").append(sSrcCs).append("'");
				}
				sql.append(")").append(s_colSeperator);
				ConversionMethod method = plan.getConversionMethod();
				// For scan-and-update-only-convertible, each column adds an "OR
				// SYS_OP_CSCONVTEST(...)!=0" test, so only rows that would change are updated.
				if(method == ConversionMethod.SCAN_AND_UPDATE_ONLY_CONVERTIBLE){
					sWhere.append(" OR SYS_OP_CSCONVTEST(").append(newPrep).append(", '").append(sDestCs).append("'");
	                if(sSrcCs != null){
	                    sWhere.append(", '").append(sSrcCs).append("'");
	                }
	                sWhere.append(")!=0 ");
				}
			}
		}		
		
		ConversionMethod method = plan.getConversionMethod();
		
		if(hasChar)
		{
			// The trailing separator is cut only when at least one column was added; without one,
			// no statement is produced.
			sql.delete(sql.length() - s_colSeperator.length(), sql.length());
			if(method == ConversionMethod.UPDATE_ONLY_CONVERTIBLE){
				sql.append(" WHERE A.ROWID IN ");
				sql.append("(SELECT ROW_ID FROM SYSTEM.DUM$EXCEPTIONS WHERE OBJ# = ").append(table.getObjID()).append(")");
			}
			else if(method == ConversionMethod.SCAN_AND_UPDATE_ONLY_CONVERTIBLE){
				//remove the leading " OR" of the first condition
				sWhere.delete(7, 10);
				sql.append(sWhere);
			}

			subSqlDetail = new SQLDetailModel(table.getObjID(),sql.toString(),SQLType.CONVERSION_SQL);
			subSqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_UPDATE);
			subSqlDetail.setActionObj(table.getObjID());
			plan.addSQLDetailModel(subSqlDetail);			
		}
	}
	
	/**
	 * Same as the three-argument form with useKeyword false, which is how the workers call it.
	 */
	public void generateUpdateConversionSQL(TableConversionPlan plan, Integer threadId) throws SQLException
	{
	    this.generateUpdateConversionSQL(plan, threadId, false);
	}
	
	/**
	 * Builds the in-place update for one plan. The models run in this order: an optional ENABLE
	 * ROW MOVEMENT, the UPDATE, one CONVERT_LONG call, DISABLE ROW MOVEMENT, and around everything
	 * the LOB PCTVERSION raises and restores. With useKeyword, typed tables update only
	 * char-semantics columns; without it, only the others.
	 */
	public void generateUpdateConversionSQL(TableConversionPlan plan, Integer threadId, boolean useKeyword) throws SQLException
	{
		Table table = plan.getTable();
		String quaFullTableName = table.getQuotedFullName();
		
		StringBuilder sql = new StringBuilder();
		
		//enable row movement on required condition
		if(table.isPartitionedTable() && table.getProject().isRMEnable4PartitionTable() && !table.isRowMovementEnable()){
		    String enableRMSql = String.format("ALTER TABLE %s ENABLE ROW MOVEMENT", quaFullTableName);
		    
		    SQLDetailModel enableRMSubDetail = new SQLDetailModel(table.getObjID(), enableRMSql, SQLType.CONVERSION_SQL);
		    enableRMSubDetail.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_ROW_MOVEMENT);
		    enableRMSubDetail.setActionObj(table.getObjID());
		    plan.addSQLDetailModel(enableRMSubDetail);
		}
		
        SQLDetailModel subSqlDetail = null;
		String qualifiedColName;
		BigDecimal testFlag,decprop,decnew, csproperty, csid;
		String colName;
		BigDecimal csIdForLONG = null;
		String colNameForLong = null;
		boolean hasLong = false;
		boolean hasSpecial = false;
		boolean hasXMLType = false;
		XMLTypeInfo xmlTypeInfo = XMLTypeInfo.getInstance(m_connectionInfo);

		sql.append("update ");
		StringBuilder hint = new StringBuilder();
		
		if(table.isNestedTable()){
			//to use the NESTED_TABLE_GET_REFS
			hint.append(String.format("/*+ %s", "NESTED_TABLE_GET_REFS"));
		}
		
		if(table.isXMLTokenTable())
        {
            if(hint.length() == 0){
                hint.append("/*+");
            }
            hint.append(" XMLTSET_DML_ENABLE");
        }
		
		if(plan.isUseParallelHint()){
            if(hint.length() == 0){
                hint.append("/*+");
            }
            hint.append(" PARALLEL").append("(A").append(",").append(this.m_pDMLNumber).append(")");
        }
		
		if(hint.length() > 0){
            hint.append("*/ ");
            sql.append(hint);
        }
		
		sql.append(quaFullTableName).append(" A ");
		
		sql.append(" set ");
		
		// Same column query as the nested char-semantics update, so both updates select columns by
		// the same rules.
		StringBuffer sqlbuf = new StringBuffer();
		sqlbuf.append("select dc.obj#, dc.intcol#, sl.name, decode(bitand(sl.property, 1), 0, sl.name,")
			 .append("        (select tc.name from sys.attrcol$ tc where sl.obj# = tc.obj# and sl.intcol# = tc.intcol#)) ")
			 .append("QUALIFIED_COL_NAME,")
	         .append("        sl.type#, sl.property, dc.DCCS_ID, dc.scheduled_type#, dc.scheduled_byte_length, dc.scheduled_property")
	         .append("        , decode(bitand(sl.property, 8388608), 0, 'N', 'Y') is_char_semantics ")
	         .append("  from system.dum$columns dc , sys.col$ sl where dc.obj# = sl.obj# and dc.intcol# = sl.intcol#");
         
		if(DiagnosticTraceConfig.getInstance().isForceConversion()){
		    sqlbuf.append("    AND DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0")
		          .append("    AND dc.obj# = ?");
		}
		else{
		    sqlbuf.append("    and (dc.convertible > 0 or dc.scheduled_convertible > 0 or dc.scheduled_lose_data = 1)")
		          .append("    and (dc.scheduled_no_conversion = 0 or dc.scheduled_no_conversion is null)")
		          .append("    and dc.obj# = ?");
		}
		
		List<BigDecimal> list = new ArrayList<BigDecimal>(1);
		list.add(table.getObjID());
		BigDecimal decnew1;
		StringBuilder sWhere1;
		sWhere1 = new StringBuilder(" WHERE ");
		List<Map<String, Object>> colList = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, sqlbuf.toString(), list); 
		for(int i=0;i<colList.size();i++)
		{
			Map<String,Object> col = colList.get(i);
			testFlag=(BigDecimal)col.get("TYPE#");
			decnew=(BigDecimal)col.get("SCHEDULED_TYPE#");
			decprop=(BigDecimal)col.get("PROPERTY");
			csproperty=(BigDecimal)col.get("PROPERTY");
			csid=(BigDecimal)col.get("DCCS_ID");
            colName= (String)col.get("NAME");
			
			// For typed tables, each call takes one group: useKeyword true keeps char-semantics
			// columns only, false keeps byte-semantics columns only.
			boolean charSemantics = ((String)col.get("IS_CHAR_SEMANTICS")).equals("Y") ? true:false;
			if(table.isTypedTable() && 
			        ((useKeyword && !charSemantics) || (!useKeyword && charSemantics))){
			    continue ;
			}
			
			// Char-semantics columns of nested tables are left to
			// getUpdateNestCharSemanticConversionSQL.
			if(table.isNestedTable() && isCharSemantics(csproperty)){//char semantics columns of a nested table are not converted here
			    continue;
			}
			
			// A long with no scheduled type is converted by CONVERT_LONG and not in the SET list;
			// each such column overwrites the saved name and charset id, so only the last one is
			// passed on.
			if(testFlag.intValue() == 8 &&
			        (decnew==null || decnew.intValue()==0))
			{
			    //deal with long
			    hasLong = true;
				csIdForLONG = csid;
				colNameForLong = colName;
			}

			if(!isExcludeFromUpate(testFlag, decnew, decprop))			
			{
				// Type 112 sets hasXMLType, which adds the PCTVERSION statements. In an XML type
				// table the column is renamed to XMLDATA, and a type 58 column or one with
				// property bit 32 is replaced by its XML reference column name when one exists.
				if(testFlag.intValue() == 112){
					hasXMLType = true;
				}
				else if(xmlTypeInfo.isXMLTypeTable(table.getObjID())){
					colName = "XMLDATA";
				}
				else if(testFlag.intValue() == 58 || 
						(decprop != null && (decprop.intValue() & 32) > 0)){//not xmlianne column but hidden column created for this column
					decnew1 = (BigDecimal)col.get("INTCOL#");
					BigDecimal refColId = xmlTypeInfo.getXMLRefColumn(table.getObjID(),decnew1);
					if(refColId != null){
						colName = xmlTypeInfo.getXMLRefName(table.getObjID(), refColId);
					}
				}
							
				hasSpecial = true;
				
				qualifiedColName = "A.\"" + colName + "\"";
				sql.append(qualifiedColName).append(" = ");
				
				String sSrcCs = this.getColCharSet(csid);
				
				// CHAR columns with char semantics are right-trimmed on a multibyte database with
				// a known source charset, and the WHERE test uses the same trimmed expression.
				if(testFlag.intValue() == 96 &&//char
						isCharSemantics(csproperty) &&
						sSrcCs != null && this.isMultiByteDBCharSet()){
					qualifiedColName = "RTRIM(A.\"" + colName + "\")";
				}
				
				String gcs = "SYS_OP_CSCONV";
				if(gcs.length() > 0)
				{
					sql.append(gcs).append("(").append(qualifiedColName);
					String sDestCs = this.getTargetCharSet(testFlag, decnew);
					sql.append(", '").append(sDestCs).append("'");
					if(sSrcCs != null)
					{
						sql.append(", '").append(sSrcCs).append("'");						
					}
					else if(useKeyword && table.isTypedTable()){//if it is a primitive type, need assumed char set
						String sCSName = null;
						 if((m_assumedDbCharSet != null) && (m_assumedDbCharSet.intValue() != 0)){
						     sCSName = OraBoot.getInstance().getCharSetName(m_assumedDbCharSet.toPlainString());
						 }
						 else{
							 sCSName = m_databaseCharset;
						 }
						 sSrcCs = sCSName;
						 sql.append(", '").append(sCSName).append("'");
					}
					sql.append(")").append(s_colSeperator);
					
					ConversionMethod method = plan.getConversionMethod();
					if(method == ConversionMethod.SCAN_AND_UPDATE_ONLY_CONVERTIBLE)
					{
						sWhere1.append(" OR SYS_OP_CSCONVTEST(").append(qualifiedColName).append(", '").append(sDestCs).append("'");
						if(sSrcCs != null){
						    sWhere1.append(", '").append(sSrcCs).append("'");
						}
						
						sWhere1.append(")!=0 ");
						
					}
					
					
					// Table-error plans also set A.TEXTLENGTH to the byte length of the converted
					// A.TEXT, one assignment per converted column.
					if (plan.getConversionMethod().isTableErrorMethod())
					{
						sql.append("A.TEXTLENGTH = LENGTHB(SYS_OP_CSCONV(A.TEXT, '").append(sDestCs);
						if (sSrcCs != null)
						{
							sql.append("', '").append(sSrcCs);
						}
						sql.append("'))");
						
						sql.append(s_colSeperator);
					}
				}
			}
		}
		ConversionMethod method = plan.getConversionMethod();

		if(hasSpecial)
		{
			sql.delete(sql.length() - s_colSeperator.length(), sql.length());
			
			// Update-only-convertible and table-error plans limit the update to the ROWIDs
			// recorded for this object in SYSTEM.DUM$EXCEPTIONS.
			if(method == ConversionMethod.UPDATE_ONLY_CONVERTIBLE ||
			        method.isTableErrorMethod()){
				sql.append(" WHERE A.ROWID IN ");
				sql.append("(SELECT ROW_ID FROM SYSTEM.DUM$EXCEPTIONS WHERE OBJ# = ").append(table.getObjID()).append(")");
			}
			else if(method == ConversionMethod.SCAN_AND_UPDATE_ONLY_CONVERTIBLE){
				//remove the leading " OR" of the first condition
				sWhere1.delete(7, 10);
				sql.append(sWhere1);
			}

			subSqlDetail = new SQLDetailModel(table.getObjID(),sql.toString(),SQLType.CONVERSION_SQL);
			subSqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_UPDATE);
			subSqlDetail.setActionObj(table.getObjID());
			plan.addSQLDetailModel(subSqlDetail);
		}

		if(hasLong)
		{
		    // The correct option is "V" for update-only-convertible and "U" otherwise; the direct
		    // call form is used because the table keeps its name and object id.
		    plan.addSQLDetailModel(convertLongColumn(
		                plan,
		                colNameForLong,
		                null,
		                csIdForLONG, method==ConversionMethod.UPDATE_ONLY_CONVERTIBLE?"V":"U",
		                        false));
		}
		
		//disable row movement
		if(table.isPartitionedTable() && table.getProject().isRMEnable4PartitionTable() && !table.isRowMovementEnable()){
            String disableRMSql = String.format("ALTER TABLE %s DISABLE ROW MOVEMENT", quaFullTableName);
            
            SQLDetailModel disableRMSubDetail = new SQLDetailModel(table.getObjID(), disableRMSql, SQLType.CONVERSION_SQL);
            disableRMSubDetail.setActionType(SQLDetailModel.ActionType.ACTION_DISABLE_ROW_MOVEMENT);
            disableRMSubDetail.setActionObj(table.getObjID());
            plan.addSQLDetailModel(disableRMSubDetail);
		}
		
		//for clob columns, raise the LOB PCTVERSION before the update and restore it afterwards
 		if(hasXMLType){
			List<Map<String, Object>> columns;
			String lobs = "select l.obj#, l.intcol#, o.flags OBJFLAG," 
				+ "        'ALTER TABLE \"'||u.name||'\".\"'||o.name ||'\" MODIFY LOB(\"'||c.name||'\") (PCTVERSION 99)' SQL0,"
				+ "        'ALTER TABLE \"'||u.name||'\".\"'||o.name ||'\" MODIFY LOB(\"'||c.name||'\") (PCTVERSION '||l.pctversion$||')' SQL1 "
				+ " from sys.lob$ l, sys.ts$ ts, sys.user$ u, sys.obj$ o, sys.col$ c " 
				+ " where l.obj# = ? "
                + "   and bitand(l.property,to_number('0800','XXXX')) = 0 "
				+ "   and l.pctversion$ < 70 "
				+ "   and l.ts# = ts.ts# "
				+ "   and ts.bitmapped != 0 "
 				+ "   and u.user# = o.owner# " 
 				+ "   and o.obj# = l.obj# " 
 				+ "   and bitand(c.property,to_number('8000','XXXX')) = 0 "
				+ "  and c.obj# = o.obj# " 
				+ "   and c.intcol# = l.intcol# "
				+ "  and u.name not in (select SCHEMA_NAME from system.dum$schema_profiles)";

 			columns = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, lobs, list);
 			for ( int i = 0; i < columns.size(); i++){ 
 				Map<String,Object> col = columns.get(i);
 		 	    plan.addSQLAt((String)col.get("SQL0"), SQLType.CONVERSION_SQL, i);
 		 	    plan.addSQL((String)col.get("SQL1"), SQLType.CONVERSION_SQL);
 				
 			}
 		}
	}	
	
	/**
	 * Builds an update for every column whose recorded charset id is positive and differs from the
	 * database's udbcs_id, and adds no SCAN filter and no assumed-charset fallback. The last
	 * statement resets DCCS_ID and SCHEDULED_LOSE_DATA for the table, so these columns do not
	 * qualify again after the update has run.
	 */
	public void updateConversionInVMode(TableConversionPlan plan, Integer threadId) throws SQLException
	{
		Table table = plan.getTable();
		String quaFullTableName = table.getQuotedFullName();
		Project project = table.getProject();
		
		String qualifiedColName;
		BigDecimal decprop,decnew, csproperty, csid;
		String colName;
		
		boolean hasSpecial = false;
		
		//enable row movement on required condition
        if (table.isPartitionedTable() && project.isRMEnable4PartitionTable()
                && !table.isRowMovementEnable()) {
            String enableRMSql = String.format(
                    "ALTER TABLE %s ENABLE ROW MOVEMENT", quaFullTableName);

            SQLDetailModel enableRMSubDetail = new SQLDetailModel(table
                    .getObjID(), enableRMSql, SQLType.CONVERSION_SQL);
            enableRMSubDetail.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_ROW_MOVEMENT);
            enableRMSubDetail.setActionObj(table.getObjID());
            plan.addSQLDetailModel(enableRMSubDetail);
        }
		
		ArrayList<BigDecimal> list = new ArrayList<BigDecimal>();
		list.add(table.getObjID());
		List<Map<String, Object>> colList = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, 
				"select dc.obj#, dc.intcol#, sl.name, sl.type#, sl.property, dc.DCCS_ID, dc.scheduled_type#, dc.scheduled_byte_length, dc.scheduled_property,"
				+ "       decode(bitand(sl.property, 1), 0, sl.name, (select tc.name from sys.attrcol$ tc where sl.obj# = tc.obj# and sl.intcol# = tc.intcol#)) QUALIFIED_COL_NAME "
				+ "  from system.dum$columns dc , sys.col$ sl, system.dum$database d where dc.obj# = sl.obj# and dc.intcol# = sl.intcol# "
				+ "   and dc.dccs_id<>d.udbcs_id and dc.dccs_id > 0 "
				+ "   and dc.scheduled_no_conversion = 0 and dc.obj# = ?", list);
		BigDecimal dectype;
		StringBuilder sql = new StringBuilder();
		StringBuilder hint = new StringBuilder();
		sql.append("update ");
		if(table.isNestedTable())
		{
			//to use the NESTED_TABLE_GET_REFS
			hint.append(String.format("/*+ %s", "NESTED_TABLE_GET_REFS"));
		}
		
		if(table.isXMLTokenTable())
        {
            if(hint.length() == 0){
                hint.append("/*+");
            }
            hint.append(" XMLTSET_DML_ENABLE");
        }
		
		if(plan.isUseParallelHint()){
            if(hint.length() == 0){
                hint.append("/*+");
            }
            hint.append(" PARALLEL").append("(A").append(",").append(this.m_pDMLNumber).append(")");
        }
		
		if(hint.length() > 0){
            hint.append("*/ ");
            sql.append(hint);
        }
		
		sql.append(quaFullTableName).append(" A ");
		
		sql.append(" set ");
		
		//if m_migrationCharset is null, get it from the database object
        if(this.m_migrationCharset == null){
        	m_migrationCharset = project.getDatabase().getMigrationCharset();
        }
        
        boolean hasLong = false;
        BigDecimal csrToCopyLong = null;
        String colnameForLong = null;
		for (int i = 0; i < colList.size(); i++)
		{
			Map<String, Object> col = colList.get(i);
			dectype=(BigDecimal)col.get("TYPE#");
			decnew=(BigDecimal)col.get("SCHEDULED_TYPE#");
			decprop=(BigDecimal)col.get("PROPERTY");
			csproperty=(BigDecimal)col.get("PROPERTY");
			csid=(BigDecimal)col.get("DCCS_ID");
			colName = (String)col.get("NAME");
			
			// As in the other update, a long with no scheduled type goes to CONVERT_LONG, and the
			// last such column wins.
			if(dectype.intValue() == 8)
			{
			    if(decnew==null || decnew.intValue()==0){
			        hasLong = true;
			        csrToCopyLong = csid;
			        colnameForLong = colName;
			    } 
			}
			
            if(!isExcludeFromUpate(dectype, decnew, decprop))
			{
				hasSpecial = true;
				qualifiedColName = "A.\"" + colName + "\"";
				sql.append(qualifiedColName).append(" = ");
				
				String sSrcCs = this.getColCharSet(csid);
				
				if(dectype.intValue() == 96 &&
				        isCharSemantics(csproperty) &&
						sSrcCs != null && this.isMultiByteDBCharSet()){
					qualifiedColName = "RTRIM(A.\"" + colName + "\")";
				}
				
				String gcs = "SYS_OP_CSCONV";
				if(gcs.length() > 0)
				{
					sql.append(gcs).append("(").append(qualifiedColName);
					String sDestCs = this.getTargetCharSet(dectype, decnew);
					sql.append(", '").append(sDestCs).append("'");
					if(sSrcCs != null)
					{
						sql.append(", '").append(sSrcCs).append("'");						
					}
					sql.append(")").append(s_colSeperator);
				}
			}
		}
		
		ConversionMethod method = plan.getConversionMethod();
		if(hasSpecial)
		{
			sql.delete(sql.length() - s_colSeperator.length(), sql.length());
			
			// Only update-only-convertible adds a ROWID filter here; the other methods update
			// every row of the table.
			if(method == ConversionMethod.UPDATE_ONLY_CONVERTIBLE){
			    sql.append(" where A.ROWID IN ");
				sql.append("(SELECT ROW_ID FROM SYSTEM.DUM$EXCEPTIONS ");
				sql.append(" WHERE OBJ# = " + table.getObjID()).append(")");	
			}
			
			plan.addSQL(sql.toString(), SQLType.CONVERSION_SQL);
		}
		
		//disable row movement
		if(table.isPartitionedTable() && project.isRMEnable4PartitionTable() && !table.isRowMovementEnable()){
            String disableRMSql = String.format("ALTER TABLE %s DISABLE ROW MOVEMENT", quaFullTableName);
            
            SQLDetailModel disableRMSubDetail = new SQLDetailModel(table.getObjID(), disableRMSql, SQLType.CONVERSION_SQL);
            disableRMSubDetail.setActionType(SQLDetailModel.ActionType.ACTION_DISABLE_ROW_MOVEMENT);
            disableRMSubDetail.setActionObj(table.getObjID());
            plan.addSQLDetailModel(disableRMSubDetail);
		}
		
		if(hasLong)
        {
            plan.addSQLDetailModel(convertLongColumn(
                        plan,
                        colnameForLong,
                        null,
                        csrToCopyLong, 
                        method==ConversionMethod.UPDATE_ONLY_CONVERTIBLE?"V":"U",
                                false));
        }
		
		// Added after the conversion statements, so the column state is cleared only once they
		// have run in order.
		String clearColStateSql = String.format("UPDATE SYSTEM.DUM$COLUMNS DC SET DC.DCCS_ID = 0, DC.SCHEDULED_LOSE_DATA = 0 WHERE DC.DCCS_ID > 0 AND DC.OBJ# = %s", table.getObjID().toPlainString()); 
		plan.addSQL(clearColStateSql, SQLType.CONVERSION_SQL);
	}
	
	/**
	 * Moves the tracking rows to the copy and swaps the tables. The first block points
	 * system.dum$tables at the temp table's object id, found by name, owner and type, and keeps
	 * the old id. It then maps each dum$columns row to the new table's column with the same name.
	 * The columns update finds the new id through old_obj#, so it must run after the tables update
	 * in the same block. Then come the source DROP ... PURGE, the rename, the char to raw changes,
	 * the logging restore and, for object tables, the OID copy.
	 */
	private void dropRenameUpdateTabOID(TableConversionPlan plan, Integer threadId) throws SQLException{
		String sTableName = plan.getTable().getName();
		
		BigDecimal objId = plan.getTable().getObjID();
		
        SQLDetailModel subSqlDetail = null;
        String uName = plan.getTable().getUser().getName();
        String tempTableName = this.getTempTableName(plan.getTable());

        StringBuilder sb5 = new StringBuilder("DECLARE \n");
        sb5.append("BEGIN  \n");
        sb5.append(String.format("  UPDATE system.dum$tables dt SET dt.old_obj# =dt.obj#, dt.obj# = "
            + "(SELECT o_new.obj# FROM sys.obj$ o_old, sys.obj$ o_new WHERE o_old.obj# = dt.obj# AND o_new.name ="
            + "'%s' AND o_old.owner# = o_new.owner# AND o_old.type# = o_new.type#) WHERE dt.obj# = %s;",
                        StringUtil.EscapeSingleQuotation(tempTableName), 
                        objId.toPlainString())).append(" \n");
        sb5.append(String.format("  UPDATE system.dum$columns dc SET dc.old_intcol# = dc.intcol#, dc.intcol# = "
           + "(SELECT c_new.intcol# FROM sys.col$ c_old, sys.col$ c_new "
           + "WHERE c_old.intcol# = dc.intcol# AND c_old.name = c_new.name AND c_old.obj# = dc.obj# AND c_new.obj# = "
           + "(SELECT dt.obj# FROM system.dum$tables dt WHERE dt.old_obj# = c_old.obj#)), dc.obj#="
           + "(SELECT dt.obj# FROM system.dum$tables dt WHERE dt.old_obj# = dc.obj#)"
           + "WHERE dc.obj# = %s;", objId.toPlainString())).append(" \n");
        sb5.append("END;");    
        
        plan.addSQL(sb5.toString(), SQLType.CONVERSION_SQL);
                
        String sRenameToSQL = "DROP TABLE " + plan.getTable().getQuotedFullName() + " PURGE";
    	subSqlDetail = new SQLDetailModel(objId, sRenameToSQL, SQLType.CONVERSION_SQL);
        subSqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_DROP);
        subSqlDetail.setActionObj(objId);
        plan.addSQLDetailModel(subSqlDetail);
        
    	// The temp name is quoted here without escaping, matching how getQuotedName builds the
    	// target name.
    	String sRenameToSQL1 = "\"" + uName + "\".\"" + tempTableName + "\"";
    	sRenameToSQL = String.format("ALTER TABLE %s RENAME TO %s", sRenameToSQL1, this.getQuotedName(sTableName));
    	
    	subSqlDetail = new SQLDetailModel(objId, sRenameToSQL, SQLType.CONVERSION_SQL);
        subSqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_RENAME);
        subSqlDetail.setActionObj(objId);
        subSqlDetail.setActionSchema(uName);
        subSqlDetail.setActionName(tempTableName);
        plan.addSQLDetailModel(subSqlDetail);
    	
        //process char/varchar to raw
    	this.migrateCharOrVarcharToRaw(plan, threadId);
    	
        // Runs after the rename, so its statements change the converted table under the original
        // name.
        this.restoreLoggingProperty(plan, threadId);
        
    	//to update oid$ column
		ArrayList<BigDecimal> list;
    	RAW raw;

    	
		// For object tables, the source OID is read now, while generating, and written into
		// sys.obj$ and sys.oid$ for the renamed table, whose id the block looks up by name at run
		// time. This keeps the original OID on the new table.
		if(this.isObjectTypeTable(threadId, objId)){
    		list = new ArrayList<BigDecimal>(1);
	    	list.add(objId);	    		  	
	    	raw = (RAW)SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, threadId, "select OID$ from sys.obj$ where obj# = ? ", list, OracleTypes.RAW);

	    	StringBuilder sb = new StringBuilder("DECLARE \n");
	        sb.append("  objId number; \n");
	        sb.append("BEGIN  \n");
	        sb.append("  SELECT O.OBJ# into objId FROM SYS.OBJ$ O, SYS.USER$ U ");
	        sb.append("WHERE O.TYPE# = 2 AND O.OWNER# = U.USER# ")
	            .append(" AND O.NAME = '").append(StringUtil.EscapeSingleQuotation(sTableName)).append("'")
	            .append(" AND U.NAME = '").append(StringUtil.EscapeSingleQuotation(uName)).append("';").append(" \n");
	        sb.append("  UPDATE SYS.OBJ$ SET OID$ = '").append(raw.stringValue()).append("' WHERE OBJ# = objId; \n");
	        sb.append("  UPDATE SYS.OID$ SET OID$ = '").append(raw.stringValue()).append("' WHERE OBJ# = objId; \n");
	        sb.append("END;");
	        
	        subSqlDetail = new SQLDetailModel(objId, sb.toString(), SQLType.CONVERSION_SQL);
	        subSqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_UPDATE_OID);
	        subSqlDetail.setActionObj(objId);
	        plan.addSQLDetailModel(subSqlDetail);
	    }
	}
	
	/**
	 * Builds the DBMS_DUMA_INTERNAL.CONVERT_LONG call for a long column.
	 * 
	 * @param plan
	 * @param columnName
	 * @param bufSize
	 * @param colId
	 * @param correctOptions null, "V" or "U"
	 * @param ampleScriptMode wrap the call in a PL/SQL block that looks up the temp table
	 * @return
	 */
	private SQLDetailModel convertLongColumn(
	            TableConversionPlan plan,
	            String columnName, 
	            BigDecimal bufSize,
	            BigDecimal colId,
	            String correctOptions,
	            boolean ampleScriptMode)
	{
		Table table = plan.getTable();
		User user = table.getUser();
		String objID = table.getObjID().toPlainString();
		String newTabename = getTempTableName(table);
		
		StringBuilder convertSQL = new StringBuilder();
		
		// In script mode, a PL/SQL block finds the temp table's id at run time by owner id and
		// name, because the table exists only after the CTAS. The call then starts with that id
		// followed by the source id.
		if(ampleScriptMode){
		    convertSQL.append("DECLARE \n")
		       .append("  newTabObj number; \n")
		       .append("BEGIN \n");
		    
		    //get new obj id
		    convertSQL.append("  select obj# into newTabObj from sys.obj$ where type# = 2 ")
		              .append(" and owner# = ").append(user.getObjID().toPlainString())
		              .append(" and name = '").append(StringUtil.EscapeSingleQuotation(newTabename)).append("'; \n");
		    
		    convertSQL.append("  DBMS_DUMA_INTERNAL.CONVERT_LONG(");
		    
		}
        
		if(ampleScriptMode){
		    convertSQL.append("newTabObj, ").append(objID);
		}
		else{
		    // The direct form is a JDBC call escape with the source id and null as the first two
		    // arguments. For example, object 1234 with no charset gives "{ call
		    // DBMS_DUMA_INTERNAL.CONVERT_LONG(1234, null, 1024000, null , null, null, null,
		    // 'U')}".
		    convertSQL.append("{ call DBMS_DUMA_INTERNAL.CONVERT_LONG(").append(objID).append(", null");
		}
		
		if(bufSize != null)
		{							
			convertSQL.append(", ").append(bufSize.toPlainString());
		}
		else
		{								
			convertSQL.append(", ").append(DEFAULT_BUFFER_SIZE.toPlainString());
		}
		
		// The column charset id falls back to the assumed charset id, and null is sent when
		// neither is set.
		BigDecimal colCharSet = this.getColCharSetID(colId);
		if(colCharSet != null)
		{
			convertSQL.append(", '").append(colCharSet).append("'");
		}
		else
		{
			convertSQL.append(", null ");
		}
		
        convertSQL.append(", null, null, null");
		
		if(correctOptions != null)
		{
			convertSQL.append(", '").append(correctOptions).append("'");
		}
		
		convertSQL.append(")");
		
		if(ampleScriptMode){
		    convertSQL.append(";  \n END;");
		}
		else{
		    convertSQL.append("}");
		}
		
		SQLDetailModel convertLongDetail = new SQLDetailModel(table.getObjID(), convertSQL.toString(), SQLType.CONVERSION_SQL);
        convertLongDetail.setActionType(SQLDetailModel.ActionType.ACTION_CONVERT_LONG);
        convertLongDetail.setActionObj(table.getObjID());
        convertLongDetail.setActionSchema(user.getName());
        convertLongDetail.setActionName(newTabename);
        convertLongDetail.setActionSubname(columnName);
        
        return convertLongDetail;
	}
	
	/**
	 * Ids of object tables (tab$ property bit 1), loaded once after each initConversionPara and
	 * shared by all workers. The whole first query runs under the instance lock, so workers that
	 * arrive at the same time wait for it instead of querying again.
	 */
	private Set<BigDecimal> m_objectTypeTableSet = null;
	private synchronized boolean isObjectTypeTable(Integer threadId, BigDecimal objId) throws SQLException{
	    if(m_objectTypeTableSet == null){
	        m_objectTypeTableSet = new HashSet<BigDecimal>();
	        
	        List<Map<String, Object>> list = SQLUtil.getInstance().executeReturnArrayList(
	                    m_connectionInfo, threadId,
	                    "select obj# from sys.tab$ where bitand(property, 1) = 1");
	        int len = list.size();
	        for(int i = 0; i < len; i++){
	            m_objectTypeTableSet.add((BigDecimal)list.get(i).get("OBJ#"));
	        }
	    }
	    
	    return m_objectTypeTableSet.contains(objId);
	}
	
	/**
	 * Adds statements that undo the NOLOGGING set on the copy, for non-cluster tables with
	 * convert_method 3. The table gets LOGGING when its tab$ flag bit 0x20 is clear, and each LOB
	 * with any of the bits 0x209 gets a cache and logging clause. Any SQLException skips the rest
	 * of the statements without an error.
	 */
	private void restoreLoggingProperty(TableConversionPlan plan, Integer threadId){
	    Table table = plan.getTable();
	    
	    //temp table for cluster need not nologging
	    if(table.isClusterTable()){
	        return;
	    }
	    
	    String quaFullTableName = table.getQuotedFullName();
        List<BigDecimal> objIdList = new ArrayList<BigDecimal>(1);
        objIdList.add(table.getObjID());
        try{
            Map<String, Object> map = SQLUtil.getInstance().executeReturnHashMap(m_connectionInfo, threadId,
                "select t.obj# from sys.tab$ t, system.dum$tables dt " +
                " where bitand(t.flags, to_number('0020', 'xxxx'))<=0" +
                "   and t.obj#=dt.obj#" +
                "   and dt.convert_method=3" +
                "   and dt.obj# = ?", objIdList);
            if(map != null && map.size() > 0){
                plan.addSQL(String.format("ALTER TABLE %s LOGGING", quaFullTableName), SQLType.CONVERSION_SQL);
            }
            
            map.clear();
            map = null;
            
            List<Map<String, Object>> lobList = SQLUtil.getInstance().executeReturnArrayList(
                m_connectionInfo, threadId,
            "SELECT DT.OBJ#, c.name, l.flags from sys.lob$ l, system.dum$tables dt, sys.col$ c " +
            " where c.intcol#=l.intcol# and c.obj#=l.obj#"+
            "   and bitand(c.property, to_number('8000', 'xxxx')) = 0" +
            "   and bitand(l.flags, to_number('0209', 'xxxx'))>0" +
            "   and l.obj#=dt.obj#" +
            "   and dt.convert_method=3" +
            "   and dt.obj#=?", objIdList);
            String colName;
            BigDecimal flags;
            for(Map<String, Object> lob : lobList){
                colName = (String)lob.get("NAME");
                flags = (BigDecimal)lob.get("FLAGS");
                String properties = "NOCACHE LOGGING";
                // The first matching bit wins, tested as 0x01, then 0x08, then 0x200. For example,
                // flags 0x208 give CACHE READS LOGGING.
                if((flags.longValue() & 0x01) == 0x01){
                    properties = "NOCACHE LOGGING";
                }
                else if((flags.longValue() & 0x08) == 0x08){
                    properties = "CACHE READS LOGGING";
                }
                else if((flags.longValue() & 0x200) == 0x200){
                    properties = "CACHE LOGGING";
                }
                
                plan.addSQL(String.format("ALTER TABLE %s MODIFY LOB(\"%s\") (%s)", quaFullTableName, colName, properties), SQLType.CONVERSION_SQL);
            }
            
            lobList.clear();
            lobList = null;
        }
        catch(SQLException e){
            //donothing
        }
        
	}
	
	/**
	 * Returns the select expression for a converted column, or null or a placeholder when the
	 * column is handled by later statements added to lobColList. A column scheduled to raw is
	 * copied as it is for the later MODIFY RAW. Most other types are wrapped in sys_op_csconv. For
	 * example, a CHAR scheduled to CHAR of 20 bytes gives " sys_op_csconv(CAST(A."C" as CHAR(20
	 * BYTE)), '<target>', '<source>')".
	 */
	private String getColumnValueExpr(String colName, final Map<String, Object> map, TableConversionPlan plan, List<SQLDetailModel> lobColList, boolean useKeyword) throws SQLException{
	    String quaColName = "A.\"" + colName + "\"";
        BigDecimal testFlag = (BigDecimal)map.get("TYPE#");
        BigDecimal  decnew = (BigDecimal)map.get("SCHEDULED_TYPE#");
        BigDecimal property =(BigDecimal)map.get("PROPERTY");
        BigDecimal length = (BigDecimal)map.get("LENGTH");
        BigDecimal schedLen = (BigDecimal)map.get("SCHEDULED_BYTE_LENGTH");
        BigDecimal csid = (BigDecimal)map.get("DCCS_ID");
        
        //scheduled to raw
        int schedNewType = decnew != null ? decnew.intValue() : -1;
        if(schedNewType == 23){
            return quaColName;
        }
		
        StringBuilder selector = new StringBuilder();
        selector.append(" sys_op_csconv(");
        if(schedNewType == 96){//char
            selector.append("CAST(").append(quaColName);
            BigDecimal schedProp = (BigDecimal)map.get("SCHEDULED_PROPERTY");
            // When the scheduled property has bit 0x800000 set, a column scheduled to CHAR is cast
            // as VARCHAR2 instead.
            if(schedProp != null && (schedProp.longValue() & 0x800000) > 0){
                selector.append(" as VARCHAR2(");
            }
            else{
                selector.append(" as CHAR(");
            }
            selector.append(schedLen.longValue()).append(" BYTE))");
        }
        else if(schedNewType == 1){//varchar2
            selector.append("CAST(").append(quaColName).append(" as VARCHAR2(");
            selector.append(schedLen.longValue()).append(" BYTE))");
        }
        else if(schedNewType == 112 &&
                (testFlag.intValue() == 96 || testFlag.intValue() == 1)){//clob
            
            // On a multibyte database, CHAR or VARCHAR2 scheduled to CLOB returns TO_CLOB alone,
            // with no charset conversion around it.
            if(this.isMultiByteDBCharSet()){
                return "TO_CLOB(" + quaColName + ")";
            }
            else{
                selector.append("TO_CLOB(").append(quaColName).append(")");
            }
        }
        else if(testFlag.intValue() == 8){
            Object changeLonToLobCol = null;
            String placeholder = null;
            // A long scheduled to long raw or to any non-CLOB type is handled like an unconverted
            // long: an ALTER and a CONVERT_LONG with the column's charset id are queued, and the
            // returned placeholder is null when the position is not kept, so the caller leaves the
            // column out.
            if(schedNewType == 24){//long raw
                if(this.isPreserveLongPosition(plan)){
                    changeLonToLobCol =  this.modifyOrAddLongCol(plan, colName, false, false);
                    placeholder = "CAST(NULL as RAW(1))";
                }
                else{
                    changeLonToLobCol = this.modifyOrAddLongCol(plan, colName, true, false);
                }
                //add or modify the long raw column
                lobColList.add((SQLDetailModel)changeLonToLobCol);
                
                lobColList.add(this.convertLongColumn(plan, colName, null, csid, null, true));
                
                return placeholder;
            }
            else if(schedNewType != 112){
                if(this.isPreserveLongPosition(plan)){
                    changeLonToLobCol =  this.modifyOrAddLongCol(plan, colName, false, true);
                    placeholder = "CAST(NULL as CHAR(1 BYTE))";
                }
                else{
                    changeLonToLobCol = this.modifyOrAddLongCol(plan, colName, true, true);
                }
                //add or modify the long column
                lobColList.add((SQLDetailModel)changeLonToLobCol);
                
                lobColList.add(this.convertLongColumn(plan, colName, null, csid, null, true));
                
                return placeholder;
            }
            else{
                // A long scheduled to CLOB is selected directly; it is only wrapped in
                // sys_op_csconv when the database is not multibyte.
                if(this.isMultiByteDBCharSet()){
                    return quaColName;
                }
                else{
                    selector.append(quaColName);
                }
            }
        }
        else if(testFlag.intValue() == 112 || testFlag.intValue() == 122){//clob and nested table
            selector.append(quaColName);
        }
        else if(testFlag.intValue() == 123 ){//varray
            if(property != null && (property.intValue() & 0x80) > 0){
                selector.append(quaColName);
            }
            else{
                selector.append(quaColName);
            }
        }
        else if(testFlag.intValue() == 58){
            //hidden clob column
            BigDecimal flag = (BigDecimal)map.get("FLAGS");
            // Hidden CLOBs, marked by flag bit 0x04, are copied unchanged here;
            // generateUpdateHiddenClobColumnSQL converts them after the copy.
            if(flag != null && (flag.intValue() & 0x04) > 0){
                return quaColName;
            }
            
            selector.append(quaColName);
        }
        else if(testFlag.intValue() == 96){
            selector.append(this.getCharExpression(colName, property, length, csid, plan.getTable().isSupportLongVarchar2()));
        }
        else if(testFlag.intValue() == 1){
            selector.append(this.getVarcharExpression(colName, property, length, plan.getTable().isSupportLongVarchar2()));
        }
        else{
            // Any other type ends generation for this plan with a localized RuntimeException,
            // which the worker handles like any other error.
            String emesg = ResourceBundle.getBundle(ConversionTranslations.class.getName()).getString("CONSTRUCT_EXPRESSION_WRONG");
            throw new RuntimeException(emesg);
        }
        String sDestCs = this.getTargetCharSet(testFlag, decnew);
        selector.append(", '").append(sDestCs).append("'");
        String sSrcCs = this.getColCharSet(csid);
        if(sSrcCs != null){
                selector.append(", '").append(sSrcCs).append("'");
        }
        else if(useKeyword){
            String sCSName = null;
            if((m_assumedDbCharSet != null) && (m_assumedDbCharSet.intValue() != 0)){
                sCSName = OraBoot.getInstance().getCharSetName(m_assumedDbCharSet.toPlainString());
            }
            else{
                sCSName = m_databaseCharset;
            }
            selector.append(", '").append(sCSName).append("'");
        }
        
        selector.append(")");
        
        return selector.toString();
	}
	
	/**
	 * Calls dbms_duma_sys.create_ctas and adapts its CREATE TABLE text for the temp table.
	 * Parameter positions are fixed: 0 is the returned text, 1 to 7 are inputs (owner, table, id,
	 * type, source and target tablespace, long mode), 8 to 10 are the nested table id, parent id
	 * and rename arrays, and 11 is MAXEXTENTS. The code below reads the outputs by these indexes,
	 * so reordering the list would break it.
	 */
	private String createTablePartOfCTAS(Integer threadId, 
	                                   TableConversionPlan plan, 
	                                   Map<String, Map<String, Object>> updateColList, 
	                                   List<SQLDetailModel> ntSubColList, 
	                                   List<SQLDetailModel> lobSqlList, 
	                                   List<String> tableExtents) throws SQLException
	{
	    Table table = plan.getTable();
	    User user = table.getUser();
	    String tabName = table.getName();
	    
		List<Object> paraList = new ArrayList<Object>();
        paraList.add(new CallOutParameter(Types.CLOB));
        paraList.add(user.getName()); //in parameter
        paraList.add(tabName);
        paraList.add(table.getObjID());
		
		// Type 1 is sent for index-organized or typed tables, 2 for XML type tables, and 0
		// otherwise.
		BigDecimal ctasType = BigDecimal.ZERO; //default is 0: other type
		if(table.isIOT() || table.isTypedTable()){//IOT or object table
			ctasType = BigDecimal.ONE;
		}
		else // ordinary or cluster(0)
		{
			if(table.isXMLTypeTable()){//XML Typed
				ctasType = new BigDecimal(2);
			}
		}
		paraList.add(ctasType); //in parameter
		
		String tabSpeName = table.getTableSpace().getName();
		paraList.add((tabSpeName == null)?SQLUtil.NULL_VALUE:tabSpeName);//in parameter
		
		//target tablespace
		tabSpeName = plan.getTargetTablespaceName();
		paraList.add((tabSpeName == null)?SQLUtil.NULL_VALUE:tabSpeName);//in parameter
		
		//2: long scheduled to another type, 1: keep long position, 0: otherwise
		if(this.isLongScheduledToOtherType(table)){
			paraList.add(new BigDecimal(2));
		}
		else{
			if(this.isPreserveLongPosition(plan)){
				paraList.add(BigDecimal.ONE); //in parameter
			}
			else{
				paraList.add(BigDecimal.ZERO); //in parameter
			}
		}
		
		CallOutParameter max_extents_out;
        paraList.add(new CallOutParameter(OracleTypes.ARRAY, "SYSTEM.DUM$TABLE_ID_ARRAY"));//NT_OBJS
        paraList.add(new CallOutParameter(OracleTypes.ARRAY, "SYSTEM.DUM$TABLE_ID_ARRAY"));//NTPARENT_OBJS
        paraList.add(new CallOutParameter(OracleTypes.ARRAY, "SYSTEM.DUM$TABLE_NAME_ARRAY"));//RENAME_STRINGS
        max_extents_out = new CallOutParameter(Types.NUMERIC);
        paraList.add(max_extents_out);//MAX_EXTENTS
        
        //create table temp as select cols... From tab
        SQLUtil.getInstance().executeCallWithMultiOutput(
        		m_connectionInfo, threadId, 
        		"{ ? = call dbms_duma_sys.create_ctas(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}",
        		paraList);
        
        //get sql text
        Clob sqlText = (Clob)(((CallOutParameter)paraList.get(0)).getValue());	
        // Reads the whole CLOB; getSubString counts from 1, and the cast to int limits the text to
        // Integer.MAX_VALUE characters.
        String ctasSql = sqlText.getSubString(1, (int)sqlText.length()).trim();
        
        String tempTableName = this.getQuotedName(this.getTempTableName(table));
		
		//replace default table name with temp table name
		ctasSql = ctasSql.replace(".\"" + tabName + "\"", "." + tempTableName);
		ctasSql = ctasSql.replace(" LOGGING", " NOLOGGING");
		
		// Cluster tables get no MAXEXTENTS restore.
		if(!table.isClusterTable()){
			BigDecimal maxExtents = (BigDecimal)max_extents_out.getValue();
			if(maxExtents != null){
			    Long dumpMaxExtents = maxExtents.longValue() ;
			    tableExtents.add(String.format("ALTER TABLE %s STORAGE(MAXEXTENTS %d)", 
		                table.getQuotedFullName(), dumpMaxExtents));
			}			
		}
		
		//Get the list of nested tables
		ARRAY nested_tables = (ARRAY)((CallOutParameter)paraList.get(8)).getValue();
		BigDecimal[] ids =(BigDecimal[])nested_tables.getArray();
		if(ids != null && ids.length != 0){
			ARRAY parent_tables = (ARRAY)((CallOutParameter)paraList.get(9)).getValue();
			BigDecimal[] parent_ids =(BigDecimal[])parent_tables.getArray();
			ARRAY rename_procedure = (ARRAY)((CallOutParameter)paraList.get(10)).getValue();
			String[] rename_objs =(String[])rename_procedure.getArray();
			
			Map<BigDecimal, Set<BigDecimal>> parentTableMap = new HashMap<BigDecimal, Set<BigDecimal>>();
			Set<BigDecimal> subTabSet;
			for(int i=0; i<parent_ids.length; i++) { //key is the parent table, value are its nested tables
				subTabSet = parentTableMap.get(parent_ids[i]);
				if(subTabSet == null) {
					subTabSet = new HashSet<BigDecimal>();
					parentTableMap.put(parent_ids[i], subTabSet);
				}
				subTabSet.add(ids[i]);
			}
			
			Map<BigDecimal, Set<BigDecimal>> middleTabMap = new HashMap<BigDecimal, Set<BigDecimal>>();//key is a direct nested table, value are all its sub nested tables
			for(BigDecimal s : parentTableMap.get(table.getObjID())){//the nested tables of the current table
				middleTabMap.put(s, this.getAllSubNTs(s, parentTableMap));
			}
			
			//query convetiable rows count for ntab$. Only update nested table which has rows.
			for(BigDecimal s : middleTabMap.keySet()){
				List<BigDecimal> nested = new ArrayList<BigDecimal>();
				StringBuilder where = new StringBuilder("?");
				nested.add(s);
				for(BigDecimal o : middleTabMap.get(s)){
					where.append(",?");
					nested.add(o);
				}
				
				String qSql = String.format("select sum(NVL(convertible,0)+NVL(invalid,0)+NVL(too_large,0)+NVL(over_limit,0)) from system.dum$columns where obj# in (%s)", where.toString());
				BigDecimal rowCount = (BigDecimal)SQLUtil.getInstance().executeReturnOneValue(
						m_connectionInfo, threadId, qSql, nested, Types.DECIMAL);
				if(rowCount != null && rowCount.longValue() > 0){
					nested = new ArrayList<BigDecimal>();
					nested.add(s);
					nested.add(table.getObjID());
					Map<String, Object> col = SQLUtil.getInstance().executeReturnArrayList(
							m_connectionInfo, threadId, 
							 "select c.name, c.type#, c.length"
							+ "   from sys.ntab$ nt, sys.col$ c"
							+ "  where c.col#=nt.col# and c.intcol# = nt.intcol#"
							+ "   and c.obj# = nt.obj# and nt.ntab# = ? and nt.obj# = ? ", nested).get(0);
					updateColList.put((String)col.get("NAME"), col);
				}
			}
			
			if(rename_objs != null){
                String oname, tname;
                String quaTempTabName, sRenameToSQL;
                List<String> list = new ArrayList<String>();
                SQLDetailModel subDetailModel;
			    // The rename array holds pairs of original name and temp name; stepping by two and
			    // stopping at length - 1 keeps both reads inside the array. For example, length 4
			    // reads pairs at indexes 0 and 2.
			    for(int i=0, len=rename_objs.length-1; i<len;){
                    oname = rename_objs[i++];
                    tname = rename_objs[i++];
                    
                    quaTempTabName = getQuotedName(user.getName()) + "." + this.getQuotedName(tname);
                    sRenameToSQL = String.format("ALTER TABLE %s RENAME TO %s", quaTempTabName, this.getQuotedName(oname));
                    
                    list.add(oname);
                    
                    subDetailModel = new SQLDetailModel(table.getObjID(),sRenameToSQL,SQLType.CONVERSION_SQL);
                    subDetailModel.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_RENAME);
                    subDetailModel.setActionObj(table.getObjID());
                    subDetailModel.setActionSchema(user.getName());
                    subDetailModel.setActionName(tname);
                    ntSubColList.add(subDetailModel);
			    }
			    
			    // Uses the original names because the CLOB updates run after these renames.
			    lobSqlList.addAll(setNTCvtibleClobs(table, list, threadId));
			}
		}
        return ctasSql;
	}
    
    /**
     * Moves a FLASHBACK ARCHIVE clause out of the CTAS on databases up to version 11.2.0.1.0. The
     * first token before a dot decides the major version, and the full string is compared with the
     * limit as text. For example, "11.2.0.1.0" compares equal, so the clause becomes "ALTER TABLE
     * <temp> FLASHBACK ARCHIVE ..." and the CTAS is cut before it. "11.2.0.2.0" or a major above
     * 11 keeps the clause inline. A failed version query keeps the 11.2.0.1.0 default.
     */
    private String  processFBA(Table table, String ctasSql, StringBuilder fbaSql){
        String dbVersion = "11.2.0.1.0", tmp;
        int index;
        
        if(!ctasSql.contains("FLASHBACK ARCHIVE")){
            return ctasSql;
        }
        
        try{
            dbVersion = table.getProject().getDatabase().getDBVersion();
        }
        catch(SQLException e){
            //keep the default version
        }
        
        StringTokenizer st = new StringTokenizer(dbVersion,"\".");
        tmp = st.nextToken();
        //up to the limited version the flashback archive clause is applied by a separate ALTER TABLE
        if (!(Integer.parseInt (tmp) > DB_MAJOR_VERSION ||
        		(Integer.parseInt (tmp) >= DB_MAJOR_VERSION && DB_LIMITED_VERSION.compareTo(dbVersion) < 0)))
        {
            index = ctasSql.indexOf("FLASHBACK ARCHIVE");
            String tempTableName = "\"" + table.getUser().getName() + "\"." + this.getQuotedName(this.getTempTableName(table));
            fbaSql.append(String.format("ALTER TABLE %s %s", tempTableName, ctasSql.substring(index)));
            
            return ctasSql.substring(0, index);
        }
        
        return ctasSql;
    }

	/**
	 * Returns every descendant of tab by following the parent-to-children map depth first; a table
	 * with no children gives an empty set.
	 */
	private Set<BigDecimal> getAllSubNTs(BigDecimal tab, Map<BigDecimal, Set<BigDecimal>> parentTable) {
		Set<BigDecimal> nt = new HashSet<BigDecimal>();
		Set<BigDecimal> subTabSet = parentTable.get(tab);
		if(subTabSet == null) return nt;
		Set<BigDecimal> temp;
		for(BigDecimal o : subTabSet){
			temp = getAllSubNTs(o, parentTable);
			nt.addAll(temp);
			nt.add(o);
		}
		
		return nt;
	}
	
	
	
	/**
	 * Maps the columns that need conversion to their query rows, leaving out types 121 and 122.
	 * The key is the column name, or SYS_NC_ROWINFO$ for every row of an XML type table, or the
	 * XML reference name when a reference column exists. Rows with the same key overwrite earlier
	 * ones.
	 */
	private Map<String, Map<String, Object>> normalConvertibleCols(Integer threadId, TableConversionPlan plan) throws SQLException{
	    Map<String, Map<String, Object>> immap = new HashMap<String, Map<String, Object>>();
		List<BigDecimal> list = new ArrayList<BigDecimal>(2);
		BigDecimal tabId = plan.getTable().getObjID();
		list.add(tabId);
		
		String colSelect = 
		        "select c.name, dc.obj#, dc.intcol#, c.type#, c.SPARE3 length, c.property, dc.DCCS_ID, dc.scheduled_type#, dc.scheduled_byte_length, dc.scheduled_property, dc.scheduled_no_conversion, " +
                " dc.changeless, dc.convertible, dc.too_large, dc.over_limit" +
			     "   from system.dum$columns dc, sys.col$ c" +
			     "  where dc.obj#=c.obj# and dc.intcol#=c.intcol# and c.type# not in (121, 122)";// convertible columns
		
		if(DiagnosticTraceConfig.getInstance().isForceConversion()){
		    colSelect += "    AND DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0" +
		                 "    AND dc.obj# = ? ";
		}
		else{
		    // Without forced conversion, a column qualifies if it has any current or scheduled
		    // problem count or a scheduled type, and is not marked no-conversion.
		    colSelect += "    AND dc.obj# = ?" + 
                         "    and ((NVL(dc.convertible,0)+NVL(dc.too_large,0)+NVL(dc.over_limit,0)+NVL(dc.invalid,0)) > 0" +
                         "        or (NVL(dc.scheduled_convertible,0)+NVL(dc.scheduled_too_large,0)+NVL(dc.scheduled_over_limit,0)+NVL(dc.scheduled_invalid,0)) >0" + 
                         "        or dc.scheduled_type# is not null)" +
                         "    and (dc.scheduled_no_conversion is null or dc.scheduled_no_conversion = 0)";
		}
		
		String colName;
		
		XMLTypeInfo xmlTypeInfo = XMLTypeInfo.getInstance(m_connectionInfo);
		for(Map<String, Object> map : 
			(List<Map<String, Object>>)SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, colSelect, list)){
			
			colName = (String)map.get("NAME");

			if(xmlTypeInfo.isXMLTypeTable(tabId)){
				colName = "SYS_NC_ROWINFO$";
			}
			else{
				BigDecimal colId = (BigDecimal)map.get("INTCOL#");
				BigDecimal refColId = xmlTypeInfo.getXMLRefColumn(tabId,colId);
				if(refColId != null){
					colName = xmlTypeInfo.getXMLRefName(tabId, refColId);
				}
			}
			
			immap.put(colName, map);
		}
	    
		return immap;
	}
	
	/**
	 * Builds an UPDATE for each convertible type 112 column with charset form 1 in the named
	 * tables of this owner, converting to AL16UTF16 under the NESTED_TABLE_GET_REFS hint. The
	 * source charset is the column's id if nonzero, else the database ddbcs_id if nonzero, else
	 * left out. The statement text is built by the query itself.
	 */
	private List<SQLDetailModel> setNTCvtibleClobs(Table table, List<String> parentTabs, Integer threadId) throws SQLException{
		List<SQLDetailModel> lobList = new ArrayList<SQLDetailModel>();
		List<String> list = new ArrayList<String>();
		list.add(table.getUser().getName());
		SQLDetailModel detailModel;
		
		StringBuilder tabnames = new StringBuilder();
		//table	
		for(int i=0, len=parentTabs.size(); i<len; i++){
			tabnames.append("?,");
			list.add(parentTabs.get(i));			
		}
		if(tabnames.length() > 0){
			tabnames.deleteCharAt(tabnames.length()-1);
		}
		String colsql = String.format("select 'UPDATE /*+NESTED_TABLE_GET_REFS*/ \"'||u.name||'\".\"'||o.name||'\" A SET "
                + "       A.'|| decode(bitand(c.property, 1), 0, '\"' || c.name || '\"', (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#))"
                + "       ||'=SYS_OP_CSCONV("
                + "       A.'|| decode(bitand(c.property, 1), 0, '\"' || c.name || '\"', (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#))"
                + "       ||',''AL16UTF16'''"
                + "       ||decode(dc.dccs_id,0,decode(dd.ddbcs_id,0,'',','''||NLS_CHARSET_NAME(dd.ddbcs_id)||''''),','''||NLS_CHARSET_NAME(dc.dccs_id)||'''')||')' updatesql "
                + " from sys.col$ c, sys.obj$ o, sys.user$ u, system.dum$columns dc, system.dum$database dd where o.owner# = u.user#"
                + "   and c.obj# = o.obj#"
                + "   and c.type# = 112"
                + "   and c.charsetform = 1"
                + "   and dc.obj# = c.obj#"
                + "   and dc.intcol# = c.intcol#"
                + "   and o.type# = 2"
                + "   and dc.convertible > 0"
                + "   and u.name = ?"
                + "   and o.name in (%s)", tabnames);
		
		List<Map<String, Object>> coList = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, colsql, list);
		
		int len = coList.size();
		for(int i=0; i<len; i++){
            colsql = coList.get(i).get("UPDATESQL").toString();
			
			detailModel = new SQLDetailModel(table.getObjID(), colsql, SQLType.CONVERSION_SQL);
			detailModel.setActionType(SQLDetailModel.ActionType.ACTION_UPDATE);
			detailModel.setActionObj(table.getObjID());
			
			lobList.add(detailModel);
		}
		
		return lobList;
	}
	
	/**
	 * True when any long column has a Change_Data_Type cleansing action scheduled to a type other
	 * than 24; tables without long columns return at once.
	 */
	private boolean isLongScheduledToOtherType(Table table) throws SQLException{
		if(!table.hasLongColumn()){
			return false;
		}
		
		CleanseAction action;
		ScheduledCleanseDescriptor desc=null;
		Integer type = null;
		for(Column col : table.getColumns()){
		    if(col.getPrimitiveType() != 8){
		        continue;
		    }
			desc = col.getScheduleCleanseDesc();
			action = CleanseAction.getScheduledCleansingAction(desc);
			if(!CleanseAction.Change_Data_Type.equals(action)){
				continue;
			}
			
			//a long scheduled to long raw does not count
			type = desc.getScheduledType();
			if(type.intValue() != 24){
				return true;
			}
		}
		
		return false;
	}
	
	private boolean isPreserveLongPosition(TableConversionPlan plan){
		return (plan.getKeepLongPosition() == ExtBoolean.Yes);
	}
	
	/**
	 * Excludes a column from the SET list when it is an object type (121) or a nested table (122),
	 * when it is scheduled to raw (23), or when it is a varray with property bit 0x04. A long is
	 * excluded too unless it is scheduled to CLOB on a single-byte database. A null scheduled type
	 * counts as 0, so an unscheduled long is always excluded.
	 */
	private boolean isExcludeFromUpate(BigDecimal col_type, BigDecimal scheduled_type, BigDecimal property) throws SQLException{
		int schedule_type = scheduled_type == null ? 0 : scheduled_type.intValue();
		return (col_type.intValue() == 121//object type 	 
        		|| (col_type.intValue() == 8//long 
        				&& (schedule_type != 112 || isMultiByteDBCharSet()))  
        		|| schedule_type == 23//char->raw 
        		|| (col_type.intValue() == 123 //varray
        		    && (property.intValue() & 0x04) == 0x04)
        		|| col_type.intValue() == 122);//nested table
	}
	
	/**
	 * CLOB columns and columns scheduled to CLOB convert to AL16UTF16; all others convert to the
	 * migration charset.
	 */
	private String getTargetCharSet(BigDecimal col_type, BigDecimal scheduled_type){
		String targetCharSet = m_migrationCharset;
		
		if(col_type.intValue() == 112 //clob
				|| (scheduled_type != null && scheduled_type.intValue() == 112))
		{
			targetCharSet = "AL16UTF16";
		}
		
		return targetCharSet;
	}
	
	/**
	 * Charset name for the id that getColCharSetID picks, or null when there is none.
	 */
	private String getColCharSet(BigDecimal csid){
	    BigDecimal dbCharSetId = this.getColCharSetID(csid);
	    String dbCharSet = dbCharSetId == null ? null : OraBoot.getInstance().getCharSetName(dbCharSetId.toPlainString());
		
		return dbCharSet;
	}
	
	/**
	 * Picks the column's id if it is nonzero, else the assumed id if that is nonzero, else null; a
	 * null or zero csid therefore falls back to the assumed charset.
	 */
	private BigDecimal getColCharSetID(BigDecimal csid){
        BigDecimal dbCharSetId = null;
        if(csid != null && csid.intValue() != 0){
            dbCharSetId = csid;
        }
        else if((m_assumedDbCharSet != null) && (m_assumedDbCharSet.intValue() != 0)){
            dbCharSetId = this.m_assumedDbCharSet;
        }
        
        return dbCharSetId;
	}
    
	private String getVarcharExpression(String colName, BigDecimal property, BigDecimal spare3, boolean supportLong){
	    long length = getCastLength(property, spare3, true, supportLong);

		return "CAST(A." + this.getQuotedName(colName) + " as VARCHAR2(" + length + " BYTE))";
	}
	
	private String getCharExpression(String colName, BigDecimal property, BigDecimal spare3, boolean supportLong){

	    long length = getCastLength(property, spare3, false, supportLong);
		
		return "CAST(A." + this.getQuotedName(colName) + " as CHAR(" + length + " BYTE))";
	}

    /**
     * Like the four-argument form, but right-trims a char-semantics column on a multibyte database
     * when its source charset is known.
     */
    private String getCharExpression(String colName, BigDecimal property, BigDecimal spare3, BigDecimal csid, boolean supportLong) throws SQLException
    {
    	long length = getCastLength(property, spare3, false, supportLong);
        if(this.isMultiByteDBCharSet() &&
        		isCharSemantics(property) &&
                getColCharSet(csid) != null)
        {
            return "CAST(RTRIM(A." + this.getQuotedName(colName) + ") as CHAR(" + length + " BYTE))";
        }
        else
        {        
            return "CAST(A." + this.getQuotedName(colName) + " as CHAR(" + length + " BYTE))";	   
        }
    }

    private boolean isCharSemantics(BigDecimal property){
    	return property != null && (property.intValue() & 0x800000) > 0;
    }
    
	/**
	 * Without char semantics, spare3 is used as the byte length. With char semantics it is the
	 * character count times 4 for AL32UTF8, or 3 otherwise, capped at 2000 for CHAR and at 4000 or
	 * 32767 for VARCHAR2. For example, VARCHAR2 of 100 characters under AL32UTF8 gives 400, and
	 * CHAR of 1000 characters gives 2000.
	 */
	private long getCastLength(BigDecimal property, BigDecimal spare3, boolean isVarchar, boolean supportLong){
		long length = spare3.intValue();
		if(isCharSemantics(property)){
		    //byte length for char sematics
		    length = Math.min(isVarchar?(supportLong? 32767 : 4000) : 2000,
		    		length * ("AL32UTF8".equalsIgnoreCase(m_migrationCharset)? 4 : 3));
		}
		
		return length;
	}
	
	/**
	 * The first query fills adtColMap with object-type (121) columns that have an attribute
	 * needing conversion, paired with that attribute's charset id; with several ids for one
	 * column, the last row wins. The second query returns an update for each qualifying type 112
	 * attribute, converting it to AL16UTF16 on the table's original name, which after the rename
	 * holds the copy.
	 */
	private List<SQLDetailModel> processADTColumns(TableConversionPlan plan, Integer threadId, Map<String, BigDecimal> adtColMap) throws SQLException{
        Table table = plan.getTable();
        List<BigDecimal> list = new ArrayList<BigDecimal>(1);
        list.add(table.getObjID());
        
        String colSelect = 
            "select c1.name, a.dccs_id " +
            "   from (select distinct dc.obj#, c.col#, dc.DCCS_ID from system.dum$columns dc, sys.col$ c " +
            "         where dc.obj# = c.obj# and dc.intcol# = c.intcol# and bitand(c.property, 1) = 1";
		
		if(DiagnosticTraceConfig.getInstance().isForceConversion()){
		    colSelect += "            and DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0" +
		                 "            and dc.obj# = ?";
		}
		else{
		    colSelect +=
            "            and ((NVL(dc.convertible,0)+NVL(dc.too_large,0)+NVL(dc.over_limit,0)+NVL(dc.invalid,0)) > 0" +
            "                or (NVL(dc.scheduled_convertible,0)+NVL(dc.scheduled_too_large,0)+NVL(dc.scheduled_over_limit,0)+NVL(dc.scheduled_invalid,0)) >0" +
            "                or dc.scheduled_type# is not null)" +
            "           and dc.obj# = ?";
		}
		
		colSelect += "         ) a, sys.col$ c1" +
                 "   where a.obj# = c1.obj# and a.col# = c1.intcol#" +
                 "     and c1.type# = 121 ";
		
        for(Map<String, Object> col : SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, colSelect, list)){
            adtColMap.put((String)col.get("NAME"), (BigDecimal)col.get("DCCS_ID"));
        }
        
		String objName = table.getName();
		String schemaName = table.getUser().getName();
		
		List<SQLDetailModel> adtUpdateList = new ArrayList<SQLDetailModel>();
		
		colSelect = 
		    "select dc.DCCS_ID, decode( bitand(c.property, 1), 0, c.name, " +
		    "       (select tc.name from sys.attrcol$ tc where c.obj# = tc.obj# and c.intcol# = tc.intcol#)) QUALIFIED_COL_NAME " +
		    " from system.dum$columns dc, sys.col$ c " +
		    " where dc.obj#=c.obj# and dc.intcol#=c.intcol# and dc.obj#= ? and c.type#=112 and bitand(c.property,1) = 1";
		
		if(DiagnosticTraceConfig.getInstance().isForceConversion()){
		    colSelect += "    and DECODE(dc.SCHEDULED_TYPE#, NULL,(dc.convertible+dc.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), (dc.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0";
		}
		else{
		    colSelect += "    and (dc.convertible > 0 or dc.SCHEDULED_CONVERTIBLE >0 or dc.scheduled_type# is not null)";
		}
		
		SQLDetailModel smodel;
		String qualifiedColName, sDestCs;
		for(Map<String, Object> map : SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, threadId, colSelect, list)){
		    qualifiedColName = (String)map.get("QUALIFIED_COL_NAME");
		    
		    sDestCs = this.getColCharSet((BigDecimal)map.get("DCCS_ID"));
		    // An unknown charset leaves the source argument out entirely.
		    sDestCs = sDestCs == null ? "" : ", '" + sDestCs + "'";
		    
		    StringBuilder updateSql = new StringBuilder();
		    updateSql.append(String.format("update \"%s\".\"%s\" A set A.%s = SYS_OP_CSCONV(A.%s, 'AL16UTF16' %s)", 
		                        schemaName, objName, qualifiedColName, qualifiedColName, sDestCs));
		    
		    smodel = new SQLDetailModel(table.getObjID(), updateSql.toString(), SQLType.CONVERSION_SQL);
		    smodel.setActionType(SQLDetailModel.ActionType.ACTION_CTAS_UPDATE_CLOBS);
		    smodel.setActionObj(table.getObjID());
	
		    adtUpdateList.add(smodel);
		}
	    
	    return adtUpdateList;
	}
	

	/**
	 * Builds ALTER TABLE on the temp table that either adds the column at the end or modifies the
	 * placeholder column in place, as LONG or LONG RAW; the model's action type says which type it
	 * is.
	 */
	private SQLDetailModel modifyOrAddLongCol(final TableConversionPlan plan, 
	                                          String columnName, 
	                                          boolean isAdd, //add or modify
	                                          boolean isLong)//long or long raw
	{
	    Table table = plan.getTable();
	    String uName = table.getUser().getName();
	    String tempTableName = this.getTempTableName(table);
	    
	    StringBuilder sb3 = new StringBuilder();
        sb3.append("ALTER TABLE \"").append(uName).append("\".\"").
            append(tempTableName).append("\" ");
        
        if(isAdd){
            sb3.append("ADD");
        }
        else{
            sb3.append("MODIFY");
        }
        
        sb3.append("(").append(this.getQuotedName(columnName));
        
        if(isLong){
            sb3.append(" LONG");      
        }
        else{
            sb3.append(" LONG RAW");
        }
        
        sb3.append(")");
        
        SQLDetailModel detailModel = new SQLDetailModel(table.getObjID(), sb3.toString(), SQLType.CONVERSION_SQL);
        detailModel.setActionType(isLong?SQLDetailModel.ActionType.ACTION_CTAS_ADD_LONG:SQLDetailModel.ActionType.ACTION_CTAS_ADD_LONG_RAW);
        detailModel.setActionObj(table.getObjID());
        detailModel.setActionSchema(uName);
        detailModel.setActionName(tempTableName);
        detailModel.setActionSubname(columnName);
        
        return detailModel;
	}
	
	private String getQuotedName(String name) {return "\"" + name + "\"";}
	
	/**
	 * Object-type columns are always converted to AL32UTF8. The source is the column charset, or
	 * with useKeyword the assumed or database charset; without either, the call has only two
	 * arguments.
	 */
	private String constructADTColumn(BigDecimal col_cs_id,
	                                  String colName,
	                                  boolean useKeyword){
	    String columnAccessExpression = "SYS_OP_CSCONV(A.\"" + 
         colName + "\",'AL32UTF8'";

	    String colCSName = this.getColCharSet(col_cs_id);
	    
	    if(colCSName != null){
	       columnAccessExpression += "," + "'"+ colCSName + "'";
	    }
	    else if(useKeyword){
	            String sCSName = null;
	            if((m_assumedDbCharSet != null) && (m_assumedDbCharSet.intValue() != 0)){
	                sCSName = OraBoot.getInstance().getCharSetName(m_assumedDbCharSet
	                        .toPlainString());
	            }
	            else{
	                sCSName = m_databaseCharset;
	            }
	            
	            columnAccessExpression += "," + "'"+ sCSName + "'";
	    }
	    
	    columnAccessExpression+=")";
	    
	    return columnAccessExpression;
	}

    /**
     * Asks the Database instance for the same connection on every call instead of caching the
     * answer in this class.
     */
    private boolean isMultiByteDBCharSet() throws SQLException{
        Database database = Database.getInstance(this.m_connectionInfo);
        
        return database.isMultiByteDatabase();
    }
    
    /**
     * Builds DUM$ + the first 15 characters of the table name + $ + object id. For example,
     * CUSTOMER_ORDERS_HISTORY with id 5021 gives DUM$CUSTOMER_ORDERS$5021.
     */
    private String getTempTableName(Table table) {
        String tname = table.getName();
        StringBuffer newTabeName = new StringBuffer(DMU_NAME_HEADER);
        newTabeName.append(tname.length() > DMU_NAME_LENGTH_LIMIT ? tname.substring(0, DMU_NAME_LENGTH_LIMIT) : tname);
        newTabeName.append("$").append(table.getObjID().toPlainString());
        return newTabeName.toString();
    }
    
    private static final String DMU_NAME_HEADER = "DUM$";
    /**
     * Used in processFBA as the version up to which the flashback archive clause is applied by a
     * separate ALTER TABLE.
     */
    private static final String DB_LIMITED_VERSION = "11.2.0.1.0";
    private static final int DB_MAJOR_VERSION = 11;
    private static final int DMU_NAME_LENGTH_LIMIT = 15;
}
