/*
 * URL chooser titles, kept in a list bundle keyed by decimal strings.
 */
package oracle.ide.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Texts of the URL choosers, by number.
 */
public final class NetArb extends ListResourceBundle
{
  public static String getString(int key)
  {
    // Looks up the default-locale bundle on every call. An unknown number such as 16 throws
    // MissingResourceException.
    return ResourceBundle.getBundle(NetArb.class.getName()).getString(Integer.toString(key));
  }

  protected Object[][] getContents()
  {
    return new Object[][] { { "15", "Open" }, { "17", "Select Directory" }, { "19", "Save" } };
  }
}
