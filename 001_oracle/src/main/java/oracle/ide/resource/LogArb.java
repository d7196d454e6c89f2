/*
 * Serves three log-window messages by position, through the bundle that the loader returns for
 * this class name.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * String resources of the log window, read by position. Only the positions that the IDE's code
 * reads hold an entry.
 */
public final class LogArb extends ArrayResourceBundle
{
  protected Object[] getContents()
  {
    return contents;
  }

  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  /**
   * Only the top three positions are set. Keys below 32 read as null, and keys of 35 or more
   * throw.
   */
  private static final Object[] contents = new Object[35];
  static
  {
    contents[32] = "The file is not a log file that the IDE can open.";
    contents[33] = "Open Log File";
    contents[34] = "The log file could not be opened.";
  }

  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle) BundleLoader.getBundle(LogArb.class.getName(), LogArb.class.getClassLoader());
}
