package oracle.dbtools.rt.plsql;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.dbtools.apex.OWA;
import oracle.dbtools.apex.OWAStatement;
import oracle.dbtools.common.app.Version;
import oracle.dbtools.common.jdbc.JDBCCall;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCPrincipal;
import oracle.dbtools.common.jdbc.JDBCProxyPrincipal;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.AbstractIterator;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.ReaderStream;
import oracle.dbtools.common.util.StreamCopy;
import oracle.dbtools.common.util.Text;
import oracle.dbtools.common.util.URIs;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.entity.EntityHeader;
import oracle.dbtools.rt.entity.EntityHeaders;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.HttpStatusCode;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.WebException;

/**
 *
 * Package access to subprograms within the Oracle Web Access package(OWA),
 * hiding them within the plsql package for convenience and making other parts
 * of the code cleaner
 *
 *
 */
class OracleWebAccess {

	private final JDBCCallProvider jdbc;

	/**
	 * @param jdbc
	 *            JDBC call provider for using PL/SQL
	 */
	OracleWebAccess(JDBCCallProvider jdbc) {
		this.jdbc = jdbc;
	}

	/**
	 * Initialise OWA.
	 *
	 * @param txn
	 *            transaction, to bind the REST call to the underlying database
	 *            transaction context
	 * @param request
	 *            the request whose headers are passed to OWA
	 * @throws SQLException
	 *             if there is a problem with the database
	 */
	public void init(Transaction txn, RequestEntity request) throws SQLException {
		// OWA headers must be fully built before the INIT call, which sends them all at once.
		OWA.Headers hdrs = getHeaders(request);
		init(txn, hdrs);
	}

	/**
	 * Retrieve the payload stream from the PL/SQL call
	 *
	 * @param txn
	 *            the transaction, to bind the REST call to underlying database
	 *            transaction context
	 * @return the input stream of the http response
	 * @throws SQLException
	 *             if there is a problem with the database
	 *
	 */
	public Entity response(Transaction txn) throws SQLException {
		JDBCCall page = null;
		try {
			// Retrieve JDBC connection and pass to APEX.
			page = jdbc.call(txn, OWAStatement.GET_PAGE.stmt());
			page.bind(Collections.emptyMap());

			// Results from the call
			// the stream and the headers
			Map<String, Object> results = page.execute();
			InputStream content = getStream(results);
			if (content == null) {
				content = StreamCopy.toInputStream((String) results.get("text"));
			}
			// Reads and removes the header block from the front of the stream. What remains of
			// content is the body, so this must happen before the entity is built.
			EntityHeaders headers = consumeHeaders(content);
			InputStream body = content;

			// parseBoolean is false for null or anything other than "true" in any case, so a
			// missing flag means no file download.
			boolean isFile = Boolean.parseBoolean((String) results.get("is_file"));
			if (isFile) {
				String docInfo = (String) results.get("doc_info");
				// docInfo must be "B" or "F". Any other value throws IllegalArgumentException, and
				// null throws NullPointerException. The download call stays open until the
				// returned stream is closed.
				body = download(jdbc, txn, docInfo);
			}

			return Entities.entity(body, headers);
		} catch (IOException e) {
			throw WebException.internalError(e);
		} finally {
			Closeables.close(page);
		}
	}

