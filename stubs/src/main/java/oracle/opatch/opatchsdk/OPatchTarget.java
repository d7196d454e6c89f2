// Stand-in for the patching engine's target home: it analyses which patches are installed, applies and rolls back nothing, and writes what it was asked into a session log.
package oracle.opatch.opatchsdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OPatchTarget
{
  /** The outcome of a prerequisite: 0 passed, 1 failed. */
  public static class StatusCheck
  {
    private final int statusCode;
    private final String detail;

    public StatusCheck(int statusCode, String detail)
    {
      this.statusCode = statusCode;
      this.detail = detail;
    }

    public int getStatusCode()
    {
      return statusCode;
    }

    @Override
    public String toString()
    {
      return (statusCode == 0 ? "passed" : "failed") + (detail.isEmpty() ? "" : ": " + detail);
    }
  }

  private static class Report implements IAnalysisReport
  {
    private final List<OPatchPatch> apply;
    private final List<OPatchPatch> rollback;
    private final HashMap<OPatchPatchPrereq, StatusCheck> prereqs = new HashMap<OPatchPatchPrereq, StatusCheck>();

    Report(List<OPatchPatch> apply, List<OPatchPatch> rollback, String prereq)
    {
      this.apply = apply;
      this.rollback = rollback;
      prereqs.put(new OPatchPatchPrereq(prereq), new StatusCheck(0, ""));
    }

    public List<OPatchPatch> getNApplyPatches()
    {
      return apply;
    }

    public List<OPatchPatch> getNRollbackPatches()
    {
      return rollback;
    }

    public HashMap<OPatchPatchPrereq, StatusCheck> getPrereqResults()
    {
      return prereqs;
    }
  }

  private final OPatchContext context;
  private String lastSessionLogFile = "";

  public OPatchTarget(OPatchContext context)
  {
    this.context = context;
  }

  public OPatchContext getContext()
  {
    return context;
  }

  public String getLastSessionLogFile()
  {
    return lastSessionLogFile;
  }

  /** The patches not yet installed; fails when there are none. */
  public IAnalysisReport NApplyReport(OPatchPatch[] patches, OPatchNApplyOptions options) throws OPatchException
  {
    List<OPatchPatch> apply = new ArrayList<OPatchPatch>();
    for (OPatchPatch patch : patches)
      if (context.getInstalledActivePatch(patch.getPatchId()) == null)
        apply.add(patch);
    log("analyse apply of " + Arrays.asList(patches) + " (" + options + "): applicable " + apply);
    if (apply.isEmpty())
      throw new FailedPrereqException("Prereq \"checkApplicable\" failed. There are no patches that can be applied now.");
    return new Report(apply, new ArrayList<OPatchPatch>(), "checkApplicable");
  }

  public IAnalysisReport NRollbackReport(OPatchPatch[] patches) throws OPatchException
  {
    return NRollbackReport(patches, new OPatchNRollbackOptions());
  }

  /** The patches installed; fails when there are none. */
  public IAnalysisReport NRollbackReport(OPatchPatch[] patches, OPatchNRollbackOptions options) throws OPatchException
  {
    List<OPatchPatch> rollback = new ArrayList<OPatchPatch>();
    for (OPatchPatch patch : patches)
      if (patch != null && context.getInstalledActivePatch(patch.getPatchId()) != null)
        rollback.add(patch);
    log("analyse rollback of " + Arrays.asList(patches) + " (" + options + "): installed " + rollback);
    if (rollback.isEmpty())
      throw new FailedPrereqException("Prereq \"checkInstalled\" failed. There are no patches that can be rolled back now.");
    return new Report(new ArrayList<OPatchPatch>(), rollback, "checkInstalled");
  }

  public void NApply(IAnalysisReport report) throws OPatchException
  {
    // Only writes the session log; unlike the patching engine, which changes the Oracle home on
    // apply, this stub applies nothing.
    log("apply " + report.getNApplyPatches() + ": stand-in engine, nothing is applied");
  }

  public void NApply(OPatchPatch[] patches) throws OPatchException
  {
    // Only logs the patch list; the patching engine would apply the patches, and this stub applies
    // nothing.
    log("apply " + Arrays.asList(patches) + ": stand-in engine, nothing is applied");
  }

  public void NRollback(IAnalysisReport report) throws OPatchException
  {
    // Only writes the session log; unlike the patching engine, which removes installed patches on
    // rollback, this stub rolls nothing back.
    log("roll back " + report.getNRollbackPatches() + ": stand-in engine, nothing is rolled back");
  }

  public void NRollback(OPatchPatch[] patches) throws OPatchException
  {
    // Only logs the patch list; this stub rolls nothing back, unlike the patching engine.
    log("roll back " + Arrays.asList(patches) + ": stand-in engine, nothing is rolled back");
  }

  private void log(String line) throws OPatchException
  {
    File dir = new File(context.getScratchDirectory());
    dir.mkdirs();
    File file = new File(dir, "opatch" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".log");
    try (FileWriter out = new FileWriter(file, true))
    {
      out.write("home " + context + ": " + line + "\n");
    }
    catch (IOException e)
    {
      throw new OPatchException("Cannot write " + file + ": " + e);
    }
    lastSessionLogFile = file.getPath();
  }
}
