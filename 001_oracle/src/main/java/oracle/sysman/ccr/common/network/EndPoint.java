/*
 * Opens an HTTP or HTTPS connection to an endpoint through the HTTPClient library, optionally
 * through a proxy with basic and, where the library allows, NTLM proxy credentials, and checks
 * that the server certificate names the host. Construction does all the work: a constructor stores
 * the address, initialize builds a URL bound to the library's own protocol handler and runs the
 * one-time static SSL setup for https, and connect applies proxy settings, picks a socket factory,
 * calls the preConnect hook, connects and verifies the certificate. The SSL context, keystore,
 * secure random, authorization prompter and regex patterns are static and shared by every
 * instance, so SSL setup happens once per class load and the prompter must be set before an
 * endpoint with a proxy host is built. Static helpers resolve hosts, test proxy settings and probe
 * the upload service, each by building a short-lived endpoint and mapping failures to integer
 * return codes.
 */
package oracle.sysman.ccr.common.network;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.CookieModule;
import HTTPClient.DefaultAuthHandler;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.ProtocolNotSuppException;
import HTTPClient.URI;
import HTTPClient.http.Handler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.SecureRandom;
import java.util.Properties;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.SecureRandomUtil;
import oracle.sysman.ccr.util.TrustedKeystore;
import oracle.sysman.ccr.util.TrustedKeystoreException;
import oracle.sysman.ccr.util.Utils;

import org.apache.log4j.PropertyConfigurator;
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * Each instance owns one HTTPConnection, opened in the constructor; subclasses can override
 * preConnect to act after proxy and socket factory setup but before the connect call.
 */
public class EndPoint {
    // --- Static Class Fields/Constants---
    protected static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.common.network.NetMgr");

    // Default Internet address
    public static final String INTERNET_ADDRESS = "https://ccr.oracle.com/em/upload";

    public static final String DEFAULT_OCM_SERVICE_ENDPOINT = "https://ccr.oracle.com";

    //Public Default Endpoint Proxy Properties
    public static final String PROXY_AUTH_BASIC_REALM = "ocm_proxyauth_basic_realm";
    /**
     * PROXY_HOST, PROXY_PORT and PROXY_AUTH_BASIC_REALM are read from the Properties given to a
     * constructor; PROXY_USER and PROXY_PASSWORD are read only as system properties in main.
     */
    public static final String PROXY_USER = "http.proxyUser";
    public static final String PROXY_PASSWORD = "http.proxyPassword";
    public static final String PROXY_PASSWORD_BYTEARRAY = "proxy.passwordbytearray";
    public static final String PROXY_HOST = "http.proxyHost";
    public static final String PROXY_PORT = "http.proxyPort";
    public static final String CCR_PROXY_PSWD_SEED = "ccr.proxypswd.seed";
    public static final String CCR_PROXY_PSWD_SEED_V2 = "ccr.proxypswd.seed.v2";

    // Protocols
    private static final String HTTP_PROTOCOL = "http";
    /**
     * Compared exactly, so case-sensitively, against the URI scheme and the connection protocol.
     */
    private static final String HTTPS_PROTOCOL = "https";

    // Resolve address return codes
    public static final int RETCODE_RESOLVEADDR_SUCCESS = 0;        // success

    /**
     * One code per outcome of resolveAddr; only 0 means the name resolved.
     */
    public static final int RETCODE_RESOLVEADDR_NULL_HOST = 1;      // null host passed

    public static final int RETCODE_RESOLVEADDR_UNKNOWN_HOST = 2;   // couldn't resolve host address

    public static final int RETCODE_RESOLVEADDR_NOT_ALLOWED = 3;    // access violation

    // verify proxy validity return codes
    public static final int RETCODE_VERIFYPROXY_VALID_SETTINGS = 0;

    /**
     * Codes from verifyProxy; 0 is returned only after an endpoint was built and connected through
     * the given proxy.
     */
    public static final int RETCODE_VERIFYPROXY_NO_PROXY_SET = 1;

    public static final int RETCODE_VERIFYPROXY_UNKNOWN_PROXY = 2;

    public static final int RETCODE_VERIFYPROXY_LOOKUP_NOT_ALLOWED = 3;

