/*
 * Produces a text for a locale that is passed in, rather than one fixed string.
 */
package oracle.dbtools.plugin.api.i18n;

import java.util.Locale;

/**
 * Text that can be given in the language of a locale.
 */
public interface Translatable {
    String toString(Locale locale);
}
