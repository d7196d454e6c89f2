package oracle.duma.gui.conversion.model.step;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Observer;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import oracle.duma.data.common.Database;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.util.WrapLabel;
import oracle.ide.Ide;

/**
 * Builds the post-conversion SQL models (indexes, foreign keys, triggers and materialized views)
 * from the sys dictionary and the system.dum$ tables.
 */
public class PostConversionModel extends ConvertorStepModel implements Observer
{
    /**
     * Must be non-null whenever writeReadonlyMVToFile finds read-only refresh SQL to append.
     */
    private SQLScriptExporter m_sqlExporter;
    // -- BEGIN, generate bitmap join index
    /*
        This method will generate SQLs that create bitmap join indexes on CHAR/VARCHAR2 columns
    of tables that are converted.
     */
    protected void genBitMapJoinIndex() throws SQLException {
        BigDecimal tableID = null;
        java.sql.ResultSet rs = null;
        Clob sql = null;
        String strSQL = null;
        String strCreate = null;
        String strRebuild = null;
        String strSchem = null;
        String strIndex = null;
        BigDecimal objID = null;
        BigDecimal objFlag = null;

        // DBMS_METADATA.GET_DDL can return the CREATE INDEX followed by ALTER INDEX statements.
        // MULTILINE lets ^ match at any line start, so the first such line marks where the create
        // part ends.
        Pattern alter_index = Pattern.compile("^\\s*ALTER INDEX", Pattern.MULTILINE);

        Matcher m_alter = null;
        Set<BigDecimal> processed_idx = new HashSet<BigDecimal>();

        // A. SQL to create the bitmap join indexes.
        //    Index creation script is generated using dbms_metadata.get_ddl.
        rs =
                SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                                   "SELECT i.obj#, ic.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, DBMS_METADATA.GET_DDL('INDEX',io.name,iu.name) SQL  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$tables dt WHERE i.obj# = io.obj#   AND i.type# = 2 and bitand(i.property, 1024)>0   AND io.owner# = iu.user#   AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0)   AND ic.obj# = i.obj#   AND i.bo# = c.obj#   AND ic.intcol# = c.intcol#   AND c.type# in (1, 96)   AND dt.obj# = i.bo#   AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))<>0        OR dt.convert_method in (2,3,5,6,7)       )");

