/*
 * Builds, stores and runs the SQL for conversion step 200 (converting tables) and keeps the GUI's
 * view of that SQL in step with it. initSQLs takes exactly one of three paths. Recovery rebuilds
 * plans from SQL that is already stored. Validation mode queues trigger, constraint and index
 * statements for tables whose columns carry a foreign character-set id. Normal mode builds plans,
 * puts exported scripts in front of them and writes every statement to system.dum$sqltext. Each
 * path ends by loading the first cached page and the page boundaries. run executes the stored SQL
 * from the current plan onward, and update, as an Observer of the conversion object, turns that
 * object's events into status changes. The apply methods regenerate a plan's SQL after the user
 * edits it and patch the cached page in place.
 */
package oracle.duma.gui.conversion.model.step;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import oracle.duma.data.common.Table;
import oracle.duma.data.conversion.ConversionChangeEvent;
import oracle.duma.data.conversion.ConversionEvent;
import oracle.duma.data.conversion.DBConversion;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.validation.conversion.VMTableConversionPlan;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.ProgressEvent;
import oracle.duma.util.StringUtil;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Step model that registers as an Observer of the conversion object in its constructor, so
 * conversion and progress events reach update. It unregisters when run completes normally and
 * again in finalize.
 */
public class ConvertApplicationTableModel extends ConvertorStepModel implements Observer
{
  /**
   * Four queries, each bound with one table object id, whose rows carry TABLEID, CON#, TYPE#,
   * OBJFLAG and a ready-made statement in SQL. The first two disable enabled primary key and
   * unique constraints that have at least one column counted in system.dum$columns (the current
   * counters plus the NVL'd scheduled counters). The last two drop check constraints and
   * constraints of cd.type# 7 or 11 under the conditions in their WHERE clauses.
   * regenerateUpdateConversionSql runs them in array order, so the disables always come before the
   * drops.
   */
  protected static final String CONSTRAINT_UPDATE_SQLS[] =
  {
   "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
   + "'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL "
   + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.tab$ t where cd.type# = 2 /* primary key constraint */ "
   + "  and cd.enabled is not null "
   + "  and bitand(t.property, 64) = 0 "
   + "  and cd.obj# = ? "
   + "  and cd.con# = co.con# "
   + "  and cd.obj# = bo.obj# "
   + "  and bo.owner# = bu.user# "
   + "  and bo.obj# = t.obj# "
   + "  and (select count(*) "
   + "         from sys.ccol$ cc, system.dum$columns dc "
   + "        where cc.con# = cd.con# "
   + "          and cc.obj# = dc.obj# "
   + "          and cc.intcol# = dc.intcol# AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
   + "       )>0",
   "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
   + "'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL "
   + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu "
   + "where cd.type# = 3 /* unique constraint */ "
   + "  and cd.enabled is not null "
   + "  and cd.obj# = ? "
   + "  and cd.con# = co.con# "
   + "  and cd.obj# = bo.obj# "
   + "  and bo.owner# = bu.user# "
   + "  and (select count(*) "
   + "         from sys.ccol$ cc, system.dum$columns dc "
   + "        where cc.con# = cd.con# "
   + "          and cc.obj# = dc.obj# "
   + "          and cc.intcol# = dc.intcol# AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
   + "       )>0",
   "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
   + "      'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL "
   + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt "
   + "where cd.type# = 1 /* check constraint */ "
   + "  and cd.enabled is not null "
   + "  and cd.obj# = ? "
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
   + "             and c.intcol# = dc.intcol# "
   + "             and c.type# = 96 "
   + "             and dc.scheduled_type# in (1, 96) "
   + "             and dc.scheduled_no_conversion = 0)>0)",
   "select cd.obj# TABLEID, co.con#, cd.type#, o.flags OBJFLAG, "
   + "       'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL "
   + " from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt "
   + "where o.owner# = u.user# "
   + "  and dt.obj# = ? "
   + "  and dt.obj# = o.obj# and dt.convert_method in (5,6,7) "
   + "  and dt.dictionary = 0 "
   + "  and c.obj# = o.obj# "
   + "  and bitand(c.property, to_number('0120','XXXX')) = 0 "
   + "  and cc.obj# = c.obj# "
   + "  and cc.intcol# = c.intcol# "
   + "  and cc.con# = cd.con# "
   + "  and cc.obj# = cd.obj# "
   + "  and co.con# = cd.con# "
   + "  and cd.type# in (7,11) "
   + "  and (  "
   + "           (cd.enabled is not null and (cd.defer is null or bitand(cd.defer,4)=0) "
   + "           and (select sum(dc.convertible + dc.too_large + dc.over_limit + dc.invalid) "
   + "                  from system.dum$columns dc "
   + "                 where dc.obj# = c.obj# "
   + "                   and dc.intcol# in (select c2.intcol# "
   + "                                        from sys.col$ c2 "
   + "                                       where c2.obj# = c.obj# "
   + "                                         and c2.col# = c.col#)) > 0) "
   + "       or  "
   + "          (cd.enabled is null and bitand(cd.defer,4)=4) "
   + "      )"
  };
  /**
   * Three queries, each bound with one base-table id, that yield OBJ#, OBJFLAG, TABLEID and a DROP
   * INDEX text in SQL. The first covers i.type# 9 indexes. The second covers indexes reached
   * through sys.icoldep$ with property bit 0x10 set. The third covers indexes with property bit 1
   * set and bits 0x1010 clear. Only the second and third use DISTINCT. The first therefore returns
   * one row per matching indexed column, and each of those rows becomes its own SQLDetailModel in
   * regenerateUpdateConversionSql.
   */
  protected static final String INDEX_UPDATE_SQLS[] =
  {
   "select i.obj#, io.flags OBJFLAG, 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID "
   + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt"
   + " where i.type# = 9 "
   + "  and i.bo# = ? "
   + "  and i.obj# = io.obj# "
   + "  and iu.user# = io.owner# "
   + "  AND i.bo# = c.obj# "
   + "  AND i.bo# = ic.bo# "
   + "  AND ic.obj# = i.obj# "
   + "  AND ic.intcol# = c.intcol# "
   + "  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# "
   + "  AND dt.obj# = c.obj# "
   + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
   + "       OR (dc.scheduled_no_conversion = 0 "
   + "       AND dc.scheduled_type# IS NOT NULL "
   + "       AND dt.convert_method in (5,6,7)) "
   + "       OR(bitand(c.property,to_number('00800000','XXXXXXXX'))=0 AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
   + "        AND dc.scheduled_no_conversion = 0 "
   + "       AND dc.scheduled_type# IS NULL "
   + "       AND dt.convert_method in (5,6,7)))",
   "select distinct i.obj#, io.flags OBJFLAG,  'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID"
   + "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc"
   + " where i.bo# = ? "
   + "  and i.obj# = io.obj# "
   + "  and i.type# != 9 "
   + "  and io.owner# = iu.user# "
   + "   AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
   + "  AND i.bo# = c.obj# "
   + "  AND i.bo# = icd.bo# "
   + "  AND icd.obj# = i.obj# "
   + "  AND icd.intcol# = c.intcol# "
   + "  AND dc.obj# = c.obj#  "
   + "   AND dc.intcol# = c.intcol# "
   + "  AND dt.obj# = c.obj# "
   + "  AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
   + "        OR (dt.convert_method in (2,5,6,7) "
   + "           AND dc.scheduled_no_conversion = 0 "
   + "           AND (   dc.scheduled_type# IS NOT NULL "
   + "                 OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
   + "                     AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0) "
   + "                )))",
   "SELECT distinct i.obj#, io.flags OBJFLAG,  'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID"
   + "  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc"
   + " WHERE BITAND(i.property,to_number('00001010','XXXXXXXX'))=0 "
   + "   AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0 "
   + "   AND i.type# != 9 "
   + "   AND (i.type# <> 2 or bitand(i.property, 1024)=0) "
   + "   AND i.bo# = ? "
   + "   AND i.obj# = io.obj# "
   + "   AND iu.user# = io.owner# "
   + "   AND i.bo# = c.obj# "
   + "   AND i.bo# = ic.bo# "
   + "   AND ic.obj# = i.obj# "
   + "   AND ic.intcol# = c.intcol# "
   + "   AND dc.obj# = c.obj# and dc.intcol# = c.intcol# AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "};

