// Stand-in for the cluster stack's entry point: this machine runs no clusterware, so there is no cluster.
package oracle.cluster.common;

public class CommonFactory
{
  public static CommonFactory getInstance()
  {
    return new CommonFactory();
  }

  public Cluster getCluster() throws ClusterException, ManageableEntityException
  {
    throw new ClusterException("No clusterware runs on this machine (stand-in cluster)");
  }
}
