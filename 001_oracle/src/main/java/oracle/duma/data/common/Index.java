/*
 * Mutable description of one index, built with only its id and then filled through setters.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;

/**
 * An index of a table: its type (sys.ind$.type#), tablespace and, for the top of an
 * index-organized table, the percentage of a block a row may take (pctthres$).
 */
public class Index {
	/** type# of the index of an index-organized table */
	private static final int IOT_TOP = 4;

	private final BigDecimal m_indexId;
	private BigDecimal m_tableId;
	private int m_type;
	private int m_pctthreshold;
	private TableSpace m_ts;

	public Index(BigDecimal indexId) {
		m_indexId = indexId;
	}

	public void setTableId(BigDecimal tableId) { m_tableId = tableId; }

	public void setType(int type) { m_type = type; }

	/**
	 * True only for type# 4; an Index whose type was never set has type 0 and does not count as
	 * one.
	 */
	public boolean isIOT() { return m_type == IOT_TOP; }

	/**
	 * Zero until set.
	 */
	public int getPctthreshold() { return m_pctthreshold; }

	public void setPctthreshold(int pctthreshold) { m_pctthreshold = pctthreshold; }

	/**
	 * Null until setTs is called.
	 */
	public TableSpace getTs() { return m_ts; }

	public void setTs(TableSpace ts) { m_ts = ts; }
}
