/*
 * Records the outcome of one patching session: a list of per-patch results, the ordered patch list
 * taken from an analysis report, bundle and system-patch IDs, and flags for registration, analysis
 * and rollback mode. The summary methods filter the result list by status string on each call.
 * They build text whose wording depends on those flags. Results enter through addPatchResult,
 * which replaces an equal entry instead of adding a second one. Serialization writes four flags
 * and then four collections, and readExternal must read them in that order; the analysis report
 * itself is never written.
 */
package oracle.opatchauto.core.binary;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchPatch;

public class SessionResults implements Externalizable {

	/**
	 * Every result recorded this session; the status getters and summaries scan it again on each
	 * call rather than keeping separate lists.
	 */
	private ArrayList<PatchResult> allPatchResults = null;

	/**
	 * Filled only by setIAnalysisReport, in the order the report gives its apply or rollback
	 * patches.
	 */
	private ArrayList<OPatchPatchInfo> sortedPatchInfoList = null;

	/**
	 * Not written by writeExternal, so after deserialization this is null while
	 * sortedPatchInfoList still holds the order derived from it.
	 */
	private IAnalysisReport iAnalysisReport = null;

	private boolean  nAnalysis = false;
	private boolean  analysis = false;
	private boolean  rollback = false;
	/**
	 * Set only by the no-arg constructor or readExternal; when true, every summary uses directory
	 * wording instead of patch wording.
	 */
	private boolean  registration = false;
	private ArrayList<String> rollBackBundlePatchIds	= null;
	private HashMap<String,String> systemPatchToBeApplied = null;
	
	public SessionResults(boolean analyze, boolean rollback) {
		allPatchResults = new ArrayList<PatchResult>();
		sortedPatchInfoList = new ArrayList<OPatchPatchInfo>();
		analysis = analyze;
		this.rollback = rollback;
		this.rollBackBundlePatchIds	= new ArrayList<String>();
		this.systemPatchToBeApplied = new HashMap<String,String>();
	}

	/**
	 * Registration-mode constructor; it also serves as the public no-arg constructor
	 * Externalizable needs, and readExternal then overwrites registration with the stored flag.
	 */
	public SessionResults() {
		allPatchResults = new ArrayList<PatchResult>();
		sortedPatchInfoList = new ArrayList<OPatchPatchInfo>();
		this.iAnalysisReport = null;
		registration = true;
		this.rollBackBundlePatchIds	= new ArrayList<String>();
		this.systemPatchToBeApplied = new HashMap<String,String>();
	}

	/**
	 * Heading chosen by mode, then one entry per SUCCESSFUL result in list order; for example,
	 * analysis plus rollback gives "analyzed to be rolled back:".
	 */
	public String collectSuccessSummary() {
		StringBuffer summary = new StringBuffer();
		ArrayList<PatchResult> successfulPatches = this.getSuccessfulPatches();
		if (successfulPatches.size() > 0) {
			if(registration)
				summary.append("\n==Following directories were SUCCESSFULLY registered for patching:\n");
			else
				summary.append("\n==Following patches were SUCCESSFULLY "+(analysis ? "analyzed to be ":"")+(rollback ? "rolled back:\n" : "applied:\n"));
			for (PatchResult success : successfulPatches) {
				if(registration)
					summary.append("\nDirectory: ").append(success.getPatchLocn()).append("\n");
				else
					summary.append("\n").append(success.toStringShort());
			}
		} else {
			summary.append("None of the patches succeeded.\n");
		}
		return summary.toString();
	}

	public String collectFailSummary() {
		StringBuffer summary = new StringBuffer();
		ArrayList<PatchResult> failedPatches = this.getFailedPatches();
		if (failedPatches.size() > 0) {
			if(registration)
				summary.append("\n==Following directories FAILED in registration for patching:\n");
			else
				summary.append("\n==Following patches FAILED in "+(analysis ? "analysis for " : "")+(rollback ? "rollback:\n" : "apply:\n"));
			for (PatchResult failed : failedPatches) {
				if(registration) {
					summary.append("\nDirectory: ").append(failed.getPatchLocn()).append("\n");
					summary.append("Reason: ").append(failed.getReason()).append("\n");
				} else {
					summary.append("\n").append(failed.toStringShort());
				}
			}
		} else {
			summary.append("None of the patches failed.\n");
		}
		return summary.toString();
	}

	public String collectSkipSummary() {
		StringBuffer summary = new StringBuffer();
		ArrayList<PatchResult> skippedPatches = this.getSkippedPatches();
		if (skippedPatches.size() > 0) {
			if(registration)
				summary.append("\n==Following directories were SKIPPED because they were not been identified as patches:\n");
			else
				summary.append("\n==Following patches were SKIPPED:\n");
			for (PatchResult skipped : skippedPatches) {
				if(registration)
					summary.append("\nPatch: ").append(skipped.getPatchLocn()).append("\n");
				else
					summary.append("\n").append(skipped.toStringShort());
			}
		} else {
			summary.append("None of the patches were skipped.\n");
		}
		return summary.toString();
	}

	/**
	 * Appends the failed, skipped and successful sections in that order, each only when non-empty,
	 * so an empty session gives an empty string rather than the "None of the patches" lines.
	 */
	public String collectSessionSummary() {
		StringBuffer summary = new StringBuffer();
		ArrayList<PatchResult> successfulPatches = this.getSuccessfulPatches();
		ArrayList<PatchResult> skippedPatches = this.getSkippedPatches();
		ArrayList<PatchResult> failedPatches = this.getFailedPatches();

		if (failedPatches.size() > 0) {
			summary.append("\n" + collectFailSummary());
		}

		if (skippedPatches.size() > 0) {
			summary.append("\n" + collectSkipSummary());
		}

		if (successfulPatches.size() > 0) {
			summary.append("\n" + collectSuccessSummary());
		}
		return summary.toString();
	}


