// Stand-in for the cluster stack's DatabaseException.
package oracle.cluster.database;

public class DatabaseException extends Exception
{
}
