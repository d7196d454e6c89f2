/*
 * Predicate on URLs; an implementation without its own getDescription shows its toString text in a
 * chooser.
 */
package oracle.ide.net;

import java.net.URL;

/**
 * Decides which URLs a listing or a file chooser takes.
 */
public interface URLFilter
{
  boolean accept(URL url);

  /** What the filter takes, as a file chooser shows it; by default its text. */
  default String getDescription()
  {
    return toString();
  }
}
