// Stand-in for the cluster stack's resource types and their attribute names.
package oracle.cluster.impl.crs;

public class ResourceType
{
  /** The attributes of a service resource. */
  public enum Service
  {
    NAME
  }
}
