// Stand-in for the cluster stack's CRSException.
package oracle.cluster.crs;

public class CRSException extends Exception
{
}
