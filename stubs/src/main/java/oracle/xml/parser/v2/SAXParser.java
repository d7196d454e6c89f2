// Stand-in for the XML parser API (oracle.xml.parser.v2.SAXParser): a SAX XMLReader, Xerces' own.
package oracle.xml.parser.v2;

public class SAXParser extends org.apache.xerces.parsers.SAXParser {
}
