/*
 * Builds an XML request document from a client request object, POSTs it over HTTP with Basic
 * authentication, and returns the reply body as a string. The name=value part of each reply's
 * Set-Cookie header is stored and sent on later posts, so one instance carries server-side session
 * state across calls. The document converter is created on first use by either posting or printing
 * and is then reused by both. printAQxmlRequest builds the same document as a post but only
 * returns it.
 */
package oracle.AQ.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

/**
 * The AQxmlSession is a client side class that is responsible for holding some of
 * the session state information like cookie and sending the request to the
 * server.
 */
public class AQxmlSession {
	/**
	 * Null until a reply carries Set-Cookie; a later reply without that header leaves the stored
	 * value as it was.
	 */
	String sess_cookie = null;

	String http_user, password, dest_url;

	/**
	 * Each post replaces this with a fresh connection to dest_url.
	 */
	HttpURLConnection url_conn;

	AQxmlGenConverter doc_conv = null;

	AQxmlSession() {
		http_user = null;
		password = null;
		doc_conv = null;
	}

	public AQxmlSession(String url, String user, String passwd) {
		http_user = user;
		password = passwd;
		AQxmlDebug.println("URL: " + url);
		dest_url = url;
		url_conn = null;
		doc_conv = null;
	}

	/**
	 * Any IOException, including a bad URL or an HTTP error status, is traced and rethrown as
	 * AQxmlException 403; AQxmlException from the converter or the encoder is traced and rethrown
	 * unchanged.
	 */
	public String postAQxmlRequest(AQxmlClientRequest req) throws AQxmlException {
		URL client;
		String reply = null;
		String xml_doc = null;

		try {
			client = new URL(dest_url);
			url_conn = (HttpURLConnection) client.openConnection();

			// set authentication
			setUserPassword(url_conn, http_user, password);

			// set the session cookie
			if (sess_cookie != null)
				setHttpCookie(url_conn, sess_cookie);

			// The method and all request properties, including the auth and cookie headers above,
			// must be set before getOutputStream connects, because HttpURLConnection rejects
			// changes once connected.
			url_conn.setRequestMethod("POST");
			url_conn.setDoOutput(true);
			url_conn.setDoOutput(true);
			url_conn.setUseCaches(false);
			url_conn.setRequestProperty("Content-Type", "text/xml");

			StringWriter strw = new StringWriter();
			PrintWriter pw = new PrintWriter(strw);

			XMLDocument xmldoc = new XMLDocument();

			if (doc_conv == null)
				doc_conv = new AQxmlIdapConverter();

			doc_conv.generateDOMDocument(xmldoc, req);

			xmldoc.print(pw);

			xml_doc = strw.toString();
			AQxmlDebug.println("Generated XML: ");
			AQxmlDebug.println(xml_doc);

			OutputStream os = url_conn.getOutputStream();
			PrintWriter ps = new PrintWriter(os);
			ps.println(xml_doc);
			ps.flush();
			os.flush();

			os.close();

			// Calling getInputStream sends the request and reads the reply status and headers, so
			// the Set-Cookie header is available below; an error status throws IOException here.
			url_conn.getInputStream();

			String cookie = getHttpCookie(url_conn);
			if (cookie != null)
				sess_cookie = cookie;

			// Reading the body after the cookie means a failure while reading leaves the new
			// cookie already stored.
			reply = readHttpResponse(url_conn);
		} catch (AQxmlException ae) {
			AQxmlDebug.traceEx(3, "AQxmlSession.postAQxmlRequest-ex", ae);
			throw ae;
		} catch (IOException ioe) {
			AQxmlDebug.traceEx(3, "AQxmlSession.postAQxmlRequest-ex", ioe);
			AQxmlError.throwAQEx(403, ioe);
		}

		return reply;
	}

