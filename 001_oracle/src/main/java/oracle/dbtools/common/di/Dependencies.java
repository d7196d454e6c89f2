/*
 * Answers whether a scope can provide a type, and which provider classes offer it.
 */
package oracle.dbtools.common.di;

/**
 * Tells which providers a scope has for a service.
 */
public interface Dependencies {
    boolean canProvide(Class<?> type, DependencyConstraints constraints);

    Iterable<Class<?>> providers(Class<?> type);
}
