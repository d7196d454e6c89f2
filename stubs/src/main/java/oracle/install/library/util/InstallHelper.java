// Stand-in for the installer library's helpers.
package oracle.install.library.util;

public class InstallHelper
{
  /** A system property of the name, else the environment variable. */
  public static String getValueAlt(String name)
  {
    String value = System.getProperty(name);
    return value != null ? value : System.getenv(name);
  }
}
