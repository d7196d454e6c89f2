/*
 * Default behaviour for one protocol: file URLs are answered through java.io.File, and any other
 * URL through its own connection, so a protocol with a working stream handler can be read without
 * a subclass.
 */
package oracle.ide.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

/**
 * How URLFileSystem works on URLs of one protocol; this base works on file URLs and reads any URL
 * through its connection. A protocol of its own registers a subclass.
 */
public class URLFileSystemHelper
{
  public boolean exists(URL url)
  {
    File f = toFile(url);
    if (f != null)
      return f.exists();
    // A URL that is not a file exists if a stream opens; try-with-resources closes that stream at
    // once.
    try (InputStream in = openInputStream(url))
    {
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public long getLength(URL url)
  {
    File f = toFile(url);
    if (f != null)
      return f.length();
    try
    {
      return url.openConnection().getContentLengthLong();
    }
    catch (IOException e)
    {
      // An I/O failure gives 0, the same as an empty resource; getContentLengthLong itself gives
      // -1 when the length is unknown.
      return 0;
    }
  }

  public boolean isRegularFile(URL url)
  {
    File f = toFile(url);
    return f != null ? f.isFile() : exists(url);
  }

  /** The URL of the directory that holds it, or null at the root. */
  public URL getParent(URL url)
  {
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    int slash = path.lastIndexOf('/');
    // For example, file:/a/b/c.txt and file:/a/b/c/ both give file:/a/b/, and /a gives /; the root
    // / becomes an empty path and gives null.
    return slash < 0 ? null : URLFactory.replacePathPart(url, path.substring(0, slash + 1));
  }

  public InputStream openInputStream(URL url) throws IOException
  {
    return url.openStream();
  }

  public OutputStream openOutputStream(URL url) throws IOException
  {
    File f = toFile(url);
    if (f != null)
    {
      // Creates missing parent directories first, so that the stream can be opened in a new tree.
      f.getParentFile().mkdirs();
      return new FileOutputStream(f);
    }
    URLConnection c = url.openConnection();
    c.setDoOutput(true);
    return c.getOutputStream();
  }

  /** The file of a file URL, else null. */
  public static File toFile(URL url)
  {
    if (!"file".equals(url.getProtocol()))
      return null;
    try
    {
      // The query is dropped first because File(URI) rejects a URI that has one. Any failure falls
      // back to the raw path, which stays URL-encoded (for example, %20 for a space).
      return new File(URLFactory.replaceQueryPart(url, null).toURI());
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      return new File(url.getPath());
    }
  }
}
