/*
 * Runs an external command through ProcessBuilder, with standard error merged into standard
 * output. Instances come only from exec, which starts the command and writes its input. waitFor
 * then drains the combined output and returns the exit code.
 */
package oracle.sysman.ccr.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A command the collector runs, whose output (standard output and error together) it reads. */
public class Process {
    private final java.lang.Process m_process;

    private Process(java.lang.Process process) {
        m_process = process;
    }

    /**
     * Starts the command with the environment given (null: this one's) in the directory given
     * (null: the current one); input, when given, is written to its standard input.
     */
    public static Process exec(String[] command, String[] env, File dir, String input) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
        if (dir != null)
            pb.directory(dir);
        if (env != null) {
            // A given environment replaces the inherited one entirely. Entries without '=', or
            // with an empty name before it, are skipped.
            pb.environment().clear();
            for (int i = 0; i < env.length; i++) {
                int eq = env[i].indexOf('=');
                if (eq > 0)
                    pb.environment().put(env[i].substring(0, eq), env[i].substring(eq + 1));
            }
        }
        java.lang.Process p = pb.start();
        OutputStream in = p.getOutputStream();
        // Standard input is closed even when there is no input, so a command that reads it sees
        // end of input instead of waiting.
        if (input != null)
            in.write(input.getBytes());
        in.close();
        return new Process(p);
    }

    /** Waits for the end of the command, appends its output to the buffer and returns its exit code. */
    public int waitFor(StringBuffer output) throws IOException, InterruptedException {
        InputStream out = m_process.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Output is read to its end before waiting, so a command that fills the pipe cannot block
        // on it.
        for (int n; (n = out.read(buf)) > 0; )
            bytes.write(buf, 0, n);
        // The bytes are decoded with the platform's default charset.
        output.append(bytes.toString());
        return m_process.waitFor();
    }
}
