/*
 * Sets up the IDE help subsystem as an editor add-in. initialize creates the JDevHelpSystemImpl
 * held in the static _helpSystem and publishes it as the default help provider and HelpSystem. It
 * also registers the Help menu actions, accelerator files, preferences, the help topic editor,
 * print factories and file extensions, and adds this class as a shutdown hook. The actions route
 * back to this class as their controller: handleEvent opens help center navigators, web pages or
 * help topic editors, and update enables the actions. Work that needs the main window (welcome
 * page, tip of the day, restoring the help center, loading help windows) waits for a one-shot IDE
 * listener, and welcome page URLs are rewritten to the startpage protocol, which the nested
 * handler, connection and file-system helper serve by mapping them back to file URLs without their
 * query.
 */
package oracle.jdevimpl.help;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeAdapter;
import oracle.ide.IdeEvent;
import oracle.ide.ProductInformation;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.cmd.ShutdownHook;
import oracle.ide.config.IdeSettings;
import oracle.ide.config.Preferences;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFileSystemHelper;
import oracle.ide.print.PrintManager;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.MenuSpec;
import oracle.ide.webbrowser.BrowserRunner;
import oracle.ideri.util.Product;
import oracle.javatools.icons.OracleIcons;

/**
 * HelpSystemAddin implements the add-in entry point. It installs the help
 * system implementation, the Help menu actions and the help topic editor.
 */
