package oracle.duma.gui.conversion.model.step;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Struct;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.TreeMap;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModel.ActionType;
import oracle.duma.gui.panel.SQLDetailModel.PostSQLType;
import oracle.duma.gui.panel.SQLDetailModel.SQLType;
import oracle.duma.util.StringUtil;

public class PostConversionModel extends ConvertorStepModel implements Observer
{
	
	private SQLPoolQueue m_sqlPoolQueue = null;
	
	private void initSQLCache() throws SQLException, IOException
	{
		m_sqlStartIndex = 1;
		int sqlStartIndex = 0;
		Map<PostSQLType, LinkedList<SQLDetailModel>> map = LoadSQLFromDBImpl(sqlStartIndex, m_sqlStartIndex, 5500);
		List<SQLDetailModel> list = new ArrayList<SQLDetailModel>();
		// The list is filled in PostSQLType declaration order whatever order the map holds, and
		// types with no entry are skipped.
		for(PostSQLType pst : PostSQLType.values())
		{
			List<SQLDetailModel> ms = map.get(pst);
			if(ms != null)
			{
				list.addAll(ms);
			}
		}
		notifyProgress(50, getStepInfo());
		SQLDefaultCachePage cachePage = new SQLDefaultCachePage(getStepValue());
		cachePage.setStartRowNumber(1);
		// An empty list gives rows 1 to 0.
		cachePage.setEndRowNumber(list.size());
		cachePage.setSQLDetailModelList(list);
		this.setDefaultCachePage(cachePage);
		this.setRunningCachePage(cachePage);
		cachePage.addSQLDetailModelListener(getSQLDetailModelListener());
		
		Map<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>> sqlMap = this.createSQLMap(cachePage);
		// From here m_sqlStartIndex is the number of SQLs already loaded.
		m_sqlStartIndex = getAllSQLs().size();
		this.setAllLoadedFromDB(this.getAllSQLs().size() == this.getTotalSQLCount());
		m_sqlPoolQueue = new SQLPoolQueue(sqlMap);
		// The queue loads lazily only while some SQLs remain in the database.
		m_sqlPoolQueue.setAllLoaded(this.isAllLoaded());
		m_sqlPoolQueue.setLazyLoading(!isAllLoaded());
		this.getDBConvertModel().setCurrentPage(cachePage);
		notifyProgress(60, getStepInfo());
		initSQLPageNumber(sqlStartIndex);
		notifyProgress(100, getStepInfo());
	}
	
	/**
	 * Sums size() of each listed model rather than counting list entries. Every key must map to a
	 * non-null list.
	 */
	private int countSQLNumber(Map<PostSQLType, LinkedList<SQLDetailModel>> sqlMap)
	{
		int count = 0;
		Set<PostSQLType> keySet = sqlMap.keySet();
		for(Iterator<PostSQLType> itr = keySet.iterator(); itr.hasNext(); )
		{
			PostSQLType type = itr.next();
			LinkedList<SQLDetailModel> list = sqlMap.get(type);
			for(SQLDetailModel model : list)
			{
				count += model.size();
			}
		}
		return count;
	}
	
	/**
	 * Groups models by PostSQLType, iterated in the enum's natural order by the TreeMap. A model
	 * whose object id equals that of the previously chained model is appended to it with addAtLast
	 * instead of being listed, so each list holds only the head of each run. For example, ids 7,
	 * 7, 9 of one type give a list of two heads, with the second 7 chained behind the first.
	 */
	private Map<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>> createSQLMap(SQLDefaultCachePage cachePage)
	{
		BigDecimal objId = null;
		LinkedList<SQLDetailModel> list = null;
		SQLDetailModel firstModel = null;
		BigDecimal objId_ = null;
		TreeMap<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>> map 
		= new TreeMap<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>>();
		for(SQLDetailModel model : cachePage.getSQLDetailModelList())
		{
			objId = model.getObjectId();
			list = map.get(model.getPostSQLTyp());
			if(list == null)
			{
				list = new LinkedList<SQLDetailModel>();
				map.put(model.getPostSQLTyp(), list);
			}
			// Until a model with a non-null object id is seen, every model is listed on its own
			// and chaining does not start.
			if(firstModel == null)
			{
				if(objId != null)
				{
					firstModel = model;
				}
				list.add(model);
				continue;
			}
			objId_ = firstModel.getObjectId();
			if(objId_.equals(objId))
			{
				firstModel.addAtLast(model);
				firstModel = model;
			}
			else
			{
				firstModel = model;
				list.add(model);
			}
		}
		return map;
	}
	
