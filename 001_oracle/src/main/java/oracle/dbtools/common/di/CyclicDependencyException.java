/*
 * Reports the dependency cycles found among providers, with each path listed in the message.
 */
package oracle.dbtools.common.di;

import java.util.List;

import oracle.dbtools.common.graph.Path;

/**
 * Providers that depend on each other, directly or through others, so none can be built first.
 */
public class CyclicDependencyException extends DependencyInjectionException {
    private static final long serialVersionUID = 1L;

    CyclicDependencyException(List<Path<Class<?>, Dependency>> cycles) {
        super("Cyclic dependencies: " + cycles, null);
        this.cycles = cycles;
    }

    /**
     * Transient, so serialising the exception drops the paths; they survive only in the message
     * text.
     */
    private final transient List<Path<Class<?>, Dependency>> cycles;
}
