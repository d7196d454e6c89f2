package oracle.dbtools.common.immutables.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.immutables.ImmutableCollection;
import oracle.dbtools.common.immutables.ImmutableMap;
import oracle.dbtools.common.immutables.ImmutableMultiMap;
import oracle.dbtools.common.immutables.ImmutableSet;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Ordering;

/**
 * Immutable MultiMap instance.
 * 
 * 
 * @param <K>
 *            the key type.
 * @param <V>
 *            the value type.
 */
class MultiMapImpl<K, V> implements ImmutableMultiMap<K, V> {

	/**
	 * Private constructor for internal use.
	 * 
	 * @param values
	 *            the elements to build the instance from.
	 * @param ordering
	 *            the access ordering.
	 * @param comparator
	 *            the key comparator if one is provided when sorted ordering is
	 *            used.
	 */
	private MultiMapImpl(Collection<Map.Entry<K, V>> values, Ordering ordering, Comparator<? super K> comparator) {
		// The entry list keeps every entry in input order, duplicate keys included. byKey groups
		// the values under each key.
		this.ordering = ordering;
		this.comparator = comparator;
		// Build the primary collection (as a list)
		ListBuilder<Map.Entry<K, V>> immutable = ListBuilder.newInstance(values.size());
		for (Map.Entry<K, V> entry : values) {
			immutable.add(EntryImpl.newInstance(entry));
		}
		this.elements = immutable.build();
		// Construct the mini grouping of elements by key (which maintain access
		// order).
		Map<K, Collection<V>> map = CollectionFactory.<K, Collection<V>>map(values.size(), ordering, comparator);
		for (Map.Entry<K, V> element : values) {
			K key = element.getKey();
			Collection<V> vals = map.get(key);
			if (vals == null) {
				vals = new ArrayList<>();
				map.put(key, vals);
			}
			// The values are first gathered into mutable lists so that each key can collect all of
			// its values before they are frozen.
			vals.add(element.getValue());
		}
		// Update the setValue() to have an immutable collection.
		for (Map.Entry<K, Collection<V>> entry : map.entrySet()) {
			ImmutableCollection<V> vals = ListImpl.newInstance(entry.getValue());
			// setValue writes through to map, which replaces each list in place. Doing this during
			// iteration is allowed because no keys are added or removed.
			entry.setValue(vals);
		}
		// Now put these sub collections in to an immutable map.
		Map<K, Collection<V>> immutableMap = map;
		this.byKey = MapImpl.newInstance(immutableMap, ordering, comparator);
	}

	@Override
	public Comparator<? super K> comparator() {
		return this.comparator;
	}

	@Override
	public boolean containsKey(Object key) {
		return byKey.containsKey(key);
	}

	@Override
	public ImmutableCollection<Map.Entry<K, V>> entries() {
		return elements;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality compares the full entry list rather than the grouped map, and hashCode uses the
		// same list to stay consistent with it.
		if(obj instanceof ImmutableMultiMap) {
			ImmutableMultiMap<?,?> other = (ImmutableMultiMap<?,?>)obj;
			return elements.equals(other.entries());
		}
		return super.equals(obj);
	}
	
	@Override
	public V get(Object key) {
		ImmutableCollection<V> values = values(key);
		// This returns the earliest value added for the key.
		return Iterables.first(values);
	}

	@Override
	public int hashCode() {
		return elements.hashCode();
	}

	@Override
	public boolean isEmpty() {
		return elements.isEmpty();
	}

	@Override
	public ImmutableSet<K> keySet() {
		return SetImpl.newInstance(byKey.keySet(), ordering, comparator);
	}

	@Override
	public ImmutableMap<K, Collection<V>> map() {
		return byKey;
	}

	@Override
	public ImmutableMultiMap.Builder<K, V> modify() {
		// The builder is sized by entry count, not key count, and carries this instance's ordering
		// and comparator.
		return MultiMapBuilder.<K, V>newInstance(this.size()).ordering(this.ordering).comparator(this.comparator).add(this);
	}

	@Override
	public Ordering ordering() {
		return ordering;
	}

	@Override
	public int size() {
		return elements.size();
	}

	@Override
	public String toString() {
		Iterator<Map.Entry<K, V>> i = entries().iterator();
		if (!i.hasNext())
			return "{}";

		StringBuilder sb = new StringBuilder();
		sb.append('{');
		for (;;) {
			Map.Entry<K, V> e = i.next();
			K key = e.getKey();
			V value = e.getValue();
			// A self-reference is printed as a placeholder so that toString does not recurse
			// forever. Repeated keys are printed once per entry.
			sb.append(key == this ? "(this MultiMap)" : key);
			sb.append('=');
			sb.append(value == this ? "(this MultiMap)" : value);
			if (!i.hasNext())
				return sb.append('}').toString();
			sb.append(',').append(' ');
		}
	}

	@Override
	public ImmutableCollection<V> values(Object key) {
		// The cast holds because the constructor replaced every group with an ImmutableCollection.
		// A missing key gives whatever byKey.get returns.
		ImmutableCollection<V> values = (ImmutableCollection<V>) byKey.get(key);
		return values;
	}

	static <K, V> ImmutableMultiMap<K, V> newInstance(Collection<Map.Entry<K, V>> values, Ordering ordering,
			Comparator<? super K> comparator) {
		// Null is rejected before the empty check, so it never maps to EMPTY.
		if (null == values) {
			throw new NullPointerException();
		}
		if (NullOrEmpty.nullOrEmpty(values)) {
			return (ImmutableMultiMap<K, V>) EMPTY;
		}
		return new MultiMapImpl<K, V>(values, ordering, comparator);
	}

	/** the primary elements of the instance. */
	private final ImmutableCollection<Map.Entry<K, V>> elements;

	/** a map of the elements by key with ordering maintained. */
	private final ImmutableMap<K, Collection<V>> byKey;
	

	private final Comparator<? super K> comparator;

	private final Ordering ordering;

	private static final Collection<Map.Entry<Object, Object>> EMPTY_VALUES = Collections.emptyList();
	
	/**
	 * EMPTY is built from an empty list, so none of the constructor's loops run.
	 */
	private static final MultiMapImpl<?, ?> EMPTY = new MultiMapImpl<>(EMPTY_VALUES, Ordering.SORTED, null);

}
