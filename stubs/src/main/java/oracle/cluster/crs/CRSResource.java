// Stand-in for the cluster stack's clusterware resource.
package oracle.cluster.crs;

import java.util.List;

import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;

public interface CRSResource
{
  List<Node> fetchRunningNodes() throws CRSException, NodeException;

  List<Node> fetchDisabledNodes() throws CRSException, NodeException;
}
