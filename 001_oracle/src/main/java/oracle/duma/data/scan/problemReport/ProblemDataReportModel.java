/*
 * Holds the state behind a problem data report: the database and selected migration node, the
 * selected tables and columns, columns read from the data dictionary, cell data rows per column,
 * and a total amount of problem cells. Callers split the selected tables into sections with
 * buildSectionsTablePropertiesList and pass each section to
 * buildColumnPropertiesFromTablePropertiesSection, which queries that section's columns and
 * appends them to the generated column list. That list is not cleared here, so repeated calls
 * accumulate columns. The getters hand out the live lists and map, so callers change this shared
 * state directly.
 */
package oracle.duma.data.scan.problemReport;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.TableProperties;

/**
 * Class ProblemDataReportModel.
 * 
 * Model of PROBLEM_DATA_REPORT
 */
public class ProblemDataReportModel {
    private DatabaseProperties m_dbpro;
    private MigrationProperties m_selectedNodeProperty;
    /**
     * Filled by callers through getSelectedColumnPropertiesList; nothing in this class adds to it.
     */
    private LinkedList<ColumnProperties> m_selectedColumnPropertiesList  = new LinkedList<ColumnProperties>();
    /**
     * Only ever appended to by buildColumnPropertiesFromTablePropertiesSection, in the query's
     * order of table ID and then column position.
     */
    private LinkedList<ColumnProperties> m_generatedColumnPropertiesList  = new LinkedList<ColumnProperties>();
    private LinkedList<TableProperties> m_selectedTablePropertiesList = new LinkedList<TableProperties>();
    /**
     * Starts at zero so a report with no problem cells reads as a zero amount rather than null.
     */
    private BigDecimal m_problemCellDataAmount  = BigDecimal.ZERO;
    
    /**
     * Although the value is 99, each section holds up to 100 tables, because the split happens
     * only once the count passes this value.
     */
    public static final int TABLE_COUNT_IN_SECTION = 99;
    /**
     * Rebuilt from scratch by each call to buildSectionsTablePropertiesList.
     */
    private LinkedList<LinkedList<TableProperties>> m_tablePropertiesSectionList = new LinkedList<LinkedList<TableProperties>>();

    /**
     * Replaced as a whole by setCellDataListWithColumn; each column maps to a list of rows, each
     * row a map of column name to value.
     */
    private Map<ColumnProperties, List<Map<String, Object>>> m_cellDataListWithColumn = new HashMap<ColumnProperties, List<Map<String, Object>>>();

    /**
     * Constructs a new ProblemDataReportModel.
     * @param dbpro
     */
    public ProblemDataReportModel(DatabaseProperties dbpro, MigrationProperties selectedNodeProperty){
        m_dbpro = dbpro;
        m_selectedNodeProperty = selectedNodeProperty;
    }
    
    public DatabaseProperties getDbpro() {
        return m_dbpro;
    }
    
    public void setDbpro(DatabaseProperties dbpro){        
        m_dbpro = dbpro;
    }
    
    public MigrationProperties getSelectedNodeProperty() {
        return m_selectedNodeProperty;
    }

    public void setSelectedNodeProperty(MigrationProperties selectedNodeProperty) {
        m_selectedNodeProperty = selectedNodeProperty;
    }
    
    public LinkedList<ColumnProperties> getSelectedColumnPropertiesList() {
        return m_selectedColumnPropertiesList;
    }

    public LinkedList<ColumnProperties> getGeneratedSectionColumnPropertiesList() {
        return m_generatedColumnPropertiesList;
    }
    
    public LinkedList<TableProperties> getSelectedTablePropertiesList() {
        return m_selectedTablePropertiesList;
    }
    
    public LinkedList<LinkedList<TableProperties>> getTablePropertiesSectionList() {
        return m_tablePropertiesSectionList;
    }

