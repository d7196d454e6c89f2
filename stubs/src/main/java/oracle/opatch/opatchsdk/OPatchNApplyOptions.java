// Stand-in for the patching engine's apply options.
package oracle.opatch.opatchsdk;

public class OPatchNApplyOptions
{
  private boolean ohInstanceUp;
  private boolean forceConflict;

  public OPatchNApplyOptions ohInstanceUp(boolean up)
  {
    ohInstanceUp = up;
    return this;
  }

  public OPatchNApplyOptions forceConflict(boolean force)
  {
    forceConflict = force;
    return this;
  }

  @Override
  public String toString()
  {
    return "ohInstanceUp=" + ohInstanceUp + ", forceConflict=" + forceConflict;
  }
}
