/*
 * Computes once, at construction, the ordered set of service types that a provider class is
 * registered under.
 */
package oracle.dbtools.common.di;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * The services a provider type offers: those its {@link Provides} names, or else the type itself and
 * every class and interface above it, less the ignored ones.
 */
class ProviderDescriptor {
    ProviderDescriptor(Class<?> type, Set<Class<?>> ignoredServiceTypes) {
        Provides provides = type.getAnnotation(Provides.class);
        // An empty @Provides counts as none, so the type hierarchy is used instead.
        if (provides != null && provides.value().length > 0) {
            for (Class<?> service : provides.value()) {
                this.provides.add(service);
            }
        } else {
            collect(type);
        }
        // Ignored types are removed after collection, so they are dropped whether they came from
        // the annotation or from the hierarchy.
        this.provides.removeAll(ignoredServiceTypes);
    }

    Iterable<Class<?>> provides() {
        return provides;
    }

    private void collect(Class<?> type) {
        // The walk stops at null, at Object and at a type already added, so shared interfaces are
        // visited once. For class A extends B implements I, the order is A, B, B's interfaces,
        // then I.
        if (type == null || Object.class.equals(type) || !provides.add(type)) {
            return;
        }
        collect(type.getSuperclass());
        for (Class<?> implemented : type.getInterfaces()) {
            collect(implemented);
        }
    }

    private final Set<Class<?>> provides = new LinkedHashSet<Class<?>>();
}
