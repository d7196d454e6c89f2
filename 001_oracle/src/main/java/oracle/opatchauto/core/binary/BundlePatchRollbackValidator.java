/*
 * Checks a rollback request against the bundle patches whose bundle.xml is kept in the home's
 * opatchauto storage. An ID that belongs to a stored bundle fails when the request leaves out
 * other IDs of that same bundle. validate lists the bundle directories through BundlepatchFilter,
 * gets each bundle's IDs from getBundlePatchIDs (narrowed to one target type when one is given),
 * and builds one ValidationResult per match. IDs matched by no stored bundle get a plain success
 * with a null bundle ID.
 */
package oracle.opatchauto.core.binary;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.opatchauto.core.patchanalyzer.systempatch.SystemPatchAnalyzer;

public class BundlePatchRollbackValidator {

    /**
     * Given a list of patch IDs, this method
     * traverses the ORACLE_HOME/.opatchauto_storage/system_patches
     * location and validates if any bundle patch available in storage
     * should be uninstalled before rollback of given single patch
     *
     *
     * @return the list of validation Result. Status will be FAILURE for patch IDs dependent on
     *         bundle patch
     */
    public List<ValidationResult> validate(List<String> idList,
                                           String oracleHome,
                                           String targetType) {
        List<ValidationResult> validationResultList = new ArrayList<ValidationResult>();

        String opatchautostorageLoc = OPatchAutoBinaryHelper.getOPatchAutoStorageLocation(oracleHome);

        File opatchautostorageLoc_directory = new File(opatchautostorageLoc);

        List<String> validatedPatchList = new ArrayList<String>();
        // When the storage directory does not exist, no bundle check runs and every requested ID
        // passes in the final loop.
        if(opatchautostorageLoc_directory.exists())
        {
            File[] patchDir_list = opatchautostorageLoc_directory.listFiles(new BundlepatchFilter());

            for(File patchDir:patchDir_list)
            {
                String bundlePatchID = patchDir.getName();
                OACLogger.debug("Found bundle xml with ID ::" + bundlePatchID);
                List<String> patchIDList = getBundlePatchIDs(patchDir.getAbsolutePath(),targetType);
                // An ID listed in several stored bundles gets one result per bundle.
                for(String rollbackId : idList)
                {
                    if(patchIDList.contains(rollbackId))
                    {
                        // Example: the bundle lists A, B and C and the request is A and B. Both A
                        // and B fail, and each reason names [C]. If the request is A, B and C,
                        // each of the three succeeds.
                        if(!idList.containsAll(patchIDList))
                        {
                            List<String> tempList = new ArrayList<String>(patchIDList);
                            tempList.removeAll(idList);
                            String reason = "Dependent patch ids " + tempList + " are missing in rollback patch id list, " +
                                    "as patch id supplied is part of bundle patch " + bundlePatchID;
                            validationResultList.add(new ValidationResult(rollbackId,bundlePatchID,ValidationResult.FAILURE,reason));
                            // Recording the ID here keeps the final loop from adding a second,
                            // generic success for it.
                            validatedPatchList.add(rollbackId);
                            OACLogger.debug("Validation failed for patch ID::" + rollbackId);
                        }
                        else
                        {
                            validatedPatchList.add(rollbackId);
                            validationResultList.add(new ValidationResult(rollbackId,bundlePatchID,ValidationResult.SUCCESS,""));
                        }
                    }
                }
            }
        }
        // Covers IDs that no stored bundle contains, including every ID when no bundle was found.
        for(String patchId:idList)
        {
            if(!validatedPatchList.contains(patchId))
            {
                validationResultList.add(new ValidationResult(patchId,null,ValidationResult.SUCCESS,""));
            }
        }
        return validationResultList;
    }

    /**
     * With a target type, the analyzer is asked for that type only and the list under that key is
     * returned. Without one, the lists of all keys are merged. On any exception the error is
     * logged and an empty list is returned, so this bundle matches no rollback ID.
     */
    private List<String> getBundlePatchIDs(String bundlePatchLoc,String targetType)
    {
        List<String> patchIDList = new ArrayList<String>();
        List<String> target_typeList = null;
        if(null != targetType)
        {
            target_typeList = new ArrayList<String>();
            target_typeList.add(targetType);
        }
        SystemPatchAnalyzer analyzer = new SystemPatchAnalyzer();
        try
        {
            Map<String,List<String>> bundle_entries = analyzer.getPatchIDSFromBundleXML(bundlePatchLoc,target_typeList);
            if(bundle_entries.size()>0)
            {
                if(targetType!= null)
                {
                    patchIDList = bundle_entries.get(targetType);
                }
                else
                {
                    for (String key : bundle_entries.keySet()) {
                        List<String> list = bundle_entries.get(key);
                        patchIDList.addAll(list);
                    }
                }
            }
        }
        catch (Exception e)
        {
            OACLogger.severe("Retrieving patch ID from bundle xml failed due to " + e.getLocalizedMessage());
        }
        return patchIDList;
    }


    /**
     * Accepts only directories that hold a bundle.xml, so plain files and other directories under
     * storage are skipped.
     */
    private class BundlepatchFilter implements FileFilter {
        public boolean accept(File pathname) {
            return pathname.isDirectory() && new File(pathname,"bundle.xml").exists();
        }

    }

    /**
     * Non-static inner class, so it needs an enclosing validator instance. The status is the
     * SUCCESS (0) or FAILURE (1) byte passed to the constructor, and isPassed compares against
     * SUCCESS.
     */
    public class ValidationResult
    {
        private String patchID;
        private byte status = SUCCESS;
        private String failureReason = null;
        private String bundlePatchID = null;

        private static final byte SUCCESS = 0;
        private static final byte FAILURE = 1;

        public ValidationResult(String patchID,String bundlePatchID,byte status,String reason){
            this.patchID = patchID;
            this.bundlePatchID = bundlePatchID;
            this.status = status;
            this.failureReason = reason;
        }

        public String getPatchId()
        {
            return  patchID;
        }

        public String getBundlePatchId()
        {
            return  bundlePatchID;
        }

        public boolean isPassed()
        {
            return status == SUCCESS;
        }

        public String getFailureReason()
        {
            return this.failureReason;
        }
    }
}
