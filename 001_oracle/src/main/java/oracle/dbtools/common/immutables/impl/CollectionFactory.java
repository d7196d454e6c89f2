package oracle.dbtools.common.immutables.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.dbtools.common.immutables.ImmutableSet;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Ordering;

/**
 * Factory for creating ordered Collections.
 *
 */
abstract class CollectionFactory {

	// Prevent direct creation.
	private CollectionFactory() {
		// NOOP
	}

	
	/**
	 * Produces the Entry.
	 * 
	 * @param entrySet
	 *            the target.
	 * @return the entry.
	 * @param <K>
	 *            the key type.
	 * @param <V>
	 *            the value type.
	 */
	static <K, V> ImmutableSet<Map.Entry<K, V>> entrySet(Set<Map.Entry<K, V>> entrySet) {
		// Insertion ordering keeps the entries in the source set's iteration order, so a sorted
		// map's entry set stays sorted. A zero size still gets a usable builder, since SetBuilder
		// raises it to MIN_SIZE.
		SetBuilder<Map.Entry<K, V>> immutable = SetBuilder.newInstance(entrySet.size(), Ordering.INSERTION, null);

		for (Map.Entry<K, V> entry : entrySet) {
			// Each entry is wrapped through EntryImpl instead of being stored as the source map's
			// own entry object.
			immutable.add(EntryImpl.<K, V>newInstance(entry));
		}
		
		return immutable.build();
	}
	
	/**
	 * Attempts to create a Set using the appropriate Built-In Collection.
	 * 
	 * @param size
	 *            the initial size.
	 * @param ordering
	 *            the access ordering.
	 * @param comparator
	 *            the comparator if one provided.
	 * @return the new Set instance.
	 * @param <V>
	 *            the value type.
	 */
	static <V> Set<V> set(int size, Ordering ordering, Comparator<? super V> comparator) {
		// Zero returns the shared empty instance, which callers must never add to. Builders avoid
		// this by never passing zero.
		if (0 == size) {
			return (Set<V>) EMPTY_SET;
		} else {
			// A null ordering with a non-zero size throws NullPointerException here, because a
			// switch on a null enum does.
			switch (ordering) {
			case UNSPECIFIED:
				return new HashSet<V>(size);
			case SORTED:
				// A TreeSet has no capacity, so size is ignored. A null comparator means natural
				// order, and values must then be Comparable.
				return new TreeSet<V>(comparator);
			default:
				// INSERTION and any other ordering fall through to this case.
				return new LinkedHashSet<V>(size);
			}
		}
	}
	
	
	/**
	 * Converts the Iterable in to a Set (without duplicates).
	 *
	 * @param elements Iterable to copy.
	 * @param ordering return type order concept.
	 * @param comparator the key comparator if one is supplied.
	 * @return The new Set built from the Iterable.
	 * @param <V> the value type.
	 */
	static <V> Set<V> asSet(Iterable<V> elements, Ordering ordering, Comparator<? super V> comparator) {
		// The size is taken first so that an empty source yields the shared empty set, to which
		// nothing is then added.
		int size = Iterables.size(elements);
		Set<V> target = set(size, ordering, comparator);
		Iterables.add(target, elements);
		return target;
	}
		
	/**
	 * Attempts to create a List using the appropriate Built-In Collection.
	 * 
	 * @param size
	 *            the initial size.
	 * @return the new List instance.
	 * @param <V>
	 *            the value type.
	 */
	static <V> List<V> list(int size) {
		// Zero returns the shared empty list, which callers must never add to.
		if (0 == size) {
			return (List<V>) EMPTY_LIST;
		}
		return new ArrayList<>(size);
	}
	
	/**
	 * Converts the Iterable in to a List.
	 *
	 * @param elements Iterable to copy.
	 * @return The new List built from the Iterable.
	 * @param <V> the value type.
	 */
	static <V> List<V> asList(Iterable<V> elements) {
		int size = Iterables.size(elements);
		List<V> target = list(size);
		Iterables.add(target, elements);
		return target;
	}
	

	/**
	 * Attempts to create a Map using the appropriate Built-In Collection.
	 * 
	 * @param size
	 *            the initial size.
	 * @param ordering
	 *            the access ordering.
	 * @param comparator
	 *            the comparator if one provided.
	 * @return the new Map instance.
	 * @param <K>
	 *            the key type.
	 * @param <V>
	 *            the value type.
	 */
	static <K, V> Map<K, V> map(int size, Ordering ordering, Comparator<? super K> comparator) {
		// Same rules as set(): zero gives the shared empty map, and a null ordering with a
		// non-zero size throws NullPointerException.
		if (0 == size) {
			return (Map<K, V>) EMPTY_MAP;
		} else {
			switch (ordering) {
			case UNSPECIFIED:
				return new HashMap<K, V>(size);
			case SORTED:
				return new TreeMap<K, V>(comparator);
			default:
				return new LinkedHashMap<K, V>(size);
			}
		}
	}
	/** Do NOT Modify! */
	private static Set<?> EMPTY_SET = new TreeSet<>();
	/** Do NOT Modify! */
	private static Map<?, ?> EMPTY_MAP = new TreeMap<>();

	/** When we don't know better we will allow this many elements. */
	static final int MIN_SIZE = 10;
	/** Do NOT Modify! */
	private static List<?> EMPTY_LIST = new ArrayList<>(0);
}