	/**
	 * Converts a RequestEntity to a Header instance.
	 *
	 * @param request
	 *            the request to convert
	 * @return instance of OWA Headers
	 */
	private OWA.Headers getHeaders(RequestEntity request) {
		URI uri = URIs.create(request.base() + request.path());
		String path = URIs.path(uri);

		// Pass header values from the request to OWA
		OWA.Headers owaHeaders = new OWA.Headers();

		EntityHeaders hdrs = request.headers();

		// Some headers are expected to have a certain value implicitly.
		Map<String, String> cgi = new LinkedHashMap<String, String>();
		cgi.put("APEX_LISTENER_VERSION", Version.INSTANCE.getVersion());
		cgi.put("DAD_NAME", "");
		cgi.put("DOC_ACCESS_PATH", "");
		cgi.put("DOCUMENT_TABLE", "");
		cgi.put("GATEWAY_IVERSION", "3");
		cgi.put("GATEWAY_INTERFACE", "CGI/1.1");
		cgi.put("HTTP_ACCEPT", value(hdrs, "accept"));
		cgi.put("HTTP_ACCEPT_ENCODING", value(hdrs, "accept-encoding"));
		cgi.put("HTTP_ACCEPT_LANGUAGE", value(hdrs, "accept-language"));
		cgi.put("HTTP_ACCEPT_CHARSET", value(hdrs, "accept-charset"));
		cgi.put("HTTP_COOKIE", value(hdrs, "cookie"));
		cgi.put("HTTP_IF_MODIFIED_SINCE", value(hdrs, "if-modified-since"));
		cgi.put("HTTP_IF_NONE_MATCH", value(hdrs, "if-none-match"));
		// The port is appended only for a non-standard port, e.g. "host:8443".
		if (Requests.isStandardPort(request)) {
			cgi.put("HTTP_HOST", uri.getHost());
		} else {
			cgi.put("HTTP_HOST", uri.getHost() + ":" + uri.getPort());
		}
		cgi.put("HTTP_ORACLE_ECID", "");
		// java.net.URI gives -1 when no port is given, so this can be "-1".
		cgi.put("HTTP_PORT", uri.getPort() + "");
		cgi.put("HTTP_REFERER", value(hdrs, "referer"));
		cgi.put("HTTP_USER_AGENT", value(hdrs, "user-agent"));
		cgi.put("PATH_ALIAS", " ");
		// The path must contain "/", or substring(-1) throws. For "/ords/app/page", PATH_INFO is
		// "/page" and SCRIPT_NAME is "/ords/app".
		cgi.put("PATH_INFO", path.substring(path.lastIndexOf("/")));
		cgi.put("PLSQL_GATEWAY", "WebDb");
		// Null when the URI has no query.
		cgi.put("QUERY_STRING", uri.getQuery());
		// Taken from a request header, not from the connection.
		cgi.put("REMOTE_ADDR", value(hdrs, "X-APEX-REMOTE-ADDRESS"));

		String remoteUser = remoteUser(request);
		cgi.put("REMOTE_USER", remoteUser);

		cgi.put("REQUEST_CHARSET", "AL32UTF8");
		cgi.put("REQUEST_IANA_CHARSET", Text.defaultEncoding());
		cgi.put("REQUEST_METHOD", request.method());
		cgi.put("REQUEST_PROTOCOL", uri.getScheme());
		cgi.put("REQUEST_SCHEME", uri.getScheme());
		cgi.put("SCRIPT_NAME", path.substring(0, path.lastIndexOf("/")));
		cgi.put("SCRIPT_PREFIX", "");
		cgi.put("SERVER_NAME", uri.getHost());
		cgi.put("SERVER_PORT", uri.getPort() + "");
		cgi.put("SERVER_PROTOCOL", "1.1");
		cgi.put("SERVER_SOFTWARE", "Resource-Templates");
		cgi.put("WEB_AUTHENT_PREFIX", " ");

		// Pass request headers, to OWA headers, except those named like
		// one of the CGI variables above.
		Set<String> reserved = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		reserved.addAll(cgi.keySet());
		for (String name : hdrs) {
			if (reserved.contains(name)) {
				continue;
			}
			EntityHeader hdr = hdrs.header(name);

			// A header with several values is sent as one OWA header per value.
			for (String value : hdr.values()) {
				owaHeaders.addHeader(name, value);
			}
		}

		for (Map.Entry<String, String> entry : cgi.entrySet()) {
			owaHeaders.addHeader(entry.getKey(), entry.getValue());
		}
		return owaHeaders;
	}

	/**
	 * Extracts the payload from the PL/SQL call as an input stream
	 *
	 * @param results
	 *            the results of the call to APEX, using get_page
	 * @return an input stream of the payload
	 */
	private InputStream getStream(Map<String, Object> results) {
		// The page arrives as a character LOB and is re-encoded to bytes with the default charset.
		// Null means the caller falls back to the "text" result.
		Reader charStream = (Reader) results.get("lob");
		if (charStream == null) {
			return null;
		}
		return ReaderStream.stream(charStream, Text.defaultCharset());
	}

	/**
	 * Initialise the OWA with the headers of the initial REST call to the web
	 *
	 * @param txn
	 *            the transaction, to bind the REST call to underlying database
	 *            transaction context
	 * @param hdrs
	 *            Header values from the REST web service request
	 * @throws SQLException
	 *             if there is a problem with the database
	 *
	 *
	 */
	private void init(Transaction txn, OWA.Headers hdrs) throws SQLException {

		// Names and values are parallel arrays, and num_headers gives their length.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("num_headers", hdrs.getSize());
		parameters.put("header_names", hdrs.getNames());
		parameters.put("header_values", hdrs.getValues());

		JDBCCall init = null;
		try {
			// Retrieve JDBC connection and pass to APEX.
			init = jdbc.call(txn, OWAStatement.INIT.stmt());
			init.bind(parameters);
			init.execute();
		} finally {
			Closeables.close(init);
		}
	}

	/**
	 * Most of the request attributes have specific meanings dependent on the
	 * type of principal used.
	 * 
	 * @param request
	 *            the request
	 * @return the reported principal
	 */
	protected static String remoteUser(RequestEntity request) {

		// User specific authentication schemes
		String remoteUser = Requests.remoteUser(request);
		// Order of precedence: the request's remote user, then the JDBC proxy user, then the JDBC
		// principal name. All may be null.
		String jdbcProxyUser = JDBCProxyPrincipal.jdbcProxyUser(request.principal());
		String jdbcUser = jdbcUserName(request.principal());

		if (remoteUser == null) {
			if (jdbcProxyUser == null) {
				remoteUser = jdbcUser;
			} else {
				remoteUser = jdbcProxyUser;
			}
		}

		return remoteUser;
	}