    public static final int RETCODE_VERIFYPROXY_NO_CONN_THRU_PROXY = 4;

    // test endpoint for service return codes
    public static final int RETCODE_TESTSERVICE_SUCCESS = 0;

    /**
     * Codes from testEndPointServiceConnection, ordered by how far the probe got: connect, GET,
     * then status check.
     */
    public static final int RETCODE_TESTSERVICE_CONN_FAILED = 1;

    public static final int RETCODE_TESTSERVICE_GET_REQ_FAILED = 2;

    public static final int RETCODE_TESTSERVICE_SERVICE_DOWN = 3;

    // --- Class Protected Fields ---
    protected EndPointAddr m_endPointAddr = null;

    /**
     * Built by registerURLHandlers from the endpoint URI; its host is what the certificate CN is
     * matched against.
     */
    protected URL m_URL = null;

    // --- Class Private Fields ---
    private HTTPConnection m_connection = null;

    public static final int HTTP_INTERNAL_ERROR = 500;
    public static final int HTTP_BAD_GATEWAY = 502;

    // Flags
    private static boolean s_bSSLInitialized = false;

    /**
     * Set by the first static block to false only when the factory returns an OCMSSLContextJDK;
     * its negation selects the SecureRandom kind in sslInit.
     */
    private static boolean s_bUseSunJsseCtx = true;

    // Static Fields for SSL
    private static SecureRandom s_secureRandom = null;
    private static KeyStore s_caKeystore = null;
    /**
     * Chosen once at class load; sslInit must initialize it before connect asks it for socket
     * factories.
     */
    private static OCMSSLContext s_ocmSslContext = null;

    // Static Fields for logging
    private static Logger s_logger = Logger.getInstance(EndPoint.class);

    // Static Field for auth prompter
    private static AuthorizationPrompter s_authorizationPrompter = null;

    /**
     * Set by the second static block; s_patternDot and s_patternWildcard drive escapePeerChars.
     */
    private static RE s_patternCN = null;
    private static RE s_patternDot = null;
    private static RE s_patternWildcard = null;

    public static int DEFAULT_CONNECT_TIMEOUT = 0;
    public static int DEFAULT_READ_TIMEOUT = 0;

    // Main: for testing
    public static void main(final String[] args) {
        // initialize a basic logger
        final Properties props = new Properties();
        // Console logging at DEBUG for the whole root category, so every logger in the run prints.
        props.put("log4j.appender.Console", "org.apache.log4j.ConsoleAppender");
        props.put("log4j.appender.Console.layout", "org.apache.log4j.PatternLayout");
        props.put("log4j.appender.Console.layout.ConversionPattern", "%d [%t] %-5p - %m%n");
        props.put("log4j.rootCategory", "DEBUG, Console");
        PropertyConfigurator.configure(props);

        // Turn on Client logger
        System.setProperty("HTTPClient.log.mask", Integer.toString(-1));  // turn on client logging
        System.setProperty("ocm.keystore_resource", "true");

        final Properties httpProp = new Properties();
        String httpHost;

        // A proxy is applied only when the http.proxyHost system property is set; the port is
        // optional and the user and password system properties become the global prompter.
        httpHost = System.getProperty(PROXY_HOST);
        if (httpHost != null) {
            httpProp.put(PROXY_HOST, httpHost);

            httpHost = System.getProperty(PROXY_PORT);
            if (httpHost != null) {
                httpProp.put(PROXY_PORT, httpHost);
            }

            final EndPointAuthHandler authHandler =
                new EndPointAuthHandler(System.getProperty(PROXY_USER), System.getProperty(PROXY_PASSWORD));
            EndPoint.setAuthorizationHandler(authHandler);
        }

        try {
            // The endpoint address comes from the ocm.endpoint system property, falling back to
            // the default service endpoint; building it connects, so any failure surfaces here and
            // is printed.
            new EndPoint(new URI(System.getProperty("ocm.endpoint", DEFAULT_OCM_SERVICE_ENDPOINT)));
        }
        catch(final Exception e) {
            e.printStackTrace();
        }
    }