    /**
     * Method build section by section TableProperties List.
     *
     * @param selectedTablePropertyList
     */
    public void buildSectionsTablePropertiesList(LinkedList<TableProperties> selectedTablePropertyList) {
        // Clearing first means a second call replaces the sections instead of appending to them.
        m_tablePropertiesSectionList.clear();
        int count = 0;        
        // An empty input leaves the section list empty rather than holding one empty section.
        if(selectedTablePropertyList.size()!= 0){            
            LinkedList<TableProperties> perSectionTablePropertiesList = new LinkedList<TableProperties>();
            m_tablePropertiesSectionList.add(perSectionTablePropertiesList);
            for(TableProperties tableProperty : selectedTablePropertyList){
                // The count is checked before it is incremented, so the split happens on the 101st
                // table: 250 tables give sections of 100, 100 and 50.
                if(count > TABLE_COUNT_IN_SECTION){                    
                    // The count resets to 0 and is then raised to 1 for the table that opens the
                    // new section.
                    count = 0;
                    perSectionTablePropertiesList = new LinkedList<TableProperties>();
                    m_tablePropertiesSectionList.add(perSectionTablePropertiesList);
                }
                count++;
                perSectionTablePropertiesList.add(tableProperty);
            }
        }
    }
    
    /**
     * Method builds the column properties of the given tables and adds them
     * to the generated column properties list.
     *
     * @param selectedTableProperiesList
     * @throws SQLException 
     */
    public void buildColumnPropertiesFromTablePropertiesSection(LinkedList<TableProperties> selectedTableProperiesList) throws SQLException {      
        // The connection is read before the empty check, so m_dbpro must already be set even for
        // an empty section.
        ConnectionInfo connectionInfo = m_dbpro.getConnectionInfo();
        // Returning early on an empty list keeps deleteCharAt below from running on an empty
        // builder and avoids an empty IN list in the query.
        if(selectedTableProperiesList.size()== 0){
            return;
        }
        StringBuilder tableIDsBuilder = new StringBuilder();
        // Builds a comma-separated list of object IDs, for example "101,102,103,", for the IN
        // clause.
        for (TableProperties tableProp : selectedTableProperiesList){
            tableIDsBuilder.append(tableProp.getDBObject().getObjID().toString()  +",");    
        }
        // Drops the trailing comma left by the loop.
        tableIDsBuilder.deleteCharAt(tableIDsBuilder.length() - 1);
        
        // Reads each column of the listed tables from dum$columns joined with the dictionary
        // tables. For the type# values 58, 111, 121, 122 and 123 the type name comes from the
        // synonym object when synobj# is set and otherwise from the type object; for any other
        // type# it is null. QUALIFIED_COL_NAME is the quoted column name when bit 1 of property is
        // clear, and otherwise is built from attrcol$. MV_DEFINED is 1 when sumkey$ has any
        // matching row. Outer joins keep columns that have no constraint or profile flags.
        String query = String.format("" +
             "select co.obj# TABLE_ID, co.intcol#, " +
             "       co.name, " +
             "       co.type#, " +
             "       c.scan_status, " +
             "        " +
             "       decode(co.type#, " +
             "              58, " +
             "              nvl2( " +
             "                  ct.synobj#, " +
             "                  (select o.name " +
             "                     from obj$ o " +
             "                    where o.obj#=ct.synobj#),  " +
             "                  ot.name " +
             "                  ), " +
             "              111, " +
             "              nvl2( " +
             "                  ct.synobj#, " +
             "                  (select o.name " +
             "                     from obj$ o " +
             "                    where o.obj#=ct.synobj#),   " +
             "                  ot.name " +
             "                  ), " +
             "              121, " +
             "              nvl2( " +
             "                  ct.synobj#, " +
             "                  (select o.name " +
             "                     from obj$ o " +
             "                    where o.obj#=ct.synobj#), " +
             "                  ot.name " +
             "                  ),  " +
             "              122, " +
             "              nvl2( " +
             "                  ct.synobj#, " +
             "                  (select o.name " +
             "                     from obj$ o " +
             "                    where o.obj#=ct.synobj#),  " +
             "                  ot.name " +
             "                  ), " +
             "              123, " +
             "              nvl2( " +
             "                  ct.synobj#, " +
             "                  (select o.name " +
             "                     from obj$ o " +
             "                    where o.obj#=ct.synobj#), " +
             "                  ot.name " +
             "                  ), " +
             "                  null) " +
             "              typeName, " +
             "        co.property, " +
             "        rawtohex(ct.toid) toid, " +
             "       nvl(co.spare3, 0) length, " +
             "       co.null$, cn.type# conType,  " +
             " " +
             "       decode(bitand(co.property, 1), 0, '\"'||co.name||'\"',  " +
             "       (select decode(c1.type#, 58, " +
             "       decode(ct1.toid, '00000000000000000000000000020100', c1.name||'.', ''), '') " +
             "       ||tc.name " +
             " " +
             " from sys.attrcol$ tc, sys.col$ c1, sys.coltype$ ct1 where c1.obj# = tc.obj# and " +
             " c1.intcol# = tc.intcol# and c1.obj#=c.obj# and c1.intcol#=c.intcol# and " +
             " c1.obj#=ct1.obj#(+) and c1.intcol#=ct1.intcol#(+))) " +
             " QUALIFIED_COL_NAME , " +
             " cm.flags FLAGS, " +
             "  decode((select count(*) " +
             " from sumkey$ skey where skey.detailobj# = c.obj# " +
             " and skey.detailcol# = c.intcol#) , 0, 0, 1) MV_DEFINED " +
             "from " +
             "system.dum$columns c, sys.col$ co, sys.coltype$ ct, sys.obj$ ot,   " +
             "     (select cc.obj# obj#, cc.intcol# intcol#, cc.con# con#, cd.type# type# " +
             "          from sys.ccol$ cc, sys.cdef$ cd where cc.con#=cd.con# and cd.type# = 2 ) cn, " +
             "     (select cp.SCHEMA_NAME, cp.TABLE_NAME, cp.COLUMN_NAME, cp.flags, u.user#, ot.obj# " +
             "          from system.DUM$COLUMN_PROFILES cp, sys.user$ u, sys.obj$ ot " +
             "          where cp.SCHEMA_NAME = u.NAME and cp.TABLE_NAME = ot.name and ot.TYPE# = 2 and u.user# = ot.owner#) cm " +
             "where c.obj#=co.obj# and c.obj#=ct.obj#(+) and c.intcol#=co.intcol# and c.intcol#=ct.intcol#(+) " +
             "    and ct.toid = ot.oid$(+) and ot.type#(+) = 13 " +
             "    and c.obj# = cn.obj#(+) and c.intcol#=cn.intcol#(+) and c.obj# in (%s)   " +
             "   and cm.COLUMN_NAME(+) = co.name and cm.obj#(+) = co.obj# " +
             "order by co.obj#, co.intcol# "
            , tableIDsBuilder.toString());

        // Each result row is a map from column alias to value; it is turned into a column property
        // below.
        List<Map<String, Object>> resultList = SQLUtil.getInstance().executeReturnArrayList(connectionInfo,query);
        for (int i = 0; i < resultList.size(); i++){
            Map<String, Object> result = resultList.get(i);
            // Each row becomes a ColumnProperties built against the project of the current
            // database.
            ColumnProperties columnProperties = ColumnProperties.constructColumnProperty(m_dbpro.getProject(), result);
            m_generatedColumnPropertiesList.add(columnProperties);
        }
    } 
    
    public Map<ColumnProperties, List<Map<String, Object>>> getCellDataListWithColumn() {
        return m_cellDataListWithColumn;
    }

    public void setCellDataListWithColumn(Map<ColumnProperties, List<Map<String, Object>>> cellDataListWithColu) {
        m_cellDataListWithColumn = cellDataListWithColu;
    }

    public BigDecimal getProblemCellDataAmount() {
        return m_problemCellDataAmount;
    }

    public void setProblemCellDataAmount(BigDecimal problemCellDataAmount) {
        m_problemCellDataAmount = problemCellDataAmount;
    }
}
