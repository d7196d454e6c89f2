// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLDocument): a DOM document, over Xerces',
// whose elements are XMLElements.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLDocument extends DocumentImpl implements XMLNode {
  public XMLDocument() {
  }

  public void setVersion(String version) {
    setXmlVersion(version);
  }

  public Element createElement(String name) throws DOMException {
    return new XMLElement(this, null, name);
  }

  public Element createElementNS(String namespace, String qualifiedName) throws DOMException {
    return new XMLElement(this, namespace, qualifiedName);
  }

  public Element createElementNS(String namespace, String qualifiedName, String localName)
      throws DOMException {
    return new XMLElement(this, namespace, qualifiedName, localName);
  }

  public Node insertBefore(Node newChild, Node refChild) throws DOMException {
    return super.insertBefore(XMLElement.adopt(this, newChild), refChild);
  }
}
