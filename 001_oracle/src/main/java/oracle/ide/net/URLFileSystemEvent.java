/*
 * Holds one file change: its source, a type code from the two constants and the URL concerned, as
 * delivered to URLFileSystemListener.notifyEvent.
 */
package oracle.ide.net;

import java.net.URL;
import java.util.EventObject;

/**
 * A change of a file: FILE_ADDED or FILE_REMOVED, with the file's URL.
 */
public class URLFileSystemEvent extends EventObject
{
  public static final int FILE_ADDED = 1;
  public static final int FILE_REMOVED = 2;

  private final int _type;
  private final URL _url;

  public URLFileSystemEvent(Object source, int type, URL url)
  {
    super(source);
    // The type is stored unchecked, so any int is accepted.
    _type = type;
    _url = url;
  }

  public int getEventType()
  {
    return _type;
  }

  public URL getURL()
  {
    return _url;
  }
}
