/*
 * Keeps root URLs in a ListStructure, without duplicates and in insertion order, and resolves
 * relative paths against them. A lookup takes the first root that has the file, while a listing
 * merges the matching children of every root. asList rebuilds URLs from the stored entries on
 * every call, so each method works on a fresh copy.
 */
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.data.ListStructure;

/**
 * An ordered list of root directory URLs, such as a project's source path, and the files and
 * directories under them by relative path ("a/b/" for a directory, "a/b/C.java" for a file).
 */
public class URLPath
{
  /**
   * Holds URL objects, or objects whose toString text is a URL spec.
   */
  private final List<Object> _entries;

  public URLPath()
  {
    this(ListStructure.newInstance());
  }

  /** A path kept in the list, so that its entries are stored with it. */
  public URLPath(ListStructure list)
  {
    _entries = list;
  }

  /** A path of the one URL. */
  public URLPath(URL url)
  {
    this();
    add(url);
  }

  public void add(URL url)
  {
    // Duplicates are found through URL.equals on the converted list.
    if (url != null && !asList().contains(url))
      _entries.add(url);
  }

  public void add(URLPath path)
  {
    for (URL url : path.asList())
      add(url);
  }

  /** Makes the entries those URLs, in their order. */
  public void setEntries(URL[] entries)
  {
    _entries.clear();
    for (URL url : entries)
      add(url);
  }

  public URL[] getEntries()
  {
    return asList().toArray(new URL[0]);
  }

  public List<URL> asList()
  {
    List<URL> urls = new ArrayList<URL>();
    for (Object o : _entries)
      urls.add(o instanceof URL ? (URL) o : URLFactory.newURL(o.toString()));
    return urls;
  }

  public Iterator iterator()
  {
    return asList().iterator();
  }

  /** The URL of the relative path under the first root where it exists, or null. */
  public URL toQualifiedURL(String relPath)
  {
    // For example, with roots /src/ and /gen/, a/B.java gives /gen/a/B.java only when
    // /src/a/B.java does not exist.
    for (URL root : asList())
    {
      URL url = URLFactory.newURL(root, relPath);
      if (url != null && URLFileSystem.exists(url))
        return url;
    }
    return null;
  }

  /** The path of the URL relative to the first root that holds it, or null. */
  public String toRelativePath(URL url)
  {
    for (URL root : asList())
    {
      // With mustBeUnderneath set, only a root that contains the url answers, and a url outside
      // every root gives null.
      String rel = URLFileSystem.toRelativeSpec(url, root, true);
      if (rel != null)
        return rel;
    }
    return null;
  }

  /** The relative paths ("a/b/") of the directories in the directory of the relative path. */
  public List getDirectories(String relPath, URLFilter filter)
  {
    List<String> dirs = new ArrayList<String>();
    for (URL url : list(relPath, true, filter))
      dirs.add(toRelativePath(url));
    return dirs;
  }

  /** The URLs of the files in the directory of the relative path, under every root. */
  public List getFiles(String relPath, URLFilter filter)
  {
    return list(relPath, false, filter);
  }

  /** The URLs of the files and, when asked, of the directories, under every root. */
  public List getFilesAndDirectories(String relPath, boolean directoriesOnly, URLFilter filter)
  {
    List<URL> all = list(relPath, true, filter);
    // Directories come first, then files, from two separate passes over all roots; directoriesOnly
    // skips the second pass.
    if (!directoriesOnly)
      all.addAll(list(relPath, false, filter));
    return all;
  }

  private List<URL> list(String relPath, boolean directories, URLFilter filter)
  {
    List<URL> urls = new ArrayList<URL>();
    for (URL root : asList())
    {
      // A null or empty relPath lists the children of each root itself.
      URL dirURL = relPath == null || relPath.isEmpty() ? root : URLFactory.newURL(root, relPath);
      File dir = dirURL != null ? URLFileSystemHelper.toFile(dirURL) : null;
      File[] children = dir != null ? dir.listFiles() : null;
      // A root that is not a file URL, or that lacks the directory, is skipped.
      if (children == null)
        continue;
      // Sorted by File's path order, so each root's children come out in a stable order; a name
      // found under two roots appears twice.
      java.util.Arrays.sort(children);
      for (File f : children)
      {
        if (f.isDirectory() != directories)
          continue;
        URL url = URLFactory.newFileURL(f);
        // The slash is added so that toRelativePath gives directory paths in the "a/b/" form.
        if (directories && !url.getPath().endsWith("/"))
          url = URLFactory.replacePathPart(url, url.getPath() + "/");
        if (filter == null || filter.accept(url))
          urls.add(url);
      }
    }
    return urls;
  }
}
