// Stand-in for the cluster stack's SharedDeviceException.
package oracle.ops.mgmt.cluster;

public class SharedDeviceException extends Exception
{
  public SharedDeviceException(String message)
  {
    super(message);
  }
}