	private void initSQLsVMode() throws SQLException, IOException
	{
		clearOldStepSQLs();
		// A constraint gets NOVALIDATE unless bit value 4 of cd.defer is set.
		String constraintQuery = "select distinct co.con#, cd.type#, cd.obj# TABLEID, bo.flags OBJFLAG, "
			+ "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, ' novalidate ', '')"
			+ " || ' CONSTRAINT \"'||co.name||'\"' SQL "
			+ " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt "
			+ "where cd.type# in (1,2,3) "
			+ "  and cd.con# = co.con# "
			+ "  and cd.obj# = bo.obj# "
			+ "  and bo.owner# = bu.user# "
			+ "  and cd.enabled is not null "
			+ "  and (select count(*) "
			+ "         from sys.ccol$ cc, system.dum$columns dc "
			+ "        where cc.con# = cd.con# "
			+ "          and cc.obj# = dc.obj# "
			+ "          and cc.intcol# = dc.intcol# "
			+ "          and dc.dccs_id >0)>0 "
			+ "  and dt.obj#=cd.obj# and dt.convert_method in(5,6,7) "
			+ "  and dt.dictionary = 0";
		// Rows are matched through robj# and rcon#, so a constraint is re-enabled when the table
		// it references was converted, not the table that owns it.
		String referenceQuery=  "select distinct cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
			+ "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, 'NOVALIDATE ', '')"
			+ " || ' CONSTRAINT \"'||co.name||'\"' SQL "
			+ " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c"
		+ " where cd.type# = 4 "
		+ "  and cd.enabled is not null "
		+ "  and cd.con# = co.con# "
		+ "  and cd.obj# = bo.obj# "
		+ "  and bo.owner# = bu.user# "
		+ "  AND cc.obj# = cd.robj# "
		+ "  AND cc.con# = cd.rcon# "
		+ "  AND cc.obj# = dt.obj# "
		+ "  AND dt.convert_method IN (5,6,7) "
		+ "  AND cc.obj# = dc.obj# "
		+ "  AND cc.intcol# = dc.intcol# "
		+ "  AND cc.obj# = c.obj# "
		+ "  AND cc.intcol# = c.intcol# "
		+ "  AND c.type# != 96 and dc.scheduled_type# is null "
		+ "AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + " +
				   "NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + " +
				   "NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ";
		
		// Add 'rebuild index' into SQL list. 
		String indexQuery = 
		"select distinct i.obj#, io.flags OBJFLAG, "
		+" 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL, i.bo# TABLEID "
		+" from sys.ind$ i, sys.obj$ io, sys.user$ iu, system.dum$tables dt, system.dum$columns dc "
		+"where BITAND(i.property,to_number('00000011','XXXXXXXX')) = to_number('00000010','XXXXXXXX') "
		+"  and i.obj# = io.obj# "
		+"  and io.owner# = iu.user# "
		+"  and i.bo# = dt.obj# "
		+"  and dt.obj# = dc.obj# "
		+"  and dc.dccs_id > 0 " 
		+"  and dt.convert_method in (5, 6, 7)";
		
		// Every row from these three queries must carry TABLEID, SQL and OBJFLAG, and all of them
		// go to OTHERS_REBUILD.
		for (String query : new String[] { constraintQuery, referenceQuery, indexQuery })
		{
			List<Map<String, Object>> datavoList = getDBConversion().generateConversionSQL(query);
			for (Map<String, Object>vo:datavoList){
				SQLDetailModel indexModel;
				BigDecimal tableId = (BigDecimal) vo.get("TABLEID") ;
				
				indexModel = new SQLDetailModel(tableId, (String) vo
						.get("SQL"));
				indexModel.setObjFlag((BigDecimal) vo.get("OBJFLAG"));
				
				addSQLModel2Table(indexModel,
						SQLDetailModel.PostSQLType.OTHERS_REBUILD);
			}
		}
		
		String indexDDLQuery = "select i.obj#, io.flags OBJFLAG, " 
			+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL, "
			+ "i.bo# TABLEID "
			+ " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icol$ ic, system.dum$tables dt, system.dum$columns dc, system.dum$database d"
			+ " where "
			+ "   BITAND(i.property,to_number('00001000','XXXXXXXX'))=0 "
			+ "   and i.obj# = io.obj# "
			+ "  and io.owner# = iu.user# "
			+ "  and i.bo# = dt.obj# " 
			+ "  and dt.obj# = dc.obj# " 
			+ "  and i.bo# = ic.bo# "
			+ "  and i.obj# = ic.obj# " 
			+ "  and ic.intcol# = dc.intcol# "
			+ "  and dc.dccs_id <> d.udbcs_id "
			+ "  and dc.dccs_id > 0 "
			+ "  and BITAND(i.property,to_number('00000001','XXXXXXXX')) = to_number('00000001','XXXXXXXX') "
			+ "   and dt.convert_method in (5, 6, 7)";
		
		String idxDDLQryWithIndCol = "select i.obj#, io.flags OBJFLAG,  dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL, i.bo# TABLEID "
			+" from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$database d"
			+ " where" 
			+ " i.type# = 9 "
			+ "  and i.obj# = io.obj# "
			+ "  and iu.user# = io.owner# "
			+ "  AND i.bo# = c.obj# "
			+ "  AND i.bo# = ic.bo# "
			+ "  AND ic.obj# = i.obj# "
			+ "  AND ic.intcol# = c.intcol# "
			+ "  AND dc.obj# = c.obj#  "
			+ "  AND dc.intcol# = c.intcol# "
			+ "  AND dc.dccs_id <> d.udbcs_id  "
			+ "  AND dc.dccs_id >0";
		
		// Each index is added only once per query, even if several of its columns match.
		Set<BigDecimal> indIds = new HashSet<BigDecimal>();
		for (String query : new String[] { indexDDLQuery, idxDDLQryWithIndCol })
		{
			for (Map<String, Object> vo : getDBConversion().generateConversionSQL(query)){
				BigDecimal id = (BigDecimal)vo.get("OBJ#");
				if (indIds.contains(id)){
					continue;
				}
				// The id is recorded before the null check, so an index whose DDL is null is also
				// skipped for its later rows in the same query.
				indIds.add(id);
				Clob clob = (Clob) vo.get("SQL");
				if (clob == null){
					continue;
				}
				// getSubString is 1-based. The int cast limits the DDL to Integer.MAX_VALUE
				// characters.
				String ddl = clob.getSubString(1, (int) clob.length());
				BigDecimal tableId = (BigDecimal) vo.get("TABLEID");
				SQLDetailModel indexModel = new SQLDetailModel(tableId, ddl.trim());
				indexModel.setObjFlag((BigDecimal) vo.get("OBJFLAG"));
				addSQLModel2Table(indexModel,
						SQLDetailModel.PostSQLType.OTHERS_REBUILD);
			}
			// Clearing per query means an index returned by both queries yields two statements.
			indIds.clear();
		}
		notifyProgress(55, getStepInfo());
		
		String triggerQuery = 
		"SELECT DISTINCT reo.defining_edition, r.obj#, reo.flags objflag, \n"
		+ "    'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql, \n"
		+ "       r.baseobject tableid \n"
		+ "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n"
		+ "       system.dum$columns dc, system.dum$database d \n"
		+ " WHERE r.update$ = 1 \n"
		+ "   AND r.enabled = 1 \n"
		+ "   AND r.obj# = reo.obj# \n"
		+ "   AND reo.owner# = ru.user# \n"
		+ "   AND r.baseobject = dc.obj# \n"
		+ "   AND dc.dccs_id <> d.udbcs_id \n"
		+ "   AND dc.dccs_id > 0 ";
		List<Map<String, Object>> triggerDatavoList = getDBConversion().generateConversionSQL(triggerQuery);
	
		// The join to dum$columns gives one row per matching column, so triggers are deduplicated
		// by OBJ#.
		Set<BigDecimal> triggerIds = new HashSet<BigDecimal>();
		for (Map<String, Object>vo:triggerDatavoList){
			BigDecimal id = (BigDecimal)vo.get("OBJ#");
			if (triggerIds.contains(id)){
				continue;
			}
			triggerIds.add(id);
					BigDecimal tableId = (BigDecimal) vo.get("TABLEID");
					String sql = (String) vo.get("SQL");
					SQLDetailModel model_ = new SQLDetailModel(tableId, sql);
					model_.setActionType(ActionType.ACTION_ENABLE_TRIGGER);
					model_.setActionSubobj((BigDecimal)vo.get("OBJ#"));
					model_.setObjFlag((BigDecimal) vo.get("OBJFLAG"));
					model_.setEnvEdition((String) vo.get("DEFINING_EDITION"));
					addSQLModel2Table(model_, PostSQLType.OBJECT_REBUILD_TRIGGER);				
		}
		triggerIds.clear();
		
		notifyProgress(95, getStepInfo());
		
		// Restore statements and the total count must exist before initSQLCache, which compares
		// the loaded count against the total.
		this.genRestoreTableReadWriteMode();
		setTotalSQLCount(this.queryTotalSQLCount());
		// On abort this returns without marking SQLs as initialised or clearing the in-progress
		// flag.
		if(checkAborted())
		{
			return;
		}
		initSQLCache();
		if(this.getAllSQLs().size() > 0)
		{
			// When nothing was loaded, m_runningSQL keeps its previous value.
			m_runningSQL = this.getAllSQLs().get(0);
		}
		notifyProgress(100, getStepInfo());
		setSQLInited(true);
		setInProgress(false);
	}
	
