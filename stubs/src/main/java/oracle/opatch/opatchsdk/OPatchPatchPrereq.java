// Stand-in for the patching engine's named prerequisite check.
package oracle.opatch.opatchsdk;

public class OPatchPatchPrereq
{
  private final String name;

  public OPatchPatchPrereq(String name)
  {
    this.name = name;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
