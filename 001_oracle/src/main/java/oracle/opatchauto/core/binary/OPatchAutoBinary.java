/*
 * Runs OPatch apply and rollback for one Oracle home through the OPatch SDK, first as an analysis
 * that yields one result per patch location or patch ID, then as patching driven by those results.
 * The constructor resets the shared OPatchContext and binds an OPatchTarget for the home.
 * getOrganizedListOfPatches splits the registered locations into cropped and skipped lists and
 * records system patch metadata in two fields. NAnalyze builds one combined SDK report for every
 * kept patch, while analyze builds one report per patch. patch() runs NAnalyze and, unless only
 * analysis is wanted, hands its results to patchWithoutAnalyze, which orders them and applies or
 * rolls back each one. The system patch fields are filled during organizing or rollback
 * validation, travel on the analysis results, and are read after patching to store or clean up
 * bundle metadata.
 */
package oracle.opatchauto.core.binary;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.opatch.opatchsdk.FailedPrereqException;
import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchException;
import oracle.opatch.opatchsdk.OPatchNApplyOptions;
import oracle.opatch.opatchsdk.OPatchNRollbackOptions;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatch.opatchsdk.OPatchPatchPrereq;
import oracle.opatch.opatchsdk.OPatchTarget;
import oracle.opatch.opatchsdk.SQLPatchStartupMode;
import oracle.opatchauto.core.patchanalyzer.systempatch.SystemPatchAnalyzer;

public class OPatchAutoBinary {

    /**
     * Source of the target, the mode flags and the stop-on-prereq-failure and
     * stop-on-patch-failure settings read by the analysis and patching loops.
     */
    private PatchingSessionOptions sessionOptions;
    /**
     * Stays null when the session's target type is null or empty; null then means no target
     * filtering of sub-patches or one-offs, and selects the home-based wording of skip reasons.
     */
    private String targetType;
    /**
     * Context created for this home in the constructor; it is also queried directly for installed
     * active patches by ID.
     */
    private OPatchContext context;
    /**
     * Every analysis report and every NApply or NRollback call goes through this target, and its
     * last session log file is attached to results.
     */
    private OPatchTarget target;
    /**
     * When true, patch() returns the analysis results without patching; it is also the analyze
     * flag of the empty results returned when nothing is registered.
     */
    private final boolean analyze;
    private final String oracleHome;
    private final String invPtrLoc;
    /**
     * Passed as ohInstanceUp to every apply and rollback options object built here.
     */
    private final boolean isOhInstanceRunning;
    /**
     * Only forwarded to the context when true; a false value leaves the context's own setting
     * untouched.
     */
    private final boolean isFileBusyPatching;
    /**
     * Passed as forceConflict on the apply options only; rollback options never receive it.
     */
    private final boolean isForceConflict;

    /**
     * Keys of the map built by getOrganizedListOfPatches: every individual patch found, the ones
     * kept for this target, and the ones dropped for it.
     */
    private final String ENTIRE_LIST_KEY = "entireListOfIndividualPatches";
    private final String CROPPED_LIST_KEY = "croppedListOfIndividualPatches";
    private final String SKIPPED_LIST_KEY = "skippedListOfIndividualPatches";
    /**
     * Maps a system patch ID to the location it was registered from; filled while organizing an
     * apply, replaced from analysis results before patching, and stored as metadata after an apply
     * when not empty.
     */
    private HashMap<String, String> systemPatches = new HashMap<String, String>();
    /**
     * Paths of the form storage location + separator + system patch ID, collected during rollback
     * organizing and rollback ID validation; after a rollback with no failed patch they are passed
     * to the cleanup helper.
     */
    private ArrayList<String> registeredSystemPatchStorageLocns = new ArrayList<String>();

    /**
     * Copies the session options into final fields, then builds the SDK context and target;
     * creating a second instance rebinds the shared context to the new home.
     */
    public OPatchAutoBinary(PatchingSessionOptions options) throws OPatchException {
        this.sessionOptions = options;

        String type = this.sessionOptions.getTarget().getTargetType();
        // An empty type string is treated like null, so targetType is set only for a real value.
        if (null != type && !type.equals("")) {
            this.targetType = type;
        }

        this.analyze = this.sessionOptions.getAnalyze();
        this.oracleHome = this.sessionOptions.getTarget().ORACLE_HOME;
        this.invPtrLoc = this.sessionOptions.getInvPtrLocn();
        this.isOhInstanceRunning = this.sessionOptions.isOhInstanceRunning();
        this.isFileBusyPatching = this.sessionOptions.getIsFileBusyPatchingMode();
        this.isForceConflict = this.sessionOptions.isForceConflict();

        // Set before the context is fetched, so the property already holds this home when
        // getInstance runs.
        System.setProperty("OPatch.ORACLE_HOME", this.oracleHome);

        // Clears the shared context reference before getInstance, so the context used here is
        // fetched after the reset for this home and inventory pointer.
        OPatchContext.destroyContextReference();
        this.context = OPatchContext.getInstance(this.oracleHome, this.invPtrLoc);
        // Scratch output of the SDK goes under the custom core log directory derived from the
        // home.
        this.context.setCustomScratchWorkingdirectory(OPatchAutoBinaryUtil.getCustomLogDirForCore(this.oracleHome));
        if (this.isFileBusyPatching == true) {
            this.context.setFileBusyPatchingMode(this.isFileBusyPatching);
        }
        // The target wraps the context just configured; the scratch directory and busy-file mode
        // must be set on the context before this point.
        this.target = new OPatchTarget(this.context);
        OACLogger.info("\nSession Options:\n" + options.getOptionDetails());
    }

