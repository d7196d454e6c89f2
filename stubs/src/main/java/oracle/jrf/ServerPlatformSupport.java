// Stand-in for oracle.jrf.ServerPlatformSupport: what an application server tells about itself.
package oracle.jrf;

public interface ServerPlatformSupport {
   String getClusterName() throws PortabilityLayerException;

   String getPlatformName();

   ApplicationIdentifier getApplicationIdentifier() throws PortabilityLayerException;

   Application getApplication() throws PortabilityLayerException;

   String[] getSupportedPlatformNames();

   String getAdminServerName() throws PortabilityLayerException;

   String getServerName() throws PortabilityLayerException;

   String getServerLogPath() throws PortabilityLayerException;

   boolean isAdminServer() throws PortabilityLayerException;

   String getServerConfigDirectory(String domainName, String serverName) throws PortabilityLayerException;

   String getDomainConfigDirectory() throws PortabilityLayerException;

   String getServerConfigDirectory() throws PortabilityLayerException;

   String getDomainName() throws PortabilityLayerException;

   PortConfig getPortConfig() throws PortabilityLayerException;

   PortConfig getPortConfig(String serverId) throws PortabilityLayerException;

   boolean isExalogicOptimizationsEnabled();

   String getCommonComponentsHome() throws PortabilityLayerException;
}
