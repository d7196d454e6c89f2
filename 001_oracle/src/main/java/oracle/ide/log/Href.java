/*
 * A half-open range [start, end) of log text together with the URL written there. Example: start
 * 10 and end 25 contain offsets 10 through 24 but not 25.
 */
package oracle.ide.log;

import java.net.URL;

/**
 * A link in a log page's text: the URL written from the start offset to the end offset.
 */
public class Href
{
  private final int _start;
  private final int _end;
  private final URL _url;

  public Href(int start, int end, URL url)
  {
    _start = start;
    _end = end;
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }

  /** Whether the offset lies in the link's text. */
  public boolean contains(int offset)
  {
    return offset >= _start && offset < _end;
  }
}
