/*
 * A single test for whether something holds no elements.
 */
package oracle.dbtools.common.util;

/**
 * Something that may hold nothing.
 */
public interface MaybeEmpty {
    boolean isEmpty();
}
