/*
 * Holds the IDE's global state in static fields: main window, arguments, properties, settings, key
 * stroke registry, workspaces, startup listeners, and a system subject whose observers hear of
 * IDE-wide changes. The implementation's startup must call the protected setters, above all
 * setIdeProperties and setMainWindow, before getProperty, setProperty, getMenubar or getStatusBar
 * are used, since those dereference the stored objects directly. fireIdeEvent tells the listeners
 * of startup and shutdown steps. quit marks the IDE as quitting while the exit action runs.
 */
package oracle.ide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.config.IdeSettings;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.StatusBar;
import oracle.ide.layout.IdeProperties;
import oracle.ide.model.Observer;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;

/**
 * The IDE's facade: the main window, its properties, its listeners and its shutdown. The IDE's
 * implementation sets it up at startup.
 */
public class Ide
{
  private static IdeMainWindow _mainWindow;
  private static IdeArgs _ideArgs;
  private static IdeProperties _properties;
  private static final IdeSettings _settings = new IdeSettings();
  private static final oracle.ide.keyboard.KeyStrokeContextRegistry _keyStrokes = new oracle.ide.keyboard.KeyStrokeContextRegistry();
  private static final oracle.ide.model.Workspaces _workspaces = new oracle.ide.model.Workspaces();
  private static boolean _running;
  private static boolean _quitting;
  /**
   * Copy-on-write, so listeners can be added or removed from any thread, even while an event is
   * being delivered.
   */
  private static final List<IdeListener> _listeners = new CopyOnWriteArrayList<IdeListener>();
  private static final Map<String, Integer> _cmdIds = new HashMap<String, Integer>();
  /**
   * Ids start at 10000 and grow by one for each new name: the first name asked for gets 10000 and
   * the second gets 10001.
   */
  private static int _nextCmdId = 10000;

  private static final Subject _system = new Subject()
  {
    // Copy-on-write as well, so an observer may detach itself inside update without disturbing the
    // loop that notifies.
    private final List<Observer> _observers = new CopyOnWriteArrayList<Observer>();

    public void attach(Observer observer)
    {
      _observers.add(observer);
    }

    public void detach(Observer observer)
    {
      _observers.remove(observer);
    }

    public void notifyObservers(Object observed, UpdateMessage change)
    {
      for (Observer o : _observers)
        o.update(observed, change);
    }
  };

  protected Ide()
  {
  }

  public static IdeMainWindow getMainWindow()
  {
    return _mainWindow;
  }

  protected static void setMainWindow(IdeMainWindow mainWindow)
  {
    _mainWindow = mainWindow;
  }

  public static Menubar getMenubar()
  {
    return _mainWindow.getMenubar();
  }

  public static StatusBar getStatusBar()
  {
    return _mainWindow.getStatusBar();
  }

  public static IdeArgs getIdeArgs()
  {
    return _ideArgs;
  }

  protected static void setIdeArgs(IdeArgs args)
  {
    _ideArgs = args;
  }

  public static IdeProperties getIdeProperties()
  {
    return _properties;
  }

  protected static void setIdeProperties(IdeProperties properties)
  {
    _properties = properties;
  }

  /** The IDE's settings, where addins register option pages and publish their options. */
  public static IdeSettings getSettings()
  {
    return _settings;
  }

  /** Where addins register the key strokes of their commands. */
  public static oracle.ide.keyboard.KeyStrokeContextRegistry getKeyStrokeContextRegistry()
  {
    return _keyStrokes;
  }

  public static String getProperty(String key)
  {
    return _properties.getProperty(key);
  }

  public static String getProperty(String key, String defaultValue)
  {
    return _properties.getProperty(key, defaultValue);
  }

  public static void setProperty(String key, String value)
  {
    _properties.setProperty(key, value);
  }

  /** The install directory that -Doracle.home names. */
  public static String getOracleHomeDirectory()
  {
    // Resolved against the working directory when the property is missing or relative. For
    // example, with no -Doracle.home and a working directory of /opt/app, the result is /opt/app/.
    // (the path ends in a dot segment).
    return new File(System.getProperty("oracle.home", ".")).getAbsolutePath();
  }

