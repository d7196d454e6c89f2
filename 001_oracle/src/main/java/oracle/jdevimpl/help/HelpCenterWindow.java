/*
 * Builds one help center window, created lazily by getInstance and shared through static methods.
 * Its tabs follow, in order, the navigator ids the help system returns. Favorites come from the
 * ids kept in HelpOptions, dynamic links from the help id of the last active view, cue cards from
 * book topics whose target name starts with cc_, and results from the help system's search. Every
 * topic list opens the chosen topic's target URL on a double click or Enter. The static methods
 * hold the class lock, so creation, disposal and refresh all see a single instance.
 */
package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.help.common.IndirectTarget;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.library.Book;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.ide.view.View;
import oracle.javatools.dialogs.MessageDialog;

/**
 * The help center: a search field above the navigators (table of contents, favorites, dynamic
 * links, cue cards) and the search results. Opening a topic of a navigator shows its page.
 */
final class HelpCenterWindow extends JFrame
{
  /**
   * Null until the first getInstance, and again after disposeInstance; it is guarded by the class
   * lock.
   */
  private static HelpCenterWindow _instance;

  private final JTabbedPane _tabs = new JTabbedPane();
  private final JTextField _searchField = new JTextField(20);
  /**
   * Ids 0 to 3 add the contents, favorites, dynamic and cue card tabs in array order.
   * switchNavigator relies on that order to turn an id into a tab index.
   */
  private final int[] _navigators;
  private final JDevTOCNavigator _toc;
  private final DefaultListModel<Topic> _favorites = new DefaultListModel<Topic>();
  private final DefaultListModel<Topic> _dynamic = new DefaultListModel<Topic>();
  private final DefaultListModel<Topic> _results = new DefaultListModel<Topic>();
  /**
   * Built up front but added as a tab only by the first successful search, so the tab is never
   * added twice.
   */
  private final JScrollPane _resultsPane = new JScrollPane(topicList(_results));

  private HelpCenterWindow()
  {
    super(HelpArb.getString(HelpArb.HELP_WINDOW_TITLE));
    JDevHelpSystemImpl help = helpSystem();
    _navigators = help.getNavigators();
    _toc = new JDevTOCNavigator(help.getBooks());
    List<Topic> cueCards = new ArrayList<Topic>();
    // Every book topic's target is cast to IndirectTarget, so a book topic with another kind of
    // target stops construction with a ClassCastException.
    for (Book b : help.getBooks())
      for (Topic t : b.getTopics())
        if (((IndirectTarget) t.getTarget()).getTargetName().startsWith("cc_"))
          cueCards.add(t);
    for (int n : _navigators)
    {
      if (n == 0)
        _tabs.addTab(HelpArb.getString(HelpArb.TOC_TAB_TITLE), _toc);
      else if (n == 1)
        _tabs.addTab(HelpArb.getString(HelpArb.FAVORITES_TAB_TITLE), new JScrollPane(topicList(_favorites)));
      else if (n == 2)
        _tabs.addTab(HelpArb.getString(HelpArb.DYNAMIC_HELP_TAB_TITLE), new JScrollPane(topicList(_dynamic)));
      else if (n == 3)
        _tabs.addTab(HelpArb.getString(HelpArb.CUE_CARDS_TAB_TITLE), new JScrollPane(topicList(model(cueCards))));
    }
    JButton search = new JButton(StringUtils.stripMnemonic(HelpArb.getString(HelpArb.SEARCH_MENU_ITEM)));
    search.addActionListener(e -> search());
    _searchField.addActionListener(e -> search());
    JPanel top = new JPanel(new BorderLayout(5, 0));
    top.add(_searchField, BorderLayout.CENTER);
    top.add(search, BorderLayout.EAST);
    getContentPane().add(top, BorderLayout.NORTH);
    getContentPane().add(_tabs, BorderLayout.CENTER);
    // Closing only hides the frame. The instance and its lists survive, and saveLayout reads
    // isVisible to record the state.
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    setSize(320, 560);
    WindowUtils.centerWindow(this, Ide.getMainWindow());
    // Fills the favorites tab at once, since later refreshFavorites calls reach only an existing
    // instance.
    refreshFavoritesImpl();
  }

  static synchronized HelpCenterWindow getInstance()
  {
    if (_instance == null)
      _instance = new HelpCenterWindow();
    return _instance;
  }

  /**
   * Clears the field after disposing, so the next getInstance builds a new window with fresh
   * navigators.
   */
  static synchronized void disposeInstance()
  {
    if (_instance != null)
      _instance.dispose();
    _instance = null;
  }

  /**
   * Creates the window when none exists yet, so calling this has the side effect of building the
   * whole help center.
   */
  static JDevTOCNavigator getTOCNavigator()
  {
    return getInstance()._toc;
  }

  /** Remembers whether the help center is open, so the next start opens it again. */
  static synchronized void saveLayout()
  {
    HelpOptions.getInstance().setHelpCenterWindowOpen(_instance != null && _instance.isVisible());
  }

  /**
   * Does nothing when no window exists; the constructor reads the favorites itself later.
   */
  static synchronized void refreshFavorites()
  {
    if (_instance != null)
      _instance.refreshFavoritesImpl();
  }

