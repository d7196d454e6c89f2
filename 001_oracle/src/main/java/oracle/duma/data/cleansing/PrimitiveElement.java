/*
 * Leaf of the element tree: a scalar value named by its type, adding no state of its own.
 */
package oracle.duma.data.cleansing;

/**
 * A scalar value (character data in the bytes of the database character set) in a value tree.
 */
public class PrimitiveElement extends Element {
	public PrimitiveElement(String typeName) {
		super(typeName);
	}
}
