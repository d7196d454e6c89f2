/*
 * Wraps a Set as a read-only ImmutableSet that also answers SortedSet calls, built only through
 * the static newInstance factory. The factory rejects null, maps empty input to one shared empty
 * instance, reuses an immutable set whose ordering already matches, and otherwise reshapes the
 * elements with ordered() before wrapping them. Reads go straight to the wrapped target, while the
 * SortedSet methods pass through sorted().
 */
package oracle.dbtools.common.immutables.impl;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import oracle.dbtools.common.immutables.ImmutableIterator;
import oracle.dbtools.common.immutables.ImmutableSet;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Ordering;
import oracle.dbtools.common.util.Unsupported;

class SetImpl<V> implements ImmutableSet<V>, SortedSet<V>
{
	/**
	 * Each mutator hands off to Unsupported.unsupported(); the false return is reached only if
	 * that call returns.
	 */
	public boolean add(final V e)
	{
		Unsupported.unsupported();
		return false;
	}
	
	public boolean addAll(final Collection<? extends V> c)
	{
		Unsupported.unsupported();
		return false;
	}
	
	public void clear()
	{
		Unsupported.unsupported();
	}
	
	public Comparator<? super V> comparator()
	{
		return comparator;
	}
	
	public boolean contains(final Object o)
	{
		return target.contains(o);
	}
	
	public boolean containsAll(final Collection<?> c)
	{
		return target.containsAll(c);
	}
	
	/**
	 * Delegating to the target gives the Set contract, so this equals any Set with the same
	 * elements, immutable or not, and hashes the same.
	 */
	public boolean equals(final Object obj)
	{
		return target.equals(obj);
	}
	
	/**
	 * first(), last() and the range views work only on SORTED sets, since sorted() throws
	 * IllegalStateException for any other ordering.
	 */
	public V first()
	{
		return sorted().first();
	}
	
	public int hashCode()
	{
		return target.hashCode();
	}
	
	/**
	 * The range call on a SortedSet returns a view that is itself a SortedSet, so ordered() keeps
	 * it as it is, and an empty range comes back as EMPTY.
	 */
	public SortedSet<V> headSet(final V toElement)
	{
		final SortedSet<V> sorted = sorted().headSet(toElement);
		
		return ((SortedSet<V>)newInstance(sorted, ordering, comparator));
	}
	
	public boolean isEmpty()
	{
		return target.isEmpty();
	}
	
	public ImmutableIterator<V> iterator()
	{
		return new IteratorImpl<V>(target.iterator());
	}
	
	public V last()
	{
		return sorted().last();
	}
	
	/**
	 * The builder starts sized to this set, with the same ordering and comparator, and already
	 * holds every element of this set.
	 */
	public SetBuilder<V> modify()
	{
		return SetBuilder.<V>newInstance(size(), ordering, comparator).add(this);
	}
	
	public Ordering ordering()
	{
		return ordering;
	}
	
	public boolean remove(final Object o)
	{
		Unsupported.unsupported();
		return false;
	}
	
	public boolean removeAll(final Collection<?> c)
	{
		Unsupported.unsupported();
		return false;
	}
	
	public boolean retainAll(final Collection<?> c)
	{
		Unsupported.unsupported();
		return false;
	}
	
	public int size()
	{
		return target.size();
	}
	
	public SortedSet<V> subSet(final V fromElement, final V toElement)
	{
		final SortedSet<V> sorted = sorted().subSet(fromElement, toElement);
		
		return ((SortedSet<V>)newInstance(sorted, ordering, comparator));
	}
	
	public SortedSet<V> tailSet(final V fromElement)
	{
		final SortedSet<V> sorted = sorted().tailSet(fromElement);
		
		return ((SortedSet<V>)newInstance(sorted, ordering, comparator));
	}
	
	public Object[] toArray()
	{
		return target.toArray();
	}
	
	public <T extends Object> T[] toArray(T[] a)
	{
		return target.toArray(a);
	}
	
	public String toString()
	{
		return target.toString();
	}
	
	private SetImpl(final Set<V> target, final Ordering ordering, final Comparator<? super V> comparator)
	{
		this.target = target;
		this.ordering = ordering;
		this.comparator = comparator;
	}
	
	private SortedSet<V> sorted()
	{
		if (Ordering.SORTED == ordering)
		{
			return ((SortedSet<V>)target);
		}
		
		throw new IllegalStateException();
	}
	
	static <V> ImmutableSet<V> newInstance(Set<V> elements, final Ordering ordering, final Comparator<? super V> comparator)
	{
		if (elements == null)
		{
			throw new NullPointerException();
		}
		
		// Empty input returns EMPTY whatever ordering and comparator were asked for, so the result
		// then reports SORTED with a null comparator.
		if (NullOrEmpty.nullOrEmpty(elements))
		{
			final ImmutableSet<V> empty = (ImmutableSet<V>)EMPTY;
			
			return empty;
		}
		
		if (elements instanceof ImmutableSet)
		{
			final ImmutableSet<V> immutable = (ImmutableSet<V>)elements;
			
			// An immutable set that already matches the requested ordering and comparator is
			// returned as the same object instead of being wrapped again.
			if (Ordering.equals(immutable, ordering, comparator))
			{
				return immutable;
			}
		}
		
		elements = ordered(elements, ordering, comparator);
		
		return new SetImpl<V>(elements, ordering, comparator);
	}
	
	private static <V> Set<V> ordered(Set<V> elements, final Ordering ordering, final Comparator<? super V> comparator)
	{
		switch (ordering)
		{
			case SORTED:
			{
				// A TreeSet given a null comparator sorts by natural ordering; input that is
				// already a SortedSet is kept, together with its own comparator.
				if (!(elements instanceof SortedSet))
				{
					final TreeSet<V> sorted = new TreeSet<V>(comparator);
					sorted.addAll(elements);
					elements = sorted;
				}
				
				break;
			}
			case UNSPECIFIED:
			{
				if (!(elements instanceof HashSet))
				{
					elements = new HashSet<V>(elements);
				}
			}
			default:
			{
				if (!(elements instanceof LinkedHashSet))
				{
					elements = new LinkedHashSet<V>(elements);
				}
				break;
			}
		}
		
		return elements;
	}
	
	private final Comparator<? super V> comparator;
	
	private final Ordering ordering;
	
	private final Set<V> target;
	
	/**
	 * One instance serves every element type through the unchecked cast in newInstance.
	 */
	private static final ImmutableSet<?> EMPTY = new SetImpl<Object>(CollectionFactory.set(0, Ordering.SORTED, null), Ordering.SORTED, null);
}