        while (rs.next()) {
            objID = rs.getBigDecimal("OBJ#");
            // The query joins icol$ and col$, so it returns one row per indexed CHAR/NCHAR column.
            // A multi-column index therefore arrives several times; only its first row is used.
            if (processed_idx.contains(objID))
                continue;
            processed_idx.add(objID);
            tableID = rs.getBigDecimal("TABLEID");
            sql = rs.getClob("SQL");
            objFlag =
                    rs.getBigDecimal("OBJFLAG");

            // getSubString is 1-based. The (int) cast assumes the DDL is shorter than 2^31
            // characters.
            strSQL = sql.getSubString(1, (int)sql.length()).trim();

            m_alter = alter_index.matcher(strSQL);
            if (m_alter.find()) {
                // i. separate create/rebuild
                // 1. create
                strCreate = strSQL.substring(0, m_alter.start()).trim();
                SQLDetailModel idx = new SQLDetailModel(tableID, strCreate);
                idx.setActionType(SQLDetailModel.ActionType.ACTION_CREATE_INDEX);
                idx.setActionObj(tableID);
                idx.setActionSubobj(objID);
                strSchem = rs.getString("U_NAME");
                strIndex = rs.getString("I_NAME");
                idx.setActionSchema(strSchem);
                idx.setActionSubname(strIndex);
                idx.setObjFlag(objFlag);
                addSQLModel2Table(idx, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                // 2. rebuild
                strRebuild = strSQL.substring(m_alter.start() + 1).trim();
                SQLDetailModel rebuildIdx =
                        new SQLDetailModel(tableID, strRebuild, SQLDetailModel.SQLType.POST_SQL);
                rebuildIdx.setActionType(SQLDetailModel.ActionType.ACTION_REBUILD_INDEX);
                rebuildIdx.setActionObj(tableID);
                rebuildIdx.setActionSubobj(objID);
                // The create and the rebuild are both registered under OTHERS_REBUILD.
                rebuildIdx.setPostSQLTyp(SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                rebuildIdx.setObjFlag(objFlag);
                addSQLModel2Table(rebuildIdx, SQLDetailModel.PostSQLType.OTHERS_REBUILD);

                // 3. link the index creation to its rebuild
                idx.setNext(rebuildIdx);
            } else {
                // ii. generate a single sql
                SQLDetailModel idx = new SQLDetailModel(tableID, strSQL, SQLDetailModel.SQLType.POST_SQL);
                idx.setActionType(SQLDetailModel.ActionType.ACTION_CREATE_INDEX);
                idx.setActionObj(tableID);
                idx.setActionSubobj(objID);
                idx.setObjFlag(objFlag);
                strSchem = rs.getString("U_NAME");
                strIndex = rs.getString("I_NAME");
                idx.setActionSchema(strSchem);
                idx.setActionSubname(strIndex);
                // Unlike the split case, this model is passed to makeSQLModelWithNOLOGGING rather
                // than registered directly.
                makeSQLModelWithNOLOGGING(objID, idx, tableID);
            }
        }
        SQLUtil.getInstance().close(rs);
    }

    /**
     * Both parts register under FOREIGN_KEY_REBUILD. The ADD CONSTRAINT statements are registered
     * before the ENABLE statements.
     */
    protected void genForeignKeyConstraint() throws SQLException {
        genForeignKeyConstraintCopy();
        genForeignKeyConstraintEnable();
    }

    protected void genForeignKeyConstraintCopy() throws SQLException {
        BigDecimal tableID = null;
        BigDecimal cudNum = null;
        String sqlText = null;
        BigDecimal objFlag;

        // Step 1: foreign keys whose own table or referenced table uses convert method 3
        ResultSet rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "select cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, bu.name U_NAME, cd.enabled, bo.flags OBJFLAG,       dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, bu.name) SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu where cd.type# = 4   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   and ((select count(*) from system.dum$tables t where t.obj# = cd.robj# and t.dictionary = 0 and t.convert_method = 3)>0      or (select count(*) from system.dum$tables t where t.obj# = cd.obj# and t.dictionary = 0 and t.convert_method = 3)>0)");
        // This set is shared by all three steps, so a constraint that more than one query matches
        // gets only one ADD statement. The earliest step that sees it wins.
        Set<BigDecimal> processed_cons = new HashSet<BigDecimal>();
        while (rs.next()) {
            cudNum = rs.getBigDecimal("CON#");
            if (processed_cons.contains(cudNum))
                continue;
            // The number is marked as processed before the null-DDL check. A constraint whose DDL
            // comes back null here is therefore also skipped by the later steps.
            processed_cons.add(cudNum);
            Clob creSQL = rs.getClob("SQL");
            if (creSQL == null)
                continue;

            tableID = rs.getBigDecimal("TABLEID");
            sqlText = creSQL.getSubString(1, (int)creSQL.length()).trim();
            SQLDetailModel sqlmodel =
                new SQLDetailModel(tableID, sqlText, SQLDetailModel.SQLType.POST_SQL);
            sqlmodel.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
            sqlmodel.setActionObj(tableID);
            sqlmodel.setActionSchema(rs.getString("U_NAME"));
            sqlmodel.setActionSubname(rs.getString("C_NAME"));
            TableProperties tp = getCache().getTableProperties(tableID);
            sqlmodel.setActionName((tp != null) ? tp.getTableName() : null);
            // Any non-null ENABLED value counts as enabled; only a null marks the constraint
            // disabled.
            sqlmodel.setEnabled(rs.getObject("ENABLED") != null);
            objFlag = rs.getBigDecimal("OBJFLAG");
            sqlmodel.setObjFlag(objFlag);
            addSQLModel2Table(sqlmodel, SQLDetailModel.PostSQLType.FOREIGN_KEY_REBUILD);
        }
        SQLUtil.getInstance().close(rs);

        // Step 2: foreign keys referencing columns with a scheduled type change
        rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "select distinct cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, u.name U_NAME, cd.enabled, o.flags OBJFLAG,       to_char(dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, u.name)) SQL   from sys.cdef$ cd, sys.con$ co, sys.user$ u, sys.ccol$ cc,system.dum$tables dt, system.dum$columns dc, sys.obj$ o where cd.type#=4   and cd.con# = co.con#   and co.owner#=u.user#   and cd.obj# = o.obj#   and o.owner# = u.user#   and cc.obj# = cd.robj#   and cc.con# = cd.rcon#   and cc.obj#=dt.obj#   and cc.obj#=dc.obj#   and cc.intcol#=dc.intcol#   and dt.dictionary=0    and dc.scheduled_type# in (1,96)    and dt.convert_method in (2,5,6,7)  order by cd.obj#");

