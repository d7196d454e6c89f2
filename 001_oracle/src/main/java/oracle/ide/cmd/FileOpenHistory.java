/*
 * A singleton that keeps up to ten recent file URLs in the IDE properties under numbered keys,
 * newest at key 0. Reading rebuilds the list from those keys, and updating rewrites all ten.
 */
package oracle.ide.cmd;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.layout.IdeProperties;
import oracle.ide.net.URLFactory;

/**
 * The files opened last, newest first, kept in the IDE's properties.
 */
public final class FileOpenHistory
{
  private static final String KEY = "FileOpenHistory.";
  private static final int MAX = 10;
  private static final FileOpenHistory INSTANCE = new FileOpenHistory();

  private FileOpenHistory()
  {
  }

  public static FileOpenHistory getInstance()
  {
    return INSTANCE;
  }

  /** The files, newest first. */
  public synchronized List<URL> getFileHistory()
  {
    List<URL> urls = new ArrayList<URL>();
    IdeProperties p = Ide.getIdeProperties();
    // A key that is missing, or whose spec gives no URL, is skipped, so the list may be shorter
    // than ten; with no properties it is empty.
    for (int i = 0; p != null && i < MAX; i++)
    {
      String spec = p.getProperty(KEY + i);
      URL url = spec != null ? URLFactory.newURL(spec) : null;
      if (url != null)
        urls.add(url);
    }
    return urls;
  }

  /** Puts the URL first, once; the oldest beyond ten drop out. */
  public synchronized void updateFileHistory(URL url)
  {
    IdeProperties p = Ide.getIdeProperties();
    if (url == null || p == null)
      return;
    List<URL> urls = getFileHistory();
    // Matching is by string form, so reopening a file moves it to the front: history [a, b, c]
    // updated with b becomes [b, a, c].
    urls.removeIf(u -> u.toString().equals(url.toString()));
    urls.add(0, url);
    for (int i = 0; i < MAX; i++)
      if (i < urls.size())
        p.setProperty(KEY + i, urls.get(i).toString());
      else
        p.setProperty(KEY + i, null);
  }
}