    /**
     * Returns a map keyed by the three list keys; for a system patch it expands the location into
     * sub-patch locations and filters them by target type, while one-offs and composites are kept
     * or skipped by isValidPatchForTarget. As a side effect it fills systemPatches on apply or
     * registeredSystemPatchStorageLocns on rollback.
     */
    private HashMap<String, ArrayList<String>> getOrganizedListOfPatches(SessionPatches patches, boolean isRollback) {
        HashMap<String, ArrayList<String>> patchData = new HashMap<String, ArrayList<String>>();

        ArrayList<String> entireListOfIndividualPatches = new ArrayList<String>();
        ArrayList<String> croppedListOfIndividualPatches = new ArrayList<String>();
        ArrayList<String> skippedListOfIndividualPatches = new ArrayList<String>();

        ArrayList<String> patch_locations = patches.getAllRegisteredPatches();

        // With no locations but some rollback IDs the method goes on and returns three empty
        // lists; with neither it returns an empty map that has none of the keys.
        if (patch_locations.size() < 1) {
            if (patches.getRegisteredRollbackPatchIDs().size() > 0) {
                OACLogger.info("Only patch IDs have been registered for this session");
            } else {
                OACLogger.severe("INVALID : No patches have been registered for this session");
                return new HashMap<String, ArrayList<String>>();
            }
        }

        for (String patch_locn : patch_locations) {
            ArrayList<String> chosenSubPatches = null;
            // Only system, one-off and composite types are handled; a location of any other type
            // is placed in none of the lists and so gets no result.
            SessionPatches.PatchType patch_type = SessionPatches.getPatchType(patch_locn);
            if (SessionPatches.PatchType.SYSTEM_PATCH == patch_type) {

                OACLogger.info("This patch is detected to be a System Patch: " + patch_locn);

                ArrayList<String> allSubPatches = OPatchAutoBinaryUtil.getSubPatchesInSystemPatch(patch_locn);
                entireListOfIndividualPatches.addAll(allSubPatches);

                // Without a target type every sub-patch is kept. With one, the target-filtered
                // sub-patches are kept and the rest skipped; for sub-patches A, B, C where the
                // filter returns A and C, the cropped list gets A and C, skipped gets B, and
                // entire gets all three.
                if (null == this.targetType) {
                    chosenSubPatches = allSubPatches;
                    croppedListOfIndividualPatches.addAll(chosenSubPatches);
                } else {
                    chosenSubPatches = OPatchAutoBinaryUtil.getSubPatchesInSystemPatch(patch_locn, this.targetType);

                    for (String sp : allSubPatches) {
                        if (!chosenSubPatches.contains(sp)) {
                            skippedListOfIndividualPatches.add(sp);
                        } else {
                            croppedListOfIndividualPatches.add(sp);
                        }
                    }
                }

                // below block for storing the System Patch details
                SystemPatchAnalyzer analyzer = new SystemPatchAnalyzer();
                try {
                    // A failure to read the system patch ID is only logged; the sub-patch lists
                    // above stay filled, but no metadata is recorded for that system patch.
                    String sysPatchID = analyzer.getSystemPatchID(patch_locn);
                    // A rollback records the storage directory of the bundle so it can be cleaned
                    // later; an apply records ID to location so the bundle metadata can be stored
                    // after patching.
                    if (isRollback == true) {
                        String bundle_locn = OPatchAutoBinaryHelper.getOPatchAutoStorageLocation(this.oracleHome);
                        bundle_locn += File.separator + sysPatchID;
                        this.registeredSystemPatchStorageLocns.add(bundle_locn);
                    } else {
                        this.systemPatches.put(sysPatchID, patch_locn);
                    }
                } catch (Exception e) {
                    OACLogger.info("Unable to capture patch ID of the SytemPatch " + patch_locn);
                }
            } else if (SessionPatches.PatchType.ONE_OFF == patch_type
                    || SessionPatches.PatchType.COMPOSITE == patch_type) {

                // One-offs and composites have no target-filtered variant, so they are checked as
                // a whole and land in exactly one of the cropped and skipped lists.
                if (isValidPatchForTarget(patch_locn)) {
                    croppedListOfIndividualPatches.add(patch_locn);
                } else {
                    skippedListOfIndividualPatches.add(patch_locn);
                }

                entireListOfIndividualPatches.add(patch_locn);
            }
        }

        patchData.put(this.ENTIRE_LIST_KEY, entireListOfIndividualPatches);
        patchData.put(this.CROPPED_LIST_KEY, croppedListOfIndividualPatches);
        patchData.put(this.SKIPPED_LIST_KEY, skippedListOfIndividualPatches);

        return patchData;
    }

    /**
     * Returns true unless the target type is cluster or has; for those types, every patch in the
     * location must report a NORMAL SQL patch startup mode, and a location the util cannot read
     * into patches is invalid.
     */
    private boolean isValidPatchForTarget(String patch_Loc) {
        boolean isValid = true;
        if (null != this.targetType
                && (  this.targetType.equals("cluster") 
                || this.targetType.equals("has"))) {

            OPatchPatch[] patches = OPatchAutoBinaryUtil.getOpatchPatch(patch_Loc);
            if (null == patches) {
                return false;
            }
            for (OPatchPatch patch : patches) {
                try {
                    // When reading the mode throws, isValid keeps its previous value, which is
                    // true here because a false value returns at once; so a patch whose mode
                    // cannot be read does not make the location invalid.
                    SQLPatchStartupMode mode = patch.getSqlPatchDatabaseStartupMode();
                    isValid = mode == SQLPatchStartupMode.NORMAL;
                } catch (OPatchException e) {

                }
                // Stops at the first non-NORMAL patch; for modes NORMAL then something else, the
                // second patch returns false.
                if (!isValid) {
                    return isValid;
                }
            }
        }

        return isValid;
    }

    /**
     * Entry point for a combined apply analysis; an empty session yields empty results instead of
     * an exception.
     */
    public SessionResults analyzeForApply(SessionPatches patches) throws OPatchException {
        if (patches.getAllRegisteredPatches().size() < 1) {
            OACLogger.severe("INVALID : No patches have been registered for this session");
            return new SessionResults(this.analyze, false);
        }

        return NAnalyze(patches, false);
    }

    /**
     * For rollback either registered locations or registered rollback patch IDs are enough to
     * proceed.
     */
    public SessionResults analyzeForRollback(SessionPatches patches) throws OPatchException {
        if (patches.getAllRegisteredPatches().size() < 1 && patches.getRegisteredRollbackPatchIDs().size() < 1) {
            OACLogger.severe("INVALID : No patches have been registered for this session");
            return new SessionResults(this.analyze, true);
        }

        return NAnalyze(patches, true);
    }

