// Stand-in for the patching engine's session context: the Oracle home, whose installed patches are the directories under inventory/oneoffs.
package oracle.opatch.opatchsdk;

import java.io.File;

public class OPatchContext
{
  private static OPatchContext instance;

  private final String oracleHome;
  private final String invPtrLoc;
  private String scratchDirectory;
  private boolean fileBusyPatchingMode;

  private OPatchContext(String oracleHome, String invPtrLoc)
  {
    this.oracleHome = oracleHome;
    this.invPtrLoc = invPtrLoc;
  }

  public static synchronized void destroyContextReference()
  {
    instance = null;
  }

  public static synchronized OPatchContext getInstance(String oracleHome, String invPtrLoc)
  {
    if (instance == null)
      instance = new OPatchContext(oracleHome, invPtrLoc);
    return instance;
  }

  public void setCustomScratchWorkingdirectory(String directory)
  {
    scratchDirectory = directory;
  }

  public String getScratchDirectory()
  {
    return scratchDirectory != null ? scratchDirectory : new File(oracleHome, "cfgtoollogs/opatch").getPath();
  }

  public void setFileBusyPatchingMode(boolean mode)
  {
    fileBusyPatchingMode = mode;
  }

  /** The installed patch of this id, or null. */
  public OPatchPatch getInstalledActivePatch(String patchId)
  {
    File dir = new File(oracleHome, "inventory/oneoffs/" + patchId);
    try
    {
      return dir.isDirectory() ? new OPatchPatch(dir.getPath()) : null;
    }
    catch (OPatchException e)
    {
      return null;
    }
  }

  @Override
  public String toString()
  {
    return oracleHome + (invPtrLoc == null || invPtrLoc.isEmpty() ? "" : " (" + invPtrLoc + ")")
        + (fileBusyPatchingMode ? ", file-busy patching" : "");
  }
}
