// Stand-in for the installer library's platform facts.
package oracle.install.library.util;

public class PlatformInfo
{
  private static final PlatformInfo instance = new PlatformInfo();

  public static PlatformInfo getInstance()
  {
    return instance;
  }

  public boolean isWindows()
  {
    return System.getProperty("os.name", "").startsWith("Windows");
  }
}
