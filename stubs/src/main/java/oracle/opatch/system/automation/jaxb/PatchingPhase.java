// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

/**
 * A phase of an automation (for example the phase that shuts the targets down).
 */
public class PatchingPhase
{
  protected PhaseType phaseType;

  public PhaseType getPhaseType() { return phaseType; }

  public void setPhaseType(PhaseType value) { this.phaseType = value; }
}
