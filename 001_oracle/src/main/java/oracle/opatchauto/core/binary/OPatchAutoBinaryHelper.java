package oracle.opatchauto.core.binary;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class OPatchAutoBinaryHelper {

    /** This is a convenience method to cleanup SystemPatch related entities
     *  that might have been created inside an Oracle Home.
     *
     * Deletes each of the given storage locations.
     *
     * @return true if every location was deleted, false otherwise.
     */
    public static boolean cleanupSystemPatchEntities(ArrayList<String> registeredSystemPatchStorageLocns)
    {
        // Every location is attempted even after a failure. The result is false if any one failed.
        boolean all_successful = true;

        for(String location: registeredSystemPatchStorageLocns){
           if(!OPatchAutoBinaryUtil.deleteFileOrDirectory(location))
              all_successful = false;
        }

        return all_successful;
    }

    /** This is a convenience method to store SystemPatch related entities
     *  that might have been created inside an Oracle Home.
     *
     */
    public static boolean storeSystemPatchEntities(String oracleHome,
                                                   HashMap<String,String> systemPatchDetails){
        // Keys are system patch IDs and values are their directories. Each bundle.xml is copied to
        // <storage>/<ID>/bundle.xml, the layout BundlePatchRollbackValidator reads. A missing or
        // unreadable source, or a failed copy, makes the result false, but the other patches are
        // still processed.
        boolean all_successful = true;

        //We copy over the bundle xml of any system patches that were ALREADY installed
        //inside this Oracle Home.
        String sp_storage = OPatchAutoBinaryHelper.getOPatchAutoStorageLocation(oracleHome);
        for(String sys_patch_ID: systemPatchDetails.keySet())
        {
            File source =  new File(systemPatchDetails.get(sys_patch_ID), "bundle.xml");
            if(source.exists() && source.canRead()){
               String sys_patch_dir = sp_storage + File.separator + sys_patch_ID;
               File destinationDir  = new File(sys_patch_dir);
               destinationDir.mkdirs();//just to be sure, this is created

               File destination     = new File(sys_patch_dir, "bundle.xml");
               if(destination.exists()){
                  OACLogger.info("This File already exists and it will be deleted first: " + destination.getAbsolutePath());
                  destination.delete();
               }
               OACLogger.info("Backing up SystemPatch bundle.xml from \"" +
                       systemPatchDetails.get(sys_patch_ID) +
                       "\" to \"" + sys_patch_dir + "\"");
               if(OPatchAutoBinaryUtil.copyFile(source, destination)){
                  OACLogger.info("Successfully backed up the bundle.xml");
               }else{
                  OACLogger.info("Failed to back up the bundle.xml");
                  all_successful = false;
               }
            }
            else{
                OACLogger.info("This File does not exist or it cannot be read: " + source.getAbsolutePath());
                all_successful = false;
            }
        }
        return all_successful;
    }

    /** Return the location where the opatchauto storage exists.
     *
     * @param oracleHome - the home to find the opatchauto storage.
     * @return the location as a string. It'll be of this format (current).
     *         <code>[OH]/.opatchauto_storage/system_patches</code>
     */
    public static String getOPatchAutoStorageLocation(String oracleHome)
    {
        String storage_locn ;
        String osName = System.getProperty("os.name", ""); // read the System property
        //On Windows the storage directory is not hidden (no leading dot)
        storage_locn = oracleHome + File.separator;
        
        // Matches os.name values such as "Windows 10", which get a storage directory without a
        // leading dot. Any value that does not match, including the empty default, selects
        // ".opatchauto_storage".
        if(osName.matches("[W|w]indows*.*"))
        {
          storage_locn += "opatchauto_storage";
        }
        else
        {
          storage_locn += ".opatchauto_storage";
        }

        // Example on Linux with home "/u01/oh": "/u01/oh/.opatchauto_storage/system_patches".
        storage_locn += File.separator + "system_patches";

        return storage_locn;
    }
}
