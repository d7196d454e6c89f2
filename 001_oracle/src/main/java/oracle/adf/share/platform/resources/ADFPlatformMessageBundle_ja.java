/*
 * Provides _ja locale message text through ListResourceBundle, which reads the static table from
 * getContents into a key map on first lookup and falls back to the parent bundle for missing keys.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_ja extends ListResourceBundle 
{

  /**
   * Kept public and argument-free because ResourceBundle.getBundle creates bundles reflectively.
   */
  public ADFPlatformMessageBundle_ja() {}

  /**
   * Returns the same static array on every call. Since the lookup map is built once, edits to the
   * array after first use are not seen.
   */
  public Object [][] getContents()
  {
    return contents;
  }


  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","\u51E6\u7406\u304C\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093"},
      {"PLATFORM_NOT_SUPPORT","\u30D7\u30E9\u30C3\u30C8\u30D5\u30A9\u30FC\u30E0\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093"},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","\u3053\u306E\u30C1\u30A7\u30C3\u30AF\u30B5\u30E0\u30FB\u30A2\u30EB\u30B4\u30EA\u30BA\u30E0\u306F\u3001Oracle\u30BB\u30AD\u30E5\u30EA\u30C6\u30A3\u5B9F\u88C5\u3067\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093"},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "\u30DE\u30EB\u30C1\u30C6\u30CA\u30F3\u30B7\u306F\u6709\u52B9\u3067\u3059\u304C\u3001\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u304C\u6B20\u843D\u3057\u3066\u3044\u308B\u304B\u4E0D\u5B8C\u5168\u3067\u3059\u3002"},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","Java EE\u30D7\u30E9\u30C3\u30C8\u30D5\u30A9\u30FC\u30E0\u304C\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093(Glassfish\u306A\u3069)"},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s\u3001%2B\u3092\u8FD4\u3057\u3066\u3044\u307E\u3059"}
  };


  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
