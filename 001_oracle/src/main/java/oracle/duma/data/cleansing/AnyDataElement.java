/*
 * Keeps the wrapped value both in its own field and as its sole child, so walks over the Element
 * tree reach it like any other child, at path index 0.
 */
package oracle.duma.data.cleansing;

import oracle.sql.ROWID;

/**
 * An ANYDATA value: it wraps one value (scalar, object or collection), its only child.
 */
public class AnyDataElement extends Element {
	private Element m_element;
	private ROWID m_rowid;

	public AnyDataElement(String typeName) {
		super(typeName);
	}

	public Element getElement() { return m_element; }

	/**
	 * Replaces any earlier child array. A null element fails at setParent.
	 */
	public void setElement(Element element) {
		m_element = element;
		element.setParent(this);
		setSubElements(new Element[] { element });
	}

	public void setROWID(ROWID rowid) { m_rowid = rowid; }
}
