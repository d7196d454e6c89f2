/*
 * Through its builder, collects each dependency of a provider type together with the distinct
 * providers found for it, then freezes them into a list of arcs.
 */
package oracle.dbtools.common.di;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dependencies of one provider type, each with the providers that satisfy it.
 */
public final class TypeDependencies {
    /**
     * Private, so instances come only from the builder.
     */
    private TypeDependencies(Class<?> type, List<DependencyArc> arcs) {
        this.type = type;
        this.arcs = arcs;
    }

    static Builder builder(Class<?> type) {
        return new Builder(type);
    }

    public Iterable<DependencyArc> arcs() {
        return arcs;
    }

    public Class<?> type() {
        return type;
    }

    @Override
    public String toString() {
        return type.getName() + ": " + arcs;
    }

    private final List<DependencyArc> arcs;
    private final Class<?> type;

    static final class Builder {
        private Builder(Class<?> type) {
            this.type = type;
        }

        /** Adds a provider of {@code dependency}; null when it comes from outside the scope. */
        Builder add(Dependency dependency, Class<?> implementation) {
            // Arcs are keyed by Dependency equality, so repeated adds for the same dependency
            // merge into one arc, and the LinkedHashMap keeps the order of first addition.
            List<Class<?>> implementations = arcs.get(dependency);
            if (implementations == null) {
                implementations = new ArrayList<Class<?>>();
                arcs.put(dependency, implementations);
            }
            // A null implementation still creates the arc with an empty list, which DependencyArc
            // treats as external; adding the same implementation twice keeps one entry.
            if (implementation != null && !implementations.contains(implementation)) {
                implementations.add(implementation);
            }
            return this;
        }

        TypeDependencies build() {
            List<DependencyArc> built = new ArrayList<DependencyArc>();
            for (Map.Entry<Dependency, List<Class<?>>> arc : arcs.entrySet()) {
                built.add(new DependencyArc(arc.getKey(), arc.getValue()));
            }
            return new TypeDependencies(type, built);
        }

        private final Map<Dependency, List<Class<?>>> arcs = new LinkedHashMap<Dependency, List<Class<?>>>();
        private final Class<?> type;
    }
}
