// Stand-in for the database driver API (oracle.sql.ArrayDescriptor): a collection type with its element type.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

public class ArrayDescriptor extends TypeDescriptor {
  private final int baseType;
  private final String baseTypeName;

  public ArrayDescriptor(String name, int baseType, String baseTypeName) {
    super(name, Types.ARRAY);
    this.baseType = baseType;
    this.baseTypeName = baseTypeName;
  }

  /**
   * Always throws in this stub; the driver reads the type through conn.
   */
  public static ArrayDescriptor createDescriptor(String name, Connection conn) throws SQLException {
    throw unknownType(name);
  }

  public int getBaseType() {
    return baseType;
  }

  public String getBaseName() {
    return baseTypeName;
  }
}
