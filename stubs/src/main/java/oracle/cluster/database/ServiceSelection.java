// Stand-in for the cluster stack's selection of services, acted on together.
package oracle.cluster.database;

import java.util.List;

import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotRunningException;

public class ServiceSelection
{
  private final List<Service> services;

  ServiceSelection(List<Service> services)
  {
    this.services = services;
  }

  /**
   * Starts nothing here: empty returns, others throw, where the real class starts the services.
   */
  public void start() throws AlreadyRunningException, CompositeOperationException, ServiceException
  {
    if (!services.isEmpty())
      throw new CompositeOperationException("Cannot start " + services.size() + " services (stand-in cluster)");
  }

  public void relocate(List<String> nodes, ServiceStopArgs args) throws CompositeOperationException, NotRunningException
  {
    if (services.isEmpty())
      throw new NotRunningException("No service runs on " + nodes);
    throw new CompositeOperationException("Cannot relocate services (stand-in cluster)");
  }
}
