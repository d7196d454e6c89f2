// Stand-in for the database driver API (oracle.xdb.XMLType): an XML value of the database;
// its factory turns the datum of a queue payload back into one.
package oracle.xdb;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class XMLType extends Datum implements ORAData {
  private final String xml;

  public XMLType(Connection conn, String xml) {
    super(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    this.xml = xml;
  }

  public static XMLType createXML(Connection conn, String xml) throws SQLException {
    if (xml == null)
      throw new SQLException("XML value is null", "22004", 17041);
    return new XMLType(conn, xml);
  }

  /** Reads the datum's bytes as the XML text. */
  public static ORADataFactory getORADataFactory() {
    return (datum, sqlType) -> datum == null ? null
        : new XMLType(null, new String(datum.getBytes(), java.nio.charset.StandardCharsets.UTF_8));
  }

  public String getStringVal() {
    return xml;
  }

  public Object toJdbc() {
    return this;
  }

  public String stringValue() {
    return xml;
  }
}