  /** The product's directory under the install directory. */
  public static String getProductHomeDirectory()
  {
    // Joins "ide" to the install directory without normalising it, so the example above gives
    // /opt/app/./ide.
    return new File(getOracleHomeDirectory(), "ide").getPath();
  }

  /** Where the user's settings are kept: -Dide.user.dir, else .ide in the home directory. */
  public static String getUserSettingsDirectory()
  {
    String dir = System.getProperty("ide.user.dir");
    // A value of only blanks counts as unset.
    if (dir == null || dir.trim().length() == 0)
      dir = new File(System.getProperty("user.home"), ".ide").getPath();
    return dir;
  }

  /** The subject whose observers hear of IDE-wide changes such as the active project. */
  public static Subject getSystem()
  {
    return _system;
  }

  /** The open workspaces. */
  public static oracle.ide.model.Workspaces getWorkspaces()
  {
    return _workspaces;
  }

  /** The workspace the user works in, or null when none is open. */
  public static oracle.ide.model.Workspace getActiveWorkspace()
  {
    return _workspaces.getActiveWorkspace();
  }

  /**
   * Makes the workspace, an open one, the active one; the system's observers hear of it with the
   * workspace as the observed object.
   */
  public static void setActiveWorkspace(oracle.ide.model.Workspace workspace)
  {
    _workspaces.setActiveWorkspace(workspace);
    // The active workspace changes before the notice goes out, so observers that call
    // getActiveWorkspace in update see the new one. The workspace is both the observed object and
    // the message's data.
    _system.notifyObservers(workspace, new UpdateMessage(IdeConstants.ACTIVE_WORKSPACE_CHANGED, workspace));
  }

  /** A fixed id for the command of that name, the same on every call. */
  public static synchronized int findOrCreateCmdID(String name)
  {
    // Synchronized so that two threads asking for the same new name get one id, and no mapping or
    // counter step is lost. Ids are stable only for the life of this process.
    Integer id = _cmdIds.get(name);
    if (id == null)
    {
      id = _nextCmdId++;
      _cmdIds.put(name, id);
    }
    return id;
  }

  public static void addIdeListener(IdeListener l)
  {
    _listeners.add(l);
  }

  public static void removeIdeListener(IdeListener l)
  {
    _listeners.remove(l);
  }

  /**
   * Delivers to a snapshot of the listeners, in the order they were added. Any id other than
   * ADDINS_LOADED or MAIN_WINDOW_OPENED reaches mainWindowClosing.
   */
  protected static void fireIdeEvent(int id)
  {
    IdeEvent e = new IdeEvent(_mainWindow, id);
    for (IdeListener l : new ArrayList<IdeListener>(_listeners))
    {
      if (id == IdeEvent.ADDINS_LOADED)
        l.addinsLoaded(e);
      else if (id == IdeEvent.MAIN_WINDOW_OPENED)
        l.mainWindowOpened(e);
      else
        l.mainWindowClosing(e);
    }
  }

  public static boolean isRunning()
  {
    return _running;
  }

  protected static void setRunning(boolean running)
  {
    _running = running;
  }

  public static boolean isQuitting()
  {
    return _quitting;
  }

  /** Quits through File > Exit. */
  public static void quit()
  {
    // Runs the exit action with a context of the active view and no node.
    quit(oracle.ide.controller.IdeActions.getFileExitAction(), Context.newIdeContext(null));
  }

  /** Runs the exit action; while it runs, the IDE counts as quitting. */
  public static void quit(IdeAction exitAction, Context context)
  {
    // Reset in finally, so an exit action that throws, or that returns without ending the program,
    // leaves the IDE no longer quitting.
    _quitting = true;
    try
    {
      exitAction.performAction(context);
    }
    finally
    {
      _quitting = false;
    }
  }
}
