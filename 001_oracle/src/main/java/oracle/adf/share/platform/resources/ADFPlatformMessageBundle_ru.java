/*
 * Maps eight platform message keys to Russian text for ListResourceBundle. Callers look entries up
 * with the key constants declared after the table.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

/** A Russian message bundle of platform messages
 */
public class ADFPlatformMessageBundle_ru extends ListResourceBundle  {

    /**
     * Returns the shared array directly. The superclass copies its rows into its own map on first
     * lookup.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Values may be any Object, but these are all Strings, so getString works for every key. A
     * non-String value would make getString throw ClassCastException.
     */
    static final Object[][] contents = {
        { "OPERATION_NOT_SUPPORTED", "Операция не поддерживается" },
        { "PLATFORM_NOT_SUPPORT", "Платформа не поддерживается" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED", "Этот алгоритм проверки контрольной суммы не поддерживается реализацией безопасности Oracle" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT", "Включен многоклиентский режим, но контекст отсутствует или является неполным." },
        { "MT_IS_DESIGN_TIME", "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS", "Платформа Java EE не поддерживается (Glassfish и т.д.)" },
        { "MT_JRF_HELPER_ENABLED", "jrf MTHelper.isMultitenancyEnabled()" },  
        { "MT_HELPER_CONFIG_FORMAT", "%1s, возвращает %2B" }
    };
    
    // Message keys
    public static final String OPERATION_NOT_SUPPORTED = "OPERATION_NOT_SUPPORTED";
    /**
     * These constants are compile-time constants, so code that references them inlines the literal
     * value.
     */
    public static final String PLATFORM_NOT_SUPPORT = "PLATFORM_NOT_SUPPORT";
    public static final String CHECKSUM_ALGORITHM_NOT_SUPPORTED = "CHECKSUM_ALGORITHM_NOT_SUPPORTED";
    public static final String MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT = "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT";
    public static final String MT_IS_DESIGN_TIME = "MT_IS_DESIGN_TIME";
    public static final String MT_EE_PLATFORM_NOT_WLS = "MT_EE_PLATFORM_NOT_WLS";
    public static final String MT_JRF_HELPER_ENABLED = "MT_JRF_HELPER_ENABLED";
    /**
     * Formatting ("x", false) yields "x, возвращает FALSE". %2B prints FALSE for both false and
     * null arguments.
     */
    public static final String MT_HELPER_CONFIG_FORMAT = "MT_HELPER_CONFIG_FORMAT";    
}
