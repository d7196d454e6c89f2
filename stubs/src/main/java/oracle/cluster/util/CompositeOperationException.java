// Stand-in for the cluster stack's CompositeOperationException.
package oracle.cluster.util;

public class CompositeOperationException extends Exception
{
  public CompositeOperationException(String message)
  {
    super(message);
  }
}
