package oracle.dbtools.common.di;

/**
 * Finds the instances of a service in a scope.
 */
public interface ServiceLocator {
    <T> Iterable<T> acquireAll(Class<T> type, DependencyConstraints constraints);

    <T> Iterable<T> acquireAll(Class<T> type, DependencyConstraints constraints, boolean ignoreMissingDependencies);
}
