package oracle.ide.model;

import java.net.URL;

/**
 * A document of the IDE, known by its URL.
 */
public class Node
{
  private final URL _url;

  /** A node that gets its URL later. */
  public Node()
  {
    this(null);
  }

  public Node(URL url)
  {
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }

  public String getShortLabel()
  {
    String path = _url != null ? _url.getPath() : "";
    return path.substring(path.lastIndexOf('/') + 1);
  }
}
