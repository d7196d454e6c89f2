/*
 * German translations of the platform messages, returned when the JVM default locale has language
 * de, as with Locale.GERMANY. The base bundle resolves to this class inside its getBundle and then
 * reads keys from it. For anything this table lacks, it falls back to the base table.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_de extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The format entry keeps %1s and %2B in the same order as the base text, so the same two
     * arguments fit whichever language is chosen.
     */
    static final Object[][] contents = { 
        { "OPERATION_NOT_SUPPORTED",                    "Vorgang wird nicht unterstützt" },
        { "PLATFORM_NOT_SUPPORT",                       "Plattform wird nicht unterstützt" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED",           "Dieser CheckSum-Algorithmus wird von der Implementierung von Oracle Security nicht unterstützt" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT",   "Mehrmandantenfähigkeit ist aktiviert, aber der Kontext fehlt oder ist unvollständig." },
        { "MT_IS_DESIGN_TIME",                          "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS",                     "Java EE-Plattform nicht unterstützt (Glassfish usw.)" },
        { "MT_JRF_HELPER_ENABLED",                      "jrf MTHelper.isMultitenancyEnabled()" },
        { "MT_HELPER_CONFIG_FORMAT",                    "%1s, gibt %2B zurück" },   
    };

    /**
     * Duplicated key constants, whose values must stay equal to the keys in the table above.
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
