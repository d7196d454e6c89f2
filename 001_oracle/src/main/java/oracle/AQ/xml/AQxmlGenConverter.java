/*
 * Defines the contract of an envelope converter: generateAQxmlDocument reads the AQ/XML documents
 * out of a parsed envelope, and generateDOMDocument writes them back into a new one. The schema
 * location and compiled schema are set before reading, and cloneConverter gives each request a
 * copy of its own.
 */
package oracle.AQ.xml;

import org.w3c.dom.Document;

/**
 * Converts between the DOM document of one envelope format and AQ/XML documents. A converter
 * is registered with the servlet context under the namespace of its envelope (IDAP or SOAP);
 * each request works on a clone, which shares the compiled schema.
 */
abstract class AQxmlGenConverter
{
  /** The namespace of the envelope this converter reads and writes. */
  public abstract String getNamespace();

  /**
   * Where the schema in use is read from; setSchemaLocation changes it.
   */
  public abstract String getSchemaLocation();

  /** A location other than the bundled aqxml.xsd; null keeps the bundled one. */
  public abstract void setSchemaLocation(String schemaLocation) throws AQxmlException;

  /** The compiled schema that incoming documents are validated against. */
  public abstract Object getSchemaObject() throws AQxmlException;

  /** The AQ/XML documents in the body of the envelope. */
  public abstract AQxmlDocument[] generateAQxmlDocument(Document doc) throws AQxmlException;

  /** Writes the envelope with the given documents in its body into the empty DOM document. */
  public abstract void generateDOMDocument(Document document, AQxmlDocument[] aqxml)
    throws AQxmlException;

  /**
   * Single-document form of the array overload, for an envelope whose body holds one document.
   */
  public abstract void generateDOMDocument(Document document, AQxmlDocument aqxml)
    throws AQxmlException;

  /**
   * Gives the copy that a single request works on.
   */
  public abstract AQxmlGenConverter cloneConverter() throws AQxmlException;
}
