/*
 * Fired by HashStructure once per structure on the path from the root to the changed structure,
 * each event with that structure as its source.
 */
package oracle.javatools.data;

import java.util.EventObject;

/**
 * A change of the values of a HashStructure, its source.
 */
public class StructureChangeEvent extends EventObject
{
  public StructureChangeEvent(HashStructure source)
  {
    super(source);
  }

  public HashStructure getHashStructure()
  {
    return (HashStructure) getSource();
  }
}
