// Stand-in for the cluster stack's NodeException.
package oracle.ops.mgmt.nodeapps;

public class NodeException extends Exception
{
}
