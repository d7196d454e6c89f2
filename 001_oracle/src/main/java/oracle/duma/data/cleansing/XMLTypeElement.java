/*
 * Element-tree node for XMLType data, carrying the schema flags and the whole document's length;
 * both stay null until set.
 */
package oracle.duma.data.cleansing;

/**
 * A part of an XMLType value, with the flags of its schema and the length of the whole document.
 */
public class XMLTypeElement extends Element {
	private Integer m_schemaFlags;
	private Integer m_xmlLength;

	public XMLTypeElement(String typeName) {
		super(typeName);
	}

	public void setSchemaFlags(Integer flags) { m_schemaFlags = flags; }

	public Integer getXmlLength() { return m_xmlLength; }

	public void setXmlLength(Integer length) { m_xmlLength = length; }
}
