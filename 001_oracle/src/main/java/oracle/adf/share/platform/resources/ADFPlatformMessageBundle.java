/*
 * Supplies the platform's default English messages as a list-backed resource bundle and gives
 * callers static lookups over it. getBundle resolves the locale-appropriate bundle once. get and
 * res read a string by key, and format looks up a template and fills it through MessageFormat.
 * Sibling classes with a language suffix hold translations of the same keys, and the key constants
 * let callers avoid typing key literals.
 */
package oracle.adf.share.platform.resources;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ADFPlatformMessageBundle extends ListResourceBundle {

    /**
     * Null until the first getBundle call and reused after that, so the locale chosen on that
     * first call stays in effect for the life of the class.
     */
    private static ResourceBundle instance;

    /**
     * Resolves against the JVM default locale. With a default language of de, the suffixed German
     * class is returned, and any key it lacks falls back to this base class.
     */
    public final static ResourceBundle getBundle() {
        if ( instance == null )
            instance = ResourceBundle.getBundle("oracle.adf.share.platform.resources.ADFPlatformMessageBundle");
        return instance;
    }
    /**
     * Throws MissingResourceException when the key is absent from the resolved bundle and all of
     * its parents.
     */
    public static String get(String key) {
        return getBundle().getString(key);
    }
    /**
     * Returns exactly what get returns for the same key.
     */
    public static String res(String key) {
      return get(key);
    }
    /**
     * Looks up the template in the resolved bundle first and then formats it with the given
     * arguments. An unknown key fails inside get before any formatting happens.
     */
    public static String format(String key,Object... arguments) {
        return MessageFormat.format(get(key),arguments);
    }

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Key and text pairs. Every suffixed sibling lists the same eight keys, and ListResourceBundle
     * rejects a null key or value when it builds its lookup table.
     */
    static final Object[][] contents = { 
        { "OPERATION_NOT_SUPPORTED",                    "Operation is not supported" },
        { "PLATFORM_NOT_SUPPORT",                       "Platform is not supported" },
        { "CHECKSUM_ALGORITHM_NOT_SUPPORTED",           "This CheckSum algorithm is not supported by Oracle Security implementation" },
        { "MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT",   "Multi-tenancy is enabled, but the context is absent or incomplete." },
        { "MT_IS_DESIGN_TIME",                          "Beans.isDesignTime()" },
        { "MT_EE_PLATFORM_NOT_WLS",                     "Java EE platform not supported (Glassfish etc)" },
        { "MT_JRF_HELPER_ENABLED",                      "jrf MTHelper.isMultitenancyEnabled()" },
        { "MT_HELPER_CONFIG_FORMAT",                    "%1s, returning %2B" },    
    };

    /**
     * Each constant's value equals its key string, so callers can pass these to get or format
     * instead of literals.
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