  /**
   * Four column-modification queries bound with one table id. Each returns TABLEID, INTCOL#,
   * TYPE#, LENGTH, OBJFLAG and SQL, and regenerateConversionLengthenSql reads all of these, so
   * every query must keep them. The text contains the bare token VARCHAR2_MAX_SIZE. Every string
   * here is passed through processSQLString with the table owner's name before it is executed. In
   * the fourth query the length is c.spare3 times 3 or 4, capped at 2000 for type 96 or
   * VARCHAR2_MAX_SIZE otherwise. For example, spare3 100 with factor 4 gives 400 bytes.
   */
  protected static final String[] SINGLE_CONVERSION_LENGTHEN_SQL = new String[]{"select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG,"
    + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" '||"
    + "decode(c.type#,1,'VARCHAR2', decode(bitand(dc.scheduled_property,8388608),0,'CHAR', 'VARCHAR2'))"
    + "||'('||LEAST(VARCHAR2_MAX_SIZE, dc.scheduled_byte_length)||' BYTE))' SQL "
    + " from sys.obj$ o, sys.col$ c, sys.user$ u,sys.tab$ t, system.dum$columns dc, system.dum$tables dt "
    + "where dc.obj# = ? "
    + "  and dc.obj# = o.obj# "
    + "  and o.owner# = u.user# "
    + "  and o.obj# = c.obj# "
    + "  and dc.intcol# = c.intcol# "
    + "  and bitand(c.property, to_number('00000021', '0XXXXXXX')) = 0 "
    + "  and dc.scheduled_no_conversion=0 "
    + "  and dc.scheduled_type# in (1,96) "
    + "  and dc.scheduled_type# = c.type# "
    + "  and t.obj# = o.obj# "
    + "  and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0 "
    + "  and o.obj# = dt.obj#"
    + "  and dt.convert_method in (2,5,6,7)",
    "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, "
    + "'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" MODIFY ATTRIBUTE (\"'||c.name||'\" ' "
    + "||decode(c.type#,1,'VARCHAR2',decode(bitand(dc.scheduled_property, 8388608), 0, 'CHAR','VARCHAR2')) "
    + " ||'('|| decode(dc.SCHEDULED_TYPE#,0, dc.scheduled_byte_length, dc.scheduled_char_length) "
    + "||decode(dc.SCHEDULED_TYPE#,0, '', ' CHAR') "
    + "||')) cascade including table data'"
    + "   SQL "
    + " from sys.obj$ o, sys.dependency$ d, sys.user$ u, sys.col$ c, system.dum$columns dc, system.dum$tables dt "
    + "where dc.obj# = ? "
    + "  and o.obj# = d.p_obj# "
    + "  and dt.dictionary = 0 "
    + "  and d.d_obj# = c.obj# "
    + "  and d.order# = 1 "
    + "  and dc.obj# = d.d_obj# "
    + "  and u.user# = o.owner# "
    + "  and c.intcol# = dc.intcol# "
    + "  and dc.obj# = dt.obj# "
    + "  and d.d_obj# = dc.obj# "
    + "  and o.type# = 13 "
    + "   and dc.scheduled_type# in (1, 96) "
    + "   and dc.scheduled_type# = c.type# "
    + "  and dt.convert_method in (2,5,6,7)",
    "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG,"
    + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" VARCHAR2('||LEAST(VARCHAR2_MAX_SIZE, dc.scheduled_byte_length)||' BYTE))' SQL "
    + " from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt, sys.tab$ t "
    + "where dc.obj# = ? "
    + "  and dc.obj# = o.obj# "
    + "  and o.owner# = u.user# "
    + "  and o.obj# = c.obj# "
    + "  and dc.intcol# = c.intcol# "
    + "  and c.type# = 96 "
    + "  and dc.scheduled_no_conversion=0 "
    + "  and dc.scheduled_type# = 1 "
    + "  and dc.obj# = dt.obj# "
    + "  and dt.convert_method in (2,5,6,7) "
    + "  and t.obj# = o.obj# "
    + "  and bitand(t.property, to_number('01', '0x')) = 0",
    "select o.obj# TABLEID, c.intcol#, c.type#, o.flags OBJFLAG,"
    + "LEAST(c.spare3*(select decode(udbcs_id,871,3,4) from system.dum$database), DECODE(c.type#,96,2000,VARCHAR2_MAX_SIZE)) LENGTH,"
    + "'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" VARCHAR2('"
    + "||LEAST(c.spare3*(select decode(udbcs_id,871,3,4) from system.dum$database), DECODE(c.type#,96,2000,VARCHAR2_MAX_SIZE))"
    + "||' BYTE))' SQL "
    + " from sys.obj$ o, sys.tab$ t, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt "
    + "where dc.obj# = ? "
    + "  and dc.obj# = o.obj# "
    + "  and o.owner# = u.user# "
    + "  and o.obj# = t.obj# "
    + "  and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0 "
    + "  and o.obj# = c.obj# "
    + "  and dc.intcol# = c.intcol# "
    + "  and c.type# IN (1, 96) "
    + "  and bitand(c.property,TO_NUMBER('00800000','XXXXXXXX')) != 0 "
    + "  and bitand(c.property,TO_NUMBER('00000020','XXXXXXXX')) = 0 AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
    + "   and dc.scheduled_no_conversion=0 "
    + "  and dc.scheduled_type# is null "
    + "  and dc.obj# = dt.obj#"
    + "  and dt.convert_method in (2,5,6,7)"};

  /**
   * Validation-mode queries with no bind parameter. Each one scans every table that has a column
   * whose dccs_id is positive and differs from the database's udbcs_id. Element 0 disables enabled
   * update triggers and is the only one that returns DEFINING_EDITION. initSQLsVMode recognises it
   * by reference identity, so it must stay first. The other elements disable primary key, unique
   * and check constraints, drop indexes or make them unusable. Every element returns TABLEID,
   * which is used to group the rows.
   */
  protected String TABLE_CONVERSION_UPDATE_VALIDATION_MODE[] =
{
  "SELECT DISTINCT reo.defining_edition, r.obj#, reo.flags objflag, \n" +
  "   'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql, \n" +
  "       r.baseobject tableid \n" +
  "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n" +
  "       system.dum$columns dc, system.dum$database d \n" +
  " WHERE r.update$ = 1 \n" +
  "   AND r.enabled = 1 \n" +
  "   AND r.obj# = reo.obj# \n" +
  "   AND reo.owner# = ru.user# \n" +
  "   AND r.baseobject = dc.obj# \n" +
  "   AND dc.dccs_id <> d.udbcs_id \n" +
  "   AND dc.dccs_id > 0 ",
  "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
  + " 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL "
  + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.tab$ t where cd.type# = 2 /* primary key constraint */ "
  + "  and bitand(t.property, 64) = 0 "
  + "  and cd.con# = co.con# "
  + "  and cd.obj# = bo.obj# "
  + "  and bo.owner# = bu.user# "
  + "  and bo.obj# = t.obj# "
  + "  and (select count(*) from sys.ccol$ cc, system.dum$columns dc, system.dum$database d "
  + "        where cc.con# = cd.con# "
  + "          and cc.obj# = dc.obj# "
  + "          and cc.intcol# = dc.intcol# "
  + "          and dc.dccs_id <> d.udbcs_id "
  + "           and dc.dccs_id >0 )>0",
  "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
  + " 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL "
  + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu "
  + "where cd.type# = 3 /* unique constraint */ "
  + "  and cd.con# = co.con# "
  + "  and cd.obj# = bo.obj# "
  + "  and bo.owner# = bu.user# "
  + "  and (select count(*) from sys.ccol$ cc, system.dum$columns dc, system.dum$database d "
  + "        where cc.con# = cd.con# "
  + "          and cc.obj# = dc.obj# "
  + "          and cc.intcol# = dc.intcol# "
  + "          and dc.dccs_id <> d.udbcs_id "
  + "           and dc.dccs_id > 0 )>0",
  "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
  + " 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL "
  + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu where cd.type# = 1 /* check constraint */ "
  + "  and cd.con# = co.con# "
  + "  and cd.obj# = bo.obj# "
  + "  and bo.owner# = bu.user# "
  + "  and (select count(*) from sys.ccol$ cc, system.dum$columns dc, system.dum$database d "
  + "        where cc.con# = cd.con# "
  + "          and cc.obj# = dc.obj# "
  + "          and cc.intcol# = dc.intcol# "
  + "          and dc.dccs_id <> d.udbcs_id "
  + "           and dc.dccs_id > 0 )>0",
  "select distinct i.obj#, io.flags OBJFLAG, "
  + " 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID "
  + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$database d "
  + "where i.type# = 9 "
  + "  and i.obj# = io.obj# "
  + "  and iu.user# = io.owner# "
  + "  AND i.bo# = c.obj# "
  + "  AND i.bo# = ic.bo# "
  + "  AND ic.obj# = i.obj# "
  + "  AND ic.intcol# = c.intcol# "
  + "  AND dc.obj# = c.obj#  "
  + "  AND dc.intcol# = c.intcol# "
  + "  AND dc.dccs_id <> d.udbcs_id "
  + "   AND dc.dccs_id >0",
  "select distinct i.obj#, io.flags OBJFLAG, "
  + " 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" UNUSABLE' SQL, i.bo# TABLEID"
  + "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$columns dc, system.dum$database d "
  + "where i.obj# = io.obj# "
  + "  and io.owner# = iu.user# "
  + "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
  + "  AND i.bo# = c.obj# "
  + "  AND i.bo# = icd.bo# "
  + "  AND icd.obj# = i.obj# "
  + "  AND icd.intcol# = c.intcol# "
  + "  AND dc.obj# = c.obj# "
  + "  AND dc.intcol# = c.intcol# "
  + "  AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 "
  + "   and dc.dccs_id <> d.udbcs_id "
  + "   and dc.dccs_id > 0",
  "select distinct i.obj#, io.flags OBJFLAG, "
  + " 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID"
  + "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$columns dc, system.dum$database d "
  + "where i.obj# = io.obj# "
  + "  and io.owner# = iu.user# "
  + "  and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0 "
  + "   AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
  + "  AND i.bo# = c.obj#  "
  + "  AND i.bo# = icd.bo# "
  + "  AND icd.obj# = i.obj# "
  + "  AND icd.intcol# = c.intcol# "
  + "  AND dc.obj# = c.obj#  "
  + "  AND dc.intcol# = c.intcol# "
  + "  AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0 "
  + "   and dc.dccs_id <> d.udbcs_id "
  + "   and dc.dccs_id > 0",
  "select distinct i.obj#, io.flags OBJFLAG, "
  + " 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, i.bo# TABLEID "
  + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icol$ ic, system.dum$columns dc, system.dum$database d "
  + "WHERE BITAND(i.property,to_number('00001010','XXXXXXXX'))=0 "
  + "   AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0 "
  + "  and i.obj# = io.obj# "
  + "  and iu.user# = io.owner# "
  + "  AND i.bo# = ic.bo# "
  + "  AND ic.obj# = i.obj# "
  + "  AND dc.obj# = i.bo# and dc.intcol# = ic.intcol# "
  + "  and dc.dccs_id <> d.udbcs_id "
  + "   and dc.dccs_id > 0"
};

  protected DMULogger m_logger = DMULogger.getLogger(ConvertApplicationTableModel.class.getName());
  /**
   * Every plan of the step. In normal mode this includes the chained plans after each head, in
   * chain order. getTableConversionPlans returns it, and a method change searches it for the
   * nested tables of a parent.
   */
  protected List<TableConversionPlan> m_plansList;
  /**
   * Head plans handed to the conversion object for execution. Further plans hang behind each head
   * through getNextPlan, and locatePlan and getTableIdWithSameName walk those chains. In
   * validation-mode recovery this is the same list object as m_plansList.
   */
  private List<TableConversionPlan> m_runningPlanList;
  /**
   * Plan that owns the stored statement whose order equals m_sqlIndex. retrieveSql sets it, and
   * run uses its position in m_runningPlanList as the starting point for execution.
   */
  protected TableConversionPlan m_currentPlan;

  /**
   * Progress message, loaded from the resource bundle on first use by getStepInfo.
   */
  private  String m_stepInfo;
  /**
   * Shared running counter used as both SqlIndex and SqlOrder when plans are flushed. Because it
   * carries over from one plan to the next, orders stay unique across the whole step. initSQLs
   * resets it to 1. initSQLPageNumber reuses it from 0 as a 1-based row counter.
   */
  private  int m_totalIndex = 1;

  /**
   * The cast requires the conversion object to be a java.util.Observable. Step value 200 is the
   * number that update uses to filter events and that the plan and SQL queries use.
   */
  public ConvertApplicationTableModel(DBConvertor convertor) {
    super(convertor, 200);
    ((Observable) getDBConversion()).addObserver(this);
  }

  /**
   * Retrieve conversion plan and all its SQL
   * 
   * @return all table conversion plans in 200 step
   * @throws SQLException 
   */
  @SuppressWarnings("unchecked")
  public List<TableConversionPlan> getAllConversionPlan() throws SQLException{
    // Each row must hold OBJ# and CONVERT_METHOD. USED_SIZE and TARGET_TABLESPACE may be null, and
    // in that case they are simply not put into their maps. In recovery mode each row also carries
    // CONVERT_STATUS.
    ArrayList<Map<String, Object>> convertibleObjs = getDBConversion().getConvertibleTables(200, getProject().isValidationMode(),isRecoveryMode());
    m_logger.logMessage(Level.FINE, "DMU-45006", convertibleObjs == null? 0 : convertibleObjs.size());
    BigDecimal obj;

    ArrayList<Map<String, Object>> convertObjs = null;
    ArrayList<Map<String, Object>> modifylobObjs = null;
    ArrayList<Map<String, Object>> clobNamedNestedColumnTables = null;
    ArrayList<Map<String, Object>> updatableMVContainerList = null;

    Map<BigDecimal, Long> usedSize;
    Map<BigDecimal, ConversionMethod> convertMethod;
    Map<BigDecimal, String> targetTablespace;
    Map<BigDecimal, BigDecimal> convertStatus = null;
    Set <BigDecimal> convertTableList = null;

    // The per-object maps are pre-sized to the row count. convertStatus is filled only in recovery
    // mode, so outside recovery every lookup in it returns null.
    int convertibleCount = convertibleObjs.size();
    targetTablespace = new HashMap<BigDecimal, String> (convertibleCount);
    convertMethod = new HashMap<BigDecimal, ConversionMethod> (convertibleCount);
    usedSize = new HashMap<BigDecimal, Long> (convertibleCount);
    convertStatus = new HashMap<BigDecimal, BigDecimal>();

    convertTableList = new HashSet<BigDecimal> ();
    // Fills four lookups keyed by OBJ#. convertTableList starts as the full candidate set, and the
    // two exclusion queries below remove ids from it.
    for(Map<String, Object> row:convertibleObjs) {
      obj = (BigDecimal) row.get("OBJ#");
      convertTableList.add(obj);
      Number size = (BigDecimal) row.get("USED_SIZE");
      if (size != null) {
        usedSize.put(obj, size.longValue());
      }
      convertMethod.put(obj, ConversionMethod.getInstance((BigDecimal) row.get("CONVERT_METHOD")));
      String s = (String) row.get("TARGET_TABLESPACE");
      if (s != null) {
        targetTablespace.put(obj, s);
      }
      if(isRecoveryMode()){
        BigDecimal status =(BigDecimal)( row.get("CONVERT_STATUS"));
        convertStatus.put(obj, status);
      }
    }

    // clear convertibleObjs as early as possible
    convertibleObjs.clear();
    // processing collection methods
    StringBuilder sql = new StringBuilder(512);
    // First exclusion query. It finds convert_method 3 tables that have a column with property bit
    // 8388608 where that column's col# is shared by a type 121 column of the same table. Those
    // table ids are dropped from the candidates.
    sql.append("select distinct c.obj#, c2.used_size, c2.convert_method, c2.target_tablespace ")
    .append("  from sys.col$ c,")
    .append("        (select dc.obj#, c.col#, dt.used_size, dt.convert_method, dt.TARGET_TABLESPACE ")
    .append("          from system.dum$tables dt, system.dum$columns dc, sys.col$ c ")
    .append("         where dt.obj# = dc.obj# ")
    .append("           and dc.obj# = c.obj# ")
    .append("           and dc.intcol# = c.intcol# ")
    .append("           and bitand(c.property, 8388608) > 0 ")
    .append("           and dt.dictionary = 0 ")
    .append("           and dt.convert_method = 3) c2 ")
    .append(" where c.type# = 121 and c.intcol# = c2.col# and c.obj# = c2.obj#");
    // generateConversionSQL runs the query and returns one map per row keyed by column label, so
    // OBJ# is read back under that exact name.
    ArrayList<Map<String, Object>> collectionObjs = getDBConversion().generateConversionSQL(sql.toString());

    for(Map<String, Object> row:collectionObjs){
      obj = (BigDecimal)row.get("OBJ#");
      convertTableList.remove(obj);
    }

    // clearup internal used collections
    collectionObjs.clear();
    collectionObjs = null;

    // add the LOB UPDATE model logic to skip the tables
    sql = new StringBuilder(1400);
    // Second exclusion query. It finds convert_method 3 tables that have a column with property
    // bit 8388608 while the table's property has bit 0x2000 set, plus the tables linked to such a
    // table through sys.ntab$. UNION removes duplicate ids.
    sql.append("select distinct o.obj# ,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE ")
    .append("from sys.ntab$ nt ,sys.obj$ o, system.dum$tables dt ")
    .append("where nt.obj# = o.obj# and dt.obj#= nt.obj# ")
    .append("  and dt.convert_method = 3 ")
    .append("  and nt.ntab# in ")
    .append("     (select c.obj# ")
    .append("       from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t ")
    .append("          where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj#")
    .append("              and dt.dictionary = 0 ")
    .append("             and bitand(c.property,8388608)>0 ")
    .append("             and bitand(t.property, to_number('")
    .append("00002000")
    .append("', '0XXXXXXX')) != 0 ")
    .append("             and dt.convert_method = 3) ")
    .append("union select distinct dc.obj#,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE ")
    .append("from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t ")
    .append(" where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj# ")
    .append("    and dt.dictionary = 0 ")
    .append("   and bitand(c.property,8388608)>0 ")
    .append("   and bitand(t.property, to_number('")
    .append("00002000")
    .append("', '0XXXXXXX')) != 0 ")
    .append("   and dt.convert_method = 3 ");
    ArrayList<Map<String, Object>> lobObjs = getDBConversion().generateConversionSQL(sql.toString());
    for(Map<String, Object> row:lobObjs){
      obj = (BigDecimal)row.get("OBJ#");
      convertTableList.remove(obj);
    }

    //clear-up
    lobObjs.clear();
    lobObjs = null;

    // Properties are loaded only for the surviving ids and then sorted. This order decides which
    // parent getParentTable finds first and the order of the first pass over the plans.
    ArrayList<TableProperties> convertTblProperties = PropertiesCache.getPropertiesCache(getProject()).getTableProperties(convertTableList);

    Collections.sort(convertTblProperties);
    // clear some tmp data holder
    updatableMVContainerList = null;
    convertObjs = null;
    clobNamedNestedColumnTables = null;
    modifylobObjs = null;
    // clear the table list
    convertTableList = null;

    List<TableConversionPlan> sortedPlanList = new ArrayList<TableConversionPlan>(convertTblProperties.size());
    Table table;
    for(TableProperties tableProps: convertTblProperties){
      table = tableProps.getTable();

      // remove not updatable MV container table, NOTE don't use the plan table in followup steps
      if(table.isMVContainerTable() && !table.isUpdatableMVContainer()) continue;

      TableConversionPlan plan = null;
      // In validation mode every plan is created as a VMTableConversionPlan, which is what
      // initSQLsVMode later casts to.
      if(getProject().isValidationMode()){
        plan = new VMTableConversionPlan(tableProps);
      }else{
        plan = new TableConversionPlan(tableProps);
      }

      // set conversion method and targetTablespace from dum$tables
      obj = table.getObjID();
      // A nested table usually has no method row of its own, so it inherits the method of the root
      // table that getParentTable reaches by walking up the dependencies. If neither lookup yields
      // a method, setConversionMethod receives null.
      ConversionMethod method = convertMethod.get(obj);
      /*
       * Set the nested table by its root table.
       */
      if(method == null && table.isNestedTable()){
        method = convertMethod.get(getParentTable(table, convertTblProperties));
      }
      plan.setConversionMethod(method);
      // The target tablespace is applied only to copy-method plans; update-method plans ignore any
      // stored name.
      if(plan.isCopyMethod() && targetTablespace.containsKey(obj)){
        plan.setTargetTablespaceName(targetTablespace.get(obj));
      }

      // Set used size at table level
      if(usedSize.containsKey(obj)){
        table.setUsedSize(usedSize.get(obj).longValue());
      }

      // if both a master table and a cluster table, only set parallel hint on master table
      plan.setUseParallelHint(!table.isClusterTable()||!plan.isCopyMethod());

      // set Keep long position to NA for none-long-column tables
      if(!table.hasLongColumn()){
        plan.setKeepLongPosition(ExtBoolean.NA);
      }
      // In recovery mode, stored status 2 marks the plan FINISHED at 100 percent and status 3
      // marks it FINISHED_WITH_ERROR. Any other value leaves the plan's default status.
      if(isRecoveryMode() && convertStatus.get(obj)!=null){
        if(convertStatus.get(obj).intValue() == 2){
          plan.setRunStatus(RunStatus.FINISHED);
          plan.setPercent(100);
        }else if(convertStatus.get(obj).intValue() == 3){
          plan.setRunStatus(RunStatus.FINISHED_WITH_ERROR);
        }
      }
      sortedPlanList.add(plan);
    }
    m_logger.logMessage(Level.FINE, "DMU-45007", LogMessageType.END, convertTblProperties.size());
    // The plans are sorted again by their own ordering, which may differ from the order of the
    // table properties, before the list is returned.
    Collections.sort(sortedPlanList);
    convertTblProperties.clear();
    convertTblProperties = null;
    return sortedPlanList;
  }

  /**
   * Validation-mode generation. It marks affected tables with convert_method 5 and commits. It
   * then groups the disable and drop statements by table id and builds one plan per table, with
   * those statements first, then the SQL from updateConversionInVMode. Finally it records the
   * columns whose assumed character set differs from the database's.
   */
  protected void initSQLsVMode()throws SQLException, IOException{
    // Stored SQL from an earlier attempt at this step is cleared before new SQL is flushed, so
    // orders restart cleanly at 1.
    clearOldStepSQLs();
    // For tables need to be converted in this step, change their conversion method
    try{
      String updateTable = "update system.dum$tables dt set dt.convert_method = 5" +
                          "where exists (select dc.obj# from system.dum$columns dc, " +
                          "system.dum$database d where dc.obj# = dt.obj# " +
                          "and dc.dccs_id<>d.udbcs_id and dc.dccs_id > 0" +
      		  ")";	
        // The update is committed at once, so the queries that follow can join dum$tables and see
        // the new method. On failure it is rolled back and the SQLException goes up to initSQLs,
        // which clears the in-progress flag.
        SQLUtil.getInstance().execute(getConnectionInfo(), updateTable);
	SQLUtil.getInstance().commit(getConnectionInfo());
    }catch(SQLException e){
    	SQLUtil.getInstance().rollback(getConnectionInfo());
    	throw e;
    }

    Map<BigDecimal,List<SQLDetailModel>> validationModeSQLList =new HashMap<BigDecimal, List<SQLDetailModel>>();
    ArrayList<Map<String, Object>> sqlsInVMode = null;
    String enviEdition =null;
    BigDecimal key = null;
    BigDecimal flag = null;
    String sql = null;
    SQLDetailModel detail = null;
    
    // Each query's rows are turned into update-type details and grouped by TABLEID. A table hit by
    // several queries collects its statements in the order of the array.
    for(String str:TABLE_CONVERSION_UPDATE_VALIDATION_MODE){
      sqlsInVMode = getDBConversion().generateConversionSQL(str);
      for(Map<String,Object> row:sqlsInVMode){
        key = (BigDecimal)row.get("TABLEID");
        flag = (BigDecimal)row.get("OBJFLAG");
        sql =(String)row.get("SQL");
        detail = new SQLDetailModel(key,sql);
        // Reference comparison with element 0 picks out the trigger query, the only one that
        // returns DEFINING_EDITION. Its statements carry the trigger's edition as their
        // environment.
        if(str==TABLE_CONVERSION_UPDATE_VALIDATION_MODE[0]){
          enviEdition = (String)row.get("DEFINING_EDITION");
          detail.setEnvEdition(enviEdition);
        }
        detail.setObjFlag(flag);
        detail.setActionType(SQLDetailModel.ActionType.ACTION_UPDATE);
        detail.setActionObj(key);

        List<SQLDetailModel> sqlSet = validationModeSQLList.get(key);
        if(sqlSet==null){
          sqlSet = new ArrayList<SQLDetailModel>();
          validationModeSQLList.put(key, sqlSet);
        }
        sqlSet.add(detail);
      }

    }

    // Progress jumps to 50 once all the statements are grouped. getAllConversionPlan below does
    // the remaining heavy work before the final notification.
    notifyProgress(50, getStepInfo());
    List<SQLDetailModel> sqlSet = null;
    SQLDetailModel sqlDetail = null;

    String dbCharacterSet = getDatabase().getDBCharacterSet();
    m_plansList = new ArrayList<TableConversionPlan>();
    for(TableConversionPlan plan: getAllConversionPlan()){
      Table table = plan.getTable();
      //if it is read only, it is needed to set to 'READ WRITE' mode in the beginning
      if(table.isReadOnly() && !getDatabase().getDBVersion().startsWith("10.")){
        sql = String.format("ALTER TABLE %s READ WRITE", table.getQuotedFullName());
        plan.addSQL(sql);
      }

      //add ALTER DISABLE TRIGGER&CONSTRAINT&INDEX before ALTER TABLE SQLs
      sqlSet = validationModeSQLList.get(table.getObjID());
      // The grouped statements are added after the READ WRITE statement and before the conversion
      // SQL that updateConversionInVMode appends for this plan.
      plan.addSQLDetailModelList(sqlSet);

      ((DBConversion) getDBConversion()).getSQLGenerator().updateConversionInVMode(plan, 0);
      plan.getTableProperty().loadChildren();
      for(MigrationProperties mp : plan.getTableProperty().getChildren()){
        ColumnProperties cp = (ColumnProperties) mp;
        String charSet = cp.getDBObject().getAssumedCharacterSet();
        cp.setAssumedCharSet(charSet);
        // A column is added to the plan only if its assumed character set is non-empty and differs
        // from the database character set. For example, a column with no assumed set, or one equal
        // to the database set, is left out.
        if(charSet != null && (!"".equals(charSet))) {
          if(!dbCharacterSet.equals(charSet)){
            ((VMTableConversionPlan)plan).addColumn(cp);
          }
        }

      }
      m_plansList.add(plan);
      // clear is false so the plan keeps its SQL list. getAllSQLs is then filled with the same
      // detail objects that were just numbered and stored.
      flushSQLtoDatabase(plan, false);
      getAllSQLs().addAll(plan.getSQLDetailList());
    }
    sqlSet = null;
    // The conversion object receives every validation plan as an application plan. Unlike normal
    // mode, no plan is filtered out here.
    getDBConversion().setApplicationTableConversionPlan(m_plansList);

    initSQLCache();
    notifyProgress(100, getStepInfo());
    setSQLInited(true);
    setInProgress(false);
  }

  /**
   * Returns the abort flag and, when it is set, also clears the in-progress flag. Callers can then
   * return at once without leaving the step marked busy.
   */
  private boolean checkAborted(){
    boolean isAborted = isAbort();
    if(isAborted){
      setInProgress(false);
    }
    return isAborted;
  }

  /**
   * Entry point that does nothing once SQL is inited. Otherwise it marks the step in progress,
   * resets m_totalIndex and the SQL cache, and runs exactly one builder. Recovery takes priority
   * over validation mode. On SQLException or IOException the in-progress flag is cleared before
   * the exception is rethrown. On success or abort each builder clears the flag itself.
   */
  public void initSQLs() throws SQLException, IOException {
    if(isSQLInited()) return;

    setInProgress(true);

    long tmStart = System.currentTimeMillis();
    m_logger.logMessage(Level.FINE, "DMU-40041", LogMessageType.START, getStepName());

    // Set to 1 so that order# begin from 1 to ...
    m_totalIndex = 1;

    clearSQLCache();
    try
    {
      if(isRecoveryMode()){
        initSQLsForRecovery();
      }else if(getProject().isValidationMode()){
        initSQLsVMode();
      }else{
        initSQLsImpl();
      }
    }catch(SQLException ex)
    {
      setInProgress(false);
      throw ex;
    }catch(IOException ex)
    {
      setInProgress(false);
      throw ex;
    }

    long tmCost = System.currentTimeMillis() - tmStart;
    m_logger.logMessage(Level.INFO, "DMU-40006", LogMessageType.END, getStepName(), Timer.formatTime(tmCost));
  }

  /**
   * Recovery generates no new SQL and flushes nothing. It rebuilds the plans in memory and then
   * loads the first page of the SQL already stored for the step.
   */
  private void initSQLsForRecovery()
  throws SQLException, IOException {
    restoreConversionPlan();
    if(checkAborted()) return;

    initSQLCache();

    setInProgress(false);
    setSQLInited(true);
  }

  /**
   * Normal generation. It runs in stages reported as progress 5, 15, 20, 30, 50, 68 and 100, and
   * checks for abort between stages. A return on abort leaves SQL not inited, so the next initSQLs
   * starts over.
   */
  private void initSQLsImpl()
  throws SQLException, IOException {
    clearOldStepSQLs();
    // initial script service
    SQLScriptExporter exporter = SQLScriptExporter.getInstance(getProject(), getDBConvertModel().getDBName());
    // Temporary script files are removed both before generation and after the SQL has been read,
    // so scripts from an earlier run cannot leak into this one.
    exporter.removeTempFile();

    notifyProgress(5, getStepInfo());

    List<TableConversionPlan> convertPlans = getAllConversionPlan();

    // Job2: initial SQL
    notifyProgress(15,getStepInfo());

    if(checkAborted()) return;
    try {
      // initConversionSQL must run before the update-method and cleansing generation below.
      // Failures other than SQLException are logged and then rethrown as IOException, or wrapped
      // in SQLException, so the method keeps its two declared exception types.
      getDBConversion().initConversionSQL(getProject(), 200, convertPlans);
    } catch(Exception ex) {
      if (ex instanceof SQLException) {
        throw (SQLException)ex;
      }
      m_logger.logException(Level.SEVERE, ex);
      if (ex instanceof IOException) {
        throw (IOException)ex;
      }
      throw new SQLException(ex);
    }

    notifyProgress(20, getStepInfo());

    // Job3: initial SQL
    if(checkAborted()) return;
    getDBConvertModel().generateUpdateMethodSQL();

    notifyProgress(30,getStepInfo());

    // Job4: initial SQL
    if(checkAborted()) return;
    getDBConvertModel().generateConversionCleansingSQL();

    // Job5
    notifyProgress(50,getStepInfo());

    if(checkAborted()) return;
    TableConversionPlan plan;
    Table table;
    BigDecimal objid;
    Map<BigDecimal,TableConversionPlan> map = new HashMap<BigDecimal,TableConversionPlan>();
    m_runningPlanList = new ArrayList<TableConversionPlan>();


    XMLTypeInfo xmlTypeInfo = XMLTypeInfo.getInstance(getConnectionInfo());
    int count =0;
    // A head plan is kept for execution if its method is not UNKNOWN or it has at least one extra
    // statement. An extra statement is a READ WRITE switch, an exported script for this id with
    // flag false, or one with flag true. The flag-true script is not counted for an XMLType table
    // whose store-as value has bit 1 set. For example, a plan with method UNKNOWN, not read-only
    // and with no scripts gets sqlFiles 0 and is dropped.
    for(Iterator iterator = convertPlans.iterator();iterator.hasNext();)
    {
      if (checkAborted()){
        return;
      }
      int sqlFiles = 0;
      plan = (TableConversionPlan)iterator.next();
      table = plan.getTable();
      objid = table.getObjID();
      //if it is read only, it is needed to set to 'READ WRITE' mode in the beginning
      if(table.isReadOnly() && !getDatabase().getDBVersion().startsWith("10.")) {
        sqlFiles ++;
      }
      if(exporter.hasSQLFiles(objid, false)){
        sqlFiles ++;
      }

      if(!xmlTypeInfo.isXMLTypeTable(objid)
        || (xmlTypeInfo.getXMLTypeTableStoreAs(objid).intValue() & 1) == 0){
        if(exporter.hasSQLFiles(objid, true)){
          sqlFiles ++;
        }
      }

      if(sqlFiles > 0 || plan.getConversionMethod() != ConversionMethod.UNKNOWN){
        m_runningPlanList.add(plan);
      }
    }
    map.clear();
    map = null;
    // The kept head plans are sorted and then handed to the conversion object. They become the
    // list that run and locatePlan index into.
    Collections.sort(m_runningPlanList);

    // set the running plan as all generated SQLs
    getDBConversion().setApplicationTableConversionPlan(m_runningPlanList);

    // Job6
    notifyProgress(68, getStepInfo());

    if(checkAborted()) return;
    List<SQLDetailModel> beforeModels = null;
    List<SQLDetailModel> afterModels = null;
    List<SQLDetailModel> factboreModels = null;
    List<SQLDetailModel> sqlset = new ArrayList<SQLDetailModel>();
    m_plansList = new ArrayList<TableConversionPlan>();
    // preapre preconversion and postconversion SQLs
    for(TableConversionPlan cp: m_runningPlanList) {
      TableConversionPlan tcPlan = cp;
      while(tcPlan != null) { 
        m_plansList.add(tcPlan);
        // sqlset is reused for each plan and cleared first, so one table's scripts never carry
        // over into the next plan.
        sqlset.clear();
        table = tcPlan.getTable();
        objid = table.getObjID();
        //if it is read only, it is needed to set to 'READ WRITE' mode in the beginning
        if(table.isReadOnly() && !getDatabase().getDBVersion().startsWith("10.")) {
          sqlset.add(new SQLDetailModel(objid,String.format("ALTER TABLE %s READ WRITE", table.getQuotedFullName())));
        }

        // Scripts exported with flag false come before those exported with flag true in the
        // statements put in front of the plan.
        factboreModels = exporter.getSQLDetailModels(objid, false);
        if(factboreModels != null){
          sqlset.addAll(factboreModels);
        }

        afterModels = exporter.getSQLDetailModels(objid, true);
        // if it is binary-XMLType, the ROWSET should not export.
        if(xmlTypeInfo.isXMLTypeTable(objid)
            && (xmlTypeInfo.getXMLTypeTableStoreAs(objid).intValue() & 1) > 0) {
          afterModels = null;
        }

        if(afterModels != null){
          sqlset.addAll(afterModels);
        }

        if(sqlset != null && sqlset.size() > 0){
          // The collected statements go in front of the plan's own conversion SQL, in this order:
          // READ WRITE, flag-false scripts, flag-true scripts.
          tcPlan.addSQLDetailModelAtFirst(sqlset);
        }

        // Flushed with clear, so each plan's list is emptied once stored. From here on its SQL
        // lives in system.dum$sqltext and is read back through the cached pages.
        flushSQLtoDatabase(tcPlan);
        tcPlan = tcPlan.getNextPlan();
      }
    }

    // init SQL Cache
    initSQLCache();

    // remove SQL script(s)
    exporter.removeTempFile();

    notifyProgress(100,getStepInfo());
    setSQLInited(true);
    setInProgress(false);
  }

  /**
   * Variant that clears the plan's SQL list after storing it.
   */
  private void flushSQLtoDatabase(TableConversionPlan plan)throws SQLException{
    flushSQLtoDatabase(plan, true);
  }

  /**
   * Write TableConversionPlan's SQL to database
   * 
   * @param plan
   * @param clear
   * @throws SQLException
   */
  private void flushSQLtoDatabase(TableConversionPlan plan, boolean clear)throws SQLException{
    // Gives each statement the next value of m_totalIndex as both index and order, then stores it.
    // For example, flushing plan A with three statements and then plan B with two gives orders 1
    // to 3 and 4 to 5. With clear false the plan keeps its list.
    List<SQLDetailModel> sqls = plan.getSQLDetailList();
    for(SQLDetailModel sql: sqls) {
      sql.setSqlIndex(m_totalIndex);
      sql.setSqlOrder(m_totalIndex++);
      storeStepSQLtxt(sql);
    }

    if(clear) sqls.clear();
  }

  /**
   * Loads page 1 and installs it as the default page, the running page and the convert model's
   * current page. If the total stored count equals the page's end row, all the SQL is in memory.
   * For example, 120 rows with a page ending at row 120 counts as fully loaded, which changes how
   * initSQLPageNumber works.
   */
  private void initSQLCache()throws SQLException, IOException{
    SQLDefaultCachePage cachePage = LoadSQLFromDatabase(1);
    notifyProgress(70, getStepInfo());
    setDefaultCachePage(cachePage);
    setRunningCachePage(cachePage);
    cachePage.addSQLDetailModelListener(this.getSQLDetailModelListener());
    getDBConvertModel().setCurrentPage(cachePage);

    int rows = queryTotalSQLCount();
    setTotalSQLCount(rows);

    notifyProgress(80, getStepInfo());
    setAllLoadedFromDB(getTotalSQLCount() == cachePage.getEndRowNumber());
    initSQLPageNumber();
    notifyProgress(100, getStepInfo());
  }

  /**
   * Finds the first chain in m_runningPlanList that contains tabId and returns the ids of the
   * plans after it in that chain. tabId itself and the plans before it are not included. If tabId
   * is in no chain, the set is empty.
   */
  private Set<BigDecimal> getTableIdWithSameName(BigDecimal tabId){
    Set<BigDecimal> tables = new HashSet<BigDecimal>();

    boolean found = false;
    for(TableConversionPlan plan:m_runningPlanList){
      while(plan != null){
        if(plan.getTable().getObjID().equals(tabId)){
          found = true;
          tables.addAll(recursivelyGetTableId(plan, tabId));
          break;
        }

        plan = plan.getNextPlan();
      }

      if(found) break;
    }

    return tables;
  }

  /**
   * Recurses along the chain until it reaches tabId, then collects the ids of every plan that
   * follows it. It returns an empty set when the end of the chain is reached first.
   */
  private Set<BigDecimal> recursivelyGetTableId(TableConversionPlan plan, BigDecimal tabId){
    if(plan == null){
      return new HashSet<BigDecimal>(0);
    }

    Set<BigDecimal> tables = new HashSet<BigDecimal>();
    if(plan.getTable().getObjID().equals(tabId)){
      TableConversionPlan nextPlan = plan;
      while((nextPlan = nextPlan.getNextPlan()) != null){
        tables.add(nextPlan.getTable().getObjID());
      }
      return tables;
    }else{
      return recursivelyGetTableId(plan.getNextPlan(), tabId);
    }
  }

  /**
   * Builds the page descriptors for the step. When all the SQL is loaded, one page covers rows 1
   * to total, and the error indexes come from the in-memory models. Otherwise it streams the
   * stored SQL by order#. A new page is cut only when a table id not yet on the current page
   * appears and the page already has SQL_PAGE_NUMBER rows. Ids already on the page, and their
   * chained followers, never start a new page.
   */
  private void initSQLPageNumber()throws SQLException{
    PageNumberWrapper wrapper = null;
    if(isAllLoaded()){
      wrapper = new PageNumberWrapper(getStepValue(), 1, getTotalSQLCount());
      getDBConvertModel().addPageNumber(getStepValue(), wrapper);

      for(SQLDetailModel sql: getAllSQLs()){
        if(SQLStatus.FINISHED_WITH_ERROR == sql.getStatus()){
          getDBConvertModel().addErrorSQLIndex(getStepValue(), sql.getSqlIndex());
        }
        wrapper.getTableIdSet().add(sql.getObjectId());
      }

      return;
    }

    BigDecimal tabId;
    int startRow = 1;
    int count = 0;
    // Reused as a 1-based row number, so each error index matches the order position of the
    // failing statement on its page.
    m_totalIndex = 0;

    Set<BigDecimal> tableIdSet = new HashSet<BigDecimal>();
    List<Object> param = new ArrayList<Object>(1);
    param.add(Integer.valueOf(getStepValue()));
    ResultSet rs = SQLUtil.getInstance().getResultSet(
          getConnectionInfo(),
          0,
          "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n" +
          "       sqlmessage, time_start, time_end, action_type, action_obj#, \n" +
          "       action_subobj#, action_length, action_schema, action_name, \n" +
          "       action_subname, objflag, env_current_schema, env_edition, \n" +
          "       env_nls_length_semantics, env_plscope_settings, \n" +
          "       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n" +
          "       env_plsql_optimize_level, env_plsql_warnings \n" +
          "  FROM system.dum$sqltext \n" +
          " WHERE step# = ? \n" +
          " ORDER BY order# ",
        param);
    while(rs.next()){
      m_totalIndex ++;
      BigDecimal code = rs.getBigDecimal("SQLCODE");
      if(SQLStatus.FINISHED_WITH_ERROR.equals(SQLStatus.parseSQLCode(code))){
        getDBConvertModel().addErrorSQLIndex(getStepValue(), m_totalIndex);
      }
      tabId = rs.getBigDecimal("OBJ#");
      // With a limit of 3, rows for tables A, A, B, B, C give pages 1-4 and 5-5. B joins the first
      // page at count 2, and C starts a new page because count is 4 and C is a new id.
      if(!tableIdSet.contains(tabId) && count >= SQL_PAGE_NUMBER){
          PageNumberWrapper pageNumber = new PageNumberWrapper(getStepValue(), startRow, startRow+count-1);
          pageNumber.getTableIdSet().addAll(tableIdSet);
          getDBConvertModel().addPageNumber(getStepValue(), pageNumber);
          tableIdSet.clear();
          startRow += count;
          count = 0;
      }
      if (!tableIdSet.contains(tabId)) {
        tableIdSet.add(tabId);
        // add items that have same obj# or same "paired" object which have same name
        tableIdSet.addAll(getTableIdWithSameName(tabId));
      }
      count++;
    }

    // The last, partly filled page is registered after the loop. A step with no stored SQL
    // registers no page.
    if(count > 0){
      wrapper = new PageNumberWrapper(getStepValue(), startRow, startRow+count-1);
      wrapper.getTableIdSet().addAll(tableIdSet);
      getDBConvertModel().addPageNumber(getStepValue(), wrapper);      
    }

    SQLUtil.getInstance().close(rs);
  }

  @Override
  public SQLDefaultCachePage LoadSQLFromDatabase(int pageNo, int startRow, int endRow)throws SQLException, IOException{
    // A page already cached for this start row is reused. Only a miss goes to the database.
    SQLDefaultCachePage page = getDBConvertModel().getCachedSQLPage(getStepValue(), startRow);
    if(page != null){
      return page;
    }else{
      return getDBConversion().LoadSQLFromDatabase(getStepValue(), pageNo, startRow, endRow);
    }
  }

  // For recovery mode, find the table if a running table is dropped.
  @SuppressWarnings("unchecked")
  private Map<BigDecimal, BigDecimal> getChangedTables()throws SQLException{
    // Maps each new OBJ# to its OLD_OBJ#. Outside recovery mode the map stays empty.
    Map<BigDecimal, BigDecimal> tabs = new HashMap<BigDecimal, BigDecimal>();
    List<Map<String,Object>> rows;
    if(getDBConvertor().isRecoveryMode()){
      rows = getDBConversion().getChangedObjectsByConversion(2);
      for(Map<String, Object> row:rows){
        tabs.put((BigDecimal)row.get("OBJ#"), (BigDecimal)row.get("OLD_OBJ#"));
      }
    }

    return tabs;
  }

  @SuppressWarnings("unchecked")
  private void restoreConversionPlan() throws SQLException {
    if(getProject().isValidationMode()){
      restoreSQL4ConversionPlanValidationMode();
      return;
    }

    List<TableConversionPlan> plans = getAllConversionPlan();
    notifyProgress(12, getStepInfo());

    Map<BigDecimal, BigDecimal> changeTabs = getChangedTables();
    notifyProgress(15,getStepInfo());
    // retore table conversion plan, and find the new master table of plan tree if necessary
    Map<String, TableConversionPlan> map = new HashMap<String, TableConversionPlan>();
    m_plansList = new ArrayList<TableConversionPlan>();
    Table table;
    for(TableConversionPlan plan:plans){
      table = plan.getTable();
      // for changed object use old_obj#
      if(changeTabs.containsKey(table.getObjID())){
        // A table changed during the interrupted run records the id it had before the change.
        // retrieveSql looks up stored SQL by that old id first.
        table.setOldObjId(changeTabs.get(table.getObjID()));
      }

      m_plansList.add(plan);
      // Keyed by the table name alone. The first plan seen for a name becomes the head, and later
      // plans with that name are added at the end of its chain in sorted order.
      TableConversionPlan mplan = map.get(table.getName());
      if(mplan == null){
        map.put(table.getName(), plan);
      }else{
        mplan.addPlanAtLast(plan);
      }
    }

    notifyProgress(30, getStepInfo());
    m_runningPlanList = new ArrayList<TableConversionPlan>(map.values());
    Collections.sort(m_runningPlanList);
    getDBConversion().setApplicationTableConversionPlan(m_runningPlanList);
    map.clear();
    map = null;
  }

  /**
   * Validation-mode recovery. The table set comes from stored SQL with a positive obj# in any step
   * except 400. The columns come from dum$columns rows whose dccs_id is positive and differs from
   * the database's. Each table gets a VMTableConversionPlan holding those columns, and retrieveSql
   * marks the current plan.
   */
  private void restoreSQL4ConversionPlanValidationMode() throws SQLException{
  	
	setInProgress(true);
	HashSet<BigDecimal> convertTableList = new HashSet<BigDecimal>();
    //getting table list from SQL
    ArrayList<Map<String,Object>> tmpobjs = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), 
        "select distinct(ds.OBJ#), ro.owner# OWNER# from system.dum$sqltext ds, sys.obj$ ro "
        +"where ds.OBJ# > 0 "
        +" and ds.step# != 400 "
        +" and ro.obj# = ds.obj#");

    // add convertibleObjList to convertTableList
    for(Map<String, Object> row:tmpobjs){
      convertTableList.add((BigDecimal)row.get("OBJ#"));
    }
    ArrayList<TableProperties> convertProperties = PropertiesCache.getPropertiesCache(getProject()).getTableProperties(convertTableList);
    Collections.sort(convertProperties);

    Map<BigDecimal,List<BigDecimal>> VMTableColumnsList = new HashMap<BigDecimal,List<BigDecimal>>();
    ArrayList<Map<String, Object>> VMColumns = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), 
        "select dc.OBJ# OBJ#, ro.owner# OWNER#, dc.INTCOL# column_id, dc.DCCS_ID dccs_id, dt.used_size, dt.convert_method "+
        "  from system.dum$columns dc, system.dum$tables dt, "+
        "sys.obj$ ro, sys.user$ ru, system.dum$database dd "+
        "where dt.obj# = ro.obj# "+
        "   and ro.owner# = ru.user# "+
     	"   and dt.OBJ# = dc.OBJ# "+
        "   and dc.DCCS_ID <> dd.udbcs_id "+
        "   and dc.DCCS_ID > 0");
    // Groups the foreign-character-set column ids by table id. A table can be in the SQL set
    // without appearing here, and its plan then holds no columns.
    for(Map<String, Object> row:VMColumns){
      BigDecimal obj = (BigDecimal)row.get("OBJ#");
      List<BigDecimal> cols = VMTableColumnsList.get(obj);
      if(cols==null){
        cols = new ArrayList<BigDecimal>();
        VMTableColumnsList.put(obj, cols);
      }
      cols.add((BigDecimal)row.get("COLUMN_ID"));
    }


    notifyProgress(50, getStepInfo());

    m_plansList = new ArrayList<TableConversionPlan>();
    BigDecimal obj;
    List<BigDecimal> cols;
    for(TableProperties tableProperty: convertProperties){
      TableConversionPlan plan = null;

      plan = new VMTableConversionPlan(tableProperty);

      obj = tableProperty.getTable().getObjID();
      if(VMTableColumnsList.containsKey(obj)){
        cols = VMTableColumnsList.get(obj);
        tableProperty.loadChildren();
        for(int i=0; i<tableProperty.getChildCount(); i++){
          ColumnProperties cp = (ColumnProperties)tableProperty.getChildAt(i);
          // Matches on the column object's id against the INTCOL# values collected above, and adds
          // each matching column to the validation plan.
          if(cols.contains(cp.getDBObject().getObjID())){
            ((VMTableConversionPlan)plan).addColumn(cp);
          }
        }
      }

      retrieveSql(plan);
      m_plansList.add(plan);
    }
    Collections.sort(m_plansList);
    // Running and full plan lists are the same list object here, because validation plans are not
    // chained.
    m_runningPlanList = m_plansList;
    getDBConversion().setApplicationTableConversionPlan(m_runningPlanList);
    setSQLInited(true);
    setInProgress(false);
  }

  private List<SQLDetailModel> retrieveSql(TableConversionPlan plan){
    // The old id is used when present, so SQL stored before the table was changed still matches.
    BigDecimal obj = plan.getTable().getOldObjId();
    if(obj == null) obj = plan.getTable().getObjID();
    ArrayList<SQLDetailModel> sql = new ArrayList<SQLDetailModel>();

    // update SQL from database
    for(SQLDetailModel sqlDetail: getAllSQLs()){
      if(obj.equals(sqlDetail.getObjectId())){
        // The plan whose statement has the order equal to m_sqlIndex becomes the current plan. If
        // several plans match, the last one checked wins.
        if(sqlDetail.getSqlOrder().intValue() == m_sqlIndex){
          // Set the current executing plan (for validation mode only)
          m_currentPlan = plan;
        }
        sqlDetail.setSqlType(SQLDetailModel.SQLType.CONVERSION_SQL);
        sql.add(sqlDetail);
      }
    }

    return sql;
  }

  /**
   * Follows getDependentTable links up to the first non-nested table and returns its id. Each
   * parent it finds is marked as having a nested table column. For example, N2 nested in N1 nested
   * in T returns T's id. A failed lookup, or a parent missing from tables, leads to a null child
   * and so returns null.
   */
  protected BigDecimal getParentTable(Table child, List<TableProperties> tables){
    if(child == null) return null;
    if(child.isNestedTable()){
      BigDecimal parentId = null;
      try{
        parentId = child.getDependentTable();
      }catch(SQLException e){
      }
      Table parent = null;
      for(TableProperties tableProps:tables){
        parent = tableProps.getTable();
        if(parent.getObjID().equals(parentId)){
          parent.setHasNestedTableColumn(true); // set root table property
          break;
        }
        parent = null;
      }

      return getParentTable(parent, tables);
    }else{
      return child.getObjID();
    }
  }

  public List<TableConversionPlan> getTableConversionPlans(){
    // Same as getTableConversionPlans(true).
    return getTableConversionPlans(true);
  }

  public List<TableConversionPlan> getTableConversionPlans(boolean init){
    // initSQLs(init) is inherited. The returned list is whatever m_plansList holds after it, and
    // null if no builder has run.
    initSQLs(init);
    return m_plansList;
  }

  /**
   * Returns the index of m_currentPlan in m_runningPlanList. If it is not a head, each chain is
   * searched for the given plan and the index of the head holding it is returned. The result is -1
   * when nothing matches. A null plan returns 0.
   */
  private int locatePlan(TableConversionPlan plan){
    if(plan == null) return 0;
    // try to find the position via plan reference
    int planIndex = m_runningPlanList.indexOf(m_currentPlan);
    if(planIndex < 0){
      TableConversionPlan tmp = null;
      for(int i = 0; i<m_runningPlanList.size(); i++){
        tmp = m_runningPlanList.get(i);
        while(tmp != null){
          if(tmp.equals(plan)){
            return i;
          }
          tmp = tmp.getNextPlan();
        }
      }
    }
    return planIndex;
  }

  /**
   * Executes the stored SQL from the located plan onward and returns the value from
   * executeTableConversionSQL. If the project is no longer connected it returns without touching
   * the status. Otherwise it computes the final status, stops observing the conversion object and
   * fires ConversionSQLFinishEvent. An SQLException leaves the step SUSPEND_WITH_ERROR while the
   * main connection is available, and ABORTED when it is not.
   */
  protected long run(){
    long tmStart = 0;

    try
    {
      int planIndex = locatePlan(m_currentPlan);

      tmStart = getDBConversion().executeTableConversionSQL(
                                              getProject(),
                                              200,
                                              planIndex,
                                              isRecoveryMode(),
                                              isAllLoaded());
      if(!getProject().isConnected()){
        return tmStart;
      }

      setStatus(computeRunStatusAfterExecute());
      ((Observable) getDBConversion()).deleteObserver(this);
      firePropertyChanged(new PropertyChangeEvent(this,"ConversionSQLFinishEvent", null, getStatus()));
    }catch(SQLException e)
    {
      if(DUMAContext.getContext().isMainConnectionAvailable()){
        // set suspend status
        setStatus(RunStatus.SUSPEND_WITH_ERROR);
      }else{
        setStatus(RunStatus.ABORTED);
      }
    }
    return tmStart;
  }

  /**
   * Acts only on conversion events for step 200. ERROR records the failing SQL and suspends the
   * step. LOADING installs the new running page and fires SQLStatus. LOADING_ERROR suspends and
   * shows a dialog. RETRY_SUCCESS removes the error index. Any other type is forwarded as
   * conversionEvent. Progress events of any step are rescaled.
   */
  public void update(Observable o, Object arg) {
    PropertyChangeEvent evt = null;
    if(arg instanceof ConversionEvent) {
      ConversionEvent convEvent = (ConversionEvent) arg;
      // Events for other steps are ignored, so one conversion object can drive several step models
      // at once.
      if (convEvent.getConversionStep() != 200) {
        return;
      }

      if(convEvent.getEventType() == ConversionEvent.EventType.ERROR) {
        // set suspend status
        SQLDetailModel sqlError = convEvent.getErrorSQLModel();
        if(sqlError != null){
          getDBConvertModel().addErrorSQLModel(getStepValue(), sqlError);
        }
        setStatus(RunStatus.SUSPEND_WITH_ERROR);
      } else if(convEvent.getEventType() == ConversionEvent.EventType.LOADING){
        SQLDefaultCachePage cachePage = (SQLDefaultCachePage)convEvent.getSource();
        setRunningCachePage(cachePage);
        // The new page gets this model's listener, so status changes on its SQL detail rows reach
        // the step.
        cachePage.addSQLDetailModelListener(this.getSQLDetailModelListener());
        evt = new PropertyChangeEvent(this,"SQLStatus", null, Boolean.TRUE);
      } else if(convEvent.getEventType() == ConversionEvent.EventType.LOADING_ERROR){
        setStatus(RunStatus.SUSPEND_WITH_ERROR);
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                      String.format(s_bundle.getString("LOADING_SQL_FAILED"), getStepName()),
                                      DialogConstants.getString("LABEL_ERROR"),JOptionPane.ERROR_MESSAGE);
      } else if(convEvent.getEventType() == ConversionEvent.EventType.RETRY_SUCCESS){
        SQLDetailModel sqlError = convEvent.getErrorSQLModel();
        if(sqlError != null){
          getDBConvertModel().removeErrorSQLIndex(getStepValue(), sqlError.getSqlIndex());
        }
      } else{
        evt = new PropertyChangeEvent(this, "conversionEvent", null, arg);
      }
    }else if(arg instanceof ProgressEvent){
      // Maps progress of 0 to 100 from the conversion into 25 to 100 for the step. For example, 40
      // gives 25 + 30 = 55. The cast truncates, so 1 gives 25.
      int p = 25+(int)(((ProgressEvent)arg).getValue()*3.0/4);
      notifyProgress(p, getStepInfo());
    }

    if(evt != null){
      firePropertyChanged(evt);
    }
  }

  public String getDesc() {
    // Step description text from the resource bundle.
    return s_bundle.getString("CONVERT_TABLES_DES_ENTERPRISE");
  }

  public String getStepName() {
    // Step title from the resource bundle. It is also used in log messages and in the
    // loading-error dialog.
    return s_bundle.getString("CONVERT_TABLES_TITLE");
  }

  /**
   * ABORTED is kept as it is. Otherwise the result is FINISHED_WITH_ERROR if any failed SQL was
   * set to SKIP or EXPORT_AND_SKIP, or if the convert model still holds error indexes for the
   * step. In every other case it is FINISHED.
   */
  private RunStatus computeRunStatusAfterExecute()
  {
    if(getStatus() == RunStatus.ABORTED)
      return RunStatus.ABORTED;

    for(SQLDetailModel sql: getAllSQLs()){
      if(sql.getStatus() == SQLStatus.FINISHED_WITH_ERROR && (ActionOption.EXPORT_AND_SKIP.equals(sql.getActionOption())
          || ActionOption.SKIP.equals(sql.getActionOption()))){
        return RunStatus.FINISHED_WITH_ERROR;
      }
    }

    // get unprocessed error SQL
    Set<Integer> errorSQlIndex = getDBConvertModel().getErrorSQLIndex(getStepValue());
    if(errorSQlIndex != null && errorSQlIndex.size() > 0){
      return RunStatus.FINISHED_WITH_ERROR;
    }

    return RunStatus.FINISHED;
  }

  public void abort(boolean force)
  {
    // The conversion object is also suspended, so execution stops after the base class has marked
    // the step aborted.
    super.abort(force);
    getDBConversion().suspendConvert();
  }

  public void resume(boolean recovery)
  {
    // Sets RUNNING and the recovery flag. Only outside recovery does it resume the suspended
    // conversion object.
    setStatus(RunStatus.RUNNING);
    setRecoveryMode(recovery);

    if(!recovery)
    {
      getDBConversion().resumeConvert();
    }
  }

  /* Suspend the conversion step*/
  public void suspend() {
    // Suspends the conversion object as well as the step state.
    super.suspend();
    getDBConversion().suspendConvert();
  }

  /**
   * Puts each changed property of each plan back to element 0 of its old/new pair, without
   * regenerating SQL or firing events. Unknown keys are ignored.
   */
  public void cancelConversionPropertyChange(Map<BigDecimal, ConversionChangeEvent> changes){
    Iterator iter = changes.keySet().iterator();
    while(iter.hasNext()){
      ConversionChangeEvent cEvent = changes.get(iter.next());
      Map<String, Object[]> temp=cEvent.getChangedPropertiesMap();
      TableConversionPlan plan=cEvent.getConversionPlan();

      Iterator i = temp.keySet().iterator();
      while (i.hasNext()){
        String key=(String)i.next();
        Object[] oldnew=temp.get(key);
        if("conversionMethod".equals(key)){
          plan.setConversionMethod((ConversionMethod)oldnew[0]);
        }else if("keepLongPosition".equals(key)){
          plan.setKeepLongPosition((ExtBoolean)oldnew[0]);
        }else if("enableParallel".equals(key)){
          plan.setUseParallelHint((Boolean)oldnew[0]);
        }else if("tablespaceName".equals(key)){
          plan.setTargetTablespaceName((String)oldnew[0]);
        }
      }
    }
  }

  /**
   * A null or empty map does nothing. Each known key is dispatched with its old and new values.
   * Afterwards relatedSqlChange is fired and the cached pages are patched with the plans' new SQL.
   */
  public void applyConversionPropertyChange(Map<BigDecimal, ConversionChangeEvent> changes){
    if(changes == null || changes.size() == 0){
      return;
    }

    Iterator iter = changes.keySet().iterator();
    while(iter.hasNext()){
      ConversionChangeEvent cEvent = changes.get(iter.next());
      Map<String, Object[]> temp=cEvent.getChangedPropertiesMap();
      TableConversionPlan plan=cEvent.getConversionPlan();

      Iterator i = temp.keySet().iterator();
      while (i.hasNext()){
        String key=(String)i.next();
        Object[] oldnew=temp.get(key);
        if("conversionMethod".equals(key)){
          processConversionMethodChangeEvent(plan, oldnew[0], oldnew[1]);
        }else if("keepLongPosition".equals(key)){
          processLongPositionChangeEvent(plan, oldnew[0], oldnew[1]);
        }else if("enableParallel".equals(key)){
          processParallelExecutionChangeEvent(plan, oldnew[0], oldnew[1]);
        }else if("tablespaceName".equals(key)){
          processTargetSpaceChangeEvent(plan, oldnew[0], oldnew[1]);
        }
      }
    }

    // notify change
    firePropertyChanged(new PropertyChangeEvent(this, "relatedSqlChange", null, null));
    // update SQLDefCachePage
    updateSQLCachePage(changes);
  }

  /**
   * For each changed plan, finds the page that holds its SQL. This is the default page when
   * everything is loaded, otherwise the page registered for the table id; a missing or uncached
   * page is skipped. The plan's current SQL takes the place of its first old row, and its later
   * rows are dropped. For example, rows X1, P1, P2, Y1 with new plan SQL Q1, Q2, Q3 become X1, Q1,
   * Q2, Q3, Y1.
   */
  private void updateSQLCachePage(Map<BigDecimal, ConversionChangeEvent> changes){
    PageNumberWrapper wrapper = null;
    SQLDefaultCachePage cachePage = null;
    List<SQLDetailModel> details = null;

    Iterator iter = changes.keySet().iterator();
    while(iter.hasNext()){
      ConversionChangeEvent cEvent = changes.get(iter.next());
      TableConversionPlan plan=cEvent.getConversionPlan();
      BigDecimal oid = plan.getTable().getObjID();

      if(isAllLoaded()){
        cachePage = getDefaultCachePage();
      }else{
        wrapper = getDBConvertModel().getPageNumber(getStepValue(), oid);
        if(wrapper == null){
          continue;
        }

        cachePage = getDBConvertModel().getCachedSQLPage(getStepValue(), wrapper.getStartRowNumber());
        if(cachePage == null){
          continue;
        }
      }

      int plIndex = 0;
      details = new ArrayList<SQLDetailModel>();
      for(SQLDetailModel sql: cachePage.getSQLDetailModelList()){
        if(oid.equals(sql.getObjectId())){
          if(plIndex == 0){
            details.addAll(plan.getSQLDetailList());
          }
          plIndex ++;
          continue;
        }

        details.add(sql);
      }
      cachePage.setSQLDetailModelList(details);
    }
  }

  /**
   * Does nothing when the method is unchanged. For any other table it regenerates the SQL. If the
   * table has nested table columns, each nested plan in m_plansList takes the same method and is
   * regenerated too. On SQLException an error dialog is shown and the plan is given oldMethod
   * again.
   */
  private void processConversionMethodChangeEvent(TableConversionPlan plan, Object oldValue, Object newValue){
    if(oldValue.equals(newValue)) return;

    if(plan != null){
      ConversionMethod oldMethod = (ConversionMethod)oldValue;
      Table table = plan.getTable();
      // Nested tables follow their root's method and cannot change on their own, so the user is
      // warned and the previous method is put back before any SQL is touched.
      if(table.isNestedTable()){
        MessageDialog.error(
                  Ide.getMainWindow(),
                  s_bundle.getString("NESTED_TABLE_CONVERSION_METHOD_CHANGE"),
                  DialogConstants.getString("WARNING"),
                  null);
        plan.setConversionMethod(oldMethod);
        return;
      }

      try{
        regenerateConversionSQl(plan, oldMethod);
        if(table.hasNestedTableColumn()){
          Set<BigDecimal> nestedTables = table.getNestedTables();
          for(TableConversionPlan tcplan: m_plansList){
            if(nestedTables.contains(tcplan.getTable().getObjID())){
              oldMethod = tcplan.getConversionMethod();
              tcplan.setConversionMethod(plan.getConversionMethod());
              regenerateConversionSQl(tcplan, oldMethod);
            }
          }
        }
      }catch(SQLException e){
        MessageDialog.error(
            Ide.getMainWindow(),
            s_bundle.getString("GENERATE_SQL_FAILED"),
            DialogConstants.getString("LABEL_ERROR"),
            null);
        plan.setConversionMethod(oldMethod);
      }
    }
  }

  private void processChangeEvent(TableConversionPlan plan, Object oldValue, Object newValue)
  throws SQLException{
    // Does nothing when the values are equal. Otherwise the conversion object rebuilds the plan's
    // conversion SQL from its current settings.
    if(oldValue.equals(newValue)) return;

    getDBConversion().resetConversionSQL(getProject(), plan);
  }

  /**
   * Stores the new tablespace for the table, then regenerates. On failure the previous name and
   * the SQL list reference taken before the call are put back on the plan.
   */
  protected void processTargetSpaceChangeEvent(TableConversionPlan plan, Object oldValue, Object newValue){
    if(oldValue.equals(newValue)) return;

    List<SQLDetailModel> oldSQls = plan.getSQLDetailList();
    try{
      getDBConversion().updateTargetTableSpace(plan.getTable().getObjID(), (String)newValue);
      processChangeEvent(plan, oldValue, newValue);
    }catch(SQLException e){
      MessageDialog.error(
          Ide.getMainWindow(),
          s_bundle.getString("CHANGE_TARGET_TABLESPACE_FAILED"),
          DialogConstants.getString("LABEL_ERROR"),
          null);
      plan.setTargetTablespaceName((String)oldValue);
      plan.setSQLDetailList(oldSQls);
    }
  }

  /**
   * Only copy-method plans are affected by the LONG position. For update plans the change is
   * accepted without regenerating anything.
   */
  protected void processLongPositionChangeEvent(TableConversionPlan plan, Object oldValue, Object newValue){
    if(!plan.isCopyMethod()) return;

    List<SQLDetailModel> oldSQls = plan.getSQLDetailList();
    try{
      processChangeEvent(plan, oldValue, newValue);
    }catch(SQLException e){
      MessageDialog.error(
          Ide.getMainWindow(),
          s_bundle.getString("GENERATE_SQL_FAILED"),
          DialogConstants.getString("LABEL_ERROR"),
          null);
      plan.setKeepLongPosition((ExtBoolean)oldValue);
      plan.setSQLDetailList(oldSQls);
    }
  }

  /**
   * Regenerates for a parallel-hint change. On failure the old flag and the SQL list reference
   * taken before the call are restored.
   */
  protected void processParallelExecutionChangeEvent(TableConversionPlan plan, Object oldValue, Object newValue){
    List<SQLDetailModel> oldSQls = plan.getSQLDetailList();
    try{
      processChangeEvent(plan, oldValue, newValue);
    }catch(SQLException e){
      MessageDialog.error(
          Ide.getMainWindow(),
          s_bundle.getString("CHANGE_PARALLEL_EXECUTION_FAILED"),
          DialogConstants.getString("LABEL_ERROR"),
          null);
      plan.setUseParallelHint((Boolean)oldValue);
      plan.setSQLDetailList(oldSQls);
    }
  }

  // Regenerates the conversion SQLs of a plan after its conversion method changed from oldMethod.
  private void regenerateConversionSQl(TableConversionPlan plan, ConversionMethod oldMethod)throws SQLException{
    Project project = getProject();
    ConversionMethod newMethod = plan.getConversionMethod();
    BigDecimal tableId = plan.getTable().getObjID();
    // update db model's dum$tables
    getDatabase().getDBScanner().updateConversionMethod(tableId, newMethod);
    // Both the dum$tables row and the table properties receive newMethod before regeneration,
    // because the regeneration queries filter on dt.convert_method.
    plan.getTableProperty().setConvertMethod(newMethod, true);
    int sqlIndex = 0;
    // The first existing statement's index becomes the start index for the new list, so the
    // regenerated SQL takes the table's old place. With an empty list numbering starts at 0.
    if(plan.getSQLDetailList() != null && plan.getSQLDetailList().size() > 0){
      // to keep sql order
      sqlIndex = plan.getSQLDetailList().get(0).getSqlIndex();
    }

    // From update: to copy, it clears, adds the lengthen SQL, resets, refreshes the pre- and
    // post-conversion models and marks SQL not inited, so the next initSQLs rebuilds; update to
    // update only resets; update to no method just clears. From copy: to update, it clears,
    // refreshes the pre-conversion model, regenerates the update SQL, resets, marks not inited and
    // refreshes the post-conversion model; copy to any other method only clears.
    if(oldMethod.isUpdateMethod()){
      if(plan.isCopyMethod()){
        if(plan.getTable().isClusterTable()){
          plan.setUseParallelHint(false);
        }
        // refresh pre-conversion model because it may included generated constraint SQLs
        getDBConvertModel().getPreConversionModel().refreshSQLs(false);

        plan.getSQLDetailList().clear();
        regenerateConversionLengthenSql(plan);

        //re-generate conversion SQL.
        getDBConversion().resetConversionSQL(project,plan);
        setSQLInited(false);

        // refresh pos-conversion model because it may included re-enabled constraint SQLs
        getDBConvertModel().getPostConversionModel().refreshSQLs(false);
      }else if(plan.isUpdateMethod()){
        getDBConversion().resetConversionSQL(project,plan);
      }else{// None conversion method
        plan.getSQLDetailList().clear();
      }
    }else if(oldMethod.isCopyMethod()){
      plan.getSQLDetailList().clear();
      if(plan.isUpdateMethod()){
        // refresh pre-conversion model because it may included drop index SQLs
        getDBConvertModel().getPreConversionModel().refreshSQLs(false);

        regenerateUpdateConversionSql(plan);

        getDBConversion().resetConversionSQL(project, plan);
        setSQLInited(false);
        // refresh pos-conversion model because it may included re-create index SQLs
        getDBConvertModel().getPostConversionModel().refreshSQLs(false);
      }
    }else{ // from none conversion to update method or copy method, add equality conversion SQLs
      // need to synchronize Pre-Conversion SQLs
      getDBConvertModel().getPreConversionModel().refreshSQLs(false);

      if(plan.isUpdateMethod()){
        regenerateUpdateConversionSql(plan);
      }

      getDBConversion().resetConversionSQL(project, plan);
      setSQLInited(false);

      // need to synchronize post-Conversion SQLs
      getDBConvertModel().getPostConversionModel().refreshSQLs(false);
    }

    // Update SQL order for all changed SQLs
    for(SQLDetailModel ddm: plan.getSQLDetailList()){
      ddm.setSqlIndex(sqlIndex);
      ddm.setSqlOrder(sqlIndex++);
    }
  }

  @SuppressWarnings("unchecked")
  private boolean regenerateUpdateConversionSql(TableConversionPlan plan)throws SQLException{
    SQLDetailModel sqlDetail = null;

    BigDecimal key;
    String sql;
    BigDecimal flag;
    String enviEdition =null;
    List<SQLDetailModel> allSQLs = new ArrayList<SQLDetailModel>();
    ArrayList<Map<String, Object>> tmplst =  null;
    List<Object> param = new ArrayList<Object>(1);
    BigDecimal tid = plan.getTable().getObjID();
    key = tid;
    tmplst = null;
    param.add(key);

    //get trigger
    tmplst = getDBConversion().generateConversionSQL(
        "SELECT reo.defining_edition, r.obj#, reo.flags objflag, \n" +
        "   'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql, \n" +
        "       r.baseobject tableid \n" +
        "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n" +
        "       system.dum$tables dt \n" +
        " WHERE r.update$ = 1 \n" +
        "   AND r.obj# = reo.obj# \n" +
        "   AND reo.owner# = ru.user# \n" +
        "   AND r.baseobject = ? \n" +
        "   AND r.baseobject = dt.obj# \n" +
        "   AND r.enabled = 1 \n" +
        " AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 ",
        param);
    for(Map<String, Object> m:tmplst) {
      sql = (String)m.get("SQL");
      flag = (BigDecimal)m.get("OBJFLAG");
      enviEdition = (String)m.get("DEFINING_EDITION");

      sqlDetail = new SQLDetailModel(key, sql);
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_DISABLE_TRIGGER);
      // The trigger's own id is stored as the sub-object. The constraint and index statements
      // below also set the table as the action object.
      sqlDetail.setActionSubobj((BigDecimal)m.get("OBJ#"));

      sqlDetail.setObjFlag(flag);
      sqlDetail.setEnvEdition(enviEdition);
      allSQLs.add(sqlDetail);
    }

    //get constraint
    for(String str: CONSTRAINT_UPDATE_SQLS){
      tmplst = getDBConversion().generateConversionSQL(str, param);
      for(Map<String, Object> m:tmplst) {
        sql = (String)m.get("SQL");
        flag = (BigDecimal)m.get("OBJFLAG");

        sqlDetail = new SQLDetailModel(key, sql);
        sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_DISABLE_CONSTRAINT);
        sqlDetail.setActionObj(key);
        sqlDetail.setActionSubobj((BigDecimal)m.get("CON#"));
        sqlDetail.setObjFlag(flag);
        allSQLs.add(sqlDetail);
      }
    }

    // Retrieve unusable index from sql statements
    tmplst = getDBConversion()
      .generateConversionSQL("select distinct i.obj#, io.flags OBJFLAG, "
          +" 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" UNUSABLE' SQL, i.bo# TABLEID"
          +"  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc "
          +"where i.bo# = ? "
          +"  and i.obj# = io.obj# "
          +"  and i.type# != 9 "
          +"  and io.owner# = iu.user# "
          +"  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
          +"  AND bitand(i.flags,to_number('00000001','XXXXXXXX'))=0 "
          +"  AND i.bo# = c.obj# "
          +"  AND i.bo# = icd.bo# "
          +"  AND icd.obj# = i.obj# "
          +"  AND icd.intcol# = c.intcol# "
          +"  AND dc.obj# = c.obj# "
          +"  AND dc.intcol# = c.intcol# "
          +"  AND dt.obj# = c.obj# "
          +"  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 "
          +"       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
          +"       AND dc.scheduled_no_conversion = 0 "
          +"       AND dc.scheduled_type# IS NULL "
          +"       AND dt.convert_method in (5,6,7) "
          +"       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 "
          +"      )",
          param);
    for(Map<String, Object> m:tmplst) {
      sql = (String)m.get("SQL");
      flag = (BigDecimal)m.get("OBJFLAG");
      sqlDetail = new SQLDetailModel(key, sql);
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_UNUSABLE_INDEX);
      sqlDetail.setActionObj(key);
      sqlDetail.setActionSubobj((BigDecimal)m.get("OBJ#"));
      sqlDetail.setObjFlag(flag);
      allSQLs.add(sqlDetail);
    }

    // Drop indexes
    for(String str: INDEX_UPDATE_SQLS){
      tmplst = getDBConversion().generateConversionSQL(str, param);
      for(Map<String, Object> m:tmplst) {
        sql = (String)m.get("SQL");
        flag = (BigDecimal)m.get("OBJFLAG");
        sqlDetail = new SQLDetailModel(key, sql);
        sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_DROP_INDEX);
        sqlDetail.setActionObj(key);
        sqlDetail.setActionSubobj((BigDecimal)m.get("OBJ#"));
        sqlDetail.setObjFlag(flag);
        allSQLs.add(sqlDetail);
      }
    }

    // Cleared first, so the trigger, constraint and index statements replace the plan's previous
    // SQL rather than adding to it.
    plan.getSQLDetailList().clear();
    plan.addSQLDetailModelList(allSQLs);
    regenerateConversionLengthenSql(plan);

    return true;
  }

  @SuppressWarnings("unchecked")
  private boolean regenerateConversionLengthenSql(TableConversionPlan plan)throws SQLException{
    int len;
    BigDecimal key;
    BigDecimal index;
    BigDecimal flag;
    Object type;
    List<SQLDetailModel> allSQLs = new ArrayList<SQLDetailModel>();
    ArrayList<Map<String, Object>> tmplst = null;
    List<Object> param = new ArrayList<Object>(1);
    BigDecimal tableId = plan.getTable().getObjID();
    SQLDetailModel sqlDetail = null;
    key = tableId;
    param.add(key);

    for(String str: SINGLE_CONVERSION_LENGTHEN_SQL){
      // Each string is rewritten with the table owner's name before it runs, which is how the
      // VARCHAR2_MAX_SIZE token reaches the database as usable text.
      tmplst = getDBConversion().generateConversionSQL(getDBConvertModel().processSQLString(str, plan.getTable().getUser().getName()), param);
      for(Object o:tmplst) {
        flag = (BigDecimal)((Map<String, Object>)o).get("OBJFLAG");
        sqlDetail = new SQLDetailModel(key, (String)((Map<String, Object>)o).get("SQL"));
        type = ((Map<String, Object>)o).get("TYPE#");
        // TYPE# 1 marks a VARCHAR2 alteration and any other type a CHAR alteration. This matches
        // the decode on c.type# inside the queries.
        if(((BigDecimal)type).intValue() == 1) {
          sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_ALTER_VARCHAR2);
        } else {
          sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_ALTER_CHAR);
        }
        sqlDetail.setActionObj(key);
        index = (BigDecimal)((Map<String, Object>)o).get("INTCOL#");
        sqlDetail.setActionSubobj(index);
        // LENGTH is required for this family. A row with a null length fails at intValue.
        len = ((BigDecimal)((Map<String, Object>)o).get("LENGTH")).intValue();
        sqlDetail.setActionLength(len);
        sqlDetail.setObjFlag(flag);
        allSQLs.add(sqlDetail);
      }
    }

    // Single LONG to CLOB SQL
    tmplst = getDBConversion().generateConversionSQL(
        "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG, "
      +"'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" CLOB)' SQL "
      +" from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc "
      +"where dc.obj# = ? "
      +"  and dc.obj# = o.obj# "
      +"  and o.owner# = u.user# "
      +"  and o.obj# = c.obj# "
      +"  and dc.intcol# = c.intcol# "
      +"  and c.type# = 8 "
      +"  and dc.scheduled_no_conversion=0 "
      +"  and dc.scheduled_type# = 112",
      param);
    for(Map<String, Object> m:tmplst) {
      flag = (BigDecimal)m.get("OBJFLAG");
      sqlDetail = new SQLDetailModel(key, (String)m.get("SQL"));
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_LONG_TO_CLOB);
      sqlDetail.setActionObj(key);
      index = (BigDecimal)m.get("INTCOL#");
      sqlDetail.setActionSubobj(index);
      sqlDetail.setObjFlag(flag);
      allSQLs.add(sqlDetail);
    }

    // CHAR to RAW SQL
    tmplst = getDBConversion().generateConversionSQL(
        "select o.obj# TABLEID, c.intcol#, dc.scheduled_byte_length length, o.flags OBJFLAG, "
      +"'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" RAW('||dc.scheduled_byte_length||'))' SQL"
      +" from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt "
      +"where dc.obj# = ? "
      +"  and dc.obj# = o.obj# "
      +"  and o.owner# = u.user# "
      +"  and o.obj# = c.obj# "
      +"  and dc.intcol# = c.intcol# "
      +"  and c.type# in (1,96) "
      +"  and dc.scheduled_no_conversion=0 "
      +"  and dc.scheduled_type# = 23 "
      +"  and dc.obj# = dt.obj# "
      +"  and dt.convert_method in (2,5,6,7)", param);
    for(Map<String, Object> m: tmplst) {
      flag = (BigDecimal)m.get("OBJFLAG");
      sqlDetail = new SQLDetailModel(key, (String)m.get("SQL"));
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CHAR_TO_RAW);
      sqlDetail.setActionObj(key);
      index = (BigDecimal)m.get("INTCOL#");
      sqlDetail.setActionSubobj(index);
      len = ((BigDecimal)m.get("LENGTH")).intValue();
      sqlDetail.setActionLength(len);
      sqlDetail.setObjFlag(flag);
      allSQLs.add(sqlDetail);
    }

    // LONG to LONG RAW SQL
    tmplst = getDBConversion().
      generateConversionSQL("select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG, "
       +" 'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" LONG RAW)' SQL "
       +" from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc "
       +"where dc.obj# = ? "
       +"  and dc.obj# = o.obj# "
       +"  and o.owner# = u.user# "
       +"  and o.obj# = c.obj# "
       +"  and dc.intcol# = c.intcol# "
       +"  and c.type# = 8 "
       +"  and dc.scheduled_no_conversion=0 "
       +"  and dc.scheduled_type# = 24",
       param);
    for(Map<String, Object> m:tmplst) {
      flag = (BigDecimal)m.get("OBJFLAG");
      sqlDetail = new SQLDetailModel(key, (String)m.get("SQL"));
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_LONG_TO_LONG_RAW);
      sqlDetail.setActionObj(key);
      index = (BigDecimal)m.get("INTCOL#");
      sqlDetail.setActionSubobj(index);
      sqlDetail.setObjFlag(flag);
      allSQLs.add(sqlDetail);
    }

    //CHAR/VARCHAR2 to CLOB SQL
    String sqlText;
    BigDecimal subObj;
    String newColName;
    // For each column, builds four statements. The first adds a temporary CLOB column named DUM$ +
    // the first 15 bytes of the name + $ + intcol#, for example DUM$NOTES$4 for NOTES at intcol#
    // 4. The second copies the data, the third sets the original column unused, and the fourth
    // renames the temporary column back to the original name.
    tmplst = getDBConversion()
      .generateConversionSQL("select o.obj# TABLEID, c.intcol#, c.name, o.flags OBJFLAG,"
          +"'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" ADD(\"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\" CLOB)'"
          +"    || DECODE(CLOB_STORAGE_CLAUSE, NULL,'', ' LOB (DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||') ')"
          +"||NVL(CLOB_STORAGE_CLAUSE, '') SQLTEXT1,"
          +"'UPDATE \"'||u.name||'\".\"'||o.name||'\" SET \"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\"=\"'||c.name||'\"'"
          +" SQLTEXT2,"
          +"'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" SET UNUSED(\"'||c.name||'\")'"
          +" SQLTEXT3,"
          +"'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" RENAME COLUMN \"DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'\" TO \"'||c.name||'\"'"
          +" SQLTEXT4 "
          +" from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt "
          +"where dc.obj# = ? "
          +"  and dc.obj# = o.obj# "
          +"  and o.owner# = u.user# "
          +"  and o.obj# = c.obj# "
          +"  and dc.intcol# = c.intcol# "
          +"  and c.type# in (1,96) "
          +"  and dc.scheduled_no_conversion=0 "
          +"  and dc.scheduled_type# = 112 "
          +"  and dc.obj# = dt.obj# "
          +"  and dt.convert_method in (2,5,6,7)",
          param);
    Iterator it = tmplst.iterator();
    Map<String, Object> m;
    while(it.hasNext()){
      m = (Map<String, Object>)it.next();
      flag = (BigDecimal)m.get("OBJFLAG");
      // The four statements for a column are queued back to back, so they run in this order with
      // nothing from another column in between.
      sqlText = (String)m.get("SQLTEXT1");
      sqlDetail = new SQLDetailModel(key, sqlText);
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CHAR_TO_CLOB_ADD);
      sqlDetail.setActionObj(key);
      sqlDetail.setObjFlag(flag);

      // set Related SQL, while new column name is identified as action name
      newColName = (String)m.get("NEW_NAME");
      sqlDetail.setActionName(newColName);
      allSQLs.add(sqlDetail);

      sqlText = (String)m.get("SQLTEXT2");
      sqlDetail = new SQLDetailModel(key, sqlText);
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CHAR_TO_CLOB_UPDATE);
      sqlDetail.setActionObj(key);
      sqlDetail.setObjFlag(flag);
      subObj = (BigDecimal)m.get("INTCOL#");
      sqlDetail.setActionSubobj(subObj);
      allSQLs.add(sqlDetail);

      sqlText = (String)m.get("SQLTEXT3");
      sqlDetail = new SQLDetailModel(key, sqlText);
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CHAR_TO_CLOB_UNUSED);
      sqlDetail.setActionObj(key);
      sqlDetail.setActionSubobj(subObj);
      sqlDetail.setObjFlag(flag);
      allSQLs.add(sqlDetail);

      sqlText = (String)m.get("SQLTEXT4");
      sqlDetail = new SQLDetailModel(key, sqlText);
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_CHAR_TO_CLOB_RENAME);
      sqlDetail.setActionObj(key);
      sqlDetail.setActionName(newColName);
      sqlDetail.setObjFlag(flag);
      allSQLs.add(sqlDetail);

      // update columns data
      //dc.intcol# will change to new column after rename temperior columns
      String updateSql = "UPDATE system.dum$columns dc SET dc.old_intcol#=dc.intcol#, dc.intcol# = " +
              "(SELECT c.intcol# FROM sys.col$ c WHERE c.obj#= dc.obj# " +
              "AND c.name='"+ StringUtil.EscapeSingleQuotation((String)m.get("NAME"))+"') "+
              " WHERE dc.obj#="+tableId.toPlainString()+" AND dc.intcol#="+subObj.toPlainString();
      sqlDetail = new SQLDetailModel(key, updateSql);
      allSQLs.add(sqlDetail);
    }
