// Stand-in for the installer framework's address of a bundle entry.
package oracle.install.commons.util;

public class ResourceURL
{
  public static String resURL(String bundleName, String key)
  {
    return bundleName + "#" + key;
  }
}
