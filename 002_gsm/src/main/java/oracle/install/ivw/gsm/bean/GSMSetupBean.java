/*
 * Holds the GSM interview state: a GSMInstallSettings object, created in the constructor, and the
 * chosen install option. Both are exposed as bean properties through PropertyDef, and only the
 * install option is marked to persist.
 */
package oracle.install.ivw.gsm.bean;

import oracle.install.commons.bean.annotation.BeanDef;
import oracle.install.commons.bean.annotation.PropertyDef;
import oracle.install.ivw.common.bean.AutoUpdatesInstallSettings;
import oracle.install.ivw.common.bean.CentralInventorySettings;
import oracle.install.ivw.common.bean.OracleSetupBean;

@BeanDef("GSMSetupBean")
public class GSMSetupBean extends OracleSetupBean {

  private GSMInstallSettings gsmInstallSettings;

  private InstallOption selectedInstallOption;

  /**
   * The settings object is created here, so getGSMInstallSettings returns a usable object until
   * setGSMInstallSettings replaces it.
   */
  public GSMSetupBean() {
    super("", new CentralInventorySettings(), new AutoUpdatesInstallSettings(),
          null);
    gsmInstallSettings = new GSMInstallSettings();
  }

  @PropertyDef(value =
  "GSMInstallSettings")
  public GSMInstallSettings getGSMInstallSettings() {
    return gsmInstallSettings;
  }

  public void setGSMInstallSettings(GSMInstallSettings gsmHome) {
    this.gsmInstallSettings = gsmHome;
  }
  
   public enum InstallOption { GSM_CONFIG , GSM_SWONLY};
 
  /**
   * The property is marked persist, so the chosen option is kept. selectedInstallOption is null
   * until setInstallOption is called.
   */
  @PropertyDef(value =
  "oracle_install_gsm_InstallOption", persist = true)
    public InstallOption getInstallOption() {
        return selectedInstallOption;
    }

    /**
     * Sets the Install Option.
     * @param configType selected install option
     */
    public void setInstallOption(InstallOption configType) {
        this.selectedInstallOption = configType;
    }

}
