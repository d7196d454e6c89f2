// Stand-in for oracle.classloader.util.VersionNumber: a dotted version number.
package oracle.classloader.util;

public class VersionNumber
{
  private final String version;

  public VersionNumber(String version)
  {
    this.version = version;
  }

  public String toString()
  {
    return version;
  }
}