    /**
     * Analyses all kept locations and rollback IDs in one SDK report; the result is marked as an
     * N-analysis so that patchWithoutAnalyze later reorders it by the report's sorted patch IDs.
     */
    private SessionResults NAnalyze(SessionPatches patches, boolean rollback) throws OPatchException {
        SessionResults results = new SessionResults(true, rollback);
        results.setNAnalysis(true);

        HashMap<String, ArrayList<String>> story = getOrganizedListOfPatches(patches, rollback);

        // Patches dropped for the target type get a skip result carrying the target or home
        // reason.
        for (String patch : story.get(this.SKIPPED_LIST_KEY)) {
            results.addPatchResult(buildSkippedPR(patch));
        }

        ArrayList<OPatchPatch> completeList = new ArrayList<OPatchPatch>();
        ArrayList<String> pathList = new ArrayList<String>();
        boolean new_opatch_session_started = false;

        OACLogger.info("Starting Patch Analysis ... ");
        ArrayList<OPatchPatch> opatchPatchList = null;
        // Collects the SDK patch objects for the single combined report and remembers which
        // locations made it in, since only those get a result from the report.
        for (String patch_locn : story.get(this.CROPPED_LIST_KEY)) {
            try {
                boolean isComposite = OPatchAutoBinaryUtil.isComposite(patch_locn);
                if (rollback) {
                    // For rollback only the patches actually installed and active are kept; a
                    // location with none of its IDs installed is skipped.
                    opatchPatchList = getPatchListFromPatchLocnForRollback(patch_locn, isComposite);
                    if (opatchPatchList.size() < 1) {
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                                "This Patch does not exist in the home, it cannot be rolled back."));
                        continue;
                    } else {
                        completeList.addAll(opatchPatchList);
                        pathList.add(patch_locn);
                    }
                } else {
                    // The apply helper's list length is the number of IDs in the location not yet
                    // installed, so zero means everything in it is already applied.
                    opatchPatchList = getPatchListFromPatchLocnForApply(patch_locn, isComposite);
                    if (opatchPatchList.size() < 1) {
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                                "This patch is already been applied, so not going to apply again."));
                        continue;
                    } else {
                        // The real patch objects are loaded from the location; for a composite all
                        // contained patches go into the report, including ones the home already
                        // has.
                        if (isComposite) {
                            OPatchPatch patchArray[] = OPatchPatch.getPatches(patch_locn);
                            completeList.addAll(Arrays.asList(patchArray));
                        } else {
                            OPatchPatch patch = new OPatchPatch(patch_locn);
                            completeList.add(patch);
                        }
                        pathList.add(patch_locn);
                    }
                }
            } catch (Throwable t) {
                OACLogger.console("Patch " + patch_locn + "Analysis FAILED.");
                OACLogger.printStackTrace(t);

                String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(patch_locn,
                        "Failed during listing in Analysis: ", new Exception(t), logFile));
                continue;
            }
        }

        ArrayList<OPatchPatch> rollbackList = new ArrayList<OPatchPatch>();
        ArrayList<String> rollbackIDList = new ArrayList<String>();
        // Rollback IDs are first expanded through stored bundle metadata, then checked by the
        // bundle rollback validator, which also records skip results for IDs it rejects.
        if (rollback) {
            List<String> registeredRollBackIDList = patches.getRegisteredRollbackPatchIDs();
            if (!registeredRollBackIDList.isEmpty()) {
                List<String> patchIdList = getValidRollbackPatchIDs(registeredRollBackIDList);
                List<String> validPatchIdList = validateRollBackIDList(results,patchIdList);
                // When no registered ID passes validation the method returns at once, so no
                // combined report is run and no summary is logged, even for locations gathered
                // above.
                if(validPatchIdList.isEmpty()) {
                    return results;
                }
                for (String id : validPatchIdList) {
                    OPatchPatch patch = this.context.getInstalledActivePatch(id);
                    // An ID not found among installed active patches cannot be rolled back and is
                    // skipped rather than failed.
                    if (null == patch) {
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPRwithID(id,
                                "This Patch does not exist in the home, it cannot be rolled back."));
                        continue;
                    } else {
                        rollbackList.add(patch);
                        rollbackIDList.add(id);
                    }
                }
            }
        }

        IAnalysisReport report = null;
        try {
            OACLogger.console("Analysing this list of patches : \n" + ((pathList.size() > 0) ? pathList : "")
                    + ((rollbackIDList.size() > 0) ? rollbackIDList : "") + " ...");
            HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck> prereqResults = new HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck>();
            // Set before the report call so that a failure inside the SDK attaches the last
            // session log file to every failed result.
            new_opatch_session_started = true;

            // Rollback joins the location-derived installed patches and the ID-derived patches
            // into one NRollbackReport; apply sends every collected patch to one NApplyReport with
            // the same options.
            if (rollback) {
                OPatchNRollbackOptions rollbackOptions = new OPatchNRollbackOptions();
                rollbackOptions.ohInstanceUp(this.isOhInstanceRunning);
                ArrayList<OPatchPatch> rollbackOPList = new ArrayList<OPatchPatch>();
                rollbackOPList.addAll(completeList);
                rollbackOPList.addAll(rollbackList);
                report = this.target.NRollbackReport(rollbackOPList.toArray(new OPatchPatch[rollbackOPList.size()]),
                        rollbackOptions);
            } else {
                OPatchNApplyOptions options = new OPatchNApplyOptions();
                options.ohInstanceUp(this.isOhInstanceRunning).forceConflict(this.isForceConflict);
                report = this.target.NApplyReport(completeList.toArray(new OPatchPatch[completeList.size()]), options);
            }
            prereqResults = report.getPrereqResults();
            OACLogger.console("Analysis completed.");
            // Each location and each ID is judged from the same shared prereq results and report,
            // so one failed prereq marks every entry as failed.
            for (String patch_locn : pathList) {
                results.addPatchResult(analyzePrereqResult(patch_locn, "", prereqResults,
                        this.target.getLastSessionLogFile(), report, rollback));
            }

            for (String patch_id : rollbackIDList) {
                results.addPatchResult(analyzePrereqResult("", patch_id, prereqResults,
                        this.target.getLastSessionLogFile(), report, rollback));
            }

            results.setIAnalysisReport(report);

            // The system patch data travels on the results, so patchWithoutAnalyze can restore the
            // fields even when patching is done later from the stored results.
            if (rollback) {
                results.setRollbackBundlePatchId(this.registeredSystemPatchStorageLocns);
            } else {
                results.setSystemPatchToBeApplied(this.systemPatches);
            }
        } catch (Throwable t) {
            OACLogger.console("Patch Analysis FAILED.");
            OACLogger.printStackTrace(t);

            String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
            for (String patch_locn : pathList) {
                results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(patch_locn,
                        "Failed during Analysis: ", new Exception(t), logFile));
            }

            for (String patch_id : rollbackIDList) {
                results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPRwithID(patch_id,
                        "Failed during Analysis: ", new Exception(t), logFile));
            }
        }
        OACLogger.info(results.collectSessionSummary());
        OACLogger.info("... Patch Analysis Completed.");

        return results;
    }

    /**
     * Runs the bundle rollback validator over the IDs; each passing ID is returned, and when it
     * belongs to a bundle the bundle's storage path is recorded once. Each rejected ID gets a skip
     * result with the validator's reason. An empty input returns an empty list without calling the
     * validator.
     */
    public List<String> validateRollBackIDList(SessionResults results, List<String> patchIdList) {
        List<String> validPatchIdList = new ArrayList<String>();
        if (!patchIdList.isEmpty()) {
            List<BundlePatchRollbackValidator.ValidationResult> validationResultList = (new BundlePatchRollbackValidator())
                    .validate(patchIdList, this.oracleHome, this.targetType);
            for (BundlePatchRollbackValidator.ValidationResult validationResult : validationResultList) {
                if (validationResult.isPassed()) {
                    validPatchIdList.add(validationResult.getPatchId());
                    String bundlePatchId = validationResult.getBundlePatchId();
                    if (bundlePatchId != null) {
                        String bundle_locn = OPatchAutoBinaryHelper.getOPatchAutoStorageLocation(this.oracleHome);
                        bundle_locn += File.separator + bundlePatchId;
                        // The contains check keeps a path from being recorded twice when several
                        // IDs of one bundle pass.
                        if (!this.registeredSystemPatchStorageLocns.contains(bundle_locn)) {
                            this.registeredSystemPatchStorageLocns.add(bundle_locn);
                        }
                    }
                } else {
                    results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPRwithID(validationResult.getPatchId(),
                            validationResult.getFailureReason()));
                }
            }
        }
        return validPatchIdList;
    }

    /**
     * Analyses each location and each rollback ID in its own SDK report, so one patch's failure
     * does not fail the others; the results are not marked as an N-analysis and keep this
     * processing order when patched.
     */
    public SessionResults analyze(SessionPatches patches, boolean rollback) throws OPatchException {
        if ((!rollback && patches.getAllRegisteredPatches().size() < 1)
                || (rollback && patches.getAllRegisteredPatches().size() < 1 && patches.getRegisteredRollbackPatchIDs()
                        .size() < 1)) {
            OACLogger.severe("INVALID : No patches have been registered for this session");
            return new SessionResults(this.analyze, rollback);
        }

        SessionResults results = new SessionResults(true, rollback);

        HashMap<String, ArrayList<String>> story = getOrganizedListOfPatches(patches, rollback);

        for (String patch : story.get(this.SKIPPED_LIST_KEY)) {
            results.addPatchResult(buildSkippedPR(patch));
        }

        boolean new_opatch_session_started = false;

        OACLogger.info("Starting Patch Analysis ... ");
        ArrayList<OPatchPatch> allPatchesList = null;
        for (String patch_locn : story.get(this.CROPPED_LIST_KEY)) {
            // Reset for every location so that a failure before the report for this patch leaves
            // the log file empty instead of showing an earlier patch's log.
            new_opatch_session_started = false;
            try {
                boolean isComposite = OPatchAutoBinaryUtil.isComposite(patch_locn);

                HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck> prereqResults = new HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck>();
                allPatchesList = new ArrayList<OPatchPatch>();
                OPatchPatch allPatchArray[] = null;
                IAnalysisReport report = null;
                if (rollback) {
                    allPatchesList = getPatchListFromPatchLocnForRollback(patch_locn, isComposite);
                    if (allPatchesList.size() < 1) {
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                                "This Patch does not exist in the home, it cannot be rolled back."));
                        continue;
                    }
                    OACLogger.console("Analysing " + patch_locn + " ...");
                    new_opatch_session_started = true;
                    // This rollback report is built without options, so the oh-instance flag is
                    // not passed here, unlike in NAnalyze.
                    report = this.target.NRollbackReport(allPatchesList.toArray(new OPatchPatch[allPatchesList.size()]));
                    OACLogger.console("Analysis of " + patch_locn + " completed.");
                    prereqResults = report.getPrereqResults();
                } else {
                    allPatchesList = getPatchListFromPatchLocnForApply(patch_locn, isComposite);
                    if (allPatchesList.size() < 1) {
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                                "This patch is already been applied, so not going to apply again."));
                        continue;
                    } else {
                        if (isComposite) {
                            // For apply, all patches of a composite are loaded from the location
                            // and analysed together in one report for that location.
                            allPatchArray = OPatchPatch.getPatches(patch_locn);
                        } else {
                            OPatchPatch patch = new OPatchPatch(patch_locn);
                            allPatchArray = new OPatchPatch[] { patch };
                        }
                        OPatchNApplyOptions options = new OPatchNApplyOptions();
                        options.ohInstanceUp(this.isOhInstanceRunning).forceConflict(this.isForceConflict);
                        OACLogger.console("Analysing " + patch_locn + " ...");
                        new_opatch_session_started = true;
                        report = this.target.NApplyReport(allPatchArray, options);
                        OACLogger.console("Analysis of " + patch_locn + " completed.");
                        prereqResults = report.getPrereqResults();
                    }
                }
                results.addPatchResult(analyzePrereqResult(patch_locn, "", prereqResults,
                        this.target.getLastSessionLogFile(), report, rollback));
            } catch (FailedPrereqException e) {
                String msg = e.toString();
                msg = msg.toLowerCase();

                if (msg.contains("there are no patches that can be applied now")) {
                    String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                    results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                            "There are no patches that can be applied now. OPatch found that this patch is not required.",
                            logFile));
                    OACLogger.console("Analysis of " + patch_locn + " completed.");
                    continue;
                } else {
                    OACLogger.console("Analysis FAILED on " + patch_locn);
                    OACLogger.printStackTrace(e);
                    String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                    results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(patch_locn,
                            "Failed during Analysis: ", e, logFile));
                    continue;
                }
            } catch (Throwable t) {
                OACLogger.console("Patch " + patch_locn + "Analysis FAILED.");
                OACLogger.printStackTrace(t);

                String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(patch_locn,
                        "Failed during Analysis: ", new Exception(t), logFile));
                continue;
            }
        }

        // Rollback IDs are only expanded through stored bundle metadata here; unlike NAnalyze, the
        // bundle rollback validator is not run on them.
        if (rollback) {
            for (String id : getValidRollbackPatchIDs(patches.getRegisteredRollbackPatchIDs())) {
                OPatchPatch patch = this.context.getInstalledActivePatch(id);
                if (null == patch) {
                    results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPRwithID(id,
                            "This Patch does not exist in the home, it cannot be rolled back."));
                    continue;
                } else {
                    new_opatch_session_started = false;
                    try {
                        HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck> prereqResults = new HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck>();
                        OACLogger.console("Analysing " + id + " ...");
                        new_opatch_session_started = true;
                        OPatchPatch[] allPatchArray = { patch };
                        // Each installed ID is analysed alone, with the same not-required and
                        // failure handling as the locations above.
                        IAnalysisReport report = this.target.NRollbackReport(allPatchArray);
                        OACLogger.console("Analysis of " + id + " completed.");
                        prereqResults = report.getPrereqResults();
                        results.addPatchResult(analyzePrereqResult("", id, prereqResults,
                                this.target.getLastSessionLogFile(), report, rollback));
                    } catch (FailedPrereqException e) {
                        String msg = e.toString();
                        msg = msg.toLowerCase();

                        if (msg.contains("there are no patches that can be applied now")) {
                            String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                            results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPRwithID(id,
                                    "There are no patches that can be applied now. OPatch found that this patch is not required.",
                                    logFile));
                            OACLogger.console("Analysis of " + id + " completed.");
                            continue;
                        } else {
                            OACLogger.console("Analysis FAILED on " + id);
                            OACLogger.printStackTrace(e);
                            String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                            results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPRwithID(id,
                                    "Failed during Analysis: ", e, logFile));
                            continue;
                        }
                    } catch (Throwable t) {
                        OACLogger.console("Patch " + id + "Analysis FAILED.");
                        OACLogger.printStackTrace(t);

                        String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                        results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPRwithID(id,
                                "Failed during Analysis: ", new Exception(t), logFile));
                        continue;
                    }
                }
            }
        }

        OACLogger.info(results.collectSessionSummary());
        OACLogger.info("... Patch Analysis Completed.");

        return results;
    }

    /**
     * Builds the result for one location, or for one ID when the location is empty, from the
     * prereq map and the report. Any prereq with status code 1 fails it. For a passing apply, the
     * location must also appear among the report's NApply patches, by path or by sub-patch ID; if
     * it is absent the result is a skip, and if the report lists no patch at all the result is a
     * failure.
     */
    private PatchResult analyzePrereqResult(String patch_locn, String patch_id,
            HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck> prereqResults, String log, IAnalysisReport report,
            boolean isRollback) {
        StringBuffer prereqSummary = new StringBuffer();
        prereqSummary.append("Analyzing prereq results of " + ((patch_locn.length() < 1) ? patch_id : patch_locn)
                + " :\n");

        StringBuffer reason = new StringBuffer();
        boolean failed = false;
        Set<OPatchPatchPrereq> patchPrereqs = prereqResults.keySet();
        for (OPatchPatchPrereq patchPrereq : patchPrereqs) {
            OPatchTarget.StatusCheck status = prereqResults.get(patchPrereq);
            prereqSummary.append(patchPrereq.toString() + " :- " + status.toString());
            // Only status code 1 counts as a failure; every other status code is only logged in
            // the summary.
            if (status.getStatusCode() == 1) {
                failed = true;
                reason.append("Failed during Analysis: ").append(
                        patchPrereq.toString() + " Failed, " + status.toString());
            }
        }

        // Rollback results depend on the prereq statuses alone; the applicable-patch check runs
        // only for apply.
        if (!failed && !isRollback) {
            if (report.getNApplyPatches().size() != 0) {
                boolean found = false;
                List<OPatchPatch> applicablePatches = report.getNApplyPatches();

                for (OPatchPatch patch : applicablePatches) {
                    // A location matches when its path equals an applicable patch's location, even
                    // if written differently; for a composite, any sub-patch ID in the list also
                    // matches. That sub-patch check scans the whole list, so its answer does not
                    // depend on the current element.
                    if ((comparePaths(patch.getPatchLocation(),patch_locn))) {
                        found = true;
                        break;
                    }
                    if (OPatchAutoBinaryUtil.isComposite(patch_locn)) {
                        found = isSubPatchIDApplicable(applicablePatches, patch_locn);
                        if (found) {
                            break;
                        }
                    }
                }

                // A passing apply whose location the report does not list is a skip with its log
                // file, not a failure, and returns before the general summary is logged.
                if (!found) {
                    reason.append(patch_locn + " is not applicable to the oracle home " + this.oracleHome);

                    prereqSummary.append(reason.toString());
                    OACLogger.info(prereqSummary.toString());
                    return OPatchAutoBinaryUtil.buildSkippedPR(patch_locn, reason.toString(), log);
                }

            } else {
                // An empty NApply list with passing prereqs turns into a failure, because the
                // report found nothing to apply for this location.
                reason.append("Failed during Analysis: ").append(
                        patch_locn + " is not applicable to the oracle home " + this.oracleHome);
                prereqSummary.append(reason.toString());
                failed = true;
            }
        }

        OACLogger.info(prereqSummary.toString());

        if (failed) {
            // An empty location marks an ID-based result, so the ID goes in the ID slot and the
            // location stays empty.
            if (patch_locn.length() < 1) {
                return OPatchAutoBinaryUtil.buildFailedPR("", patch_id, reason.toString(), log);
            } else {
                return OPatchAutoBinaryUtil.buildFailedPR(patch_locn, "", reason.toString(), log);
            }
        }

        if (patch_locn.length() < 1) {
            return OPatchAutoBinaryUtil.buildSuccessfulPRwithID(patch_id, log);
        } else {
            return OPatchAutoBinaryUtil.buildSuccessfulPR(patch_locn, log);
        }
    }
    /**
     * Two nulls are equal and a single null is not; equal strings match at once. Otherwise the
     * canonical files are compared, which resolves dot segments and links, so /u01/p/../p/123
     * matches /u01/p/123; if canonicalization throws, the absolute files are compared instead.
     */
    private boolean comparePaths(String path1, String path2) {
       
        if(path1 == null && path2 == null) {
            return true;
        }else if(path1 == null || path2 == null) {
            return false;
        }
        if((path1.equals(path2))) {
            return true;
        }
        File file1 = new File(path1);
        File file2 = new File(path2);
        try {
            return file1.getCanonicalFile().equals(file2.getCanonicalFile());
        }catch(Exception ex) {
        }
        return file1.getAbsoluteFile().equals(file2.getAbsoluteFile());
    }

    
    
    /**
     * Reads the IDs of every patch inside the composite location and returns true if any of them
     * is among the applicable patches; an OPatchException while reading makes it false.
     */
    private boolean isSubPatchIDApplicable(List<OPatchPatch> applicablePatches, String patchLocation) {
        boolean isFound = false;
        try {
            ArrayList<String> patchIds = getAllPatchIds(patchLocation, true);
            if (patchIds != null && patchIds.size() > 0) {
                for (OPatchPatch patch : applicablePatches) {
                    if (patchIds.contains(patch.getPatchId())) {
                        isFound = true;
                        break;
                    }
                }
            }
        } catch (OPatchException ex) {
        }
        return isFound;
    }
    /**
     * Applies the registered patches with no prereq analysis.
     */
    public SessionResults applyWithoutAnalyze(SessionPatches patches) throws OPatchException {
        return patchWithoutAnalyze(patches, false);
    }

    public SessionResults rollbackWithoutAnalyze(SessionPatches patches) throws OPatchException {
        return patchWithoutAnalyze(patches, true);
    }

    /**
     * Patches a session with no analysis step: the locations are organized and filtered as for
     * analysis, skipped ones get skip results, and the kept ones go to the location-list overload,
     * which acts on each patch in turn.
     */
    public SessionResults patchWithoutAnalyze(SessionPatches patches, boolean rollback) throws OPatchException {
        if ((!rollback && patches.getAllRegisteredPatches().size() < 1)
                || (rollback && patches.getAllRegisteredPatches().size() < 1 && patches.getRegisteredRollbackPatchIDs()
                        .size() < 1)) {
            OACLogger.severe("INVALID : No patches have been registered for this session");
            return new SessionResults(false, rollback);
        }

        SessionResults results = new SessionResults(false, rollback);

        HashMap<String, ArrayList<String>> story = getOrganizedListOfPatches(patches, rollback);

        for (String patch : story.get(this.SKIPPED_LIST_KEY)) {
            results.addPatchResult(buildSkippedPR(patch));
        }

        SessionResults patch_results = new SessionResults(false, rollback);

        if (rollback) {
            // The argument is an ArrayList of strings, so these calls resolve to the private
            // list-based overloads, not to the public SessionPatches ones.
            patch_results = rollbackWithoutAnalyze(story.get(this.CROPPED_LIST_KEY));
        } else {
            patch_results = applyWithoutAnalyze(story.get(this.CROPPED_LIST_KEY));
        }

        results.addPatchResults(patch_results.getAllResults());

        OACLogger.info(results.collectSessionSummary());

        return results;
    }

    /**
     * Applies the successful patches of an earlier apply analysis.
     */
    public SessionResults applyWithoutAnalyze(SessionResults analyzeResults) throws OPatchException,
            BinarySessionException {
        return patchWithoutAnalyze(analyzeResults, false);
    }

    public SessionResults rollbackWithoutAnalyze(SessionResults analyzeResults) throws OPatchException,
            BinarySessionException {
        return patchWithoutAnalyze(analyzeResults, true);
    }

    /**
     * Turns analysis results into patching. Skipped and failed analysis results are copied as they
     * are; the successful ones are patched in turn. The mode of the analysis must match the
     * requested mode, otherwise a BinarySessionException is thrown before anything is changed.
     */
    public SessionResults patchWithoutAnalyze(SessionResults analyzeResults, boolean rollback) throws OPatchException,
            BinarySessionException {
        if (rollback != analyzeResults.isRollback()) {
            String msg = "ERROR: Analysis was performed in "
                    + (analyzeResults.isRollback() ? "ROLLBACK" : "APPLY")
                    + " mode, whereas, patching is being attempted for "
                    + (rollback ? "ROLLBACK" : "APPLY");

            throw new BinarySessionException(BinarySessionErrorID.INVALID_ANALYZE_RESULT.getValue(), msg);
        }

        SessionResults results = new SessionResults(false, rollback);

        results.addPatchResults(analyzeResults.getSkippedPatches());
        results.addPatchResults(analyzeResults.getFailedPatches());

        boolean need_to_exit = false;

        // With stop-on-prereq-failure set, a single failed analysis result ends the session, so
        // three passing and one failing patch yield three skips and one failure, and nothing is
        // patched.
        if (this.sessionOptions.getStopOnPrereqFailure()) {
            if (analyzeResults.getFailedPatches().size() > 0) {
                need_to_exit = true;
            }
        }

        ArrayList<PatchResult> patch_results = analyzeResults.getSuccessfulPatches();

        if (need_to_exit) {
            for (PatchResult pr : patch_results) {
                // The PatchResult objects held by the analysis results are changed in place to
                // skips and reused in the new results.
                pr.setResultAsSkip();
                pr.setReason("This patch has succeeded during analysis. However, some other patches failed during analysis and hence, ending the session by skipping this patch.");
                results.addPatchResult(pr);
            }

            OACLogger.info(results.collectSessionSummary());

            return results;
        }

        // Only combined analysis results carry an order worth keeping; per-patch results are
        // patched in the order they were produced.
        if (analyzeResults.isNAnalysis()) {
            List<String> orderedList = analyzeResults.getSortedListofPatchIDs();
            patch_results = getSortedListOfPatchResultsFromAnalysisResults(orderedList, patch_results);
        }

        SessionResults deploy_results = new SessionResults(false, rollback);
        if (rollback) {
            // The system patch fields are replaced from the analysis results, so metadata storage
            // and cleanup after patching follow the analysis that was run, not this instance's
            // earlier state.
            this.registeredSystemPatchStorageLocns = analyzeResults.getRollbackBundlePatchId();
            deploy_results = patchPRsWithoutAnalyze(patch_results, true);
        } else {
            this.systemPatches = analyzeResults.getSystemPatchToBeApplied();
            deploy_results = patchPRsWithoutAnalyze(patch_results, false);
        }

        results.addPatchResults(deploy_results.getAllResults());

        OACLogger.info(results.collectSessionSummary());

        return results;
    }

    /**
     * Patches each analysed result in order. ID-based results only occur for rollback and go
     * straight to the installed patch; location results are re-listed against the home, run
     * through a fresh report, and patched only when the report still lists patches. After the loop
     * an apply stores system patch metadata and a rollback cleans stored bundles.
     */
    private SessionResults patchPRsWithoutAnalyze(ArrayList<PatchResult> analyze_results, boolean rollback)
            throws OPatchException {
        SessionResults results = new SessionResults(false, rollback);

        boolean new_opatch_session_started = false;
        boolean hit_failure = false;

        OACLogger.info("Started patching operations ...");
        for (PatchResult patch_result : analyze_results) {
            new_opatch_session_started = false;
            // Once a patch has failed and stop-on-patch-failure is set, every remaining result is
            // turned into a skip; patches before the failure stay applied or rolled back.
            if (hit_failure && this.sessionOptions.getStopOnPatchFailure()) {
                patch_result.setReason("This patch has succeeded during analysis. However, some other patches failed during patching and hence, ending the session by skipping this patch.");
                patch_result.setResultAsSkip();
                results.addPatchResult(patch_result);
                continue;
            }

            try {
                if (rollback && patch_result.isPatchIDbased()) {
                    String patch_id = patch_result.getPatchID();

                    OPatchPatch patch = this.context.getInstalledActivePatch(patch_id);

                    OACLogger.console("Rolling back " + patch_id + " ...");
                    // Set right before the SDK report, so from here on a failure attaches the last
                    // session log file.
                    new_opatch_session_started = true;
                    ArrayList<OPatchPatch> allPatchesList = new ArrayList<OPatchPatch>();
                    allPatchesList.add(patch);
                    OPatchNRollbackOptions nRollbackOptions = new OPatchNRollbackOptions();
                    nRollbackOptions.ohInstanceUp(this.isOhInstanceRunning);
                    IAnalysisReport report = this.target.NRollbackReport(
                            allPatchesList.toArray(new OPatchPatch[allPatchesList.size()]), nRollbackOptions);

                    // The rollback only runs on the report just built; an empty report list means
                    // the SDK found nothing to roll back, and the ID is skipped with the target or
                    // home reason.
                    if (report.getNRollbackPatches().size() > 0) {
                        this.target.NRollback(report);
                        OACLogger.console("Rollback of " + patch_id + " completed.");

                        String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSuccessfulPRwithID(patch_id, logFile));
                    } else {
                        String reason = null;
                        if (null == this.targetType) {
                            reason = "This patch is not applicable to the oracle home - \"" + this.oracleHome + "\"";
                        } else {
                            reason = "This patch is not applicable to this specified target type - \"" + this.targetType
                                    + "\"";
                        }
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPRwithID(patch_id, reason));
                    }
                } else {
                    String patch_locn = patch_result.getPatchLocn();
                    boolean isComposite = OPatchAutoBinaryUtil.isComposite(patch_locn);

                    IAnalysisReport report = null;
                    ArrayList<OPatchPatch> allPatchesList = null;

                    if (rollback) {
                        // The home is checked again at patching time, so a location whose patches
                        // were removed since analysis is skipped rather than failed.
                        allPatchesList = getPatchListFromPatchLocnForRollback(patch_locn, isComposite);
                        if (allPatchesList.size() < 1) {
                            results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                                    "This Patch does not exist in the home, it cannot be rolled back."));
                            continue;
                        }

                        OACLogger.console("Rolling back " + patch_locn + " ...");
                        new_opatch_session_started = true;
                        OPatchNRollbackOptions nRollbackOptions = new OPatchNRollbackOptions();
                        nRollbackOptions.ohInstanceUp(this.isOhInstanceRunning);
                        report = this.target.NRollbackReport(
                                allPatchesList.toArray(new OPatchPatch[allPatchesList.size()]), nRollbackOptions);
                        if (report.getNRollbackPatches().size() <= 0) {
                            results.addPatchResult(buildSkippedPR(patch_locn));
                            continue;
                        }
                        this.target.NRollback(report);
                        OACLogger.console("Rollback of " + patch_locn + " completed.");
                    } else {
                        // A location fully applied since analysis is skipped here instead of being
                        // applied a second time.
                        allPatchesList = getPatchListFromPatchLocnForApply(patch_locn, isComposite);
                        if (allPatchesList.size() < 1) {
                            results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                                    "This patch is already been applied, so not going to apply again."));
                            continue;
                        }
                        OPatchPatch allPatchArray[] = null;
                        if (isComposite) {
                            allPatchArray = OPatchPatch.getPatches(patch_locn);
                        } else {
                            OPatchPatch patch = new OPatchPatch(patch_locn);
                            allPatchArray = new OPatchPatch[] { patch };
                        }

                        OACLogger.console("Applying " + patch_locn + " ...");
                        new_opatch_session_started = true;
                        OPatchNApplyOptions nApplyOptions = new OPatchNApplyOptions();
                        nApplyOptions.ohInstanceUp(this.isOhInstanceRunning).forceConflict(this.isForceConflict);
                        report = this.target.NApplyReport(allPatchArray, nApplyOptions);
                        // NApply runs on the fresh report only when it lists patches; otherwise
                        // the location is skipped with the target or home reason.
                        if (report.getNApplyPatches().size() > 0) {
                            this.target.NApply(report);
                            OACLogger.console("Patch " + patch_locn + " applied.");
                        } else {
                            results.addPatchResult(buildSkippedPR(patch_locn));
                            continue;
                        }
                    }
                    String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                    results.addPatchResult(OPatchAutoBinaryUtil.buildSuccessfulPR(patch_locn, logFile));
                }
            } catch (Exception e) {
                OACLogger.console("Patch "
                        + (patch_result.isPatchIDbased() ? patch_result.getPatchID() : patch_result.getPatchLocn())
                        + " FAILED.");
                hit_failure = true;
                OACLogger.printStackTrace(e);

                String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                // Both the location and the ID of the analysed result are passed, so the failure
                // is reported under whichever of the two the result was built from.
                results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(patch_result.getPatchLocn(),
                        patch_result.getPatchID(), "Failed during Patching: ", e, logFile));
                continue;
            }
        }
        OACLogger.info("... Patching operations Completed.");

        if (!rollback) {
            // Metadata is stored for every system patch recorded by the analysis, even when some
            // of its sub-patches failed or were skipped.
            if (this.systemPatches.keySet().size() > 0) {
                OACLogger.info("Backing up the SystemPatch metadata ...");
                OPatchAutoBinaryHelper.storeSystemPatchEntities(this.oracleHome, this.systemPatches);
            }
        } else {
            // Stored bundles are cleaned only when no patch failed, so after a partial rollback
            // the bundle metadata stays for a later attempt.
            if (results.getFailedPatches().size() == 0) {
                OPatchAutoBinaryHelper.cleanupSystemPatchEntities(this.registeredSystemPatchStorageLocns);
            }
        }

        return results;
    }

    private SessionResults applyWithoutAnalyze(ArrayList<String> patch_list) throws OPatchException {
        return patchWithoutAnalyze(patch_list, false);
    }

    private SessionResults rollbackWithoutAnalyze(ArrayList<String> patch_list) throws OPatchException {
        return patchWithoutAnalyze(patch_list, true);
    }

    /**
     * Patches each location with no report for apply: NApply is called directly on the loaded
     * patches. For rollback, a composite goes through a report while a single patch is rolled back
     * directly. Stop-on-patch-failure skips every location after the first failure, and rollback
     * does no cleanup of stored bundles here.
     */
    private SessionResults patchWithoutAnalyze(ArrayList<String> patch_list, boolean rollback) throws OPatchException {
        SessionResults results = new SessionResults(false, rollback);

        boolean new_opatch_session_started = false;
        boolean hit_failure = false;

        OACLogger.info("Started patching operations ...");
        for (String patch_locn : patch_list) {
            new_opatch_session_started = false;
            if (hit_failure && this.sessionOptions.getStopOnPatchFailure()) {
                results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                        "This patch has succeeded during analysis. However, some other patches failed during patching and hence, ending the session by skipping this patch."));
                continue;
            }

            try {
                // Composite detection decides both how patch IDs are read from the location and
                // which SDK call is used below.
                boolean isComposite = OPatchAutoBinaryUtil.isComposite(patch_locn);

                ArrayList<OPatchPatch> allPatchesList = null;
                if (rollback) {
                    allPatchesList = getPatchListFromPatchLocnForRollback(patch_locn, isComposite);
                    if (allPatchesList.size() < 1) {
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                                "This Patch does not exist in the home, it cannot be rolled back."));
                        continue;
                    }

                    OACLogger.console("Rolling back " + patch_locn + " ...");
                    new_opatch_session_started = true;
                    if (isComposite) {
                        IAnalysisReport report = this.target.NRollbackReport(allPatchesList.toArray(new OPatchPatch[allPatchesList.size()]));
                        this.target.NRollback(report);
                    } else {
                        this.target.NRollback(allPatchesList.toArray(new OPatchPatch[allPatchesList.size()]));
                    }
                    OACLogger.console("Rollback of " + patch_locn + " completed.");
                } else {
                    allPatchesList = getPatchListFromPatchLocnForApply(patch_locn, isComposite);
                    if (allPatchesList.size() < 1) {
                        results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,
                                "This patch is already been applied, so not going to apply again."));
                        continue;
                    }
                    OPatchPatch allPatchArray[] = null;
                    if (isComposite) {
                        allPatchArray = OPatchPatch.getPatches(patch_locn);
                    } else {
                        OPatchPatch patch = new OPatchPatch(patch_locn);
                        allPatchArray = new OPatchPatch[] { patch };
                    }

                    OACLogger.console("Applying " + patch_locn + " ...");
                    new_opatch_session_started = true;
                    this.target.NApply(allPatchArray);
                    OACLogger.console("Patch " + patch_locn + " applied.");
                }
                String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                results.addPatchResult(OPatchAutoBinaryUtil.buildSuccessfulPR(patch_locn, logFile));
            } catch (Exception e) {
                OACLogger.console("Patch " + patch_locn + " FAILED.");
                hit_failure = true;
                OACLogger.printStackTrace(e);

                String logFile = new_opatch_session_started ? this.target.getLastSessionLogFile() : "";
                results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(patch_locn,
                        "Failed during Patching: ", e, logFile));
                continue;
            }
        }
        OACLogger.info("... Patching operations Completed.");

        // Only apply stores system patch metadata here; on rollback
        // registeredSystemPatchStorageLocns is filled but never handed to the cleanup helper in
        // this path.
        if (!rollback) {
            if (this.systemPatches.keySet().size() > 0) {
                OACLogger.info("Backing up the SystemPatch metadata ...");
                OPatchAutoBinaryHelper.storeSystemPatchEntities(this.oracleHome, this.systemPatches);
            }
        }

        return results;
    }

    public SessionResults apply(SessionPatches patches) throws OPatchException, BinarySessionException {
        return patch(patches, false);
    }

    public SessionResults rollback(SessionPatches patches) throws OPatchException, BinarySessionException {
        return patch(patches, true);
    }

    /**
     * Full session: the combined analysis always runs first; in analyze mode its results are
     * returned as they are, otherwise they drive the patching. An empty session returns empty
     * results without touching the home.
     */
    public SessionResults patch(SessionPatches patches, boolean rollback) throws OPatchException,
            BinarySessionException {
        if ((!rollback && patches.getAllRegisteredPatches().size() < 1)
                || (rollback && patches.getAllRegisteredPatches().size() < 1 && patches.getRegisteredRollbackPatchIDs()
                        .size() < 1)) {
            OACLogger.severe("INVALID : No patches have been registered for this session");
            return new SessionResults(this.analyze, rollback);
        }
        SessionResults analyze_results = NAnalyze(patches, rollback);

        if (this.analyze) {
            return analyze_results;
        } else {
            return patchWithoutAnalyze(analyze_results, rollback);
        }
    }

    /**
     * Builds a skip whose reason names the target type when one is set and the Oracle home
     * otherwise.
     */
    private PatchResult buildSkippedPR(String patch) {
        String reason = null;
        if (null == this.targetType) {
            reason = "This patch is not applicable to the oracle home - \"" + this.oracleHome + "\"";
        } else {
            reason = "This patch is not applicable to this specified target type - \"" + this.targetType + "\"";
        }
        return OPatchAutoBinaryUtil.buildSkippedPR(patch, reason);
    }

    /**
     * A composite yields the ID of each patch the SDK finds in the location; any other location is
     * read as one patch and yields a single ID.
     */
    private ArrayList<String> getAllPatchIds(String patch_locn, boolean isComposite) throws OPatchException {
        ArrayList<String> patchIds = new ArrayList<String>();
        if (isComposite) {
            OPatchPatch[] patches = OPatchPatch.getPatches(patch_locn);
            for (OPatchPatch patch : patches) {
                patchIds.add(patch.getPatchId());
            }
        } else {
            OPatchPatch patch = new OPatchPatch(patch_locn);
            patchIds.add(patch.getPatchId());
        }

        return patchIds;
    }

    /**
     * Keeps the installed active patch objects whose IDs occur in the location; for a composite
     * with IDs 1, 2, 3 where only 1 and 3 are installed, the list holds the installed objects for
     * 1 and 3.
     */
    private ArrayList<OPatchPatch> getPatchListFromPatchLocnForRollback(String patch_locn, boolean isComposite)
            throws Exception {
        ArrayList<String> patchIds = getAllPatchIds(patch_locn, isComposite);
        ArrayList<OPatchPatch> allPatchesList = new ArrayList<OPatchPatch>();
        for (String id : patchIds) {
            OPatchPatch patch = this.target.getContext().getInstalledActivePatch(id);
            if (patch != null) {
                allPatchesList.add(patch);
            }
        }

        return allPatchesList;
    }

    /**
     * Adds one null element for each ID not yet installed, so only the list's length carries
     * meaning: for IDs 1, 2, 3 with 2 installed the length is 2, and with all installed it is 0,
     * which callers treat as already applied.
     */
    private ArrayList<OPatchPatch> getPatchListFromPatchLocnForApply(String patch_locn, boolean isComposite)
            throws Exception {
        ArrayList<String> patchIds = getAllPatchIds(patch_locn, isComposite);
        ArrayList<OPatchPatch> allPatchesList = new ArrayList<OPatchPatch>();
        for (String id : patchIds) {
            OPatchPatch patch = this.target.getContext().getInstalledActivePatch(id);
            if (patch == null) {
                allPatchesList.add(patch);
            }
        }

        return allPatchesList;
    }

    /**
     * Puts the analysed results in the order of the sorted patch IDs: for each ID, the first
     * unused result whose location contains that ID, or whose own ID equals it, is taken next;
     * results matching no ID are appended in their original order. With order B, A, a result for a
     * location holding A and a result for ID B come out B first.
     */
    private ArrayList<PatchResult> getSortedListOfPatchResultsFromAnalysisResults(List<String> orderedList,
            ArrayList<PatchResult> patch_results) throws OPatchException {
        ArrayList<PatchResult> sortedResults = new ArrayList<PatchResult>();
        if (null != orderedList && orderedList.size() != 0) {
            String patch_locn = null;
            ArrayList<String> tempPatchIDs = null;

            for (String patch_id : orderedList) {
                for (PatchResult singlePatchResult : patch_results) {
                    if (!sortedResults.contains(singlePatchResult)) {
                        patch_locn = singlePatchResult.getPatchLocn();
                        // A result with a blank location is ID-based, so its own patch ID stands
                        // in for reading the location; each location is read again for every ID
                        // compared.
                        if (null != patch_locn && !patch_locn.trim().equals("")) {
                            boolean isComposite = OPatchAutoBinaryUtil.isComposite(patch_locn);
                            tempPatchIDs = getAllPatchIds(patch_locn, isComposite);
                        } else {
                            tempPatchIDs = new ArrayList<String>();
                            tempPatchIDs.add(singlePatchResult.getPatchID());
                        }
                        if (tempPatchIDs.contains(patch_id)) {
                            OACLogger.info("Addig patch result with ID :: " + patch_id);
                            sortedResults.add(singlePatchResult);
                            break;
                        }
                    }
                }
            }
            for (PatchResult singlePatchResult : patch_results) {
                if (!sortedResults.contains(singlePatchResult)) {
                    sortedResults.add(singlePatchResult);
                }
            }
        } else {
            // With no sorted ID list the input list itself is returned, in its original order.
            sortedResults = patch_results;
        }

        return sortedResults;
    }

    /**
     * Expands each rollback ID that names a stored bundle into the patch IDs listed in that
     * bundle's bundle.xml for the target type, and keeps every other ID as it is. For IDs S and 7,
     * where S has a stored bundle listing 1 and 2, the result is 1, 2, 7.
     */
    private ArrayList<String> getValidRollbackPatchIDs(List<String> rollbackPatchIDList) {
        ArrayList<String> validList = new ArrayList<String>();
        for (String patchID : rollbackPatchIDList) {

            // try looking for the bundle.xml with the patchID
            String bundle_locn = OPatchAutoBinaryHelper.getOPatchAutoStorageLocation(this.oracleHome);
            // The storage directory is named after the patch ID, so only an ID that was stored as
            // a system patch has a bundle.xml here.
            bundle_locn += File.separator + patchID;
            File bundleXml = new File(bundle_locn, "bundle.xml");
            if (bundleXml.exists()) {
                // if found, get the list of patch IDs inside of it and add to the list.
                Map<String, List<String>> bundle_entries = new HashMap<String, List<String>>();
                List<String> target_types = new ArrayList<String>();
                // With no target type the filter list stays empty and goes to the bundle reader
                // that way.
                if (null != this.targetType) {
                    target_types.add(this.targetType);
                }
                SystemPatchAnalyzer analyzer = new SystemPatchAnalyzer();
                try {
                    bundle_entries = analyzer.getPatchIDSFromBundleXML(bundle_locn, target_types);
                    // The storage directory is recorded for later cleanup only when the bundle
                    // yields entries; when reading the bundle throws, the ID contributes nothing
                    // to the returned list.
                    if (bundle_entries.size() > 0) {
                        this.registeredSystemPatchStorageLocns.add(bundle_locn);
                    }

                    for (String key : bundle_entries.keySet()) {
                        List<String> list = bundle_entries.get(key);
                        validList.addAll(list);
                    }
                } catch (Exception e) {
                    // ignore this exception
                }
            } else {
                // An ID with no stored bundle is passed through unchanged to be looked up as an
                // installed patch.
                validList.add(patchID);
                continue;
            }
        }

        return validList;
    }

}
