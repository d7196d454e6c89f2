/*
 * Supplies Simplified Chinese message texts through the standard ListResourceBundle lookup, which
 * picks this class by its zh_CN suffix. Each entry pairs a key string with its text, and the
 * public constants name those same keys.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_zh_CN
  extends ListResourceBundle
{
  /**
   * ListResourceBundle reads its key/text pairs from here. The shared static array itself is
   * returned, so changing it would alter every later lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }
 
  /**
   * Each row is a two-element key/text pair. A few texts are method-call names rather than
   * translated sentences, and the last one carries positional format placeholders.
   */
  static final Object[][] contents =
  {
    {
      "OPERATION_NOT_SUPPORTED", "不支持此操作"
    },
    {
      "PLATFORM_NOT_SUPPORT", "不支持的平台"
    },
    { 
      "CHECKSUM_ALGORITHM_NOT_SUPPORTED", "Oracle 安全实施不支持此校验和算法"
    },
    {
      "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "已启用多租户, 但缺少上下文或者上下文不完整。"
    },
    {
      "MT_IS_DESIGN_TIME", "Beans.isDesignTime()"
    },
    {
      "MT_EE_PLATFORM_NOT_WLS", "不支持 Java EE 平台 (Glassfish 等)"
    },
    {
       "MT_JRF_HELPER_ENABLED", "jrf MTHelper.isMultitenancyEnabled()"
    },
    {
       "MT_HELPER_CONFIG_FORMAT", "%1s, 正在返回 %2B"
    }
  };
  /**
   * Each constant's value is identical to its field name and to a key in contents. Callers can
   * therefore look up entries without repeating string literals.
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
