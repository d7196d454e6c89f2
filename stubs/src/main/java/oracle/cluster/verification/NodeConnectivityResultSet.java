// Stand-in for the cluster verification utility's connectivity result.
package oracle.cluster.verification;

import java.util.List;

public class NodeConnectivityResultSet
{
  private final List<SubnetAndInterfaceInfo> subnets;

  public NodeConnectivityResultSet(List<SubnetAndInterfaceInfo> subnets)
  {
    this.subnets = subnets;
  }

  public List<SubnetAndInterfaceInfo> getAvailableSubnets()
  {
    return subnets;
  }
}
