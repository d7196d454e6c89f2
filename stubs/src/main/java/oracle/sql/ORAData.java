// Stand-in for the database driver API (oracle.sql.ORAData): a Java object that turns into a datum.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public interface ORAData {
  Datum toDatum(Connection conn) throws SQLException;
}
