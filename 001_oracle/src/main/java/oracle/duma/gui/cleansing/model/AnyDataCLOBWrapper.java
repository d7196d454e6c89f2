/*
 * Lets a CLOB read from within an ANYDATA value be handled like any other grid cell. The bytes
 * come from the ANYDATA element, not from the cell data.
 */
package oracle.duma.gui.cleansing.model;

import oracle.duma.data.cleansing.AnyDataClobElement;
import oracle.duma.data.cleansing.CellData;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.sql.ROWID;

/**
 * A CLOB held inside an ANYDATA value, opened in the data editor page by page.
 */
public class AnyDataCLOBWrapper extends CellDataWrapper
{
	private final AnyDataClobElement m_element;

	public AnyDataCLOBWrapper(AnyDataClobElement element, ColumnProperties columnProperties, ROWID rowid)
	{
		// The cell data only gives the type name "CLOB" and has no bytes. The real content is the
		// element's.
		super(new CellData("CLOB", null), columnProperties, rowid);
		m_element = element;
	}

	public AnyDataClobElement getCurrentElement()
	{
		return m_element;
	}

	@Override
	public byte[] getCellBytes()
	{
		byte[] bytes = m_element.getBytes();
		// An element with no bytes gives an empty array, as CellDataWrapper does for a null cell.
		return bytes == null ? new byte[0] : bytes;
	}
}