	private void generatePSMigrationSQL() throws SQLException 
	{
		if(!getDatabase().isPeopleSoftDB())
		{
			return;
		}
		
		String sql = "SELECT ownerid FROM PS.PSDBOWNER";
		String ownerid = (String) SQLUtil.getInstance().executeReturnOneValue(getProject().getConnectionInfo(),sql, Types.VARCHAR);
		// The owner id read from PSDBOWNER is concatenated into the statement as the schema name.
		sql = "UPDATE " + ownerid + ".PSSTATUS SET UNICODE_ENABLED=1";
		SQLDetailModel model = new SQLDetailModel(sql);
		addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
		
		String toolsVersion = getDatabase().getPSToolsVersion();
		// Tools 8.48 and 8.49 get DATABASE_OPTIONS 2, 8.50 or anything comparing above it gets 34,
		// and older versions get no DATABASE_OPTIONS update.
		if(toolsVersion.startsWith("8.48") || toolsVersion.startsWith("8.49"))
		{
			sql = "UPDATE "+ownerid+".PSSTATUS SET DATABASE_OPTIONS="+2;
			model = new SQLDetailModel(sql);
			addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
		}
		else if(toolsVersion.startsWith("8.50") || StringUtil.compare(toolsVersion, "8.50", "\\.") == 1)
		{
			sql = "UPDATE "+ownerid+".PSSTATUS SET DATABASE_OPTIONS="+34;
			model = new SQLDetailModel(sql);
			addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
		}
	}


