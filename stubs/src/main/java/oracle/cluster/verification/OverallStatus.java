// Stand-in for the cluster stack's OverallStatus.
package oracle.cluster.verification;

public enum OverallStatus
{
  SUCCESSFUL, WARNING, FAILED
}
