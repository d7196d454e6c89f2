/*
 * A source of instances outside the scope: it is asked, by type and constraints, whether it can
 * provide them and then for the instances themselves.
 */
package oracle.dbtools.common.di;

/**
 * Provides instances of a service from outside the scope's own providers.
 */
public interface ConstrainedProvider<T> {
    boolean canProvide(Class<T> type, DependencyConstraints constraints);

    /** The matching instances, or null when there are none. */
    Iterable<T> get(Class<T> type, DependencyConstraints constraints);
}
