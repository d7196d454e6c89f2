package oracle.dbtools.common.immutables.impl;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.dbtools.common.immutables.ImmutableSet;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Ordering;

/**
 * Immutable internal version of the Builder for Sets.
 *
 * @param <V> the value type of the Set.
 */
class SetBuilder<V> implements ImmutableSet.Builder<V> {

	/**
	 * Private constructor for internal use.
	 * 
	 * @param size
	 *            the required minimum supported size of the Builder and its
	 *            ultimate result
	 * @param comparator
	 *            the initial comparator if one is known at creation time.
	 * @param ordering
	 *            the initial ordering of the resulting collection type.
	 */
	private SetBuilder(int size, Ordering ordering, Comparator<? super V> comparator) {
		// The working set always keeps arrival order and drops duplicates. The requested ordering
		// and comparator are applied only at build().
		this.elements = CollectionFactory.<V>set(size, Ordering.INSERTION, null); // always provide insertion order.
		this.ordering = ordering;
		this.comparator = comparator;
	}

	
	@Override
	public SetBuilder<V> add(Iterable<V> values) {
		Iterables.add(elements, values);
		return this;
	}

	@Override
	public SetBuilder<V> add(V value) {
		elements.add(value);
		return this;
	}

	@Override
	public ImmutableSet<V> build() {
		// build() uses whatever ordering and comparator were set last, so setters called after
		// creation override the ones passed to newInstance.
		return SetImpl.newInstance(new LinkedHashSet<>(elements), ordering, comparator);
	}

	@Override
	public SetBuilder<V> clear() {
		elements.clear();
		return this;
	}

	@Override
	public SetBuilder<V> comparator(Comparator<? super V> comparator) {
		this.comparator = comparator;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		// This compares the working set with obj, so the builder equals a Set that holds the same
		// elements.
		return elements.equals(obj);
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
	public SetBuilder<V> ordering(Ordering ordering) {
		this.ordering = ordering;
		return this;
	}

	@Override
	public SetBuilder<V> remove(Object o) {
		elements.remove(o);
		return this;
	}

	@Override
	public int size() {
		return elements.size();
	}

	@Override
	public String toString() {
		return elements.toString();
	}

	/**
	 * Creates a new instance of a Builder that will allow addition of the
	 * values.
	 * 
	 * @param size
	 *            the initial supported size of the Builder.
	 * @param ordering
	 *            the access order of the resulting collection.
	 * @param comparator
	 *            the key comparator when sorted ordering is set.
	 * @return a new SetBuilder for use.
	 * @param <V>
	 *            the value type
	 */
	static <V> SetBuilder<V> newInstance(int size, Ordering ordering, Comparator<? super V> comparator) {
		// Zero becomes MIN_SIZE, so the builder never receives the shared empty set from
		// CollectionFactory.set. Other sizes are doubled, for example 5 gives capacity 10. A
		// negative size, or one above Integer.MAX_VALUE / 2, ends up negative and makes the
		// backing hash set throw IllegalArgumentException.
		if (0 == size) {
			size = CollectionFactory.MIN_SIZE;
		} else {
			size *= 2;
		}
		SetBuilder<V> builder = new SetBuilder<>(size, ordering, comparator);
		return builder;
	}


	/** the ultimate ordering of produced by this builder. */
	private Ordering ordering;

	/** the comparator if provided. */
	private Comparator<? super V> comparator;

	/** The list of elements. */
	private final Set<V> elements;

}
