// Stand-in for the cluster stack's service stop options.
package oracle.cluster.database;

public class ServiceStopArgs
{
  private boolean force;

  public void setForceFlag(boolean force)
  {
    this.force = force;
  }
}
