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

  /** The lock to hold while iterating over the list. */
  public Object iteratorLock()
  {
    return this;
  }
}
