package oracle.install.ivw.gsm.view;

import java.awt.Component;
import java.util.logging.Logger;

import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.ivw.common.bean.AutoUpdatesInstallSettings;
import oracle.install.ivw.gsm.bean.GSMInstallSettings;

/**
 * The class <code class="prettyprint">InstallTypesUI</code> is a wrapper class
 * to the AWT/Swing GUI (as {@link #view}), displaying the dialog where the user
 * selects the GSM install type.
 */
@ViewDef(id = "InstallTypesUI")
public class InstallTypesGUI implements View {

  private static final Logger logger = Logger.getLogger(InstallTypesGUI.class
      .getName());

  // AWT/Swing GUI class handling the actual view
  private InstallTypesPane view;


  public InstallTypesGUI() {
    view = new InstallTypesPane();
  }

  public Component getView() {

    // This method returns the AWT/Swing component representing the
    // GUI
    return view;

  }

  @Override
  public void localize(FlowContext flowContext) {

    // This is where the localized text set on GUI labels

    view.localize();

  }

  @Override
  public void onEvent(FlowContext flowContext, EventType eventType) {

    // Only INIT copies the stored type into the view. Other events leave the on-screen selection
    // untouched.
    GSMInstallSettings installSettings =
        flowContext.getBean(GSMInstallSettings.class);

    // This is invoked before the GUI becomes visible on the screen
    if (eventType == EventType.INIT) {


      // Fetch the InstallType from the installSettings and show it on the view
      GSMInstallSettings.InstallType type = installSettings.getInstallType();
      view.setInstallType(type);
    }

  }

  @Override
  public void processInput(FlowContext flowContext) {

    GSMInstallSettings installSettings =
        flowContext.getBean(GSMInstallSettings.class);

    // This is invoked when the GUI is navigated away - back/ next etc

    // Fetch the installType set on the view and update it on the
    // installSettings.

    GSMInstallSettings.InstallType installType = view.getInstallType();
    installSettings.setInstallType(installType);

    // A restartSession property of "true", in any case, forces updates to be applied. Any other
    // value leaves the updates bean as it was and never resets it to false.
    String restartSession = System.getProperty("oracle.install.restartSession");
    if ((restartSession != null)
        && (restartSession.equalsIgnoreCase("true"))) {

      AutoUpdatesInstallSettings autoBean =
          flowContext.getBean(AutoUpdatesInstallSettings.class);
      autoBean.setApplyUpdates(true);
    }

    // Logs the type that was just stored, which is what later screens and validators read.
    logger.info("GSM Install Type set in InstallTypeUI is : " + installType);

  }

}
