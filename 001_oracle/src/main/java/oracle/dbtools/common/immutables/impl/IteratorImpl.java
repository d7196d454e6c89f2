/*
 * Iterator wrapper that passes hasNext and next to the wrapped iterator. It sends remove to
 * Unsupported.unsupported and never to the wrapped iterator, so a walk cannot change the
 * collection behind it.
 */
package oracle.dbtools.common.immutables.impl;

import java.util.Iterator;

import oracle.dbtools.common.immutables.ImmutableIterator;
import oracle.dbtools.common.util.Unsupported;

/**
 * Walks a collection without letting the walk change it.
 */
class IteratorImpl<V> implements ImmutableIterator<V> {
	IteratorImpl(Iterator<V> target) {
		this.target = target;
	}

	@Override
	public boolean hasNext() {
		return target.hasNext();
	}

	@Override
	public V next() {
		return target.next();
	}

	@Override
	public void remove() throws UnsupportedOperationException {
		Unsupported.unsupported();
	}

	private final Iterator<V> target;
}
