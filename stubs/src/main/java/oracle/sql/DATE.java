// Stand-in for the database driver API (oracle.sql.DATE): a date with time of day to the second.
package oracle.sql;

import java.nio.ByteBuffer;
import java.sql.Timestamp;

public class DATE extends Datum {
  public DATE(Timestamp value) {
    // Bytes hold epoch milliseconds here, not the driver's seven-byte date format.
    super(ByteBuffer.allocate(8).putLong(value.getTime() / 1000 * 1000).array());
  }

  public Timestamp timestampValue() {
    return new Timestamp(ByteBuffer.wrap(getBytes()).getLong());
  }

  public java.sql.Date dateValue() {
    return new java.sql.Date(timestampValue().getTime());
  }

  public Object toJdbc() {
    return timestampValue();
  }

  public String stringValue() {
    return timestampValue().toString();
  }
}
