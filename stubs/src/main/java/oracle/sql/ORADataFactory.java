// Stand-in for the database driver API (oracle.sql.ORADataFactory): makes Java objects of datums.
package oracle.sql;

import java.sql.SQLException;

public interface ORADataFactory {
  ORAData create(Datum datum, int sqlType) throws SQLException;
}
