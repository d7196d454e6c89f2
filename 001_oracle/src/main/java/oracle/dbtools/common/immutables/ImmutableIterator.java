/*
 * Iterator type whose remove is deprecated, so a call that the immutable collections do not
 * support draws a compile-time warning.
 */
package oracle.dbtools.common.immutables;

import java.util.Iterator;

/**
 * An iterator that cannot remove.
 */
public interface ImmutableIterator<V> extends Iterator<V> {
    @Override
    @Deprecated
    void remove() throws UnsupportedOperationException;
}
