/*
 * Narrows Collection to a read-only contract: every mutator is redeclared deprecated and
 * documented to throw UnsupportedOperationException, and iteration returns an ImmutableIterator.
 * Changes go instead through the nested Builder, whose chained add, remove and clear calls end in
 * build, which yields a new ImmutableCollection.
 */
package oracle.dbtools.common.immutables;

import java.util.Collection;

/**
 * 
 * Immutable collection interface.
 *
 * @param <V>
 */
public interface ImmutableCollection<V extends Object> 
    extends Collection<V>, ImmutableIterable<V>, Immutable {
    
    /**
     * Deprecation flags these calls at compile time wherever the static type is
     * ImmutableCollection.
     */
    @Override
    @Deprecated
    public boolean add(V element) throws UnsupportedOperationException;
    
    @Override
    @Deprecated
    public boolean addAll(Collection<? extends V> elements) throws UnsupportedOperationException;
    
    @Override
    @Deprecated
    public void clear() throws UnsupportedOperationException;
    
    @Override
    public ImmutableIterator<V> iterator();
    
    @Override
    @Deprecated
    boolean remove(Object o) throws UnsupportedOperationException;
    
    @Override
    @Deprecated
    boolean removeAll(Collection<?> c) throws UnsupportedOperationException;
    
    @Override
    @Deprecated
    boolean retainAll(Collection<?> c) throws UnsupportedOperationException;
    
    public interface Builder<V> extends ImmutableIterable.Builder<V> {
        
        /**
         * Each builder method returns the builder so calls can be chained before build.
         */
        public Builder<V> add(V element);
        
        public Builder<V> add(Iterable<V> elements);
        
        public Builder<V> clear();
        
        public Builder<V> remove(Object element);
        
        public ImmutableCollection<V> build();
    }
}
