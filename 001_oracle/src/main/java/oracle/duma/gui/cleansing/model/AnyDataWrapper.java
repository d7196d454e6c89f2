/*
 * Presents an ANYDATA cell, whose driver value is an AnyDataElement tree, through the
 * CellDataWrapper interface, with text built by DataUtil.
 */
package oracle.duma.gui.cleansing.model;

import java.awt.Point;

import oracle.duma.data.cleansing.AnyDataElement;
import oracle.duma.data.cleansing.CellData;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.sql.ROWID;

/**
 * A cell of an ANYDATA column: the value tree read for it, and the position (row, column) of the
 * attribute being edited when the value is an object or a collection.
 */
public class AnyDataWrapper extends CellDataWrapper
{
	/**
	 * The Point is returned itself, not a copy, so callers move the edit position by changing it
	 * in place.
	 */
	private Point m_position = new Point(0, 0);

	public AnyDataWrapper(CellData data, ColumnProperties columnProperties, ROWID rowid)
	{
		super(data, columnProperties, rowid);
	}

	public AnyDataElement getCurrentElement()
	{
		Object value = getJDBCValue();
		// Null when the cell is null or holds something other than an AnyDataElement.
		return value instanceof AnyDataElement ? (AnyDataElement) value : null;
	}

	@Override
	public boolean isUsingBytes(String charset)
	{
		// The charset is not consulted: the answer is true whenever a value tree is present.
		return getCurrentElement() != null;
	}

	@Override
	public String getStringValue(String charset)
	{
		return DataUtil.getANYDATAValueDesc(getCurrentElement(), charset);
	}

	public Point getPosition()
	{
		return m_position;
	}
}
