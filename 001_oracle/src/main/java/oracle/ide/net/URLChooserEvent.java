/*
 * Carries the source chooser, the filter chosen at the moment of the change and the URLs then
 * selected, as URLChooser builds it for each adapter call.
 */
package oracle.ide.net;

import java.net.URL;
import java.util.EventObject;

/**
 * A change of a URL chooser's selection or filter.
 */
public class URLChooserEvent extends EventObject
{
  private final URLFilter _filter;
  private final URL[] _selected;

  public URLChooserEvent(URLChooser source, URLFilter currentFilter, URL[] selected)
  {
    super(source);
    _filter = currentFilter;
    // The array is stored as given.
    _selected = selected;
  }

  /** The filter chosen when the event happened, or null for all files. */
  public URLFilter getCurrentFilter()
  {
    return _filter;
  }
}
