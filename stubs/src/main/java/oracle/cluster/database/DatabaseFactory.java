// Stand-in for the cluster stack's database registry: the stand-in cluster has no databases.
package oracle.cluster.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

public class DatabaseFactory
{
  public static DatabaseFactory getInstance() throws SoftwareModuleException
  {
    return new DatabaseFactory();
  }

  public Database getDatabase(String dbUniqueName) throws DatabaseException, NotExistsException
  {
    // Every name throws NotExistsException in this stub, which registers no database; the real
    // factory returns the database registered under that unique name.
    throw new NotExistsException("Database " + dbUniqueName + " is not registered (stand-in cluster)");
  }

  /** Database name to its versions. */
  @SuppressWarnings("rawtypes")
  public Map<String, LinkedList> getDatabaseInfos() throws DatabaseException
  {
    return new HashMap<String, LinkedList>();
  }

  public Service getService(String dbName, String serviceName, Version version)
      throws NotExistsException, DatabaseException, InvalidArgsException
  {
    throw new NotExistsException("Database " + dbName + " has no service " + serviceName);
  }

  public ServiceSelection getDBServicesSelection(List<Service> services) throws InvalidArgsException
  {
    return new ServiceSelection(services);
  }

  public ServiceSelection getDBServicesSelectionByNodes(List<String> nodes)
  {
    return new ServiceSelection(new ArrayList<Service>());
  }
}
