package oracle.duma.gui.conversion.model.step;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Observer;
import java.util.logging.Level;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.util.DMULogger;

/**
 * Step model that queues post-conversion SQL: source code and view DDL rewrites,
 * character-semantics conversions of ADT and nested tables, and ALTER TYPE attribute lengthening.
 */
public class PostConversionModel extends ConvertorStepModel implements Observer
{
  /**
   * All log messages should be routed to this object.
   */
  private DMULogger m_logger =
    DMULogger.getLogger(PostConversionModel.class.getName());
  
  private void generateAllSourceCodeConversionSQL() throws SQLException
  {
    
    // Any column scheduled for no conversion on a profile with convert_method 102 causes all
    // PL/SQL source conversion to be skipped. The view check below applies the same test to
    // convert_method 103.
    boolean bSkipAllPlsqlConversion = ((Integer) SQLUtil.getInstance().executeReturnOneValue(
      getConnectionInfo(),
      "select count(*) "+
      "  from system.dum$table_profiles dtp, system.dum$columns dc, sys.user$ u, sys.obj$ o "+
      " where dtp.convert_method = 102 and dc.scheduled_no_conversion = 1 "+
      "   and dtp.schema_name = u.name and dtp.table_name = o.name "+
      "   and u.user# = o.owner# and dc.obj# = o.obj# ",Types.INTEGER)).intValue()>0;
       
      // Fills the %s slot in the PL/SQL query below. It stays empty when the PL/SQL step is
      // skipped, and becomes a single blank when PLSCOPE_IDENTIFIER$ is absent, so the query then
      // ends after the PROCEDUREINFO$ branch.
      String strOtherUnion = "";
      if(bSkipAllPlsqlConversion)
      {
        m_logger.logMessage(Level.FINE,"DMU-45022");
      }else
      {
        // The PLSCOPE_IDENTIFIER$ branch is added only if the table exists, because a UNION branch
        // naming a missing table would make the whole statement fail.
        if(getDatabase().isTableExist("SYS", "PLSCOPE_IDENTIFIER$")){
          // DECODE maps any recorded row_id beginning with '*' to NULL, and a NULL never matches
          // in an IN list, so those exception rows are left out. The summed counters keep only
          // tables with at least one reported row, and owner# 0 with type# 2 restricts the lookup
          // to the SYS-owned table of that name.
          strOtherUnion = "UNION \n"+
          "        SELECT x.obj# \n" + 
          "          FROM sys.plscope_identifier$ x \n" +          
          "         WHERE x.ROWID IN \n" + 
          "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
          "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
          "                               1, 1), \n" + 
          "                        '*', NULL, e.row_id) \n" + 
          "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
          "                       system.dum$tables dt \n" + 
          "                 WHERE e.obj# = o.obj# \n" + 
          "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
          "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
          "                   AND o.name = 'PLSCOPE_IDENTIFIER$' \n" + 
          "                   AND o.owner# = 0) ";
        }else{
          strOtherUnion = " ";
        }
      // Only objects of type# 7, 8, 9, 11, 12, 14 and 22 are selected, and each is mapped to the
      // DDL kind name passed to fetch_ddl_statements. Objects with flag bit 128 set are excluded.
      // UNION removes duplicate obj# values when one object has exceptions in several dictionary
      // tables. The LEFT JOIN supplies a trigger's base-table convert_method and leaves it NULL
      // for every non-trigger row. The statement carries one ? placeholder for the flag argument.
      generateSourceCodeConversionSQL(String.format(
         "SELECT po.*, cm.convert_method \n" + 
         "  FROM \n" + 
         " ( SELECT eo.defining_edition, eo.obj#, eo.type#, \n" + 
         "       u.name schema_name, eo.flags objflag, \n" + 
         "       sys.dbms_duma_sys.fetch_ddl_statements( ?, /* flag */ \n" +
         "             DECODE(eo.type#, 7, 'PROCEDURE', 8, 'FUNCTION', \n" + 
         "                              9, 'PACKAGE_SPEC', 11, 'PACKAGE_BODY', \n" + 
         "                             12, 'TRIGGER', 14, 'TYPE_BODY', \n" + 
         "                             22, 'LIBRARY'), \n" + 
         "             u.name, eo.name, eo.defining_edition) ddl_table, \n" + 
         "       (SELECT TO_NUMBER(value) \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_optimize_level')  plsql_optimize_level, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_code_type')       plsql_code_type, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_debug')           plsql_debug, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_warnings')        plsql_warnings, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'nls_length_semantics')  nls_length_semantics, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_ccflags')         plsql_ccflags, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plscope_settings')      plscope_settings \n" + 
         "  FROM sys.user$ u, sys.dum$obj$ eo, \n" + 
         "       (SELECT x.obj# \n" + 
         "          FROM sys.source$ x \n" + 
         "         WHERE x.ROWID IN \n" + 
         "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
         "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
         "                               1, 1), \n" + 
         "                        '*', NULL, e.row_id) \n" + 
         "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
         "                       system.dum$tables dt \n" + 
         "                 WHERE e.obj# = o.obj# \n" + 
         "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
         "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
         "                   AND o.name = 'SOURCE$' AND o.owner# = 0) \n" + 
         "        UNION \n" + 
         "        SELECT x.obj# \n" + 
         "          FROM sys.argument$ x \n" + 
         "         WHERE x.ROWID IN \n" + 
         "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
         "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
         "                               1, 1), \n" + 
         "                        '*', NULL, e.row_id) \n" + 
         "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
         "                       system.dum$tables dt \n" + 
         "                 WHERE e.obj# = o.obj# \n" + 
         "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
         "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
         "                   AND o.name = 'ARGUMENT$' AND o.owner# = 0) \n" + 
         "        UNION \n" + 
         "        SELECT x.obj# \n" + 
         "          FROM sys.idl_char$ x \n" + 
         "         WHERE x.ROWID IN \n" + 
         "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
         "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
         "                               1, 1), \n" + 
         "                        '*', NULL, e.row_id) \n" + 
         "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
         "                       system.dum$tables dt \n" + 
         "                 WHERE e.obj# = o.obj# \n" + 
         "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
         "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
         "                   AND o.name = 'IDL_CHAR$' AND o.owner# = 0) \n" + 
         "        UNION \n" + 
         "        SELECT x.obj# \n" + 
         "          FROM sys.procedureinfo$ x \n" + 
         "         WHERE x.ROWID IN \n" + 
         "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
         "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
         "                               1, 1), \n" + 
         "                        '*', NULL, e.row_id) \n" + 
         "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
         "                       system.dum$tables dt \n" + 
         "                 WHERE e.obj# = o.obj# \n" + 
         "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
         "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
         "                   AND o.name = 'PROCEDUREINFO$' AND o.owner# = 0) \n" + 
         "        %s \n" + 
         "       ) ds \n" + 
         " WHERE eo.type# IN (7, 8, 9, 11, 12, 14, 22) \n" + 
         "   AND eo.owner# = u.user# AND eo.obj# = ds.obj# \n" + 
         "   AND BITAND(eo.flags, 128) = 0 \n" + 
         " ) po \n" + 
         " LEFT JOIN \n" + 
         " ( SELECT stg.obj#, sdt.convert_method \n" + 
         "     FROM sys.trigger$ stg \n" + 
         "    LEFT JOIN system.dum$tables sdt \n" + 
         "      ON stg.baseobject = sdt.obj# \n" + 
         " ) cm \n" + 
         " ON po.obj# = cm.obj# ",
         strOtherUnion));
      }
    
    //view
    if(((Integer) SQLUtil.getInstance().executeReturnOneValue(
      getProject().getConnectionInfo(),
      "select count(*) "+
      "  from system.dum$table_profiles dtp, system.dum$columns dc, sys.user$ u, sys.obj$ o "+
      " where dtp.convert_method = 103 and dc.scheduled_no_conversion = 1 "+
      "   and dtp.schema_name = u.name and dtp.table_name = o.name "+
      "   and u.user# = o.owner# and dc.obj# = o.obj# ",Types.INTEGER)).intValue()>0)
    {
      m_logger.logMessage(Level.FINE,"DMU-45023"); 
    }else
    {
      // The NULL casts keep the column names and types identical to the PL/SQL query, so both
      // result shapes line up. DISTINCT collapses several exception rows for the same view into
      // one obj#.
      generateSourceCodeConversionSQL(
        "SELECT eo.defining_edition, eo.obj#, eo.type#, \n" + 
        "       u.name schema_name, eo.flags objflag, \n" + 
        "       sys.dbms_duma_sys.fetch_ddl_statements( \n" +
        "                    ? /* flag */, 'VIEW', \n" + 
        "                    u.name, eo.name, eo.defining_edition) ddl_table, \n" + 
        "       CAST(NULL AS NUMBER)                plsql_optimize_level, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_code_type, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_debug, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_warnings, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   nls_length_semantics, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_ccflags, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plscope_settings \n" + 
        "  FROM sys.user$ u, sys.dum$obj$ eo, \n" + 
        "       (SELECT DISTINCT x.obj# \n" + 
        "          FROM sys.view$ x \n" + 
        "         WHERE x.ROWID IN \n" + 
        "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
        "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
        "                               1, 1), \n" + 
        "                        '*', NULL, e.row_id) \n" + 
        "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
        "                       system.dum$tables dt \n" + 
        "                 WHERE e.obj# = o.obj# \n" + 
        "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
        "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
        "                   AND o.name = 'VIEW$' AND o.owner# = 0) \n" + 
        "       ) ds \n" + 
        " WHERE eo.type# = 4 AND u.user# = eo.owner# AND eo.obj# = ds.obj# ");
    }
   
    
  }
  
