/*
 * Keeps a list of log pages parallel to the tabs of a scrolling tabbed pane, so index i in _pages
 * names the page shown in tab i. addPage and removePage change the list and the tabs together.
 * Every lookup, whether of the selected page, a tab header or the context of a mouse event, turns
 * a tab index into a page through that list. Each tab header has a close action that asks the log
 * manager to remove the page rather than removing the tab directly.
 */
package oracle.ideimpl.log;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import oracle.ide.Context;
import oracle.ide.controls.customtab.CustomTabPage;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogPage;
import oracle.ide.log.MessagePage;

/**
 * The tabs of the log window, one a log page.
 */
class TabbedPage extends JTabbedPane
{
  /**
   * Parallel to the tab indexes. Both must change at the same position, or lookups by index return
   * the wrong page.
   */
  private final List<LogPage> _pages = new ArrayList<LogPage>();

  TabbedPage()
  {
    super(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
  }

  void addPage(final LogPage page)
  {
    // A page that is already shown is not added again, so repeated calls leave a single tab.
    if (_pages.contains(page))
      return;
    _pages.add(page);
    addTab(page.getTabName(), page.getGUI());
    // Replaces the header of the tab just added, which is the last one. Only a MessagePage
    // supplies an icon; other pages pass null.
    setTabComponentAt(getTabCount() - 1,
                      new CustomTabPage(page.getTabName(), page instanceof MessagePage ? ((MessagePage) page).getTabIcon() : null,
                                        () -> LogManager.getLogManager().removePage(page)));
    // The newly added page becomes the selected tab.
    setSelectedIndex(getTabCount() - 1);
  }

  void removePage(LogPage page)
  {
    // The index is taken from the list and then used for the tab as well, which keeps the two
    // aligned. A page that is not in the list is ignored.
    int i = _pages.indexOf(page);
    if (i >= 0)
    {
      _pages.remove(i);
      removeTabAt(i);
    }
  }

  int getPageCount()
  {
    return _pages.size();
  }

  LogPage[] getPages()
  {
    return _pages.toArray(new LogPage[0]);
  }

  LogPage getSelectedPage()
  {
    int i = getSelectedIndex();
    return i >= 0 ? _pages.get(i) : null;
  }

  CustomTabPage getTabPageForLogPage(LogPage page)
  {
    int i = _pages.indexOf(page);
    return i >= 0 ? (CustomTabPage) getTabComponentAt(i) : null;
  }

  void navigateLeft()
  {
    // Adding getTabCount() before subtracting keeps the sum non-negative. With 3 tabs and tab 0
    // selected, (0 + 3 - 1) % 3 = 2, which wraps to the last tab.
    if (getTabCount() > 0)
      setSelectedIndex((getSelectedIndex() + getTabCount() - 1) % getTabCount());
  }

  void navigateRight()
  {
    // With 3 tabs and tab 2 selected, (2 + 1) % 3 = 0, which wraps to the first tab.
    if (getTabCount() > 0)
      setSelectedIndex((getSelectedIndex() + 1) % getTabCount());
  }

  /** A menu of the pages under the tabs, choosing one selects it. */
  void displayDropDownMenu()
  {
    JPopupMenu menu = new JPopupMenu();
    for (final LogPage page : getPages())
    {
      JMenuItem item = new JMenuItem(page.getTabName());
      item.addActionListener(e -> setSelectedIndex(_pages.indexOf(page)));
      menu.add(item);
    }
    // The menu is placed 20 pixels down when the pane has a height, and at its top edge otherwise.
    menu.show(this, 0, getHeight() > 0 ? 20 : 0);
  }

  /** The context of the page under the event, else of the selected page. */
  Context getContext(EventObject event)
  {
    LogPage page = getSelectedPage();
    // Only a mouse event from this pane can pick a different page. A point that is not over a tab
    // keeps the selected page, which is null when no tab is selected.
    if (event instanceof MouseEvent && event.getSource() == this)
    {
      int i = indexAtLocation(((MouseEvent) event).getX(), ((MouseEvent) event).getY());
      if (i >= 0)
        page = _pages.get(i);
    }
    return Context.newIdeContext(page, event);
  }
}
