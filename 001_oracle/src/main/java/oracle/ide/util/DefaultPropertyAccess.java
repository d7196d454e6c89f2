/*
 * Keeps both the raw get/put pair and the string property methods in one map, so a value set
 * either way can be read the other way.
 */
package oracle.ide.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Properties kept in a map, in the order they were first set.
 */
public class DefaultPropertyAccess implements PropertyAccess
{
  /**
   * LinkedHashMap keeps a key where it was first inserted; putting it again changes only the
   * value, while removing and re-adding moves it to the end.
   */
  protected final Map _map = new LinkedHashMap();

  public Object get(Object key)
  {
    return _map.get(key);
  }

  public Object put(Object key, Object value)
  {
    return _map.put(key, value);
  }

  public String getProperty(String key, String defaultValue)
  {
    Object value = _map.get(key);
    // Values stored through put may be any object, so they are turned into text here; a missing
    // key or a null value gives the default.
    return value != null ? value.toString() : defaultValue;
  }

  /** Sets the property; a null value removes it. */
  public void setProperty(String key, String value)
  {
    if (value == null)
      _map.remove(key);
    else
      _map.put(key, value);
  }

  public void removeProperty(String key)
  {
    _map.remove(key);
  }
}
