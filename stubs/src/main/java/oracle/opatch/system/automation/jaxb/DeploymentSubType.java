// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * The DeploymentSubType values of the automation schema, each with its name in the XML.
 */
public enum DeploymentSubType
{
  ROLLING_UPGRADE("rolling-upgrade"), NON_ROLLING_UPGRADE("non-rolling-upgrade");

  private final String value;

  DeploymentSubType(String v) { value = v; }

  public String value() { return value; }
}
