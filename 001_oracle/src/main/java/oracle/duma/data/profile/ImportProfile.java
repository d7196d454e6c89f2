/*
 * Turns settings read from a profile into UPDATE statements against the repository tables. Callers
 * first resolve names to keys with the lookup methods, which join the repository tables to the
 * data dictionary by owner and object name. They then pass those keys to the matching import
 * method. Every write goes through update, which records the statement text, runs it and commits,
 * with params turning missing values into NULL binds.
 */
package oracle.duma.data.profile;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.sql.RAW;

/**
 * Writes the settings of an imported migration profile into the repository tables of the
 * database the connection points at, and finds the tables, columns and attributes they belong
 * to. Each write is committed; the caller rolls back after a failure. getSQL gives the last
 * statement with its values, for the import log.
 */
public class ImportProfile
{
	private ConnectionInfo m_connInfo;
	/**
	 * Holds the text of the most recent update only; the lookups do not change it.
	 */
	private String m_sql;

	public ImportProfile(ConnectionInfo connInfo) {
		m_connInfo = connInfo;
	}

	/** The last statement run, with its values in place of the binds. */
	public String getSQL() {
		return m_sql;
	}

	/** Sets one database setting; the three flags of Property each change only their own bit. */
	public void doDatabaseProfileImport(DatabaseProfile profile, BigDecimal value) throws SQLException {
		// Exactly one of column and bit ends up set: a plain setting names its column, while a
		// Property flag names its bit and leaves column null.
		String column = null;
		int bit = 0;
		switch (profile) {
		case AssumedCharset: column = "ddbcs_id"; break;
		case TargetCharSet: column = "udbcs_id"; break;
		case Property: column = "property"; break;
		case CTASWithRowMoveDisabled: bit = 1; break;
		case EnableRowMoveForPartTable: bit = 2; break;
		case CTASWithUserLOBSeg: bit = 8; break;
		case ScanProcess: column = "scanning_processes"; break;
		case ScanBufferSize: column = "scan_buffer_size"; break;
		case ConvertProcess: column = "converting_processes"; break;
		case ParallelDegree: column = "parallel_degree"; break;
		case ReadOnlyMVAction: column = "readonly_mv_action"; break;
		case UpdatableMVAction: column = "updatable_mv_action"; break;
		case DomainIndexAction: column = "domain_index_action"; break;
		case MVErrorHandling: column = "mv_error_handling"; break;
		case DIErrorHandling: column = "di_error_handling"; break;
		case OIErrorHandling: column = "oi_error_handling"; break;
		default: return; // the source character set is the database's own
		}
		if (column != null) {
			// The statement has no WHERE clause, so it sets the value in every row of
			// system.dum$database.
			update("UPDATE system.dum$database SET " + column + " = ?", value);
		} else {
			// Clears the flag's bit and adds the same bit of value, leaving the other bits alone.
			// With property 11 (binary 1011) and bit 2, value 0 gives 11 - 2 + 0 = 9 and value 2
			// gives 11 - 2 + 2 = 11. Bits of value outside the flag are masked off.
			update("UPDATE system.dum$database SET property = property - BITAND(property, ?) + BITAND(?, ?)",
			       BigDecimal.valueOf(bit), value, BigDecimal.valueOf(bit));
		}
	}

	/** The obj# of the table in the repository, or null when it is not there. */
	public Integer getTableByName(String userName, String tableName) throws SQLException {
		List<Map<String, Object>> rows = SQLUtil.getInstance().executeReturnArrayList(m_connInfo,
			"SELECT o.obj# FROM sys.obj$ o, sys.user$ u, system.dum$tables dt "
			+ "WHERE u.name = ? AND o.name = ? AND o.owner# = u.user# AND dt.obj# = o.obj#",
			params(userName, tableName));
		// Only the first row is used, and its OBJ# is read as a BigDecimal and narrowed to int.
		// The join with system.dum$tables means a table the repository does not track returns
		// null.
		return rows.isEmpty() ? null : Integer.valueOf(((BigDecimal) rows.get(0).get("OBJ#")).intValue());
	}

	public void doTableProfileImport(Integer tableId, Integer requiredLogging, Integer userPreferredMethod,
	                                 Integer convertFlags, String targetTableSpace) throws SQLException {
		// All four settings are overwritten, so one the profile leaves out becomes NULL and does
		// not keep its old value. A null tableId matches no row and updates nothing.
		update("UPDATE system.dum$tables SET required_logging = ?, user_specified_method = ?, "
		       + "convert_flags = ?, target_tablespace = ? WHERE obj# = ?",
		       requiredLogging, userPreferredMethod, convertFlags, targetTableSpace, tableId);
	}

