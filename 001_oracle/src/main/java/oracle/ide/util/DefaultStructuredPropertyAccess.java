package oracle.ide.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.ide.feedback.FeedbackManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An implementation for {@link StructuredPropertyAccess}. <p>
 *
 * The {@link #saveToXML} and {@link #loadFromXML} static methods can
 * save and load instances of this class to XML. <p>
 *
 * The XML format used for saving and loading is described below.
 * The root element has the name that corresponds to the name() of the
 * StructuredPropertyAccess. Each sub-element corresponds to one of the
 * child nodes. If the name of a child node is unacceptable as an
 * element name, a <code>_escaped</code> element is created instead, and
 * the actual name of the child node is stored in the
 * <code>_escapedValue</code> attribute. When loading, text content of
 * an element becomes a child node named <code>TEXT</code> whose
 * <code>TEXT</code> property holds the text. A property of a
 * StructuredPropertyAccess is stored as an
 * attribute on the element that corresponds to that
 * StructuredPropertyAccess. If a property has a name that is
 * unacceptable as the name of an attribute, the property is stored as
 * the value of an attribute of the name <code>_escaped#</code>.
 * The name of that property is then available from the
 * <code>_escapedValue#</code> attribute.
 */
public class DefaultStructuredPropertyAccess extends DefaultPropertyAccess
                                             implements StructuredPropertyAccess {
  /**
   * The name of this node.
   */
  private String _name;
  /** List of child StructuredPropertyAccess instances. */
  private ArrayList _childNodes = new ArrayList();

  ////////////////////////////
  // Save/Load related Constants & Fields
  //////////////////////////
  /** Container tag for name= property that is problematic */
  private static final String ESCAPE_STRING = "_escaped";
  /** Stores the value of the problematic name */
  private static final String ESCAPE_VALUE_STRING = "_escapedValue";

  ///////////////////////
  // Constants
  ///////////////////////
  /** Child node used to save a text value as a node */
  private static final String TEXT = "TEXT";

  ///////////////////////
  // Public Methods
  ///////////////////////
  /**
   * Creates a new instance with given name.
   *
   * @param name The name for this node.
   */
  public DefaultStructuredPropertyAccess(String name) {
    super();
    setName(name);
  }

  ///////////////////////
  // StructuredPropertyAccess Interface
  ///////////////////////
  public String getName() {
    return _name;
  }

  public void setName(String name) {
    _name = name;
  }

  public Iterator getChildNodes() {
    return _childNodes.iterator();
  }

  /**
   * The filter runs lazily while iterating, so a null name throws NullPointerException only once a
   * child is reached. Children whose name is null never match.
   */
  public Iterator getChildNodes(final String name) {
    return new IteratorFilter(getChildNodes()) {
        protected boolean isValid(Object o) {
          StructuredPropertyAccess child =
            (StructuredPropertyAccess)o;
          return name.equals(child.getName());
        }
      };
  }

  /**
   * Returns the first child with that name in insertion order, or null when none matches. Later
   * children with the same name are reachable only through getChildNodes(String).
   */
  public StructuredPropertyAccess getChildNode(String name) {
    int size = _childNodes.size();
    for (int i=0; i<size; i++) {
      StructuredPropertyAccess structuredPropertyAccess =
        (StructuredPropertyAccess)_childNodes.get(i);
      if (name.equals(structuredPropertyAccess.getName())) {
        return structuredPropertyAccess;
      }
    }
    return null;
  }

  /**
   * position must be between 0 and the child count inclusive, or ArrayList throws
   * IndexOutOfBoundsException.
   */
  public void insertChild(int position, StructuredPropertyAccess childNode) {
    _childNodes.add(position, childNode);
  }

  public void appendChild(StructuredPropertyAccess childNode) {
    _childNodes.add(childNode);
  }

  /**
   * Indicates whether <code>parent</code> contains or is they same as
   * <code>child</code>.
   *
   * @param parent The candidate parent
   * @param child The candidate child
   * @return <code>true</code> if <code>parent</code> is the same as
   * <code>child</code> or a descendant of <code>parent</code>
   */
  private static boolean contains(StructuredPropertyAccess parent,
                                  StructuredPropertyAccess child) {
    if (parent == child) {
      return true;
    }
    Iterator iterator = parent.getChildNodes();
    while (iterator.hasNext()) {
      StructuredPropertyAccess childNode =
        (StructuredPropertyAccess)iterator.next();
      if (contains(childNode, child)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Children are appended by reference, not copied. Afterwards the same child objects belong to
   * both this node and other, so an edit made through one tree shows in the other.
   */
  public void addAll(StructuredPropertyAccess other) {
    // all properties
    Iterator iterator = other.getProperties();
    while (iterator.hasNext()) {
      String key = (String)iterator.next();
      String value = other.getProperty(key, null);
      setProperty(key, value);
    }
    // all children
    iterator = other.getChildNodes();
    while (iterator.hasNext()) {
      StructuredPropertyAccess child =
        (StructuredPropertyAccess)iterator.next();
      appendChild(child);
    }
  }

  public void setBooleanProperty(String key, boolean value) {
    setProperty(key, Boolean.toString(value));
  }

  /**
   * Boolean.valueOf yields true only for "true" in any case. Any other stored text, such as "yes"
   * or "1", gives false, not defaultValue.
   */
  public boolean getBooleanProperty(String key, boolean defaultValue) {
    boolean ret;
    Object property = get(key);
    if (property != null) {
      ret = Boolean.valueOf(property.toString());
    }
    else {
      ret = defaultValue;
    }
    return ret;
  }

  public void setIntegerProperty(String key, int value) {
    setProperty(key, Integer.toString(value));
  }

  /**
   * defaultValue is used only when the key is absent. A stored value that is not a decimal int,
   * e.g. "abc" or "", makes Integer.valueOf throw NumberFormatException.
   */
  public int getIntegerProperty(String key, int defaultValue) {
    int ret;
    Object property = get(key);
    if (property != null) {
      ret = Integer.valueOf(property.toString());
    }
    else {
      ret = defaultValue;
    }
    return ret;
  }

  ///////////////////////
  // StructuredPropertyAccess Interface specific addendum
  ///////////////////////
  /**
   * Removes <code>childNode</code> from this node.
   *
   * @param childNode The child node to remove. Has no affect if this
   * StructuredPropertyAccess is not a parent of <code>childNode</code>
   */
  public void removeChild(StructuredPropertyAccess childNode) {
    // ArrayList.remove(Object) compares with equals and drops only the first occurrence.
    _childNodes.remove(childNode);
  }

  /**
   * Removes all children.
   */
  public void removeAllChildren() {
    _childNodes.clear();
  }

  /**
   * Returns whether this node has attributes.
   */
  public boolean hasAttributes() {
    return ! _map.isEmpty();
  }

  /**
   * Returns whether this node has children.
   */
  public boolean hasChildNodes() {
    return ! _childNodes.isEmpty();
  }

  public Iterator getProperties() {
    return _map.keySet().iterator();
  }

  ///////////////////////
  // Save/Load Related methods
  ///////////////////////

  /**
   * Saves a collection to an xml file. The root element
   * will be labeled with the collection's name.  Each
   * child node is saved as an element, and each property
   * as an attribute.
   *
   * @param structuredPropertyAccess The data to save to
   * XML
   * @param file The destination file
   * @throws IOException If a problem arises saving the file
   */
  public static void
  saveToXML(StructuredPropertyAccess structuredPropertyAccess, File file)
    throws IOException {
    // The whole tree is built before the FileOutputStream is opened. A DOMException from the root
    // element therefore leaves an existing file untruncated.
    XMLDocument xmlDocument = new XMLDocument();
    Element element = saveToElement(structuredPropertyAccess,
                                      xmlDocument);
    xmlDocument.appendChild(element);
    FileOutputStream fileOutputStream = new FileOutputStream(file);
    BufferedOutputStream bufferedOutputStream =
      new BufferedOutputStream(fileOutputStream);
    xmlDocument.print(bufferedOutputStream);
    bufferedOutputStream.close();
  }

  private static Element
  saveToElement(StructuredPropertyAccess structuredPropertyAccess, XMLDocument ownerDocument) {
    Element element;
    String nodeName = structuredPropertyAccess.getName();
    // To avoid bogus characters, if the name isn't a valid
    // XML node name then store it as an attribute
    if (isValidKey(nodeName)) {
      // isValidKey screens only a few characters, so createElement can still reject a name, e.g.
      // one starting with a digit. The failure is reported and rethrown: for a child the loop
      // below catches it, and for the root it leaves saveToXML.
      try{
        element = ownerDocument.createElement(nodeName);
      }
      catch (DOMException ex) {
        FeedbackManager.addFeedback("Failed to create element [" + nodeName + "]");
        throw ex;
      }
    } // end if
    else {
      // Invalid names are kept verbatim in an attribute, e.g. name "a/b" is written as an _escaped
      // element with _escapedValue="a/b".
      element = ownerDocument.createElement(ESCAPE_STRING);
      element.setAttribute(ESCAPE_VALUE_STRING, nodeName);
    } // end else
    // create attributes
    int invalidKeys = 0;
    Iterator iterator = structuredPropertyAccess.getProperties();
    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      String property = structuredPropertyAccess.getProperty(key, null);
      if (isValidKey(key)) {
        element.setAttribute(key, property);
      } // end if
      else {
        // _escapedN holds the property value and _escapedValueN its name. N counts only escaped
        // keys on this element, from 0 with no gaps, because loadFromElement stops at the first
        // missing number. Example: keys "a b" and "x/y" give _escaped0 and _escaped1.
        element.setAttribute(ESCAPE_STRING + invalidKeys, property);
        element.setAttribute(ESCAPE_VALUE_STRING + invalidKeys, key);
        invalidKeys++;
      } // end else
    } // end while
    // create children
    iterator = structuredPropertyAccess.getChildNodes();
    while (iterator.hasNext()) {
      StructuredPropertyAccess childPropertyAccess =
        (StructuredPropertyAccess) iterator.next();
      // A child whose element cannot be created is reported and left out together with its
      // subtree, while its siblings are still saved.
      try{
        Element childElement = saveToElement(childPropertyAccess, 
                                               ownerDocument);
        element.appendChild(childElement);
      }
      catch (DOMException ex) {
        FeedbackManager.reportException(ex);
      } // end exception
    } // end while
    
    return element;
  }

  /**
   * Indicates whether <code>name</code> is a valid XML key.
   *
   * @param name The name to check.
   * @return <code>true</code> if <code>name</code> is not empty,
   * does not start with a period (".") and contains none of the
   * characters "/", "$", "&lt;", "&gt;" and space
   */
  private static boolean isValidKey(String name) {
    // A null name throws NullPointerException here. An empty name is rejected.
    boolean ret = false;
    if (name.length() > 0 && name.charAt(0) != '.' &&
        !contains(name, "/$<> ")) {
      ret = true;
    } // end if valid key
    return ret;
  }

  /**
   * True if any character of string occurs in chars, e.g. ("a b", "/$<> ") is true because of the
   * space.
   */
  private static boolean contains(String string, String chars) {
    for (int i=0; i<string.length(); i++) {
      char c = string.charAt(i);
      if (chars.indexOf(c) != -1) return true;
    }
    return false;
  }

  /**
   * Loads a collection from an xml file.
   *
   * The operation is essentially the reverse of saveToXML. <br>
   * Element names become collection feature names. <br>
   *
   * Element attributes are added as attributes of the corresponding
   * collection features. <br>
   * @param file The source file
   * @throws IOException File read problem
   * @throws SAXException Parsing problem
   * @throws XMLParseException Parsing problem
   */
  public static 
  DefaultStructuredPropertyAccess loadFromXML(File file)
    throws SAXException, XMLParseException, IOException
  {
    FileInputStream fileInputStream = new FileInputStream(file);
    BufferedInputStream bufferedInputStream =
      new BufferedInputStream(fileInputStream);
    DOMParser domParser = new DOMParser();
    // Whitespace-only text, such as indentation between elements, is dropped so it does not turn
    // into TEXT children.
    domParser.setPreserveWhitespace(false);
    try {
      domParser.parse(bufferedInputStream);
    }
    finally {
      bufferedInputStream.close();
    }
    XMLDocument xmlDocument = domParser.getDocument();
    Element root = xmlDocument.getDocumentElement();
    DefaultStructuredPropertyAccess defaultStructuredPropertyAccess =
      loadFromElement(root);
    return defaultStructuredPropertyAccess;
  }

  /**
   * Builds a node from an xml DOM element
   */
  private static DefaultStructuredPropertyAccess loadFromElement(Element root) {
    // Every attribute is copied first, including the _escaped bookkeeping ones. The bookkeeping
    // entries are then removed below.
    String nodeName = root.getNodeName();
    DefaultStructuredPropertyAccess defaultStructuredPropertyAccess =
      new DefaultStructuredPropertyAccess(nodeName);
    NamedNodeMap attributes = root.getAttributes();
    int attributesLength = attributes.getLength();
    for (int i=0; i<attributesLength; i++) {
      Attr attribute = (Attr) attributes.item(i);
      String key = attribute.getNodeName();
      String value = attribute.getNodeValue();
      defaultStructuredPropertyAccess.setProperty(key, value);
    } // end for i
    // The real name comes from _escapedValue, or "" when that attribute is missing.
    if (ESCAPE_STRING.equals(nodeName)) {
      String realNodeName =
        defaultStructuredPropertyAccess.getProperty(ESCAPE_VALUE_STRING, "");
      defaultStructuredPropertyAccess.setName(realNodeName);
      defaultStructuredPropertyAccess.removeProperty(ESCAPE_VALUE_STRING);
    } // end if problem-name
    int escapedKeyCounter = 0;
    // Stops at the first absent _escapedN, so numbering must start at 0 and run without gaps, as
    // saveToElement writes it.
    while (true) {
      String escapedKeyKey = ESCAPE_STRING + escapedKeyCounter;
      String escapedKey =
        defaultStructuredPropertyAccess.getProperty(escapedKeyKey, null);
      if (escapedKey == null) {
         break;
      }
      defaultStructuredPropertyAccess.removeProperty(escapedKeyKey);
      String escapedValueKey = ESCAPE_VALUE_STRING + escapedKeyCounter;
      String escapedValue =
        defaultStructuredPropertyAccess.getProperty(escapedValueKey, null);
      if (escapedValue != null) {
        defaultStructuredPropertyAccess.removeProperty
          (ESCAPE_VALUE_STRING+ escapedKeyCounter);
        defaultStructuredPropertyAccess.setProperty(escapedValue, escapedKey);
      } // end if
      escapedKeyCounter++;
    } // end while
    // convert children
    NodeList childNodes = root.getChildNodes();
    int childrenLength = childNodes.getLength();
    for (int i=0; i<childrenLength; i++) {
      Node childNode = childNodes.item(i);
      switch (childNode.getNodeType()) {
      case Node.ELEMENT_NODE:
        {
        Element element = (Element) childNode;
        DefaultStructuredPropertyAccess child = loadFromElement(element);
        defaultStructuredPropertyAccess.appendChild(child);
        }
        break;
      // Each text node becomes its own child named TEXT, kept in document order among the element
      // children. Saving writes such a child back as a TEXT element, not as text.
      case Node.TEXT_NODE:
        {
          // Create a child StructuredPropertyAccess to model the
          // text content
          DefaultStructuredPropertyAccess child =
            new DefaultStructuredPropertyAccess(TEXT);
          String value = childNode.getNodeValue();
          child.put(TEXT, value);
          defaultStructuredPropertyAccess.appendChild(child);
        }
        break;
        // CDATA sections, comments and processing instructions are not TEXT_NODE and are dropped.
        default:
          break;
      }
    }
    return defaultStructuredPropertyAccess;
  }

}
