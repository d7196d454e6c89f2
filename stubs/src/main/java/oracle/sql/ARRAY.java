// Stand-in for the database driver API (oracle.sql.ARRAY): a collection value of an ArrayDescriptor's type.
package oracle.sql;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;

public class ARRAY extends Datum implements java.sql.Array {
  private final ArrayDescriptor descriptor;
  private final Datum[] elements;

  public ARRAY(ArrayDescriptor descriptor, Connection conn, Object elements) throws SQLException {
    this.descriptor = descriptor;
    int n = elements == null ? 0 : Array.getLength(elements);
    this.elements = new Datum[n];
    for (int i = 0; i < n; i++)
      this.elements[i] = Datum.of(Array.get(elements, i));
  }

  public ArrayDescriptor getDescriptor() {
    return descriptor;
  }

  public Datum[] getOracleArray() {
    return elements.clone();
  }

  /** The elements as Java objects, in an array of their common class. */
  public Object getArray() throws SQLException {
    Object[] values = new Object[elements.length];
    Class<?> common = null;
    for (int i = 0; i < values.length; i++) {
      values[i] = elements[i] == null ? null : elements[i].toJdbc();
      if (values[i] != null)
        common = common == null || common == values[i].getClass() ? values[i].getClass() : Object.class;
    }
    Object typed = Array.newInstance(common == null ? Object.class : common, values.length);
    System.arraycopy(values, 0, typed, 0, values.length);
    return typed;
  }

  /**
   * The type map is ignored in this stub, unlike java.sql.Array, whose getArray(Map) uses the map
   * for elements of mapped user-defined types.
   */
  public Object getArray(Map<String, Class<?>> map) throws SQLException {
    return getArray();
  }

  public Object getArray(long index, int count) throws SQLException {
    Object all = getArray();
    Object part = Array.newInstance(all.getClass().getComponentType(), count);
    System.arraycopy(all, (int) index - 1, part, 0, count);
    return part;
  }

  public Object getArray(long index, int count, Map<String, Class<?>> map) throws SQLException {
    return getArray(index, count);
  }

  public int getBaseType() {
    return descriptor.getBaseType();
  }

  public String getBaseTypeName() {
    return descriptor.getBaseName();
  }

  /**
   * Every getResultSet form throws in this stub, unlike the driver's ARRAY, which returns the
   * elements as rows.
   */
  public ResultSet getResultSet() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public ResultSet getResultSet(Map<String, Class<?>> map) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public ResultSet getResultSet(long index, int count) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public ResultSet getResultSet(long index, int count, Map<String, Class<?>> map) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public Object toJdbc() {
    return this;
  }

  public void free() {
  }
}
