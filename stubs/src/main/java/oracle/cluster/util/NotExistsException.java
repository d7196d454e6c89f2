// Stand-in for the cluster stack's NotExistsException.
package oracle.cluster.util;

public class NotExistsException extends Exception
{
  public NotExistsException(String message)
  {
    super(message);
  }
}
