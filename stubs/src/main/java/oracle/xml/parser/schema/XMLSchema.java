// Stand-in for the XML parser API (oracle.xml.parser.schema.XMLSchema): a compiled XML schema.
package oracle.xml.parser.schema;

import javax.xml.validation.Schema;

public class XMLSchema {
  private final Schema schema;

  XMLSchema(Schema schema) {
    this.schema = schema;
  }

  /** The JDK's compiled schema keeps its own lookup of element paths: nothing more to build. */
  public void buildSchemaPathTable() {
  }

  public Schema getSchema() {
    return schema;
  }
}
