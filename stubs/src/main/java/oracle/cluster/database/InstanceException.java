// Stand-in for the cluster stack's InstanceException.
package oracle.cluster.database;

public class InstanceException extends Exception
{
}
