package oracle.AQ.xml;

/**
 * Base class of every AQ/XML document: the client requests, the server responses and the fault.
 * A converter turns the documents of one envelope into a DOM document and back.
 */
public abstract class AQxmlDocument
{
}
