/*
 * Writes the scheduled changes of one object type's attributes into the repository. It reuses the
 * SET text and the value builder of ScheduleColumnModification, so attributes follow the same
 * type, length and semantics rules as columns. Each call issues one UPDATE keyed by the type
 * object id and the attribute name, and nothing is committed here.
 */
package oracle.duma.data.cleansing;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.sql.RAW;

/**
 * Schedules the lengthening of attributes of one object type (by its type object id) in the
 * repository (system.dum$attributes), like ScheduleColumnModification does for columns; the
 * caller commits or rolls back.
 */
public class ScheduleAttributeModification {
	private final ConnectionInfo m_connInfo;
	private final RAW m_typeOID;

	public ScheduleAttributeModification(ConnectionInfo connInfo, RAW typeOID) {
		m_connInfo = connInfo;
		m_typeOID = typeOID;
	}

	/** Schedules the attribute to newLength bytes (semantic 0) or characters (semantic 1). */
	public boolean lengthen(String attributeName, int type, int semantic, int newLength,
	                        boolean isSupportLongVarchar2) throws SQLException {
		// scheduleParams fills the five SET placeholders first. The two WHERE values must come
		// after them in this order, toid then name, to line up with the statement.
		List<Object> params = ScheduleColumnModification.scheduleParams(type, semantic, newLength,
		                                                                isSupportLongVarchar2);
		params.add(m_typeOID);
		params.add(attributeName);
		SQLUtil.getInstance().execute(m_connInfo, "UPDATE system.dum$attributes SET "
			+ ScheduleColumnModification.SCHEDULE_SET + " WHERE toid = ? AND name = ?", params);
		// Always true; a failed update is reported only by the SQLException.
		return true;
	}

	/** Drops what is scheduled for the attribute. */
	public boolean noModification(String attributeName) throws SQLException {
		SQLUtil.getInstance().execute(m_connInfo,
			"UPDATE system.dum$attributes SET scheduled_type# = NULL, scheduled_byte_length = NULL, "
			+ "scheduled_char_length = NULL, scheduled_property = NULL WHERE toid = ? AND name = ?",
			new ArrayList<Object>(Arrays.asList(m_typeOID, attributeName)));
		return true;
	}
}
