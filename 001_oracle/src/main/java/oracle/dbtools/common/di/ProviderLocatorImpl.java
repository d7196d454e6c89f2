/*
 * Wraps a scope in Provider objects that put off the lookup until get is called.
 */
package oracle.dbtools.common.di;

import javax.inject.Provider;

/**
 * Providers that acquire from a scope each time they are asked.
 */
class ProviderLocatorImpl implements ProviderLocator {
    ProviderLocatorImpl(Services scope) {
        this.scope = scope;
    }

    @Override
    public Provider<?> provider(final Class<?> type, final DependencyConstraints constraints) {
        return new Provider<Object>() {
            @Override
            public Object get() {
                // Acquires anew on each get, so whether repeated calls share an instance depends
                // on how the scope handles the type.
                return scope.acquire(type, constraints);
            }

            @Override
            public String toString() {
                return "Provider<" + type.getName() + ">";
            }
        };
    }

    private final Services scope;
}
