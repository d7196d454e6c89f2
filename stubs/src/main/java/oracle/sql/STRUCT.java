// Stand-in for the database driver API (oracle.sql.STRUCT): an object value of a StructDescriptor's type.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.Map;

public class STRUCT extends Datum implements Struct {
  private final StructDescriptor descriptor;
  private final Datum[] attributes;

  public STRUCT(StructDescriptor descriptor, Connection conn, Object[] attributes) throws SQLException {
    this.descriptor = descriptor;
    this.attributes = new Datum[attributes.length];
    for (int i = 0; i < attributes.length; i++)
      this.attributes[i] = Datum.of(attributes[i]);
  }

  public StructDescriptor getDescriptor() {
    return descriptor;
  }

  public Datum[] getOracleAttributes() {
    return attributes.clone();
  }

  public Object[] getAttributes() throws SQLException {
    Object[] values = new Object[attributes.length];
    for (int i = 0; i < values.length; i++)
      values[i] = attributes[i] == null ? null : attributes[i].toJdbc();
    return values;
  }

  /**
   * The map is ignored here; under JDBC its entries name custom classes for attribute types.
   */
  public Object[] getAttributes(Map<String, Class<?>> map) throws SQLException {
    return getAttributes();
  }

  public String getSQLTypeName() {
    return descriptor.getTypeName();
  }

  public Object toJdbc() {
    return this;
  }

  /** The constructor form, such as OWNER.TYPE(1, 'a'). */
  public String stringValue() throws SQLException {
    StringBuilder sb = new StringBuilder(getSQLTypeName()).append('(');
    for (int i = 0; i < attributes.length; i++) {
      Datum a = attributes[i];
      sb.append(i > 0 ? ", " : "");
      sb.append(a == null ? "NULL" : a instanceof CHAR ? "'" + a.stringValue() + "'" : a.stringValue());
    }
    return sb.append(')').toString();
  }
}
