// Stand-in for HTTPClient.HTTPResponse of the HTTPClient library: status, headers and body of one response.
package HTTPClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class HTTPResponse {
    /**
     * This stub gets each response through java.net.HttpURLConnection, which does its own
     * connecting, redirecting and proxying, unlike HTTPClient, which speaks HTTP over sockets of
     * its own.
     */
    private final HttpURLConnection m_conn;
    private boolean m_bodyPending;
    private boolean m_read;
    private int m_status;
    private String m_reason;
    private byte[] m_data;

    HTTPResponse(HttpURLConnection conn, boolean bodyPending) {
        m_conn = conn;
        m_bodyPending = bodyPending;
    }

    void bodyDone() {
        m_bodyPending = false;
    }

    /** Reads status and body once; a body still being written must be closed first. */
    synchronized void read() throws IOException {
        if (m_read)
            return;
        if (m_bodyPending)
            throw new IOException("the request body has not been closed");
        m_status = m_conn.getResponseCode();
        m_reason = m_conn.getResponseMessage();
        InputStream in = m_status >= 400 ? m_conn.getErrorStream() : m_conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            in.close();
        }
        m_data = out.toByteArray();
        m_read = true;
        HTTPConnection.received(m_conn);
        Log.write("<- " + m_status + " " + m_reason + " (" + m_data.length + " bytes)");
    }

    public int getStatusCode() throws IOException, ModuleException {
        read();
        return m_status;
    }

    public String getReasonLine() throws IOException, ModuleException {
        read();
        return m_reason;
    }

    public String getHeader(String name) throws IOException, ModuleException {
        read();
        return m_conn.getHeaderField(name);
    }

    public byte[] getData() throws IOException, ModuleException {
        read();
        return m_data;
    }

    public InputStream getInputStream() throws IOException, ModuleException {
        return new ByteArrayInputStream(getData());
    }

    /** The body as text, in the charset the Content-Type names (UTF-8 when none). */
    public String getText() throws IOException, ModuleException, ParseException {
        byte[] data = getData();
        String type = m_conn.getContentType();
        int i = type == null ? -1 : type.toLowerCase().indexOf("charset=");
        if (i < 0)
            return new String(data, StandardCharsets.UTF_8);
        return new String(data, type.substring(i + 8).replace("\"", "").trim());
    }

    /** The URI the response came from, after any redirection. */
    public URI getEffectiveURI() throws IOException, ModuleException {
        read();
        try {
            return new URI(m_conn.getURL());
        } catch (ParseException e) {
            throw new ModuleException(e.getMessage());
        }
    }
}
