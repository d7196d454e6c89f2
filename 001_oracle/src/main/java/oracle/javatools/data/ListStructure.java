/*
 * An ArrayList that also remembers which entries are placeholders, by object identity.
 * HashStructureXML skips those entries when saving, and copyValue keeps the mark on copies.
 */
package oracle.javatools.data;

import java.util.ArrayList;

/**
 * An ordered list of values of a HashStructure tree: strings, HashStructures and ListStructures.
 */
public class ListStructure extends ArrayList<Object>
{
  public static ListStructure newInstance()
  {
    return new ListStructure();
  }

  /**
   * Identity, not equals: an equal but different object added with add is not a placeholder.
   */
  private final java.util.Set<Object> _placeholders =
    java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<Object, Boolean>());

  /** Adds a value that is used but not stored. */
  public void addPlaceholder(Object value)
  {
    add(value);
    _placeholders.add(value);
  }

  public boolean isPlaceholder(Object value)
  {
    return _placeholders.contains(value);
  }

  /** The lock to hold while iterating over the list. */
  public Object iteratorLock()
  {
    // Returns the list itself, so all callers synchronize on the same object.
    return this;
  }
}
