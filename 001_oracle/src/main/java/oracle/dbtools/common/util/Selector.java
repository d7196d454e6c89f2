package oracle.dbtools.common.util;

/**
 * Chooses the values that an iteration keeps: those it maps to true.
 */
public interface Selector<T> extends Transform<T, Boolean> {
}
