// Stand-in for the cluster stack's FixupOverallStatus.
package oracle.cluster.verification;

public enum FixupOverallStatus
{
  SUCCESSFUL, FAILED
}
