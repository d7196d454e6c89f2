// Stand-in for the cluster verification utility's network interface.
package oracle.cluster.verification;

import java.net.InetAddress;

public class NetworkInterfaceInfo
{
  private final String name;
  private final InetAddress address;

  public NetworkInterfaceInfo(String name, InetAddress address)
  {
    this.name = name;
    this.address = address;
  }

  public String getInterfaceName()
  {
    return name;
  }

  public InetAddress getInetAddress()
  {
    return address;
  }
}
