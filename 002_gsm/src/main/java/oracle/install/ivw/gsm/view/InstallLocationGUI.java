/*
 * Shows and collects the Oracle base and the GSM Oracle home. On INIT or LOAD it fills the shared
 * InstallLocationPane from GSMInstallSettings and computes defaults for any empty value. A missing
 * base comes from the Windows home user, from the current login under gsm, or from the platform
 * default. A missing home is taken from the environment or derived from the base. If the home
 * already lies inside an Oracle base, that base is used and the base field is disabled.
 * processInput writes the pane's values back and derives the central inventory location from the
 * chosen base.
 */
package oracle.install.ivw.gsm.view;

import java.awt.Component;
import java.io.File;

import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.ivw.common.bean.CentralInventorySettings;
import oracle.install.ivw.common.bean.WindowsSecureOptionSettings;
import oracle.install.ivw.common.view.InstallLocationPane;
import oracle.install.ivw.gsm.bean.GSMInstallSettings;
import oracle.install.library.util.GenericValidation;
import oracle.install.library.util.InventoryInfo;
import oracle.install.library.util.OFAWrapper;
import oracle.install.library.util.PlatformInfo;

/**
 * The <code class="prettyprint">InstallLocationUI</code> contains install
 * location components like <b> Oracle base location </b>, and <b> GSM Oracle
 * home location </b>.
 */
@ViewDef(id = "InstallLocationUI")
public class InstallLocationGUI implements View
{
  private InstallLocationPane installLocationPane;
  /**
   * Home location shown by the most recent initialization; it starts empty.
   */
  private String             oraHome = new String();

  /**
   * The pane is built once here; later INIT and LOAD events refill this same pane.
   */
  public InstallLocationGUI()
  {
    installLocationPane = new InstallLocationPane();
    installLocationPane.setOracleBaseActiveHelpId("InstallLocationUI.cbxOracleBases");
    installLocationPane.setOracleHomeActiveHelpId("InstallLocationUI.cbxSoftwareLoc");
  }

