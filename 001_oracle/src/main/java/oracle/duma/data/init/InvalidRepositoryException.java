/*
 * Signals a repository that exists but cannot be used, and carries a status the screens can show.
 */
package oracle.duma.data.init;

import oracle.duma.gui.common.status.RepositoryStatus;

/**
 * The repository in the database cannot be used as it is: corrupted, of another version or
 * mode; the status tells the screens what state it is in.
 */
public class InvalidRepositoryException extends Exception {
    private final RepositoryStatus m_status;

    /**
     * Reports RepositoryStatus.ERROR when the caller gives no more specific status.
     */
    public InvalidRepositoryException(String message) {
        this(message, RepositoryStatus.ERROR);
    }

    public InvalidRepositoryException(String message, RepositoryStatus status) {
        super(message);
        m_status = status;
    }

    public RepositoryStatus getRepositoryStatus() {
        return m_status;
    }
}
