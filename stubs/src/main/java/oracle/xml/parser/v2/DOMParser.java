// Stand-in for the XML parser API (oracle.xml.parser.v2.DOMParser): parses into an XMLDocument with
// Xerces, and validates it against the XMLSchema set, if any, with the JDK's validator.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;

import javax.xml.transform.dom.DOMSource;

import oracle.xml.parser.schema.XMLSchema;

import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser {
  private boolean preserveWhitespace = true;
  private boolean validate;
  private XMLSchema schema;
  private EntityResolver entityResolver;
  private PrintWriter errorStream = new PrintWriter(System.err, true);
  private boolean showWarnings;
  private XMLDocument document;

  public void setPreserveWhitespace(boolean preserve) {
    preserveWhitespace = preserve;
  }

  public void setValidationMode(boolean validate) {
    this.validate = validate;
  }

  /** Any mode but 0 validates against the schema set. */
  public void setValidationMode(int mode) {
    validate = mode != 0;
  }

  public void setSchemaValidationMode(boolean validate) {
    this.validate = validate;
  }

  public void setXMLSchema(Object schema) {
    this.schema = (XMLSchema) schema;
  }

  public void setEntityResolver(EntityResolver resolver) {
    entityResolver = resolver;
  }

  public void setErrorStream(PrintWriter out) {
    errorStream = out;
  }

  public void showWarnings(boolean show) {
    showWarnings = show;
  }

  public XMLDocument getDocument() {
    return document;
  }

  public void parse(Reader in) throws XMLParseException, SAXException, IOException {
    parse(new InputSource(in));
  }

  public void parse(InputStream in) throws XMLParseException, SAXException, IOException {
    parse(new InputSource(in));
  }

  public void parse(URL url) throws XMLParseException, SAXException, IOException {
    parse(new InputSource(url.toExternalForm()));
  }

  public void parse(InputSource in) throws XMLParseException, SAXException, IOException {
    org.apache.xerces.parsers.DOMParser p = new org.apache.xerces.parsers.DOMParser();
    p.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
    p.setProperty("http://apache.org/xml/properties/dom/document-class-name",
        XMLDocument.class.getName());
    if (entityResolver != null)
      p.setEntityResolver(entityResolver);
    ErrorHandler handler = new ErrorHandler() {
      public void warning(SAXParseException e) {
        if (showWarnings && errorStream != null)
          errorStream.println("Warning: " + e.getMessage());
      }

      public void error(SAXParseException e) throws XMLParseException {
        throw new XMLParseException(e);
      }

      public void fatalError(SAXParseException e) throws XMLParseException {
        throw new XMLParseException(e);
      }
    };
    p.setErrorHandler(handler);
    try {
      p.parse(in);
    } catch (XMLParseException e) {
      throw e;
    } catch (SAXParseException e) {
      throw new XMLParseException(e);
    }
    document = (XMLDocument) p.getDocument();
    if (!preserveWhitespace)
      dropWhitespace(document);
    // Only the schema that setXMLSchema set is ever checked: a DTD is never used for validation,
    // and with validation on but no schema set, nothing is validated. The XDK parser, in its DTD
    // validation mode, checks the document against its DTD.
    if (validate && schema != null) {
      javax.xml.validation.Validator v = schema.getSchema().newValidator();
      v.setErrorHandler(handler);
      v.validate(new DOMSource(document));
    }
  }

  private static void dropWhitespace(Node node) {
    for (Node c = node.getFirstChild(); c != null;) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().isBlank())
        node.removeChild(c);
      else
        dropWhitespace(c);
      c = next;
    }
  }
}
