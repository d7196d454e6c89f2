package oracle.sysman.ccr.netmgr;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import oracle.sysman.ccr.common.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The HarvesterClientActionsXMLParser is the SAX2 parser for parsing the
 * Harvester GetCommandRecords output file.
 *
 *
 */
public class HarvesterClientActionsXMLParser
  extends DefaultHandler
{

  /**
   * Parses the whole input in the constructor. Each CSIRegistrationRecord element becomes one
   * HarvesterClientAction, in document order.
   */
  private static Logger s_log =
    Logger.getInstance(HarvesterClientActionsXMLParser.class);


  /**
   * List of harvester client actions contained in file.
   */
  private List m_harvesterClientActionList = null;

  /**
   * The last harvester client action we found in file.
   */
  private HarvesterClientAction m_actionLastFound = null;

  /**
   * Constructor
   *
   * @param sInput The contents of the Harvester GetCommandRecords output file
   * as a String
   *
   * @throws org.xml.sax.SAXException
   */
  protected HarvesterClientActionsXMLParser(String sInput)
    throws SAXException
  {
    XMLReader parser = null;

    // Created before parsing, so the list is empty, not null, when there are no records.
    m_harvesterClientActionList = new Vector();

    try
    {
      // Create SAX2 parser...
      parser = XMLReaderFactory.
        createXMLReader("oracle.xml.parser.v2.SAXParser");
      // Do not resolve external entities where the parser allows it
      try
      {
        // Parsers that do not know a feature throw a SAXException subclass. It is ignored and
        // parsing goes on.
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (SAXException e)
      {
        // feature not supported by this parser
      }
      // Set the ContentHandler...
      parser.setContentHandler(this);

      StringReader sr = new StringReader(sInput);
      InputSource inSrc = new InputSource(sr);

      //do not use parse(systemId)
      parser.parse(inSrc);
      sr.close();

    }
    catch (IOException ioe)
    {
      // Only IOException is wrapped. SAXExceptions from the handlers below reach the caller
      // unchanged.
      throw new SAXException(ioe.toString());
    }

  } //end of HarvesterClientActionsXMLParser()


  /**
   * Returns the list of desired harvester client actions.
   *
   * @return a list of HarvesterClientAction objects.
   */
  protected List getActionList()
  {
    return m_harvesterClientActionList;
  }

  /**
   * Document handler for start of XML document
   */
  public void startDocument()
    throws SAXException
  {
  }

  /**
   * Document handler for end of XML document
   */
  public void endDocument()
    throws SAXException
  {
  }

  /**
   * Parses the start element
   *
   * @param uri      uniform resource identifier
   * @param localName local name of the element
   * @param qname     qualified name
   * @param attrs   the Attributes of the element
   *
   * @exception SAXException on a nested record element
   */
  public void startElement(String uri, String localName, String qName,
                           Attributes attrs)
    throws SAXException
  {

    // qName is matched ignoring case. Records may not be nested.
    if (qName.equalsIgnoreCase("CSIRegistrationRecord"))
    {
      // A pending action means a record was opened and not closed, so a nested record is rejected.
      if (m_actionLastFound != null)
      {
        throw new SAXException(
          "HarvesterClientActionsXMLParser.startElement(): Begin " +
          "CSIRegistrationRecord" + " element encountered" +
          " without an end " + "CSIRegistrationRecord" +
          " element.");
      }

      // getValue returns null for each absent attribute, and that null is passed on as it is.
      m_actionLastFound = new HarvesterClientAction(
        attrs.getValue("HOST"),
        attrs.getValue("HOME"),
        attrs.getValue("CONFIG_HOME"),
        attrs.getValue("CSI"),
        attrs.getValue("CIPHER_TEXT"),
        attrs.getValue("REGISTRATION_TYPE"));

    }

  }

  /**
   * Adds the current action to the list at the end of a record element
   *
   * @param uri      uniform resource identifier
   * @param localName local name of the element
   * @param qname    qualified name
   *
   * @exception SAXException on an end element without a begin element
   */
  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    if (qName.equalsIgnoreCase("CSIRegistrationRecord"))
    {
      // An end tag with no pending record is rejected.
      if (m_actionLastFound == null)
      {
        throw new SAXException(
          "HarvesterClientActionsXMLParser.endElement(): End " +
          "CSIRegistrationRecord" + " element encountered" +
          " without a begin " + "CSIRegistrationRecord" + " element.");
      }

      // A record is added only at its end tag, so the list keeps document order.
      m_harvesterClientActionList.add(m_actionLastFound);
      m_actionLastFound = null;
    }

  }



} //End of class
