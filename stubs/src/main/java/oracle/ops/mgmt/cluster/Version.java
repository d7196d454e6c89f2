// Stand-in for the cluster stack's release version.
package oracle.ops.mgmt.cluster;

public class Version
{
  @Override
  public String toString()
  {
    return "12.2.0.1.0";
  }
}