//ACTION_ALTER_COLUMN_INVISIBLE
    tmplst = getDBConversion()
      .generateConversionSQL("select o.obj# TABLEID, c.intcol#, c.name, o.flags OBJFLAG, "
          +" 'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" INVISIBLE)' SQLTEXT "
          +" from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt "
          +"where dc.obj# = ? "
          +"  and dc.obj# = o.obj# "
          +"  and o.owner# = u.user# "
          +"  and o.obj# = c.obj# "
          +"  and dc.intcol# = c.intcol# "
          +"  and bitand(c.property,32) > 0 "
          +"  and c.type# in (1,96) "
          +"  and dc.scheduled_no_conversion=0 "
          +"  and dc.scheduled_type# = 112 "
          +"  and dc.obj# = dt.obj# "
          +"  and dt.convert_method in (2,5,6,7)",
          param);
    for(Map<String, Object> m1:tmplst) {
      flag = (BigDecimal)m1.get("OBJFLAG");
      sqlDetail = new SQLDetailModel(key, (String)m1.get("SQLTEXT"));
      sqlDetail.setActionType(SQLDetailModel.ActionType.ACTION_ALTER_COLUMN_INVISIBLE);
      sqlDetail.setActionObj(key);
      sqlDetail.setActionName((String)m1.get("NAME"));
      sqlDetail.setObjFlag(flag);
      allSQLs.add(sqlDetail);
    }
    // Appended after whatever the plan already holds. regenerateUpdateConversionSql relies on this
    // to keep its trigger, constraint and index statements first.
    plan.addSQLDetailModelList(allSQLs);

    return true;
  }

  public void finalize()
  {
    // Detaches from the conversion object and drops the plan list, so no events reach this
    // instance once it is being collected.
    if(getDBConversion() != null) {
      ((Observable) getDBConversion()).deleteObserver(this);
    }
    if(m_plansList != null){
      m_plansList.clear();
      m_plansList = null;
    }
  }

  @Override
  public String getStepInfo() {
    // Loaded once from the resource bundle and then reused for every progress message.
    if(m_stepInfo == null){
      m_stepInfo = s_bundle.getString("APP_PLAN_GENERATE_INFO");
    }

    return m_stepInfo;
  }

  /**
   * java.util.Observable delivers nothing to observers unless setChanged is called first, so every
   * progress notification sets it before notifying.
   */
  protected void notifyProgress(int percent, String message){
    ProgressEvent evt = new ProgressEvent(this, percent, message);
    setChanged();
    notifyObservers(evt);
  }

}
