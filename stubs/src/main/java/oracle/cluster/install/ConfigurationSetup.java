// Stand-in for the cluster stack's root configuration methods.
package oracle.cluster.install;

public class ConfigurationSetup
{
  public enum ConfigMethod
  {
    ROOT, SUDO
  }
}
