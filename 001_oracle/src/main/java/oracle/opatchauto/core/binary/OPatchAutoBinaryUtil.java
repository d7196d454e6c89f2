package oracle.opatchauto.core.binary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import oracle.opatch.opatchsdk.OPatchException;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatchauto.core.patchanalyzer.PatchingConstants;
import oracle.opatchauto.core.patchanalyzer.systempatch.SubpatchModel;
import oracle.opatchauto.core.patchanalyzer.systempatch.SystemPatchAnalyzer;
import oracle.opatchauto.core.patchanalyzer.systempatch.SystemPatchBundleXML;

public class OPatchAutoBinaryUtil {

    /**
     * Private, so no other class can instantiate it. printOutFile still creates an instance
     * internally to reach getClass().
     */
    private OPatchAutoBinaryUtil() {
        //It should not be initialized by anyone other than this module.
    }

    /**
     * Checks whether the <code>.patch_storage</code> of the given patch
     * is a OneOff or not.
     * 
     * @param patch_locn - location of the patch (an extracted patch storage area)
     * @return true, if the given patch is a OneOff. (in the form of a patch storage). <br> 
     *         false, otherwise <code>(or)</code> detected an <code>OPatchException</code>. 
     */
    protected static boolean isOneOff(String patch_locn){
        // True only when exactly one patch is found. Zero or several patches, or any caught
        // Throwable including Errors, give false after logging.
        boolean value = false;

        try{
            //Invoke the getPatchesNoSymbolResolve()
            OPatchPatch[] patches = OPatchPatch.getPatchesNoSymbolResolve(patch_locn);
            
            if(patches.length == 1){
                value = true;
            }else{
                value = false;
            }
            
        }catch(OPatchException e){
            OACLogger.info("This is not a OneOff patch: \"" + patch_locn + "\"");
            OACLogger.printStackTrace(e);
            value = false;
        } catch (Throwable t) {
            //This is the case when we have a null pointer somewhere.
            OACLogger.info("This is not a OneOff patch: \"" + patch_locn + "\"");
            OACLogger.printStackTrace(t);
            value = false;
        }

        return value;
    }

    /** Checks whether the given patch_location represents a Composite Patch or not.
     * 
     * @param patch_locn - patch location.
     *                    Should point to a patch.storage
     * @return boolean  value representing true , if a composite patch is found in the patch_locn
     *                    through getPatchesNoSymbolResolve().<br>
     *                  - false, IF
     *                          <li> No composite patch is found
     *                          <li> An <code>OPatchException</code> has been detected, due to which we cannot continue further.
     */
    protected static boolean isComposite(String patch_locn){
        // Stops at the first composite sub patch. An empty array or any caught Throwable yields
        // false.
        boolean value = false;
        
        try{
            //Invoke the getPatchesNoSymbolResolve() to inspect the sub patches
            OACLogger.info("Invoking getPatchesNoSymbolResolve() on "
                        + patch_locn);
            OPatchPatch[] patches =
                OPatchPatch.getPatchesNoSymbolResolve(patch_locn);
            
            for (OPatchPatch subPatch : patches) {
            
                if (subPatch.isComposite()){
                    OACLogger.info("Detected a composite Patch inside the patch at: " + subPatch.getPatchLocation() + "\n" +
                                   "Subpatches : " + subPatch.getSubPatchIds());
                    return true ;
                }
            }
            
        } catch (OPatchException ex) {
            OACLogger.info("This is not a Composite patch: \"" + patch_locn +
                   "\"");
            OACLogger.printStackTrace(ex);
            value = false;            
        } catch (Throwable t) {
            //This is the case when we have a null pointer somewhere.
            OACLogger.info("Hit an Error with this patch: \"" + patch_locn +
                   "\"");
            OACLogger.printStackTrace(t);
            value = false;
        }
        return value;
    } 
    
    /**
     * A helper method to get the OPatchPatch objects at the location.
     * Returns null, if any exception/error is hit upon invoking 
     * <code>OPatchPatch.getPatchesNoSymbolResolve()</code>
     * 
     * @param patchLocation - patch location
     * @return - array of OPatchPatch objects.<Br>
     *           null when any Exception was hit.
     */
    protected static OPatchPatch[] getOpatchPatch(String patchLocation){
        
        // Callers must check for null, which stands for any failure. An empty array is passed
        // through unchanged.
        OPatchPatch[] patches = null;
        try{
            patches = OPatchPatch.getPatchesNoSymbolResolve(patchLocation);
        }catch(OPatchException e){
            OACLogger.info("This is not a valid patch: \"" + patchLocation + "\"");
            OACLogger.printStackTrace(e);
        }catch(Throwable t){
            OACLogger.info("Hit an Error with this patch: \"" + patchLocation + "\"");
            OACLogger.printStackTrace(t);
        }
        return patches;
    }
    
