// Stand-in for the database driver API (oracle.sql.Datum): a database value that holds its bytes and
// converts them as each subclass's name says.
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

public abstract class Datum {
  private byte[] bytes;

  protected Datum() {
  }

  protected Datum(byte[] bytes) {
    this.bytes = bytes;
  }

  public byte[] getBytes() {
    return bytes;
  }

  protected void setBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  /** The value as the java.sql or java.lang object that stands for it. */
  public abstract Object toJdbc() throws SQLException;

  public String stringValue() throws SQLException {
    throw unsupported("String");
  }

  public float floatValue() throws SQLException {
    throw unsupported("float");
  }

  public Date dateValue() throws SQLException {
    return new Date(timestampValue().getTime());
  }

  public Timestamp timestampValue() throws SQLException {
    throw unsupported("Timestamp");
  }

  public InputStream binaryStreamValue() throws SQLException {
    return new ByteArrayInputStream(bytes == null ? new byte[0] : bytes);
  }

  protected SQLException unsupported(String target) {
    return new SQLException("Conversion of " + getClass().getSimpleName() + " to " + target
        + " is not supported", "22005", 17004);
  }

  /** The datum for a Java value: datums stay, numbers, strings, bytes and timestamps are wrapped. */
  static Datum of(Object value) throws SQLException {
    if (value == null || value instanceof Datum)
      return (Datum) value;
    if (value instanceof Number)
      return new NUMBER(new java.math.BigDecimal(value.toString()));
    if (value instanceof String)
      return new CHAR((String) value, null);
    if (value instanceof byte[])
      return new RAW((byte[]) value);
    if (value instanceof Timestamp)
      return new TIMESTAMP((Timestamp) value);
    throw new SQLException("Cannot convert " + value.getClass().getName() + " to a database value",
        "22005", 17004);
  }
}
