/*
 * An ordered, iterable list of locales that also gives direct access to its head.
 */
package oracle.dbtools.plugin.api.i18n;

import java.util.Locale;

/**
 * The locales a user prefers, most preferred first.
 */
public interface LocalePreference extends Iterable<Locale> {
    Locale firstPreference();
}
