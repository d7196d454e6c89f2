/*
 * Boots the IDE in a fixed order on the event dispatch thread: logging handler, arguments and user
 * properties, editor manager, dock station, then the main window and its Tools and Help items. It
 * then registers project content and the .jpr and .jws types, shows the project navigator, and
 * loads the addins named in the bundled list. Only after that does it mark the IDE running, finish
 * the main window and announce that it opened. The saved main-window bounds are stored as four
 * integer properties, read by getStartupCoordinates and written by updatePosAndSize.
 */
package oracle.ideimpl;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JMenuItem;

import oracle.ide.AddinManager;
import oracle.ide.Ide;
import oracle.ide.IdeArgs;
import oracle.ide.IdeEvent;
import oracle.ide.Version;
import oracle.ide.controller.IdeActions;
import oracle.ide.help.AboutBoxFactory;
import oracle.ide.layout.IdeProperties;
import oracle.ide.log.QueuedLoggingHandler;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.model.ResourcePaths;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.ProjectNavigatorManager;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.editor.EditorManagerImpl;
import oracle.javatools.controls.SplashScreen;

/**
 * Sets up the IDE and runs its startup: properties, editor manager, dock station, main window,
 * addins, then the window opens.
 */
final class IdeImpl extends Ide
{
  /** The addin list that ships with the IDE. */
  static final String ADDIN_LIST = "oracle/ideimpl/addins.txt";

  /**
   * Property keys for the saved main-window bounds; updatePosAndSize always writes all four
   * together.
   */
  private static final String X = "MainWindow.x";
  private static final String Y = "MainWindow.y";
  private static final String WIDTH = "MainWindow.width";
  private static final String HEIGHT = "MainWindow.height";

  /** Runs on the event dispatch thread; addins are loaded through the given loader. */
  static void start(IdeArgs ideArgs, ClassLoader loader) throws IOException
  {
    // records logged from here on wait in this handler until the log window takes them
    java.util.logging.Logger.getLogger("").addHandler(new QueuedLoggingHandler());
    setIdeArgs(ideArgs);
    setIdeProperties(new IdeProperties(new File(getUserSettingsDirectory(), "ide.properties")));
    SplashScreen.showMessage(Version.NAME_SHORT, "Starting");
    // Both are made before the main window is built; getInstance creates the single dock station
    // on its first call.
    new EditorManagerImpl();
    DockStationImpl.getInstance();

    MainWindowImpl mainWindow = new MainWindowImpl();
    setMainWindow(mainWindow);
    mainWindow.initialize();
    // Preferences goes into the Tools menu, found or created by id, with weight 1.0.
    getMenubar().add(IdeMenus.createMenuItem(IdeActions.getToolsPreferencesAction(), 1.0f),
                     IdeMenus.findOrCreateJMenu("Tools"), 1.0f);
    JMenuItem about = new JMenuItem("About", KeyEvent.VK_A);
    about.addActionListener(e -> AboutBoxFactory.getAboutBoxFactory().showAboutBox(getMainWindow()));
    getMenubar().add(about, IdeMenus.findOrCreateJMenu("Help"), 9.0f); // a section of its own, last

    ProjectContent.registerContentSetProvider(new ResourcePaths());
    Recognizer.mapExtensionToClass(".jpr", Project.class);
    Recognizer.mapExtensionToClass(".jws", Workspace.class);
    ProjectNavigatorManager.getProjectNavigatorManager().showNavigator();
    SplashScreen.showMessage(Version.NAME_SHORT, "Loading addins");
    // The list is looked up through the addin loader, so it comes from that loader's classpath.
    // Without it, startup stops with an IOException before the IDE is marked running or the window
    // is finished.
    URL list = loader.getResource(ADDIN_LIST);
    if (list == null)
      throw new IOException("addin list " + ADDIN_LIST + " not found");
    AddinManager.getAddinManager().loadAddins(list, loader);
    fireIdeEvent(IdeEvent.ADDINS_LOADED);

    // The IDE counts as running only once the addins are loaded, and just before the main window's
    // postInitialize.
    setRunning(true);
    mainWindow.postInitialize(ideArgs);
    fireIdeEvent(IdeEvent.MAIN_WINDOW_OPENED);
  }

  /** The saved bounds of the main window, or most of the screen on the first start. */
  static Rectangle getStartupCoordinates()
  {
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    // The default is the centered seven-eighths of the usable screen: for 1600x1000 at 0,0, that
    // gives x 100, y 62, width 1400, height 875.
    Rectangle r = new Rectangle(screen.x + screen.width / 16, screen.y + screen.height / 16,
                                screen.width * 7 / 8, screen.height * 7 / 8);
    try
    {
      // Only the width key decides whether saved bounds exist. If any of the four keys is missing
      // or not a number, parseInt throws NumberFormatException and the default stands.
      if (getProperty(WIDTH) != null)
        r = new Rectangle(Integer.parseInt(getProperty(X)), Integer.parseInt(getProperty(Y)),
                          Integer.parseInt(getProperty(WIDTH)), Integer.parseInt(getProperty(HEIGHT)));
    }
    catch (NumberFormatException e)
    {
      // unreadable saved bounds: the default stands
    }
    return r;
  }

  static void updatePosAndSize(Rectangle r)
  {
    setProperty(X, Integer.toString(r.x));
    setProperty(Y, Integer.toString(r.y));
    setProperty(WIDTH, Integer.toString(r.width));
    setProperty(HEIGHT, Integer.toString(r.height));
  }
}
