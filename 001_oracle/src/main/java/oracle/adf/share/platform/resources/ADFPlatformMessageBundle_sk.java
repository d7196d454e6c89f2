/*
 * Maps eight platform message keys to Slovak text. ResourceBundle loads the table through
 * getContents, and callers pass the key constants to getString.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

/** A Slovak message bundle of platform messages
 */
public class ADFPlatformMessageBundle_sk extends ListResourceBundle  {

    /**
     * Invoked lazily by ListResourceBundle the first time any key is requested from this bundle.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Lookup matches the first column exactly. A key spelled differently from its constant below
     * would be unreachable through that constant.
     */
    static final Object[][] contents = {
        { "OPERATION_NOT_SUPPORTED", "Operácia nie je podporovaná" },
        { "PLATFORM_NOT_SUPPORT", "Platforma nie je podporovaná" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED", "Algoritmus kontrolného súčtu nie je v implementácii zabezpečenia Oracle podporovaný" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "Prostredie multi-tenancy je aktivované, ale kontext chýba alebo je neúplný." },
        { "MT_IS_DESIGN_TIME", "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS", "Platforma Java EE nie je podporovaná (Glassfish atď.)" },
        { "MT_JRF_HELPER_ENABLED", "jrf MTHelper.isMultitenancyEnabled()" },  
        { "MT_HELPER_CONFIG_FORMAT", "%1s, vráti %2B" }
    };
    
    // Message keys
    public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
    /**
     * Each value matches its field name, so a rename must keep the string and the contents key in
     * step.
     */
    public static final String PLATFORM_NOT_SUPPORT = "PLATFORM_NOT_SUPPORT";
    public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
    public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
    public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
    public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
    public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
    /**
     * ("a", true) formats to "a, vráti TRUE". %2B pads to two characters, so "TRUE" with four is
     * unchanged.
     */
    public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";
}
