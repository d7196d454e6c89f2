/*
 * Keeps one process-wide, ordered list of preference pages without duplicates, and for each
 * instance a map of named settings objects; page access is synchronized on the class.
 */
package oracle.ide.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.panels.Navigable;

/**
 * The settings of the client: the option pages that addins register for the preferences dialog,
 * and settings objects that addins publish by name.
 */
public class ClientSetting
{
  private static final List<Navigable> _pages = new ArrayList<Navigable>();

  private final Map<String, Object> _legacyData = new HashMap<String, Object>();

  protected ClientSetting()
  {
  }

  /** Adds an option page to the preferences dialog. */
  public static synchronized void registerUI(Navigable navigable)
  {
    // The contains check means a page registered twice keeps its first position.
    if (!_pages.contains(navigable))
      _pages.add(navigable);
  }

  public static synchronized void deregisterUI(Navigable navigable)
  {
    _pages.remove(navigable);
  }

  /** The registered option pages, in their order. */
  public static synchronized Navigable[] getNavigables()
  {
    // Returns a copy, so callers can iterate over it while pages are added or removed.
    return _pages.toArray(new Navigable[0]);
  }

  public synchronized void putLegacyData(String key, Object data)
  {
    _legacyData.put(key, data);
  }
}
