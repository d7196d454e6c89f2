/*
 * Supplies Swedish text for the eight platform message keys. ListResourceBundle indexes the rows
 * by key on first use and returns them through getString with these constants.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

/** A Swedish message bundle of platform messages
 */
public class ADFPlatformMessageBundle_sv extends ListResourceBundle  {

    /**
     * Returns the same static array on every call, and the superclass builds its lookup map from
     * it once.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Every row has two columns, key then text. A missing key, however, is sought in parent
     * bundles, not reported here.
     */
    static final Object[][] contents = {
        { "OPERATION_NOT_SUPPORTED", "Åtgärden stöds inte" },
        { "PLATFORM_NOT_SUPPORT", "Plattformen stöds inte" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED", "Den här algoritmen för kontrollsumma stöds inte av Oracles säkerhetsimplementation" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "Användning av flera klienter är aktiverat, men kontexten finns inte eller är ofullständig." },
        { "MT_IS_DESIGN_TIME", "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS", "Plattformen Java EE stöds inte (Glassfish osv.)" },
        { "MT_JRF_HELPER_ENABLED", "jrf MTHelper.isMultitenancyEnabled()" },  
        { "MT_HELPER_CONFIG_FORMAT", "%1s, returnerar %2B" }
    };
    
    // Message keys
    public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
    /**
     * Key constants identical to those of the other locale bundles, so one reference resolves in
     * whichever locale is loaded.
     */
    public static final String PLATFORM_NOT_SUPPORT = "PLATFORM_NOT_SUPPORT";
    public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
    public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
    public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
    public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
    public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
    /**
     * String.format with ("ctx", true) gives "ctx, returnerar TRUE". A non-Boolean, non-null
     * second argument prints TRUE.
     */
    public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";
}
