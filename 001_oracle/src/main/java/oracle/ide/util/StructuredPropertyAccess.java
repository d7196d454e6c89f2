/*
 * Adds a name and child nodes to the flat property contract, so settings form a tree that is
 * walked through the two iterators.
 */
package oracle.ide.util;

import java.util.Iterator;

/**
 * A named node of properties with child nodes: a tree of settings.
 */
public interface StructuredPropertyAccess extends PropertyAccess
{
  String getName();

  /** The keys of its properties. */
  Iterator getProperties();

  /** Its child nodes, StructuredPropertyAccess each. */
  Iterator getChildNodes();
}
