/*
 * Static front for file operations on URLs. Reads, writes, existence checks and lengths go to the
 * helper registered for the URL's protocol, falling back to a default helper. Name, suffix and
 * relative-spec methods work on the path text alone and never touch the disk. Watching is passed
 * to URLWatcher.INSTANCE, and stream handlers to URLStreamHandlerFactoryQueue.
 */
package oracle.ide.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IDE's access to the files its URLs name. Each protocol may have a helper of its own; the
 * protocols of the IDE's own URLs get their stream handlers from the factories added here.
 */
public final class URLFileSystem
{
  /**
   * Used for every protocol that has no helper registered.
   */
  private static final URLFileSystemHelper DEFAULT = new URLFileSystemHelper();
  /**
   * Helpers keyed by protocol name; a concurrent map lets registration and lookup happen on
   * different threads without locking.
   */
  private static final Map<String, URLFileSystemHelper> _helpers = new ConcurrentHashMap<String, URLFileSystemHelper>();

  private URLFileSystem()
  {
  }

  /** What a directory listing tells of one file. */
  public static final class FileInfo
  {
  }

  /**
   * Adds a factory of stream handlers; the VM asks the added factories for the protocols it
   * doesn't know itself.
   */
  public static void addURLStreamHandlerFactory(URLStreamHandlerFactory factory)
  {
    oracle.ide.boot.URLStreamHandlerFactoryQueue.addFactory(factory);
  }

  /** The handler that an added factory gives for the protocol, or null. */
  static URLStreamHandler findHandler(String protocol)
  {
    return oracle.ide.boot.URLStreamHandlerFactoryQueue.findHandler(protocol);
  }

  public static void registerHelper(String protocol, URLFileSystemHelper helper)
  {
    // A later registration for the same protocol replaces the earlier one.
    _helpers.put(protocol, helper);
  }

  private static URLFileSystemHelper helper(URL url)
  {
    URLFileSystemHelper h = _helpers.get(url.getProtocol());
    return h != null ? h : DEFAULT;
  }

  /** The file of a file URL, else null. */
  public static java.io.File toFile(URL url)
  {
    // A null URL gives null here before the helper reads its protocol.
    return url == null ? null : URLFileSystemHelper.toFile(url);
  }

  public static boolean isDirectory(URL url)
  {
    java.io.File f = toFile(url);
    return f != null && f.isDirectory();
  }

  /** Whether the URL's path names a directory: it ends with "/". */
  public static boolean isDirectoryPath(URL url)
  {
    // Tests the text only: file:/a/b gives false here even when /a/b is a directory on disk.
    return url.getPath().endsWith("/");
  }

  /** The URLs of the directory's entries that the filter takes, or null when it is no directory. */
  public static URL[] list(URL directory, URLFilter filter)
  {
    // listFiles also returns null on an I/O error, and that gives null here as well.
    java.io.File[] files = isDirectory(directory) ? toFile(directory).listFiles() : null;
    if (files == null)
      return null;
    java.util.List<URL> urls = new java.util.ArrayList<URL>();
    for (java.io.File f : files)
    {
      URL url = URLFactory.newFileURL(f);
      // A null filter takes every entry.
      if (filter == null || filter.accept(url))
        urls.add(url);
    }
    return urls.toArray(new URL[0]);
  }

  /** Whether the URL is the base URL or lies under it. */
  public static boolean isBaseURLFor(URL base, URL url)
  {
    // With mustBeUnderneath set, the spec is null unless the url's path starts with the base path
    // plus a slash. So base file:/a/ contains itself (spec ""), but base file:/a does not contain
    // file:/a.
    return toRelativeSpec(url, base, true) != null;
  }

  /** The URL of the canonical file of a file URL, with its case as on disk; other URLs as they are. */
  public static URL canonicalize(URL url)
  {
    java.io.File f = toFile(url);
    try
    {
      // A URL that is not a file URL is returned unchanged, as is any URL whose canonical path
      // cannot be read.
      return f == null ? url : replaceKeepingDirectorySlash(url, URLFactory.newFileURL(f.getCanonicalFile()));
    }
    catch (IOException e)
    {
      return url;
    }
  }

  private static URL replaceKeepingDirectorySlash(URL original, URL canonical)
  {
    // The canonical URL ends in a slash only if the directory exists, so the original's trailing
    // slash is put back to keep a directory URL one.
    return original.getPath().endsWith("/") && !canonical.getPath().endsWith("/")
           ? URLFactory.replacePathPart(canonical, canonical.getPath() + "/") : canonical;
  }