    /** Checks whether the given directory representing a patch storage is a SystemPatch or not.
     * 
     * @param patch_locn
     * @return boolean value representing true, if given patch location is a system patch
     *                    false otherwise.
     */
    protected static boolean isSystemPatch(String patch_locn){
        // A system patch needs bundle.xml in the directory and at least one sub patch from the
        // analyzer. Exceptions are logged and treated as not a system patch.
        boolean value = false;

        try{
            //check out if there is a bundle.xml inside this  patch location.
            File patch_directory = new File(patch_locn);
            File bundle = new File(patch_directory, "bundle.xml");

            if(bundle.exists()){

               //A valid SystemPatch has at least one sub-patch inside
               if(getSubPatchesInSystemPatch(patch_locn).size() > 0){
                  value = true;
               }else{
                  OACLogger.info("No sub-patches found here, it is not a valid SystemPatch: \"" + patch_locn + "\"");
                  value = false;
               }

            }else {
                OACLogger.info("This is not a SystemPatch: \"" + patch_locn + "\"");
                value = false;
            }

          }catch(Exception e){//Runtimeexception (mainly) or IOException
             OACLogger.info("Unable to study this patch location \"" + patch_locn + "\". This directory will be ignored:");
             OACLogger.printStackTrace(e);
             value = false;
          }

          return value;

    }

    /** Convenience method to get a list of locations of sub patches present in a systemPatch Location
     *  The receieved list should NOT be null. Null should not be returned. If there is an error, ignore it.
     *
     * @param patch_locn - system patch location
     * @return ArrayList<String> - containing the list of sub patch locations  present in the systemPatch Location provided.<br>
     * 
     */
    protected static ArrayList<String> getSubPatchesInSystemPatch(String patch_locn){
        
        // A null target type disables filtering, so every sub patch location is returned.
        return getSubPatchesInSystemPatch(patch_locn, null);
    }

    /** Convenience method to get a list of locations of sub patches present in a systemPatch Location
     *  The receieved list should NOT be null. Null should not be returned. If there is an error, ignore it.
     *
     * @param patch_locn - system patch location
     * @param target_type - the type of the OH
     * @return ArrayList<String> - containing the list of sub patch locations  present in the systemPatch Location provided.<br>
     * 
     *
     */
    protected static ArrayList<String> getSubPatchesInSystemPatch(String patch_locn, String target_type){
        
        // Never returns null: an invalid patch, a null analysis or an empty sub patch list all
        // give an empty list.
        ArrayList<String> patch_locations = new ArrayList<String>();
        SystemPatchAnalyzer patchAnalyzer = new SystemPatchAnalyzer();

        if(patchAnalyzer.isPatchvalid(patch_locn)) {

           SystemPatchBundleXML systemPatchDetails = patchAnalyzer.analyzePatch(patch_locn);

           if(systemPatchDetails!= null) {
              List<SubpatchModel> subPatchList = systemPatchDetails.getSubpatchList();

              if(subPatchList!=null && subPatchList.size() > 0){  

                 //Find the patch location and add home subPatch locations to the list    
                 String bundlePatchLoc = removeFileSeperatorAtEnd(systemPatchDetails.getPatchLocation()); 

                 for(SubpatchModel subPatch: subPatchList)
                 {                                   
                    // The location is the bundle location without trailing separators, one
                    // separator, then the sub patch's relative location. For example, "/stage/b1/"
                    // and "sub1" give "/stage/b1/sub1".
                    StringBuffer subPatchLocation = new StringBuffer(bundlePatchLoc);
                    subPatchLocation.append(File.separator);
                    subPatchLocation.append(subPatch.getLocation());
                    
                    if (target_type == null)
                      patch_locations.add(subPatchLocation.toString());
                    else
                    {
                        List<String> types = subPatch.getTargetTypes();

                        // Four target types also accept an alias: cluster accepts crs, has accepts
                        // siha, oracle_database accepts sidb and rac_database accepts rac. The
                        // alias works one way only; any other type, alias names included, must
                        // match exactly.
                        if (target_type.equals("cluster"))
                        {
                            if (types.contains("cluster") || types.contains("crs"))
                                patch_locations.add(subPatchLocation.toString());
                        }
                        else if (target_type.equals("has"))
                        {
                            if (types.contains("has") || types.contains("siha"))
                                patch_locations.add(subPatchLocation.toString());
                        }
                        else if (target_type.equals("oracle_database"))
                        {
                            if (types.contains("oracle_database") || types.contains("sidb"))
                                patch_locations.add(subPatchLocation.toString());
                        }
                        else if (target_type.equals("rac_database"))
                        {
                            if (types.contains("rac_database") || types.contains("rac"))
                                patch_locations.add(subPatchLocation.toString());
                        }
                        else
                        {
                            if (types.contains(target_type))
                                patch_locations.add(subPatchLocation.toString());
                        }
                    }
                 }
              }
           }
        }
        return patch_locations;
    }
    
