// Stand-in for the cluster verification utility's task: one named check.
package oracle.cluster.verification;

public abstract class VerificationTask
{
  private final String name;

  protected VerificationTask(String name)
  {
    this.name = name;
  }

  public abstract boolean perform();

  @Override
  public String toString()
  {
    return name;
  }
}
