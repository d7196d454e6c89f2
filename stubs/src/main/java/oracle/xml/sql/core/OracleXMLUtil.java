// Stand-in for the XML SQL utility (oracle.xml.sql.core.OracleXMLUtil): converts between XML and
// object values of database types. The types are read from the database server, which is not
// here, so building an object from XML fails with the driver's SQLException.
package oracle.xml.sql.core;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OracleXMLUtil {
  private Connection conn;

  public OracleXMLUtil(Connection conn) {
    this.conn = conn;
  }

  /** The object of the named type that the XML describes. */
  public STRUCT getStructFromXML(String xml, String typeName) throws SQLException {
    StructDescriptor type = StructDescriptor.createDescriptor(typeName, conn);
    throw new SQLException("Cannot map XML to " + type.getTypeName());
  }

  /**
   * Appends one element per attribute of the object to the node, named after the attribute and
   * holding its text (an object attribute nests in the same way).
   */
  public void getXMLFromStruct(STRUCT struct, Node node, String rowTag) throws SQLException {
    Document doc = node.getOwnerDocument();
    java.sql.ResultSetMetaData attrs = struct.getDescriptor().getMetaData();
    Datum[] values = struct.getOracleAttributes();
    for (int i = 0; i < values.length; i++) {
      Element e = doc.createElement(attrs.getColumnName(i + 1));
      node.appendChild(e);
      if (values[i] instanceof STRUCT)
        getXMLFromStruct((STRUCT) values[i], e, rowTag);
      else if (values[i] != null)
        e.appendChild(doc.createTextNode(values[i].stringValue()));
    }
  }

  public void close() {
    conn = null;
  }
}
