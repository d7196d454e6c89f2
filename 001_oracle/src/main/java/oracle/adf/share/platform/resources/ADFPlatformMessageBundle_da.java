/*
 * Danish message texts for the platform resources, selected by ResourceBundle.getBundle for
 * locales whose language is da. getContents exposes the key and text table, while the static get,
 * res and format helpers of the base bundle do the lookups.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_da extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The entries for Beans.isDesignTime() and the multitenancy helper check keep the base text
     * word for word. Only the sentence messages and the words around %1s and %2B are Danish.
     */
    static final Object[][] contents = { 
        { "OPERATION_NOT_SUPPORTED",                    "Operation understøttes ikke." },
        { "PLATFORM_NOT_SUPPORT",                       "Platform understøttes ikke" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED",           "Denne CheckSum-algoritme understøttes ikke af Oracle Security-implementering" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT",   "Multi-tenancy er aktiveret, men konteksten er fraværende eller ufuldstændig." },
        { "MT_IS_DESIGN_TIME",                          "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS",                     "Java EE-platform understøttes ikke (Glassfish osv.)" },
        { "MT_JRF_HELPER_ENABLED",                      "jrf MTHelper.isMultitenancyEnabled()" },
        { "MT_HELPER_CONFIG_FORMAT",                    "%1s, returnerer %2B" },    
    };

    /**
     * The key constants repeat the base class, each value equal to its own name.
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
