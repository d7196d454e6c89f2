// Stand-in for the cluster stack's AlreadyRunningException.
package oracle.cluster.util;

public class AlreadyRunningException extends Exception
{
}
