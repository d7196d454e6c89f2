// Stand-in for the cluster stack's NoSuchCRSHomeException.
package oracle.ops.mgmt.cluster;

public class NoSuchCRSHomeException extends Exception
{
  public NoSuchCRSHomeException(String message)
  {
    super(message);
  }
}