  /** Shows the tab of the navigator; the dynamic links are those of the active view. */
  void switchNavigator(int navigator)
  {
    for (int i = 0; i < _navigators.length; i++)
      if (_navigators[i] == navigator)
        _tabs.setSelectedIndex(i);
    // Dynamic links are rebuilt only when that tab is requested, not when the active view changes.
    if (navigator == 2)
      refreshDynamicLinks();
  }

  Component getCurrentNavigator()
  {
    return _tabs.getSelectedComponent();
  }

  void focusSearchControl()
  {
    _searchField.requestFocusInWindow();
  }

  /**
   * Keeps the order of the stored ids. Ids no book knows are skipped without notice, so the list
   * can be shorter than the stored favorites.
   */
  private void refreshFavoritesImpl()
  {
    _favorites.clear();
    for (String id : HelpOptions.getInstance().getFavorites())
    {
      Topic t = helpSystem().findTopic(id);
      if (t != null)
        _favorites.addElement(t);
    }
  }

  /**
   * Yields at most one link. The list is cleared first, so with no view, no GUI, no help id or an
   * unknown id the tab ends up empty.
   */
  private void refreshDynamicLinks()
  {
    _dynamic.clear();
    View view = Ide.getMainWindow().getLastActiveView();
    String id = view != null && view.getGUI() != null ? HelpUtils.getHelpID(view.getGUI()) : null;
    Topic t = id != null ? helpSystem().findTopic(id) : null;
    if (t != null)
      _dynamic.addElement(new DynamicLinkTopic(id, t.getLabel()));
  }

  /** Searches the books for the words of the search field and shows the topics found. */
  private void search()
  {
    String text = _searchField.getText().trim();
    // A blank or whitespace-only query shows an error and leaves the previous results in place.
    if (text.length() == 0)
    {
      MessageDialog.error(this, HelpArb.getString(HelpArb.NULL_SEARCH_TEXT_MSG), HelpArb.getString(HelpArb.SEARCH_ERROR_TITLE), null);
      return;
    }
    try
    {
      List<Topic> found = helpSystem().search(new UserQuery(text));
      // Cleared only after the search succeeds, so an IOException keeps the old results on screen.
      _results.clear();
      for (Topic t : found)
        _results.addElement(t);
    }
    catch (IOException e)
    {
      MessageDialog.error(this, HelpArb.format(HelpArb.SEARCHING_ERROR, text) + "\n" + e.getMessage(), HelpArb.getString(HelpArb.SEARCH_ERROR_TITLE), null);
      return;
    }
    if (_tabs.indexOfComponent(_resultsPane) < 0)
      _tabs.addTab(HelpArb.getString(HelpArb.SEARCH_RESULTS_TAB), _resultsPane);
    _tabs.setSelectedComponent(_resultsPane);
  }

  private static JDevHelpSystemImpl helpSystem()
  {
    return (JDevHelpSystemImpl) HelpSystem.getHelpSystem();
  }

  private static DefaultListModel<Topic> model(List<Topic> topics)
  {
    DefaultListModel<Topic> m = new DefaultListModel<Topic>();
    for (Topic t : topics)
      m.addElement(t);
    return m;
  }

  private static JList<Topic> topicList(DefaultListModel<Topic> model)
  {
    final JList<Topic> list = new JList<Topic>(model);
    openOnDoubleClickOrEnter(list, list::getSelectedValue);
    return list;
  }

  /** Opens the chosen topic of the component on a double click or Enter. */
  static void openOnDoubleClickOrEnter(Component c, final Supplier<Topic> chosen)
  {
    // The supplier runs when the event fires, so the selection at that moment is opened, not the
    // one at setup.
    c.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // Only a click count of exactly 2 opens; a third click in the same burst does nothing.
        if (e.getClickCount() == 2)
          open(chosen.get());
      }
    });
    c.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          open(chosen.get());
      }
    });
  }

  private static void open(Topic topic)
  {
    // An empty selection or a topic without a target is ignored silently.
    if (topic == null || !topic.hasTarget())
      return;
    try
    {
      // A DynamicLinkTarget whose id no book knows throws here and is reported as a failed URL.
      HelpSystemAddin.openEditorInFrameExternal(topic.getTarget().getURL());
    }
    catch (MalformedURLException e)
    {
      HelpSystemAddin.showJavadocException(HelpSystemAddin.DOCERROR_URL_FAILED, e.getMessage());
    }
  }

  /** A dynamic link: the topic of the active view's help id. */
  private static final class DynamicLinkTopic implements MultipleTypeTopic
  {
    private final DynamicLinkTarget _target;
    private final String _label;

    DynamicLinkTopic(String topicId, String label)
    {
      _target = new DynamicLinkTarget(topicId);
      _label = label;
    }

    public int getTopicType()
    {
      return 1;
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

    /**
     * The topic belongs to no book; its target finds the page through the id instead.
     */
    public Book getParentBook()
    {
      return null;
    }

    public URL getActiveIcon()
    {
      return null;
    }

    public URL getDefaultIcon()
    {
      return null;
    }

    /**
     * JList shows this text, so each row displays the topic label.
     */
    public String toString()
    {
      return _label;
    }
  }
}
