// Stand-in for the installer's configuration-tool variables; this stand-in runs no configuration tools, so it adds none.
package oracle.install.driver.oui;

import java.util.Map;

public class ConfigHelper
{
  public static void populateConfigMap(Map<String, Object> sessionMap)
  {
  }
}
