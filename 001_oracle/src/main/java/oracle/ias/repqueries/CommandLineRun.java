/*
 * Runs an external command and collects its output and exit code. execute splits the command at
 * white space, starts the process with standard error merged into standard output, reads all
 * output into m_out and then waits for the exit. getExitCode returns -1 until execute has
 * finished.
 */
package oracle.ias.repqueries;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.StringTokenizer;

/** Runs a command line (words split at white space) and keeps its exit code and its output with its errors. */
public class CommandLineRun {
	private final String m_cmd;
	private final StringWriter m_out = new StringWriter();
	private int m_exitCode = -1;

	public CommandLineRun(String cmd) {
		m_cmd = cmd;
	}

	public void execute() throws IOException, InterruptedException {
		// StringTokenizer's default delimiters are used, so quotes are not honoured and an
		// argument that holds spaces becomes several words.
		StringTokenizer st = new StringTokenizer(m_cmd);
		String[] words = new String[st.countTokens()];
		for (int i = 0; i < words.length; i++)
			words[i] = st.nextToken();
		Process p = new ProcessBuilder(words).redirectErrorStream(true).start();
		// The child's input is closed at once, so the child gets end of input instead of waiting
		// for data.
		p.getOutputStream().close();
		InputStream in = p.getInputStream();
		byte[] buf = new byte[4096];
		// Output is read to its end before waitFor, which keeps the child from blocking on a full
		// output pipe.
		for (int n; (n = in.read(buf)) > 0; )
			m_out.write(new String(buf, 0, n));
		m_exitCode = p.waitFor();
	}

	public int getExitCode() {
		return m_exitCode;
	}

	public StringWriter getOutLog() {
		return m_out;
	}
}
