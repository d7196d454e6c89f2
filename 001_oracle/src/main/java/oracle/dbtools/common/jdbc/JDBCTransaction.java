/*
 * Ties a unit of work to one JDBC connection: work runs on connection(), and close ends it. Close
 * commits, or rolls back after rollbackOnly, and then always closes the connection.
 */
package oracle.dbtools.common.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.dbtools.common.txn.Transaction;

/**
 * A transaction on one connection: closing it commits, or rolls back when marked so, and returns
 * the connection.
 */
public final class JDBCTransaction implements Transaction {

    JDBCTransaction(Connection connection) {
        this.connection = connection;
    }

    public Connection connection() {
        return connection;
    }

    @Override
    public void rollbackOnly() {
        rollbackOnly = true;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // Marked closed before any work, so a second close does nothing even when the first one
        // failed.
        closed = true;
        try {
            try {
                if (rollbackOnly) {
                    connection.rollback();
                } else {
                    connection.commit();
                }
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            // A failure of commit, rollback or the connection close leaves as the wrapped
            // exception.
            throw JDBCException.wrap(e);
        }
    }

    private final Connection connection;
    private boolean rollbackOnly;
    private boolean closed;
}
