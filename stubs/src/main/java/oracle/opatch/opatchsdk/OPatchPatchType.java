// Stand-in for the patching engine's patch kinds.
package oracle.opatch.opatchsdk;

public enum OPatchPatchType
{
  SINGLETON, COMPOSITE
}
