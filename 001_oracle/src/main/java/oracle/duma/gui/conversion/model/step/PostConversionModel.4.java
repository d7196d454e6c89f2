package oracle.duma.gui.conversion.model.step;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModel.ActionType;
import oracle.duma.gui.panel.SQLDetailModel.SQLType;

/**
 * The steps of post conversion.
 */
public class PostConversionModel extends ConvertorStepModel implements Observer{
    /**
     * Cache shared by isLoggingIndex and getIndexName; null until first used.
     */
    private Map<BigDecimal, String> indexMap = null;

    /**
     * Adds, for each qualifying character column of the converted tables, an ALTER TABLE ...
     * MODIFY to character length semantics. Returns false only when aborted.
     */
    protected boolean genRevertByteToChar() throws SQLException {
        ResultSet r = null;
        boolean pass = true;
        Set<BigDecimal> columnSet = null;
        Map<BigDecimal, Set<BigDecimal>> objColumns = new HashMap<BigDecimal, Set<BigDecimal>>();
        // objColumns is filled only on a multibyte database. Otherwise it stays empty, and only
        // encrypted columns are bracketed below.
        if (getProject().getDatabase().isMultiByteDatabase()) {
            String sql = "select dc.obj#, dc.intcol#   " +
                        "from system.dum$columns dc,sys.col$ co, system.dum$database dd " +
                        "where dc.obj# = co.obj# and dc.intcol# = co.intcol#    " +
                        "and dc.scheduled_lose_data=1    "+
                        "and bitand( co.property, to_number('00800000','0XXXXXXX')) != 0    " +        //get the nls column.
                        "and dc.dccs_id !=0    " +
                        "and dc.dccs_id != (select nls_charset_id(value) from sys.nls_database_parameters where parameter='NLS_CHARACTERSET')";                           //get the database character set id.

        List<Map<String, Object>> convertibleList = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), sql);
        // Groups the returned column ids by table obj#.
        for(Map<String, Object> map : convertibleList){
        	BigDecimal obj = (BigDecimal)map.get("OBJ#");
        	columnSet = objColumns.get(obj);
        	if(columnSet == null){
        		columnSet = new HashSet<BigDecimal>();
        		objColumns.put(obj, columnSet);
        	} 
        	columnSet.add((BigDecimal)map.get("INTCOL#"));
        }
        }
        
        BigDecimal tableId = null, colId = null;
        Set<BigDecimal> colIds = null;
        // The first branch takes columns by their current type. The second takes columns with a
        // scheduled type of 1 or 96, using the scheduled type and length in place of the current
        // ones. 8388608 is the same bit as to_number('00800000'). UNION drops rows the branches
        // share, and the ordering keeps each table's statements together in column order.
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, 
        		"select * from ( select o.obj# TABLEID, c.intcol#, c.type#, u.name U_NAME, o.name T_NAME, c.name C_NAME, c.spare3 length, o.flags OBJFLAG,"+
				"        CASE WHEN (bitand(c.property,TO_NUMBER('04000000','XXXXXXXX')) != 0) THEN 'TRUE' ELSE 'FALSE' END AS is_encrypted,"+
                "        'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" '||decode(c.type#,1,'VARCHAR2','CHAR')||'('||c.spare3||' CHAR))' SQL_TXT"+
                "   from sys.obj$ o, sys.col$ c, sys.user$ u, sys.tab$ t,system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   and dc.intcol# = c.intcol#   and (    c.type# = 1"+
                "        or (c.type# = 96  AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 )"+
                "        or (c.type# = 96 and dt.convert_method = 3)   "+
				"\t\t)   and bitand(c.property,8388608)!=0   and dc.scheduled_type# is null    and dt.obj#=dc.obj#   and dt.dictionary=0   and t.obj#=o.obj#   and bitand(t.property, to_number('01', '0x')) = 0   and u.name not in (select SCHEMA_NAME from system.dum$schema_profiles)"+
                " union "+
                "select o.obj# TABLEID, c.intcol#, dc.scheduled_type# TYPE#, u.name U_NAME, o.name T_NAME, c.name C_NAME, dc.scheduled_char_length length, o.flags OBJFLAG, "+
				"        CASE WHEN (bitand(c.property,TO_NUMBER('04000000','XXXXXXXX')) != 0) THEN 'TRUE' ELSE 'FALSE' END AS is_encrypted, "+
                "        'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" '||decode(dc.scheduled_type#,1,'VARCHAR2','CHAR')||'('||dc.scheduled_char_length||' CHAR))' SQL_TXT"+
                "   from sys.obj$ o, sys.col$ c, sys.user$ u,sys.tab$ t, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   and dc.intcol# = c.intcol#   and dc.scheduled_type# in (1,96)"+
				"   and bitand(dc.scheduled_property,8388608)!=0   and dt.obj#=dc.obj#   and dt.dictionary=0   and t.obj#=o.obj#   and bitand(t.property, to_number('01', '0x')) = 0   and u.name not in (select SCHEMA_NAME from system.dum$schema_profiles) ) order by TABLEID, intcol#");
        while(r.next()) {
            // On abort the loop stops and false is returned. Models added before that point stay
            // in place.
            if (checkAborted()) {
                pass = false;
                break;
            }
            tableId = r.getBigDecimal("TABLEID");
            colId = r.getBigDecimal("INTCOL#");
            colIds = objColumns.get(tableId);

			// Columns collected above and encrypted columns get their ALTER bracketed by event
			// 14533. The event is switched off before the statement and set back to LEVEL 1,
			// FOREVER right after it, so these three additions must stay in this order.
			if ((colIds != null && colIds.contains(colId)) || "TRUE".equals(r.getString("IS_ENCRYPTED"))) {
            	addSQLModel2Table(new SQLDetailModel(tableId, "ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT OFF'"), SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }
            
            SQLDetailModel sqlDetailModel = new SQLDetailModel(tableId, r.getString("SQL_TXT"));
            // The query yields TYPE# 1 or 96. Here 1 maps to VARCHAR2 and anything else to CHAR,
            // matching the decode in SQL_TXT.
            if (r.getInt("TYPE#") == 1) {
                sqlDetailModel.setActionType(ActionType.ACTION_ALTER_NEW_VARCHAR2);
            } else {
                sqlDetailModel.setActionType(ActionType.ACTION_ALTER_NEW_CHAR);
            }
            sqlDetailModel.setActionObj(tableId);
            sqlDetailModel.setActionSubobj(colId);
            sqlDetailModel.setActionSchema(r.getString("U_NAME"));
            sqlDetailModel.setActionName(r.getString("T_NAME"));
            sqlDetailModel.setActionSubname(r.getString("C_NAME"));
            // The length is stored negated: a column of 20 characters gives -20.
            sqlDetailModel.setActionLength(r.getInt("LENGTH")*-1);
            sqlDetailModel.setObjFlag(r.getBigDecimal("OBJFLAG"));
            addSQLModel2Table(sqlDetailModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            
			// Uses the same condition as the OFF statement above, so every OFF is followed by a
			// matching re-enable.
			if ((colIds != null && colIds.contains(colId)) || "TRUE".equals(r.getString("IS_ENCRYPTED"))) {
            	addSQLModel2Table(new SQLDetailModel(tableId, "ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT LEVEL 1, FOREVER'"), SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }
        }
        SQLUtil.getInstance().close(r);
        return pass;
    }

    /**
     * For tables with convert_method 3 that have comments, splits the COMMENT DDL from
     * dbms_metadata into single COMMENT ON statements and adds each one once.
     */
    private void genCommentsForCTAS() throws SQLException {
        ResultSet r = null;
        int fromIndex = 0;
        int index = 0;
        Matcher matcher = null;
        String sql = null;
        Clob clob = null;        
        BigDecimal objFlag;
        Pattern pattern = Pattern.compile("^\\s*COMMENT ON", Pattern.MULTILINE);
        String texts = null;
        Set<String> textSet = new HashSet<String>();
        String generateSQL = "select dt.obj#, o.flags OBJFLAG, dbms_metadata.get_dependent_ddl('COMMENT', o.name, u.name ) SQL_TXT "+
                " from sys.obj$ o, sys.user$ u, system.dum$tables dt "+
                " where o.type# = 2 and u.user# = o.owner# "+ 
                "   and o.obj# = dt.obj# and dt.convert_method=3 "+
                "  and dt.obj# in (select distinct t.obj# from sys.com$ c, system.dum$tables t where t.obj#=c.obj#)";
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,  generateSQL);            
        while(r.next()) {
        	fromIndex = 0;
        	index = 0;
            clob = r.getClob("SQL_TXT");
            texts = clob.getSubString(1, (int)clob.length()).trim();
            objFlag = r.getBigDecimal("OBJFLAG");
            matcher = pattern.matcher(texts);
            // The MULTILINE anchor splits only at lines that start with COMMENT ON, so those words
            // inside a comment's text do not split it. find(fromIndex) resets the matcher, so the
            // look-ahead below does not disturb this loop. Each statement runs from its keyword to
            // the next keyword or to the end. For example, "COMMENT ON TABLE ...;\n COMMENT ON
            // COLUMN ...;" yields two statements.
            while(matcher.find(fromIndex)) {
            	index = matcher.start();
            	fromIndex = matcher.end();
            	if(matcher.find(fromIndex)) {
            		sql = texts.substring(index, matcher.start()).trim();
            	} else 
            		sql = texts.substring(index).trim();
            	// textSet lives for the whole call, so a statement text is added only once across
            	// all tables.
            	if(textSet.contains(sql))
            		continue;
            	textSet.add(sql);
                SQLDetailModel sqlModel = new SQLDetailModel(r.getBigDecimal("OBJ#"), sql);
                sqlModel.setObjFlag(objFlag);
                addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }               
        }
        SQLUtil.getInstance().close(r);
        textSet.clear();
        matcher = null;
    
}

    /**
     * For tables with convert_method 3 that have object grants, splits the grant DDL into single
     * GRANT statements and adds each one once.
     */
    private void genGrantPrivilegeForCTAS() throws SQLException {
        ResultSet r = null;
        int fromIndex = 0;
        int index = 0;
        Matcher matcher = null;
        String sql = null;
        Clob clob = null;        
        String texts = null;
        BigDecimal objFlag;
        Pattern pattern = Pattern.compile("^\\s*GRANT", Pattern.MULTILINE);
        Set<String> textSet = new HashSet<String>();
        String generateSQL = "select dt.obj#, o.flags OBJFLAG, dbms_metadata.get_dependent_ddl('OBJECT_GRANT', o.name, u.name ) SQL_TXT "+
            " from system.dum$tables dt, sys.objauth$ oa, sys.obj$ o, sys.user$ u "+
            " where u.user# = o.owner# and oa.obj#=o.obj# and o.type#=2 "+ 
            "   and o.obj# = dt.obj# and dt.convert_method=3";
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,  generateSQL);
        while(r.next()) {
            clob = r.getClob("SQL_TXT");
            texts = clob.getSubString(1, (int)clob.length()).trim();
            objFlag = r.getBigDecimal("OBJFLAG");
            fromIndex = 0;
            matcher = pattern.matcher(texts);
            // This uses the same splitting as for COMMENT ON. The line anchor keeps a GRANT in the
            // middle of a line, such as in WITH GRANT OPTION, from starting a statement.
            while(matcher.find(fromIndex)) {
            	index = matcher.start();
            	fromIndex = matcher.end();
            	if(matcher.find(fromIndex)) {
            		sql = texts.substring(index, matcher.start()).trim();
            	} else 
            		sql = texts.substring(index).trim();
            	// The join with sys.objauth$ gives one row per grant, and each row carries the
            	// table's whole grant DDL. Without this set, each GRANT would be added once per
            	// row.
            	if(textSet.contains(sql))
            		continue;
            	textSet.add(sql);
                SQLDetailModel sqlModel = new SQLDetailModel(r.getBigDecimal("OBJ#"), sql);
                sqlModel.setObjFlag(objFlag);
                addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }               
        }
        SQLUtil.getInstance().close(r);
        // Unlike the other generators here, this one also closes connection 1 after reading.
        SQLUtil.getInstance().closeConnection(getConnectionInfo(), 1);
        textSet.clear();
        matcher = null;
    
}    
    
    //Adds the index DDL built with NOLOGGING, followed by an ALTER INDEX ... LOGGING model.
    private void makeSQLModelWithNOLOGGING(BigDecimal objId, SQLDetailModel sqlModel, BigDecimal tableId) throws SQLException {
        makeSQLModelWithNOLOGGING(objId, sqlModel, tableId, true);
    }

    private void makeSQLModelWithNOLOGGING(BigDecimal objId, SQLDetailModel sqlModel, BigDecimal tableId, boolean makeModel) throws SQLException {
        String sql = sqlModel.getSql();
        int st = sql.indexOf(" NOLOGGING ");
        int st2 = -1;
        if (st == -1) {
            st2 = sql.indexOf(" LOGGING ");
        }
        // " LOGGING " is searched only when " NOLOGGING " is absent, and the padding spaces keep
        // it from matching inside NOLOGGING. For example, "... PCTFREE 10 LOGGING TABLESPACE T"
        // becomes "... PCTFREE 10 NOLOGGING TABLESPACE T", and an ALTER INDEX ... LOGGING follows
        // the statement. replace changes every occurrence in the text.
        if(st2 != -1) {
             sqlModel.setSql(sql.replace(" LOGGING ", " NOLOGGING "));
        } else if (st == -1 && isLoggingIndex(objId)) {
        	String alterIndexSql; 
        	if (makeModel) {
        		sqlModel.setSql(sql + " NOLOGGING ");
        	} else {
                String indexName = getIndexName(objId);
                if (indexName == null) {
                    return;
                }
        		alterIndexSql = String.format("ALTER INDEX %s NOLOGGING", indexName);
        		SQLDetailModel newSqlModel = new SQLDetailModel(tableId, alterIndexSql);
        		newSqlModel.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_INDEX);
        		addSQLModel2Table(newSqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
        	}
        }
        // This model is added in every case. When the DDL already says NOLOGGING nothing else is
        // emitted, so that index stays NOLOGGING.
        addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
        // The LOGGING statement follows only in the cases switched to NOLOGGING above. It is
        // skipped when indexMap holds no name for objId.
        if (st2 != -1 || (st == -1 && isLoggingIndex(objId))) { 
            String indexName = getIndexName(objId);
            if (indexName == null) {
                return;
            }
        	String alterIndexSql = String.format("ALTER INDEX %s LOGGING", indexName);
        	SQLDetailModel newSqlModel = new SQLDetailModel(tableId, alterIndexSql);
        	newSqlModel.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_INDEX);
        	addSQLModel2Table(newSqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
        }
    }

    private boolean isLoggingIndex(BigDecimal objId) throws SQLException {
        // Loaded once on first use and never refreshed. Keys are index obj#, and values are the
        // quoted name, e.g. "S"."IX1".
        if (indexMap == null) {
            indexMap = new HashMap<BigDecimal, String>();
            List<Map<String, Object>> loggingIndexList = getDBConversion().generateConversionSQL("select i.obj#, '\"'|| u.name ||'\".\"'||o.name ||'\"' IDXNAME " +
                    "  from sys.ind$ i, sys.obj$ o, sys.user$ u, system.dum$tables dt " +
                    " where u.user#=o.owner# and o.obj#=i.obj# " + 
                    "   and bitand(i.flags, to_number('04', 'xx'))<=0 " + 
                    "   and i.bo#=dt.obj#");
            for (Map<String, Object> map : loggingIndexList) {
                BigDecimal indexObjId = (BigDecimal)map.get("OBJ#");
                String indexName = (String)map.get("IDXNAME");
                indexMap.put(indexObjId, indexName);
            }
        }
        // True only for indexes on tables in system.dum$tables whose flags have bit value 4 clear.
        return indexMap.keySet().contains(objId);
    }

    private String getIndexName(BigDecimal objId) throws SQLException {
        // Loads the cache if needed. Returns null when objId is not among the indexes found there.
        if (indexMap == null) {
            isLoggingIndex(objId);
        }
        return indexMap.get(objId);
    }

    /**
     * Adds, for each constraint of type 7 or 11 on converted tables, a rename from the temporary
     * DUM$ name back to the original name.
     */
    private void genRenameNotNullConstraintSQL() throws SQLException {
        ResultSet r = null;
        // The temporary name is DUM$, the first 15 bytes of the name, $ and con#. For example,
        // EMPLOYEE_NAME_NOT_NULL with con# 4321 gives DUM$EMPLOYEE_NAME_N$4321. SUBSTRB counts
        // bytes, so multibyte names are cut to fewer than 15 characters.
        String generateSQL =  "select cd.obj# TABLEID, iu.name U_NAME, " +
                "'DUM$'||SUBSTRB(co.name, 1, 15)||'$'||cd.con# C_NAME, io.flags OBJFLAG," +
                "        'ALTER TABLE \"'|| iu.name ||'\".\"'||io.name || '\" RENAME CONSTRAINT " +
                "\"DUM$'||SUBSTRB(co.name, 1, 15)||'$'||cd.con# ||'\" TO \"'||co.name||'\"' SQL_TXT " +
                " from sys.cdef$ cd, sys.con$ co, system.dum$tables dt, sys.obj$ io, sys.user$ iu " +
                "where iu.user# = io.owner#   and io.obj# = cd.obj#   and co.con# = cd.con#   and cd.obj# = dt.obj#  " +
                "  and dt.convert_method = 3    and dt.dictionary = 0  " + 
                " and (   cd.defer is null       or (cd.defer = 0 and cd.enabled is null) " +
                "       or (bitand(cd.defer, to_number('04', 'XX')) != 0 " +
                "           and bitand(cd.defer, to_number('08', 'XX')) = 0 " +
                "          and cd.enabled is not null)       ) " + 
                "  and cd.type# =7 " +
                "union " +
                "select cd.obj# TABLEID, iu.name U_NAME, " +
                "'DUM$'||SUBSTRB(co.name, 1, 15)||'$'||cd.con# C_NAME, io.flags OBJFLAG," +
                "        'ALTER TABLE \"'|| iu.name ||'\".\"'||io.name || '\" RENAME CONSTRAINT " +
                "\"DUM$'||SUBSTRB(co.name, 1, 15)||'$'||cd.con# ||'\" TO \"'||co.name||'\"' SQL_TXT " +
                " from sys.cdef$ cd, sys.con$ co, system.dum$tables dt, sys.obj$ io, sys.user$ iu " +
                "where iu.user# = io.owner#   and io.obj# = cd.obj#   and co.con# = cd.con#   and cd.obj# = dt.obj#  " +
                "  and dt.convert_method = 3    and dt.dictionary = 0  " + 
                " and cd.enabled is not null   and (   cd.defer is null       or (bitand(cd.defer, to_number('04', 'XX')) != 0 " +
                "           and bitand(cd.defer, to_number('08', 'XX')) = 0)       ) " + 
                "  and cd.type# = 11";

        BigDecimal tableId;
        BigDecimal objFlag;
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(),  1,  generateSQL);
        while(r.next()) {
            tableId = r.getBigDecimal("TABLEID");
            objFlag = r.getBigDecimal("OBJFLAG");
            SQLDetailModel sqlModel = new SQLDetailModel(tableId, r.getString("SQL_TXT"));
            sqlModel.setActionType(ActionType.ACTION_RENAME_CONSTRAINT);
            sqlModel.setActionObj(tableId);
            sqlModel.setActionSchema(r.getString("U_NAME"));
            // C_NAME is the temporary DUM$ name, not the constraint's final name.
            sqlModel.setActionSubname(r.getString("C_NAME"));
            sqlModel.setObjFlag(objFlag);
            addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
        }
        SQLUtil.getInstance().close(r);
    
    }
    
    /** 
    * Generates the index creation SQL for the converted tables.
    * @throws SQLException     
    */ 
    protected void generateIndexEnableSQL() throws SQLException {
        ResultSet r = null;
        Clob clob = null;
        Pattern pattern = Pattern.compile("^\\s*ALTER INDEX", Pattern.MULTILINE);
        BigDecimal obj = null;
        Matcher matcher = null;
        String sql = null;
        BigDecimal objFlag;
        Set<BigDecimal> objSet = new HashSet<BigDecimal>();
        String generateSQL =  "select i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, \n " +
                "DBMS_METADATA.GET_DDL('INDEX',io.name,iu.name) SQL \n " +
                " from sys.ind$ i, sys.obj$ io, sys.tab$ t, sys.user$ iu,  system.dum$tables dt \n" + 
                " where i.bo#  = dt.obj# \n" +
                "   and dt.obj# = t.obj# \n" +
                "   and i.obj# = io.obj# \n" +
                "   and iu.user# = io.owner# \n" +
                "   and dt.convert_method = 3 \n" +
                "   and dt.dictionary = 0 \n" +
                "   and i.type# != 8 \n" +
                "   and i.type# != 9 \n" +
                "   and (i.type# <> 2 or bitand(i.property, 1024)=0) \n" +    
                "   and (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) \n" +
                "   and bitand(io.flags,128)=0 \n" + 
                "   and bitand(t.property,8192) = 0 \n" +                   
                "   and ( select count(*) from sys.col$ c, sys.icoldep$ icd \n" + 
                "          where i.obj# = icd.obj# \n" +
                "            and icd.bo# = c.obj# \n" +  
                "            and icd.intcol# = c.intcol# \n" +
                "            and bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 \n" + 
                "            and bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 \n" +
                "       )=0 ";
        BigDecimal tableId = null;
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,  generateSQL);
        while(r.next()) {
            obj = r.getBigDecimal("OBJ#");
            // Each index obj# is handled only once, even when the query returns it more than once.
            if (objSet.contains(obj))
                continue;
            objSet.add(obj);
            tableId = r.getBigDecimal("TABLEID");
            clob = r.getClob("SQL");
            objFlag = r.getBigDecimal("OBJFLAG");
            sql = clob.getSubString(1, (int)clob.length()).trim();
            matcher = pattern.matcher(sql);
            // When the DDL carries a trailing ALTER INDEX, the CREATE part is added as is, without
            // NOLOGGING handling. The ALTER part becomes a POST_SQL rebuild model linked after it
            // through setNext.
            if (matcher.find()) {
                // split the DDL into the CREATE INDEX part and the trailing ALTER INDEX part
                SQLDetailModel sqlModel = new SQLDetailModel(tableId, sql.substring(0, matcher.start()).trim());
                sqlModel.setActionType(ActionType.ACTION_CREATE_INDEX);
                sqlModel.setActionObj(tableId);
                sqlModel.setActionSubobj(obj);
                sqlModel.setActionSchema(r.getString("U_NAME"));
                sqlModel.setActionSubname(r.getString("I_NAME"));
                sqlModel.setObjFlag(objFlag);
                addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                SQLDetailModel sqlModel2 = new SQLDetailModel(tableId, sql.substring(matcher.start()+1).trim(), SQLType.POST_SQL);                    
                sqlModel2.setActionType(ActionType.ACTION_REBUILD_INDEX);
                sqlModel2.setActionObj(tableId);
                sqlModel2.setActionSubobj(obj); 
                sqlModel2.setPostSQLTyp(SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                sqlModel2.setObjFlag(objFlag);
                addSQLModel2Table(sqlModel2, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                sqlModel.setNext(sqlModel2);
            } else {
                // Without an ALTER INDEX part, the whole DDL becomes a POST_SQL model. It goes
                // through the NOLOGGING handling with makeModel true, so NOLOGGING is written into
                // the text itself.
                SQLDetailModel sqlModel = new SQLDetailModel(tableId, sql,
					SQLType.POST_SQL);                    
                sqlModel.setActionType(ActionType.ACTION_CREATE_INDEX);
                sqlModel.setActionObj(tableId);
                sqlModel.setActionSubobj(obj);
                sqlModel.setObjFlag(objFlag);
                sqlModel.setActionSchema(r.getString("U_NAME"));
                sqlModel.setActionSubname(r.getString("I_NAME"));
                makeSQLModelWithNOLOGGING(obj, sqlModel, tableId);                 
            }
        }
        SQLUtil.getInstance().close(r);
    
    }
    

}
