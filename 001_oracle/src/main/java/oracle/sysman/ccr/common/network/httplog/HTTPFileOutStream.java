/*
 * Appends to a log file but passes writes on only for threads whose HTTPLogThreadLocal context
 * allows logging; bytes from other threads are silently dropped. Flush and close always reach the
 * file, whichever thread calls them.
 */
package oracle.sysman.ccr.common.network.httplog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The HTTP log file: only what threads that HTTPThreadLogger.addThread registered write reaches
 * it, so one file holds the requests of the threads being traced.
 */
public class HTTPFileOutStream extends OutputStream {
	private final OutputStream m_out;

	public HTTPFileOutStream(String file) throws IOException {
		// true opens the file in append mode, so earlier log content is kept.
		m_out = new FileOutputStream(file, true);
	}

	private static boolean allowed() {
		HTTPLogThreadLocal.Context ctx = HTTPLogThreadLocal.get();
		return ctx != null && ctx.isLogAllowed();
	}

	public void write(int b) throws IOException {
		if (allowed())
			m_out.write(b);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		if (allowed())
			m_out.write(b, off, len);
	}

	public void flush() throws IOException {
		m_out.flush();
	}

	public void close() throws IOException {
		m_out.close();
	}
}
