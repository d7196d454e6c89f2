// Stand-in for the script runner host's connection naming (oracle.dbtools.db).
package oracle.dbtools.db;

import java.sql.Connection;

/**
 * Names a connection for the host's per-connection caches.
 */
public final class DefaultConnectionIdentifier {
    private DefaultConnectionIdentifier(Connection connection) {
        this.connection = connection;
    }

    public static DefaultConnectionIdentifier createIdentifier(Connection connection) {
        return new DefaultConnectionIdentifier(connection);
    }

    Connection connection() {
        return connection;
    }

    private final Connection connection;
}
