// Stand-in for the patching engine's analysis report: the patches a session would apply or roll back and its checks.
package oracle.opatch.opatchsdk;

import java.util.HashMap;
import java.util.List;

public interface IAnalysisReport
{
  List<OPatchPatch> getNApplyPatches();

  List<OPatchPatch> getNRollbackPatches();

  HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck> getPrereqResults();
}
