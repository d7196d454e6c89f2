// Stand-in for the cluster stack's node applications: this machine runs no clusterware, so no listener is registered.
package oracle.cluster.nodeapps;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;

public class NodeAppsFactory
{
  public static NodeAppsFactory getInstance() throws SoftwareModuleException
  {
    return new NodeAppsFactory();
  }

  public List<Listener> getListeners() throws NotExistsException
  {
    return new ArrayList<Listener>();
  }
}
