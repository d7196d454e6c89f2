// Stand-in for the cluster stack's node.
package oracle.cluster.server;

public class Node
{
  private final String name;

  public Node(String name)
  {
    this.name = name;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
