// Stand-in for the help library's locale setting (the help library is not available): the locale of the help books.
package oracle.help.common.util.java;

import java.util.Locale;

public final class StaticLocaleContext
{
  /** The VM's default locale. */
  public static Locale getLocale()
  {
    return Locale.getDefault();
  }
}