	/** The rows (OBJ#, INTCOL#, HASH) of the column in the repository. */
	public List<Map<String, Object>> getColumnByName(String userName, String tableName, String columnName)
		throws SQLException {
		// The list is empty when the column is missing from the dictionary or from
		// system.dum$columns; the repository row is tied to the dictionary column by obj# and
		// intcol#.
		return SQLUtil.getInstance().executeReturnArrayList(m_connInfo,
			"SELECT dc.obj#, dc.intcol#, dc.hash FROM sys.user$ u, sys.obj$ o, sys.col$ co, system.dum$columns dc "
			+ "WHERE u.name = ? AND o.name = ? AND co.name = ? AND o.owner# = u.user# "
			+ "AND co.obj# = o.obj# AND dc.obj# = co.obj# AND dc.intcol# = co.intcol#",
			params(userName, tableName, columnName));
	}

	public void doColumnProfileImport(Integer obj, Integer intcol, Integer assumedCharSet,
	                                  Integer excludeFromConversion, Integer allowLoseData, Integer scheduledType,
	                                  Integer scheduledByteLength, Integer scheduledCharLength,
	                                  Integer scheduledProperty, String clobStorageClause, String schTableSpace)
		throws SQLException {
		// The key parameters obj and intcol come first in the signature but are bound last, for
		// the WHERE clause. assumedCharSet sets dccs_id, excludeFromConversion sets
		// scheduled_no_conversion and allowLoseData sets scheduled_lose_data. Every column is
		// overwritten.
		update("UPDATE system.dum$columns SET dccs_id = ?, scheduled_no_conversion = ?, scheduled_lose_data = ?, "
		       + "scheduled_type# = ?, scheduled_byte_length = ?, scheduled_char_length = ?, scheduled_property = ?, "
		       + "clob_storage_clause = ?, scheduled_tablespace = ? WHERE obj# = ? AND intcol# = ?",
		       assumedCharSet, excludeFromConversion, allowLoseData, scheduledType, scheduledByteLength,
		       scheduledCharLength, scheduledProperty, clobStorageClause, schTableSpace, obj, intcol);
	}

	/** The rows (TOID, HASH) of the attribute of the object type in the repository. */
	public List<Map<String, Object>> getAttributeByName(String userName, String typeName, String attributeName)
		throws SQLException {
		// The type is found by matching the attribute's toid to the oid$ of a type owned by the
		// named user; the list is empty when none matches.
		return SQLUtil.getInstance().executeReturnArrayList(m_connInfo,
			"SELECT da.toid, da.hash FROM system.dum$attributes da, sys.obj$ ot, sys.user$ ut "
			+ "WHERE ut.name = ? AND ot.name = ? AND da.name = ? AND da.toid = ot.oid$ AND ut.user# = ot.owner#",
			params(userName, typeName, attributeName));
	}

	public void doAttributeProfileImport(RAW typeOID, String attributeName, Integer scheduledType,
	                                     Integer scheduledByteLength, Integer scheduledCharLength,
	                                     Integer scheduledProperty, BigDecimal hash) throws SQLException {
		// The hash is part of the WHERE clause, so the row changes only when the stored hash
		// equals the given one. With any other hash, or a null one, nothing is updated and no
		// error is raised.
		update("UPDATE system.dum$attributes SET scheduled_type# = ?, scheduled_byte_length = ?, "
		       + "scheduled_char_length = ?, scheduled_property = ? WHERE toid = ? AND name = ? AND hash = ?",
		       scheduledType, scheduledByteLength, scheduledCharLength, scheduledProperty, typeOID, attributeName, hash);
	}

	private void update(String sql, Object... values) throws SQLException {
		List<Object> params = params(values);
		// The text is built before the statement runs, so after a failure getSQL still returns the
		// failing statement.
		m_sql = SQLUtil.getInstance().replaceWithBinds(sql, params);
		SQLUtil.getInstance().execute(m_connInfo, sql, params);
		SQLUtil.getInstance().commit(m_connInfo);
	}

	/**
	 * The values as binds; a null, or the text "null" that the import units hold for a setting the
	 * profile leaves out, is bound as SQL NULL.
	 */
	private static List<Object> params(Object... values) {
		// Copied into an ArrayList so that the replacements below do not write through to the
		// caller's varargs array.
		List<Object> params = new ArrayList<Object>(Arrays.asList(values));
		for (int i = 0; i < params.size(); i++) {
			// Only the exact lower-case text "null" is replaced; "NULL" or " null" is bound as
			// that text.
			if (params.get(i) == null || "null".equals(params.get(i)))
				params.set(i, SQLUtil.NULL_VALUE);
		}
		return params;
	}
}
