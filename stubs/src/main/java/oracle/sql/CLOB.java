// Stand-in for the database driver API (oracle.sql.CLOB): a character large object held in memory; temporary
// ones are created empty.
package oracle.sql;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

public class CLOB extends Datum implements Clob {
  public static final int DURATION_SESSION = BLOB.DURATION_SESSION;
  public static final int DURATION_CALL = BLOB.DURATION_CALL;

  private StringBuilder text = new StringBuilder();

  public CLOB(String text) {
    this.text.append(text);
  }

  /**
   * Ignores conn, cache and duration and makes an empty in-memory CLOB; the driver creates the
   * temporary LOB in the session.
   */
  public static CLOB createTemporary(Connection conn, boolean cache, int duration) throws SQLException {
    return new CLOB("");
  }

  public byte[] getBytes() {
    return text.toString().getBytes(StandardCharsets.UTF_8);
  }

  public Object toJdbc() {
    return this;
  }

  public String stringValue() {
    return text.toString();
  }

  public long length() {
    return text.length();
  }

  public String getSubString(long pos, int length) throws SQLException {
    int from = BLOB.checkPos(pos);
    return text.substring(Math.min(from, text.length()), Math.min(text.length(), from + length));
  }

  public Reader getCharacterStream() {
    return new StringReader(text.toString());
  }

  public Reader getCharacterStream(long pos, long length) throws SQLException {
    return new StringReader(getSubString(pos, (int) length));
  }

  public InputStream getAsciiStream() {
    return new java.io.ByteArrayInputStream(text.toString().getBytes(StandardCharsets.US_ASCII));
  }

  public long position(String pattern, long start) throws SQLException {
    int i = text.indexOf(pattern, BLOB.checkPos(start));
    return i < 0 ? -1 : i + 1;
  }

  public long position(Clob pattern, long start) throws SQLException {
    return position(pattern.getSubString(1, (int) pattern.length()), start);
  }

  public int setString(long pos, String str) throws SQLException {
    int from = BLOB.checkPos(pos);
    while (text.length() < from)
      text.append(' ');
    text.replace(from, Math.min(text.length(), from + str.length()), str);
    return str.length();
  }

  public int setString(long pos, String str, int offset, int len) throws SQLException {
    return setString(pos, str.substring(offset, offset + len));
  }

  /** Writes from pos on; a position before the first character writes at the start. */
  public OutputStream setAsciiStream(long pos) {
    return new ByteArrayOutputStream() {
      public void close() {
        store(pos, toString(StandardCharsets.US_ASCII));
      }

      public void write(byte[] b) {
        write(b, 0, b.length);
        close();
      }
    };
  }

  public java.io.Writer setCharacterStream(long pos) {
    return new java.io.CharArrayWriter() {
      public void close() {
        store(pos, toString());
      }
    };
  }

  private void store(long pos, String s) {
    try {
      setString(Math.max(1, pos), s);
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  public void truncate(long len) {
    text.setLength((int) len);
  }

  /**
   * Only clears the text here, and the CLOB stays usable; under JDBC, calls other than free on a
   * freed Clob throw SQLException.
   */
  public void free() {
    text = new StringBuilder();
  }
}
