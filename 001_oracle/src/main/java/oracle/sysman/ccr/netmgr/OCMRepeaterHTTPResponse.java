/*
 * Turns a repeater reply into an ordinary-looking response. The constructor reads the HTTP status
 * and parses the XML body with a SAX handler that writes the repeater codes, message and body
 * straight into this object's fields. It then decrypts a hex-encoded body with the session key and
 * folds the repeater codes into one status code and reason line. The overridden getters return
 * these stored values, not the wrapped response, since all reading happens during construction.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.ParseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.GeneralSecurityException;

import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.common.network.OCMTunnelCommon;
import oracle.sysman.ccr.util.Utils;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class OCMRepeaterHTTPResponse extends OCMHTTPResponse {
	
	private static Logger s_log = Logger.getInstance(OCMRepeaterHTTPResponse.class);

    /**
     * Repeater-level errors are reported as this base plus the OCMR code; for example, OCMR code 5
     * gives status 905.
     */
    private static final int OCMR_BASE_ERROR_CODE = 900;    

	protected OCMRepeaterHTTPResponse(HTTPResponse response, byte[] symmKey)
			throws IOException, ModuleException, GeneralSecurityException {
		super(response);
		m_statusCode = response.getStatusCode();
		m_reasonLine = response.getReasonLine();
		if (s_log.isDebugEnabled()) {
			s_log.debug("Repeater status="+m_statusCode+" {"+m_reasonLine+"}");
		}
		// parse the response
		try {
			// The handler parses in its own constructor and fills m_ccrStatusCode,
			// m_ocmrStatusCode, m_message and m_data. The field initializers at the end of the
			// class run before this constructor body, so they do not reset what the handler
			// writes.
			new OCMHTTPResponseXMLParser(this);
			if (m_data != null && m_data.length > 0) {
				String raw = new String(m_data);
				// A body starting with a letter or digit is taken as hex ciphertext, then decoded
				// and decrypted with the session key; anything else is kept as clear text. The
				// length is checked first, so charAt(0) never sees an empty string.
				if (Character.isLetterOrDigit(raw.charAt(0))) {
					m_data = Utils.fromHex(raw);
					byte[] decrypted = OCMTunnelCommon.decryptSymmetric(m_data, symmKey, 2);
					if (s_log.isDebugEnabled()) {
						s_log.debug("decrypt data: '" + new String(decrypted) + "'");
					}
					m_data = decrypted;
				} else {
					m_data = raw.getBytes();
					if (s_log.isDebugEnabled()) {
						s_log.debug("clear text data: '" + raw + "'");
					}
				}
			}
		} catch (SAXException se) {
			if (s_log.isDebugEnabled()) {
				s_log.debug("Error parsing HTTPResponse.");
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				se.printStackTrace(pw);
				s_log.debug(sw.toString());
			}
			// discard anything parsed before the failure so the response is not taken as success
			m_ccrStatusCode = 0;
			m_ocmrStatusCode = 0;
			m_message = null;
			m_data = null;
		}
		
		// Only a status below 300 is remapped. For example, HTTP 200 with OCMR 0 and CCR 404
		// becomes 404 with the body as reason, and OCMR 3 gives 903 with the parsed message. After
		// a parse failure both codes are 0, so a 200 becomes status 0.
		if (m_statusCode < 300) {
        	// successful status code so make sure we check for errors in the ocmr header
			if (m_ocmrStatusCode == 0) {
				m_statusCode = m_ccrStatusCode;
				if (m_ccrStatusCode >= 300 && m_data != null) {
					m_reasonLine = new String(m_data);
				} 				
			} else {
				m_statusCode = OCMR_BASE_ERROR_CODE + m_ocmrStatusCode;
				m_reasonLine = m_message;
			}
		} 
	}
	
	protected int getStatusCode() {
		return m_statusCode;
	}

	protected String getReasonLine() {
		return m_reasonLine;
	}
	
	protected String getText() throws IOException, ModuleException, ParseException {
		String rv = "";
		if (m_data != null) {
			rv = new String(m_data);
		}
		return rv;
	}

	/**
	 * Returns null, not an empty stream, when the reply had no body; getText returns an empty
	 * string in that case.
	 */
	protected InputStream getInputStream() throws IOException, ModuleException {
		InputStream rv = null;
		if (m_data != null) {
			rv = new ByteArrayInputStream(m_data);
		}
		return rv;
	}

	protected byte[] getData() throws IOException, ModuleException {
		return m_data;
	}
	
	protected String getRepeaterMessage() {
		return m_message;
	}

    private static class OCMHTTPResponseXMLParser extends DefaultHandler
	{
		private final OCMRepeaterHTTPResponse outerResponse;
		private StringBuffer im_buffer;
		
		public OCMHTTPResponseXMLParser(OCMRepeaterHTTPResponse repeaterResponse)
			throws SAXException {
		
			outerResponse = repeaterResponse;
			im_buffer = null;

	        try
	        {				        	
	        	// Use the Oracle SAX parser
	        	XMLReader parser = XMLReaderFactory.createXMLReader("oracle.xml.parser.v2.SAXParser");

				// set the content handler
	            parser.setContentHandler(this);

				// never fetch external entities
	            parser.setEntityResolver(this);
				
				// Parse the response stream
				InputStream instream = repeaterResponse.m_response.getInputStream();
	            parser.parse(new InputSource(instream));
	            instream.close();
	        }
	        catch (IOException ioe)
	        {
	            throw new SAXException(ioe.toString());
	        } catch (ModuleException e) {
	            throw new SAXException(e.toString());
			}
		}

		/**
		 * Every external entity resolves to empty input, so a DOCTYPE in the reply never makes the
		 * parser fetch anything.
		 */
		public InputSource resolveEntity(String publicId, String systemId)
		throws IOException, SAXException
		{
			return new InputSource(new StringReader(""));
		}

		public void startDocument()
		throws SAXException
		{
			//do nothing
		}


		public void endDocument()
		throws SAXException
		{
			//do nothing
		}


		public void startElement(
		String  uri,
		String  localName,
		String  qName,
		Attributes   attributes
		)
		throws SAXException
		{		
			if (qName.equalsIgnoreCase("Service_Response_Code"))
			{
	            try
	            {
		            // A missing or non-numeric CCR_CODE or OCMR_CODE attribute makes parseInt
		            // fail. That failure is rethrown as SAXException, which clears all parsed
		            // values in the outer constructor.
		            outerResponse.m_ccrStatusCode = Integer.parseInt(attributes.getValue("CCR_CODE"));
		            outerResponse.m_ocmrStatusCode = Integer.parseInt(attributes.getValue("OCMR_CODE"));
		            if (s_log.isDebugEnabled()) {
		            	s_log.debug("Parsed status="+outerResponse.m_ccrStatusCode+", OCMR="+outerResponse.m_ocmrStatusCode);
		            }
	            }
	            catch(Exception e)
	            {
	                throw new SAXException(e.toString());
	            }
			}
			else if (qName.equalsIgnoreCase("Service_Response_Message") ||
					 qName.equalsIgnoreCase("Service_Response_Body") )
			{
				// prep to collect the element text
				im_buffer = new StringBuffer();
			}
		} // end startElement(...)


		public void endElement(String uri, String localName, String qName)
		throws SAXException
		 {
		    // Text is stored only on the matching end tag. The buffer is then cleared, so text
		    // between elements is not collected.
		    if (qName.equalsIgnoreCase("Service_Response_Message"))
		    {
		    	if (im_buffer != null) {
		    		outerResponse.m_message = im_buffer.toString();
		    		im_buffer = null;
		    	}
		    }
		    else if (qName.equalsIgnoreCase("Service_Response_Body"))
		    {
		    	if (im_buffer != null) {
		    		outerResponse.m_data = im_buffer.toString().getBytes();
		    		im_buffer = null;
		    	}
		    }
		}

		
		public void characters(char[] ch, int start, int length) throws SAXException {
			// gather the body buffer
			if (im_buffer != null) {
				// An element's text may arrive in several chunks, so it is appended rather than
				// assigned. Text outside the message and body elements is dropped because the
				// buffer is null there.
				im_buffer.append(ch, start, length);
			}
		}
			 
	} // endclass OCMHTTPResponseXMLParser

    /**
     * Zero or null here means a reply without a Service_Response_Code element reads as codes 0.
     */
    private int m_ccrStatusCode = 0;
    private int m_ocmrStatusCode = 0;
    private int m_statusCode = 0;
    private String m_reasonLine = null;
	private String m_message = null;
    private byte[] m_data = null;

}
