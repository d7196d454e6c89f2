/*
 * Classifies candidate patch directories and keeps the patches, parent directories and rollback
 * IDs registered for one session. Every method here relies on getPatchType to classify a location.
 * readParentLocation and getAllSubpatches are static lookups that only return paths. addParentLocn
 * and addPatch change this object's registries and report what happened to each directory as
 * SessionResults. addParentLocn hands each usable sub-directory to addPatch, which performs the
 * duplicate check and the registration.
 */
package oracle.opatchauto.core.binary;

import java.io.File;
import java.util.ArrayList;

public class  SessionPatches {
    /**
     * Every caller here treats ERROR and UNKNOWN alike as "not a usable patch".
     */
    public static enum PatchType {ONE_OFF, COMPOSITE, SYSTEM_PATCH, ERROR, UNKNOWN};
    /**
     * Duplicates are found by exact string comparison. Paths added through addParentLocn are
     * canonical, but addPatch called directly stores its argument unchanged, so the same directory
     * given in two spellings can be registered twice.
     */
    private ArrayList<String> registeredPatchLocations = new ArrayList<String>();
    private ArrayList<String> registeredParentLocations = new ArrayList<String>();
    private ArrayList<String> rollbackPatchIDs = new ArrayList<String>();


    /**
     * Checks run in a fixed order: system patch, then composite, then one-off. A directory that
     * would pass more than one test is classified by the first test it passes.
     */
    public static  PatchType getPatchType(String patch_locn){
        // An invalid location yields ERROR without running any type check.
        if(!OPatchAutoBinaryUtil.checkValidLocn(patch_locn)){
            OACLogger.info("INVALID: Either this location does not exist or it is not a Directory.");
            return PatchType.ERROR;
        }

        try{
            if(OPatchAutoBinaryUtil.isSystemPatch(patch_locn)){
                return PatchType.SYSTEM_PATCH;
            }
            else if(OPatchAutoBinaryUtil.isComposite(patch_locn)){
                return PatchType.COMPOSITE;
            }
            else if(OPatchAutoBinaryUtil.isOneOff(patch_locn)){
                return PatchType.ONE_OFF;
            }
        }catch(Exception e){
           // Any exception from a type check maps to ERROR instead of propagating.
           return PatchType.ERROR;
        }
        // Reached when the location is valid but none of the three checks matched.
        return  PatchType.UNKNOWN;
    }

    public static boolean isPatchValid(String patch_locn){
        PatchType pt = getPatchType(patch_locn);
        if(pt==PatchType.ERROR || pt== PatchType.UNKNOWN)
            return false;
        return true;
    }

    /**
     * Returns the canonical paths of the usable patch directories directly inside a parent,
     * without registering anything. A missing or non-directory parent gives an empty list.
     */
    public static ArrayList<String> readParentLocation(String parent_locn) {
        ArrayList<String> completePatchList = new ArrayList<String>();
        File parent_directory = new File(parent_locn);
        // File.listFiles returns null when the path is not a directory or cannot be read, which is
        // the case handled next.
        File[] patchDir_list = parent_directory.listFiles(new FilterDirectories());
        if (patchDir_list == null) {
            OACLogger.info("INVALID: Either this location does not exist or it is not a Directory: " + parent_locn);
            return completePatchList;
        }
        for(File patch_dir: patchDir_list ){
            String patch_location = "";
            try{
                patch_location = patch_dir.getCanonicalPath();
                PatchType pt = SessionPatches.getPatchType(patch_location);
                if(pt==PatchType.ERROR || pt== PatchType.UNKNOWN){
                    OACLogger.info("Unable to detect patch type of \"" + patch_location + "\". This directory will be ignored.");
                    continue;
                }

                if(PatchType.SYSTEM_PATCH == pt){
                    // A system patch is kept only if it holds at least one sub-patch. The list
                    // still records the system patch's own path, not the paths of its sub-patches.
                    ArrayList<String> innerPatches = OPatchAutoBinaryUtil.getSubPatchesInSystemPatch(patch_location);
                    if (innerPatches.size()<1){
                        OACLogger.info("Unable to locate valid patches inside \"" + patch_location + "\". This directory will be ignored.");
                        continue;
                    }
                    completePatchList.add(patch_location);
                }
                else if((PatchType.ONE_OFF == pt) || (PatchType.COMPOSITE == pt)){
                    completePatchList.add(patch_location);
                }
            }
            catch (Exception e){
                OACLogger.info("Error handling this patch location \"" + patch_location + "\". This directory will be ignored.");
                OACLogger.printStackTrace(e);
                continue;
            }
        }
        return completePatchList;
    }

    /**
     * Expands one location into the patch paths to apply. A system patch gives its sub-patches; a
     * one-off or composite gives a one-element list of the location itself. Anything unusable, and
     * any exception, gives an empty list.
     */
    public static ArrayList<String> getAllSubpatches(String patch_locn) {
        ArrayList<String> innerPatches = new ArrayList<String>();

        try{
            PatchType pt = SessionPatches.getPatchType(patch_locn);
            if(pt==PatchType.ERROR || pt== PatchType.UNKNOWN){
                OACLogger.info("INVALID: Unable to detect patch type of this location: "+patch_locn);
                return new ArrayList<String>();
            }

            if(PatchType.SYSTEM_PATCH == pt){
                innerPatches = OPatchAutoBinaryUtil.getSubPatchesInSystemPatch(patch_locn);
                if (innerPatches.size()<1){
                    OACLogger.info("INVALID: Unable to locate valid patches inside this SystemPatch: " + patch_locn);
                    return new ArrayList<String>();
                }
                else
                    return innerPatches;
            }
            else if ((PatchType.ONE_OFF == pt) || (PatchType.COMPOSITE == pt)){
                innerPatches.add(patch_locn);
                return innerPatches;
            }
            else
                return innerPatches; // It should never reach this here.
        }
        catch (Exception e){
            OACLogger.info("ERROR handling this patch location: "+patch_locn);
            OACLogger.printStackTrace(e);
            return new ArrayList<String>();
        }
    }

