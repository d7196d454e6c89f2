/*
 * Marker for values fixed once built, together with the Builder type that makes them.
 */
package oracle.dbtools.common.immutables;

/**
 * Marks a value that cannot be changed once built; changes go through a builder.
 */
public interface Immutable {
    interface Builder<T> {
        T build();
    }
}
