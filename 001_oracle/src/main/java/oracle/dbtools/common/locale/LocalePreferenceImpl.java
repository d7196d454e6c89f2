/*
 * Holds an ordered list of locales, filled once at construction, and resolves URIs through the
 * provider's shared cache. Equality and hashing depend only on the locale sequence, so equal
 * preferences can share cache entries.
 */
package oracle.dbtools.common.locale;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.common.util.Pair;

class LocalePreferenceImpl implements LocalePreference
{
    LocalePreferenceImpl(Iterator<Locale> locales)
    {
        // Drains the iterator into the list in order, so the first element is the most preferred
        // locale.
        Iterators.add(this.locales, locales);
    }

    public Locale firstPreference()
    {
        return Iterables.first(locales);
    }

    @Override
    public URI choose(URI root)
    {
        // The (root, this) pair is the cache key, so two preferences with the same locales in the
        // same order and the same root reuse one lookup.
        Pair<URI, LocalePreference> choice = Pair.pair(root, (LocalePreference) this);
        return LocalePreferencesProvider.BEST_MATCHES.apply(choice);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (getClass() != obj.getClass())
            return false;

        LocalePreference other = (LocalePreference) obj;

        return Iterables.equals(this, other);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // ArrayList hashes element by element in order, which matches the ordered comparison done
        // in equals.
        result = prime * result + ((locales == null) ? 0 : locales.hashCode());
        return result;
    }

    @Override
    public Iterator<Locale> iterator()
    {
        return locales.iterator();
    }

    @Override
    public String toString()
    {
        return Iterables.join(locales, ", ");
    }

    protected final List<Locale> locales = new ArrayList<Locale>();
}