    // Static Initializer for Certain SSL types
    static final void sslInit() throws SSLInitializationException {
        // First check skips the lock once setup is done; the second check inside the lock makes
        // sure only one thread performs it.
        if(!s_bSSLInitialized) {
            // For threading issues we synchronize the static SSL initialization
            synchronized(EndPoint.class) {
                // Check the static flag again inside the synchronized block.
                if(!s_bSSLInitialized) {
                    //Initialize the Secure Random from SecureRandomUtil
                    s_secureRandom = SecureRandomUtil.getSecureRandomInstance(!s_bUseSunJsseCtx);

                    // Get Certificate Authority keystore and initialize OCM Socket factory
                    s_caKeystore = getTrustedCAKeystore();
                    // The flag is set only after init returns, so if the keystore lookup or init
                    // throws, the next https endpoint retries the whole setup.
                    s_ocmSslContext.init(s_caKeystore, s_secureRandom);

                    s_bSSLInitialized = true;
                }
            }
        }
    }

    /**
     * Converts the keystore failure into SSLInitializationException, keeping the cause, so sslInit
     * throws a single exception type.
     */
    private static KeyStore getTrustedCAKeystore() throws SSLInitializationException {
        try {
            return TrustedKeystore.getInstance();
        }
        catch(final TrustedKeystoreException e) {
            throw new SSLInitializationException(s_msgBundle.getMessage(NetMgrMsgID.SSL_TRUSTEDKEYSTORE_ERR, false), e);
        }
    }

    static {
        // Runs at class load, before any constructor, so s_ocmSslContext is never null when
        // sslInit or connect use it.
        s_ocmSslContext = OCMSSLContextFactory.getOCMSSLContext();

        // use the Sun JSSE context unless the JDK context was chosen
        s_bUseSunJsseCtx = !(s_ocmSslContext instanceof OCMSSLContextJDK);

        if(s_logger.isDebugEnabled()) {
            s_logger.debug("Value of s_bUseSunJsseCtx = " + s_bUseSunJsseCtx);
            s_logger.debug("Value of OS_VERSION - JAVA_VERSION = " + System.getProperty("os.name") + " - " +
                           System.getProperty("java.version"));
        }

        // The setter is static, so clearing the cookie policy handler applies to every HTTPClient
        // connection in the JVM, not only to this class.
        CookieModule.setCookiePolicyHandler(null);
    }

    // Get Authorization user/password handler
    public static AuthorizationPrompter getAuthorizationHandler() {
        // Shared by every endpoint; addProxyAuthorization asks it for the proxy user name and
        // password.
        return(s_authorizationPrompter);
    }

    // Set Authorization user/password handler
    public static AuthorizationPrompter setAuthorizationHandler(final AuthorizationPrompter handler) {
        // Replaces the prompter both here and in the library's DefaultAuthHandler, so challenges
        // from any connection go to it; returns the previous prompter so a caller can restore it.
        final AuthorizationPrompter oldAuthorizationPrompter = s_authorizationPrompter;
        s_authorizationPrompter = handler;

        // set authorization handler for http connections
        DefaultAuthHandler.setAuthorizationPrompter(handler);

        return(oldAuthorizationPrompter);
    }

    // Constructors
    public EndPoint(final EndPointAddr endPointAddr) throws SSLInitializationException, SSLPeerUnverifiedException,
                                                            MalformedURLException, ProtocolNotSuppException,
                                                            ParseException, UnknownHostException, IOException {
        // Empty properties carry no proxy host, so setProxyProperties leaves the connection's own
        // proxy setting in place.
        this(endPointAddr, new Properties());
    }

    public EndPoint(final URI uri) throws SSLInitializationException, SSLPeerUnverifiedException,
                                          MalformedURLException, ProtocolNotSuppException, ParseException,
                                          UnknownHostException, IOException {
        this(new EndPointAddr(uri), new Properties());
    }

    public EndPoint(final EndPointAddr endPointAddr,
                    final Properties httpProp) throws SSLInitializationException, SSLPeerUnverifiedException,
                                                      MalformedURLException, ParseException,
                                                      ProtocolNotSuppException, UnknownHostException, IOException {
        if(s_logger.isDebugEnabled()) {
            s_logger.debug("Creating an endpoint for " + endPointAddr.getURI() + " with httpProperties: " + httpProp);
        }

        // Every constructor ends in initialize, so a constructed EndPoint is already connected
        // and, for https, certificate-checked.
        initialize(endPointAddr, httpProp);
    }

