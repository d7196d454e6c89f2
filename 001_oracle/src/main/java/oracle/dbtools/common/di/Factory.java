package oracle.dbtools.common.di;

/**
 * Creates instances, injecting their dependencies.
 */
public interface Factory {
    <T> T newInstance(Class<T> type);
}
