/*
 * A single lookup that gives a lazy Provider for a type under given constraints.
 */
package oracle.dbtools.common.di;

import javax.inject.Provider;

/**
 * Gives a {@link Provider} that acquires a service when asked, not when injected.
 */
interface ProviderLocator {
    Provider<?> provider(Class<?> type, DependencyConstraints constraints);
}
