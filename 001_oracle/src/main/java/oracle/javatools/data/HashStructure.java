/*
 * Stores settings as nested maps addressed by slash-separated paths. Each step of a path looks up
 * a child HashStructure, and the last step names an entry in the innermost one. Putting a
 * structure attaches it, setting its parent and full name recursively, and each change notifies
 * listeners from the root down to the changed structure. Placeholder keys mark entries that can be
 * read but that HashStructureXML skips when saving. Copies are deep for structures and lists but
 * share strings and other values.
 */
package oracle.javatools.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A tree of named values. A path such as "a/b/#text" names the value b inside structure a.
 * Values are strings, nested HashStructures and ListStructures.
 */
public class HashStructure
{
  /**
   * Insertion order is kept, so keySet, toString and the XML output list entries in the order they
   * were first put.
   */
  private final Map<String, Object> _map = new LinkedHashMap<String, Object>();
  /**
   * Empty for a root. attach sets it to the path from the root, such as "a/b".
   */
  private String _fullName = "";
  /**
   * Keys whose current value is a placeholder. A put at that key clears the mark.
   */
  private final java.util.Set<String> _placeholders = new java.util.HashSet<String>();
  /**
   * A copy-on-write list, so listeners can be added while an event is being delivered without
   * breaking the loop.
   */
  private final List<StructureChangeListener> _listeners = new java.util.concurrent.CopyOnWriteArrayList<StructureChangeListener>();
  /**
   * Set only by attach. fireValuesChanged uses it to pass changes up to the ancestors.
   */
  private HashStructure _parent;

  public static HashStructure newInstance()
  {
    return new HashStructure();
  }

  public Object getObject(String path)
  {
    // Splits at the first slash. For "a/b/#text" it looks up "a" here, then "b/#text" inside a.
    int slash = path.indexOf('/');
    if (slash < 0)
      return _map.get(path);
    Object child = _map.get(path.substring(0, slash));
    // Any step that is missing or is not a structure ends the lookup with null.
    return child instanceof HashStructure ? ((HashStructure) child).getObject(path.substring(slash + 1)) : null;
  }

  /** Sets the value at that path, making the structures on the way; a null value removes it. */
  public Object putObject(String path, Object value)
  {
    int slash = path.indexOf('/');
    Object old;
    if (slash >= 0)
      old = getOrCreateHashStructure(path.substring(0, slash)).putObject(path.substring(slash + 1), value);
    else
    {
      // Any put at this key, including a removal, ends its placeholder status.
      _placeholders.remove(path);
      if (value instanceof HashStructure)
        ((HashStructure) value).attach(this, _fullName.isEmpty() ? path : _fullName + "/" + path);
      old = value == null ? _map.remove(path) : _map.put(path, value);
      // Fires even when the value is unchanged or the key was already absent.
      fireValuesChanged();
    }
    return old;
  }

  /** The listener hears each change of a value of this structure or of the structures in it. */
  public void addStructureChangeListener(StructureChangeListener l)
  {
    _listeners.add(l);
  }

  private void attach(HashStructure parent, String name)
  {
    _parent = parent;
    _fullName = name;
    for (Map.Entry<String, Object> e : _map.entrySet())
      if (e.getValue() instanceof HashStructure)
        ((HashStructure) e.getValue()).attach(this, name.isEmpty() ? e.getKey() : name + "/" + e.getKey());
  }

  private void fireValuesChanged()
  {
    // Ancestors are notified first, each building its own event with itself as source, so the
    // root's listeners hear a change before the changed structure's own listeners.
    if (_parent != null)
      _parent.fireValuesChanged();
    if (_listeners.isEmpty())
      return;
    // The event object is built only when this structure has listeners.
    StructureChangeEvent e = new StructureChangeEvent(this);
    for (StructureChangeListener l : _listeners)
      l.structureValuesChanged(e);
  }

  public String getString(String path)
  {
    Object o = getObject(path);
    return o != null ? o.toString() : null;
  }

  public String getString(String path, String defaultValue)
  {
    String s = getString(path);
    return s != null ? s : defaultValue;
  }

  /** The path of this structure from the root of its tree; "" for the root. */
  public String getFullName()
  {
    return _fullName;
  }

  public boolean getBoolean(String path)
  {
    return getBoolean(path, false);
  }

  /** The URL stored at that path, or null. */
  public java.net.URL getURL(String path)
  {
    String s = getString(path);
    try
    {
      return s != null ? new java.net.URL(s) : null;
    }
    catch (java.net.MalformedURLException e)
    {
      // A malformed stored string reads as null, the same as a missing one.
      return null;
    }
  }

  /** Stores the URL; a null URL removes it. */
  public void putURL(String path, java.net.URL url, boolean absolute)
  {
    putObject(path, url != null ? url.toExternalForm() : null);
  }

  public void putString(String path, String value)
  {
    putObject(path, value);
  }

  public boolean getBoolean(String path, boolean defaultValue)
  {
    String s = getString(path);
    // Boolean.parseBoolean gives true only for "true" in any case, so a stored "yes" or "1" reads
    // as false, not as the default.
    return s != null ? Boolean.parseBoolean(s) : defaultValue;
  }

