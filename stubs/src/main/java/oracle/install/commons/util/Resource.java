// Stand-in for the installer framework's resource: a bundle's strings, with values set at run time over them.
package oracle.install.commons.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Resource
{
  private final String bundleName;
  private final Map<String, String> properties = new HashMap<String, String>();

  public Resource(String bundleName)
  {
    this.bundleName = bundleName;
  }

  public void setProperty(String key, String value)
  {
    properties.put(key, value);
  }

  public String getString(String key, String defaultValue, Object... args)
  {
    String value = properties.get(key);
    if (value == null && bundleName != null)
    {
      try
      {
        value = ResourceBundle.getBundle(bundleName).getString(key);
      }
      catch (MissingResourceException e)
      {
        value = null;
      }
    }
    if (value == null)
      value = defaultValue;
    return value == null || args.length == 0 ? value : MessageFormat.format(value, args);
  }
}
