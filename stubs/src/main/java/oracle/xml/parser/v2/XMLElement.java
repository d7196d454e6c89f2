// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLElement): a namespace-aware DOM element; one
// made on its own is adopted by the document of the node it is appended to.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementNSImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLElement extends ElementNSImpl implements XMLNode {
  public XMLElement(String name, String prefix, String namespace) {
    this(new XMLDocument(), namespace,
        prefix == null || prefix.isEmpty() ? name : prefix + ":" + name);
  }

  XMLElement(CoreDocumentImpl owner, String namespace, String qualifiedName) {
    super(owner, namespace, qualifiedName);
  }

  XMLElement(CoreDocumentImpl owner, String namespace, String qualifiedName, String localName) {
    super(owner, namespace, qualifiedName, localName);
  }

  public String getNamespace() {
    return getNamespaceURI();
  }

  public String getQualifiedName() {
    return getNodeName();
  }

  /** The name with its namespace, as {namespace}localName. */
  public String getExpandedName() {
    return getNamespaceURI() == null ? getLocalName() : "{" + getNamespaceURI() + "}" + getLocalName();
  }

  public NodeList getElementsByTagName(String localName, String namespace) {
    return getElementsByTagNameNS(namespace, localName);
  }

  public Node insertBefore(Node newChild, Node refChild) throws DOMException {
    return super.insertBefore(adopt(getOwnerDocument(), newChild), refChild);
  }

  static Node adopt(Document doc, Node child) {
    if (child instanceof XMLElement && child.getOwnerDocument() != doc && child.getParentNode() == null)
      return doc.adoptNode(child);
    return child;
  }
}
