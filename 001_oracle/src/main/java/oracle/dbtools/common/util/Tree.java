/*
 * A node value whose iteration yields its child subtrees, each of which may hold a subtype of T.
 */
package oracle.dbtools.common.util;

/**
 * A value and the trees of its children.
 */
public interface Tree<T> extends Iterable<Tree<? extends T>> {
    T node();
}
