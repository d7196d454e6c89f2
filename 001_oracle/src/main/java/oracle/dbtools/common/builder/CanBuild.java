/*
 * A single-method builder contract producing one instance of T.
 */
package oracle.dbtools.common.builder;

/**
 * Something that builds an instance of {@code T}.
 */
public interface CanBuild<T> {
    T build();
}
