/*
 * Spanish texts for the platform message keys, loaded by ResourceBundle.getBundle when the default
 * locale's language is es. For example, es_ES or es_MX both reach this bundle, because a
 * country-specific bundle that does not exist falls back to the language bundle. It contains data
 * only; lookup and formatting are done by the base bundle's static methods.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_es extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys match the base bundle one for one. The design-time and multitenancy-helper entries are
     * left in their base form.
     */
    static final Object[][] contents = { 
        { "OPERATION_NOT_SUPPORTED",                    "La operación no está soportada" },
        { "PLATFORM_NOT_SUPPORT",                       "La plataforma no está soportada" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED",           "Este algoritmo de total de control no está soportado en la implantación de seguridad de Oracle" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT",   "La función de multi-inquilino está activada, pero el contexto está ausente o incompleto." },
        { "MT_IS_DESIGN_TIME",                          "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS",                     "Plataforma Java EE no soportada (Glassfish, etc)" },
        { "MT_JRF_HELPER_ENABLED",                      "jrf MTHelper.isMultitenancyEnabled()" },
        { "MT_HELPER_CONFIG_FORMAT",                    "%1s, devolviendo %2B" },    
    };

    /**
     * Constants mirror the base class keys.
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
