/*
 * Starts the GSM installer. main gets the instance from Application, and startup hands the
 * application and flow config paths plus the arguments to the superclass. The constructor runs
 * init, which registers GSMSetupDriver by class name, registers the "rsp" response-file format and
 * sets the help path and prereq executor. run sets the OCM dialog properties before the flow runs.
 * Afterwards it copies command-line variables into the GSM install settings. processArguments
 * strips a GI-support switch before the superclass parses the list.
 */
package oracle.install.ivw.gsm.driver;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.interview.common.util.PrereqExecutor;
import oracle.install.commons.bean.xml.PropertyFileFormat;
import oracle.install.commons.bean.xml.XmlBeanStoreFormat;
import oracle.install.commons.bean.xml.XmlBeanStoreFormatRegistry;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.ivw.common.util.OracleInstaller;
import oracle.install.ivw.gsm.action.PrereqAction;
import oracle.install.ivw.gsm.bean.GSMSetupBean;
import oracle.sysman.oii.oiif.oiifo.OiifoOCMInterfaceManager;

public class GSMInstaller extends OracleInstaller {

  public static final String FLOW_CONFIG =
    "/oracle/install/ivw/gsm/resource/gsminstall-flow-config.xml";

  public static final String APPLICATION_CONFIG =
    "/oracle/install/ivw/gsm/resource/application-config.xml";

  public GSMInstaller() {
    init();
  }

  protected void init() {
    super.init();

    // The driver is registered by its class-name string, so renaming or moving GSMSetupDriver
    // requires changing this literal.
    SetupDriver.registerDriver("oracle.install.ivw.gsm.driver.GSMSetupDriver");

    // TODO: Fix the hard coding here later
    System.setProperty("oracle.sysman.ccr.supressregistration", "true");

    // For the purpose of saving, register the response file schema and
    // transformation XSL
    XmlBeanStoreFormatRegistry registry =
      XmlBeanStoreFormatRegistry.getInstance();

    URL xsd = GSMInstaller.class.
      getResource("/oracle/install/ivw/gsm/resource/responsefile/gsminstall_rspfmt_response_schema_v11_2_0.xsd");
    URL raw2extTransformer = GSMInstaller.class.
      getResource("/oracle/install/ivw/gsm/resource/responsefile/rspfmt_raw2ext_transformer_v11_2_0.xsl");

    URL ext2rawTransformer = GSMInstaller.class.
      getResource("/oracle/install/ivw/gsm/resource/responsefile/rspfmt_ext2raw_transformer_v11_2_0.xsl");

    String namespaceURI =
      "/oracle/install/rspfmt_gsminstall_response_schema_v12.2.0";
    // PropertyFileFormat combines the namespace, both XSL transformers and the schema. Registering
    // it under "rsp" makes response files use this format.
    XmlBeanStoreFormat rspFormat =
      new PropertyFileFormat(namespaceURI, raw2extTransformer,
                             ext2rawTransformer, xsd);
    registry.registerFileFormat("rsp", rspFormat, true);

    //Extension for pre-requisite check inclusion
    Application.setActiveHelpRegistryResourcePath("oracle.install.ivw.gsm.resource.ContextualHelpResource");
    setPrereqExecutor(new PrereqExecutor(new PrereqAction()));
  }

  public void startup(String... args) {
    super.startup(APPLICATION_CONFIG, FLOW_CONFIG, args);
  }

  protected void run() {
    Resource resource = super.getDefaultResource();
    // The -silent switch selects which OCM interface manager instance is used.
    boolean isSilent =
      OracleInstaller.isCommandLineSwitchEnabled("-silent");
    OiifoOCMInterfaceManager manager =
      OiifoOCMInterfaceManager.getInstance(isSilent);
    // Set the OCM Dialog Details
    resource.setProperty("getOCMDetails.name", manager.getTitle());
    resource.setProperty("getOCMDetails.tag", manager.getTitle());
    super.run();
    // Save values from command line.
    SetupDriver setupDriver = SetupDriver.getInstance();
    Object setupBean = setupDriver.getSetupBean();
    // The bean is read only after super.run returns. The instanceof test skips the copy when the
    // bean is null or of another type.
    if (setupBean instanceof GSMSetupBean) {
      loadCmdLineVarsToBean(((GSMSetupBean) setupBean).getGSMInstallSettings());
    }
  }

  protected void processArguments(List<String> args) throws IllegalArgumentException {
    // Removing through the iterator avoids a ConcurrentModificationException, and break drops only
    // the first match. For example, [-silent, -enableGISupport, -x] becomes [-silent, -x]. The
    // caller's list is changed in place.
    for (Iterator<String> i = args.iterator(); i.hasNext();) {
      String command = i.next();
      if ("-enableGISupport".equals(command)) {
        i.remove();
        break;
      }
    }

    super.processArguments(args);
  }

  public static void main(String[] args) {
    try {
      GSMInstaller oiInstaller =
        (GSMInstaller) Application.getInstance(GSMInstaller.class);
      oiInstaller.startup(args);
    } catch (Exception e) {
      // Any exception from creating or starting the installer goes to ExceptionManager instead of
      // escaping main.
      ExceptionManager.handle(e);
    }
  }
}
