/*
 * Builder of ImmutableMultiMap that keeps every added pair as an EntryImpl in one list, in the
 * order added and with duplicates included: adding ("a", 1) twice keeps two entries. build() hands
 * that list, the ordering and the comparator to MultiMapImpl. The ordering starts as INSERTION and
 * the comparator as null.
 */
package oracle.dbtools.common.immutables.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import oracle.dbtools.common.immutables.ImmutableMultiMap;
import oracle.dbtools.common.util.KeyedLookup;
import oracle.dbtools.common.util.Ordering;
import oracle.dbtools.plugin.api.collections.MultiMap;

/**
 * Collects the entries of an {@link ImmutableMultiMap} in the order added.
 */
class MultiMapBuilder<K, V> implements ImmutableMultiMap.Builder<K, V> {
	private MultiMapBuilder(int size) {
		this.entries = new ArrayList<Map.Entry<K, V>>(size);
	}

	static <K, V> MultiMapBuilder<K, V> newInstance(int size) {
		// Same sizing as MapBuilder: 0 gives CollectionFactory.MIN_SIZE, and any other size is
		// doubled, so 5 gives 10.
		return new MultiMapBuilder<K, V>(0 == size ? CollectionFactory.MIN_SIZE : size * 2);
	}

	@Override
	public MultiMapBuilder<K, V> add(K key, V value) {
		entries.add(EntryImpl.newInstance(key, value));
		return this;
	}

	/** Adds every value of a multi-map, or the value of each key of another lookup. */
	@Override
	public MultiMapBuilder<K, V> add(KeyedLookup<K, V> values) {
		// A multi-map source adds all its pairs, so a key with three values adds three entries.
		// Any other lookup adds one value per key, read through get.
		if (values instanceof MultiMap) {
			for (Map.Entry<K, V> entry : ((MultiMap<K, V>) values).entries()) {
				entries.add(EntryImpl.newInstance(entry));
			}
		} else {
			for (K key : values.keySet()) {
				add(key, values.get(key));
			}
		}
		return this;
	}

	@Override
	public MultiMapBuilder<K, V> add(Map<K, V> values) {
		for (Map.Entry<K, V> entry : values.entrySet()) {
			// Each entry goes through EntryImpl.newInstance, so a mutable entry of the source map
			// is copied and cannot change what was added.
			entries.add(EntryImpl.newInstance(entry));
		}
		return this;
	}

	@Override
	public ImmutableMultiMap<K, V> build() {
		return MultiMapImpl.newInstance(entries, ordering, comparator);
	}

	@Override
	public MultiMapBuilder<K, V> comparator(Comparator<? super K> comparator) {
		this.comparator = comparator;
		return this;
	}

	@Override
	public MultiMapBuilder<K, V> ordering(Ordering ordering) {
		this.ordering = ordering;
		return this;
	}

	@Override
	public String toString() {
		return entries.toString();
	}

	private Comparator<? super K> comparator;
	private final List<Map.Entry<K, V>> entries;
	private Ordering ordering = Ordering.INSERTION;
}
