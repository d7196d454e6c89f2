package oracle.sysman.ccr.netmgr;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.exception.network.InvalidResponseException;
import oracle.sysman.ccr.common.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Parses a server upload response in the constructor. SUCCESS sets the success flag and FAILURE
 * clears it, so the last of them in the document decides.
 */
public class DiagnosticResponse extends DefaultHandler
{

  // The logger object
  private static Logger s_logger = Logger.getInstance(DiagnosticResponse.class);

  // The message bundle
  private static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.netmgr.OCMNetwork");

  /**
   * Flag to indicate upload success.
   */
  private boolean m_successful = false;

  /**
   * Session ID.
   */
  private String m_sessionID = null;

  /**
   * Failure code, if any.
   */
  private int m_failureCode = -1;

  /**
   * Failure message, if any.
   */
  private String m_failureMsg = null;

  /**
   * Success tag.
   */
  private static final String SUCCESS = "SUCCESS";

  /**
   * Session tag.
   */
  private static final String SESSION = "SESSION";

  /**
   * Session id attribute.
   */
  private static final String SESSION_ID = "ID";

  /**
   * Failure tag
   */
  private static final String FAILURE = "FAILURE";

  /**
   * Message tag.
   */
  private static final String MESSAGE = "MESSAGE";

  /**
   * Failure code attribute.
   */
  private static final String CODE = "CODE";

  /**
   * Buffer for temporary characters.
   */
  private StringBuffer buffer = null;

  /**
   * String representation of the response
   */
  private String responseXML = null;

  /**
   * Creates a DiagnosticResponse object from given byte[]
   *
   * @param response response message in byte[] format
   */
  public DiagnosticResponse(byte[] response)
    throws InvalidResponseException
  {
    try
    {
      // Null or empty input is rejected before any parser is made. InvalidResponseException is not
      // caught by the handlers below, so it reaches the caller.
      if (response == null || response.length == 0)
      {

        String sMessage = s_msgBundle.getMessage(
          OCMNetworkMsgID.INVALID_RESPONSE, false,
          new Object[]
          {"Empty response received."});
        throw new InvalidResponseException(sMessage);

      }

      if (s_logger.isDebugEnabled())
      {
        // Decodes with the platform default charset; used only for the debug log.
        s_logger.debug("Server Response: " + new String(response));

      }

      // Create SAX2 parser...
      XMLReader parser =
        XMLReaderFactory.createXMLReader("oracle.xml.parser.v2.SAXParser");
      // Do not resolve external entities where the parser allows it
      try
      {
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (SAXException e)
      {
        // feature not supported by this parser
      }
      // Set the ContentHandler...
      parser.setContentHandler(this);
      // With this handler, errors and warnings also stop the parse through the methods below.
      parser.setErrorHandler(this);

      ByteArrayInputStream bais = new ByteArrayInputStream(response);
      parser.parse(new InputSource(bais));
      bais.close();
    }
    catch (SAXException e)
    {
      // Every parse failure, including a bad FAILURE code, reaches the caller as
      // InvalidResponseException.
      String sMessage = s_msgBundle.getMessage(
        OCMNetworkMsgID.INVALID_RESPONSE, false, new Object[]
        {e.getMessage()});
      throw new InvalidResponseException(sMessage);
    }
    catch (IOException e)
    {
      String sMessage = s_msgBundle.getMessage(
        OCMNetworkMsgID.INVALID_RESPONSE, false, new Object[]
        {e.getMessage()});
      throw new InvalidResponseException(sMessage);
    }
  }

  /**
   * Prints the logging information for Server Response
   */
  public void startDocument()
  {
    if (s_logger.isDebugEnabled())
    {
      s_logger.debug("Started parsing server response");

    }

  }

  /**
   * Prints logging information for end of server response
   */
  public void endDocument()
  {
    if (s_logger.isDebugEnabled())
    {
      s_logger.debug("End of server response.");

    }

  }

  /**
   * Parses the start element
   *
   * @param uri      uniform resource identifier
   * @param localName local name of the element
   * @param qname     qualified name
   * @param attr   the Attributes of the element
   *
   * @exception SAXException on an invalid failure code
   */
  public void startElement(String uri, String localName, String qName,
                           Attributes attr)
    throws SAXException
  {
    // Tags are matched on qName, ignoring case.
    if (qName.equalsIgnoreCase(SUCCESS))
    {
      m_successful = true;
    }
    else if (qName.equalsIgnoreCase(SESSION))
    {
      // Null when the ID attribute is absent.
      m_sessionID = attr.getValue(SESSION_ID);
    }
    else if (qName.equalsIgnoreCase(FAILURE))
    {
      // Clears success even if a SUCCESS element came earlier.
      m_successful = false;
      try
      {
        // A missing CODE attribute makes parseInt throw too, so it stops the parse like a
        // non-numeric code.
        m_failureCode = Integer.parseInt(attr.getValue(CODE));
      }
      catch (NumberFormatException e)
      {
        if (s_logger.isDebugEnabled())
        {
          s_logger.debug("Failed to convert error code: " +
                         attr.getValue(CODE) + " to integer");
        }
        throw new SAXException(e.getMessage());
      }
    }
    else if (qName.equalsIgnoreCase(MESSAGE))
    {
      // Text is collected only between a MESSAGE start and its end, since characters() ignores
      // text while the buffer is null.
      buffer = new StringBuffer();
    }
  }

  /**
   * Stores the failure message at the end of the message element
   *
   * @param uri      uniform resource identifier
   * @param localName local name of the element
   * @param qname     qualified name
   */
  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {

    if (qName.equalsIgnoreCase(MESSAGE))
    {
      // A later MESSAGE element replaces the text of an earlier one.
      m_failureMsg = buffer.toString();
      buffer = null;
      if (s_logger.isDebugEnabled())
      {
        s_logger.debug("Upload response failure code: " + m_failureCode +
                       ", message: " +
                       m_failureMsg);

      }

    }

  }

  /**
   * Override to make collect data
   *
   * @param  ch - the character data chunk
   * @param  start - start position
   * @param  length - length to copy
   * @throws SAXException if something bad happens
   */
  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
    if (buffer != null)
    {
      // The parser may deliver one text node in several chunks, so each chunk is appended.
      buffer.append(ch, start, length);
    }
  }

