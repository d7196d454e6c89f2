// Stand-in for the installer's setup bean base: the settings every Oracle product install carries.
package oracle.install.ivw.common.bean;

import oracle.install.commons.bean.annotation.PropertyDef;

public class OracleSetupBean
{
  private final CentralInventorySettings centralInventory;
  private final AutoUpdatesInstallSettings autoUpdates;
  private final WindowsSecureOptionSettings windowsSecureOptionSettings;
  private final RootConfigurationSettings rootConfigurationSettings = new RootConfigurationSettings();
  private String[] languages = { "en" };
  private String oracleHostName;

  /** A null Windows user bean gets an empty one. */
  public OracleSetupBean(String name, CentralInventorySettings centralInventory, AutoUpdatesInstallSettings autoUpdates,
                         WindowsSecureOptionSettings windowsSecureOptionSettings)
  {
    this.centralInventory = centralInventory;
    this.autoUpdates = autoUpdates;
    this.windowsSecureOptionSettings =
        windowsSecureOptionSettings != null ? windowsSecureOptionSettings : new WindowsSecureOptionSettings();
  }

  public CentralInventorySettings getCentralInventory()
  {
    return centralInventory;
  }

  public WindowsSecureOptionSettings getWindowsSecureOptionSettings()
  {
    return windowsSecureOptionSettings;
  }

  public RootConfigurationSettings getRootConfigurationSettings()
  {
    return rootConfigurationSettings;
  }

  public String[] getLanguages()
  {
    return languages;
  }

  @PropertyDef("ORACLE_HOSTNAME")
  public String getOracleHostName()
  {
    return oracleHostName;
  }

  public void setOracleHostName(String oracleHostName)
  {
    this.oracleHostName = oracleHostName;
  }
}