        while (rs.next()) {
            cudNum = rs.getBigDecimal("CON#");
            if (processed_cons.contains(cudNum))
                continue;
            processed_cons.add(cudNum);
            sqlText = rs.getString("SQL");
            tableID = rs.getBigDecimal("TABLEID");
            SQLDetailModel sqlmodel =
                new SQLDetailModel(tableID, sqlText, SQLDetailModel.SQLType.POST_SQL);
            sqlmodel.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
            sqlmodel.setActionObj(tableID);
            sqlmodel.setActionSchema(rs.getString("U_NAME"));
            sqlmodel.setActionSubname(rs.getString("C_NAME"));
            TableProperties tp = getCache().getTableProperties(tableID);
            sqlmodel.setActionName((tp != null) ? tp.getTableName() : null);
            sqlmodel.setEnabled(rs.getObject("ENABLED") != null);
            objFlag = rs.getBigDecimal("OBJFLAG");
            sqlmodel.setObjFlag(objFlag);
            addSQLModel2Table(sqlmodel, SQLDetailModel.PostSQLType.FOREIGN_KEY_REBUILD);
        }
        SQLUtil.getInstance().close(rs);

        // Step 3: foreign keys referencing CHAR columns with data to convert (convert_method 2, 5, 6 or 7)
        rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "select cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, bu.name U_NAME, cd.enabled, bo.flags OBJFLAG,          dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, bu.name) SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c where cd.type# = 4   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   AND dt.convert_method IN (2,5,6,7)   AND cc.obj# = dc.obj#   AND cc.intcol# = dc.intcol#   AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   AND c.type# = 96 AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ");
        // This step covers only CHAR (type 96) referenced columns with at least one counted value
        // in any conversion category.
        while (rs.next()) {
            cudNum = rs.getBigDecimal("CON#");
            if (processed_cons.contains(cudNum))
                continue;
            processed_cons.add(cudNum);
            Clob creSQL = rs.getClob("SQL");
            if (creSQL == null)
                continue;
            tableID = rs.getBigDecimal("TABLEID");
            sqlText = creSQL.getSubString(1, (int)creSQL.length()).trim();
            SQLDetailModel sqlmodel =
                new SQLDetailModel(tableID, sqlText, SQLDetailModel.SQLType.POST_SQL);
            sqlmodel.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
            sqlmodel.setActionObj(tableID);
            sqlmodel.setActionSchema(rs.getString("U_NAME"));
            sqlmodel.setActionSubname(rs.getString("C_NAME"));
            TableProperties tp = getCache().getTableProperties(tableID);
            sqlmodel.setActionName((tp != null) ? tp.getTableName() : null);
            sqlmodel.setEnabled(rs.getObject("ENABLED") != null);
            objFlag = rs.getBigDecimal("OBJFLAG");
            sqlmodel.setObjFlag(objFlag);
            addSQLModel2Table(sqlmodel, SQLDetailModel.PostSQLType.FOREIGN_KEY_REBUILD);
        }
        SQLUtil.getInstance().close(rs);
    }

    protected void genForeignKeyConstraintEnable() throws SQLException {
        // generate alter table enable constraint sqls
        ResultSet rs = null;
        BigDecimal tableID;
        rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "select distinct cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG,        'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, 'NOVALIDATE ', '') || ' CONSTRAINT \"'||co.name||'\"' SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c where cd.type# = 4   and cd.enabled is not null   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   AND dt.convert_method IN (5,6,7)   AND cc.obj# = dc.obj#   AND cc.intcol# = dc.intcol#   AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   AND c.type# != 96 and dc.scheduled_type# is null AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ");
        // There is no dedup set here; SELECT DISTINCT already folds the per-column rows into one
        // row per constraint.
        while (rs.next()) {
            tableID = rs.getBigDecimal("TABLEID");
            SQLDetailModel sqlmodel = new SQLDetailModel(tableID, rs.getString("SQL"));
            sqlmodel.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_CONSTRAINT);
            sqlmodel.setActionObj(tableID);
            sqlmodel.setActionSubobj(rs.getBigDecimal("CON#"));
            sqlmodel.setObjFlag(rs.getBigDecimal("OBJFLAG"));
            addSQLModel2Table(sqlmodel, SQLDetailModel.PostSQLType.FOREIGN_KEY_REBUILD);
        }
        SQLUtil.getInstance().close(rs);
    }

    // get the triggers to enable, excluding the DR$...TC triggers of the given CTXCAT indexes
    protected void genEnableDDLTrigger(Set<String> ctxNames) throws SQLException {
        // generate alter trigger enable sqls
        ResultSet rs = null;

        Set<BigDecimal> processed_trig = new HashSet<BigDecimal>();

        rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "SELECT reo.defining_edition, r.obj#, r.baseobject, reo.name t_name, \n       reo.flags objflag, \n     'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql \n  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru \n WHERE r.type# IN (0,2,4) \n   AND r.enabled = 1 \n   AND reo.obj# = r.obj# \n   AND reo.owner# = ru.user# \n   AND BITAND(r.property, 1048576+16+8) <> 0 ");
        while (rs.next()) {
            BigDecimal objId = rs.getBigDecimal("OBJ#");
            if (processed_trig.contains(objId))
                continue;
            String triggerName = rs.getString("T_NAME");
            // CTXCAT triggers are skipped without being added to processed_trig, so every row for
            // them is tested and dropped again.
            if (isCTXCATTrigger(ctxNames, triggerName))
                continue;
            processed_trig.add(objId);
            BigDecimal tableID = rs.getBigDecimal("BASEOBJECT");
            if (tableID == null)
                tableID = objId; // trigger without a base object, e.g. a schema level trigger
            SQLDetailModel model = new SQLDetailModel(tableID, rs.getString("SQL"));
            model.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_TRIGGER);
            model.setActionSubobj(objId);
            model.setObjFlag(rs.getBigDecimal("OBJFLAG"));
            model.setEnvEdition(rs.getString("DEFINING_EDITION"));
            addSQLModel2Table(model, SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
        }
        SQLUtil.getInstance().close(rs);
        processed_trig.clear();
        processed_trig = null;
    }

    /**
     * Expects the form "DR$" + index name + "TC". For example, "DR$MYIDXTC" yields "MYIDX", which
     * must be in ctxNames exactly, case included. Any name that passes both tests is at least 5
     * characters long, so the substring bounds hold.
     */
    private boolean isCTXCATTrigger(Set<String> ctxNames, String tName) {
        if (tName.startsWith("DR$") && tName.endsWith("TC")) {
            String name = tName.substring(3, tName.length() - 2);
            return ctxNames.contains(name);
        }
        return false;
    }

    // -- BEGIN, generate refresh mview script
    private PropertiesCache getCache() {
        // Polls every 100 ms until the cache reports finished, blocking the calling thread for as
        // long as that takes. An interrupt is swallowed and does not end the wait.
        PropertiesCache cache = PropertiesCache.getPropertiesCache(getProject());
        while (!cache.isFinished()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException exp) {
                //nothing to do
            }
        }
        return cache;
    }

    private void genEBSSequenceForMvsRefresh() throws SQLException {
        Database db = (Database)getProject().getDatabase();
        if (db.isEBS()) {
            // get sequences for EBS
            String strEBSMvsApRefresh = "SELECT mrp.mrp_ap_refresh_s.nextval FROM dual";
            SQLDetailModel model = new SQLDetailModel(strEBSMvsApRefresh);
            addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
            String strEBSMvsSntRefresh = "SELECT mst.mst_snp_refresh_s.nextval FROM dual";
            model = new SQLDetailModel(strEBSMvsSntRefresh);
            addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
        }
    }

    private void generateRefreshMVSQL() throws SQLException, IOException {
        String sqlTxt = null;
        SQLDetailModel model = null;
        SQLDetailModel nextModel = null;
        ArrayList<String> bindValues = new ArrayList<String>(2);
        int number4ver10 = 0;
        // Only ExtBoolean.Yes enables a refresh; any other value, null included, counts as no.
        final boolean refreshUpdatable = (ExtBoolean.Yes.equals(getProject().isRefreshUpdatableMVAfterConversion()));

        final boolean refreshReadonly = (ExtBoolean.Yes.equals(getProject().isRefreshReadonlyMVAfterConversion()));

        //differentiate readonly & updatable
        Collection<TableProperties> refreshPrts = getCache().getAllTableProperties();

        for (TableProperties prt : refreshPrts) {
            Table mv = prt.getDBObject();
            // Non-container tables are skipped. A container is kept when it is updatable and
            // refreshUpdatable holds, or read-only and refreshReadonly holds.
            if (!mv.isMVContainerTable() ||
                (((!mv.isUpdatableMVContainer() ||
                   !refreshUpdatable)) && ((mv.isUpdatableMVContainer() || !refreshReadonly))))
                continue;

            bindValues.clear();
            // The bind order is owner then name, matching "dd.owner = ? and dd.name = ?" below.
            bindValues.add(mv.getUser().getName());
            bindValues.add(mv.getName());
            // count the columns with a scheduled type change that the mview depends on
            number4ver10 =
                    ((Integer)SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(), "SELECT COUNT(*) FROM DBA_DEPENDENCIES dd, system.dum$columns dc, sys.obj$ o, sys.user$ u where o.owner# = u.user# and u.name = dd.referenced_owner and o.name = dd.referenced_name and o.obj# = dc.obj# and o.obj# = dc.obj# and dc.scheduled_type# is not null and dd.TYPE = 'MATERIALIZED VIEW' and dd.owner = ? and dd.name = ? ",
                                                                          bindValues, Types.INTEGER)).intValue();
            // A materialized view that depends on any column with a scheduled type change is
            // dropped and recreated from its DDL instead of being refreshed.
            if (number4ver10 > 0) {
                // such a mview is dropped and created again instead of refreshed
                sqlTxt = String.format("DROP materialized view \"%s\".\"%s\" ", mv.getUser().getName(), mv.getName());
                model = new SQLDetailModel(mv.getObjID(), sqlTxt);
                model.setActionType(SQLDetailModel.ActionType.ACTION_DROP_MV);
                addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);

                bindValues.clear();
                // The order flips to name then owner, because GET_DDL takes the object name before
                // the schema.
                bindValues.add(mv.getName());
                bindValues.add(mv.getUser().getName());
                sqlTxt =
                        (String)SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(), "SELECT DBMS_METADATA.GET_DDL('MATERIALIZED_VIEW', ? , ?) from dual",
                                                                            bindValues, Types.VARCHAR);
                nextModel = new SQLDetailModel(mv.getObjID(), sqlTxt);
                nextModel.setActionType(SQLDetailModel.ActionType.ACTION_CREATE_MV);
                addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, nextModel);

                // The drop is fetched before the create is run; linking the two keeps the create
                // after the drop.
                model.setNext(nextModel); //this will build the relation of drop view and create view

            } else {
                sqlTxt =
                        String.format("DECLARE BEGIN dbms_mview.refresh(list=>'%s', method=>'c', parallelism=>%d); END;",
                                      mv.getFullName(), getProject().getConvertProcessNumber());
                model = new SQLDetailModel(mv.getObjID(), sqlTxt);
                model.setActionType(SQLDetailModel.ActionType.ACTION_REFRESH_MV);
                // Marks the text as a PL/SQL block to be called rather than a plain statement.
                model.setCallProc(true);
                addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
            }
        }
        // The file exports run after every model has been registered.
        writeReadonlyMVToFile();
        writeUpdatableMVToFile();
    }

    //write it to file
    private void writeReadonlyMVToFile() throws IOException, SQLException {
        List<String> mvSQLs = null;
        // The export happens only when the option equals ExtBoolean.No. An unset value writes
        // nothing.
        if (ExtBoolean.No.equals(getProject().isRefreshReadonlyMVAfterConversion())) {
            mvSQLs = this.getMVRefreshSQL(true);
            if (mvSQLs.size() > 0) {

                try {
                    m_sqlExporter.appendSQLScriptToFile(mvSQLs, SQLScriptExporter.ExportSQLType.READONLY_MV);
                } catch (IOException exp) {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                                  new WrapLabel(s_bundle.getString("FAILED_EXPORT_READONLY_MV") +
                                                                exp.getMessage()),
                                                  DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
                    // The dialog only informs the user; the exception is rethrown so the caller
                    // still sees the failure.
                    throw exp;
                }
            }
        }
    }

}
