/*
 * Signals an absent repository, as a checked exception kept apart from InvalidRepositoryException.
 */
package oracle.duma.data.init;

/**
 * The repository is not installed in the database.
 */
public class NotInstalledException extends Exception {
    public NotInstalledException(String message) {
        super(message);
    }
}
