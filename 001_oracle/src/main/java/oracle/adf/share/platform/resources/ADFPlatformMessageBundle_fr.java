/*
 * Supplies the _fr locale's message text as a ListResourceBundle, whose lookup reads this static
 * table through getContents and falls back to the parent bundle for any key absent here.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_fr extends ListResourceBundle 
{

  /**
   * ResourceBundle.getBundle instantiates this class reflectively, so the public no-argument
   * constructor must remain.
   */
  public ADFPlatformMessageBundle_fr() {}

  public Object [][] getContents()
  {
    return contents;
  }


  /**
   * Each row is a key and its text, and the eight keys match the eight constants below. A null key
   * or value makes the first lookup throw NullPointerException.
   */
  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","Op\u00E9ration non prise en charge"},
      {"PLATFORM_NOT_SUPPORT","La plate-forme n'est pas prise en charge"},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","Cet algorithme checksum n'est pas pris en charge par l'impl\u00E9mentation d'Oracle Security"},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "L'architecture colocative est activ\u00E9e, mais le contexte est absent ou incomplet."},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","La plate-forme Java EE n'est pas prise en charge (Glassfish, etc.)"},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s, renvoyant %2B"}
  };

  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  /**
   * Under java.util.Formatter, the arguments ("x", true) yield "x, renvoyant TRUE".
   */
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
