package oracle.duma.gui.conversion.model.step;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

import javax.swing.JOptionPane;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModel.ActionType;
import oracle.duma.gui.panel.SQLDetailModel.PostSQLType;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.StringUtil;
import oracle.ide.Ide;

/**
 * Post-Conversion step model
 * 
 */
public class PostConversionModel extends ConvertorStepModel implements Observer {
	private SQLScriptExporter m_sqlExporter;

	/**
	 * Adds an ALTER INDEX ... REBUILD item for every index on a table whose LONG column is
	 * scheduled to become CLOB.
	 */
	private void genRebuildIndexes4LongToClob() throws SQLException, IOException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql = null;
		BigDecimal objFlag = null;

		// Owner and index names are double-quoted so their case and special characters survive,
		// e.g. owner SCOTT and index IX1 give ALTER INDEX "SCOTT"."IX1" REBUILD.
		String queryStmt =

		"select i.obj#, i.bo# TABLEID, io.flags OBJFLAG, \n    'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL \n"
				+ "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, system.dum$columns dc \n"
				+ " where i.bo# = dc.obj# \n" + "   and i.obj# = io.obj# \n" + "   and iu.user# = io.owner# \n"
				+ "   and c.obj# = dc.obj# \n" + "   and dc.intcol# = c.intcol# \n"
				+ "   and c.type# = 8 \n" // LONG TYPE
				+ "   and dc.scheduled_type# = 112 "; // CLOB

		rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, queryStmt);
		while (rs.next()) {
			objId = rs.getBigDecimal("OBJ#");
			tableId = rs.getBigDecimal("TABLEID");
			sql = rs.getString("SQL");
			objFlag = rs.getBigDecimal("OBJFLAG");

			// Unlike the other items in this class, this one is created with the POST_SQL type
			// passed in explicitly.
			SQLDetailModel sdm = new SQLDetailModel(tableId, sql, SQLDetailModel.SQLType.POST_SQL);
			sdm.setActionType(ActionType.ACTION_REBUILD_INDEX);
			sdm.setActionObj(tableId);
			sdm.setActionSubobj(objId);
			sdm.setPostSQLTyp(PostSQLType.OTHERS_REBUILD);
			sdm.setObjFlag(objFlag);
			addSQLModel2Table(sdm, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
		}
		SQLUtil.getInstance().close(rs);
	}

	/**
	 * Reads the DDL of domain indexes (type# 9) on columns to convert; the first query covers
	 * tables not using convert method 3, the second covers tables using method 3.
	 */
	private void generateDomainIndexRebuildSQL() throws SQLException, IOException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql_domIndex = null;
		BigDecimal objFlag = null;

		// DDL of the domain indexes on the columns to convert
		String[] queryStrings = {
				// indexes on the columns themselves
				"SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
						+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
						+ "      sys.icol$ ic, system.dum$columns dc, system.dum$tables dt, sys.tab$ t" + " WHERE i.type# = 9 "
						+ "  AND i.obj# = io.obj# " + "  AND iu.user# = io.owner# " + "  AND i.bo# = c.obj# "
						+ "  AND i.bo# = ic.bo# " + "  AND ic.obj# = i.obj# " + "  AND ic.intcol# = c.intcol# "
						+ "  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# "
						+ "  AND dt.obj# = c.obj# " + "  AND dt.obj# = t.obj#  " + "  AND bitand(io.flags,128)=0 "
						+ "  AND bitand(t.property,8192) = 0 " + "   AND ( " + "  bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
						+ "       OR (dc.scheduled_type# is not null AND dt.convert_method != 3) "
						+ "       OR (dc.scheduled_no_conversion = 0 "
						+ "            AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " + "           AND dt.convert_method in (5,6,7)) "
						+ "      )"

				// indexes found through column dependencies
				+ " UNION ALL "
				+ "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
				+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) " + " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
				+ "       sys.icoldep$ icd, system.dum$columns dc, system.dum$tables dt " + " WHERE i.type# = 9 "
				+ "  AND i.obj# = io.obj# " + "  AND iu.user# = io.owner# " + "  AND i.bo# = c.obj# " + "  AND icd.obj# = i.obj# "
				+ "  AND icd.intcol# = c.intcol# " + "  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# " + "  AND dt.obj# = c.obj# "
				+ "  AND ( " + "  bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
				+ "       OR (dc.scheduled_type# is not null AND dt.convert_method != 3) "
				+ "       OR (dc.scheduled_no_conversion = 0 "
				+ "            AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
				+ "           AND dt.convert_method in (5,6,7)) " + "      )",

				// tables with convert method 3
				"SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
						+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
						+ "      sys.icol$ ic, system.dum$tables dt, sys.tab$ t WHERE i.type# = 9 "
						+ "  AND i.obj# = io.obj# " + "  AND iu.user# = io.owner# " + "  AND i.bo# = c.obj# "
						+ "  AND i.bo# = ic.bo# " + "  AND ic.obj# = i.obj# " + "  AND ic.intcol# = c.intcol# "
						+ "  AND dt.obj# = c.obj# " + "  AND dt.obj# = t.obj#  " + "  AND bitand(io.flags,128)=0 "
						+ "  AND bitand(t.property,8192) = 0 " + "   AND dt.convert_method = 3 "

						// same, through column dependencies
						+ "UNION ALL " + "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) " + " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
						+ "       sys.icoldep$ icd, system.dum$tables dt " + " WHERE i.type# = 9 " + "  AND i.obj# = io.obj# "
						+ "  AND iu.user# = io.owner# " + "  AND i.bo# = c.obj# " + "  AND icd.obj# = i.obj# "
						+ "  AND icd.intcol# = c.intcol# " + "  AND dt.obj# = c.obj# " + "  AND dt.convert_method = 3"

		};

		// Filled only when the recreate-domain-index setting is No.
		List<String> domainSQLs = new ArrayList<String>();

		Clob sql = null;
		for (String query : queryStrings) {
			rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, query);
			while (rs.next()) {
				// Only the first branch of each UNION ALL names the DDL column SQL, but a union
				// takes its column names from the first branch, so getClob("SQL") reads every row.
				sql = rs.getClob("SQL");
				objFlag = rs.getBigDecimal("OBJFLAG");

				// getSubString is 1-based and reads the whole DDL into a String; the int cast
				// assumes the DDL length fits in an int, e.g. a 1,200-character DDL gives
				// getSubString(1, 1200).
				sql_domIndex = sql.getSubString(1, (int)sql.length());

				// Yes turns each DDL into a post-conversion item, No collects it for the script
				// file, and any other setting reads the DDL but keeps nothing.
				if (ExtBoolean.Yes.equals(getProject().getRecreateDomainIndex())) {
					tableId = rs.getBigDecimal("TABLEID");
					SQLDetailModel sdm = new SQLDetailModel(tableId, sql_domIndex.trim());
					sdm.setActionType(ActionType.ACTION_CREATE_DOMAIN_INDEX);
					sdm.setActionObj(tableId);
					sdm.setActionSubobj(rs.getBigDecimal("OBJ#"));
					sdm.setActionSchema(rs.getString("U_NAME"));
					sdm.setActionSubname(rs.getString("I_NAME"));
					sdm.setObjFlag(objFlag);
					addSQLModel2Table(sdm, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
				} else if (ExtBoolean.No.equals(getProject().getRecreateDomainIndex())) {
					domainSQLs.add(sql_domIndex);
				}
			}
			SQLUtil.getInstance().close(rs);
		}
		// Called even with an empty list, which writeDomainIndexToFile ignores.
		writeDomainIndexToFile(domainSQLs); // write the owning SQLs to file
		                                    // if needed
		domainSQLs.clear();

	}

	/**
	 * Writes only when the setting is No; a null or empty list writes nothing. On an IOException
	 * an error dialog is shown and the exception is rethrown, so the caller still sees the
	 * failure.
	 */
	private void writeDomainIndexToFile(List<String> domSQls) throws IOException {
		if ((null == domSQls) || (domSQls.size() <= 0))
			return;

		if (ExtBoolean.No.equals(getProject().getRecreateDomainIndex())) {
			try {
				m_sqlExporter.appendSQLScriptToFile(domSQls, SQLScriptExporter.ExportSQLType.DOMAIN_INDEX);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(s_bundle.getString("FAILED_EXPORT_DOMAIN_INDEX") + e.getMessage()),
						DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
				throw e;
			}
		}
	}

	/**
	 * Takes the index object number and returns its partition names, read under the key
	 * PARTITION_NAME; an index with no partitions gives an empty list.
	 */
	private ArrayList<String> queryPartitionName(BigDecimal objId) throws SQLException {
		List<Map> listPartitions = null;
		List<BigDecimal> parameters = new ArrayList<BigDecimal>(1);
		parameters.add(objId);
		listPartitions = this.getDatabase().query("select o.subname partition_name from sys.indpart$ ip, sys.obj$ o"
				+ " where ip.obj#= o.obj# and ip.bo#=?", parameters);

		ArrayList<String> partitions = new ArrayList<String>();

		for (Map m : listPartitions) {
			partitions.add((String)m.get("PARTITION_NAME"));
		}

		return partitions;
	}

	/**
	 * Copy-method items are added before update-method items, which fixes their order in the list.
	 */
	protected void genEnableFunctionalIndex() throws SQLException {
		genEnableFunctionalIndexCopyMethod();
		genEnableFunctionalIndexUpdateMethod();
	}

	/**
	 * Recreates matching non-domain indexes from their full DDL; part 1 covers columns selected
	 * for conversion, part 2 covers CLOB columns that need conversion by methods 5, 6 or 7.
	 */
	protected void genEnableFunctionalIndexCopyMethod() throws SQLException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql_domIndex = null;
		BigDecimal objFlag = null;
		Clob sql = null;

		String[] queryStrings = {
				// part 1
				"SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
						+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
						+ "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc, sys.tab$ t WHERE i.obj# = io.obj# "
						+ "  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) "+ "  AND i.type# != 9 " + "  AND io.owner# = iu.user# "
						+ "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
						+ "  AND i.bo# = c.obj# " + "  AND i.bo# = icd.bo# "
						+ "  AND icd.obj# = i.obj# " + "  AND icd.intcol# = c.intcol# "
						+ "  AND dc.obj# = c.obj#  " + "  AND dc.intcol# = c.intcol# "
						+ "  AND dt.obj# = t.obj#  " + "  AND bitand(io.flags,128)=0 " + "  AND bitand(t.property,8192) = 0 "

						+ "   AND dt.obj# = c.obj# "
						+ "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
						+ "         OR (dt.convert_method in (2,5,6,7)"
						+ "             AND dc.scheduled_no_conversion = 0"
						+ "            AND (dc.scheduled_type# IS NOT NULL " + "                 OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0"
						+ "                     AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0)"
						+ "                 ) ) )",

				// part 2
				"SELECT i.bo# TABLEID, i.obj#, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
						+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.tab$ t, "
						+ "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc WHERE i.obj# = io.obj# "
						+ "  AND i.type# != 9 " + "  AND io.owner# = iu.user# "
						+ "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
						+ "  AND dt.obj# = t.obj#  " +
						"  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) "+
						"  AND bitand(io.flags,128)=0 " + "  AND bitand(t.property,8192) = 0 "

						+ "   AND i.bo# = c.obj# " + "  AND i.bo# = icd.bo# "
						+ "  AND icd.obj# = i.obj# " + "  AND icd.intcol# = c.intcol# "
						+ "  AND dc.obj# = c.obj# " + "  AND dc.intcol# = c.intcol# "
						+ "  AND dt.obj# = c.obj# " + "  AND c.type# = 112 " // CLOB

						+ "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 "
						+ "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
						+ "       AND dc.scheduled_no_conversion = 0 "
						+ "       AND dc.scheduled_type# IS NULL "
						+ "       AND dt.convert_method in (5,6,7) "
						+ "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 " + "      )" };
		// The set spans both queries, so an index matched by part 1 and part 2, or through several
		// dependent columns, is emitted once, by the first query that returns it.
		Set<BigDecimal> objIdSet = new HashSet<BigDecimal>();// for remove
		// duplicate result
		for (String query : queryStrings) {
			rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, query);
			while (rs.next()) {
				objId = rs.getBigDecimal("OBJ#");
				if (objIdSet.contains(objId)) {
					continue;
				}
				objIdSet.add(objId);

				tableId = rs.getBigDecimal("TABLEID");
				sql = rs.getClob("SQL");
				objFlag = rs.getBigDecimal("OBJFLAG");

				sql_domIndex = sql.getSubString(1, (int)sql.length());
				SQLDetailModel sdm = new SQLDetailModel(tableId, sql_domIndex.trim());
				sdm.setActionType(ActionType.ACTION_CREATE_INDEX);
				sdm.setActionObj(tableId);
				sdm.setActionSubobj(objId);
				sdm.setActionSchema(rs.getString("U_NAME"));
				sdm.setActionSubname(rs.getString("I_NAME"));
				sdm.setObjFlag(objFlag);
				// No flag argument here, while the update-method rebuild passes false.
				makeSQLModelWithNOLOGGING(objId, sdm, tableId);
			}
			SQLUtil.getInstance().close(rs);
		}
	}

	/**
	 * Same index filter as part 2 of the copy method but on non-CLOB columns (c.type# != 112);
	 * these indexes get rebuilt in place instead of recreated.
	 */
	protected void genEnableFunctionalIndexUpdateMethod() throws SQLException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql = null;
		SQLDetailModel sdm = null;
		BigDecimal objFlag = null;

		int partitionedIndex = 0;

		String queryStmt = "SELECT i.bo# TABLEID, i.obj#, io.flags OBJFLAG, "
				+ " 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL, bitand(i.property, 2) partitioned "
				+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.tab$ t, "
				+ "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc WHERE i.obj# = io.obj# "
				+ "  AND i.type# != 9 " + "  AND io.owner# = iu.user# "
				+ "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 " + "  AND dt.obj# = t.obj#  " +
				"  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) "+
				"  AND bitand(io.flags,128)=0 " + "  AND bitand(t.property,8192) = 0 "

				+ "   AND i.bo# = c.obj# " + "  AND i.bo# = icd.bo# "
				+ "  AND icd.obj# = i.obj# " + "  AND icd.intcol# = c.intcol# "
				+ "  AND dc.obj# = c.obj# " + "  AND dc.intcol# = c.intcol# "
				+ "  AND dt.obj# = c.obj# " + "  AND c.type# != 112 "
				+ "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 "
				+ "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
				+ "       AND dc.scheduled_no_conversion = 0 "
				+ "       AND dc.scheduled_type# IS NULL "
				+ "       AND dt.convert_method in (5,6,7) "
				+ "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 " + "      )";

		rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, queryStmt);
		while (rs.next()) {
			tableId = rs.getBigDecimal("TABLEID");
			objId = rs.getBigDecimal("OBJ#");
			sql = rs.getString("SQL");
			objFlag = rs.getBigDecimal("OBJFLAG");
			partitionedIndex = rs.getInt("PARTITIONED");

			// PARTITIONED is bitand(i.property, 2), so it is only 0 or 2; e.g. a property of 6
			// gives 2 and takes the per-partition path.
			if (0 == partitionedIndex) { // for non-partitioned index
				sdm = new SQLDetailModel(tableId, sql);
				sdm.setActionType(ActionType.ACTION_ENABLE_INDEX);
				sdm.setActionObj(tableId);
				sdm.setActionSubobj(objId);
				sdm.setObjFlag(objFlag);
				makeSQLModelWithNOLOGGING(objId, sdm, tableId, false);
			} else if (partitionedIndex > 0) { // for partitioned index
				// For a logging partitioned index, the NOLOGGING item is added before the
				// partition rebuilds and the LOGGING item after them, so the rebuilds sit between
				// the two in the list.
				String indexName = null;
				if (isLoggingIndex(objId)) {
					indexName = getIndexName(objId);
					SQLDetailModel sqlDM = null;
					sqlDM = new SQLDetailModel(tableId, String.format("ALTER INDEX %s NOLOGGING", indexName));
					sqlDM.setActionType(ActionType.ACTION_ENABLE_INDEX);
					addSQLModel2Table(sqlDM, PostSQLType.OTHERS_REBUILD);
				}

				// rebuild each partition separately
				ArrayList<String> partitionNames = queryPartitionName(objId);
				// An empty partition list adds no rebuild item, though the NOLOGGING and LOGGING
				// items are still added for a logging index.
				for (String partitionName : partitionNames) {
					// The partition clause is appended to the full rebuild text, e.g. ALTER INDEX
					// "S"."IX" REBUILD partition P1.
					sdm = new SQLDetailModel(tableId, String.format("%s partition %s", sql, partitionName));
					sdm.setActionType(ActionType.ACTION_ENABLE_INDEX);
					sdm.setActionObj(tableId);
					sdm.setActionSubobj(objId);
					sdm.setObjFlag(objFlag);
					addSQLModel2Table(sdm, PostSQLType.OTHERS_REBUILD);
				}

				if (isLoggingIndex(objId)) {
					SQLDetailModel sqlDM = new SQLDetailModel(tableId, String.format("ALTER INDEX %s LOGGING", getIndexName(objId)));
					sdm.setObjFlag(objFlag);
					sqlDM.setActionType(ActionType.ACTION_ENABLE_INDEX);
					addSQLModel2Table(sqlDM, PostSQLType.OTHERS_REBUILD);
				}

			}
		}
		SQLUtil.getInstance().close(rs);
	}

	/**
	 * The DISTINCT subquery yields one row per index even when several of its key columns need
	 * conversion.
	 */
	private void genEnableNonFunctionalIndex() throws SQLException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql;
		BigDecimal objFlag = null;

		String query = "SELECT ind.bo# TABLEID, ind.obj#, io.flags OBJFLAG, "
				+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
				+ " FROM sys.obj$ io, sys.user$ iu, "

				+ "       (SELECT DISTINCT i.obj#, i.bo# "
				+ "         FROM sys.ind$ i, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt "
				+ "        WHERE " + "               BITAND(i.property,to_number('00001010','XXXXXXXX'))=0 "
				+ "          AND (select count(*) from sys.cdef$ cd where cd.enabled=i.obj#)=0 "
				+ "          AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0 " + "          AND i.type# != 9 "
				+ "          AND (i.type# <> 2 or bitand(i.property, 1024)=0) " + "          AND i.bo# = c.obj# "
				+ "          AND i.bo# = ic.bo# " + "          AND ic.obj# = i.obj# "
				+ "          AND ic.intcol# = c.intcol# "
				+ "          AND dc.obj# = c.obj# and dc.intcol# = c.intcol#"
				+ " AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
				+ "           AND dc.obj# = dt.obj# and dt.convert_method in (5,6,7) " + "          ) ind "

				+ "  WHERE ind.obj# = io.obj#" + " AND io.owner# = iu.user#";

		rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, query);
		while (rs.next()) {
			tableId = rs.getBigDecimal("TABLEID");
			objFlag = rs.getBigDecimal("OBJFLAG");
			Clob sql_clob = rs.getClob("SQL");
			// Position 1 is given as a long; the DDL is trimmed before the X$Q check and before it
			// becomes the item text.
			sql = sql_clob.getSubString(1l, (int) sql_clob.length()).trim();
			// Rows skipped here never read OBJ# and produce no model; the skip needs both the X$Q
			// text and a match from filterTokenIndex on the index name parsed from the DDL.
			if (sql.contains("X$Q") && StringUtil.filterTokenIndex(StringUtil.getIndexFullNameFromSQL(sql)))
				continue;

			objId = rs.getBigDecimal("OBJ#");

			SQLDetailModel sdm = new SQLDetailModel(tableId, sql);
			sdm.setActionType(ActionType.ACTION_ENABLE_INDEX);
			sdm.setActionObj(tableId);
			sdm.setActionSubobj(objId);
			sdm.setObjFlag(objFlag);

			makeSQLModelWithNOLOGGING(objId, sdm, tableId);
		}
		SQLUtil.getInstance().close(rs);
	}

	/** enable constraint */
	protected void genEnableConstraint() throws SQLException {
		genEnableConstraintCopyMethod();
		genEnableConstraintUpdateMethod();
	}

}