	public String printAQxmlRequest(AQxmlClientRequest req) throws AQxmlException {
		String xml_doc = null;

		try {
			StringWriter strw = new StringWriter();
			PrintWriter pw = new PrintWriter(strw);

			XMLDocument xmldoc = new XMLDocument();

			if (doc_conv == null)
				doc_conv = new AQxmlIdapConverter();

			doc_conv.generateDOMDocument(xmldoc, req);

			xmldoc.print(pw);

			xml_doc = strw.toString();
			AQxmlDebug.println("Generated XML: \n" + xml_doc);
		} catch (AQxmlException ae) {
			AQxmlDebug.traceEx(3, "AQxmlSession.printAQxmlRequest-ex", ae);
			throw ae;
		} catch (IOException ioe) {
			AQxmlDebug.traceEx(3, "AQxmlSession.printAQxmlRequest-ex", ioe);
			AQxmlError.throwAQEx(403, ioe);
		}

		return xml_doc;
	}

	/**
	 * Reads the body line by line and appends "\n" to each line, so a body "a\r\nb" comes back as
	 * "a\nb\n". An IOException becomes error 403, while any other exception is only logged and the
	 * text read so far is returned.
	 */
	static String readHttpResponse(HttpURLConnection conn) throws AQxmlException {
		StringBuffer strb = null;
		try {
			strb = new StringBuffer();

			AQxmlDebug.println("HTTP response code is " + conn.getResponseCode());

			AQxmlDebug.println("HTTP Content Length: " + conn.getContentLength());
			AQxmlDebug.println("HTTP Content Type: " + conn.getContentType());

			InputStream istr = conn.getInputStream();
			InputStreamReader isr = new InputStreamReader(istr);
			BufferedReader bstr = new BufferedReader(isr);

			String gotline;
			while ((gotline = bstr.readLine()) != null) {
				strb.append(gotline + "\n");

			}
			AQxmlDebug.println("HTTP Content: \n" + strb.toString());
		} catch (IOException ioe) {
			AQxmlDebug.println("Exception-1: " + ioe);
			AQxmlError.throwAQEx(403, ioe);
		} catch (Exception e) {
			AQxmlDebug.println("Exception-1: " + e);
		}

		return ((strb != null) ? strb.toString() : null);
	}

	public AQxmlServerResponse createAQxmlResponse(String xml_resp, DOMParser parser) {
		return null;
	}

	/**
	 * Get the HTTP Cookie from HTTP response.
	 */
	static String getHttpCookie(HttpURLConnection conn) {
		String cookie = null;
		int sep_pos = 0;

		// this reflects the cookie header set by the server
		String server_cookie = conn.getHeaderField("Set-Cookie");

		AQxmlDebug.trace(4, "AQxmlSession.getHttpCookie", "HTTP cookie header " + server_cookie);

		if (server_cookie != null) {
			// keep only the name=value part before any cookie attributes
			sep_pos = server_cookie.indexOf((int) ';');
			// Attributes after the first ';' are dropped, for example "id=abc; Path=/" yields
			// "id=abc"; a header with no ';' is kept whole.
			cookie = (sep_pos >= 0) ? server_cookie.substring(0, sep_pos) : server_cookie;
		}

		AQxmlDebug.trace(4, "AQxmlSession.getHttpCookie", "Cookie: " + cookie);

		return cookie;
	}

	/*
	 * Set the HTTP Cookie in HTTP header.
	 */
	static void setHttpCookie(HttpURLConnection conn, String cookie) {
		AQxmlDebug.trace(4, "AQxmlSession.setHttpCookie", "Cookie: " + cookie);

		// A null cookie leaves the request without a Cookie header.
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
	}

	/*
	 * Set HTTP Basic Auth: the string "userid:password" base64 encoded, set
	 * as the argument to the "Authorization: Basic " value.
	 */
	static void setUserPassword(HttpURLConnection conn, String http_user, String password) throws AQxmlException {
		String userpasswd = null;
		AQxmlBase64Encoder encoder = null;
		String basic_auth_userpass = null;

		// String concatenation turns a null user or password into the text "null", so user "u"
		// with a null password encodes "u:null".
		userpasswd = http_user + ":" + password;
		encoder = new AQxmlBase64Encoder(userpasswd);
		basic_auth_userpass = encoder.processString();

		AQxmlDebug.println("Setting User::  " + http_user);

		// This is where the Basic Auth is set
		conn.setRequestProperty("Authorization", "Basic " + basic_auth_userpass);
	}
}