  /**
    * Report an error
    * @param SAXParseException e  Error Condition
    */
  public void error(SAXParseException e)
    throws SAXException
  {
    if (s_logger.isDebugEnabled())
    {
      s_logger.debug(e.getMessage());

    }
    throw new SAXException(e);
  }

  /**
    * Report a warning as an error
    * @param SAXParseException e  Error Condition
    */
  public void warning(SAXParseException e)
    throws SAXException
  {
    if (s_logger.isDebugEnabled())
    {
      s_logger.debug(e.getMessage());

    }
    // Warnings stop the parse as well, so the caller gets InvalidResponseException for them too.
    throw new SAXException(e);
  }

  /**
    * Report an error
    * @param SAXParseException e  Error Condition
    */
  public void fatalError(SAXParseException e)
    throws SAXException
  {
    if (s_logger.isDebugEnabled())
    {
      s_logger.debug(e.getMessage());

    }
    throw new SAXException(e);
  }

  /**
   * Returns the boolean value disclosing the success/failure of Upload
   * process
   *
   * @return boolean success/failure of Upload process
   */
  public boolean isSuccessful()
  {
    // True only when a SUCCESS element was seen with no FAILURE after it.
    return m_successful;
  }

  /**
   * Returns the session id of the newly created session at the server
   * side
   *
   * @return session id of the newly created session
   */
  public String getSessionID()
  {
    return m_sessionID;
  }

  /**
   * Returns the failure message got from the Server Response
   *
   * @return failure Message from the Server Response
   */
  public String getFailureMsg()
  {
    return m_failureMsg;
  }

  /**
   * Returns the failure code
   *
   */
  public int getFailureCode()
  {
    // -1 when no FAILURE element was parsed.
    return m_failureCode;
  }

  /**
   * Returns the string representation of DiagnosticResponse
   * Object
   *
   * @return string representation of DiagnosticResponse
   * Object
   */
  public String toString()
  {
    return responseXML;
  }

} //End of class
