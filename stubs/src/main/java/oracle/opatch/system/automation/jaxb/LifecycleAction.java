// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * An action that stops, starts or relocates the targets named by its acts-on type.
 */
public class LifecycleAction extends ActionType
{
  public static class Dependency
  {
  }
}
