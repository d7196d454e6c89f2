// Stand-in for the installer's bean-to-session mapping: renames properties by a mapping file on the class path.
package oracle.install.driver.oui;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DriverHelper
{
  /** Each source value whose name the mapping file lists, under its mapped session name. */
  public static Map<String, Object> transform(Map<String, Object> source, String mappingResource) throws IOException
  {
    Properties mapping = new Properties();
    try (InputStream in = DriverHelper.class.getResourceAsStream(mappingResource))
    {
      if (in == null)
        throw new IOException("No mapping file " + mappingResource);
      mapping.load(in);
    }
    HashMap<String, Object> target = new HashMap<String, Object>();
    for (Map.Entry<String, Object> e : source.entrySet())
    {
      String name = mapping.getProperty(e.getKey());
      if (name != null)
        target.put(name, e.getValue());
    }
    return target;
  }
}
