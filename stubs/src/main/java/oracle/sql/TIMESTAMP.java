// Stand-in for the database driver API (oracle.sql.TIMESTAMP): a timestamp to the nanosecond.
package oracle.sql;

import java.nio.ByteBuffer;
import java.sql.Timestamp;

public class TIMESTAMP extends Datum {
  public TIMESTAMP(Timestamp value) {
    // Bytes hold epoch millis and nanos, not the driver's eleven-byte format.
    super(ByteBuffer.allocate(12).putLong(value.getTime()).putInt(value.getNanos()).array());
  }

  public Timestamp timestampValue() {
    ByteBuffer b = ByteBuffer.wrap(getBytes());
    Timestamp t = new Timestamp(b.getLong());
    t.setNanos(b.getInt());
    return t;
  }

  public Object toJdbc() {
    return timestampValue();
  }

  public String stringValue() {
    return timestampValue().toString();
  }
}
