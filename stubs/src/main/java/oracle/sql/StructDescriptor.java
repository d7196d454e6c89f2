// Stand-in for the database driver API (oracle.sql.StructDescriptor): an object type with its attributes.
package oracle.sql;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

public class StructDescriptor extends TypeDescriptor {
  private final ResultSetMetaData attributes;

  public StructDescriptor(String name, ResultSetMetaData attributes) {
    super(name, Types.STRUCT);
    this.attributes = attributes;
  }

  /**
   * Always throws here; the driver looks the type up through conn.
   */
  public static StructDescriptor createDescriptor(String name, Connection conn) throws SQLException {
    throw unknownType(name);
  }

  public ResultSetMetaData getMetaData() {
    return attributes;
  }
}
