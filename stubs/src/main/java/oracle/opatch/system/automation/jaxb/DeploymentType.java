// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * The DeploymentType values of the automation schema, each with its name in the XML.
 */
public enum DeploymentType
{
  IN_PLACE("in-place"), OUT_OF_PLACE("out-of-place");

  private final String value;

  DeploymentType(String v) { value = v; }

  public String value() { return value; }
}
