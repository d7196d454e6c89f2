// Stand-in for the cluster stack's ServerGroupException.
package oracle.cluster.server;

public class ServerGroupException extends Exception
{
}
