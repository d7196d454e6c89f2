// Stand-in for the cluster stack's InvalidNodeListException.
package oracle.ops.mgmt.cluster;

public class InvalidNodeListException extends Exception
{
  public InvalidNodeListException(String message)
  {
    super(message);
  }
}
