package oracle.dbtools.common.immutables.impl;

import java.util.List;

import oracle.dbtools.common.immutables.ImmutableList;
import oracle.dbtools.common.util.Iterables;

/**
 * Builder for Immutable Lists.
 *
 * @param <V> the value type held by the Builder and resulting Collection type.
 */
class ListBuilder<V> implements ImmutableList.Builder<V> {
	/**
	 * Private constructor for internal use only.
	 * 
	 * @param size
	 *            the initial size of the collection.
	 */
	private ListBuilder(int size) {
		this.elements = CollectionFactory.list(size);
	}


	@Override
	public ListBuilder<V> add(Iterable<V> values) {
		Iterables.add(elements, values);
		return this;
	}

	@Override
	public ListBuilder<V> add(V value) {
		elements.add(value);
		return this;
	}

	@Override
	public ImmutableList<V> build() {
		return ListImpl.newInstance(elements);
	}

	@Override
	public ListBuilder<V> clear() {
		elements.clear();
		return this;
	}

	@Override
	public boolean equals(Object obj) {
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
	public ListBuilder<V> remove(int index) {
		elements.remove(index);
		return this;
	}

	@Override
	public ListBuilder<V> remove(Object o) {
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
	 * Creates a new instance of a ListBuilder that will allow addition of the
	 * values.
	 * 
	 * @param size
	 *            the initial supported size of the Builder.
	 * @return a new ListBuilder for use.
	 * @param <V>
	 *            the value type.
	 */
	static <V> ListBuilder<V> newInstance(int size) {
		// Zero becomes MIN_SIZE, so a builder never holds the shared empty list from
		// CollectionFactory.list. Other sizes are doubled to leave room for later adds, for
		// example 5 gives capacity 10. A negative size, or one above Integer.MAX_VALUE / 2, ends
		// up negative and makes ArrayList throw IllegalArgumentException.
		if (0 == size) {
			size = CollectionFactory.MIN_SIZE;
		} else {
			size *= 2;
		}
		ListBuilder<V> builder = new ListBuilder<V>(size);
		return builder;
	}

	/**
	 * Creates a new instance of a ListBuilder using the provided Iterable to
	 * initialize the builder with.
	 * 
	 * @param elements
	 *            the controlling set of elements populating the list.
	 * @return ListBuilder with the values found in the Iterables 'traversal'
	 *         once.
	 * @param <V>
	 *            the value type.
	 */
	static <V> ListBuilder<V> newInstance(Iterable<V> elements) {
		// The size is taken first so that the builder is sized before the elements are added.
		int size = Iterables.size(elements);
		ListBuilder<V> builder = newInstance(size);
		return builder.add(elements);
	}


	/**
	 * The list of elements.
	 */
	private final List<V> elements;
}
