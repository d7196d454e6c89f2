// Stand-in for the patching engine's database startup modes for SQL patches.
package oracle.opatch.opatchsdk;

public enum SQLPatchStartupMode
{
  NORMAL, UPGRADE
}
