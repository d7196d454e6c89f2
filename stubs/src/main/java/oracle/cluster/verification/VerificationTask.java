// Stand-in for the cluster verification utility's task: one named check, critical unless said otherwise, with no sub-tasks or fixups.
package oracle.cluster.verification;

import java.util.List;

public abstract class VerificationTask
{
  private final String name;
  private final SeverityType severity;

  protected VerificationTask(String name)
  {
    this(name, SeverityType.CRITICAL);
  }

  protected VerificationTask(String name, SeverityType severity)
  {
    this.name = name;
    this.severity = severity;
  }

  public abstract boolean perform();

  public String getElementName()
  {
    return name;
  }

  public String getDescription()
  {
    return "Check: " + name;
  }

  public SeverityType getSeverity()
  {
    return severity;
  }

  public boolean hasSubtasks()
  {
    return false;
  }

  public List<VerificationTask> getSubtasks() throws SubtasksUnavailableException
  {
    throw new SubtasksUnavailableException(name + " has no sub-tasks");
  }

  public boolean isRebootRequiredForFixup()
  {
    return false;
  }

  public FixupResultSet getFixupResultSet()
  {
    return null;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
