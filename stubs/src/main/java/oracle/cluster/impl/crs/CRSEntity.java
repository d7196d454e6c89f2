// Stand-in for the cluster stack's clusterware entity kinds.
package oracle.cluster.impl.crs;

public class CRSEntity
{
  public enum Type
  {
    Resource, ResourceInstance
  }
}
