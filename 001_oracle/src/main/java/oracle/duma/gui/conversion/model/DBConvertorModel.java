/*
 * Runs a database character-set conversion as a chain of step models and serves the SQL rows of
 * those steps to a paging view. generateConversionPlan builds and links the steps, and initSQLs
 * and execute walk them through m_runningStep; suspend, resume and abort are passed on to that
 * running step. loadingSQLs and recoverSQLStatus rebuild step and statement state after an
 * interrupted run, reading system.dum$sqltext and the data dictionary. The generate*SQL methods
 * query the dictionary and the dum$ scan tables and append the resulting DDL, each tagged with an
 * action type, through SQLScriptExporter. Paging state lives in maps keyed by step value rounded
 * down to a multiple of 100: previous, current and next page per step, error rows and page ranges.
 */
package oracle.duma.gui.conversion.model;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import oracle.duma.data.common.Database;
import oracle.duma.data.conversion.FeasibilityTester;
import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.cache.CacheEvent;
import oracle.duma.gui.cleansing.cache.CacheEventListener;
import oracle.duma.gui.cleansing.cache.Direction;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.model.step.AlterDBCSModel;
import oracle.duma.gui.conversion.model.step.ConvertApplicationTableModel;
import oracle.duma.gui.conversion.model.step.ConvertSystemTableModel;
import oracle.duma.gui.conversion.model.step.PostConversionModel;
import oracle.duma.gui.conversion.model.step.PreConversionModel;
import oracle.duma.gui.conversion.model.step.SQLScriptExporter;
import oracle.duma.gui.conversion.panel.IDataProvider;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModel.ActionType;
import oracle.duma.gui.panel.StatusPanel;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.IObserver;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.ProgressEvent;
import oracle.duma.util.StringUtil;
import oracle.ide.Ide;

/**
 * Serves two roles. It is the root step model of the conversion, whose status, suspend, resume and
 * abort go through the running step. It is also the IDataProvider that pages the SQL rows of
 * whichever step is selected.
 */
public class DBConvertorModel extends ConvertorStepModel implements IDataProvider{
  private static DMULogger s_logger = DMULogger.getLogger(DBConvertorModel.class.getName());
  
  /**
   * Step models created by generateConversionPlan; they stay null until it has run.
   */
  protected PreConversionModel m_preConversionModel;
  protected ConvertApplicationTableModel m_convertApplicationTableModel;
  protected ConvertSystemTableModel m_convertSystemTableModel;
  protected AlterDBCSModel m_alterDBCSMOdel;
  protected PostConversionModel m_postConversionModel;

  /**
   * Step being executed. execute advances it along the getNext chain, and loadingSQLs sets it to
   * the crashed step. suspend, resume and abort pass their calls to it.
   */
  protected ConvertorStepModel m_runningStep; // current running step
  /**
   * Ordered steps. getStepModel reads position stepValue/100-1 directly, so the list order must
   * follow the step values 100, 200, and so on.
   */
  protected List<ConvertorStepModel> m_steps;
  /**
   * volatile, so a status written by the thread running execute is visible to other threads that
   * read it without a lock.
   */
  protected volatile RunStatus m_status = RunStatus.NOT_START;
  /**
   * Step whose pages the paging methods serve. Most paging methods dereference it, so it must be
   * set before they are called.
   */
  protected ConvertorStepModel selectedStepModel;
  /**
   * Per step key, a three-slot array: 0 is the previous page, 1 the current page, 2 the next page.
   * The map is synchronized because background prefetch threads write into it through storePage.
   */
  private Map<Integer,SQLDefaultCachePage[]> m_usedPages = Collections.synchronizedMap(new HashMap<Integer,SQLDefaultCachePage[]>(5));
  /**
   * Per step key, the row indexes of statements recorded as failed, filled by addErrorSQLIndex and
   * read by getErrorSQLModels.
   */
  private Map<Integer,Set<Integer>> m_errorIndexes = new HashMap<Integer,Set<Integer>>(5);
  /**
   * Per step key, pages loaded to show error rows. They are kept apart from the three navigation
   * slots, so getCachedSQLPage still finds them after navigation has replaced those slots.
   */
  private Map<Integer,Set<SQLDefaultCachePage>> m_errorCachePage = new HashMap<Integer,Set<SQLDefaultCachePage>>(5);
  /**
   * Result list reused by getErrorSQLModels. Each call clears and refills it, so a list a caller
   * got earlier changes on the next call.
   */
  private List<SQLDetailModel> m_errorSQLModels = new Vector<SQLDetailModel>();
  /**
   * Per step key, the row ranges that make up pages. addPageNumber fills it, and getPageNumber
   * looks up rows and tables in it.
   */
  private Map<Integer,Set<PageNumberWrapper>> m_pageNumbers = new HashMap<Integer,Set<PageNumberWrapper>>(5);
  protected Set<CacheEventListener> listeners = new HashSet<CacheEventListener>();
  /**
   * Static: each constructor call overwrites it, and the static recoverSQLStatus reads it. It
   * therefore holds the connection of the most recently created model.
   */
  private static ConnectionInfo m_connInfo;
  
  /**
   * Each query finds constraints on tables in system.dum$tables whose columns still have data to
   * convert, or that are affected by scheduled CHAR changes. Each row returns TABLEID, CON#,
   * OBJFLAG and a ready DDL text in SQL. generateUpdateMethodSQL runs them in array order and
   * records every row with action type ACTION_DISABLE_CONSTRAINT. Owner, table and constraint
   * names are wrapped in double quotes inside the generated text, so names with mixed case or
   * special characters stay exact.
   */
  protected static final String[] CONSTRAINT_UPDATE_SQLS = { 
    // disable primary keys on columns with data to convert
    "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL "
    + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.tab$ t, system.dum$tables dt where cd.type# = 2 /* primary key constraint */ "
    + "  and bitand(t.property, 64) = 0 "
    + "  and cd.con# = co.con# "
    + "  and cd.enabled is not null "
    + "  and cd.obj# = bo.obj# "
    + "  and bo.owner# = bu.user# "
    + "  and bo.obj# = t.obj# "
    + "  and t.obj# = dt.obj# "
    + "  and dt.convert_method in (5, 6, 7) "
    + "  and (select count(*) "
    + "         from sys.ccol$ cc, system.dum$columns dc "
    + "        where cc.con# = cd.con# "
    + "          and cc.obj# = dc.obj# "
    + "          and cc.intcol# = dc.intcol# "
    + "AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0"
    + "        )>0", 

    // disable unique constraints on columns with data to convert
    "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
    + "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL "
    + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt where cd.type# = 3 /* unique constraint */ "
    + "  and cd.enabled is not null "
    + "  and cd.con# = co.con# "
    + "  and cd.obj# = bo.obj# "
    + "  and bo.owner# = bu.user# "
    + "  and bo.obj# = dt.obj# "
    + "  and dt.convert_method in (5, 6, 7) "
    + "  and (select count(*) "
    + "         from sys.ccol$ cc, system.dum$columns dc "
    + "        where cc.con# = cd.con# "
    + "          and cc.obj# = dc.obj# "
    + "          and cc.intcol# = dc.intcol# "
    + "AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0"
    + "         )>0",
    
    // drop check constraints on columns with data to convert, or on CHAR columns to be altered
    "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
    + "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL "
    + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt where cd.type# = 1 /* check constraint */ "
  + "  and cd.enabled is not null "
  + "  and cd.con# = co.con# "
  + "  and cd.obj# = bo.obj# "
  + "  and bo.owner# = bu.user# "
  + "  and bo.obj# = dt.obj# "
  + "  and ((dt.convert_method in (5, 6, 7) "
  + "        and (select count(*) "
  + "               from sys.ccol$ cc, system.dum$columns dc "
  + "              where cc.con# = cd.con# "
  + "                and cc.obj# = dc.obj# "
  + "                and cc.intcol# = dc.intcol# "
  + "                and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0) "
  + "      or (select count(*) from system.dum$columns dc, sys.col$ c "
  + "           where dc.obj# = dt.obj# "
  + "              and c.obj# = dc.obj# "
  + "              and c.intcol# = dc.intcol# "
  + "              and c.type# = 96 "
  + "              and dc.scheduled_type# in (1, 96) "
  + "              and dc.scheduled_no_conversion = 0)>0)", 
  "select cd.obj# TABLEID, co.con#, cd.type#, o.flags OBJFLAG ,"
      + "       'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL "
      + " from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt where o.owner# = u.user# "
      + "  and dt.obj# = o.obj# and dt.convert_method in (5,6,7) "
      + "  and dt.dictionary = 0 "
      + "  and c.obj# = o.obj# "
      + "  and bitand(c.property, to_number(\'0120\','XXXX')) = 0 "
      + "  and cc.obj# = c.obj# "
      + "  and cc.intcol# = c.intcol# "
      + "  and cc.con# = cd.con# " 
      + "  and cc.obj# = cd.obj# " 
      + "  and co.con# = cd.con# "
      + "  and cd.type# in (7,11) "
      + "  and (" 
      + "            (cd.enabled is not null and (cd.defer is null or bitand(cd.defer,4)=0) " 
      + "            and (select sum(dc.convertible + dc.too_large + dc.over_limit + dc.invalid) " 
      + "                   from system.dum$columns dc " 
      + "                  where dc.obj# = c.obj# " 
      + "                    and dc.intcol# in (select c2.intcol# "
      + "                                         from sys.col$ c2 " 
      + "                                        where c2.obj# = c.obj# " 
      + "                                          and c2.col# = c.col#)) > 0)" 
      + "        or  "
      + "           (cd.enabled is null and bitand(cd.defer,4)=4) " 
      + "       )"
  };
  
  /**
   * Each query returns OBJ#, OBJFLAG, SQL (a DROP INDEX text) and TABLEID for indexes that depend
   * on columns with a scheduled type change, columns with data to convert, or columns carrying a
   * property bit. generateUpdateMethodSQL reads the queries in array order and records each row as
   * ACTION_DROP_INDEX, except for some names that contain X$Q, which it skips.
   */
  protected static final String[] INDEX_UPDATE_SQLS = {
      // drop indexes on internal column columns
      "SELECT i.obj#, io.flags OBJFLAG,  'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID "
      + " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt WHERE i.type# = 9 " 
      + "  AND i.obj# = io.obj# " 
      + "  AND iu.user# = io.owner# " 
      + "  AND i.bo# = c.obj# " 
      + "  AND i.bo# = ic.bo# " 
      + "  AND ic.obj# = i.obj# " 
      + "  AND ic.intcol# = c.intcol# " 
      + "  AND dc.obj# = c.obj# " 
      + "  AND dc.intcol# = c.intcol# " 
      + "  AND dt.obj# = c.obj# "
      + "  AND NVL(dt.convert_method, 0) != 3 "
      + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0" 
      + "       OR (dc.scheduled_type# is not null AND dt.convert_method != 3)"
      + "       OR (dc.scheduled_no_conversion = 0 "
      + "            AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " 
      + "            AND dt.convert_method in (5,6,7))"
      + "      )"
      + " UNION ALL "
      + "SELECT i.obj#, io.flags OBJFLAG,  'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID "
      + " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$columns dc, system.dum$tables dt "
      + " WHERE i.type# = 9 " 
      + "  AND i.obj# = io.obj# " 
      + "  AND iu.user# = io.owner# " 
      + "  AND i.bo# = c.obj# " 
      + "  AND icd.obj# = i.obj# " 
      + "  AND icd.intcol# = c.intcol# " 
      + "  AND dc.obj# = c.obj# " 
      + "  AND dc.intcol# = c.intcol# " 
      + "  AND dt.obj# = c.obj# "
      + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0" 
      + "       OR (dc.scheduled_type# is not null AND dt.convert_method != 3)"
      + "       OR (dc.scheduled_no_conversion = 0 "
      + "            AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " 
      + "            AND dt.convert_method in (5,6,7))"
      + "      )",
      
      // drop unusable index created on internal column
      "select distinct i.obj#, io.flags OBJFLAG,  'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID "
      + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc where i.obj# = io.obj# "
      + "  and i.type# != 9 "
      + "  and io.owner# = iu.user# "
      + "  and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0 "
      + "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
      + "  AND bitand(i.flags,to_number('00000001','XXXXXXXX'))=0 "
      + "  AND i.bo# = c.obj# "
      + "  AND i.bo# = icd.bo# "
      + "  AND icd.obj# = i.obj# "
      + "  AND icd.intcol# = c.intcol# "
      + "  AND dc.obj# = c.obj# "
      + "  AND dc.intcol# = c.intcol# "
      + "  AND dt.obj# = c.obj# "
      + "  AND c.type# = 112 "
      + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 "
      + "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
      + "       AND dc.scheduled_no_conversion = 0 "
      + "       AND dc.scheduled_type# IS NULL "
      + "       AND dt.convert_method in (5,6,7) "
      + "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0"
      + "      )",
      
      "select distinct i.obj#, io.flags OBJFLAG, 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID "
      + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc where i.obj# = io.obj# "
      + "  and i.type# != 9 "
      + "  and io.owner# = iu.user# "
      + "  and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0  "
      + "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
      + "  AND i.bo# = c.obj#  "
      + "  AND i.bo# = icd.bo# "
      + "  AND icd.obj# = i.obj# "
      + "  AND icd.intcol# = c.intcol# "
      + "  AND dc.obj# = c.obj# "
      + "  AND dc.intcol# = c.intcol# "
      + "  AND dt.obj# = c.obj# "
      + "  AND NVL(dt.convert_method, 0) != 3 "
      + "  AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
      + "       OR (dt.convert_method in (2,5,6,7) "
      + "           AND dc.scheduled_no_conversion = 0 "
      + "           AND (   dc.scheduled_type# IS NOT NULL "
      + "                 OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
      + "                     AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0)"
      + "             ))"
      + "      )",
      
      // drop indexes on columns with data to convert
      "SELECT distinct i.obj#, io.flags OBJFLAG,  'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID  "
      + " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt WHERE BITAND(i.property,to_number('00001010','XXXXXXXX'))=0 "
      + "   AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0 "
      + "   AND i.type# != 9 "
      + "   AND (i.type# <> 2 or bitand(i.property, 1024)=0) "
      + "   AND i.obj# = io.obj# "
      + "   AND iu.user# = io.owner# "
      + "   AND i.bo# = ic.bo# "
      + "   AND ic.obj# = i.obj# "
      + "   AND i.bo# = dc.obj# and dc.intcol# = ic.intcol# AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
      + "   AND dc.obj# = dt.obj# "
      + "   AND dt.convert_method in (5,6,7)"
  };
  
