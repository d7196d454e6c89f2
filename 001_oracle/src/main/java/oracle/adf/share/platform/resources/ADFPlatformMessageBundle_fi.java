/*
 * Finnish message texts, selected when the default locale's language is fi. getContents returns
 * the static pair table. The base bundle class reaches this data through ResourceBundle.getBundle
 * before its get, res and format methods read a key.
 */
package oracle.adf.share.platform.resources;

import java.util.ListResourceBundle;

public class ADFPlatformMessageBundle_fi extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Same eight keys as the base table. If a key appeared twice, ListResourceBundle would keep
     * the later text.
     */
    static final Object[][] contents = { 
        { "OPERATION_NOT_SUPPORTED",                    "Toimintoa ei tueta" },
        { "PLATFORM_NOT_SUPPORT",                       "Ympäristöä ei tueta" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED",           "Tätä CheckSum-algoritmia ei tueta Oracle Security -toteutuksessa" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT",   "Usean olion tuki on käytössä, mutta konteksti puuttuu tai on puutteellinen." },
        { "MT_IS_DESIGN_TIME",                          "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS",                     "Java EE -ympäristöä ei tueta (Glassfish jne.)" },
        { "MT_JRF_HELPER_ENABLED",                      "jrf MTHelper.isMultitenancyEnabled()" },
        { "MT_HELPER_CONFIG_FORMAT",                    "%1s, palauttaa arvon %2B" },    
    };

    /**
     * Key constants repeat the base class values, so code may refer to either class for the key
     * names.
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
