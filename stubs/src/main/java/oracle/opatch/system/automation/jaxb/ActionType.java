// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * An action of an automation step: its type, the target type it acts on, the target type it
 * applies while patching, its stripe and whether it acts on the cloned home.
 */
public class ActionType
{
  protected String type;
  protected String actsOn;
  protected String whilePatching;
  protected String stripe;
  protected Boolean actsOnClone;

  public String getType() { return type; }

  public void setType(String value) { this.type = value; }

  public String getActsOn() { return actsOn; }

  public void setActsOn(String value) { this.actsOn = value; }

  public String getWhilePatching() { return whilePatching; }

  public String getStripe() { return stripe; }

  public boolean isActsOnClone() { return actsOnClone != null && actsOnClone; }
}
