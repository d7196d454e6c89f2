// Stand-in for HTTPClient.HttpOutputStream of the HTTPClient library: a request body written after the request is started.
package HTTPClient;

import java.io.IOException;
import java.io.OutputStream;

public class HttpOutputStream extends OutputStream {
    private final int m_length;
    private OutputStream m_out;
    private HTTPResponse m_response;
    private int m_written;

    /** A body of unknown length, sent chunked. */
    public HttpOutputStream() {
        this(-1);
    }

    /** A body of exactly length bytes. */
    public HttpOutputStream(int length) {
        m_length = length;
    }

    int getLength() {
        return m_length;
    }

    void bind(OutputStream out, HTTPResponse response) {
        m_out = out;
        m_response = response;
    }

    private OutputStream out() throws IOException {
        if (m_out == null)
            throw new IOException("stream not bound to a request");
        return m_out;
    }

    public void write(int b) throws IOException {
        write(new byte[] { (byte) b }, 0, 1);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (m_length >= 0 && m_written + len > m_length)
            throw new IOException("tried to write more than the declared length " + m_length);
        out().write(b, off, len);
        m_written += len;
    }

    public void flush() throws IOException {
        out().flush();
    }

    /** Ends the body; the response can be read from then on. */
    public void close() throws IOException {
        if (m_out == null)
            return;
        OutputStream out = m_out;
        m_out = null;
        try {
            if (m_length >= 0 && m_written != m_length)
                throw new IOException("wrote " + m_written + " of the declared " + m_length + " bytes");
            out.close();
        } finally {
            m_response.bodyDone();
        }
    }
}
