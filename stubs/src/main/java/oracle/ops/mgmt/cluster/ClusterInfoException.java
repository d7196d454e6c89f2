// Stand-in for the cluster stack's ClusterInfoException.
package oracle.ops.mgmt.cluster;

public class ClusterInfoException extends Exception
{
}
