// Stand-in for the installer framework's progress job: one step of the setup, with its description.
package oracle.install.commons.util.progress;

public abstract class Job
{
  private final String description;

  protected Job(String description)
  {
    this.description = description;
  }

  public String getDescription()
  {
    return description;
  }

  public abstract void run() throws Exception;
}
