/*
 * Provides the IDE's log manager, which shows log pages as tabs inside one dockable log window and
 * sends java.util.logging output to a fixed Messages page. The window and its tab container are
 * built together, lazily, on first request. Methods that only query state check the container for
 * null and report an empty result rather than build it. After initialize registers the manager, a
 * dock factory and a View menu item, a listener waits for the main window to open, drains a queued
 * logging handler and starts a thread that keeps forwarding new records. Clear, close, navigate
 * and open-from-file commands run through handleEvent, and update sets whether they are enabled.
 */
package oracle.ideimpl.log;

import java.net.URL;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.customtab.CustomTabPage;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockUtil;
import oracle.ide.editor.EditorManager;
import oracle.ide.log.AbstractLogManager;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogPage;
import oracle.ide.log.LogRecognizer;
import oracle.ide.log.LogWindow;
import oracle.ide.log.MessagePage;
import oracle.ide.log.QueuedLoggingHandler;
import oracle.ide.net.URLChooser;
import oracle.ide.resource.IdeArb;
import oracle.ide.resource.LogArb;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.IdeUtil;

public class TabbedLogManager extends AbstractLogManager implements Addin {

  /**
   * The Messages page is created once by getMsgPage, and closePage and removeAll both skip it, so
   * its tab cannot be closed.
   */
  private LogPage _msgPage;
  private LogWindowImpl _logWindow;
  /**
   * Assigned only in getLogWindowImpl, together with _logWindow, so null here means no log window
   * has been built yet.
   */
  private TabbedPage _tabbedPage;

  private TabbedLogManager() {
    super();
  }

  /**
   * Adding to the tab container first forces the window to exist before the base manager records
   * the page.
   */
  public void addPage(LogPage page) {
    getTabbedPage().addPage(page);
    super.addPage(page);
  }

  /**
   * Does nothing when no window was built; the Messages page is also ignored, because closePage
   * refuses it.
   */
  public void removePage(LogPage page) {
    if (_tabbedPage != null)
      closePage(page);
  }

  public LogPage getMsgPage() {
    if (_msgPage == null) {
      _msgPage = new MessagePage();

      // Hide the close 'x' on the Messages tab.
      Runnable runnable =
        new Runnable() {
          // Runs later on the event dispatch thread, when the page may already have its tab; if no
          // tab is found, its close button is left as it is.
          public void run() {
            CustomTabPage tabPage =
              _tabbedPage.getTabPageForLogPage(_msgPage);

            if (tabPage != null)
              tabPage.setCloseable(false);
          }
        };

      // This is done later on the dispatch thread.
      SwingUtilities.invokeLater(runnable);
    }

    return _msgPage;
  }

  /**
   * getLogWindowImpl is called only for its side effect of building _tabbedPage.
   */
  protected TabbedPage getTabbedPage() {
    // Make sure the log window is created.
    getLogWindowImpl();

    return _tabbedPage;
  }

  public LogWindow getLogWindow() {
    return getLogWindowImpl();
  }

  protected LogWindowImpl getLogWindowImpl() {
    // The mouse listener is installed once, at the same moment the container is created.
    if (_logWindow == null) {
      _tabbedPage = new TabbedPage();
      _logWindow = new LogWindowImpl(_tabbedPage);
      installMouseListener(_tabbedPage);
    }

    return _logWindow;
  }

  /**
   * Answers false without building the window.
   */
  public boolean isLogVisible() {
    if (_logWindow == null)
      return false;

    return _logWindow.isVisible();
  }

  public void showLog() {
    DockUtil.showDockableWindow(getLogWindowImpl());

    // Focus the GUI component of the selected page of the LogWindowImpl,
    // not the entire view.
    LogPage logPage = getSelectedPage();

    // Focus goes to the selected page's own component, not to the whole window; with no pages,
    // nothing is focused.
    if (logPage != null)
      GraphicsUtils.focusComponentOrChild(logPage.getLogPageView().getGUI(),
                                          true);
  }

  public void hideLog() {
    // The null check keeps a hide request from building a window just to hide it.
    if (_logWindow != null)
      DockUtil.hideDockableWindow(getLogWindowImpl());
  }

  public void toggleLog(Context context) {
    DockUtil.smartToggleDockableWindow(getLogWindowImpl(), context);
  }

