/*
 * Adds an element count to the emptiness test of MaybeEmpty.
 */
package oracle.dbtools.common.util;

/**
 * Something that counts what it holds.
 */
public interface HasSize extends MaybeEmpty {
    int size();
}
