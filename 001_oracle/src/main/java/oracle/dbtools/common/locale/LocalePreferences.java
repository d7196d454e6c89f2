/*
 * Declares how to get a locale preference from a request or from a raw Accept-Language value, with
 * one shared implementation held in INSTANCE.
 */
package oracle.dbtools.common.locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Works out which locales a request prefers, from its {@code Accept-Language} header.
 */
public interface LocalePreferences {
    LocalePreference preference(HttpServletRequest request);

    LocalePreference preference(String acceptLanguage);

    void reset();

    /** The preferences of the program. */
    LocalePreferences INSTANCE = new LocalePreferencesProvider();
}
