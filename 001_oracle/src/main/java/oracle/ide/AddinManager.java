/*
 * Loads and holds the IDE's addins, one shared instance from getAddinManager. loadAddins reads a
 * list of class names and hands each one to loadAddin. loadAddin builds the class through its
 * no-argument constructor, stores it under its class name and then calls initialize. An addin that
 * fails to construct is left out, and one whose initialize fails is removed again; both failures
 * are only logged, so the other addins still load. The map is guarded by the manager's monitor,
 * but initialize runs without that lock held.
 */
package oracle.ide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Makes and initializes the addins that an addin list names, one class name a line ('#' starts a
 * comment), and keeps them by class name. An addin that can't be loaded or fails to initialize is
 * logged and left out; the others still load.
 */
public class AddinManager
{
  private static final Logger LOG = Logger.getLogger(AddinManager.class.getName());
  private static final AddinManager INSTANCE = new AddinManager();

  /**
   * LinkedHashMap keeps load order, which getAddins and findAddinOfExtension rely on. A class name
   * loaded twice replaces the earlier addin but keeps its first position.
   */
  private final Map<String, Addin> _addins = new LinkedHashMap<String, Addin>();
  /**
   * The loader that registerAddin uses. It starts as this class's loader and becomes the one
   * passed to the latest loadAddins.
   */
  private ClassLoader _loader = AddinManager.class.getClassLoader();

  protected AddinManager()
  {
  }

  public static AddinManager getAddinManager()
  {
    return INSTANCE;
  }

  /** The loaded addin of that class, or null. */
  public synchronized Addin getAddin(String className)
  {
    return _addins.get(className);
  }

  /** The loaded addins, in the order they were loaded. */
  public synchronized java.util.List<Addin> getAddins()
  {
    return new java.util.ArrayList<Addin>(_addins.values());
  }

  /** The loaded addin whose extension, the package of its class, has that id, or null. */
  public synchronized Addin findAddinOfExtension(String id)
  {
    // When several loaded addins share a package, the one loaded earliest wins.
    for (Addin a : _addins.values())
      if (a.getClass().getPackage().getName().equals(id))
        return a;
    return null;
  }

  /** The id of the extension of the addin class: its package. */
  public String getExtensionIDForAddin(Class addinClass)
  {
    return addinClass.getPackage().getName();
  }

  /**
   * The command class of the command id: the default class, since this program's extensions name
   * no other.
   */
  public String getCommand(int commandId, String defaultCommandClass)
  {
    return defaultCommandClass;
  }

  public synchronized boolean isRegisteredAddin(String className)
  {
    return _addins.containsKey(className);
  }

  /** Makes and initializes the addin of that class, through the loader of the addin list. */
  public void registerAddin(String className)
  {
    loadAddin(className, _loader);
  }

  /** Loads each addin of the list through the loader, in the list's order. */
  public void loadAddins(URL addinList, ClassLoader loader) throws IOException
  {
    // Stored before any line is read, so registerAddin calls made by addins during their
    // initialize use this same loader.
    _loader = loader;
    try (BufferedReader in = new BufferedReader(new InputStreamReader(addinList.openStream(), StandardCharsets.UTF_8)))
    {
      for (String line = in.readLine(); line != null; line = in.readLine())
      {
        int hash = line.indexOf('#');
        // Example: the line "  a.b.Foo  # core" gives "a.b.Foo", while a line of only blanks or
        // only a comment gives an empty name and is skipped.
        String name = (hash < 0 ? line : line.substring(0, hash)).trim();
        if (name.length() > 0)
          loadAddin(name, loader);
      }
    }
  }

  private void loadAddin(String className, ClassLoader loader)
  {
    Addin addin;
    try
    {
      // Passing true runs the class's static initializers here, so a failure in them arrives as a
      // LinkageError and is caught below.
      Constructor<?> c = Class.forName(className, true, loader).getDeclaredConstructor();
      // Addins may keep their constructor, or their whole class, private to their package.
      c.setAccessible(true);
      addin = (Addin) c.newInstance();
    }
    catch (ReflectiveOperationException | LinkageError | ClassCastException e)
    {
      LOG.log(Level.WARNING, "Addin " + className + " is not available: " + e);
      return;
    }
    synchronized (this)
    {
      // The addin is stored before initialize, so during its own initialize it is already visible
      // through getAddin and isRegisteredAddin.
      _addins.put(className, addin);
    }
    try
    {
      addin.initialize();
    }
    catch (RuntimeException | LinkageError e)
    {
      synchronized (this)
      {
        _addins.remove(className);
      }
      LOG.log(Level.WARNING, "Addin " + className + " failed to initialize", e);
    }
  }
}
