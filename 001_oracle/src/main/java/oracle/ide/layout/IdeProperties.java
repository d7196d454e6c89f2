/*
 * Wraps java.util.Properties, loaded from the file at construction if it exists and written back
 * whole by save. Changes stay in memory until save is called.
 */
package oracle.ide.layout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The IDE's properties, kept in a file under the user's settings directory.
 */
public class IdeProperties
{
  private final Properties _properties = new Properties();
  private final File _file;

  /** Reads the file if it exists. */
  public IdeProperties(File file) throws IOException
  {
    _file = file;
    // A missing file, or a path that is a directory, starts with no properties and no error.
    if (file.isFile())
    {
      try (InputStream in = new FileInputStream(file))
      {
        _properties.load(in);
      }
    }
  }

  public String getProperty(String key)
  {
    return _properties.getProperty(key);
  }

  public String getProperty(String key, String defaultValue)
  {
    return _properties.getProperty(key, defaultValue);
  }

  public void setProperty(String key, String value)
  {
    // A null value removes the key, since Properties, being a Hashtable, rejects null values.
    if (value == null)
      _properties.remove(key);
    else
      _properties.setProperty(key, value);
  }

  /** Whether the property, or defaultValue when it is unset, equals value, ignoring case. */
  public boolean isPropertySet(String key, String value, String defaultValue)
  {
    // Example: with the key unset and default "TRUE", asking for "true" gives true; an unset key
    // with a null default gives false.
    String v = _properties.getProperty(key, defaultValue);
    return v != null && v.equalsIgnoreCase(value);
  }

  public void save() throws IOException
  {
    // Missing parent directories are created before writing; store writes the comment and a
    // timestamp line ahead of the entries.
    _file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(_file))
    {
      _properties.store(out, "IDE properties");
    }
  }
}
