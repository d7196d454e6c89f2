/*
 * List that cannot be changed, built over its own copy of the elements. AbstractList supplies
 * equality, hashing and the mutators, which throw UnsupportedOperationException because only get
 * and size are overridden. Both kinds of iterator are wrapped, so no walk can change the copy
 * either.
 */
package oracle.dbtools.common.immutables.impl;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import oracle.dbtools.common.immutables.ImmutableIterator;
import oracle.dbtools.common.immutables.ImmutableList;
import oracle.dbtools.common.immutables.ImmutableListIterator;
import oracle.dbtools.common.util.Unsupported;

/**
 * A list that cannot be changed.
 */
class ListImpl<V> extends AbstractList<V> implements ImmutableList<V> {
	private ListImpl(List<V> target) {
		this.target = target;
	}

	static <V> ImmutableList<V> newInstance(Collection<V> elements) {
		// An ImmutableList is returned as it is. Any other collection is copied into a new
		// ArrayList, so later changes to the source are not seen.
		if (elements instanceof ImmutableList) {
			return (ImmutableList<V>) elements;
		}
		return new ListImpl<V>(new ArrayList<V>(elements));
	}

	@Override
	public V get(int index) {
		return target.get(index);
	}

	@Override
	public int size() {
		return target.size();
	}

	@Override
	public ImmutableIterator<V> iterator() {
		return new IteratorImpl<V>(target.iterator());
	}

	@Override
	public ImmutableListIterator<V> listIterator() {
		return listIterator(0);
	}

	@Override
	public ImmutableListIterator<V> listIterator(int index) {
		// An index outside 0 to size makes the wrapped ArrayList throw IndexOutOfBoundsException.
		return new ListIteratorImpl<V>(target.listIterator(index));
	}

	@Override
	public ListBuilder<V> modify() {
		// Changes go through a ListBuilder made from this list.
		return ListBuilder.newInstance(this);
	}

	private final List<V> target;

	/**
	 * Passes all navigation to the wrapped list iterator and sends add, remove and set to
	 * Unsupported.unsupported.
	 */
	private static final class ListIteratorImpl<V> implements ImmutableListIterator<V> {
		ListIteratorImpl(ListIterator<V> target) {
			this.target = target;
		}

		@Override
		public void add(V e) {
			Unsupported.unsupported();
		}

		@Override
		public boolean hasNext() {
			return target.hasNext();
		}

		@Override
		public boolean hasPrevious() {
			return target.hasPrevious();
		}

		@Override
		public V next() {
			return target.next();
		}

		@Override
		public int nextIndex() {
			return target.nextIndex();
		}

		@Override
		public V previous() {
			return target.previous();
		}

		@Override
		public int previousIndex() {
			return target.previousIndex();
		}

		@Override
		public void remove() {
			Unsupported.unsupported();
		}

		@Override
		public void set(V e) {
			Unsupported.unsupported();
		}

		private final ListIterator<V> target;
	}
}
