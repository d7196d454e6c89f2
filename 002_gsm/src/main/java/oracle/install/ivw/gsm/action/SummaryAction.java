/*
 * Builds the install summary page and, when the user leaves it, saves a response file.
 * buildSummary clears the shared Summary singleton and refills it from GSMInstallSettings,
 * CentralInventorySettings and WindowsSecureOptionSettings taken from the flow context. It adds a
 * global settings category holding disk space use, source location, Oracle base and Oracle home,
 * plus the service user on Windows. It adds an inventory category only when no central inventory
 * exists yet. readableSpace and getLastExistingParent support the disk space entry, and transition
 * writes the response file under the Oracle home before handing control to the parent transition.
 */
package oracle.install.ivw.gsm.action;

import java.io.File;
import java.text.DecimalFormat;

import oracle.cluster.winsecurity.Credentials;
import oracle.install.commons.base.interview.common.action.AbstractSummaryAction;
import oracle.install.commons.base.summary.Category;
import oracle.install.commons.base.summary.Percentage;
import oracle.install.commons.base.summary.Summary;
import oracle.install.commons.base.summary.Variable;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.ivw.common.bean.CentralInventorySettings;
import oracle.install.ivw.common.bean.WindowsSecureOptionSettings;
import oracle.install.ivw.gsm.bean.GSMInstallSettings;
import oracle.install.ivw.gsm.bean.GSMSetupBean;
import oracle.install.library.partition.PartitionInfoUnix;
import oracle.install.library.util.FunctionsUtil;
import oracle.install.library.util.InstallConstants;
import oracle.install.library.util.InstallException;
import oracle.install.library.util.InventoryInfo;
import oracle.install.library.util.PlatformInfo;
import oracle.install.library.util.StageSizeInfo;

/**
 * Summary is built and displayed to user. Based on agreement with User
 * installation is continued.
 */
public class SummaryAction extends AbstractSummaryAction
{
    /**
     * The formatter for the disk space.
     */
    private static final DecimalFormat DISK_SPACE_FORMATTER =
        new DecimalFormat(".##");

    /**
     * Method that builds the summary variables.
     * @param flowCtx
     */
    protected void buildSummary(FlowContext flowCtx)
    {
        String description;
        GSMInstallSettings installSettings =
            flowCtx.getBean(GSMInstallSettings.class);
        CentralInventorySettings cenInv =
            flowCtx.getBean(CentralInventorySettings.class);
        Category inventoryDetail;
        Application application = Application.getInstance();
        Resource resource =
            application.getResource("oracle.install.ivw.gsm.resource.GSMDialogLabelResID");
        // Get the summary singleton instance
        Summary summary = Summary.getInstance();
        // Summary is a singleton shared across visits, so clearing it first drops categories and
        // variables left from an earlier build of this page.
        summary.clear();
        summary.setTitle("Summary");
        description = application.getName();
        summary.setDescription(description);
        // CATEGORY : GlobalSettings
        description =
                resource.getString("INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY",
                                   "Global settings.");
        Category globalSettingsCategory =
            new Category("GlobalSettings", description);
        summary.addCategory(globalSettingsCategory);

        // VARIABLE : requiredPercentage
        try
        {

            long reqSpace = 0;
            // Passing false makes StageSizeInfo return the size for a home that does not exist
            // yet. reqSpace and freeSpace are compared directly, and readableSpace formats both as
            // megabytes.
            boolean considerOracleHomeOffset =
                false; // Assuming that oracle_home not yet exists.
            reqSpace =
                    StageSizeInfo.getSize(installSettings.getInstallType().toString(),
                                          considerOracleHomeOffset);
            // The Oracle home may not exist yet, so free space is measured on its nearest existing
            // ancestor directory.
            String oracleHomeFolder =
                getLastExistingParent(installSettings.getOracleHome());
            long freeSpace =
                PartitionInfoUnix.getPartitionFreeSpace(oracleHomeFolder);
            // The percentage stays at 100 when free space does not exceed the requirement, which
            // also avoids dividing by zero when freeSpace is 0. Example: reqSpace 1500 and
            // freeSpace 6000 give round(100.0 * 1500 / 6000) = 25.
            int requiredPercentage = 100;
            if (freeSpace > reqSpace)
            {
                requiredPercentage = (int)Math.round(100.0 * reqSpace / freeSpace);
            }
            String stringTotalSpace = readableSpace(freeSpace);
            String stringReqSpace = readableSpace(reqSpace);
            String message;
            message =
                    resource.getString("INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED",
                                       "required {0} available {1}",
                                       stringReqSpace, stringTotalSpace);
            description =
                    resource.getString("INSTALL_GSM_SUMMARY_DISK_SPACE", "Disk space");
            // Each summary variable carries a state id that links back to its page. Here it is
            // getOracleHome only when isTraversableStateId reports that state as reachable;
            // otherwise it is the empty string.
            globalSettingsCategory.addVariable(new Variable("requiredPercentage",
                                                            description,
                                                            new Percentage(requiredPercentage,
                                                                           message),
                                                            isTraversableStateId(flowCtx,
                                                                                 "getOracleHome") ?
                                                            "getOracleHome" :
                                                            ""));
        }
        catch (InstallException e)
        {
            // Do nothing
        }

        description = resource.getString("INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC",
                                         "Source location");
        String fromLoc =
            FunctionsUtil.pathify(installSettings.getProductDescriptorLocation());
        Variable sourceVar = new Variable("Source", description, fromLoc);
        globalSettingsCategory.addVariable(sourceVar);

        description =
                resource.getString("INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracle Base:");
        Variable oracleBaseVar =
            new Variable("OracleBase", description, installSettings.getOracleBase(),
                         isTraversableStateId(flowCtx, "getOracleHome") ?
                         "getOracleHome" : "");
        globalSettingsCategory.addVariable(oracleBaseVar);

        description =
                resource.getString("INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Oracle Home name:");
        Variable oracleHomevar =
            new Variable("OracleHome", description, installSettings.getOracleHome(),
                         isTraversableStateId(flowCtx, "getOracleHome") ?
                         "getOracleHome" : "");
        globalSettingsCategory.addVariable(oracleHomevar);
        
        // CATEGORY : inventoryDetail
        if(!InventoryInfo.getInstance().isInventoryExist())
        {
        // This category is added only when InventoryInfo reports no central inventory, the same
        // condition under which the location step takes the INVENTORY_NO route on Unix.
        description =
                resource.getString("INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY",
                                   "Inventory information");
        inventoryDetail = new Category("inventoryDetail", description);
        summary.addCategory(inventoryDetail);
     
  
        description =
                resource.getString("INSTALL_GSM_SUMMARY_INVENTORY_LOCATION",
                                   "Inventory location.");
        Variable invLoc =
            new Variable("invLoc", description, cenInv.getInventoryLocation(),
                         isTraversableStateId(flowCtx, "inventoryPage") ?
                         "inventoryPage" : "");
        inventoryDetail.addVariable(invLoc);
        
        // The oraInventory group is listed only off Windows, so on Windows the category shows the
        // location alone.
        if(!PlatformInfo.getInstance().isWindows())
        {
        description =
                resource.getString("INSTALL_GSM_SUMMARY_OPER_GROUP",
                                   "oraInventory group");
        Variable groupVarOper =
            new Variable("oper", description, cenInv.getGroupOwnership(),
                         isTraversableStateId(flowCtx, "inventoryPage") ?
                         "inventoryPage" : "");
        inventoryDetail.addVariable(groupVarOper);
        }
        }
        
        // CATEGORY : windowsSecureOption
        if(PlatformInfo.getInstance().isWindows())
        {
          WindowsSecureOptionSettings secureBean =
              flowCtx.getBean(WindowsSecureOptionSettings.class);
          String serviceUserDescription =
                  resource.getString("ORACLE_SERVICE_USER", "Oracle Service User");
          String userName = null;
          // If the user declined a dedicated account, the name of the built-in LOCALSERVICE user
          // is shown instead of the entered user name.
          if(!secureBean.isDeclineOption())
              userName = secureBean.getUserName();
          else
              userName = Credentials.BuiltinUser.LOCALSERVICE.toString();
          // On Windows the service user goes into the global settings category, and it links to
          // the serviceUser state when that state can be reached.
          globalSettingsCategory.addVariable(new Variable("serviceUser",
                                                          serviceUserDescription,
                                                          userName,
                                                             isTraversableStateId(flowCtx,
                                                                       "serviceUser") ?
                                                          "serviceUser" :
                                                          ""));
        }

    }


