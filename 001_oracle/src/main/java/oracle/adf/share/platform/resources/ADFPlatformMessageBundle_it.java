/*
 * Holds the _it locale's messages in one static table that ListResourceBundle reaches through
 * getContents, consulting the parent bundle only for keys not found here.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public, with a public no-argument constructor, for ResourceBundle.getBundle to load it
 * by name.
 */
public class ADFPlatformMessageBundle_it extends ListResourceBundle 
{

  public ADFPlatformMessageBundle_it() {}

  public Object [][] getContents()
  {
    return contents;
  }


  /**
   * Eight rows, each pairing a key with one of the eight constant names below; the lookup map is
   * built from them on first access.
   */
  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","L'operazione non \u00E8 supportata"},
      {"PLATFORM_NOT_SUPPORT","La piattaforma non \u00E8 supportata"},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","Questo algoritmo di checksum non \u00E8 supportato dall'implementazione di Oracle Security"},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "Multi-tenancy abilitata, ma contesto assente o incompleto."},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","Piattaforma Java EE non supportata (Glassfish e cos\u00EC via)"},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s, restituzione di %2B"}
  };


  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  /**
   * The matching text, Beans.isDesignTime(), is a method call left untranslated, the same as in
   * the other locale bundles here.
   */
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
