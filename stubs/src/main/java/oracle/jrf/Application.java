// Stand-in for oracle.jrf.Application: the deployed application as the application server names it.
package oracle.jrf;

public interface Application {
   String getApplicationId();

   String getApplicationName();

   String getDeploymentName();

   String getPartitionName();

   String getVersion();
}
