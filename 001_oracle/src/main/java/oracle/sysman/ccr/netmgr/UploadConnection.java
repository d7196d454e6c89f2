/*
 * Opens a connection to a diagnostic upload server and sends request XML to it through an
 * OCMEndPoint, returning the reply as a DiagnosticResponse. One constructor takes Oracle home
 * details and a registration key and marks the client as "OCM". The other takes a
 * NetworkConfiguration for proxy and repeater settings and marks it "SDK". That mark decides which
 * header set send attaches to a first request, while a request carrying an existing session ID
 * gets only the session and protocol headers. Endpoint failures during construction or sending are
 * logged along their cause chain and rethrown as NetworkException or ServerAccessException,
 * prefixed with the SR number and package name.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.NVPair;
import HTTPClient.URI;

import java.io.IOException;
import java.util.ArrayList;

import oracle.sysman.ccr.collector.install.NetworkConfiguration;
import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.exception.CCRException;
import oracle.sysman.ccr.common.exception.KeyMismatchException;
import oracle.sysman.ccr.common.exception.network.InvalidResponseException;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.diagnostic.common.DiagnosticUtil;

public class UploadConnection {

  private String m_hostName = null;
  private String m_oracleHome = null;
  private String m_configHome = null;
  private String m_orgID = null;
  private String m_regKey = null;

  private OCMEndPoint m_endPoint = null;
  private URI m_uri = null;
  private boolean m_isRepeater = false;
  private String m_SRNumber = null;
  private String m_packageName = null;
  private long m_packageSize = -1L;
  private String m_packageDigest = null;
  /**
   * Each constructor sets this again, and send compares it with "OCM" and "SDK" to choose between
   * setupHeaders and setupNonOHHeaders.
   */
  private String m_uploadClient = "OCM";  // CCR upload request originated from within OH/OCM context

  private static Logger s_logger    = Logger.getInstance(UploadConnection.class);
  private static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.netmgr.OCMNetwork");

  public UploadConnection(URI   uri,
                          String hostName,
                          String oracleHome,
                          String configHome,
                          String orgID,
                          String registrationKey,
                          String SRNumber,
                          String packageName,
                          long   packageSize,
                          String packageDigest,
                          boolean isRepeater)

  throws NetworkException, ServerAccessException, KeyMismatchException
  {
    // A null or empty key fails before anything is logged or stored, so no endpoint is created for
    // it.
    if (registrationKey == null || registrationKey.length() <= 0)
    {
      //An error occurred: missing registration key
      String exceptionMessage = DiagnosticUtil.prefixMsg(s_msgBundle.getMessage(OCMNetworkMsgID.MISSING_REG_KEY, false), SRNumber, packageName);
      throw new KeyMismatchException(exceptionMessage);
    }

    // The check skips building the message, including the URI's external form, when debug logging
    // is off.
    if (s_logger.isDebugEnabled())
    {
      s_logger.debug(DiagnosticUtil.prefixMsg("Establishing connection to diagnostic server: " + uri.toExternalForm(), SRNumber, packageName));
    }

    m_hostName = hostName;
    m_oracleHome = oracleHome;
    m_configHome = configHome;
    m_orgID = orgID;
    m_regKey = registrationKey;
    m_SRNumber = SRNumber;
    m_packageName = packageName;
    m_packageSize = packageSize;
    m_packageDigest = packageDigest;
    m_uri = uri;
    m_isRepeater = isRepeater;
    m_uploadClient = "OCM";
    try
    {
      // The endpoint is created after every field is set, so convertToDiagnosticException can
      // already read m_uri, m_SRNumber and m_packageName if this fails.
      m_endPoint = new OCMEndPoint(m_uri, m_isRepeater);
    }
    catch (NetworkException e)
    {
      throw convertToDiagnosticException(e);
    }
  }

  public UploadConnection(URI   uri,
          String hostName,
          String SRNumber,
          String packageName,
          long   packageSize,
          String packageDigest,
          NetworkConfiguration uploadConfig)

          throws NetworkException, ServerAccessException
  {
    if (s_logger.isDebugEnabled())
    {
      s_logger.debug(DiagnosticUtil.prefixMsg("Establishing connection to diagnostic server: " + uri.toExternalForm(), SRNumber, packageName));
    }

    // No registration key is checked here, and org ID, Oracle home, config home and key stay null;
    // send therefore uses setupNonOHHeaders, which leaves those headers out.
    m_hostName = hostName;
    m_SRNumber = SRNumber;
    m_packageName = packageName;
    m_packageSize = packageSize;
    m_packageDigest = packageDigest;
    m_uri = uri;
    // uploadConfig supplies both the repeater flag and the proxy properties and must not be null,
    // since it is dereferenced here.
    m_isRepeater = uploadConfig.getIsRepeater();
    m_uploadClient = "SDK";
    try
    {
      m_endPoint = new OCMEndPoint(m_uri, uploadConfig.populateProxyProperties(),m_isRepeater);
    }
    catch (NetworkException e)
    {
      throw convertToDiagnosticException(e);
    }
  }
  /**
   * Logs the cause chain and maps it to a network or server access exception.
   *
   * @param networkException NetworkException
   * @return NetworkException
   *
   */
  private NetworkException convertToDiagnosticException(NetworkException networkException)
  {
    NetworkException diagnosticDeamonException = null;

    String message = networkException.getMessage();
    s_logger.error(OCMNetworkMsgID.EXIT_ERROR_WRAPPER, new String[]{message});

    Throwable cause = ((CCRException) networkException).getCause();

    // Logs each message down the cause chain. CCRException causes are followed further. The first
    // cause of any other type decides the result: an IOException becomes a NetworkException with
    // the network access message, and anything else becomes a ServerAccessException naming m_uri.
    while (cause != null)
    {
      message = cause.getMessage();

      s_logger.error(OCMNetworkMsgID.EXIT_ERROR_WRAPPER, new String[]{message});

      if (cause instanceof CCRException)
      {
        cause = ((CCRException) cause).getCause();
        continue;
      }
      else
      {
        message = null;
        if (cause instanceof IOException)
        {
          message = s_msgBundle.getMessage(OCMNetworkMsgID.NETWORK_ACCESS_ERR, false);
          diagnosticDeamonException = new NetworkException(DiagnosticUtil.prefixMsg(message, m_SRNumber, m_packageName));
        }
        else
        {
          message = s_msgBundle.getMessage(OCMNetworkMsgID.SERVER_ACCESS_ERR, false, new Object[]{m_uri.toExternalForm()});
          diagnosticDeamonException = new ServerAccessException(DiagnosticUtil.prefixMsg(message, m_SRNumber, m_packageName));
        }
        break;
      }
    }

    // There is no result yet when the chain is empty or holds only CCRExceptions, for example a
    // NetworkException with no cause; such failures are reported as a ServerAccessException for
    // m_uri, which the assignment shows is a NetworkException subtype.
    if (diagnosticDeamonException != null)
      return diagnosticDeamonException;

    String exceptionMessage = s_msgBundle.getMessage(OCMNetworkMsgID.SERVER_ACCESS_ERR, false, new Object[]{m_uri.toExternalForm()});
    diagnosticDeamonException = new ServerAccessException(DiagnosticUtil.prefixMsg(exceptionMessage, m_SRNumber, m_packageName));
    return diagnosticDeamonException;
  }

  /**
   * Full header set for the first request of an "OCM" upload: every field from the first
   * constructor plus the fixed protocol version.
   */
  private NVPair[] setupHeaders() {
    ArrayList headerArr = new ArrayList();
    headerArr.add(new NVPair("X-ORCL-HOST", m_hostName));
    headerArr.add(new NVPair("X-ORCL-ORGI", m_orgID));
    headerArr.add(new NVPair("X-ORCL-HOME", m_oracleHome));
    headerArr.add(new NVPair("X-ORCL-CFGHOME", m_configHome));
    headerArr.add(new NVPair("X-ORCL-REGKEY", m_regKey));
    headerArr.add(new NVPair("X-ORCL-CCRDIAGPROT", "2.0.0.0.0"));
    headerArr.add(new NVPair("X-ORCL-SR", m_SRNumber));
    // Path separators become '/', so with the separator '\' a package name diag\pkg.zip is sent as
    // diag/pkg.zip; m_packageName must not be null here.
    headerArr.add(new NVPair("X-ORCL-PKGNAME", m_packageName.replace(System.getProperty("file.separator").charAt(0), '/')));
    headerArr.add(new NVPair("X-ORCL-PKGSIZE", Long.toString(m_packageSize)));
    headerArr.add(new NVPair("X-ORCL-PKGDIGEST", m_packageDigest));
    headerArr.add(new NVPair("X-ORCL-DRCLIENT", m_uploadClient));

    NVPair[] headers = new NVPair[headerArr.size()];
    headerArr.toArray(headers);
    return headers;
  }

  /**
   * Same as setupHeaders, minus the organization, Oracle home, config home and registration key
   * headers, which the second constructor never sets.
   */
  private NVPair[] setupNonOHHeaders() {
    ArrayList headerArr = new ArrayList();
    headerArr.add(new NVPair("X-ORCL-HOST", m_hostName));
    headerArr.add(new NVPair("X-ORCL-CCRDIAGPROT", "2.0.0.0.0"));
    headerArr.add(new NVPair("X-ORCL-SR", m_SRNumber));
    headerArr.add(new NVPair("X-ORCL-PKGNAME", m_packageName.replace(System.getProperty("file.separator").charAt(0), '/')));
    headerArr.add(new NVPair("X-ORCL-PKGSIZE", Long.toString(m_packageSize)));
    headerArr.add(new NVPair("X-ORCL-PKGDIGEST", m_packageDigest));
    headerArr.add(new NVPair("X-ORCL-DRCLIENT", m_uploadClient));

    NVPair[] headers = new NVPair[headerArr.size()];
    headerArr.toArray(headers);
    return headers;
  }

  public DiagnosticResponse send(String method, DiagnosticRequest request, String existingDiagSessionID)
    throws NetworkException, ServerAccessException , InvalidResponseException
  {
    byte[] data = null;
    NVPair[] headers = null;

    // A null session ID means the first request, which identifies the host and package; later
    // requests carry only the given session ID and the protocol version.
    if (existingDiagSessionID == null)
    {
      if (m_uploadClient == "OCM") {
        headers = setupHeaders();
      } else if (m_uploadClient == "SDK") {
        headers = setupNonOHHeaders();
      }
    }
    else
    {
      headers = new NVPair[] { new NVPair("X-ORCL-DIAGSID", existingDiagSessionID),
                      new NVPair("X-ORCL-CCRDIAGPROT", "2.0.0.0.0")
                    };
    }
    try
    {
      // The request's toString supplies the XML body, which is sent with the chosen headers; the
      // reply bytes are passed to the DiagnosticResponse constructor.
      String xmlRequest = request.toString();
      data = m_endPoint.sendDiagnosticRequest(method,
                                              xmlRequest.getBytes(),
                                              headers);
    }
    catch (NetworkException e)
    {
      throw convertToDiagnosticException(e);
    }
    return new DiagnosticResponse(data);
  }

  /**
   * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
   * callers need not handle a checked exception.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
