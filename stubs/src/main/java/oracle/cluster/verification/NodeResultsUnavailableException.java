// Stand-in for the cluster stack's NodeResultsUnavailableException.
package oracle.cluster.verification;

public class NodeResultsUnavailableException extends Exception
{
}
