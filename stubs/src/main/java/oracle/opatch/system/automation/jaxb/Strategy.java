// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * The Strategy values of the automation schema, each with its name in the XML.
 */
public enum Strategy
{
  MANUAL("manual"), DCLI("dcli"), AUTO_PATCH("auto-patch");

  private final String value;

  Strategy(String v) { value = v; }

  public String value() { return value; }
}