  public void initialize() {
    LogManager.setLogManager(this);

    // Install the factory for the LogWindow.
    DockStation dockStation = DockStation.getDockStation();

    if (dockStation != null)
      dockStation.registerDockableFactory("LogWindow",
                                          LogDockableFactory.getInstance());

    // The resulting command is offered in the View menu's alphabetized views section.
    IdeAction action =
      IdeAction.get(34, "oracle.ide.cmd.LogWindowCommand",
                    IdeArb.getString(172), IdeMainWindow.ACTION_CATEGORY_VIEW,
                    IdeArb.getInteger(173), IdeArb.getInstance(), 174,
                    null, true);

    JMenuItem logMenuItem = Ide.getMenubar().createMenuItem(action);
    Menubar menuMgr = Ide.getMenubar();
    JMenu viewMenu = MenuManager.getJMenu("View");
    menuMgr.add(logMenuItem, viewMenu, MenuConstants.SECTION_VIEW_ALPHABETIZED_VIEWS);

    IdeAction showDropdownAction =
      IdeAction.find(EditorManager.SHOW_DROPDOWN_CMD_ID);

    // Registering as a controller of the drop-down command lets handleEvent show the tab list
    // whenever a log page is the context's view.
    showDropdownAction.addController(this);
    
    startJavaLogging();
  }

  private QueuedLoggingHandler findQueuedLoggingHandler() {
    // Searches the handlers of the root logger, which is the global logger's parent, and returns
    // the first queued handler or null.
    Logger root = Logger.global.getParent();
    Handler[] handlers = root.getHandlers();

    for (Handler handler : handlers) {
      if (handler instanceof QueuedLoggingHandler)
        return (QueuedLoggingHandler)handler;
    }

    return null;
  }

  private void startJavaLogging() {
    // Run this once the main window has been opened.
    Ide.addIdeListener(new IdeListener() {

        public void addinsLoaded(IdeEvent e) { }

        public void mainWindowOpened(IdeEvent e) {
          // The listener removes itself, so logging starts only once, on the first
          // main-window-opened event.
          Ide.removeIdeListener(this);
          startJavaLoggingImpl();
        }

        public void mainWindowClosing(IdeEvent e) { }
      });
      
  }

  private void startJavaLoggingImpl() {
    QueuedLoggingHandler qlh = findQueuedLoggingHandler();

    if (qlh == null)  // No queued logging handler exists
      return;

    // Flush the logging messages that have already been queued up
    // before we got into this method.
    for (LogRecord record = qlh.poll(); record != null; record = qlh.poll())
      getMsgPage().log(qlh.getFormatter().format(record));

    // Now just listen for logging messages in the queue.
    Runnable poller =
      new Runnable() {
        public void run() {
          // The outer loop means an interruption only restarts the inner take loop, so the thread
          // keeps forwarding records.
          for (;;) {
            try {
              for (;;) {
                LogRecord record = qlh.take();

                // Records with a null message are dropped rather than formatted.
                if (record != null && record.getMessage() != null)
                  getMsgPage().log(qlh.getFormatter().format(record));
              }
            }
            catch (InterruptedException e) {
              Thread.interrupted();
            }
          }
        }
      };

    Thread t = new Thread(poller, "Log Poller");
    // Minimum priority keeps log forwarding from competing with UI work.
    t.setPriority(Thread.MIN_PRIORITY);
    t.start();
  }

  public int getPageCount() {
    // With no window yet, counts are 0, getPages gives an empty array and getSelectedPage gives
    // null.
    if (_tabbedPage != null)
      return _tabbedPage.getPageCount();

    return 0;
  }

  public LogPage[] getPages() {
    if (_tabbedPage == null)
      return new LogPage[0];

    return _tabbedPage.getPages();
  }

  public LogPage getSelectedPage() {
    if (getPageCount() > 0)
      return _tabbedPage.getSelectedPage();

    return null;
  }

  /**
   * Returns true for commands it consumed; a drop-down request whose context is not a log page
   * falls through to false.
   */
  public boolean handleEvent(IdeAction action, Context context) {
    int cmdId = action.getCommandId();

    if (cmdId == CLEAR_LOG_CMD_ID) {
      LogPage page = _tabbedPage.getSelectedPage();

      if (page != null)
        page.clearAll();

      return true;
    }
    else if (cmdId == CLOSE_LOG_CMD_ID) {
      // If the context has this log page, then close that one.
      // Otherwise, close the selected one.
      if (context != null && context.getView() instanceof LogPage)
        closePage((LogPage) context.getView());
      else {
        LogPage page = _tabbedPage.getSelectedPage();
        closePage(page);
      }

      return true;
    }
    else if (cmdId == CLOSE_OTHER_LOGS_CMD_ID) {
      removeAll(_tabbedPage.getSelectedPage());
      return true;
    }
    else if (cmdId == CLOSE_ALL_LOGS_CMD_ID) {
      removeAll(null);
      return true;
    }
    else if (cmdId == 30 ||
             cmdId == 31) {
      return true;
    }
    else if (cmdId == 70) {
      _tabbedPage.navigateLeft();
      return true;
    }
    else if (cmdId == 71) {
      _tabbedPage.navigateRight();
      return true;
    }
    else if (cmdId == EditorManager.SHOW_DROPDOWN_CMD_ID) {
      // If the context has a log tab page, then display the drop down.
      if (context != null && context.getView() instanceof LogPage) {
        _tabbedPage.displayDropDownMenu();
        return true;
      }
    }
    else if (cmdId == OPEN_FILE_CMD_ID) {
      openPageFromFile();
      return true;
    }

    return false;
  }

