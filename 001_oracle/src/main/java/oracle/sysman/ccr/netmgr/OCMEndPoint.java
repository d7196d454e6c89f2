/*
 * Wraps an EndPoint and the OCMHTTPConnection taken from it, and posts to the service's fixed
 * paths. Every request passes through check, which logs the status and turns any status of 300 or
 * more into a NetworkException. Any other failure is wrapped as a server access error that names
 * the path. init is static: it installs one proxy prompter through the common EndPoint class for
 * every end point.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;
import HTTPClient.URI;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.exception.network.InvalidResponseException;
import oracle.sysman.ccr.common.logging.Logger;

/**
 * The collector's client of the upload service (or of a repeater in front of it): it checks the
 * user's credentials, sends diagnostic requests and uploads statistics files. The service answers
 * a credentials check with a response document (SUCCESS, or FAILURE with a CODE and MESSAGE).
 */
public class OCMEndPoint {
  /** Where statistics files are posted. */
  public static final String UPLOAD_URI = "/empbs/upload";
  /** Diagnostic requests go to this path followed by their method (upload, restartUpload, continuation). */
  public static final String DIAGNOSTIC_URI = "/emdiag/";
  /** Where credentials are checked. */
  public static final String VALIDATE_URI = "/emdiag/validate";
  /**
   * The version written into every validation document.
   */
  private static final String VALIDATION_VERSION = "1.0";

  private static final Logger s_logger = Logger.getInstance(OCMEndPoint.class);
  /**
   * Supplies the OCMNetworkMsgID texts of every NetworkException thrown here.
   */
  private static final MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.netmgr.OCMNetwork");

  private final EndPoint m_endPoint;
  private final OCMHTTPConnection m_connection;

  /**
   * Registers the prompter that answers a proxy with the configured proxy user and password; the
   * configuration is read at the first request for them, so it may be set up after this call.
   */
  public static void init() {
    oracle.sysman.ccr.common.network.EndPoint.setAuthorizationHandler(new AuthorizationPrompter() {
      // Created on the first credentials request and then reused; the method is synchronized, so
      // two threads cannot create two instances.
      private CCRProxyAuthorization m_auth;

      public synchronized NVPair getUsernamePassword(AuthorizationInfo info, boolean forProxy) {
        if (m_auth == null)
          m_auth = new CCRProxyAuthorization();
        return m_auth.getUsernamePassword(info, forProxy);
      }
    });
  }

  /** An end point through the proxy that the configuration (ccr.properties) names. */
  public OCMEndPoint(URI uri, boolean isRepeater) throws NetworkException {
    // The configured proxy host and port become the HTTP properties; with no host configured, the
    // properties are empty.
    this(uri, configuredProxy(), isRepeater);
  }

  public OCMEndPoint(URI uri, Properties httpProperties) throws NetworkException {
    this(uri, httpProperties, false);
  }

  public OCMEndPoint(URI uri, Properties httpProperties, boolean isRepeater) throws NetworkException {
    // connect builds the address from the URI's own text, so its getEndPointString equals
    // uri.toExternalForm().
    this(connect(uri, httpProperties, isRepeater));
  }

  public OCMEndPoint(EndPoint endPoint) throws NetworkException {
    m_endPoint = endPoint;
    // The HTTP connection and the repeater flag both come from the wrapped end point, so the two
    // fields always describe the same target.
    m_connection = OCMHTTPConnection.createConnection(endPoint.getConnection(), endPoint.getIsRepeater());
  }

  private static Properties configuredProxy() {
    Config cfg = UplinkSystemConfig.getInstance();
    Properties p = new Properties();
    String host = cfg.getProperty(UplinkSystemConfig.PROXY_HOST);
    // A blank or missing host adds nothing, and the port is read only once a host is set; host "
    // proxy " and port " 80 " are stored trimmed as "proxy" and "80".
    if (host != null && host.trim().length() > 0) {
      p.setProperty(UplinkSystemConfig.PROXY_HOST, host.trim());
      String port = cfg.getProperty(UplinkSystemConfig.PROXY_PORT);
      if (port != null)
        p.setProperty(UplinkSystemConfig.PROXY_PORT, port.trim());
    }
    return p;
  }

  private static EndPoint connect(URI uri, Properties httpProperties, boolean isRepeater) throws NetworkException {
    try {
      return new EndPoint(new EndPointAddr(uri.toExternalForm(), isRepeater, uri), httpProperties);
    } catch (NetworkException e) {
      throw e;
    } catch (Exception e) {
      throw new NetworkException(s_msgBundle.getMessage(OCMNetworkMsgID.SERVER_ACCESS_ERR, false,
        new Object[] { uri.toExternalForm() }), e);
    }
  }

