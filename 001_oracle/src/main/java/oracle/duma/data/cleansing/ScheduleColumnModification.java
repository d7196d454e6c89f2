/*
 * Runs UPDATE statements on the repository row of one column, keyed by the table object id given
 * at construction and the internal column number given to each call. The lengthen and migrate
 * methods all lead into schedule, which takes the five SET values from scheduleParams and then
 * appends the storage clause and the key. ScheduleAttributeModification reuses the same SET text
 * and values. noModification clears the scheduled values, getCOLBPropFromSQL reads the clause
 * back, and migrateRecovery rolls back the connection's open work.
 */
package oracle.duma.data.cleansing;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.CLOBProperties;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.util.DMULogger;

/**
 * Schedules the modification of columns of one table in the repository (system.dum$columns):
 * the new type, byte and character length and the semantics bit, carried out by the conversion.
 * The changes are left in the transaction of the connection; the caller commits or rolls back.
 */
public class ScheduleColumnModification {
	/** scheduled_property bit of character length semantics */
	static final int CHAR_SEMANTICS = 0x800000;

	private final ConnectionInfo m_connInfo;
	private final BigDecimal m_tableId;

	public ScheduleColumnModification(ConnectionInfo connInfo, BigDecimal tableId) {
		m_connInfo = connInfo;
		m_tableId = tableId;
	}

	/**
	 * Schedules the column (of type 1 VARCHAR2, 96 CHAR or 23 RAW) to newLength bytes (semantic 0)
	 * or characters (semantic 1). The byte length of a character length is what the target
	 * character set may need, within the type's limit.
	 */
	public boolean lengthen(BigDecimal intcol, int type, int semantic, int newLength, boolean isSupportLongVarchar2)
		throws SQLException {
		schedule(intcol, type, semantic, newLength, null, isSupportLongVarchar2);
		// Always true; a failed update is reported only by the SQLException.
		return true;
	}

	/** Schedules the column to become a column of another type, which takes no length. */
	public void migrate(BigDecimal intcol, int type, int newType, boolean isSupportLongVarchar2) throws SQLException {
		// A length of -1 makes scheduleParams bind NULL for both lengths, the byte limit and the
		// property, so only newType is stored.
		schedule(intcol, newType, -1, -1, null, isSupportLongVarchar2);
	}

	/** Schedules the column to become a column of another type and length. */
	public void migrate(BigDecimal intcol, int type, int newType, int semantic, int newLength,
	                    boolean isSupportLongVarchar2) throws SQLException {
		schedule(intcol, newType, semantic, newLength, null, isSupportLongVarchar2);
	}

	/** Schedules the column to become a CLOB, stored as the properties say (none: the default). */
	public void migrate(BigDecimal intcol, int type, int newType, int semantic, int newLength,
	                    CLOBProperties clobProperties, boolean isSupportLongVarchar2) throws SQLException {
		// The stored clause is clobProperties.toString(); with null properties clob_storage_clause
		// is set to NULL.
		schedule(intcol, newType, semantic, newLength, clobProperties, isSupportLongVarchar2);
	}

	/** Drops what is scheduled for the column. */
	public boolean noModification(BigDecimal intcol) throws SQLException {
		// Unlike the attribute version, this also clears clob_storage_clause.
		SQLUtil.getInstance().execute(m_connInfo,
			"UPDATE system.dum$columns SET scheduled_type# = NULL, scheduled_byte_length = NULL, "
			+ "scheduled_char_length = NULL, scheduled_property = NULL, clob_storage_clause = NULL "
			+ "WHERE obj# = ? AND intcol# = ?", new ArrayList<Object>(Arrays.asList(m_tableId, intcol)));
		return true;
	}

	/** Undoes what was scheduled since the last commit; a failure is logged. */
	public void migrateRecovery() {
		// A failed rollback is logged at SEVERE and swallowed, so the caller gets no exception and
		// cannot tell that nothing was undone.
		try {
			SQLUtil.getInstance().rollback(m_connInfo);
		} catch (SQLException e) {
			DMULogger.getLogger(ScheduleColumnModification.class.getName()).logException(Level.SEVERE, e);
		}
	}

