// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * The PhaseType values of the automation schema, each with its name in the XML.
 */
public enum PhaseType
{
  SHUTDOWN("shutdown");

  private final String value;

  PhaseType(String v) { value = v; }

  public String value() { return value; }
}