  /** Checks the user's credentials with the service; a FAILURE answer is thrown with its code and message. */
  public void authenticateUser(String user, String password) throws NetworkException {
    ValidationRequest request = new ValidationRequest();
    // password must not be null, since toCharArray is called on it.
    request.createValidationXML(VALIDATION_VERSION, user, password.toCharArray());
    DiagnosticResponse response;
    try {
      // The XML goes out as UTF-8 and the answer body is parsed into a DiagnosticResponse. Parse
      // and I/O errors become a NetworkException with the same message, while NetworkExceptions
      // from post pass through untouched.
      response = new DiagnosticResponse(post(VALIDATE_URI, request.toString().getBytes("UTF-8"), null));
    } catch (InvalidResponseException e) {
      throw new NetworkException(e.getMessage(), e);
    } catch (IOException e) {
      throw new NetworkException(e.getMessage(), e);
    }
    // A FAILURE answer becomes AUTHENTICATION_FAILED, with its code and its message as the two
    // message arguments.
    if (!response.isSuccessful())
      throw new NetworkException(s_msgBundle.getMessage(OCMNetworkMsgID.AUTHENTICATION_FAILED, false,
        new Object[] { Integer.toString(response.getFailureCode()), response.getFailureMsg() }));
  }

  /** Sends a diagnostic request (its method names the service's operation) and returns the service's answer. */
  public byte[] sendDiagnosticRequest(String method, byte[] data, NVPair[] headers) throws NetworkException {
    // Method "restartUpload" posts to /emdiag/restartUpload; the raw response body is returned.
    return post(DIAGNOSTIC_URI + method, data, headers);
  }

  private byte[] post(String uri, byte[] data, NVPair[] headers) throws NetworkException {
    try {
      // Null headers become an empty array; only a response that passes check has its body
      // returned.
      return check(uri, m_connection.Post(uri, data, headers == null ? new NVPair[0] : headers)).getData();
    } catch (NetworkException e) {
      throw e;
    } catch (Exception e) {
      throw new NetworkException(s_msgBundle.getMessage(OCMNetworkMsgID.SERVER_ACCESS_ERR, false,
        new Object[] { uri }), e);
    }
  }

  private OCMHTTPResponse check(String uri, OCMHTTPResponse response) throws Exception {
    int status = response.getStatusCode();
    // The debug line is built only when debug logging is on.
    if (s_logger.isDebugEnabled())
      s_logger.debug("POST " + uri + ": " + status + " " + response.getReasonLine());
    // Any status of 300 or more fails, redirects included; 302 gives UPLOAD_FAILED with the path,
    // "302" and the reason line.
    if (status >= 300)
      throw new NetworkException(s_msgBundle.getMessage(OCMNetworkMsgID.UPLOAD_FAILED, false,
        new Object[] { uri, Integer.toString(status), response.getReasonLine() }));
    return response;
  }

  /** Uploads a statistics file of a registered target, with who sends it and its status. */
  public void sendStattoDiagServer(File file, String oracleHome, String oracleConfigHome, String host, String orgId,
                   String targetGuid, String regType, String regKey, String metricName,
                   boolean isProxy, String status) throws NetworkException {
    // Each value is sent as an X-ORCL header; isProxy is sent as "true" or "false".
    NVPair[] headers = new NVPair[] { new NVPair("X-ORCL-HOST", host), new NVPair("X-ORCL-ORGI", orgId),
      new NVPair("X-ORCL-HOME", oracleHome), new NVPair("X-ORCL-CFGHOME", oracleConfigHome),
      new NVPair("X-ORCL-TARGETGUID", targetGuid), new NVPair("X-ORCL-REGTYPE", regType),
      new NVPair("X-ORCL-REGKEY", regKey), new NVPair("X-ORCL-METRIC", metricName),
      new NVPair("X-ORCL-ISPROXY", Boolean.toString(isProxy)), new NVPair("X-ORCL-STATUS", status) };
    // The file is posted from a CollectionInputStream with file.length() as the body size; finally
    // closes the stream on success and on failure.
    CollectionInputStream in = new CollectionInputStream(file);
    try {
      check(UPLOAD_URI, m_connection.Post(UPLOAD_URI, in, file.length(), headers));
    } catch (NetworkException e) {
      throw e;
    } catch (Exception e) {
      throw new NetworkException(s_msgBundle.getMessage(OCMNetworkMsgID.SERVER_ACCESS_ERR, false,
        new Object[] { UPLOAD_URI }), e);
    } finally {
      // A failed close is ignored so that it cannot replace the upload's own result or exception.
      try {
        in.close();
      } catch (IOException e) {
      }
    }
  }
}
