package oracle.install.ivw.gsm.driver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.cluster.winsecurity.Credentials;
import oracle.install.commons.base.driver.common.SetupDriverException;
import oracle.install.commons.bean.BeanStoreUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.ResourceURL;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.driver.oui.ConfigHelper;
import oracle.install.driver.oui.DriverHelper;
import oracle.install.driver.oui.OUIInstallDriver;
import oracle.install.driver.oui.RootScriptJob;
import oracle.install.driver.oui.SessionDetails;
import oracle.install.driver.oui.SetupJob;
import oracle.install.ivw.common.bean.CentralInventorySettings;
import oracle.install.ivw.common.bean.OracleHomeType;
import oracle.install.ivw.common.bean.WindowsSecureOptionSettings;
import oracle.install.ivw.gsm.bean.GSMInstallSettings;
import oracle.install.ivw.gsm.bean.GSMSetupBean;
import oracle.install.ivw.gsm.resource.GSMDialogLabelResID;
import oracle.install.library.util.InstallConstants;
import oracle.install.library.util.InstallHelper;
import oracle.install.library.util.InventoryInfo;
import oracle.install.library.util.MachineInfo;
import oracle.install.library.util.OFAWrapper;
import oracle.install.library.util.PlatformInfo;

/**
 * Turns the GSM setup bean into an OUI install session and builds the jobs that run it.
 */
public class GSMSetupDriver extends OUIInstallDriver<GSMSetupBean> {

  private static final String OUI_VAR_MAPPING_FILE =
    "/oracle/install/ivw/gsm/resource/gsmoui_map.properties";

  private static Logger logger =
    Logger.getLogger(GSMSetupDriver.class.getName());

  GSMInstallSettings installSettings;

  /**
   * The default constructor to initialize the setup bean.
   */
  public GSMSetupDriver() {
    this.setupBean = new GSMSetupBean();
  }

  /**
   * gets the setupbean instance
   * 
   * @return the GSM setup bean
   */
  public GSMSetupBean getSetupBean() {
    return (GSMSetupBean) this.setupBean;
  }

  /**
   * Runs after the superclass load. It fills the inventory group, the product location and the
   * host name from the environment.
   */
  public void load() throws SetupDriverException {

    super.load();

    // Load software location info for this product
    boolean invFound = false;
    InventoryInfo invInfo = InventoryInfo.getInstance();

    invFound = invInfo.isInventoryExist();

    installSettings = getSetupBean().getGSMInstallSettings();

    CentralInventorySettings cenInv = getSetupBean().getCentralInventory();
    logger.log(Level.INFO, "Inventory exists: " + invFound);

    // Group ownership is copied only when an inventory already exists; otherwise the bean's value
    // is left unchanged.
    if (invFound) {
      cenInv.setGroupOwnership(invInfo.getUnixGroupName());
    }

    installSettings.setProductDescriptorLocation(System.getProperty("oracle.installer.sourceLoc"));
    // setting the Hostname , if it is set in case of dbora mode.
    String hostName = null;
    // A non-null ORACLE_HOSTNAME takes priority over the machine's full host name.
    String oracleHostname = InstallHelper.getValueAlt("ORACLE_HOSTNAME");
    if (oracleHostname != null) {
	 hostName = oracleHostname;
    }
    else {
	    hostName = MachineInfo.getInstance().getFullHostName();
    }

    getSetupBean().setOracleHostName(hostName);

    // new File(null) throws NullPointerException, so an unset oracle.installer.sourceLoc makes
    // load fail with a SetupDriverException.
    try {
      // getting the source loc from runInstaller's location
      String absPath =
        new File(System.getProperty("oracle.installer.sourceLoc")).getAbsolutePath();
      new File(absPath).getParent();
      System.getProperty("oracle.installer.scratchPath");
    } catch (Exception e) {
      throw new SetupDriverException(e);
    }
  }

