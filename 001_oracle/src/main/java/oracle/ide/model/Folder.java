/*
 * Adds to Element a view of the elements it holds: an iterator over them, their count and a
 * membership test.
 */
package oracle.ide.model;

import java.util.Iterator;

/**
 * An element that holds other elements.
 */
public interface Folder extends Element
{
    /** The elements it holds. */
    Iterator getChildren();

    int size();

    /** Whether it holds the element, or an element of the same URL. */
    boolean containsChild(Element child);
}
