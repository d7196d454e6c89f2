// Stand-in for the cluster verification utility: its cluster is this machine, so it checks the local node and refuses every other one; it sets up and fixes nothing.
package oracle.cluster.verification;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.UserInfo;
import oracle.cluster.verification.fixup.RootAutomationException;
import oracle.ops.mgmt.cluster.Cluster;

public class ClusterVerification
{
  public enum PathType
  {
    FRAMEWORK_HOME
  }

  private final Map<String, String> variables = new HashMap<String, String>();

  private ClusterVerification()
  {
  }

  public static ClusterVerification getInstance(String path, PathType type)
      throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException,
             VerificationException
  {
    if (!new File(path).isDirectory())
      throw new VerificationException("The verification framework home " + path + " does not exist");
    return new ClusterVerification();
  }

  /** An error for each node that is not this machine. */
  private static List<VerificationError> unreachable(String[] nodes)
  {
    List<VerificationError> errors = new ArrayList<VerificationError>();
    for (String node : nodes)
      if (!Cluster.isLocalNode(node))
        errors.add(new VerificationError("Node " + node + " is not reachable (stand-in cluster of this machine only)"));
    return errors;
  }

  public VerificationResultSet checkFrameworkSetup(String[] nodes) throws VerificationException
  {
    return new VerificationResultSet(unreachable(nodes));
  }

  public VerificationResultSet checkUserEquiv(String[] nodes) throws VerificationException
  {
    return new VerificationResultSet(unreachable(nodes));
  }

  private static FixupResultSet refuse(String[] nodes, String what)
  {
    Map<String, FixupResult> results = new HashMap<String, FixupResult>();
    for (String node : nodes)
      results.put(node, new FixupResult(Cluster.isLocalNode(node) ? new ArrayList<VerificationError>()
          : Arrays.asList(new VerificationError(what + " on " + node + " is not done by the stand-in cluster"))));
    return new FixupResultSet(results);
  }

  public FixupResultSet setupSSHUserEquivalenceUsingRoot(String[] nodes, String password, String user, int timeout)
      throws VerificationException
  {
    return refuse(nodes, "SSH setup");
  }

  public FixupResultSet setupSSHUserEquivalenceUsingSudo(String[] nodes, String sudoUser, String password, String sudoPath,
                                                         String user, int timeout) throws VerificationException
  {
    return refuse(nodes, "SSH setup");
  }

  public void setDefaultFixupRequirement(boolean fixup)
  {
    variables.put("FIXUP", String.valueOf(fixup));
  }

  public void setVariableValue(String name, boolean value)
  {
    variables.put(name, String.valueOf(value));
  }

  public void setVariableValue(String name, String value)
  {
    variables.put(name, value);
  }

  /** The response file is readable and the temporary area writable. */
  public List<VerificationTask> getPreReqTasksForCRSInst(final String responseFile) throws VerificationException
  {
    List<VerificationTask> tasks = new ArrayList<VerificationTask>();
    tasks.add(new VerificationTask("Response file " + responseFile)
    {
      public boolean perform()
      {
        return new File(responseFile).canRead();
      }
    });
    tasks.add(temporaryArea());
    return tasks;
  }

  /** Every node is this machine and the temporary area is writable. */
  public List<VerificationTask> getPreReqTasksForCRSInst(String[] nodes) throws VerificationException
  {
    List<VerificationTask> tasks = new ArrayList<VerificationTask>();
    for (final String node : nodes)
      tasks.add(new VerificationTask("Node reachability " + node)
      {
        public boolean perform()
        {
          return Cluster.isLocalNode(node);
        }
      });
    tasks.add(temporaryArea());
    return tasks;
  }

  private VerificationTask temporaryArea()
  {
    final File temp = new File(variables.getOrDefault("TEMP_AREA", System.getProperty("java.io.tmpdir")));
    return new VerificationTask("Temporary area " + temp, SeverityType.IGNORABLE)
    {
      public boolean perform()
      {
        return temp.isDirectory() && temp.canWrite();
      }
    };
  }

  /** The stand-in has no fixups. */
  public List<VerificationTask> getFixupTaskList()
  {
    return new ArrayList<VerificationTask>();
  }

  public void setRootExecutionInfo(ConfigurationSetup.ConfigMethod method, UserInfo user) throws RootAutomationException
  {
    variables.put("ROOT_METHOD", method + ":" + user);
  }

