/*
 * Provides message strings for the _no locale through ListResourceBundle, reading them from a
 * static table and deferring to the parent bundle for keys not listed.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_no extends ListResourceBundle 
{

  /**
   * Public and argument-free so ResourceBundle.getBundle can instantiate it reflectively.
   */
  public ADFPlatformMessageBundle_no() {}

  public Object [][] getContents()
  {
    return contents;
  }


  /**
   * Built into a lookup map on first access. If a key were duplicated, the later row would replace
   * the earlier one.
   */
  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","Operasjonen st\u00F8ttes ikke"},
      {"PLATFORM_NOT_SUPPORT","Plattformen st\u00F8ttes ikke"},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","Denne CheckSum-algoritmen st\u00F8ttes ikke av Oracle Security-implementeringen"},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "Flere klienter er aktivert, men konteksten er frav\u00E6rende eller ufullstendig."},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","Java EE-plattformen st\u00F8ttes ikke (Glassfish osv.)"},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s, returnerer %2B"}
  };


  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  /**
   * Its text, like MT_IS_DESIGN_TIME's, is the same untranslated call text in each locale bundle
   * here.
   */
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  /**
   * Under java.util.Formatter, ("x", false) formats to "x, returnerer FALSE".
   */
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
