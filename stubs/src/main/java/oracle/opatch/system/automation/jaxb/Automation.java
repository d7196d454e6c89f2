// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * An automation: the kind of deployment, operation and strategy its patching phases are for.
 */
public class Automation
{
  protected DeploymentType deploymentType;
  protected DeploymentSubType deploymentSubType;
  protected Operation operation;
  protected Strategy strategy;

  public DeploymentType getDeploymentType() { return deploymentType; }

  public void setDeploymentType(DeploymentType value) { this.deploymentType = value; }

  public DeploymentSubType getDeploymentSubType() { return deploymentSubType; }

  public void setDeploymentSubType(DeploymentSubType value) { this.deploymentSubType = value; }

  public Operation getOperation() { return operation; }

  public void setOperation(Operation value) { this.operation = value; }

  public Strategy getStrategy() { return strategy; }

  public void setStrategy(Strategy value) { this.strategy = value; }
}
