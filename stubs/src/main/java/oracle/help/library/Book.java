// Stand-in for the help library's book (the help library is not available): a help set of HTML topics, searchable by word.
package oracle.help.library;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.help.common.IndirectTarget;
import oracle.help.common.Target;
import oracle.help.common.Topic;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A help book read from a help set file: {@code <helpset title="..."><topic id="..." file="page.html"
 * title="..."/>...</helpset>}; the files are relative to the help set. Its topics, in the file's
 * order, are its table of contents.
 */
public class Book
{
  private final String _title;
  private final Map<String, URL> _urls = new LinkedHashMap<String, URL>();
  private final List<Topic> _topics = new ArrayList<Topic>();

  public Book(URL helpSet) throws IOException
  {
    try (InputStream in = helpSet.openStream())
    {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      _title = root.getAttribute("title");
      NodeList list = root.getElementsByTagName("topic");
      for (int i = 0; i < list.getLength(); i++)
      {
        Element e = (Element) list.item(i);
        _urls.put(e.getAttribute("id"), new URL(helpSet, e.getAttribute("file")));
        _topics.add(new BookTopic(e.getAttribute("id"), e.getAttribute("title")));
      }
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("unreadable help set " + helpSet, e);
    }
  }

  public String getTitle()
  {
    return _title;
  }

  /** The topics, in the order of the table of contents. */
  public List<Topic> getTopics()
  {
    return new ArrayList<Topic>(_topics);
  }

  /** The page of the topic id, or null when the book has no such topic. */
  public URL getURL(String topicId)
  {
    return _urls.get(topicId);
  }

  /** The topic of that id, or null. */
  public Topic getTopic(String topicId)
  {
    for (Topic t : _topics)
      if (((IndirectTarget) t.getTarget()).getTargetName().equals(topicId))
        return t;
    return null;
  }

  /**
   * The topics whose title or page text holds the words of the query: all of them, or any of
   * them; with or without regard to case.
   */
  public List<Topic> search(String query, boolean allWords, boolean caseSensitive) throws IOException
  {
    String[] words = query.trim().split("\\s+");
    List<Topic> found = new ArrayList<Topic>();
    for (Topic t : _topics)
    {
      String text = t.getLabel() + " " + text(t.getTarget().getURL());
      if (!caseSensitive)
        text = text.toLowerCase(Locale.ROOT);
      int hits = 0;
      for (String w : words)
        if (w.length() > 0 && text.contains(caseSensitive ? w : w.toLowerCase(Locale.ROOT)))
          hits++;
      if (allWords ? hits == words.length : hits > 0)
        found.add(t);
    }
    return found;
  }

  /** The text of the page, without its tags. */
  private static String text(URL page) throws IOException
  {
    try (InputStream in = page.openStream())
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s)<[^>]*>", " ")
               .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
  }

  private final class BookTopic implements Topic
  {
    private final Target _target;
    private final String _label;

    BookTopic(String id, String label)
    {
      _target = new IndirectTarget(id, Book.this);
      _label = label;
    }

    public String getLabel()
    {
      return _label;
    }

    public Target getTarget()
    {
      return _target;
    }

    public boolean hasTarget()
    {
      return true;
    }

    public Book getParentBook()
    {
      return Book.this;
    }

    public URL getActiveIcon()
    {
      return null;
    }

    public URL getDefaultIcon()
    {
      return null;
    }

    public String toString()
    {
      return _label;
    }
  }
}
