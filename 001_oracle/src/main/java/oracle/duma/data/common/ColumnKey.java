/*
 * Value key for maps and sets of columns. Equality and hash both use the two ids, and null ids are
 * allowed.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Identifies a column by its table's object id and its internal column number; equal ids give
 * equal keys.
 */
public class ColumnKey {
	private final BigDecimal m_tableId;
	private final BigDecimal m_columnId;

	public ColumnKey(BigDecimal tableId, BigDecimal columnId) {
		m_tableId = tableId;
		m_columnId = columnId;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ColumnKey))
			return false;
		ColumnKey o = (ColumnKey) obj;
		// BigDecimal equality counts scale, so ids 5 and 5.0 make different keys.
		return Objects.equals(m_tableId, o.m_tableId) && Objects.equals(m_columnId, o.m_columnId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_tableId, m_columnId);
	}
}