    /**
     * A parent that is already registered returns an empty SessionResults with no entries at all.
     */
    public SessionResults addParentLocn(String parent_locn) {
        SessionResults results = new SessionResults();
        if (registeredParentLocations.contains(parent_locn)){
            OACLogger.info("WARNING : This parent location has already been registered: " + parent_locn);
            return results;
        }

        File parent_directory = new File(parent_locn);
        File[] patchDir_list = parent_directory.listFiles(new FilterDirectories());
        // A bad parent gets one FAILED result and is not registered, so it can be offered again
        // later.
        if (patchDir_list == null) {
            String reason = "INVALID: Either this parent location does not exist or it is not a Directory: " + parent_locn;
            OACLogger.info(reason);
            results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(parent_locn, reason));
            return results;
        }
        for(File patch_dir: patchDir_list ){
            String patch_location = "";
            String reason = "";
            try{
                patch_location = patch_dir.getCanonicalPath();
                PatchType pt = SessionPatches.getPatchType(patch_location);
                // Unrecognized directories are reported as SKIPPED. An empty system patch or an
                // exception is reported as FAILED.
                if(pt==PatchType.ERROR || pt== PatchType.UNKNOWN){
                    reason = "Unable to detect patch type of \"" + patch_location + "\". This directory will be ignored.";
                    OACLogger.info(reason);
                    results.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_location, reason));
                    continue;
                }

                if(PatchType.SYSTEM_PATCH == pt){
                    ArrayList<String> innerPatches = OPatchAutoBinaryUtil.getSubPatchesInSystemPatch(patch_location);
                    if (innerPatches.size()<1){
                        reason  = "Unable to locate valid patches inside \"" + patch_location + "\". This directory will be ignored.";
                        OACLogger.info(reason);
                        results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(patch_location, reason));
                    }
                    else{
                        // Each usable directory goes through addPatch, so its duplicate check and
                        // registration apply. Its results are merged into this parent's results.
                        SessionResults single = this.addPatch(patch_location);
                        results.addPatchResults(single.getAllResults());
                    }
                }
                else if((PatchType.ONE_OFF == pt) || (PatchType.COMPOSITE == pt)){
                    SessionResults single = this.addPatch(patch_location);
                    results.addPatchResults(single.getAllResults());
                }
            }
            catch (Exception e){
                reason = "Error handling this patch location \"" + patch_location + "\". This directory will be ignored";
                OACLogger.info(reason);
                OACLogger.printStackTrace(e);
                results.addPatchResult(OPatchAutoBinaryUtil.buildFailedPR(patch_location, reason+":\n"+e.toString()));
                continue;
            }
        }

        OACLogger.info("Registered this parent location: " + parent_locn);
        // The parent is registered once its listing succeeds, even when every child was skipped or
        // failed.
        registeredParentLocations.add(parent_locn);

        // The warning is only logged; the collected results are returned either way.
        if(results.getSuccessfulPatches().size() < 1 ){
            OACLogger.info("WARNING: No VALID patches found inside this parent location: " + parent_locn);
        }
        return results;
    }

    /**
     * Returns exactly one result. It is SKIPPED for a duplicate or an unrecognized type, and
     * otherwise SUCCESSFUL after the path is registered. A system patch is registered under its
     * own path.
     */
    public SessionResults addPatch(String patch_locn) {
        SessionResults result = new SessionResults();
        if(registeredPatchLocations.contains(patch_locn)){
            String reason = "This patch location has already been registered: "+patch_locn;
            OACLogger.info("WARNING : " + reason);
            result.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn,reason));
            return result;
        }

        PatchType pt = SessionPatches.getPatchType(patch_locn);
        if(pt==PatchType.ERROR || pt== PatchType.UNKNOWN){
            String reason = "Unable to detect patch type at this location: "+patch_locn;
            OACLogger.info(reason);
            result.addPatchResult(OPatchAutoBinaryUtil.buildSkippedPR(patch_locn, reason));
            return result;
        }

        // Registration happens only after the type check passes, so an unusable location is not
        // remembered and can be offered again.
        registeredPatchLocations.add(patch_locn);
        OACLogger.console("Patch selected: "+patch_locn + "\n");
        result.addPatchResult(OPatchAutoBinaryUtil.buildSuccessfulPR(patch_locn));
        return result;
    }

    /**
     * Replaces any earlier list instead of extending it, and keeps the caller's list object
     * itself, so later changes the caller makes to that list show up here.
     */
    public ArrayList<String> registerRollbackPatchIDs(ArrayList<String> patchIDs){
        this.rollbackPatchIDs = patchIDs;
        return rollbackPatchIDs;
    }

    public ArrayList<String> getRegisteredRollbackPatchIDs(){
        return this.rollbackPatchIDs;
    }

    /**
     * Returns the live internal list, not a copy, so editing it changes what this session has
     * registered.
     */
    public ArrayList<String> getAllRegisteredPatches(){
        return this.registeredPatchLocations;
    }

    public ArrayList<String> getAllRegisteredParentLocns(){
        return this.registeredParentLocations;
    }

}
