/*
 * Czech texts for the platform messages, chosen when the default locale's language is cs. Any key
 * missing here is served by the base bundle through the parent chain. The class is pure data, and
 * callers reach it through the static lookups on the base bundle.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_cs extends ListResourceBundle {
    /**
     * Returns the shared static table itself, which ListResourceBundle reads when it builds its
     * lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys must match the base table exactly. A key spelled differently here would leave the base
     * English text in use for that message.
     */
    static final Object[][] contents = { 
        { "OPERATION_NOT_SUPPORTED",                    "Operace není podporována." },
        { "PLATFORM_NOT_SUPPORT",                       "Platforma není podporována" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED",           "Tento algoritmus kontrolního součtu není podporován v Oracle Security" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT",   "Architektura Multi-tenancy je aktivována, ale kontext chybí nebo není kompletní." },
        { "MT_IS_DESIGN_TIME",                          "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS",                     "Platforma Java EE není podporována (Glassfish apod.)" },
        { "MT_JRF_HELPER_ENABLED",                      "jrf MTHelper.isMultitenancyEnabled()" },
        { "MT_HELPER_CONFIG_FORMAT",                    "%1s, vrací se %2B" },    
    };

    public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
    public static final String PLATFORM_NOT_SUPPORT = "PLATFORM_NOT_SUPPORT";
    public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
    public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
    public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
    public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
    public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
    public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";     
}
