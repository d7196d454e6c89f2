// Stand-in for the cluster stack's NoVersionAvailableException.
package oracle.cluster.crs;

public class NoVersionAvailableException extends Exception
{
}
