package oracle.sysman.ccr.netmgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * SAX2 based parser for collection xml file parsing
 */
public class CollectionXMLFileParser extends DefaultHandler
{
  /**
   * Attribute names read from the UPLOAD element.
   */
  public static final String UPLOAD_ATTR_IS_PROXY = "PROXY";
  public static final String UPLOAD_ATTR_PROXY_HOST = "PHOST";
  public static final String UPLOAD_ATTR_PROXY_HOME = "PHOME";
  public static final String UPLOAD_ATTR_PROXY_CFGHOME = "PCFGHOME";

  private static final String UPLOAD_TAG = "UPLOAD";
  private boolean m_isProxyTarget = false;
  /**
   * Defaults to an empty string, so the getters return "" rather than null for a collection that
   * is not a proxy target.
   */
  private String m_proxyHost = "";
  private String m_proxyHome = "";
  private String m_proxyCfgHome = "";

  /**
   * Constructor
   *
   * @param collectionFile the collection xml file
   *
   * @throws org.xml.sax.SAXException
   */
  public CollectionXMLFileParser(File collectionFile)
    throws SAXException
  {
    FileInputStream fin = null;
    XMLReader parser = null;
    InputSource inSrc = null;

    // The whole file is parsed in the constructor, so the getters are final once it returns.
    try
    {
      // Create SAX2 parser...
      parser =
        XMLReaderFactory.createXMLReader("oracle.xml.parser.v2.SAXParser");
        // Do not resolve external entities where the parser allows it
        try
        {
          // Parsers that do not know a feature throw a SAXException subclass. It is ignored and
          // parsing goes on with the parser's defaults.
          parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
          parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (SAXException e)
        {
          // feature not supported by this parser
        }
        // Set the ContentHandler...
        parser.setContentHandler(this);

        fin = new FileInputStream(collectionFile);
        // The stream is opened here so the finally block can always close it, even when parsing
        // fails.
        inSrc = new InputSource(fin);
        // do not use parse(systemId)
        parser.parse(inSrc);

    }
    catch (IOException ioe)
    {
      // IOException is wrapped so the constructor throws only SAXException.
      throw new SAXException(ioe.toString());
    }
    catch (SAXException se)
    {
      // This also catches the missing-attribute exception from startElement and adds the file name
      // to it.
      throw new SAXException(
        "Proxy parameter parsing failed for file " + collectionFile.getName() +
        ". " + se.toString());
    }
    finally
    {
      if (fin != null)
      {
        try
        {
          // A failed close is ignored so it cannot replace the parse result or exception.
          fin.close();
        }
        catch (IOException e)
        {
        }
      }
    }

  } //end of CollectionXMLFileParser()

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
   * @exception SAXException if a proxy target lacks the proxy host or home
   */
  public void startElement(String uri, String localName, String qName,
                           Attributes attrs)
    throws SAXException
  {
    // qName is matched ignoring case, so a prefixed name does not match. Each UPLOAD element is
    // handled, and a later one overwrites the values of an earlier one.
    if (qName.equalsIgnoreCase(UPLOAD_TAG))
    {
      String strIsProxy = attrs.getValue(UPLOAD_ATTR_IS_PROXY);
      if (strIsProxy != null)
      {
        // Boolean.valueOf gives true only for "true" in any case. Any other value means not a
        // proxy, and the host and home keep their previous values.
        m_isProxyTarget = Boolean.valueOf(strIsProxy).booleanValue();
        if (m_isProxyTarget)
        {
          // Only checks that the attributes are present; an empty value passes.
          if ( (attrs.getIndex(UPLOAD_ATTR_PROXY_HOST) == -1) ||
              (attrs.getIndex(UPLOAD_ATTR_PROXY_HOME) == -1))
          {
            throw new SAXException(
              "For a proxy target, both " + UPLOAD_ATTR_PROXY_HOST + " and " +
              UPLOAD_ATTR_PROXY_HOME + " attributes must be present in the " +
              UPLOAD_TAG + " tag.");
          }

          m_proxyHost = attrs.getValue(UPLOAD_ATTR_PROXY_HOST);
          m_proxyHome = attrs.getValue(UPLOAD_ATTR_PROXY_HOME);
          // Null when PCFGHOME is absent, so getProxyCfgHome() can return null even for a proxy
          // target.
          m_proxyCfgHome = attrs.getValue(UPLOAD_ATTR_PROXY_CFGHOME); //may be null
        }
      }
    }
  }

  /**
   * Document handler for the end of an element; nothing to do
   *
   * @param uri      uniform resource identifier
   * @param localName local name of the element
   * @param qname    qualified name
   */
  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {

  }

  /**
   * Find out if the collection is targeted at a proxy target
   *
   * @return true if proxy target, false if not
   */
  public boolean isProxyTarget()
  {
    return m_isProxyTarget;
  }

  /**
   * Return the proxy host
   *
   * @return proxy host - maybe a empty string is not a proxy target
   */
  public String getProxyHost()
  {
    return m_proxyHost;
  }

  /**
   * Return the proxy home
   *
   * @return proxy home - maybe a empty string is not a proxy target
   */
  public String getProxyHome()
  {
    return m_proxyHome;
  }

  /**
   * Return the proxy config home
   *
   * @return proxy config home - maybe a empty string is not a proxy target
   */
  public String getProxyCfgHome()
  {
    return m_proxyCfgHome;
  }


} //end of class
