// Stand-in for the cluster stack's InvalidPathException.
package oracle.cluster.verification;

public class InvalidPathException extends Exception
{
  public InvalidPathException(String message)
  {
    super(message);
  }
}
