package oracle.javatools.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * <p>This class is used to effectively restrict the set of translations
 * which are used. The default <code>ResourceBundle.Control</code> provides
 * locale fallback matching to find the closest resource.
 * This <code>ResourceBundle.Control</code> restricts the matched locales
 * to a defined set.</p>
 *
 * <p>This class will often be used in a Bundle constructed like:<br/>
 * <code>
 * public class MyResources extends ListResourceBundle {<br/>
 * &nbsp;&nbsp;&nbsp;&nbsp;public MyResources() {<br/>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;super(TranslationControl.getClassFormatTranslationControl());<br/>
 * &nbsp;&nbsp;&nbsp;&nbsp;}<br/>
 * }
 * </code><br/>
 * The Bundle then never will test for translations with the "_xx" suffix,
 * where "xx" is not specified in the configured available translations. <br>
 * The same applies to properties files, where the 
 * <code>getPropertiesFormatTranslationControl()</code> should be used.</p> 
 *
 * <p>This class operates like this:<ul>
 * <li>If no available translations are specified (including none set as the
 *  system property), all locales are considered.</li>
 * <li>If a list of available translations is specified, then 
 *  if the locale specified isn't available, find a locale which is available,
 *  first dropping the variant, then the country. The bundle translation will never
 *  resort to the fallback locale. If no match is found, then the neutral
 *  untranslated base locale will be used.</li>
 * </ul></p>
 */
public class TranslationControl extends ResourceBundle.Control {

    /**
     * The set of defined formats for locating the resources.
     * This set is unmodifiable, and maintains the ordering.
     */
    private final List<String> m_formats;

    /**
     * The list of locales to be used to find a resource.
     * This set is unmodifiable, and maintains the ordering.
     */
    private final List<Locale> m_locales;

    /**
     * The set of available translations, as strings in the
     * format of locales, as could be used by {@link Locale#toString()}.
     * Example translations would include "ja", "fr_CA".
     * If not set, then all locales are available as translations.
     */
    private final Set<String> m_translations;

    /**
     * The control instance to be used for classes only.
     * This instance will be used for configuring a classes
     * implementation of a resource.
     */
    private static final TranslationControl CLASS_ONLY_CONTROL = new TranslationControl(Locale.getDefault(),
                                                                                       FORMAT_CLASS,
                                                                                       System.getProperty("oracle.translated.locales"));

    /**
     * The control instance to be used for properties files only.
     * This instance will be used for configuring a .properties
     * file based implementation of a resource.
     */
    private static final TranslationControl PROPERTIES_ONLY_CONTROL = new TranslationControl(Locale.getDefault(),
                                                                                             FORMAT_PROPERTIES,
                                                                                             System.getProperty("oracle.translated.locales"));

    /**
     * A single instance of the default implementation behaviour.
     * This instance will be used for searching for available bundles,
     * in any format.
     */
    private static final TranslationControl DEFAULT_CONTROL = new TranslationControl(Locale.getDefault(),
                                                                                     FORMAT_DEFAULT,
                                                                                     System.getProperty("oracle.translated.locales"));

    /**
     * Constructor, with an ordered list of formats.
     * @param targetLocale is used to define the resource search, which is otherwise done for each
     * resource retrieval call. If null, the default locale is used.
     * @param formats ordered list of formats, not null.
     * @param translations A list of available translations, which if specified, is used to define
     * the set of available translations. The set of translations can be specified
     * as a comma separated list of strings which contain {@link Locale#toString()} formatted locales.<br/>
     * For example, "ja,fr_CA" for only supporting Japanese or French-Canadian.
     * If not specified, then no translations are configured, in which case the behaviour is the same
     * as the default behaviour.<br/> 
     */
    protected TranslationControl(final Locale targetLocale,
                                 final List<String> formats,
                                 final String translations) {
        super();

        // Null passed in instead of a target locale will default to the system locale
        // for required resources.

        if (formats == null) {
            // This fails before any field is assigned.
            throw new IllegalArgumentException("formats is null");
        }
        // This copies the list of formats, keeping their order
        m_formats = Collections.unmodifiableList(new ArrayList<String>(formats));

        // Parse the comma separated set of available translations.
        Set<String> translationsSet = null;
        // A null set means the translations are unrestricted. Both findLocale and
        // getFallbackLocale depend on null and non-null meaning different things.
        if (translations != null){
            translationsSet = new HashSet<String>(); 
            // Entries are split on commas and trimmed. For example, "ja, fr_CA" gives {"ja",
            // "fr_CA"}, and duplicate entries collapse into one.
            final String[] inclusions = translations.split(",");
            for (String inclusion : inclusions) {
                translationsSet.add(inclusion.trim());
            }
        }
        // This must be assigned before findLocale runs below, because findLocale reads it.
        m_translations = translationsSet;

        // Find the candidate locales.

        // If a locale is supplied, use it, else default to the system locale.

        final Locale targetLocaleFound;
        // The default locale is read once, at construction. The static instances keep whatever the
        // default was when the class was initialised.
        if (targetLocale == null) {
            targetLocaleFound = Locale.getDefault();
        }
        else {
            targetLocaleFound = targetLocale;
        }

        // Get the candidate locales for the matched translation, for example
        // "en_US" gives "en_US", "en" and the root locale.
        final List<Locale> locales = getControl(FORMAT_DEFAULT).getCandidateLocales("",findLocale(targetLocaleFound));
        // The standard control expands the matched locale. For example, target "fr_CA_X" with
        // translations "fr" matches "fr", which gives [fr, ROOT]. With no translations, "fr_CA"
        // gives [fr_CA, fr, ROOT]. The list is copied and unmodifiable because the same instance
        // is handed out on every lookup.
        m_locales = Collections.unmodifiableList(new ArrayList<Locale>(locales));
    }


