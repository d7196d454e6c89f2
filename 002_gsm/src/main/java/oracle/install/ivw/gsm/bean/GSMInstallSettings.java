/*
 * Adds the chosen install type to the locations held by InstallSettings; the type defaults to
 * ADMINISTRATOR until setInstallType changes it. The PropertyDef on the getter names the property
 * oracle_install_gsm_InstallType and marks it persist = true.
 */
package oracle.install.ivw.gsm.bean;

import oracle.install.commons.bean.annotation.PropertyDef;
import oracle.install.ivw.common.bean.InstallSettings;

/**
 * The GSM install locations and the chosen install type.
 */
public class GSMInstallSettings extends InstallSettings {

  /** The install types that InstallTypesUI offers. */
  public enum InstallType { INSTANTGSM, ADMINISTRATOR, RUNTIME, CUSTOM }

  private InstallType installType = InstallType.ADMINISTRATOR;

  @PropertyDef(value = "oracle_install_gsm_InstallType", persist = true)
  public InstallType getInstallType() {
    return installType;
  }

  public void setInstallType(InstallType installType) {
    this.installType = installType;
  }
}
