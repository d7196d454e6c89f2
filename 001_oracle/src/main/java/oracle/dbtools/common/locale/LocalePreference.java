/*
 * Declares a locale preference that picks a locale-specific location under a root URI; DEFAULT
 * lists the JVM default locale, then English.
 */
package oracle.dbtools.common.locale;

import java.net.URI;
import java.util.Locale;

import oracle.dbtools.common.util.Iterators;

public interface LocalePreference extends oracle.dbtools.plugin.api.i18n.LocalePreference
{
    public static final LocalePreference DEFAULT = new LocalePreferenceImpl(Iterators.iterator(Locale.getDefault(), LocalePreferencesProvider.DEFAULT_LOCALE));

    URI choose(URI root);
}
