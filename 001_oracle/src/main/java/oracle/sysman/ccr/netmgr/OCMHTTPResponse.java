/*
 * Wraps an HTTPClient response behind one set of accessors, and in createResponse chooses between
 * this plain pass-through form and a repeater form that decodes an encrypted reply. A POST that
 * carries a symmetric key gets the repeater subclass, built by reflection from its class name.
 * Every other case gets this class, whose getters read straight from the wrapped response. The
 * subclass overrides the getters, so callers see decoded status, text and data without knowing
 * which form they hold.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.ParseException;
import HTTPClient.URI;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import oracle.sysman.ccr.common.logging.Logger;

/**
 * Wrapper around HTTPResponse. Responses to encrypted repeater posts are
 * handled by the OCMRepeaterHTTPResponse subclass.
 */
public class OCMHTTPResponse {

	private static Logger s_log = Logger.getInstance(OCMHTTPResponse.class);

	// types of connections
	protected final static int TYPE_POST = 1;
	protected final static int TYPE_GET = 2;

	protected HTTPResponse m_response = null;

	/**
	 * Example: TYPE_POST with a key yields the repeater response, while TYPE_GET, or a POST with a
	 * null key, yields this class. Any failure while building the repeater form, including one
	 * thrown by its constructor, surfaces as NetworkException.
	 */
	public static OCMHTTPResponse createResponse(HTTPResponse response, int type, byte[] symmKey)
		throws IOException, ModuleException, GeneralSecurityException, NetworkException {

		OCMHTTPResponse ocmResponse;

		if (type == TYPE_POST && symmKey != null) {
			s_log.debug("Creating a OCMRepeaterHTTPResponse object");
			try {
				Class cls = Class.forName("oracle.sysman.ccr.netmgr.OCMRepeaterHTTPResponse");
				java.lang.reflect.Constructor[] cons;
				cons = cls.getDeclaredConstructors();

				Object[] params = { response, symmKey };
				// Takes the first declared constructor, which works because the repeater class
				// declares only one, taking the response and then the key in that order.
				ocmResponse = (OCMHTTPResponse) cons[0].newInstance(params);
			} catch (Exception e) {
				s_log.debug("Can't create a repeater response object", e);
				throw new NetworkException("Can't create a repeater response object", e);
			}
		} else {
			s_log.debug("Creating a OCMHTTPResponse object");
			ocmResponse = new OCMHTTPResponse(response);
		}

		return ocmResponse;

	}
	
	protected OCMHTTPResponse(HTTPResponse response)
		throws IOException, ModuleException, GeneralSecurityException {
		m_response = response;
	}

	protected int getStatusCode() throws IOException, ModuleException {
		return m_response.getStatusCode();
	}

	protected String getReasonLine() throws IOException, ModuleException {
		return m_response.getReasonLine();
	}

	protected String getText() throws IOException, ModuleException, ParseException {
		return m_response.getText();
	}

	protected String getHeader(String hdr) throws IOException, ModuleException {
		return m_response.getHeader(hdr);
	}

	protected URI getEffectiveURI() throws IOException, ModuleException {
		return m_response.getEffectiveURI();
	}

	protected InputStream getInputStream() throws IOException, ModuleException {
		return m_response.getInputStream();
	}

	protected byte[] getData() throws IOException, ModuleException {
		return m_response.getData();
	}

}