	/** The LOB storage clause scheduled for the column, or null. */
	public String getCOLBPropFromSQL(BigDecimal intcol) throws SQLException {
		List<Map<String, Object>> rows = SQLUtil.getInstance().executeReturnArrayList(m_connInfo,
			"SELECT clob_storage_clause FROM system.dum$columns WHERE obj# = ? AND intcol# = ?",
			new ArrayList<Object>(Arrays.asList(m_tableId, intcol)));
		// Returns null when no row matches and when the row's clause is NULL. The map key is the
		// column name in upper case.
		return rows.isEmpty() ? null : (String) rows.get(0).get("CLOB_STORAGE_CLAUSE");
	}

	private void schedule(BigDecimal intcol, int type, int semantic, int newLength, CLOBProperties clob,
	                      boolean isSupportLongVarchar2) throws SQLException {
		// Order matters: the five SET values come first, then the clause, the table id and the
		// column number, matching the placeholders from left to right.
		List<Object> params = scheduleParams(type, semantic, newLength, isSupportLongVarchar2);
		params.add(clob == null ? SQLUtil.NULL_VALUE : clob.toString());
		params.add(m_tableId);
		params.add(intcol);
		SQLUtil.getInstance().execute(m_connInfo, "UPDATE system.dum$columns SET " + SCHEDULE_SET
			+ ", clob_storage_clause = ? WHERE obj# = ? AND intcol# = ?", params);
	}

	/**
	 * The SET list of a scheduled modification, for the parameters of scheduleParams: the byte
	 * length of a character length is the characters times the widest character of the target
	 * character set (3 bytes in UTF8, else 4), within the limit of the type.
	 */
	static final String SCHEDULE_SET = "scheduled_type# = ?, scheduled_char_length = ?, scheduled_byte_length = "
		+ "LEAST(? * (SELECT DECODE(udbcs_id, 871, 3, 4) FROM system.dum$database), ?), scheduled_property = ?";

	/**
	 * The values of SCHEDULE_SET: type, character length, length, byte limit (for a byte length
	 * the length itself, within the limit) and property; without a length (-1) only the type.
	 */
	static List<Object> scheduleParams(int type, int semantic, int newLength, boolean isSupportLongVarchar2) {
		// The values follow the placeholder order of SCHEDULE_SET: type, character length, length,
		// byte limit, property.
		List<Object> params = new ArrayList<Object>();
		params.add(Integer.valueOf(type));
		// Any negative length means no length. The four remaining values are NULL, so LEAST yields
		// NULL and only the type is scheduled.
		if (newLength < 0) {
			params.add(SQLUtil.NULL_VALUE);
			params.add(SQLUtil.NULL_VALUE);
			params.add(SQLUtil.NULL_VALUE);
			params.add(SQLUtil.NULL_VALUE);
			return params;
		}
		// CHAR keeps 2000 even with long VARCHAR2 support. Otherwise that support raises every
		// type, RAW included, to 32767; without it RAW gets 2000 and the rest 4000.
		int limit = type == 96 ? 2000 : isSupportLongVarchar2 ? 32767 : type == 23 ? 2000 : 4000;
		params.add(semantic == 1 ? Integer.valueOf(newLength) : SQLUtil.NULL_VALUE);
		params.add(Integer.valueOf(newLength));
		// For bytes this value is already min(length, limit), and the SQL multiplies the length by
		// at least 3, so LEAST returns min(length, limit). For example, 5000 bytes on VARCHAR2
		// without long support gives 4000. For characters it is the type's maximum: 100 characters
		// gives LEAST(300 or 400, 4000).
		params.add(Integer.valueOf(semantic == 1 ? limit : Math.min(newLength, limit)));
		params.add(Integer.valueOf(semantic == 1 ? CHAR_SEMANTICS : 0));
		return params;
	}
}
