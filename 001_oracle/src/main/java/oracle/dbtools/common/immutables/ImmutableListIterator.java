/*
 * List iterator type that also deprecates add and set, so every mutating call of ListIterator
 * draws a deprecation warning while navigation stays as usual.
 */
package oracle.dbtools.common.immutables;

import java.util.ListIterator;

/**
 * A list iterator that cannot change the list.
 */
public interface ImmutableListIterator<V> extends ListIterator<V>, ImmutableIterator<V> {
    @Override
    @Deprecated
    void add(V e) throws UnsupportedOperationException;

    @Override
    @Deprecated
    void set(V e) throws UnsupportedOperationException;
}