    /**
     * Get the available translated {@linkplain Locale}, which matches
     * the requested locale.
     * @param locale Requested locale, not null.
     * @return either a translated locale, either an exact match, or a fallback from country
     * to language. If a translation is not found, then an empty locale will be indicated.
     */
    private Locale findLocale(Locale locale) {
        // With no restriction, the requested locale is accepted unchanged.
        if (m_translations == null) {
            return locale;
        }
        // The match is against the full toString() form, so a locale with a variant only matches
        // an entry that spells out that variant.
        if (m_translations.contains(locale.toString())) {
            return locale;
        }

        // This keeps only the language and country, dropping the variant. For example, "ja_JP_JP"
        // becomes "ja_JP".
        locale = new Locale(locale.getLanguage(), locale.getCountry());
        if (m_translations.contains(locale.toString())) {
            return locale;
        }

        // This keeps only the language. For example, "fr_CA" becomes "fr".
        locale = new Locale(locale.getLanguage());
        if (m_translations.contains(locale.toString())) {
            return locale;
        }

        // The root locale, which selects the untranslated base bundle.
        return new Locale("");
    }

    /**
     * Return the set of locales to search for a bundle, which was computed
     * at construction from the target locale, regardless of the requested locale.
     *
     * @see #TranslationControl(Locale, List, String)
     */
    @Override
    public List<Locale> getCandidateLocales(final String baseName, final Locale locale) {
        // The requested locale is ignored. Every lookup searches the list fixed at construction,
        // even when getBundle is given a different locale.
        if (baseName == null) {
            throw new NullPointerException();
        }
        return m_locales;
    }

    /**
     * Disable the locale fallback behaviour when translations are defined.
     * @param baseName the resouce name, never be null
     * @param locale the locale to fall back from, never be null
     * @return {@code null} if translations are defined, otherwise the default
     * behaviour.
     */
    @Override
    public Locale getFallbackLocale(final String baseName, final Locale locale) {
        if (baseName == null || locale == null) {
            throw new NullPointerException();
        }
        // Returning null stops ResourceBundle from retrying with the default locale, so an
        // unmatched lookup ends at the root bundle.
        if (m_translations != null) {
            return null;
        }
        // The inherited behaviour falls back to Locale.getDefault(), or gives null when the locale
        // already is the default.
        return super.getFallbackLocale(baseName, locale);
    }

    /**
     * Return the list of formats given at construction.
     */
    @Override
    public List<String> getFormats(final String baseName) {
        if (baseName == null) {
            throw new NullPointerException();
        }
        // This is the same unmodifiable list on every call, whatever the base name.
        return m_formats;
    }


    /**
     * Get the text resource which operates on strict translations and searches only
     * for classes.
     * @return never null.
     */
    public static TranslationControl getClassFormatTranslationControl() {
        // The three static instances read the default locale and the "oracle.translated.locales"
        // property during class initialisation. Later changes to either have no effect on them.
        return CLASS_ONLY_CONTROL;
    }

    /**
     * Get the text resource which operates on strict translations and searches only
     * for properties files.
     * @return never null.
     */
    public static TranslationControl getPropertiesFormatTranslationControl() {
        return PROPERTIES_ONLY_CONTROL;
    }

    /**
     * Get the text resource which operates on strict translations and searches
     * for both classes and properties files.
     * @return never null.
     */
    public static TranslationControl getDefaultFormatTranslationControl() {
        return DEFAULT_CONTROL;
    }
}