  public void putBoolean(String path, boolean value)
  {
    putObject(path, Boolean.toString(value));
  }

  public int getInt(String path, int defaultValue)
  {
    String s = getString(path);
    try
    {
      // The value is trimmed, so " 42 " gives 42. "4.2" or text gives the default.
      return s != null ? Integer.parseInt(s.trim()) : defaultValue;
    }
    catch (NumberFormatException e)
    {
      return defaultValue;
    }
  }

  public void putInt(String path, int value)
  {
    putObject(path, Integer.toString(value));
  }

  /** The structure at that path, or null. */
  public HashStructure getHashStructure(String path)
  {
    Object o = getObject(path);
    return o instanceof HashStructure ? (HashStructure) o : null;
  }

  /** The structure at that path, made empty there if there is none. */
  public HashStructure getOrCreateHashStructure(String path)
  {
    HashStructure h = getHashStructure(path);
    if (h == null)
    {
      h = newInstance();
      // putObject at a path creates the structures before the last step, so this works at any
      // depth.
      putObject(path, h);
    }
    return h;
  }

  public void putHashStructure(String path, HashStructure value)
  {
    putObject(path, value);
  }

  /** The list at that path, or null. */
  public ListStructure getListStructure(String path)
  {
    Object o = getObject(path);
    return o instanceof ListStructure ? (ListStructure) o : null;
  }

  /** The list at that path, made empty there if there is none. */
  public ListStructure getOrCreateListStructure(String path)
  {
    ListStructure l = getListStructure(path);
    if (l == null)
    {
      l = ListStructure.newInstance();
      // putObject creates the structures along a deeper path, as in getOrCreateHashStructure.
      putObject(path, l);
    }
    return l;
  }

  /**
   * The structures at that path as a list: the entries of a list there, or the one structure
   * there; null when there is nothing.
   */
  public List getAsList(String path)
  {
    Object o = getObject(path);
    if (o == null)
      return null;
    List<Object> list = new ArrayList<Object>();
    if (o instanceof ListStructure)
      list.addAll((ListStructure) o);
    else
      list.add(o);
    return list;
  }

  public void putListStructure(String path, ListStructure value)
  {
    putObject(path, value);
  }

  /** 0 when the key has no value, 1 when it has a placeholder (a value that is not stored), 2 when it has a value. */
  public int keyStatus(String key)
  {
    // For example, after putPlaceholderHashStructure("k", h), keyStatus("k") is 1, and after a
    // later putObject("k", v) it is 2.
    return !_map.containsKey(key) ? 0 : _placeholders.contains(key) ? 1 : 2;
  }

  /** Puts a value that is used but not stored, until a value is put over it. */
  public void putPlaceholderHashStructure(String key, HashStructure value)
  {
    // putObject clears the placeholder mark, so the mark must be added after it.
    putObject(key, value);
    _placeholders.add(key);
  }

  public boolean isPlaceholder(String key)
  {
    return _placeholders.contains(key);
  }

  public boolean containsKey(String key)
  {
    return _map.containsKey(key);
  }

  public Collection<String> keySet()
  {
    // A copy, so callers can remove keys while iterating over it.
    return new ArrayList<String>(_map.keySet());
  }

  public Object remove(String key)
  {
    Object old = _map.remove(key);
    // Fires whether or not the key was present.
    fireValuesChanged();
    return old;
  }

  public void clear()
  {
    _map.clear();
    fireValuesChanged();
  }

  /** Puts a deep copy of each entry of this structure into the target, over its entries of the same keys. */
  public void copyTo(HashStructure target)
  {
    for (Map.Entry<String, Object> e : _map.entrySet())
      target.putObject(e.getKey(), copyValue(e.getValue()));
  }

  /** Makes this a deep copy of the other structure. */
  public void replaceWith(HashStructure other)
  {
    _map.clear();
    _placeholders.clear();
    // The other structure's placeholder marks are copied along with its entries.
    _placeholders.addAll(other._placeholders);
    for (Map.Entry<String, Object> e : other._map.entrySet())
      _map.put(e.getKey(), copyValue(e.getValue()));
    // Reattaches under this structure's own parent and name, so the copied children take paths
    // below this structure, not below the source.
    attach(_parent, _fullName);
    fireValuesChanged();
  }

  static Object copyValue(Object value)
  {
    if (value instanceof HashStructure)
    {
      HashStructure h = newInstance();
      h.replaceWith((HashStructure) value);
      return h;
    }
    if (value instanceof ListStructure)
    {
      ListStructure l = ListStructure.newInstance();
      for (Object o : (ListStructure) value)
        if (((ListStructure) value).isPlaceholder(o))
          l.addPlaceholder(copyValue(o));
        else
          l.add(copyValue(o));
      return l;
    }
    // Strings and other values are shared, not copied.
    return value;
  }

  @Override
  public boolean equals(Object o)
  {
    // Only the entries are compared; names, parents, placeholder marks and listeners do not count.
    return o instanceof HashStructure && _map.equals(((HashStructure) o)._map);
  }

  @Override
  public int hashCode()
  {
    return _map.hashCode();
  }

  @Override
  public String toString()
  {
    return _map.toString();
  }
}
