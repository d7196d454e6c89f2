// Stand-in for the cluster stack's AlreadyStoppedException.
package oracle.cluster.util;

public class AlreadyStoppedException extends Exception
{
}
