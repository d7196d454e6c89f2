// Stand-in for the cluster stack's ServiceException.
package oracle.cluster.database;

public class ServiceException extends Exception
{
}