    public EndPoint(final URI uri,
                    final Properties httpProp) throws SSLInitializationException, SSLPeerUnverifiedException,
                                                      MalformedURLException, ParseException,
                                                      ProtocolNotSuppException, UnknownHostException, IOException {
        if(s_logger.isDebugEnabled()) {
            s_logger.debug("Creating an endpoint for " + uri + " with httpProperties: " + httpProp);
        }

        final EndPointAddr endPointAddr = new EndPointAddr(uri);

        initialize(endPointAddr, httpProp);
    }

    private void initialize(final EndPointAddr endPointAddr,
                            final Properties httpProp) throws SSLInitializationException, MalformedURLException,
                                                              ProtocolNotSuppException, SSLPeerUnverifiedException,
                                                              UnknownHostException, IOException {
        m_endPointAddr = endPointAddr;
        // Rejects any scheme other than http or https with MalformedURLException before any SSL or
        // network work.
        m_URL = registerURLHandlers(m_endPointAddr.getURI());
        // SSL setup must precede connect, which takes its socket factories from the shared
        // context.
        if(m_URL.getProtocol().equals(HTTPS_PROTOCOL)) {
            sslInit();
        }

        // The repeater flag from the address decides the trust strategy in connect and whether
        // verifyConnection checks the host name.
        connect(m_URL, m_endPointAddr.getIsRepeater(), httpProp);

    }

    public static void setDefaultConnectionTimeout(final int nMilliSecs) {
        // Static and library-wide: it changes the connect timeout of every HTTPConnection, not
        // only this endpoint's.
        HTTPConnection.setDefaultConnectionTimeout(nMilliSecs);
    }

    /**
     * Must run after m_connection is created; proxy authorization is added whenever the connection
     * ends up with a proxy host, whether set here or already present.
     */
    private void setProxyProperties(final Properties httpProp) {
        final String httpHost = httpProp.getProperty(PROXY_HOST);
        final String httpPort = httpProp.getProperty(PROXY_PORT);

        if(httpHost != null) {
            // Without a port property the connection's current proxy port is kept; a non-numeric
            // port makes parseInt throw NumberFormatException.
            int nPort = m_connection.getProxyPort();

            if(httpPort != null) {
                nPort = Integer.parseInt(httpPort);
            }

            if(s_logger.isDebugEnabled()) {
                s_logger.debug("Connection proxy is: {" + m_connection.getProxyHost() + "," +
                               m_connection.getProxyPort() + "} and being set to {" + httpHost + "," + httpPort + "}.");
            }

            // Example: host "proxy.local" and port "8080" point this connection at
            // proxy.local:8080, replacing any earlier proxy.
            m_connection.setCurrentProxy(httpHost, nPort);
        }
        else if((m_connection != null) && (m_connection.getProxyHost() == null)) {
            resetProxyProperties();
        }

        // Checked after the change, so credentials are registered for the proxy actually in use.
        if(m_connection.getProxyHost() != null) {
            addProxyAuthorization(httpProp);
        }
    }

    public void resetProxyProperties() {
        if(s_logger.isDebugEnabled()) {
            s_logger.debug("Connection proxy is: {" + m_connection.getProxyHost() + "," + m_connection.getProxyPort() +
                           "} and being reset to {null,0}.");
        }

        // A null host with port 0 makes the connection go direct; later calls see getProxyHost()
        // return null.
        m_connection.setCurrentProxy(null, 0);
    }