    /**
     * Converts the long value space to GB and MB.
     * @param space Long value.
     * @return String The converted GB or MB with GB or MB as suffix.
     */
    private String readableSpace(long space)
    {
        String stringSpace = "";
        // The input is treated as megabytes. Values below 1024 print as MB; larger values are
        // divided by 1024 and formatted with at most two decimals, so 1536 becomes 1.5 GB.
        if (space < 1024)
        {
            stringSpace = space + " MB";
        }
        else
        {
            stringSpace = DISK_SPACE_FORMATTER.format(space / 1024f);
            stringSpace += " GB";
        }

        return stringSpace;
    }
    
    /**
     * Tries to recursively find the last existing parent of a folder.
     * At the end we expect / to be a directory so can be used for disk space calculations.
     *
     * @param inputPath path of the folder.
     * @return last existing parent of inputPath.
     */
    public static String getLastExistingParent(String inputPath) 
    {
        // Climbs one parent per call until the path names an existing directory, so an existing
        // plain file also moves on to its parent. Example: for /u01/app/gsm where only /u01
        // exists, the result is /u01 after two steps.
        File f = new File(inputPath);
        if (f.exists() && f.isDirectory()) {
            return inputPath;
        }
        // Precondition: some ancestor must exist as a directory, because above the filesystem root
        // getParent gives null.
        return getLastExistingParent(f.getParent().toString());
    }
    
    

    /**
     * Hands control over to the overriden transition function in the parent class. 
     * Saves the response file into the Oracle Home location. 
     */
    @Override
    public final Route transition(FlowContext flowCtx)
    {
        GSMSetupBean setupBean =
            flowCtx.getBean(GSMSetupBean.class);
        String oracleHome =
            setupBean.getGSMInstallSettings().getOracleHome();
        // Example: home /u01/gsm yields /u01/gsm, then the InstallConstants.RESPONSE_FILE_PATH
        // directory, then gsm_ followed by the current timestamp and .rsp.
        String responseFilePath =
            oracleHome + File.separator + InstallConstants.RESPONSE_FILE_PATH +
            File.separator + "gsm" + "_" + FunctionsUtil.getTimeStamp() +
            ".rsp";
        // The response file is written before the parent transition runs, so it captures the
        // settings shown on this summary.
        saveResponseFile(flowCtx, responseFilePath);

        // delegate to the overriden transition function
        return super.transition(flowCtx);
    }

}
