/*
 * Presents a VARRAY or ANYDATASET cell through CellDataWrapper. The grid shows only the type name,
 * and a cursor element records which member of the collection is being edited.
 */
package oracle.duma.gui.cleansing.model;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.duma.data.cleansing.CellData;
import oracle.duma.data.cleansing.Element;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.sql.ROWID;

/**
 * A cell of a collection column (VARRAY, ANYDATASET): the collection's value tree, and the member
 * of it being edited.
 */
public class CollectionDataWrapper extends CellDataWrapper
{
	/**
	 * Starts at the root and is moved by setCurrentElement as the user walks into members.
	 */
	private Element m_currentElement;

	public CollectionDataWrapper(CellData data, ColumnProperties columnProperties, ROWID rowid)
	{
		super(data, columnProperties, rowid);
		// The root is null when the cell's value is not an Element, for example when the cell is
		// null.
		m_currentElement = getRootElement();
	}

	/** The collection itself. */
	public Element getRootElement()
	{
		Object value = getJDBCValue();
		return value instanceof Element ? (Element) value : null;
	}

	public Element getCurrentElement()
	{
		return m_currentElement;
	}

	public void setCurrentElement(Element element)
	{
		m_currentElement = element;
	}

	/** The scalar members of the collection, depth first. */
	public List<Element> getAllLeafElementsByPreorder()
	{
		// Goes through the root, so it needs a cell whose value is an Element.
		return getRootElement().getAllLeafElementsByPreorder();
	}

	@Override
	public boolean isUsingBytes(String charset)
	{
		// The charset is not consulted: true whenever the cell holds a collection.
		return getRootElement() != null;
	}

	@Override
	public String getStringValue(String charset)
	{
		Element root = getRootElement();
		// The text is the data type in angle brackets, or "" for a cell with no collection.
		return root == null ? "" : "<" + getData().getDataType() + ">";
	}

	/** Shows a collection cell as the name of its type; the collection opens in its own editor. */
	public static class CollectionPlaceHolderCellRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
																									 int row, int column)
		{
			// The renderer shows the type in parentheses. Values that are not collection cells are
			// drawn unchanged.
			Object text = value instanceof CollectionDataWrapper
					? "(" + ((CollectionDataWrapper) value).getData().getDataType() + ")" : value;
			return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
		}
	}
}
