// Stand-in for the cluster stack's clusterware facts: this machine runs no clusterware.
package oracle.cluster.deployment;

import java.util.List;

import oracle.cluster.install.InstallException;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.NoSuchCRSHomeException;
import oracle.ops.mgmt.cluster.NoSuchExecutableException;
import oracle.ops.mgmt.cluster.Version;

public class ClusterwareInfo
{
  public String getCRSHome(Version version) throws InstallException
  {
    throw new InstallException("No clusterware home is configured on this machine (stand-in cluster)");
  }

  public List<String> getActiveClusterNodes(String crsHome) throws InstallException
  {
    throw new InstallException("No clusterware runs from " + crsHome + " (stand-in cluster)");
  }

  public String getClusterName(String crsHome) throws InstallException
  {
    throw new InstallException("No clusterware runs from " + crsHome + " (stand-in cluster)");
  }

  /**
   * The four status checks return false for any home in this stub, and the lookups throw, where
   * the real class reads the clusterware installed at that home.
   */
  public boolean isCRSConfigured(String crsHome) throws InstallException
  {
    return false;
  }

  public boolean isHAConfigured(String crsHome) throws InstallException
  {
    return false;
  }

  public boolean isCRSRunning(String crsHome) throws InstallException
  {
    return false;
  }

  public boolean isHARunning(String crsHome) throws InstallException
  {
    return false;
  }

  public String getCRSActiveVersionString(String crsHome)
      throws NoSuchExecutableException, NoSuchCRSHomeException, ClusterInfoException, InstallException
  {
    throw new NoSuchCRSHomeException("No clusterware runs from " + crsHome + " (stand-in cluster)");
  }

  public String getSIHAReleaseVersionString(String crsHome)
      throws NoSuchExecutableException, NoSuchCRSHomeException, ClusterInfoException, InstallException
  {
    throw new NoSuchCRSHomeException("No clusterware runs from " + crsHome + " (stand-in cluster)");
  }

  public List<String> getHAManagedDatabases(String crsHome) throws InstallException
  {
    throw new InstallException("No clusterware runs from " + crsHome + " (stand-in cluster)");
  }

  public List<String> getHubNodes(String crsHome) throws InstallException
  {
    throw new InstallException("No clusterware runs from " + crsHome + " (stand-in cluster)");
  }
}