    /**
     * Given a parent location, this method returns the
     * sum total of all sub directories that are inside this
     * given directory.
     *
     * CAUTION: Parent location is assumed to be a directory already.
     *
     * @param parent_locn
     * @return 0..n - if successful
     *         -1 when there is an Exception.
     */
     protected static int noOfDirs(String parent_locn) {
        
        // Counts only direct subdirectories, not files and not deeper levels. For a missing path
        // or a plain file, listFiles returns null, the resulting exception is caught and -1 is
        // returned.
        int total = 0;
        try{
           File parentLoc = new File(parent_locn);

           for(File file : parentLoc.listFiles()){
               if(file.isDirectory()){
                  total = total +1;
               }
           }
        }catch(Exception e){
           return -1;
        }
        return total;
    }

    /**
     * Simple check that given a String, it is a location in the FileSystem
     * and that it is a directory.
     *
     * @param location
     * @return boolean - true if it is valid and false otherwise.
     */
    protected static boolean checkValidLocn(String location){
        File dirLoc = new File(location);
        return (dirLoc.exists() && dirLoc.isDirectory());
    }

    /**
     * Convenience method: returns a String containing a handle to the directory where we store
     * our custom logs of the Core.
     *
     * @param oh
     * @return String - custom dir for everything regarding the Core.
     */
    protected static String getCustomLogDirForCore(String oh){

        // Falls back to java.io.tmpdir when the directory cannot be created, so the returned path
        // may lie outside the home.
        String customDir = oh + File.separator + "cfgtoollogs" + File.separator + "opatchauto" + File.separator + "core";

        File customDirFile = new File(customDir);

        if (!customDirFile.exists()) {
            if (!customDirFile.mkdirs()) {
                return System.getProperty("java.io.tmpdir");
            }
        }
        return customDir;
    }

    /**
     * Convenience method: returns The OPatchAuto version
     *
     * @return OPatchAuto version as a String
     */
    public static String getOPatchAutoVersion(){
        return "13.9.1.0.0";
    }

    /**
     * Print out a help message file given a resource name.
     *
     * @param helpFileName
     */
    public static void printOutFile(String helpFileName) {
        StringBuffer helpM = new StringBuffer("\n");
        
        try {
            // Without a leading "/", the name resolves relative to this class's package. A missing
            // resource gives a null stream, which fails below and is reported as file not found.
            InputStream is = new OPatchAutoBinaryUtil().getClass().getResourceAsStream(helpFileName);

            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String thisLine;

            while ((thisLine = br.readLine()) != null) {         //check for comment lines
                // Lines starting with "/" are treated as comments and dropped. The text goes
                // straight to System.out regardless of the console flag.
                if (thisLine.startsWith("/")) continue;
                helpM.append(thisLine);
                helpM.append("\n");
            }
            System.out.println(helpM.toString());

            br.close();
            is.close();
        }
        catch (Exception e) {
            OACLogger.console("File not found : " + helpFileName);
        }
    }

    /**
     * Quickly build a successful PatchResult
     *
     * @param patch
     * @return
     */
    protected static PatchResult buildSuccessfulPR(String patch){
        return buildSuccessfulPR(patch, "", "");
    }

    /**
     * Quickly build a successful PatchResult
     * 
     * @param patch
     * @param log
     * @return
     */
    protected static PatchResult buildSuccessfulPR(String patch, String log){
        // The two-argument form is (location, log), not (location, ID); use
        // buildSuccessfulPRwithID to set an ID.
        return buildSuccessfulPR(patch, "", log);
    }


    /**
     * Quickly build a successful PatchResult
     *
     * @param patch_id
     * @param log
     * @return
     */
    protected static PatchResult buildSuccessfulPRwithID(String patch_id, String log){
        // The withID variants pass an empty location and set only the ID.
        return buildSuccessfulPR("", patch_id, log);
    }

