// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLParseException): a parse or validation error.
package oracle.xml.parser.v2;

import org.xml.sax.SAXParseException;

public class XMLParseException extends SAXParseException {
  public XMLParseException(SAXParseException cause) {
    super(cause.getMessage(), cause.getPublicId(), cause.getSystemId(), cause.getLineNumber(),
        cause.getColumnNumber(), cause);
  }
}
