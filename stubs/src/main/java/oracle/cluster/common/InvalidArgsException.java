// Stand-in for the cluster stack's InvalidArgsException.
package oracle.cluster.common;

public class InvalidArgsException extends Exception
{
}
