// Stand-in for the cluster stack's release version.
package oracle.ops.mgmt.cluster;

public class Version
{
  private final String version;

  /** The release of the stand-in stack. */
  public Version()
  {
    this("12.2.0.1.0");
  }

  public Version(String version)
  {
    this.version = version;
  }

  @Override
  public String toString()
  {
    return version;
  }
}
