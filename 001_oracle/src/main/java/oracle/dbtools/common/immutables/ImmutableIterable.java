package oracle.dbtools.common.immutables;

import oracle.dbtools.common.util.HasSize;

/**
 * 
 * Immutable iterable interface. Building block for
 * creating read-only collections in java.
 *
 */
public interface ImmutableIterable<V> extends Iterable<V> {
    
    /**
     * 
     * @return a read-only iterator for the values of
     * the collection.
     */
    ImmutableIterator<V> iterator();
    
    /**
     * 
     * Builder interface for creating new Immutable Iterable
     * instances and "modifying" existing instances.
     *
     * @param <V>
     */
    interface Builder<V> 
        extends Immutable.Builder<ImmutableIterable<V>>, HasSize {
        
        /**
         * The return types here are narrowed by the List, Set and Collection builders.
         */
        ImmutableIterable<V> build();
        
        Builder<V> add(V element);
        
        Builder<V> add(Iterable<V> elements);
        
        Builder<V> clear();
        
        Builder<V> remove(Object element);
        
    }
}
