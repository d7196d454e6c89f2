/*
 * Implements the IDE help system over a list of Books, which getBooks reads lazily from the
 * shipped help sets and then from the registered ones. Topic lookups scan the books in that order
 * and take the first match. goTo resolves an id to a URL and opens it in a HelpWindow while a
 * modal window is active, or in the topic editor otherwise. getBooks and clearHelpSystem share the
 * object's lock, so a clear can't interleave with a load.
 */
package oracle.jdevimpl.help;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import oracle.bali.ewt.help.HelpUtils;
import oracle.help.common.IndirectTarget;
import oracle.help.common.Topic;
import oracle.help.library.Book;
import oracle.ide.help.HelpSystem;
import oracle.ide.util.IdeUtil;

/**
 * The IDE's help system: the help books of the help sets that ship with the IDE, opened in the
 * help topic editor, or in a help window over a modal dialog.
 */
final class JDevHelpSystemImpl extends HelpSystem
{
  /** The help sets, resources of this class's loader. */
  static final String[] HELP_SETS = { "oracle/jdevimpl/help/doc/helpset.xml" };

  private static final Logger LOG = Logger.getLogger(JDevHelpSystemImpl.class.getName());

  private int[] _navigators = new int[0];
  private List<Book> _books;

  void supportsNavigators(int[] navigators)
  {
    // The array is copied here and again in getNavigators, so callers can't change the supported
    // set after the call.
    _navigators = navigators.clone();
  }

  boolean isNavigatorSupported(int navigator)
  {
    for (int n : _navigators)
      if (n == navigator)
        return true;
    return false;
  }

  /** The supported navigators, in their order. */
  int[] getNavigators()
  {
    return _navigators.clone();
  }

  /** Reads the help books, once. */
  synchronized List<Book> getBooks()
  {
    // A book that fails to load is logged and skipped, so a missing help set yields fewer books
    // and never an exception.
    if (_books == null)
    {
      _books = new ArrayList<Book>();
      for (String helpSet : HELP_SETS)
      {
        URL url = JDevHelpSystemImpl.class.getClassLoader().getResource(helpSet);
        try
        {
          if (url == null)
            throw new IOException("help set " + helpSet + " not found");
          _books.add(new Book(url));
        }
        catch (IOException e)
        {
          LOG.log(Level.WARNING, HelpArb.format(HelpArb.FAILED_TO_FIND_FILE, helpSet), e);
        }
      }
      // Registered sets come after the shipped ones, so on a duplicate topic id findTopic and
      // findTopicURL return the shipped book's entry.
      for (URL url : getRegisteredHelpSetURLs())
      {
        try
        {
          _books.add(new Book(url));
        }
        catch (IOException e)
        {
          LOG.log(Level.WARNING, HelpArb.format(HelpArb.FAILED_TO_FIND_FILE, url), e);
        }
      }
    }
    // Returns an unmodifiable view of the current list; after clearHelpSystem, a view handed out
    // earlier still shows the old books.
    return Collections.unmodifiableList(_books);
  }

  /** Reads the books when the main window has opened, so the first topic opens at once. */
  void loadHelpWindows()
  {
    getBooks();
  }

  /** The topic of that id in the books, or null. */
  Topic findTopic(String topicId)
  {
    for (Book b : getBooks())
    {
      Topic t = b.getTopic(topicId);
      if (t != null)
        return t;
    }
    return null;
  }

  URL findTopicURL(String topicId)
  {
    // Returns the URL from the first book that has one for the id; null when no book has it.
    for (Book b : getBooks())
      if (b.getURL(topicId) != null)
        return b.getURL(topicId);
    return null;
  }

  /** The id of the topic whose page that is, or null. */
  String findTopicId(URL page)
  {
    // Compares the page URL of each topic with the given one; a null page scans every topic and
    // then returns null.
    for (Book b : getBooks())
      for (Topic t : b.getTopics())
      {
        String id = ((IndirectTarget) t.getTarget()).getTargetName();
        if (page != null && oracle.ide.net.URLFileSystem.equals(b.getURL(id), page))
          return id;
      }
    return null;
  }

  public void goTo(String topicId)
  {
    URL url = findTopicURL(topicId);
    if (url == null)
    {
      JOptionPane.showMessageDialog(IdeUtil.getMainWindow(), HelpArb.getString(HelpArb.JDEVHELP_NOHELP), HelpArb.getString(HelpArb.ERROR_TITLE),
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    // While a modal window is active the page goes to a window it owns, since editors can't be
    // reached; otherwise it opens in the editor.
    if (IdeUtil.findActiveModalWindow() != null)
      HelpWindow.show(url);
    else
      HelpSystemAddin.openEditorInFrameExternal(url);
  }

  public void showHelp(JComponent component)
  {
    // The id comes from the component's help id; without one, an information message is shown in
    // place of a page.
    String id = HelpUtils.getHelpID(component);
    if (id != null)
      goTo(id);
    else
      JOptionPane.showMessageDialog(IdeUtil.getMainWindow(), HelpArb.getString(HelpArb.HELP_SYSTEM_ERROR), HelpArb.getString(HelpArb.HELP_WINDOW_TAB),
                                    JOptionPane.INFORMATION_MESSAGE);
  }

  /** The topics of the books that the query finds. */
  List<Topic> search(UserQuery query) throws IOException
  {
    List<Topic> found = new ArrayList<Topic>();
    // With local search off the result is empty. Otherwise the second argument to Book.search is
    // true for every search type except SEARCH_ANY_WORDS, including 0 and any unknown value.
    if (!query.includeLocal())
      return found;
    for (Book b : getBooks())
      found.addAll(b.search(query.getQueryText(), query.getSearchType() != HelpOptions.SEARCH_ANY_WORDS,
                            query.getCaseSensitive()));
    return found;
  }

  /** No tips of the day ship with this program. */
  public boolean hasTipOfDayEntries()
  {
    return false;
  }

  public void showTipOfTheDay()
  {
  }

  static boolean getShowTipOfDayPreference()
  {
    return HelpOptions.getInstance().getShowTipOfDay();
  }

  public synchronized void clearHelpSystem()
  {
    // Dropping the list makes the next getBooks read every help set again.
    _books = null;
    HelpCenterWindow.disposeInstance();
  }
}
