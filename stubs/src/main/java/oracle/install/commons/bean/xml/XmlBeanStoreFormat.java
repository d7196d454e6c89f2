// Stand-in for the installer framework's response-file format: saves and loads named bean values.
package oracle.install.commons.bean.xml;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public abstract class XmlBeanStoreFormat
{
  public abstract void save(Map<String, String> values, File file) throws IOException;

  public abstract Map<String, String> load(File file) throws IOException;
}
