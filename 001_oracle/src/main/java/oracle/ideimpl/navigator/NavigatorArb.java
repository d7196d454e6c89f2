/*
 * Keeps the navigators' message texts under string keys made from ints. getString looks up the
 * bundle by this class's name through ResourceBundle, and format passes the text and its arguments
 * to MessageFormat, which fills {0}, {1} and {2} by position.
 */
package oracle.ideimpl.navigator;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Texts of the navigators' messages, by number; format fills in the {n} of a text.
 */
public final class NavigatorArb extends ListResourceBundle
{
  public static String getString(int key)
  {
    // A number that has no entry makes ResourceBundle throw MissingResourceException.
    return ResourceBundle.getBundle(NavigatorArb.class.getName()).getString(Integer.toString(key));
  }

  public static String format(int key, Object... args)
  {
    return MessageFormat.format(getString(key), args);
  }

  protected Object[][] getContents()
  {
    return new Object[][] {
      { "5", "Search Application" },
      { "6", "{0} is not in {1}. Search the whole application {2} for it?" },
      { "7", "{0} was not found in {1}." },
      { "8", "Add to Working Set" },
      { "9", "{0} is not in the current working set of {1}. Add it to the working set?" },
    };
  }
}