    private void connect(final URL connectionURL,
                         final boolean isRepeater,
                         final Properties httpProp) throws ProtocolNotSuppException, SSLPeerUnverifiedException,
                                                           IOException {
        // The connection context is the runtime class, so every endpoint of the same class shares
        // one context for authorization entries.
        m_connection = new HTTPConnection(connectionURL);
        m_connection.setContext(this.getClass());

        // Proxy settings are applied before connecting, so the connection is opened through the
        // chosen proxy.
        setProxyProperties(httpProp);

        // if it is https protocol then set the socket factory
        if(m_connection.getProtocol().equals(HTTPS_PROTOCOL)) {
            if(isRepeater) {
                // Repeater endpoints get the hub socket factory; all other endpoints use the
                // context's default factory.
                m_connection.setSSLSocketFactory(s_ocmSslContext.getHubSocketFactory());      // allows a naive trust strategy (TrustManager)

                if(s_logger.isDebugEnabled()) {
                    s_logger.debug("Using Naive TrustManager");
                }
            }
            else {
                m_connection.setSSLSocketFactory(s_ocmSslContext.getSocketFactory());         // standard, default TrustManager
            }

            // preConnect runs next, then the connect call, and only then can an SSL session exist
            // for verifyConnection to read.
            if(s_logger.isDebugEnabled()) {
                s_logger.debug("SSL Protocol Initialized - SSL SocketFactory initialized");
            }
        }

        // do any pre connection action
        preConnect();

        // Connect
        m_connection.connect();

        // Verify connection for https protocol
        if(m_connection.getProtocol().equals(HTTPS_PROTOCOL)) {
            // Plain http skips verification; for https a mismatch throws
            // SSLPeerUnverifiedException out of the constructor.
            verifyConnection();
        }
    }

    /**
     * Allows for any additional steps to be performed before connecting to
     * the endpoint.
     */
    public void preConnect() {
    }

    // Access to Connection
    public HTTPConnection getConnection() {
        return m_connection;
    }

    // Verify certificate chain
    private void verifyConnection() throws SSLPeerUnverifiedException {
        // Requires a live SSL session; without one it throws NOSSL_SESSION, even for a repeater.
        SSLSession session = null;

        if((session = m_connection.getSSLSession()) != null) {
            // check if connection is to a repeater
            if(getIsRepeater()) {
                // For a repeater only the presence of a session is required; the certificate host
                // name is not compared.
                return;
            }

            // Element 0 is the peer's own certificate; the rest of the chain is only logged.
            final java.security.cert.X509Certificate peerCertChain[] = (java.security.cert.X509Certificate[]) session.getPeerCertificates();

            if(s_logger.isDebugEnabled()) {
                s_logger.debug("Peer Certificate Chain(" + peerCertChain.length + "):");
                for(int i = 0; i < peerCertChain.length; i++) {
                    s_logger.debug("    " + peerCertChain[i]);
                }
            }

            // An empty chain gives no subject to compare, so the connection is rejected.
            if(peerCertChain.length == 0) {
                throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.CERT_PEER_MISSING, false));
            }

            // Only the subject DN of the first certificate is used; a null DN or a null DN name
            // each raises its own message.
            final Principal principalCertName = peerCertChain[0].getSubjectDN();

