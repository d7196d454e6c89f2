// Stand-in for the cluster stack's cluster: it holds only this machine, so every other node is unknown.
package oracle.ops.mgmt.cluster;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Cluster
{
  /** Whether the node is this machine. */
  public static boolean isLocalNode(String node)
  {
    if (node.equals("localhost"))
      return true;
    try
    {
      String host = InetAddress.getLocalHost().getHostName();
      return node.equals(host) || node.equals(host.split("\\.")[0]);
    }
    catch (UnknownHostException e)
    {
      return false;
    }
  }

  /** A path on nodes that are all this machine is the same path everywhere, when it is there. */
  public static boolean isSharedPath(String path, String[] nodes) throws InvalidNodeListException, SharedDeviceException
  {
    for (String node : nodes)
      if (!isLocalNode(node))
        throw new InvalidNodeListException("Node " + node + " is not in the cluster (stand-in cluster of this machine only)");
    if (!new File(path).exists())
      throw new SharedDeviceException("Path " + path + " does not exist");
    return true;
  }
}
