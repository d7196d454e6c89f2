// Stand-in for oracle.classloader.SharedCodeSourceURL: the URL of one entry inside a code source.
package oracle.classloader;

import java.net.MalformedURLException;
import java.net.URL;

public final class SharedCodeSourceURL
{
  /** A directory location ends with '/'; any other location is a jar. */
  public static URL create(URL location, String resource) throws MalformedURLException
  {
    if (location.toString().endsWith("/"))
      return new URL(location, resource);
    return new URL("jar:" + location + "!/" + resource);
  }
}