  /** Whether file names differ by case on this machine's file system. */
  public static boolean isLocalFileSystemCaseSensitive()
  {
    // File.equals follows the platform's case rule, so "A" and "a" are equal on a case-insensitive
    // system and the result there is false.
    return !new java.io.File("A").equals(new java.io.File("a")) ;
  }

  /**
   * Has the listener told of the files added to the directory or below it. A thread watches the
   * directories; only local directories are watched.
   */
  public static void addURLFileSystemListener(URL directory, URLFileSystemListener l)
  {
    URLWatcher.INSTANCE.add(directory, l);
  }

  public static void removeURLFileSystemListener(URL directory, URLFileSystemListener l)
  {
    URLWatcher.INSTANCE.remove(directory, l);
  }

  /** The directories that the listener hears of. */
  public static java.util.Collection getURLsForListener(URLFileSystemListener l)
  {
    return URLWatcher.INSTANCE.urlsOf(l);
  }

  public static boolean exists(URL url)
  {
    // A null URL gives false without consulting any helper.
    return url != null && helper(url).exists(url);
  }

  public static long getLength(URL url)
  {
    return helper(url).getLength(url);
  }

  public static URL getParent(URL url)
  {
    return helper(url).getParent(url);
  }

  public static InputStream openInputStream(URL url) throws IOException
  {
    return helper(url).openInputStream(url);
  }

  public static OutputStream openOutputStream(URL url) throws IOException
  {
    return helper(url).openOutputStream(url);
  }

  /** The last name of the URL's path. */
  public static String getName(URL url)
  {
    // For example, /a/b.txt gives b.txt and /a/b/ gives b; a path without a slash is returned
    // whole.
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return path.substring(path.lastIndexOf('/') + 1);
  }

  /** The extension of the URL's last name, with its dot, or "" when it has none. */
  public static String getSuffix(URL url)
  {
    String name = getName(url);
    // Only the last dot counts: x.tar.gz gives .gz, and a name like .profile gives .profile.
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot);
  }

  /** The URL's path without its extension. */
  public static String getPathNoExt(URL url)
  {
    String path = url.getPath();
    // Cuts the suffix's length off the whole path, so /a/b.txt gives /a/b.
    return path.substring(0, path.length() - getSuffix(url).length());
  }

  public static boolean hasSuffix(URL url, String suffix)
  {
    // A plain text test on the path, so suffix "txt" also matches /a/btxt; a null URL gives false.
    return url != null && url.getPath().endsWith(suffix);
  }

  /** The URL with the suffix added to its path, unless it ends with it already. */
  public static URL ensureSuffix(URL url, String suffix)
  {
    return hasSuffix(url, suffix) ? url : URLFactory.replacePathPart(url, url.getPath() + suffix);
  }

  /** The URL with the old suffix of its path changed to the new one. */
  public static URL convertSuffix(URL url, String oldSuffix, String newSuffix)
  {
    if (!hasSuffix(url, oldSuffix))
      return url;
    String path = url.getPath();
    // For example, /a/B.java converted from .java to .class gives /a/B.class; the query and ref
    // are kept.
    return URLFactory.replacePathPart(url, path.substring(0, path.length() - oldSuffix.length()) + newSuffix);
  }

  /**
   * The path of the URL relative to the base directory URL, such as "a/b.txt"; null when it has
   * another protocol or host, or, when it must be underneath, when it is not under the base.
   */
  public static String toRelativeSpec(URL url, URL base, boolean mustBeUnderneath)
  {
    // String.valueOf turns a null host into "null", so two URLs without hosts compare equal.
    if (url == null || base == null || !url.getProtocol().equals(base.getProtocol())
        || !String.valueOf(url.getHost()).equals(String.valueOf(base.getHost())))
      return null;
    // The base counts as a directory even without a trailing slash.
    String dir = base.getPath().endsWith("/") ? base.getPath() : base.getPath() + "/";
    String path = url.getPath();
    if (path.startsWith(dir))
      return path.substring(dir.length());
    if (mustBeUnderneath)
      return null;
    StringBuilder up = new StringBuilder();
    // Climbs one directory per step, adding "../", until dir is a prefix of the path or only "/"
    // is left. For example, /a/x/y.txt against base /a/b/c/ passes /a/b/ and then /a/, giving
    // ../../x/y.txt.
    while (!path.startsWith(dir) && dir.length() > 1)
    {
      dir = dir.substring(0, dir.lastIndexOf('/', dir.length() - 2) + 1);
      up.append("../");
    }
    return up + path.substring(dir.length());
  }

  /** Whether the two name the same resource: equal texts, without comparing hosts by address. */
  public static boolean equals(URL a, URL b)
  {
    // Compares the external texts rather than using URL.equals, which may resolve host names.
    return a == null ? b == null : b != null && a.toExternalForm().equals(b.toExternalForm());
  }
}