    /**
     * Quickly build a successful PatchResult
     *
     * @param patch_locn
     * @param patch_id
     * @param log
     * @return
     */
    protected static PatchResult buildSuccessfulPR(String patch_locn, String patch_id, String log){
        PatchResult pr = new PatchResult(patch_locn, patch_id);
        pr.setLogLocn(log);
        pr.setResultAsSuc();
        return pr;
    }

    /**
     * Quickly build a failed PatchResult
     *
     * @param patch
     * @param reason
     * @return PatchResult
     */
    protected static PatchResult buildFailedPR(String patch, String reason){
        return buildFailedPR(patch, "", reason, "");
    }

    /**
     * Quickly build a failed PatchResult
     * with the reason a join of 'msg' and e.toString()
     *
     * @param patch
     * @param msg
     * @param e
     * @param log
     * @return PatchResult
     */
    protected static PatchResult buildFailedPR(String patch, String msg, Exception e, String log){
        // msg and e.toString() are joined with no separator, so msg should end with its own space
        // or punctuation. e must not be null.
        return buildFailedPR(patch, "", msg + e.toString(), log);
    }

    /**
     * Quickly build a failed PatchResult
     * with the reason a join of 'msg' and e.toString()
     *
     * @param patch_id
     * @param msg
     * @param e
     * @param log
     * @return PatchResult
     */
    protected static PatchResult buildFailedPRwithID(String patch_id, String msg, Exception e, String log){
        return buildFailedPR("", patch_id, msg + e.toString(), log);
    }

    /**
     * Quickly build a failed PatchResult
     * with the reason a join of 'msg' and e.toString()
     *
     * @param patch
     * @param patch_id
     * @param msg
     * @param e
     * @return PatchResult
     */
    protected static PatchResult buildFailedPR(String patch, String patch_id, String msg, Exception e, String log){
        return buildFailedPR(patch, patch_id, msg + e.toString(), log);
    }

    /**
     * Quickly build a failed PatchResult
     *
     * @param patch
     * @param patch_id
     * @param reason
     * @param log - log location
     * @return PatchResult
     */
    protected static PatchResult buildFailedPR(String patch, String patch_id, String reason, String log){

        PatchResult pr = new PatchResult(patch, patch_id);
        // Reasons over 500 characters keep the first 500 and gain " ...", so 620 characters become
        // 504. A null reason throws here.
        if(reason.length() > 500){
            String short_reason = reason.substring(0,500);
            short_reason += " ...";
            pr.setReason(short_reason);
        }else{
            pr.setReason(reason);
        }
        pr.setLogLocn(log);
        pr.setResultAsFail();
        return pr;
    }

    /**
     * Quickly build a skipped PatchResult
     *
     * @param patch
     * @return
     */
    protected static PatchResult buildSkippedPR(String patch){
        String reason = "";
        return buildSkippedPR(patch, reason);
    }

    /**
     * Quickly build a skipped PatchResult
     * Same as  the one with reason itself.
     * 
     * @param patch
     * @param reason
     * @return
     */
    protected static PatchResult buildSkippedPR(String patch, String reason){
        // Uses the one-argument PatchResult constructor and sets no log location, unlike the
        // four-argument form.
        PatchResult pr = new PatchResult(patch);
        pr.setReason(reason);
        pr.setResultAsSkip();
        return pr;
    }

    /**
     * Quickly build a skipped PatchResult
     * Same as  the one with reason itself.
     *
     * @param id
     * @param reason
     * @return
     */
    protected static PatchResult buildSkippedPRwithID(String id, String reason){
        PatchResult pr = new PatchResult("", id);
        pr.setReason(reason);
        pr.setResultAsSkip();
        return pr;
    }

    /**
     * Quickly build a skipped PatchResult
     * Same as  the one with reason and patch log.
     *
     * @param patch
     * @param reason - reason for skip
     * @param log - log location
     * @return
     */
    protected static PatchResult buildSkippedPR(String patch, String reason, String log){
        // The three-argument form is (location, reason, log); the ID stays empty.
        return buildSkippedPR(patch, "", reason, log);
    }

    /**
     * Quickly build a skipped PatchResult
     * Same as  the one with reason and patch log.
     *
     * @param id
     * @param reason - reason for skip
     * @param log - log location
     * @return
     */
    protected static PatchResult buildSkippedPRwithID(String id, String reason, String log){
        return buildSkippedPR("", id, reason, log);
    }

