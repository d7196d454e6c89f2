// Stand-in for the cluster stack's cluster types.
package oracle.cluster.common;

public enum ClusterType
{
  FLEX, APPLICATION
}
