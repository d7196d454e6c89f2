/*
 * A single static parser that reduces a proxy URL to host and port strings by stripping the
 * scheme, the user info and the path, in that order.
 */
package oracle.ideimpl.webbrowser;

/**
 * Parsing of the strings the browser addins read.
 */
final class Strings
{
  /**
   * The host and port of a proxy URL such as "http://proxy:3128/" or "proxy:3128"; the port is
   * null when the URL names none. Null when there is no host or the port is no number.
   */
  static String[] hostAndPort(String proxyUrl)
  {
    // proxyUrl must not be null, because trim would throw.
    String s = proxyUrl.trim();
    int scheme = s.indexOf("://");
    if (scheme >= 0)
      s = s.substring(scheme + 3);
    int at = s.lastIndexOf('@');
    if (at >= 0)
      s = s.substring(at + 1);
    int slash = s.indexOf('/');
    if (slash >= 0)
      s = s.substring(0, slash);
    String host = s;
    String port = null;
    int colon = s.lastIndexOf(':');
    if (colon >= 0)
    {
      host = s.substring(0, colon);
      port = s.substring(colon + 1);
      // An empty port, as in "proxy:", also fails the pattern and returns null.
      if (!port.matches("[0-9]+"))
        return null;
    }
    if (host.length() == 0)
      return null;
    return new String[] { host, port };
  }
}