    /**
     * Quickly build a skipped PatchResult
     *
     * @param patch
     * @param id
     * @param reason - reason for skip
     * @param log - log location
     * @return - skipped PatchResult
     */
    protected static PatchResult buildSkippedPR(String patch, String id, String reason, String log){

        PatchResult pr = new PatchResult(patch, id);
        pr.setReason(reason);
        pr.setLogLocn(log);
        pr.setResultAsSkip();
        return pr;
    }

    /**
     * Given an source file object and a destination file,
     * copy one to the other.
     * Also report whether it is successful in doing so.
     *
     * Note: We assume that source exists and is readable
     * BUT we do not assume that destination has been created
     * previously. So, if the destination does not exist
     * it is created; an existing one is overwritten.
     *
     * @param source
     * @param destination
     * @return
     */
    protected static boolean copyFile(File source, File destination){

        FileInputStream  is = null;
        FileOutputStream os = null;
        try{
            //if destination doesnt exit, lets create it
            if(!destination.exists())
                destination.createNewFile();

            is = new FileInputStream(source);
            os = new FileOutputStream(destination);

            // Copies in 1024-byte chunks, and read returns -1 at end of file, which ends the loop.
            // FileOutputStream truncates an existing destination, so it is overwritten.
            byte[] buffer = new byte[1024];
            int size = 0;

            while(true){
                size = is.read(buffer);
                if(size <=0)//done
                    break;
                else{
                    os.write(buffer,0, size);
                    os.flush();
                }
            }

        }catch(Exception e){//this Exception could be an IOException
            OACLogger.printStackTrace(e);
            return false;
        }finally{
           // Runs after the early return of false too. Close failures are only logged and do not
           // change the returned value.
           try{
               is.close();
               os.close();
           }catch(Exception e){
              OACLogger.console("Exception occured while trying to close the input or output streams");
              OACLogger.printStackTrace(e);
           }
        }
        return true;
    }

    /**
     * Given a location to either a file or directory
     * delete the contents.
     *
     * @param path
     * @return boolean, true if we successfully delete, false otherwise.
     */
    protected static boolean deleteFileOrDirectory(String path) {
        
        // Walks the tree depth first, deleting files and then each emptied directory. False is
        // returned only when an exception is caught, here or in a nested call.
        try{
        File file = new File(path);
        //It is a directory.
        if (file.isDirectory()&& file.listFiles().length != 0) {
            //get all still present content and delete them
             File[] sub_files = file.listFiles();
             for (File subFile : sub_files) {
                //If any sub directory deletion fails, indicate failure.
                if(!subFile.isDirectory()) {
                     subFile.delete();
                }else {
                     if(!deleteFileOrDirectory(subFile.getPath()))
                          return false;
                }
             }
        }else {
               //This is a plain directory or given location is a file. So delete it.
               file.delete();
           }
           //once all the contents are deleted.. delete the empty directory
           file.delete();
           return true;
        }
        catch(Exception e)
        {
          OACLogger.printStackTrace(e);
        }
        return false;
    }
    
    /**
     * Given a subpatch path we find out if there is a composite patch inside this subPatch
     * @param subLocation - the subLocation to check
     * @return true if the subLocation contains a composite patch and false otherwise
     */
    public static boolean IsSubPatchCompositePatch(String subLocation){        
        // True when any direct subdirectory holds both the inventory XML and the composite XML as
        // files. A missing path gives false.
        File compositePatchDir = new File(subLocation);
        if(compositePatchDir.exists())
        {
          for(File subPatch : compositePatchDir.listFiles())
          {
              if(subPatch.isDirectory())
              {
                File subPatchinvxml = new File(subPatch,PatchingConstants.INVENTORY_XML);
                File compositeXml   = new File(subPatch,PatchingConstants.COMPOSITE_XML);
                if(subPatchinvxml.isFile() && compositeXml.isFile())
                {
                    OACLogger.info("There is a composite patch in " + subLocation);
                    return true;
                }
              }
          }
        }
        return false;
    }
    
    /**
     * This removes any / or \ at the end of the path. 
     * @param source - the String
     * @return string without any trailing file seperator (/ or \)
     */
    public static String removeFileSeperatorAtEnd(String source)
    {
        // Trims whitespace, then strips every trailing platform separator. On Unix, "/stage/b1//"
        // becomes "/stage/b1", a trailing "\" stays, and "/" alone becomes an empty string.
        String tmpS = source;
        
        tmpS = tmpS.trim();
        
        while(tmpS.endsWith(File.separator))          
          tmpS = tmpS.substring(0,tmpS.length() - 1);
        
        source = tmpS;  
        return source;
    }   
} //end of class
