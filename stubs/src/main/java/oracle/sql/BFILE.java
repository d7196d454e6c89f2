// Stand-in for the database driver API (oracle.sql.BFILE): a file of the database server's host, here its name
// and the content read with it (none when the file is missing).
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;

public class BFILE extends Datum {
  private final String name;
  private boolean open;

  public BFILE(String name, byte[] content) {
    super(content);
    this.name = name;
  }

  public Object toJdbc() {
    return this;
  }

  public String getName() {
    return name;
  }

  public boolean fileExists() throws SQLException {
    return getBytes() != null;
  }

  public void open() throws SQLException {
    if (!fileExists())
      throw new SQLException("File does not exist: " + name, "58030", 22288);
    open = true;
  }

  public void close() throws SQLException {
    open = false;
  }

  public long length() throws SQLException {
    if (!fileExists())
      throw new SQLException("File does not exist: " + name, "58030", 22288);
    return getBytes().length;
  }

  public InputStream getBinaryStream() throws SQLException {
    if (!open)
      throw new SQLException("File is not open: " + name, "58030", 22289);
    return new ByteArrayInputStream(getBytes());
  }
}
