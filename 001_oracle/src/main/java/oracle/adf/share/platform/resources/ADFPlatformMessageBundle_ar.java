/*
 * Arabic translations of the platform message keys, picked by ResourceBundle.getBundle when the
 * default locale's language is ar. The class holds only data: getContents hands the pair table to
 * ListResourceBundle. Lookups go through the static methods of the base bundle class, which is
 * this bundle's parent.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_ar extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Same eight keys as the base table. The two method-call texts and the %-style placeholders
     * stay as they are in the base, so only the surrounding words change.
     */
    static final Object[][] contents = { 
        { "OPERATION_NOT_SUPPORTED",                    "العملية غير مدعومة" },
        { "PLATFORM_NOT_SUPPORT",                       "منصة التشغيل غير مدعومة" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED",           "منوال CheckSum هذا غير مدعوم من تنفيذ Oracle Security" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT",   "تعدد العملاء ممكّن، ولكن السياق غير موجود أو غير كامل." },
        { "MT_IS_DESIGN_TIME",                          "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS",                     "منصة تشغيل Java EE غير مدعومة (Glassfish وما إليها)" },
        { "MT_JRF_HELPER_ENABLED",                      "jrf MTHelper.isMultitenancyEnabled()" },
        { "MT_HELPER_CONFIG_FORMAT",                    "%1s، يتم إرجاع %2B" },    
    };

    /**
     * Copies of the base class constants, with identical values.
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
