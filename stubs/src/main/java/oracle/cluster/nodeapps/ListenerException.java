// Stand-in for the cluster stack's ListenerException.
package oracle.cluster.nodeapps;

public class ListenerException extends Exception
{
}
