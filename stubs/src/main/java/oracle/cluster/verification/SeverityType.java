// Stand-in for the cluster stack's SeverityType.
package oracle.cluster.verification;

public enum SeverityType
{
  CRITICAL, IGNORABLE
}
