/*
 * Provides Romanian translations for the same eight platform message keys, resolved by key through
 * the ListResourceBundle map built from contents.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

/** A Romanian message bundle of platform messages
 */
public class ADFPlatformMessageBundle_ro extends ListResourceBundle  {

    /**
     * The bundle framework calls this, not application code, and it caches the result after the
     * first call.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * The MT_IS_DESIGN_TIME and MT_JRF_HELPER_ENABLED values are the same untranslated text in
     * every bundle shown. Only the other six rows differ by language.
     */
    static final Object[][] contents = {
        { "OPERATION_NOT_SUPPORTED", "Operaţia nu este acceptată" },
        { "PLATFORM_NOT_SUPPORT", "Platforma nu este acceptată" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED", "Acest algoritm CheckSum nu este acceptat de implementarea Oracle Security" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "Caracteristica pt. mai mulţi clienţi este activată, dar contextul este absent sau incomplet." },
        { "MT_IS_DESIGN_TIME", "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS", "Platforma Java EE nu este acceptată (Glassfish etc.)" },
        { "MT_JRF_HELPER_ENABLED", "jrf MTHelper.isMultitenancyEnabled()" },  
        { "MT_HELPER_CONFIG_FORMAT", "%1s, se returnează %2B" }
    };
    
    // Message keys
    public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
    /**
     * Each string literal must match the key spelled in contents exactly, including case, or
     * getString throws MissingResourceException once the parent chain is exhausted.
     */
    public static final String PLATFORM_NOT_SUPPORT = "PLATFORM_NOT_SUPPORT";
    public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
    public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
    public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
    public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
    public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
    /**
     * Example: ("cfg", true) formatted with this text gives "cfg, se returnează TRUE". The width 1
     * on %1s never truncates a longer argument.
     */
    public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";
}
