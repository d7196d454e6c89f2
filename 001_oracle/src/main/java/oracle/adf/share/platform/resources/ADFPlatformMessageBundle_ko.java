/*
 * Serves the _ko locale's messages as a ListResourceBundle backed by one static key/value table;
 * any key not found here is looked up in the parent bundle.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_ko extends ListResourceBundle 
{

  /**
   * ResourceBundle.getBundle needs this public no-argument constructor to create the bundle by
   * reflection.
   */
  public ADFPlatformMessageBundle_ko() {}

  public Object [][] getContents()
  {
    return contents;
  }


  /**
   * Every row holds a String key and a non-null value. A null in either makes ListResourceBundle
   * throw NullPointerException when it builds its lookup map.
   */
  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","\uC791\uC5C5\uC774 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},
      {"PLATFORM_NOT_SUPPORT","\uD50C\uB7AB\uD3FC\uC774 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","CheckSum \uC54C\uACE0\uB9AC\uC998\uC740 Oracle Security \uAD6C\uD604\uC5D0\uC11C \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "\uB2E4\uC911 \uD14C\uB10C\uC2DC\uAC00 \uC0AC\uC6A9\uC73C\uB85C \uC124\uC815\uB418\uC5C8\uC9C0\uB9CC \uCEE8\uD14D\uC2A4\uD2B8\uAC00 \uC5C6\uAC70\uB098 \uC644\uC804\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","Java EE \uD50C\uB7AB\uD3FC(Glassfish \uB4F1)\uC774 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s, %2B \uBC18\uD658 \uC911"}
  };


  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  /**
   * With java.util.Formatter, %1s is a width-1 string and %2B an upper-case boolean, so ("x",
   * true) fills the text with "x" and TRUE in that order.
   */
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
