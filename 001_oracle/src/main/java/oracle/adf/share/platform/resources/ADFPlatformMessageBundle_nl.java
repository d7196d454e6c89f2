/*
 * Gives the _nl locale's message text to ListResourceBundle, which loads this static table via
 * getContents and consults the parent bundle for any key it lacks.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_nl extends ListResourceBundle 
{

  /**
   * Required by ResourceBundle.getBundle, which instantiates bundles reflectively.
   */
  public ADFPlatformMessageBundle_nl() {}

  /**
   * Returns the shared static array directly, so all instances read the same eight rows.
   */
  public Object [][] getContents()
  {
    return contents;
  }


  /**
   * Each key equals one constant's value below, so lookups through those constants find these
   * rows.
   */
  static final Object[][] contents =
  {
      {"OPERATION_NOT_SUPPORTED","Bewerking wordt niet ondersteund."},
      {"PLATFORM_NOT_SUPPORT","Platform wordt niet ondersteund."},
      {"CHECKSUM_ALGORITHM_NOT_SUPPORTED","Deze controletellingalgoritme wordt niet ondersteund door de Oracle Security implementatie."},
      {"MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "De functie voor meerdere eigenaren is geactiveerd, maar de context is afwezig of onvolledig."},
      {"MT_IS_DESIGN_TIME","Beans.isDesignTime()"},
      {"MT_EE_PLATFORM_NOT_WLS","Java EE-platform wordt niet ondersteund (Glassfish enzovoort)."},
      {"MT_JRF_HELPER_ENABLED","jrf MTHelper.isMultitenancyEnabled()"},
      {"MT_HELPER_CONFIG_FORMAT","%1s, retourneert %2B"}
  };


  public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
  public static final String PLATFORM_NOT_SUPPORT     = "PLATFORM_NOT_SUPPORT";
  public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED  = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
  public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
  public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
  public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
  public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
  /**
   * Under java.util.Formatter, ("x", true) yields "x, retourneert TRUE". The specifiers are
   * widths, so the argument order is fixed.
   */
  public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";

}
