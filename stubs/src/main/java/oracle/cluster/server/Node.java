// Stand-in for the cluster stack's node.
package oracle.cluster.server;

import oracle.ops.mgmt.nodeapps.NodeException;

public class Node
{
  private final String name;

  public Node(String name)
  {
    this.name = name;
  }

  public String getName() throws NodeException
  {
    return name;
  }

  public String getHostName() throws NodeException
  {
    return name;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
