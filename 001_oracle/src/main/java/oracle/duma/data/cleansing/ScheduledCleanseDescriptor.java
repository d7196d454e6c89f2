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
	private final BigDecimal m_scheduledType;
	private final BigDecimal m_scheduledByteLength;
	private final BigDecimal m_scheduledCharLength;
	private final BigDecimal m_scheduledProperty;

	public ScheduledCleanseDescriptor(int type, Object noConversion, Object loseData, Object scheduledType,
	                                  Object scheduledByteLength, Object scheduledCharLength,
	                                  Object scheduledProperty) {
		m_type = type;
		m_noConversion = toBigDecimal(noConversion);
		m_loseData = toBigDecimal(loseData);
		m_scheduledType = toBigDecimal(scheduledType);
		m_scheduledByteLength = toBigDecimal(scheduledByteLength);
		m_scheduledCharLength = toBigDecimal(scheduledCharLength);
		m_scheduledProperty = toBigDecimal(scheduledProperty);
	}

	private static BigDecimal toBigDecimal(Object value) {
		return value == null ? null : new BigDecimal(value.toString());
	}

	public BigDecimal getScheduledType() { return m_scheduledType; }

	public BigDecimal getScheduledByteLength() { return m_scheduledByteLength; }

	public BigDecimal getScheduledCharLength() { return m_scheduledCharLength; }

	/** True when a modification of the column (type or length) is scheduled. */
	public boolean hasDoneCleansingAction() {
		return m_scheduledType != null;
	}

	/** True when the scheduled length is in characters. */
	public boolean isLengthen2CharSemantic() {
		return m_scheduledProperty != null && (m_scheduledProperty.intValue() & CHAR_SEMANTICS) != 0;
	}
}
