// Stand-in for the cluster stack's Windows Oracle home kinds.
package oracle.cluster.winsecurity;

public enum OracleHomeType
{
  Client
}
