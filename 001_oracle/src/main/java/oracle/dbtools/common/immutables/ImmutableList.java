package oracle.dbtools.common.immutables;

import java.util.List;

/**
 * 
 * Immutable list interface.
 *
 * @param <V>
 */
public interface ImmutableList<V extends Object> extends ImmutableCollection<V>, List<V> {
    
    /**
     * Narrowed to read-only iterators, so list iteration cannot add, set or remove.
     */
    @Override
    public ImmutableListIterator<V> listIterator();
    
    @Override
    public ImmutableListIterator<V> listIterator(int index);
    
    /**
     * 
     * @throws UnsupportedOperationException
     * @deprecated 
     */
    @Override
    @Deprecated
    public V remove(int index) throws UnsupportedOperationException;
    
    /**
     * 
     * @throws UnsupportedOperationException
     * @deprecated 
     */
    @Override
    @Deprecated
    public V set(int index, V element) throws UnsupportedOperationException;
    
    /**
     * The builder starts with this list's contents; the list itself is unchanged.
     */
    public Builder<V> modify();
    
    /**
     * 
     * Interface for creating new Immutable List
     * instances and "modifying" existing instances.
     *
     * @param <V>
     */
    interface Builder<V> 
        extends ImmutableCollection.Builder<V> {
        
        public Builder<V> add(Iterable<V> elements);
        
        public Builder<V> add(V element);
        
        public ImmutableList<V> build();
        
        public Builder<V> clear();
        
        /**
         * Removes by position. For a builder of Integer, remove(5) with a plain int picks this
         * overload, not remove(Object).
         */
        public Builder<V> remove(int index);
        
    }
}