  public boolean update(IdeAction action, Context context) {
    int cmdId = action.getCommandId();

    if (cmdId == CLOSE_OTHER_LOGS_CMD_ID) {
      boolean enabled = false;

      // With only one page, say Messages alone, there is nothing else to close, so the command is
      // disabled.
      if (_tabbedPage.getPageCount() > 1)
        enabled = true;

      action.setEnabled(enabled);
      return true;
    }
    else if (cmdId == CLOSE_LOG_CMD_ID) {
      LogPage page = getSelectedPage();

      // Close is disabled while the Messages page is selected, matching closePage's refusal to
      // close it.
      if (page == getMsgPage())
        action.setEnabled(false);
      else
        action.setEnabled(true);

      return true;
    }
    else if (cmdId == 30 ||
             cmdId == 31) {
      action.setEnabled(false);
      return true;
    }
    else if (cmdId == OPEN_FILE_CMD_ID) {
      List recognizerList = getLogRecognizers();

      // Opening a file needs at least one recognizer to supply a filter and parse the file.
      if (recognizerList.size() > 0)
        action.setEnabled(true);
      else
        action.setEnabled(false);

      return true;
    }

    return false;
  }

  protected Context getContext(EventObject event) {
    return getTabbedPage().getContext(event);
  }

  /**
   * Closes every page except skipPage and the Messages page; a null skipPage closes all but
   * Messages. Focus is then restored to the kept page, if any.
   */
  private void removeAll(LogPage skipPage) {
    if (_tabbedPage == null)
      return;

    LogPage[] pages = _tabbedPage.getPages();

    for (int i = 0; i < pages.length; i++) {
      LogPage page = pages[i];

      if (page != skipPage && page != getMsgPage())
        closePage(page);
    }

    IdeUtil.tryToRestoreFocus(skipPage != null ?
                              skipPage.getLogPageView().getGUI() : null);
  }

  private void closePage(LogPage page) {
    // Removes the tab first, then the base manager's record, and only then closes the page's view.
    if (page != getMsgPage()) {
      _tabbedPage.removePage(page);
      super.removePage(page);

      page.getLogPageView().close();
    }
  }

  private void openPageFromFile() {
    URL fileToOpen = null;
    URLChooser chooser = DialogUtil.newURLChooser();

    // The chooser shows only filters taken from the registered recognizers.
    chooser.clearChooseableURLFilters();

    List recognizerList = getLogRecognizers();
    int size = recognizerList.size();

    for (int i = 0; i < size; i++) {
      LogRecognizer recognizer = (LogRecognizer)recognizerList.get(i);
      chooser.addChooseableURLFilter(recognizer.getFilter());
    }

    // Any result other than 0 is treated as a cancel.
    if (chooser.showOpenDialog(Ide.getMainWindow()) != 0)
      return;

    fileToOpen = chooser.getSelectedURL();

    LogRecognizer recognizerToUse = null;
    Class dataClass = null;

    for (int i = 0; i < size; i++) {
      LogRecognizer recognizer = (LogRecognizer)recognizerList.get(i);

      // The first recognizer that returns a non-null data class wins, and that class is passed to
      // create.
      if ((dataClass = recognizer.recognize(fileToOpen)) != null) {
        recognizerToUse = recognizer;
        break;
      }
    }

    if (recognizerToUse != null) {
      try {
        LogPage page = recognizerToUse.create(fileToOpen, dataClass);

        // Show the page.
        page.getLogPageView().show();
      }
      catch (Exception e) {
        showErrorDialog(LogArb.getString(34),
                        LogArb.getString(33));
        e.printStackTrace();
      }
    }
    else {
      showErrorDialog(LogArb.getString(32),
                      LogArb.getString(33));
    }
  }

  private void showErrorDialog(String message, String title) {
    // Modal error dialog centred on the IDE main window.
    JOptionPane.showMessageDialog(Ide.getMainWindow(), message, title,
                                  JOptionPane.ERROR_MESSAGE);
  }
}