            if(principalCertName == null) {
                if(s_logger.isDebugEnabled()) {
                    s_logger.debug("No principal Cert name");
                }

                throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.CERT_CNAME_ERR, false));
            }

            final String sCERTPrincipal = principalCertName.getName();


            if(sCERTPrincipal == null) {
                if(s_logger.isDebugEnabled()) {
                    s_logger.debug("Certificate DN is null.");
                }

                throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.CERT_PRINCIPAL_ERR, false));
            }

            // Example: subject "CN=*.example.com, O=X" accepts URL host "upload.example.com";
            // subject "CN=other.net" fails with CERT_MISMATCH.
            if(!DNequalURLhost(sCERTPrincipal, m_URL.getHost())) {
                final SSLPeerUnverifiedException exp =
                    new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.CERT_MISMATCH, false));
                throw exp;
            }
        }
        else {
            throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.NOSSL_SESSION, false));
        }
    }

    static {
        try {
            // s_patternCN captures everything after CN= up to the next OU, O, L, S or C attribute;
            // the other two find each literal dot and asterisk.
            s_patternCN = new RE("^CN=(.*?),\\s*(OU|O|L|S|C)="); // holds CN= up until matching substring
            s_patternDot = new RE("([.])");                      // matches "."
            s_patternWildcard = new RE("([*])");                 // matches "*"
        }
        catch(final RESyntaxException e) {
        }
    }

    /**
     * Turns a certificate name into a regex: dots become literal and an asterisk matches any run
     * of characters, so "*.example.com" becomes ".*\.example\.com"; null in gives null out.
     */
    private String escapePeerChars(final String peerName) {
        String sRetName = null;

        if(peerName != null) {
            String sESCName = s_patternDot.subst(peerName, "\\.");  // replace all "." with "\.";
            sESCName = s_patternWildcard.subst(sESCName, ".*");     // replace all "*" with ".*";
            sRetName = sESCName;
        }

        return sRetName;
    }

    /**
     * The CN comes from Utils.extractCName, is escaped, lowercased and compiled; the lowercased
     * URL host is then matched, so the comparison ignores case.
     */
    private boolean DNequalURLhost(final String peerName,
                                   final String urlHost) throws SSLPeerUnverifiedException {
        if(s_logger.isDebugEnabled()) {
            s_logger.debug("Comparing DB host " + peerName + " with " + urlHost);
        }

        final String cCN = Utils.extractCName(peerName);
        final String cESCName = escapePeerChars(cCN);

        // A DN with no extractable CN yields null here and counts as a mismatch, not an error.
        if(cESCName == null) {
            return false;
        }

        try {
            final RE regularExp = new RE(cESCName.toLowerCase());

            return regularExp.match(urlHost.toLowerCase());
        }
        catch(final RESyntaxException e) {
            // A CN that still fails to compile as a regex after escaping is reported with its text
            // in the message.
            throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.INVALID_CNAME_CHARS, false,
                                                                        new String[] { cCN }));
        }
    }


    // Utility to create parameter string to append to URL
    public static String getURLParamString(final NVPair[] params) {
        // Pairs with a null value are skipped and names and values are appended as given, without
        // encoding; example: a=1, b=null, c=3 gives "a=1&c=3", and an empty array gives "".
        final StringBuffer paramStringBuf = new StringBuffer();

        for(int i = 0; i < params.length; ++i) {
            if(params[i].getValue() != null) {
                if(paramStringBuf.length() > 0) {
                    paramStringBuf.append("&");
                }

                paramStringBuf.append(params[i].getName());
                paramStringBuf.append("=");
                paramStringBuf.append(params[i].getValue());
            }
        }

        return paramStringBuf.toString();
    }

    // Get
    public HTTPResponse get(final String requestURL) throws ModuleException, IOException {
        // The request path is sent on the already opened connection, so it is relative to this
        // endpoint's host and port.
        final HTTPConnection conn = getConnection();

        return conn.Get(requestURL);
    }


    /**
     * Passing the handler explicitly binds the URL to HTTPClient's own http or https handler
     * instead of the JVM's registered handler for that protocol.
     */
    private URL registerURLHandlers(final URI uri) throws MalformedURLException, ProtocolNotSuppException {
        URL connectionURL = null;

        if(uri.getScheme().equals(HTTP_PROTOCOL)) {
            connectionURL = new URL(null, uri.toExternalForm(), new Handler());
        }
        else if(uri.getScheme().equals(HTTPS_PROTOCOL)) {
            connectionURL = new URL(null, uri.toExternalForm(), new HTTPClient.https.Handler());
        }
        else {
            throw new MalformedURLException(s_msgBundle.getMessage(NetMgrMsgID.PROTOCOL_TYPE_UNK, false,
                                                                   new String[] { uri.toExternalForm() }));
        }

        return connectionURL;
    }

    // Determine whether the endpoint address is for a repeater
    public boolean getIsRepeater() {
        // Delegates to the stored address, so it is valid only after initialize has set
        // m_endPointAddr.
        return m_endPointAddr.getIsRepeater();
    }

    /**
     * Gets the connection URL, which is the URL that points to the
     * actual endpoint it goes to and may not mirror the ReceiverURI for this
     * endpoint.
     * @return URL object
     */
    public URL getConnectionURL() {
        return m_URL;
    }

    // Disconnect if connection needs to go away
    public void disconnect() {
        // Stops the underlying connection; further requests need a new EndPoint.
        m_connection.stop();
    }

    // Utilities to validate end point
    // check for valid connection scheme
    public static boolean isValidScheme(final String scheme) {
        // Exact comparison: "http" and "https" pass, "HTTPS" or "ftp" do not.
        if(!((scheme.equals(HTTP_PROTOCOL)) || (scheme.equals(HTTPS_PROTOCOL)))) {
            return false;
        }

        return true;
    }

    // check for valid host address
    public static int resolveAddr(final String host) {
        // A null host gets its own code before any lookup is tried.
        if(host == null) {
            return RETCODE_RESOLVEADDR_NULL_HOST;
        }

        try {
            // Only success of the lookup matters; the resolved addresses are discarded.
            InetAddress.getAllByName(host);
            return RETCODE_RESOLVEADDR_SUCCESS;
        }
        catch(final UnknownHostException e) {
            return RETCODE_RESOLVEADDR_UNKNOWN_HOST;
        }
        catch(final SecurityException e) {
            return RETCODE_RESOLVEADDR_NOT_ALLOWED;
        }
    }

    // check for valid proxy settings
    public static int verifyProxy(final String sReceiverURI, final String proxyName, final int nProxyPort) {
        // No proxy name means nothing to verify, so it returns before any lookup or connection.
        if(proxyName == null) {
            return RETCODE_VERIFYPROXY_NO_PROXY_SET;
        }

        // proxyName is not null here, so resolveAddr returns success, unknown host or not allowed;
        // the last two map to codes 2 and 3.
        final int retCode = resolveAddr(proxyName);

        if(retCode != RETCODE_RESOLVEADDR_SUCCESS) {
            if(retCode == RETCODE_RESOLVEADDR_UNKNOWN_HOST) {
                return RETCODE_VERIFYPROXY_UNKNOWN_PROXY;
            }
            else if(retCode == RETCODE_RESOLVEADDR_NOT_ALLOWED) {
                return RETCODE_VERIFYPROXY_LOOKUP_NOT_ALLOWED;
            }
        }

        // test the connection: the endpoint connects through the proxy when it is made
        try {
            // The constructor connects through the proxy, so any exception from building or
            // connecting maps to code 4, e.g. an unreachable receiver or a refused proxy.
            new EndPoint(new URI(sReceiverURI), proxyProperties(proxyName, nProxyPort));
            return RETCODE_VERIFYPROXY_VALID_SETTINGS;
        }
        catch(final Exception exp) {
            return RETCODE_VERIFYPROXY_NO_CONN_THRU_PROXY;
        }
    }

    public static int testEndPointServiceConnection(final String sReceiverURI, final String proxyName, final int nProxyPort) {
        HTTPConnection connection = null;

        try {
            // A null proxyName yields empty properties, so the endpoint connects with the
            // connection's default proxy setting.
            final EndPoint endPoint = new EndPoint(new URI(sReceiverURI), proxyProperties(proxyName, nProxyPort));
            connection = endPoint.getConnection();
        }
        catch(final Exception exp) {
            return RETCODE_TESTSERVICE_CONN_FAILED;
        }

        // Sets the proxy given by the caller on the connection before this method's own connect
        // call.
        connection.setCurrentProxy(proxyName, nProxyPort);
        int retCode = 200;

        // connect
        try {
            // A failure on this connect returns the same code as a failure to build the endpoint.
            connection.connect();
        }
        catch(final Exception exp) {
            return RETCODE_TESTSERVICE_CONN_FAILED;
        }

        // check if the endpoint responds
        try {
            // Probes a fixed path relative to the receiver URI's host; any exception from the
            // request or reading the status maps to code 2.
            final HTTPResponse response = connection.Get("/empbs/upload");
            retCode = response.getStatusCode();
        }
        catch(final Exception exp) {
            return RETCODE_TESTSERVICE_GET_REQ_FAILED;
        }


        // check if service is available
        if(retCode >= 300) {
            // Any status of 300 or more counts as down, e.g. 302 or 404 gives 3, while 200 gives
            // 0.
            return RETCODE_TESTSERVICE_SERVICE_DOWN;
        }

        return RETCODE_TESTSERVICE_SUCCESS;
    }

    // ---- Private Methods -----

    private static Properties proxyProperties(final String proxyName, final int nProxyPort) {
        // With a null name the properties stay empty, so the port is ignored and no proxy is
        // forced on the connection.
        final Properties proxyProp = new Properties();
        if(proxyName != null) {
            proxyProp.put(PROXY_HOST, proxyName);
            proxyProp.put(PROXY_PORT, Integer.toString(nProxyPort));
        }
        return proxyProp;
    }



    /**
     * Registers the prompter's credentials for the connection's current proxy under the shared
     * connection context.
     */
    private void addProxyAuthorization(final Properties httpProp) {
        final String proxyHost = m_connection.getProxyHost();
        final int proxyPort = m_connection.getProxyPort();

        final AuthorizationPrompter prompter = getAuthorizationHandler();

        // Asks the global prompter with no challenge object and the flag set to true; a null
        // result or a null user name adds nothing.
        final NVPair auth = prompter.getUsernamePassword(null, true);

        final String proxyRealm = httpProp.getProperty(PROXY_AUTH_BASIC_REALM);


        // The realm comes from the PROXY_AUTH_BASIC_REALM property and defaults to "" when absent.
        if((proxyHost != null) && (auth != null) && (auth.getName() != null)) {

            // Clears earlier entries in this context first, so only the latest proxy credentials
            // apply to endpoints sharing the context.
            AuthorizationInfo.removeAuthorization(m_connection.getContext());
            AuthorizationInfo.addBasicAuthorization(proxyHost, proxyPort, ((proxyRealm != null) ? proxyRealm : ""),
                                                    auth.getName(), auth.getValue(), m_connection.getContext());

            // On older JVMs only basic authorization is registered.
            if(!EndPoint.canJvmSupportNewHttpClient()){
              return;
            }

            // NTLM support is looked up by reflection since not every HTTPClient version has it
            try {
                // The NTLM method is looked up by reflection; when the method or the tunneling
                // class is absent the exception is swallowed and only basic authorization remains.
                final Method setNTLMAuthentication =
                    Class.forName("HTTPClient.AuthorizationInfo").getDeclaredMethod("addNtlmAuthentication",
                                                                                    new Class[] { classForName("java.lang.String"),
                                                                                                  int.class,
                                                                                                  classForName("java.lang.String"),
                                                                                                  classForName("java.lang.String"),
                                                                                                  classForName("java.lang.Object") });
                // Loaded only to confirm the class is present; a ClassNotFoundException here skips
                // the NTLM step.
                Class.forName("HTTPClient.RespInputStreamForSSLTunneling");
                // Static method, so the target is null; the port is boxed and the char value from
                // the pair is turned into a String to match the reflected parameter types.
                setNTLMAuthentication.invoke(null,
                                             new Object[] { proxyHost, new Integer(proxyPort), auth.getName(),
                                                            new String(auth.getValue()), m_connection.getContext() });

                // The password is replaced by "xxx" so it never reaches the log.
                s_logger.debug("Added NTLM Authentication " + proxyHost + ":" + proxyPort + ":" + auth.getName() +
                               ":" + "xxx");
            }
            catch (final SecurityException e) {
                s_logger.debug("Reflection issue in setNTLMAuthentication", e);
                e.printStackTrace();
            }
            catch (final NoSuchMethodException e) {
                //Ignore it.
            }
            catch (final ClassNotFoundException e) {
                //Ignore it.
            }
            catch (final IllegalArgumentException e) {
                s_logger.debug("Reflection issue in setNTLMAuthorization", e);
                e.printStackTrace();
            }
            catch (final IllegalAccessException e) {
                s_logger.debug("Reflection issue in setNTLMAuthorization", e);
                e.printStackTrace();
            }
            catch(final InvocationTargetException e) {
                s_logger.debug("Reflection issue in setNTLMAuthorization", e.getTargetException());
                e.printStackTrace();
            }
        }

    }

    public static boolean canJvmSupportNewHttpClient() {
        // Example: "49.0" gives false and "52.0" gives true; 50.0 is the class file version of
        // Java SE 6, the minimum accepted.
        final float fVersion = Float.parseFloat(System.getProperty("java.class.version"));

        if(fVersion>=50.0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Wraps Class.forName() so that the ClassNotFoundException
     * is translated into a NoClassDefFoundError.
     *
     * @param className
     *               fully qualified name of the class to be found
     * @return Class
     *               Class object for the named class
     * @see java.lang.Class#forName
     */
    static Class classForName(final String className) {
        // Used to build the reflected parameter types; a missing core class surfaces as an Error
        // rather than a checked exception.
        try {
            return Class.forName(className);
        }
        catch(final ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
