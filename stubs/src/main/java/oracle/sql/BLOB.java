// Stand-in for the database driver API (oracle.sql.BLOB): a binary large object held in memory; temporary
// ones are created empty.
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;

public class BLOB extends Datum implements Blob {
  public static final int DURATION_SESSION = 10;
  public static final int DURATION_CALL = 12;

  public BLOB(byte[] bytes) {
    super(bytes == null ? new byte[0] : bytes);
  }

  /**
   * Ignores conn, cache and duration and makes an in-memory BLOB; the driver creates the temporary
   * LOB in the database session.
   */
  public static BLOB createTemporary(Connection conn, boolean cache, int duration) throws SQLException {
    return new BLOB(new byte[0]);
  }

  public Object toJdbc() {
    return this;
  }

  public long length() {
    return getBytes().length;
  }

  public byte[] getBytes(long pos, int length) throws SQLException {
    int from = checkPos(pos);
    return Arrays.copyOfRange(getBytes(), from, Math.min(getBytes().length, from + length));
  }

  public InputStream getBinaryStream() {
    return new ByteArrayInputStream(getBytes());
  }

  public InputStream getBinaryStream(long pos, long length) throws SQLException {
    return new ByteArrayInputStream(getBytes(pos, (int) length));
  }

  public long position(byte[] pattern, long start) throws SQLException {
    byte[] b = getBytes();
    for (int i = checkPos(start); i + pattern.length <= b.length; i++)
      if (Arrays.equals(b, i, i + pattern.length, pattern, 0, pattern.length))
        return i + 1;
    return -1;
  }

  public long position(Blob pattern, long start) throws SQLException {
    return position(pattern.getBytes(1, (int) pattern.length()), start);
  }

  public int setBytes(long pos, byte[] bytes) throws SQLException {
    return setBytes(pos, bytes, 0, bytes.length);
  }

  public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
    int from = checkPos(pos);
    byte[] b = getBytes();
    if (from + len > b.length)
      b = Arrays.copyOf(b, from + len);
    System.arraycopy(bytes, offset, b, from, len);
    setBytes(b);
    return len;
  }

  public OutputStream setBinaryStream(long pos) throws SQLException {
    checkPos(pos);
    return new ByteArrayOutputStream() {
      public void close() {
        try {
          BLOB.this.setBytes(pos, toByteArray());
        } catch (SQLException e) {
          throw new IllegalStateException(e);
        }
      }
    };
  }

  public void truncate(long len) {
    setBytes(Arrays.copyOf(getBytes(), (int) len));
  }

  /**
   * Only empties the bytes here, and the BLOB stays usable; under JDBC, calls other than free on a
   * freed Blob throw SQLException.
   */
  public void free() {
    setBytes(new byte[0]);
  }

  static int checkPos(long pos) throws SQLException {
    if (pos < 1)
      throw new SQLException("Invalid LOB position " + pos, "22003", 17068);
    return (int) (pos - 1);
  }
}
