// Stand-in for the cluster verification utility's subnet: its type (1 private, 2 public), number and interfaces.
package oracle.cluster.verification;

import java.util.List;

public class SubnetAndInterfaceInfo
{
  private final int type;
  private final byte[] number;
  private final List<NetworkInterfaceInfo> interfaces;

  public SubnetAndInterfaceInfo(int type, byte[] number, List<NetworkInterfaceInfo> interfaces)
  {
    this.type = type;
    this.number = number;
    this.interfaces = interfaces;
  }

  public int getSubnetType()
  {
    return type;
  }

  public byte[] getSubnetNumber()
  {
    return number;
  }

  public List<NetworkInterfaceInfo> getInterfaceInfo()
  {
    return interfaces;
  }
}
