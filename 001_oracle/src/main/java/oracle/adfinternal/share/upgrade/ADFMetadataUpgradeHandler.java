package oracle.adfinternal.share.upgrade;

/**
 * Abstract class whose concrete implementations perform upgrade for the specific metadata artifacts.
 */
public abstract class ADFMetadataUpgradeHandler {
  /**
   * Upgrades from the version of base ADF metadata (for example faces-config.xml) to the latest one.
   *
   * @param siteLayerCustomizationClassName a class name to be set in the upgraded metadata file.
   *
   * @return the result of the upgrade
   *
   * @throws Exception
   */
  public abstract Object upgradeMetadata(String siteLayerCustomizationClassName) throws Exception;

  /**
   * The version arrays are ignored by default and the call delegates to the single-argument form.
   * Subclasses that need the versions override this overload.
   */
  public Object upgradeMetadata(String siteLayerCustomizationClassName, String[][] baseADFVersion,
                                String[][] targetADFVersion) throws Exception {
    return upgradeMetadata(siteLayerCustomizationClassName);
  };
  /**
   * Returns short description of the upgrades performed by the handler.
   *
   * @return string
   */
  public String getDescription() {
    // Empty by default; handlers override to describe their upgrade.
    return "";
  }
}
