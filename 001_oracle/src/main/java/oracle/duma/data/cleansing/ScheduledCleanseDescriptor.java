/*
 * Holds one column's scheduled-action values as read from the repository, turning whatever numeric
 * objects the query returned into BigDecimal or Integer, and answers yes/no questions about them.
 * The column's current type is kept so that a scheduled type can be compared with it.
 */
package oracle.duma.data.cleansing;

import java.math.BigDecimal;

/**
 * The cleansing actions scheduled for a column in the repository (system.dum$columns): excluded
 * from conversion, allowed to lose data, and the type, byte and character length and property it
 * is to be modified to. Values are the numbers as read, null when not scheduled.
 */
public class ScheduledCleanseDescriptor {
	/** scheduled_property bit of character length semantics */
	private static final int CHAR_SEMANTICS = 0x800000;

	private final int m_type;
	private final BigDecimal m_noConversion;
	private final BigDecimal m_loseData;
	private final Integer m_scheduledType;
	private final Integer m_scheduledByteLength;
	private final Integer m_scheduledCharLength;
	private final BigDecimal m_scheduledProperty;

	public ScheduledCleanseDescriptor(int type, Object noConversion, Object loseData, Object scheduledType,
	                                  Object scheduledByteLength, Object scheduledCharLength,
	                                  Object scheduledProperty) {
		m_type = type;
		m_noConversion = toBigDecimal(noConversion);
		m_loseData = toBigDecimal(loseData);
		m_scheduledType = toInteger(scheduledType);
		m_scheduledByteLength = toInteger(scheduledByteLength);
		m_scheduledCharLength = toInteger(scheduledCharLength);
		m_scheduledProperty = toBigDecimal(scheduledProperty);
	}

	private static Integer toInteger(Object value) {
		// intValue drops any fraction, so 12.7 becomes 12.
		return value == null ? null : Integer.valueOf(toBigDecimal(value).intValue());
	}

	private static BigDecimal toBigDecimal(Object value) {
		// The value goes through its string form, so any Number or numeric String is accepted; a
		// non-numeric value throws NumberFormatException.
		return value == null ? null : new BigDecimal(value.toString());
	}

	public Integer getScheduledType() { return m_scheduledType; }

	public Integer getScheduledByteLength() { return m_scheduledByteLength; }

	public Integer getScheduledCharLength() { return m_scheduledCharLength; }

	/** True when a cleansing action (exclusion, data loss, or a type or length change) is scheduled. */
	public boolean hasDoneCleansingAction() {
		// A scheduled type counts here even when it equals the current type, unlike in
		// isDataTypeChanged.
		return isScheduledNoConversion() || isScheduledLoseData() || m_scheduledType != null;
	}

	/** True when the column is excluded from the conversion. */
	public boolean isScheduledNoConversion() {
		// Any nonzero flag, negative ones included, counts as set; null and 0 do not.
		return m_noConversion != null && m_noConversion.signum() != 0;
	}

	/** True when the conversion may lose data of the column. */
	public boolean isScheduledLoseData() {
		return m_loseData != null && m_loseData.signum() != 0;
	}

	/** True when the scheduled type differs from the column's type. */
	public boolean isDataTypeChanged() {
		return m_scheduledType != null && m_scheduledType.intValue() != m_type;
	}

	/** True when the scheduled length is in characters. */
	public boolean isLengthen2CharSemantic() {
		// Only this bit is tested. A property of 0x800000, alone or with other bits, gives true; 0
		// or null gives false.
		return m_scheduledProperty != null && (m_scheduledProperty.intValue() & CHAR_SEMANTICS) != 0;
	}
}
