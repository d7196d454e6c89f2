package oracle.dbtools.common.immutables.impl;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import oracle.dbtools.common.immutables.ImmutableCollection;
import oracle.dbtools.common.immutables.ImmutableMap;
import oracle.dbtools.common.immutables.ImmutableSet;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.KeyedLookup;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Ordering;
import oracle.dbtools.common.util.Unsupported;

/**
 * ReadOnly immutable instance of a Map that is immutable and will provide an
 * ordering to the entrySet() and map.
 *
 * @param <K>
 *            the key type.
 * @param <V>
 *            the value type.
 */
class MapImpl<K, V> implements ImmutableMap<K, V>, Comparable<ImmutableMap<K, V>> {
	
	/**
	 * Protected constructor for the MapImpl for internal use.
	 * 
	 * @param target
	 *            already ordered Map.
	 * @param ordering
	 *            the ordering of the map and entrySet. Used by modify to create
	 *            the correct type of builder during initialization.
	 * @param comparator
	 *            Optional comparator if one is defined.
	 */
	protected MapImpl(Map<K, V> target, Ordering ordering, Comparator<? super K> comparator) {
		// The ordering and comparator are kept only so that modify() can build a builder of the
		// same kind.
		this.target = target; // assume ordered correctly.
		this.ordering = ordering;
		this.comparator = comparator;
	}

	@Override
	public void clear() throws UnsupportedOperationException{
		Unsupported.unsupported();
	}
	
	@Override
	public Comparator<? super K> comparator() {
		Unsupported.unsupported();
		// This return exists only because the language requires one after a plain method call.
		return null;
	}

	@Override
	public int compareTo(ImmutableMap<K, V> o) {
		int diff = Iterables.compare(this.entrySet(), o.entrySet());
		return diff;
	}
	
	@Override
	public boolean containsKey(Object key) {
		return target.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return target.containsValue(value);
	}

	@Override
	public ImmutableSet<Map.Entry<K, V>> entrySet() {
		// A new set is built and every entry is wrapped on each call, so this costs time in
		// proportion to the map's size.
		return CollectionFactory.entrySet(target.entrySet());
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode both delegate to target, so this map equals any Map with the same
		// entries.
		return target.equals(obj);
	}

	@Override
	public V get(Object key) {
		return target.get(key);
	}

	@Override
	public int hashCode() {
		return target.hashCode();
	}

	@Override
	public boolean isEmpty() {
		return target.isEmpty();
	}

	@Override
	public ImmutableSet<K> keySet() {
		Set<K> keySet = target.keySet();
		// Insertion ordering keeps the key order that target already has.
		return SetImpl.newInstance(keySet, Ordering.INSERTION, null);
	}
	
	
	@Override
	public ImmutableMap.Builder<K, V> modify() {
		// The same ordering and comparator are passed so that the rebuilt map keeps this map's
		// order.
		return MapBuilder.<K, V>newInstance(size(), ordering, comparator).add((KeyedLookup<K, V>) this);
	}

	@Override
	public Ordering ordering() {
		return ordering;
	}

	@Override
	public V put(K key, V value) throws UnsupportedOperationException{
		Unsupported.unsupported();
		return null;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) throws UnsupportedOperationException{
		Unsupported.unsupported();
	}

	@Override
	public V remove(Object key) throws UnsupportedOperationException{
		Unsupported.unsupported();
		return null;
	}

	@Override
	public int size() {
		return target.size();
	}

	@Override
	public String toString() {
		return target.toString();
	}

	@Override
	public ImmutableCollection<V> values() {
		Collection<V> values = target.values();
		// A list is used because values may repeat. It follows target's iteration order.
		return ListImpl.newInstance(values);
	}

	/**
	 * Creates and initializes a new MapImpl for use.
	 * 
	 * @param elements
	 *            to apply to the Map.
	 * @param ordering
	 *            the access ordering type.
	 * @param comparator
	 *            the comparator if provided.
	 * @return a new MapImpl for use.
	 * @param <K>
	 *            the key type.
	 * @param <V>
	 *            the value type.
	 */
	static <K, V> ImmutableMap<K, V> newInstance(Map<K, V> elements, Ordering ordering, Comparator<? super K> comparator) {
		// Null is rejected before the empty check, so it never maps to EMPTY.
		if (null == elements) { throw new NullPointerException(); }
		// Every empty input returns the shared EMPTY, whatever ordering was requested.
		if (NullOrEmpty.nullOrEmpty(elements)) { return (ImmutableMap<K, V>) EMPTY; }
		// An immutable map whose ordering and comparator already match is returned as is, without
		// a copy.
		if (elements instanceof ImmutableMap) {
			ImmutableMap<K, V> immutable = (ImmutableMap<K, V>) elements;
			if (Ordering.equals(immutable, ordering, comparator)) {
				return immutable;
			}
		}
		// When elements is already the needed map type it is kept without a copy, so the caller
		// must not change it afterwards.
		elements = ordered(elements, ordering, comparator);
		return new MapImpl<K, V>(elements, ordering, comparator);
	}
	
	/**
	 * Ensures that the Map provided has the appropriate order.
	 * 
	 * @param elements
	 *            to ensure ordering.
	 * @param ordering
	 *            the ordering type.
	 * @param comparator
	 *            the comparator if provided.
	 * @return the Map in the correct order.
	 * @param <K>
	 *            the key type,
	 * @param <V>
	 *            the value type.
	 */
	private static <K, V> Map<K, V> ordered(Map<K, V> elements, Ordering ordering, Comparator<? super K> comparator) {
		// A copy is made only when elements is not already the map type required by the ordering.
		switch (ordering) {
		case SORTED:
			if (!(elements instanceof SortedMap)) {
				// A null comparator means natural key order, and keys must then be Comparable.
				TreeMap<K, V> sorted = new TreeMap<K, V>(comparator);
				sorted.putAll(elements);
				elements = sorted;
			}
			break;
		case UNSPECIFIED:
			if (!(elements instanceof HashMap)) {
				elements = new HashMap<>(elements);
			}
		default:
			if (!(elements instanceof LinkedHashMap)) {
				// The copy takes the source's current iteration order as its insertion order.
				elements = new LinkedHashMap<>(elements);
			}
			break;
		}
		return elements;
	}
	

	/** Pre-constructed empty Map */
	static final MapImpl<?, ?> EMPTY = new MapImpl<>(CollectionFactory.map(0, Ordering.SORTED, null), Ordering.SORTED, null);
	
	
	/** A pre-ordered collection of the elements for this Map. */
	private final Map<K, V> target;
	/** the order type. */
	private final Ordering ordering;
	/** the optional comparator. */
	private final Comparator<? super K> comparator;

}
