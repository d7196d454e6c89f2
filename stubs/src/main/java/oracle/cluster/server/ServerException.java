// Stand-in for the cluster stack's ServerException.
package oracle.cluster.server;

public class ServerException extends Exception
{
}
