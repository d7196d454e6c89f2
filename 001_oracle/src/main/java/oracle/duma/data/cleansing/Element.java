/*
 * Forms a tree from parent links and child arrays. setParent and setSubElements are independent,
 * so callers must keep the two in step, as AnyDataElement.setElement does. The grid lookup
 * flattens nested objects into columns, the leaf walk collects childless nodes in order, and the
 * path walk turns a node back into attribute names and indexes from the root. All three recompute
 * on every call and keep no cache.
 */
package oracle.duma.data.cleansing;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.duma.data.common.Column;

/**
 * A node of the value tree of an object, collection or ANYDATA cell: its type code (as in
 * sys.col$.type#: 96 CHAR, 1 VARCHAR2, 112 CLOB, 121 object, 123 collection, 58 opaque), the raw
 * bytes of a scalar value, the JDBC value it was read from, its attribute name when it is an
 * attribute of an object, and its children.
 */
public class Element {
	private final String m_typeName;
	private int m_type;
	private byte[] m_bytes;
	private Element m_parent;
	private Element[] m_subElements;
	private Object m_jdbcObject;
	private int m_jdbcTypeInt;
	private String m_jdbcTypeName;
	private String m_defineTypeName;
	/**
	 * Boxed so that an unset length stays null. Because setDefineLength takes a primitive, once a
	 * length is set it can never be returned to null.
	 */
	private Long m_defineLength;
	private boolean m_isStructAttrib;
	private String m_attribName;
	private Column m_column;

	public Element(String typeName) {
		m_typeName = typeName;
	}

	public String getTypeName() { return m_typeName; }

	public int getType() { return m_type; }

	public void setType(int type) { m_type = type; }

	public byte[] getBytes() { return m_bytes; }

	public void setBytes(byte[] bytes) { m_bytes = bytes; }

	public Element getParent() { return m_parent; }

	public void setParent(Element parent) { m_parent = parent; }

	public Element[] getSubElements() { return m_subElements; }

	public void setSubElements(Element[] subElements) { m_subElements = subElements; }

	public Object getJdbcObject() { return m_jdbcObject; }

	public void setJdbcObject(Object jdbcObject) { m_jdbcObject = jdbcObject; }

	public void setJdbcTypeInt(int jdbcTypeInt) { m_jdbcTypeInt = jdbcTypeInt; }

	public void setJdbcTypeName(String jdbcTypeName) { m_jdbcTypeName = jdbcTypeName; }

	/** The declared type of the value, e.g. VARCHAR2 of an attribute. */
	public String getDefineTypeName() { return m_defineTypeName; }

	public void setDefineTypeName(String defineTypeName) { m_defineTypeName = defineTypeName; }

	/** The declared length of the value; null when it has none. */
	public Long getDefineLength() { return m_defineLength; }

	public void setDefineLength(long defineLength) { m_defineLength = Long.valueOf(defineLength); }

	public boolean isStructAttrib() { return m_isStructAttrib; }

	public void setIsStructAttrib(boolean isStructAttrib) { m_isStructAttrib = isStructAttrib; }

	public String getAttribName() { return m_attribName; }

	public void setAttribName(String attribName) { m_attribName = attribName; }

	/** The table column the value belongs to (set on the root). */
	public Column getColumn() { return m_column; }

	public void setColumn(Column column) { m_column = column; }

	/** The cell of the grid of this value at (row, column): see getChildAt(int, int). */
	public Element getChildAt(Point p) {
		return getChildAt(p.x, p.y);
	}

	/**
	 * The cell of the grid that shows this value. An object (121) is one row whose columns are its
	 * scalar, collection and CLOB attributes, those of nested objects in place of the object; a
	 * collection (123) has a row per entry, an entry that is an object spread over columns like an
	 * object, any other entry in one column. Null when there is no such cell.
	 */
	public Element getChildAt(int row, int column) {
		// Worked examples: an object with attributes A, nested object B (holding C and D) and
		// collection E has columns A, C, D, E, so (0, 2) is D. A collection of three scalars
		// answers (1, 0) with its second entry and (1, 1) with null.
		Element entry = this;
		if (m_type == 123) {
			if (m_subElements == null || row < 0 || row >= m_subElements.length)
				return null;
			entry = m_subElements[row];
			if (entry.getType() != 121)
				return column == 0 ? entry : null;
		} else if (row != 0) {
			// Anything other than a collection has only row 0. A scalar has no columns at all, so
			// every cell of it is null.
			return null;
		}
		List<Element> columns = new ArrayList<Element>();
		// The list is rebuilt on each call, so every lookup walks the entry's attributes again.
		entry.addColumns(columns);
		return column >= 0 && column < columns.size() ? columns.get(column) : null;
	}

	private void addColumns(List<Element> columns) {
		if (m_subElements == null)
			return;
		for (Element e : m_subElements) {
			// Only object children are recursed into, which flattens nested objects. A collection
			// or CLOB attribute stays a single column, and an object with no children adds no
			// columns.
			if (e.getType() == 121)
				e.addColumns(columns);
			else
				columns.add(e);
		}
	}

	/** The elements under this one that have no children, in preorder; this one if it has none. */
	public List<Element> getAllLeafElementsByPreorder() {
		List<Element> leaves = new ArrayList<Element>();
		// An empty child array counts as having no children, so an empty object or collection is
		// itself a leaf. For example, a collection of two objects, each with two scalars, yields
		// four leaves, entry by entry.
		if (m_subElements == null || m_subElements.length == 0) {
			leaves.add(this);
		} else {
			for (Element e : m_subElements)
				leaves.addAll(e.getAllLeafElementsByPreorder());
		}
		return leaves;
	}

	/**
	 * How to reach this element from the root, one entry per level below the root: the attribute
	 * name of an object's attribute, the decimal index of any other child. The list may be changed.
	 */
	public List<String> getPathFromRoot() {
		List<String> path = new ArrayList<String>();
		for (Element e = this; e.getParent() != null; e = e.getParent()) {
			Element[] siblings = e.getParent().getSubElements();
			// Prepending keeps root-first order: attribute NAME of the third entry of a collection
			// root gives ["2", "NAME"], and the root itself gives an empty list. indexOf compares
			// with equals and gives -1 for a child missing from its parent's array.
			path.add(0, e.isStructAttrib() ? e.getAttribName()
			         : String.valueOf(siblings == null ? 0 : Arrays.asList(siblings).indexOf(e)));
		}
		return path;
	}
}
