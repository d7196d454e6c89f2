/*
 * Builds URLs from strings, files and the parts of other URLs. Parsing of free text turns
 * MalformedURLException into null, while builders whose input should always form a URL turn it
 * into IllegalArgumentException. Every part replacement goes through make, which reassembles the
 * path, query and ref and takes the protocol's stream handler from URLFileSystem.findHandler.
 */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Makes the URLs the IDE uses for its documents.
 */
public final class URLFactory
{
  /** The URL of that text, or null when it is no URL. */
  public static URL newURL(String spec)
  {
    try
    {
      return new URL(spec);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /** The URL of the relative spec against the directory URL, or null when it is no URL. */
  public static URL newURL(URL directory, String relativeSpec)
  {
    try
    {
      String path = directory.getPath();
      // Without the trailing slash, resolution would replace the last segment: base file:/a/b with
      // "c" gives file:/a/c, whereas file:/a/b/ gives file:/a/b/c.
      URL dir = path.endsWith("/") ? directory : replacePathPart(directory, path + "/");
      return new URL(dir, relativeSpec);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /** The URL of the directory whose path that is, ending in a slash. */
  public static URL newDirURL(String path)
  {
    URL url = newFileURL(new File(path));
    // File.toURI adds the slash only when the directory exists on disk, so it is added here for
    // paths that are not there.
    return url.getPath().endsWith("/") ? url : replacePathPart(url, url.getPath() + "/");
  }

  /**
   * A URL of the IDE's own ("ide:kind:url"), which names a document that lives only in the IDE,
   * such as a display of a node; it has no stream to read.
   */
  public static URL newIdeURL(String kind, URL url)
  {
    try
    {
      // For example, kind "view" with file:/a gives ide:view:file:/a; a null url leaves only the
      // kind followed by a colon.
      return new URL("ide", null, -1, kind + ":" + (url != null ? url.toExternalForm() : ""), IDE_HANDLER);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(kind, e);
    }
  }

  /**
   * Passed explicitly, so the ide protocol needs no registered handler; opening a stream on such a
   * URL always throws.
   */
  private static final java.net.URLStreamHandler IDE_HANDLER = new java.net.URLStreamHandler()
  {
    protected java.net.URLConnection openConnection(URL u) throws java.io.IOException
    {
      throw new java.io.IOException("no stream for " + u);
    }
  };

  public static URL newFileURL(File file)
  {
    try
    {
      // Made absolute first, so a relative File yields a file URL against the working directory.
      return file.getAbsoluteFile().toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(file.getPath(), e);
    }
  }

  public static URL replaceProtocolPart(URL url, String protocol)
  {
    return make(protocol, url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
  }

  public static URL replacePathPart(URL url, String path)
  {
    return make(url.getProtocol(), url.getHost(), url.getPort(), path, url.getQuery(), url.getRef());
  }

  /** The URL with that query, or with none when it is null. */
  public static URL replaceQueryPart(URL url, String query)
  {
    return make(url.getProtocol(), url.getHost(), url.getPort(), url.getPath(), query, url.getRef());
  }

  private static URL make(String protocol, String host, int port, String path, String query, String ref)
  {
    // For example, path /a, query x=1 and ref top give /a?x=1#top; a null query or ref adds
    // nothing.
    String file = path + (query != null ? "?" + query : "") + (ref != null ? "#" + ref : "");
    try
    {
      // When findHandler gives null, URL uses its default handler lookup for the protocol.
      return new URL(protocol, host, port, file, URLFileSystem.findHandler(protocol));
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(protocol + ":" + file, e);
    }
  }
}
