/*
 * Provides _hu locale message strings through ListResourceBundle, which reads getContents once
 * into a key map and defers to the parent bundle for keys missing here.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_hu extends ListResourceBundle 
{

  public ADFPlatformMessageBundle_hu() {}

  /**
   * Returns the static array itself, not a copy, so all instances share one table.
   */
  public Object [][] getContents()
  {
    return contents;
  }


  /**
   * Keys are plain strings equal to their constant names. A repeated key would leave only the
   * later row in the lookup map.
   */
  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","A m\u0171velet nem t\u00E1mogatott"},
      {"PLATFORM_NOT_SUPPORT","A platform nem t\u00E1mogatott"},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","Ezt a CheckSum algoritmust nem t\u00E1mogatja az Oracle Security megval\u00F3s\u00EDt\u00E1sa"},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "A t\u00F6bbes b\u00E9rl\u00E9s enged\u00E9lyezve van, de a k\u00F6rnyezet hi\u00E1nyzik vagy hi\u00E1nyos."},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","A Java EE platform nem t\u00E1mogatott (Glassfish stb.)"},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s, %2B visszaad\u00E1sa"}
  };


  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  /**
   * The %1s and %2B specifiers are Formatter widths, not argument indexes, so the string argument
   * must come first and the boolean second.
   */
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
