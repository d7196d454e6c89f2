/*
 * Greek message texts, picked for default locales with language el. The table mirrors the base
 * bundle key for key, so every key constant resolves here without reaching the parent bundle.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_el extends ListResourceBundle {
    /**
     * Hands ListResourceBundle the static array itself rather than a copy.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Eight pairs in the same order as the base table. Order has no effect on lookup; only the key
     * strings matter.
     */
    static final Object[][] contents = { 
        { "OPERATION_NOT_SUPPORTED",                    "Η λειτουργία δεν υποστηρίζεται" },
        { "PLATFORM_NOT_SUPPORT",                       "Η πλατφόρμα δεν υποστηρίζεται" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED",           "Αυτός ο αλγόριθμος CheckSum δεν υποστηρίζεται από την υλοποίηση του Oracle Security" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT",   "Ενεργοποιήθηκε η λειτουργία πολλαπλών μισθωτών αλλά το περιβάλλον λείπει ή δεν έχει ολοκληρωθεί." },
        { "MT_IS_DESIGN_TIME",                          "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS",                     "Η πλατφόρμα Java EE δεν υποστηρίζεται (Glassfish κ.λπ.)" },
        { "MT_JRF_HELPER_ENABLED",                      "jrf MTHelper.isMultitenancyEnabled()" },
        { "MT_HELPER_CONFIG_FORMAT",                    "%1s, επιστρέφει %2B" },    
    };

    /**
     * Same constant names and values as in the base bundle class.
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