	/**
	 * flush shared pool
	 * 
	 * @throws SQLException
	 *             SQL Exception
	 */
	private void genFlushSharedPoolSQL() throws SQLException
	{
		SQLDetailModel model = new SQLDetailModel("ALTER SYSTEM FLUSH SHARED_POOL");
		addToSqlDb(SQLDetailModel.PostSQLType.RESTORE_SYSTEM, model);
	}
	
	/**
	 * Generate Source Code conversion SQL.
	 * 
	 * @param sourceCodeConversionSQL
	 *            SQL to query Source Code
	 * 
	 * @throws SQLException
	 *             SQL Exception.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void generateSourceCodeConversionSQL(String sourceCodeConversionSQL)
			throws SQLException
	{
		if (sourceCodeConversionSQL == null)
		{
			return;
		}
		
		String assumedCharset = getProject().getAssumedCharset();
		// An empty assumed charset is treated the same as none.
		if(assumedCharset!=null && assumedCharset.isEmpty()) { assumedCharset=null; }
		List<String> params = new ArrayList<String>(1);
		// The single bind value is SQL NULL without an assumed charset and "B" with one.
		params.add(assumedCharset==null?SQLUtil.NULL_VALUE:"B");
		
		List listSourceCodeResultInfo = SQLUtil.getInstance()
				.executeReturnArrayList(getConnectionInfo(),
						sourceCodeConversionSQL, params);
		for (Iterator itSourceCode = listSourceCodeResultInfo.iterator(); itSourceCode
				.hasNext();)
		{
			Map mapSourceCodeResultInfo = (Map) itSourceCode.next();
			BigDecimal tableId = (BigDecimal) mapSourceCodeResultInfo.get("OBJ#");
			BigDecimal objflag = (BigDecimal) mapSourceCodeResultInfo.get("OBJFLAG");
			BigDecimal type_number =  (BigDecimal)mapSourceCodeResultInfo.get("TYPE#");
			String definerName =  (String) mapSourceCodeResultInfo.get("SCHEMA_NAME");
			String definingEdition = (String) mapSourceCodeResultInfo.get("DEFINING_EDITION");
			
			// Each DDL_TABLE element is a struct whose attribute 0 is the statement type, 1 a CLOB
			// script and 2 a BLOB script.
			Array ddl = (Array)mapSourceCodeResultInfo.get("DDL_TABLE");
			Object[] objs = (Object[])ddl.getArray();
			for( Object o : objs)
			{
				Struct struct = (Struct)o;
				Object[] sObjs = struct.getAttributes();
				String type = (String)sObjs[0];
				
				String script = null;
				// Without an assumed charset the CLOB text is used; otherwise the BLOB bytes are
				// decoded with that charset.
				if(assumedCharset == null) {
					Clob clob = (Clob)sObjs[1];
					script = clob.getSubString(1, (int)clob.length());
				} else {
					Blob blob = (Blob)sObjs[2];
					script = DataUtil.decode(blob.getBytes(1, (int)blob.length()), assumedCharset);
				}
				
				// Object type 12 is a trigger; triggers with convert method 3 are skipped.
				BigDecimal convertMethod = null;
				// CONVERT_METHOD is read only for type 12. intValueExact throws
				// ArithmeticException on a fractional value.
				if(type_number.intValue()!=12 ||
					(convertMethod=(BigDecimal)mapSourceCodeResultInfo.get("CONVERT_METHOD"))==null||
							convertMethod.intValueExact()!=3)
				{
					SQLDetailModel model = new SQLDetailModel(tableId, script, SQLType.POST_SQL);
					
					model.setObjFlag(objflag);
					model.setEnvEdition(definingEdition);
					// The definer's schema is set as current schema only for trigger CREATE
					// statements.
					if(type_number.intValue() == 12 && type.equals("CREATE")) 
					{
						model.setEnvCurrentSchema(definerName);
					}
					
					// Compilation settings are attached only to CREATE statements.
					if(type.equals("CREATE"))
					{
						model.setEnvNlsLengthSemantics((String) mapSourceCodeResultInfo.get("NLS_LENGTH_SEMANTICS"));
						model.setEnvPlscopeSettings((String) mapSourceCodeResultInfo.get("PLSCOPE_SETTINGS"));
						model.setEnvPlsqlCcflags((String) mapSourceCodeResultInfo.get("PLSQL_CCFLAGS"));
						model.setEnvPlsqlCodeType((String) mapSourceCodeResultInfo.get("PLSQL_CODE_TYPE"));
						model.setEnvPlsqlDebug((String) mapSourceCodeResultInfo.get("PLSQL_DEBUG"));
						model.setEnvPlsqlOptimizeLevel((BigDecimal) mapSourceCodeResultInfo.get("PLSQL_OPTIMIZE_LEVEL"));
						model.setEnvPlsqlWarnings((String) mapSourceCodeResultInfo.get("PLSQL_WARNINGS"));
					}
					
					if(type_number.intValue()==12) {
						addSQLModel2Table(model, SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
					}else{
						addSQLModel2Table(model, SQLDetailModel.PostSQLType.OBJECT_REBUILD);
					}
				}
			}
		}
	}
}
