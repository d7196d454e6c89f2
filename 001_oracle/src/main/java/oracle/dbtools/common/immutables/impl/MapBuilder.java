/*
 * Builder of ImmutableMap that gathers entries in a LinkedHashMap, so a key keeps the place of its
 * first add while later adds of that key replace its value. build() copies the gathered entries
 * into a fresh map handed to MapImpl with the chosen ordering and comparator. The builder can
 * therefore keep being used without changing maps it already built.
 */
package oracle.dbtools.common.immutables.impl;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.immutables.ImmutableMap;
import oracle.dbtools.common.util.KeyedLookup;
import oracle.dbtools.common.util.Ordering;

/**
 * Collects the entries of an {@link ImmutableMap}, in insertion order until built.
 */
class MapBuilder<K, V> implements ImmutableMap.Builder<K, V> {
	private MapBuilder(int size, Ordering ordering, Comparator<? super K> comparator) {
		this.elements = new LinkedHashMap<K, V>(size);
		this.ordering = ordering;
		this.comparator = comparator;
	}

	static <K, V> MapBuilder<K, V> newInstance(int size, Ordering ordering, Comparator<? super K> comparator) {
		// Capacity is twice the expected size, so size 10 starts at 20, and 0 starts at
		// CollectionFactory.MIN_SIZE. A size over Integer.MAX_VALUE / 2 overflows to a negative
		// capacity, which LinkedHashMap rejects with IllegalArgumentException.
		return new MapBuilder<K, V>(0 == size ? CollectionFactory.MIN_SIZE : size * 2, ordering, comparator);
	}

	@Override
	public MapBuilder<K, V> add(K key, V value) {
		elements.put(key, value);
		return this;
	}

	@Override
	public MapBuilder<K, V> add(KeyedLookup<K, V> values) {
		// Each key is read back through get, so the lookup's own get rules decide the value
		// stored.
		for (K key : values.keySet()) {
			elements.put(key, values.get(key));
		}
		return this;
	}

	@Override
	public MapBuilder<K, V> add(Map<K, V> values) {
		elements.putAll(values);
		return this;
	}

	@Override
	public ImmutableMap<K, V> build() {
		// An ordering never set is still null and falls back to INSERTION here; a null comparator
		// is passed on as it is.
		return MapImpl.newInstance(new LinkedHashMap<K, V>(elements), ordering == null ? Ordering.INSERTION : ordering, comparator);
	}

	@Override
	public MapBuilder<K, V> comparator(Comparator<? super K> comparator) {
		this.comparator = comparator;
		return this;
	}

	@Override
	public MapBuilder<K, V> ordering(Ordering ordering) {
		this.ordering = ordering;
		return this;
	}

	@Override
	public String toString() {
		return elements.toString();
	}

	private Comparator<? super K> comparator;
	private final Map<K, V> elements;
	private Ordering ordering;
}
