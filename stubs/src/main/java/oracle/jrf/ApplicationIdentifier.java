// Stand-in for oracle.jrf.ApplicationIdentifier: names of a deployed application.
package oracle.jrf;

public class ApplicationIdentifier {
   private final String applicationName;
   private final String deploymentName;
   private final String version;

   public ApplicationIdentifier(String applicationName, String deploymentName, String version) {
      this.applicationName = applicationName;
      this.deploymentName = deploymentName;
      this.version = version;
   }

   public String getApplicationName() {
      return applicationName;
   }

   public String getDeploymentName() {
      return deploymentName;
   }

   public String getDisplayName() {
      return applicationName;
   }

   public String getPartitionName() {
      return null;
   }

   public String getRuntimeName() {
      return deploymentName;
   }

   public String getVersion() {
      return version;
   }
}
