/*
 * One helper that asks a component for its locale, falling back to the JVM default.
 */
package oracle.bali.ewt.util;

import java.awt.Component;
import java.util.Locale;

/**
 * Locales of components.
 */
public final class LocaleUtils
{
  /** The component's locale, or the default locale when it has none yet. */
  public static Locale getDefaultableLocale(Component c)
  {
    try
    {
      return c != null ? c.getLocale() : Locale.getDefault();
    }
    catch (java.awt.IllegalComponentStateException e)
    {
      // Reached when neither the component nor a parent has a locale yet.
      return Locale.getDefault();
    }
  }
}
