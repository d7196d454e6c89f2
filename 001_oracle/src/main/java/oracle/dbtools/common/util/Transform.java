/*
 * TransformCache, TransformIterator and Selector all build on this single-method conversion.
 */
package oracle.dbtools.common.util;

/**
 * Turns a value of one type into a value of another.
 */
public interface Transform<S, T> {
    T apply(S source);
}
