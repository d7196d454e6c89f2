/*
 * Pairs a dependency with the provider classes in the scope that can satisfy it. From these it
 * tells whether the dependency is external, required, multiple, or reached through a Provider.
 */
package oracle.dbtools.common.di;

import java.util.List;

import oracle.dbtools.common.di.Dependency.Kind;

/**
 * A dependency of one type and the providers in the scope that satisfy it; none means it must come
 * from outside the scope.
 */
public final class DependencyArc {
    DependencyArc(Dependency dependency, List<Class<?>> implementations) {
        this.dependency = dependency;
        this.implementations = implementations;
    }

    public DependencyConstraints constraints() {
        return dependency.constraints();
    }

    public Dependency dependency() {
        return dependency;
    }

    public boolean external() {
        // An empty list, not a null one, marks an external dependency, so the list passed in must
        // not be null.
        return implementations.isEmpty();
    }

    public boolean hasMultiple() {
        return Kind.USES_MULTIPLE == dependency.kind();
    }

    public Iterable<Class<?>> implementations() {
        return implementations;
    }

    public boolean isRequired() {
        return !dependency.optional();
    }

    public boolean viaProvider() {
        return Kind.USES_VIA_PROVIDER == dependency.kind();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal arcs need the same dependency and the same providers in the same order, since List
        // equality is ordered.
        return obj instanceof DependencyArc && dependency.equals(((DependencyArc) obj).dependency)
                && implementations.equals(((DependencyArc) obj).implementations);
    }

    @Override
    public int hashCode() {
        return dependency.hashCode() * 31 + implementations.hashCode();
    }

    @Override
    public String toString() {
        // A Foo dependency with no providers prints "Foo (external)"; otherwise it prints "Foo <-
        // " followed by the provider classes.
        return dependency + (external() ? " (external)" : " <- " + implementations);
    }

    private final Dependency dependency;
    private final List<Class<?>> implementations;
}
