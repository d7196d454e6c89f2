// Stand-in for HTTPClient.Log of the HTTPClient library: the client's trace of requests and responses.
package HTTPClient;

import java.io.IOException;
import java.io.Writer;

public class Log {
    private static Writer s_writer;
    private static int s_mask;

    public static synchronized void setLogWriter(Writer writer, boolean closeOld) {
        if (closeOld && s_writer != null && s_writer != writer) {
            try {
                s_writer.close();
            } catch (IOException e) {
            }
        }
        s_writer = writer;
    }

    /** Turns the facilities of the mask (-1: all) on or off. */
    public static synchronized void setLogging(int mask, boolean enable) {
        s_mask = enable ? s_mask | mask : s_mask & ~mask;
    }

    static synchronized void write(String line) {
        if (s_mask == 0 || s_writer == null)
            return;
        try {
            s_writer.write(line + "\n");
            s_writer.flush();
        } catch (IOException e) {
        }
    }
}
