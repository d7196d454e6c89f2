// Stand-in for the cluster stack's NotRunningException.
package oracle.cluster.util;

public class NotRunningException extends Exception
{
  public NotRunningException(String message)
  {
    super(message);
  }
}
