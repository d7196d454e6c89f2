package oracle.duma.gui.conversion.model.step;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import oracle.duma.data.util.CallOutParameter;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.panel.SQLDetailModel;

public class PostConversionModel extends ConvertorStepModel implements Observer {

	/**
	 * For copy-method tables that have constraints of type 1 to 4, adds one ACTION_ADD_CONSTRAINT
	 * model per constraint statement taken from the table DDL.
	 */
	protected void genEnableConstraintCopyMethod() throws SQLException {
		// tables with constraints converted by copy method, generate ADD_CONSTRAINT for each constraint
		for(Map row:getDatabase().query(
				"select distinct dt.obj# table_id, u.name user_name, o.name table_name "
				+"  from sys.cdef$ cd, system.dum$tables dt, sys.user$ u, sys.obj$ o"
				+" where cd.type# in (1,2,3,4)  "
                + "  and cd.obj# = o.obj# and o.owner# = u.user#"
                + "   and o.obj#= dt.obj#"
                + "   and dt.convert_method=3"
                + " and dt.dictionary = 0"
				,null)){
			BigDecimal oid=(BigDecimal)row.get("TABLE_ID");
			String username=(String)row.get("USER_NAME");
			String tabname=(String)row.get("TABLE_NAME");
			// generate ddl sql
			//separate sql for each constraint
			List paras=new ArrayList(3);
			paras.add(username);
			paras.add(tabname);
			paras.add(new CallOutParameter(Types.CLOB));
			// DBMS_METADATA returns the CREATE TABLE followed by one ALTER TABLE per constraint,
			// each ending in ';'. The REGEXP_REPLACE removes only the first match of '^.*?;', and
			// the 'n' flag lets '.' cross newlines, so only the CREATE TABLE statement is dropped
			// and the constraint statements are returned.
			Clob out=(Clob)SQLUtil.getInstance().executeCallReturnOneValue(getConnectionInfo(),
					"declare"
					+"   v_retrieval_handle integer;"
					+"   v_transform_handle integer;"
					+"   v_doc clob;"
					+" begin"
					+"   v_retrieval_handle := DBMS_METADATA.OPEN('TABLE');"
					+"   DBMS_METADATA.SET_FILTER(v_retrieval_handle,'SCHEMA',?);"
					+"   DBMS_METADATA.SET_FILTER(v_retrieval_handle,'NAME',?);"
					+"   v_transform_handle := DBMS_METADATA.ADD_TRANSFORM(v_retrieval_handle,'DDL');"
					+"   DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'SEGMENT_ATTRIBUTES',false);"
					+"   DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'CONSTRAINTS_AS_ALTER',true);"
					+"   DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'SQLTERMINATOR',true);"
					+"   v_doc := DBMS_METADATA.FETCH_CLOB(v_retrieval_handle);"
					+"   ? := REGEXP_REPLACE(v_doc, '^.*?;', '', 1, 1, 'mn');"
					+"   dbms_metadata.close(v_retrieval_handle);"
					+" end;",
					paras, Types.CLOB, 3);
			// No DDL returned means nothing is added for this table.
			if (out==null) continue;
			
			String sql=out.getSubString(1, (int)out.length()).trim();
			String[] separateSQLs=sql.split(";");
			for(String sql0:separateSQLs){
				// The split leaves an empty piece after the last ';', and that piece is skipped.
				if (sql0.trim().equals("")) continue;
				// Kept statements are those naming a PRIMARY KEY and any that are not FOREIGN KEY,
				// such as CHECK or UNIQUE. A plain foreign key statement is left out here.
				if (sql0.contains("PRIMARY KEY") || !sql0.contains("FOREIGN KEY")){
					SQLDetailModel mdl=new SQLDetailModel(oid, sql0.trim());
					mdl.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
					mdl.setActionObj(oid);
					mdl.setActionSchema(username);
					mdl.setActionName(tabname);
					mdl.setActionSubname(parseConstraintName(sql0));
					this.addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OTHERS_REBUILD);
				}
			}
		}
	}

	/**
	 * Returns the quoted name after 'CONSTRAINT "'. The name must be followed by '" ' to be
	 * returned, otherwise the result is null. For example, 'ALTER TABLE "S"."T" ADD CONSTRAINT
	 * "PK_T" PRIMARY KEY ("ID")' gives PK_T. The search uses an upper-cased copy, and its index is
	 * applied to the original text.
	 */
	private String parseConstraintName(String sql) {
		// ALTER TABLE "SOE"."ORDERS" RELY CONSTRAINT "ORDERS_ORDER_MODE_LOV" CHECK (order_mode in ('direct','online')) ENABLE NOVALIDATE;
		int p1=sql.toUpperCase().indexOf("CONSTRAINT \"");
		if (p1>0){
			int p2=sql.indexOf("\" ",p1+13);
			if (p2>p1 && p2<sql.length()){
				// p1+12 skips the 12 characters of 'CONSTRAINT "'. The search for the closing
				// quote starts one character later, so a returned name is never empty.
				return sql.substring(p1+12, p2).trim();
			}
		}
		return null;
	}

	protected void genEnableConstraintUpdateMethod() throws SQLException {
		ResultSet rs=null;
		SQLDetailModel mdl=null;
		

		// constraints of type 2 and 3 on converted columns: enable again
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "+
				"       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '"
				+"||decode(bitand(cd.defer, 4), 0, ' novalidate ', '') "
				+"|| ' CONSTRAINT \"'||co.name||'\"' SQL "
				+" from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt"
				+" where cd.type# in (2,3) "
				+"  and cd.con# = co.con# "
				+"  and cd.obj# = bo.obj# "
				+"  and bo.owner# = bu.user# "
				+"  and cd.enabled is not null "
				+"  and (select count(*) "
				+"         from sys.ccol$ cc, system.dum$columns dc "
				+"        where cc.con# = cd.con# "
				+"          and cc.obj# = dc.obj# "
				+"          and cc.intcol# = dc.intcol# "
				+"          and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0 "
				+"  and dt.obj#=cd.obj# and dt.convert_method in(5,6,7) "
				+"  and dt.dictionary = 0");
		// Each row is a prebuilt ALTER TABLE ... ENABLE CONSTRAINT statement. When bit 4 of
		// cd.defer is clear, NOVALIDATE is inserted, so existing rows are not rechecked. Only
		// constraints with at least one column whose convertible, too_large, over_limit and
		// invalid counts sum above zero are selected.
		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("TABLEID");
			BigDecimal flag=rs.getBigDecimal("OBJFLAG");
			mdl=new SQLDetailModel(oid, rs.getString("SQL"));
			mdl.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_CONSTRAINT);
			mdl.setActionObj(oid);
			mdl.setActionSubobj(rs.getBigDecimal("CON#"));
			mdl.setObjFlag(flag);
			this.addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OTHERS_REBUILD);
		}
		// The result set is closed before rs is reused for the next query.
		SQLUtil.getInstance().close(rs);
		rs=null;
		// constraints of type 1: recreate from their ddl
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"select cd.obj# TABLEID, co.con#, cd.type#, bu.name U_NAME, bo.name T_NAME, co.name C_NAME, bo.flags OBJFLAG, "
				+"       dbms_metadata.get_ddl('CONSTRAINT',co.name, bu.name) SQL "
				+" from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt"
				+" where cd.type# =1 "
				+"  and cd.con# = co.con# "
				+"  and cd.obj# = bo.obj# "
				+"  and bo.owner# = bu.user# "
				+"  and cd.enabled is not null "
		        + "  and dt.obj#=cd.obj# "
		        + "   and dt.convert_method != 3"
		        + "   and ((dt.convert_method in(5,6,7)"
		        + "         and (select count(*) "
				+"               from sys.ccol$ cc, system.dum$columns dc "
				+"              where cc.con# = cd.con# "
				+"                and cc.obj# = dc.obj# "
				+"                and cc.intcol# = dc.intcol# "
				+"                and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0)"
				+"       or(select count(*) from system.dum$columns dc, sys.col$ c "
				+"          where dc.obj# = dt.obj# "
				+"             and c.obj# = dc.obj# "
				+"            and c.intcol# = dc.intcol# "
				+"            and c.type# = 96 "
				+"            and dc.scheduled_type# in (1, 96)"
				+"             and dc.scheduled_no_conversion = 0)>0)");
		// Type 1 constraints are recreated from dbms_metadata.get_ddl rather than re-enabled. A
		// row qualifies when the table's method is not 3 and either one of its columns has counts
		// above zero, or the table has a column matching the type#/scheduled_type# test with
		// scheduled_no_conversion = 0.
		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("TABLEID");
			Clob out=rs.getClob("SQL");
			BigDecimal flag=rs.getBigDecimal("OBJFLAG");
			mdl=new SQLDetailModel(oid, out.getSubString(1, (int)out.length()).trim());
			mdl.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
			mdl.setActionObj(oid);
			mdl.setActionSchema(rs.getString("U_NAME"));
			mdl.setActionName(rs.getString("T_NAME"));
			mdl.setActionSubname(rs.getString("C_NAME"));
			mdl.setObjFlag(flag);
			addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OTHERS_REBUILD);
		}
		SQLUtil.getInstance().close(rs);
		rs=null;

		// constraints of type 7 and 11 on the columns: recreate from their ddl
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"select cd.obj# TABLEID, co.con#, cd.type#, u.name U_NAME, o.name T_NAME, co.name C_NAME, o.flags OBJFLAG, "
				+"       dbms_metadata.get_ddl('CONSTRAINT',co.name, u.name) SQL "
				+" from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt"
				+" where o.owner# = u.user# "
		        + "  and dt.obj# = o.obj#"
				+" and dt.convert_method in (5,6,7) "
		        + "  and dt.dictionary = 0 "
				+"  and c.obj# = o.obj# "
		          +"  and bitand(c.property, to_number('0120','XXXX')) = 0 "
		          +"  and cc.obj# = c.obj# "
		          +"  and cc.intcol# = c.intcol# "
		          +"  and cc.con# = cd.con# "
		          +"  and cc.obj# = cd.obj# "
		          +"  and co.con# = cd.con# "
		          +"  and cd.type# in (7,11) "
		        + "  and (" 
		        + "            (cd.enabled is not null and (cd.defer is null or bitand(cd.defer,4)=0) "
				+"           and (select sum(dc.convertible + dc.too_large + dc.over_limit + dc.invalid) "
		        + "                  from system.dum$columns dc "
				+"                 where dc.obj# = c.obj# "
				+"                   and dc.intcol# in (select c2.intcol# "
		        + "                                        from sys.col$ c2 "
				+"                                       where c2.obj# = c.obj# "
				+"                                         and c2.col# = c.col#)) > 0) "
		        + "       or" 
		          +"           (cd.enabled is null and bitand(cd.defer,4)=4) "
				+"      ) "
		        + "union all "
		        +"select cd.obj# TABLEID, co.con#, cd.type#, u.name U_NAME, o.name T_NAME, co.name C_NAME, o.flags OBJFLAG, "
		        +"       dbms_metadata.get_ddl('CONSTRAINT',co.name, u.name) SQL "
		        +" from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt"
		        +" where o.owner# = u.user# "
		        +"  and dt.obj# = o.obj#"
		        +" and dt.convert_method = 3 "
		        + "  and dt.dictionary = 0 "
		        +"  and c.obj# = o.obj# "
		        +"  and bitand(c.property, to_number('0120','XXXX')) = 0 "
		        +"  and cc.obj# = c.obj# "
		        +"  and cc.intcol# = c.intcol# "
		        +"  and cc.con# = cd.con# "
		        +"  and cc.obj# = cd.obj# "
		        +"  and co.con# = cd.con# "
		        +"  and cd.type# in (7, 11) "
		        + "   and (" 
				  +"          (cd.enabled is not null and bitand(cd.defer,4)=0)"
		          + "      or (cd.enabled is null and bitand(cd.defer,4)=4)"
		        +"      or (c.type# = 121 and (cd.enabled is null and (cd.defer is null or bitand(cd.defer,4)=0)))"  // the null constraints on clob columns which has subobj
				+"       )"
				);
		// Both halves of the UNION ALL return the same columns, so one loop covers update-method
		// tables (5, 6, 7) and copy-method tables (3). Each half applies its own enabled/defer
		// test.
		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("TABLEID");
			Clob out=rs.getClob("SQL");
			BigDecimal flag=rs.getBigDecimal("OBJFLAG");
			mdl=new SQLDetailModel(oid, out.getSubString(1, (int)out.length()).trim());
			mdl.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
			mdl.setActionObj(oid);
			mdl.setActionSchema(rs.getString("U_NAME"));
			mdl.setActionName(rs.getString("T_NAME"));
			mdl.setActionSubname(rs.getString("C_NAME"));
			mdl.setObjFlag(flag);
			addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OTHERS_REBUILD);
		}
		SQLUtil.getInstance().close(rs);
		rs=null;
	}

	
	/**
	 * Progress is reported as 85 after copy-method triggers and 90 after update-method triggers.
	 * The same ctxcatTrigger set filters all three steps.
	 */
	private void generateTriggerEnableSQL(Set<String> ctxcatTrigger) throws SQLException {
		//1. copy method, recreate the triggers
		genEnableDMLTriggerCopyMethod(ctxcatTrigger);
		this.notifyProgress(85, this.getStepInfo());
		
		//2. update method, alter ... enable
		genEnableDMLTriggerUpdateMethod(ctxcatTrigger);
		this.notifyProgress(90, this.getStepInfo());
		
		//3. ddl triggers
		genEnableDDLTrigger(ctxcatTrigger);

	}

	/**
	 * Rebuilds every trigger on copy-method tables that have converted data, using statements from
	 * sys.dbms_duma_sys.fetch_ddl_statements. Triggers in ctxcatTrigger are skipped.
	 */
	protected void genEnableDMLTriggerCopyMethod(Set<String> ctxcatTrigger) throws SQLException {
		ResultSet rs=null;
		SQLDetailModel mdl=null;
		Set<BigDecimal> existedOid=new HashSet<BigDecimal>();

		String charset=getProject().getAssumedCharset();	//depends on whether is assumed charset project
		// An empty assumed charset counts as none, so the DDL is read as CLOB text instead of
		// being decoded.
		if (charset!=null && charset.isEmpty()) charset=null;
		// regenerate the triggers of tables converted by copy method
		List paras2=new ArrayList(1);
		// 'B' is bound only when a charset applies, and the statement text is then read from the
		// BLOB attribute. SQLUtil.NULL_VALUE stands for a null bind.
		paras2.add(charset==null? SQLUtil.NULL_VALUE:"B");
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"SELECT reo.defining_edition, r.obj#, r.baseobject tableid, \n"
				+ "       ru.name schema_name, reo.name trigger_name, reo.flags objflag, \n"
				+ "       sys.dbms_duma_sys.fetch_ddl_statements( \n"
				+ "             ? /* flag */, 'TRIGGER', \n"
				+ "             ru.name, reo.name, reo.defining_edition) ddl_table, \n"
				+ "       (SELECT TO_NUMBER(value) \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_optimize_level')  plsql_optimize_level, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_code_type')       plsql_code_type, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_debug')           plsql_debug, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_warnings')        plsql_warnings, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'nls_length_semantics')  nls_length_semantics, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_ccflags')         plsql_ccflags, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plscope_settings')      plscope_settings \n"
				+ "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n"
				+ "       system.dum$tables dt \n"
				+ " WHERE BITAND(r.property, 1048576+16+8) = 0 \n"
				+ "   AND r.baseobject = dt.obj# \n"
				+ "   AND r.obj# = reo.obj# \n"
				+ "   AND reo.owner# = ru.user# \n"
				+ "   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n"
				+ "   AND dt.convert_method = 3 "
				,paras2);

		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("OBJ#");
			// A trigger is handled once even if the query returns it on several rows.
			if (existedOid.contains(oid) || isCTXCATTrigger(ctxcatTrigger, rs.getString("TRIGGER_NAME"))) continue;
			existedOid.add(oid);
			
			BigDecimal tid=rs.getBigDecimal("TABLEID");
			BigDecimal flag=rs.getBigDecimal("OBJFLAG");
			// Each array element is a struct: attribute 0 is the statement kind, 1 the CLOB text
			// and 2 the BLOB text. All statements of one trigger are added in array order.
			Object[] dbData=(Object[])rs.getArray("DDL_TABLE").getArray();
			for(int i=0;i<dbData.length;i++){
				Struct record=(Struct)dbData[i];
				Object[] row=record.getAttributes();
				String type=(String)row[0];
				String sql=null;
				if (charset==null){
					Clob out0=(Clob)row[1];
					sql=out0.getSubString(1, (int)out0.length());
				} else{
					Blob out0=(Blob)row[2];
					sql=DataUtil.decode(out0.getBytes(1, (int)out0.length()), charset);
				}
				mdl=new SQLDetailModel(tid, sql, SQLDetailModel.SQLType.POST_SQL);
				mdl.setPostSQLTyp(SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
				mdl.setActionType(SQLDetailModel.ActionType.ACTION_CREATE_TRIGGER);
				mdl.setActionObj(tid);
				mdl.setActionSchema(rs.getString("SCHEMA_NAME"));
				mdl.setActionSubname(rs.getString("TRIGGER_NAME"));
				mdl.setObjFlag(flag);
				mdl.setEnvEdition(rs.getString("DEFINING_EDITION"));
				// Only the CREATE statement carries the compile environment. That is the owner as
				// current schema plus the trigger's own PL/SQL and NLS settings from
				// sys.settings$, so the recreated trigger compiles as before.
				if (type.equals("CREATE")){
					mdl.setEnvCurrentSchema(mdl.getActionSchema());
					mdl.setEnvNlsLengthSemantics(rs.getString("NLS_LENGTH_SEMANTICS"));
					mdl.setEnvPlscopeSettings(rs.getString("PLSCOPE_SETTINGS"));
					mdl.setEnvPlsqlCcflags(rs.getString("PLSQL_CCFLAGS"));
					mdl.setEnvPlsqlCodeType(rs.getString("PLSQL_CODE_TYPE"));
					mdl.setEnvPlsqlDebug(rs.getString("PLSQL_DEBUG"));
					mdl.setEnvPlsqlOptimizeLevel(rs.getBigDecimal("PLSQL_OPTIMIZE_LEVEL"));
					mdl.setEnvPlsqlWarnings(rs.getString("PLSQL_WARNINGS"));
				}
				addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
			}
		}
		SQLUtil.getInstance().close(rs);
		existedOid.clear();
		rs=null;
	}

	/**
	 * For update-method tables, triggers that were enabled are switched back on with ALTER TRIGGER
	 * ... ENABLE instead of being recreated. The defining edition is kept on each model so the
	 * statement runs in that edition.
	 */
	protected void genEnableDMLTriggerUpdateMethod(Set<String> ctxcatTrigger) throws SQLException {
		ResultSet rs=null;
		SQLDetailModel mdl=null;
		Set<BigDecimal> existedOid=new HashSet<BigDecimal>();
		// support edition, alter trigger $foo enable 
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"SELECT reo.defining_edition, r.obj#, r.baseobject tableid, r.obj#, \n"
				+ "       reo.name t_name, reo.flags objflag, \n"
				+ "     'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql \n"
				+ "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n"
				+ "       system.dum$tables dt \n"
				+ " WHERE r.update$ = 1 \n"
				+ "   AND r.obj# = reo.obj# \n"
				+ "   AND reo.owner# = ru.user# \n"
				+ "   AND r.baseobject = dt.obj# \n"
				+ "   AND r.enabled = 1 \n"
				+ "   AND dt.convert_method IN (2,5,6,7) \n" 
				+ "   AND dt.dictionary = 0 ");
		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("OBJ#");
			// Skips repeated trigger ids and ctxcat triggers, as in the copy-method pass.
			if (existedOid.contains(oid) || isCTXCATTrigger(ctxcatTrigger, rs.getString("T_NAME"))) continue;
			existedOid.add(oid);
			mdl=new SQLDetailModel(rs.getBigDecimal("TABLEID"), rs.getString("SQL"));
			mdl.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_TRIGGER);
			mdl.setActionSubobj(oid);
			mdl.setObjFlag(rs.getBigDecimal("OBJFLAG"));
			mdl.setEnvEdition(rs.getString("DEFINING_EDITION"));
			this.addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
		}
		SQLUtil.getInstance().close(rs);
		existedOid.clear();
		rs=null;
	}

}
