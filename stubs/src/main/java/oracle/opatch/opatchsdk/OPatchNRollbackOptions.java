// Stand-in for the patching engine's rollback options.
package oracle.opatch.opatchsdk;

public class OPatchNRollbackOptions
{
  private boolean ohInstanceUp;

  public OPatchNRollbackOptions ohInstanceUp(boolean up)
  {
    ohInstanceUp = up;
    return this;
  }

  @Override
  public String toString()
  {
    return "ohInstanceUp=" + ohInstanceUp;
  }
}
