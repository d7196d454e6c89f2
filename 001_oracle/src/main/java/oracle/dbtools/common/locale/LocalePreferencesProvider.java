/*
 * Turns an Accept-Language header into an ordered LocalePreference and finds which locale-named
 * subdirectory of a root URI exists. A missing request or an empty header falls back to
 * LocalePreference.DEFAULT. Lookups go through the static BEST_MATCHES cache keyed by (root,
 * preference), and reset empties it so later lookups check the paths again.
 */
package oracle.dbtools.common.locale;

import java.net.URI;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Pair;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.common.util.TransformCache;
import oracle.dbtools.common.util.URIs;
import oracle.dbtools.plugin.api.di.annotations.Provides;

@Provides
public class LocalePreferencesProvider implements LocalePreferences
{
    @Inject
    LocalePreferencesProvider()
    {
    }

    public LocalePreference preference(HttpServletRequest request)
    {
        if (request == null)
            return LocalePreference.DEFAULT;

        String acceptLanguage = request.getHeader(ACCEPT_LANGUAGE);
        return preference(acceptLanguage);
    }

    public LocalePreference preference(String acceptLanguage)
    {
        if (NullOrEmpty.nullOrEmpty(acceptLanguage))
            return LocalePreference.DEFAULT;

        // Each comma-separated entry becomes a Weighting, and the TreeSet orders them by
        // descending quality, then by original position. Example: "fr-CA;q=0.5, en" gives en (1.0,
        // position 1) before fr_CA (0.5, position 0).
        String[] segments = acceptLanguage.split(",");
        Set<Weighting> weightings = new TreeSet<>();
        for (String segment : segments)
        {
            segment = segment.trim();
            String[] lq = segment.split(";");
            String langRegion = lq[0];
            // Quality stays 1.0 when an entry has no parameter, when it has more than one
            // (lq.length above 2), or when the text after '=' does not parse as a number.
            Double quality = 1.0d;
            if (lq.length == 2)
            {
                int equals = lq[1].indexOf("=");
                try
                {
                    quality = Double.valueOf(lq[1].substring(equals + 1));
                }
                catch (NumberFormatException e)
                {
                }
            }

            // Only a two-part tag keeps its region: "en-us" becomes en_US, while "zh-Hant-TW"
            // becomes just zh.
            String[] lr = langRegion.split("-");
            Locale locale = new Locale(lr[0].toLowerCase());

            if (lr.length == 2)
                locale = new Locale(lr[0].toLowerCase(), lr[1].toUpperCase());

            // Positions are distinct, so compareTo never reports two entries as equal and repeated
            // tags are all kept.
            weightings.add(new Weighting(locale, quality, weightings.size()));
        }

        return new LocalePreferenceImpl(Iterators.transform(weightings.iterator(), new Transform<Weighting, Locale>()
        {
            public Locale apply(Weighting x)
            {
                return x.locale;
            }
        }));
    }

    public void reset()
    {
        BEST_MATCHES.clear();
    }

    private static String asPath(Locale locale, Constraint constraint)
    {
        // Builds a directory name ending in '/': the language alone for LANGUAGE, plus '_' and the
        // country for COUNTRY, plus '_' and the variant as well for VARIANT, skipping empty parts.
        // Example: fr_CA gives "fr_CA/" for COUNTRY and "fr/" for LANGUAGE.
        StringBuilder b = new StringBuilder();
        b.append(locale.getLanguage().toLowerCase());
        String country = locale.getCountry().toUpperCase();
        if ((constraint == Constraint.COUNTRY || constraint == Constraint.VARIANT) && !NullOrEmpty.nullOrEmpty(country))
            b.append('_').append(country);
        String variant = locale.getVariant().toUpperCase();
        if (constraint == Constraint.VARIANT && !NullOrEmpty.nullOrEmpty(variant))
            b.append('_').append(variant);
        b.append('/');
        return b.toString();
    }

    private static URI bestMatch(URI root, Locale locale)
    {
        URI candidate = null;
        // Constraints are tried in declaration order (COUNTRY, LANGUAGE, then VARIANT), and the
        // first resolved path that exists wins; null means none exist. For fr_CA this checks
        // fr_CA/, then fr/, then fr_CA/ again.
        for (Constraint constraint : Constraint.values())
        {
            candidate = URIs.resolve(root, asPath(locale, constraint));
            if (URIs.exists(candidate))
                break;
            else
                candidate = null;
        }
        return candidate;
    }

    private enum Constraint
    {
        COUNTRY,
        LANGUAGE,
        VARIANT;
    }

    private static final class Weighting implements Comparable<Weighting>
    {
        Weighting(Locale locale, Double quality, int position)
        {
            this.locale = locale;
            this.quality = quality;
            this.position = position;
        }

        public int compareTo(Weighting o)
        {
            // Higher quality sorts first, and equal qualities keep header order through the
            // position difference.
            if (quality < o.quality)
                return 1;
            else if (quality > o.quality)
                return -1;
            else
                return (position - o.position);
        }

        public String toString()
        {
            StringBuilder builder = new StringBuilder();
            builder.append("Weighting [locale=");
            builder.append(locale);
            builder.append(", position=");
            builder.append(position);
            builder.append(", quality=");
            builder.append(quality);
            builder.append("]");
            return builder.toString();
        }

        final Locale locale;

        final int position;

        final Double quality;
    }

    // LHS must have equals and hashCode
    private static class BestLocaleMatch implements Transform<Pair<URI, LocalePreference>, URI>
    {
        /**
         * Picks the first preferred locale that has an existing directory under root, then tries
         * en, then falls back to root itself. An empty preference never enters the loop, so
         * candidate stays root and en is not tried.
         */
        public URI apply(Pair<URI, LocalePreference> x)
        {
            URI root = x.first();
            LocalePreference pref = x.second();

            URI candidate = root;

            for (Locale locale : pref)
            {
                candidate = bestMatch(root, locale);
                if (candidate != null)
                    break;
            }

            if (candidate == null)
                candidate = bestMatch(root, DEFAULT_LOCALE);

            if (candidate == null)
                candidate = root;

            return candidate;
        }
    }

    static final TransformCache<Pair<URI, LocalePreference>, URI> BEST_MATCHES = new TransformCache<Pair<URI, LocalePreference>, URI>(new BestLocaleMatch(), false);

    static final Locale DEFAULT_LOCALE = new Locale("en");

    private static final String ACCEPT_LANGUAGE = "Accept-Language";
}
