// Stand-in for the cluster stack's FixupException.
package oracle.cluster.verification;

public class FixupException extends Exception
{
  public FixupException(String message)
  {
    super(message);
  }
}
