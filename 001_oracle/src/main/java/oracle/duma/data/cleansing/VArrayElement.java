/*
 * Element-tree node for a collection value.
 */
package oracle.duma.data.cleansing;

/**
 * A collection value; its children are its non-null entries.
 */
public class VArrayElement extends Element {
	public VArrayElement(String typeName) {
		super(typeName);
	}

	/** The entries; none when the collection is empty. */
	public Element[] getArrayElement() {
		Element[] entries = getSubElements();
		// Never null, so callers can loop over the result without a check.
		return entries == null ? new Element[0] : entries;
	}
}