  public void setRootExecutionInfo(ConfigurationSetup.ConfigMethod method, UserInfo user, String sudoPath)
      throws RootAutomationException
  {
    variables.put("ROOT_METHOD", method + ":" + user + ":" + sudoPath);
  }

  public void setupFixups(List<VerificationTask> tasks) throws FixupException
  {
    if (!tasks.isEmpty())
      throw new FixupException("The stand-in cluster runs no fixups");
  }

  /**
   * An empty body: no fixup runs here, where the real utility executes the fixups that setupFixups
   * prepared.
   */
  public void executeFixupsAutomated() throws FixupException, RootAutomationException
  {
  }

  /** The stand-in cluster has no shared storage. */
  public SharedStorageResultSet checkSharedStorageAccessibility(String[] nodes) throws VerificationException
  {
    return new SharedStorageResultSet(new ArrayList<SharedStorageInfo>());
  }

  /** This machine's IPv4 subnets; site-local ones are private (1), the others public (2). */
  public NodeConnectivityResultSet checkNodeConnectivity(String[] nodes) throws VerificationException
  {
    // The nodes argument is ignored: only this machine's up, non-loopback IPv4 interfaces are
    // reported, rather than connectivity tested among the given nodes.
    List<SubnetAndInterfaceInfo> subnets = new ArrayList<SubnetAndInterfaceInfo>();
    try
    {
      for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces()))
      {
        if (!nif.isUp() || nif.isLoopback())
          continue;
        for (InterfaceAddress address : nif.getInterfaceAddresses())
        {
          if (!(address.getAddress() instanceof Inet4Address))
            continue;
          byte[] number = address.getAddress().getAddress();
          int mask = address.getNetworkPrefixLength() == 0 ? 0 : -1 << (32 - address.getNetworkPrefixLength());
          for (int i = 0; i < 4; i++)
            number[i] &= (byte)(mask >>> (24 - 8 * i));
          subnets.add(new SubnetAndInterfaceInfo(address.getAddress().isSiteLocalAddress() ? 1 : 2, number,
              Arrays.asList(new NetworkInterfaceInfo(nif.getName(), address.getAddress()))));
        }
      }
    }
    catch (SocketException e)
    {
      throw new VerificationException("Cannot list the network interfaces: " + e.getMessage());
    }
    return new NodeConnectivityResultSet(subnets);
  }

  /** The current user's primary and other groups on each node (this machine's, by id -gn and id -Gn). */
  public VerificationResultSet getUserGroups(String[] nodes, Hashtable<String, String> primary,
                                             Hashtable<String, List<String>> secondary) throws VerificationException
  {
    List<VerificationError> errors = unreachable(nodes);
    if (!errors.isEmpty())
      return new VerificationResultSet(errors);
    try
    {
      String group = run("id", "-gn");
      List<String> groups = Arrays.asList(run("id", "-Gn").split("\\s+"));
      for (String node : nodes)
      {
        primary.put(node, group);
        secondary.put(node, groups);
      }
    }
    catch (IOException | InterruptedException e)
    {
      errors.add(new VerificationError("Cannot list the groups: " + e.getMessage()));
    }
    return new VerificationResultSet(errors);
  }

  private static String run(String... command) throws IOException, InterruptedException
  {
    Process process = new ProcessBuilder(command).start();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream())))
    {
      String line = in.readLine();
      if (process.waitFor() != 0 || line == null)
        throw new IOException(String.join(" ", command) + " failed");
      return line.trim();
    }
  }

  /** For each number, whether the home lists it among its installed patches (inventory/oneoffs). */
  public Hashtable<String, VerificationResultSet> checkOraclePatches(String oracleHome, String[] nodes, String[] numbers,
                                                                     Boolean isRacHome) throws InvalidPathException
  {
    if (!new File(oracleHome).isDirectory())
      throw new InvalidPathException("Oracle home " + oracleHome + " does not exist");
    // The nodes and isRacHome arguments are ignored; only the local home's inventory/oneoffs
    // folder is looked at, not each node's patch inventory.
    Hashtable<String, VerificationResultSet> results = new Hashtable<String, VerificationResultSet>();
    for (String number : numbers)
      results.put(number, new VerificationResultSet(new File(oracleHome, "inventory/oneoffs/" + number).isDirectory()
          ? new ArrayList<VerificationError>()
          : Arrays.asList(new VerificationError("Patch " + number + " is not installed in " + oracleHome))));
    return results;
  }
}
