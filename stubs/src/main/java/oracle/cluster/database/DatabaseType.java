// Stand-in for the cluster stack's kinds of cluster database.
package oracle.cluster.database;

public enum DatabaseType
{
  RAC, RACOneNode, SINGLE
}
