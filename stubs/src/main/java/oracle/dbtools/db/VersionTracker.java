// Stand-in for the script runner host's database version cache (oracle.dbtools.db).
package oracle.dbtools.db;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * The version of the database behind a connection, as major.minor.0; 0.0.0 with no connection.
 */
public final class VersionTracker {
    public static String getDbVersion(DefaultConnectionIdentifier id) {
        if (id.connection() == null) {
            return "0.0.0";
        }
        try {
            DatabaseMetaData meta = id.connection().getMetaData();
            return meta.getDatabaseMajorVersion() + "." + meta.getDatabaseMinorVersion() + ".0";
        } catch (SQLException e) {
            return "0.0.0";
        }
    }
}
