// Stand-in for the cluster stack's NoSuchExecutableException.
package oracle.ops.mgmt.cluster;

public class NoSuchExecutableException extends Exception
{
}
