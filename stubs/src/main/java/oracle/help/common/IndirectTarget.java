// Stand-in for the help library's target by topic id (the help library is not available): the book maps the id to a page.
package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.help.library.Book;

public class IndirectTarget implements Target
{
  private final String _targetName;
  private final Book _book;

  public IndirectTarget(String targetName, Book book)
  {
    _targetName = targetName;
    _book = book;
  }

  public String getTargetName()
  {
    return _targetName;
  }

  /** The page the book maps the id to. */
  public URL getURL() throws MalformedURLException
  {
    URL url = _book.getURL(_targetName);
    if (url == null)
      throw new MalformedURLException("no topic " + _targetName + " in " + _book.getTitle());
    return url;
  }
}