  /**
   * Collects each non-dictionary table with convert_method 3 that has a column of type# 121 whose
   * matching dum$columns entry has property bit 8388608 (0x800000) set. The conversion SQL for
   * that table is then regenerated and queued as CONVERT_ADT_CHARSEMANTICS.
   */
  private void convertADTCharacterSemanticsCTAS() throws SQLException
  {
    
    ResultSet rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select distinct c.obj#, c2.used_size, c2.convert_method, c2.target_tablespace "+
        "  from sys.col$ c,  "+
        "       (select dc.obj#, c.col#, dt.used_size, dt.convert_method, dt.TARGET_TABLESPACE "+
        "          from system.dum$tables dt, system.dum$columns dc, sys.col$ c "+
        "         where dt.obj# = dc.obj#"+
        "           and dc.obj# = c.obj# "+
        "           and dc.intcol# = c.intcol# "+
        "           and bitand(c.property, 8388608) > 0 "+
        "           and dt.dictionary = 0 "+
        "           and dt.convert_method = 3) c2 "+
        " where c.type# = 121 and c.intcol# = c2.col# and c.obj# = c2.obj#");
    while(rs.next() ){
      BigDecimal objId = rs.getBigDecimal("OBJ#");        
      TableConversionPlan tp =
          new TableConversionPlan(PropertiesCache.getPropertiesCache(getProject()).getTableProperties(objId));
      tp.setConversionMethod(ConversionMethod.getInstance(rs.getBigDecimal("CONVERT_METHOD")));
      tp.setTargetTablespaceName(rs.getString("TARGET_TABLESPACE"));
      
      // The plan is rebuilt from the row's convert method and tablespace before its SQL list is
      // read. The order of these steps matters, because the list is only filled by this call.
      getDBConversion().resetConversionSQL(getProject(), tp, true);
      
      for(SQLDetailModel model:tp.getSQLDetailList()){
        addSQLModel2Table(model,SQLDetailModel.PostSQLType.CONVERT_ADT_CHARSEMANTICS);          
      }
      //clear sql cache
      tp.clearSQLCache(); 
    }     
    SQLUtil.getInstance().close(rs);
  }
  
  /**
   * The mask 0x2001 equals 1 only when bit 0x1 is set and bit 0x2000 is clear. Unlike the other
   * char-semantics queries, this one applies no convert_method filter.
   */
  private void convertTypedCharSemantics() throws SQLException
  {   
    ResultSet rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select distinct dt.obj#, dt.used_size, dt.convert_method, dt.TARGET_TABLESPACE "+
        "  from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
        " where dt.obj# = dc.obj# "+
        "   and dc.obj# = c.obj# "+
        "   and dc.intcol# = c.intcol# "+
        "   and dt.obj# = t.obj# "+
        "   and bitand(c.property, 8388608) > 0 "+
        "   and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 1 "+
        "   and dt.dictionary = 0 ");
    
    while(rs.next() ){
      BigDecimal objId = rs.getBigDecimal("OBJ#");        
      TableConversionPlan tp =
          new TableConversionPlan(PropertiesCache.getPropertiesCache(getProject()).getTableProperties(objId));
      tp.setConversionMethod(ConversionMethod.getInstance(rs.getBigDecimal("CONVERT_METHOD")));
      tp.setTargetTablespaceName(rs.getString("TARGET_TABLESPACE"));
      
      getDBConversion().resetConversionSQL(getProject(), tp, true);
      
      for(SQLDetailModel model:tp.getSQLDetailList()){
        addSQLModel2Table(model,SQLDetailModel.PostSQLType.CONVERT_ADT_CHARSEMANTICS);          
      }
      //clear sql cache
      tp.clearSQLCache();     

    }
    SQLUtil.getInstance().close(rs);
  }
 
  
  /**
   * The first branch returns the parent table of each qualifying nested table (property bit
   * 0x2000), where the parent has convert_method 3. The second branch returns the nested tables
   * themselves. UNION removes any table reached by both branches.
   */
  private void convertNESTCharacterSemanticsCTAS() throws SQLException
  {
    
    ResultSet rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select distinct"+
          " o.obj# ,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE from sys.ntab$ nt ,sys.obj$ o, system.dum$tables dt"+
          " where nt.obj# = o.obj# "+
          "   and dt.obj#= nt.obj#"+
          "   and dt.convert_method = 3 "+
          "   and nt.ntab# in "+
          "     (select c.obj# "+
          "       from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
          "          where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj# "+
          "             and dt.dictionary = 0 "+
          "            and bitand(c.property,8388608)>0 "+
          "            and bitand(t.property, to_number('00002000', '0XXXXXXX')) != 0 "+
          "            and dt.convert_method = 3) "+
          "union "+
          "select distinct dc.obj#,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
          " where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj#"+
          "    and dt.dictionary = 0 "+
          "   and bitand(c.property,8388608)>0 "+
          "   and bitand(t.property, to_number('00002000', '0XXXXXXX')) != 0");
    
    while(rs.next() ){
      BigDecimal objId = rs.getBigDecimal("OBJ#");        
      TableConversionPlan tp =
          new TableConversionPlan(PropertiesCache.getPropertiesCache(getProject()).getTableProperties(objId));
      tp.setConversionMethod(ConversionMethod.getInstance(rs.getBigDecimal("CONVERT_METHOD"))
          );
      tp.setTargetTablespaceName(rs.getString("TARGET_TABLESPACE"));
      
      getDBConversion().resetConversionSQL(getProject(), tp, true);
      
      for(SQLDetailModel model:tp.getSQLDetailList()){
        addSQLModel2Table(model,SQLDetailModel.PostSQLType.CONVERT_ADT_CHARSEMANTICS);          
      }
      //clear sql cache
      tp.clearSQLCache();     

    }
    SQLUtil.getInstance().close(rs);
  }
  
  
  /**
   * Queues ALTER TYPE statements that switch ADT attributes to CHAR length semantics. The first
   * query handles attributes recorded in dum$attributes. The second handles columns of object
   * tables that are not nested tables.
   */
  protected void genLengthenADTAttributeToChar() throws SQLException{
    
    //attribute type#(1, only char, varchar2 is allowed), toid
    ResultSet rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select o.obj#, da.attribute#, da.toid, da.scheduled_char_length, o.flags OBJFLAG, "+
        "       'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" MODIFY '|| nvl2(da.name, 'ATTRIBUTE (\"'||da.name||'\" VARCHAR2('||da.scheduled_char_length||' CHAR)) cascade', "+
        "'ELEMENT TYPE VARCHAR2('||da.scheduled_char_length||' CHAR) cascade') SQL "+
        "  FROM system.dum$attributes da, sys.user$ u, sys.obj$ o "+
        " WHERE da.toid = o.oid$ "+
        "   AND u.user# = o.owner# "+
        "   AND da.SCHEDULED_TYPE# = 1 "+
        "   AND bitand(da.scheduled_property,to_number('00800000','XXXXXXXX'))<>0");
    
    while(rs.next() ){
      BigDecimal tbl = rs.getBigDecimal("OBJ#");        
      BigDecimal objflag = rs.getBigDecimal("OBJFLAG");
      SQLDetailModel adtLengthenAttrSQL = new SQLDetailModel(tbl,rs.getString("SQL"));
      adtLengthenAttrSQL.setActionType(SQLDetailModel.ActionType.ACTION_LENGTHEN_ATTRIBUTE);
      adtLengthenAttrSQL.setActionObj(tbl);
      adtLengthenAttrSQL.setActionSubobj(rs.getBigDecimal("ATTRIBUTE#"));
      // Character lengths are stored negated so they can be told apart from byte lengths. A
      // scheduled char length of 100 is recorded as -100, while the second loop below records a
      // byte length of 40 as 40.
      adtLengthenAttrSQL.setActionLength(rs.getInt("SCHEDULED_CHAR_LENGTH")*-1);
      adtLengthenAttrSQL.setObjFlag(objflag);
      addSQLModel2Table(adtLengthenAttrSQL,SQLDetailModel.PostSQLType.LENGTHEN_ATTRIBUTE);
    }
    // The same variable is reused for the second query, so the first result set must be closed at
    // this point.
    SQLUtil.getInstance().close(rs);
    
    // The owning type name comes from dependency$ rows with order# 1. For c.type# 1 the datatype
    // is VARCHAR2; otherwise it is CHAR unless scheduled_property bit 8388608 is set. A
    // SCHEDULED_TYPE# of 0 gives "(byte_length)", for example "(40)", and any other value gives
    // "(char_length CHAR)", for example "(20 CHAR)". "cascade including table data" also converts
    // the data in dependent tables.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select o.obj# TABLEID, c.intcol#, dc.SCHEDULED_TYPE# TYPE#, dc.scheduled_byte_length BYTE_LENGTH, dc.scheduled_char_length CHAR_LENGTH, o.flags OBJFLAG,"+
        "       'ALTER TYPE \"'||u.name||'\".\"'||d.type_name||'\" MODIFY ATTRIBUTE (\"'||c.name||'\" '"+
        "       ||decode(c.type#,1,'VARCHAR2',decode(bitand(dc.scheduled_property, 8388608), 0, 'CHAR','VARCHAR2'))"+
        "        ||'('|| decode(dc.SCHEDULED_TYPE#,0, dc.scheduled_byte_length, dc.scheduled_char_length)"+
        "       ||decode(dc.SCHEDULED_TYPE#,0, '', ' CHAR') ||')) cascade including table data' "+
        "  SQL_TXT"+
        "  from sys.user$ u, sys.obj$ o, sys.col$ c, system.dum$columns dc, system.dum$tables dt, "+
        "      (select obj.name type_name, de.p_obj# p_obj#, de.d_obj# d_obj# from sys.obj$ obj, sys.dependency$ de where obj.obj#=de.p_obj# and de.order#=1) d"+
        " where o.obj#=c.obj#"+
        "   and o.owner#=u.user# "+
        "   and o.obj#=d.d_obj# "+
        "   and c.obj#=d.d_obj# "+
        "   and c.type# in (1,96) "+
        "   and dc.obj#=dt.obj#"+
        "   and dc.obj#=o.obj# "+
        "   and dc.intcol#=c.intcol# "+
        "   and bitand(c.property, to_number('00800000','xxxxxxxx')) != 0 "+
        "   and o.obj# in "+
        "                 (select distinct(dc.obj#) "+
        "                   from system.dum$columns dc, system.dum$tables dt, sys.obj$ o, sys.tab$ t"+
        "                  where dc.scheduled_type# in (1,96) "+
        "                    and dc.obj#=dt.obj# "+
        "                    and o.obj#= dc.obj# "+
        "                    and t.obj#=o.obj# "+
        "                    and bitand(t.property, 1) != 0 "+
        "                    and t.obj# not in (select ntab# from sys.ntab$))");
    
    while(rs.next() ){
      BigDecimal tbl = rs.getBigDecimal("TABLEID");        
      BigDecimal objflag = rs.getBigDecimal("OBJFLAG");
      SQLDetailModel adtLengthenAttrSQL = new SQLDetailModel(tbl,rs.getString("SQL_TXT"));
      adtLengthenAttrSQL.setActionType(SQLDetailModel.ActionType.ACTION_LENGTHEN_ATTRIBUTE);
      adtLengthenAttrSQL.setActionObj(tbl);
      adtLengthenAttrSQL.setActionSubobj(rs.getBigDecimal("INTCOL#"));
      // This sign choice must match the length form built into SQL_TXT, where type 0 uses bytes
      // and any other type uses characters.
      if (rs.getInt("TYPE#")==0) 
             adtLengthenAttrSQL.setActionLength(rs.getInt("BYTE_LENGTH"));
      else
            adtLengthenAttrSQL.setActionLength(rs.getInt("CHAR_LENGTH")*-1);
      
      adtLengthenAttrSQL.setObjFlag(objflag);
      addSQLModel2Table(adtLengthenAttrSQL,SQLDetailModel.PostSQLType.LENGTHEN_ATTRIBUTE);
    }
    SQLUtil.getInstance().close(rs);
  }
  
  
}