  protected CompositeJob prepareJob() throws SetupDriverException {

    CompositeJob installJob = new CompositeJob();
    GSMSetupJob gsmSetupJob = null;
    PlatformInfo platInfo = PlatformInfo.getInstance();
    // Always false here, so the setup job is built for a single node.
    boolean multinodeSetup = false;

    logger.log(Level.INFO, "Is multi node install {0}", multinodeSetup);

    /**
     * 1. Invoke the GSMSetupJob to invoke the OUI install API to actually
     * perform the DSLM software installation 2. Invoke the RootScriptJob
     * to execute the root script (Non-Windows OS only)
     */
    gsmSetupJob = new GSMSetupJob(multinodeSetup);
    // The setup job is added first. The root script job gets a reference to it and runs after it.
    installJob.add(gsmSetupJob);

    // Root script runs only on non-Windows platforms
    if (!platInfo.isWindows()) {
      installJob.add(new RootScriptJob(gsmSetupJob));
    }

    return installJob;
  }

  /**
   * prepare the session detail for the OUI install session to be run. This
   * will perform the conversion of the SetupBean to the necessary
   * SessionDetail map for the OUI Install API.
   * 
   * @param multinodeSetup whether this is a multi node install
   * @return SessionDetails SessionDetails
   */
  private SessionDetails getGSMDetails(boolean multinodeSetup) throws SetupDriverException {

    SessionDetails sessionDetails = null;

    try {
      HashMap<String, Object> source = new HashMap<String, Object>();

      // Get properties from the setup bean. This will map to the bean
      // property names. Convert the bean properties to OUI specific
      // properties
      BeanStoreUtils.storeAsStringMap(source,
                                      new Object[] { getSetupBean().getGSMInstallSettings(),
                                                     getSetupBean().getCentralInventory(),
                                                     getSetupBean().getWindowsSecureOptionSettings() });

      // Invoke the template method to allow for custom properties to be added
      // to the OUI session
      populateBridgeMap(source);

      // Get the mapping properties file for DSLM from the ivw
      HashMap<String, Object> submitGSMMap =
        (HashMap<String, Object>) DriverHelper.transform(source,
                                                         OUI_VAR_MAPPING_FILE);

      ConfigHelper.populateConfigMap(submitGSMMap);

      String version = InstallConstants.VERSION.toString();
      // The top-level component is a pair of component name and installer version.
      submitGSMMap.put("TOPLEVEL_COMPONENT",
                       new String[] { "oracle.dslm", version });
      submitGSMMap.put("COMPONENT_LANGUAGES",
                       getSetupBean().getLanguages());
      submitGSMMap.put("SELECTED_LANGUAGES",
                       getSetupBean().getLanguages());

      // This runs after the mapping, so an existing inventory's location and group are not sent to
      // OUI.
      if (InventoryInfo.getInstance().isInventoryExist()) {
        logger.info("Removing Inventory location and unix group name oui " + "property from the submitHashmap as inventory is already available on the system");
        submitGSMMap.remove("INVENTORY_LOCATION");
        submitGSMMap.remove("UNIX_GROUP_NAME");
      }

      String globalPropLocation =
        System.getProperty("oracle.installer.startup_location");
      logger.log(Level.INFO, "globalPropLocation CURRENT= " +
                 globalPropLocation);

      // Example: startup location "/u01/Disk1" gives
      // "/u01/Disk1/../stage/globalvariables/globalvar.xml".
      globalPropLocation =
          globalPropLocation + "/../stage/globalvariables/globalvar.xml";
      // System properties are JVM-wide and stay set after this method returns. Each new session
      // rewrites them.
      System.setProperty("oracle.install.tb.globalvarpath",
                         globalPropLocation);
      logger.log(Level.INFO, "globalpropLocation= " + globalPropLocation);
      logger.log(Level.INFO, "oracle.install.tb.globalvarpath= " +
                 System.getProperty("oracle.install.tb.globalvarpath"));

      logger.log(Level.INFO,
                 "Setting value of oracle.installer.force to true to prevent OUI to perform valilddations on the Summary page");
      // Per the log message, forcing stops OUI from running validations on the Summary page.
      System.setProperty("oracle.installer.force", "true");
      logger.log(Level.INFO, "VALUE of oracle.installer.force=" +
                 System.getProperty("oracle.installer.force"));

      // Not using fastcopy if installing on existing home.

      String home =
        getSetupBean().getGSMInstallSettings().getOracleHome();
      // Fastcopy is turned off only when the home is non-null and the inventory already has a home
      // at that location. Otherwise the property is left untouched.
      boolean installOnExistingHome =
        InventoryInfo.getInstance().isHomeWithLocationExist(home);
      if ((home != null) && (installOnExistingHome == true)) {
        logger.log(Level.INFO,
                   "Setting value of oracle.installer.fastcopy to false to supress fastcopy as we are installing on existing home.");
        System.setProperty("oracle.installer.fastcopy", "false");
        logger.log(Level.INFO, "VALUE of oracle.installer.fastcopy=" +
                   System.getProperty("oracle.installer.fastcopy"));
      }
      
      // On Windows this value is overwritten below with the winsecurity Client type; the later put
      // wins.
      submitGSMMap.put("oracle_install_ClientHomeType",
                       OracleHomeType.Client.toString()); 
      submitGSMMap.put("oracle_install_HomeType",
                       OracleHomeType.Database.toString());

      if (PlatformInfo.getInstance().isWindows()) {
        String oracle_base =
          getSetupBean().getGSMInstallSettings().getOracleBase();
        submitGSMMap.put("oracle_install_isExistingBase",
                         OFAWrapper.getInstance().isExistingBase(oracle_base));
        WindowsSecureOptionSettings winSecurityBean =
          getSetupBean().getWindowsSecureOptionSettings();
        submitGSMMap.put("oracle_install_ClientHomeType",
                         oracle.cluster.winsecurity.OracleHomeType.Client.toString());
        // When the decline option is chosen, the home user is LOCALSERVICE and is marked as
        // already existing.
        if (winSecurityBean.isDeclineOption()) {
          logger.log(Level.INFO,
                     "GSMSetupDriver: decline option is selected");
          submitGSMMap.put("oracle_install_OracleHomeUserName",
                           Credentials.BuiltinUser.LOCALSERVICE.toString());
          submitGSMMap.put("oracle_install_IsOracleServiceUserExists",
                           true);
        }
      }
      if (PlatformInfo.getInstance().isWindows()) {
        System.setProperty("oracle.installer.skipACLSetting", "true");
        logger.log(Level.INFO,
                   "oracle.installer.skipACLSetting= " + System.getProperty("oracle.installer.skipACLSetting"));
      }

      // Create an OUI session details
      sessionDetails = new SessionDetails("gsm", submitGSMMap);

    } catch (Exception e) {
      // Every failure, including mapping and transform errors, reaches callers as a
      // SetupDriverException.
      throw new SetupDriverException(e);
    }

    return sessionDetails;
  }

  public SessionDetails
  getSessionDetails(SetupJob.OUISetupMode setupMode) throws SetupDriverException {
    // setupMode is ignored; details are always built for a single node.
    return getGSMDetails(false);
  }

  /**
   * Hook for additional interview to OUI property conversion; currently
   * adds nothing.
   * 
   * @param bridgeMap setupbean conversion map to OUI map of properties
   */
  private void populateBridgeMap(Map<String, Object> bridgeMap) {

  }

  /**
   * Custom SetupJob to perform the DSLM installation
   */
  class GSMSetupJob extends SetupJob {

    /**
     * GSMSetupJob for a single node install
     */
    public GSMSetupJob() throws SetupDriverException {
      this(false);
    }
    /**
     * GSMSetupJob constructor
     * @throws SetupDriverException for errors
     */
    public GSMSetupJob(boolean multinodeSetup) throws SetupDriverException {
      // Session details are built when the job is constructed, so the system properties above are
      // set at that moment.
      super("Complete", Application.getInstance().
            getString(ResourceURL.resURL(GSMDialogLabelResID.class.getName(),
                                         "setup.description"),
                      "Oracle GSM Installation"), 0.8f,
            getGSMDetails(multinodeSetup), multinodeSetup);
    }
  }
}
