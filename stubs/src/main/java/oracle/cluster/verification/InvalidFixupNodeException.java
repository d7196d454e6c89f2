// Stand-in for the cluster stack's InvalidFixupNodeException.
package oracle.cluster.verification;

public class InvalidFixupNodeException extends Exception
{
  public InvalidFixupNodeException(String message)
  {
    super(message);
  }
}
