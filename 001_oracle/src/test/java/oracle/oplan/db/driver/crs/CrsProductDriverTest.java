/*
 * Tests how CrsProductDriver turns cluster API objects into model targets: RAC One Node databases,
 * skipped policy-managed databases, listeners on each node, single-instance validation, and
 * failure when there is no grid home. Before each test, homes gives the driver a cluster named
 * "cluster" and one database home at /u01/db. A database whose home is elsewhere is expected to be
 * left out. The of helper answers API calls from a table keyed by method name.
 */
package oracle.oplan.db.driver.crs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.common.OracleHome;
import model.db_crs.OracleListener;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;

import oracle.cluster.common.Cluster;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.DatabaseType;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.server.Node;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerGroup;
import oracle.ops.mgmt.cluster.Version;
import oracle.osysmodel.driver.sdk.productdriver.ProductDriverException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The driver on cluster data handed in as the cluster stack would (the stand-in stack itself has none). */
class CrsProductDriverTest
{
  /**
   * JUnit makes a new test instance for each test, so every test gets its own driver and model.
   */
  CrsProductDriver driver = new CrsProductDriver();

  @BeforeEach
  void homes()
  {
    driver.crsCluster = driver.makeClusterObj("cluster");
    driver.makeDBHomes(Arrays.asList(new File("/u01/db")));
  }

  /** An object of the cluster API whose methods answer the given values, by method name. */
  @SuppressWarnings("unchecked")
  static <T> T of(Class<T> type, Object... nameValues)
  {
    Map<String, Object> answers = new HashMap<String, Object>();
    for (int i = 0; i < nameValues.length; i += 2)
      answers.put((String) nameValues[i], nameValues[i + 1]);
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
        (p, m, args) -> answers.containsKey(m.getName()) ? answers.get(m.getName()) : m.getName().equals("toString") ? type.getSimpleName() : null);
  }

  static DatabaseInstance instance(String name, String node, boolean running)
  {
    // The instance reports its node and running flag, and gives the same text for its name and its
    // user-assigned name.
    return of(DatabaseInstance.class, "getName", name, "getUserAssignedName", name, "node", new Node(node), "isRunning", running);
  }

  static Database db(String name, DatabaseType type, boolean pool, List<DatabaseInstance> instances, String... servers)
  {
    List<Server> srv = new ArrayList<Server>();
    for (String s : servers)
      srv.add(new Server(s));
    // The configured and current servers are the same list, and the pool flag marks the database
    // as policy-managed or admin-managed.
    ServerGroup g = of(ServerGroup.class, "isServerPool", pool, "configuredServers", srv, "servers", srv);
    // getName uses the resource form ora.<name>.db, while the user-assigned name is plain; the
    // model is expected to use the plain name.
    return of(Database.class, "getName", "ora." + name + ".db", "getUserAssignedName", name, "getOracleHome", "/u01/db",
        "isClusterDatabase", true, "databaseType", type, "version", new Version("12.1.0.2.0"), "instances", instances,
        "serverGroups", Arrays.asList(g), "services", Collections.emptyList());
  }

  @Test
  void racOneDatabaseGetsAnInactiveInstanceOnEachOtherCandidateNode()
  {
    // One running instance on node1 with candidates node1 and node2 should produce a second,
    // inactive instance on node2.
    Database orcl = db("orcl", DatabaseType.RACOneNode, false, Arrays.asList(instance("orcl_1", "node1", true)), "node1", "node2");
    driver.makeDBs(of(Cluster.class, "fetchDatabases", Arrays.asList(orcl)));

    RACDatabase rac = driver.crsCluster.getDbRAC().get(0);
    assertEquals("orcl", rac.getName());
    assertEquals("racone", rac.getDatabaseType());
    List<RACDBInstance> insts = rac.getDbInstances();
    assertEquals(2, insts.size());
    assertEquals("yes", insts.get(0).getIsRunning());
    assertEquals("node2", insts.get(1).getHost().getName());
    assertEquals("no", insts.get(1).getIsRunning());
    OracleHome oh = insts.get(1).getRuns_from();
    assertEquals("rac", oh.getHomeType());
    // The shared home is expected to span both instances' hosts and to take the database's
    // version.
    assertTrue(oh.getHosts().containsAll(Arrays.asList(insts.get(0).getHost(), insts.get(1).getHost())));
    assertEquals("12.1.0.2.0", oh.getVersion());
    assertEquals("adminManagedDB", driver.getDBForPatching().get("orcl"));
  }

  @Test
  void policyManagedDatabaseWithoutInstancesIsSkippedBesideAdminManagedOnes()
  {
    Database admin = db("adm", DatabaseType.RAC, false, Arrays.asList(instance("adm_1", "node1", true)), "node1");
    // A server-pool database with no instances is recorded for skipping as policy-managed and is
    // not modelled. The one at /u02/other is dropped.
    Database policy = db("pol", DatabaseType.RAC, true, new ArrayList<DatabaseInstance>(), "node1");
    Database elsewhere = of(Database.class, "getOracleHome", "/u02/other");
    driver.makeDBs(of(Cluster.class, "fetchDatabases", Arrays.asList(admin, policy, elsewhere)));

    assertEquals(1, driver.crsCluster.getDbRAC().size());
    assertEquals("policyManagedDB", driver.getDBForSkipping().get("pol"));
    assertFalse(driver.getDBForPatching().containsKey("pol"));
  }

  @Test
  void listenerIsModelledOnEachNodeItRunsOn()
  {
    // The listener runs on two nodes and should become two targets, named LISTENER from
    // ora.LISTENER.lsnr.
    CRSResource res = of(CRSResource.class, "fetchRunningNodes", Arrays.asList(new Node("node1"), new Node("node2")));
    Listener l = of(Listener.class, "getName", "ora.LISTENER.lsnr", "crsResource", res, "getOracleHome", "/u01/db");
    driver.makeListeners(Arrays.asList(l));

    List<OracleListener> ls = driver.ti.getTargetsOfType(OracleListener.class);
    assertEquals(2, ls.size());
    assertEquals("LISTENER", ls.get(0).getName());
    assertEquals("/u01/db", ls.get(1).getRuns_from().getPath());
  }

  @Test
  void singleInstanceDatabaseOnSeveralNodesIsAnInvalidConfiguration()
  {
    // A single-instance database that reports two nodes should be rejected as an invalid
    // configuration.
    Database si = of(Database.class, "getName", "ora.si.db", "version", new Version("19.0.0.0.0"),
        "services", Collections.emptyList(), "nodes", Arrays.asList(new Node("node1"), new Node("node2")));
    ProductDriverException e = assertThrows(ProductDriverException.class, () -> driver.makeSIDatabase(si));
    assertEquals(ProductDriverException.Type.InvalidConfiguration, e.getType());
  }

  @Test
  void machineWithoutGridHomeIsNotSupported()
  {
    // A list with only a database home and no grid home is not supported, and an empty list fails
    // as unable to collect known information.
    ProductDriverException e = assertThrows(ProductDriverException.class,
        () -> new CrsProductDriver().buildSystemInstance(new ArrayList<String>(Arrays.asList("/u01/db"))));
    assertEquals(ProductDriverException.Type.ConfigurationNotSupported, e.getType());
    assertEquals(ProductDriverException.Type.UnableToCollectKnownInformation, assertThrows(ProductDriverException.class,
        () -> new CrsProductDriver().buildSystemInstance(new ArrayList<String>())).getType());
  }
}
