package oracle.dbtools.common.immutables;

import java.util.Comparator;
import java.util.Set;

import oracle.dbtools.common.util.HasOrdering;
import oracle.dbtools.common.util.Ordering;

/**
 * Immutable set interface
 *
 * @param <V>
 */
public interface ImmutableSet<V extends Object> extends ImmutableCollection<V>, Set<V>, HasOrdering<V> {
    
    /**
     * 
     * @return a builder used to construct a set with the same contents
     * as this instance.
     */
    public ImmutableSet.Builder<V> modify();
    
    /**
     * 
     * Interface for creating new Immutable Set
     * instances and "modifying" existing instances.
     *
     * @param <V>
     */
    interface Builder<V> 
        extends ImmutableCollection.Builder<V>, HasOrdering.Builder<V> {
        
        public Builder<V> add(Iterable<V> elements);
        
        public Builder<V> add(V element);
        
        public ImmutableSet<V> build();
        
        public Builder<V> clear();
        
        /**
         * Returns this builder, narrowed from the HasOrdering return type, so chaining keeps set
         * methods.
         */
        @Override
        public Builder<V> comparator(Comparator<? super V> comparator);
        
        @Override
        public Builder<V> ordering(Ordering ordering);
        
        public Builder<V> remove(Object element);
        
    }
}