	/**
	 * Exact, case-sensitive comparison with the result string; a PatchResult whose getResult is
	 * null makes equals throw here.
	 */
	private ArrayList<PatchResult> scanAllPatchResults(String status) {
		ArrayList<PatchResult> listOfPR = new ArrayList<PatchResult>();
		for(PatchResult pr : allPatchResults) {
			String pr_status = pr.getResult();
			if(pr_status.equals(status)) {
				listOfPR.add(pr);
			}
		}
		return listOfPR;
	}

	/**
	 * Linear search by location string; returns the first match, or null when none matches.
	 */
	protected PatchResult getExistingPR(String patch_locn) {
		for(PatchResult pr : allPatchResults) {
			if(pr.getPatchLocn().equals(patch_locn)) {
				return pr;
			}
		}
		return null;
	}

	/**
	 * Finds the first entry equal by PatchResult.equals, removes it, and appends the incoming one,
	 * so a re-reported patch appears once and moves to the end.
	 */
	protected void addPatchResult(PatchResult incoming) {
		PatchResult removable = null;
		for(PatchResult current : allPatchResults) {
			if(current.equals(incoming)) {
				removable = current;
				break;
			}
		}
		if(null != removable) {
			allPatchResults.remove(removable);
		}
		allPatchResults.add(incoming);
	}

	protected void addPatchResults(ArrayList<PatchResult> prList) {
		for(PatchResult pr : prList) {
			addPatchResult(pr);
		}
	}

	/**
	 * Returns the live list, so changes made by the caller affect later summaries and
	 * serialization.
	 */
	public ArrayList<PatchResult> getAllResults() {
		return allPatchResults;
	}

	public ArrayList<PatchResult> getSuccessfulPatches() {
		return scanAllPatchResults("SUCCESSFUL");
	}

	public ArrayList<PatchResult> getSkippedPatches() {
		return scanAllPatchResults("SKIPPED");
	}

	public ArrayList<PatchResult> getFailedPatches() {
		return scanAllPatchResults("FAILED");
	}

	public ArrayList<String> getSortedListofPatchIDs() {
		ArrayList<String> patchIDList = new ArrayList<String>();
		for(OPatchPatchInfo patchInfo : this.sortedPatchInfoList) {
			patchIDList.add(patchInfo.getPatchID());
		}
		return patchIDList;
	}

	public ArrayList<OPatchPatchInfo> getAnalyzedOpatchPatchList() {
		return this.sortedPatchInfoList;
	}
	
	public HashMap<String,String> getSystemPatchToBeApplied() 					  { return this.systemPatchToBeApplied;}
	/**
	 * Merges into the existing map instead of replacing it; keys already present take the incoming
	 * values.
	 */
	public void setSystemPatchToBeApplied(HashMap<String,String> appliedSystemPatch) {
		this.systemPatchToBeApplied.putAll(appliedSystemPatch);
	}

	/**
	 * Copies the report's ordered patches, taking the rollback or apply list by the rollback flag;
	 * entries from each call are appended to the earlier ones. nAnalysis becomes true even when
	 * the report is null.
	 */
	protected void setIAnalysisReport(IAnalysisReport report) {
		this.iAnalysisReport = report;
		if(report != null) {
			List<OPatchPatch> orderedList = null;
			if(isRollback()) {
				orderedList = iAnalysisReport.getNRollbackPatches();
			} else {
				orderedList = iAnalysisReport.getNApplyPatches();
			}
			for(OPatchPatch patch : orderedList) {
				sortedPatchInfoList.add(new OPatchPatchInfo(patch));
			}
		}
		nAnalysis = true;
	}

	public void setRollbackBundlePatchId(ArrayList<String> patchList) {
		// Null or empty input is ignored; IDs accumulate across calls.
		if (patchList != null && !patchList.isEmpty()) {
			this.rollBackBundlePatchIds.addAll(patchList);
		}
	}

	public ArrayList<String> getRollbackBundlePatchId() {
		return this.rollBackBundlePatchIds;
	}

	protected IAnalysisReport getIAnalysisReport() {
		return this.iAnalysisReport;
	}

	protected void setNAnalysis(boolean mode) {
		nAnalysis = mode;
	}

	protected boolean isNAnalysis() {
		return nAnalysis;
	}

	protected boolean isRollback() {
		return rollback;
	}

	/**
	 * The write order is the stream format; readExternal reads these same four booleans and four
	 * objects in exactly this order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeBoolean(nAnalysis);
		out.writeBoolean(rollback);
		out.writeBoolean(analysis);
		out.writeBoolean(registration);
		out.writeObject(allPatchResults);
		out.writeObject(sortedPatchInfoList);
		out.writeObject(rollBackBundlePatchIds);
		out.writeObject(systemPatchToBeApplied);
	}

	public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException {
		nAnalysis = in.readBoolean();
		rollback = in.readBoolean();
		analysis = in.readBoolean();
		registration = in.readBoolean();
		// The casts check only the raw collection type; element types are not checked at this
		// point.
		allPatchResults = (ArrayList<PatchResult>)in.readObject();
		sortedPatchInfoList = (ArrayList<OPatchPatchInfo>)in.readObject();
		rollBackBundlePatchIds= (ArrayList<String>)in.readObject();
		systemPatchToBeApplied =(HashMap<String, String>) in.readObject();
	}

}
