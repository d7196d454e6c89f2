// Stand-in for the cluster stack's database instance.
package oracle.cluster.database;

import oracle.cluster.server.Node;

public interface DatabaseInstance
{
  String getName();

  String getUserAssignedName();

  Node node() throws InstanceException;

  boolean isRunning() throws InstanceException;
}
