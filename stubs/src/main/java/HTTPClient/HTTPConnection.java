// Stand-in for HTTPClient.HTTPConnection of the HTTPClient library: requests to one http(s) server, over HttpURLConnection.
package HTTPClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HTTPConnection {
    private static int s_timeout = 0;
    private static int s_connectTimeout = 0;
    private static String s_proxyHost = null;
    private static int s_proxyPort = 0;

    private final String m_protocol;
    private final String m_host;
    private final int m_port;
    private String m_proxyHost = s_proxyHost;
    private int m_proxyPort = s_proxyPort;
    private Object m_context;
    private SSLSocketFactory m_sslFactory;
    private SSLSession m_session;

    public HTTPConnection(URL url) throws ProtocolNotSuppException {
        m_protocol = url.getProtocol().toLowerCase();
        if (!m_protocol.equals("http") && !m_protocol.equals("https"))
            throw new ProtocolNotSuppException("protocol not supported: " + m_protocol);
        m_host = url.getHost();
        m_port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
    }

    /** The read timeout of new requests, in milliseconds (0: none). */
    public static void setDefaultTimeout(int millis) {
        s_timeout = millis;
    }

    public static void setDefaultConnectionTimeout(int millis) {
        s_connectTimeout = millis;
    }

    public static int getDefaultConnectionTimeout() {
        return s_connectTimeout;
    }

    /** The proxy of connections created from now on (null: none). */
    public static void setProxyServer(String host, int port) {
        s_proxyHost = host;
        s_proxyPort = port;
    }

    /** The proxy of this connection (null: none); a port of 0 or less is the default port 80. */
    public void setCurrentProxy(String host, int port) {
        m_proxyHost = host;
        m_proxyPort = host == null ? 0 : port <= 0 ? 80 : port;
    }

    public String getProxyHost() {
        return m_proxyHost;
    }

    public int getProxyPort() {
        return m_proxyPort;
    }

    public String getProtocol() {
        return m_protocol;
    }

    public void setContext(Object context) {
        m_context = context;
    }

    public Object getContext() {
        return m_context;
    }

    public void setSSLSocketFactory(SSLSocketFactory factory) {
        m_sslFactory = factory;
    }

    /** The TLS session of the last connect, or null for http. */
    public SSLSession getSSLSession() {
        return m_session;
    }

    /** Opens a connection to the server (through the proxy), with the TLS handshake for https. */
    public void connect() throws IOException {
        Socket s = new Socket();
        try {
            boolean viaProxy = m_proxyHost != null;
            s.connect(new InetSocketAddress(viaProxy ? m_proxyHost : m_host, viaProxy ? m_proxyPort : m_port),
                      s_connectTimeout);
            if (!m_protocol.equals("https"))
                return;
            if (viaProxy)
                tunnel(s);
            SSLSocketFactory f = m_sslFactory != null ? m_sslFactory : (SSLSocketFactory) SSLSocketFactory.getDefault();
            SSLSocket ssl = (SSLSocket) f.createSocket(s, m_host, m_port, true);
            ssl.startHandshake();
            m_session = ssl.getSession();
            ssl.close();
        } finally {
            s.close();
        }
    }

    private void tunnel(Socket s) throws IOException {
        String auth = AuthorizationInfo.basicHeader(m_proxyHost, m_proxyPort, m_context);
        OutputStream out = s.getOutputStream();
        out.write(("CONNECT " + m_host + ":" + m_port + " HTTP/1.1\r\nHost: " + m_host + ":" + m_port + "\r\n"
                   + (auth == null ? "" : "Proxy-Authorization: " + auth + "\r\n") + "\r\n")
                  .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        InputStream in = s.getInputStream();
        StringBuffer head = new StringBuffer();
        for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; )
            head.append((char) c);
        String status = head.toString().split(" ", 3).length > 1 ? head.toString().split(" ", 3)[1] : "";
        if (!status.equals("200"))
            throw new IOException("proxy refused the tunnel: " + head.toString().trim());
    }

    /**
     * In this stub, stop only forgets the TLS session, unlike the HTTPClient library, whose stop
     * aborts the requests in progress and closes the connection's sockets.
     */
    public void stop() {
        m_session = null;
    }

    public HTTPResponse Get(String file) throws IOException, ModuleException {
        return Get(file, (NVPair[]) null, null);
    }

    public HTTPResponse Get(String file, NVPair[] query, NVPair[] headers) throws IOException, ModuleException {
        String q = form(query);
        return send("GET", q.length() == 0 ? file : file + (file.indexOf('?') < 0 ? "?" : "&") + q, headers, null);
    }

    public HTTPResponse Post(String file, byte[] data, NVPair[] headers) throws IOException, ModuleException {
        return send("POST", file, headers, data == null ? new byte[0] : data);
    }

    /** Posts the form fields url-encoded. */
    public HTTPResponse Post(String file, NVPair[] formData) throws IOException, ModuleException {
        return send("POST", file, new NVPair[] { new NVPair("Content-Type", "application/x-www-form-urlencoded") },
                    form(formData).getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Starts the request; its body is what is written to the stream, the response is read once it is closed. */
    public HTTPResponse Post(String file, HttpOutputStream body, NVPair[] headers) throws IOException, ModuleException {
        HttpURLConnection c = open("POST", file, headers);
        c.setDoOutput(true);
        if (body.getLength() >= 0)
            c.setFixedLengthStreamingMode(body.getLength());
        else
            c.setChunkedStreamingMode(4096);
        HTTPResponse r = new HTTPResponse(c, true);
        body.bind(c.getOutputStream(), r);
        return r;
    }

    private static String form(NVPair[] pairs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; pairs != null && i < pairs.length; i++) {
            if (pairs[i] == null || pairs[i].getValue() == null)
                continue;
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(pairs[i].getName(), StandardCharsets.UTF_8)).append('=')
              .append(URLEncoder.encode(pairs[i].getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    private HttpURLConnection open(String method, String file, NVPair[] headers) throws IOException {
        URL url = new URL(m_protocol, m_host, m_port, file.startsWith("/") ? file : "/" + file);
        Proxy proxy = m_proxyHost == null ? Proxy.NO_PROXY
            : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(m_proxyHost, m_proxyPort));
        HttpURLConnection c = (HttpURLConnection) url.openConnection(proxy);
        if (c instanceof HttpsURLConnection && m_sslFactory != null)
            ((HttpsURLConnection) c).setSSLSocketFactory(m_sslFactory);
        c.setRequestMethod(method);
        c.setConnectTimeout(s_connectTimeout);
        c.setReadTimeout(s_timeout);
        c.setUseCaches(false);
        for (int i = 0; headers != null && i < headers.length; i++) {
            if (headers[i] != null && headers[i].getValue() != null)
                c.addRequestProperty(headers[i].getName(), headers[i].getValue());
        }
        String auth = AuthorizationInfo.basicHeader(m_host, m_port, m_context);
        if (auth != null)
            c.setRequestProperty("Authorization", auth);
        if (m_proxyHost != null && (auth = AuthorizationInfo.basicHeader(m_proxyHost, m_proxyPort, m_context)) != null)
            c.setRequestProperty("Proxy-Authorization", auth);
        try {
            Map cookies = CookieModule.s_cookies.get(url.toURI(), Map.of());
            for (Object key : cookies.keySet()) {
                for (Object value : (List) cookies.get(key))
                    c.addRequestProperty((String) key, (String) value);
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e.getMessage());
        }
        Log.write("-> " + method + " " + url);
        return c;
    }

    static void received(HttpURLConnection c) {
        try {
            CookieModule.s_cookies.put(c.getURL().toURI(), c.getHeaderFields());
        } catch (Exception e) {
        }
    }

    /**
     * Sends a request with its whole body. On a 401 or 407 the prompter is asked for credentials
     * once; when the server refuses them too, the request fails.
     */
    private HTTPResponse send(String method, String file, NVPair[] headers, byte[] body) throws IOException, ModuleException {
        boolean retried = false;
        while (true) {
            HttpURLConnection c = open(method, file, headers);
            if (body != null) {
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(body.length);
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            HTTPResponse r = new HTTPResponse(c, false);
            int status = r.getStatusCode();
            if (status != 401 && status != 407)
                return r;
            boolean forProxy = status == 407;
            if (retried)
                throw new IOException("Bug in authorization handling: server refused the given info");
            AuthorizationPrompter prompter = DefaultAuthHandler.getPrompter();
            String host = forProxy ? m_proxyHost : m_host;
            int port = forProxy ? m_proxyPort : m_port;
            NVPair cred = prompter == null || host == null ? null
                : prompter.getUsernamePassword(new AuthorizationInfo(host, port, "", m_context, null), forProxy);
            if (cred == null)
                return r;
            AuthorizationInfo.addBasicAuthorization(host, port, "", cred.getName(), cred.getValue(), m_context);
            retried = true;
        }
    }
}
