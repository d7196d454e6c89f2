/*
 * Contract for reading, setting and removing string properties by key, which DefaultPropertyAccess
 * keeps in a map.
 */
package oracle.ide.util;

/**
 * Named string properties.
 */
public interface PropertyAccess
{
  /** The property, or the default when it is not set. */
  String getProperty(String key, String defaultValue);

  void setProperty(String key, String value);

  void removeProperty(String key);
}
