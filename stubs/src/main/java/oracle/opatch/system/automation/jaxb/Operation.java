// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * The Operation values of the automation schema, each with its name in the XML.
 */
public enum Operation
{
  APPLY("apply"), SWITCHBACK("switchback");

  private final String value;

  Operation(String v) { value = v; }

  public String value() { return value; }
}