  /**
   * Queries that return TABLEID, INTCOL#, TYPE#, LENGTH, OBJFLAG, USERNAME and SQL for columns
   * whose byte length is to change. The two ALTER TABLE queries embed the token
   * LENGTH_PLACEHOLDER. generateConversionCleansingSQL replaces it through processSQLString with
   * the smaller of LENGTH and the VARCHAR2 limit. The ALTER TYPE query builds its length inline,
   * so its text passes through unchanged.
   */
  protected static final String[] CONVERSION_LENGTHEN_SQLS = {
      // adjust CHAR and VARCHAR2 columns
      "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME," 
      + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" "
      + "'||decode(c.type#,1,'VARCHAR2', decode(bitand(dc.scheduled_property,8388608),0,'CHAR', 'VARCHAR2'))||'(LENGTH_PLACEHOLDER BYTE))' SQL " 
      + " from sys.obj$ o, sys.tab$ t, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj# "
      + "  and o.owner# = u.user# "
      + "  and o.obj# = t.obj# "
      + "  and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0 "
      + "  and o.obj# = c.obj# "
      + "  and dc.intcol# = c.intcol# "
      + "  and bitand(c.property, 1) = 0 "
      + "  and dc.scheduled_type# in (1,96) "
      + "  and dc.scheduled_type# = c.type# "
      + "  and dc.obj# = dt.obj# "
      + "  and dt.convert_method in (2,5,6,7)"
  
      // adjust VARCHAR2 columns in user defined object types     
      ,"select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME," 
      + "'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" MODIFY ATTRIBUTE (\"'||c.name||'\" '"     
      + "||decode(c.type#,1,'VARCHAR2',decode(bitand(dc.scheduled_property, 8388608), 0, 'CHAR','VARCHAR2')) " 
      + "||'('|| decode(dc.SCHEDULED_TYPE#,0, dc.scheduled_byte_length, dc.scheduled_char_length)||decode(dc.SCHEDULED_TYPE#,0, '', ' CHAR')" 
      + " ||')) cascade including table data'  "
      + " SQL  from sys.obj$ o, sys.dependency$ d, sys.user$ u, sys.col$ c, system.dum$columns dc, system.dum$tables dt where o.obj# = d.p_obj# "
      + "  and dt.dictionary = 0 "
      + "  and d.d_obj# = c.obj# "
      + "  and d.order# = 1 "
      + "  and dc.obj# = d.d_obj# "
      + "  and u.user# = o.owner# "
      + "  and c.intcol# = dc.intcol# "
      + "  and dc.obj# = dt.obj# "
      + "  and d.d_obj# = dc.obj# "
      + "  and o.type# = 13  "
      + "  and dc.scheduled_type# in (1, 96)  and dc.scheduled_type# = c.type# "
      + "  and dt.convert_method in (2,5,6,7)"
      
      // change CHAR columns scheduled as VARCHAR2
      ,"select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME," 
      + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" VARCHAR2(LENGTH_PLACEHOLDER BYTE))' SQL" 
      + " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt, sys.tab$ t where dc.obj# = o.obj# "
      + "  and o.owner# = u.user# "
      + "  and o.obj# = c.obj# "
      + "  and dc.intcol# = c.intcol# "
      + "  and c.type# = 96 "
      + "  and dc.scheduled_type# = 1 "
      + "  and dc.obj# = dt.obj# "
      + "  and dt.convert_method in (2,5,6,7) "
      + "  and t.obj# = o.obj# "
      + "  and bitand(t.property, to_number('01', '0x')) = 0"
  };

  /**
   * Registers step value 0 with the parent and refreshes the shared static connection info from
   * this convertor's project.
   */
  public DBConvertorModel(DBConvertor convertor){
    super(convertor, 0);
    m_connInfo = getProject().getConnectionInfo();
  }

  public ConvertorStepModel getRunningStep(){
    return m_runningStep;
  }
  
  /* (non-Javadoc)
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#getStatus()
   */
  @Override
  public RunStatus getStatus() {
    return m_status;
  }
  
  /**
   * Returns the same field as getRunningStep.
   */
  public ConvertorStepModel getCurrentStep(){
    return m_runningStep;
  }
  
  /* (non-Javadoc)
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#setStatus(oracle.duma.gui.common.status.RunStatus)
   */
  @Override
  public void setStatus(RunStatus value) {
    // Keeps the previous value, so the fired "status" event carries both the old and the new
    // status.
    RunStatus oldValue = m_status;
    m_status = value;
    this.firePropertyChanged(new PropertyChangeEvent(this, "status", oldValue, m_status));
  }

  public PreConversionModel getPreConversionModel(){
    return m_preConversionModel;
  }
  
  public ConvertApplicationTableModel getConvertApplicationTableModel(){
    return m_convertApplicationTableModel;
  }
  
  public ConvertSystemTableModel getConvertSystemTableModel(){
    return m_convertSystemTableModel;
  }
  
  public AlterDBCSModel getAlterDBCSModel(){
    return m_alterDBCSMOdel;
  }
  
  public PostConversionModel getPostConversionModel(){
    return m_postConversionModel;
  }
   
  /**
   * Generate conversion plan
   */
  public void generateConversionPlan() {
    notifyProgress(1, s_bundle.getString("GENERATING_CONVERSION_PLAN_INFO"));
    DBConvertor convertor = getDBConvertor();
    // Rebuilds every step model from scratch, so state held by the steps of an earlier plan is
    // dropped.
    m_preConversionModel = new PreConversionModel(convertor);
    m_convertApplicationTableModel = new ConvertApplicationTableModel(convertor);
    // Only the application-table and post-conversion steps are given the observer here, and only
    // when one is set.
    if(getIObserver() != null) m_convertApplicationTableModel.addObserver(getIObserver());
    m_convertSystemTableModel = new ConvertSystemTableModel(convertor);
    m_alterDBCSMOdel = new AlterDBCSModel(convertor);
    m_postConversionModel = new PostConversionModel(convertor);
    if(getIObserver() != null) m_postConversionModel.addObserver(getIObserver());
    
    m_steps = new ArrayList<ConvertorStepModel>();
    m_steps.add(m_preConversionModel);
    m_steps.add(m_convertApplicationTableModel);
    
    // Validation mode leaves out the system-table and character-set alteration steps, which gives
    // three steps instead of five. loadingSQLs matches this by stopping at step 300 in that mode.
    if(!convertor.getProject().isValidationMode())
    {
      m_steps.add(m_convertSystemTableModel);
      m_steps.add(m_alterDBCSMOdel);
    }
    
    m_steps.add(m_postConversionModel);
    // Links each step to its successor so execute can follow getNext. The last step's next is not
    // set here.
    if(m_steps.size()>0) {
      for(int i=1; i<m_steps.size(); i++) 
        m_steps.get(i-1).setNext(m_steps.get(i));
    }
    // Execution of a fresh plan starts at the first step.
    m_runningStep = m_preConversionModel;
    notifyProgress(100, s_bundle.getString("GENERATING_CONVERSION_PLAN_FINISH"));
  }
 
  @Override
  public void refreshSQLs(boolean reload){
    // Refreshes every step without clearing.
    refreshSQLs(false, reload);
  }
  
  @Override
  public void refreshSQLs(boolean clear, boolean reload){    
    // Does nothing before generateConversionPlan has built the steps.
    if(m_steps == null) return;
    int n = m_steps.size();
    for(int i=0; i<n; i++){
      m_steps.get(i).refreshSQLs(clear, reload);
    }
  }
  
  
  /**
   * Refreshes only the steps whose getStepValue equals step exactly; other steps are left alone.
   */
  public void refreshSQLs(int step, boolean reload)
  {    
    if(m_steps == null) return;
    int n = m_steps.size();
    for(int i=0; i<n; i++){
      ConvertorStepModel stepModel = m_steps.get(i);
      if(stepModel.getStepValue() == step)
      {
        stepModel.refreshSQLs(reload);
      }
    }
  }

  
  @Override
  public void initSQLs() throws SQLException, IOException {
    // 0. Initialize steps
    IObserver observer = getIObserver();
    // Returns before any work when an observer exists but is no longer active.
    if(observer != null && !observer.isActive()) return;
    
    notifyProgress(1, getStepInfo());
    int n = m_steps.size();
    int progress = 0;
    // The observer is checked again on each pass, so deactivating it stops the loop between steps.
    for(int i=0; i<n && (observer == null || observer.isActive()); i++){
      ConvertorStepModel stepModel = m_steps.get(i);
      if(i == 0) 
        notifyProgress(2,  stepModel.getStepInfo());
      else{
        // Progress is the share of steps already passed. With 5 steps, the fourth (i = 3) reports
        // 3*100/5 = 60. The first step reports 2 instead of 0.
        progress = (int)((double)(i*100)/n);
        notifyProgress(progress, stepModel.getStepInfo());
      }
      
      // Skips steps that already finished, with or without error, and steps whose SQL is already
      // initialized. A recovered run therefore initializes only the remaining steps.
      if(stepModel.getStatus()!=RunStatus.FINISHED_WITH_ERROR
          &&stepModel.getStatus()!=RunStatus.FINISHED
          &&!stepModel.isSQLInited()){
        // Runs once for each step that is about to initialize, right before that step's initSQLs.
        Database.getInstance(m_connInfo).setDBOriginalCharacterSetID();
        stepModel.initSQLs();
        // Fires "SQLStatus" with new value TRUE to signal that this step's SQL is now initialized.
        stepModel.firePropertyChanged(new PropertyChangeEvent(stepModel, "SQLStatus", null, Boolean.TRUE));
      }
      
    }
    // Recovery mode is switched off once initialization has passed over the steps.
    if (getDBConvertor().isRecoveryMode()) getDBConvertor().setRecoveryMode(false);
    setSQLInited(true);
  }
  
  @Override
  protected void clearOldStepSQLs() throws SQLException {
    // Removes every stored step statement from system.dum$sqltext, the table loadingSQLs later
    // counts failed and pending rows from.
    ConnectionInfo ci = getProject().getConnectionInfo();
    SQLUtil.getInstance().execute(ci, "TRUNCATE TABLE system.dum$sqltext");
  }
  
  
  /**
   * For initialization status, Find work in data dictionary
   * 
   */
  public static SQLStatus recoverSQLStatus(SQLDetailModel aSQLModel, BigDecimal actionStatus) throws SQLException {
    // Works out the status of one stored statement. A recorded status other than RUNNING is
    // returned as it is. A RUNNING statement may have been cut off, so its effect is checked in
    // the data dictionary for its action type. Finding the expected object or property gives
    // FINISHED_WITHOUT_INFO; not finding it gives NOT_STARTED, and some probes read the result the
    // other way round. Action types with no case, and length cases whose stored length is not
    // negative, keep RUNNING.
    SQLStatus sqlStatus = SQLStatus.parseSQLCode(actionStatus);
    // With no recorded code, the times decide: no start time means not started, and an end time
    // means finished. A start time without an end time falls through and returns whatever
    // parseSQLCode gave for null.
    if (actionStatus == null) {   // no status recorded yet: 
                                    // try to figure out from startTime and endTime
      if(aSQLModel.getStartTime() == null) 
        return SQLStatus.NOT_STARTED;
      if (aSQLModel.getEndTime() != null) return SQLStatus.FINISHED;
    } else {
      if (!SQLStatus.RUNNING.equals(sqlStatus))
        return sqlStatus;
      SQLDetailModel.ActionType actionType = aSQLModel.getActionType();

      // A RUNNING statement with no action type cannot be probed and is treated as not started.
      if (actionType == null) {
        return SQLStatus.NOT_STARTED;
      }
      else {
        String sql = null;
        List bindValues = null;

        // Now, it's RUNNING, the status is not recorded. need to try each SQL_Action to find work:
        // whether the work has been applied on database.
        bindValues = new ArrayList();

        // Uses the static connection info set by the most recent constructor call.
        ConnectionInfo ci = m_connInfo;
        switch (actionType) {
          // The constraint still being in sys.con$ means the drop has not happened yet.
          case ACTION_DROP_CONSTRAINT:
            sql = "SELECT count(*) FROM sys.con$ WHERE con# = ?";
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.NOT_STARTED; // the constraint still exists, still waiting to execute
            else
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO; // the constraint has been dropped, the action has been completed.
            break;
          case ACTION_LENGTHEN_ATTRIBUTE:
            final Integer length = aSQLModel.getActionLength();
            // Only a negative stored length is probed, and the attribute is matched on its
            // absolute value: -30 looks for length 30. A null or non-negative length keeps
            // RUNNING.
            if (length !=null && length < 0) {
              sql = "SELECT count(*)"
                + "   FROM sys.obj$ o, sys.attribute$ a "
                + "  WHERE a.toid = o.oid$ and o.obj# = ? " 
                + "   AND a.attribute# = ? and a.length = ABS(?) " 
                + "   AND bitand(a.property,to_number('00001000','XXXXXXXX'))>0";
              bindValues.add(aSQLModel.getActionObj());
              bindValues.add(aSQLModel.getActionSubobj());
              bindValues.add(length);
              if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
                sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
              else
                sqlStatus = SQLStatus.NOT_STARTED; // not finished because the negative length of the attribute, scheduled length, cannot be found.
            }
            break; 
          // The index still being in sys.ind$ means the drop is still pending.
          case ACTION_DROP_INDEX:
            sql = "SELECT count(*) FROM sys.ind$ WHERE obj# = ?";
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.NOT_STARTED;
            else
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            break;
          case ACTION_ALTER_CHAR:
            final Integer lengthChar = aSQLModel.getActionLength();
            // Same negative-length rule as the attribute case, applied to the column's own length
            // together with a property bit, and keyed by obj# and intcol#.
            if (lengthChar != null && lengthChar < 0) {
              sql = "SELECT count(*) FROM sys.col$ " +
                  "WHERE type# = 96 and bitand(property,to_number('00800000','XXXXXXXX'))>0 and length = ABS(?) and obj# = ? and intcol# = ? ";
              bindValues.add(lengthChar);
              bindValues.add(aSQLModel.getActionObj());
              bindValues.add(aSQLModel.getActionSubobj());
              if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
                sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
              else
                sqlStatus = SQLStatus.NOT_STARTED; // not finished because the negative length of the attribute, scheduled length, cannot be found.
            }
            break;
          case ACTION_ALTER_VARCHAR2:
            final Integer lengthVc2 = aSQLModel.getActionLength();
            // Same as the CHAR case but for type# 1, the type this code pairs with
            // ACTION_ALTER_VARCHAR2.
            if (lengthVc2 !=null && lengthVc2 < 0) {
              sql = "SELECT count(*) FROM sys.col$ " +
                  "WHERE type# = 1 and bitand(property,to_number('00800000','XXXXXXXX'))>0 and length = ABS(?) and obj# = ? and intcol# = ? ";
              bindValues.add(lengthVc2);
              bindValues.add(aSQLModel.getActionObj());
              bindValues.add(aSQLModel.getActionSubobj());
              if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
                sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
              else
                sqlStatus = SQLStatus.NOT_STARTED; // not finished because the negative length of the attribute, scheduled length, cannot be found.
            }
            break;
          case ACTION_CHAR_TO_CLOB_ADD:
            // Looks for the added column by the temporary name stored as the action name; finding
            // it means the add has run.
            sql = "SELECT count(*) FROM sys.col$ WHERE type# = 112 and obj# = ? and name = ?";
            bindValues.add(aSQLModel.getActionObj());
            bindValues.add(aSQLModel.getActionName());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO; // already migrated to CLOB, the sql step status should be “FINISHED”
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_CHAR_TO_CLOB_UNUSED:
            // Checks the original column by intcol# for a property bit; finding the column with
            // the bit set counts as done.
            sql = "SELECT count(*) FROM sys.col$ WHERE type# in (1, 96) and bitand(property,to_number('00008000','XXXXXXXX'))>0 and obj# = ? and intcol# = ? ";
            bindValues.add(aSQLModel.getActionObj());
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO; // already migrated to CLOB, the sql step status should be “FINISHED”
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_CHAR_TO_CLOB_RENAME:
            // Reversed test: a type-112 column that still carries the temporary name means the
            // rename has not run yet.
            sql = "SELECT count(*) FROM sys.col$ WHERE type# = 112 and obj# = ? and name = ?";
            bindValues.add(aSQLModel.getActionObj());
            bindValues.add(aSQLModel.getActionName());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.NOT_STARTED; // the alter rename column has not started, or was rollback
            else
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            break;
          case ACTION_LONG_TO_CLOB:
            // The column at obj# and intcol# already having type# 112 counts as finished.
            sql = "SELECT count(*) FROM sys.col$ WHERE type# = 112 and obj# = ? and intcol# = ?";
            bindValues.add(aSQLModel.getActionObj());
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_CHAR_TO_RAW:
            // Matches the type and the stored length together, so a column of that type with
            // another length still counts as not started.
            sql = "SELECT count(*) FROM sys.col$ WHERE type# = 23 and length = ? and obj# = ? and intcol# = ? ";
            bindValues.add(aSQLModel.getActionLength());
            bindValues.add(aSQLModel.getActionObj());
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_LONG_TO_LONG_RAW:
            sql = "SELECT count(*) FROM sys.col$ WHERE type# = 24 and obj# = ? and intcol# = ?";
            bindValues.add(aSQLModel.getActionObj());
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_CTAS_CREATE:
            // A table with the action name existing in the action schema means the create has run.
            sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u WHERE o.owner# = u.user# AND o.type# = 2 AND o.name = ? AND u.name = ? ";
            bindValues.add(aSQLModel.getActionName());
            bindValues.add(aSQLModel.getActionSchema());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_CTAS_DROP:
            // The drop is done once the table id is gone from sys.tab$.
            sql = "SELECT count(*) FROM sys.tab$ WHERE obj# = ?";
            bindValues.add(aSQLModel.getActionObj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.NOT_STARTED;
            else
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            break;
          case ACTION_CTAS_RENAME:
            // Reversed test: the rename is pending while a table named by getActionName still
            // exists in the schema.
            sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u WHERE o.owner# = u.user# AND o.type# = 2 AND o.name = ? AND u.name = ? ";
            bindValues.add(aSQLModel.getActionName());
            bindValues.add(aSQLModel.getActionSchema());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.NOT_STARTED;
            else
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            break;
          case ACTION_CTAS_ADD_NOTNULL:
            sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u, sys.col$ c " +
                " WHERE c.obj# = o.obj# and c.type# = 58 and c.NULL$ > 0 " +
                " and o.type# = 2 and o.owner# = u.user# and o.name = ? " +
                " and u.name = ? and c.name = ? ";
            bindValues.add(aSQLModel.getActionName());
            bindValues.add(aSQLModel.getActionSchema());
            bindValues.add(aSQLModel.getActionSubname());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          // The dummy-column and add-column actions share one probe on the named column.
          case ACTION_CTAS_DUMMY_TO_LONG:
          case ACTION_CTAS_ADD_LONG:
            sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u, sys.col$ c " +
                " WHERE c.type# = 8 and c.obj# = o.obj# and o.type# = 2 " +
                " AND o.owner# = u.user# and o.name = ? " +
                " AND u.name = ? and c.name = ? ";
            bindValues.add(aSQLModel.getActionName());
            bindValues.add(aSQLModel.getActionSchema());
            bindValues.add(aSQLModel.getActionSubname());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          // Same shared probe as the LONG pair above, for type# 24.
          case ACTION_CTAS_DUMMY_TO_LONG_RAW:
          case ACTION_CTAS_ADD_LONG_RAW:
            sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u, sys.col$ c " +
                " WHERE c.type# = 24 and c.obj# = o.obj# and o.type# = 2 " +
                " and o.owner# = u.user# and o.name = ? " +
                " and u.name = ? and c.name = ?";
            bindValues.add(aSQLModel.getActionName());
            bindValues.add(aSQLModel.getActionSchema());
            bindValues.add(aSQLModel.getActionSubname());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_ADBCS:
            // Compares the database's NLS_CHARACTERSET property with the value held as the action
            // name; a match means the alteration is done.
            sql = "SELECT count(*) FROM sys.props$ ps, sys.nls_database_parameters nls "
                + "WHERE ps.name = nls.parameter and nls.parameter= 'NLS_CHARACTERSET' and ps.value$ = ? ";
            bindValues.add(aSQLModel.getActionName());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_ALTER_NEW_CHAR:
            final Integer lengthNewChar = aSQLModel.getActionLength();
            // Same negative-length rule as the other length probes, but the table and column are
            // found by schema, table and column name instead of ids.
            if (lengthNewChar != null && lengthNewChar < 0) {
              sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u, sys.col$ c"
                  + " WHERE c.type# = 96 and c.obj# = o.obj# and bitand(c.property,to_number('00800000','XXXXXXXX'))>0"
                  + "   and o.type# = 2 and o.owner# = u.user# and o.name = ?"
                  + "   and u.name = ? and c.name = ? and c.length = ABS(?) ";
              bindValues.add(aSQLModel.getActionName());
              bindValues.add(aSQLModel.getActionSchema());
              bindValues.add(aSQLModel.getActionSubname());
              bindValues.add(lengthNewChar);
              if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
                sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
              else
                sqlStatus = SQLStatus.NOT_STARTED;
            }
            break;
          case ACTION_ALTER_NEW_VARCHAR2:
            final Integer lengthNewVc2 = aSQLModel.getActionLength();
            // Name-based counterpart of the VARCHAR2 length probe, with the same negative-length
            // rule.
            if (lengthNewVc2 != null && lengthNewVc2 < 0) {
              sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u, sys.col$ c"
                  + " WHERE c.type# = 1 and c.obj# = o.obj# and bitand(c.property,to_number('00800000','XXXXXXXX'))>0"
                  + "   and o.type# = 2 and o.owner# = u.user# and o.name = ?"
                  + "   and u.name = ? and c.name = ? and c.length = ABS(?) ";
              bindValues.add(aSQLModel.getActionName());
              bindValues.add(aSQLModel.getActionSchema());
              bindValues.add(aSQLModel.getActionSubname());
              bindValues.add(lengthNewVc2);
              if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
                sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
              else
                sqlStatus = SQLStatus.NOT_STARTED;
            }
            break;
          case ACTION_RENAME_CONSTRAINT:
            // Reversed test: a constraint of that type still having the name means the rename has
            // not happened.
            sql = "SELECT count(*) FROM sys.con$ c, sys.cdef$ cd, sys.user$ u"
                + " WHERE cd.type# = 7 and cd.con#= c.con# and c.owner# = u.user#" 
                + " and u.name = ? and c.name = ?";
            bindValues.add(aSQLModel.getActionSchema());
            bindValues.add(aSQLModel.getActionSubname());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.NOT_STARTED;
            else
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            break;
          case ACTION_REBUILD_INDEX:
            // A clear flag bit on the index is read as rebuilt; a set bit leaves the rebuild as
            // not started.
            sql = "SELECT count(*) FROM sys.ind$ WHERE bitand(flags,to_number('0001','XXXX'))=0 and obj# = ?";
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED; // UNUSABLE indexes not found, the rebuild index again is okay.
            break;
          case ACTION_ENABLE_INDEX:
            // Reverse-state check: a clear flag bit on the index counts as re-enabled.
            sql = "SELECT count(*) FROM sys.ind$ WHERE bitand(flags,to_number('0400','XXXX'))=0 and obj# = ?";
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else // UNUSABLE indexes found, not finish reversing.
            sqlStatus = SQLStatus.NOT_STARTED;
            break;
          // Both index kinds are probed only by object name, schema and type# 1.
          case ACTION_CREATE_INDEX:
          case ACTION_CREATE_DOMAIN_INDEX:
            sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u"
                + " WHERE o.owner# = u.user# and o.type# = 1 and o.name = ? and u.name = ?";
            bindValues.add(aSQLModel.getActionSubname());
            bindValues.add(aSQLModel.getActionSchema());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO; // The index has been created or rebuilt, the status is completed.
            else
              sqlStatus = SQLStatus.NOT_STARTED; // The index was dropped, need to rebuild the index, the status is
                                          // waiting.
            break;
          case ACTION_ENABLE_CONSTRAINT:
            // A non-null enabled column means the constraint is enabled again.
            sql = "SELECT count(*) FROM sys.cdef$ WHERE enabled is not null and con# = ?";
            bindValues.add(aSQLModel.getActionSubobj());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED; // not finish reversing
            break;
          case ACTION_ADD_CONSTRAINT:
            sql = "SELECT count(*) FROM sys.con$ c, sys.user$ u WHERE c.owner# = u.user# and c.name = ? and u.name = ?";
            bindValues.add(aSQLModel.getActionSubname());
            bindValues.add(aSQLModel.getActionSchema());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          case ACTION_CREATE_TRIGGER:
            // An object of type# 12 with the name in the schema means the create has run.
            sql = "SELECT count(*) FROM sys.obj$ o, sys.user$ u WHERE o.owner# = u.user# and o.type# = 12 and o.name = ? and u.name = ?";
            bindValues.add(aSQLModel.getActionSubname());
            bindValues.add(aSQLModel.getActionSchema());
            if (SQLUtil.getInstance().executeReturnTrueIfNonZero(ci, sql, bindValues))
              sqlStatus = SQLStatus.FINISHED_WITHOUT_INFO;
            else
              sqlStatus = SQLStatus.NOT_STARTED;
            break;
          // Action types not listed keep the RUNNING status.
          default:
        }
      }
    }
    return sqlStatus;
  }
  
  /**
   * Rebuilds step statuses after a restart, using the rows stored in system.dum$sqltext and the
   * crashed step number. It then puts every step into recovery mode and the whole model into
   * SUSPEND.
   */
  public void loadingSQLs() throws Exception{
    s_logger.logMessage(Level.FINE, "DMU-45020", LogMessageType.START);
    
    BigDecimal step = BigDecimal.valueOf(0);
    BigDecimal unExecuteSQLs = BigDecimal.valueOf(0);
    String sql;
    List<Map<String, Object>> rs = null;
    
    Map<Integer, Integer> stepErrorMap = new HashMap<Integer, Integer>();
    // Counts rows with sqlcode 1 per stored step number.
    sql ="SELECT count(*) ERROR_NUM, t.step#  FROM system.dum$sqltext t WHERE t.sqlcode = 1 GROUP BY t.step#";
    rs = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), sql);
    for(Map<String, Object> rsmap : rs)
    {  
      Integer sid = new Integer(((BigDecimal)rsmap.get("STEP#")).intValue());
      // Stored step numbers are rounded down to their step, for example 234/100*100 = 200. Counts
      // from sub-steps of the same step are added together.
      sid = sid/100*100;
      Integer err = ((BigDecimal)rsmap.get("ERROR_NUM")).intValue();
      if(stepErrorMap.containsKey(sid.intValue()))
        err += stepErrorMap.get(sid.intValue());
      stepErrorMap.put(sid, err);
    }    
    
    Map<Integer, Integer> stepUndoMap = new HashMap<Integer, Integer>();
    // Counts rows with no sqlcode yet per stored step number, rounded and summed the same way.
    sql ="SELECT count(*) UNDO_NUM, t.step#  FROM system.dum$sqltext t WHERE t.sqlcode is null GROUP BY t.step#";
    rs = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), sql);
    for(Map<String, Object> rsmap : rs)
    {  
      Integer sid = new Integer(((BigDecimal)rsmap.get("STEP#")).intValue());
      sid = sid/100*100;
      Integer err = ((BigDecimal)rsmap.get("UNDO_NUM")).intValue();
      if(stepUndoMap.containsKey(sid.intValue()))
        err += stepUndoMap.get(sid.intValue());
      stepUndoMap.put(sid, err);
    }    
    
    // Five steps (100 to 500) normally and three in validation mode, matching the plan built by
    // generateConversionPlan.
    int maxStep = 500;
    ConvertorStepModel  model;
    
    if(getProject().isValidationMode())
    {
      maxStep = 300;
    }
    
    // The crashed step rounded to its step: 320 becomes 300.
    Integer cc = getDBRecovery().getCrashedConversionStep().intValue();
    Integer ccCS = cc/100*100;
    for(int x = 100; x <= maxStep; x+=100)
    {
      RunStatus rstatus = RunStatus.NOT_START;
      Integer s = Integer.valueOf(x);
      model = getStepModel(s);
      // A step with failed rows becomes SUSPEND_WITH_ERROR if it is the crashed step or still has
      // pending rows, and FINISHED_WITH_ERROR otherwise. An error-free step before the crashed one
      // is FINISHED, the crashed step is SUSPEND, and later steps are NOT_START. Example with
      // crashed step 200 and no errors: 100 FINISHED, 200 SUSPEND, 300 NOT_START.
      if(stepErrorMap.containsKey(s.intValue()))
      {
        model.setErrorSQLNumber(stepErrorMap.get(s));
        if(s.equals(ccCS)){
          rstatus = RunStatus.SUSPEND_WITH_ERROR;
        }else
        {
          if(stepUndoMap.containsKey(s))
          {
            rstatus = RunStatus.SUSPEND_WITH_ERROR;
          }else{
            rstatus = RunStatus.FINISHED_WITH_ERROR;
          }
        }
      }else if(s.intValue() < ccCS.intValue())
      {
        rstatus = RunStatus.FINISHED;
      }
      else if(s.intValue() == ccCS.intValue())
      {
        rstatus = RunStatus.SUSPEND;
      }
      else if(stepUndoMap.containsKey(s.intValue()))
      {
        rstatus = RunStatus.NOT_START;
      }
      else if(s.intValue() > ccCS.intValue())
      {
        rstatus = RunStatus.NOT_START;
      }else
        rstatus = RunStatus.FINISHED;
      model.setStatus(rstatus);      
      
      // The crashed step becomes the running step, so execute and resume continue from it.
      if(s.equals(ccCS))
      {
        m_runningStep = model;
      }
      model.setRecoveryMode(true);
    }
    
    setStatus(RunStatus.SUSPEND);
    s_logger.logMessage(Level.FINE, "DMU-45021", LogMessageType.END);
  }
  

  /**
   * The fast path maps a step value of 100 or more to a list position: 300 goes to index 2, and
   * 250 also goes to index 1 through integer division. Smaller values, and values past the list,
   * are searched by exact step value and give null when none matches.
   */
  private ConvertorStepModel getStepModel(Integer stepValue)
  {
    if(stepValue.intValue() >= 100 && (stepValue.intValue()/100)<= m_steps.size())
    {
      return m_steps.get(stepValue/100-1);
    }
    else
    {
      for(int x = 0; x < m_steps.size(); x++)
      {
        if(m_steps.get(x).getStepValue() == stepValue.intValue())
          return m_steps.get(x);
      }
    }
    return null;
  }


  
  /**
   * check if there are the unexpected sessions exist
   * @return
   */
  public boolean unexpectedSessionExist() {
    int n = 0;
    try {
      n = getDBConversion().queryExceptionData("select count(*) from v$session \n"
                                                + " where sid in (select indx from sys.x$ksuse \n"
                                                + "                where bitand(ksuseflg,2147485715)=1) \n"
                                                + "                  and sid <> sys_context('userenv','sid') ");
    } catch (SQLException e) {
    }
    return
        n> 0;
  }
  
  public boolean doReadinessTest(DatabaseProperties dbProperties) {
    final Project project = dbProperties.getProject();
    boolean feasibilityTestOK = false;

    // Validation mode skips this test
    if (project.isValidationMode()) return true;

    // Runs the feasibility check first and the scan-date confirmation only if that check passed.
    // Validation mode has already returned true without either.
    feasibilityTestOK =  doFeasibilityCheck(dbProperties);
    if (feasibilityTestOK) {
      feasibilityTestOK = isReady4Convert(project);
    }
    return feasibilityTestOK;

  }

  /**
   * Fails when the PDB character-set check returns a message or throws. The error dialog appears
   * only for the message case, and only when showDialog is set. Validation mode passes without
   * checking.
   */
  public static boolean doPDBConversionTest(DatabaseProperties dbProperties, boolean showDialog)
  {
    boolean pdbFeasibilityTestOK = true;
    final Project project = dbProperties.getProject();
    String msg = null;

    // Validation mode skips this test
    if (project.isValidationMode()) return true;
    try
    {
      msg = project.characterSetCheckForPDB(showDialog);
      if(msg != null)
        pdbFeasibilityTestOK = false;
    } catch (SQLException e)
    {
      pdbFeasibilityTestOK = false;
    }
    if (!pdbFeasibilityTestOK)
    {
      if(msg != null && showDialog)
        JOptionPane.showMessageDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(s_bundle.getString("CDB_FEASIBILITY_TEST_FAILD_INFO"), "DUMAC1171"), s_bundle.getString("ERROR"),
          JOptionPane.ERROR_MESSAGE);
    }
    return pdbFeasibilityTestOK;
  }
  
  private boolean doFeasibilityCheck(DatabaseProperties dbProperties)
  {
    // A forced conversion in the diagnostic trace settings skips the check. On failure the user
    // gets an error dialog, and the status panel is opened with its migration issues refreshed.
    if (DiagnosticTraceConfig.getInstance().isForceConversion()) return true;
    boolean feasibilityTestOK = FeasibilityTester.getInstance().doFeasibilityCheck(dbProperties.getProject(), 3);
    if (!feasibilityTestOK)
    {
      JOptionPane.showMessageDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(s_bundle.getString("FEASIBILITY_TEST_FAILD_INFO"), "DUMAC1171"), s_bundle.getString("ERROR"),
          JOptionPane.ERROR_MESSAGE);
      StatusPanel.openAsEditor(dbProperties);
      StatusPanel panel = StatusPanel.getPanel(dbProperties);
      panel.updateMigrationIssues(dbProperties);
    }
    return feasibilityTestOK;
  }
  
  /**
   * Static counterpart of the check that needs no model instance. Validation mode runs the
   * validation feasibility test instead of the conversion check. The dialog and status panel
   * appear only when showDialog is true. A forced conversion skips both tests.
   */
  public static boolean readinessTest(DatabaseProperties dbProperties, boolean showDialog) {
    if (DiagnosticTraceConfig.getInstance().isForceConversion()) return true;
    final Project project = dbProperties.getProject();
    boolean feasibilityTestOK = true;
    boolean isRem = true;
    FeasibilityTester ft = FeasibilityTester.getInstance();
    if (project.isValidationMode()) {
      // For validation
      feasibilityTestOK = ft.doValidationFeasibilityTest(project);
      if(!feasibilityTestOK && showDialog)
      {
        JOptionPane.showMessageDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(s_bundle.getString("VALIDATION_FEASIBILITY_TEST_FAILD_INFO"), "DUMAC1171"), s_bundle.getString("ERROR"),
          JOptionPane.ERROR_MESSAGE);
        StatusPanel.openAsEditor(dbProperties);
        StatusPanel panel = StatusPanel.getPanel(dbProperties);
        panel.updateMigrationIssues(dbProperties);
      }
    }else{   
      // For conversion
      feasibilityTestOK = ft.doFeasibilityCheck(project, 3);   
      if(!feasibilityTestOK && showDialog)
      {
        JOptionPane.showMessageDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(s_bundle.getString("FEASIBILITY_TEST_FAILD_INFO"), "DUMAC1171"), s_bundle.getString("ERROR"),
          JOptionPane.ERROR_MESSAGE);
        StatusPanel.openAsEditor(dbProperties);
        StatusPanel panel = StatusPanel.getPanel(dbProperties);
        panel.updateMigrationIssues(dbProperties);
      }
      
    }
    return feasibilityTestOK;
  }
  
  /**
   * Shows the oldest scan results date and returns false unless the user picks OK, whose value is
   * 0; cancelling or closing the dialog counts as refusal. A SQLException while reading the date
   * skips the dialog and returns true.
   */
  protected boolean isReady4Convert(Project project) {
    boolean feasibilityTestOK = true;
    String title = s_bundle.getString("WARNING");
    
    try{
      
      // Inform user of the oldest scan results date
      
      String scanDate = getDBConversion().queryOldestScanResultsDate(ConversionMethod.UNKNOWN);
      int i = JOptionPane.showConfirmDialog(Ide.getMainWindow(), 
          new WrappedLabel(MessageFormat.format(s_bundle.getString("OLDEST_SCAN_RESULTS_DATE"), scanDate)),
          title, JOptionPane.OK_CANCEL_OPTION);
      if ( i != 0) {
        feasibilityTestOK = false;
      }
    } catch (SQLException e) {
    }
    return feasibilityTestOK;
  }

  @Override
  public RunStatus execute(){
    // Runs with isRefresh set to true.
    return execute(true);
  }
  
  /**
   * Runs the steps in chain order from m_runningStep until the chain ends. It returns early on an
   * abort, a lost connection, or any result other than finished or suspended with error.
   */
  public RunStatus execute(boolean isRefresh){
    EventDispatcher dispatcher = EventDispatcher.getInstance();
    // Dispatches SCAN_EDITOR_WILL_CLOSE before the SQL is initialized.
    DUMAEvent dumaEvent = new DUMAEvent(EventID.SCAN_EDITOR_WILL_CLOSE, this);
    dispatcher.dispath(dumaEvent);
    // Cleared first, so the check below reflects only this initialization.
    setSQLInited(false);

    initSQLs(isRefresh);

    // If initialization did not complete, the project is marked not converting and not started,
    // and no step runs.
    if(!isSQLInited()) {
      s_logger.logMessage(Level.SEVERE, "DMU-40022", LogMessageType.ABORT);
      getProject().setConverting(false);
      getProject().setConversionStatus(ConversionStatus.NOT_START);
      return RunStatus.NOT_START;
    }
    
    // Marks the model running, the project in process and the processing state converting before
    // any step executes.
    setStatus(RunStatus.RUNNING);
    getProject().setConversionStatus(ConversionStatus.IN_PROECESS);
    updateConversionStatus(ProcessingState.STATE_CONVERTING);
    dumaEvent = new DUMAEvent(EventID.CONVERSION_START, this);
    dispatcher.dispath(dumaEvent);

    Database.DBMS_DUMA_USAGE_CODE usageCode = Database.DBMS_DUMA_USAGE_CODE.USAGE_MIGRATION_CONVERT;
    if (getProject().isValidationMode()) {
      usageCode = Database.DBMS_DUMA_USAGE_CODE.USAGE_VALIDATION_CONVERT;
    }
    // Usage is recorded as a validation or a migration conversion depending on the project mode.
    getDatabase().recordUsage(usageCode);
    
    if(!getProject().isConnected()){
      s_logger.logMessage(Level.INFO, "DMU-40027", LogMessageType.ABORT);
      return RunStatus.NOT_START;
    }
    long elapsedTime = 0;
    while(m_runningStep!=null){
      // make sure the step's SQLs are initialized
      if ( ! m_runningStep.isSQLInited() ) {
        m_runningStep.initSQLs(false);
      }
      RunStatus runResult = m_runningStep.execute();
      
      // A lost connection returns the step's result at once, without touching this model's status.
      if(!getProject().isConnected()){
        return runResult;
      }
      if(m_runningStep != null){
        // Elapsed time is added up across executed steps, including each repeated run of a step
        // that suspended with error.
        elapsedTime += m_runningStep.getElapsedTime();
      }
      // Finished steps, with or without errors, move on to the next. When getNext returns null the
      // loop ends and the whole run is marked finished.
      if(runResult == RunStatus.FINISHED || runResult == RunStatus.FINISHED_WITH_ERROR){
        m_runningStep = m_runningStep.getNext();
      }
      else if(runResult == RunStatus.ABORTED){
        s_logger.logMessage(Level.FINE, "DMU-40024", LogMessageType.ABORT, new Object[]{m_runningStep.getStepName()});
        setStatus(RunStatus.ABORTED);
        return runResult;
      }else if(RunStatus.SUSPEND_WITH_ERROR == runResult){ 
        setStatus(runResult); 
        getProject().setConversionStatus(ConversionStatus.SUSPEND_BY_ERROR);
        sleep(300);    
      }
      else{
        // Any other result returns at once, leaving this model's status as it was.
        return runResult;
      }
    }
    setStatus(RunStatus.FINISHED);
    getProject().setConversionStatus(ConversionStatus.COMPLETE);
    // On completion the processing state becomes converted, the project flags are refreshed and
    // the summed elapsed time is stored.
    updateConversionStatus(ProcessingState.STATE_CONVERTED);
    getDBConvertor().getProject().refreshFlags();
    setElapsedTime(elapsedTime);
    return RunStatus.FINISHED;
  }
  
  /**
   * With no running step, diagnostics are allowed. For the pre-conversion and character-set
   * alteration steps they are allowed only while the step is not running or done. For the two
   * table steps the project's DB conversion decides, and any other step allows them.
   */
  public boolean enableCreateDiag(){
    if(m_runningStep == null) return true;
    if(m_runningStep instanceof PreConversionModel || m_runningStep instanceof AlterDBCSModel){
      RunStatus status = m_runningStep.getStatus();
      
      switch(status){
      case NOT_START:
      case SUSPEND:
      case SUSPEND_WITH_ERROR:
      case ABORTED:
        return true;
      case RUNNING:
      case FINISHED:
      case FINISHED_WITH_ERROR:
        return false;
      }
      return true;
    }
    
    if(m_runningStep instanceof ConvertApplicationTableModel || m_runningStep instanceof ConvertSystemTableModel)
      return this.getProject().getDBConversion().enableCreateDiag();
    return true;
  }
  
  @Override
  public void suspend(){
    // Does nothing when no step is running.
    if(m_runningStep == null) return;
    m_runningStep.suspend();
    setStatus(RunStatus.SUSPEND);
    s_logger.logMessage(Level.FINE, "DMU-45018", LogMessageType.END);
  }
  
  @Override
  public void resume() throws SQLException {
    resume(getDBConvertor().isRecoveryMode());
  }

  @Override
  public void resume(boolean recoveryMode) throws SQLException{
    // Only a suspended or aborted conversion can resume. Other statuses, and a missing running
    // step, return without doing anything.
    if((m_status == RunStatus.SUSPEND || m_status == RunStatus.SUSPEND_WITH_ERROR || m_status == RunStatus.ABORTED) == false) return; 
    if(m_runningStep == null) return;
    
    // In recovery mode, the instance settings are reapplied and the convertor is started before
    // the running step resumes.
    if(recoveryMode)
    {
      setInstanceParametersForConversion();
      //start the back ground thread
      getDBConvertor().start();
    }
    
    m_runningStep.resume(recoveryMode);
    setStatus(RunStatus.RUNNING);
    // In validation mode the project's conversion status and converting flag are not changed here.
    if(!getProject().isValidationMode())
    {
      getProject().setConversionStatus(ConversionStatus.IN_PROECESS);
      getProject().setConverting(true);
    }
    s_logger.logMessage(Level.FINE, "DMU-45019");
  }

  /**
   * isAbort true aborts and false suspends. The running step is told which one, other sessions are
   * killed, and the status becomes ABORTED or SUSPEND. Outside validation mode a suspend sets
   * SUSPEND_BY_USER; in validation mode it only clears the converting flag.
   */
  @Override
  public void abort(boolean isAbort){
    if(m_runningStep != null){
      m_runningStep.abort(isAbort);
    }
    s_logger.logMessage(Level.FINE, isAbort?"DMU-45025":"DMU-45034", LogMessageType.START);
    // Sessions are killed between the start and end log messages, whether the call aborts or
    // suspends.
    getDatabase().killSessions(3);
    s_logger.logMessage(Level.FINE, isAbort?"DMU-45026":"DMU-45035", LogMessageType.END);
    setStatus(isAbort?RunStatus.ABORTED : RunStatus.SUSPEND);
    if(isAbort){
      getProject().setConversionStatus(ConversionStatus.ABORTED);
    }else{
      if(!getProject().isValidationMode())
        getProject().setConversionStatus(ConversionStatus.SUSPEND_BY_USER);
      else
        getProject().setConverting(false);
    }
    
    s_logger.logMessage(Level.INFO, isAbort?"DMU-40023":"DMU-40025", LogMessageType.ABORT);
  }
  
  /**
   * Change database instance settings for the conversion:
   * enable restricted session and, outside a PDB, set
   * job_queue_processes and aq_tm_processes to 0.
   */
  private void setInstanceParametersForConversion() throws SQLException{
    ConnectionInfo ci = getProject().getConnectionInfo();
    // Restricted session is enabled in every case; the two process parameters change only outside
    // a PDB. SCOPE=MEMORY changes the running instance only.
    SQLUtil.getInstance().execute(ci, "ALTER SYSTEM ENABLE RESTRICTED SESSION");
    if(! getProject().getDatabase().isPDB())
    {
      SQLUtil.getInstance().execute(ci, "ALTER SYSTEM SET JOB_QUEUE_PROCESSES = 0 SCOPE=MEMORY");
      SQLUtil.getInstance().execute(ci, "ALTER SYSTEM SET AQ_TM_PROCESSES = 0 SCOPE=MEMORY");
    }
  }
  
  @Override
  public String getDesc() {
    return "Database convertor model";
  }

  @Override
  public String getStepName() {
    return "DatabaseConvertorModel";
  }

  /**
   * Accepts every language and charset pair.
   */
  protected boolean isLanguageSupportedByCharset(String language, String charset) {
    return true;
  }
  
  @Override
  public Project getProject(){
    return getDBConvertor().getProject();
  }
  
  /**
   * Publishes a progress percent and text to this model's observers as a ProgressEvent.
   */
  protected void notifyProgress(int progress, String desc){
    setChanged();
    notifyObservers(new ProgressEvent(this, progress, desc));
  }

  /**
   * Generate DUMAC SQL methods.
   * @throws IOException 
   */
  public void generateUpdateMethodSQL() throws SQLException, IOException {
    // Appends statements to the exporter's temporary script, all with false as the second
    // argument, in this order: trigger disables, constraint disables or drops, index UNUSABLE
    // statements, then index drops. Each statement keeps its table id, action type, object ids and
    // object flag.
    SQLDetailModel sqlModel = null;
    ResultSet rs = null;
    SQLScriptExporter exporter = SQLScriptExporter.getInstance(getProject(), getDBName());
    
    String defining_edition;
    // Finds enabled update triggers on tables whose convert method is in the listed set. The
    // trigger's defining edition is kept with the statement as its environment edition.
    String sql = 
        "SELECT reo.defining_edition, r.obj#, reo.flags objflag, " 
        + "\n   'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql, " 
        + "\n       r.baseobject tableid " 
        + "\n  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, " 
        + "\n       system.dum$tables dt " 
        + "\n WHERE r.update$ = 1 " 
        + "\n   AND r.obj# = reo.obj# " 
        + "\n   AND reo.owner# = ru.user# " 
        + "\n   AND r.baseobject = dt.obj# " 
        + "\n   AND r.enabled = 1 " 
        + "\n   AND dt.convert_method IN (2, 5, 6, 7) ";

    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),sql);
    while (rs.next()) {
      BigDecimal tableId = rs.getBigDecimal("TABLEID");
      BigDecimal flag = rs.getBigDecimal("OBJFLAG");
      defining_edition = rs.getString("DEFINING_EDITION");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQL"));
      sqlModel.setActionType(ActionType.ACTION_DISABLE_TRIGGER);
      // The trigger's object number is stored as the subobject; no action object is set for this
      // action type.
      sqlModel.setActionSubobj(rs.getBigDecimal("OBJ#"));
      sqlModel.setObjFlag(flag);
      sqlModel.setEnvEdition(defining_edition);
      exporter.appendSQLScriptToTempFile(sqlModel, false);
    }
    SQLUtil.getInstance().close(rs);
    for(String updateConstraintsSql : CONSTRAINT_UPDATE_SQLS){
      rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), updateConstraintsSql);
      while (rs.next())
      {
        BigDecimal tableId = rs.getBigDecimal("TABLEID");
        BigDecimal flag = rs.getBigDecimal("OBJFLAG");
        sqlModel = new SQLDetailModel(tableId,rs.getString("SQL"));
        sqlModel.setActionType(ActionType.ACTION_DISABLE_CONSTRAINT);
        sqlModel.setActionObj(tableId);
        // CON# becomes the subobject, the id the ACTION_DROP_CONSTRAINT probe in recoverSQLStatus
        // binds.
        sqlModel.setActionSubobj(rs.getBigDecimal("CON#"));
        sqlModel.setObjFlag(flag);
        exporter.appendSQLScriptToTempFile(sqlModel, false);
      }
      SQLUtil.getInstance().close(rs);
    }    
    
    // Mirrors the second INDEX_UPDATE_SQLS query for columns whose type is not 112. It produces
    // ALTER INDEX ... UNUSABLE instead of a drop, and is recorded as ACTION_UNUSABLE_INDEX.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),
        "select distinct i.obj#, io.flags OBJFLAG,  'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" UNUSABLE' SQL, i.bo# TABLEID "
        + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc where i.obj# = io.obj# "
        + "  and i.type# != 9 "
        + "  and io.owner# = iu.user# "
        + "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
        + "  AND bitand(i.flags,to_number('00000001','XXXXXXXX'))=0 "
        + "  AND i.bo# = c.obj# "
        + "  AND i.bo# = icd.bo# "
        + "  AND icd.obj# = i.obj# "
        + "  AND icd.intcol# = c.intcol# "
        + "  AND dc.obj# = c.obj# "
        + "  AND dc.intcol# = c.intcol# "
        + "  AND dt.obj# = c.obj# " 
        + "  AND c.type# != 112 " 
        + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 "
        + "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
        + "       AND dc.scheduled_no_conversion = 0 "
        + "       AND dc.scheduled_type# IS NULL "
        + "       AND dt.convert_method in (5,6,7) "
        + "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0"
        + "      )");
    while (rs.next()) {
      BigDecimal tableId = rs.getBigDecimal("TABLEID");
      BigDecimal flag = rs.getBigDecimal("OBJFLAG");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQL"));
      sqlModel.setActionType(ActionType.ACTION_UNUSABLE_INDEX);
      sqlModel.setActionObj(tableId);
      sqlModel.setActionSubobj(rs.getBigDecimal("OBJ#"));
      sqlModel.setObjFlag(flag);
      exporter.appendSQLScriptToTempFile(sqlModel, false);
    }
    SQLUtil.getInstance().close(rs);
    rs = null;
    
    /** 
     * Drop the indexes found by INDEX_UPDATE_SQLS
     */
    for (String updateSql : INDEX_UPDATE_SQLS) {
      rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), updateSql);
      while (rs.next())
      {
        String sqlText = rs.getString("SQL");
        
        // Drop texts containing X$Q are skipped when StringUtil.filterTokenIndex accepts the index
        // name parsed from the text, so those indexes get no drop statement.
        if (sqlText.contains("X$Q") && StringUtil.filterTokenIndex(StringUtil.getIndexFullNameFromSQL(sqlText)))
        {
          continue;
        }
        
        BigDecimal tableId = rs.getBigDecimal("TABLEID");
        BigDecimal flag = rs.getBigDecimal("OBJFLAG");
        sqlModel = new SQLDetailModel(tableId, sqlText);
        sqlModel.setActionType(ActionType.ACTION_DROP_INDEX);
        sqlModel.setActionObj(tableId);
        // The index object number is the subobject the ACTION_DROP_INDEX probe checks in sys.ind$.
        sqlModel.setActionSubobj(rs.getBigDecimal("OBJ#"));
        sqlModel.setObjFlag(flag);
        exporter.appendSQLScriptToTempFile(sqlModel, false);
      }
      SQLUtil.getInstance().close(rs);
    }
    
  }
  
  private String m_dbName = null;
  
  /**
   * Cached after the first call. It is the db_unique_name from v$parameter, or the project name
   * when the query fails or returns nothing. Both generate methods pass it to
   * SQLScriptExporter.getInstance.
   */
  public String getDBName()
  {
    if (m_dbName == null)
    {
      try
      {
        // use db_unique_name, falling back to the project name
        Object obj = SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
            "select value from v$parameter where name='db_unique_name'", Types.VARCHAR);
        if (obj != null) m_dbName = obj.toString();
      } catch (SQLException e)
      {

      }
      if (m_dbName == null) m_dbName = this.getProject().getProjectName();
    }
    return m_dbName;
  }
  
  /**
   * Fills every LENGTH_PLACEHOLDER with the scheduled byte length capped at the VARCHAR2 limit for
   * the user: 32767 when extended data types are supported, else 4000. For example, 6000 becomes
   * 4000 without extended types and stays 6000 with them. A failed support check counts as no
   * support. Text without the token is returned unchanged.
   */
  public String processSQLString(String sql, String userName, long defaultLength)
  {
    if(sql.contains("LENGTH_PLACEHOLDER")){ 
      //retrieve database compatibility
      boolean extendedDataTypes = false;
      try
      {
        extendedDataTypes = getDatabase().isSupportLongVarchar2(userName);
      } catch (SQLException e)
      {
        extendedDataTypes = false;
      }
      final long maxVarchar2Size = extendedDataTypes?32767:4000;
      long length = Math.min(maxVarchar2Size, defaultLength);
      return sql.replace("LENGTH_PLACEHOLDER", length + ""); 
    }
    return sql;
  }
  
  public String processSQLString(String sql)
  {
    // Uses a null user name for the support check.
    return processSQLString(sql, null);
  }
  
  public String processSQLString(String sql, String userName)
  {
    // Replaces every VARCHAR2_MAX_SIZE with 32767 or 4000 after the same support check. Text
    // without the token is returned unchanged.
    if (sql.contains("VARCHAR2_MAX_SIZE"))
    {
      boolean extendedDataTypes = false;
      try
      {
        extendedDataTypes = getDatabase().isSupportLongVarchar2(userName);
      } catch (SQLException e)
      {
        extendedDataTypes = false;
      }
      long length = extendedDataTypes?32767:4000;
      return sql.replace("VARCHAR2_MAX_SIZE", length + ""); 
    }
    return sql;
  }
  
  /**
   * Appends column type and length changes to the exporter's temporary script, all with true as
   * the second argument. The order is: lengthen statements, VARCHAR2 byte-length changes for
   * flagged columns, LONG to CLOB, CHAR to RAW, LONG to LONG RAW, the CHAR to CLOB sequences, then
   * invisible-column changes.
   */
  public void generateConversionCleansingSQL() throws SQLException, IOException{
  
    ResultSet rs = null;    
    SQLDetailModel sqlModel = null;
    BigDecimal tableId;
    BigDecimal flag;
      
    SQLScriptExporter exporter = SQLScriptExporter.getInstance(getProject(), getDBName());

    String username = null;
    // Each row's USERNAME feeds the extended data type check, so the cap can differ from schema to
    // schema.
    for (String lengthSql : CONVERSION_LENGTHEN_SQLS)
    {
      rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), lengthSql);
      while (rs.next())
      {
        tableId = rs.getBigDecimal("TABLEID");
        flag = rs.getBigDecimal("OBJFLAG");
        String sql = rs.getString("SQL");
        username = rs.getString("USERNAME");
        long defaultLength = rs.getLong("LENGTH");
        sql = this.processSQLString(sql, username, defaultLength);
        sqlModel = new SQLDetailModel(tableId,sql);
        // TYPE# 1 is recorded as ACTION_ALTER_VARCHAR2 and anything else as ACTION_ALTER_CHAR.
        // These match the type# 1 and 96 probes in recoverSQLStatus.
        if(rs.getInt("TYPE#") == 1)
          sqlModel.setActionType(ActionType.ACTION_ALTER_VARCHAR2);
        else
          sqlModel.setActionType(ActionType.ACTION_ALTER_CHAR);
        sqlModel.setActionObj(tableId);
        sqlModel.setActionSubobj(rs.getBigDecimal("INTCOL#"));
        // Stores the LENGTH read from the query as the action length, not the capped value placed
        // in the SQL text.
        sqlModel.setActionLength(rs.getInt("LENGTH"));
        sqlModel.setObjFlag(flag);
        exporter.appendSQLScriptToTempFile(sqlModel, true);
      }
      SQLUtil.getInstance().close(rs);
    }

    // VARCHAR2_MAX_SIZE is substituted into the query text before it runs, with a null user. The
    // new length is the column's spare3 times 3 or 4, chosen by udbcs_id in system.dum$database.
    // That value is capped at 2000 for type 96 and at the VARCHAR2 limit otherwise; spare3 50 with
    // factor 4 gives LEAST(200, 2000) = 200. Schemas listed in system.dum$schema_profiles are left
    // out.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), processSQLString("select o.obj# TABLEID, c.intcol#, c.type#, o.flags OBJFLAG, "
        + "       LEAST(c.spare3*(select decode(udbcs_id,871,3,4) from system.dum$database), DECODE(c.type#,96,2000,VARCHAR2_MAX_SIZE)) length, "
        + "      'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" VARCHAR2('|| "
        + "      LEAST(c.spare3*(select decode(udbcs_id,871,3,4) from system.dum$database), DECODE(c.type#,96,2000,VARCHAR2_MAX_SIZE))"
        +"||' BYTE))' SQL  from sys.obj$ o, sys.tab$ t, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj# "
        + "  and o.owner# = u.user# "
        + "  and o.obj# = t.obj# "
        + "  and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0 "
        + "  and o.obj# = c.obj# "
        + "  and dc.intcol# = c.intcol# "
        + "  and (    c.type# = 1 "
        + "       or (c.type# = 96  AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 )) " 
        + "  and bitand(c.property,TO_NUMBER('00800000','XXXXXXXX')) != 0 "
        + "  and dc.scheduled_type# is null "
        + "  and dc.obj# = dt.obj# "
        + "   and dt.dictionary = 0 "
        + "   and (dt.convert_method is null or dt.convert_method <> 3)"
        + "  and u.name not in (select SCHEMA_NAME from system.dum$schema_profiles)"));
    while (rs.next()) {
      tableId = rs.getBigDecimal("TABLEID");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQL"));
      if(rs.getInt("TYPE#") == 1)
        sqlModel.setActionType(ActionType.ACTION_ALTER_VARCHAR2);
      else
        sqlModel.setActionType(ActionType.ACTION_ALTER_CHAR);
      sqlModel.setActionObj(tableId);
      sqlModel.setActionSubobj(rs.getBigDecimal("INTCOL#"));
      sqlModel.setActionLength(rs.getInt("LENGTH"));
      sqlModel.setObjFlag(rs.getBigDecimal("OBJFLAG"));
      exporter.appendSQLScriptToTempFile(sqlModel, true);
    }
    SQLUtil.getInstance().close(rs);
    
    // Type-8 columns scheduled as 112 get a MODIFY to CLOB, recorded as ACTION_LONG_TO_CLOB.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 
        "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG, 'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" CLOB)' SQL " 
        + " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc where dc.obj# = o.obj# "
        + "  and o.owner# = u.user# "
        + "  and o.obj# = c.obj# "
        + "  and dc.intcol# = c.intcol# "
        + "  and c.type# = 8 "
        + "  and dc.scheduled_type# = 112");
    while (rs.next()) {
      tableId = rs.getBigDecimal("TABLEID");
      flag = rs.getBigDecimal("OBJFLAG");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQL"));
      sqlModel.setActionType(ActionType.ACTION_LONG_TO_CLOB);
      sqlModel.setActionObj(tableId);
      sqlModel.setObjFlag(flag);
      sqlModel.setActionSubobj(rs.getBigDecimal("INTCOL#"));
      exporter.appendSQLScriptToTempFile(sqlModel, true);
    }
    SQLUtil.getInstance().close(rs);
    
    // The RAW length comes from scheduled_byte_length and is also stored as the action length,
    // which the ACTION_CHAR_TO_RAW probe compares.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), "select o.obj# TABLEID, c.intcol#, dc.scheduled_byte_length length, o.flags OBJFLAG, "
        + "       'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" RAW('||dc.scheduled_byte_length||'))' SQL "
        + " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj# "
        + "  and o.owner# = u.user# "
        + "  and o.obj# = c.obj# "
        + "  and dc.intcol# = c.intcol# "
        + "  and c.type# in (1,96) "
        + "  and dc.scheduled_type# = 23 "
        + "  and dc.obj# = dt.obj# "
        + "  and dt.convert_method in (2,5,6,7)");
    while (rs.next()) {
      tableId = rs.getBigDecimal("TABLEID");
      flag = rs.getBigDecimal("OBJFLAG");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQL"));
      sqlModel.setActionType(ActionType.ACTION_CHAR_TO_RAW);
      sqlModel.setActionObj(tableId);
      sqlModel.setActionSubobj(rs.getBigDecimal("INTCOL#"));
      sqlModel.setActionLength(rs.getInt("LENGTH"));
      sqlModel.setObjFlag(flag);
      exporter.appendSQLScriptToTempFile(sqlModel, true);
    }
    SQLUtil.getInstance().close(rs);
    
    // Type-8 columns scheduled as 24 get a MODIFY to LONG RAW, recorded with their intcol# for the
    // matching probe.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 
        "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG, " 
        + " 'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" LONG RAW)' SQL "
        + " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc where dc.obj# = o.obj# "
        + "  and o.owner# = u.user# "
        + "  and o.obj# = c.obj# "
        + "  and dc.intcol# = c.intcol# "
        + "  and c.type# = 8 "
        + "  and dc.scheduled_type# = 24");
    while (rs.next()) {
      tableId = rs.getBigDecimal("TABLEID");
      flag = rs.getBigDecimal("OBJFLAG");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQL"));
      sqlModel.setActionType(ActionType.ACTION_LONG_TO_LONG_RAW);
      sqlModel.setActionObj(tableId);
      sqlModel.setActionSubobj(rs.getBigDecimal("INTCOL#"));
      sqlModel.setObjFlag(flag);
      exporter.appendSQLScriptToTempFile(sqlModel, true);
    }
    SQLUtil.getInstance().close(rs);
    BigDecimal subobj;
    
    // Each type 1 or 96 column scheduled as 112 produces five statements in a fixed order. First a
    // CLOB column named DUM$ plus the first 15 bytes of the name plus $ plus intcol# is added,
    // with a LOB storage clause when CLOB_STORAGE_CLAUSE is not null. Then the data is copied into
    // it, the old column is set unused, the new column is renamed to the old name, and
    // system.dum$columns is pointed at the new intcol#. Example: column NOTES with intcol# 3 gets
    // the temporary column DUM$NOTES$3.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), "select o.obj# TABLEID, c.intcol#, c.name, 'DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol# new_name, o.flags OBJFLAG, "
        + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" ADD(\"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\" CLOB)'"
        + "      || DECODE(CLOB_STORAGE_CLAUSE, NULL,'', ' LOB (DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||') ')||NVL(CLOB_STORAGE_CLAUSE, '') SQLTEXT1," 
        + "'UPDATE \"'||u.name||'\".\"'||o.name||'\" SET \"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\"=\"'||c.name||'\"' SQLTEXT2,"
        + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" SET UNUSED(\"'||c.name||'\")' SQLTEXT3,"
        + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" RENAME COLUMN \"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\" TO \"'||c.name||'\"' SQLTEXT4 "
        + " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj# "
        + "  and o.owner# = u.user# "
        + "  and o.obj# = c.obj# "
        + "  and dc.intcol# = c.intcol# "
        + "  and c.type# in (1,96) "
        + "  and dc.scheduled_type# = 112 "
        + "  and dc.obj# = dt.obj# "
        + "  and dt.convert_method in (2,5,6,7)");
    while (rs.next()) {
      tableId = rs.getBigDecimal("TABLEID");
      flag = rs.getBigDecimal("OBJFLAG");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQLTEXT1"));
      sqlModel.setActionType(ActionType.ACTION_CHAR_TO_CLOB_ADD);
      sqlModel.setActionObj(tableId);
      // The temporary name is what the ACTION_CHAR_TO_CLOB_ADD and RENAME probes look up by name.
      sqlModel.setActionName(rs.getString("NEW_NAME"));
      sqlModel.setObjFlag(flag);
      exporter.appendSQLScriptToTempFile(sqlModel, true);
      // The old intcol# addresses the original column in the copy, set-unused and dum$columns
      // statements. The column name is escaped for single quotes before it goes into the
      // dum$columns update.
      subobj = rs.getBigDecimal("INTCOL#");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQLTEXT2"));
      sqlModel.setActionType(ActionType.ACTION_CHAR_TO_CLOB_UPDATE);
      sqlModel.setActionObj(tableId);
      sqlModel.setActionSubobj(subobj);
      sqlModel.setObjFlag(flag);
      exporter.appendSQLScriptToTempFile(sqlModel, true);
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQLTEXT3"));
      sqlModel.setActionType(ActionType.ACTION_CHAR_TO_CLOB_UNUSED);
      sqlModel.setActionObj(tableId);
      sqlModel.setActionSubobj(subobj);
      sqlModel.setObjFlag(flag);
      exporter.appendSQLScriptToTempFile(sqlModel, true);
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQLTEXT4"));
      sqlModel.setActionType(ActionType.ACTION_CHAR_TO_CLOB_RENAME);
      sqlModel.setActionObj(tableId);
      sqlModel.setActionName(rs.getString("NEW_NAME"));
      sqlModel.setObjFlag(flag);
      exporter.appendSQLScriptToTempFile(sqlModel, true);
      //update dum$column.intcol#
      exporter.appendSQLScriptToTempFile(new SQLDetailModel(tableId,
          String.format("UPDATE system.dum$columns dc SET dc.old_intcol#=dc.intcol#, dc.intcol# = (SELECT c.intcol# FROM sys.col$ c WHERE c.obj#= dc.obj# AND c.name='%s') "
              + " WHERE dc.obj#=%s AND dc.intcol#=%s",
          StringUtil.EscapeSingleQuotation(rs.getString("NAME")),tableId.toPlainString(),subobj.toPlainString())),true);
    }
    SQLUtil.getInstance().close(rs);
    
    
    
    // Columns with property bit 32 that are scheduled as 112 also get a MODIFY ... INVISIBLE
    // statement, appended after all the CLOB sequences.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), "select o.obj# TABLEID, c.intcol#, c.name, o.flags OBJFLAG, " 
        + " 'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" INVISIBLE)' SQLTEXT " 
        + " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj# "
        + "  and o.owner# = u.user# "
        + "  and o.obj# = c.obj# "
        + "  and dc.intcol# = c.intcol# "
        + " and bitand(c.property,32) > 0 "
        + "  and c.type# in (1,96) "
        + "  and dc.scheduled_type# = 112 "
        + "  and dc.obj# = dt.obj# "
        + "  and dt.convert_method in (2,5,6,7)");
    while (rs.next()) {
      tableId = rs.getBigDecimal("TABLEID");
      flag = rs.getBigDecimal("OBJFLAG");
      sqlModel = new SQLDetailModel(tableId,rs.getString("SQLTEXT"));
      sqlModel.setActionType(ActionType.ACTION_ALTER_COLUMN_INVISIBLE);
      sqlModel.setActionObj(tableId);
      sqlModel.setActionName(rs.getString("NAME"));
      sqlModel.setObjFlag(flag);
      exporter.appendSQLScriptToTempFile(sqlModel, true);
    }
    SQLUtil.getInstance().close(rs);
  }


  public ConvertorStepModel getSelectedStepModel() {
    return selectedStepModel;
  }

  /**
   * Must be set before any paging call, because paging reads and writes this step's slots.
   */
  public void setSelectedStepModel(ConvertorStepModel selectedStepModel) {
    this.selectedStepModel = selectedStepModel;
  }



  @Override
  public boolean canLoad(Direction direction) {
    // Returns true when there is no current page. Going backward needs a current page that does
    // not start at row 1. Going forward needs its end row to be below the selected step's total,
    // so a page ending at 200 of 200 rows cannot go forward.
    if (getCurrentPage() == null)
      return true;
    if (Direction.Backward.equals(direction))
      return getCurrentPage().getStartRowNumber() > 1;
    return getCurrentPage().getEndRowNumber() < getSelectedStepModel().getTotalSQLCount();
  }



  @Override
  public boolean isAllLoaded() {
    // Delegates to the selected step.
    return getSelectedStepModel().isAllLoaded();
  }
  
  /**
   * Moves the window one page forward. It uses a prefetched next page when there is one, or else
   * loads the page that starts after the current one. If rows remain, it then starts a thread that
   * fetches the following page into the next slot. With no current page it just shows the step's
   * default page.
   */
  private SQLDefaultCachePage loadForward() throws SQLException, IOException 
  {
    SQLDefaultCachePage cachePage = getNextPage();
    int preFetchStartRow;
    if (cachePage != null)
    {
      setPreviousPage(getCurrentPage());
      setCurrentPage(cachePage);
    } else
    {
      if(getCurrentPage() == null)
      {
        setPreviousPage(null);
        setCurrentPage(getSelectedStepModel().getDefaultCachePage());
        setNextPage(null);
        return getCurrentPage();
      }
      preFetchStartRow = getCurrentPage().getEndRowNumber() + 1;
      // Already at the last page: the current page stays and no next page is kept.
      if (preFetchStartRow > getSelectedStepModel().getTotalSQLCount())
      {
        setNextPage(null);
        return getCurrentPage();
      }
      setPreviousPage(getCurrentPage());

      try
      {
        cachePage = preFetchData(preFetchStartRow);
        setCurrentPage(cachePage);
      } catch (Exception e)
      {
        s_logger.logMessage(Level.SEVERE, "DMU-40039", LogMessageType.ABORT, new Object[] { e.getMessage() });
      }

    }
    // Row to prefetch from: a page ending at 200 prefetches from 201.
    final int nextRow = cachePage.getEndRowNumber() + 1;
    // The step is captured now, so the thread stores into this step's slots even if the selection
    // changes in the meantime.
    final ConvertorStepModel stepModel = getSelectedStepModel();
    if (nextRow <= getSelectedStepModel().getTotalSQLCount())
    {
      // prefetch the following page in the background
      Thread t = new Thread()
      {

        public void run()
        {
          try
          {
            // The fetched page goes into slot 2 of the captured step as its new next page.
            storePage(stepModel.getStepValue(), 2, preFetchData(stepModel, nextRow));
          } catch (Exception e)
          {
            s_logger.logMessage(Level.SEVERE, "DMU-40039", e.getMessage());
          }
        }
      };
      t.start();
    }else
    {
      setNextPage(null);
    }
    
    return cachePage;
  }

  /**
   * Keeps a page under the given step (a background prefetch: the step it was read for): slot 0
   * previous, 2 next.
   */
  private void storePage(int key, int slot, SQLDefaultCachePage cache)
  {
    // The lock is held across get and put, so two threads cannot each create an array for the same
    // step and lose a page. The synchronized map alone covers only single calls.
    synchronized (m_usedPages)
    {
      SQLDefaultCachePage[] pages = m_usedPages.get(key);
      if (pages == null)
      {
        pages = new SQLDefaultCachePage[3];
        m_usedPages.put(key, pages);
      }
      pages[slot] = cache;
    }
  }

  /**
   * Mirror of loadForward. It uses the prefetched previous page when there is one, or else loads
   * the page whose range holds the row just before the current start. It then prefetches the page
   * before that into slot 0 on a thread.
   */
  private SQLDefaultCachePage loadBackward() throws SQLException, IOException
  {
    SQLDefaultCachePage cachePage = getPreviousPage();
    final int preFetchEndRow;
    if (cachePage != null)
    {
      setNextPage(getCurrentPage());
      setCurrentPage(cachePage);
    } else
    {
      if(getCurrentPage() == null)
      {
        setPreviousPage(null);
        setCurrentPage(getSelectedStepModel().getDefaultCachePage());
        setNextPage(null);
        return getCurrentPage();
      }
      preFetchEndRow = getCurrentPage().getStartRowNumber() - 1;
      // At row 1 there is nothing before, so the current page stays and no previous page is kept.
      if (preFetchEndRow <= 0)
      {
        setPreviousPage(null);
        return getCurrentPage();
      }
      setNextPage(getCurrentPage());
      // The start row comes from the recorded range containing the preceding row: a current start
      // of 201 looks up row 200 and may get the range 101 to 200.
      PageNumberWrapper pw = getPageNumber(getSelectedStepModel().getStepValue(), preFetchEndRow);
      int prePreFetchStartRow = pw.getStartRowNumber();
      try
      {
        cachePage = preFetchData(prePreFetchStartRow);
        setCurrentPage(cachePage);
      } catch (Exception e)
      {
        s_logger.logMessage(Level.SEVERE, "DMU-40039", e.getMessage());
      }
      
    }
    // Computed from the page that is now current.
    final int prePreFetchEndRow = getCurrentPage().getStartRowNumber() - 1;
    final ConvertorStepModel stepModel = getSelectedStepModel();

    if (prePreFetchEndRow > 0) {
    
      // prefetch the preceding page in the background
      Thread t = new Thread() {
        public void run() {
          int sv = stepModel.getStepValue();
          // The range lookup runs inside the thread, against the captured step value.
          PageNumberWrapper pwr = getPageNumber(sv, prePreFetchEndRow);
          int prePreFetchStartRow = pwr.getStartRowNumber();
          try
          {
            storePage(sv, 0, preFetchData(stepModel, prePreFetchStartRow));
          } catch (Exception e)
          {
            s_logger.logMessage(Level.SEVERE, "DMU-40039", LogMessageType.ABORT, new Object[] { e.getMessage() });
          }
        }
      };
      t.start();
    }else{
      setPreviousPage(null);
    }
    
    return cachePage;
  }

  public void fireCacheEvent(CacheEvent evt)
  {
    // Delivers the event to each registered listener on the calling thread, in the set's iteration
    // order.
    for(CacheEventListener listener : listeners)
    {
      listener.processEvent(evt);
    }
  }

  
  private SQLDefaultCachePage preFetchData(int startRow) throws SQLException, IOException
  {
    return preFetchData(getSelectedStepModel(), startRow);
  }
    
  /**
   * Avoids a database read when startRow matches the start of the step's default page or running
   * page. Otherwise it loads the whole recorded range that contains startRow: the range 101 to 200
   * loads 200 - 101 + 1 = 100 rows.
   */
  public SQLDefaultCachePage preFetchData(ConvertorStepModel model, int startRow) throws SQLException, IOException
  {
    SQLDefaultCachePage defaultPage = model.getDefaultCachePage();
    if (defaultPage.getStartRowNumber() == startRow)
    {
      return defaultPage;
    }
    SQLDefaultCachePage runningPage = model.getRunningCachePage();
    if (runningPage != null && runningPage.getStartRowNumber() == startRow)
    {
      return runningPage;
    } 
    PageNumberWrapper pages = getPageNumber(model.getStepValue(), startRow);
    return model.LoadSQLFromDatabase(startRow, pages.getEndRowNumber() - startRow + 1);
  }

  /**
   * Returns the page holding startRow and makes it current. It reuses the current page, or the
   * previous or next page when its range matches, shifting the window by one. A jump to a distant
   * page loads it and keeps the old neighbour only when that neighbour is exactly adjacent. When
   * the step is fully loaded, the default page serves every row.
   */
  @Override
  public SQLDefaultCachePage getSQLCachePage(int startRow) throws SQLException, IOException
  {
    if (isAllLoaded())
    {
      setCurrentPage(getSelectedStepModel().getDefaultCachePage());
      return getCurrentPage();
    }
    SQLDefaultCachePage page;
    PageNumberWrapper pages = getPageNumber(getSelectedStepModel().getStepValue(), startRow);
    
    SQLDefaultCachePage currentPage = getCurrentPage();
    if(currentPage != null)
    {
      if (currentPage.getPageNumberWrapper().equals(pages))
      {
        page = currentPage;
      }else 
      {
        if(startRow < currentPage.getStartRowNumber())
        {
          SQLDefaultCachePage prePage = getPreviousPage();
          if(prePage != null && prePage.getPageNumberWrapper().equals(pages))
          {
            page = prePage;
            setPreviousPage(null);
            setNextPage(getCurrentPage() );
            setCurrentPage(prePage);
          }else{
            page = preFetchData(pages.getStartRowNumber());
            // After a backward jump, the old previous page becomes the next page only if it starts
            // right after the loaded page. For example, a loaded 101 to 200 keeps a previous page
            // of 201 to 300.
            if(getPreviousPage() != null && (page.getEndRowNumber()+1) == getPreviousPage().getStartRowNumber())
              setNextPage(getPreviousPage());
            else
              setNextPage(null);
            setCurrentPage(page);
            setPreviousPage(null);
          }
        }else{
          SQLDefaultCachePage nextPage = getNextPage();
          if(nextPage != null && nextPage.getPageNumberWrapper().equals(pages))
          {
            page = nextPage;
            setNextPage(null);
            setPreviousPage(getCurrentPage() );
            setCurrentPage(nextPage);
          }else
          {
            page = preFetchData(pages.getStartRowNumber());
            // After a forward jump, the old next page becomes the previous page only if it ends
            // right before the loaded page.
            if(getNextPage() != null && (page.getStartRowNumber() - 1) == getNextPage().getEndRowNumber())
              setPreviousPage(getNextPage());
            else
              setPreviousPage(null);
            setCurrentPage(page);
            setNextPage(null);
            
          }
        }
      }
    }else{
      // First access for this step: the neighbours are cleared before loading.
      setNextPage(null);
      setPreviousPage(null);
      page = preFetchData(pages.getStartRowNumber());
      setCurrentPage(page);
    }
    return page;
  }
  
  /**
   * 
   * @param nav the direction to load;
   * @return the loaded page, or null if loading failed.
   */
  @Override
  public SQLDefaultCachePage getSQLCachePage(Direction nav)
  {
    // All rows fit the default page, so the direction does not matter.
    if(isAllLoaded())
    {
      setCurrentPage(getSelectedStepModel().getDefaultCachePage());
      return getCurrentPage(); 
    }
    SQLDefaultCachePage cachePage = null;
    try
    {
      if(Direction.Forward.equals(nav))
      {
        cachePage = loadForward();
      }else{
        cachePage = loadBackward();
      }
    } catch (Exception e)
    {
      s_logger.logMessage(Level.SEVERE, "DMU-40039", LogMessageType.ABORT, new Object[] { e.getMessage() });      
    }
    return cachePage;
  }
  
  @Override
  public SQLDefaultCachePage getCachedSQLPage(int step, int startRow)
  {
    // The step is rounded down, so 230 uses key 200. The three navigation slots are searched
    // before the error pages.
    int key = (step)/100*100;
    if(m_usedPages.containsKey(key))
    {
      for(SQLDefaultCachePage cache : m_usedPages.get(key))
      {
        if(cache != null && cache.getStartRowNumber() == startRow)
          return cache;
      }
    }
    
    if (m_errorCachePage.containsKey(key))
    {
      for (SQLDefaultCachePage cache : m_errorCachePage.get(key))
      {
        if (cache != null && cache.getStartRowNumber() == startRow)
          return cache;
      }
    }

    return null;
  }
  
  public void addErrorSQLIndex(int step, int index)
  {
    // The step is rounded down to its key; a duplicate index collapses in the set.
    int key = (step)/100*100;
    Set<Integer> errors = m_errorIndexes.get(key);

    if(errors == null)
    {
      errors = new HashSet<Integer>();
      m_errorIndexes.put(key, errors);
    }

    errors.add(index);
  }
  
  public Set<Integer> getErrorSQLIndex(int step)
  {
    // Returns null when no error has been recorded under this exact step value.
    if(!m_errorIndexes.containsKey(step))
      return null;
    return m_errorIndexes.get(step);
  }
  
  public SQLDefaultCachePage[] getCachedSQLPages(int step)
  {
    return m_usedPages.get(step);
  }

  public Set<SQLDefaultCachePage> getErrorSQLCachePages(int step)
  {
    return m_errorCachePage.get(step);
  }

  private void addErrorSQLCachePage(int step, SQLDefaultCachePage page)
  {
    // TreeSet needs the pages to be mutually comparable. A null page still creates the empty set
    // for the step.
    int key = (step) / 100 * 100;
    Set<SQLDefaultCachePage> errors = m_errorCachePage.get(key);
    if (errors == null)
    {
      errors = new TreeSet<SQLDefaultCachePage>();
      m_errorCachePage.put(key, errors);
    }
    if (page != null)
    {
      errors.add(page);
    }
  }

  public void addErrorSQLModel(int step, SQLDetailModel model)
  {
    // Records both the row index and the page holding it, so getErrorSQLModels can find the page
    // without loading it again.
    addErrorSQLIndex(step, model.getSqlIndex());
    addErrorSQLCachePage(step, model.getContainerPage());
  }

  public void removeErrorSQLIndex(int step, int index){
    int key = (step)/100*100;
    Set<Integer> errors = m_errorIndexes.get(key);
    
    if(errors != null)
      errors.remove(index);
  }

  /**
   * Collects the statements finished with error from each page that holds a recorded error row.
   * Each page is visited once by start row, so error rows 105 and 180 in the range 101 to 200 read
   * that page once. A missing page is loaded through getSQLCachePage, which also changes the
   * current page, and is then kept as an error page.
   */
  public List<SQLDetailModel> getErrorSQLModels(int step) throws SQLException, IOException
  {
    m_errorSQLModels.clear();
    Set<Integer> errorSQLIndex = getErrorSQLIndex(step);
    if (errorSQLIndex == null) return m_errorSQLModels;
    SQLDefaultCachePage cache;
    Set<Integer> processedPageNumbers = new HashSet<Integer>(errorSQLIndex.size());

    for (Integer index : errorSQLIndex)
    {
      PageNumberWrapper page = getPageNumber(step, index.intValue());
      if (processedPageNumbers.contains(page.getStartRowNumber()))
      {
        continue;
      }

      processedPageNumbers.add(page.getStartRowNumber());
      cache = getCachedSQLPage(step, page.getStartRowNumber());

      if (cache == null)
      {
        cache = getSQLCachePage(index.intValue());
        addErrorSQLCachePage(step, cache);
      }
      for (SQLDetailModel model : cache.getSQLDetailModelList())
      {
        if (SQLStatus.FINISHED_WITH_ERROR == model.getStatus())
        {
          m_errorSQLModels.add(model);
        }
      }
    }

    return m_errorSQLModels;
  }
  
  private SQLDefaultCachePage getCurrentPage()
  {
    // Slot 1 of the selected step.
    return getCurrentPage(getSelectedStepModel().getStepValue());
  }
  
  public SQLDefaultCachePage getCurrentPage(int step)
  {
    if( m_usedPages.containsKey(step))
      return m_usedPages.get(step)[1];
    return null;
  }
  
  public void setCurrentPage(SQLDefaultCachePage cache)
  {
    // Keyed by the page's own step value rounded down, not by the selected step.
    int key = (cache.getStepValue())/100*100;
    if( m_usedPages.containsKey(key))
      m_usedPages.get(key)[1] = cache;
    else{
      SQLDefaultCachePage[] pages = new SQLDefaultCachePage[3];
      pages[1] = cache;
      m_usedPages.put(key, pages);
    }
  }
  
  public SQLDefaultCachePage getPreviousPage()
  {
    // Reads slot 0 under the selected step's value as it is.
    Integer step = getSelectedStepModel().getStepValue();
    
    if( m_usedPages.containsKey(step))
      return m_usedPages.get(step)[0];
    return null;
  }
  
  /**
   * set the previous cache page of the selected step.
   * @param cache
   */
  public void setPreviousPage(SQLDefaultCachePage cache)
  {
    // Writes slot 0 under the lock that storePage takes.
    storePage(getSelectedStepModel().getStepValue(), 0, cache);
  }
  
  public SQLDefaultCachePage getNextPage()
  {
    // Reads slot 2 under the selected step's value as it is.
    Integer step = getSelectedStepModel().getStepValue();
    if( m_usedPages.containsKey(step))
      return m_usedPages.get(step)[2];
    return null;
  }
  
  public void setNextPage(SQLDefaultCachePage cache)
  {
    storePage(getSelectedStepModel().getStepValue(), 2, cache);
  }
  
  /**
   * Returns the first range that contains the table, in the set's iteration order. Returns null
   * when none does or when the step has no ranges.
   */
  public PageNumberWrapper getPageNumber(int step, BigDecimal tableId)
  {
    if(m_pageNumbers.containsKey(step))
    {
      for(PageNumberWrapper wrapper : m_pageNumbers.get(step))
      {
        if(wrapper.tableExists(tableId))
          return wrapper;
      }
    }
    return null;
  }
  
  /**
   * Returns the range whose bounds include row, both ends inclusive, so row 200 falls in 101 to
   * 200. Returns null when none matches.
   */
  public PageNumberWrapper getPageNumber(int step, int row)
  {
    if(m_pageNumbers.containsKey(step))
    {
      for(PageNumberWrapper wrapper : m_pageNumbers.get(step))
      {
        if(wrapper.getStartRowNumber()<=row && wrapper.getEndRowNumber() >= row)
          return wrapper;
      }
    }
    return null;
  }
  
  public Set<PageNumberWrapper> getPageNumbers(int step)
  {
    return m_pageNumbers.get(step);
  }
  
  public void addPageNumber(int step, PageNumberWrapper wrapper)
  {
    // Null wrappers are ignored, and the step is rounded down to its key. Whether a wrapper counts
    // as a duplicate depends on PageNumberWrapper's equals and hashCode.
    if(wrapper == null) return;
    int key = step/100*100;
    Set<PageNumberWrapper> wrappers = m_pageNumbers.get(key);
    
    if(wrappers == null)
    {
      wrappers = new HashSet<PageNumberWrapper>();
      m_pageNumbers.put(key, wrappers);
    }
    
    wrappers.add(wrapper); 
  }

  /**
   * Returns null for any arguments; pages are loaded through the step models' own
   * LoadSQLFromDatabase in preFetchData.
   */
  @Override
  public SQLDefaultCachePage LoadSQLFromDatabase(int startRow, int pageSize, int option)
    throws SQLException, IOException
  {
    
    return null;
  }

  @Override  
  public void clearSQLCache()
  {
    // Drops the cached pages, error rows, error pages and ranges of all steps.
    if (m_usedPages != null) m_usedPages.clear();
    if (m_errorIndexes != null) m_errorIndexes.clear();
    if (m_pageNumbers != null) m_pageNumbers.clear();
    if (m_errorCachePage != null) m_errorCachePage.clear();    
  }

  public void clearSQLCache(int step)
  {
    // Removes one step's entries by the exact key given, without rounding.
    if (m_usedPages != null && m_usedPages.containsKey(step)) m_usedPages.remove(step);
    if (m_errorIndexes != null && m_errorIndexes.containsKey(step)) m_errorIndexes.remove(step);
    if (m_errorCachePage != null && m_errorCachePage.containsKey(step)) m_errorCachePage.remove(step);
    if (m_pageNumbers != null && m_pageNumbers.containsKey(step)) m_pageNumbers.remove(step);
  }

  @Override
  public int getAllRowCount()
  {
    // Total SQL count of the selected step.
    return this.getSelectedStepModel().getTotalSQLCount();
  }

  @Override
  public boolean doRefreshMarker()
  {
    // True only when the selected step and the running step have the same step value; false when
    // either is missing.
    ConvertorStepModel sModel = this.getSelectedStepModel();
    ConvertorStepModel rModel = this.getRunningStep();
    if(sModel == null || rModel == null)
      return false;

    return sModel.getStepValue() == rModel.getStepValue();
  }
  
  public void clearCache()
  {
    // Resets the running step to NOT_START and empties the step list. m_runningStep itself still
    // points to that step afterwards.
    if (m_runningStep != null) m_runningStep.setStatus(RunStatus.NOT_START);
    if (m_steps != null && m_steps.size() > 0)
      m_steps.clear();
  }
}
