/*
 * Holds a sparse table of IDE strings and one Integer, set by position in a static block. The
 * static accessors all delegate to the bundle that the loader returns for this class name.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * String resources of the IDE, read by position. Only the positions that the IDE's code reads
 * hold an entry.
 */
public final class IdeArb extends ArrayResourceBundle
{
  public static ArrayResourceBundle getInstance()
  {
    return resources;
  }

  protected Object[] getContents()
  {
    return contents;
  }

  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  public static Integer getInteger(int key)
  {
    return resources.getIntegerImpl(key);
  }

  public static String format(int key, Object... args)
  {
    return resources.formatImpl(key, args);
  }

  /**
   * The array length bounds the keys. A position of 418 or more throws, and an unset position
   * below it reads as null.
   */
  private static final Object[] contents = new Object[418];
  static
  {
    contents[172] = "&Log";
    // Stored as an Integer, so getInteger returns it unchanged instead of parsing text.
    contents[173] = Integer.valueOf('L');
    contents[174] = "";
    contents[321] = "Context Menu";
    contents[352] = "Select in Navigator";
    contents[417] = "Help";
  }

  /**
   * Declared after the array and its static block, so by Java's textual order of static
   * initialization the entries are already set when the loader runs.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle) BundleLoader.getBundle(IdeArb.class.getName(), IdeArb.class.getClassLoader());
}