  private void initialize(FlowContext flowContext)
  {

    // start from the oracle home and oracle base already in the settings
    GSMInstallSettings gsmBean =
      flowContext.getBean(GSMInstallSettings.class);
    String oraBase = new String();
    String oraBaseWin = new String();

    oraHome = gsmBean.getOracleHome();
    oraBase = gsmBean.getOracleBase();
    // oraBaseWin is assigned alongside oraBase in every branch below and is the value used to
    // derive the home on Windows.
    oraBaseWin = gsmBean.getOracleBase();

    // compute a default OracleBase if none is set
    if (GenericValidation.isEmpty(oraBase))
    {
      if(PlatformInfo.getInstance().isWindows())
      {
        WindowsSecureOptionSettings secureBean = flowContext.getBean(WindowsSecureOptionSettings.class);
        if(!secureBean.isDeclineOption())
        {
          String userName = secureBean.getUserName();
          String userNameWithoutDomain = userName;
          if(userName.contains("\\"))
          {
            String temp[] = userName.split("\\\\");
            if(temp.length > 1)
            {
              userNameWithoutDomain = temp[1];
            }
            else
            {
              userNameWithoutDomain = userName;
            }
          }
          else
          {
            userNameWithoutDomain = userName;
          }

          // Use the home user's name for the default ob, otherwise fall back
          // to the current user under "gsm"
          if(!GenericValidation.isEmpty(userNameWithoutDomain))
          {
            oraBase = OFAWrapper.getInstance().getDefaultOracleBaseLocation(userNameWithoutDomain);
            oraBaseWin = oraBase;
          }
          else
          {
            // This fallback applies when no user name is left after stripping: the base is
            // computed for gsm plus a separator plus the current login, and the login part is
            // empty if user.name is unset.
            String instuserName = "gsm"+File.separator+System.getProperty("user.name","");
            oraBase = OFAWrapper.getInstance().getDefaultOracleBaseLocation(instuserName);
            oraBaseWin = oraBase;
          }
        }
        else
        {
          // Declining the secure option uses the same gsm plus login fallback.
          String instuserName = "gsm"+File.separator+System.getProperty("user.name","");
          oraBase = OFAWrapper.getInstance().getDefaultOracleBaseLocation(instuserName);
          oraBaseWin = oraBase;
        }
      }
      else
      {
        // Outside Windows the platform default base is used, with no user name.
        oraBase = OFAWrapper.getInstance().getDefaultOracleBaseLocation();
        oraBaseWin = oraBase;
      }
    }
    if (GenericValidation.isEmpty(oraHome))
    {
      // get oh from environment
      oraHome = OFAWrapper.getInstance().getOracleHomeFromEnv();
      if (GenericValidation.isEmpty(oraHome))
      {
        // compute the default oh from the oracle base
        this.installLocationPane.setComputeOracleHomeLoc(true);
        // Both bases hold the same value here, because every branch above assigns them together.
        if(PlatformInfo.getInstance().isWindows())
          oraHome = OFAWrapper.getInstance().getDBHomeLoc(oraBaseWin);
        else
          oraHome = OFAWrapper.getInstance().getDBHomeLoc(oraBase);

        this.installLocationPane.setDefOracleHomeLocation(oraHome);
      }
    }
    // the textfiled value is set as the set oh value
    this.installLocationPane.setOracleHomeLocation(oraHome);

    // A non-empty base for the home means it already lies inside an Oracle base, and that base
    // replaces the stored or default one.
    if (!GenericValidation.isEmpty(OFAWrapper.getInstance().getBaseForLocation(oraHome)))
    { // oh already belongs to an oracle base
      oraBase = OFAWrapper.getInstance().getBaseForLocation(oraHome);

      // disable ob field since the ORACLE_HOME is in a valid oracle base
      this.installLocationPane.dissableOracleBase();
    }
    // Set after the home, so a base that already owns the home wins over the stored or computed
    // base.
    this.installLocationPane.setOracleBase(oraBase);
  }

  @Override
  public Component getView()
  {
    return installLocationPane;
  }


  @Override
  public void localize(FlowContext flowContext)
  {
    // Each description has an English fallback, used when its key cannot be resolved in the GSM
    // label bundle.
    Resource resource = Application.getInstance().getResource("oracle.install.ivw.gsm.resource.GSMDialogLabelResID");
    String oraBaseDesc =
      resource.getString("INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC",
                         "Specify an Oracle base path to place all Oracle software and configuration-related files.  This " +
                         "location is the Oracle base directory.");
    String oraHomeDesc =
      resource.getString("INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC",
                         "Specify a location for storing Oracle software files.  This location is the Oracle home directory.");

    installLocationPane.setOracleBaseDesc(oraBaseDesc);
    installLocationPane.setOracleHomeDesc(oraHomeDesc);

    // Runs after both descriptions are set, so the pane localizes them along with its own labels.
    installLocationPane.localize();
  }

  @Override
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    // Both events re-run initialize, so the settings beans are re-read each time the screen is
    // initialized or loaded.
    if (eventType == EventType.INIT || eventType == EventType.LOAD)
    {
      initialize(flowContext);
    }
  }

  @Override
  public void processInput(FlowContext flowContext)
  {
    GSMInstallSettings installSettings =
      flowContext.getBean(GSMInstallSettings.class);
    CentralInventorySettings cenInv =
      flowContext.getBean(CentralInventorySettings.class);

    String oracleBase = installLocationPane.getOracleBase();
    installSettings.setOracleBase(oracleBase);
    // The inventory location is derived from the base entered here, so changing the base also
    // changes the central inventory location.
    cenInv.setInventoryLocation(InventoryInfo.computeInventoryLocation(oracleBase));
    installSettings.setOracleHome(installLocationPane.getOracleHomeLocation());
  }
}
