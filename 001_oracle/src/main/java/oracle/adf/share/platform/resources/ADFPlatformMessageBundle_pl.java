/*
 * Supplies _pl locale message text via ListResourceBundle: getContents returns a static key/value
 * table, and keys missing from it resolve through the parent bundle.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_pl extends ListResourceBundle 
{

  /**
   * ResourceBundle.getBundle creates bundles reflectively and needs this public no-argument
   * constructor.
   */
  public ADFPlatformMessageBundle_pl() {}

  /**
   * Hands out the static array itself, so edits to it after the first lookup would not reach the
   * cached key map.
   */
  public Object [][] getContents()
  {
    return contents;
  }


  /**
   * Eight rows, matched one-to-one by the eight key constants that follow.
   */
  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","Operacja nie jest obs\u0142ugiwana"},
      {"PLATFORM_NOT_SUPPORT","Platforma nie jest obs\u0142ugiwana"},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","Algorytm sumy kontrolnej nie jest obs\u0142ugiwany w implementacji Oracle Security."},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "Obs\u0142uga wielu dzier\u017Cawc\u00F3w jest w\u0142\u0105czona, lecz brakuje kontekstu lub jest on niepe\u0142ny."},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","Platforma Java EE nie jest obs\u0142ugiwana (Glassfish itp.)"},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s, zwraca %2B"}
  };


  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  /**
   * As Formatter widths, %1s and %2B take arguments in order: ("x", true) gives "x, zwraca TRUE".
   */
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
