// Stand-in for the database driver API (oracle.sql.TypeDescriptor): a named type of the database and its type code.
package oracle.sql;

import java.sql.JDBCType;

public abstract class TypeDescriptor {
  private final String name;
  private final int typeCode;

  protected TypeDescriptor(String name, int typeCode) {
    this.name = name;
    this.typeCode = typeCode;
  }

  public String getTypeName() {
    return name;
  }

  public int getTypeCode() {
    return typeCode;
  }

  public String getTypeCodeName() {
    try {
      return JDBCType.valueOf(typeCode).getName();
    } catch (IllegalArgumentException e) {
      return String.valueOf(typeCode);
    }
  }

  /** Types are defined in the database server, which is not here. */
  static java.sql.SQLException unknownType(String name) {
    return new java.sql.SQLException("Invalid name pattern: " + name
        + " (types are read from the database server)", "42000", 17060);
  }
}