public final class HelpSystemAddin extends EditorAddin
  implements ShutdownHook, Controller {

  // help menu weights
  private static final float WEIGHT_HELP_SEARCH = 1.0f;
  /**
   * Weights order items inside the section each is added to. Search, table of contents, cue cards,
   * favorites, dynamic links and the start page share section 1.0f. Release notes (0.0f) and tip
   * of the day (1.0f) are put in their own sections by initialize, so their values are compared
   * only there.
   */
  private static final float WEIGHT_HELP_TOC = 2.0f;
  private static final float WEIGHT_HELP_CUECARDS = 3.0f;
  private static final float WEIGHT_HELP_FAVORITES = 4.0f;
  private static final float WEIGHT_HELP_DYNAMIC_LINKS = 5.0f;
  private static final float WEIGHT_HELP_START_PAGE = 6.0f;
  private static final float WEIGHT_HELP_FORUM = 7.0f;
  private static final float WEIGHT_HELP_OTN = 8.0f;
  private static final float WEIGHT_HELP_RELEASE_NOTES = 0.0f;
  private static final float WEIGHT_HELP_TIP_OF_DAY = 1.0f;

  // main Help HelpSystem API
  private static HelpSystem _helpSystem;

  // editor menu spec
  private MenuSpec _menuSpec;

  // turns on when the release notes menu item is created
  private boolean _readmeFileExists;

  // global key stroke accelerators
  private final static String GLOBAL_ACCELERATORS =
    "oracle/jdevimpl/help/accelerators.xml";

  // help topic specific local accelerators
  static final String LOCAL_ACCELERATORS =
    "oracle/jdevimpl/help/localaccelerators.xml";

  /**
   * Looked up in the product home directory both when deciding whether to add the release notes
   * item and when opening it outside Product.isJDeveloper().
   */
  private static final String WEBLINK_README_FILENAME = "readme.html";

  /**
   * getWelcomePageUrl appends WELCOME_PAGE_FILE_EXT to the name of whichever welcome URL it
   * settles on, not only to this fallback name.
   */
  private static final String WELCOME_PAGE_FILENAME = "welcome";

  private static final String WELCOME_PAGE_FILE_EXT = ".html";

  /**
   * Relative to the product home directory.
   */
  private static final String WELCOME_DIR = "doc/welcome";

  /**
   * Topic id passed to goTo after the help center is shown for the cue cards command.
   */
  private static final String CUE_CARD_MAIN_TOPIC = "cc_jdevmain_html";

  // javadoc errors
  static final int DOCERROR_URL_FAILED = 0;
  /**
   * Codes accepted by showJavadocException; any other value falls through to its generic message.
   */
  static final int DOCERROR_SYMBOL_NOT_FOUND = 1;
  static final int DOCERROR_SYMBOL_NOT_DETERMINED = 2;

  // custom protocol name for start page URLs
  static String START_PAGE_PROTOCOL = "startpage";

  /**
   * Initializes Help subsystem.
   */
  public final void initialize() {
    // Kept in a typed local for the navigator calls below, and in the static field so the help
    // provider, the listener and the static helpers can reach it; the field must be set before
    // _initHelpProvider publishes it.
    final JDevHelpSystemImpl helpSystem = new JDevHelpSystemImpl();
    _helpSystem = helpSystem;

    _initHelpProvider();

    // The ids given to supportsNavigators are the ones isNavigatorSupported tests below to decide
    // which menu items exist, and the ones handleEvent later passes to showNavigator.
    if (Product.isRaptor()) {
      // table of contents only
      int navs[] = { 0 };
      helpSystem.supportsNavigators(navs);
    } else {
      // supports all: table of contents, favorites, dynamic links, cue cards
      int navis[] = {
        0,
        1,
        2,
        3
      };
      helpSystem.supportsNavigators(navis);
    }

    WindowUtils.registerWindow(Ide.getMainWindow());

    Menubar mm   = Ide.getMenubar();
    AddinManager am = AddinManager.getAddinManager();
    // Menu items created below are added to this menu, found by its name.
    JMenu help   = MenuManager.getJMenu("Help");
    File ideHome = new File(Ide.getProductHomeDirectory());

    // Help command menu additions
   String sCategory = IdeArb.getString(417);

    // The factory and the helper are installed before getWelcomePageUrl runs, because it returns
    // startpage URLs and tests its candidates through URLFileSystem.
    URLFileSystem.addURLStreamHandlerFactory(
      new StartPageStreamHandlerFactory()
    );
    URLFileSystem.registerHelper(START_PAGE_PROTOCOL,
                                 new StartPageFileSystemHelper());

    // The welcome item is offered only when some locale-specific or base welcome file exists at
    // startup; a null result skips it.
    URL welcomeFile = getWelcomePageUrl();
    if (welcomeFile != null) {
      _createActionAndMenu(mm, help,
    HelpSystemConstants.SHOW_WELCOME_PAGE_CMD_ID, "oracle.jdevimpl.help.welcomePage",
          sCategory, HelpArb.getString(3),
                           null,
                           WEIGHT_HELP_START_PAGE,
                           1.0f);
    }


    // Each navigator item appears only for ids passed to supportsNavigators above, so under
    // Product.isRaptor() only the table of contents item is added; full text search is added in
    // every case.
    if (helpSystem.isNavigatorSupported(0)) {
      _createActionAndMenu(mm, help,
    HelpSystemConstants.SHOW_TOC_CMD_ID, "oracle.jdevimpl.help.TableOfContents",
          sCategory, HelpArb.getString(7),
                           OracleIcons.getIcon("library.png"),
                           WEIGHT_HELP_TOC,
                           1.0f);
    }

    if (helpSystem.isNavigatorSupported(3)) {
      _createActionAndMenu(mm, help,
    HelpSystemConstants.SHOW_CUE_CMD_ID, "oracle.jdevimpl.help.CueCards",
          sCategory, HelpArb.getString(11),
          OracleIcons.getIcon("cuecard.png"),
          WEIGHT_HELP_CUECARDS,
          1.0f);
    }

    if (helpSystem.isNavigatorSupported(2)) {
      _createActionAndMenu(mm, help,
    HelpSystemConstants.SHOW_DYNAMIC_LINKS_CMD_ID, "oracle.jdevimpl.help.DynamicLinks",
          sCategory, HelpArb.getString(10),
          OracleIcons.getIcon("dynamicLink.png"),
          WEIGHT_HELP_DYNAMIC_LINKS,
          1.0f);
    }

    _createActionAndMenu(mm, help,
    HelpSystemConstants.SHOW_FULL_TEXT_SEARCH_CMD_ID,
      "oracle.jdevimpl.help.FullTextSearch", sCategory, HelpArb.getString(8),
                         OracleIcons.getIcon("find.png"),
                         WEIGHT_HELP_SEARCH,
                         1.0f);

    if (helpSystem.isNavigatorSupported(1)) {
      _createActionAndMenu(mm, help,
    HelpSystemConstants.SHOW_FAV_CMD_ID, "oracle.jdevimpl.help.Favorites",
          sCategory, HelpArb.getString(9),
                           OracleIcons.getIcon("favorites.png"),
                           WEIGHT_HELP_FAVORITES,
                           1.0f);
    }

    // Forum and portal links go to the general help section rather than section 1.0f.
    if (Product.isJDeveloper()) {
      _createActionAndMenu(mm, help,
    HelpSystemConstants.SHOW_FORUM_CMD_ID, "oracle.jdevimpl.help.ShowOTNForum",
          sCategory, HelpArb.getString(5),
                           OracleIcons.getIcon("forum.png"),
                           WEIGHT_HELP_FORUM,
                           MenuConstants.SECTION_HELP_GENERAL_HELP);

      _createActionAndMenu(mm, help,
    HelpSystemConstants.WEBLINK_OTN_CMD_ID, "oracle.jdevimpl.help.WebLinkOtn",
          sCategory, HelpArb.getString(0),
                          null,
                          WEIGHT_HELP_OTN,
                          MenuConstants.SECTION_HELP_GENERAL_HELP);
    }

    // Check for readme file
    File readmeFile =
      new File(ideHome,
               WEBLINK_README_FILENAME);

    // Under Product.isJDeveloper() the item is added and the flag set even with no readme file,
    // because handleEvent then opens a web page instead of the local file.
    if (readmeFile.exists() || Product.isJDeveloper()) {
      _createActionAndMenu(mm, help,
    HelpSystemConstants.WEBLINK_README_CMD_ID, "oracle.jdevimpl.help.WebLinkReadme",
          sCategory, HelpArb.getString(1),
                           null,
                           WEIGHT_HELP_RELEASE_NOTES,
                           MenuConstants.SECTION_HELP_UPDATES);

      // handleEvent and update both check this flag; while it is false the release notes command
      // does nothing and update never enables it.
      _readmeFileExists = true;
    }

    // Help command menu
    _createActionAndMenu(mm, help,
  HelpSystemConstants.SHOW_TIP_OF_DAY_CMD_ID, "oracle.jdevimpl.help.tipOfDay",
         sCategory, HelpArb.getString(6), null,
                         WEIGHT_HELP_TIP_OF_DAY,
                         MenuConstants.SECTION_HELP_ADDINS);

    // Tip of the day starts disabled; _mainWindowOpened enables it only once the help system
    // reports tip entries.
    IdeAction action =
      IdeAction.find(HelpSystemConstants.SHOW_TIP_OF_DAY_CMD_ID);
    if (action != null) {
      action.setEnabled(false);
    }

    // Help topics
    String chelpTopicsCmd =
      am.getCommand(HelpSystemConstants.CHELP_TOPICS_ID,
                    "oracle.jdevimpl.help.ContextHelpCommand");
    // This action gets no menu item here; with this class as controller update keeps it enabled,
    // and handleEvent returns false for it so its own command class runs.
    IdeAction chelpTopicsAction =
      IdeAction.get(HelpSystemConstants.CHELP_TOPICS_ID, chelpTopicsCmd,
                    HelpArb.getString(50),
                    sCategory, null, null, null, true);
    chelpTopicsAction.addController(this);


    // Back and forward get no controller here; handleEvent passes forward on to a
    // HelpContentPanel's controller when that panel is the current view.
    IdeAction.get(HelpSystemConstants.BACKWARD_CMD_ID,
                  null, HelpArb.getString(45),
                  sCategory, null, OracleIcons.getIcon(
                                     "navigateBack.png"), null, true);

    IdeAction.get(HelpSystemConstants.FORWARD_CMD_ID,
                  null,
                  HelpArb.getString(46),
                  sCategory, null,
                  OracleIcons.getIcon("navigateForward.png"), null,
                  true);

    // Unlike the menu actions, the mnemonic here is read directly as an integer resource.
    IdeAction.get(HelpSystemConstants.ADD_FAVORITE_CMD_ID,
                  "oracle.jdevimpl.help.AddFavoriteCmd",
                  HelpArb.getString(60),
                  sCategory,
                  HelpArb.getInteger(61),
                  OracleIcons.getIcon("addFavorites.png"), null, true);


    // global jhelp accelerators
    Ide.getKeyStrokeContextRegistry().addAcceleratorDefinitionFile(
                           this.getClass().getClassLoader(),
                           GLOBAL_ACCELERATORS);
    // help topic local accelerators
    Ide.getKeyStrokeContextRegistry().addAcceleratorDefinitionFile(
                           this.getClass().getClassLoader(),
                           LOCAL_ACCELERATORS);

    // Stores the HelpOptions bound to the global preferences in the IDE settings under the key
    // HelpOptions; _mainWindowOpened later reads the same options to restore the help center.
    _initIdePreferencesPanels();

    EditorManager editorMgr = EditorManager.getEditorManager();
    Class[] types = { HelpTopicDocument.class };
    // This add-in supplies the editor for HelpTopicDocument through getEditorClass,
    // getMenuSpecification and isDefault.
    editorMgr.register(this, types);


    // Register type of document model that we can print and create
    // document print factory for it
    PrintManager.getPrintManager().
      registerDocumentPrintFactory(HelpTopicEditor.class,
                                   HelpTopicDocumentPrintFactory.class);
    // One print factory serves the editor, the help window and the content panel, so a topic can
    // be printed from any of these views.
    PrintManager.getPrintManager().
      registerDocumentPrintFactory(HelpWindow.class,
                                   HelpTopicDocumentPrintFactory.class);
    PrintManager.getPrintManager().
      registerDocumentPrintFactory(HelpContentPanel.class,
                                   HelpTopicDocumentPrintFactory.class);

    // Files with either extension are recognized as HelpTopicDocument and described by the label
    // registered below.
    Recognizer.mapExtensionToClass(".helpT", HelpTopicDocument.class);
    Recognizer.mapExtensionToClass(".help", HelpTopicDocument.class);
    Recognizer.registerDocumentInfo(HelpTopicDocument.class,
                                    new DocumentInfo(HelpArb.getString(49)));

    // defer the welcome page and help windows until the main window is open
    Ide.addIdeListener(new IdeAdapter() {
      // Runs once: the listener removes itself after the first main-window-opened event, so later
      // events don't reopen the welcome page or help windows. The cast relies on initialize having
      // stored a JDevHelpSystemImpl.
      public void mainWindowOpened(IdeEvent e) {
        _mainWindowOpened();
        ((JDevHelpSystemImpl) _helpSystem).loadHelpWindows();
        Ide.removeIdeListener(this);
      }
    });


    // On exit, shutdown saves the help center layout and clears the help system.
    ExitCommand.addShutdownHook(this);
  }

  /**
   * Instantiates an IdeAction and a JMenuItem of the action, and adds
   * the JMenuItem to the given instance of a JMenu.
   */
  private final void _createActionAndMenu(Menubar mm, JMenu help,
                                                 int commandId,
                                                 String commandString,
                                                 String commandCategory,
                                                 String label,
                                                 Icon icon,
                                                 float menuWeight,
                                                 float menuSection) {
    // Labels carry a mnemonic marker, which is stripped for the action name and converted to the
    // mnemonic key code, so one resource string yields both.
    IdeAction a =
      IdeAction.get(commandId,
                    commandString,
                    StringUtils.stripMnemonic(label),
                    commandCategory,
                    new Integer(StringUtils.getMnemonicKeyCode(label)),
                    icon,
                    null,
                    true);
    // With this class as controller, the action's events reach handleEvent and its enablement goes
    // through update.
    a.addController(this);
    JMenuItem mitem = mm.createMenuItem(a, menuWeight);
    // menuWeight orders the item within menuSection of the Help menu.
    mm.add(mitem, help, menuSection);
  }

  /**
   * Handles any kind of help tasks after the main IDE window has been opened
   */
  private final void _mainWindowOpened() {
    // The welcome page and the tip of the day are suppressed by the
    // -nonag command line option.
    boolean noNag = Ide.getIdeArgs().hasArg("-nonag");

    // The property defaults to true, so an unset property means the welcome page is considered.
    String showWelcomePageProperty =
      Ide.getProperty("Ide.ShowWelcomePage", Boolean.TRUE.toString());
    boolean showWelcomePage = Boolean.valueOf(showWelcomePageProperty);
    if (showWelcomePage) {
      URL welcomeURL = getWelcomePageUrl();
      // welcomeURL is a startpage URL, so exists goes through StartPageFileSystemHelper, which
      // checks the underlying file URL. Under -nonag the page is skipped, yet the property below
      // is still cleared.
      if (welcomeURL != null && URLFileSystem.exists(welcomeURL) && !noNag) {
        openEditorInFrameExternal(welcomeURL, null, HelpArb.getString(4));
      }
      // Cleared after the first check whether or not anything was shown, so the page opens
      // automatically only while the property is still true.
      Ide.setProperty("Ide.ShowWelcomePage", Boolean.FALSE.toString());
    }

    // Show "Tip of the Day" window?
    if (_helpSystem.hasTipOfDayEntries()) {
      IdeAction action =
        IdeAction.find(HelpSystemConstants.SHOW_TIP_OF_DAY_CMD_ID);
      if (action != null)
        action.setEnabled(true);

      // Even when automatic display is off or -nonag is given, the command stays enabled so tips
      // can still be opened from the menu.
      if (JDevHelpSystemImpl.getShowTipOfDayPreference() && !noNag) {
        _helpSystem.showTipOfTheDay();
      }
    }

    // open user help center window if it was left open in the last session
    HelpOptions helpOptions = HelpOptions.getInstance();
    // Restores the help center on the table of contents when it was recorded as open.
    if (helpOptions.getHelpCenterWindowOpen())
      showNavigator(0, null);
  }

  /**
   * Initializes the HelpProvider which is used by
   * oracle.bali.ewt.help classes.
   *
   * @see oracle.bali.ewt.help.HelpProvider
   */
  private final void _initHelpProvider() {
    // Only JComponent instances reach the help system; other components are ignored without
    // raising HelpUnavailableException.
    oracle.bali.ewt.help.HelpUtils.setDefaultHelpProvider(new HelpProvider() {
        public
          void showHelp(Component component) throws HelpUnavailableException {
          if (component instanceof JComponent) {
            _helpSystem.showHelp((JComponent)component);
          }
        }
      });

    // After this, HelpSystem.getHelpSystem() returns the same instance, which handleEvent uses for
    // the cue card topic.
    HelpSystem.setHelpSystem(_helpSystem);
  }

  private final void _initIdePreferencesPanels() {
    Preferences prefs = Preferences.getPreferences();
    HelpOptions helpOptions = HelpOptions.getInstance(prefs);
    IdeSettings ideSettings = Ide.getSettings();
    ideSettings.putLegacyData("HelpOptions", helpOptions);
  }


  /**
   * Shuts down the help system.
   */
  public final void shutdown() {
    HelpCenterWindow.saveLayout();
    _helpSystem.clearHelpSystem();
  }


  /**
   * Never vetoes IDE exit.
   */
  public boolean canShutdown() {
    return true;
  }

  /**
   * Handles command events.
   */
  public final boolean handleEvent(IdeAction action, Context context) {
    // Returns true for every command handled here, including the release notes command when the
    // readme flag is false and nothing happens; false leaves the action to other controllers.
    int cmdId = action.getCommandId();

    // Show release notes
    if (cmdId == HelpSystemConstants.WEBLINK_README_CMD_ID) {
      if (_readmeFileExists) {
        // Under Product.isJDeveloper() the release notes come from a web page; otherwise the
        // readme in the product home opens as a help topic editor with a short label, which makes
        // that editor non-sharable.
        if (Product.isJDeveloper()) {
           showWebSite("http://www.devtools.example/release-notes.html");
        } else {
          File ideHome = new File(Ide.getProductHomeDirectory());
          File readmeFile =
            new File(ideHome, WEBLINK_README_FILENAME);

          URL url = URLFactory.newFileURL(readmeFile);
          openEditorInFrameExternal(url, null,
                                    HelpArb.getString(2));
       }
      }
    // Show user's OTN Portal Home Page
    } else if (cmdId == HelpSystemConstants.WEBLINK_OTN_CMD_ID) {
      // The address comes from a resource string; showWebSite ignores it if it isn't a valid URL.
      showWebSite(HelpArb.getString(13));
    } else if (cmdId == HelpSystemConstants.SHOW_TOC_CMD_ID) {
      showNavigator(0, null);
    } else if (cmdId == HelpSystemConstants.SHOW_DYNAMIC_LINKS_CMD_ID) {
      showNavigator(2, null);
    } else if (cmdId == HelpSystemConstants.SHOW_FULL_TEXT_SEARCH_CMD_ID) {
      showSearch();
    } else if (cmdId == HelpSystemConstants.SHOW_FAV_CMD_ID) {
      showNavigator(1, null);
    } else if (cmdId == HelpSystemConstants.SHOW_CUE_CMD_ID) {
      // Cue cards show the table of contents navigator and then go to the main cue card topic
      // through the shared HelpSystem.
      showNavigator(0, null);
      // Show top-level Cue Card.
      HelpSystem.getHelpSystem().goTo(CUE_CARD_MAIN_TOPIC);
    } else if (cmdId == HelpSystemConstants.SHOW_FORUM_CMD_ID) {
      showWebSite(HelpArb.getString(14));
    } else if (cmdId == HelpSystemConstants.SHOW_WELCOME_PAGE_CMD_ID) {
      // Opening is queued on the event thread, and the welcome URL is resolved again at that
      // point, so a welcome file removed since startup just leaves the command doing nothing.
      Runnable r = new Runnable() {
        public void run() {
          URL url = getWelcomePageUrl();
          if (url != null) {
            openEditorInFrameExternal(url, null, HelpArb.getString(4));
          }
        }
      };

      EventQueue.invokeLater(r);
    } else if (cmdId == HelpSystemConstants.SHOW_TIP_OF_DAY_CMD_ID) {
      // Also queued, so the tip window opens after the current event finishes.
      Runnable r = new Runnable() {
        public void run() {
          _helpSystem.showTipOfTheDay();
        }
      };

      EventQueue.invokeLater(r);
    } else if (cmdId == HelpSystemConstants.FORWARD_CMD_ID &&
               context.getView() instanceof HelpContentPanel) {
      // pass on the action
      return
        context.getView().getController().handleEvent(action, context);
    } else {
      // Backward and any other command are not handled here; forward is passed on only when the
      // current view is a HelpContentPanel, and that controller's result is returned.
      return false;
    }

    return true;
  }


  // Maps the welcome page URL onto the start page protocol
  private static URL replaceWelcomeURLProtocol(URL welcomePage) {
    // Only the protocol changes, e.g. file:/ide/doc/welcome/welcome.html becomes
    // startpage:/ide/doc/welcome/welcome.html, and StartPageConnection and
    // StartPageFileSystemHelper map it back by swapping the protocol to file.
    URL newURL = URLFactory.replaceProtocolPart(welcomePage,
                                                START_PAGE_PROTOCOL);
    return newURL;
  }

  // retrieve the welcome page url
  private URL getWelcomePageUrl() {
    // Resolution order: the product's own welcome page, then a studio variant for two editions,
    // then doc/welcome/welcome under the product home. The chosen URL is used only for its
    // directory and name.
    URL welcomePageUrl = null;
    ProductInformation productInfo =
      ProductInformation.getProductInformation();
    if (productInfo != null) {
      welcomePageUrl = productInfo.getWelcomePage();
      // Java and J2EE editions fall back to the studio welcome page
      if (!URLFileSystem.exists(welcomePageUrl)) {
        // When the product page is missing, only the Java and J2EE editions rewrite welcome-java
        // or welcome-j2ee in the path to welcome-studio; the rewritten URL is checked only by the
        // locale loop below.
        String edition = productInfo.getEditionName();
        if (edition != null &&
            (edition.equals("Java Edition") || edition.equals("J2EE Edition"))) {
          String path = welcomePageUrl.getPath();
          path = path.replace("welcome-java", "welcome-studio");
          path = path.replace("welcome-j2ee", "welcome-studio");
          welcomePageUrl = URLFactory.replacePathPart(welcomePageUrl, path);
        }
      }
    }

    // if welcomePage still null, try to find the welcome page from the
    // default doc location
    if (welcomePageUrl == null) {
      // Used when there is no product information or it gives no welcome page.
      File ideHome = new File(Ide.getProductHomeDirectory());
      File welcomeDir = new File(ideHome, WELCOME_DIR);
      File welcomeFile = new File(welcomeDir, WELCOME_PAGE_FILENAME);
      welcomePageUrl = URLFactory.newFileURL(welcomeFile);
    }

    // Candidates are built from the parent directory rather than the file, so localized pages are
    // looked for in locale-tagged directories, since a path without suffix gets the tag appended
    // directly.
    URL welcomeFileDir = URLFileSystem.getParent(welcomePageUrl);
    String welcomeFileName = URLFileSystem.getName(welcomePageUrl);
    List<URL> potentialDirURLs = buildLanguageSpecificURLs(welcomeFileDir, true);
    for (URL url : potentialDirURLs) {
      // Each candidate is a directory plus the page name with .html added; for name welcome in
      // locale de_DE, welcome.html is tried under the de_DE directory, then the de directory, then
      // the base one. The first that exists is returned as a startpage URL.
      URL welcomeURL = URLFactory.newURL(url, welcomeFileName + WELCOME_PAGE_FILE_EXT);
      if (URLFileSystem.exists(welcomeURL)) {
        return replaceWelcomeURLProtocol(welcomeURL);
      }
    }

    // Null when no candidate exists; callers treat that as no welcome page.
    return null;
  }

  // Returns locale specific variants of the given URL in the order
  // variant->country->language, followed by the URL itself if includeBase
  static List<URL> buildLanguageSpecificURLs(URL url, boolean includeBase) {
    // Built most specific first, so callers that take the first existing URL get the closest
    // locale match.
    List<URL> urlList = new ArrayList<URL>();
    List<String> langList = new ArrayList<String>();
    // Uses the help system's static locale context rather than reading the JVM default here.
    Locale locale = StaticLocaleContext.getLocale();
    String lang    = locale.getLanguage();
    String country = locale.getCountry();
    String variant = locale.getVariant();

    StringBuffer sb = new StringBuffer();

    // Tags nest: country is used only with a language and variant only with both, so a locale with
    // no language adds none. For fr_CA the tags are fr_CA then fr; for en_US_POSIX they are
    // en_US_POSIX, en_US, en.
    if (lang != null && lang.length() > 0) {
      sb.append(lang);
      String langPath = sb.toString();

      if (country != null && country.length() > 0) {
        sb.append("_");
        sb.append(country);
        String langCountryPath = sb.toString();

        if (variant != null && variant.length() > 0) {
          sb.append("_");
          sb.append(variant);
          String langCountryVariantPath = sb.toString();

          langList.add(langCountryVariantPath);
        }

        langList.add(langCountryPath);
      }

      langList.add(langPath);
    }

    // Each tag gives one URL. With a suffix the tag goes before it behind an underscore, e.g. path
    // /doc/page with suffix .html in fr_CA gives /doc/page_fr_CA.html then /doc/page_fr.html.
    // Without a suffix the tag is appended with no separator.
    if (langList.size() > 0) {
      String ext = URLFileSystem.getSuffix(url);
      String path = URLFileSystem.getPathNoExt(url);

      for (String langExt : langList) {
        // A fresh buffer per tag, so each candidate starts from the bare path.
        sb = new StringBuffer(path);

        if (ext != null && ext.length() > 0) {
          // insert the language before the extension
          sb.append("_");
          sb.append(langExt);
          sb.append(ext);
        } else {
          sb.append(langExt);
        }

        urlList.add(URLFactory.replacePathPart(url, sb.toString()));
      }
    }

    if (includeBase) {
      urlList.add(url);
    }

    // Null only when includeBase is false and the locale has no language; with includeBase true
    // the base URL is always the last entry.
    if (urlList.size() == 0) {
      return null;
    }

    return urlList;
  }

  /**
   * Shows the Full Text Search pane.
   */
  private void showSearch() {
    HelpCenterWindow hcWindow = null;

    hcWindow = HelpCenterWindow.getInstance();
    hcWindow.setVisible(true);
    hcWindow.requestFocus();
    // showNavigator moves focus into the navigator, so the search control is focused afterwards to
    // end with focus there.
    showNavigator(0, null);
    hcWindow.focusSearchControl();
  }

  /**
   * Makes the help center represent navigator and update the specified selection
   */
  private void showNavigator(int navigatorToShow, String bookTitle) {
    HelpCenterWindow hcWindow = null;

    hcWindow = HelpCenterWindow.getInstance();
    hcWindow.setVisible(true);
    hcWindow.requestFocus();
    hcWindow.switchNavigator(navigatorToShow);

    // bookTitle only affects the table of contents; every caller in this class passes null.
    if (navigatorToShow == 0) {
      JDevTOCNavigator tocNav = HelpCenterWindow.getTOCNavigator();
      if (tocNav != null) {
        tocNav.setTOCSelection(bookTitle);
      }
    }
    // move focus into the current navigator
    Component c = HelpCenterWindow.getInstance().getCurrentNavigator();
    // Focus goes to whichever navigator is current after switchNavigator.
    if (c != null) {
      GraphicsUtils.focusComponentOrChild(c, true);
    }
  }

  /**
   * Launch system browser with requested URL
   */
  private void showWebSite(String webSiteString) {
    // A string that isn't a valid URL opens nothing and reports nothing.
    try {
      URL webSiteURL = new URL(webSiteString);
      BrowserRunner.getBrowserRunner().runBrowserOnURL(webSiteURL,
                                                       null, null);
    } catch (MalformedURLException muEx) {
      // ignore
    }
  }

  /**
   * Updates the Help menubar.
   */
  public final boolean update(IdeAction action, Context context) {
    // Only ever enables actions, never disables them. Tip of the day isn't listed, so its state is
    // left to initialize and _mainWindowOpened; returning false leaves other commands to their own
    // update handling.
    int cmdId = action.getCommandId();
    if (cmdId == HelpSystemConstants.CHELP_TOPICS_ID ||
      cmdId == HelpSystemConstants.SHOW_WELCOME_PAGE_CMD_ID ||
      cmdId == HelpSystemConstants.SHOW_TOC_CMD_ID ||
      cmdId == HelpSystemConstants.SHOW_DYNAMIC_LINKS_CMD_ID ||
      cmdId == HelpSystemConstants.SHOW_FULL_TEXT_SEARCH_CMD_ID ||
      cmdId == HelpSystemConstants.SHOW_FAV_CMD_ID ||
      cmdId == HelpSystemConstants.SHOW_CUE_CMD_ID ||
      cmdId == HelpSystemConstants.SHOW_FORUM_CMD_ID ||
      cmdId == HelpSystemConstants.WEBLINK_OTN_CMD_ID) {
      action.setEnabled(true);
      return true;
    } else if (cmdId == HelpSystemConstants.WEBLINK_README_CMD_ID) {
      // When the flag is false the action keeps its current state, but the command is still
      // claimed by returning true.
      if (_readmeFileExists) {
        action.setEnabled(true);
      }
      return true;
    }

    return false;
  }


/**
 * opens an editor in the frame for the document referred by the specified uri
 */
  public static void openEditorInFrameExternal(URL url) {
    openEditorInFrameExternal(url, null, null);
  }

/**
 * opens an editor in the frame for the document referred by the specified uri
 */
  public static void openEditorInFrameExternal(URL url, Icon icon,
                                               String shortLabel) {
    // create Help Topic document
    HelpTopicDocument doc =
      new HelpTopicDocument(url);

    if (icon != null)
      doc.setIcon(icon);

    if (shortLabel != null)
      doc.setShortLabel(shortLabel);
    // Create Help Topic Document context
    Context context = Context.newIdeContext(doc);

    // The context carries no workspace or project, so the topic opens outside any project.
    context.setWorkspace(null);
    context.setProject(null);

    EditorManager editorMgr = EditorManager.getEditorManager();
    HelpTopicEditor editor =
      (HelpTopicEditor)editorMgr.openEditorInFrame(HelpTopicEditor.class,
                                                   context);

    if (editor != null) {
      // A non-null short label marks a non-sharable editor; the welcome page and the local release
      // notes both pass one, while openEditorInFrameExternal(URL) passes none.
      if (shortLabel == null) {
        editor.setSharable(true);
      } else { //special case for welcome page
        editor.setSharable(false);
      }
    }

    // Report the error if the document cannot be shown for whatever reason
    if (editor == null) {
      // A null editor is reported through the error dialog using the URL text, so url must be
      // non-null here.
      showJavadocException(DOCERROR_URL_FAILED, url.toString());
    }
  }

/**
 * Show a javadoc exception. Create and show the error.
 */
  static void showJavadocException(int errorCode, String msg) {
    String errorMsg = null;

    // Codes 0 to 2 format their message with msg; any other code shows a fixed message and ignores
    // msg.
    switch (errorCode) {
    case DOCERROR_URL_FAILED:
      errorMsg = HelpArb.format(17, msg);
      break;
    case DOCERROR_SYMBOL_NOT_FOUND:
      errorMsg = HelpArb.format(18, msg);
      break;
    case DOCERROR_SYMBOL_NOT_DETERMINED:
      errorMsg = HelpArb.format(19, msg);
      break;
    default:
      errorMsg = HelpArb.getString(20);
      break;
    }

    // Display a message to the user.
    final String innerMsg = errorMsg;

    // The dialog is queued on the event thread, so callers on any thread return at once instead of
    // blocking on the modal dialog.
    Runnable r = new Runnable() {
      public void run() {
        JOptionPane.showMessageDialog(Ide.getMainWindow(), innerMsg);
      }
    };

    EventQueue.invokeLater(r);
  }

  /**
   * HelpTopicEditor editor-type addin callback
   */
  public Class getEditorClass() {
    return HelpTopicEditor.class;
  }

  /**
   * HelpTopicEditor editor-type addin callback
   */
  public synchronized MenuSpec getMenuSpecification() {
    // Synchronized so concurrent callers create the menu spec only once and share it.
    if (_menuSpec == null) {
      _menuSpec = new MenuSpec(null, null, HelpArb.getIcon(44));
    }

    return _menuSpec;
  }

  /**
   * HelpTopicEditor editor-type addin callback
   */
  public boolean isDefault() {
    return true;
  }

  static String getExtensionID() {
    AddinManager am = AddinManager.getAddinManager();
    String extensionID = am.getExtensionIDForAddin(HelpSystemAddin.class);
    return extensionID;
  }

  private static final class StartPageStreamHandlerFactory
    implements URLStreamHandlerFactory {
    public URLStreamHandler createURLStreamHandler(String protocol) {
      // Any protocol starting with startpage gets the handler; returning null leaves other
      // protocols to other factories.
      if (protocol.startsWith(START_PAGE_PROTOCOL))
        return new StartPageStreamHandler();

      return null;
    }
  }

  private static final class StartPageStreamHandler extends URLStreamHandler {
    protected URLConnection openConnection(URL u) {
      return new StartPageConnection(u);
    }
  }

  private static final class StartPageConnection extends URLConnection {
    protected StartPageConnection(URL url) {
      super(url);
    }

    /**
     * Nothing is opened ahead of time; getInputStream resolves the file on each call.
     */
    public void connect() {
      // do nothing.
    }

    // reads the underlying file the start page URL points to
    public InputStream getInputStream() throws IOException {
      URL url = super.getURL();
      // The protocol is swapped to file and any query dropped, so a startpage URL with a query
      // reads the same file as one without.
      url = URLFactory.replaceProtocolPart(url, "file");
      url = URLFactory.replaceQueryPart(url, null);

      return URLFileSystem.openInputStream(url);
    }
  }

  private static final class StartPageFileSystemHelper
    extends URLFileSystemHelper {
    public boolean exists(URL url) {
      return URLFileSystem.exists(redirectToURL(url));
    }

    public long getLength(URL url) {
      return URLFileSystem.getLength(redirectToURL(url));
    }

    /**
     * Every startpage URL is reported as a regular file without checking the target.
     */
    public boolean isRegularFile(URL url) {
      return true;
    }

    public URL getParent(URL url) {
      return URLFileSystem.getParent(redirectToURL(url));
    }

    /**
     * Same mapping as StartPageConnection.getInputStream (protocol set to file, query removed);
     * every delegating method of this helper passes its URL through it.
     */
    private URL redirectToURL(URL url) {
      URL newURL = url;
      newURL = URLFactory.replaceProtocolPart(newURL, "file");
      newURL = URLFactory.replaceQueryPart(newURL, null);

      return newURL;
    }

    public InputStream openInputStream(URL url) throws IOException {
      return URLFileSystem.openInputStream(redirectToURL(url));
    }

    /**
     * Writes go to the mapped file URL as well.
     */
    public OutputStream openOutputStream(URL url) throws IOException {
      return URLFileSystem.openOutputStream(redirectToURL(url));
    }
  }
}
