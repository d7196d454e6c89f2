// Stand-in for borland.jbcl.util.ArrayResourceBundle: a resource bundle whose entries are read by position.
package borland.jbcl.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public abstract class ArrayResourceBundle extends ResourceBundle
{
  private Object[] contents;

  protected abstract Object[] getContents();

  private Object[] contents()
  {
    if (contents == null)
      contents = getContents();
    return contents;
  }

  public final Object getObject(int key)
  {
    return contents()[key];
  }

  public final String getString(int key)
  {
    return (String) getObject(key);
  }

  /** Keys given by name are the decimal positions of the entries. */
  protected Object handleGetObject(String key)
  {
    try
    {
      int i = Integer.parseInt(key);
      return i >= 0 && i < contents().length ? contents()[i] : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public Enumeration<String> getKeys()
  {
    java.util.List<String> keys = new java.util.ArrayList<>();
    for (int i = 0; i < contents().length; i++)
      keys.add(String.valueOf(i));
    return Collections.enumeration(keys);
  }
}
