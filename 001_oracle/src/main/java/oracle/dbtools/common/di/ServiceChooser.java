/*
 * Filters a type's providers in the dependency graph by their annotations against the constraints.
 */
package oracle.dbtools.common.di;

import java.util.Set;
import java.util.TreeSet;

/**
 * Picks the providers of a service that meet the constraints, best priority first.
 */
class ServiceChooser {
    ServiceChooser(DependencyGraph graph) {
        this.graph = graph;
    }

    Iterable<Class<?>> choose(Class<?> service, DependencyConstraints constraints) {
        // The TreeSet orders by the graph's priority comparator and treats two providers that it
        // ranks equal as one, keeping the first added.
        Set<Class<?>> matches = new TreeSet<Class<?>>(DependencyGraph.priorityComparator());
        for (Class<?> candidate : graph.providers(service)) {
            if (constraints.matches(candidate.getDeclaredAnnotations())) {
                matches.add(candidate);
            }
        }
        return matches;
    }

    private final DependencyGraph graph;
}
