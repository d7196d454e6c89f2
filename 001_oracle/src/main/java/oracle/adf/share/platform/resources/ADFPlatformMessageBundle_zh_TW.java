/*
 * Supplies Traditional Chinese message texts through the standard ListResourceBundle lookup, which
 * picks this class by its zh_TW suffix. It holds the same keys as the zh_CN bundle, each paired
 * with its text, and the public constants name those keys.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_zh_TW
  extends ListResourceBundle
{
  /**
   * ListResourceBundle builds its lookup from this array. The same static array is handed out on
   * every call, so any change to it affects all later lookups.
   */
  public Object[][] getContents()
  {
    return contents;
  }
 
  /**
   * Each row holds a key and its text. The design-time and multitenancy-helper entries are code
   * expressions rather than translated text, and the final entry keeps positional format
   * placeholders.
   */
  static final Object[][] contents =
  {
    {
      "OPERATION_NOT_SUPPORTED", "不支援作業"
    },
    {
      "PLATFORM_NOT_SUPPORT", "不支援平台"
    },
    { 
      "CHECKSUM_ALGORITHM_NOT_SUPPORTED", "Oracle Security 實行不支援此「總和檢驗」演算法."
    },
    {
      "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "已啟用多重用戶, 但是相關資訊環境不存在或不完整."
    },
    {
      "MT_IS_DESIGN_TIME", "Beans.isDesignTime()"
    },
    {
      "MT_EE_PLATFORM_NOT_WLS", "不支援 Java EE 平台 (Glassfish 等)"
    },
    {
      "MT_JRF_HELPER_ENABLED", "jrf MTHelper.isMultitenancyEnabled()"
    },
    {
      "MT_HELPER_CONFIG_FORMAT", "%1s, 傳回 %2B"
    }
  };
  /**
   * The constant values duplicate the keys in contents, so renaming a key requires changing both
   * places.
   */
  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";
  
}