	/**
	 * Process the download of either a blob or bfile
	 * 
	 * @param jdbc
	 *            JDBC call provider for using PL/SQL
	 * @param txn
	 *            the transcation
	 * @param docInfo
	 *            the document type, "B" for blob or "F" for bfile
	 * @return the stream
	 * @throws SQLException
	 *             on database error
	 * @throws IOException
	 *             on stream failure
	 */
	static InputStream download(JDBCCallProvider jdbc, Transaction txn, String docInfo) throws SQLException, IOException {

		if (docInfo.equals("B")) {
			return download(jdbc, txn, OWAStatement.DOWNLOAD_BLOB.stmt());
		} else if (docInfo.equals("F")) {
			return download(jdbc, txn, OWAStatement.DOWNLOAD_BFILE.stmt());
		} else {
			throw new IllegalArgumentException("docInfo type not understood" + docInfo);
		}
	}

	/**
	 * Consumes headers returned from APEX
	 *
	 * @param content
	 *            the stream
	 * @return an iterable for all the headers provided by APEX
	 */
	private static EntityHeaders consumeHeaders(final InputStream content) {
		return Entities.headers(headers(content));
	}

	/**
	 * Download either a blob or bfile from the database It does not close the
	 * JDBCCall if there is a failure.
	 * 
	 */
	private static InputStream download(JDBCCallProvider jdbc, Transaction txn, Statement stmt) throws SQLException {

		// If bind or execute throws, the call is not closed. On success it is closed together with
		// the returned stream.
		JDBCCall download = jdbc.call(txn, stmt);
		download.bind(Collections.emptyMap());

		Map<String, Object> results = download.execute();
		InputStream content = (InputStream) results.get("content");
		return Closeables.alsoClose(content, download);
	}

	/**
	 * Provide an iterator over the header lines at the start of the stream,
	 * reading up to the first empty line. Lines without a colon are skipped.
	 *
	 * @param content
	 *            the response stream from APEX
	 * @return an iterator for the headers
	 */
	private static Iterator<EntityHeader> headers(final InputStream content) {

		// Fails at once instead of on the first read.
		if (null == content) {
			throw new NullPointerException();
		}

		return new AbstractIterator<EntityHeader>() {

			@Override
			protected EntityHeader advance() {
				EntityHeader header = null;

				// After the blank line, every later call returns null without reading more of the
				// stream.
				if (!finished) {
					while (header == null) {

						// At end of stream nextLine returns "", so a stream with no blank line
						// ends the headers there.
						String line = nextLine();
						if (line.isEmpty()) {
							finished = true;
							return null;
						}

						int delimiter = line.indexOf(':');
						if (delimiter != -1) {

							// Store the headers
							String name = line.substring(0, delimiter).trim();
							String value = line.substring(delimiter + 1).trim();

							// The CGI Status header becomes X-APEX-STATUS-CODE, with its text
							// replaced by the numeric code.
							if ("Status".equalsIgnoreCase(name)) {
								name = "X-APEX-STATUS-CODE";
								value = Integer.toString(HttpStatusCode.statusCode(value).statusCode());
							}

							EntityHeader hdr = Entities.header(name, value);

							// All headers will be returned, except ignored
							// ones
							if (!ignored(hdr)) {
								header = hdr;
							}
						}
					}
				}

				return header;
			}

			/**
			 * Read from the stream until one line has been read
			 *
			 * @return the trimmed line
			 */
			private String nextLine() {

				try {
					StringBuilder line = new StringBuilder();
					boolean eol = false;

					// Reads one byte at a time so nothing past the line feed is consumed; the rest
					// of the stream stays intact as the body. Each byte becomes the char with the
					// same code, 0 to 255.
					int data = content.read();
					while (!eol) {
						if (-1 != data && '\n' != data) {
							line.append((char) data);
							data = content.read();
						} else {
							// Line ends either with carriage return followed by
							// a line feed '\r\n' or just line feed '\n"
							eol = true;
						}
					}

					// trim removes the '\r' of a "\r\n" ending.
					return line.toString().trim();

				} catch (IOException e) {
					throw WebException.internalError(e);
				}
			}

			private boolean finished = false;
		};
	}

	/**
	 * @param header
	 *            the header to check
	 * @return returns true if the header can be ignored
	 */
	private static boolean ignored(EntityHeader header) {
		// Content-Length is always dropped from the APEX headers, as is any header named
		// X-ORACLE-IGNORE.
		return header.matches(HttpHeader.CONTENT_LENGTH)
				|| header.matches("X-ORACLE-IGNORE");
	}

	/**
	 * @return the name of the JDBC principal, else null
	 */
	private static String jdbcUserName(CompoundPrincipal principal) {
		JDBCPrincipal jdbc = principal.principal(JDBCPrincipal.class);
		if (jdbc == null) {
			return null;
		}
		return jdbc.getName();
	}

	/**
	 * @param hdrs
	 *            the headers to search
	 * @param name
	 *            the header name
	 * @return the value of the name header, else null
	 */
	private static String value(EntityHeaders hdrs, String name) {
		// Null when the request has no header of that name.
		EntityHeader hdr = hdrs.header(name);

		if (hdr != null) {
			return hdr.value();
		}

		return null;
	}
}
