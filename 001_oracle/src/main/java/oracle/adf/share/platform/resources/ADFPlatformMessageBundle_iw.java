/*
 * Supplies message text for the _iw locale suffix as a ListResourceBundle. getContents exposes a
 * static table of key/value pairs, the base class builds its lookup map from it on first use, and
 * keys absent here resolve through the parent bundle.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_iw extends ListResourceBundle 
{

  /**
   * ResourceBundle.getBundle instantiates this class reflectively, so this public no-argument
   * constructor is required.
   */
  public ADFPlatformMessageBundle_iw() {}

  public Object [][] getContents()
  {
    return contents;
  }


  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","\u05D4\u05E4\u05E2\u05D5\u05DC\u05D4 \u05DC\u05D0 \u05E0\u05EA\u05DE\u05DB\u05EA"},
      {"PLATFORM_NOT_SUPPORT","\u05D4\u05E4\u05DC\u05D8\u05E4\u05D5\u05E8\u05DE\u05D4 \u05DC\u05D0 \u05E0\u05EA\u05DE\u05DB\u05EA"},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","\u05D0\u05DC\u05D2\u05D5\u05E8\u05D9\u05EA\u05DD CheckSum \u05D6\u05D4 \u05DC\u05D0 \u05E0\u05EA\u05DE\u05DA \u05E2\u05DC-\u05D9\u05D3\u05D9 \u05DE\u05D9\u05DE\u05D5\u05E9 Oracle Security"},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "\u05E8\u05D9\u05D1\u05D5\u05D9 \u05D3\u05D9\u05D9\u05E8\u05D9\u05DD \u05D0\u05E4\u05E9\u05E8\u05D9, \u05D0\u05DA \u05D4\u05D4\u05E7\u05E9\u05E8 \u05D7\u05E1\u05E8 \u05D0\u05D5 \u05D0\u05D9\u05E0\u05D5 \u05E9\u05DC\u05DD."},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","\u05D0\u05D9\u05DF \u05EA\u05DE\u05D9\u05DB\u05D4 \u05DC\u05E4\u05DC\u05D8\u05E4\u05D5\u05E8\u05DE\u05D4 Java EE (Glassfish etc)"},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s, \u05DE\u05D7\u05D6\u05D9\u05E8 %2B"}
  };


  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  /**
   * Under java.util.Formatter, %1s and %2B are widths rather than indexes, so arguments still fill
   * in order: the string, then the boolean.
   */
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
